// Firebase app stand-in: plain; initializing it does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /** Initializes the app for the context. */
    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
