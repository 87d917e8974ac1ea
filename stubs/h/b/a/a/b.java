// Billing stand-in: answer to an acknowledge request (AcknowledgePurchaseResponseListener).
package h.b.a.a;

public interface b {
    void onAcknowledgePurchaseResponse(g_2 billingResult);
}
