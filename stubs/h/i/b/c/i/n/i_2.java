// Billing stand-in: the billing library's log helpers and readers of a billing answer's bundle.
package h.i.b.c.i.n;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    public static final int a = Runtime.getRuntime().availableProcessors();
    private static final int ERROR = 6;

    private i_2() {
    }

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received.");
            return ERROR;
        }
        // A bundle lacking RESPONSE_CODE gives 6 here; the billing library assumes 0, OK, instead.
        return bundle.getInt("RESPONSE_CODE", ERROR);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
