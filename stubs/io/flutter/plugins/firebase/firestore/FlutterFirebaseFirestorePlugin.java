// Stand-in for FlutterFire's FlutterFirebaseFirestorePlugin; its document calls run on an in-memory database per app.
package io.flutter.plugins.firebase.firestore;

import com.google.firebase.firestore.Transaction;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore.*;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlutterFirebaseFirestorePlugin {
    // Each app's documents: path -> fields.
    public static final Map<String, Map<String, Map<String, Object>>> databases = new ConcurrentHashMap<>();

    static Map<String, Map<String, Object>> database(FirestorePigeonFirebaseApp app) {
        return databases.computeIfAbsent(app.appName, name -> new ConcurrentHashMap<>());
    }

    // set
    public static void H(FirestorePigeonFirebaseApp app, DocumentReferenceRequest request, VoidResult result) {
        database(app).put(request.path, new HashMap<>(request.data));
        result.success();
    }

    // update: adds the fields to an existing document
    public static void Q(FirestorePigeonFirebaseApp app, DocumentReferenceRequest request, VoidResult result) {
        if (database(app).computeIfPresent(request.path, (path, fields) -> {
            fields.putAll(request.data);
            return fields;
        }) == null) {
            result.error(new IllegalStateException("NOT_FOUND: No document to update: " + request.path));
        } else {
            result.success();
        }
    }

    // delete
    public static void B(FirestorePigeonFirebaseApp app, DocumentReferenceRequest request, VoidResult result) {
        database(app).remove(request.path);
        result.success();
    }

    // Running transactions by the id Dart knows them under.
    public final Map<String, Transaction> transactions = new HashMap<>();

    // A transaction attempt started: keep it under its id.
    public static void J(FlutterFirebaseFirestorePlugin plugin, String transactionId, Transaction transaction) {
        plugin.transactions.put(transactionId, transaction);
    }
}
