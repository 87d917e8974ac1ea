// Billing stand-in: a billing answer (BillingResult): response code (0 = OK) and debug message.
package h.b.a.a;

public class g_2 {
    public int a_4;
    public String b;
}
