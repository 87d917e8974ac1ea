// Cloud database stand-in: the documents a query found, in its order.
package h.i.d.z;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class z implements Iterable<y> {
    private final List<y> documents;

    z(List<y> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<y> iterator() {
        return documents.iterator();
    }

    /** The documents as a list. */
    public List<DocumentSnapshot> g() {
        return new ArrayList<>(documents);
    }

    public int size() {
        return documents.size();
    }
}
