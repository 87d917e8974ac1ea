/*
 * Robolectric tests of WatchFaceListAdapter inside a real RecyclerView that uses a two-column grid
 * measured at 480 by 800 pixels. setUp stores one favourite id and adds the endless-scroll
 * listener before the adapter is attached. Each test adds faces, lays out the view and reads the
 * cell views. One test checks how each face field appears in a cell; the other checks that
 * scrolling past the end asks for more exactly once and shows the progress row.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.galrolor.miband_watchface.R;
import dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder.ProgressViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final WatchFaceListAdapter adapter = new WatchFaceListAdapter();
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        PreferenceStore.init(context);
        // Only the id "fav" is a favourite, so that face is expected to show the favourite mark
        // and any other face to hide it.
        PreferenceStore.getInstance().saveObject("FAVORITE_ID_LIST", new LinkedList<>(Arrays.asList("fav")));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter.endLessScrolled(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Test
    public void cellShowsTheFace() {
        Calendar fifthOfMarch = Calendar.getInstance();
        // Local noon on 5 March, which the cell is expected to show as day and month, 05.03.
        fifthOfMarch.set(2021, Calendar.MARCH, 5, 12, 0);
        WatchFaceItem favourite = face("fav", 42L, fifthOfMarch.getTimeInMillis());
        favourite.setBinSize(512L);
        // hour_12 from face() stays true, so adding hour_24 makes the cell read 12/24, while the
        // other face shows 12.
        favourite.setHour_24(true);
        // A null create date and an unset bin size are expected to leave those two text views
        // empty.
        WatchFaceItem other = face("other", 7L, null);
        // With all_language set, the label reads multilingual even though english is also true.
        other.setAll_language(true);
        adapter.addItems(Arrays.asList(favourite, other));
        layOut();

        View cell = recyclerView.getChildAt(0);
        assertEquals("42", text(cell, R.id.count));
        assertEquals("05.03", text(cell, R.id.date));
        assertEquals("512 " + context.getString(R.string.kb_label), text(cell, R.id.binSizeTextView));
        assertEquals(context.getString(R.string.english), text(cell, R.id.langFlag));
        assertEquals("12/24", text(cell, R.id.hoursType));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.faforiteImage).getVisibility());

        View otherCell = recyclerView.getChildAt(1);
        assertEquals("", text(otherCell, R.id.date));
        assertEquals("", text(otherCell, R.id.binSizeTextView));
        assertEquals(context.getString(R.string.multilingual), text(otherCell, R.id.langFlag));
        assertEquals("12", text(otherCell, R.id.hoursType));
        assertEquals(View.GONE, otherCell.findViewById(R.id.faforiteImage).getVisibility());
    }

    @Test
    public void scrollingToTheEndAsksOnceForMore() {
        List<WatchFaceItem> faces = new ArrayList<>();
        for (long i = 0; i < 20; i++) {
            faces.add(face("id" + i, i, i));
        }
        adapter.addItems(faces);
        int[] asked = {0};
        adapter.setOnLoadMoreListener(() -> {
            asked[0]++;
            adapter.showLoading();
        });
        layOut();
        assertEquals(0, asked[0]);

        // Two long downward scrolls with a layout between must still give one request, because the
        // adapter raises its loading flag before it calls the listener.
        recyclerView.scrollBy(0, 100000);
        layOut();
        recyclerView.scrollBy(0, 100000);
        assertEquals(1, asked[0]);
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        // The last laid-out child is the progress row that showLoading in the listener added.
        assertTrue(recyclerView.getChildViewHolder(last) instanceof ProgressViewHolder);
    }

    /**
     * Every face starts as English only and 12-hour only, with neither russian nor all languages
     * set.
     */
    private static WatchFaceItem face(String id, Long count, Long createDate) {
        WatchFaceItem face = new WatchFaceItem();
        face.setFirestoreId(id);
        face.setCount(count);
        face.setCreateDate(createDate);
        face.setAll_language(false);
        face.setRussian(false);
        face.setEnglish(true);
        face.setHour_12(true);
        face.setHour_24(false);
        return face;
    }

    private void layOut() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
