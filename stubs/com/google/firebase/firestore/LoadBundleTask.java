// Stand-in for Firestore's LoadBundleTask: a gms task completed with the number of bundle bytes loaded.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LoadBundleTask extends TaskCompletionSource<Long> {
}
