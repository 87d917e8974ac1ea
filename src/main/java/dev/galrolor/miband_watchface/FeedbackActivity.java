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

import o.a.a.b;

/**
 * About and feedback screen listing the version, Telegram, contact email, store page, website and
 * privacy policy entries.
 */
public class FeedbackActivity extends AppCompatActivity {

    private View aboutPage;
    private o.a.a.c versionElement;
    private o.a.a.c emailElement;
    private o.a.a.c telegramElement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android 10, this screen is forced to light mode.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            getDelegate().A(
                    AppCompatDelegate.MODE_NIGHT_NO
            );
        }

        setContentView(R.layout.activity_feedback);

        versionElement = new o.a.a.c();
        // The same version text is written again in the email body below, so the two must be
        // changed together.
        String versionName = "3.2.2";
        versionElement.a = getString(R.string.version_label) + " " + versionName;

        emailElement = new o.a.a.c();
        emailElement.a = getString(R.string.about_contact_us);
        emailElement.b = R.drawable.about_icon_email;
        emailElement.c = R.color.about_item_icon_color;

        // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@watchface.example"});
        // The leading blank lines leave room for the user's message above a footer. The footer
        // holds the do_not_delete text, the app version and the Android release.
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                "\n\n\n" +
                        "\n" +
                        getString(R.string.do_not_delete) +
                        "\n" +
                        "MiBand4 v" + "3.2.2" +
                        "\n" +
                        "Android " + Build.VERSION.RELEASE);
        emailElement.d = emailIntent;

        telegramElement = new o.a.a.c();
        telegramElement.a = "Telegram";
        telegramElement.b = R.drawable.ic_icons8_telegram_app;
        telegramElement.c = R.color.about_item_icon_color;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel/"));
        telegramElement.d = intent;

        b aboutPageObject = new b(this);
        aboutPageObject
                .d = getString(R.string.about_text);
        aboutPageObject.a(versionElement);
        aboutPageObject.a(telegramElement);
        aboutPageObject.a(emailElement);

        // Google Play store
        o.a.a.c store = new o.a.a.c();
        store.a = getString(R.string.about_play_store);
        store.b = R.drawable.about_icon_google_play;
        store.c = R.color.about_play_store_color;
        Uri uriMarket = Uri.parse("market://details?id=" + "dev.example.miband_watchface");
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, uriMarket);
        store.d = storeIntent;
        aboutPageObject.a(store);
        aboutPageObject.b("https://watchface.example/", getString(R.string.about_website));
        aboutPageObject.b("https://watchface.example/miband4-pp", getString(R.string.privacypolicy));

        TextView description = (TextView) aboutPageObject.c.findViewById(R.id.description);
        ImageView image = (ImageView) aboutPageObject.c.findViewById(R.id.image);

        // The description is only replaced when the text is non-empty.
        if (!TextUtils.isEmpty(aboutPageObject.d)) {
            description.setText(aboutPageObject.d);
        }

        description.setGravity(Gravity.CENTER);
        aboutPage = aboutPageObject.c;

        // This replaces the activity_feedback layout set above with the view built from
        // aboutPageObject.
        setContentView(aboutPage);
    }
}
