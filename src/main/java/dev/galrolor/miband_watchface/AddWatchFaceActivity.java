/*
 * Sets the add-watch-face layout as this screen's content when it is created; it has no other
 * behaviour.
 */
package dev.galrolor.miband_watchface;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AddWatchFaceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_watch_face);
    }
}
