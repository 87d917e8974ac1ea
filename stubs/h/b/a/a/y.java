// Billing stand-in: the answers the billing client gives (BillingResult constants, public response codes).
package h.b.a.a;

public final class y {
    public static final g_2 b = result(-2, "Acknowledging purchases is not supported.");
    public static final g_2 c = result(3, "Billing service unavailable on device.");
    public static final g_2 d = result(5, "Client is already connecting.");
    public static final g_2 e = result(5, "Invalid product type.");
    public static final g_2 f = result(-2, "Extra params for buy intent are not supported.");
    public static final g_2 g = result(5, "Invalid purchase token.");
    public static final g_2 i = result(0, "");
    public static final g_2 j = result(-1, "Service not connected.");
    public static final g_2 k = result(-3, "Timeout communicating with service.");
    public static final g_2 l = result(-2, "Subscriptions are not supported.");
    public static final g_2 m = result(-2, "Multi-item purchases are not supported.");
    public static final g_2 n = result(-2, "Offer tokens are not supported.");
    public static final g_2 o = result(-2, "Product details are not supported.");

    private y() {
    }

    private static g_2 result(int code, String message) {
        g_2 result = new g_2();
        result.a_4 = code;
        result.b = message;
        return result;
    }
}
