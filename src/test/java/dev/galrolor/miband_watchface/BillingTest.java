/*
 * Checks MainActivity's ad-removal purchase flow and reads the paid flag from PAY_STATUS in
 * PreferenceStore. The first test sets product details by reflection so the dialog's buy button is
 * enabled, clicks it, and expects the dialog closed, the app still unpaid and the ad container
 * still holding one child. The second test passes a purchase straight to handlePurchase and
 * expects the flag set, the banner gone and the buy button disabled. It then checks that a fresh
 * start keeps that state.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import app.callbacks.PreferenceStore;

import com.android.billingclient.api.Purchase;

import h.b.a.a.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private static boolean paid() {
        return PreferenceStore.getInstance().getBoolean("PAY_STATUS", false);
    }

    private static Dialog openAdsOffDialog(MainActivity activity) {
        // Choosing the app_bar_pay menu item opens the dialog, which ShadowDialog then reports as
        // the latest one.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.app_bar_pay));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyButtonReachesBillingAndLeavesTheAppUnpaid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As if the store had offered the product: the buy button then runs the purchase flow.
        h_2 product = new h_2();
        product.c = "sku_id_ad_off";
        product.d = "subs";
        h_2.d_2 offer = new h_2.d_2();
        offer.a = "offer";
        product.h_4.add(offer);
        // productDetails is private, so reflection sets it, and getDeclaredField throws if the
        // field is renamed.
        Field details = MainActivity.class.getDeclaredField("productDetails");
        details.setAccessible(true);
        details.set(activity, product);

        Dialog dialog = openAdsOffDialog(activity);
        View buy = dialog.findViewById(R.id.doPay);
        assertTrue(buy.isEnabled());
        buy.performClick();

        assertFalse(dialog.isShowing());
        assertFalse(paid());
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.adContainerView)).getChildCount());
    }

    @Test
    public void aPurchaseHidesTheBannerAndTheAdsOffEntries() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only a test makes a purchase; the stand-in never delivers one.
        activity.handlePurchase(new Purchase("{\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"token\"}", ""));

        // The purchase above has purchaseState 1 and is not yet acknowledged, and handlePurchase
        // must have stored the paid flag by the time it returns.
        assertTrue(paid());
        assertEquals(View.GONE, activity.findViewById(R.id.adContainerView).getVisibility());
        Dialog dialog = openAdsOffDialog(activity);
        assertFalse(dialog.findViewById(R.id.doPay).isEnabled());
        assertEquals(activity.getString(R.string.turn_off_ads_text3),
                ((TextView) dialog.findViewById(R.id.textView13)).getText().toString());

        // The next start keeps the paid state: the stand-in finds no service and writes nothing.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new menu passed through onCreateOptionsMenu shows whether its first item, the ads-off
        // entry, is hidden for a paid user.
        MenuBuilder menu = new MenuBuilder(next);
        next.onCreateOptionsMenu(menu);
        assertFalse(menu.getItem(0).isVisible());
        assertTrue(paid());
    }
}
