/*
 * Starts AddWatchFaceActivity under Robolectric and checks that the first child of its layout
 * root, the first child of the content view, is a TextView that shows the add_watch_face string.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddWatchFaceActivityTest {

    @Test
    public void showsItsLayout() {
        AddWatchFaceActivity activity = Robolectric.buildActivity(AddWatchFaceActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertEquals(activity.getString(R.string.add_watch_face), ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
