// Stand-in for the unserved DropDownView library: shows the chosen entry; a tap lists the entries to choose from.
package com.asksira.dropdownview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownView extends FrameLayout {
    private final TextView filterTextView;
    private final List<String> items = new ArrayList<>();
    private OnDropDownSelectionListener listener;

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterTextView = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        filterTextView.setPadding(pad, pad, pad, pad);
        filterTextView.setGravity(Gravity.CENTER_VERTICAL);
        filterTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        addView(filterTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showList());
    }

    public void setDropDownListItem(List<String> list) {
        items.clear();
        items.addAll(list);
    }

    public void setSelectingPosition(int position) {
        filterTextView.setText(items.get(position));
    }

    public void setOnSelectionListener(OnDropDownSelectionListener selectionListener) {
        listener = selectionListener;
    }

    /** The view that shows the chosen entry. */
    public TextView getFilterTextView() {
        return filterTextView;
    }

    /**
     * A tap shows the entries in a plain AlertDialog, whereas the library expands its own list
     * below the view.
     */
    private void showList() {
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    setSelectingPosition(which);
                    if (listener != null) {
                        listener.onItemSelected(this, which);
                    }
                })
                .show();
    }
}
