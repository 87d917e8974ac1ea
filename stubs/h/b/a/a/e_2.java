// Billing stand-in: told how connecting to the billing service went (BillingClientStateListener).
package h.b.a.a;

public interface e_2 {
    void onBillingSetupFinished(g_2 billingResult);

    void onBillingServiceDisconnected();
}
