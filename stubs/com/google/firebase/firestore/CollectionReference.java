// Cloud database stand-in: a collection of the data file; a query over all its documents, adds new ones.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Map;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(String name) {
        super(name);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(collection, id);
    }

    /** Stores the object (or Map) under a new random 20-character id. */
    public Task<DocumentReference> add(Object data) {
        return LocalStore.run(() -> {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
            }
            Map<String, Object> db = LocalStore.load();
            LocalStore.collection(db, collection).put(id.toString(), LocalStore.fromObject(data));
            LocalStore.save(db);
            return document(id.toString());
        });
    }
}
