// Billing stand-in: a product's details (ProductDetails): its subscription offers and their prices.
package h.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public List<d_2> h_4 = new ArrayList<>();

    /** A subscription offer: its offer token and pricing phases. */
    public static class d_2 {
        public String a;
        public c b = new c();
    }

    /** The pricing phases of an offer. */
    public static class c {
        public List<b> a = new ArrayList<>();
    }

    /** A pricing phase: its formatted price. */
    public static class b {
        public String a;
    }
}
