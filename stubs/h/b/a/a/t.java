// Billing stand-in: a purchases request; with no billing service it finds no purchase.
package h.b.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class t implements Callable<Void> {
    private final j_2 listener;

    public t(d_2 client, String productType, j_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onQueryPurchasesResponse(y.j, new ArrayList<>());
        return null;
    }
}
