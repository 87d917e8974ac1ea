// Downloader stand-in (library not served): one request, a URL and the file it is fetched into.
package h.l.a.g;

import java.io.File;

public class a {
    public final String url;
    public final File file;

    public a(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
