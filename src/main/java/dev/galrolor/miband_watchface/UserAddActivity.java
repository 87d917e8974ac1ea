/*
 * Lets the user pick a binary file and, in the file-copy mode, a preview image, then delivers the
 * binary in one of two ways: over Bluetooth LE, or by writing files into a watch_skin_local folder
 * under a chosen app package in Android/data. Button clicks go through onClick to the pickers.
 * Their results come back in onActivityResult and set binPath and gifPath, and checkFiles then
 * enables or disables the install button. The Bluetooth path runs from the scan dialog, which
 * saves DEVICE_NAME and DEVICE_MAC, to openNewInstallDialog and then downloadAnfIstall, where
 * device notifications drive a chunked upload that ends with a CRC16 write. The file path uses
 * Storage Access Framework tree URIs on API 30+ and plain File copies below that, with
 * PreferenceStore keys choosing the branch, the target package and whether ads run.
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
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iammert.tileprogressview.TiledProgressView;
import com.nbsp.materialfilepicker.filter.CompositeFilter;
import com.nbsp.materialfilepicker.filter.HiddenFilter;
import com.nbsp.materialfilepicker.filter.PatternFilter;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.polidea.rxandroidble3.RxBleConnection;

import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.RxBleDevice;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import app.callbacks.PreferenceStore;

import io.husaynhakeem.tradur.TradurTextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * The activity is also the click listener for the FAB, both choose buttons and the install button;
 * initView registers all four.
 */
