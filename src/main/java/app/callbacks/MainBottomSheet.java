/*
 * Shows a bottom-sheet menu whose navigation items open other screens or external links, or build
 * dialogs from h.h.a.a instances. Each dialog builder walks the instance's view array, matches
 * views by id, wires their listeners, and calls d() last. The language dialog shares the fields
 * checks, selectedChecks and selectedLanguages with onClick and drawResults. openLanguageDialog
 * must therefore run before any checkbox click reaches onClick. Choices are kept in
 * PreferenceStore under string keys such as SELECT_APPLICATION, online_method, NIGHT_MODE and
 * selected_language_LIST, and read back when a dialog opens.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import dev.galrolor.miband_watchface.AuthorActivity;
import dev.galrolor.miband_watchface.FavoriteActivity;
import dev.galrolor.miband_watchface.FeedbackActivity;
import dev.galrolor.miband_watchface.ImportFavActivity;
import dev.galrolor.miband_watchface.MainActivity;
import dev.galrolor.miband_watchface.R;
import dev.galrolor.miband_watchface.UserAddActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
  private View view;
  private Activity activity;
  private NavigationView navigationView;
  private Context context;
  /**
   * Set by any user change in the theme radio group and never reset here, so once true, every
   * later apply on this instance recreates the activity.
   */
  private boolean themeFlag = false;
  /**
   * Only touched here by the language dialog's accept button, which clears it.
   */
  private List<WatchFaceItem> watchFacesAll = new ArrayList<>();
  private CheckBox allLanguageRadioBtn, englishRadioBtn, deutschRadioBtn, frenchRadioBtn,
      italianRadioBtn, spanishRadioBtn, ukraineRadioBtn, russianRadioBtn, polishRadioBtn,
      portugueseRadioBtn;
  private RadioButton amazfitRadioBtn, miFitRadioBtn, onlineRadioBtn, localRadioBtn, lightRadioBtn,
      darkRadioBtn;
  /**
   * Every language checkbox found in the dialog, in the order its views were visited; drawResults
   * builds the saved list in this order.
   */
  private ArrayList<CheckBox> checks;
  /**
   * Currently selected checkboxes in click order: either the all-languages box alone or at most
   * two languages; index 0 is evicted first.
   */
  private ArrayList<CheckBox> selectedChecks;
  /**
   * Language tags behind selected_language_LIST, loaded when the dialog opens and rebuilt and
   * saved by drawResults on each accepted click.
   */
  private ArrayList<String> selectedLanguages;

  /**
   * The activity is later cast to MainActivity by the pay button, and the context is used for the
   * clear dialog's toasts, so both must stay valid while dialogs are open.
   */
  public MainBottomSheet(Activity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with attachToRoot false, since onCreateView must return a view the fragment
    // attaches itself.
    view = inflater.inflate(R.layout.fragment_bottomsheet, container, false);
    navigationView = view.findViewById(R.id.navigation_view);
    // Once the purchase flag is stored, the ads-off item is hidden, so the ads-off dialog cannot
    // be reached from this menu.
    if (PreferenceStore.getInstance().getBoolean("PAY_STATUS", false))
      navigationView.getMenu().findItem(R.id.nav_ads_off).setVisible(false);
    navigationView.setNavigationItemSelectedListener(
        new NavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem item) {
            // Cases ending in break fall through to the shared dismiss after the switch. Cases
            // returning true handle dismissal themselves, so a failed link keeps the sheet open
            // and shows a toast instead.
            switch (item.getItemId()) {
              case R.id.nav_feedback:
                MainBottomSheet.this.startActivity(
                    new Intent(MainBottomSheet.this.getContext(), FeedbackActivity.class));
                break;
              case R.id.nav_ads_off:
                MainBottomSheet.this.openAdsOffDialog();
                break;
              case R.id.nav_favorite:
                MainBottomSheet.this.startActivity(
                    new Intent(MainBottomSheet.this.getContext(), FavoriteActivity.class));
                break;
              case R.id.addWatchFace:
                MainBottomSheet.this.startActivity(
                    new Intent(MainBottomSheet.this.getContext(), UserAddActivity.class));
                break;
              case R.id.clearLocalWF:
                MainBottomSheet.this.openClearDialog();
                break;
              // Starts a fresh MainActivity and finishes the current host activity, which restarts
              // the main screen.
              case R.id.nav_all:
                MainBottomSheet.this.startActivity(
                    new Intent(MainBottomSheet.this.getContext(), MainActivity.class));
                MainBottomSheet.this.getActivity().finish();
                break;
              case R.id.tutorialMiFit:
                String tutorialLink;
                // The link depends on SELECT_APPLICATION, defaulting to MI_FIT. Any exception from
                // reading the string, parsing it or starting the viewer lands in the catch, and
                // the sheet stays open.
                try {
                  if (PreferenceStore.getInstance()
                      .getString("SELECT_APPLICATION", "MI_FIT")
                      .equals("MI_FIT")) {
                    tutorialLink = MainBottomSheet.this.getString(R.string.tutorial_link);
                    Intent Intent1 =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(tutorialLink));
                    MainBottomSheet.this.startActivity(Intent1);
                  } else {
                    tutorialLink = MainBottomSheet.this.getString(R.string.tutorial_link_amazfit);
                    Intent Intent2 =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(tutorialLink));
                    MainBottomSheet.this.startActivity(Intent2);
                  }
                  MainBottomSheet.this.dismiss();
                } catch (Exception e) {
                  Toast.makeText(
                          MainBottomSheet.this.getContext(),
                          R.string.cant_open_link,
                          Toast.LENGTH_SHORT)
                      .show();
                }
                return true;
              // Closes the sheet and does nothing else.
              case R.id.nav_snow_off:
                MainBottomSheet.this.dismiss();
                return true;
              case R.id.wfLanguage:
                MainBottomSheet.this.openLanguageDialog();
                break;
              case R.id.downgradeMiFit:
                try {
                  String mifit_link = MainBottomSheet.this.getString(R.string.mifit_link);
                  Intent DowngradeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mifit_link));
                  MainBottomSheet.this.startActivity(DowngradeIntent);
                  MainBottomSheet.this.dismiss();
                } catch (Exception e) {
                  Toast.makeText(
                          MainBottomSheet.this.getContext(),
                          R.string.cant_open_link,
                          Toast.LENGTH_SHORT)
                      .show();
                }
                return true;
              case R.id.nav_miband6:
                // Tries the market: URI first; if no app handles it, ActivityNotFoundException
                // falls back to the https store page, which is started without a further catch.
                try {
                  Intent Intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dev.example.miband6_watchface"));
                  startActivity(Intent1);
                } catch (ActivityNotFoundException e) {
                  startActivity(new Intent(Intent.ACTION_VIEW,
                          Uri.parse("https://play.google.com/store/apps/details?id=dev.example.miband6_watchface")));
                }
                break;
              case R.id.importFav:
                MainBottomSheet.this.startActivity(
                    new Intent(MainBottomSheet.this.getContext(), ImportFavActivity.class));

                break;
              case R.id.nav_android11:
                MainBottomSheet.this.open111Dialog();
                break;
              case R.id.author_search:
                MainBottomSheet.this.startActivity(
                    new Intent(MainBottomSheet.this.getContext(), AuthorActivity.class));
                break;
              case R.id.selectApp:
                MainBottomSheet.this.openSettingDialog();
                break;
              case R.id.videoTutorial:
                String Url;
                // The sheet is dismissed only after the viewer has started; any exception shows
                // the cant_open_link toast instead.
                try {
                  if (PreferenceStore.getInstance()
                      .getString("SELECT_APPLICATION", "MI_FIT")
                      .equals("MI_FIT")) {
                    Url =
                        MainBottomSheet.this.getString(R.string.tutorial_video_link);
                    Intent TutorialVideo =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                    MainBottomSheet.this.startActivity(TutorialVideo);
                  } else {
                    Url =
                        MainBottomSheet.this.getString(R.string.tutorial_video_link);
                    Intent TutorialMiFitVideo =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                    MainBottomSheet.this.startActivity(TutorialMiFitVideo);
                  }
                  MainBottomSheet.this.dismiss();
                } catch (Exception e) {
                  Toast.makeText(
                          MainBottomSheet.this.getContext(),
                          R.string.cant_open_link,
                          Toast.LENGTH_SHORT)
                      .show();
                }
                return true;
              // Unknown items are consumed without dismissing the sheet.
              default:
                return true;
            }
            // Shared exit for every case that breaks out of the switch.
            MainBottomSheet.this.dismiss();
            return true;
          }
        });
    return view;
  }

  /**
   * findViewById on a view returns that view itself when the id matches, so each cast below picks
   * up the same object the switch matched.
   */
  private void openAdsOffDialog() {
    h.h.a.a adsOffDialog = new h.h.a.a(this.getContext(), 1);
    adsOffDialog.c(R.layout.ads_off_dialog);
    adsOffDialog.g = true;
    View[] dialogViews = adsOffDialog.f_4;

    for (View normalView : dialogViews) {
      switch (normalView.getId()) {
        case R.id.priceLabel:
          TextView priceLabel = (TextView) normalView.findViewById(R.id.priceLabel);
          // Example: with no PAY_MONEY stored, the label reads "$1" directly followed by the
          // turn_off_ads_mes text, with no separator added.
          String price =
              PreferenceStore.getInstance().getString("PAY_MONEY", "$1")
                  + this.getString(R.string.turn_off_ads_mes);
          priceLabel.setText(price);
          break;

        case R.id.cancelSub:
          Button canceSub = (Button) normalView.findViewById(R.id.cancelSub);
          canceSub.setOnClickListener((v) -> adsOffDialog.a() );
          break;

        case R.id.textView13:
          TextView descrMes = (TextView) normalView.findViewById(R.id.textView13);
          // Unpaid users see turn_off_ads_text, paid users turn_off_ads_text3.
          String resStr =
              !PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)
                  ? this.getString(R.string.turn_off_ads_text)
                  : this.getString(R.string.turn_off_ads_text3);
          descrMes.setText(resStr);
          break;

        case R.id.doPay:
          Button doPay = (Button) normalView.findViewById(R.id.doPay);

          // Already-paid users get a disabled pay button; its listener is still attached.
          if (PreferenceStore.getInstance().getBoolean("PAY_STATUS", false))
            doPay.setEnabled(false);
          // Calls a() on the dialog, then casts the stored activity to MainActivity to start
          // billing; any other host type throws ClassCastException at this point.
          doPay.setOnClickListener(
              (v) -> {
                adsOffDialog.a();
                ((MainActivity) MainBottomSheet.this.activity).launchBilling();
              });
          break;
      }
    }
    adsOffDialog.d();
  }

  /**
   * Builds a dialog from activity_android11 whose only wired control is a button that calls a() on
   * it.
   */
  private void open111Dialog() {
    h.h.a.a a11Dialog = new h.h.a.a(this.getContext(), 1);
    a11Dialog.c(R.layout.activity_android11);
    a11Dialog.g = true;
    View[] dialogViews = a11Dialog.f_4;

    for (View dialog11 : dialogViews) {
      switch (dialog11.getId()) {
        case R.id.android11button:
          Button okbutton11 = dialog11.findViewById(R.id.android11button);
          okbutton11.setOnClickListener((v) -> a11Dialog.a());
          break;
      }
    }
    a11Dialog.d();
  }

  /**
   * Builds a confirm dialog whose apply button deletes the local watch-face folder of the app
   * chosen in SELECT_APPLICATION.
   */
  private void openClearDialog() {
    h.h.a.a clearDialog = new h.h.a.a(this.getContext(), 1);
    clearDialog.c(R.layout.clear_dialog);
    clearDialog.g = true;
    View[] isMiFit = clearDialog.f_4;

    for (View dialogIsMiFit : isMiFit) {
      switch (dialogIsMiFit.getId()) {
        case R.id.applySettings:
          Button button = (Button) dialogIsMiFit.findViewById(R.id.applySettings);
          button.setOnClickListener(
              (v) -> {
                try {
                  boolean isMiFit1 =
                      PreferenceStore.getInstance()
                          .getString("SELECT_APPLICATION", "MI_FIT")
                          .equals("MI_FIT");

                  // Any SELECT_APPLICATION value other than MI_FIT picks the second path under
                  // external storage.
                  File f;
                  if (isMiFit1) {
                    f =
                        new File(
                            Environment.getExternalStorageDirectory()
                                + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local");
                  } else {
                    f =
                        new File(
                            Environment.getExternalStorageDirectory()
                                + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/");
                  }

                  // Commons IO deletes the folder recursively and returns quietly if it does not
                  // exist; an IOException from an entry it cannot remove goes to the catch.
                  org.apache.commons.io.FileUtils.deleteDirectory(f);
                } catch (Exception e) {
                  e.printStackTrace();
                  Toast.makeText(
                          MainBottomSheet.this.context,
                          MainBottomSheet.this.context.getString(R.string.something_wrong),
                          Toast.LENGTH_SHORT)
                      .show();
                  return;
                }
                // Reached only when the folder was deleted; after a failure the dialog stays open.
                clearDialog.a();
                Toast.makeText(
                        MainBottomSheet.this.context,
                        MainBottomSheet.this.context.getString(R.string.clean_toast_text),
                        Toast.LENGTH_SHORT)
                    .show();
              });
          break;
      }
    }
    clearDialog.d();
  }

  /**
   * Pre-checks boxes from the saved list and registers this fragment as each box's click listener;
   * onClick and drawResults depend on the fields set here.
   */
  private void openLanguageDialog() {
    selectedLanguages =
        PreferenceStore.getInstance().getObject("selected_language_LIST", ArrayList.class);
    // A missing or empty saved list is seeded with the single-language preference, default
    // none_language, and saved at once so later reads find it.
    if (selectedLanguages == null || selectedLanguages.isEmpty()) {
      selectedLanguages = new ArrayList<>();
      selectedLanguages.add(PreferenceStore.getInstance().getString("selected_language", "none_language"));
      PreferenceStore.getInstance().saveObject("selected_language_LIST", selectedLanguages);
    }
    h.h.a.a languageDialog = new h.h.a.a(this.getContext(), 1);
    languageDialog.c(R.layout.language_dialog);
    languageDialog.g = true;
    // New lists on each opening, so checkboxes from an earlier dialog are never kept.
    checks = new ArrayList<>();
    selectedChecks = new ArrayList<>();
    Button acceptLanguaggeBtn;
    for (View dialogView : languageDialog.f_4) {
      switch (dialogView.getId()) {
        case R.id.allLanguageRadioBtn:
          allLanguageRadioBtn = dialogView.findViewById(R.id.allLanguageRadioBtn);
          // The tag is the key drawResults stores; the all-languages box uses none_language.
          allLanguageRadioBtn.setTag("none_language");
          if (selectedLanguages.contains("none_language")) {
            allLanguageRadioBtn.setChecked(true);
            selectedChecks.add(allLanguageRadioBtn);
          }
          // Added to checks whether or not it starts checked, so drawResults can uncheck it later.
          checks.add(allLanguageRadioBtn);
          allLanguageRadioBtn.setOnClickListener(this);
          break;

        case R.id.englishRadioBtn:
          englishRadioBtn = dialogView.findViewById(R.id.englishRadioBtn);
          englishRadioBtn.setTag("english");
          if (selectedLanguages.contains("english")) {
            englishRadioBtn.setChecked(true);
            selectedChecks.add(englishRadioBtn);
          }
          checks.add(englishRadioBtn);
          englishRadioBtn.setOnClickListener(this);
          break;

        case R.id.deutschRadioBtn:
          deutschRadioBtn = dialogView.findViewById(R.id.deutschRadioBtn);
          deutschRadioBtn.setTag("deutsch");
          if (selectedLanguages.contains("deutsch")) {
            deutschRadioBtn.setChecked(true);
            selectedChecks.add(deutschRadioBtn);
          }
          checks.add(deutschRadioBtn);
          deutschRadioBtn.setOnClickListener(this);
          break;

        case R.id.frenchRadioBtn:
          frenchRadioBtn = dialogView.findViewById(R.id.frenchRadioBtn);
          frenchRadioBtn.setTag("french");
          if (selectedLanguages.contains("french")) {
            frenchRadioBtn.setChecked(true);
            selectedChecks.add(frenchRadioBtn);
          }
          checks.add(frenchRadioBtn);
          frenchRadioBtn.setOnClickListener(this);
          break;

        case R.id.italianRadioBtn:
          italianRadioBtn = dialogView.findViewById(R.id.italianRadioBtn);
          italianRadioBtn.setTag("italian");
          if (selectedLanguages.contains("italian")) {
            italianRadioBtn.setChecked(true);
            selectedChecks.add(italianRadioBtn);
          }
          checks.add(italianRadioBtn);
          italianRadioBtn.setOnClickListener(this);
          break;

        case R.id.spanishRadioBtn:
          spanishRadioBtn = dialogView.findViewById(R.id.spanishRadioBtn);
          spanishRadioBtn.setTag("spanish");
          if (selectedLanguages.contains("spanish")) {
            spanishRadioBtn.setChecked(true);
            selectedChecks.add(spanishRadioBtn);
          }
          checks.add(spanishRadioBtn);
          spanishRadioBtn.setOnClickListener(this);
          break;

        case R.id.portugueseRadioBtn:
          portugueseRadioBtn = dialogView.findViewById(R.id.portugueseRadioBtn);
          portugueseRadioBtn.setTag("portuguese");
          if (selectedLanguages.contains("portuguese")) {
            portugueseRadioBtn.setChecked(true);
            selectedChecks.add(portugueseRadioBtn);
          }
          checks.add(portugueseRadioBtn);
          portugueseRadioBtn.setOnClickListener(this);
          break;

        case R.id.russianRadioBtn:
          russianRadioBtn = dialogView.findViewById(R.id.russianRadioBtn);
          russianRadioBtn.setTag("russian");
          if (selectedLanguages.contains("russian")) {
            russianRadioBtn.setChecked(true);
            selectedChecks.add(russianRadioBtn);
          }
          checks.add(russianRadioBtn);
          russianRadioBtn.setOnClickListener(this);
          break;

        case R.id.ukraineRadioBtn:
          ukraineRadioBtn = dialogView.findViewById(R.id.ukraineRadioBtn);
          ukraineRadioBtn.setTag("ukraine");
          if (selectedLanguages.contains("ukraine")) {
            ukraineRadioBtn.setChecked(true);
            selectedChecks.add(ukraineRadioBtn);
          }
          checks.add(ukraineRadioBtn);
          ukraineRadioBtn.setOnClickListener(this);
          break;

        case R.id.polishRadioBtn:
          polishRadioBtn = dialogView.findViewById(R.id.polishRadioBtn);
          polishRadioBtn.setTag("polish");
          if (selectedLanguages.contains("polish")) {
            polishRadioBtn.setChecked(true);
            selectedChecks.add(polishRadioBtn);
          }
          checks.add(polishRadioBtn);
          polishRadioBtn.setOnClickListener((MainBottomSheet.this));
          break;

        case R.id.acceptLanguageBtn:
          acceptLanguaggeBtn = dialogView.findViewById(R.id.acceptLanguageBtn);

          // The selection is already saved by drawResults on each click, so accepting only calls
          // a(), recreates the host activity to apply it, and clears watchFacesAll.
          acceptLanguaggeBtn.setOnClickListener(
              (v) -> {
                languageDialog.a();
                MainBottomSheet.this.activity.recreate();
                MainBottomSheet.this.watchFacesAll.clear();

                if (MainBottomSheet.this.selectedLanguages.isEmpty())
                  MainBottomSheet.this.selectedLanguages.add("none_language");
              });
          break;
      }
    }

    languageDialog.d();
  }

  /**
   * CompoundButton has already toggled the clicked box before this listener runs, so the code
   * re-checks boxes wherever its rules override that toggle.
   */
  @Override
  public void onClick(View view) {
    CheckBox checkBox = (CheckBox) view;
    if (checkBox.getId() == R.id.allLanguageRadioBtn) {
      // Choosing all languages drops every other selection; setChecked re-checks the box even when
      // the click had just unchecked it.
      selectedChecks.clear();
      selectedChecks.add(checkBox);
      allLanguageRadioBtn.setChecked(true);
    } else {
      // Picking any specific language replaces the all-languages choice.
      if (selectedChecks.contains(allLanguageRadioBtn)) {
        selectedChecks.remove(allLanguageRadioBtn);
        allLanguageRadioBtn.setChecked(false);
      }
      // A selected box is removed; below two selections the box is added; at two, the oldest is
      // evicted. Example: [english, french] plus a click on deutsch gives [french, deutsch], and
      // drawResults then unchecks english.
      if (selectedChecks.contains(checkBox)) selectedChecks.remove(checkBox);
      else if (selectedChecks.size() < 2) {
        if (!selectedChecks.contains(checkBox)) selectedChecks.add(checkBox);

      } else {
        selectedChecks.remove(0);
        selectedChecks.add(checkBox);
      }
      // Clicking the only selected box would leave nothing chosen, so it is re-added and
      // re-checked, and nothing is saved.
      if (selectedChecks.isEmpty()) {
        Log.d("TAG", "isEmpty: " + selectedChecks.size());
        selectedChecks.add(checkBox);
        checkBox.setChecked(true);
        return;
      } else {
        Log.d("TAG", "onClick: " + selectedChecks.size());
      }
    }
    drawResults();
  }

  /**
   * Rebuilds selectedLanguages in the order of checks rather than click order, unchecks every
   * unselected box and saves the list. Example: clicks on french then english save english before
   * french if english was visited first.
   */
  public void drawResults() {
    Log.d("TAG", "drawResults: " + selectedChecks.size());
    selectedLanguages.clear();
    for (CheckBox checkBox : checks) {
      if (selectedChecks.contains(checkBox)) {
        selectedLanguages.add((String) checkBox.getTag());
      } else {
        checkBox.setChecked(false);
      }
    }
    PreferenceStore.getInstance().saveObject("selected_language_LIST", selectedLanguages);
    Log.d("TAG", "selectedLanguages: " + selectedLanguages.toString());
  }

  /**
   * The six radio button fields set here are dereferenced by the apply button, so the layout must
   * contain all of them.
   */
  private void openSettingDialog() {
    h.h.a.a settingDialog = new h.h.a.a(this.getContext(), 1);
    settingDialog.c(R.layout.setting_dialog);
    settingDialog.g = true;
    View[] dialogViews = settingDialog.f_4;
    for (View dialogView : dialogViews) {
      switch (dialogView.getId()) {
        case R.id.AmazfitRadioBtn:
          amazfitRadioBtn = dialogView.findViewById(R.id.AmazfitRadioBtn);
          break;

        case R.id.MiFitRadioBtn:
          miFitRadioBtn = dialogView.findViewById(R.id.MiFitRadioBtn);
          break;

        case R.id.onlineRadioBtn:
          onlineRadioBtn = dialogView.findViewById(R.id.onlineRadioBtn);
          break;

        case R.id.localRadioBtn:
          localRadioBtn = dialogView.findViewById(R.id.localRadioBtn);
          break;

        case R.id.lightRadioBtn:
          lightRadioBtn = dialogView.findViewById(R.id.lightRadioBtn);
          break;

        case R.id.darkRadioBtn:
          darkRadioBtn = dialogView.findViewById(R.id.darkRadioBtn);
          break;

        case R.id.textView19:
          TextView newVers = dialogView.findViewById(R.id.textView19);
          newVers.setVisibility(View.GONE);
          break;

        case R.id.settingRadioGroup:
          RadioGroup settingRadioGroup = dialogView.findViewById(R.id.settingRadioGroup);

          // Preselects from the saved app choice; MI_FIT is the default when nothing is stored.
          if (PreferenceStore.getInstance()
              .getString("SELECT_APPLICATION", "MI_FIT")
              .equals("MI_FIT"))
            settingRadioGroup.check(R.id.MiFitRadioBtn);
          else settingRadioGroup.check(R.id.AmazfitRadioBtn);
          break;

        case R.id.settingRadioGroup1:
          RadioGroup settingRadioGroup1 = dialogView.findViewById(R.id.settingRadioGroup1);

          if (PreferenceStore.getInstance().getBoolean("online_method", false))
            settingRadioGroup1.check(R.id.onlineRadioBtn);
          else settingRadioGroup1.check(R.id.localRadioBtn);
          // From API 30 (Android 11) on, the online/local group is hidden, but its preselected
          // button still decides what apply saves.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            settingRadioGroup1.setVisibility(View.GONE);
          break;

        case R.id.themeRadioGroup:
          RadioGroup themeRadioGroup = dialogView.findViewById(R.id.themeRadioGroup);

          if (PreferenceStore.getInstance().getBoolean("NIGHT_MODE", false))
            themeRadioGroup.check(R.id.darkRadioBtn);
          else themeRadioGroup.check(R.id.lightRadioBtn);
          // Attached after the initial check call, so only a user change sets themeFlag.
          themeRadioGroup.setOnCheckedChangeListener(
              (group, checkedId) -> MainBottomSheet.this.themeFlag = true);
          break;

        case R.id.applySettings:
          Button applySettings = dialogView.findViewById(R.id.applySettings);
          applySettings.setOnClickListener(
              (v) -> {
                // If neither app button is checked, the stored value stays as it was; the same
                // holds for the method pair below.
                if (MainBottomSheet.this.miFitRadioBtn.isChecked())
                  PreferenceStore.getInstance().saveString("SELECT_APPLICATION", "MI_FIT");
                else if (MainBottomSheet.this.amazfitRadioBtn.isChecked())
                  PreferenceStore.getInstance().saveString("SELECT_APPLICATION", "AMAZFIT");
                if (MainBottomSheet.this.onlineRadioBtn.isChecked())
                  PreferenceStore.getInstance().saveBoolean("online_method", true);
                else if (MainBottomSheet.this.localRadioBtn.isChecked())
                  PreferenceStore.getInstance().saveBoolean("online_method", false);
                // Stored as true on every apply, whichever options were chosen.
                PreferenceStore.getInstance().saveBoolean("USER_SELECTED_METHOD", true);
                // AppCompatDelegate sets the default night mode for the whole app, and NIGHT_MODE
                // keeps it for the next preselection.
                if (MainBottomSheet.this.lightRadioBtn.isChecked()) {
                  PreferenceStore.getInstance().saveBoolean("NIGHT_MODE", false);
                  AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                if (MainBottomSheet.this.darkRadioBtn.isChecked()) {
                  PreferenceStore.getInstance().saveBoolean("NIGHT_MODE", true);
                  AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                settingDialog.a();
                // Only a theme change recreates the activity so the new mode is shown; app or
                // method changes alone do not.
                if (MainBottomSheet.this.themeFlag) MainBottomSheet.this.activity.recreate();
              });
          break;
      }
    }
    settingDialog.d();
  }
}
