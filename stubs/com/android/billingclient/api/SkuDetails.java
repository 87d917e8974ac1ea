// Billing stand-in: an older-style product's details (SkuDetails); the app never holds one.
package com.android.billingclient.api;

public class SkuDetails {
}
