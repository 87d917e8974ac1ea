/*
 * Builds an about and feedback screen with an about-page library. The page lists a version line,
 * links to a messaging channel, email, the Play Store entry and two web pages, each opened through
 * its own intent. The generated page view replaces the layout set at the start, and its
 * description text is centred.
 */
package dev.galrolor.miband_watchface;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class FeedbackActivity extends AppCompatActivity {

    private View aboutPage;
    private Element versionElement;
    private Element emailElement;
    private Element telegramElement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android 10 this activity is forced into light mode; from Android 10 on the night
        // mode is left unchanged.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            getDelegate().setLocalNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
            );
        }

        setContentView(R.layout.activity_feedback);

        versionElement = new Element();
        String versionName = "3.2.2";
        versionElement.setTitle(getString(R.string.version_label) + " " + versionName);

        emailElement = new Element();
        emailElement.setTitle(getString(R.string.about_contact_us));
        emailElement.setIconDrawable(R.drawable.about_icon_email);
        emailElement.setIconTint(R.color.about_item_icon_color);

        // ACTION_SENDTO with a bare mailto: URI limits handling to email apps; the recipient goes
        // in EXTRA_EMAIL.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@watchface.example"});
        // The body starts with blank lines for the user's message, then a do-not-delete note and
        // the app and Android versions, so that information comes with each message sent from
        // here.
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                "\n\n\n" +
                        "\n" +
                        getString(R.string.do_not_delete) +
                        "\n" +
                        "MiBand4 v" + "3.2.2" +
                        "\n" +
                        "Android " + Build.VERSION.RELEASE);
        emailElement.setIntent(emailIntent);

        telegramElement = new Element();
        telegramElement.setTitle("Telegram");
        telegramElement.setIconDrawable(R.drawable.ic_icons8_telegram_app);
        telegramElement.setIconTint(R.color.about_item_icon_color);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel/"));
        telegramElement.setIntent(intent);

        AboutPage aboutPageObject = new AboutPage(this);
        // Items appear in the order they are added: version, channel, email, store, then the two
        // web links.
        aboutPageObject
                .setDescription(getString(R.string.about_text));
        aboutPageObject.addItem(versionElement);
        aboutPageObject.addItem(telegramElement);
        aboutPageObject.addItem(emailElement);

        // Google Play store
        Element store = new Element();
        store.setTitle(getString(R.string.about_play_store));
        store.setIconDrawable(R.drawable.about_icon_google_play);
        store.setIconTint(R.color.about_play_store_color);
        Uri uriMarket = Uri.parse("market://details?id=" + "dev.example.miband_watchface");
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uriMarket);
        store.setIntent(storeIntent);
        aboutPageObject.addItem(store);
        aboutPageObject.addWebsite("https://watchface.example/", getString(R.string.about_website));
        aboutPageObject.addWebsite("https://watchface.example/miband4-pp", getString(R.string.privacypolicy));

        aboutPage = aboutPageObject.create();
        // The description is looked up by id inside the generated page, so this relies on the
        // library's layout containing R.id.description.
        TextView description = (TextView) aboutPage.findViewById(R.id.description);
        description.setGravity(Gravity.CENTER);

        // Replaces the layout set earlier with the generated page, so only the about page is
        // shown.
        setContentView(aboutPage);
    }
}
