// Billing stand-in: a product's details (ProductDetails): id, type, tokens, package and its offers with their prices.
package h.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public String c;
    public String d;
    public String f = "";
    public String g;
    public List<d_2> h_4 = new ArrayList<>();

    /** The one-time purchase offer: the app sells a subscription, which has none. */
    public d_2 a() {
        return null;
    }

    /** The package the product belongs to: the app's own, named by none. */
    public String b() {
        return "";
    }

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
