/*
 * Shows a two-column grid of the top watch faces read from the Firestore collection
 * "MiBand_WatchFaces", with tabs for all time, the last 30 days and the last 7 days. onCreate sets
 * up preferences, then the views and adapter, then loads the week tab. Each tab click clears the
 * adapter, stores a new query in the shared query field and runs the matching getFromDB method.
 * That method's completion callback turns documents into WatchFaceItem objects, fills the adapter
 * or shows the empty-state views, and dismisses the blocking progress dialog. A banner ad is
 * requested only when the stored PAY_STATUS flag is false, and tapping a tile opens
 * WatchFaceActivity.
 */
package dev.galrolor.miband_watchface;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import androidx.appcompat.app.AppCompatActivity;

import com.loading.dialog.ProgressDialog;

import app.callbacks.PreferenceStore;
import app.callbacks.WatchFaceItem;
import app.callbacks.WatchFaceListAdapter;

import io.ak1.BubbleTabBar;
import io.ak1.OnBubbleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TopActivity extends AppCompatActivity {

    private BubbleTabBar bubbleTabBar;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BottomAppBar bottomAppBar;
    private FloatingActionButton fabBtn;
    private RecyclerView recyclerView;

    private FirebaseFirestore db;
    private CollectionReference watchFacesCollection;
    /**
     * Set by each createQuery method and read by the matching getFromDB method, so a getFromDB
     * call always fetches whatever query was built last.
     */
    private Query query;
    /**
     * Replaced by a new list on every successful fetch; for the month and week tabs it may end up
     * as a subList view of that list.
     */
    private List<WatchFaceItem> watchFaces;
    private WatchFaceListAdapter adapter;

    private boolean loadingFlag = true;
    private int count = 0;
    /**
     * Kept between calls so showProgressDialog can reuse a dialog that is still showing and
     * closeProgressDialog can dismiss it.
     */
    private ProgressDialog alertDialog;

    private ImageView noneImg;
    private TextView label02;
    private TextView label03;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Runs after initData because the ad branch reads PAY_STATUS through PreferenceStore, and
     * before any query, since the fetch callbacks use adapter, recyclerView and the empty-state
     * views set up here.
     */
    private void initView() {
        bubbleTabBar = findViewById(R.id.bubbleTabBar);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        bottomAppBar = findViewById(R.id.bottom_app_bar);
        fabBtn = findViewById(R.id.fabBtn);
        adContainerView = findViewById(R.id.adContainerView);
        label02 = findViewById(R.id.label02);
        noneImg = findViewById(R.id.noneImg);
        label03 = findViewById(R.id.label03);

        bubbleTabBar.addBubbleListener(new OnBubbleClickListener() {
            @Override
            public void onBubbleClick(int id) {
                // Each tab clears the adapter before its query so the previous tab's items are not
                // left above the new ones; any other id does nothing.
                switch (id) {
                    case R.id.topAll:
                        adapter.removeAll();
                        createQueryAll();
                        break;
                    case R.id.topMonth:
                        adapter.removeAll();
                        createQueryMonth();
                        break;
                    case R.id.topWeek:
                        adapter.removeAll();
                        createQueryWeek();
                        break;
                }
            }
        });

        // Ad
        adContainerView = findViewById(R.id.adContainerView);
        // The ad view is created and added for every user, but a request is made only when
        // PAY_STATUS is false, so for other users the view never loads anything.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The container is revealed only once an ad has actually loaded; a failed
                    // request changes no visibility.
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });
        }
        // endAd

        // RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(TopActivity.this, 2));

        adapter = new WatchFaceListAdapter();
        adapter.endLessScrolled(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(recyclerView, new dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnClickItemListener<WatchFaceItem>() {
            @Override
            public void onClickItem(int position, WatchFaceItem data) {
                if (data != null) {
                    // The tapped item is handed over through PreferenceStore under the
                    // "WATCH_FACE" key rather than as an intent extra; a null item opens nothing.
                    PreferenceStore.getInstance().saveObject("WATCH_FACE", data);
                    Intent intent = new Intent(TopActivity.this, WatchFaceActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClickItem(int position, WatchFaceItem data) {

            }
        });

        //------------------------
        // Floating Action Button
        //------------------------
        fabBtn = findViewById(R.id.fabBtn);
        fabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button behaves like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * PreferenceStore.init must come before initView, which reads PAY_STATUS through
     * PreferenceStore.getInstance().
     */
    private void initData() {
        // Preferences
        PreferenceStore.init(getApplicationContext());
    }

    //---------
    // Show ProgressDialog
    //---------
    private void showProgressDialog() {
        // Any exception while building or showing the dialog is swallowed, so the fetch still goes
        // ahead without it.
        try {
            // A new dialog is built only when none exists or the last one is no longer showing, so
            // back-to-back loads do not stack dialogs.
            if (alertDialog == null || !alertDialog.isShowing()) {
                Integer themeId = 0;
                String title = getString(R.string.loading_title);
                String message = getString(R.string.loading_text);
                Integer imageResId = null;

                alertDialog = new ProgressDialog(TopActivity.this, themeId, title, message, null, null
                        , null, null, null, null, null, null, imageResId,
                        null, null, null, null);
                // Not cancelable: the dialog stays up until a fetch callback calls
                // closeProgressDialog.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    //---------
    // Close ProgressDialog
    //---------
    private void closeProgressDialog() {
        try {
            // The null check covers a call made before any dialog was ever shown.
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    //---------
    // Create query
    //---------

    public void createQueryAll() {
        // Only the all-time query is capped at 50 on the server, with the highest count field
        // first, so its callback needs no client-side sort or trim.
        query = watchFacesCollection.whereEqualTo("active", true)
                .orderBy("count", Query.Direction.DESCENDING).limit(50);
        getFromDBAll();
    }

    public void createQueryMonth() {
        // The window is 1000L*60*60*24*30 = 2,592,000,000 ms, above the int maximum of
        // 2,147,483,647; the long literal keeps the multiplication from overflowing. Ordering on
        // createDate matches the range filter, as Firestore requires for the first orderBy, and
        // there is no server limit.
        query = watchFacesCollection.whereEqualTo("active", true)
                .whereGreaterThan("createDate", System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 30))
                .orderBy("createDate", Query.Direction.DESCENDING);
        getFromDBMonth();
    }

    public void createQueryWeek() {
        // Same shape as the month query with a 7-day window of 604,800,000 ms.
        query = watchFacesCollection.whereEqualTo("active", true)
                .whereGreaterThan("createDate", System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 7))
                .orderBy("createDate", Query.Direction.DESCENDING);
        getFromDBWeek();
    }

    // Get Watch Faces from DataBase
    public void getFromDBAll() {
        // The dialog is shown before the asynchronous get, and every branch of the callback below
        // dismisses it.
        showProgressDialog();
        //------------------------------------------
        // create the observer which will watch for when the data has arrived
        //------------------------------------------

        OnCompleteListener<QuerySnapshot> step2 = new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                if (task.isSuccessful()) {
                    watchFaces = new ArrayList<WatchFaceItem>();
                    Iterator<QueryDocumentSnapshot> iter = task.getResult().iterator();
                    while (iter.hasNext()) {
                        DocumentSnapshot doc = iter.next();
                        WatchFaceItem item = new WatchFaceItem();
                        // toObject maps the document's fields onto a new WatchFaceItem; the
                        // instance built on the line before only supplies its class, and the
                        // document id is copied in separately with setId.
                        item = doc.toObject(item.getClass());
                        item.setId(doc.getId());
                        watchFaces.add(item);
                    }

                    // Empty result: the adapter's loading item is hidden and the empty-state image
                    // and labels are shown, while the recycler view itself stays as it was.
                    if (watchFaces != null && !watchFaces.isEmpty()) {
                        hideNoneLabel();
                        closeProgressDialog();
                        adapter.addItems(watchFaces);
                        loadingFlag = true;
                    } else {
                        loadingFlag = true;
                        closeProgressDialog();
                        adapter.hiddenLoading();
                        showNoneLabel();
                    }
                } else {
                    //------------------------------------------
                    closeProgressDialog();
                    // On failure only the dialog and a toast change; the adapter contents and
                    // empty-state views keep their current state.
                    Toast.makeText(TopActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        };

        //------------------------------------------
        query.get().addOnCompleteListener(step2);
    }

    // Get Watch Faces from DataBase
    public void getFromDBMonth() {
        // Unlike the all-time fetch, this one sorts and trims on the client because the month
        // query has no limit.
        showProgressDialog();
        //------------------------------------------
        // create the observer which will watch for when the data has arrived
        //------------------------------------------

        OnCompleteListener<QuerySnapshot> step2 = new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                if (task.isSuccessful()) {
                    watchFaces = new ArrayList<WatchFaceItem>();
                    Iterator<QueryDocumentSnapshot> iter = task.getResult().iterator();
                    while (iter.hasNext()) {
                        DocumentSnapshot doc = iter.next();
                        WatchFaceItem item = new WatchFaceItem();
                        item = doc.toObject(item.getClass());
                        item.setId(doc.getId());
                        watchFaces.add(item);
                    }

                    // Sorting uses WatchFaceItem's natural ordering, which replaces the createDate
                    // order the query returned.
                    Collections.sort(watchFaces);
                    try {
                        // subList(0, 50) throws when fewer than 50 items came back, and the catch
                        // then keeps the whole list: 30 results stay 30, while 120 become the
                        // first 50 of the sorted list.
                        watchFaces = watchFaces.subList(0, 50);
                    } catch (IndexOutOfBoundsException ignored) {
                    }

                    // An empty result shows the "none" image and labels again, also after
                    // another tab had hidden them, and hides the adapter's loading item.
                    if (watchFaces != null && !watchFaces.isEmpty()) {
                        hideNoneLabel();
                        closeProgressDialog();
                        adapter.addItems(watchFaces);
                        loadingFlag = true;
                    } else {
                        loadingFlag = true;
                        closeProgressDialog();
                        adapter.hiddenLoading();
                        showNoneLabel();
                    }
                } else {
                    //------------------------------------------
                    closeProgressDialog();
                    Toast.makeText(TopActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        };

        //------------------------------------------
        query.get().addOnCompleteListener(step2);
    }

    /**
     * Same flow as getFromDBMonth, run on the query that createQueryWeek stored; onCreate reaches
     * it first, so it supplies the screen's initial content.
     */
    public void getFromDBWeek() {
        showProgressDialog();
        //------------------------------------------
        // create the observer which will watch for when the data has arrived
        //------------------------------------------

        OnCompleteListener<QuerySnapshot> step2 = new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                if (task.isSuccessful()) {
                    watchFaces = new ArrayList<WatchFaceItem>();
                    Iterator<QueryDocumentSnapshot> iter = task.getResult().iterator();
                    while (iter.hasNext()) {
                        DocumentSnapshot doc = iter.next();
                        WatchFaceItem item = new WatchFaceItem();
                        item = doc.toObject(item.getClass());
                        item.setId(doc.getId());
                        watchFaces.add(item);
                    }

                    // Same sort and 50-item cap as the month tab; a week with 8 matching faces
                    // keeps all 8 through the caught exception.
                    Collections.sort(watchFaces);
                    try {
                        watchFaces = watchFaces.subList(0, 50);
                    } catch (IndexOutOfBoundsException ignored) {
                    }

                    if (watchFaces != null && !watchFaces.isEmpty()) {
                        hideNoneLabel();
                        closeProgressDialog();
                        adapter.addItems(watchFaces);
                        loadingFlag = true;
                    } else {
                        loadingFlag = true;
                        closeProgressDialog();
                        adapter.hiddenLoading();
                        showNoneLabel();
                    }
                } else {
                    //------------------------------------------
                    closeProgressDialog();
                    Toast.makeText(TopActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        };

        //------------------------------------------
        query.get().addOnCompleteListener(step2);
    }


    //------------------------------------------
    // Get Ad Size
    //------------------------------------------
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density
        // 2.625 gives 411.43, which the int cast truncates to 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    //------------------------------------------
    // hide NoneLabel
    //------------------------------------------
    private void hideNoneLabel() {
        // Makes the grid visible again and hides the three empty-state views, undoing
        // showNoneLabel.
        recyclerView.setVisibility(View.VISIBLE);
        label02.setVisibility(View.GONE);
        noneImg.setVisibility(View.GONE);
        label03.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-state views without hiding the recycler view.
     */
    private void showNoneLabel() {
        label02.setVisibility(View.VISIBLE);
        noneImg.setVisibility(View.VISIBLE);
        label03.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);

        db = FirebaseFirestore.getInstance();
        // The collection reference must exist before initView and createQueryWeek, since every
        // query is built on it.
        watchFacesCollection = db.collection("MiBand_WatchFaces");

        //INITIALIZE ADS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Nothing happens on completion; the banner request in initView runs straight after
            // initialize and does not wait for this callback.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //---------
        // Initial data
        //---------
        initData();

        //---------
        // init View
        //---------
        initView();

        // Loads the week tab at start-up without the removeAll call that the tab clicks make
        // first.
        createQueryWeek();
    }
}
