// Stand-in for Firestore's Datastore: collects a batch-get response (key -> document, null if missing).
package com.google.firebase.firestore.remote;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class Datastore {
    // A failed lookup rethrows its error from getResult().
    public static Object b(Datastore datastore, HashMap found, Task task) {
        found.putAll((Map) task.getResult());
        return found;
    }
}
