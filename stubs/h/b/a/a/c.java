// Billing stand-in: the billing client (BillingClient) the app talks to; no store stands behind it.
package h.b.a.a;

import android.app.Activity;

public abstract class c {
    public abstract void startConnection(e_2 listener);

    public abstract void queryProductDetailsAsync(l_2 params, i_2 listener);

    public abstract void queryPurchasesAsync(String productType, j_2 listener);

    public abstract void acknowledgePurchase(a params, b listener);

    public abstract g_2 launchBillingFlow(Activity activity, f_2 params);
}
