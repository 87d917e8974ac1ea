/*
 * Runs the main screen of a watch-face catalogue: it pages watch-face documents from the Firestore
 * collection MiBand_WatchFaces into a two-column grid, filtered by one or two language flags, an
 * optional category tag and eleven tri-state feature filters kept in PreferenceStore. A change of
 * category, sort, languages or filters, and a swipe refresh, all go through the same reset: clear
 * the startAfter cursors and counters, empty the adapter and watchFacesAll, then call createQuery.
 * createQuery builds the query, lets createSortQuery add the stored filters to this.query, and
 * hands it to getFromDB or to getFromDBLang1 and getFromDBLang2. Those fetches store the last
 * document of each page as the next cursor and drive the progress dialog, the empty-state views
 * and the swipe spinner, while billing code hides the banner ad once a subscription is found or
 * acknowledged.
 */
package dev.galrolor.miband_watchface;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.MainBottomSheet;
import app.callbacks.PreferenceStore;
import app.callbacks.WatchFaceItem;
import app.callbacks.WatchFaceListAdapter;
import dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnClickItemListener;
import dev.galrolor.miband_watchface.customadapterrecycleview.listener.OnLoadMoreListener;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.asksira.dropdownview.DropDownView;
import com.asksira.dropdownview.OnDropDownSelectionListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.collect.ImmutableList;
import com.vorlonsoft.android.rate.AppCompatDialogManager;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.Time;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import h.b.a.a.c0;
import h.b.a.a.d0;
import h.b.a.a.e0;
import h.b.a.a.f0;
import h.b.a.a.g_2;
import h.b.a.a.h_2;
import h.b.a.a.k_2;
import h.b.a.a.l_2;
import h.b.a.a.q_2;
import h.b.a.a.t;
import h.b.a.a.y;
import h.i.b.c.i.h.x9;
import h.i.b.c.i.n.s_2;
import com.loading.dialog.ProgressDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.husaynhakeem.tradur.TradurTextView;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the language checkboxes through onClick, and its
 * navigation-item handler returns true without acting on the item.
 */
