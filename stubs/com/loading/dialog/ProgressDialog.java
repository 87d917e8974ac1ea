// Stand-in for the unserved loading-dialog library: an AlertDialog with a title, a text and, for type 0, a spinner.
package com.loading.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends AlertDialog {
    /**
     * @param type    0 shows a spinner (work in progress); any other type shows the text alone
     * @param options the library's further settings, all optional; options[8] is an image resource (Integer)
     */
    public ProgressDialog(Context context, Integer type, String title, String content, Object... options) {
        super(context);
        setTitle(title);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setPadding(pad, pad, pad, pad);
        Object image = options != null && options.length > 8 ? options[8] : null;
        if (image instanceof Integer) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource((Integer) image);
            body.addView(imageView);
        } else if (type != null && type == 0) {
            body.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setText(content);
        text.setPadding(pad, 0, 0, 0);
        body.addView(text);
        setView(body);
    }
}
