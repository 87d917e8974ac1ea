// Billing stand-in: a buy request with extra params; with no billing service it answers "service disconnected".
package h.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o_2 implements Callable<Bundle> {
    public o_2(d_2 client, int apiVersion, String productId, String productType, f_2 params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return p_2.disconnected();
    }
}
