// Billing stand-in: the billing client type (BillingClient) the app holds; d_2 is the one it creates.
package h.b.a.a;

public abstract class c {
}
