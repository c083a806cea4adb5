// Stand-in for the Firestore QueryDocumentSnapshot: one document's id and fields.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * A document as it was when the collection was read.
 */
public class QueryDocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
