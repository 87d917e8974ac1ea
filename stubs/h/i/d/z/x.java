// Cloud database stand-in: a query on one collection (filters, order by fields, start after a document, limit), run against the data file.
package h.i.d.z;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.LocalStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import h.i.d.z.h0.a0;

public class x {
    /** Order direction. */
    public enum a {
        ASCENDING, DESCENDING
    }

    protected final String collection;
    private final List<p_2> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<a> directions = new ArrayList<>();
    private DocumentSnapshot startAfter;
    private long limit = -1;

    protected x(String collection) {
        this.collection = collection;
    }

    private x copy() {
        x query = new x(collection);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.directions.addAll(directions);
        query.startAfter = startAfter;
        query.limit = limit;
        return query;
    }

    /** Where the field equals the value. */
    public x l(String field, Object value) {
        return k(new p_2.b(n_2.a(field), a0.a.EQUAL, value));
    }

    /** Where the filter holds. */
    public x k(p_2 filter) {
        x query = copy();
        query.filters.add(filter);
        return query;
    }

    /** Order by the field in the direction. */
    public x c(String field, a direction) {
        x query = copy();
        query.orderFields.add(field);
        query.directions.add(direction);
        return query;
    }

    /** Start after this document in the query's order. */
    public x g(DocumentSnapshot document) {
        x query = copy();
        query.startAfter = document;
        return query;
    }

    /** At most this many documents. */
    public x b(long count) {
        x query = copy();
        query.limit = count;
        return query;
    }

    /** Runs the query. */
    @SuppressWarnings("unchecked")
    public Task<z> a() {
        return LocalStore.run(() -> {
            List<y> documents = new ArrayList<>();
            for (Map.Entry<String, Object> entry : LocalStore.collection(LocalStore.load(), collection).entrySet()) {
                Map<String, Object> fields = (Map<String, Object>) entry.getValue();
                if (matches(fields)) {
                    documents.add(new y(entry.getKey(), fields));
                }
            }
            documents.sort(this::compare);
            if (startAfter != null) {
                documents.removeIf(document -> compare(document, startAfter) <= 0);
            }
            if (limit >= 0 && documents.size() > limit) {
                documents = new ArrayList<>(documents.subList(0, (int) limit));
            }
            return new z(documents);
        });
    }

    private boolean matches(Map<String, Object> fields) {
        for (p_2 filter : filters) {
            if (!filter.a(fields)) {
                return false;
            }
        }
        // A document without a field it is ordered by is left out.
        for (String field : orderFields) {
            if (!fields.containsKey(field)) {
                return false;
            }
        }
        return true;
    }

    /** The order of the fields, then of the ids in the last field's direction. */
    private int compare(DocumentSnapshot first, DocumentSnapshot second) {
        a direction = a.ASCENDING;
        for (int i = 0; i < orderFields.size(); i++) {
            direction = directions.get(i);
            int result = LocalStore.compare(first.get(orderFields.get(i)), second.get(orderFields.get(i)));
            if (result != 0) {
                return direction == a.DESCENDING ? -result : result;
            }
        }
        int result = first.getId().compareTo(second.getId());
        return direction == a.DESCENDING ? -result : result;
    }
}
