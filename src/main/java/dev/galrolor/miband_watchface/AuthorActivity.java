/*
 * Shows a two-column grid of watch faces for one author, loaded from Firestore, and lets the user
 * switch authors. onCreate sets up the adapter, fills the name field from PreferenceStore and runs
 * loadWatchFaces. The search action saves the typed name before it reloads, because loadWatchFaces
 * reads the name back from the store and not from the field. A tapped face reaches
 * WatchFaceActivity through the store under WATCH_FACE, not through the intent.
 */
package dev.galrolor.miband_watchface;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import app.callbacks.PreferenceStore;
import app.callbacks.WatchFaceItem;
import app.callbacks.WatchFaceListAdapter;

import dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnClickItemListener;


import java.util.ArrayList;
import java.util.List;

/**
 * The author screen: the active faces whose author is the name stored under AUTHOR_NAME, ordered
 * by the field stored under AUTHOR_SORT_BY (newest first by default). Tapping a face opens it; the
 * search action on the name field stores the typed name and lists that author's faces instead.
 */
public class AuthorActivity extends AppCompatActivity {

    private WatchFaceListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);
        // init must run before any getInstance call below, and it replaces the shared instance
        // each time this screen is created.
        PreferenceStore.init(getApplicationContext());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WatchFaceListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(recyclerView, new OnClickItemListener<WatchFaceItem>() {
            @Override
            public void onClickItem(int position, WatchFaceItem data) {
                // In the adapter a null item only stands for a progress row, which has no face to
                // open.
                if (data != null) {
                    PreferenceStore.getInstance().saveObject(Constants.WATCH_FACE, data);
                    startActivity(new Intent(AuthorActivity.this, WatchFaceActivity.class));
                }
            }

            @Override
            public void onLongClickItem(int position, WatchFaceItem data) {
            }
        });

        EditText authorName = findViewById(R.id.authorName);
        // With the empty default, a first visit queries for an author equal to the empty string.
        authorName.setText(PreferenceStore.getInstance().getString(Constants.AUTHOR_NAME, ""));
        authorName.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false, so the field keeps its default handling of them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            PreferenceStore.getInstance().saveString(Constants.AUTHOR_NAME, view.getText().toString());
            loadWatchFaces();
            return true;
        });
        loadWatchFaces();
    }

    private void loadWatchFaces() {
        // Filters to active faces whose author equals the stored name and sorts them descending by
        // the stored sort field, which defaults to the date.
        FirebaseFirestore.getInstance().collection(Constants.DB_NAME)
                .whereEqualTo(Constants.ACTIVE, true)
                .whereEqualTo(Constants.AUTHOR, PreferenceStore.getInstance().getString(Constants.AUTHOR_NAME, ""))
                .orderBy(PreferenceStore.getInstance().getString(Constants.AUTHOR_SORT_BY, Constants.SORT_DATE), Query.Direction.DESCENDING)
                .get().addOnCompleteListener(task -> {
                    // On failure the grid keeps whatever it showed before.
                    if (!task.isSuccessful()) {
                        Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<WatchFaceItem> watchFaces = new ArrayList<>();
                    for (QueryDocumentSnapshot doc : task.getResult()) {
                        watchFaces.add(doc.toObject(WatchFaceItem.class));
                    }
                    // Clearing first replaces the previous author's faces instead of appending to
                    // them, and removeAll also resets the adapter's loading flag.
                    adapter.removeAll();
                    adapter.addItems(watchFaces);
                });
    }
}
