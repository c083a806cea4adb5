// Stand-in for the Firestore QuerySnapshot: the documents a collection read returned.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates the documents of one get(), in the order they were first written.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        // Documents come in write order here, whereas the library orders query results by document
        // id.
        return documents.iterator();
    }
}
