// Cloud database stand-in: a document found by a query (it always exists).
package h.i.d.z;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

public class y extends DocumentSnapshot {
    y(String id, Map<String, Object> data) {
        super(id, data);
    }
}
