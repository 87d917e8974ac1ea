// Stand-in for the unserved RxPermissions library: answers with the host's current grants, as an RxJava 3 Observable.
package h.q.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observable;

public class e_2 {
    private final Activity activity;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once the host has granted every one of the permissions, else false. */
    public Observable<Boolean> a(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
