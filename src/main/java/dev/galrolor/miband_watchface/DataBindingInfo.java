/*
 * Empty class with no fields or methods; it holds no data.
 */
package dev.galrolor.miband_watchface;

public class DataBindingInfo {
}
