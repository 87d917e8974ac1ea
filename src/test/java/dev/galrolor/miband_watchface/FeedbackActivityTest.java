/*
 * Starts FeedbackActivity and checks the about page: the description text, the image and one entry
 * for each listed label. It also checks that tapping an entry starts an activity with the expected
 * data address.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Searches depth first from view for the first TextView whose text equals text exactly, and
     * returns null when none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheAboutPageAndOpensAnEntry() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View page = activity.findViewById(android.R.id.content);

        assertEquals(activity.getString(R.string.about_text),
                ((TextView) page.findViewById(R.id.description)).getText().toString());
        assertNotNull(page.findViewById(R.id.image));
        // The version entry is the version label followed by a space and the version number.
        for (String entry : new String[]{activity.getString(R.string.version_label) + " 3.2.2",
                activity.getString(R.string.about_contact_us), activity.getString(R.string.about_play_store),
                activity.getString(R.string.about_website), activity.getString(R.string.privacypolicy)}) {
            // The entry string is the failure message, so a missing label names itself.
            assertNotNull(entry, find(page, entry));
        }

        ((View) find(page, "Telegram").getParent()).performClick();
        // Clicking the entry row, the parent of the Telegram label, must start an intent whose
        // data is the channel address.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://t.me/example_channel/", started.getDataString());
    }
}
