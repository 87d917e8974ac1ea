/*
 * Runs TopActivity under Robolectric on a seeded face collection and checks that each of its three
 * tabs lists faces by download count, highest first, within that tab's time span, that the face
 * passed false never appears, and that tapping the first row opens that face.
 */
package dev.galrolor.miband_watchface;

import static dev.galrolor.miband_watchface.Screens.counts;
import static dev.galrolor.miband_watchface.Screens.face;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {
    @Rule
    public Screens screens = new Screens();

    @Test
    public void tabsShowTheirTopsByDownloadsAndATapOpensAFace() throws Exception {
        // The entries sit 60, 20, 2 and 1 days back, so the week tab must keep the 1- and 2-day
        // faces but drop the 20-day one, and the month tab must keep 20 days but drop 60.
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        // The face passed false has the most downloads (1000) and the newest time, so it is
        // missing from every tab only because of that flag.
        screens.data("{'MiBand_WatchFaces':{" + face("old", true, 100, now - 60 * day, "") + ","
                + face("month", true, 50, now - 20 * day, "") + "," + face("low", true, 5, now - day, "") + ","
                + face("high", true, 10, now - 2 * day, "") + "," + face("off", false, 1000, now, "") + "}}");
        TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // high (10) comes before low (5) even though low is newer, so the rows are ordered by
        // downloads and not by time.
        assertEquals(asList("10", "5"), counts(list));
        assertTrue(activity.findViewById(R.id.topWeek).isSelected());
        activity.findViewById(R.id.topMonth).performClick();
        assertEquals(asList("50", "10", "5"), counts(list));
        activity.findViewById(R.id.topAll).performClick();
        assertEquals(asList("100", "50", "10", "5"), counts(list));
        // The first row of the all-time list is the 100-download face, so the opened face's id is
        // old.
        assertEquals("old", Screens.tapFirst(activity, list).getId());
    }
}
