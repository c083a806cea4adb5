// Stand-in for the Firestore CollectionReference: reads a collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named collection. get() answers with a snapshot of its documents as they are now.
 */
public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> collection = firestore.collections.get(path);
            if (collection != null) {
                for (Map.Entry<String, Map<String, Object>> entry : collection.entrySet()) {
                    documents.add(new QueryDocumentSnapshot(entry.getKey(), new HashMap<>(entry.getValue())));
                }
            }
        }
        // The task is already complete, so listeners run at once with no network; the library's
        // get completes later.
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path, documentPath);
    }
}
