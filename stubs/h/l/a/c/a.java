// Downloader stand-in (library not served): fetches the URL b_3 over HTTP into a file and calls back.
package h.l.a.c;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {
    private final Context context;
    /** Fetch again even where the file is there already. */
    public boolean h_4;
    /** The URL to fetch. */
    public String b_3;
    /** Folder under the external storage root; the app's cache folder when unset. */
    public String c;
    /** How many times to try. */
    public int d = 1;

    public a(Context context) {
        this.context = context;
    }

    public void a(h.l.a.d.a<File> callback) {
        File folder = c != null ? new File(Environment.getExternalStorageDirectory(), c)
                : context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String path = b_3 == null ? "" : b_3.replaceFirst("[?#].*$", "");
        h.l.a.g.a request = new h.l.a.g.a(b_3, new File(folder, path.substring(path.lastIndexOf('/') + 1)));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Throwable error = null;
            for (int attempt = 0; attempt < Math.max(1, d); attempt++) {
                try {
                    fetch(request);
                    error = null;
                    break;
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
            }
            Throwable failure = error;
            main.post(() -> {
                if (failure == null) {
                    callback.onLoad(request, new h.l.a.f.b<>(request.file));
                } else {
                    callback.onError(request, failure);
                }
            });
        }).start();
    }

    private void fetch(h.l.a.g.a request) throws IOException {
        if (!h_4 && request.file.isFile()) {
            return;
        }
        File folder = request.file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
