// Stand-in for the Firestore client: an in-memory document store answering through real Tasks.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One store per process. It holds only what a run or a test writes into it with
 * collection(..).document(..).set(..).
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Collection name -> document id -> document fields, in insertion order. */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        // No initialized app is needed here, whereas the library throws when no default app was
        // set up.
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
