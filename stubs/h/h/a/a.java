// Stand-in for the unserved custom dialog library: inflates a layout into a plain Dialog and lists its views.
package h.h.a;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class a {
    /** Every view of the inflated layout, outermost first, so callers can match them by id. */
    public View[] f_4 = new View[0];
    /** Whether back or a tap outside closes the dialog; read when it is shown. */
    public boolean g = true;

    private final Dialog dialog;

    public a(Context context, int theme) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Inflates the layout as the dialog's content. */
    public void c(int layoutId) {
        FrameLayout content = new FrameLayout(dialog.getContext());
        LayoutInflater.from(dialog.getContext()).inflate(layoutId, content, true);
        List<View> views = new ArrayList<>();
        collect(content, views);
        views.remove(0);
        f_4 = views.toArray(new View[0]);
        dialog.setContentView(content);
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** Shows the dialog. */
    public void d() {
        dialog.setCancelable(g);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Dismisses the dialog. */
    public void a() {
        dialog.dismiss();
    }
}
