// Billing stand-in: told of purchases made or a purchase flow that failed (PurchasesUpdatedListener).
package h.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {
    void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases);
}
