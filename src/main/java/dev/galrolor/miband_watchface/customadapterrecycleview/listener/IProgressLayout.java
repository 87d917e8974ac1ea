/*
 * Declares one callback that returns an int to whoever calls it.
 */
package dev.galrolor.miband_watchface.customadapterrecycleview.listener;

public interface IProgressLayout {
    int onProgressLayout();
}
