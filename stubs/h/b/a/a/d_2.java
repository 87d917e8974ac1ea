// Billing stand-in: a client that finds no billing service on the device, so it never connects,
// finds no product and no purchase, and leaves the app unpaid.
package h.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class d_2 extends c {
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int BILLING_UNAVAILABLE = 3;
    private final k_2 purchasesUpdatedListener;

    public d_2(boolean enablePendingPurchases, Context context, k_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static g_2 result(int code, String message) {
        g_2 result = new g_2();
        result.a_4 = code;
        result.b = message;
        return result;
    }

    private static g_2 disconnected() {
        return result(SERVICE_DISCONNECTED, "Service not connected.");
    }

    @Override
    public void startConnection(e_2 listener) {
        Log.i("BillingClient", "Billing service unavailable on device.");
        listener.onBillingSetupFinished(result(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    @Override
    public void queryProductDetailsAsync(l_2 params, i_2 listener) {
        listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
    }

    @Override
    public void queryPurchasesAsync(String productType, j_2 listener) {
        listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
    }

    @Override
    public void acknowledgePurchase(a params, b listener) {
        listener.onAcknowledgePurchaseResponse(disconnected());
    }

    @Override
    public g_2 launchBillingFlow(Activity activity, f_2 params) {
        g_2 result = disconnected();
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }
}