public class MainActivity extends AppCompatActivity implements
	NavigationView.OnNavigationItemSelectedListener,
	View.OnClickListener {

	public static final int ZERO;
	private Menu menu;
	/**
	 * The query being built or last run. createQuery assigns it, createSortQuery narrows it in
	 * place, and each getFromDB method reads it once at its start, so it must be fully built
	 * before that call.
	 */
	private Query query;
	/**
	 * True means the next fetch shows the blocking progress dialog. onLoadMore clears it so paging
	 * uses the adapter's loading row instead, and each successful fetch sets it back to true.
	 */
	private boolean loadingFlag;
	/**
	 * Running totals of documents fetched for the first and second selected language since the
	 * last reset. The empty-state views appear only while both are still zero.
	 */
	private int countLang1;
	private int countLang2;
	/**
	 * Product returned by the details query in billingMethod; launchBilling does nothing while it
	 * is null.
	 */
	private h_2 productDetails;
	/**
	 * Document reference opened from a shared link by openSharedLink.
	 */
	private DocumentReference sharedQuery;
	/**
	 * startAfter cursors holding the last document of the latest page for each language stream;
	 * null means the next query starts from the top.
	 */
	private DocumentSnapshot tmpDocumentLang1;
	private DocumentSnapshot tmpDocumentLang2;
	private k_2 purchasesUpdatedListener;
	private WatchFaceListAdapter adapter;
	private boolean fragmentFlag;
	/**
	 * Progress dialog reused by showProgressDialog and closeProgressDialog; a new one is made only
	 * when none is showing.
	 */
	private ProgressDialog alertDialog;
	private boolean android11Flag;
	private AdView adView;
	private DropDownView dropdownview;
	private TextView label02;
	private TextView label03;
	private ImageView noneImg;
	private BottomAppBar bottomAppBar;
	private FragmentManager supportFragmentManager;
	private MainBottomSheet bottomNavDrawerFragment;
	private SwipeRefreshLayout swipeRefreshLayout;
	private h.b.a.a.c billingClient;
	private TriStateToggleButton batterySwich;
	private TriStateToggleButton caloriesSwich;
	private TriStateToggleButton pulseSwich;
	private TriStateToggleButton stepsSwich;
	private TriStateToggleButton distanceSwich;
	private TriStateToggleButton dayOfWeekSwich;
	private TriStateToggleButton dateSwich;
	private TriStateToggleButton secondsSwich;
	private TriStateToggleButton digitalSwich;
	private TriStateToggleButton analogSwich;
	private TriStateToggleButton hour12Swich;
	private TriStateToggleButton clearSwich;
	private CheckBox allLanguageRadioBtn;
	private CheckBox englishRadioBtn;
	private CheckBox ukraineRadioBtn;
	private CheckBox deutschRadioBtn;
	private CheckBox frenchRadioBtn;
	private CheckBox italianRadioBtn;
	private CheckBox polishRadioBtn;
	private CheckBox portugueseRadioBtn;
	private CheckBox russianRadioBtn;
	private CheckBox spanishRadioBtn;
	private CheckBox multilingualRadioBtn;
	private FirebaseFirestore db;
	private CollectionReference watchFacesCollection;
	private RadioButton amazfitRadioBtn;
	private RadioButton miFitRadioBtn;
	private RadioButton onlineRadioBtn;
	private RadioButton localRadioBtn;
	private RadioButton darkRadioBtn;
	private RadioButton lightRadioBtn;
	/**
	 * Loaded from FAVORITE_ID_LIST in initData, and created empty and saved when that key is
	 * absent.
	 */
	private LinkedList<String> favoriteIdList;
	private RxPermissions rxPermissions;
	private FrameLayout adContainerView;
	private ProgressDialog searchDialog;
	/**
	 * Language keys, at most two, that drive createQuery: one entry (a language or none_language)
	 * gives a single query, two entries give two parallel queries. Persisted as
	 * selected_language_LIST.
	 */
	private ArrayList<String> selectedLanguages;
	/**
	 * Every language checkbox from the dialog, in the order the dialog's views were visited;
	 * drawResults uses this order to rebuild selectedLanguages.
	 */
	private ArrayList<CheckBox> checks;
	/**
	 * Checkboxes currently selected, oldest first, kept by onClick to at most two entries.
	 */
	private ArrayList<CheckBox> selectedChecks;
	private RecyclerView recyclerView;
	/**
	 * startAfter cursor for the single-language query, set from the last document of each page.
	 */
	private DocumentSnapshot tmpDocument;
	/**
	 * Documents fetched by getFromDB since the last reset; an empty page with count still 0 shows
	 * the empty-state views.
	 */
	private int count;
	private final int LIMIT_COUNT;
	private FirebaseAuth mAuth;
	/**
	 * Items of the page just fetched, rebuilt on every completed query.
	 */
	private List<WatchFaceItem> watchFaces;
	/**
	 * Every item added in two-language mode since the last reset, used to skip a watch face
	 * returned by both language queries.
	 */
	private List<WatchFaceItem> watchFacesAll;
	/**
	 * Set when the theme radio group changes in the settings dialog; applying settings recreates
	 * the activity only when it is set.
	 */
	private boolean themeFlag;
	private ProgressDialog firstStartDialog;
	private FirebaseRemoteConfig firebaseRemoteConfig;
	private LinkedHashMap<String, WatchFaceItem> watchFaceLinkedMap = new LinkedHashMap<>();

	/**
	 * Starts with all counters at zero and loadingFlag true so the first fetch shows the progress
	 * dialog. LIMIT_COUNT is 20, the same page size as the limit(20L) calls in createQuery.
	 */
	public MainActivity() {
		LIMIT_COUNT = 20;
		count = 0;
		countLang1 = 0;
		countLang2 = 0;
		loadingFlag = true;
		watchFacesAll = new ArrayList<>();
		themeFlag = false;
		android11Flag = false;
		rxPermissions = null;
	}

	/**
	 * Creates the billing client, connects it, and once setup reports code 0 queries the ad-free
	 * subscription product and the user's existing subscriptions. purchasesUpdatedListener has to
	 * be assigned first because the client is constructed with it.
	 */
	private void billingMethod() {
		this.purchasesUpdatedListener = new k_2() {
			// Runs for purchases made through launchBilling; each purchase in a result whose a_4
			// is 0 goes to handlePurchase, and a null list is ignored.
			public void onPurchasesUpdated(g_2 billingResult, List<Purchase> list) {
				if (billingResult.a_4 == 0 && list != null) {
					for (Purchase next : list) {
						handlePurchase(next);
					}
				}
			}
		};
		h.b.a.a.d_2 client = new h.b.a.a.d_2(true, this, this.purchasesUpdatedListener);
		this.billingClient = client;
		// Handles the outcome of the connection attempt at the end of this method, either later
		// through client.g when the bind succeeds or by the direct call at the end of
		// billingMethod.
		h.b.a.a.e_2 stateListener = new h.b.a.a.e_2() {
			public void onBillingSetupFinished(g_2 setupResult) {
				// Only a setup result whose a_4 is 0 leads to the product and purchase queries;
				// any other code leaves productDetails null, so the pay button later does nothing.
				if (setupResult.a_4 == 0) {
					l_2.a paramsBuilder = new l_2.a();
					l_2.b.a productBuilder = new l_2.b.a();
					// Product id and product type of the single subscription queried here.
					productBuilder.a = "sku_id_ad_off";
					productBuilder.b = "subs";
					if (0 != 0) {
						throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
					}
					if (productBuilder.a == null) {
						throw new IllegalArgumentException("Product id must be provided.");
					}
					if (productBuilder.b == null) {
						throw new IllegalArgumentException("Product type must be provided.");
					}
					List productList = ImmutableList.of(new l_2.b(productBuilder));
					if (productList == null || productList.isEmpty()) {
						throw new IllegalArgumentException("Product list cannot be empty.");
					}
					// Collects distinct product types, ignoring play_pass_subs; with the one subs
					// product built here the set holds one type and the check passes.
					HashSet productTypes = new HashSet<>();
					for (l_2.b product : (List<l_2.b>) productList) {
						if (!"play_pass_subs".equals(product.b)) {
							productTypes.add(product.b);
						}
					}
					if (productTypes.size() > 1) {
						throw new IllegalArgumentException("All products should be of the same product type.");
					}
					paramsBuilder.a = s_2.v(productList);
					l_2 detailsParams = new l_2(paramsBuilder);
					h.b.a.a.c detailsBillingClient = MainActivity.this.billingClient;
					h.b.a.a.i_2 detailsListener = new h.b.a.a.i_2() {
						// With at least one product, stores a string from the first offer of the
						// first product under PAY_MONEY, which openAdsOffDialog places before the
						// turn_off_ads_mes text, and keeps the product for launchBilling. A null
						// or empty list leaves both unchanged.
						public void onProductDetailsResponse(g_2 detailsResult, List<h_2> list) {
							if (list != null && list.size() > 0) {
								PreferenceStore.getInstance().saveString("PAY_MONEY", ((h_2.d_2) list.get(0).h_4.get(0)).b.a.get(0).a);
								MainActivity.this.productDetails = list.get(0);
							}
						}
					};
					h.b.a.a.d_2 detailsClient = (h.b.a.a.d_2) detailsBillingClient;
					g_2 detailsResult;
					ArrayList<h_2> emptyDetails;
					// The details listener is called right here with an empty list in three cases:
					// a() returns false, the client's o flag is off, or f returns null. Otherwise
					// this code does not call the listener itself and the task passed to f
					// receives it.
					if (!detailsClient.a()) {
						detailsResult = y.j;
						emptyDetails = new ArrayList<>();
						detailsListener.onProductDetailsResponse(detailsResult, emptyDetails);
					} else if (!detailsClient.o) {
						h.i.b.c.i.n.i_2.f("BillingClient", "Querying product details is not supported.");
						detailsResult = y.o;
						emptyDetails = new ArrayList<>();
						detailsListener.onProductDetailsResponse(detailsResult, emptyDetails);
					} else if (detailsClient.f(new e0(detailsClient, detailsParams, detailsListener), 30000L, new f0(detailsListener), detailsClient.b()) == null) {
						detailsResult = detailsClient.d();
						emptyDetails = new ArrayList<>();
						detailsListener.onProductDetailsResponse(detailsResult, emptyDetails);
					}
					h.b.a.a.c purchasesBillingClient = MainActivity.this.billingClient;
					h.b.a.a.j_2 purchasesListener = new h.b.a.a.j_2() {
						// A non-empty list stores PAY_STATUS true and hides the banner through
						// payComplete. Any other result, including an empty list, stores false, so
						// initView requests ads again on the next onCreate.
						public void onQueryPurchasesResponse(g_2 purchasesResult, List list) {
							if (list != null && list.size() > 0) {
								PreferenceStore.getInstance().saveBoolean("PAY_STATUS", true);
								MainActivity.this.payComplete();
							} else {
								PreferenceStore.getInstance().saveBoolean("PAY_STATUS", false);
							}
						}
					};
					h.b.a.a.d_2 purchasesClient = (h.b.a.a.d_2) purchasesBillingClient;
					g_2 purchasesResult;
					// Same pattern as the details query: a non-null Future from f leaves the
					// listener call to the task and returns, otherwise the listener is called
					// below with a fixed result.
					if (!purchasesClient.a()) {
						purchasesResult = y.j;
					} else if (TextUtils.isEmpty("subs")) {
						h.i.b.c.i.n.i_2.f("BillingClient", "Please provide a valid product type.");
						purchasesResult = y.e;
					} else {
						if (purchasesClient.f(new t(purchasesClient, "subs", purchasesListener), 30000L, new q_2(purchasesListener), purchasesClient.b()) != null) {
							return;
						}
						purchasesResult = purchasesClient.d();
					}
					h.i.b.c.i.n.h_2 emptyPurchases = s_2.p;
					purchasesListener.onQueryPurchasesResponse(purchasesResult, h.i.b.c.i.n.b.q);
				}
			}

			public void onBillingServiceDisconnected() {
			}
		};
		// Connect to the billing service
		g_2 connectionResult;
		// Picks the connection outcome from the client's a field: an already valid connection, the
		// value 1 (logged as already connecting) and the value 3 (logged as closed) each end at
		// once, and only the remaining state starts a new bind.
		if (client.a()) {
			h.i.b.c.i.n.i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
			connectionResult = y.i;
		} else if (client.a == 1) {
			h.i.b.c.i.n.i_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
			connectionResult = y.d;
		} else if (client.a == 3) {
			h.i.b.c.i.n.i_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
			connectionResult = y.j;
		} else {
			// The client is marked with 1 before binding, so a second call during setup takes the
			// already-connecting branch.
			client.a = 1;
			d0 broadcastManager = client.d;
			IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
			c0 receiver = broadcastManager.b;
			Context receiverContext = broadcastManager.a;
			// The receiver for the purchase-update and alternative-billing broadcasts is
			// registered once; receiver.c records that it has been.
			if (!receiver.c) {
				receiverContext.registerReceiver(receiver.d.b, filter);
				receiver.c = true;
			}
			h.i.b.c.i.n.i_2.e("BillingClient", "Starting in-app billing setup.");
			// client.g is built from stateListener and is the connection object passed to
			// bindService below.
			client.g = new h.b.a.a.x(client, stateListener);
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			intent.setPackage("com.android.vending");
			// Resolves the billing service; the bind goes ahead only when the first match belongs
			// to com.android.vending and has a class name.
			List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
			if (services != null && !services.isEmpty()) {
				ServiceInfo serviceInfo = services.get(0).serviceInfo;
				if (serviceInfo != null) {
					String packageName = serviceInfo.packageName;
					String name = serviceInfo.name;
					String message;
					if ("com.android.vending".equals(packageName) && name != null) {
						ComponentName componentName = new ComponentName(packageName, name);
						Intent serviceIntent = new Intent(intent);
						serviceIntent.setComponent(componentName);
						serviceIntent.putExtra("playBillingLibraryVersion", client.b);
						// A successful bind returns without calling stateListener here; each
						// failure path falls through to reset a to 0 and report y.c.
						if (client.e.bindService(serviceIntent, client.g, 1)) {
							h.i.b.c.i.n.i_2.e("BillingClient", "Service was bonded successfully.");
							return;
						}
						message = "Connection to Billing service is blocked.";
					} else {
						message = "The device doesn't have valid Play Store.";
					}
					h.i.b.c.i.n.i_2.f("BillingClient", message);
				}
			}
			client.a = 0;
			h.i.b.c.i.n.i_2.e("BillingClient", "Billing service unavailable on device.");
			connectionResult = y.c;
		}
		// Reached for every outcome except a successful bind, so stateListener runs synchronously
		// with the chosen result.
		stateListener.onBillingSetupFinished(connectionResult);
	}

	/**
	 * Requests the two storage permissions through RxPermissions, which onCreate creates, and
	 * passes the result to onPermissionResult.
	 */
	private void checkPermission() {
		this.rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(MainActivity::onPermissionResult);
	}

	public static void onPermissionResult(Boolean granted) {
		// The permission result is not used further.
		granted.booleanValue();
	}

	/**
	 * Opens the notice dialog only on API level 30 and above.
	 */
	private void checkAndroid11() {
		if (Build.VERSION.SDK_INT >= 30) {
			open111Dialog();
		}
	}

	/**
	 * One-time removal of the stored filter keys, guarded by need_clear_filter_160, which defaults
	 * to true and is saved as false afterwards so later calls do nothing.
	 */
	private void clearFilters() {
		if (PreferenceStore.getInstance().getBoolean("need_clear_filter_160", true)) {
			PreferenceStore.getInstance().deleteValue("battery");
			PreferenceStore.getInstance().deleteValue("calories");
			PreferenceStore.getInstance().deleteValue("pulse");
			PreferenceStore.getInstance().deleteValue("steps");
			PreferenceStore.getInstance().deleteValue("distance");
			PreferenceStore.getInstance().deleteValue("dayOfWeek");
			PreferenceStore.getInstance().deleteValue("date");
			PreferenceStore.getInstance().deleteValue("seconds");
			PreferenceStore.getInstance().deleteValue("onlyTime");
			PreferenceStore.getInstance().deleteValue("digital");
			PreferenceStore.getInstance().deleteValue("analog");
			PreferenceStore.getInstance().deleteValue("hour_12");
			PreferenceStore.getInstance().saveBoolean("need_clear_filter_160", false);
		}
	}

	/**
	 * Dismisses the progress dialog if one is showing; exceptions from dismissing are swallowed so
	 * the query callbacks that call this cannot fail here.
	 */
	private void closeProgressDialog() {
		Log.d("TAG", "closeProgressDialog: ");
		try {
			ProgressDialog bVar = this.alertDialog;
			if (bVar != null && bVar.isShowing()) {
				this.alertDialog.dismiss();
			}
		} catch (Exception unused) {
		}
	}

	/**
	 * Narrows this.query with an equality clause for each filter stored as on or off, then with an
	 * array-contains clause on tagArray for the selected category, and writes the result back.
	 * Example: battery on, steps off and category SPACE add whereEqualTo(battery, true),
	 * whereEqualTo(steps, false) and whereArrayContains(tagArray, SPACE).
	 */
	private Query createSortQuery() {
		Query sortQuery = this.query;
		String batteryFilter = PreferenceStore.getInstance().getString("battery", "mid");
		// Each block follows this pattern: on adds field == true, off adds field == false, and
		// mid, a missing key or any other string leaves the field unconstrained.
		if (!batteryFilter.equals("on")) {
			if (batteryFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("battery", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("battery", Boolean.TRUE);
		}
		String caloriesFilter = PreferenceStore.getInstance().getString("calories", "mid");
		if (!caloriesFilter.equals("on")) {
			if (caloriesFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("calories", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("calories", Boolean.TRUE);
		}
		String pulseFilter = PreferenceStore.getInstance().getString("pulse", "mid");
		if (!pulseFilter.equals("on")) {
			if (pulseFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("pulse", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("pulse", Boolean.TRUE);
		}
		String stepsFilter = PreferenceStore.getInstance().getString("steps", "mid");
		if (!stepsFilter.equals("on")) {
			if (stepsFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("steps", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("steps", Boolean.TRUE);
		}
		String distanceFilter = PreferenceStore.getInstance().getString("distance", "mid");
		if (!distanceFilter.equals("on")) {
			if (distanceFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("distance", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("distance", Boolean.TRUE);
		}
		String dayOfWeekFilter = PreferenceStore.getInstance().getString("dayOfWeek", "mid");
		if (!dayOfWeekFilter.equals("on")) {
			if (dayOfWeekFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("dayOfWeek", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("dayOfWeek", Boolean.TRUE);
		}
		String dateFilter = PreferenceStore.getInstance().getString("date", "mid");
		if (!dateFilter.equals("on")) {
			if (dateFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("date", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("date", Boolean.TRUE);
		}
		String secondsFilter = PreferenceStore.getInstance().getString("seconds", "mid");
		if (!secondsFilter.equals("on")) {
			if (secondsFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("seconds", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("seconds", Boolean.TRUE);
		}
		String digitalFilter = PreferenceStore.getInstance().getString("digital", "mid");
		if (!digitalFilter.equals("on")) {
			if (digitalFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("digital", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("digital", Boolean.TRUE);
		}
		String analogFilter = PreferenceStore.getInstance().getString("analog", "mid");
		if (!analogFilter.equals("on")) {
			if (analogFilter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("analog", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("analog", Boolean.TRUE);
		}
		String hour12Filter = PreferenceStore.getInstance().getString("hour_12", "mid");
		if (!hour12Filter.equals("on")) {
			if (hour12Filter.equals("off")) {
				sortQuery = sortQuery.whereEqualTo("hour_12", Boolean.FALSE);
			}
		} else {
			sortQuery = sortQuery.whereEqualTo("hour_12", Boolean.TRUE);
		}
		// ALL_CATEGORY, the default and the value initData writes on each start, means no category
		// clause.
		if (!PreferenceStore.getInstance().getString("CATEGORY_NAME", "ALL_CATEGORY").equals("ALL_CATEGORY")) {
			String category = PreferenceStore.getInstance().getString("CATEGORY_NAME", "ALL_CATEGORY");
			sortQuery = sortQuery.whereArrayContains("tagArray", category);
		}
		// createQuery ignores the return value and relies on this write to this.query, so it must
		// stay.
		this.query = sortQuery;
		return sortQuery;
	}

	/**
	 * Writes first_start = 1 when it is not already 1; onCreate's night-mode detection on API 29+
	 * runs only while this key is not 1.
	 */
	private void firstStartNotify() {
		if (PreferenceStore.getInstance().getInt("first_start", 0) != 1) {
			PreferenceStore.getInstance().saveInt("first_start", 1);
		}
	}

	/**
	 * Shows the bluetooth_dialog layout until its gts2_button is pressed, which saves
	 * first_start_new true so later starts skip the dialog.
	 */
	private void firstStartNotifyNew() {
		if (!PreferenceStore.getInstance().getBoolean("first_start_new", false)) {
			final h.h.a.a betaDialog = new h.h.a.a(this, 1);
			betaDialog.c(R.layout.bluetooth_dialog);
			betaDialog.g = false;
			for (View next : betaDialog.f_4) {
				int id = next.getId();
				if (id == R.id.gts2_button) {
					((Button) next.findViewById(R.id.gts2_button)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							PreferenceStore.getInstance().saveBoolean("first_start_new", true);
							betaDialog.a();
						}
					});
				} else if (id == R.id.tradurTextView10) {
					TextView tradurTextView = (TradurTextView) next.findViewById(R.id.tradurTextView10);
					// Hides tradurTextView10 when R.string.russian resolves to the literal
					// compared here.
					if (getString(R.string.russian).equals("Русский")) {
						tradurTextView.setVisibility(View.GONE);
					}
				}
			}
			betaDialog.d();
		}
	}

	private void getRemoteConfig() {
	}

	/**
	 * Converts the screen width to dp for an anchored adaptive banner: widthPixels divided by
	 * density, truncated. Example: 1080 px at density 2.75 gives 392.7, passed as 392.
	 */
	private AdSize getAdSize() {
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		defaultDisplay.getMetrics(displayMetrics);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
	}

	/**
	 * Shows the grid and hides the three empty-state views; showNoneLabel does the reverse.
	 */
	private void hideNoneLabel() {
		recyclerView.setVisibility(View.VISIBLE);
		label02.setVisibility(View.GONE);
		noneImg.setVisibility(View.GONE);
		label03.setVisibility(View.GONE);
	}

	/**
	 * Loads the selected languages and favorites from PreferenceStore and resets the category and
	 * sort keys for each launch. It must run before createQuery, which reads selectedLanguages.
	 */
	private void initData() {
		ArrayList arrayList = PreferenceStore.getInstance().getObject("selected_language_LIST", ArrayList.class);
		this.selectedLanguages = arrayList;
		// A missing or empty list is rebuilt from the single selected_language key, defaulting to
		// none_language, so selectedLanguages is not empty after this method.
		if (arrayList == null || arrayList.isEmpty()) {
			this.selectedLanguages = new ArrayList<>();
			this.selectedLanguages.add(PreferenceStore.getInstance().getString("selected_language", "none_language"));
			PreferenceStore.getInstance().saveObject("selected_language_LIST", this.selectedLanguages);
		}
		this.bottomNavDrawerFragment = new MainBottomSheet(this, this);
		this.supportFragmentManager = getSupportFragmentManager();
		LinkedList<String> linkedList = PreferenceStore.getInstance().getObject("FAVORITE_ID_LIST", LinkedList.class);
		this.favoriteIdList = linkedList;
		if (linkedList == null) {
			this.favoriteIdList = new LinkedList<>();
			PreferenceStore.getInstance().saveObject("FAVORITE_ID_LIST", this.favoriteIdList);
		}
		// Category and sort are not kept between launches: each start begins with all categories
		// sorted by createDate, matching the dropdown's position 0.
		PreferenceStore.getInstance().saveString("CATEGORY_NAME", "ALL_CATEGORY");
		PreferenceStore.getInstance().saveString("sortBy", "createDate");
		// clear_filters defaults to on; only when the user turned it off in the filter dialog do
		// the eleven filter keys survive a restart.
		if (PreferenceStore.getInstance().getString("clear_filters", "on").equals("on")) {
			PreferenceStore.getInstance().saveString("battery", "mid");
			PreferenceStore.getInstance().saveString("calories", "mid");
			PreferenceStore.getInstance().saveString("pulse", "mid");
			PreferenceStore.getInstance().saveString("steps", "mid");
			PreferenceStore.getInstance().saveString("distance", "mid");
			PreferenceStore.getInstance().saveString("dayOfWeek", "mid");
			PreferenceStore.getInstance().saveString("date", "mid");
			PreferenceStore.getInstance().saveString("seconds", "mid");
			PreferenceStore.getInstance().saveString("digital", "mid");
			PreferenceStore.getInstance().saveString("analog", "mid");
			PreferenceStore.getInstance().saveString("hour_12", "mid");
		}
	}

	/**
	 * Binds the bottom bar, empty-state views, swipe refresh, banner ad, grid and category
	 * dropdown. It must run before the first createQuery, since the fetch callbacks use adapter,
	 * swipeRefreshLayout and the label views.
	 */
	private void initView() {
		BottomAppBar bottomAppBar2 = (BottomAppBar) findViewById(R.id.bottom_app_bar);
		this.bottomAppBar = bottomAppBar2;
		Context applicationContext = getApplicationContext();
		bottomAppBar2.setOverflowIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_more_vert_24dp));
		setSupportActionBar(this.bottomAppBar);
		this.label02 = (TextView) findViewById(R.id.label02);
		this.noneImg = (ImageView) findViewById(R.id.noneImg);
		this.label03 = (TextView) findViewById(R.id.label03);
		SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		this.swipeRefreshLayout = swipeRefreshLayout2;
		swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			// A pull to refresh clears cursors, counters, the adapter and watchFacesAll before
			// fetching, because with old cursors the query would continue after the last loaded
			// page instead of starting over.
			public void onRefresh() {
				MainActivity.this.tmpDocument = null;
				tmpDocumentLang1 = null;
				tmpDocumentLang2 = null;
				count = 0;
				countLang1 = 0;
				countLang2 = 0;
				adapter.removeAll();
				watchFacesAll.clear();
				MainActivity.this.createQuery();
			}
		});
		this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		this.adContainerView = (FrameLayout) findViewById(R.id.adContainerView);
		this.adView = new AdView(this);
		this.adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		this.adContainerView.addView(this.adView);
		// Ads are requested only while PAY_STATUS is false; the container becomes visible when an
		// ad loads, and payComplete hides it after a purchase.
		if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
			AdRequest.Builder requestBuilder = new AdRequest.Builder();
			AdRequest adRequest = requestBuilder.build();
			AdSize adSize = getAdSize();
			this.adView.setAdSize(adSize);
			this.adView.loadAd(adRequest);
			this.adView.setAdListener(new AdListener() {
				public void onAdFailedToLoad(LoadAdError loadError) {
					super.onAdFailedToLoad(loadError);
				}

				public void onAdLoaded() {
					adContainerView.setVisibility(View.VISIBLE);
				}
			});
		}
		RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView);
		this.recyclerView = recyclerView2;
		// The grid uses two columns.
		recyclerView2.setLayoutManager(new GridLayoutManager(this, 2));
		WatchFaceListAdapter watchFaceListAdapter = new WatchFaceListAdapter();
		this.adapter = watchFaceListAdapter;
		watchFaceListAdapter.endLessScrolled(this.recyclerView);
		this.recyclerView.setAdapter(this.adapter);
		// A tapped item reaches WatchFaceActivity through PreferenceStore: it is saved under
		// WATCH_FACE before the activity starts, and a null item is ignored.
		this.adapter.setOnClickItemListener(this.recyclerView, new OnClickItemListener<WatchFaceItem>() {
			public void onClickItem(int i, WatchFaceItem watchFaceItem) {
				if (watchFaceItem != null) {
					PreferenceStore.getInstance().saveObject("WATCH_FACE", watchFaceItem);
					MainActivity.this.startActivity(new Intent(MainActivity.this, WatchFaceActivity.class));
				}
			}

			public void onLongClickItem(int i, WatchFaceItem watchFaceItem) {
			}
		});
		this.adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
			// Paging keeps the cursors and counters so createQuery continues after the last
			// document of each stream; loadingFlag false swaps the full-screen dialog for the
			// adapter's loading row.
			public void onLoadMore() {
				loadingFlag = false;
				adapter.showLoading();
				MainActivity.this.createQuery();
			}
		});
		this.dropdownview = (DropDownView) findViewById(R.id.dropdownview);
		ArrayList arrayList = new ArrayList();
		arrayList.add(getString(R.string.auto_moto));
		arrayList.add(getString(R.string.movies));
		arrayList.add(getString(R.string.space));
		arrayList.add(getString(R.string.games));
		arrayList.add(getString(R.string.nature));
		arrayList.add(getString(R.string.brands));
		arrayList.add(getString(R.string.anime));
		arrayList.add(getString(R.string.childish));
		arrayList.add(getString(R.string.sports));
		arrayList.add(getString(R.string.technologies));
		arrayList.add(getString(R.string.famous));
		arrayList.add(getString(R.string.abstraction));
		arrayList.add(getString(R.string.military));
		arrayList.add(getString(R.string.animals));
		arrayList.add(getString(R.string.other));
		arrayList.add(getString(R.string.animation));
		arrayList.add(getString(R.string.holidays));
		arrayList.add(getString(R.string.humor));
		arrayList.add(getString(R.string.simple));
		arrayList.add(getString(R.string.lovely));
		arrayList.add(getString(R.string.urban));
		arrayList.add(getString(R.string.rotated));
		arrayList.add(getString(R.string.big_numbers));
		// Sorts the category labels case-insensitively, then pins all_categories at 0 and new_year
		// at 1, so those two stay on top in any locale. Position 0 matches the ALL_CATEGORY value
		// initData stores.
		Collections.sort(arrayList, new Comparator<String>() {
			public int compare(String str, String str2) {
				return str.compareToIgnoreCase(str2);
			}
		});
		arrayList.add(0, getString(R.string.all_categories));
		arrayList.add(1, getString(R.string.new_year));
		this.dropdownview.setDropDownListItem(arrayList);
		this.dropdownview.setSelectingPosition(0);
		this.dropdownview.setOnSelectionListener(new OnDropDownSelectionListener() {
			// Maps the displayed label back to a fixed category key by comparing it with each
			// localized string; the key is what createSortQuery matches in tagArray. Whatever the
			// match, the list is then reset and reloaded.
			public void onItemSelected(DropDownView dropDownView, int i) {
				PreferenceStore instance;
				String str;
				if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.all_categories))) {
					instance = PreferenceStore.getInstance();
					str = "ALL_CATEGORY";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.auto_moto))) {
					instance = PreferenceStore.getInstance();
					str = "AUTO_MOTO";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.movies))) {
					instance = PreferenceStore.getInstance();
					str = "MOVIES";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.space))) {
					instance = PreferenceStore.getInstance();
					str = "SPACE";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.games))) {
					instance = PreferenceStore.getInstance();
					str = "GAMES";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.nature))) {
					instance = PreferenceStore.getInstance();
					str = "NATURE";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.brands))) {
					instance = PreferenceStore.getInstance();
					str = "BRANDS";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.anime))) {
					instance = PreferenceStore.getInstance();
					str = "ANIME";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.childish))) {
					instance = PreferenceStore.getInstance();
					str = "CHILDISH";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.sports))) {
					instance = PreferenceStore.getInstance();
					str = "SPORTS";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.technologies))) {
					instance = PreferenceStore.getInstance();
					str = "TECHNOLOGIES";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.famous))) {
					instance = PreferenceStore.getInstance();
					str = "FAMOUS";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.abstraction))) {
					instance = PreferenceStore.getInstance();
					str = "ABSTRACTION";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.military))) {
					instance = PreferenceStore.getInstance();
					str = "MILITARY";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.animals))) {
					instance = PreferenceStore.getInstance();
					str = "ANIMALS";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.other))) {
					instance = PreferenceStore.getInstance();
					str = "OTHER";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.animation))) {
					instance = PreferenceStore.getInstance();
					str = "ANIMATION";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.holidays))) {
					instance = PreferenceStore.getInstance();
					str = "HOLIDAYS";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.humor))) {
					instance = PreferenceStore.getInstance();
					str = "HUMOR";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.new_year))) {
					instance = PreferenceStore.getInstance();
					str = "NEW_YEAR";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.simple))) {
					instance = PreferenceStore.getInstance();
					str = "SIMPLE";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.lovely))) {
					instance = PreferenceStore.getInstance();
					str = "LOVELY";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.urban))) {
					instance = PreferenceStore.getInstance();
					str = "URBAN";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.rotated))) {
					instance = PreferenceStore.getInstance();
					str = "ROTATED";
				} else if (dropDownView.getFilterTextView().getText().equals(MainActivity.this.getString(R.string.big_numbers))) {
					instance = PreferenceStore.getInstance();
					str = "BIG_NUMBERS";
				} else {
					// Unknown entry: keep the stored category
					instance = null;
					str = null;
				}
				if (instance != null) {
					instance.saveString("CATEGORY_NAME", str);
				}
				MainActivity.this.tmpDocument = null;
				MainActivity.this.tmpDocumentLang1 = null;
				MainActivity.this.tmpDocumentLang2 = null;
				MainActivity.this.count = 0;
				MainActivity.this.countLang1 = 0;
				MainActivity.this.countLang2 = 0;
				MainActivity.this.adapter.removeAll();
				MainActivity.this.watchFacesAll.clear();
				MainActivity.this.createQuery();
			}
		});
		PreferenceStore.getInstance().saveBoolean("SNOW", false);
	}

	/**
	 * Logs the rating dialog button code under the activity's class name.
	 */
	private void logByte(byte b) {
		Log.d(getLocalClassName(), Byte.toString(b));
	}

	/**
	 * Shows the miband6_dialog layout at most once: MIBAND6 is saved true after the first call
	 * whether or not the dialog was built.
	 */
	private void miband6() {
		if (!PreferenceStore.getInstance().getBoolean("MIBAND6", false)) {
			final h.h.a.a miband6Dialog = new h.h.a.a(this, 1);
			miband6Dialog.c(R.layout.miband6_dialog);
			miband6Dialog.g = true;
			for (View next : miband6Dialog.f_4) {
				int id = next.getId();
				if (id != R.id.button) {
					if (id == R.id.tradurTextView) {
						TextView tradurTextView = (TradurTextView) next.findViewById(R.id.tradurTextView);
						if (getString(R.string.russian).equals("Русский")) {
							tradurTextView.setVisibility(View.GONE);
						}
					}
				} else {
					((Button) next.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							try {
								// Opens the store listing through a market URI and falls back to
								// the https URL when no app handles that scheme.
								startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.miband6_watchface")));
							} catch (ActivityNotFoundException unused) {
								startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.miband6_watchface")));
							}
							miband6Dialog.a();
						}
					});
				}
			}
			miband6Dialog.d();
		}
		PreferenceStore.getInstance().saveBoolean("MIBAND6", true);
	}

	/**
	 * Shows the activity_android11 layout; its button calls a() on the dialog and does nothing
	 * else.
	 */
	private void open111Dialog() {
		final h.h.a.a android11Dialog = new h.h.a.a(this, 1);
		android11Dialog.c(R.layout.activity_android11);
		android11Dialog.g = true;
		for (View next : android11Dialog.f_4) {
			if (next.getId() != R.id.android11button) {
				continue;
			}
			((Button) next.findViewById(R.id.android11button)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					android11Dialog.a();
				}
			});
		}
		android11Dialog.d();
	}

	/**
	 * Fills the ads-off dialog from stored billing state: the price label puts PAY_MONEY (default
	 * $1) before turn_off_ads_mes, and a paid user sees turn_off_ads_text3 and a disabled pay
	 * button.
	 */
	private void openAdsOffDialog() {
		final h.h.a.a adsOffDialog = new h.h.a.a(this, 1);
		adsOffDialog.c(R.layout.ads_off_dialog);
		adsOffDialog.g = true;
		for (View next : adsOffDialog.f_4) {
			int id = next.getId();
			if (id != R.id.cancelSub) {
				if (id != R.id.doPay) {
					if (id == R.id.priceLabel) {
						TextView textView = (TextView) next.findViewById(R.id.priceLabel);
						textView.setText(PreferenceStore.getInstance().getString("PAY_MONEY", "$1") + getString(R.string.turn_off_ads_mes));
					} else if (id == R.id.textView13) {
						TextView textView2 = (TextView) next.findViewById(R.id.textView13);
						if (PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
							textView2.setText(getString(R.string.turn_off_ads_text3));
						} else {
							textView2.setText(getString(R.string.turn_off_ads_text));
						}
					}
				} else {
					Button button = (Button) next.findViewById(R.id.doPay);
					if (PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
						button.setEnabled(false);
					}
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							// Calls a() on the dialog before launchBilling, which does nothing
							// until the product details query has returned.
							adsOffDialog.a();
							launchBilling();
						}
					});
				}
			} else {
				((Button) next.findViewById(R.id.cancelSub)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						adsOffDialog.a();
					}
				});
			}
		}
		adsOffDialog.d();
	}

	/**
	 * Builds checks and selectedChecks afresh from the dialog's checkboxes, tagging each with its
	 * language key, pre-checking those found in selectedLanguages and routing clicks to onClick.
	 * The selection is updated click by click through onClick and drawResults; the accept button
	 * only resets and reloads.
	 */
	private void openLanguageDialog() {
		final h.h.a.a languageDialog = new h.h.a.a(this, 1);
		languageDialog.c(R.layout.language_dialog);
		languageDialog.g = true;
		this.checks = new ArrayList<>();
		this.selectedChecks = new ArrayList<>();
		for (View next : languageDialog.f_4) {
			switch (next.getId()) {
				case R.id.acceptLanguageBtn:
					((Button) next.findViewById(R.id.acceptLanguageBtn)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							languageDialog.a();
							tmpDocument = null;
							tmpDocumentLang1 = null;
							tmpDocumentLang2 = null;
							count = 0;
							countLang1 = 0;
							countLang2 = 0;
							adapter.removeAll();
							watchFacesAll.clear();
							// none_language is the fallback, so createQuery has at least one entry
							// and runs a single query with no language clause.
							if (selectedLanguages.isEmpty()) {
								selectedLanguages.add("none_language");
							}
							MainActivity.this.createQuery();
						}
					});
					continue;
				case R.id.allLanguageRadioBtn:
					this.allLanguageRadioBtn = (CheckBox) next.findViewById(R.id.allLanguageRadioBtn);
					// The tag is the value drawResults copies into selectedLanguages; for the
					// language boxes it is also the field createQuery requires to be true.
					this.allLanguageRadioBtn.setTag("none_language");
					if (this.selectedLanguages.contains("none_language")) {
						this.allLanguageRadioBtn.setChecked(true);
						this.selectedChecks.add(this.allLanguageRadioBtn);
					}
					this.checks.add(this.allLanguageRadioBtn);
					this.allLanguageRadioBtn.setOnClickListener(this);
					break;
				case R.id.deutschRadioBtn:
					this.deutschRadioBtn = (CheckBox) next.findViewById(R.id.deutschRadioBtn);
					this.deutschRadioBtn.setTag("deutsch");
					if (this.selectedLanguages.contains("deutsch")) {
						this.deutschRadioBtn.setChecked(true);
						this.selectedChecks.add(this.deutschRadioBtn);
					}
					this.checks.add(this.deutschRadioBtn);
					this.deutschRadioBtn.setOnClickListener(this);
					break;
				case R.id.englishRadioBtn:
					this.englishRadioBtn = (CheckBox) next.findViewById(R.id.englishRadioBtn);
					this.englishRadioBtn.setTag("english");
					if (this.selectedLanguages.contains("english")) {
						this.englishRadioBtn.setChecked(true);
						this.selectedChecks.add(this.englishRadioBtn);
					}
					this.checks.add(this.englishRadioBtn);
					this.englishRadioBtn.setOnClickListener(this);
					break;
				case R.id.frenchRadioBtn:
					this.frenchRadioBtn = (CheckBox) next.findViewById(R.id.frenchRadioBtn);
					this.frenchRadioBtn.setTag("french");
					if (this.selectedLanguages.contains("french")) {
						this.frenchRadioBtn.setChecked(true);
						this.selectedChecks.add(this.frenchRadioBtn);
					}
					this.checks.add(this.frenchRadioBtn);
					this.frenchRadioBtn.setOnClickListener(this);
					break;
				case R.id.italianRadioBtn:
					this.italianRadioBtn = (CheckBox) next.findViewById(R.id.italianRadioBtn);
					this.italianRadioBtn.setTag("italian");
					if (this.selectedLanguages.contains("italian")) {
						this.italianRadioBtn.setChecked(true);
						this.selectedChecks.add(this.italianRadioBtn);
					}
					this.checks.add(this.italianRadioBtn);
					this.italianRadioBtn.setOnClickListener(this);
					break;
				case R.id.polishRadioBtn:
					this.polishRadioBtn = (CheckBox) next.findViewById(R.id.polishRadioBtn);
					this.polishRadioBtn.setTag("polish");
					if (this.selectedLanguages.contains("polish")) {
						this.polishRadioBtn.setChecked(true);
						this.selectedChecks.add(this.polishRadioBtn);
					}
					this.checks.add(this.polishRadioBtn);
					this.polishRadioBtn.setOnClickListener(this);
					break;
				case R.id.portugueseRadioBtn:
					this.portugueseRadioBtn = (CheckBox) next.findViewById(R.id.portugueseRadioBtn);
					this.portugueseRadioBtn.setTag("portuguese");
					if (this.selectedLanguages.contains("portuguese")) {
						this.portugueseRadioBtn.setChecked(true);
						this.selectedChecks.add(this.portugueseRadioBtn);
					}
					this.checks.add(this.portugueseRadioBtn);
					this.portugueseRadioBtn.setOnClickListener(this);
					break;
				case R.id.russianRadioBtn:
					this.russianRadioBtn = (CheckBox) next.findViewById(R.id.russianRadioBtn);
					this.russianRadioBtn.setTag("russian");
					if (this.selectedLanguages.contains("russian")) {
						this.russianRadioBtn.setChecked(true);
						this.selectedChecks.add(this.russianRadioBtn);
					}
					this.checks.add(this.russianRadioBtn);
					this.russianRadioBtn.setOnClickListener(this);
					break;
				case R.id.spanishRadioBtn:
					this.spanishRadioBtn = (CheckBox) next.findViewById(R.id.spanishRadioBtn);
					this.spanishRadioBtn.setTag("spanish");
					if (this.selectedLanguages.contains("spanish")) {
						this.spanishRadioBtn.setChecked(true);
						this.selectedChecks.add(this.spanishRadioBtn);
					}
					this.checks.add(this.spanishRadioBtn);
					this.spanishRadioBtn.setOnClickListener(this);
					break;
				case R.id.ukraineRadioBtn:
					this.ukraineRadioBtn = (CheckBox) next.findViewById(R.id.ukraineRadioBtn);
					this.ukraineRadioBtn.setTag("ukraine");
					if (this.selectedLanguages.contains("ukraine")) {
						this.ukraineRadioBtn.setChecked(true);
						this.selectedChecks.add(this.ukraineRadioBtn);
					}
					this.checks.add(this.ukraineRadioBtn);
					this.ukraineRadioBtn.setOnClickListener(this);
					break;
			}
		}
		languageDialog.d();
	}

	/**
	 * Reflects SELECT_APPLICATION, online_method and NIGHT_MODE in three radio groups and saves
	 * them when applySettings is pressed. The radio fields are assigned during this loop, before
	 * any click can reach the apply listener that reads them.
	 */
	private void openSettingDialog() {
		final h.h.a.a settingDialog = new h.h.a.a(this, 1);
		settingDialog.c(R.layout.setting_dialog);
		settingDialog.g = true;
		for (View next : settingDialog.f_4) {
			switch (next.getId()) {
				case R.id.AmazfitRadioBtn:
					this.amazfitRadioBtn = (RadioButton) next.findViewById(R.id.AmazfitRadioBtn);
					break;
				case R.id.MiFitRadioBtn:
					this.miFitRadioBtn = (RadioButton) next.findViewById(R.id.MiFitRadioBtn);
					break;
				case R.id.applySettings:
					((Button) next.findViewById(R.id.applySettings)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							PreferenceStore instance;
							String str;
							if (miFitRadioBtn.isChecked()) {
								instance = PreferenceStore.getInstance();
								str = "MI_FIT";
								instance.saveString("SELECT_APPLICATION", str);
							} else if (amazfitRadioBtn.isChecked()) {
								instance = PreferenceStore.getInstance();
								str = "AMAZFIT";
								instance.saveString("SELECT_APPLICATION", str);
							}
							if (onlineRadioBtn.isChecked() || localRadioBtn.isChecked()) {
								PreferenceStore.getInstance().saveBoolean("online_method", false);
							}
							PreferenceStore.getInstance().saveBoolean("USER_SELECTED_METHOD", true);
							// Night mode is saved and applied through AppCompatDelegate; the
							// recreate below runs only if the theme group changed, so pressing
							// apply with an untouched theme does not rebuild the screen.
							if (MainActivity.this.lightRadioBtn.isChecked()) {
								PreferenceStore.getInstance().saveBoolean("NIGHT_MODE", false);
								AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
							}
							if (MainActivity.this.darkRadioBtn.isChecked()) {
								PreferenceStore.getInstance().saveBoolean("NIGHT_MODE", true);
								AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
							}
							settingDialog.a();
							if (MainActivity.this.themeFlag) {
								MainActivity.this.recreate();
							}
						}
					});
					break;
				case R.id.darkRadioBtn:
					this.darkRadioBtn = (RadioButton) next.findViewById(R.id.darkRadioBtn);
					break;
				case R.id.lightRadioBtn:
					this.lightRadioBtn = (RadioButton) next.findViewById(R.id.lightRadioBtn);
					break;
				case R.id.localRadioBtn:
					this.localRadioBtn = (RadioButton) next.findViewById(R.id.localRadioBtn);
					break;
				case R.id.onlineRadioBtn:
					this.onlineRadioBtn = (RadioButton) next.findViewById(R.id.onlineRadioBtn);
					break;
				case R.id.settingRadioGroup:
					RadioGroup radioGroup = (RadioGroup) next.findViewById(R.id.settingRadioGroup);
					if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "MI_FIT").equals("MI_FIT")) {
						radioGroup.check(R.id.MiFitRadioBtn);
						break;
					} else {
						radioGroup.check(R.id.AmazfitRadioBtn);
						break;
					}
				case R.id.settingRadioGroup1:
					RadioGroup radioGroup2 = (RadioGroup) next.findViewById(R.id.settingRadioGroup1);
					if (PreferenceStore.getInstance().getBoolean("online_method", false)) {
						radioGroup2.check(R.id.onlineRadioBtn);
					} else {
						radioGroup2.check(R.id.localRadioBtn);
					}
					// On API level 30 and above the online/local choice is hidden.
					if (Build.VERSION.SDK_INT >= 30) {
						radioGroup2.setVisibility(View.GONE);
						break;
					} else {
						break;
					}
				case R.id.textView19:
					((TextView) next.findViewById(R.id.textView19)).setVisibility(View.GONE);
					break;
				case R.id.themeRadioGroup:
					RadioGroup radioGroup3 = (RadioGroup) next.findViewById(R.id.themeRadioGroup);
					if (PreferenceStore.getInstance().getBoolean("NIGHT_MODE", false)) {
						radioGroup3.check(R.id.darkRadioBtn);
					} else {
						radioGroup3.check(R.id.lightRadioBtn);
					}
					// Any change, even one back to the original theme, sets themeFlag for the
					// lifetime of this activity.
					radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						public void onCheckedChanged(RadioGroup radioGroup, int i) {
							MainActivity.this.themeFlag = true;
						}
					});
					break;
			}
		}
		settingDialog.d();
	}

	/**
	 * Lets the user sort by count (download button) or by createDate; each choice saves sortBy,
	 * which createQuery passes to orderBy in descending order, then resets the list and reloads
	 * it.
	 */
	private void openSortDialog() {
		final h.h.a.a sortDialog = new h.h.a.a(this, 1);
		sortDialog.c(R.layout.sort_dialog);
		sortDialog.g = true;
		for (View next : sortDialog.f_4) {
			int id = next.getId();
			if (id == R.id.downloadRadioBtn) {
				final RadioButton downloadRadioBtn = (RadioButton) next.findViewById(R.id.downloadRadioBtn);
				downloadRadioBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						downloadRadioBtn.setChecked(true);
						PreferenceStore.getInstance().saveString("sortBy", "count");
						sortDialog.a();
						tmpDocument = null;
						tmpDocumentLang1 = null;
						tmpDocumentLang2 = null;
						count = 0;
						countLang1 = 0;
						countLang2 = 0;
						adapter.removeAll();
						watchFacesAll.clear();
						MainActivity.this.createQuery();
					}
				});
				continue;
			}
			if (id != R.id.dateRadioBtn) {
				if (id != R.id.sortRadioGroup) {
					continue;
				}
				RadioGroup radioGroup = (RadioGroup) next.findViewById(R.id.sortRadioGroup);
				String sortBy = PreferenceStore.getInstance().getString("sortBy", "createDate");
				// Checks the button matching the stored sortBy; any other stored value leaves both
				// buttons unchecked.
				if (sortBy.equals("count")) {
					radioGroup.check(R.id.downloadRadioBtn);
				} else if (sortBy.equals("createDate")) {
					radioGroup.check(R.id.dateRadioBtn);
				}
			}
			// The sort group also wires the date button it contains.
			final RadioButton dateRadioBtn = (RadioButton) next.findViewById(R.id.dateRadioBtn);
			dateRadioBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dateRadioBtn.setChecked(true);
					PreferenceStore.getInstance().saveString("sortBy", "createDate");
					sortDialog.a();
					tmpDocument = null;
					tmpDocumentLang1 = null;
					tmpDocumentLang2 = null;
					count = 0;
					countLang1 = 0;
					countLang2 = 0;
					adapter.removeAll();
					watchFacesAll.clear();
					MainActivity.this.createQuery();
				}
			});
		}
		sortDialog.d();
	}

	/**
	 * Shows the feature-filter dialog: each toggle starts from its stored value, acceptFilterBtn
	 * saves all eleven toggle states and reloads, and acceptAllFilterBtn stores mid for all
	 * eleven, which removes every feature clause from createSortQuery.
	 */
	private void searchNotify() {
		final h.h.a.a filterDialog = new h.h.a.a(this, 1);
		filterDialog.c(R.layout.filter_dialog);
		filterDialog.g = true;
		for (View next : filterDialog.f_4) {
			switch (next.getId()) {
				case R.id.acceptAllFilterBtn:
					((Button) next.findViewById(R.id.acceptAllFilterBtn)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							PreferenceStore.getInstance().saveString("battery", "mid");
							PreferenceStore.getInstance().saveString("calories", "mid");
							PreferenceStore.getInstance().saveString("pulse", "mid");
							PreferenceStore.getInstance().saveString("steps", "mid");
							PreferenceStore.getInstance().saveString("distance", "mid");
							PreferenceStore.getInstance().saveString("dayOfWeek", "mid");
							PreferenceStore.getInstance().saveString("date", "mid");
							PreferenceStore.getInstance().saveString("seconds", "mid");
							PreferenceStore.getInstance().saveString("digital", "mid");
							PreferenceStore.getInstance().saveString("analog", "mid");
							PreferenceStore.getInstance().saveString("hour_12", "mid");
							filterDialog.a();
							tmpDocument = null;
							tmpDocumentLang1 = null;
							tmpDocumentLang2 = null;
							count = 0;
							countLang1 = 0;
							countLang2 = 0;
							adapter.removeAll();
							watchFacesAll.clear();
							MainActivity.this.createQuery();
						}
					});
					break;
				case R.id.acceptFilterBtn:
					((Button) next.findViewById(R.id.acceptFilterBtn)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							// String.valueOf of each toggle status is stored as it is;
							// createSortQuery acts only on the exact strings on and off, so any
							// other text behaves like mid.
							PreferenceStore.getInstance().saveString("battery", String.valueOf(MainActivity.this.batterySwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("calories", String.valueOf(MainActivity.this.caloriesSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("pulse", String.valueOf(MainActivity.this.pulseSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("steps", String.valueOf(MainActivity.this.stepsSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("distance", String.valueOf(MainActivity.this.distanceSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("dayOfWeek", String.valueOf(MainActivity.this.dayOfWeekSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("date", String.valueOf(MainActivity.this.dateSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("seconds", String.valueOf(MainActivity.this.secondsSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("digital", String.valueOf(MainActivity.this.digitalSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("analog", String.valueOf(MainActivity.this.analogSwich.getToggleStatus()));
							PreferenceStore.getInstance().saveString("hour_12", String.valueOf(MainActivity.this.hour12Swich.getToggleStatus()));
							filterDialog.a();
							tmpDocument = null;
							tmpDocumentLang1 = null;
							tmpDocumentLang2 = null;
							count = 0;
							countLang1 = 0;
							countLang2 = 0;
							adapter.removeAll();
							watchFacesAll.clear();
							MainActivity.this.createQuery();
						}
					});
					break;
				case R.id.analogSwich: {
					this.analogSwich = (TriStateToggleButton) next.findViewById(R.id.analogSwich);
					String state = PreferenceStore.getInstance().getString("analog", "mid");
					// mid, or any value other than on or off, leaves the toggle in its initial
					// state.
					if (state.equals("on")) {
						this.analogSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.analogSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.batterySwich: {
					this.batterySwich = (TriStateToggleButton) next.findViewById(R.id.batterySwich);
					String state = PreferenceStore.getInstance().getString("battery", "mid");
					if (state.equals("on")) {
						this.batterySwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.batterySwich.setToggleOff(true);
					}
					break;
				}
				case R.id.caloriesSwich: {
					this.caloriesSwich = (TriStateToggleButton) next.findViewById(R.id.caloriesSwich);
					String state = PreferenceStore.getInstance().getString("calories", "mid");
					if (state.equals("on")) {
						this.caloriesSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.caloriesSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.clearSwich: {
					this.clearSwich = (TriStateToggleButton) next.findViewById(R.id.clearSwich);
					String state = PreferenceStore.getInstance().getString("clear_filters", "on");
					if (state.equals("on")) {
						this.clearSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.clearSwich.setToggleOff(true);
					}
					// clear_filters is saved as soon as the toggle moves, not on accept: ordinal 0
					// saves on, ordinal 2 saves off, and ordinal 1 saves nothing, so the previous
					// value stays.
					this.clearSwich.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
						public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue) {
							int ordinal = toggleStatus.ordinal();
							PreferenceStore instance;
							String str;
							if (ordinal != 0) {
								if (ordinal != 2) {
									return;
								}
								instance = PreferenceStore.getInstance();
								str = "off";
							} else {
								instance = PreferenceStore.getInstance();
								str = "on";
							}
							instance.saveString("clear_filters", str);
						}
					});
					break;
				}
				case R.id.dateSwich: {
					this.dateSwich = (TriStateToggleButton) next.findViewById(R.id.dateSwich);
					String state = PreferenceStore.getInstance().getString("date", "mid");
					if (state.equals("on")) {
						this.dateSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.dateSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.dayOfWeekSwich: {
					this.dayOfWeekSwich = (TriStateToggleButton) next.findViewById(R.id.dayOfWeekSwich);
					String state = PreferenceStore.getInstance().getString("dayOfWeek", "mid");
					if (state.equals("on")) {
						this.dayOfWeekSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.dayOfWeekSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.digitalSwich: {
					this.digitalSwich = (TriStateToggleButton) next.findViewById(R.id.digitalSwich);
					String state = PreferenceStore.getInstance().getString("digital", "mid");
					if (state.equals("on")) {
						this.digitalSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.digitalSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.distanceSwich: {
					this.distanceSwich = (TriStateToggleButton) next.findViewById(R.id.distanceSwich);
					String state = PreferenceStore.getInstance().getString("distance", "mid");
					if (state.equals("on")) {
						this.distanceSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.distanceSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.hour12Swich: {
					this.hour12Swich = (TriStateToggleButton) next.findViewById(R.id.hour12Swich);
					String state = PreferenceStore.getInstance().getString("hour_12", "mid");
					if (state.equals("on")) {
						this.hour12Swich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.hour12Swich.setToggleOff(true);
					}
					break;
				}
				case R.id.pulseSwich: {
					this.pulseSwich = (TriStateToggleButton) next.findViewById(R.id.pulseSwich);
					String state = PreferenceStore.getInstance().getString("pulse", "mid");
					if (state.equals("on")) {
						this.pulseSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.pulseSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.secondsSwich: {
					this.secondsSwich = (TriStateToggleButton) next.findViewById(R.id.secondsSwich);
					String state = PreferenceStore.getInstance().getString("seconds", "mid");
					if (state.equals("on")) {
						this.secondsSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.secondsSwich.setToggleOff(true);
					}
					break;
				}
				case R.id.stepsSwich: {
					this.stepsSwich = (TriStateToggleButton) next.findViewById(R.id.stepsSwich);
					String state = PreferenceStore.getInstance().getString("steps", "mid");
					if (state.equals("on")) {
						this.stepsSwich.setToggleOn(true);
					} else if (state.equals("off")) {
						this.stepsSwich.setToggleOff(true);
					}
					break;
				}
				default:
					break;
			}
		}
		filterDialog.d();
	}

	/**
	 * Creates and shows a non-cancellable loading dialog unless one is already showing, so
	 * overlapping fetches such as the two language queries share one dialog. Any exception while
	 * building or showing it becomes a something_wrong toast.
	 */
	private void showProgressDialog() {
		Log.d("TAG", "showProgressDialog: ");
		try {
			AlertDialog currentDialog = this.alertDialog;
			if (currentDialog == null || !currentDialog.isShowing()) {
				Integer dialogType = 0;
				String title = getString(R.string.loading_title);
				String text = getString(R.string.loading_text);
				ProgressDialog progressDialog = new ProgressDialog(this, dialogType, title, text, null, null, null, null, null, null, null, null, null, null, null, null, null);
				this.alertDialog = progressDialog;
				progressDialog.setCancelable(false);
				this.alertDialog.show();
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Configures the rating prompt: eligible after 10 days and 10 launches, reminder after 3 days,
	 * at most 3 prompts in any 365-day period, button clicks logged through logByte. monitor
	 * records this launch, and the dialog is offered only when the Play services check does not
	 * return 1 (SERVICE_MISSING).
	 */
	private void showRating() {
		AppRate rate = AppRate.with(this);
		rate.setDialogManagerFactory(new AppCompatDialogManager.Factory());
		rate.setTimeToWait(Time.DAY, (short) 10);
		rate.setLaunchTimes((byte) 10);
		rate.setRemindTimeToWait(Time.DAY, (short) 3);
		rate.setRemindLaunchesNumber((byte) 0);
		rate.setSelectedAppLaunches((byte) 1);
		rate.setShowLaterButton(true);
		rate.set365DayPeriodMaxNumberDialogLaunchTimes((short) 3);
		rate.setDebug(false);
		rate.setOnClickButtonListener(this::logByte);
		rate.monitor();
		if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 1) {
			AppRate.showRateDialogIfMeetsConditions(this);
		}
	}

	/**
	 * Opens a watch face from the launch URI: the path with /wf/ removed is the document id in
	 * MiBand_WatchFaces, so a path /wf/abc123 looks up document abc123. An existing document goes
	 * to WatchFaceActivity through WATCH_FACE, a missing one does nothing, and a failed read shows
	 * a toast and finishes this activity.
	 */
	private void openSharedLink() {
		Uri data = getIntent().getData();
		if (data != null) {
			DocumentReference documentRef = this.db.collection("MiBand_WatchFaces").document(data.getPath().replace("/wf/", ""));
			this.sharedQuery = documentRef;
			documentRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
				public void onComplete(Task<DocumentSnapshot> task) {
					if (task.isSuccessful()) {
						DocumentSnapshot document = task.getResult();
						if (document.exists()) {
							PreferenceStore.getInstance().saveObject("WATCH_FACE", document.toObject(WatchFaceItem.class));
							MainActivity.this.startActivity(new Intent(MainActivity.this, WatchFaceActivity.class));
						}
					} else {
						Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
						MainActivity.this.finish();
					}
				}
			});
		}
	}

	/**
	 * Hides the ad container once PAY_STATUS is true. It runs from billing callbacks, so
	 * adContainerView must already be bound by initView.
	 */
	private void payComplete() {
		if (PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
			this.adContainerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Chooses SELECT_APPLICATION from which of three companion packages have launch intents. With
	 * both of the first two installed it opens the settings dialog once, guarded by second_start;
	 * with only the second it stores that option's value; with the first, or with only the third
	 * (which also sets BLOETOOTH_METHOD true), it stores MI_FIT; with none it changes nothing.
	 */
	private void secondStartNotify() {
		Intent miFitIntent = getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health");
		Intent amazfitIntent = getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
		Intent wearableIntent = getPackageManager().getLaunchIntentForPackage("com.xiaomi.wearable");
		if (miFitIntent != null && amazfitIntent != null) {
			if (PreferenceStore.getInstance().getInt("second_start", 0) != 1) {
				openSettingDialog();
				PreferenceStore.getInstance().saveInt("second_start", 1);
			}
		} else {
			if (miFitIntent == null) {
				if (amazfitIntent != null) {
					PreferenceStore.getInstance().saveString("SELECT_APPLICATION", "AMAZFIT");
					return;
				}
				if (wearableIntent == null) {
					return;
				}
				PreferenceStore.getInstance().saveBoolean("BLOETOOTH_METHOD", true);
			}
			PreferenceStore.getInstance().saveString("SELECT_APPLICATION", "MI_FIT");
		}
	}

	/**
	 * Signs in anonymously and loads the first page only when sign-in succeeds; on failure two
	 * toasts are shown and nothing is loaded. onCreate calls this only when no user is signed in.
	 */
	private void signAnonymously() {
		FirebaseAuth firebaseAuth = this.mAuth;
		Task signInTask = firebaseAuth.signInAnonymously();
		OnCompleteListener completeListener = new OnCompleteListener() {
			public void onComplete(Task task) {
				if (task.isSuccessful()) {
					MainActivity.this.createQuery();
				} else {
					Toast.makeText(MainActivity.this, "Google Services Failed", Toast.LENGTH_SHORT).show();
					Toast.makeText(MainActivity.this, "Try to use VPN", Toast.LENGTH_SHORT).show();
				}
			}
		};
		signInTask.addOnCompleteListener(this, completeListener);
	}

	/**
	 * Runs the ad-block check in the background and, when it reports blocking, shows a dialog with
	 * the dlg_default_text message and a contact_us_ad neutral button.
	 */
	public void checkAdBlocker() {
		j.a.a.a.a adBlockChecker = new j.a.a.a.a(this);
		j.a.a.a.a.a_2 resultListener = new j.a.a.a.a.a_2() {
			public void onResult(boolean blocked, j.a.a.a.a.c blockInfo) {
				if (blocked) {
					Activity activity = MainActivity.this;
					j.a.a.a.b dialogBuilder = new j.a.a.a.b(MainActivity.this);
					j.a.a.a.b.b_2 contactListener = dialogBuilder.c;
					contactListener.p = blockInfo;
					contactListener.o = "contact@watchfaces.example";
					String string = activity.getString(R.string.contact_us_ad);
					dialogBuilder.a_4.setNeutralButton(string, contactListener);
					String message = dialogBuilder.b.getString(R.string.dlg_default_text);
					dialogBuilder.a_4.setMessage(Html.fromHtml(message));
					dialogBuilder.a_4.create().show();
				}
			}
		};
		adBlockChecker.new b(resultListener).execute(new Void[0]);
	}

	/**
	 * Runs this.query in single-language mode. The success listener stores the page's last
	 * document in tmpDocument as the next startAfter cursor; the complete listener converts
	 * documents to WatchFaceItem, appends them to the adapter and updates count and the empty
	 * views. Example: a first page of 20 documents sets count to 20, and a later empty page keeps
	 * the grid and only hides the loading row, because count is not 0.
	 */
	public void getFromDB() {
		if (this.loadingFlag) {
			showProgressDialog();
		}
		// this.query is read now, so createQuery may reassign the field afterwards without
		// affecting this task.
		Task<QuerySnapshot> task = this.query.get();
		OnFailureListener failureListener = new OnFailureListener() {
			public void onFailure(Exception exc) {
				Log.e("TAG", "onFailure: " + exc.getMessage());
			}
		};
		Executor executor = TaskExecutors.MAIN_THREAD;
		task.addOnFailureListener(executor, failureListener);
		task.addOnSuccessListener(executor, new OnSuccessListener<QuerySnapshot>() {
			public void onSuccess(QuerySnapshot docs) {
				if (docs.size() > 0) {
					try {
						// docs.size() > 0 guarantees that the index size - 1 is at least 0.
						MainActivity.this.tmpDocument = docs.getDocuments().get(docs.size() - 1);
					} catch (ArrayIndexOutOfBoundsException e) {
						Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.error_3033), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			}
		});
		task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
			public void onComplete(Task<QuerySnapshot> completedTask) {
				if (completedTask.isSuccessful()) {
					MainActivity.this.watchFaces = new ArrayList();
					Iterator<QueryDocumentSnapshot> it = completedTask.getResult().iterator();
					while (it.hasNext()) {
						DocumentSnapshot document = it.next();
						MainActivity.this.count++;
						MainActivity.this.watchFaces.add(document.toObject(WatchFaceItem.class));
					}
					// A non-empty page hides the empty views and the dialog; an empty page marks
					// the end of the results, or no results at all when count is still 0.
					if (!MainActivity.this.watchFaces.isEmpty()) {
						hideNoneLabel();
						closeProgressDialog();
						adapter.addItems(MainActivity.this.watchFaces);
						loadingFlag = true;
					} else {
						if (count == 0) {
							showNoneLabel();
						}
						loadingFlag = true;
						closeProgressDialog();
						adapter.hiddenLoading();
					}
					// Stops the swipe spinner when this load came from a pull to refresh.
					if (swipeRefreshLayout.isRefreshing()) {
						swipeRefreshLayout.setRefreshing(false);
						return;
					}
					return;
				}
				// Failure path: the dialog is closed and a toast shown, and loadingFlag is left as
				// it was.
				closeProgressDialog();
				Toast.makeText(MainActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * First-language half of two-language mode, run alongside getFromDBLang2 with its own cursor
	 * tmpDocumentLang1 and counter countLang1. Instead of appending the page, each item gets its
	 * Firestore id and is inserted through adapter.sortList unless watchFacesAll already holds an
	 * equal item, so a face flagged for both languages appears once.
	 */
	public void getFromDBLang1() {
		if (this.loadingFlag) {
			showProgressDialog();
		}
		Task<QuerySnapshot> task = this.query.get();
		OnFailureListener failureListener = new OnFailureListener() {
			public void onFailure(Exception exc) {
				Log.e("TAG", "onFailure: " + exc.getMessage());
			}
		};
		Executor executor = TaskExecutors.MAIN_THREAD;
		task.addOnFailureListener(executor, failureListener);
		task.addOnSuccessListener(executor, new OnSuccessListener<QuerySnapshot>() {
			public void onSuccess(QuerySnapshot docs) {
				if (docs.size() > 0) {
					try {
						MainActivity.this.tmpDocumentLang1 = docs.getDocuments().get(docs.size() - 1);
					} catch (ArrayIndexOutOfBoundsException e) {
						Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.error_3033), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			}
		});
		task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
			public void onComplete(Task<QuerySnapshot> completedTask) {
				if (completedTask.isSuccessful()) {
					MainActivity.this.watchFaces = new ArrayList();
					Iterator<QueryDocumentSnapshot> it = completedTask.getResult().iterator();
					while (it.hasNext()) {
						DocumentSnapshot document = it.next();
						MainActivity.this.countLang1++;
						Log.d("TAG", "countLang1: " + MainActivity.this.countLang1);
						MainActivity.this.watchFaces.add(document.toObject(WatchFaceItem.class));
						new WatchFaceItem();
						// This second conversion carries the document id and is the copy used for
						// the dedupe check and the adapter, while watchFaces only decides the
						// empty-page branch.
						WatchFaceItem watchFaceItem2 = (WatchFaceItem) document.toObject(WatchFaceItem.class);
						watchFaceItem2.setId(document.getId());
						if (!MainActivity.this.watchFacesAll.contains(watchFaceItem2)) {
							MainActivity.this.watchFacesAll.add(watchFaceItem2);
							MainActivity.this.adapter.sortList(watchFaceItem2);
						} else {
							Log.e("TAG", "not add! ");
						}
					}
					if (!MainActivity.this.watchFaces.isEmpty()) {
						hideNoneLabel();
						closeProgressDialog();
						loadingFlag = true;
					} else {
						// The empty views need both language counters at zero, since the other
						// query may still bring results.
						if (MainActivity.this.countLang1 == 0 && MainActivity.this.countLang2 == 0) {
							showNoneLabel();
						}
						loadingFlag = true;
						closeProgressDialog();
						adapter.hiddenLoading();
					}
					if (swipeRefreshLayout.isRefreshing()) {
						swipeRefreshLayout.setRefreshing(false);
						return;
					}
					return;
				}
				closeProgressDialog();
				Toast.makeText(MainActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Mirror of getFromDBLang1 for the second selected language, using tmpDocumentLang2 and
	 * countLang2. Both feed the same adapter and watchFacesAll, so whichever query finishes second
	 * still skips items the first one added.
	 */
	public void getFromDBLang2() {
		if (this.loadingFlag) {
			showProgressDialog();
		}
		Task<QuerySnapshot> task = this.query.get();
		OnFailureListener failureListener = new OnFailureListener() {
			public void onFailure(Exception exc) {
				Log.e("TAG", "onFailure: " + exc.getMessage());
			}
		};
		Executor executor = TaskExecutors.MAIN_THREAD;
		task.addOnFailureListener(executor, failureListener);
		task.addOnSuccessListener(executor, new OnSuccessListener<QuerySnapshot>() {
			public void onSuccess(QuerySnapshot docs) {
				if (docs.size() > 0) {
					try {
						MainActivity.this.tmpDocumentLang2 = docs.getDocuments().get(docs.size() - 1);
					} catch (ArrayIndexOutOfBoundsException e) {
						Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.error_3033), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			}
		});
		task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
			public void onComplete(Task<QuerySnapshot> completedTask) {
				if (completedTask.isSuccessful()) {
					MainActivity.this.watchFaces = new ArrayList();
					Iterator<QueryDocumentSnapshot> it = completedTask.getResult().iterator();
					while (it.hasNext()) {
						DocumentSnapshot document = it.next();
						MainActivity.this.countLang2++;
						Log.d("TAG", "countLang2: " + MainActivity.this.countLang2);
						MainActivity.this.watchFaces.add(document.toObject(WatchFaceItem.class));
						new WatchFaceItem();
						WatchFaceItem watchFaceItem2 = (WatchFaceItem) document.toObject(WatchFaceItem.class);
						watchFaceItem2.setId(document.getId());
						if (!MainActivity.this.watchFacesAll.contains(watchFaceItem2)) {
							MainActivity.this.watchFacesAll.add(watchFaceItem2);
							MainActivity.this.adapter.sortList(watchFaceItem2);
						} else {
							Log.e("TAG", "not add! ");
						}
					}
					if (!MainActivity.this.watchFaces.isEmpty()) {
						hideNoneLabel();
						closeProgressDialog();
						loadingFlag = true;
					} else {
						// Same joint-zero check as getFromDBLang1, made after this query's own
						// items have been counted.
						if (MainActivity.this.countLang1 == 0 && MainActivity.this.countLang2 == 0) {
							showNoneLabel();
						}
						loadingFlag = true;
						closeProgressDialog();
						adapter.hiddenLoading();
					}
					if (swipeRefreshLayout.isRefreshing()) {
						swipeRefreshLayout.setRefreshing(false);
						return;
					}
					return;
				}
				closeProgressDialog();
				Toast.makeText(MainActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Acknowledges a purchase in state 1 that is not yet acknowledged. purchaseState is read from
	 * the purchase JSON: 4 maps to 2 and any other value, including a missing field, to 1, and a
	 * missing acknowledged field counts as true, so such a purchase is skipped. Example:
	 * purchaseState 0 with acknowledged false is acknowledged; purchaseState 4 is not.
	 */
	public void handlePurchase(Purchase purchase) {
		if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && !purchase.c.optBoolean("acknowledged", true)) {
			JSONObject jSONObject = purchase.c;
			// The token is read from token, falling back to purchaseToken.
			String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
			if (optString == null) {
				throw new IllegalArgumentException("Purchase token must be set");
			}
			h.b.a.a.a acknowledgeParams = new h.b.a.a.a();
			acknowledgeParams.a = optString;
			h.b.a.a.c billingClient = this.billingClient;
			h.b.a.a.b acknowledgeListener = new h.b.a.a.b() {
				public void onAcknowledgePurchaseResponse(g_2 billingResult) {
					PreferenceStore.getInstance().saveBoolean("PAY_STATUS", true);
					MainActivity.this.payComplete();
				}
			};
			h.b.a.a.d_2 client = (h.b.a.a.d_2) billingClient;
			g_2 billingResult;
			// Mirrors the queries in billingMethod: when a() is false, the token is empty or the
			// client's k flag is off, the listener is called at once with a fixed result;
			// otherwise a non-null Future from f returns and leaves the call to the task.
			if (!client.a()) {
				billingResult = y.j;
			} else if (TextUtils.isEmpty(acknowledgeParams.a)) {
				h.i.b.c.i.n.i_2.f("BillingClient", "Please provide a valid purchase token.");
				billingResult = y.g;
			} else if (!client.k) {
				billingResult = y.b;
			} else {
				if (client.f(new h.b.a.a.m_2(client, acknowledgeParams, acknowledgeListener), 30000L, new h.b.a.a.n_2(acknowledgeListener), client.b()) != null) {
					return;
				}
				billingResult = client.d();
			}
			acknowledgeListener.onAcknowledgePurchaseResponse(billingResult);
		}
	}

	/**
	 * Starts the purchase flow for productDetails with the offer token of its first offer. It
	 * validates the single product, builds the flow parameters and a Bundle, waits up to 5000 ms
	 * for the service response and, on response code 0, starts ProxyBillingActivity with the
	 * returned BUY_INTENT; purchase results come back through purchasesUpdatedListener.
	 */
	public void launchBilling() {
		h_2 details = this.productDetails;
		if (details != null) {
			h.b.a.a.f_2.a.a_2 paramsBuilder = new h.b.a.a.f_2.a.a_2();
			paramsBuilder.a = details;
			if (details.a() != null) {
				paramsBuilder.b = details.a().a;
			}
			// The first offer's token replaces whatever the lines above set, so the flow uses
			// offer 0.
			paramsBuilder.b = ((h_2.d_2) this.productDetails.h_4.get(0)).a;
			x9.E0(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
			x9.E0(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
			ImmutableList paramsCollection = ImmutableList.of(new h.b.a.a.f_2.a(paramsBuilder));
			ArrayList list = new ArrayList<>(paramsCollection);
			boolean hasProducts = !list.isEmpty();
			if (!hasProducts) {
				throw new IllegalArgumentException("Details of the products must be provided.");
			}
			h.b.a.a.f_2.a firstParams = (h.b.a.a.f_2.a) list.get(0);
			// With the single product built above these checks pass; they require every entry to
			// share the first entry's product type, apart from play_pass_subs.
			for (int i = 0; i < list.size(); i++) {
				h.b.a.a.f_2.a itemParams = (h.b.a.a.f_2.a) list.get(i);
				if (itemParams == null) {
					throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
				}
				if (i != 0 && !itemParams.a.d.equals(firstParams.a.d) && !itemParams.a.d.equals("play_pass_subs")) {
					throw new IllegalArgumentException("All products should have same ProductType.");
				}
			}
			String packageName = firstParams.a.b();
			for (h.b.a.a.f_2.a itemParams : (ArrayList<h.b.a.a.f_2.a>) list) {
				if (!firstParams.a.d.equals("play_pass_subs") && !itemParams.a.d.equals("play_pass_subs") && !packageName.equals(itemParams.a.b())) {
					throw new IllegalArgumentException("All products must have the same package name.");
				}
			}
			h.b.a.a.f_2 flowParams = new h.b.a.a.f_2();
			flowParams.a = hasProducts && !((h.b.a.a.f_2.a) list.get(0)).a.b().isEmpty();
			flowParams.b = null;
			flowParams.c = null;
			int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
			boolean hasExternalTransaction = !TextUtils.isEmpty(null);
			if (hasOldPurchase != 0 && hasExternalTransaction) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}
			h.b.a.a.f_2.b updateParams = new h.b.a.a.f_2.b();
			updateParams.a = null;
			updateParams.b = 0;
			flowParams.d = updateParams;
			flowParams.f = new ArrayList<>();
			flowParams.g = false;
			flowParams.e = s_2.v(list);
			h.b.a.a.d_2 billingClient = (h.b.a.a.d_2) this.billingClient;
			g_2 billingResult;
			// Labelled blocks route the outcome: break failed reports the billingResult already
			// set, break disconnected falls through to y.j, and the normal path returns after
			// starting the purchase activity.
			failed: {
				disconnected: {
					if (billingClient.a()) {
						ArrayList skuDetailsList = new ArrayList<>();
						skuDetailsList.addAll(flowParams.f);
						s_2 productParamsList = flowParams.e;
						Iterator iterator = skuDetailsList.iterator();
						SkuDetails skuDetails = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
						h.i.b.c.i.n.q_2 productIterator = (h.i.b.c.i.n.q_2) productParamsList.iterator();
						h.b.a.a.f_2.a productParams = (h.b.a.a.f_2.a) (productIterator.hasNext() ? productIterator.next() : null);
						if (skuDetails != null) {
							throw null;
						}
						h_2 product = productParams.a;
						String productId = product.c;
						String productType = product.d;
						// Capability checks in order, each ending the flow with its own result:
						// subscription support, extra parameters, more than one item, and
						// purchases with product details.
						if (productType.equals("subs") && !billingClient.h_4) {
							h.i.b.c.i.n.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
							billingResult = y.l;
							break failed;
						}
						// The extra-params test is false here because b and c are null, d.b is 0
						// and g is false; only flowParams.a being true can trigger it.
						if ((flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g ? 0 : 1) != 0
								&& !billingClient.j) {
							h.i.b.c.i.n.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
							billingResult = y.f;
							break failed;
						}
						if (skuDetailsList.size() > 1 && !billingClient.n) {
							h.i.b.c.i.n.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
							billingResult = y.m;
							break failed;
						}
						if (!productParamsList.isEmpty() && !billingClient.o) {
							h.i.b.c.i.n.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
							billingResult = y.o;
							break failed;
						}
						Callable callable;
						// With the client's j flag set, the request carries a Bundle with the
						// library version and only the options that are set; without it a request
						// built from product id and type alone is used.
						if (billingClient.j) {
							boolean pendingSupported = billingClient.k;
							boolean pendingEnabled = billingClient.p;
							boolean alternativeBilling = billingClient.q;
							String libraryVersion = billingClient.b;
							int staticValue = h.i.b.c.i.n.i_2.a;
							Bundle bundle = new Bundle();
							bundle.putString("playBillingLibraryVersion", libraryVersion);
							int prorationMode = flowParams.d.b;
							if (prorationMode != 0) {
								bundle.putInt("prorationMode", prorationMode);
							}
							if (!TextUtils.isEmpty(flowParams.b)) {
								bundle.putString("accountId", flowParams.b);
							}
							if (!TextUtils.isEmpty(flowParams.c)) {
								bundle.putString("obfuscatedProfileId", flowParams.c);
							}
							if (flowParams.g) {
								bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
							}
							if (!TextUtils.isEmpty(flowParams.d.a)) {
								bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("oldSkuPurchaseId", null);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("originalExternalTransactionId", null);
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("paymentsPurchaseParams", null);
							}
							if (pendingSupported && pendingEnabled) {
								bundle.putBoolean("enablePendingPurchases", true);
							}
							if (alternativeBilling) {
								bundle.putBoolean("enableAlternativeBilling", true);
							}
							if (!skuDetailsList.isEmpty()) {
								ArrayList<String> skuTokens = new ArrayList<>();
								new ArrayList<>();
								new ArrayList<>();
								new ArrayList<>();
								new ArrayList<>();
								Iterator skuIterator = skuDetailsList.iterator();
								if (skuIterator.hasNext()) {
									Objects.requireNonNull((SkuDetails) skuIterator.next());
									throw null;
								}
								if (!skuTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", skuTokens);
								}
								if (skuDetailsList.size() > 1) {
									ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
									ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
									if (1 < skuDetailsList.size()) {
										Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
										throw null;
									}
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							} else {
								// Product-details path: one offer token per product, plus details
								// tokens, serialized doc ids and, for products after the first,
								// additional ids and types. Example: the single product here
								// yields a one-element SKU_OFFER_ID_TOKEN_LIST and no
								// additionalSkus entry.
								ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
								ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
								ArrayList<String> detailsTokens = new ArrayList<>();
								ArrayList<String> offerTokens = new ArrayList<>();
								ArrayList<String> serializedDocIds = new ArrayList<>();
								for (int i = 0; i < productParamsList.size(); i++) {
									h.b.a.a.f_2.a itemParams = (h.b.a.a.f_2.a) productParamsList.get(i);
									h_2 itemDetails = itemParams.a;
									if (!itemDetails.f.isEmpty()) {
										detailsTokens.add(itemDetails.f);
									}
									offerTokens.add(itemParams.b);
									if (!TextUtils.isEmpty(itemDetails.g)) {
										serializedDocIds.add(itemDetails.g);
									}
									if (i > 0) {
										additionalSkus.add(((h.b.a.a.f_2.a) productParamsList.get(i)).a.c);
										additionalSkuTypes.add(((h.b.a.a.f_2.a) productParamsList.get(i)).a.d);
									}
								}
								bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
								if (!detailsTokens.isEmpty()) {
									bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
								}
								if (!serializedDocIds.isEmpty()) {
									bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
								}
								if (!additionalSkus.isEmpty()) {
									bundle.putStringArrayList("additionalSkus", additionalSkus);
									bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
								}
							}
							// SKU_OFFER_ID_TOKEN_LIST is put on the product-details path, so a
							// client without the l flag stops here with y.n.
							if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.l) {
								billingResult = y.n;
								break failed;
							}
							if (skuDetails != null) {
								throw null;
							}
							int hasPackageName;
							if (!TextUtils.isEmpty(productParams.a.b())) {
								bundle.putString("skuPackageName", productParams.a.b());
								hasPackageName = 1;
							} else {
								hasPackageName = 0;
							}
							if (!TextUtils.isEmpty(null)) {
								bundle.putString("accountName", null);
							}
							// A PROXY_PACKAGE extra on this activity's launch intent is forwarded
							// together with that package's version name, or package not found when
							// it is not installed.
							Intent intent = getIntent();
							if (intent == null) {
								h.i.b.c.i.n.i_2.f("BillingClient", "Activity's intent is null.");
							} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
								String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
								bundle.putString("proxyPackage", proxyPackage);
								try {
									bundle.putString("proxyPackageVersion",
											billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
								} catch (PackageManager.NameNotFoundException e) {
									bundle.putString("proxyPackageVersion", "package not found");
								}
							}
							// Chooses the request version: 17 when the o flag is set and the
							// product list is non-empty, else 15 when m is set and a package name
							// was added, else 9 when k is set, else 6. Example: with the single
							// product here and o set, 17 is used.
							int apiVersion = billingClient.o && !productParamsList.isEmpty() ? 17
									: billingClient.m && hasPackageName != 0 ? 15 : billingClient.k ? 9 : 6;
							callable = new h.b.a.a.o_2(billingClient, apiVersion, productId, productType, flowParams, bundle);
						} else {
							callable = new h.b.a.a.p_2(billingClient, productId, productType);
						}
						// The request runs on the client's executor, and get waits at most 5000 ms
						// for its Bundle.
						Future future = billingClient.f(callable, 5000L, null, billingClient.c);
						try {
							Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
							int responseCode = h.i.b.c.i.n.i_2.a(response, "BillingClient");
							String debugMessage = h.i.b.c.i.n.i_2.d(response, "BillingClient");
							// A non-zero code is logged and reported through c() with the
							// service's debug message, and no purchase screen opens.
							if (responseCode != 0) {
								h.i.b.c.i.n.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
								g_2 errorResult = new g_2();
								errorResult.a_4 = responseCode;
								errorResult.b = debugMessage;
								billingClient.c(errorResult);
								return;
							}
							// The service's BUY_INTENT is passed to ProxyBillingActivity to start
							// the purchase screen.
							Intent buyIntent = new Intent(this, ProxyBillingActivity.class);
							buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
							startActivity(buyIntent);
						} catch (TimeoutException | CancellationException e) {
							// A timeout or cancellation reports y.k; any other exception goes to
							// the disconnected path and reports y.j.
							h.i.b.c.i.n.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
							billingResult = y.k;
							break failed;
						} catch (Exception e) {
							h.i.b.c.i.n.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
							break disconnected;
						}
						g_2 okResult = y.i;
						return;
					}
				}
				billingResult = y.j;
			}
			billingClient.c(billingResult);
		}
	}

	/**
	 * Order matters: theme and night mode are set before super.onCreate so the first layout uses
	 * them, PreferenceStore.init precedes every getInstance call, initData and initView run before
	 * the first createQuery, and the query waits for anonymous sign-in when no user exists.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		setTheme(R.style.AppTheme_Main);
		PreferenceStore.init(getApplicationContext());
		if (Build.VERSION.SDK_INT >= 29 && PreferenceStore.getInstance().getInt("first_start", 0) != 1) {
			// uiMode & 48 keeps the night bits (UI_MODE_NIGHT_MASK): 16 means night off and 32
			// night on, and any other value leaves NIGHT_MODE unset. This runs on API 29+ only
			// until first_start is 1, so the system theme is copied once.
			int i = getResources().getConfiguration().uiMode & 48;
			if (i != 16) {
				if (i == 32) {
					PreferenceStore.getInstance().saveBoolean("NIGHT_MODE", true);
				}
			} else {
				PreferenceStore.getInstance().saveBoolean("NIGHT_MODE", false);
			}
			PreferenceStore.getInstance().saveInt("first_start", 1);
		}
		if (PreferenceStore.getInstance().getBoolean("NIGHT_MODE", false)) {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		} else {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		}
		super.onCreate(bundle);
		setContentView(R.layout.activity_main);
		FirebaseApp.initializeApp(this);
		this.db = FirebaseFirestore.getInstance();
		this.watchFacesCollection = this.db.collection("MiBand_WatchFaces");
		this.mAuth = FirebaseAuth.getInstance();
		this.rxPermissions = new RxPermissions(this);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Written on each start, so values saved earlier under these two keys do not survive a
		// restart.
		PreferenceStore.getInstance().saveBoolean("online_method", false);
		PreferenceStore.getInstance().saveBoolean("BLOETOOTH_METHOD", true);
		initData();
		// The shared-link read completes asynchronously; a successful read starts
		// WatchFaceActivity on top of this screen.
		openSharedLink();
		initView();
		if (this.mAuth.getCurrentUser() == null) {
			signAnonymously();
		} else {
			createQuery();
		}
		firstStartNotify();
		firstStartNotifyNew();
		showRating();
		// Billing setup runs last; its callbacks may hide the banner container bound in initView.
		billingMethod();
	}

	/**
	 * Builds the page query from selectedLanguages, the stored sortBy in descending order and the
	 * matching cursor, limits it to 20 documents, lets createSortQuery add filters and starts the
	 * fetch. Example: the selection [english, french] requires english == true for getFromDBLang1
	 * and french == true for getFromDBLang2, each with its own cursor.
	 */
	public void createQuery() {
		Query.Direction direction = Query.Direction.DESCENDING;
		// Only entries 0 and 1 are read; onClick keeps the selection to at most two.
		if (selectedLanguages.size() == 1) {
			Query sortedQuery;
			if (selectedLanguages.get(0).equals("none_language")) {
				if (tmpDocument != null) {
					sortedQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE)
							.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction).startAfter(tmpDocument);
				} else {
					sortedQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE)
							.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction);
				}
			} else if (tmpDocument != null) {
				sortedQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE).whereEqualTo(selectedLanguages.get(0), Boolean.TRUE)
						.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction).startAfter(tmpDocument);
			} else {
				sortedQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE).whereEqualTo(selectedLanguages.get(0), Boolean.TRUE)
						.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction);
			}
			query = sortedQuery.limit(20L);
			createSortQuery();
			getFromDB();
		} else {
			Query firstLanguageQuery;
			if (tmpDocumentLang1 == null) {
				firstLanguageQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE).whereEqualTo(selectedLanguages.get(0), Boolean.TRUE)
						.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction);
			} else {
				firstLanguageQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE).whereEqualTo(selectedLanguages.get(0), Boolean.TRUE)
						.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction).startAfter(tmpDocumentLang1);
			}
			// getFromDBLang1 reads this.query before the second language query replaces it, so
			// this call must stay between the two assignments.
			query = firstLanguageQuery.limit(20L);
			createSortQuery();
			getFromDBLang1();
			Query secondLanguageQuery;
			if (tmpDocumentLang2 == null) {
				secondLanguageQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE).whereEqualTo(selectedLanguages.get(1), Boolean.TRUE)
						.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction);
			} else {
				secondLanguageQuery = this.watchFacesCollection.whereEqualTo("active", Boolean.TRUE).whereEqualTo(selectedLanguages.get(1), Boolean.TRUE)
						.orderBy(PreferenceStore.getInstance().getString("sortBy", "createDate"), direction).startAfter(tmpDocumentLang2);
			}
			query = secondLanguageQuery.limit(20L);
			createSortQuery();
			getFromDBLang2();
		}
	}

	/**
	 * Closes the bottom sheet only while it is visible.
	 */
	public void dismissMenu() {
		if (bottomNavDrawerFragment.isVisible()) {
			bottomNavDrawerFragment.dismiss();
		}
	}

	/**
	 * Rebuilds selectedLanguages from selectedChecks in the order of checks, unchecks every box
	 * not selected, and saves the list. Because the order comes from checks, index 0 is the
	 * earlier box in the dialog, not the first one clicked, and createQuery's two streams follow
	 * that order.
	 */
	public void drawResults() {
		Log.d("TAG", "drawResults: " + selectedChecks.size());
		selectedLanguages.clear();
		for (CheckBox checkBox : checks) {
			if (selectedChecks.contains(checkBox)) {
				selectedLanguages.add((String) checkBox.getTag());
				continue;
			}
			checkBox.setChecked(false);
		}
		PreferenceStore.getInstance().saveObject("selected_language_LIST", selectedLanguages);
		Log.d("TAG", "selectedLanguages: " + selectedLanguages.toString());
	}

	/**
	 * Keeps the language selection valid: the all-languages box clears every other choice, picking
	 * a language clears the all-languages box, at most two languages stay selected, and the last
	 * remaining choice cannot be unchecked.
	 */
	@Override
	public void onClick(View view) {
		CheckBox checkBox = (CheckBox) view;
		if (checkBox.getId() == R.id.allLanguageRadioBtn) {
			selectedChecks.clear();
			selectedChecks.add(checkBox);
			allLanguageRadioBtn.setChecked(true);
		} else {
			if (selectedChecks.contains(allLanguageRadioBtn)) {
				selectedChecks.remove(allLanguageRadioBtn);
				allLanguageRadioBtn.setChecked(false);
			}
			// Example with the cap of two: selecting english, then french, then polish leaves
			// french and polish, since the oldest entry sits at index 0 and is removed.
			if (selectedChecks.contains(checkBox)) {
				selectedChecks.remove(checkBox);
			} else if (selectedChecks.size() < 2) {
				if (!selectedChecks.contains(checkBox)) {
					selectedChecks.add(checkBox);
				}
			} else {
				// At most two languages: drop the oldest selection
				selectedChecks.remove(0);
				selectedChecks.add(checkBox);
			}
			// Unchecking the only selected box empties the list; it is re-added and re-checked and
			// the method returns before drawResults, so the stored selection stays the same.
			if (selectedChecks.isEmpty()) {
				Log.d("TAG", "isEmpty: " + selectedChecks.size());
				selectedChecks.add(checkBox);
				checkBox.setChecked(true);
				return;
			}
			Log.d("TAG", "onClick: " + selectedChecks.size());
		}
		drawResults();
	}

	/**
	 * When PAY_STATUS is true the first item of bottomappbar_menu is hidden.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu2) {
		getMenuInflater().inflate(R.menu.bottomappbar_menu, menu2);
		this.menu = menu2;
		if (PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
			menu2.getItem(0).setVisible(false);
		}
		return true;
	}

	/**
	 * Destroys the banner view before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		this.adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		return true;
	}

	/**
	 * The home button shows the bottom sheet only when it is not already added, so the same
	 * fragment instance is not shown twice. Other items open a dialog or start FavoriteActivity or
	 * TopActivity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int itemId = menuItem.getItemId();
		if (itemId == android.R.id.home) {
			if (!this.bottomNavDrawerFragment.isAdded()) {
				MainBottomSheet bottomSheet = this.bottomNavDrawerFragment;
				bottomSheet.show(this.supportFragmentManager, bottomSheet.getTag());
			}
		} else {
			Intent intent = null;
			switch (itemId) {
				case R.id.app_bar_favorite:
					intent = new Intent(this, FavoriteActivity.class);
					break;
				case R.id.app_bar_language:
					openLanguageDialog();
					break;
				case R.id.app_bar_pay:
					openAdsOffDialog();
					break;
				case R.id.app_bar_search:
					searchNotify();
					break;
				case R.id.app_bar_sort:
					openSortDialog();
					break;
				case R.id.app_bar_top:
					intent = new Intent(this, TopActivity.class);
					break;
				default:
					break;
			}
			if (intent != null) {
				startActivity(intent);
			}
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Pauses the banner together with the activity.
	 */
	@Override
	public void onPause() {
		this.adView.pause();
		super.onPause();
	}

	/**
	 * Rebinds every bound row so changes made while another screen was in front show up, then
	 * resumes the banner.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.adapter.notifyDataSetChanged();
		this.adView.resume();
	}

	/**
	 * Hides the grid and shows the empty-state image and labels; the fetch callbacks call it only
	 * when nothing was found since the last reset.
	 */
	public void showNoneLabel() {
		this.recyclerView.setVisibility(View.GONE);
		this.label02.setVisibility(View.VISIBLE);
		this.noneImg.setVisibility(View.VISIBLE);
		this.label03.setVisibility(View.VISIBLE);
	}

	static {
		ZERO = 0;
	}
}
