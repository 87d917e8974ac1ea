// Billing stand-in: answers an acknowledge request that timed out.
package h.b.a.a;

public class n_2 implements Runnable {
    private final b listener;

    public n_2(b listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(y.k);
    }
}
