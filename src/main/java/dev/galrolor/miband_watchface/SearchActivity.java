/*
 * Shows a filter screen whose chip states are loaded from PreferenceStore on creation and written
 * back only when the accept button is clicked. onCreate finds the views and attaches listeners in
 * initView before fillOptions restores the stored states, so restoring a chip runs the same
 * listeners a tap would. Each group's "all" chip checks or clears its group, and in the options
 * group, unchecking a single chip also turns its "all" chip off. Cancel, close and back each
 * finish the activity with the same exit animation and write nothing to the store.
 */
package dev.galrolor.miband_watchface;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.callbacks.PreferenceStore;

/**
 * Search filter screen with four chip groups: options, background, type and hour format. Each
 * group has an "all" chip. Choices are kept as booleans in PreferenceStore and written only when accept
 * is pressed.
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener{

    private ChipGroup optionsGroup;
        private Chip batteryChip;
        private Chip weatherChip;
        private Chip caloriesChip;
        private Chip pulseChip;
        private Chip stepsChip;
        private Chip distanceChip;
        private Chip dayOfWeekChip;
        private Chip dateChip;
        private Chip secondsChip;
        private Chip allOptionChip;
    private ChipGroup bgGroup;
        private Chip blackChip;
        private Chip whiteChip;
        private Chip otherChip;
        private Chip allBgChip;
    private ChipGroup typeGroup;
        private Chip digitalChip;
        private Chip analogChip;
        private Chip allTypeChip;
    /**
     * formateGroup holds the 12h and 24h chips and is the group cleared when allFormatChip is
     * unchecked.
     */
    private ChipGroup formateGroup;
        private Chip hour12hChip;
        private Chip hour24hChip;
        private Chip allFormatChip;
    /**
     * cancelBtn and closeBtn act the same in onClick; only acceptBtn writes to the store.
     */
    private MaterialButton cancelBtn;
    private MaterialButton acceptBtn;
    private ImageButton closeBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // PreferenceStore.getInstance() is used by fillOptions() and onClick(), so init must run before
        // either. The application context is passed so the store does not hold this activity.
        PreferenceStore.init(getApplicationContext());
        initView();
        fillOptions();
    }

    /**
     * initView() has already attached the chip listeners, so every setChecked() here fires them. A
     * chip restored as unchecked also unchecks allOptionChip. Each group's "all" chip is restored
     * first, so its clearCheck() or check-all runs before the single chips get their stored values.
     */
    private void fillOptions() {
        // Every default is true, so with nothing stored yet every chip starts checked.
        allOptionChip.setChecked(PreferenceStore.getInstance().getBoolean("all_options", true));
        // Example: with all_options true and battery false, restoring battery turns allOptionChip
        // off, its listener calls optionsGroup.clearCheck(), and the chips from weather on are
        // then set from their own keys.
        batteryChip.setChecked(PreferenceStore.getInstance().getBoolean("battery", true));
        weatherChip.setChecked(PreferenceStore.getInstance().getBoolean("weather", true));
        caloriesChip.setChecked(PreferenceStore.getInstance().getBoolean("calories", true));
        pulseChip.setChecked(PreferenceStore.getInstance().getBoolean("pulse", true));
        stepsChip.setChecked(PreferenceStore.getInstance().getBoolean("steps", true));
        distanceChip.setChecked(PreferenceStore.getInstance().getBoolean("distance", true));
        dayOfWeekChip.setChecked(PreferenceStore.getInstance().getBoolean("day_of_week", true));
        dateChip.setChecked(PreferenceStore.getInstance().getBoolean("date", true));
        secondsChip.setChecked(PreferenceStore.getInstance().getBoolean("seconds", true));

        // The background "all" chip uses the key all_bg_other, separate from bg_other used for
        // otherChip; these keys must match the ones written in onClick.
        allBgChip.setChecked(PreferenceStore.getInstance().getBoolean("all_bg_other", true));
        blackChip.setChecked(PreferenceStore.getInstance().getBoolean("bg_black", true));
        whiteChip.setChecked(PreferenceStore.getInstance().getBoolean("bg_white", true));
        otherChip.setChecked(PreferenceStore.getInstance().getBoolean("bg_other", true));

        // Type and format chips have no listener of their own, so restoring them never changes
        // their "all" chip.
        allTypeChip.setChecked(PreferenceStore.getInstance().getBoolean("all_type", true));
        digitalChip.setChecked(PreferenceStore.getInstance().getBoolean("digital", true));
        analogChip.setChecked(PreferenceStore.getInstance().getBoolean("analog", true));

        allFormatChip.setChecked(PreferenceStore.getInstance().getBoolean("all_hour", true));
        hour12hChip.setChecked(PreferenceStore.getInstance().getBoolean("hour_12", true));
        hour24hChip.setChecked(PreferenceStore.getInstance().getBoolean("hour_24", true));

    }


    private void initView() {
        // Every id must exist in activity_search; a missing one leaves its field null, and the
        // listener setup below or fillOptions then throws NullPointerException.
        optionsGroup = findViewById(R.id.optionsGroup);
        batteryChip = findViewById(R.id.batteryChip);
        weatherChip = findViewById(R.id.weatherChip);
        caloriesChip = findViewById(R.id.coloriesChip);
        pulseChip = findViewById(R.id.pulseChip);
        stepsChip = findViewById(R.id.stepsChip);
        distanceChip = findViewById(R.id.distanceChip);
        dayOfWeekChip = findViewById(R.id.dayOfWeekChip);
        dateChip = findViewById(R.id.dateChip);
        secondsChip = findViewById(R.id.secondsChip);
        allOptionChip = findViewById(R.id.allOptionChip);

        bgGroup = findViewById(R.id.bgGroup);
        blackChip = findViewById(R.id.blackChip);
        whiteChip = findViewById(R.id.whiteChip);
        otherChip = findViewById(R.id.otherChip);
        allBgChip = findViewById(R.id.allBgChip);

        typeGroup = findViewById(R.id.typeGroup);
        digitalChip = findViewById(R.id.digitalChip);
        analogChip = findViewById(R.id.analogChip);
        allTypeChip = findViewById(R.id.allTypeChip);

        formateGroup = findViewById(R.id.formateGroup);
        hour12hChip = findViewById(R.id.hour12hChip);
        hour24hChip = findViewById(R.id.hour24hChip);
        allFormatChip = findViewById(R.id.allFormatChip);

        cancelBtn = findViewById(R.id.cancelBtn);
        acceptBtn = findViewById(R.id.acceptBtn);

        closeBtn = findViewById(R.id.closeBtn);

        // All three buttons share this activity as their listener; onClick tells them apart by
        // view id.
        cancelBtn.setOnClickListener(this);
        acceptBtn.setOnClickListener(this);

        closeBtn.setOnClickListener(this);

        allOptionChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked(true) on a chip that is already checked fires no listener, and
                // checkListener ignores true, so this branch never loops back into allOptionChip.
                if(isChecked){
                    batteryChip.setChecked(true);
                    weatherChip.setChecked(true);
                    caloriesChip.setChecked(true);
                    pulseChip.setChecked(true);
                    stepsChip.setChecked(true);
                    distanceChip.setChecked(true);
                    dayOfWeekChip.setChecked(true);
                    dateChip.setChecked(true);
                    secondsChip.setChecked(true);
                }else {
                    // clearCheck unchecks the group's chips; each one that was checked fires
                    // checkListener, whose setChecked(false) on the already unchecked
                    // allOptionChip changes nothing.
                    optionsGroup.clearCheck();
                }
            }
        });

        // Background chips have no listener of their own, so unchecking one by hand leaves
        // allBgChip checked; only this chip drives its group.
        allBgChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    blackChip.setChecked(true);
                    whiteChip.setChecked(true);
                    otherChip.setChecked(true);
                }else {
                    bgGroup.clearCheck();
                }
            }
        });

        allTypeChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    digitalChip.setChecked(true);
                    analogChip.setChecked(true);
                }else {
                    typeGroup.clearCheck();
                }
            }
        });

        allFormatChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    hour12hChip.setChecked(true);
                    hour24hChip.setChecked(true);
                }else {
                    formateGroup.clearCheck();
                }
            }
        });

        // Shared by the nine option chips and acts only when a chip becomes unchecked. Example:
        // unchecking pulseChip while allOptionChip is on sets allOptionChip off, whose listener
        // then runs optionsGroup.clearCheck().
        CompoundButton.OnCheckedChangeListener checkListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(!isChecked){
                            allOptionChip.setChecked(false);
                        }
                    }
                };

        batteryChip.setOnCheckedChangeListener(checkListener);
        batteryChip.setOnCheckedChangeListener(checkListener);
        weatherChip.setOnCheckedChangeListener(checkListener);
        caloriesChip.setOnCheckedChangeListener(checkListener);
        pulseChip.setOnCheckedChangeListener(checkListener);
        stepsChip.setOnCheckedChangeListener(checkListener);
        distanceChip.setOnCheckedChangeListener(checkListener);
        dayOfWeekChip.setOnCheckedChangeListener(checkListener);
        dateChip.setOnCheckedChangeListener(checkListener);
        secondsChip.setOnCheckedChangeListener(checkListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // cancelBtn falls through to closeBtn's exit; neither saves, so chip changes made on
            // this screen are dropped.
            case R.id.cancelBtn:
            case R.id.closeBtn:
                finish();
                // Called right after finish(), this sets the closing transition: no_animation for
                // the screen shown again and exit for this one.
                overridePendingTransition(R.anim.no_animation, R.anim.exit);
                break;
            case R.id.acceptBtn:
                // Each key matches the one fillOptions reads, so the next onCreate shows these
                // states; the "all" chip states are stored as well.
                PreferenceStore.getInstance().saveBoolean("battery", batteryChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("weather", weatherChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("calories", caloriesChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("pulse", pulseChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("steps", stepsChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("distance", distanceChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("day_of_week", dayOfWeekChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("date", dateChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("seconds", secondsChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("all_options", allOptionChip.isChecked());

                PreferenceStore.getInstance().saveBoolean("bg_black", blackChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("bg_white", whiteChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("bg_other", otherChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("all_bg_other", allBgChip.isChecked());

                PreferenceStore.getInstance().saveBoolean("digital", digitalChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("analog", analogChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("all_type", allTypeChip.isChecked());

                PreferenceStore.getInstance().saveBoolean("hour_12", hour12hChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("hour_24", hour24hChip.isChecked());
                PreferenceStore.getInstance().saveBoolean("all_hour", allFormatChip.isChecked());

                // update_list is set to true on every accept, even when no chip changed.
                PreferenceStore.getInstance().saveBoolean("update_list", true);
                finish();
                overridePendingTransition(R.anim.no_animation, R.anim.exit);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same exit animation as cancel and close.
        overridePendingTransition(R.anim.no_animation, R.anim.exit);
    }
}
