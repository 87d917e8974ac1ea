// Downloader stand-in (library not served): the requests now being fetched.
package h.l.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    public static final Map<h.l.a.g.a, Boolean> a = new ConcurrentHashMap<>();
}
