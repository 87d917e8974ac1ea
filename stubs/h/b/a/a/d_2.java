// Billing stand-in: a billing client that no billing service stands behind: it never becomes ready,
// supports no feature, finds no product and no purchase, and so leaves the app unpaid.
package h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "5.0.0";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final d0 d;
    public final Context e;
    public x g;
    /** What the connected service supports; no service ever answered, so nothing. */
    public boolean h_4, j, k, l, m, n, o;
    public final boolean p;
    public boolean q;
    private final k_2 purchasesUpdatedListener;
    private ExecutorService executor;

    public d_2(boolean enablePendingPurchases, Context context, k_2 purchasesUpdatedListener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d = new d0(this.e);
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public boolean a() {
        return a == 2;
    }

    public Handler b() {
        return c;
    }

    /** Tells the app how a purchase flow ended when it ended before reaching the store. */
    public void c(g_2 result) {
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
    }

    public g_2 d() {
        return y.j;
    }

    /** Runs a request off the main thread; runs onTimeout on the handler if it has not ended in time. */
    public Future f(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future future = executor.submit(callable);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }
}
