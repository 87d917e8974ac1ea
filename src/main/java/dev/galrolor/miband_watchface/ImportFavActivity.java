/*
 * Screen for moving a favorites list between installs through Firestore. onCreate loads the saved
 * list first, then builds the views and shows the export block when the list has entries or the
 * import block when it has none. Exporting writes the list as a new document whose id becomes the
 * code, then shows that code and copies it to the clipboard. Importing reads the document named by
 * the entered code, saves its list locally and opens FavoriteActivity. A banner ad is requested
 * only when the stored PAY_STATUS flag is false.
 */
package dev.galrolor.miband_watchface;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.FavoriteModel;
import app.callbacks.PreferenceStore;

import com.loading.dialog.ProgressDialog;

import java.util.ArrayList;

public class ImportFavActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * A single Firestore handle serves both export writes and import reads; all of them target the
     * MiBand4_Favorite collection.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private ConstraintLayout exportBlock, importBlock;
    /**
     * Filled from preferences by initData and replaced by a successful import; it may be null when
     * nothing was saved.
     */
    private ArrayList<String> favoriteIdList;
    /**
     * Holds the model being sent on export or the one just read on import.
     */
    private FavoriteModel favoriteModel;
    private EditText enterImportCode;
    private Button exportBtn, importBtn;
    private ImageButton copyBtn;
    private TextView exportCode;
    private CardView cardView2;

    private FrameLayout adContainerView;
    private AdView adView;

    private ProgressDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // initData must run before initView, because initView picks the visible block from
        // favoriteIdList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_fav);
        initData();
        initView();
    }

    private void initView()
    {
        exportBlock = findViewById(R.id.exportBlock);
        importBlock = findViewById(R.id.importBlock);

        // A missing list and an empty one are treated alike: with nothing to export, only the
        // import block is offered.
        if (favoriteIdList == null || favoriteIdList.isEmpty())
        {
            importBlock.setVisibility(View.VISIBLE);
            exportBlock.setVisibility(View.GONE);
        }
        else
        {
            exportBlock.setVisibility(View.VISIBLE);
            importBlock.setVisibility(View.GONE);
        }

        exportBtn = findViewById(R.id.exportBtn);
        importBtn = findViewById(R.id.importBtn);
        copyBtn = findViewById(R.id.copyBtn);

        exportBtn.setOnClickListener(this);
        importBtn.setOnClickListener(this);
        copyBtn.setOnClickListener(this);

        exportCode = findViewById(R.id.exportCode);
        enterImportCode = findViewById(R.id.enterImportCode);

        cardView2 = findViewById(R.id.cardView2);
        adContainerView = findViewById(R.id.adContainerView);

        // The AdView is always created and attached, but it is loaded only for users without
        // PAY_STATUS, so paying users get an empty view that never loads.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // A missing PAY_STATUS entry defaults to false, so ads are shown unless the flag was
        // stored as true.
        if (!PreferenceStore.getInstance().getBoolean("PAY_STATUS", false))
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            // The container is made visible only from onAdLoaded, so a failed ad load never
            // reveals it.
            adView.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showProgressDialog()
    {
        Log.d("TAG", "showProgressDialog: ");
        try
        {
            if (alertDialog == null || !alertDialog.isShowing())
            {
                Integer integer = 0;
                String title = getString(R.string.loading_title);
                String text = getString(R.string.loading_text);
                alertDialog = new ProgressDialog(this, integer, title, text, null, null, null, null, null, null, null,
                        null, null, null, null, null, null);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
        catch (Exception e) {}
    }

    private void closeProgressDialog()
    {
        Log.d("TAG", "closeProgressDialog: ");
        try
        {
            if (alertDialog != null && alertDialog.isShowing())
            {
                alertDialog.dismiss();
            }
        }
        catch (Exception e) {}
    }

    /**
     * Wraps the current list in a FavoriteModel and adds it as a new document. On success the
     * document id is shown and copied. On failure only a toast appears and the button stays
     * enabled, so the user can retry.
     */
    private void getImpCode()
    {
        if (!favoriteIdList.isEmpty())
        {
            favoriteModel = new FavoriteModel();
            favoriteModel.setFavoriteIdList(favoriteIdList);

            // add() stores the model under a new auto-generated 20-character document id, which serves as the import code
            db.collection("MiBand4_Favorite")
                    .add(favoriteModel)
                    .addOnSuccessListener(new OnSuccessListener<DocumentReference>()
                    {
                        @Override
                        public void onSuccess(DocumentReference documentReference)
                        {
                            // Disabling the button stops repeat taps from creating further
                            // documents for the same list.
                            exportBtn.setEnabled(false);
                            exportCode.setText(documentReference.getId());
                            cardView2.setVisibility(View.VISIBLE);

                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("importCode", documentReference.getId());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(ImportFavActivity.this, "Код скопирован в буфер обмена", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnFailureListener(new OnFailureListener()
            {
                @Override
                public void onFailure(Exception e)
                {
                    Toast.makeText(ImportFavActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else Toast.makeText(ImportFavActivity.this, "Список избранного пуст", Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the code's length, fetches the matching document and restores its list. Every failure
     * path ends at the single "invalid code" toast.
     */
    private void enterImpCode()
    {
        // Only 20-character input reaches Firestore, matching the length of the generated ids. A
        // 19-character code, for example, is rejected here with no network call.
        if (enterImportCode.getText().toString().length() != 20)
        {
            Toast.makeText(this, "Неверный код", Toast.LENGTH_SHORT).show();
            return;
        }

        db.collection("MiBand4_Favorite")
                .document(enterImportCode.getText().toString())
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>()
                {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task)
                    {
                        // Any failure drops to the toast below: the task failed, no document
                        // exists for the code, or the stored list is null or empty.
                        if (task.isSuccessful())
                        {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists())
                            {
                                favoriteModel = new FavoriteModel();
                                // toObject maps the document fields onto a new FavoriteModel,
                                // replacing the instance created on the line above.
                                favoriteModel = document.toObject(FavoriteModel.class);

                                if (favoriteModel.getFavoriteIdList() != null && !favoriteModel.getFavoriteIdList().isEmpty())
                                {
                                    favoriteIdList = favoriteModel.getFavoriteIdList();
                                    // The list is saved under the same key initData reads, so the
                                    // imported list replaces any list stored before.
                                    PreferenceStore.getInstance().saveObject("FAVORITE_ID_LIST", favoriteIdList);
                                    Toast.makeText(ImportFavActivity.this, "Список Избранного восстановлен", Toast.LENGTH_SHORT).show();

                                    startActivity(new Intent(ImportFavActivity.this, FavoriteActivity.class));
                                    // finish() removes this screen, so going back from
                                    // FavoriteActivity does not return to the import form. The
                                    // return skips the error toast below.
                                    finish();
                                    return;
                                }
                            }
                        }

                        Toast.makeText(ImportFavActivity.this, "Неверный код", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds an anchored adaptive banner as wide as the display, converting pixels to dp. For
     * example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    private void initData()
    {
        // PreferenceStore must be initialised with the application context before getInstance is
        // used, both here and later in initView and enterImpCode.
        PreferenceStore.init(getApplicationContext());
        // The list is read back as a raw ArrayList; the result may be null, which initView treats
        // as an empty list.
        favoriteIdList = PreferenceStore.getInstance().getObject("FAVORITE_ID_LIST" , ArrayList.class);
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the id of the tapped view; only the three buttons wired in initView reach
        // this switch.
        switch (view.getId())
        {
            case R.id.copyBtn:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever exportCode currently shows, which is the id from the last
                // successful export.
                ClipData clip = ClipData.newPlainText("importCode", exportCode.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ImportFavActivity.this, "Код скопирован в буфер обмена", Toast.LENGTH_SHORT).show();
                break;

            case R.id.exportBtn:
                getImpCode();
                break;

            case R.id.importBtn:
                enterImpCode();
                break;
        }
    }
}
