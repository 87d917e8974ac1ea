/*
 * Runs AuthorActivity against test data loaded through the Screens rule and checks which faces the
 * author grid lists, in what order, and which face a tap opens.
 */
package dev.galrolor.miband_watchface;

import static dev.galrolor.miband_watchface.Screens.counts;
import static dev.galrolor.miband_watchface.Screens.face;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {
    @Rule
    public Screens screens = new Screens();

    @Test
    public void searchesTheTypedAuthorsActiveFacesNewestFirstAndATapOpensOne() throws Exception {
        // Ann owns the active faces a1 and a2 plus the inactive a3, which must not appear, and Bob
        // owns only b1.
        screens.data("{'MiBand_WatchFaces':{" + face("a1", true, 1, 100, ",'author':'Ann'") + ","
                + face("a2", true, 2, 200, ",'author':'Ann'") + "," + face("a3", false, 3, 300, ",'author':'Ann'") + ","
                + face("b1", true, 4, 400, ",'author':'Bob'") + "}}");
        // Stored before the activity starts, so onCreate both fills the name field and queries
        // Bob's faces.
        PreferenceStore.getInstance().saveString(Constants.AUTHOR_NAME, "Bob");
        AuthorActivity activity = Robolectric.buildActivity(AuthorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        EditText name = activity.findViewById(R.id.authorName);
        assertEquals("Bob", name.getText().toString());
        assertEquals(asList("4"), counts(list));

        name.setText("Ann");
        // The search action saves the new name and reloads, after which the grid lists Ann's two
        // active faces newest first, a2 before a1, and the first cell opens a2.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Ann", PreferenceStore.getInstance().getString(Constants.AUTHOR_NAME, ""));
        assertEquals(asList("2", "1"), counts(list));
        assertEquals("a2", Screens.tapFirst(activity, list).getId());
    }
}
