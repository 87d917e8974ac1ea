// Downloader stand-in (library not served): called back on the main thread when a request ends.
package h.l.a.d;

public interface a<T> {
    void onLoad(h.l.a.g.a request, h.l.a.f.b<T> response);

    void onError(h.l.a.g.a request, Throwable e);
}
