/*
 * Glide application module whose registerComponents hook passes the StorageReference and
 * InputStream classes and a FirebaseImageLoader factory to the Glide registry.
 */
package dev.galrolor.miband_watchface;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.c(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
