/*
 * Runs one activity as a script. It resolves the class from a property, builds an explicit view
 * intent and lets the main looper run. It then lays the window out at a fixed 1080 by 2220 size.
 * From that layout it prints the visible text tree, drains and prints the started intents, and
 * draws the window into a bitmap of the same size saved as PNG.
 */
package dev.galrolor.miband_watchface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: does the host's part and no more. Starts an activity under Robolectric
 * (-Dactivity, MainActivity by default, with the optional intent data URI -Duri), lets its
 * looper run, prints what the screen shows and the activities it started, and writes a PNG of the
 * window (-Dpng).
 * Not a test: surefire runs it only when named with -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // A name containing a dot is used as a full class name; a bare name is looked up in this
        // package.
        Class<?> type = Class.forName(name.contains(".") ? name : "dev.galrolor.miband_watchface." + name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The class is set explicitly so the intent goes to that activity no matter which
        // activities declare the view action.
        intent.setClassName("dev.galrolor.miband_watchface", type.getName());
        String uri = System.getProperty("uri", "");
        if (!uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }
        Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // Twenty steps of 500 ms give the activity ten seconds of looper time for delayed loading
        // before the screen is read.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at the bitmap's size, so the printed
        // tree and the drawing match that window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2220, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2220);
        System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
        print(root, "");
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("== started: " + next);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 2220, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 does not change the output. The default
            // path is relative to the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== PNG written to " + png);
    }

    private static void print(View view, String indent) {
        // Any view that is not VISIBLE, gone or invisible, is skipped along with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a RecyclerView get one more "- " each, marking list rows; other
                // groups pass the indent on unchanged.
                print(group.getChildAt(i), indent + (view.getClass().getSimpleName().contains("RecyclerView") ? "- " : ""));
            }
        }
    }
}
