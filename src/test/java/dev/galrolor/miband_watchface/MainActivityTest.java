/*
 * Drives MainActivity under Robolectric against small JSON data files written through the Screens
 * rule. Each test writes its data, builds the activity with an optional link and runs the main
 * looper for a while. It then checks list rows, started intents, saved preferences, dialogs or
 * toasts. The row helpers read rows by their on-screen child index, so only laid-out rows count.
 * The started helper consumes the queue of started activities as it searches, so later checks see
 * only what remains.
 */
package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.MainBottomSheet;
import app.callbacks.PreferenceStore;
import app.callbacks.WatchFaceItem;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The rule sets up the preference store with an empty favourite list before each test and
     * restores the data-file property after it. Data must be written before start so the activity
     * reads the new file.
     */
    @Rule
    public Screens screens = new Screens();

    /** Faces face1 (oldest) .. faceN active, "count" = N, plus a newer inactive one. */
    private void writeFaces(int active) throws Exception {
        StringBuilder json = new StringBuilder("{'MiBand_WatchFaces':{");
        // The loop runs one step past active so the extra, inactive face is the newest. For
        // writeFaces(0) the file holds only face1, which is inactive. Each count equals the face
        // number, and that is what a row's count label shows.
        for (int i = 1; i <= active + 1; i++) {
            // The comma goes before every face but the first, keeping the object valid JSON once
            // the rule turns single quotes into double quotes.
            json.append(i > 1 ? "," : "").append(Screens.face("face" + i, i <= active, i, 1600000000000L + i * 86400000L,
                    ",'binSize':100,'tagArray':[]"));
        }
        screens.data(json.append("}}").toString());
    }

    /**
     * Attaches the link as intent data only when one is given, runs the full create-to-resume
     * setup, then lets queued work run.
     */
    private MainActivity start(String link) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Advances the main looper five times by 500 ms, 2.5 s in all, so delayed work such as loading
     * a page has time to run. A single plain idle would run only what is already due.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the count label of the child at that index among the views currently attached, not at
     * that adapter position. After scrolling, index 0 is the first visible row.
     */
    private static String count(RecyclerView list, int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.count)).getText().toString();
    }

    /**
     * A down and an up at the same point 50 ms apart, sent to the view itself, so it sees a tap
     * rather than a drag.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Intent started(MainActivity activity, Class<?> type) {
        // Pulls started intents one by one until one names the wanted class. Intents skipped on
        // the way are dropped, and null comes back once the queue is empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void listsActiveFacesNewestFirstTwentyAPage() throws Exception {
        // 25 active faces plus an inactive face26. The first page holds 20, headed by count 25,
        // because face26 is left out and the order is newest first.
        writeFaces(25);
        RecyclerView list = list(start(null));
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("25", count(list, 0));
        assertEquals("24", count(list, 1));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void listsAFaceThatLacksHourAndLanguageFlags() throws Exception {
        // This face has hour_24 and english but no hour_12 or all_language keys. Its cell must
        // still show the 24 label and the English flag text.
        screens.data("{'MiBand_WatchFaces':{'bare':{'active':true,'count':7,'createDate':1600000000000,"
                + "'binSize':100,'tagArray':[],'hour_24':true,'english':true}}}");
        MainActivity activity = start(null);
        View cell = list(activity).getChildAt(0);
        assertEquals("24", ((TextView) cell.findViewById(R.id.hoursType)).getText().toString());
        assertEquals(activity.getString(R.string.english), ((TextView) cell.findViewById(R.id.langFlag)).getText().toString());
    }

    @Test
    public void showsTheEmptyStateWhenNoFaceIsActive() throws Exception {
        // With 0, only face1 exists and it is inactive, so the list is hidden and label02 shows
        // instead.
        writeFaces(0);
        MainActivity activity = start(null);
        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.label02).getVisibility());
    }

    @Test
    public void loadsMoreAtTheEndOfTheList() throws Exception {
        writeFaces(25);
        RecyclerView list = list(start(null));
        // Scrolling far past the end reaches the last row, which brings the next page: 20 + 5 = 25
        // items. The second scroll shows the new last row, count 1, the oldest active face.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        idle();
        assertEquals("1", count(list, list.getChildCount() - 1));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        writeFaces(3);
        MainActivity activity = start(null);
        // The new data is written after the start, so only a reload can show the fourth face.
        writeFaces(4);
        // what the layout does once the pull is released: refreshing, then its listener
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The listener sits in a private field of the layout, so reflection reaches it.
        // getDeclaredField throws if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
        RecyclerView list = list(activity);
        // The reload lists all four active faces with face4 first, and the refreshing state ends
        // off.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("4", count(list, 0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tappingAFaceSavesItAndOpensIt() throws Exception {
        writeFaces(3);
        MainActivity activity = start(null);
        // With three faces newest first, child 1 is face2. The tap lands at its centre in list
        // coordinates, since getLeft and getTop are relative to the list.
        View cell = list(activity).getChildAt(1);
        tap(list(activity), cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        assertNotNull(started(activity, WatchFaceActivity.class));
        // The tapped face is saved under WATCH_FACE, and the check reads it back by id.
        assertEquals("face2", PreferenceStore.getInstance().getObject("WATCH_FACE", WatchFaceItem.class).getId());
    }

    @Test
    public void sharedLinkReachesTheAppAndOpensItsFaceOnly() throws Exception {
        writeFaces(3);
        // The package manager resolves a browsable view intent for this link to MainActivity, so
        // the manifest declares it as a link target.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://watchfaces.example/wf/face3"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // Started with the link, the activity opens the face screen for the id at the end of the
        // path and saves that face.
        MainActivity activity = start("https://watchfaces.example/wf/face3");
        assertNotNull(started(activity, WatchFaceActivity.class));
        assertEquals("face3", PreferenceStore.getInstance().getObject("WATCH_FACE", WatchFaceItem.class).getId());
        // The face screen copies the raw resource "infos" beside a downloaded face.
        try (InputStream infos = activity.getResources().openRawResource(
                activity.getResources().getIdentifier("infos", "raw", activity.getPackageName()))) {
            assertTrue(new String(infos.readAllBytes(), StandardCharsets.UTF_8).contains("<watch_skin_info>"));
        }

        // An id absent from the data starts no face screen.
        assertNull(started(start("https://watchfaces.example/wf/unknown"), WatchFaceActivity.class));

        // Data that is not JSON makes the link start fail, with a something_wrong toast and the
        // activity finishing.
        screens.data("not a database");
        activity = start("https://watchfaces.example/wf/face3");
        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartDialogShowsUntilConfirmed() throws Exception {
        writeFaces(1);
        start(null);
        Dialog dialog = null;
        // Several dialogs may be shown at the start. The loop keeps the last one holding
        // gts2_button; if none does, dialog stays null and the next line fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.findViewById(R.id.gts2_button) != null ? shown : dialog;
        }
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gts2_button).performClick();
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and stores first_start_new as true.
        assertTrue(PreferenceStore.getInstance().getBoolean("first_start_new", false));
    }

    @Test
    public void menuOpensFavouritesAndTop() throws Exception {
        writeFaces(1);
        MainActivity activity = start(null);
        // Each menu click is checked against the queue right away, so started skips nothing the
        // next click needs.
        shadowOf(activity).clickMenuItem(R.id.app_bar_favorite);
        assertNotNull(started(activity, FavoriteActivity.class));
        shadowOf(activity).clickMenuItem(R.id.app_bar_top);
        assertNotNull(started(activity, TopActivity.class));
    }

    /** Opens the bottom sheet from the app bar's home button and picks the item. */
    private static void pick(MainActivity activity, int item) {
        // The home item opens the MainBottomSheet fragment. After idling, the sheet is found among
        // the fragments and the item is run through its NavigationView menu, as a tap on that
        // entry would.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        for (Fragment sheet : activity.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof MainBottomSheet) {
                ((NavigationView) sheet.getView().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
            }
        }
        // Idle again so the picked item's screen, dialog or link intent exists before the caller
        // checks it.
        idle();
    }

    @Test
    public void bottomSheetItemsOpenTheirScreensDialogsAndLinks() throws Exception {
        writeFaces(1);
        MainActivity activity = start(null);
        // Inside this method, this local array hides the screens rule field. Each pair maps a
        // sheet item to the activity it must start.
        Object[][] screens = {{R.id.nav_feedback, FeedbackActivity.class}, {R.id.nav_favorite, FavoriteActivity.class},
                {R.id.addWatchFace, UserAddActivity.class}, {R.id.importFav, ImportFavActivity.class},
                {R.id.author_search, AuthorActivity.class}};
        for (Object[] screen : screens) {
            pick(activity, (Integer) screen[0]);
            assertNotNull(started(activity, (Class<?>) screen[1]));
        }
        // Each link item starts an intent whose data string equals the named link resource. The
        // next started intent is read directly, so it must be the one this pick produced.
        int[][] links = {{R.id.tutorialMiFit, R.string.tutorial_link}, {R.id.videoTutorial, R.string.tutorial_video_link},
                {R.id.downgradeMiFit, R.string.mifit_link}};
        for (int[] link : links) {
            pick(activity, link[0]);
            assertEquals(activity.getString(link[1]), shadowOf(activity).getNextStartedActivity().getDataString());
        }
        pick(activity, R.id.nav_miband6);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        // Each dialog item is checked by a view found in the latest shown dialog.
        int[][] dialogs = {{R.id.nav_ads_off, R.id.doPay}, {R.id.wfLanguage, R.id.acceptLanguageBtn},
                {R.id.nav_android11, R.id.android11button}, {R.id.selectApp, R.id.themeRadioGroup}};
        for (int[] dialog : dialogs) {
            pick(activity, dialog[0]);
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(dialog[1]));
        }
        File local = new File(Environment.getExternalStorageDirectory(), "Android/data/com.xiaomi.hm.health/files/watch_skin_local");
        // Both calls must return true, so the directory has to be new. Applying the clear item's
        // dialog then removes the whole directory, not just the file.
        assertTrue(new File(local, "face.bin").getParentFile().mkdirs() && new File(local, "face.bin").createNewFile());
        pick(activity, R.id.clearLocalWF);
        ShadowDialog.getLatestDialog().findViewById(R.id.applySettings).performClick();
        assertFalse(local.exists());
        // The all item starts MainActivity again and finishes the current one.
        pick(activity, R.id.nav_all);
        assertNotNull(started(activity, MainActivity.class));
        assertTrue(activity.isFinishing());
    }
}
