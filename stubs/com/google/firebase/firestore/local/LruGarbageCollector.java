// Stand-in for Firestore's LruGarbageCollector: keeps at most maxDocuments, dropping the least recently used.
package com.google.firebase.firestore.local;

import java.util.Iterator;
import java.util.Map;

public class LruGarbageCollector {
    public final int maxDocuments;

    public LruGarbageCollector(int maxDocuments) {
        this.maxDocuments = maxDocuments;
    }

    // The map iterates least recently used first; returns how many documents were removed.
    public int collect(Map<String, ?> documents) {
        int removed = 0;
        for (Iterator<?> iterator = documents.keySet().iterator(); documents.size() > maxDocuments; removed++) {
            iterator.next();
            iterator.remove();
        }
        return removed;
    }
}
