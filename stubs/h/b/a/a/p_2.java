// Billing stand-in: a plain buy request; with no billing service it answers "service disconnected".
package h.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class p_2 implements Callable<Bundle> {
    public p_2(d_2 client, String productId, String productType) {
    }

    @Override
    public Bundle call() {
        return disconnected();
    }

    static Bundle disconnected() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", y.j.a_4);
        response.putString("DEBUG_MESSAGE", y.j.b);
        return response;
    }
}
