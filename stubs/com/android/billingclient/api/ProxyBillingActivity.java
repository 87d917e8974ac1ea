// Billing stand-in: the screen that would show the store's buy dialog; the stand-in's buy requests never reach it.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
