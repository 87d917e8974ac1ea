// Billing stand-in: a product details request; with no billing service it finds no product.
package h.b.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class e0 implements Callable<Void> {
    private final i_2 listener;

    public e0(d_2 client, l_2 params, i_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onProductDetailsResponse(y.j, new ArrayList<>());
        return null;
    }
}
