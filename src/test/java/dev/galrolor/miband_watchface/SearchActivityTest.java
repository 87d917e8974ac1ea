/*
 * Checks SearchActivity's option chips: their starting state from stored booleans, how the all
 * chip and single chips change each other, and what accept saves. No rule is used, so each test
 * initialises the preference store itself.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void chipsStartFromTheStoreActOnEachOtherAndAcceptSavesThem() {
        PreferenceStore.init(RuntimeEnvironment.getApplication());
        PreferenceStore store = PreferenceStore.getInstance();
        // Only battery and all_options are stored. Weather has no stored value and starts checked.
        store.saveBoolean("battery", false);
        store.saveBoolean("all_options", false);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Chip battery = activity.findViewById(R.id.batteryChip);
        Chip weather = activity.findViewById(R.id.weatherChip);
        Chip all = activity.findViewById(R.id.allOptionChip);
        assertFalse(battery.isChecked());
        assertTrue(weather.isChecked());
        assertFalse(all.isChecked());
        // Checking all also checks battery, a chip of the same group.
        all.performClick();
        assertTrue(battery.isChecked());
        // One option off turns "all" off, and "all" off clears the group.
        weather.performClick();
        assertFalse(all.isChecked());
        assertFalse(battery.isChecked());
        activity.findViewById(R.id.acceptBtn).performClick();
        // The store is fetched again before reading what accept saved. bg_black was never touched
        // yet is saved as true, and update_list is set too.
        store = PreferenceStore.getInstance();
        assertFalse(store.getBoolean("battery", true));
        assertFalse(store.getBoolean("all_options", true));
        assertTrue(store.getBoolean("bg_black", false));
        assertTrue(store.getBoolean("update_list", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoresOneChipOffUnderACheckedAllChipAsSaved() {
        PreferenceStore.init(RuntimeEnvironment.getApplication());
        // Unchecking black alone leaves "all" checked, and accept saves both.
        PreferenceStore.getInstance().saveBoolean("bg_black", false);
        // all_bg_other true restores the all chip as checked, even though black, in the same
        // group, is off.
        PreferenceStore.getInstance().saveBoolean("all_bg_other", true);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertFalse(((Chip) activity.findViewById(R.id.blackChip)).isChecked());
        assertTrue(((Chip) activity.findViewById(R.id.whiteChip)).isChecked());
        assertTrue(((Chip) activity.findViewById(R.id.allBgChip)).isChecked());
    }
}
