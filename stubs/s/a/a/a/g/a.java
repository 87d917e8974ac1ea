// Stand-in for the unserved showcase library's listener, told when the showcase closes.
package s.a.a.a.g;

import android.view.View;

public interface a {
    void onDismiss(View view);
}
