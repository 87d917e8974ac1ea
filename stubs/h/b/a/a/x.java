// Billing stand-in: connection to the store's billing service; the stand-in cannot talk to one, so it reports it unavailable.
package h.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class x implements ServiceConnection {
    private final d_2 client;
    private final e_2 listener;

    public x(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        listener.onBillingSetupFinished(y.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
