package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.PreferenceStore;

/** The main list through MainActivity's own queries against a data file of 27 faces. */
@RunWith(RobolectricTestRunner.class)
public class MainListQueryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Face i is created at minute i; 0..24 are active, 25 and 26 (the newest) are not. */
    @Before
    public void writeData() throws Exception {
        JSONObject faces = new JSONObject();
        for (int i = 0; i < 27; i++) {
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
        File file = folder.newFile("firestore.json");
        Files.write(file.toPath(), new JSONObject().put("MiBand_WatchFaces", faces).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", file.getPath());
        PreferenceStore.init(RuntimeEnvironment.getApplication());
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The minutes (face numbers) of the rows the list shows, in order. */
    private static List<Long> shown(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<Long> minutes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View date = holder.itemView.findViewById(R.id.date);
            minutes.add(date == null ? -1 : (Long) date.getTag() / 60_000L);
        }
        return minutes;
    }

    private static List<Long> faces(long... numbers) {
        List<Long> list = new ArrayList<>();
        for (long number : numbers) {
            list.add(number);
        }
        return list;
    }

    private static List<Long> descending(long from, long to) {
        List<Long> list = new ArrayList<>();
        for (long i = from; i >= to; i--) {
            list.add(i);
        }
        return list;
    }

    @Test
    public void listsActiveFacesNewestFirstTwentyAPageAndScrollingStartsAfterTheLast() {
        MainActivity activity = start();
        assertEquals(descending(24, 5), shown(activity));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(descending(24, 0), shown(activity));
    }

    @Test
    public void batteryFilterSetToOffListsOnlyFacesWithoutBattery() {
        PreferenceStore.getInstance().saveString("clear_filters", "off");
        PreferenceStore.getInstance().saveString("battery", "off");
        MainActivity activity = start();
        assertEquals(faces(23, 21, 19, 17, 15, 13, 11, 9, 7, 5, 3, 1), shown(activity));
    }

    @Test
    public void categoryChosenInTheDropdownListsOnlyItsFaces() {
        MainActivity activity = start();
        activity.findViewById(R.id.dropdownview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = dialog.getListView().getAdapter();
        int movies = 0;
        while (!activity.getString(R.string.movies).equals(entries.getItem(movies))) {
            movies++;
        }
        shadowOf(dialog).clickOnItem(movies);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(faces(20, 15, 10, 5, 0), shown(activity));
    }
}
