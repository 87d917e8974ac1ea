// Stand-in for the unserved favourite-button library: the button type and its change listener.
package h.g.a.a;

import android.content.Context;
import android.widget.ImageButton;

public class a extends ImageButton {
    /** Told when the button's favourite state changes. */
    public interface d_2 {
        void onFavoriteChanged(a favoriteButton, boolean favorite);
    }

    public a(Context context) {
        super(context);
    }
}
