// Stand-in for the Firestore DocumentReference: writes or deletes one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One document of a collection. set() replaces its fields with a copy of the data; delete() removes it.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> collection = firestore.collections.get(collectionPath);
            if (collection == null) {
                collection = new LinkedHashMap<>();
                firestore.collections.put(collectionPath, collection);
            }
            collection.put(id, new HashMap<>(data));
        }
        // This task completes at once, whereas the library's task completes when the server
        // confirms the write.
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> collection = firestore.collections.get(collectionPath);
            if (collection != null) collection.remove(id);
        }
        return Tasks.forResult(null);
    }
}
