// Cloud database stand-in: a query filter; b compares one field with a value by an operator.
package h.i.d.z;

import com.google.firebase.firestore.LocalStore;

import java.util.List;
import java.util.Map;

import h.i.d.z.h0.a0;

public abstract class p_2 {
    /** Whether a document's fields pass the filter. */
    abstract boolean a(Map<String, Object> fields);

    public static class b extends p_2 {
        private final n_2 path;
        private final a0.a operator;
        private final Object value;

        public b(n_2 path, a0.a operator, Object value) {
            this.path = path;
            this.operator = operator;
            this.value = value;
        }

        @Override
        boolean a(Map<String, Object> fields) {
            Object actual = fields.get(path.field);
            switch (operator) {
                case ARRAY_CONTAINS:
                    if (actual instanceof List) {
                        for (Object element : (List<?>) actual) {
                            if (same(element, value)) {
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
                    return fields.containsKey(path.field) && same(actual, value);
            }
        }

        private static boolean same(Object first, Object second) {
            return LocalStore.compare(first, second) == 0;
        }
    }
}
