/*
 * Shows one watch face item that PreferenceStore holds under WATCH_FACE, with its animated
 * preview, install count, feature chips, language label and favorite state, and offers several
 * ways to deliver the item's bin file. The install button branches on stored preferences and the
 * Android version. The Bluetooth path streams the bin over GATT characteristics. On API 30 and
 * above the bin, preview and infos.xml are written through a persisted storage-access tree URI;
 * below that they go straight into an external-storage app folder. Each completed install or
 * download raises the Firestore count field and then opens a follow-up dialog. Ads wrap these
 * flows unless PAY_STATUS is true, and shared fields carry state between the asynchronous
 * callbacks: watchFace, favoriteIdList, permUri and replaceFormeteString.
 */
package dev.galrolor.miband_watchface;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.iammert.tileprogressview.TiledProgressView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loading.dialog.ProgressDialog;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.RxBleConnection;
import com.polidea.rxandroidble3.RxBleDevice;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;
import com.tbruyelle.rxpermissions3.RxPermissions;

import androidx.documentfile.provider.DocumentFile;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import app.callbacks.WatchFaceItem;
import app.callbacks.PreferenceStore;

import io.husaynhakeem.tradur.TradurTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

public class WatchFaceActivity extends AppCompatActivity implements View.OnClickListener, com.github.ivbaranov.mfb.MaterialFavoriteButton.OnFavoriteChangeListener {
    public String TAG = "tag";
    /**
     * Extension given to the saved preview file. It starts as .gif and is overwritten by every
     * checkGifOrPngUrl call, so a preview callback must read it only after checkGifOrPngUrl has
     * run for the same item, which every preview request here does when it builds its URL.
     */
    private String replaceFormeteString = ".gif";
    /**
     * Firestore collection whose documents are keyed by item id; incrementCount is its only writer
     * in this class.
     */
    private CollectionReference watchFacesCollection;
    private FirebaseFirestore db;
    private WatchFaceItem watchFace;
    //Uri
    private boolean safFlag = false;
    /**
     * Tree URI for the shared Android/data folder. initData sets the expected string, and
     * onActivityResult replaces it with the granted URI only when that URI equals the same string,
     * so onClick can find the grant by plain equality.
     */
    private Uri permUri;
    /**
     * Cached once in initData and used by the install button and onActivityResult to list, take
     * and persist tree permissions.
     */
    private ContentResolver contentResolver;
    /**
     * GATT characteristic ids used by downloadAnfIstall: FIRMWARE carries control writes and sends
     * the notifications that drive the transfer, FIRMWARE2 receives the bin's data chunks, and the
     * configuration characteristic gets the one header write made right after connecting.
     */
    public UUID UUID_CHARACTERISTIC_FIRMWARE = UUID.fromString("");
    public UUID UUID_CHARACTERISTIC_FIRMWARE2 = UUID.fromString("");
    public UUID UUID_CHARACTERISTIC_3_CONFIGURATION = UUID.fromString("");
    //SHARED
    private LinkedList<String> favoriteIdList;
    //NEW BLUETOOTH
    private RxPermissions rxPermissions = null;
    /**
     * Created fresh by each openScanDialog call before scanBleDevices starts, so onDeviceFound
     * always has an adapter to append to.
     */
    private ScanDeviceAdapter mAdapter;
    /**
     * Kept in step with the adapter for de-duplication and for position lookup when a row is
     * tapped; onDeviceFound appends to both together, each openScanDialog builds an empty adapter,
     * and every path that closes the scan dialog clears this list.
     */
    private ArrayList<RxBleDevice> scanDeviceArray = new ArrayList<>();
    /**
     * Connection subscription from downloadAnfIstall. Disposing it ends the connection, which
     * happens on either cancel button of the install dialog, after the CRC16 write succeeds, and
     * in onDestroy.
     */
    public Disposable disposable;
    /**
     * Scan subscription kept so the row click, the scan cancel button and onDestroy can stop
     * scanning.
     */
    private Disposable scanSubscription;
    /**
     * Created in onCreate and shared by scanBleDevices and downloadAnfIstall.
     */
    private RxBleClient rxBleClient;
    private RxBleDevice device;
    private float progressCount = 0f;
    private int progressStepCount = 0;
    /**
     * Install dialog kept in a field, not a local, because the BLE notification handler calls a()
     * on it once the CRC16 write succeeds.
     */
    public h.h.a.a newInstallDialog;
    /**
     * Assigned while openNewInstallDialog wires its views and hidden by the connection callback
     * once the device connects; the wiring runs before downloadAnfIstall starts, so the field is
     * set first.
     */
    public ProgressBar connectProgressBar;
    public int mChunkLength = -1;
    private TiledProgressView tiledProgressInstall;
    private TextView userScoreTextView;
    private MaterialButton getBonusScore;
    //ADS
    private AdView adView;
    /**
     * Banner container; it stays as the layout declares it until the banner's onAdLoaded makes it
     * visible.
     */
    private FrameLayout adContainerView;
    /**
     * Null until loadInstallAds succeeds, and set back to null on a failed load; showInstallAd
     * tests it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by loadRewardedAds and cleared by the dismissal callback, so a rewarded ad is never
     * shown twice; the ads dialog treats null as not ready.
     */
    private RewardedAd rewardedAd;
    /**
     * Attached to each rewarded ad as it loads. When the user closes the ad, the used instance is
     * dropped and a new load starts at once, so the next download request can find a fresh ad.
     */
    public FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            rewardedAd = null;
            loadRewardedAds();
        }
    };
    //PROGRESS DIALOG
    private ProgressDialog alertDialog;
    //VIEW
    private TextView count;
    private BottomAppBar bottomAppBar;
    private ImageView imageView3;
    private FloatingActionButton fabBtn;
    private TextView binSizeTextView;
    private MaterialButton sharedBtn;
    private MaterialButton helpBtn;
    private MaterialButton newFavoriteBtn;
    private TextView langFlag;
    private ImageView srcLinkImg;
    private ImageView donateLinkImg;
    private MaterialButton installBtn;
    private MaterialButton downloadBtn;
    private MaterialButton pathTextView;
    private MaterialButton downloadFileBtn;
    //CHIPS
    private Chip batteryChip;
    private Chip weatherChip;
    private Chip caloriesChip;
    private Chip pulseChip;
    private Chip stepsChip;
    private Chip distanceChip;
    private Chip dayOfWeekChip;
    private Chip dateChip;
    private Chip secondsChip;
    private Chip blackChip;
    private Chip whiteChip;
    private Chip otherChip;
    private Chip analogChip;
    private Chip digitalChip;
    private Chip hour12hChip;
    private Chip hour24hChip;
    //ANDROID11
    private boolean exists01Flag,
            exists02Flag,
            exists03Flag,
            exists04Flag,
            exists05Flag;
    //BOTTOM SHEET
    private Button searchAuthorBtn;
    private ImageButton reportImg;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up any of the views.
        setContentView(R.layout.activity_watch_face);
        db = FirebaseFirestore.getInstance();
        watchFacesCollection = db.collection("MiBand_WatchFaces");
        // initData must run first: initView, fillAllOptions, the Glide call and chooseLanguage all
        // read watchFace, and initView also reads favoriteIdList.
        initData();
        initView();
        fillAllOptions();
        // Both full-screen ad loads start here whatever PAY_STATUS holds; showInstallAd and the
        // download button decide later whether those ads are shown.
        loadRewardedAds();
        loadInstallAds();
        // Created before checkPermission because that method, and the install and scan paths that
        // call it again later, subscribe to requests on this instance.
        rxPermissions = new RxPermissions(this);
        checkPermission();
        // The client must exist before any install or scan path runs; both newInstallBTMethod
        // branches reach rxBleClient.
        rxBleClient = RxBleClient.create(this);
        // Disk caching is turned off, so the animated preview is fetched again each time this
        // screen opens rather than read from a cache.
        Glide.with(this).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).load(watchFace.getGifUrl()).into(imageView3);
        count.setText(String.valueOf(watchFace.getCount()));
        chooseLanguage(watchFace, langFlag);
        // A native ad is requested only for non-paying users; the card holding the template stays
        // in its layout state unless an ad arrives.
        if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
            String adUnitId = getString(R.string.native_banner);
            NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Views are looked up when the ad arrives, and the card is made visible only
                    // once there is an ad to put in the template.
                    MaterialCardView adBlock = findViewById(R.id.adBlock);
                    TemplateView template = findViewById(R.id.my_template);
                    adBlock.setVisibility(View.VISIBLE);
                    template.setNativeAd(nativeAd);
                }
            };
            AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener).build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addKeyword("");
            AdRequest adRequest = requestBuilder.build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Loads the shown item and the favorites list from PreferenceStore after initialising the
     * store with the application context, so later getInstance calls across this class work.
     */
    private void initData() {
        //INIT DATA
        PreferenceStore.init(this.getApplicationContext());
        contentResolver = this.getContentResolver();
        // Default tree URI; onClick compares persisted grants against it and onActivityResult
        // accepts only a picked folder equal to this same string.
        permUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        // Every later step dereferences this object, so the screen relies on a WATCH_FACE entry
        // being present in the store.
        watchFace = PreferenceStore.getInstance().getObject("WATCH_FACE", WatchFaceItem.class);
        //LINKED LIST
        favoriteIdList = PreferenceStore.getInstance().getObject("FAVORITE_ID_LIST", LinkedList.class);
    }

    /**
     * Sizes the adaptive banner to the full screen width in density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels are divided by density and truncated to whole dp; for example 1080 px at density
        // 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    /**
     * Binds views and listeners, configures the banner, the author search button, the favorite
     * toggle, the source-link image and the report button, reading watchFace and favoriteIdList
     * that initData loaded.
     */
    private void initView() {
        //TOOL BAR
        bottomAppBar = findViewById(R.id.bottom_app_bar);
        setSupportActionBar(bottomAppBar);
        imageView3 = findViewById(R.id.imageView3);
        count = findViewById(R.id.count);
        langFlag = findViewById(R.id.langFlag);
        fabBtn = findViewById(R.id.fabBtn);
        // The back button, install, download, share, help, link and report views share the
        // activity's onClick, which dispatches on view id.
        fabBtn.setOnClickListener(this);
        //INSTALL BUTTON
        installBtn = findViewById(R.id.installBtn);
        installBtn.setOnClickListener(this);
        //DOWNLOAD BUTTON
        downloadBtn = findViewById(R.id.downloadBtn);
        downloadBtn.setOnClickListener(this);
        //INIT Chips
        batteryChip = findViewById(R.id.batteryChip);
        weatherChip = findViewById(R.id.weatherChip);
        caloriesChip = findViewById(R.id.coloriesChip);
        pulseChip = findViewById(R.id.pulseChip);
        stepsChip = findViewById(R.id.stepsChip);
        distanceChip = findViewById(R.id.distanceChip);
        dayOfWeekChip = findViewById(R.id.dayOfWeekChip);
        dateChip = findViewById(R.id.dateChip);
        secondsChip = findViewById(R.id.secondsChip);
        blackChip = findViewById(R.id.blackChip);
        whiteChip = findViewById(R.id.whiteChip);
        otherChip = findViewById(R.id.otherChip);
        digitalChip = findViewById(R.id.digitalChip);
        analogChip = findViewById(R.id.analogChip);
        hour12hChip = findViewById(R.id.hour12hChip);
        hour24hChip = findViewById(R.id.hour24hChip);
        //ADS
        adContainerView = findViewById(R.id.adContainerView);
        // The AdView is always created and attached, even for paying users, because onDestroy,
        // onResume and onPause call it without a null check; only sizing and loading are skipped
        // when PAY_STATUS is true.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        // PAY_STATUS defaults to false, so an unset flag is treated as a non-paying user and ads
        // load.
        boolean payStatus = PreferenceStore.getInstance().getBoolean("PAY_STATUS", false);
        if (!payStatus) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            AdSize adSize = getAdSize();
            // Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            // The container becomes visible only on a successful load; a failed load leaves it in
            // its layout state.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdLoaded() {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });
        }
        // The author's name doubles as the search key for the author screen; a null author still
        // gives the button text, so the click handler never reads a null.
        searchAuthorBtn = findViewById(R.id.searchAuthorBtn);
        if (watchFace.getAuthor() != null) {
            searchAuthorBtn.setText(watchFace.getAuthor());
        } else {
            searchAuthorBtn.setText("");
        }
        searchAuthorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible author text is stored under AUTHOR_NAME before AuthorActivity
                // starts, and this screen then finishes instead of staying on the back stack.
                PreferenceStore.getInstance().saveString("AUTHOR_NAME", searchAuthorBtn.getText().toString());
                Intent intent = new Intent(WatchFaceActivity.this, AuthorActivity.class);
                startActivity(intent);
                finish();
            }
        });
        sharedBtn = findViewById(R.id.sharedBtn);
        helpBtn = findViewById(R.id.helpBtn);
        sharedBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        // The button's tag stores the favorite state, and the click handler reads that tag, not
        // the list, so tag and icon must always be changed together.
        newFavoriteBtn = findViewById(R.id.newFavoriteBtn);
        //INIT FAVORITE BUTTON
        if (favoriteIdList.contains(watchFace.getId())) {
            newFavoriteBtn.setTag("IS_FAVORITE");
            newFavoriteBtn.setIcon(getResources().getDrawable(R.drawable.ic_favorite_24dp));
        } else {
            newFavoriteBtn.setTag("NOT_FAVORITE");
            newFavoriteBtn.setIcon(getResources().getDrawable(R.drawable.ic_not_favorite_24dp));
        }
        //FAVORITE BUTTON
        newFavoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact NOT_FAVORITE tag takes the add branch; any other tag removes the
                // id. Because the tag flips on every click, this button never adds the same id
                // twice.
                if (v.getTag().equals("NOT_FAVORITE")) {
                    favoriteIdList.add(watchFace.getId());
                    v.setTag("IS_FAVORITE");
                    ((MaterialButton) v).setIcon(getResources().getDrawable(R.drawable.ic_favorite_24dp));
                    Toast.makeText(WatchFaceActivity.this, R.string.add_favorite, Toast.LENGTH_SHORT).show();
                } else {
                    favoriteIdList.remove(watchFace.getId());
                    v.setTag("NOT_FAVORITE");
                    ((MaterialButton) v).setIcon(getResources().getDrawable(R.drawable.ic_not_favorite_24dp));
                }
                // The whole list is saved after either branch, so the stored FAVORITE_ID_LIST
                // always matches the in-memory list after a tap.
                PreferenceStore.getInstance().saveObject("FAVORITE_ID_LIST", favoriteIdList);
            }
        });
        //LINKS
        binSizeTextView = findViewById(R.id.binSizeTextView);
        srcLinkImg = findViewById(R.id.srcLinkImg);
        donateLinkImg = findViewById(R.id.donateLinkImg);
        srcLinkImg.setOnClickListener(this);
        donateLinkImg.setOnClickListener(this);
        //Author
        if ("Example.Author".equals(watchFace.getAuthor())) {
            // This author gets a fixed logo and a disabled image, so taps on it never reach
            // openSrcLink; the flag checks below can still replace the image when all three fields
            // are non-null.
            srcLinkImg.setImageResource(R.drawable.dev_logo);
            srcLinkImg.setVisibility(View.VISIBLE);
            srcLinkImg.setEnabled(false);
        }
        // All three of pdaFlag, awFlag and srcLink must be non-null before either flag is read.
        // When both flags are true the second logo wins because it is set last.
        if (watchFace.getPdaFlag() != null && watchFace.getAwFlag() != null && watchFace.getSrcLink() != null) {
            if (watchFace.getPdaFlag()) {
                srcLinkImg.setImageResource(R.drawable.pda_logo);
                srcLinkImg.setVisibility(View.VISIBLE);
            }
            if (watchFace.getAwFlag()) {
                srcLinkImg.setImageResource(R.drawable.aw_logo);
                srcLinkImg.setVisibility(View.VISIBLE);
            }
        }
        //REPORT MAIL
        reportImg = findViewById(R.id.reportImg);
        reportImg.setOnClickListener(this);
    }

    /**
     * Raises the item's count field by one on the server.
     */
    private void incrementCount() {
        Log.d(TAG, "incrementCount: ");
        // FieldValue.increment is applied on the server, so installs from several devices at once
        // each add one without a read-modify-write race; the update's result is not observed here.
        FieldValue increment = FieldValue.increment(1L);
        DocumentReference sfDocRef = watchFacesCollection.document(watchFace.getId());
        // Firestore update of the "count" field with the increment above
        sfDocRef.update("count", increment);
    }

    /**
     * Pre-API-30 local install: fetches the bin into the selected app's folder for this id, then
     * the preview into the same folder, then writes infos.xml beside them. Each step starts inside
     * the previous step's onLoad, so the order is fixed and a failure stops the later steps.
     */
    private void installWatchFace() {
        // The progress dialog opened here is closed on every exit of the chain: both onError
        // callbacks, the infos.xml write failure and the final success.
        showProgressDialog();
        String pathToLocal;
        // The stored SELECT_APPLICATION value is compared with a fixed literal to choose between
        // two companion-app data folders; the same test selects texts, images and packages in
        // every install path and dialog in this class.
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
            pathToLocal = "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/";
        } else {
            pathToLocal = "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        // A final copy is needed because the nested preview callback captures this path.
        final String finalPathToLocal = pathToLocal;
        // Set up the same way as every h.l.a.c.a in this class: h_4 true and d 4, the URL in b_3,
        // and here the item's own folder under pathToLocal in c.
        h.l.a.c.a j10 = new h.l.a.c.a(WatchFaceActivity.this);
        j10.h_4 = true;
        j10.b_3 = watchFace.getBinUrl();
        j10.c = pathToLocal + watchFace.getId();
        j10.d = 4;
        j10.a(new h.l.a.d.a<File>() {
            @Override
            public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                File fileJ01 = response.a;
                String stringPath = fileJ01.toString();
                // The literal MIBAND%2F is cut out of the returned path and the file is renamed to
                // the result; for example .../MIBAND%2Fabc.bin becomes .../abc.bin. stringPathS01
                // keeps that new path for the later steps.
                File fileS01 = new File(stringPath.replace("MIBAND%2F", ""));
                String stringPathS01 = fileS01.getPath();
                fileJ01.renameTo(fileS01);
                try {
                    RandomAccessFile f = new RandomAccessFile(fileS01, "");
                    byte[] buff = new byte[(int) f.length()];
                    f.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //DOWNLOAD PNG FOR CLOSED
                h.l.a.c.a j11 = new h.l.a.c.a(WatchFaceActivity.this);
                j11.h_4 = true;
                // checkGifOrPngUrl must run here, before the preview's onLoad, because it sets
                // replaceFormeteString, which the rename below reads. A PNG URL that is neither
                // null nor empty wins over the GIF URL.
                j11.b_3 = checkGifOrPngUrl(watchFace);
                j11.c = finalPathToLocal + watchFace.getId();
                j11.d = 4;
                j11.a(new h.l.a.d.a<File>() {
                    @Override
                    public void onLoad(h.l.a.g.a request2, h.l.a.f.b<File> response2) {
                        File fileJ02 = response2.a;
                        // The preview takes the bin's path with .bin swapped for the chosen
                        // extension, so for example .../abc.bin becomes .../abc.png and both files
                        // share a base name.
                        File file = new File(stringPathS01.replace(".bin", replaceFormeteString));
                        fileJ02.renameTo(file);
                        // The time_stamp element holds the current epoch milliseconds, so each
                        // install writes a new value.
                        String xmlData = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><watch_skin_info><name>MiBand4</name><time_stamp>" + System.currentTimeMillis() + "</time_stamp></watch_skin_info>";
                        String stringFolder = stringPathS01.replace(".bin", replaceFormeteString);
                        // The preview's file name inside its path is replaced with infos.xml, for
                        // example .../abc.png becomes .../infos.xml, which puts the XML in the
                        // same folder as the other two files.
                        File xmlFile = new File(stringFolder.replace(file.getName(), "infos.xml"));
                        try {
                            OutputStream fos = new FileOutputStream(xmlFile);
                            fos.write(xmlData.getBytes());
                            fos.close();
                        } catch (java.io.IOException e) {
                            // A write failure returns before incrementCount, so the server count
                            // grows only for installs that reached the end.
                            Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                            return;
                        }
                        // Closing before openDialogNew matters: that dialog may show an
                        // interstitial, and the progress dialog would otherwise sit above the
                        // result.
                        closeProgressDialog();
                        incrementCount();
                        openDialogNew();
                    }

                    @Override
                    public void onError(h.l.a.g.a request3, Throwable e) {
                        closeProgressDialog();
                        Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(h.l.a.g.a request, Throwable e) {
                closeProgressDialog();
                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * API 30+ install through the persisted tree grant on permUri. Every target is addressed as a
     * document URI built from the tree's document id plus a relative path, created if absent, and
     * filled through a content-resolver output stream. Bin, preview and infos.xml are written in
     * that order, each in the previous step's callback, and every failure closes the progress
     * dialog and shows a toast.
     */
    private void installAndroid11WatchFaceTest() {
        // The item id names both the per-item folder and the bin and preview files inside it.
        String fileId = watchFace.getId();
        // Chooses which app's folder tree receives the files, using the same SELECT_APPLICATION
        // test as the other install paths.
        boolean miFit = PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("");
        showProgressDialog();
        if (miFit) {
            String dirId = DocumentsContract.getTreeDocumentId(permUri);
            Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "");
            Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "");
            // Each directory level is checked with exists() and created under its parent only when
            // missing; DocumentFile.createDirectory makes one child at a time, and calling it for
            // a name that already exists can make a second, renamed folder.
            if (!DocumentFile.fromSingleUri(this, checkUri).exists()) {
                DocumentFile chooseDirName = DocumentFile.fromTreeUri(this, parentUri);
                chooseDirName.createDirectory("files");
            }
            dirId = DocumentsContract.getTreeDocumentId(permUri);
            parentUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "");
            checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.xiaomi.hm.health/files/watch_skin_local");
            if (!DocumentFile.fromSingleUri(this, checkUri).exists()) {
                DocumentFile chooseDirName = DocumentFile.fromTreeUri(this, parentUri);
                chooseDirName.createDirectory("watch_skin_local");
            }
            // Unlike the pre-API-30 paths, this request sets no target folder; the File handed to
            // onLoad is only read and then copied through the content resolver.
            h.l.a.c.a l01 = new h.l.a.c.a(WatchFaceActivity.this);
            l01.h_4 = true;
            l01.b_3 = watchFace.getBinUrl();
            l01.a(new h.l.a.d.a<File>() {
                @Override
                public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                    // Everything in onLoad runs inside one try, so an IOException while writing
                    // the bin skips the preview and infos.xml steps and reaches the outer catch.
                    File binJ01 = response.a;
                    try {
                        String dirId = DocumentsContract.getTreeDocumentId(permUri);
                        Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.xiaomi.hm.health/files/watch_skin_local/");
                        DocumentFile siteDir = DocumentFile.fromTreeUri(WatchFaceActivity.this, parentUri);
                        Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.xiaomi.hm.health/files/watch_skin_local/" + fileId);
                        // An existing folder for this id is deleted and then recreated, so a
                        // reinstall starts with an empty folder; delete exceptions are ignored and
                        // createDirectory runs either way.
                        boolean del = DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri).exists();
                        if (del) {
                            DocumentFile doc2add =
                                    DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri);
                            try {
                                doc2add.delete();
                            } catch (Exception e) {
                                // Ignore
                            }
                        }
                        siteDir.createDirectory(fileId);
                        // The id folder as a tree document; the preview and infos.xml callbacks
                        // reuse it to create their files.
                        DocumentFile pickedDir2 = DocumentFile.fromTreeUri(WatchFaceActivity.this, checkUri);
                        Uri uri01 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.xiaomi.hm.health/files/watch_skin_local/" + fileId + "/" + fileId + ".bin");
                        boolean del01 = DocumentFile.fromSingleUri(WatchFaceActivity.this, uri01).exists();
                        // Files are created only when absent; the write below opens the computed
                        // URI directly, so it relies on the created document having exactly the
                        // name passed here.
                        if (!del01) {
                            pickedDir2.createFile("*/bin", fileId + ".bin");
                        }
                        // The whole bin is read into memory; the int cast limits this to files
                        // under 2 GiB.
                        RandomAccessFile file = new RandomAccessFile(binJ01, "");
                        byte[] b = new byte[(int) file.length()];
                        file.readFully(b);
                        file.close();
                        OutputStream pos = getContentResolver().openOutputStream(uri01, "");
                        pos.write(b);
                        pos.close();
                        //DOWNLOAD PNG
                        h.l.a.c.a pngSite = new h.l.a.c.a(WatchFaceActivity.this);
                        pngSite.h_4 = true;
                        // The preview is always stored as fileId.png in this branch, whichever URL
                        // checkGifOrPngUrl returns.
                        pngSite.b_3 = checkGifOrPngUrl(watchFace);
                        pngSite.a(new h.l.a.d.a<File>() {
                            @Override
                            public void onLoad(h.l.a.g.a request2, h.l.a.f.b<File> response2) {
                                File preview = response2.a;
                                try {
                                    String dirId = DocumentsContract.getTreeDocumentId(permUri);
                                    // The preview's URI is rebuilt from the tree id rather than
                                    // taken from the created document, using the same naming rule
                                    // as the bin.
                                    Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.xiaomi.hm.health/files/watch_skin_local/" + fileId + "/" + fileId + ".png");
                                    boolean del = DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri).exists();
                                    if (!del) {
                                        pickedDir2.createFile("*/png", fileId + ".png");
                                    }
                                    RandomAccessFile file = new RandomAccessFile(preview, "");
                                    byte[] b = new byte[(int) file.length()];
                                    file.readFully(b);
                                    file.close();
                                    OutputStream pos = getContentResolver().openOutputStream(checkUri, "");
                                    pos.write(b);
                                    pos.close();
                                } catch (IOException e) {
                                    // A preview write failure returns before infos.xml is written
                                    // and before the count is raised.
                                    Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                    closeProgressDialog();
                                    return;
                                }
                                // infos.xml
                                try {
                                    String dirId = DocumentsContract.getTreeDocumentId(permUri);
                                    Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.xiaomi.hm.health/files/watch_skin_local/" + fileId + "/infos.xml");
                                    boolean del = DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri).exists();
                                    if (!del) {
                                        pickedDir2.createFile("*/xml", "infos.xml");
                                    }
                                    String xmlData = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><watch_skin_info><name>MiBand4</name><time_stamp>" + System.currentTimeMillis() + "</time_stamp></watch_skin_info>";
                                    OutputStream pos = getContentResolver().openOutputStream(checkUri, "");
                                    pos.write(xmlData.getBytes());
                                    pos.close();
                                } catch (java.io.IOException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                    closeProgressDialog();
                                    return;
                                }
                                // Reached only after all three files were written.
                                closeProgressDialog();
                                incrementCount();
                                openDialogNew();
                            }

                            @Override
                            public void onError(h.l.a.g.a request2, Throwable e) {
                                closeProgressDialog();
                                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (IOException e) {
                        // Catches failures while writing the bin or while reading the file handed
                        // to onLoad.
                        Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        closeProgressDialog();
                    }
                }

                @Override
                public void onError(h.l.a.g.a request, Throwable e) {
                    closeProgressDialog();
                    Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Same three-file sequence for the other companion app, with two differences: an
            // existing id folder is kept and reused instead of deleted, and the preview URL comes
            // from getPngUrl directly rather than from checkGifOrPngUrl.
            String dirId = DocumentsContract.getTreeDocumentId(permUri);
            Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager");
            Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files");
            // The app's files and watch_skin_local folders are created top-down only when missing,
            // before the fetch starts.
            if (!DocumentFile.fromSingleUri(this, checkUri).exists()) {
                DocumentFile siteDir = DocumentFile.fromTreeUri(this, parentUri);
                siteDir.createDirectory("files");
            }
            parentUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files");
            checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files" + "/watch_skin_local");
            if (!DocumentFile.fromSingleUri(this, checkUri).exists()) {
                DocumentFile siteDir = DocumentFile.fromTreeUri(this, parentUri);
                siteDir.createDirectory("watch_skin_local");
            }
            //DOWNLOAD BIN
            h.l.a.c.a l = new h.l.a.c.a(WatchFaceActivity.this);
            l.h_4 = true;
            l.b_3 = watchFace.getBinUrl();
            l.a(new h.l.a.d.a<File>() {
                @Override
                public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                    File binFile01 = response.a;
                    try {
                        String dirId = DocumentsContract.getTreeDocumentId(permUri);
                        Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files" + "/watch_skin_local" + "/");
                        DocumentFile siteDir02 = DocumentFile.fromTreeUri(WatchFaceActivity.this, parentUri);
                        Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files" + "/watch_skin_local" + "/" + fileId);
                        // The id folder is created only when missing; any bin, preview or
                        // infos.xml already inside it is overwritten in place by the writes that
                        // follow.
                        boolean del = DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri).exists();
                        if (!del) {
                            siteDir02.createDirectory(fileId);
                        }
                        DocumentFile pickedDir2 = DocumentFile.fromTreeUri(WatchFaceActivity.this, checkUri);
                        Uri uri01 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files" + "/watch_skin_local" + "/" + fileId + "/" + fileId + ".bin");
                        del = DocumentFile.fromSingleUri(WatchFaceActivity.this, uri01).exists();
                        if (!del) {
                            pickedDir2.createFile("*/bin", fileId + ".bin");
                        }
                        RandomAccessFile file = new RandomAccessFile(binFile01, "");
                        byte[] b = new byte[(int) file.length()];
                        file.readFully(b);
                        file.close();
                        OutputStream pos = getContentResolver().openOutputStream(uri01, "");
                        pos.write(b);
                        pos.close();
                        //DOWNLOAD PNG
                        h.l.a.c.a png = new h.l.a.c.a(WatchFaceActivity.this);
                        png.h_4 = true;
                        // replaceFormeteString is not touched here, since this branch does not
                        // call checkGifOrPngUrl.
                        png.b_3 = watchFace.getPngUrl();
                        png.a(new h.l.a.d.a<File>() {
                            @Override
                            public void onLoad(h.l.a.g.a request2, h.l.a.f.b<File> response2) {
                                File preview = response2.a;
                                try {
                                    String dirId = DocumentsContract.getTreeDocumentId(permUri);
                                    Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files" + "/watch_skin_local" + "/" + fileId + "/" + fileId + ".png");
                                    boolean del = DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri).exists();
                                    if (!del) {
                                        pickedDir2.createFile("*/png", fileId + ".png");
                                    }
                                    RandomAccessFile file = new RandomAccessFile(preview, "");
                                    byte[] b = new byte[(int) file.length()];
                                    file.readFully(b);
                                    file.close();
                                    OutputStream pos = getContentResolver().openOutputStream(checkUri, "");
                                    pos.write(b);
                                    pos.close();
                                } catch (IOException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                    closeProgressDialog();
                                    return;
                                }
                                // infos.xml
                                try {
                                    String dirId = DocumentsContract.getTreeDocumentId(permUri);
                                    Uri checkUri = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + "/com.huami.watch.hmwatchmanager" + "/files" + "/watch_skin_local" + "/" + fileId + "/infos.xml");
                                    boolean del = DocumentFile.fromSingleUri(WatchFaceActivity.this, checkUri).exists();
                                    if (!del) {
                                        pickedDir2.createFile("*/xml", "infos.xml");
                                    }
                                    String xmlData = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><watch_skin_info><name>MiBand4</name><time_stamp>" + System.currentTimeMillis() + "</time_stamp></watch_skin_info>";
                                    OutputStream pos = getContentResolver().openOutputStream(checkUri, "");
                                    pos.write(xmlData.getBytes());
                                    pos.close();
                                } catch (java.io.IOException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                    closeProgressDialog();
                                    return;
                                }
                                closeProgressDialog();
                                incrementCount();
                                openDialogNew();
                            }

                            @Override
                            public void onError(h.l.a.g.a request2, Throwable e) {
                                closeProgressDialog();
                                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (IOException e) {
                        Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        closeProgressDialog();
                    }
                }

                @Override
                public void onError(h.l.a.g.a request, Throwable e) {
                    closeProgressDialog();
                    Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Overwrites faces that are already present instead of adding one: five tree URIs under the
     * selected app's folder are probed, and if any exists the bin is fetched once and its bytes
     * written over each target found. When none exists nothing is fetched and firstDialogReplace
     * opens instead.
     */
    private void installAndroid11WatchFaceReplace() {
        String pathToLocal;
        String dirId;
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
            pathToLocal = "/data/com.xiaomi.hm.health/files/watch_skin_local/";
        } else {
            pathToLocal = "/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        final String finalPathToLocal = pathToLocal;
        // Every probe URI below is built from this tree document id plus the selected app path.
        dirId = DocumentsContract.getTreeDocumentId(permUri);
        Uri uri01 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + finalPathToLocal + "");
        Uri uri02 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + finalPathToLocal + "");
        Uri uri03 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + finalPathToLocal + "");
        Uri uri04 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + finalPathToLocal + "");
        Uri uri05 = DocumentsContract.buildDocumentUriUsingTree(permUri, dirId + finalPathToLocal + "");
        if (DocumentFile.fromSingleUri(this, uri01).exists()) {
            exists01Flag = true;
        }
        if (DocumentFile.fromSingleUri(this, uri02).exists()) {
            exists02Flag = true;
        }
        if (DocumentFile.fromSingleUri(this, uri03).exists()) {
            exists03Flag = true;
        }
        if (DocumentFile.fromSingleUri(this, uri04).exists()) {
            exists04Flag = true;
        }
        if (DocumentFile.fromSingleUri(this, uri05).exists()) {
            exists05Flag = true;
        }
        // The fetch and the progress dialog start only when at least one probe found a target.
        if (exists01Flag || exists02Flag || exists03Flag || exists04Flag || exists05Flag) {
            showProgressDialog();
            h.l.a.c.a l = new h.l.a.c.a(WatchFaceActivity.this);
            l.h_4 = true;
            l.b_3 = watchFace.getBinUrl();
            l.a(new h.l.a.d.a<File>() {
                @Override
                public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                    File binFile = response.a;
                    // Each flagged target is queried and its rows scanned for a DISPLAY_NAME equal
                    // to a fixed literal. Only on a match is the bin written there; an existing
                    // target with no matching row, or a failed write, ends the whole run with a
                    // toast, skipping later targets and the count.
                    if (exists01Flag) {
                        boolean written = false;
                        // The cursor lists what the provider returns for this URI; an empty cursor
                        // counts as not written and triggers the error branch below.
                        Cursor cursor = getContentResolver().query(uri01, null, null, null, null);
                        if (cursor.getCount() != 0) {
                            Uri uri = null;
                            while (cursor.moveToNext()) {
                                // The first matching row stops the scan, and the write then goes
                                // to the probed URI itself, not to a row-specific URI.
                                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                if (fileName.equals("")) {
                                    uri = uri01;
                                    break;
                                }
                            }
                            if (uri != null) {
                                try {
                                    RandomAccessFile f = new RandomAccessFile(binFile, "");
                                    byte[] b = new byte[(int) f.length()];
                                    f.readFully(b);
                                    f.close();
                                    OutputStream pos = getContentResolver().openOutputStream(uri, "");
                                    pos.write(b);
                                    pos.close();
                                    written = true;
                                } catch (IOException e) {
                                    // reported below
                                }
                            }
                        }
                        // The cursor is closed on every path through this block, including no
                        // match and a failed write, before the error check returns.
                        cursor.close();
                        if (!written) {
                            Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                            return;
                        }
                    }
                    // Same probe, match and write as the first target, using uri02.
                    if (exists02Flag) {
                        boolean written = false;
                        Cursor cursor = getContentResolver().query(uri02, null, null, null, null);
                        if (cursor.getCount() != 0) {
                            Uri uri = null;
                            while (cursor.moveToNext()) {
                                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                if (fileName.equals("")) {
                                    uri = uri02;
                                    break;
                                }
                            }
                            if (uri != null) {
                                try {
                                    RandomAccessFile f = new RandomAccessFile(binFile, "");
                                    byte[] b = new byte[(int) f.length()];
                                    f.readFully(b);
                                    f.close();
                                    OutputStream pos = getContentResolver().openOutputStream(uri, "");
                                    pos.write(b);
                                    pos.close();
                                    written = true;
                                } catch (IOException e) {
                                    // reported below
                                }
                            }
                        }
                        cursor.close();
                        if (!written) {
                            Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                            return;
                        }
                    }
                    // Same probe, match and write as the first target, using uri03.
                    if (exists03Flag) {
                        boolean written = false;
                        Cursor cursor = getContentResolver().query(uri03, null, null, null, null);
                        if (cursor.getCount() != 0) {
                            Uri uri = null;
                            while (cursor.moveToNext()) {
                                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                if (fileName.equals("")) {
                                    uri = uri03;
                                    break;
                                }
                            }
                            if (uri != null) {
                                try {
                                    RandomAccessFile f = new RandomAccessFile(binFile, "");
                                    byte[] b = new byte[(int) f.length()];
                                    f.readFully(b);
                                    f.close();
                                    OutputStream pos = getContentResolver().openOutputStream(uri, "");
                                    pos.write(b);
                                    pos.close();
                                    written = true;
                                } catch (IOException e) {
                                    // reported below
                                }
                            }
                        }
                        cursor.close();
                        if (!written) {
                            Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                            return;
                        }
                    }
                    // Same probe, match and write as the first target, using uri04.
                    if (exists04Flag) {
                        boolean written = false;
                        Cursor cursor = getContentResolver().query(uri04, null, null, null, null);
                        if (cursor.getCount() != 0) {
                            Uri uri = null;
                            while (cursor.moveToNext()) {
                                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                if (fileName.equals("")) {
                                    uri = uri04;
                                    break;
                                }
                            }
                            if (uri != null) {
                                try {
                                    RandomAccessFile f = new RandomAccessFile(binFile, "");
                                    byte[] b = new byte[(int) f.length()];
                                    f.readFully(b);
                                    f.close();
                                    OutputStream pos = getContentResolver().openOutputStream(uri, "");
                                    pos.write(b);
                                    pos.close();
                                    written = true;
                                } catch (IOException e) {
                                    // reported below
                                }
                            }
                        }
                        cursor.close();
                        if (!written) {
                            Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                            return;
                        }
                    }
                    // Same probe, match and write as the first target, using uri05.
                    if (exists05Flag) {
                        boolean written = false;
                        Cursor cursor = getContentResolver().query(uri05, null, null, null, null);
                        if (cursor.getCount() != 0) {
                            Uri uri = null;
                            while (cursor.moveToNext()) {
                                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                if (fileName.equals("")) {
                                    uri = uri05;
                                    break;
                                }
                            }
                            if (uri != null) {
                                try {
                                    RandomAccessFile f = new RandomAccessFile(binFile, "");
                                    byte[] b = new byte[(int) f.length()];
                                    f.readFully(b);
                                    f.close();
                                    OutputStream pos = getContentResolver().openOutputStream(uri, "");
                                    pos.write(b);
                                    pos.close();
                                    written = true;
                                } catch (IOException e) {
                                    // reported below
                                }
                            }
                        }
                        cursor.close();
                        if (!written) {
                            Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                            return;
                        }
                    }
                    // Reached only when every flagged target was written, so the count and the
                    // result dialog follow full success only.
                    closeProgressDialog();
                    incrementCount();
                    openDialogAndroid11();
                }

                @Override
                public void onError(h.l.a.g.a request, Throwable e) {
                    closeProgressDialog();
                    Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no existing target, firstDialogReplace opens and nothing is written.
            firstDialogReplace();
        }
    }

    /**
     * Same bin-then-preview placement as installWatchFace, but with no progress dialog of its own,
     * no count and no follow-up dialog. infos.xml is copied from a raw resource named infos
     * instead of being generated with a time stamp.
     */
    private void installWatchFaceBackground() {
        String pathToLocal;
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
            pathToLocal = "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/";
        } else {
            pathToLocal = "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        final String finalPathToLocal = pathToLocal;
        h.l.a.c.a j10 = new h.l.a.c.a(WatchFaceActivity.this);
        j10.h_4 = true;
        j10.b_3 = watchFace.getBinUrl();
        j10.c = pathToLocal + watchFace.getId();
        j10.d = 4;
        j10.a(new h.l.a.d.a<File>() {
            @Override
            public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                File fileJ01 = response.a;
                String stringPath = fileJ01.toString();
                File fileS01 = new File(stringPath.replace("MIBAND%2F", ""));
                String stringPathS01 = fileS01.getPath();
                fileJ01.renameTo(fileS01);
                try {
                    RandomAccessFile f = new RandomAccessFile(fileS01, "");
                    byte[] buff = new byte[(int) f.length()];
                    f.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //DOWNLOAD PNG FOR CLOSED
                h.l.a.c.a j11 = new h.l.a.c.a(WatchFaceActivity.this);
                j11.h_4 = true;
                j11.b_3 = checkGifOrPngUrl(watchFace);
                j11.c = finalPathToLocal + watchFace.getId();
                j11.d = 4;
                j11.a(new h.l.a.d.a<File>() {
                    @Override
                    public void onLoad(h.l.a.g.a request2, h.l.a.f.b<File> response2) {
                        File fileJ02 = response2.a;
                        File file = new File(stringPathS01.replace(".bin", replaceFormeteString));
                        fileJ02.renameTo(file);
                        // getIdentifier resolves the raw resource by name at runtime; if none
                        // exists it returns 0 and openRawResource throws before the copy.
                        InputStream xmlFile = getResources().openRawResource(getResources().getIdentifier("infos", "raw", getPackageName()));
                        String stringFolder = stringPathS01.replace(".bin", replaceFormeteString);
                        File xmlFile2 = new File(stringFolder.replace(file.getName(), "infos.xml"));
                        // try-with-resources over an already-declared, effectively final stream
                        // closes both the raw input and the output; copy failures are dropped
                        // without a message.
                        try (xmlFile; OutputStream output = new FileOutputStream(xmlFile2)) {
                            IOUtils.copy(xmlFile, output);
                        } catch (IOException e) {
                        }
                    }

                    @Override
                    public void onError(h.l.a.g.a request3, Throwable e) {
                        // Unlike the outer onError, this one leaves any open progress dialog
                        // untouched.
                        Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(h.l.a.g.a request, Throwable e) {
                closeProgressDialog();
                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Starts installWatchFaceBackground and, without waiting for it, a second fetch of the bin
     * that is copied to four derived paths. Only this second chain closes the progress dialog,
     * raises the count and opens openDialogReplace, so the background chain may still be running
     * when that dialog appears.
     */
    private void installWatchFaceReplace() {
        showProgressDialog();
        // The background chain's outer onError also closes the dialog opened just above.
        installWatchFaceBackground();
        String pathToLocal;
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
            pathToLocal = "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/";
        } else {
            pathToLocal = "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        final String finalPathToLocal1 = pathToLocal;
        h.l.a.c.a k10 = new h.l.a.c.a(WatchFaceActivity.this);
        k10.h_4 = true;
        k10.b_3 = watchFace.getBinUrl();
        // Unlike the id-folder installs, the target here is the app's watch_skin_local folder
        // itself.
        k10.c = pathToLocal + "";
        k10.d = 4;
        k10.a(new h.l.a.d.a<File>() {
            @Override
            public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                File fileJ01 = response.a;
                String stringPath = fileJ01.toString();
                // The file's base name is removed from its path, then the file is renamed; for
                // example .../watch_skin_local/abc.bin becomes .../watch_skin_local/.bin. Every
                // occurrence of that base name in the path is removed, not only the last one.
                File fileS01 = new File(stringPath.replace(fileJ01.getName().replace(".bin", ""), ""));
                fileJ01.renameTo(fileS01);
                // The four destinations are built from the external-storage root plus
                // finalPathToLocal and a fixed suffix each; they are copied in the order listed
                // below.
                String mibandFolder = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File mibandFolderS = new File(mibandFolder);
                String zeppFolder = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File zeppFolderS = new File(zeppFolder);
                String replaceFolder = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File replaceFolder01S = new File(replaceFolder);
                String replaceFolderPrev = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File replaceFolderPrevS = new File(replaceFolderPrev);
                //COPY FILES
                try {
                    // FileUtils.copyFile creates missing parent folders and overwrites an existing
                    // target; the first IOException skips the remaining copies.
                    FileUtils.copyFile(fileS01, mibandFolderS);
                    FileUtils.copyFile(fileS01, zeppFolderS);
                    FileUtils.copyFile(fileS01, replaceFolder01S);
                    FileUtils.copyFile(fileS01, replaceFolderPrevS);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    closeProgressDialog();
                    return;
                }
                // Reached only when all four copies succeeded, so the count and the dialog follow
                // success only.
                closeProgressDialog();
                incrementCount();
                openDialogReplace();
            }

            @Override
            public void onError(h.l.a.g.a request, Throwable e) {
                closeProgressDialog();
                Log.d(TAG, "onError: " + e.getMessage());
                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Same fetch and four-way copy as installWatchFaceReplace with no dialog, count or follow-up;
     * load errors only toast and copy errors are only printed.
     */
    private void installWatchFaceReplaceBackground() {
        String pathToLocal;
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
            pathToLocal = "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/";
        } else {
            pathToLocal = "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        final String finalPathToLocal1 = pathToLocal;
        h.l.a.c.a k10 = new h.l.a.c.a(WatchFaceActivity.this);
        k10.h_4 = true;
        k10.b_3 = watchFace.getBinUrl();
        k10.c = pathToLocal + "";
        k10.d = 4;
        k10.a(new h.l.a.d.a<File>() {
            @Override
            public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                File fileJ01 = response.a;
                String stringPath = fileJ01.toString();
                File fileS01 = new File(stringPath.replace(fileJ01.getName().replace(".bin", ""), ""));
                fileJ01.renameTo(fileS01);
                String mibandFolder = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File mibandFolderS = new File(mibandFolder);
                String zeppFolder = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File zeppFolderS = new File(zeppFolder);
                String replaceFolder = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File replaceFolder01S = new File(replaceFolder);
                String replaceFolderPrev = new String(Environment.getExternalStorageDirectory().toString() + finalPathToLocal1 + "");
                File replaceFolderPrevS = new File(replaceFolderPrev);
                //COPY FILES
                try {
                    FileUtils.copyFile(fileS01, mibandFolderS);
                    FileUtils.copyFile(fileS01, zeppFolderS);
                    FileUtils.copyFile(fileS01, replaceFolder01S);
                    FileUtils.copyFile(fileS01, replaceFolderPrevS);
                } catch (IOException e) {
                    // A failed copy is printed and the remaining copies are skipped, with no
                    // message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(h.l.a.g.a request, Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Saves the bin and preview in a per-item folder below the Downloads directory name, renaming
     * them as installWatchFace does. Then it raises the count and shows a cancelable completion
     * dialog instead of an install dialog.
     */
    private void downloadWatchFace() {
        showProgressDialog();
        h.l.a.c.a j01 = new h.l.a.c.a(WatchFaceActivity.this);
        j01.h_4 = true;
        j01.b_3 = watchFace.getBinUrl();
        // Environment.DIRECTORY_DOWNLOADS is only the folder name, joined here with a fixed
        // subfolder and the item id.
        j01.c = Environment.DIRECTORY_DOWNLOADS + "/MiBand4/" + watchFace.getId();
        j01.d = 4;
        j01.a(new h.l.a.d.a<File>() {
            @Override
            public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                File fileJ01 = response.a;
                String stringPath = fileJ01.toString();
                // Same MIBAND%2F removal and rename as installWatchFace, giving the path from
                // which the preview's name is derived.
                File fileS01 = new File(stringPath.replace("MIBAND%2F", ""));
                String stringPathS01 = fileS01.getPath();
                fileJ01.renameTo(fileS01);
                h.l.a.c.a j02 = new h.l.a.c.a(WatchFaceActivity.this);
                j02.h_4 = true;
                j02.b_3 = checkGifOrPngUrl(watchFace);
                j02.c = Environment.DIRECTORY_DOWNLOADS + "/MiBand4/" + watchFace.getId();
                j02.d = 4;
                j02.a(new h.l.a.d.a<File>() {
                    @Override
                    public void onLoad(h.l.a.g.a request2, h.l.a.f.b<File> response2) {
                        File fileJ02 = response2.a;
                        // The preview shares the bin's base name with the extension that
                        // checkGifOrPngUrl chose just before this request.
                        File replaceS01 = new File(stringPathS01.replace(".bin", replaceFormeteString));
                        fileJ02.renameTo(replaceS01);
                        closeProgressDialog();
                        incrementCount();
                        // The alertDialog field is shared with the progress dialog;
                        // closeProgressDialog has just dismissed that one, so this check passes
                        // and the completion dialog takes over the reference.
                        if (alertDialog == null || !alertDialog.isShowing()) {
                            alertDialog = new ProgressDialog(
                                    WatchFaceActivity.this, 1,
                                    getString(R.string.download_done), getString(R.string.download_notify),
                                    null, null,
                                    null, null,
                                    null, null,
                                    null, null,
                                    null, null,
                                    null, null,
                                    null);
                            alertDialog.setCancelable(true);
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void onError(h.l.a.g.a request2, Throwable e) {
                        closeProgressDialog();
                        Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(h.l.a.g.a request, Throwable e) {
                closeProgressDialog();
                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A saved name and MAC pair skips scanning and goes straight to the install dialog; if either
     * is missing, the scan dialog lets the user pick a device, and picking one also leads to the
     * install dialog.
     */
    private void newInstallBTMethod() {
        // checkPermission only starts the request; the dialogs below open without waiting for the
        // user's answer.
        checkPermission();
        if ((PreferenceStore.getInstance().getString("DEVICE_NAME", null) != null) && (PreferenceStore.getInstance().getString("DEVICE_MAC", null) != null)) {
            openNewInstallDialog();
        } else {
            openScanDialog();
        }
    }

    /**
     * Bluetooth install: reads the bin into memory, connects to the saved MAC, subscribes to
     * FIRMWARE notifications, then queues a header write to the configuration characteristic, a
     * length-and-CRC32 packet and the start bytes to FIRMWARE. Replies drive the rest: one
     * notification starts streaming the bin to FIRMWARE2 in 50-byte chunks, another sends the
     * CRC16, whose successful write closes the dialog, drops the connection and shows the
     * interstitial.
     */
    private void downloadAnfIstall() {
        h.l.a.c.a j01 = new h.l.a.c.a(WatchFaceActivity.this);
        j01.h_4 = true;
        j01.b_3 = watchFace.getBinUrl();
        j01.a(new h.l.a.d.a<File>() {
            @Override
            public void onLoad(h.l.a.g.a request, h.l.a.f.b<File> response) {
                File binFile = response.a;
                try {
                    // The whole bin lands in b, which every later lambda captures for chunking,
                    // the header bytes and both checksums. incrementCount then runs before any
                    // Bluetooth exchange, so this path counts an attempt even if the transfer
                    // later fails.
                    RandomAccessFile f = new RandomAccessFile(binFile, "");
                    byte[] b = new byte[(int) f.length()];
                    f.readFully(b);
                    f.close();
                    //PROGRESS
                    incrementCount();
                    //CONNECT TO DEVICE
                    device = rxBleClient.getBleDevice(PreferenceStore.getInstance().getString("DEVICE_MAC", ""));
                    // Connects to the MAC saved under DEVICE_MAC with autoConnect set to true, so
                    // the subscription may wait until the device is reachable instead of failing
                    // at once. The first emission hides the connect spinner and begins the setup
                    // sequence.
                    disposable = device.establishConnection(true)
                            .subscribe(rxBleConnection -> {
                                //PROGRESS GONE
                                connectProgressBar.setVisibility(View.INVISIBLE);
                                //FIRMWARE NOTIFICATIONS
                                rxBleConnection.setupNotification(UUID_CHARACTERISTIC_FIRMWARE)
                                        .doOnNext(notificationObservable -> {
                                        })
                                        .flatMap(notificationObservable -> notificationObservable, false, Integer.MAX_VALUE)
                                        .subscribe(value -> {
                                            // Each value is the byte array of one notification,
                                            // after flatMap has flattened the observable that
                                            // setupNotification emits.
                                            Log.d(TAG, "notification: " + showByte(value));
                                            // A notification whose second and third bytes are both
                                            // 1 starts the data phase. Index 2 is read, so any
                                            // notification must have at least three bytes.
                                            if (value[1] == 1 && value[2] == 1) {
                                                int length = b.length;
                                                // Whole 50-byte chunks are counted here; for example
                                                // a 1234-byte bin gives 24 full chunks covering 1200
                                                // bytes, and the remaining 34 bytes go out after the
                                                // loop.
                                                int chunkCount = length / 50;
                                                try {
                                                    Log.d(TAG, "onLoad: " + showByte(new byte[]{}));
                                                    rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, new byte[]{})
                                                            .subscribe(ignored -> {
                                                            }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                                    int sentBytes = 0;
                                                    // Each write is subscribed at once and not awaited;
                                                    // RxAndroidBle queues operations on a connection, so
                                                    // the chunks run in the order subscribed.
                                                    for (int i = 0; i < chunkCount; i++) {
                                                        int start = i * 50;
                                                        byte[] chunk = Arrays.copyOfRange(b, start, start + 50);
                                                        rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE2, chunk)
                                                                .subscribe(ignored -> {
                                                                }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                                        sentBytes += 50;
                                                        // Float division gives the logged percentage; for
                                                        // example after chunk index 10 of a 1234-byte bin,
                                                        // sentBytes is 550 and the log shows 44.
                                                        Log.d(TAG, "progressPercent: " + (int) ((float) sentBytes / length * 100.0F));
                                                        // After chunk indexes 100, 200 and so on, one extra
                                                        // single-byte write goes to FIRMWARE between data
                                                        // chunks, that is after 5050, 10050 and more bytes
                                                        // sent.
                                                        if (i > 0 && i % 100 == 0) {
                                                            Log.d(TAG, "onLoad: " + showByte(new byte[]{0}));
                                                            rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, new byte[]{0})
                                                                    .subscribe(ignored -> {
                                                                    }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                                        }
                                                    }
                                                    // The tail starts at chunkCount times 50 and runs to
                                                    // the end; with the 1234-byte example it copies
                                                    // bytes 1200 to 1233.
                                                    if (sentBytes < length) {
                                                        byte[] lastChunk = Arrays.copyOfRange(b, chunkCount * 50, length);
                                                        Log.d(TAG, "lastChunk: " + showByte(lastChunk));
                                                        rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE2, lastChunk)
                                                                .subscribe(ignored -> {
                                                                }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                                    }
                                                    Log.d(TAG, "onLoad: " + showByte(new byte[]{0}));
                                                    rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, new byte[]{0})
                                                            .subscribe(ignored -> {
                                                            }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                                } catch (Exception e) {
                                                }
                                            }
                                            // A notification with 3 and 1 in its second and third
                                            // bytes answers the data phase, and the reply is a
                                            // FIRMWARE write holding a fixed leading byte and the
                                            // CRC16 of the whole bin.
                                            if (value[1] == 3 && value[2] == 1) {
                                                //SEND CRC16
                                                byte[] crc = fromUint16(getCRC16(b));
                                                // The CRC16 goes out low byte first; for example a
                                                // value of 0x1A2B is sent as 2B then 1A.
                                                Log.d(TAG, "onLoad: " + showByte(new byte[]{4, crc[0], crc[1]}));
                                                rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, new byte[]{4, crc[0], crc[1]})
                                                        .subscribe(ignored -> {
                                                            // Only this success path closes the install dialog
                                                            // and ends the connection; a failed CRC write only
                                                            // logs, leaving the user's cancel buttons to end the
                                                            // session.
                                                            newInstallDialog.a();
                                                            disposable.dispose();
                                                            showInstallAd();
                                                        }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                            }
                                        }, throwable -> Log.d(TAG, "throwable NOTIFY: " + throwable.getMessage()), Functions.EMPTY_ACTION);
                                // Bytes 18 to 21 of the bin are copied into the header write, so
                                // the bin must be at least 22 bytes long or this throws inside the
                                // connection callback. The notification subscription above is set
                                // up before these writes are queued, so replies to them reach its
                                // handler.
                                Log.d(TAG, "onLoad: " + showByte(new byte[]{0x39, (byte) 0x00, (byte) 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) (b[18]), (byte) (b[19]), (byte) (b[20]), (byte) (b[21])}));
                                rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_3_CONFIGURATION, new byte[]{0x39, (byte) 0x00, (byte) 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) (b[18]), (byte) (b[19]), (byte) (b[20]), (byte) (b[21])})
                                        .subscribe(ignored -> {
                                        }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                                // getCRC32 and b.length are both encoded little-endian by
                                // fromUint32; for example a 1234-byte bin contributes D2 04 00 00
                                // as its length field.
                                int magic = getCRC32(b);
                                byte[] endPacket01 = fromUint32(b.length);
                                byte[] endPacket02 = fromUint32(magic);
                                // Ten bytes in all: two fixed leading bytes, then the four length
                                // bytes, then the four CRC32 bytes.
                                byte[] endPacketFn = new byte[]{1, (byte) 8, endPacket01[0], endPacket01[1], endPacket01[2], endPacket01[3], endPacket02[0], endPacket02[1], endPacket02[2], endPacket02[3]};
                                Log.d(TAG, "onLoad: " + showByte(endPacketFn));
                                //WRITE
                                rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, endPacketFn)
                                        .subscribe(ignored -> {
                                        }, throwable -> {
                                        });
                                // The start bytes are the last of the three setup writes to
                                // FIRMWARE, so they follow the header and the length-and-CRC32
                                // packet in the connection's queue.
                                byte[] start = new byte[]{(byte) 0xd3, (byte) 0x01};
                                //SEND START BYTES
                                Log.d(TAG, "onLoad: " + showByte(new byte[]{(byte) 0xd3, (byte) 0x01}));
                                rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, start)
                                        .subscribe(ignored -> {
                                        }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                            }, throwable -> Log.d(TAG, "throwable: " + throwable.getMessage()), Functions.EMPTY_ACTION);
                } catch (IOException e) {
                    Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(h.l.a.g.a request, Throwable e) {
                Toast.makeText(WatchFaceActivity.this, getText(R.string.error_label), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * CRC32 of the whole array narrowed to int; values above 0x7FFFFFFF come back negative, which
     * fromUint32 still encodes into the same four bytes.
     */
    public static int getCRC32(final byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return (int) crc32.getValue();
    }

    /**
     * Starts the CRC16 from 0xFFFF (65535); an empty array returns that start value unchanged.
     */
    public static int getCRC16(byte[] data) {
        return getCRC16(data, 65535);
    }

    /**
     * Byte-wise CRC16 for polynomial 0x1021 using only shifts and XORs, no lookup table: swap
     * crc's two bytes, XOR in the data byte, then fold in shifted copies. Masking with 0xffff
     * after each left shift keeps the running value within 16 bits.
     */
    public static int getCRC16(byte[] data, int crc) {
        for (byte value : data) {
            // value & 0xff stops a negative byte from sign-extending; for example byte -1
            // contributes 0xFF, not 0xFFFFFFFF.
            int step1 = ((crc << 8 | crc >>> 8) & 0xffff) ^ (value & 0xff);
            int step2 = step1 ^ ((step1 & 0xff) >> 4);
            int step3 = step2 ^ ((step2 << 12) & 0xffff);
            crc = step3 ^ (0xffff & ((step3 & 0xff) << 5));
        }
        return crc & 0xffff;
    }

    /**
     * Little-endian split into four bytes; for example 0x12345678 becomes 78 56 34 12, and
     * negative ints keep their two's-complement bytes.
     */
    public static byte[] fromUint32(int value) {
        return new byte[]{(byte) (value & 0xff), (byte) ((value >> 8) & 0xff), (byte) ((value >> 16) & 0xff), (byte) ((value >> 24) & 0xff)};
    }

    /**
     * Only the low 16 bits are used, low byte first; for example 0xABCD becomes CD AB, and higher
     * bits are dropped.
     */
    public static byte[] fromUint16(final int value) {
        return new byte[]{(byte) (value & 0xff), (byte) ((value >> 8) & 0xff)};
    }

    /**
     * Reads the stream to the end into a byte array. The buffer is 8192 bytes or the stream's
     * available() estimate if that is larger, and the stream is not closed here, so the caller
     * keeps ownership of it.
     */
    public static byte[] convertStreamToByteArray(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int available = Math.max(stream.available(), 8192);
        byte[] buffer = new byte[available];
        while (true) {
            int read = stream.read(buffer, 0, available);
            // A read of 0 or -1 ends the loop and returns everything written so far.
            if (read <= 0) {
                return output.toByteArray();
            }
            output.write(buffer, 0, read);
        }
    }

    /**
     * Formats epoch milliseconds through a Calendar in the default time zone with the pattern
     * given to SimpleDateFormat; a null time throws on unboxing.
     */
    private String getStringDate(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return format.format(calendar.getTime());
    }

    /**
     * Queues at most 8192 bytes of data from offset as 200-byte packets plus one shorter tail,
     * each to FIRMWARE2. When offset is already at or past the end it writes the finishing byte to
     * FIRMWARE instead. Returns false only if building or queuing a write threw; write failures
     * are only logged.
     */
    private boolean sendFirmwareDataChunk(final RxBleConnection rxBleConnection, final byte[] data, final int offset) {
        Log.d(TAG, "offset: " + offset);
        int remainingBytes = data.length - offset;
        // May not send more than it is allowed currently
        int packetChunkLength = 1024 * 8;
        // The batch is capped at the bytes left; for example offset 8000 in 10000 bytes gives
        // 2000, sent as ten 200-byte packets with no tail.
        if (remainingBytes < packetChunkLength) {
            packetChunkLength = remainingBytes;
        }
        // send in packets:
        int chunkPacketLength = 200;
        // Whole packets per batch; for example 8192 / 200 gives 40 packets covering 8000 bytes,
        // and a 192-byte tail follows the loop.
        int packetCount = packetChunkLength / chunkPacketLength;
        try {
            // Zero or negative remaining bytes mean every byte was sent, so only the finishing
            // write goes out.
            if (remainingBytes <= 0) {
                // Last write: 0xd5 to the firmware characteristic
                rxBleConnection.writeCharacteristic(
                        UUID_CHARACTERISTIC_FIRMWARE,
                        new byte[]{(byte) 0xd5}
                ).subscribe(ignored -> Log.d(TAG, "sendFirmwareDataChunk: (byte) 0xd5"),
                        throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                return true;
            }

            int sentBytes = 0;
            for (int i = 0; i < packetCount; i++) {
                int start = i * chunkPacketLength + offset;
                byte[] packet = Arrays.copyOfRange(data, start, start + chunkPacketLength);
                rxBleConnection
                        .writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE2, packet)
                        .subscribe(ignored -> {
                        }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
                sentBytes += chunkPacketLength;
            }

            // The tail covers what the whole packets missed; in the 8192-byte case it runs from
            // offset plus 8000 to offset plus 8192.
            if (sentBytes < packetChunkLength) {
                int start = packetCount * chunkPacketLength + offset;
                byte[] packet = Arrays.copyOfRange(data, start, packetChunkLength - sentBytes + start);
                rxBleConnection
                        .writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE2, packet)
                        .subscribe(ignored -> {
                        }, throwable -> Log.d(TAG, "throwable2: " + throwable.getMessage()));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds one string by formatting each byte in turn; every call in this class only feeds
     * Log.d.
     */
    public StringBuilder showByte(byte[] array) {
        final StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            sb.append(String.format("", b));
        }
        return sb;
    }

    /**
     * Posts through runOnUiThread, so callers on any thread can use it.
     */
    private void showWrongWfToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WatchFaceActivity.this, R.string.wrong_wf, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Dispatches every click that initView routed to the activity, by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.fabBtn):
                onBackPressed();
                break;
            case (R.id.srcLinkImg):
                openSrcLink();
                break;
            case (R.id.donateLinkImg):
                openDonateLink();
                break;
            case (R.id.installBtn):
                // BLOETOOTH_METHOD defaults to true, so until openMethodDialog stores false the
                // install button takes the Bluetooth path.
                boolean newMethod = PreferenceStore.getInstance().getBoolean("BLOETOOTH_METHOD", true);
                if (newMethod) {
                    newInstallBTMethod();
                } else {
                    boolean android11 = returnAndroid11();
                    if (android11) {
                        // Scans the persisted grants for one whose URI equals permUri; a match
                        // re-takes read and write access, sets safFlag and starts the API 30+
                        // install. With no match, and safFlag still false, the permission dialog
                        // opens instead.
                        if (contentResolver.getPersistedUriPermissions() != null) {
                            for (int i = 0; i < contentResolver.getPersistedUriPermissions().size(); i++) {
                                if (contentResolver.getPersistedUriPermissions().get(i).getUri().equals(permUri)) {
                                    final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                                    contentResolver.takePersistableUriPermission(permUri, takeFlags);
                                    safFlag = true;
                                    installAndroid11WatchFaceTest();
                                }
                            }
                            if (!safFlag) {
                                openDialogPermission();
                            }
                        } else {
                            openDialogPermission();
                        }
                    } else {
                        // online_method defaults to false: the default places a new face with
                        // installWatchFace, while true overwrites existing ones through
                        // installWatchFaceReplace.
                        boolean onlineMeth = PreferenceStore.getInstance().getBoolean("online_method", false);
                        if (onlineMeth) {
                            installWatchFaceReplace();
                        } else {
                            installWatchFace();
                        }
                    }
                }
                break;
            case (R.id.downloadBtn):
                // Non-paying users must watch a rewarded ad first; openAdsDialog starts
                // downloadWatchFace only from the reward callback.
                boolean payStatus = PreferenceStore.getInstance().getBoolean("PAY_STATUS", false);
                if (!payStatus) {
                    openAdsDialog();
                } else {
                    downloadWatchFace();
                }
                break;
            case (R.id.sharedBtn):
                // Shares a message plus a link built from the item id through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.search_message) + " https://watchfaces.example/wf/" + watchFace.getId());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.search_title)));
                break;
            case (R.id.helpBtn):
                // The help button opens the dialog that switches between the Bluetooth and file
                // install methods.
                openMethodDialog();
                break;
            case (R.id.reportImg):
                sendReport();
                break;
        }
    }

    //SCAN BLE
    private void scanBleDevices() {
        // Results arrive at onDeviceFound. On a scan error the user sees a toast and permissions
        // are requested again; the kept subscription lets the row click, the cancel button and
        // onDestroy stop scanning.
        scanSubscription = rxBleClient.scanBleDevices(new ScanSettings(0, 1, 0L, 1, 3, true, true))
                .subscribe(this::onDeviceFound, e -> {
                    {
                        Toast.makeText(WatchFaceActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        checkPermission();
                    }
                }, () -> {
                });
    }

    /**
     * Devices without an advertised name are ignored. A device already in scanDeviceArray is
     * skipped by RxBleDevice equality, so repeated advertisements from one device add a single
     * row.
     */
    public void onDeviceFound(ScanResult scanResult) {
        if (scanResult.getBleDevice().getName() != null) {
            if (!scanDeviceArray.contains(scanResult.getBleDevice())) {
                scanDeviceArray.add(scanResult.getBleDevice());
                mAdapter.addItem(scanResult.getBleDevice());
            }
            Log.d("TAG", "onCreate: " + scanResult.getBleDevice().getName());
        }
    }

    /**
     * Labels the language by the first flag that is Boolean.TRUE, in the order Russian, Ukrainian,
     * English, Spanish, German, Italian, French, Portuguese, Polish, with the all-language flag
     * overriding every other. Boolean.TRUE.equals treats null as false, and when no flag is set
     * the view keeps its existing text. For example Russian false, Ukrainian null and English true
     * gives the English label.
     */
    private void chooseLanguage(WatchFaceItem item, TextView view) {
        if (!Boolean.TRUE.equals(item.getAll_language())) {
            if (Boolean.TRUE.equals(item.getRussian())) {
                view.setText(R.string.russian);
            } else {
                // getUkraine is unboxed directly, so it is checked for null first; both branches
                // then run the same chain from English onward.
                if (item.getUkraine() != null) {
                    if (item.getUkraine()) {
                        view.setText(R.string.ukraine);
                    } else {
                        if (Boolean.TRUE.equals(item.getEnglish())) {
                            view.setText(R.string.english);
                        } else {
                            if (Boolean.TRUE.equals(item.getSpanish())) {
                                view.setText(R.string.spanish);
                            } else {
                                if (Boolean.TRUE.equals(item.getDeutsch())) {
                                    view.setText(R.string.deutsch);
                                } else {
                                    if (Boolean.TRUE.equals(item.getItalian())) {
                                        view.setText(R.string.italian);
                                    } else {
                                        if (Boolean.TRUE.equals(item.getFrench())) {
                                            view.setText(R.string.french);
                                        } else {
                                            if (Boolean.TRUE.equals(item.getPortuguese())) {
                                                view.setText(R.string.portuguese);
                                            } else {
                                                if (Boolean.TRUE.equals(item.getPolish())) {
                                                    view.setText(R.string.polish);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (Boolean.TRUE.equals(item.getEnglish())) {
                        view.setText(R.string.english);
                    } else {
                        if (Boolean.TRUE.equals(item.getSpanish())) {
                            view.setText(R.string.spanish);
                        } else {
                            if (Boolean.TRUE.equals(item.getDeutsch())) {
                                view.setText(R.string.deutsch);
                            } else {
                                if (Boolean.TRUE.equals(item.getItalian())) {
                                    view.setText(R.string.italian);
                                } else {
                                    if (Boolean.TRUE.equals(item.getFrench())) {
                                        view.setText(R.string.french);
                                    } else {
                                        if (Boolean.TRUE.equals(item.getPortuguese())) {
                                            view.setText(R.string.portuguese);
                                        } else {
                                            if (Boolean.TRUE.equals(item.getPolish())) {
                                                view.setText(R.string.polish);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            view.setText(R.string.multilingual);
        }
    }

    /**
     * True from API 30 (Android 11) upward; for example SDK 29 gives false, while 30 and 31 give
     * true.
     */
    private boolean returnAndroid11() {
        return !(Build.VERSION.SDK_INT < 30);
    }

    /**
     * A new non-cancelable dialog is built only if none is showing, so overlapping calls share
     * one; the new reference replaces whatever alertDialog held, including a dismissed completion
     * dialog.
     */
    private void showProgressDialog() {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new ProgressDialog(WatchFaceActivity.this,
                    0, getString(R.string.loading_title),
                    getString(R.string.loading_text),
                    null, null,
                    null, null,
                    null, null,
                    null, null,
                    null, null,
                    null, null,
                    null);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so the several exit paths of each install chain can
     * all call this without harm.
     */
    private void closeProgressDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs only while FIRST_NEW_METHOD is true, its default. The dismissal callback stores false,
     * so the overlay appears once, and it is attached to the window's decor view and faded in over
     * 400 ms, keeping full opacity afterwards.
     */
    private void showTutorial() {
        boolean newMethod = PreferenceStore.getInstance().getBoolean("FIRST_NEW_METHOD", true);
        if (newMethod) {
            String textM = getString(R.string.new_choose_method);
            s.a.a.a.f_2 tutorial = new s.a.a.a.f_2(this, helpBtn, null);
            tutorial.M = 1;
            tutorial.N = 2;
            float density = this.getResources().getDisplayMetrics().density;
            tutorial.setTitle(textM);
            tutorial.L = new s.a.a.a.g.a() {
                public void onDismiss(View view) {
                    PreferenceStore.getInstance().saveBoolean("FIRST_NEW_METHOD", false);
                }
            };
            tutorial.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tutorial.setClickable(false);
            ((ViewGroup) ((Activity) tutorial.getContext()).getWindow().getDecorView()).addView(tutorial);
            AlphaAnimation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(400);
            anim.setFillAfter(true);
            tutorial.startAnimation(anim);
        }
    }

    /**
     * Requests storage and location permissions together; above API 23 the Bluetooth scan and
     * connect permissions are named too. The grant result is read and discarded, so callers
     * continue without waiting for it.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT <= 23) {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .subscribe(granted -> {
                        granted.booleanValue();
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        } else {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .subscribe(granted -> {
                        granted.booleanValue();
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }

    /**
     * Opens the system folder picker with request code 555, which onActivityResult matches. A
     * launch failure is recorded in Crashlytics and reported with a toast.
     */
    public void openDirectory() {
        try {
            Intent openDirectoryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // The initial URI only suggests where the picker starts; the user can still pick
            // another folder, which onActivityResult then rejects.
            Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
            openDirectoryIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            startActivityForResult(openDirectoryIntent, 555);
        } catch (Exception e) {
            // Record the exception in Crashlytics
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, getString(R.string.error_3033), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only the folder-picker result with code 555 and an OK result; other results fall
     * through with nothing done.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        if (requestCode == 555 && resultCode == RESULT_OK) {
            // Only the exact Android/data tree URI is accepted, so the grant taken here is the one
            // onClick later finds by comparing with permUri; any other folder gets an error toast.
            if (resultIntent.getData().toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                permUri = resultIntent.getData();
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                // A persistable grant survives restarts, so later installs do not need the picker
                // again.
                contentResolver.takePersistableUriPermission(resultIntent.getData(), takeFlags);
                Toast.makeText(this, R.string.access_granted, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Result dialog for installWatchFaceReplace. Like every dialog built in this class it loads a
     * layout with c(), walks f_4 to wire each child by id, and calls d() only after all wiring is
     * done.
     */
    private void openDialogReplace() {
        h.h.a.a splashScreenDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        splashScreenDialog.c(R.layout.splash_screen_replace);
        splashScreenDialog.g = true;
        // iterating the list of Type- View
        for (View view : splashScreenDialog.f_4) {
            switch (view.getId()) {
                case (R.id.cancelBtn1):
                    Button cancelBtn1 = view.findViewById(R.id.cancelBtn1);
                    cancelBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            splashScreenDialog.a();
                        }
                    });
                    break;
                case (R.id.fullInstructionBtn):
                    Button video = view.findViewById(R.id.fullInstructionBtn);
                    video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent;
                                if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                                    intent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.tutorial_video_link)));
                                } else {
                                    intent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.tutorial_video_link)));
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(WatchFaceActivity.this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case (R.id.text):
                    TextView text = (TextView) view.findViewById(R.id.text);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        text.setText(getString(R.string.mifit_replace_online));
                    } else {
                        text.setText(getString(R.string.amazfit_replace_online));
                    }
                    break;
                case (R.id.faceImage):
                    ImageView faceImage = view.findViewById(R.id.faceImage);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        faceImage.setImageResource(R.drawable.replace_splash_new);
                    } else {
                        faceImage.setImageResource(R.drawable.replace_splash_amazfit_new);
                    }
                    break;
                // The button text and the launched package follow the selected app. If no launch
                // intent exists, the store page opens through a market: URI, with the web store
                // page as fallback when no app handles that scheme; the dialog closes after either
                // outcome.
                case (R.id.openMiFitBtn1):
                    Button openMiFitBtn1 = (Button) view.findViewById(R.id.openMiFitBtn1);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        openMiFitBtn1.setText(R.string.open_mifit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.mifit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    } else {
                        openMiFitBtn1.setText(R.string.open_amazfit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.amazfit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    }
                    break;
            }
        }
        // Called only after every child in f_4 has its text, image or listener set.
        splashScreenDialog.d();
    }

    /**
     * Result dialog for installAndroid11WatchFaceReplace; its texts and images follow the selected
     * app, and its buttons match those of openDialogReplace.
     */
    private void openDialogAndroid11() {
        h.h.a.a splashScreenDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        splashScreenDialog.c(R.layout.replace_androi11);
        splashScreenDialog.g = true;
        // iterating the list of Type- View
        for (View view : splashScreenDialog.f_4) {
            switch (view.getId()) {
                case (R.id.cancelBtn1):
                    Button cancelBtn1 = view.findViewById(R.id.cancelBtn1);
                    cancelBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            splashScreenDialog.a();
                        }
                    });
                    break;
                case (R.id.fullInstructionBtn):
                    Button video = view.findViewById(R.id.fullInstructionBtn);
                    video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent;
                                if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                                    intent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.tutorial_video_link)));
                                } else {
                                    intent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.tutorial_video_link)));
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(WatchFaceActivity.this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                // Instruction text chosen by the selected app, using the same SELECT_APPLICATION
                // test as the install paths.
                case (R.id.replaceInst1):
                    TextView replaceInst1 = (TextView) view.findViewById(R.id.replaceInst1);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        replaceInst1.setText(getString(R.string.replace_inst_MiFit));
                    } else {
                        replaceInst1.setText(getString(R.string.replace_inst_Zepp));
                    }
                    break;
                case (R.id.replaceWfName):
                    TextView replaceWfName = (TextView) view.findViewById(R.id.replaceWfName);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        replaceWfName.setText(getString(R.string.firsi_Wf_Name_MiFit));
                    } else {
                        replaceWfName.setText(getString(R.string.firsi_Wf_Name_Zepp));
                    }
                    break;
                case (R.id.replaceFaceImage):
                    ImageView replaceFaceImage = view.findViewById(R.id.replaceFaceImage);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        replaceFaceImage.setImageResource(R.drawable.tian_ming);
                    } else {
                        replaceFaceImage.setImageResource(R.drawable.night_bloom);
                    }
                    break;
                case (R.id.openMiFitBtn1):
                    Button openMiFitBtn1 = (Button) view.findViewById(R.id.openMiFitBtn1);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        openMiFitBtn1.setText(R.string.open_mifit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.mifit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    } else {
                        openMiFitBtn1.setText(R.string.open_amazfit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.amazfit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    }
                    break;
            }
        }
        splashScreenDialog.d();
    }

    /**
     * Result dialog after a local install: the interstitial is requested first, then the dialog is
     * wired.
     */
    private void openDialogNew() {
        // showInstallAd returns at once for paying users and only logs if no interstitial is
        // loaded, so the dialog below is built in every case.
        showInstallAd();
        h.h.a.a splashScreenDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        splashScreenDialog.c(R.layout.splash_screen_new);
        splashScreenDialog.g = true;
        // iterating the list of Type- View
        for (View view : splashScreenDialog.f_4) {
            switch (view.getId()) {
                case (R.id.cancelBtn1):
                    Button cancelBtn1 = view.findViewById(R.id.cancelBtn1);
                    cancelBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            splashScreenDialog.a();
                        }
                    });
                    break;
                case (R.id.faceImage):
                    ImageView faceImage = view.findViewById(R.id.faceImage);
                    // The splash image depends on the text R.string.russian resolves to under the
                    // current locale's resources.
                    if (getString(R.string.russian).equals("")) {
                        faceImage.setImageResource(R.drawable.local_splash_ru);
                    } else {
                        faceImage.setImageResource(R.drawable.local_splash_en);
                    }
                    break;
                case (R.id.text):
                    TextView text = (TextView) view.findViewById(R.id.text);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        text.setText(getString(R.string.mifit_replace_local));
                    } else {
                        text.setText(getString(R.string.amazfit_replace_local));
                    }
                    break;
                case (R.id.tradurTextView):
                    TradurTextView tradurTextView = view.findViewById(R.id.tradurTextView);
                    if (getString(R.string.russian).equals("")) {
                        tradurTextView.setVisibility(View.GONE);
                    }
                    break;
                case (R.id.openMiFitBtn1):
                    Button openMiFitBtn1 = (Button) view.findViewById(R.id.openMiFitBtn1);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        openMiFitBtn1.setText(R.string.open_mifit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.mifit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    } else {
                        openMiFitBtn1.setText(R.string.open_amazfit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.amazfit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    }
                    break;
            }
        }
        splashScreenDialog.d();
    }

    /**
     * Wires the Bluetooth install dialog into newInstallDialog, so the BLE handler can close it
     * later.
     */
    private void openNewInstallDialog() {
        // The field is replaced on each call; the BLE handler closes whichever dialog it holds
        // when the CRC write succeeds.
        newInstallDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        newInstallDialog.c(R.layout.new_instal_dialog);
        newInstallDialog.g = false;
        for (View view : newInstallDialog.f_4) {
            switch (view.getId()) {
                case (R.id.cancelInstallBnt):
                    Button cancelInstall = view.findViewById(R.id.cancelInstallBnt);
                    cancelInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            newInstallDialog.a();
                        }
                    });
                    break;
                case (R.id.cancelInstalling):
                    Button cancelInstalling = view.findViewById(R.id.cancelInstalling);
                    cancelInstalling.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Besides ending the connection, this forgets the saved device and
                            // reopens scanning, so the next install asks for a device again.
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            scanDeviceArray.clear();
                            PreferenceStore.getInstance().deleteValue("DEVICE_NAME");
                            PreferenceStore.getInstance().deleteValue("DEVICE_MAC");
                            newInstallDialog.a();
                            openScanDialog();
                        }
                    });
                    break;
                case (R.id.tradurTextView1):
                    TradurTextView tradurTextView = view.findViewById(R.id.tradurTextView1);
                    if (getString(R.string.russian).equals("")) {
                        tradurTextView.setVisibility(View.GONE);
                    }
                    break;
                case (R.id.deviceName1):
                    TextView deviceName = (TextView) view.findViewById(R.id.deviceName1);
                    deviceName.setText(PreferenceStore.getInstance().getString("DEVICE_NAME", ""));
                    break;
                case (R.id.deviceMAC1):
                    TextView deviceMAC = (TextView) view.findViewById(R.id.deviceMAC1);
                    deviceMAC.setText(PreferenceStore.getInstance().getString("DEVICE_MAC", ""));
                    break;
                case (R.id.tiledProgressInstall):
                    tiledProgressInstall = view.findViewById(R.id.tiledProgressInstall);
                    tiledProgressInstall.setProgress(100f);
                    tiledProgressInstall.setLoadingColorRes(R.color.colorAccent);
                    break;
                case (R.id.connectProgressBar):
                    connectProgressBar = (ProgressBar) view.findViewById(R.id.connectProgressBar);
                    break;
            }
        }
        // downloadAnfIstall starts only after every view is wired, so connectProgressBar is set
        // before the connection callback hides it.
        newInstallDialog.d();
        downloadAnfIstall();
    }

    /**
     * Scan dialog: each call builds a fresh adapter and starts the scan only once the adapter is
     * in place. Picking a row saves the device name and MAC, stops scanning and moves on to the
     * install dialog.
     */
    private void openScanDialog() {
        h.h.a.a scanDeviceDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        scanDeviceDialog.c(R.layout.scan_dialog);
        scanDeviceDialog.g = false;
        // iterating the list of Type- View
        for (View view : scanDeviceDialog.f_4) {
            switch (view.getId()) {
                case (R.id.deviceScanList):
                    ListView deviceScanList = (ListView) view.findViewById(R.id.deviceScanList);
                    // The adapter must be set before scanBleDevices runs, since onDeviceFound
                    // appends to mAdapter.
                    mAdapter = new ScanDeviceAdapter();
                    deviceScanList.setAdapter(mAdapter);
                    //FIND DEVICES
                    scanBleDevices();
                    //ON CLICK
                    deviceScanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            // The tapped position indexes scanDeviceArray, which stays aligned
                            // with the adapter because both are appended together.
                            Log.d(TAG, "onItemClick: " + scanDeviceArray.get(position).getName());
                            PreferenceStore.getInstance().saveString("DEVICE_NAME", scanDeviceArray.get(position).getName());
                            PreferenceStore.getInstance().saveString("DEVICE_MAC", scanDeviceArray.get(position).getMacAddress());
                            // The scan stops and the list is cleared before the install dialog
                            // opens, so a later scan starts empty.
                            scanSubscription.dispose();
                            scanDeviceArray.clear();
                            scanDeviceDialog.a();
                            openNewInstallDialog();
                        }
                    });
                    break;
                case (R.id.skanCancelBtn):
                    Button skanCancelBtn = view.findViewById(R.id.skanCancelBtn);
                    skanCancelBtn.setOnClickListener(view1 -> {
                        scanSubscription.dispose();
                        scanDeviceArray.clear();
                        scanDeviceDialog.a();
                    });
                    break;
                case (R.id.tiledProgressView):
                    TiledProgressView tiledProgressView = view.findViewById(R.id.tiledProgressView);
                    tiledProgressView.setProgress(100f);
                    tiledProgressView.setLoadingColorRes(R.color.colorAccent);
                    break;
            }
        }
        scanDeviceDialog.d();
    }

    /**
     * Stores the install method choice read by the next install tap: oldBtn saves false for the
     * file-based paths and newBtn saves true for Bluetooth.
     */
    private void openMethodDialog() {
        h.h.a.a mehothDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        mehothDialog.c(R.layout.mini_test_dialog);
        mehothDialog.g = true;
        for (View view : mehothDialog.f_4) {
            switch (view.getId()) {
                case (R.id.oldBtn):
                    view.findViewById(R.id.oldBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceStore.getInstance().saveBoolean("BLOETOOTH_METHOD", false);
                            Toast.makeText(WatchFaceActivity.this, R.string.zepp_method_toast, Toast.LENGTH_SHORT).show();
                            mehothDialog.a();
                        }
                    });
                    break;
                case (R.id.newBtn):
                    view.findViewById(R.id.newBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceStore.getInstance().saveBoolean("BLOETOOTH_METHOD", true);
                            Toast.makeText(WatchFaceActivity.this, R.string.bluetooth_method_toast, Toast.LENGTH_SHORT).show();
                            mehothDialog.a();
                        }
                    });
                    break;
            }
        }
        mehothDialog.d();
    }

    /**
     * Opened by installAndroid11WatchFaceReplace when none of its targets exist; the texts and
     * image follow the selected app, and the buttons match the other result dialogs.
     */
    private void firstDialogReplace() {
        h.h.a.a splashScreenDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        splashScreenDialog.c(R.layout.first_setting_dilog);
        splashScreenDialog.g = true;
        // iterating the list of Type- View
        for (View view : splashScreenDialog.f_4) {
            switch (view.getId()) {
                case (R.id.cancelBtn1):
                    Button cancelBtn1 = view.findViewById(R.id.cancelBtn1);
                    cancelBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            splashScreenDialog.a();
                        }
                    });
                    break;
                case (R.id.firstInst1):
                    TextView firstInst1 = (TextView) view.findViewById(R.id.firstInst1);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        firstInst1.setText(getString(R.string.first_inst_1_MiFit));
                    } else {
                        firstInst1.setText(getString(R.string.first_inst_1_Zepp));
                    }
                    break;
                case (R.id.firstWfName):
                    TextView firstWfName = (TextView) view.findViewById(R.id.firstWfName);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        firstWfName.setText(getString(R.string.firsi_Wf_Name_MiFit));
                    } else {
                        firstWfName.setText(getString(R.string.firsi_Wf_Name_Zepp));
                    }
                    break;
                case (R.id.firstWfImg):
                    ImageView firstWfImg = view.findViewById(R.id.firstWfImg);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        firstWfImg.setImageResource(R.drawable.tian_ming);
                    } else {
                        firstWfImg.setImageResource(R.drawable.night_bloom);
                    }
                    break;
                case (R.id.openMiFitBtn1):
                    Button openMiFitBtn1 = (Button) view.findViewById(R.id.openMiFitBtn1);
                    if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("")) {
                        openMiFitBtn1.setText(R.string.open_mifit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(WatchFaceActivity.this, R.string.mifit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    } else {
                        openMiFitBtn1.setText(R.string.open_amazfit);
                        openMiFitBtn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = getPackageManager();
                                try {
                                    Intent mifitIntent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (mifitIntent == null)
                                        throw new PackageManager.NameNotFoundException();
                                    mifitIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(mifitIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.d(TAG, "onClick: " + e.getMessage());
                                    Toast.makeText(WatchFaceActivity.this, R.string.amazfit_is_not_installed, Toast.LENGTH_SHORT).show();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                splashScreenDialog.a();
                            }

                        });
                    }
                    break;
            }
        }
        splashScreenDialog.d();
    }

    /**
     * Explains the folder grant before opening the picker; the grant itself is taken in
     * onActivityResult.
     */
    private void openDialogPermission() {
        h.h.a.a permissionDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        permissionDialog.c(R.layout.permission_dialog);
        permissionDialog.g = true;
        // iterating the list of Type- View
        for (View view : permissionDialog.f_4) {
            switch (view.getId()) {
                case (R.id.cancelBtn):
                    Button cancelBtn = view.findViewById(R.id.cancelBtn);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.a();
                        }
                    });
                    break;
                case (R.id.permImg):
                    ImageView permImg = view.findViewById(R.id.permImg);
                    // The image is chosen by whether R.string.error_3033 resolves to its English
                    // text, so the picture follows the active locale.
                    if (getString(R.string.error_3033).equals("Error #3033")) {
                        permImg.setImageResource(R.drawable.permission_img_en);
                    } else {
                        permImg.setImageResource(R.drawable.permission_img_ru);
                    }
                    break;
                case (R.id.tradurTextView):
                    TradurTextView tradurTextView = view.findViewById(R.id.tradurTextView);
                    if (getString(R.string.russian).equals("")) {
                        tradurTextView.setVisibility(View.GONE);
                    }
                    break;
                case (R.id.doPermissionBtn):
                    Button doPermissionBtn = view.findViewById(R.id.doPermissionBtn);
                    doPermissionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker is launched before this dialog closes; the user's choice
                            // arrives later in onActivityResult.
                            openDirectory();
                            permissionDialog.a();
                        }
                    });
                    break;
            }
        }
        permissionDialog.d();
    }

    /**
     * adView exists in every case because initView always creates it, so it is destroyed, resumed
     * and paused without checks; both Rx subscriptions are disposed to end any connection or scan
     * along with the screen.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (scanSubscription != null) {
            scanSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    /**
     * Callback for a MaterialFavoriteButton. It edits and saves the favorites list like the
     * newFavoriteBtn handler but changes no tag or icon.
     */
    @Override
    public void onFavoriteChanged(com.github.ivbaranov.mfb.MaterialFavoriteButton favoriteButton, boolean act) {
        if (act) {
            // The add does not check whether the id is already present, and LinkedList.remove
            // drops only the first occurrence.
            favoriteIdList.add(watchFace.getId());
            Toast.makeText(this, R.string.add_favorite, Toast.LENGTH_SHORT).show();
        } else {
            favoriteIdList.remove(watchFace.getId());
        }
        PreferenceStore.getInstance().saveObject("FAVORITE_ID_LIST", favoriteIdList);
    }

    /**
     * Gate in front of downloads for non-paying users; the download runs only from the reward
     * callback, so an ad closed before the reward gives no download.
     */
    private void openAdsDialog() {
        h.h.a.a adDialog = new h.h.a.a(WatchFaceActivity.this, 1);
        adDialog.c(R.layout.ads_dialog);
        adDialog.g = true;
        // iterating the list of Type- View
        for (View view : adDialog.f_4) {
            switch (view.getId()) {
                case (R.id.ad_dialog_btn):
                    Button watchAdBtn = (Button) view.findViewById(R.id.ad_dialog_btn);
                    watchAdBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no rewarded ad loaded yet, the user is told to try later and
                            // the dialog stays open.
                            if (rewardedAd != null) {
                                rewardedAd.show(WatchFaceActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        // Handle the reward.
                                        //DOWNLOAD
                                        downloadWatchFace();
                                    }
                                });
                                // The dialog closes right after the ad is shown, while the reward
                                // callback may start the download later.
                                adDialog.a();
                            } else {
                                Toast.makeText(WatchFaceActivity.this, R.string.try_again_later, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case (R.id.cancelBtn1):
                    Button cancelBtn = view.findViewById(R.id.cancelBtn1);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adDialog.a();
                        }
                    });
                    break;
            }
        }
        adDialog.d();
    }

    /**
     * Any exception, from a null or malformed link or from no app handling the URI, becomes a
     * toast.
     */
    private void openDonateLink() {
        try {
            Intent srcIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(watchFace.getDonateLink()));
            startActivity(srcIntent);
        } catch (Exception e) {
            Toast.makeText(WatchFaceActivity.this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads one interstitial into mInterstitialAd; loadInstallAds is called only from onCreate, so
     * nothing in this class loads another after it is shown.
     */
    private void loadInstallAds() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        InterstitialAd.load(this, getString(R.string.install_banner), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // A failed load leaves the field null, and showInstallAd then only logs.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Only onAdLoaded is overridden, so a failed load leaves rewardedAd null and nothing retries
     * until a shown ad is dismissed.
     */
    private void loadRewardedAds() {
        String adUnitId = getString(R.string.banner_donate);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        RewardedAd.load(this, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                WatchFaceActivity.this.rewardedAd = rewardedAd;
                // The dismissal callback is attached to each ad as it loads, so every shown ad
                // triggers the next load when closed.
                WatchFaceActivity.this.rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        });
    }

    //SHOW AD
    public final void showInstallAd() {
        if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(WatchFaceActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the item has no source link; otherwise any failure to start a viewer
     * becomes a toast.
     */
    private void openSrcLink() {
        if (watchFace.getSrcLink() != null) {
            try {
                Intent srcIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(watchFace.getSrcLink()));
                startActivity(srcIntent);
            } catch (Exception e) {
                Toast.makeText(WatchFaceActivity.this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Row holder cached in each list row's tag, so getView reuses the two TextViews instead of
     * looking them up again.
     */
    public static class ScanViewHolder {
        public TextView mac;
        public TextView name;
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; subject and body
     * carry the item id and the Android release. Without an email app startActivity throws and a
     * toast is shown instead.
     */
    private void sendReport() {
        try {
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            email.putExtra(Intent.EXTRA_SUBJECT, "Report: " + watchFace.getId());
            email.putExtra(Intent.EXTRA_TEXT, "" + watchFace.getId() + "\nMiBand4: v3.2.2" + "\nAndroid " + Build.VERSION.RELEASE);
            startActivity(email);
        } catch (Exception e) {
            Toast.makeText(WatchFaceActivity.this, R.string.none_email_toast, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inner class so it can reach the activity's system services; it keeps its own device list,
     * filled only through addItem.
     */
    public class ScanDeviceAdapter extends BaseAdapter {
        private ArrayList<RxBleDevice> mData = new ArrayList<>();
        private LayoutInflater mInflater = (LayoutInflater) getSystemService(WatchFaceActivity.this.LAYOUT_INFLATER_SERVICE);

        /**
         * Each append notifies the ListView at once, so rows appear as scan results arrive.
         */
        public void addItem(final RxBleDevice item) {
            mData.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public RxBleDevice getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            WatchFaceActivity.ScanViewHolder holder;
            // New rows are inflated and given a holder; recycled rows reuse the holder kept in
            // their tag.
            if (convertView == null) {
                holder = new WatchFaceActivity.ScanViewHolder();
                convertView = mInflater.inflate(R.layout.scan_list_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.deviceName);
                holder.mac = (TextView) convertView.findViewById(R.id.deviceMAC);
                convertView.setTag(holder);
            } else {
                holder = (WatchFaceActivity.ScanViewHolder) convertView.getTag();
            }
            holder.name.setText(mData.get(position).getName());
            holder.mac.setText(mData.get(position).getMacAddress());
            return convertView;
        }
    }

    /**
     * Sets the feature chips, the size label and the donate check from watchFace.
     */
    private void fillAllOptions() {
        batteryChip.setChecked(watchFace.getBattery());
        weatherChip.setChecked(watchFace.getWeather());
        caloriesChip.setChecked(watchFace.getCalories());
        pulseChip.setChecked(watchFace.getPulse());
        stepsChip.setChecked(watchFace.getSteps());
        distanceChip.setChecked(watchFace.getDistance());
        dayOfWeekChip.setChecked(watchFace.getDayOfWeek());
        dateChip.setChecked(watchFace.getDate());
        secondsChip.setChecked(watchFace.getSeconds());
        blackChip.setChecked(watchFace.getBg_black());
        whiteChip.setChecked(watchFace.getBg_white());
        otherChip.setChecked(watchFace.getBg_other());
        digitalChip.setChecked(watchFace.getDigital());
        analogChip.setChecked(watchFace.getAnalog());
        // The 12-hour and 24-hour values go through Boolean.TRUE.equals, so a null there leaves
        // the chip unchecked.
        hour12hChip.setChecked(Boolean.TRUE.equals(watchFace.getHour_12()));
        hour24hChip.setChecked(Boolean.TRUE.equals(watchFace.getHour_24()));
        //BIN SIZE
        if (watchFace.getBinSize() != null && watchFace.getBinSize() != 0) {
            binSizeTextView.setText(watchFace.getBinSize() + " " + getResources().getString(R.string.kb_label));
        } else {
            binSizeTextView.setText("");
        }
        //DONATE
        if (watchFace.getDonate() != null && watchFace.getDonate() && watchFace.getDonateLink() != null) {
            if (!watchFace.getDonateLink().equals("")) {
            }
        }
    }

    /**
     * Picks the preview URL and, as a side effect, sets replaceFormeteString to match. A PNG URL
     * that is neither null nor empty gives .png with that URL; otherwise .gif is set and getGifUrl
     * is returned.
     */
    private String checkGifOrPngUrl(WatchFaceItem item) {
        String returnUrl = "";
        if (item.getPngUrl() != null && !(item.getPngUrl().equals(""))) {
            replaceFormeteString = ".png";
            returnUrl = item.getPngUrl();
        } else {
            replaceFormeteString = ".gif";
            returnUrl = item.getGifUrl();
        }
        return returnUrl;
    }

}
