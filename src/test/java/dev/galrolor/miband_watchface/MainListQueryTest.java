/*
 * Writes 27 generated faces before each test, stores filter preferences, starts MainActivity and
 * reads back every item the adapter holds. Each item is turned back into its face number through
 * the tag of its row's date view, which holds the creation time in milliseconds. Results therefore
 * read as face numbers rather than counts.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.PreferenceStore;

/** The main list through MainActivity's own queries against a data file of 27 faces: the filters stored before the start. */
@RunWith(RobolectricTestRunner.class)
public class MainListQueryTest {
    @Rule
    public Screens screens = new Screens();

    /** Face i is created at minute i; 0..24 are active, 25 and 26 (the newest) are not. */
    @Before
    public void writeData() throws Exception {
        JSONObject faces = new JSONObject();
        for (int i = 0; i < 27; i++) {
            // Keys are zero-padded to 16 digits so their text order matches the face number. Face
            // i is created at minute i with count 100 - i, battery is on for even i, and every
            // fifth face is tagged MOVIES.
            faces.put(String.format("face%016d", i), new JSONObject()
                    .put("active", i < 25)
                    .put("createDate", 60_000L * i)
                    .put("count", 100 - i)
                    .put("battery", i % 2 == 0)
                    .put("tagArray", new JSONArray().put(i % 5 == 0 ? "MOVIES" : "SPACE"))
                    .put("hour_12", false)
                    .put("hour_24", true)
                    .put("all_language", true));
        }
        screens.data(new JSONObject().put("MiBand_WatchFaces", faces).toString());
    }

    /** The minutes (face numbers) of the rows the list shows, in order. */
    private static List<Long> shown(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<Long> minutes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding each position into a fresh holder covers every adapter item, not only rows
            // on screen. An item with no date view is recorded as -1.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View date = holder.itemView.findViewById(R.id.date);
            minutes.add(date == null ? -1 : (Long) date.getTag() / 60_000L);
        }
        return minutes;
    }

    @Test
    public void batteryFilterSetToOffListsOnlyFacesWithoutBattery() {
        // The filters are stored before the activity is built, so its first query applies them.
        // Battery off leaves the odd faces, and 25 is inactive. Newest first that gives 23, 21,
        // ..., 1: twelve faces, within one page.
        PreferenceStore.getInstance().saveString("clear_filters", "off");
        PreferenceStore.getInstance().saveString("battery", "off");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        assertEquals(Arrays.asList(23L, 21L, 19L, 17L, 15L, 13L, 11L, 9L, 7L, 5L, 3L, 1L), shown(activity));
    }
}
