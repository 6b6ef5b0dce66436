// Stand-in for Firestore's FirestoreClient: loads a bundle stream, fails tasks for its listeners.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.LoadBundleTask;

import java.io.IOException;
import java.io.InputStream;

public class FirestoreClient {
    public static void f(TaskCompletionSource<?> source, Exception exception) {
        source.setException(exception);
    }

    /**
     * Only counts the bytes; Firestore parses the bundle and reports progress.
     */
    public void loadBundle(InputStream bundleData, LoadBundleTask task) {
        try (bundleData) {
            task.setResult((long) bundleData.readAllBytes().length);
        } catch (IOException e) {
            task.setException(e);
        }
    }
}
