// Stand-in for Firestore's LocalStore: an in-memory cache; n/m/s/f are the bodies of its persistence transactions.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalStore {
    public final Map<String, Object> namedQueries = new HashMap<>();
    public final Map<String, BundleMetadata> bundles = new HashMap<>();
    // In access order, so the least recently used document comes first.
    public final Map<String, Map<String, Object>> documents = new LinkedHashMap<>(16, 0.75f, true);

    // Get named query.
    public static Object n(LocalStore store, String name) {
        return store.namedQueries.get(name);
    }

    // Acknowledge batch: merges the written fields into the cached documents and returns those documents.
    public static Object m(LocalStore store, MutationBatchResult result) {
        Map<String, Map<String, Object>> changed = new HashMap<>();
        result.writes.forEach((key, fields) -> {
            Map<String, Object> document = store.documents.computeIfAbsent(key, k -> new HashMap<>());
            document.putAll(fields);
            changed.put(key, document);
        });
        return changed;
    }

    // Collect garbage: returns the number of documents removed.
    public static Object s(LocalStore store, LruGarbageCollector collector) {
        return collector.collect(store.documents);
    }

    // Has newer bundle: true when the cached bundle of that id was created no earlier.
    public static Object f(LocalStore store, BundleMetadata metadata) {
        BundleMetadata cached = store.bundles.get(metadata.bundleId);
        return cached != null && cached.createTime >= metadata.createTime;
    }
}
