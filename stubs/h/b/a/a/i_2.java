// Billing stand-in: answer to a product details query (ProductDetailsResponseListener).
package h.b.a.a;

import java.util.List;

public interface i_2 {
    void onProductDetailsResponse(g_2 billingResult, List<h_2> productDetailsList);
}
