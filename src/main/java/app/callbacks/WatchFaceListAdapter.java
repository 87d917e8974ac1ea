/*
 * Binds WatchFaceItem rows of a recycler list to data-bound views. For each row it loads a
 * preview, a PNG as a bitmap or else a GIF, with disk caching off. It then fills the animation
 * badge, count, date, size, favorite mark, language label and 12/24-hour label. Each view it
 * touches gets a value in every branch, since rows are reused and would otherwise keep the
 * previous item's state. Favorites come from a LinkedList stored under FAVORITE_ID_LIST.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dev.galrolor.miband_watchface.R;

import dev.galrolor.miband_watchface.customadapterrecycleview.AdapterRecyclerView;
import dev.galrolor.miband_watchface.customadapterrecycleview.viewHolder.ItemViewHolder;
import dev.galrolor.miband_watchface.databinding.WatcfaceListItemBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;

public class WatchFaceListAdapter extends AdapterRecyclerView<WatchFaceItem> {

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.watcface_list_item;
    }

    @Override
    public void onBindView(ViewDataBinding viewDataBinding, ItemViewHolder holder, int position, int count, WatchFaceItem item) {
        WatcfaceListItemBinding binding = (WatcfaceListItemBinding) viewDataBinding;
        // setForceDarkAllowed exists only from API 29, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 29) {
            // оленьим методом убираем силльный контраст в обоях при включенной темной теме
            binding.imageView.setForceDarkAllowed(false);
        }

        // обрабатываем гиф/пнг
        RequestBuilder<?> glideRequest;
        // A null or empty PNG URL falls through to the GIF branch, so a row with both URLs set
        // shows the PNG.
        if (item.getPngUrl() != null && !item.getPngUrl().equals("")) {
            glideRequest = Glide.with(getContext())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // DiskCacheStrategy.NONE writes nothing to disk, so an image not held in memory is
            // fetched again on each bind.
            glideRequest.load(item.getPngUrl()).into(binding.imageView3);
        } else {
            glideRequest = Glide.with(getContext())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            glideRequest.load(item.getGifUrl()).into(binding.imageView3);
        }

        // The tag match is exact and case-sensitive; a null tag array hides the badge.
        if (item.getTagArray() != null && item.getTagArray().contains("ANIMATION")) {
            binding.animationImg.setVisibility(View.VISIBLE);
        } else {
            binding.animationImg.setVisibility(View.GONE);
        }

        binding.count.setText(String.valueOf(item.getCount()));


        binding.date.setText(getStringDate(item.getCreateDate()));
        // The raw timestamp stays on the view as its tag, next to the dd.MM text.
        binding.date.setTag(item.getCreateDate());

        // A null or zero size gives empty text; a size of 512 shows as 512, a space and the
        // kb_label string.
        binding.binSizeTextView.setText(
                (item.getBinSize() != null && item.getBinSize() != 0) ?
                        (item.getBinSize() + " " + getContext().getResources().getString(R.string.kb_label)) : "");

        // contains compares with equals, so the stored ids must be the same boxed type as getId.
        // For a stored list [5, 9] and id 9 the mark is shown.
        if (PreferenceStore.getInstance().getObject("FAVORITE_ID_LIST", LinkedList.class).contains(item.getId())) {
            binding.faforiteImage.setVisibility(View.VISIBLE);
        } else {
            binding.faforiteImage.setVisibility(View.GONE);
        }

        //выбираем флаг языка циферблата
        chooseLanguage(item, binding.langFlag);

        // A missing flag counts as false; when neither is set, the text is cleared for a reused row.
        if (Boolean.TRUE.equals(item.getHour_12()) && Boolean.TRUE.equals(item.getHour_24())) {
            binding.hoursType.setText("12/24");
        } else if (Boolean.TRUE.equals(item.getHour_12())) {
            binding.hoursType.setText("12");
        } else if (Boolean.TRUE.equals(item.getHour_24())) {
            binding.hoursType.setText("24");
        } else binding.hoursType.setText("");
    }

    /**
     * Layout the base adapter uses for its progress item.
     */
    @Override
    public int onProgressLayout() {
        return R.layout.my_custom_progress_item;
    }


    /**
     * A new formatter on each call uses the default locale and time zone. The pattern drops the
     * year, so dates a year apart look the same.
     */
    private String getStringDate(Long time) {
        // форматим дату
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM");
        try {
            Calendar calendar = Calendar.getInstance();
            // A null time fails unboxing here with NullPointerException, which the catch turns
            // into an empty string.
            calendar.setTimeInMillis(time);
            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first true flag in this order wins, and all_language overrides them all. A missing flag
     * counts as false; with none set the label is cleared for a reused row.
     */
    private void chooseLanguage(WatchFaceItem item, TextView langTextView) {
        if (!Boolean.TRUE.equals(item.getAll_language())) {
            if (Boolean.TRUE.equals(item.getRussian())) {
                langTextView.setText(R.string.russian);
            } else if (item.getUkraine() != null && item.getUkraine()) {
                langTextView.setText(R.string.ukraine);
            } else if (Boolean.TRUE.equals(item.getEnglish())) {
                langTextView.setText(R.string.english);
            } else if (Boolean.TRUE.equals(item.getSpanish())) {
                langTextView.setText(R.string.spanish);
            } else if (Boolean.TRUE.equals(item.getDeutsch())) {
                langTextView.setText(R.string.deutsch);
            } else if (Boolean.TRUE.equals(item.getItalian())) {
                langTextView.setText(R.string.italian);
            } else if (Boolean.TRUE.equals(item.getFrench())) {
                langTextView.setText(R.string.french);
            } else if (Boolean.TRUE.equals(item.getPortuguese())) {
                langTextView.setText(R.string.portuguese);
            } else if (Boolean.TRUE.equals(item.getPolish())) {
                langTextView.setText(R.string.polish);
            } else {
                langTextView.setText("");
            }
        } else {
            langTextView.setText(R.string.multilingual);
        }
    }
}
