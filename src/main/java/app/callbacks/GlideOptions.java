package app.callbacks;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of {@link GlideRequests}; Glide's annotation processor, which would
 * generate this class, does not run in this build.
 */
public final class GlideOptions extends RequestOptions {
}
