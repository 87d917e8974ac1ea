package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.callbacks.PreferenceStore;
import app.callbacks.WatchFaceItem;

/** Shared setup of the screen tests: the database stand-in's data file, the store, the face list. */
public class Screens extends ExternalResource {
    private String previous;

    @Override
    protected void before() {
        previous = System.getProperty("firestore.data");
        PreferenceStore.init(RuntimeEnvironment.getApplication());
        // MainActivity stores an empty favourite list at its start; the list items read it.
        PreferenceStore.getInstance().saveObject(Constants.FAVORITE_ID_LIST, new LinkedList<>());
    }

    @Override
    protected void after() {
        if (previous == null) {
            System.clearProperty("firestore.data");
        } else {
            System.setProperty("firestore.data", previous);
        }
    }

    /** Writes the collections (JSON with ' for ") to a new data file of the database stand-in. */
    public File data(String json) throws Exception {
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", file.getPath());
        return file;
    }

    /** A face document; the list shows its count. */
    public static String face(String id, boolean active, long count, long createDate, String more) {
        return "'" + id + "':{'active':" + active + ",'all_language':true,'hour_12':true,'hour_24':true,'count':"
                + count + ",'createDate':" + createDate + more + "}";
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The counts of the faces the list shows, in order. */
    public static List<String> counts(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            counts.add(((TextView) list.getChildAt(i).findViewById(R.id.count)).getText().toString());
        }
        return counts;
    }

    /** Taps the first face: it must start WatchFaceActivity; returns the face saved for it. */
    public static WatchFaceItem tapFirst(Activity activity, RecyclerView list) {
        counts(list);
        View first = list.getChildAt(0);
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
        assertEquals(WatchFaceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return PreferenceStore.getInstance().getObject(Constants.WATCH_FACE, WatchFaceItem.class);
    }
}
