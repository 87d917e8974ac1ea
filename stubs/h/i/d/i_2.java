// Firebase app stand-in (FirebaseApp): plain; initializing it does nothing.
package h.i.d;

import android.content.Context;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    /** Initializes the app for the context. */
    public static i_2 g(Context context) {
        return INSTANCE;
    }
}
