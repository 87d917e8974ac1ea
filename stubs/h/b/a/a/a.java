// Billing stand-in: acknowledge request (AcknowledgePurchaseParams), the purchase token.
package h.b.a.a;

public class a {
    public String a;
}
