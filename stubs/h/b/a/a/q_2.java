// Billing stand-in: answers a purchases request that timed out.
package h.b.a.a;

import java.util.ArrayList;

public class q_2 implements Runnable {
    private final j_2 listener;

    public q_2(j_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(y.k, new ArrayList<>());
    }
}