public class UserAddActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Created in onCreate after the permission request; used by scanBleDevices to scan and by
     * downloadAnfIstall to look up the saved MAC.
     */
    private RxBleClient rxBleClient;
    private Button chooseBin;
    /**
     * Check icons that checkFiles turns green or red to show whether the binary and the image have
     * been chosen.
     */
    private ImageView chekBin, chekGif;
    private Button chooseGif;
    /**
     * On API 30+ this holds a content URI string from ACTION_OPEN_DOCUMENT; below that it holds a
     * filesystem path from the picker activity. null means no binary is chosen, which keeps the
     * install button disabled in checkFiles and makes the install click do nothing.
     */
    private String binPath;
    /**
     * Same two forms as binPath. It is only required when online_method is false; picking a new
     * binary with the older picker resets it to null.
     */
    private String gifPath;
    private Button addWatchFaceBtn;
    /**
     * Built in onCreate and used by checkPermission for every runtime permission request.
     */
    private RxPermissions rxPermissions = null;
    private RxBleDevice device;
    /**
     * Assigned in openNewInstallDialog's view loop, which runs before downloadAnfIstall; the
     * connection callback hides it once the link is up.
     */
    private ProgressBar connectProgressBar;
    /**
     * Subscription to the BLE connection. Disposing it ends the connection and stops notification
     * handling. The two cancel buttons, the successful CRC write and onDestroy all dispose it.
     */
    private Disposable disposable;
    /**
     * Kept in the same order as mAdapter's rows, so the list's click position indexes it directly.
     * It is cleared whenever a scan ends.
     */
    private ArrayList<RxBleDevice> scanDeviceArray = new ArrayList<>();
    /**
     * Set by scanBleDevices; disposed by the scan dialog's cancel and item click and by onDestroy.
     */
    private Disposable scanSubscription;
    /**
     * Replaced with a fresh adapter each time openScanDialog runs; addScannedDevice writes into
     * it.
     */
    private DeviceAdapter mAdapter;
    /**
     * Held as a field so the cancel handlers and the final write callback in downloadAnfIstall can
     * call a() on it.
     */
    private h.h.a.a newInstallDialog;
    private float progressCount = 0;
    private int progressStepCount = 0;
    private FloatingActionButton fabBtn;
    private BottomAppBar bottomAppBar;
    private TiledProgressView tiledProgressInstall;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Stays null until loadInstallAds succeeds; showInstallAd checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by installAndroid11WatchFaceReplace when the matching document URI exists; the shown
     * code only ever sets them to true.
     */
    private boolean exists01Flag, exists02Flag, exists03Flag, exists04Flag, exists05Flag;
    private ContentResolver contentResolver;
    /**
     * Tree URI that onClick compares with the persisted grants. It starts as the parsed
     * Android/data tree and is replaced by the URI returned for request 555.
     */
    private Uri permUri;
    /**
     * Set to true once a persisted grant equal to permUri is found. The shown code never clears
     * it, so later install clicks return before the permission dialog.
     */
    private boolean safFlag = false;
    /**
     * Characteristic used for control writes and for the notifications that drive the upload in
     * downloadAnfIstall.
     */
    private UUID UUID_CHARACTERISTIC_FIRMWARE = UUID.fromString("");
    /**
     * Characteristic that receives the raw data slices of the binary.
     */
    private UUID UUID_CHARACTERISTIC_FIRMWARE2 = UUID.fromString("");
    /**
     * Receives the single 10-byte configuration write made right after connecting.
     */
    private UUID UUID_CHARACTERISTIC_3_CONFIGURATION = UUID.fromString("");
    public int mChunkLength = -1;

    /**
     * Log tag shared by every Log call in the activity except the few that pass "TAG" literally.
     */
    private String TAG = "TAG";
	public static final int DEFAULT_VALUE = 0;




    /**
     * Order matters here. PreferenceStore.init must run before initView, which reads PAY_STATUS,
     * and before the BLOETOOTH_METHOD check below. permUri is seeded with the Android/data tree so
     * onClick can match it against persisted grants even if openDirectory was never used in this
     * session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add);
        PreferenceStore.init(this.getApplicationContext());
        // Cached resolver used for the persisted-permission lookups in onClick and
        // onActivityResult.
        contentResolver = getContentResolver();
        permUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        initView();
        // The interstitial starts loading at once so it may be ready by the time an install
        // finishes.
        loadInstallAds();
        rxPermissions = new RxPermissions(this);
        checkPermission();
        rxBleClient = RxBleClient.create(UserAddActivity.this);
        // BLOETOOTH_METHOD defaults to true, so an unset preference means the Bluetooth flow.
        // online_method is written to mirror it, and because checkFiles reads online_method to
        // decide whether an image is required, the image controls are hidden in that mode.
        if (PreferenceStore.getInstance().getBoolean("BLOETOOTH_METHOD", true)) {
            PreferenceStore.getInstance().saveBoolean("online_method", true);
            chooseGif.setVisibility(View.GONE);
			chekGif.setVisibility(View.GONE);
        } else  {
            PreferenceStore.getInstance().saveBoolean("online_method", false);
            chooseGif.setVisibility(View.VISIBLE);
			chekGif.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the views found in newInstallDialog.f_4 by id, calls d(), and immediately starts
     * downloadAnfIstall. connectProgressBar must be assigned in this loop before the upload
     * starts, because the connection callback hides it.
     */
    private void openNewInstallDialog()
    {
        newInstallDialog = new h.h.a.a(UserAddActivity.this, 1);
        newInstallDialog.c(R.layout.new_instal_dialog);
        newInstallDialog.g = false;

        View[] fields = newInstallDialog.f_4;

        // Each view is matched on its id; ids not listed in the switch are left untouched.
        for (View view : fields)
        {
            switch (view.getId())
            {
                // Disposing the connection subscription stops further notification handling and
                // writes for this upload.
                case R.id.cancelInstallBnt:
                    Button cancelInstallBnt = view.findViewById(R.id.cancelInstallBnt);
                    cancelInstallBnt.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            // Null check is needed because the button can be pressed before
                            // downloadAnfIstall has stored a subscription, for example when the
                            // binary failed to read.
                            if (disposable!=null) disposable.dispose();
                            newInstallDialog.a();
                        }
                    });
                    break;
                // Forgets the saved device so the next install goes through the scanner, then
                // opens the scan dialog right away so another device can be picked.
                case R.id.cancelInstalling:
                    Button cancelInstalling = view.findViewById(R.id.cancelInstalling);
                    cancelInstalling.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            if (disposable!=null) disposable.dispose();
                            scanDeviceArray.clear();
                            PreferenceStore.getInstance().deleteValue("DEVICE_NAME");
							PreferenceStore.getInstance().deleteValue("DEVICE_MAC");
                            newInstallDialog.a();
                            openScanDialog();
                        }
                    });
                    break;
                // Shows the name saved by the scan dialog, or an empty text when none is stored.
                case R.id.deviceName1:
                    TextView deviceNameTv = view.findViewById(R.id.deviceName1);
                    deviceNameTv.setText(PreferenceStore.getInstance().getString("DEVICE_NAME",""));
                    break;
                // Shows the MAC that downloadAnfIstall will connect to.
                case R.id.deviceMAC1:
                    TextView deviceMacTv = view.findViewById(R.id.deviceMAC1);
                    deviceMacTv.setText(PreferenceStore.getInstance().getString("DEVICE_MAC",""));
                    break;
                case R.id.connectProgressBar:
                    connectProgressBar =  view.findViewById(R.id.connectProgressBar);
                    break;
                // The tiled view is set to full progress and tinted with the accent colour.
                case R.id.tiledProgressInstall:
                    tiledProgressInstall = view.findViewById(R.id.tiledProgressInstall);
                    tiledProgressInstall.setProgress(100);
                    tiledProgressInstall.setLoadingColorRes(R.color.colorAccent);
                    break;
                // The text view is hidden when the russian string resource is empty for the
                // current locale.
                case R.id.tradurTextView1:
                    boolean badChar1 = getString(R.string.russian).equals("");
                    TextView translateTextView1 = view.findViewById(R.id.tradurTextView1);
                    if (badChar1) translateTextView1.setVisibility(View.GONE);
                    break;
            }
        }
        newInstallDialog.d();
        // The upload begins as soon as the views are wired and reads DEVICE_MAC, which the scan
        // dialog's item click or an earlier run stored.
        downloadAnfIstall();
    }

    /**
     * Requests storage and location permissions, and also BLUETOOTH_SCAN and BLUETOOTH_CONNECT on
     * releases above API 23 (M). The subscription only triggers the request: the granted value is
     * evaluated and dropped, so callers continue whether or not the user agrees. It is called from
     * onCreate, newInstallBTMethod and the scan error handler.
     */
    private void checkPermission()
    {
        Observable<Boolean> permissionResult;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
        {
            permissionResult = rxPermissions
                    .request
                            (
                            Manifest
                                    .permission
                                    .WRITE_EXTERNAL_STORAGE,
                            Manifest
                                    .permission
                                    .READ_EXTERNAL_STORAGE,
                            Manifest
                                    .permission
                                    .ACCESS_COARSE_LOCATION,
                            Manifest
                                    .permission
                                    .ACCESS_FINE_LOCATION
                            );
            permissionResult.subscribe(granted -> granted.booleanValue(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
        else
        {
            permissionResult = rxPermissions
                    .request
                            (
                            Manifest
                                    .permission
                                    .WRITE_EXTERNAL_STORAGE,
                            Manifest
                                    .permission
                                    .READ_EXTERNAL_STORAGE,
                            Manifest
                                    .permission
                                    .BLUETOOTH_SCAN,
                            Manifest
                                    .permission
                                    .BLUETOOTH_CONNECT,
                            Manifest
                                    .permission
                                    .ACCESS_COARSE_LOCATION,
                            Manifest
                                    .permission
                                    .ACCESS_FINE_LOCATION
                            );
            permissionResult.subscribe(granted -> granted.booleanValue(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }

    /**
     * Reads the whole binary into memory, connects to the saved MAC and runs an upload whose later
     * steps are started by notifications. Right after connecting it enables notifications on
     * UUID_CHARACTERISTIC_FIRMWARE and writes three packets in turn: the configuration packet, a
     * size-and-CRC32 header, and {-45, 1}. A notification whose bytes 1 and 2 are 1 and 1 sends
     * the data; one with 3 and 1 sends the CRC16 and finishes. If reading the file fails, it shows
     * a toast and returns without connecting.
     */
    private void downloadAnfIstall()
    {
        byte[] bytes1 = new byte[0];

        // On API 30+ binPath is a content URI string from ACTION_OPEN_DOCUMENT, so it is read
        // through the ContentResolver; older releases keep a plain file path.
        if (Build.VERSION.SDK_INT >= 30)
        {
            InputStream is = null;
            try
            {
                is = getContentResolver().openInputStream(Uri.parse(binPath));
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            try
            {
                // IOUtils.toByteArray reads the stream to its end, so the whole file is held in
                // memory for the rest of the upload.
                bytes1 = IOUtils.toByteArray(is);
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else
        {
            File file1 = new File(binPath);
            // The array is sized from File.length() and filled by a single read call.
            int fileLength = (int) file1.length();
            bytes1 = new byte[fileLength];
            try
            {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file1));
                buf.read(bytes1, 0, fileLength);
                buf.close();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Copy that is effectively final, so the connection and notification lambdas can capture
        // it.
        final byte[] bytes2 = bytes1;

        // Looks up the device by the MAC that the scan dialog's item click saved.
        device = rxBleClient.getBleDevice(PreferenceStore.getInstance().getString("DEVICE_MAC",""));
        // establishConnection(true) asks RxAndroidBle for an auto-connect connection, and the
        // callback runs once the link is up. The Disposable is stored so both cancel buttons, the
        // final CRC write and onDestroy can tear the connection down.
        disposable = device.establishConnection(true).subscribe
                (
                        rxBleConnection ->
                        {
                            // Hiding the bar tells the user that the connection succeeded.
                            connectProgressBar.setVisibility(View.INVISIBLE);

                            // setupNotification emits one inner Observable per setup; flatMap
                            // flattens it into the stream of notification payloads that drives the
                            // rest of the upload.
                            Observable<Observable<byte[]>> notifyAccountCharacteristic = rxBleConnection.setupNotification(UUID_CHARACTERISTIC_FIRMWARE);
                            notifyAccountCharacteristic
                                    .doOnNext
                                    (
                                            notificationObservable ->
                                            {
                                            }
                                    )
                                    .flatMap
                                    (
                                            (Observable<byte[]> notificationObservable) -> notificationObservable,
                                            false,
                                            Integer.MAX_VALUE
                                    )
                                    .subscribe
                                    (
                                            (byte[] onNextObject) ->
                                            {
                                                // Every notification is logged before it is checked;
                                                // payloads shorter than three bytes make the index
                                                // checks below throw.
                                                Log.d(TAG, "notification: " + showByte(onNextObject));
                                                // A notification with bytes 1 and 2 equal to 1 and 1
                                                // starts the data transfer. The file is cut into
                                                // 50-byte slices for FIRMWARE2: for example, 5123
                                                // bytes gives 102 full slices covering 5100 bytes,
                                                // plus a 23-byte tail.
                                                if (onNextObject[1] == 1 && onNextObject[2] == 1)
                                                {
                                                    int chunkLength = bytes2.length;
                                                    int chunks = chunkLength / 50;
                                                    try
                                                    {
                                                        Log.d(TAG, "onLoad: " + showByte(new byte[]{}));
                                                        rxBleConnection.writeCharacteristic
                                                                (
                                                                        UUID_CHARACTERISTIC_FIRMWARE,
                                                                        new byte[]{}
                                                                )
                                                                .subscribe
                                                                (
                                                                        onWriteSuccess ->
                                                                        {
                                                                        },
                                                                        throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                                                );
                                                        int countSize = 0;
                                                        // Slice j covers bytes j*50 up to j*50+50. Each
                                                        // write is subscribed without waiting for the
                                                        // previous one to complete.
                                                        for (int j = 0; j < chunks; j++)
                                                        {
                                                            int o = j * 50;
                                                            byte[] g = Arrays.copyOfRange(bytes2, o, o + 50);
                                                            rxBleConnection.writeCharacteristic
                                                                    (
                                                                            UUID_CHARACTERISTIC_FIRMWARE2,
                                                                            g
                                                                    )
                                                                    .subscribe
                                                                    (
                                                                            ty ->
                                                                            {
                                                                            },
                                                                            throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                                                    );
                                                            // countSize tracks bytes handed to writes so far;
                                                            // after the loop it equals chunks*50.
                                                            countSize += 50;
                                                            // The percentage here only feeds the log; for
                                                            // example, after 2000 of 5123 bytes it logs 39.
                                                            float progressCount = ((countSize / (float) chunkLength) * 100);
                                                            Log.d(TAG, "progressPercent: " + (int) progressCount);
                                                            // After every 100th slice index (j = 100, 200 and so
                                                            // on, with j = 0 excluded) one {0x00} is written to
                                                            // FIRMWARE between the data slices. For 5123 bytes
                                                            // this happens once, right after the slice at index
                                                            // 100.
                                                            if (j > 0 && j % 100 == 0)
                                                            {
                                                                Log.d(TAG, "onLoad: " + showByte(new byte[]{(byte) 0x00}));
                                                                rxBleConnection.writeCharacteristic
                                                                        (
                                                                                UUID_CHARACTERISTIC_FIRMWARE,
                                                                                new byte[]{(byte) 0x00}
                                                                        )
                                                                        .subscribe
                                                                        (
                                                                                yc ->
                                                                                {
                                                                                },
                                                                                throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                                                        );
                                                            }
                                                        }
                                                        // The tail runs from chunks*50 to the end and is
                                                        // shorter than 50 bytes; it is skipped when the
                                                        // length is an exact multiple of 50.
                                                        if (countSize < chunkLength)
                                                        {
                                                            byte[] lastChunk = Arrays.copyOfRange(bytes2, chunks * 50, chunkLength);
                                                            Log.d(TAG, "lastChunk: " + showByte(lastChunk));
                                                            rxBleConnection.writeCharacteristic
                                                                    (
                                                                            UUID_CHARACTERISTIC_FIRMWARE2,
                                                                            lastChunk
                                                                    )
                                                                    .subscribe
                                                                    (
                                                                            byteArray ->
                                                                            {
                                                                            },
                                                                            throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                                                    );
                                                        }
                                                        // A closing {0x00} on FIRMWARE follows the last data
                                                        // slice.
                                                        Log.d(TAG, "onLoad: " + showByte(new byte[]{(byte) 0x00}));
                                                        rxBleConnection.writeCharacteristic
                                                                (
                                                                        UUID_CHARACTERISTIC_FIRMWARE,
                                                                        new byte[]{(byte) 0x00}
                                                                )
                                                                .subscribe
                                                                (
                                                                        (byte[] ygc) ->
                                                                        {
                                                                        },
                                                                        throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                                                );
                                                    }
                                                    catch (Exception ignored)
                                                    {
                                                    }
                                                }
                                                // A notification with bytes 1 and 2 equal to 3 and 1
                                                // asks for the checksum: opcode 4 followed by the
                                                // CRC-16 of the whole file, low byte first. For
                                                // example, a CRC of 0xE1F0 is sent as {4, 0xF0,
                                                // 0xE1}. Once this write succeeds, a() is called on
                                                // newInstallDialog, the connection is disposed and
                                                // the interstitial is offered.
                                                if (onNextObject[1] == 3 && onNextObject[2] == 1)
                                                {
                                                    byte[] crc16 = fromUint16(getCRC16(bytes2));
                                                    Log.d(TAG, "onLoad: " + showByte(new byte[]{4, crc16[0], crc16[1]}));
                                                    rxBleConnection.writeCharacteristic
                                                            (
                                                                    UUID_CHARACTERISTIC_FIRMWARE,
                                                                    new byte[]{4, crc16[0], crc16[1]}
                                                            )
                                                            .subscribe
                                                            (
                                                                    ycg ->
                                                                    {
                                                                        newInstallDialog.a();
                                                                        disposable.dispose();
                                                                        showInstallAd();
                                                                    },
                                                                    throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                                            );
                                                }
                                            },
                                            throwable ->
                                                    Log.d(TAG, "throwable NOTIFY: " + throwable)
                                            ,
                                            Functions.EMPTY_ACTION
                                    );
                            // The configuration packet is six fixed bytes followed by bytes 18 to
                            // 21 of the file. The file must therefore be at least 22 bytes long,
                            // or this line throws inside the connection callback.
                            Log.d(TAG, "onLoad: " + showByte(new byte[]{0x39, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, bytes2[18], bytes2[19], bytes2[20], bytes2[21]}));
                            rxBleConnection.writeCharacteristic
                                    (
                                            UUID_CHARACTERISTIC_3_CONFIGURATION,
                                            new byte[]{0x39, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, bytes2[18], bytes2[19], bytes2[20], bytes2[21]}
                                    )
                                    .subscribe
                                    (
                                            bytes ->
                                            {
                                            },
                                            throwable -> Log.d(TAG, "throwable2: " + throwable)
                                    );
                            // The header packet is 1, 8, then the file length and its CRC32, each
                            // as four little-endian bytes. For example, a 1000-byte file puts
                            // 0xE8, 0x03, 0x00, 0x00 in positions 2 to 5.
                            byte[] byte0 = fromUint32(bytes2.length);
                            byte[] byte1 = new byte[10];
                            byte1[0] = 1;
                            byte1[1] = 8;
                            byte1[2] = byte0[0];
                            byte1[3] = byte0[1];
                            byte1[4] = byte0[2];
                            byte1[5] = byte0[3];
                            // getCRC32 returns the value narrowed to int. fromUint32 only uses the
                            // low 32 bits, so a CRC above 0x7FFFFFFF still encodes correctly.
                            byte[] crc32bytes = fromUint32(getCRC32(bytes2));
                            byte1[6] = crc32bytes[0];
                            byte1[7] = crc32bytes[1];
                            byte1[8] = crc32bytes[2];
                            byte1[9] = crc32bytes[3];
                            Log.d(TAG, "onLoad: " + showByte(byte1));
                            // Errors from this write are dropped without logging, unlike the other
                            // writes in this method.
                            rxBleConnection.writeCharacteristic(UUID_CHARACTERISTIC_FIRMWARE, byte1)
                                    .subscribe(onWriteSuccess ->
                                            {
                                            },
											throwable ->
                                            {
                                            });
                            // This is the last write of the connect sequence; everything after it
                            // is driven by the notification handler above.
                            Log.d(TAG, "onLoad: " + showByte(new byte[]{(byte) -45, 1}));
                            rxBleConnection.writeCharacteristic
                                    (
                                            UUID_CHARACTERISTIC_FIRMWARE,
                                            new byte[]{(byte) -45, 1}
                                    )
                                    .subscribe
                                    (
                                            bytes ->
                                            {
                                            },
                                            throwable2 -> Log.d(TAG, "throwable2: " + throwable2)
                                    );

                        },
                        throwable -> Log.d(TAG, "throwable: " + throwable),
                        Functions.EMPTY_ACTION
                );
    }

    /**
     * Starts a scan with fixed ScanSettings values and passes each result to addScannedDevice. The
     * subscription is stored so the scan dialog's cancel button and item click can stop it, and
     * onDestroy disposes it too. On error it shows a toast and calls checkPermission again.
     */
    private void scanBleDevices()
    {
        scanSubscription = rxBleClient
                .scanBleDevices
                        (
                        new com.polidea.rxandroidble3.scan.ScanSettings
                                (
                                0,1,0L,1,3,true, true
                                )
                        )
                .subscribe
                        (
                                this::addScannedDevice,
                                throwable ->
                                {
                                    Toast.makeText(UserAddActivity.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                    checkPermission();
                                },
                                Functions.EMPTY_ACTION
                        );
    }

    /**
     * Keeps only devices that report a name, and adds each one once, as decided by contains on
     * scanDeviceArray. The device goes into scanDeviceArray and mAdapter in the same order, which
     * is what lets a list click position index scanDeviceArray. mAdapter must exist before the
     * first result arrives, and openScanDialog creates it just before starting the scan.
     */
    public void addScannedDevice(com.polidea.rxandroidble3.scan.ScanResult rxScanResult)
    {
        if (rxScanResult.getBleDevice().getName() != null) {
            if (!scanDeviceArray.contains(rxScanResult.getBleDevice()))
            {
                scanDeviceArray.add(rxScanResult.getBleDevice());
                mAdapter.addItem(rxScanResult.getBleDevice());
            }
            // The log runs for every named result, including repeats that were not added.
            Log.d("TAG", "onCreate: " + rxScanResult
                    .getBleDevice().getName());
        }
    }


    /**
     * Builds the scan picker from the views in dialog1.f_4: a cancel button that stops scanning,
     * the device list, and a tiled progress view. Choosing a device saves its name and MAC, stops
     * the scan, clears the list and opens the install dialog, which starts uploading straight
     * away.
     */
    private void openScanDialog()
    {
        final h.h.a.a dialog1 = new h.h.a.a(UserAddActivity.this, 1);
        dialog1.c(R.layout.scan_dialog);
        dialog1.g = false;

        View[] fields = dialog1.f_4;
        for (View view : fields)
        {
            switch (view.getId())
            {
                case R.id.skanCancelBtn:
                    Button skanCancelBtn = view.findViewById(R.id.skanCancelBtn);
                    skanCancelBtn.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            // scanSubscription is set by scanBleDevices in the deviceScanList
                            // case, so this handler relies on that view being in the same layout.
                            scanSubscription.dispose();
                            scanDeviceArray.clear();
                            dialog1.a();
                        }
                    });
                    break;
                case R.id.deviceScanList:
                    ListView listView = view.findViewById(R.id.deviceScanList);
                    // A new adapter per dialog keeps rows from an earlier scan out of the list. It
                    // is created before scanBleDevices because addScannedDevice writes into it.
                    mAdapter = new DeviceAdapter();
                    listView.setAdapter(mAdapter);
                    scanBleDevices();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // The position indexes scanDeviceArray, whose order matches the
                            // adapter's rows.
                            Log.d(TAG, "onItemClick: " + scanDeviceArray.get(position).getName());
                            // These two keys are what newInstallBTMethod checks to skip scanning
                            // next time, and what openNewInstallDialog and downloadAnfIstall read.
                            PreferenceStore.getInstance().saveString("DEVICE_NAME", scanDeviceArray.get(position).getName());
                            PreferenceStore.getInstance().saveString("DEVICE_MAC", scanDeviceArray.get(position).getMacAddress());
                            // Scanning stops and the list is cleared before the upload dialog
                            // opens, so the scan and the connection do not overlap.
                            scanSubscription.dispose();
                            scanDeviceArray.clear();
                            dialog1.a();
                            openNewInstallDialog();
                        }
                    });
                    break;
                case R.id.tiledProgressView:
                    TiledProgressView tiledProgressView = view.findViewById(R.id.tiledProgressView);
                    tiledProgressView.setProgress(100);
                    tiledProgressView.setLoadingColorRes(R.color.colorAccent);
                    break;
            }
        }
        dialog1.d();
    }

    /**
     * Finds the views, registers this activity as the click listener, and attaches a banner
     * AdView. The banner is only sized and loaded when PAY_STATUS is false, and its container
     * becomes visible once an ad loads. The AdView is created unconditionally because onPause,
     * onResume and onDestroy call into it.
     */
    private void initView()
    {
        bottomAppBar = findViewById(R.id.bottom_app_bar);
        // The bottom app bar serves as the activity's action bar.
        setSupportActionBar(bottomAppBar);
        fabBtn = findViewById(R.id.fabBtn);
        fabBtn.setOnClickListener(UserAddActivity.this);
        chooseBin = findViewById(R.id.chooseBin);
        chooseBin.setOnClickListener(UserAddActivity.this);
        chooseGif = findViewById(R.id.chooseGif);
        chooseGif.setOnClickListener(UserAddActivity.this);
        chekBin = findViewById(R.id.chek_bin);
        chekGif = findViewById(R.id.chek_gif);
        addWatchFaceBtn = findViewById(R.id.addWatchFaceBtn);
        addWatchFaceBtn.setOnClickListener(UserAddActivity.this);
        adContainerView = findViewById(R.id.adContainerView);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);

		// Initiate a generic request to load it with an ad.
		if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false)) {
			AdRequest adRequest = new AdRequest.Builder().build();
			// getAdSize computes the adaptive banner width from the screen width in dp.
			AdSize adSize = getAdSize();
			adView.setAdSize(adSize);
			adView.loadAd(adRequest);
			// The container is only shown once an ad has actually loaded, so a failed load leaves
			// it as the layout defines it.
			adView.setAdListener(new AdListener(){
					@Override
					public void onAdLoaded() {
						adContainerView.setVisibility(View.VISIBLE);
					}
				});
		}

    }

    /**
     * Splits the low 16 bits of value into two bytes, least significant first; higher bits are
     * dropped. For example, 0x1234 gives {0x34, 0x12} and 0x12345 gives {0x45, 0x23}.
     */
    public static byte[] fromUint16(int value)
    {
        byte[] result = new byte[2];
        
        result[0] = (byte) (value & 0xff);
        result[1] = (byte) ((value >> 8) & 0xff);
        return result;
    }

    /**
     * Handles five request codes: 555 for the folder grant from openDirectory, 100 and 200 for
     * ACTION_OPEN_DOCUMENT on API 30+, and 1 and 2 for the picker activity on older releases. Each
     * file result updates binPath or gifPath and refreshes the controls through checkFiles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exact Android/data tree URI is accepted; any other folder gives the
        // something_wrong toast and leaves permUri unchanged. The grant is made persistable so it
        // appears in getPersistedUriPermissions, which the install click checks.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK)
        {
            int msg = 0;
            if (data.getData().toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"))
            {
                permUri = data.getData();
                contentResolver.takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION |  Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                msg = R.string.access_granted;
            }
            else
            {
                msg = R.string.something_wrong;
            }
            Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            // Stores the content URI string; gifPath is kept as it was.
            binPath = data.getData().toString();
            checkFiles();
        }
        // Image chosen through the document picker; binPath is kept.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK)
        {
            gifPath = data.getData().toString();
            checkFiles();
        }
        // Picking a binary with the older picker clears gifPath, so the image has to be chosen
        // again. Cancelling also clears binPath.
        if (requestCode == 1)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // result_file_path is the extra under which the picker activity returns the chosen
                // path.
                binPath = data.getStringExtra("result_file_path");
            }
            else
            {
                binPath = null;
            }
            gifPath = null;
            checkFiles();
        }
        // A cancelled image pick only clears gifPath; the binary stays selected.
        if (requestCode == 2)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                gifPath = data.getStringExtra("result_file_path");
            }
            else
            {
                gifPath = null;
            }
            checkFiles();
        }
    }

    /**
     * Sets the check icons and button states from binPath, gifPath and online_method. With
     * online_method true only the binary counts and chooseGif stays disabled. Otherwise a binary
     * enables chooseGif, and the install button also needs gifPath. For example, binPath set and
     * gifPath null gives a green binary icon, a red image icon and a disabled install button.
     */
    private void checkFiles()
    {
        if (PreferenceStore.getInstance().getBoolean("online_method", false))
        {
            if (binPath==null)
            {
                chooseGif.setEnabled(false);
                chekBin.setImageResource(R.drawable.ic_check_red_24dp);
                chekGif.setImageResource(R.drawable.ic_check_red_24dp);
                addWatchFaceBtn.setEnabled(false);
            }
            else if (binPath!=null)
            {
                chekGif.setImageResource(R.drawable.ic_check_green_24dp);
                chekBin.setImageResource(R.drawable.ic_check_green_24dp);
                chooseGif.setEnabled(false);
                addWatchFaceBtn.setEnabled(true);
            }
        }
        else
        {
            if (binPath!=null)
            {
                chekBin.setImageResource(R.drawable.ic_check_green_24dp);
                chekGif.setImageResource(R.drawable.ic_check_red_24dp);
                chooseGif.setEnabled(true);
            }
            else
            {
                chooseGif.setEnabled(false);
                chekBin.setImageResource(R.drawable.ic_check_red_24dp);
                chekGif.setImageResource(R.drawable.ic_check_red_24dp);
            }
            // This check runs after the binPath branch, so a set gifPath turns both icons green
            // and enables install.
            if (gifPath==null)
            {
                addWatchFaceBtn.setEnabled(false);
                chekGif.setImageResource(R.drawable.ic_check_red_24dp);
            }
            else
            {
                chekGif.setImageResource(R.drawable.ic_check_green_24dp);
                chekBin.setImageResource(R.drawable.ic_check_green_24dp);
                addWatchFaceBtn.setEnabled(true);
            }
        }
    }

    /**
     * Writes one window of at most 8192 bytes, starting at chunkOffset, to FIRMWARE2 in 200-byte
     * packets, followed by any shorter remainder. When chunkOffset is at or past the end, it
     * writes 0xd5 to FIRMWARE instead. It returns true once the writes are subscribed and false if
     * slicing or subscribing throws; failed writes are only logged. For example, 10000 bytes at
     * offset 8192 gives a window of 1808, nine packets of 1800 bytes, then 8 bytes from 9992 to
     * 10000.
     */
    private boolean sendFirmwareDataChunk(final RxBleConnection rxBleConnection, final byte[] binData, int chunkOffset)
    {
        Log.d(TAG, "offset: " + chunkOffset);

        final int BYTES_PER_PACKET_Data = 200;

        final int BYTES_PER_RequestChunkSize = 8192;
        int currentChunkLength = binData.length - chunkOffset;
        // Clamps the window to 8192 bytes; a negative length means the offset is past the end.
        if (currentChunkLength >= BYTES_PER_RequestChunkSize) currentChunkLength = BYTES_PER_RequestChunkSize;
		// Init chuck params
        int lCount = currentChunkLength / BYTES_PER_PACKET_Data;

		// Send chunk data
        try
        {
            if (currentChunkLength <= 0)
            {
				// Send close command
                rxBleConnection
                        .writeCharacteristic
                                (
                                        UUID_CHARACTERISTIC_FIRMWARE,
                                        new byte[]{(byte) 0xd5}
                                )
                        .subscribe
                                (
                                        bytes ->
                                                Log.d(TAG, "sendFirmwareDataChunk: (byte) 0xd5"),
                                        throwable ->
                                                Log.d(TAG, "throwable2: " + throwable)
                                );
                return true;
            }
            else
            {
				int totalSent = 0;
				// Send normal data chunk
                for (int i = 0; i < lCount; i++)
                {
                    // Packet i covers chunkOffset + i*200 up to 200 bytes further.
                    byte[] lBuffToWrite = Arrays.copyOfRange(binData, i * BYTES_PER_PACKET_Data + chunkOffset, i * BYTES_PER_PACKET_Data + chunkOffset + BYTES_PER_PACKET_Data);
                    rxBleConnection
                            .writeCharacteristic
                                    (
                                            UUID_CHARACTERISTIC_FIRMWARE2,
                                            lBuffToWrite
                                    )
                            .subscribe
                                    (
                                            onNextObject ->
                                            {
                                            },
                                            throwable -> Log.d(TAG, "throwable2: " + throwable)
                                    );
                    totalSent += BYTES_PER_PACKET_Data;
                }
				// Send smaller part (if required)
                if (totalSent < currentChunkLength)
                {
                    // The remainder starts right after the last full packet, and its length is
                    // currentChunkLength minus totalSent.
                    int nCurrOffset = lCount * BYTES_PER_PACKET_Data + chunkOffset;
                    byte[] buffToWrite = Arrays.copyOfRange(binData, nCurrOffset, currentChunkLength - totalSent + nCurrOffset);
                    rxBleConnection
                            .writeCharacteristic
                                    (
                                            UUID_CHARACTERISTIC_FIRMWARE2,
                                            buffToWrite
                                    )
                            .subscribe
                                    (
                                            bytes ->
                                            {
                                            },
                                            throwable -> Log.d(TAG, "throwable2: " + throwable)
                                    );
                }
                return true;
            }
        }
        catch (Exception ee)
        {
            return false;
        }
    }

    /**
     * Posts a long wrong_wf toast through runOnUiThread, so it can be called from a background
     * callback.
     */
    private void showWrongWfToast()
    {
        runOnUiThread
                (
                new Runnable()
				{
                    @Override
                    public void run()
                    {
                        Toast.makeText(UserAddActivity.this, getString(R.string.wrong_wf), Toast.LENGTH_LONG).show();
                    }
                }
                );
    }


    /**
     * The banner is paused before the activity pauses; adView exists even when no ad was
     * requested.
     */
    @Override
    public void onPause()
    {
        adView.pause();
        super.onPause();
    }

    /**
     * The banner resumes along with the activity.
     */
    @Override
    public void onResume()
    {
        adView.resume();
        super.onResume();
    }





    /**
     * Destroys the banner and disposes both the connection and the scan. Each Disposable is
     * null-checked because it is only created once the Bluetooth flow has started.
     */
    @Override
    public void onDestroy()
    {
        adView.destroy();
        if (disposable!=null) disposable.dispose();
        if (scanSubscription!=null) scanSubscription.dispose();
        super.onDestroy();
    }


    /**
     * Dispatches the FAB (back navigation), the two choose buttons and the install button.
     */
    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.fabBtn:
                onBackPressed();
                break;
            // On API 30+ the system document picker returns a content URI with code 100. Older
            // releases use the picker activity with code 1, filtered to non-hidden files ending in
            // .bin.
            case R.id.chooseBin:
                if (Build.VERSION.SDK_INT >= 30)
                {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, 100);
                }
                else
                {
                    Integer requestCode = 1;
                    Pattern patternBin = Pattern.compile(".*\\.bin$");
                    if (requestCode == null)
                    {
                        throw new RuntimeException("You must pass request code by calling withRequestCode method");
                    }
                    ArrayList<FileFilter> filters = new ArrayList<>();
                    filters.add(new HiddenFilter());
                    if (patternBin != null)
                    {
                        filters.add(new PatternFilter(patternBin, false));
                    }
                    CompositeFilter compositeFilter = new CompositeFilter(filters);
                    // The result comes back to onActivityResult with request code 1 and the path
                    // in result_file_path.
                    Intent pickerIntent = new Intent(this, FilePickerActivity.class);
                    pickerIntent.putExtra("arg_filter", compositeFilter);
                    pickerIntent.putExtra("arg_closeable", Boolean.TRUE);
                    startActivityForResult(pickerIntent, requestCode.intValue());
                }
                break;
            // Same two routes as the binary, using codes 200 and 2, with the older picker
            // accepting names ending in .gif, .png or .jpg.
            case R.id.chooseGif:
                if (Build.VERSION.SDK_INT >= 30)
                {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, 200);
                }
                else
                {
                    Integer requestCode = 2;
                    Pattern patternGifPngJpg = Pattern.compile(".*\\.(gif|png|jpg)$");
                    if (requestCode == null)
                    {
                        throw new RuntimeException("You must pass request code by calling withRequestCode method");
                    }
                    ArrayList<FileFilter> filters = new ArrayList<>();
                    filters.add(new HiddenFilter());
                    if (patternGifPngJpg != null)
                    {
                        filters.add(new PatternFilter(patternGifPngJpg, false));
                    }
                    CompositeFilter compositeFilter = new CompositeFilter(filters);
                    Intent pickerIntent = new Intent(this, FilePickerActivity.class);
                    pickerIntent.putExtra("arg_filter", compositeFilter);
                    pickerIntent.putExtra("arg_closeable", Boolean.TRUE);
                    startActivityForResult(pickerIntent, requestCode.intValue());
                }
                break;
            // The click is ignored until a binary is chosen. BLOETOOTH_METHOD (default true) sends
            // the file over Bluetooth; otherwise it is written into an app folder under
            // Android/data.
            case R.id.addWatchFaceBtn:
                if (binPath != null)
                {
                    if (PreferenceStore.getInstance().getBoolean("BLOETOOTH_METHOD", true))
                    {
                        newInstallBTMethod();
                    }
                    else
                    {
                        if (Build.VERSION.SDK_INT >= 30)
                        {
                            // On API 30+, writing needs a persisted tree grant equal to permUri. A
                            // match takes the grant again, sets safFlag and writes the files;
                            // without a match, the permission dialog asks the user to grant the
                            // folder.
                            if (contentResolver.getPersistedUriPermissions() != null)
                            {
                                for (int i = 0; i < contentResolver.getPersistedUriPermissions().size(); i++)
                                {
                                    if (contentResolver.getPersistedUriPermissions().get(i).getUri().equals(permUri))
                                    {
                                        contentResolver.takePersistableUriPermission(permUri, Intent.FLAG_GRANT_READ_URI_PERMISSION |  Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        safFlag = true;
                                        replaceFileTestNew(binPath, gifPath);
                                    }
                                }
                                // safFlag stays true after the first match, so later clicks also
                                // return here without opening the permission dialog.
                                if (safFlag)
                                {
                                    return;
                                }
                            }
                            openDialogPermission();
                        }
                        else
                        {
                            // Below API 30, online_method chooses between copying the binary alone
                            // and copying the binary together with the image.
                            if (PreferenceStore.getInstance().getBoolean("online_method", false))
                            {
                                replaceFileOnline(binPath);
                            }
                            else
                            {
                                replaceFileTest(binPath, gifPath);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Explains the folder grant and, on confirm, calls openDirectory, whose result arrives in
     * onActivityResult as request code 555. The picture is chosen by comparing the error_3033
     * string resource with a fixed text, which picks one of two localised images.
     */
    private void openDialogPermission()
    {
        final h.h.a.a permissionDialog = new h.h.a.a(UserAddActivity.this, 1);
        permissionDialog.c(R.layout.permission_dialog);
        // Unlike the scan and install dialogs, g is set to true here.
        permissionDialog.g = true;
        View[] fields = permissionDialog.f_4;
        for (View view : fields)
        {
            switch (view.getId())
            {
                case R.id.permImg:
                    ImageView permImg = view.findViewById(R.id.permImg);
                    permImg.setImageResource(getString(R.string.error_3033).equals("Error #3033") ? R.drawable.permission_img_en : R.drawable.permission_img_ru);
                    break;
                case R.id.cancelBtn:
                    Button cancelBtn = view.findViewById(R.id.cancelBtn);
                    cancelBtn.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            permissionDialog.a();
                        }
                    });
                    break;
                case R.id.doPermissionBtn:
                    Button doPermissionBtn = view.findViewById(R.id.doPermissionBtn);
                    doPermissionBtn.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            // openDirectory only launches the chooser; permUri is updated later,
                            // in onActivityResult.
                            openDirectory();
                            permissionDialog.a();
                        }
                    });
                    break;
                case R.id.tradurTextView:
                    boolean badChar = getString(R.string.russian).equals("");
                    TextView translateTextView = view.findViewById(R.id.tradurTextView);
                    if (badChar) translateTextView.setVisibility(View.GONE);
                    break;
            }
        }
        permissionDialog.d();
    }

    /**
     * Writes the binary, the image and an infos.xml into a new folder under the package's
     * files/watch_skin_local in the granted Android/data tree, using document URIs built from
     * permUri. The folder and the file base names are the current time in milliseconds; for
     * example, salt 12345 gives 12345/12345.bin, 12345/12345.png and 12345/infos.xml. An unset or
     * empty SELECT_APPLICATION picks the first package folder, otherwise the second. Any
     * IOException shows a toast, clears both paths and returns.
     */
    private void replaceFileTestNew(final String bin, final String gif)
    {
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
        {
            try
            {
                // A millisecond timestamp gives each install its own folder name.
                final String salt = String.valueOf(System.currentTimeMillis());
                File binFile = new File(bin);
                File gifFile = new File(gif);

                Uri uriHMHEALTH = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "");

                if (!DocumentFile.fromSingleUri(UserAddActivity.this,(DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + ""))).exists())
                {
                    DocumentFile.fromTreeUri(UserAddActivity.this, uriHMHEALTH).createDirectory("files");
                }
                Uri uriHMHEALTHfiles = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "");

                if (!DocumentFile.fromSingleUri(UserAddActivity.this,(DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.xiaomi.hm.health/files/watch_skin_local"))).exists())
                {
                    DocumentFile.fromTreeUri(UserAddActivity.this, uriHMHEALTHfiles).createDirectory("watch_skin_local");
                }


                Uri uriHMHEALTHlocalfolder = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.xiaomi.hm.health/files/watch_skin_local/");
                Uri uriHMHEALTHfolder = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.xiaomi.hm.health/files/watch_skin_local/" + salt);
                Uri uriHMHEALTHbin = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.xiaomi.hm.health/files/watch_skin_local/" + salt + "/" + salt + ".bin");
                Uri uriHMHEALTHgif = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.xiaomi.hm.health/files/watch_skin_local/" + salt + "/" + salt + ".png");
                Uri uriHMHEALTHxml = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.xiaomi.hm.health/files/watch_skin_local/" + salt + "/infos.xml");

                DocumentFile watchSkinLocallFolder = DocumentFile.fromTreeUri(UserAddActivity.this, uriHMHEALTHlocalfolder);
                // Each folder and file is created only when a single-URI lookup reports that it
                // does not exist.
                if (!DocumentFile.fromSingleUri(UserAddActivity.this, uriHMHEALTHfolder).exists())
                {
                    watchSkinLocallFolder.createDirectory(salt);
                }

                DocumentFile hmhealthFolder = DocumentFile.fromTreeUri(UserAddActivity.this, uriHMHEALTHfolder);
                if (!DocumentFile.fromSingleUri(UserAddActivity.this, uriHMHEALTHbin).exists())
                {
                    hmhealthFolder.createFile("*/bin", salt + ".bin");
                }
                // The whole binary is read into memory through the ContentResolver, so bin must be
                // a content URI string, as stored on API 30+.
                byte[] bytesBin = IOUtils.toByteArray(UserAddActivity.this.getContentResolver().openInputStream(Uri.parse(bin)));
                OutputStream fileOutputStream = UserAddActivity.this.getContentResolver().openOutputStream(uriHMHEALTHbin, "");
                fileOutputStream.write(bytesBin);
                fileOutputStream.close();

                try
                {
                    if (!DocumentFile.fromSingleUri(UserAddActivity.this, uriHMHEALTHgif).exists())
                    {
                        // The image is stored under a .png name whatever the type of the picked
                        // file.
                        hmhealthFolder.createFile("*/png", salt + ".png");
                    }

                    // A failure here leaves the binary already written in the new folder before
                    // the reset.
                    byte[] bytesGif = IOUtils.toByteArray(UserAddActivity.this.getContentResolver().openInputStream(Uri.parse(gif)));
                    OutputStream outputStreamGif = UserAddActivity.this.getContentResolver().openOutputStream(uriHMHEALTHgif, "");
                    outputStreamGif.write(bytesGif);
                    outputStreamGif.close();
                }
                catch (IOException ex3)
                {
                    Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    binPath = null;
                    gifPath = null;
                    checkFiles();
                    return;
                }
                try
                {
                    if (!DocumentFile.fromSingleUri(UserAddActivity.this, uriHMHEALTHxml).exists())
                    {
                        hmhealthFolder.createFile("*/xml", "infos.xml");
                    }

                    // infos.xml holds a fixed name element and the current millisecond time stamp.
                    String xmlStr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                            "<watch_skin_info>" +
                            "<name>MiBand4</name>" +
                            "<time_stamp>" + System.currentTimeMillis() + "</time_stamp>" +
                            "</watch_skin_info>";
                    OutputStream outputStream = UserAddActivity.this.getContentResolver().openOutputStream(uriHMHEALTHxml, "");
                    outputStream.write(xmlStr.getBytes());
                    outputStream.close();
                }
                catch (IOException ex3)
                {
                    Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    binPath = null;
                    gifPath = null;
                    checkFiles();
                    return;
                }
                // On success the result dialog opens and binPath is cleared here. gifPath is
                // cleared after the branch, so both files must be picked again.
                openDialogNew();
                binPath = null;
            }
            catch (IOException ex1)
            {
                Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                binPath = null;
                gifPath = null;
                checkFiles();
                return;
            }
        }
        else
        {
            // Same layout as the branch above, under the second package folder; here the files and
            // watch_skin_local parents are checked at their full paths.
            try
            {
                final String salt = String.valueOf(System.currentTimeMillis());
                File binFile = new File(bin);
                File gifFile = new File(gif);
                Uri uriMIHEALTH = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager");

                if (!DocumentFile.fromSingleUri(UserAddActivity.this,(DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files"))).exists())
                {
                    DocumentFile.fromTreeUri(UserAddActivity.this, uriMIHEALTH).createDirectory("files");
                }
                Uri uriMIHEALTHfiles = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files");

                if (!DocumentFile.fromSingleUri(UserAddActivity.this,(DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files/watch_skin_local"))).exists())
                {
                    DocumentFile.fromTreeUri(UserAddActivity.this, uriMIHEALTHfiles).createDirectory("watch_skin_local");
                }


                Uri uriMIHEALTHlocalfolder = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/");
                Uri uriMIHEALTHfolder = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + salt);
                Uri uriMIHEALTHbin = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + salt + "/" + salt + ".bin");
                Uri uriMIHEALTHgif = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + salt + "/" + salt + ".png");
                Uri uriMIHEALTHxml = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
                        .getTreeDocumentId(permUri) + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + salt + "/infos.xml");

                DocumentFile watchSkinLocallFolder = DocumentFile.fromTreeUri(UserAddActivity.this,uriMIHEALTHlocalfolder);
                if (!DocumentFile.fromSingleUri(UserAddActivity.this,uriMIHEALTHfolder).exists())
                {
                    watchSkinLocallFolder.createDirectory(salt);
                }

                DocumentFile hmhealthFolder = DocumentFile.fromTreeUri(UserAddActivity.this,uriMIHEALTHfolder);
                if (!DocumentFile.fromSingleUri(UserAddActivity.this,uriMIHEALTHbin).exists())
                {
                    hmhealthFolder.createFile("*/bin", salt + ".bin");
                }
                byte[] bytesBinM = IOUtils.toByteArray(UserAddActivity.this.getContentResolver().openInputStream(Uri.parse(bin)));
                OutputStream fileOutputStream = UserAddActivity.this.getContentResolver().openOutputStream(uriMIHEALTHbin, "");
                fileOutputStream.write(bytesBinM);
                fileOutputStream.close();

                try
                {
                    if (!DocumentFile.fromSingleUri(UserAddActivity.this,uriMIHEALTHgif).exists())
                    {
                        hmhealthFolder.createFile("*/png", salt + ".png");
                    }

                    byte[] bytesGif = IOUtils.toByteArray(UserAddActivity.this.getContentResolver().openInputStream(Uri.parse(gif)));
                    OutputStream outputStreamGif = UserAddActivity.this.getContentResolver().openOutputStream(uriMIHEALTHgif, "");
                    outputStreamGif.write(bytesGif);
                    outputStreamGif.close();
                }
                catch (IOException ex3)
                {
                    Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    binPath = null;
                    gifPath = null;
                    checkFiles();
                    return;
                }
                try
                {
                    if (!DocumentFile.fromSingleUri(UserAddActivity.this,uriMIHEALTHxml).exists())
                    {
                        hmhealthFolder.createFile("*/xml", "infos.xml");
                    }

                    String xmlStr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                            "<watch_skin_info>" +
                            "<name>MiBand4</name>" +
                            "<time_stamp>" + System.currentTimeMillis() + "</time_stamp>" +
                            "</watch_skin_info>";
                    OutputStream outputStream = UserAddActivity.this.getContentResolver().openOutputStream(uriMIHEALTHxml, "");
                    outputStream.write(xmlStr.getBytes());
                    outputStream.close();
                }
                catch (IOException ex2)
                {
                    Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    binPath = null;
                    gifPath = null;
                    checkFiles();
                    return;
                }
                openDialogNew();
                binPath = null;
            }
            catch (IOException ex)
            {
                Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                binPath = null;
                gifPath = null;
                checkFiles();
                return;
            }
        }
        // Reached only on success, because every error path returns early after its own reset.
        gifPath = null;
        checkFiles();
    }

    /**
     * Used below API 30 with online_method on. It copies the binary with FileUtils.copyFile to the
     * target Files built from the external storage root and the chosen package's watch_skin_local
     * path, then opens openDialogOnline. Success and failure both clear the paths and refresh
     * checkFiles.
     */
    private void replaceFileOnline(final String pathToBin)
    {
        File externalFile = new File(pathToBin);
        final String mEXTERNAL = Environment.getExternalStorageDirectory().toString();
        String path005;

        String path;
        String path1;
        String path2;
        String path3;
        String path4;

        // An unset or empty SELECT_APPLICATION picks the first package folder, otherwise the
        // second; the same rule is used in every method that reads this key.
        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
        {
            path005 = "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/";
        }
        else
        {
            path005 = "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        path = mEXTERNAL + path005 + "";
        path1 = mEXTERNAL + path005 + "";
        path2 = mEXTERNAL + path005 + "";
        path3 = mEXTERNAL + path005 + "";
        path4 = mEXTERNAL + path005 + "";

        File externalFile1 = new File(path);
        File externalFile2 = new File(path1);
        File externalFile3 = new File(path2);
        File externalFile4 = new File(path3);
        File externalFile5 = new File(path4);

        try
        {
            FileUtils.copyFile(externalFile, externalFile1);
            FileUtils.copyFile(externalFile, externalFile2);
            FileUtils.copyFile(externalFile, externalFile3);
            FileUtils.copyFile(externalFile, externalFile4);
            FileUtils.copyFile(externalFile, externalFile5);
            openDialogOnline();
            binPath = null;
            gifPath = null;
            checkFiles();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            binPath = null;
            gifPath = null;
            checkFiles();
        }
    }

    /**
     * Used below API 30 with online_method off. It copies the binary and the image into a folder
     * named after the binary without .bin, then writes infos.xml there. For example, face.bin with
     * prev.gif goes to watch_skin_local/face/face.bin and watch_skin_local/face/prev.gif.
     * FileUtils.copyFile creates missing parent folders, and any exception shows a toast; both
     * outcomes clear the paths.
     */
    private void replaceFileTest(final String pathToBin, String pathToGif)
    {
        File externalFile = new File(pathToBin);
        File externalFileGif = new File(pathToGif);
        final String mEXTERNAL = Environment.getExternalStorageDirectory().toString();
        String path005;
        String path;
        String path2;

        if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
        {
            path005 = "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/";
        }
        else
        {
            path005 = "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
        }
        // replace removes every ".bin" in the name, not only the extension; for example,
        // my.bin.face.bin becomes the folder my.face.
        path = mEXTERNAL + path005 + externalFile.getName().replace(".bin","") + "/" + externalFile.getName();
        path2 = mEXTERNAL + path005 + externalFile.getName().replace(".bin","") + "/" + externalFileGif.getName();
        File externalFile1 = new File(path);
        File externalFile2 = new File(path2);
        try
        {
            FileUtils.copyFile(externalFile, externalFile1);
            FileUtils.copyFile(externalFileGif, externalFile2);

            RandomAccessFile raf = new RandomAccessFile(externalFile1, "");
            byte[] md5bytes = new byte[(int) raf.length()];
            raf.close();

            String xmlStr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                    "<watch_skin_info>" +
                    "<name>MiBand4</name>" +
                    "<time_stamp>" + System.currentTimeMillis() + "</time_stamp>" +
                    "</watch_skin_info>";
            // infos.xml goes into the same folder as the copied files.
            String filePatXml = mEXTERNAL + path005 + externalFile.getName().replace(".bin","") + "/infos.xml";
            File externalFileXml = new File(filePatXml);
            try
            {
                OutputStream outputStream = new FileOutputStream(externalFileXml);
                outputStream.write(xmlStr.getBytes());
                outputStream.close();
            }
            catch (IOException e)
            {
                throw e;
            }
            // The result dialog opens only after all three files have been written.
            openDialogNew();
            binPath = null;
            gifPath = null;
            checkFiles();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            binPath = null;
            gifPath = null;
            checkFiles();
        }
    }

    /**
     * Asks for permissions again, then scans when either saved key is missing, or goes straight to
     * the install dialog when both exist. Clearing the keys through cancelInstalling forces the
     * scan route.
     */
    private void newInstallBTMethod()
    {
        checkPermission();
        if (PreferenceStore.getInstance().getString("DEVICE_NAME", null) == null || PreferenceStore.getInstance().getString("DEVICE_MAC", null) == null)
        {
            openScanDialog();
        }
        else
        {
            openNewInstallDialog();
        }
    }




    /**
     * Result dialog for replaceFileOnline: a button that launches the app chosen by
     * SELECT_APPLICATION, a picture and instruction text for that app, a cancel button and a
     * tutorial link.
     */
    private void openDialogOnline()
    {
        final h.h.a.a onlineDialog = new h.h.a.a(UserAddActivity.this, 1);
        onlineDialog.c(R.layout.splash_screen_replace);
        onlineDialog.g = true;

        View[] fields = onlineDialog.f_4;
        for (View view : fields)
        {
            switch (view.getId())
            {
                case R.id.openMiFitBtn1:

                    Button openMiFitBtn = view.findViewById(R.id.openMiFitBtn1);
                    if(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
                    {
                        openMiFitBtn.setText(R.string.open_mifit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                // A null launch intent is turned into NameNotFoundException, so
                                // both not-installed cases share one fallback: a toast, then a
                                // market: URI, then the web store page if no app handles market:.
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.mifit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                // a() runs whether the launch succeeded or the store fallback was
                                // used.
                                onlineDialog.a();
                            }
                        });
                    }
                    else
                    {
                        openMiFitBtn.setText(R.string.open_amazfit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.amazfit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                onlineDialog.a();
                            }
                        });
                    }

                    break;
                case R.id.faceImage:
                    ImageView faceImage = view.findViewById(R.id.faceImage);
                    // The picture follows SELECT_APPLICATION, with the same empty-or-unset rule as
                    // the button.
                    faceImage.setImageResource(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.drawable.replace_splash_new : R.drawable.replace_splash_amazfit_new);
                    break;
                case R.id.cancelBtn1:
                    Button cancelBtn = view.findViewById(R.id.cancelBtn1);
                    cancelBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            onlineDialog.a();
                        }
                    });
                    break;
                case R.id.text:
                    TextView replaceInst = view.findViewById(R.id.text);
                    replaceInst.setText(getString(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.string.mifit_replace_online : R.string.amazfit_replace_online));
                    break;
                case R.id.fullInstructionBtn:
                    Button full_instruction_btn = view.findViewById(R.id.fullInstructionBtn);
                    full_instruction_btn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Any exception from parsing or starting the intent, such as no app
                            // handling the link, gives the cant_open_link toast.
                            try
                            {
                                Intent browserIntent;
                                if (PreferenceStore.getInstance().getString("SELECT_APPLICATION","").equals(""))
                                {
                                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tutorial_video_link)));
                                }
                                else
                                {
                                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tutorial_video_link)));
                                }

                                startActivity(browserIntent);
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(UserAddActivity.this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }
        }
        onlineDialog.d();
    }

    /**
     * Shown after a file-based install succeeds. It offers the interstitial first, then builds the
     * result dialog with the app launch button, a localised image and per-app text.
     */
    private void openDialogNew()
    {
        showInstallAd();
        final h.h.a.a newDialog = new h.h.a.a(UserAddActivity.this, 1);
        newDialog.c(R.layout.splash_screen_new);
        newDialog.g = true;

        View[] fields = newDialog.f_4;
        for (View view : fields)
        {
            switch (view.getId())
            {
                case R.id.tradurTextView:
                    // The view is hidden when the russian string resource is empty for the current
                    // locale.
                    boolean badChar = getString(R.string.russian).equals("");
                    TradurTextView tradurTextView = view.findViewById(R.id.tradurTextView);
                    if (badChar) tradurTextView.setVisibility(View.GONE);
                    break;
                case R.id.faceImage:
                    ImageView faceImage = view.findViewById(R.id.faceImage);
                    // The same russian-resource check picks between the two splash drawables.
                    faceImage.setImageResource(getString(R.string.russian).equals("") ? R.drawable.local_splash_ru : R.drawable.local_splash_en);
                    break;
                case R.id.openMiFitBtn1:
                    Button openMiFitBtn = view.findViewById(R.id.openMiFitBtn1);
                    if(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
                    {
                        openMiFitBtn.setText(R.string.open_mifit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    // The launch flow matches openDialogOnline: a missing launch
                                    // intent falls through to the toast and the store links.
                                    Intent intent = pm.getLaunchIntentForPackage("");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.mifit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                newDialog.a();
                            }
                        });
                    }
                    else
                    {
                        openMiFitBtn.setText(R.string.open_amazfit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.amazfit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                newDialog.a();
                            }
                        });
                    }
                    break;
                case R.id.text:
                    TextView replay = view.findViewById(R.id.text);
                    // The text tells the user how to continue in the app chosen by
                    // SELECT_APPLICATION.
                    replay.setText(getString(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.string.mifit_replace_local : R.string.amazfit_replace_local));
                    break;
                case R.id.cancelBtn1:
                    Button cancelBtn;
                    cancelBtn = view.findViewById(R.id.cancelBtn1);
                    cancelBtn.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            newDialog.a();
                        }
                    });
                    break;
            }
        }
        newDialog.d();
    }

    /**
     * Result dialog for installAndroid11WatchFaceReplace, with the app launch button, a per-app
     * preview image, instruction text, name text, cancel and tutorial link.
     */
    private void openDialogAndroid11()
    {
        final h.h.a.a installDialog = new h.h.a.a(UserAddActivity.this, 1);
        installDialog.c(R.layout.replace_androi11);
        installDialog.g = true;

        View[] fields = installDialog.f_4;
        for (View view : fields)
        {
            switch (view.getId())
            {
                case R.id.openMiFitBtn1:
                    Button openMiFitBtn = view.findViewById(R.id.openMiFitBtn1);
                    if(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
                    {
                        openMiFitBtn.setText(R.string.open_mifit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.mifit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                installDialog.a();
                            }
                        });
                    }
                    else
                    {
                        openMiFitBtn.setText(R.string.open_amazfit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.amazfit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                installDialog.a();
                            }
                        });
                    }
                    break;
                case R.id.replaceFaceImage:
                    ImageView replaceFaceImage = view.findViewById(R.id.replaceFaceImage);
                    // The image, the instruction text and the name text below all switch on
                    // SELECT_APPLICATION with the same empty-or-unset rule.
                    replaceFaceImage.setImageResource(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.drawable.tian_ming : R.drawable.night_bloom);
                    break;
                case R.id.replaceInst1:
                    TextView replaceInst = view.findViewById(R.id.replaceInst1);
                    replaceInst.setText(getString(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.string.replace_inst_MiFit : R.string.replace_inst_Zepp));
                    break;
                case R.id.replaceWfName:
                    TextView replaceWfName = view.findViewById(R.id.replaceWfName);
                    replaceWfName.setText(getString(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.string.firsi_Wf_Name_MiFit : R.string.firsi_Wf_Name_Zepp));
                    break;
                case R.id.cancelBtn1:
                    Button cancelBtn;
                    cancelBtn = view.findViewById(R.id.cancelBtn1);
                    cancelBtn.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            installDialog.a();
                        }
                    });
                    break;
                case R.id.fullInstructionBtn:
                    Button full_instruction_btn = view.findViewById(R.id.fullInstructionBtn);
                    full_instruction_btn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Failure to open the tutorial link is caught and reported with a
                            // toast rather than leaving the dialog.
                            try
                            {
                                Intent browserIntent;
                                if (PreferenceStore.getInstance().getString("SELECT_APPLICATION","").equals(""))
                                {
                                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tutorial_video_link)));
                                }
                                else
                                {
                                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tutorial_video_link)));
                                }
                                startActivity(browserIntent);
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(UserAddActivity.this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }
        }
        installDialog.d();
    }



    /**
     * Overload that starts from 0xFFFF; an empty array returns 0xFFFF unchanged.
     */
    public static int getCRC16(byte[] bytes)
	{
        return getCRC16(bytes, 0xffff);
    }

    /*****
     * CRC-16/CCITT over the whole array, starting from the given value.
     *****/
	public
	static int getCRC16(byte[] data_array , int ww)
	{
		int ret_crc = ww;
		int len = data_array.length;
		int swaped;
		int current;
		int shifted;
        // Byte-wise update without a table: swap the CRC's two bytes, xor in the data byte, then
        // fold in shifts by 4, 12 and 5, masking to 16 bits. For example, a single 0x00 byte from
        // 0xFFFF: the swap gives 0xFFFF, the xor gives 0xFFFF, the 4-shift fold gives 0xFFF0, the
        // 12-shift adds nothing, and the 5-shift xors in 0x1E00, giving 0xE1F0.
        for (int kk = 0; kk < len; kk++)
		{
			// The unsigned shift and the 0xffff mask keep the swapped value within 16 bits.
			swaped = ((ret_crc << 8) | (ret_crc >>> 8)) & 0xffff;
            // & 0xff turns the signed Java byte into 0 to 255 before the xor.
            current = swaped ^ (data_array[kk] & 0xff);
            current = current ^ ((current & 0xff) >> 4);
            shifted = current ^ ((current << 12) & 0xffff);
            ret_crc = shifted ^ (((shifted & 0xff) << 5) & 0xffff);
        }
		return (ret_crc & 0xffff);
	}

	/**
	 * CRC-32 from java.util.zip over the whole array, narrowed to int. The bit pattern is kept, so
	 * values above 0x7FFFFFFF come back negative; an empty array gives 0.
	 */
	public static int getCRC32(byte[] bytes)
	{
		CRC32 crc = new CRC32();
		crc.update(bytes);
		return (int) crc.getValue();
	}

    /**
     * The buffer is available() or 8192 bytes, whichever is larger, and the loop copies until read
     * returns -1 or 0. The caller owns the stream and must close it.
     */
    public static byte[] convertStreamToByteArray(InputStream is) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[Math.max(is.available(), 8192)];
		int length;

		while ((length = is.read(buffer, 0, buffer.length)) > 0)
		{
			baos.write(buffer, 0, length);
		}

		return baos.toByteArray();
	}

	public
	static byte[] fromUint32(int p1)
	{
		// Four bytes, least significant first. For example, 1000 (0x3E8) gives {0xE8, 0x03, 0x00,
		// 0x00}, and -1 gives four 0xFF bytes.
		return new byte[]{(byte) (p1 & 0xff), (byte) ((p1 >> 8) & 0xff), (byte) ((p1 >> 16) & 0xff), (byte) ((p1 >> 24) & 0xff)};
	}

    /**
     * Non-static so its constructor can call the activity's getSystemService. Its list is filled
     * only through addItem, in the same order as scanDeviceArray.
     */
    public class DeviceAdapter extends BaseAdapter
	{
		private ArrayList<RxBleDevice> mData = new ArrayList<>();
		private LayoutInflater mInflater;

		public DeviceAdapter()
		{
			mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final RxBleDevice item)
		{
			// Rows are only ever appended here; the shown code never removes or reorders them.
			mData.add(item);
			// Tells the ListView to redraw with the new row.
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return mData.size();
		}

		@Override
		public RxBleDevice getItem(int position)
		{
			return mData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position doubles as the id; no stable ids are provided.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			getItemViewType(position);
			// A row is inflated only when no recycled view is passed in. Recycled rows carry their
			// ViewHolder as the tag, which avoids repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.scan_list_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.deviceName);
				holder.mac = (TextView) convertView.findViewById(R.id.deviceMAC);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Names are never null here, because addScannedDevice drops unnamed devices.
			holder.name.setText(mData.get(position).getName());
			holder.mac.setText(mData.get(position).getMacAddress());
			return convertView;
		}
	}

	/**
	 * Caches a row's two text views so getView can refill a recycled row without looking them up
	 * again.
	 */
	public static class ViewHolder
	{
		public TextView name;
		public TextView mac;
	}

	/**
	 * Overwrites an existing file inside the granted tree. It builds five document URIs under the
	 * chosen package's watch_skin_local folder, records which exist, and shows firstDialogReplace
	 * if none do. Otherwise, for each existing URI it queries the rows, looks for the entry by
	 * _display_name, and writes the whole binary into that URI, showing a toast for each URI where
	 * nothing was written. openDialogAndroid11 follows in that case whatever the outcome.
	 */
	private void installAndroid11WatchFaceReplace(String pathToBin)
	{
		new File(pathToBin);
		String appFolder;
		if (PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
		{
			appFolder = "/data/com.xiaomi.hm.health/files/watch_skin_local/";
		}
		else
		{
			appFolder = "/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/";
		}
		Uri[] faceUris = new Uri[5];
		for (int i = 0; i < faceUris.length; i++)
		{
			faceUris[i] = DocumentsContract.buildDocumentUriUsingTree(permUri, DocumentsContract
					.getTreeDocumentId(permUri) + appFolder + "");
		}
		// The flags are fields that are only set to true, so an existence seen on an earlier call
		// still counts here.
		if (DocumentFile.fromSingleUri(UserAddActivity.this, faceUris[0]).exists()) exists01Flag = true;
		if (DocumentFile.fromSingleUri(UserAddActivity.this, faceUris[1]).exists()) exists02Flag = true;
		if (DocumentFile.fromSingleUri(UserAddActivity.this, faceUris[2]).exists()) exists03Flag = true;
		if (DocumentFile.fromSingleUri(UserAddActivity.this, faceUris[3]).exists()) exists04Flag = true;
		if (DocumentFile.fromSingleUri(UserAddActivity.this, faceUris[4]).exists()) exists05Flag = true;

		// The snapshot array lets the loop below skip URIs by index.
		boolean[] existsFlags = {exists01Flag, exists02Flag, exists03Flag, exists04Flag, exists05Flag};
		if (!exists01Flag && !exists02Flag && !exists03Flag && !exists04Flag && !exists05Flag)
		{
			firstDialogReplace();
		}
		else
		{
			for (int i = 0; i < faceUris.length; i++)
			{
				if (!existsFlags[i]) continue;
				// The query must return a cursor; a zero-row result leaves replaced false and
				// leads to the toast.
				Cursor cursor = getContentResolver().query(faceUris[i], null, null, null, null);
				boolean replaced = false;
				if (cursor.getCount() != 0)
				{
					// Look for the watch face entry by its display name
					boolean found = false;
					// The scan stops at the first row whose display name matches.
					while (cursor.moveToNext())
					{
						if (cursor.getString(cursor.getColumnIndex("_display_name")).equals(""))
						{
							found = true;
							break;
						}
					}
					if (found)
					{
						try
						{
							// The whole binary is read into memory through the ContentResolver, so
							// pathToBin must be a content URI string. An IOException leaves
							// replaced false.
							byte[] bytesBin = IOUtils.toByteArray(getContentResolver().openInputStream(Uri.parse(pathToBin)));
							OutputStream outputStream = getContentResolver().openOutputStream(faceUris[i], "");
							outputStream.write(bytesBin);
							outputStream.close();
							replaced = true;
						}
						catch (IOException e)
						{
						}
					}
				}
				if (!replaced)
				{
					Toast.makeText(UserAddActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
				}
			}
			openDialogAndroid11();
		}
	}

	/**
	 * Shown when no existing file was found. It gives first-time setup guidance with the app
	 * launch button, a per-app image, instruction text and name text.
	 */
	private
	void firstDialogReplace()
	{
		final h.h.a.a firstReplaceDialog = new h.h.a.a(UserAddActivity.this, 1);
        firstReplaceDialog.c(R.layout.first_setting_dilog);
        firstReplaceDialog.g = true;

        View[] fields = firstReplaceDialog.f_4;
        for (View view : fields)
        {
            switch (view.getId())
            {
                case R.id.openMiFitBtn1:
                    Button openMiFitBtn = view.findViewById(R.id.openMiFitBtn1);
                    if(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals(""))
                    {
                        openMiFitBtn.setText(R.string.open_mifit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.mifit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.xiaomi.hm.health")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.xiaomi.hm.health")));
                                    }
                                }
                                firstReplaceDialog.a();
                            }
                        });
                    }
                    else
                    {
                        openMiFitBtn.setText(R.string.open_amazfit);
                        openMiFitBtn.setOnClickListener(new View.OnClickListener()
						{
                            @Override
                            public void onClick(View v)
                            {
                                PackageManager pm = getPackageManager();
                                try
                                {
                                    Intent intent = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                    if (intent == null)
                                    {
                                        throw new PackageManager.NameNotFoundException();
                                    }
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    startActivity(intent);
                                }
                                catch (PackageManager.NameNotFoundException e)
                                {
                                    Toast.makeText(UserAddActivity.this, getString(R.string.amazfit_is_not_installed), Toast.LENGTH_SHORT).show();
                                    try
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                    catch (ActivityNotFoundException anfe)
                                    {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.huami.watch.hmwatchmanager")));
                                    }
                                }
                                firstReplaceDialog.a();
                            }
                        });
                    }

                    break;
                case R.id.cancelBtn1:
                    Button cancelBtn;
                    cancelBtn = view.findViewById(R.id.cancelBtn1);
                    cancelBtn.setOnClickListener(new View.OnClickListener()
					{
                        @Override
                        public void onClick(View v)
                        {
                            firstReplaceDialog.a();
                        }
                    });
                    break;
                case R.id.firstWfImg:
                    ImageView firstWfImg = view.findViewById(R.id.firstWfImg);
                    firstWfImg.setImageResource(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.drawable.tian_ming : R.drawable.night_bloom);
                    break;
                case R.id.firstInst1:
                    TextView firstInst1 = view.findViewById(R.id.firstInst1);
                    // Unlike the neighbouring cases, the resource id is passed straight to setText
                    // without getString.
                    firstInst1.setText(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.string.first_inst_1_MiFit : R.string.first_inst_1_Zepp);
                    break;
                case R.id.firstWfName:
                    TextView firstWfName = view.findViewById(R.id.firstWfName);
                    firstWfName.setText(getString(PreferenceStore.getInstance().getString("SELECT_APPLICATION", "").equals("") ? R.string.firsi_Wf_Name_MiFit : R.string.firsi_Wf_Name_Zepp));
                    break;
            }
        }
        firstReplaceDialog.d();
	}

    /**
     * Loads one interstitial during onCreate; on failure mInterstitialAd stays null and
     * showInstallAd only logs. Nothing shown here loads another one after it has been displayed.
     */
    private void loadInstallAds()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        InterstitialAd.load(UserAddActivity.this,
				getString(R.string.install_banner), adRequest, new InterstitialAdLoadCallback()
				{
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError)
					{
						Log.d(TAG, loadAdError.toString());
						mInterstitialAd = null;
					}

					@Override
					public void onAdLoaded(InterstitialAd interstitialAd)
					{
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}
				});
    }

    /**
     * Skipped when PAY_STATUS is true. It is posted with runOnUiThread because it is called both
     * from the Bluetooth write callback in downloadAnfIstall and from openDialogNew.
     */
    private void showInstallAd()
    {
        if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false))
        {
            UserAddActivity.this.runOnUiThread
                    (
                            new Runnable()
							{
                                @Override
                                public void run()
                                {
                                    if (mInterstitialAd != null) {
										mInterstitialAd.show(UserAddActivity.this);
									}
									else
									{
										Log.d("TAG", "The interstitial ad wasn't ready yet.");
									}
                                }
                            });
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive anchored banner. For example,
     * 1080 px at density 2.75 gives a width of 392 dp.
     */
    private AdSize getAdSize()
    {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The cast truncates; the banner size is then chosen by the ads library for the current
		// orientation.
		int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
	}
	
	/**
	 * Opens the system folder chooser at the primary volume's Android/data folder. The result
	 * returns with request code 555, and onActivityResult keeps it only if it equals that tree.
	 */
	public void openDirectory()
	{
		startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data")), 555);
	}

	/**
	 * Builds a loggable form of a byte array for the Log.d calls, appending one String.format
	 * result per byte; in this activity it is only passed to Log.d.
	 */
	public StringBuilder showByte(byte[]bytes)
	{
		StringBuilder builder = new StringBuilder();
		for (byte byte1 : bytes)
		{
			builder.append(String.format("", byte1));
		}
        return builder;
	}

	
}
