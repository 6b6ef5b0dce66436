// Stand-in for Firestore's Transaction: writes documents (path -> fields) of an in-memory database.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class Transaction {
    public interface Function<T> {
        T apply(Transaction transaction);
    }

    public final Map<String, Map<String, Object>> documents;

    public Transaction(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    /**
     * Writes land in the map at once; Firestore buffers transaction writes until commit.
     */
    public void set(String path, Map<String, Object> data) {
        documents.put(path, new HashMap<>(data));
    }

    public void update(String path, Map<String, Object> data) {
        Map<String, Object> document = documents.get(path);
        if (document == null) {
            throw new IllegalStateException("No document to update: " + path);
        }
        document.putAll(data);
    }

    public void delete(String path) {
        documents.remove(path);
    }
}
