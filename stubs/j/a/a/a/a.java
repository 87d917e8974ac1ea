// Ad-block check stand-in: looks for an ad blocker in the background and finds none.
package j.a.a.a;

import android.content.Context;
import android.os.AsyncTask;

public class a {
    public a(Context context) {
    }

    /** Told whether an ad blocker was found. */
    public interface a_2 {
        void onResult(boolean blocked, c blockInfo);
    }

    /** What was found of a blocker. */
    public static class c {
    }

    /** The background check; the stand-in finds no blocker. */
    public class b extends AsyncTask<Void, Void, Boolean> {
        private final a_2 listener;

        public b(a_2 listener) {
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return Boolean.FALSE;
        }

        @Override
        protected void onPostExecute(Boolean blocked) {
            listener.onResult(blocked, new c());
        }
    }
}
