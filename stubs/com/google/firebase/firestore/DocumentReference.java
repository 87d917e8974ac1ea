// Cloud database stand-in: a document of a collection by id; reads it and updates its fields in the data file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        return LocalStore.run(() -> new DocumentSnapshot(id,
                (Map<String, Object>) LocalStore.collection(LocalStore.load(), collection).get(id)));
    }

    /** Sets one field of the existing document; an increment adds to the stored number. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(String field, Object value) {
        return LocalStore.run(() -> {
            Map<String, Object> db = LocalStore.load();
            Map<String, Object> fields = (Map<String, Object>) LocalStore.collection(db, collection).get(id);
            if (fields == null) {
                throw new IllegalStateException("NOT_FOUND: No document to update: " + collection + "/" + id);
            }
            fields.put(field, value instanceof FieldValue ? ((FieldValue) value).apply(fields.get(field)) : value);
            LocalStore.save(db);
            return null;
        });
    }
}
