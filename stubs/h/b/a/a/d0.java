// Billing stand-in: holds the receiver of the store's purchase broadcasts and the context it registers in.
package h.b.a.a;

import android.content.Context;

public class d0 {
    public final Context a;
    public final c0 b;

    public d0(Context context) {
        this.a = context;
        this.b = new c0(this);
    }
}
