// Stand-in for FirebaseFirestore: loadBundle's hand-over to the client.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;

import java.io.InputStream;

public class FirebaseFirestore {
    public static void m(InputStream bundleData, LoadBundleTask task, FirestoreClient client) {
        client.loadBundle(bundleData, task);
    }
}
