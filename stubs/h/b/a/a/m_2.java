// Billing stand-in: an acknowledge request; with no billing service it is not delivered.
package h.b.a.a;

import java.util.concurrent.Callable;

public class m_2 implements Callable<Void> {
    private final b listener;

    public m_2(d_2 client, a params, b listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onAcknowledgePurchaseResponse(y.j);
        return null;
    }
}
