// Billing stand-in: a purchase flow request (BillingFlowParams) and its products with offer tokens.
package h.b.a.a;

import java.util.List;

public class f_2 {
    public List<a> e;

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
}
