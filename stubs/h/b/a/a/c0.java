// Billing stand-in: receiver of the store's purchase broadcasts; no store stands behind it, so it hands on nothing.
package h.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class c0 extends BroadcastReceiver {
    public boolean c;
    public final d0 d;

    public c0(d0 owner) {
        this.d = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("BillingClient", "No billing service: broadcast ignored.");
    }
}
