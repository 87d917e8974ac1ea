/*
 * Keeps the list behind a RecyclerView, where a null entry stands for the progress row, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on null. Subclasses supply
 * the layout and the binding code, while this class owns the list and makes a notify call after
 * each change. Paging is a handshake over the loading flag: the scroll listener sets it and calls
 * onLoadMore, the listener may call showLoading, and hiddenLoading, addItems, sortList or
 * removeAll clear it, so no second request starts while one is pending.
 */
package dev.galrolor.miband_watchface.customadapterrecycleview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.galrolor.miband_watchface.customadapterrecycleview.listener.IProgressLayout;
import dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnClickItemListener;
import dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnLoadMoreListener;
import dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder.ItemViewHolder;
import dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder.ProgressViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data-binding list adapter: every item is bound through the binding of getItemLayout, and a null
 * entry at the end of the list is the progress row of onProgressLayout.
 */
public abstract class AdapterRecyclerView<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IProgressLayout {

    /**
     * These are the only two view types, so getItemLayout is only ever asked for VIEW_ITEM.
     */
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_PROGRESS = 0;

    private final List<T> items = new ArrayList<>();
    private Context context;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load request or showLoading until hiddenLoading, addItems, sortList or removeAll
     * clears it.
     */
    private boolean loading;

    public abstract int getItemLayout(int viewType);

    public abstract void onBindView(ViewDataBinding binding, ItemViewHolder holder, int position, int count, T item);

    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_PROGRESS : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_PROGRESS) {
            // The progress binding goes into a ProgressViewHolder, which onBindViewHolder skips,
            // so onBindView never receives the null entry.
            return new ProgressViewHolder(DataBindingUtil.inflate(inflater, onProgressLayout(), parent, false));
        }
        return new ItemViewHolder(DataBindingUtil.inflate(inflater, getItemLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            onBindView(itemHolder.getBinding(), itemHolder, position, getItemCount(), items.get(position));
            itemHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Asks the OnLoadMoreListener for more once the list is scrolled down to its last row. */
    public void endLessScrolled(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast means this listener needs a LinearLayoutManager or a subclass such as
                // GridLayoutManager, and any other manager throws ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                // dy > 0 limits requests to downward scrolls, and the loading flag blocks repeats
                // until it is cleared. Example: with 20 rows the request fires once row 19 is the
                // last visible row.
                if (dy > 0 && !loading && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    // The flag is raised before the callback, so a further scroll event during the
                    // request cannot start a second one.
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Reports a tap and a long press on a row with its position and item (null for the progress row). */
    public void setOnClickItemListener(RecyclerView recyclerView, OnClickItemListener<T> listener) {
        // onSingleTapUp returning true makes onTouchEvent report true on the up event of a quick
        // tap, while a long press arrives through onLongPress.
        GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = positionUnder(recyclerView, e);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onLongClickItem(position, items.get(position));
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                int position = positionUnder(view, e);
                // The position is read on every event, but the click only fires when the detector
                // reports a finished tap over a row.
                if (detector.onTouchEvent(e) && position != RecyclerView.NO_POSITION) {
                    listener.onClickItem(position, items.get(position));
                }
                return false;
            }
        });
    }

    private static int positionUnder(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /** Adds the progress row at the end of the list. */
    public void showLoading() {
        loading = true;
        // Each call appends another null entry, so it belongs once to each pending load.
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /** Removes the progress row, if shown. */
    public void hiddenLoading() {
        loading = false;
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After the removal, items.size() equals the old last index. Example: with 21 entries,
            // index 20 is removed and position 20 is notified.
            notifyItemRemoved(items.size());
        }
    }

    public void addItems(List<T> newItems) {
        hiddenLoading();
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Inserts at the position, or appends where the list is still shorter than that. */
    public void addItemToPosition(T item, int position) {
        // Example: with 3 items, position 10 becomes index 3, which appends; a negative position
        // still throws.
        int index = Math.min(position, items.size());
        items.add(index, item);
        notifyItemInserted(index);
    }

    /** Adds the item and keeps the list in the items' natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sortList(T item) {
        hiddenLoading();
        items.add(item);
        // The raw cast lets Collections.sort use natural ordering, so T must implement Comparable
        // and the list must hold no null. hiddenLoading above only removes a null at the end.
        Collections.sort((List) items);
        notifyDataSetChanged();
    }

    public void removeAll() {
        // Clearing the list also ends any pending load, so the next scroll to the end can ask
        // again.
        loading = false;
        items.clear();
        notifyDataSetChanged();
    }
}
