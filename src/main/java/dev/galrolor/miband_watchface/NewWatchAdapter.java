/*
 * Lists WatchFace items in a RecyclerView. setItems appends to the adapter's own list, clear
 * empties it, and onBindViewHolder fills each row through ViewHolder.bind. The tap listener is
 * attached once, when a row is inflated, so it cannot capture a position. Instead, it reads the
 * creation date that bind last wrote into the row's date tag and matches it against the list.
 */
package dev.galrolor.miband_watchface;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.ion.Ion;

import app.callbacks.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Plain RecyclerView adapter; a tap stores the chosen face in PreferenceStore and then opens
 * WatchFaceActivity.
 */
public class NewWatchAdapter extends RecyclerView.Adapter<NewWatchAdapter.ViewHolder> {

    /**
     * The adapter owns this list. setItems copies entries into it, so later changes to the
     * caller's list are not seen here.
     */
    private List<WatchFace> watchFaceList = new ArrayList<>();

    private Context context;

    public NewWatchAdapter(Context context, MainActivity facesFragment) {

        this.context = context;

        // PreferenceStore must be initialised before the click handler calls getInstance.
        PreferenceStore.init(context);

    }

    /**
     * Empties the list and redraws all rows; use this before setItems to replace the content
     * rather than extend it.
     */
    public void clear() {
        watchFaceList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.watcface_list_item, parent, false);

        view.setOnClickListener(view1 -> {

                    // The clicked face is looked up by the creation date kept in the date view's tag
                    WatchFace watchFace = new WatchFace();

                    TextView view2 = view1.findViewById(R.id.date);

                    // The cast expects the Long that bind stored as the date view's tag; a row
                    // must have been bound before it can be tapped.
                    watchFace.setCreateDate((Long) view2.getTag());

                    // indexOf compares with WatchFace.equals, so the match depends on how
                    // WatchFace compares instances. When two faces compare equal, the first one in
                    // the list wins. With no match, indexOf gives -1 and get throws
                    // IndexOutOfBoundsException.
                    PreferenceStore.getInstance().saveObject(Constants.WATCH_FACE, watchFaceList.get(watchFaceList.indexOf(watchFace)));

                    Intent intent = new Intent(NewWatchAdapter.this.context, WatchFaceActivity.class);

                    context.startActivity(intent);
                }
        );

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes the same list whose size getItemCount reports, so it stays in range
        // while the two agree.
        holder.bind(watchFaceList.get(position));
    }

    @Override
    public int getItemCount() {
        return watchFaceList.size();
    }

    /**
     * Appends rather than replaces. Passing the same 10 faces twice leaves 20 rows, so call clear
     * first to show a fresh result.
     */
    public void setItems(List<WatchFace> watchFaceList) {

        this.watchFaceList.addAll(watchFaceList);

        notifyDataSetChanged();
    }

    /**
     * The holder looks its views up once at creation and keeps them, so bind only sets their
     * content each time the row is reused.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView faceImageView;
        TextView date;
        TextView count;
        TextView langFlag;
        TextView hoursType;

        public ViewHolder(View itemView) {

            super(itemView);

            faceImageView = (ImageView) itemView.findViewById(R.id.imageView3);
            langFlag = itemView.findViewById(R.id.langFlag);
            date = itemView.findViewById(R.id.date);
            count = itemView.findViewById(R.id.count);
            hoursType = itemView.findViewById(R.id.hoursType);

        }

        @Override
        public void onClick(View v) {

        }

        public void bind(WatchFace watchFace) {

            // Ion loads the GIF into the image view; the call returns before the image arrives.
            Ion.with(faceImageView).load(watchFace.getGifUrl());
            count.setText(String.valueOf(watchFace.getCount()));
            faceImageView.setTag(watchFace.getId());
            date.setText(getStringDate(watchFace.getCreateDate()));
            // The raw creation date goes in the tag, not the formatted text. The tap handler needs
            // the exact value, since "dd.MM" text loses the year and time.
            date.setTag(watchFace.getCreateDate());

            chooseLanguage(watchFace, langFlag);

            // A missing flag counts as false; when neither is set the text is cleared for a reused row.
            if (Boolean.TRUE.equals(watchFace.getHour_12()) && Boolean.TRUE.equals(watchFace.getHour_24())) hoursType.setText("12/24");
            else if (Boolean.TRUE.equals(watchFace.getHour_12())) hoursType.setText("12");
            else if (Boolean.TRUE.equals(watchFace.getHour_24())) hoursType.setText("24");
            else hoursType.setText("");
        }

    }

    /**
     * Checks run in a fixed order, so the first matching language wins. A missing flag counts as
     * false; if no flag is set, the label is cleared for a reused row.
     */
    private void chooseLanguage(WatchFace watchFace, TextView langFlag) {

        if (Boolean.TRUE.equals(watchFace.getAll_language())) {
            langFlag.setText(R.string.multilingual);
        } else {
            if (Boolean.TRUE.equals(watchFace.getRussian())) {
                langFlag.setText(R.string.russian);
            } else if (Boolean.TRUE.equals(watchFace.getEnglish())) {
                langFlag.setText(R.string.english);
            } else if (Boolean.TRUE.equals(watchFace.getSpanish())) {
                langFlag.setText(R.string.spanish);
            } else if (Boolean.TRUE.equals(watchFace.getDeutsch())) {
                langFlag.setText(R.string.deutsch);
            } else if (Boolean.TRUE.equals(watchFace.getItalian())) {
                langFlag.setText(R.string.italian);
            } else if (Boolean.TRUE.equals(watchFace.getFrench())) {
                langFlag.setText(R.string.french);
            } else if (Boolean.TRUE.equals(watchFace.getPortuguese())) {
                langFlag.setText(R.string.portuguese);
            } else if (Boolean.TRUE.equals(watchFace.getPolish())) {
                langFlag.setText(R.string.polish);
            } else {
                langFlag.setText("");
            }
        }
    }

    /**
     * Keeps only day and month in the device's default time zone. For example, 0 milliseconds in a
     * UTC zone gives "01.01". A null argument fails on unboxing in setTimeInMillis, because there
     * is no catch here.
     */
    private String getStringDate(Long dateLong) {

        SimpleDateFormat serverFormat = new SimpleDateFormat("dd.MM");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateLong);
        return serverFormat.format(calendar.getTime());
    }
}
