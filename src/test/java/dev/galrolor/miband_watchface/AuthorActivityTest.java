package dev.galrolor.miband_watchface;

import static dev.galrolor.miband_watchface.Screens.counts;
import static dev.galrolor.miband_watchface.Screens.face;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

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
    public void listsTheActiveFacesOfTheStoredAuthorNewestFirstAndATapOpensOne() throws Exception {
        screens.data("{'MiBand_WatchFaces':{" + face("a1", true, 1, 100, ",'author':'Ann'") + ","
                + face("a2", true, 2, 200, ",'author':'Ann'") + "," + face("a3", false, 3, 300, ",'author':'Ann'") + ","
                + face("b1", true, 4, 400, ",'author':'Bob'") + "}}");
        PreferenceStore.getInstance().saveString(Constants.AUTHOR_NAME, "Ann");
        AuthorActivity activity = Robolectric.buildActivity(AuthorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(asList("2", "1"), counts(list));
        assertEquals("a2", Screens.tapFirst(activity, list).getId());
    }
}
