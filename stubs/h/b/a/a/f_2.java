// Billing stand-in: a purchase flow request (BillingFlowParams): its products with offer tokens and its extra params.
package h.b.a.a;

import com.android.billingclient.api.SkuDetails;

import h.i.b.c.i.n.s_2;

import java.util.ArrayList;

public class f_2 {
    /** Whether the products name their package. */
    public boolean a;
    public String b;
    public String c;
    public b d;
    public s_2<a> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** A product to buy and the offer chosen. */
    public static class a {
        public final h_2 a;
        public final String b;

        public a(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a_2 {
            public h_2 a;
            public String b;
        }
    }

    /** The subscription replaced by this purchase: its purchase token and proration mode. */
    public static class b {
        public String a;
        public int b;
    }
}
