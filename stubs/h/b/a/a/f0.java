// Billing stand-in: answers a product details request that timed out.
package h.b.a.a;

import java.util.ArrayList;

public class f0 implements Runnable {
    private final i_2 listener;

    public f0(i_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(y.k, new ArrayList<>());
    }
}
