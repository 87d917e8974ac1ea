// Cloud database stand-in: a query on one collection (filters, order by fields, start after a document, limit), run against the data file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each builder call returns a changed copy, and get() reads the collection through LocalStore
 * rather than any server or cache. It keeps the documents that pass every filter, sorts them,
 * drops those up to startAfter, then cuts the list to the limit.
 */
public class Query {
    /** Order direction. */
    public enum Direction {
        ASCENDING, DESCENDING
    }

    private enum Operator {
        EQUAL, GREATER_THAN, ARRAY_CONTAINS
    }

    /** Compares one field with a value by an operator. */
    private static final class Filter {
        private final String field;
        private final Operator operator;
        private final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        /** Whether a document's fields pass the filter. */
        boolean matches(Map<String, Object> fields) {
            Object actual = fields.get(field);
            switch (operator) {
                case ARRAY_CONTAINS:
                    if (actual instanceof List) {
                        for (Object element : (List<?>) actual) {
                            if (LocalStore.compare(element, value) == 0) {
                                return true;
                            }
                        }
                    }
                    return false;
                case GREATER_THAN:
                    // Only values of the same kind compare.
                    return actual != null && value != null
                            && (actual instanceof Number ? value instanceof Number : actual.getClass() == value.getClass())
                            && LocalStore.compare(actual, value) > 0;
                default:
                    return fields.containsKey(field) && LocalStore.compare(actual, value) == 0;
            }
        }
    }

    protected final String collection;
    private final List<Filter> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> directions = new ArrayList<>();
    private DocumentSnapshot startAfter;
    private long limit = -1;

    protected Query(String collection) {
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(collection);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.directions.addAll(directions);
        query.startAfter = startAfter;
        query.limit = limit;
        return query;
    }

    private Query where(String field, Operator operator, Object value) {
        Query query = copy();
        query.filters.add(new Filter(field, operator, value));
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Operator.EQUAL, value);
    }

    /**
     * Unlike Firestore, an inequality filter here adds no implicit ordering by its field, so
     * results follow only the orderBy calls and the ids.
     */
    public Query whereGreaterThan(String field, Object value) {
        return where(field, Operator.GREATER_THAN, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, Operator.ARRAY_CONTAINS, value);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderFields.add(field);
        query.directions.add(direction);
        return query;
    }

    /** Starts after this document in the query's order. */
    public Query startAfter(DocumentSnapshot document) {
        Query query = copy();
        query.startAfter = document;
        return query;
    }

    /** At most this many documents. */
    public Query limit(long count) {
        // Here a negative count means no limit and zero gives an empty result, whereas Firestore
        // throws IllegalArgumentException for any count not above zero.
        Query query = copy();
        query.limit = count;
        return query;
    }

    /** Runs the query. */
    @SuppressWarnings("unchecked")
    public Task<QuerySnapshot> get() {
        return LocalStore.run(() -> {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (Map.Entry<String, Object> entry : LocalStore.collection(LocalStore.load(), collection).entrySet()) {
                Map<String, Object> fields = (Map<String, Object>) entry.getValue();
                if (matches(fields)) {
                    documents.add(new QueryDocumentSnapshot(entry.getKey(), fields));
                }
            }
            documents.sort(this::compare);
            if (startAfter != null) {
                documents.removeIf(document -> compare(document, startAfter) <= 0);
            }
            if (limit >= 0 && documents.size() > limit) {
                documents = new ArrayList<>(documents.subList(0, (int) limit));
            }
            return new QuerySnapshot(documents);
        });
    }

    private boolean matches(Map<String, Object> fields) {
        for (Filter filter : filters) {
            if (!filter.matches(fields)) {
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
        Direction direction = Direction.ASCENDING;
        for (int i = 0; i < orderFields.size(); i++) {
            direction = directions.get(i);
            int result = LocalStore.compare(first.get(orderFields.get(i)), second.get(orderFields.get(i)));
            if (result != 0) {
                return direction == Direction.DESCENDING ? -result : result;
            }
        }
        int result = first.getId().compareTo(second.getId());
        return direction == Direction.DESCENDING ? -result : result;
    }
}
