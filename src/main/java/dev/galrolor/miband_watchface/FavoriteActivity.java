/*
 * Shows the user's favorite watch faces in a two-column grid. On creation it sets up the
 * preference store, reads the saved favorite ids and builds the views. It then either fetches each
 * id from the Firestore collection MiBand_WatchFaces, or shows the empty-state views when the list
 * is null or empty. Each fetch completes on its own and inserts its item at the position of its id
 * in the reversed id list. A banner ad is requested only when PAY_STATUS is false, and tapping an
 * item stores it and opens the watch face screen.
 */
package dev.galrolor.miband_watchface;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import com.loading.dialog.ProgressDialog;

import app.callbacks.WatchFaceItem;
import app.callbacks.MainBottomSheet;
import app.callbacks.PreferenceStore;
import app.callbacks.WatchFaceListAdapter;
import dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnClickItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {
    private FirebaseFirestore db;

    private CollectionReference watchFacesCollection;
    private DocumentReference query;
    private DocumentSnapshot tmpDocument;

    /**
     * Ids read from FAVORITE_ID_LIST; onCreate checks this for null as well as for an empty list
     * before fetching anything.
     */
    private LinkedList<String> favoriteIdList;

    // Main UI
    private BottomAppBar bottomAppBar;
    private RecyclerView recyclerView;
    private Menu menu;
    private FloatingActionButton fabBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView label02, label03;
    private ImageView noneImg;

    private List<WatchFaceItem> watchFaces;
    private LinkedHashMap<String, WatchFaceItem> watchFaceLinkedMap = new LinkedHashMap<>();
    private WatchFaceListAdapter adapter;

    // Fragments
    private MainBottomSheet bottomNavDrawerFragment;
    private androidx.fragment.app.FragmentManager supportFragmentManager;

    // Dialogs
    private ProgressDialog firstStartDialog;
    private ProgressDialog searchDialog;
    private ProgressDialog alertDialog;

    // paginations
    private int count = 0;
    private final int LIMIT_COUNT = 10;
    private boolean loadingFlag = true;
    /**
     * Reversed copy of the favorite ids. An item's index here is its grid position, so it must not
     * change while fetches are still running.
     */
    private ArrayList<String> tmpList = new ArrayList<>();

    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite);

        db = FirebaseFirestore.getInstance();
        watchFacesCollection = db.collection("MiBand_WatchFaces");

        // Init AdMob SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // initData must come first: it initialises PreferenceStore, which initView reads for
        // PAY_STATUS, and loadingFavorites needs the adapter that initView creates.
        initData();
        initView();

        if(favoriteIdList != null && favoriteIdList.size() > 0) {
            loadingFavorites();
        } else {
            showNoneLabel();
        }
    }

    @Override
    public void onDestroy() {
        // adView is created in initView whether or not an ad is requested, so these lifecycle
        // calls always have a view to act on.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every item in the grid each time the screen comes back to the foreground.
        adapter.notifyDataSetChanged();
        adView.resume();
    }

    private void initView() {
        bottomAppBar = findViewById(R.id.bottom_app_bar);
        bottomAppBar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_24dp));
        setSupportActionBar(bottomAppBar);

        label02 = findViewById(R.id.label02);
        noneImg = findViewById(R.id.noneImg);
        label03 = findViewById(R.id.label03);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh restarts the screen
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            // A new instance is started before this one finishes, so the list is rebuilt from the
            // stored ids and fresh Firestore reads.
            startActivity(new Intent(FavoriteActivity.this, FavoriteActivity.class));
            finish();
        });
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        adContainerView = findViewById(R.id.adContainerView);
        // Step 1 - Create an AdView and set the ad unit ID.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // Paying users get no ad request; the AdView stays attached but is never given a size or
        // an ad.
        if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            // Step 4 - Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);

            // Step 5 - Start loading the ad in the background.
            adView.loadAd(adRequest);

            // The container is only set visible here, after an ad has actually loaded.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });
        }

        fabBtn = findViewById(R.id.fabBtn);
        fabBtn.setOnClickListener(v -> onBackPressed());

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WatchFaceListAdapter();
        adapter.endLessScrolled(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(
                recyclerView,
                new OnClickItemListener<WatchFaceItem>() {
                    @Override
                    public void onClickItem(int position, WatchFaceItem data) {
                        if (data != null) {
                            // The intent carries no extras; the chosen item goes through the
                            // WATCH_FACE entry stored just before the start.
                            PreferenceStore.getInstance().saveObject("WATCH_FACE", data);
                            startActivity(new Intent(FavoriteActivity.this, WatchFaceActivity.class));
                        }
                    }

                    @Override
                    public void onLongClickItem(int position, WatchFaceItem data) {
                    }
                });
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts physical pixels to density-independent pixels, which the adaptive size takes;
        // for example 1080 px at density 2.75 gives 392 after the int cast truncates 392.7.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    private void initData() {
        PreferenceStore.init(getApplicationContext());
        // The list is read back as a raw LinkedList, so its elements are only assumed to be id
        // strings.
        favoriteIdList = PreferenceStore.getInstance().getObject("FAVORITE_ID_LIST", LinkedList.class);

        bottomNavDrawerFragment = new MainBottomSheet(
                FavoriteActivity.this,
                FavoriteActivity.this
        );

        supportFragmentManager = getSupportFragmentManager();
    }

    private void loadingFavorites() {
        tmpList.addAll(favoriteIdList);
        // Reversing puts the last stored id first: stored [a, b, c] becomes [c, b, a], so face c
        // is requested for position 0 and a for position 2.
        Collections.reverse(tmpList);

        // All requests are started at once; their callbacks run later on the main thread, in
        // whatever order the responses arrive.
        for (int i = 0; i < tmpList.size(); i++) {
            query = db.collection("MiBand_WatchFaces").document(tmpList.get(i));
            query.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = (DocumentSnapshot) task.getResult();
                        if (document.exists()) {
                            try {
                                WatchFaceItem wfi = document.toObject(WatchFaceItem.class);
                                // Inactive faces are skipped. An exception while mapping the
                                // document leaves that item out and shows a short message.
                                if (wfi.getActive()) {
                                    // The target index comes from the document id rather than the
                                    // loop counter, which has already finished when callbacks run.
                                    // With [c, b, a], a result for b goes to position 1 even if it
                                    // arrives first.
                                    adapter.addItemToPosition(document.toObject(WatchFaceItem.class), tmpList.indexOf(document.getId()));
                                }
                            } catch (Exception e) {
                                Toast.makeText(FavoriteActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                            // Returning here keeps the screen open; only the missing-document and
                            // failed-request paths reach finish().
                            return;
                        } else {
                            // Drop favorites that no longer exist and reload the screen once,
                            // however many ids are missing
                            favoriteIdList.remove(document.getId());
                            // The shortened list is saved before the restart, so the new instance
                            // does not request the removed id again.
                            PreferenceStore.getInstance().saveObject("FAVORITE_ID_LIST", favoriteIdList);
                            if (!isFinishing()) startActivity(new Intent(FavoriteActivity.this, FavoriteActivity.class));
                        }
                    } else {
                        // A failed request shows a message, then falls through to finish() and
                        // closes the screen.
                        Toast.makeText(FavoriteActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }

                    finish();
                }
            });
        }
    }

    /**
     * Empty state: hides the grid and shows the two labels and the image; hideNoneLabel does the
     * reverse.
     */
    public void showNoneLabel() {
        recyclerView.setVisibility(View.GONE);
        label02.setVisibility(View.VISIBLE);
        noneImg.setVisibility(View.VISIBLE);
        label03.setVisibility(View.VISIBLE);
    }

    private void hideNoneLabel() {
        recyclerView.setVisibility(View.VISIBLE);
        label02.setVisibility(View.GONE);
        noneImg.setVisibility(View.GONE);
        label03.setVisibility(View.GONE);
    }
}
