// Downloader stand-in (library not served): the result of a request, the fetched file.
package h.l.a.f;

public class b<T> {
    public final T a;

    public b(T a) {
        this.a = a;
    }
}
