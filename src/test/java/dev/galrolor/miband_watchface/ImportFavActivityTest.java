/*
 * Drives ImportFavActivity's export and import buttons against data files written by the Screens
 * rule. start saves the given favourites under FAVORITE_ID_LIST before it builds the activity, and
 * click runs pending work after each press so the results can be checked at once. Export should
 * store the list under a new 20-character code in the MiBand4_Favorite collection, then show the
 * code and copy it. Import should reject a code of the wrong length or one with no document;
 * otherwise it replaces the local favourites and opens FavoriteActivity.
 */
package dev.galrolor.miband_watchface;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ImportFavActivityTest {
    @Rule
    public Screens screens = new Screens();

    private ImportFavActivity start(List<String> favourites) {
        PreferenceStore.getInstance().saveObject(Constants.FAVORITE_ID_LIST, favourites);
        return Robolectric.buildActivity(ImportFavActivity.class).setup().get();
    }

    private static void click(ImportFavActivity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    @Test
    public void exportStoresTheListUnderANewCodeThatIsShownAndCopied() throws Exception {
        // data returns the file that holds the test data, read back below to find the exported
        // document.
        File file = screens.data("{}");
        ImportFavActivity activity = start(asList("a", "b"));
        click(activity, R.id.exportBtn);
        String code = ((TextView) activity.findViewById(R.id.exportCode)).getText().toString();
        // The new code is the document's key, and the same string must appear in the clipboard and
        // be the key of the exported list.
        assertEquals(20, code.length());
        assertEquals(code, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("[\"a\",\"b\"]", new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"))
                .getJSONObject("MiBand4_Favorite").getJSONObject(code).getJSONArray("favoriteIdList").toString());
    }

    @Test
    public void exportOfAnEmptyListSaysSo() throws Exception {
        screens.data("{}");
        click(start(new ArrayList<>()), R.id.exportBtn);
        // An empty list gives the empty-list toast and no code.
        assertEquals("Список избранного пуст", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importOfAWrongOrUnknownCodeSaysSo() throws Exception {
        screens.data("{'MiBand4_Favorite':{}}");
        ImportFavActivity activity = start(new ArrayList<>());
        EditText code = activity.findViewById(R.id.enterImportCode);
        // First 19 characters, one too few, then 20 characters with no matching document; each
        // press shows one toast, and the last one is the wrong-code message.
        code.setText("ABCDEFGHIJKLMNOPQRS");
        click(activity, R.id.importBtn);
        code.setText("ABCDEFGHIJKLMNOPQRST");
        click(activity, R.id.importBtn);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Неверный код", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importOfAGoodCodeOverwritesTheFavouritesAndOpensThem() throws Exception {
        screens.data("{'MiBand4_Favorite':{'ABCDEFGHIJKLMNOPQRST':{'favoriteIdList':['x','y']}}}");
        ImportFavActivity activity = start(new ArrayList<>());
        ((EditText) activity.findViewById(R.id.enterImportCode)).setText("ABCDEFGHIJKLMNOPQRST");
        click(activity, R.id.importBtn);
        // The list is stored exactly as in the document and read back as a raw List of strings.
        assertEquals(asList("x", "y"), PreferenceStore.getInstance().getObject(Constants.FAVORITE_ID_LIST, List.class));
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
