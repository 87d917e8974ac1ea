/*
 * Starts FavoriteActivity over test data and a given list of favourite ids, then checks the list,
 * the empty state and how ids without a document are removed. start loads the data, writes the ids
 * only when some are passed and otherwise leaves the key untouched, builds the activity and waits
 * for pending work through Screens.idle.
 */
package dev.galrolor.miband_watchface;

import static dev.galrolor.miband_watchface.Screens.counts;
import static dev.galrolor.miband_watchface.Screens.face;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;

import app.callbacks.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    @Rule
    public Screens screens = new Screens();

    private FavoriteActivity start(String data, String... ids) throws Exception {
        screens.data("{'MiBand_WatchFaces':{" + data + "}}");
        if (ids.length > 0) {
            PreferenceStore.getInstance().saveObject(Constants.FAVORITE_ID_LIST, new LinkedList<>(asList(ids)));
        }
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        Screens.idle();
        return activity;
    }

    @Test
    public void listsTheFavouritesLatestFirstAndATapOpensOne() throws Exception {
        // Four faces with counts 1 to 4, of which only a, b and c are favourites, expected in the
        // order c, b, a.
        FavoriteActivity activity = start(face("a", true, 1, 1, "") + "," + face("b", true, 2, 2, "") + ","
                + face("c", true, 3, 3, "") + "," + face("d", true, 4, 4, ""), "a", "b", "c");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(asList("3", "2", "1"), counts(list));
        assertEquals(View.GONE, activity.findViewById(R.id.label02).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noneImg).getVisibility());
        assertEquals("c", Screens.tapFirst(activity, list).getId());
    }

    @Test
    public void dropsFavouritesWithoutDocumentAndReopensOnce() throws Exception {
        // Two of the three stored ids have no document, so the activity cuts the list down to "a",
        // starts itself again once and finishes.
        FavoriteActivity activity = start(face("a", true, 1, 1, ""), "a", "gone", "lost");
        assertEquals(asList("a"), PreferenceStore.getInstance().getObject(Constants.FAVORITE_ID_LIST, LinkedList.class));
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second poll that returns null shows that only one restart was requested.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheEmptyStateWithoutFavourites() throws Exception {
        // No ids are passed, so this test does not write the favourites key.
        FavoriteActivity activity = start(face("a", true, 1, 1, ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.label02).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
