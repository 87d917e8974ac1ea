/*
 * The before method points the data property at a bundled resource file and asserts the starting
 * order. Each test's expectation therefore reads against 10, 50, 30, 20. Tests act through the
 * real menu items and dialog views, idle the looper, then compare saved preferences with the
 * counts of the attached rows. The rule restores the data property after each test.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static dev.galrolor.miband_watchface.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MainBottomSheet;
import app.callbacks.PreferenceStore;
import com.asksira.dropdownview.DropDownView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity's dialogs and category dropdown, each narrowing or ordering the listed faces of a small data file. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    @Rule
    public Screens screens = new Screens();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // getResource returns null when the file is missing from the test classpath, which fails
        // here with a NullPointerException before any activity starts.
        System.setProperty("firestore.data", getClass().getResource("/main-dialogs-faces.json").getPath());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // This baseline guards every test: if the file failed to load, the failure shows here
        // rather than in a test's own checks.
        assertEquals(Arrays.asList("10", "50", "30", "20"), listedCounts());
    }

    @Test
    public void filterDialogSavesTheTriStatesAndListsMatchingFaces() {
        shadowOf(activity).clickMenuItem(R.id.app_bar_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two clicks step the battery switch to the state saved as on. Accept then saves every
        // switch, which is why the untouched calories switch is stored as mid.
        dialog.findViewById(R.id.batterySwich).performClick();
        dialog.findViewById(R.id.batterySwich).performClick();
        dialog.findViewById(R.id.acceptFilterBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("on", PreferenceStore.getInstance().getString("battery", ""));
        assertEquals("mid", PreferenceStore.getInstance().getString("calories", ""));
        // Of the four faces, only those with counts 10 and 30 match the stored filter.
        assertEquals(Arrays.asList("10", "30"), listedCounts());
    }

    @Test
    public void sortDialogOrdersByDownloads() {
        shadowOf(activity).clickMenuItem(R.id.app_bar_sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the downloads option applies and closes the dialog with no accept button. Rows
        // then follow download count, highest first.
        dialog.findViewById(R.id.downloadRadioBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("50", "30", "20", "10"), listedCounts());
    }

    @Test
    public void languageDialogMergesTwoLanguagesWithoutRepeats() {
        shadowOf(activity).clickMenuItem(R.id.app_bar_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.englishRadioBtn).performClick();
        dialog.findViewById(R.id.deutschRadioBtn).performClick();
        // The stored list keeps the click order, english then deutsch. The rows are faces in
        // either language, each listed once; the face with count 20 is dropped.
        dialog.findViewById(R.id.acceptLanguageBtn).performClick();
        idle();
        assertEquals(Arrays.asList("english", "deutsch"), PreferenceStore.getInstance().getObject("selected_language_LIST", ArrayList.class));
        assertEquals(Arrays.asList("50", "30", "10"), listedCounts());
    }

    @Test
    public void settingsDialogSavesTheDarkThemeAndRecreatesTheScreen() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        NavigationView navigation = null;
        // The sheet is looked up after the home click. If it never opened, navigation stays null
        // and the next line fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainBottomSheet) {
                navigation = fragment.getView().findViewById(R.id.navigation_view);
            }
        }
        navigation.getMenu().performIdentifierAction(R.id.selectApp, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.darkRadioBtn).performClick();
        dialog.findViewById(R.id.applySettings).performClick();
        idle();
        // Applying stores NIGHT_MODE and sets the process-wide default night mode. The activity is
        // then recreated: the old one is destroyed and the controller holds a new instance.
        assertTrue(PreferenceStore.getInstance().getBoolean("NIGHT_MODE", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.isDestroyed());
        assertNotSame(activity, controller.get());
    }

    @Test
    public void categoryDropdownNarrowsTheList() {
        DropDownView dropDown = activity.findViewById(R.id.dropdownview);
        dropDown.performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = list.getListView().getAdapter();
        String movies = activity.getString(R.string.movies);
        // Entries are matched by their shown text, the localised movies string, while the saved
        // category is the constant MOVIES. If no entry matches, nothing is clicked and the later
        // checks fail.
        for (int i = 0; i < entries.getCount(); i++) {
            if (movies.equals(entries.getItem(i))) {
                shadowOf(list).clickOnItem(i);
            }
        }
        idle();
        assertEquals(movies, dropDown.getFilterTextView().getText().toString());
        assertEquals("MOVIES", PreferenceStore.getInstance().getString("CATEGORY_NAME", ""));
        assertEquals(Arrays.asList("10", "30"), listedCounts());
    }

    /** The download counts of the rows the list shows, in order. */
    private List<String> listedCounts() {
        // Only attached children are read, so rows outside the laid-out area would not appear.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            counts.add(((TextView) list.getChildAt(i).findViewById(R.id.count)).getText().toString());
        }
        return counts;
    }
}
