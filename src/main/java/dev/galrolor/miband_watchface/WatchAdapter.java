/*
 * Fills watch-face rows through data binding. It extends AdapterRecyclerView, supplies the row and
 * progress layouts, and in onBindView writes each field into the generated
 * WatcfaceListItemBinding. Each bind also reads the favourite id list from PreferenceStore to show
 * or hide the favourite marker. So PreferenceStore must already be initialised before the first
 * row is bound.
 */
package dev.galrolor.miband_watchface;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.koushikdutta.ion.Ion;

import app.callbacks.PreferenceStore;

import dev.galrolor.miband_watchface.customadapterrecycleview.AdapterRecyclerView;
import dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder.ItemViewHolder;
import dev.galrolor.miband_watchface.databinding.WatcfaceListItemBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class WatchAdapter extends AdapterRecyclerView<WatchFace> {

    @Override
    public int getItemLayout(int position) {
        // Every position uses the same row layout, which is what makes the binding cast in
        // onBindView hold.
        return R.layout.watcface_list_item;
    }

    @Override
    public void onBindView(ViewDataBinding vdb, ItemViewHolder viewHolder, int position, int realPosition, WatchFace watchFace) {

        // Data binding generates WatcfaceListItemBinding from the watcface_list_item layout, which
        // getItemLayout returns for every row.
        WatcfaceListItemBinding vdbs = (WatcfaceListItemBinding) vdb;

        Ion.with(vdbs.imageView3).load(watchFace.getGifUrl());
        vdbs.count.setText(String.valueOf(watchFace.getCount()));
        vdbs.imageView3.setTag(watchFace.getId());
        vdbs.date.setText(getStringDate(watchFace.getCreateDate()));
        // Both the tag and the text are rewritten on every bind, so a recycled row never keeps the
        // previous face's date.
        vdbs.date.setTag(watchFace.getCreateDate());

        // A size of 120 shows as "120 " followed by the kilobyte label. Null or 0 leaves the text
        // empty, so a reused row does not keep an older size.
        if (watchFace.getBinSize() != null && watchFace.getBinSize() != 0)
            vdbs.binSizeTextView.setText(watchFace.getBinSize() + " " + getContext().getResources().getString(R.string.kb_label));
        else vdbs.binSizeTextView.setText("");


        // Read from PreferenceStore on every bind, so a favourite added elsewhere shows on the next
        // rebind.
        List<Integer> favoriteIdList = PreferenceStore.getInstance().getObject(Constants.FAVORITE_ID_LIST, LinkedList.class);

        // Both branches set visibility, so a recycled row loses a marker it showed for an earlier
        // face; GONE also removes the marker's space.
        if (favoriteIdList.contains(watchFace.getId())) vdbs.faforiteImage.setVisibility(View.VISIBLE);
        else vdbs.faforiteImage.setVisibility(View.GONE);

        chooseLanguage(watchFace, vdbs.langFlag);

        // A missing flag counts as false; when neither is set the text is cleared for a reused row.
        if (Boolean.TRUE.equals(watchFace.getHour_12()) && Boolean.TRUE.equals(watchFace.getHour_24())) vdbs.hoursType.setText("12/24");
        else if (Boolean.TRUE.equals(watchFace.getHour_12())) vdbs.hoursType.setText("12");
        else if (Boolean.TRUE.equals(watchFace.getHour_24())) vdbs.hoursType.setText("24");
        else vdbs.hoursType.setText("");
    }

    @Override
    public int onProgressLayout() {
        return R.layout.my_custom_progress_item;
    }

    /**
     * The first matching language in this order wins; a missing flag counts as false, and with no
     * flag set the label is cleared for a reused row.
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
     * Any exception, for example a null date failing on unboxing, gives empty text instead of
     * breaking the bind. Otherwise it keeps only "dd.MM" in the device's time zone.
     */
    private String getStringDate(Long dateLong) {

        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("dd.MM");

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateLong);
            return serverFormat.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }

    }
}
