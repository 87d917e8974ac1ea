// Billing stand-in: answer to a purchases query (PurchasesResponseListener).
package h.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {
    void onQueryPurchasesResponse(g_2 billingResult, List<Purchase> purchases);
}
