/*
 * RequestManager that hands out GlideRequest builders. as creates them directly, and the other
 * overrides cast the superclass result, relying on the superclass building its requests through
 * as. Loads come back as Drawable requests and downloads as File requests. setRequestOptions keeps
 * the manager's options typed as GlideOptions by wrapping any other RequestOptions.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} whose requests are {@link GlideRequest}s and whose request options
 * are always {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    /**
     * The manager follows the given lifecycle to start, pause and clear its requests.
     */
    public GlideRequests(Glide _glide, Lifecycle _lifecycle, RequestManagerTreeNode _treeNode,
                  Context _context) {
        super(_glide, _lifecycle, _treeNode, _context);
    }

    /**
     * The listener is added to every request this manager starts.
     */
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    /**
     * Merges the options into the existing defaults, while setDefaultRequestOptions below replaces
     * them; both keep the superclass's lock on this manager.
     */
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Passes this manager as owner, so each new builder picks up its default options and follows
     * its lifecycle.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    /**
     * Forces bitmap decoding, so an animated GIF loads as a single still Bitmap.
     */
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Decodes only GIFs; a model whose data is not a GIF makes the load fail.
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Same as downloadOnly().load(model): fetches the source data into a cached File without
     * decoding it.
     */
    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * A String model is read as a URL, a file path or a Uri.
     */
    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer id) {
        return (GlideRequest<Drawable>) super.load(id);
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    @SuppressWarnings({ "unchecked", "deprecation" })
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings({ "unchecked", "deprecation" })
    @Override
    public void setRequestOptions(RequestOptions toSet) {
        // Options that are already GlideOptions are used as they are; any other RequestOptions is
        // applied onto a fresh GlideOptions, so the stored object keeps that type.
        super.setRequestOptions(
                toSet instanceof GlideOptions
                        ? (GlideOptions) toSet
                        : new GlideOptions().apply(toSet));
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

}
