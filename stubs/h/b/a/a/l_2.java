// Billing stand-in: a product details query (QueryProductDetailsParams) and its products.
package h.b.a.a;

import java.util.List;

public class l_2 {
    public final List<b> a;

    public l_2(a builder) {
        this.a = builder.a;
    }

    public static class a {
        public List<b> a;
    }

    /** A product to query: its id and type. */
    public static class b {
        public final String a;
        public final String b;

        public b(b.a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a {
            public String a;
            public String b;
        }
    }
}
