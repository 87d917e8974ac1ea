// Ad-block check stand-in: the dialog shown when a blocker is found, with a contact-us button.
package j.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class b {
    public final AlertDialog.Builder a_4;
    public final Context b;
    public final b_2 c = new b_2();

    public b(Context context) {
        this.b = context;
        this.a_4 = new AlertDialog.Builder(context);
    }

    /** The contact-us button: writes an email to the given address. */
    public class b_2 implements DialogInterface.OnClickListener {
        public String o;
        public a.c p;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            b.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + o)));
        }
    }
}
