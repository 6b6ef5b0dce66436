/*
 * Defers one of three static Firestore plugin calls to a later run, each given the same app,
 * document request and result. The operation code chooses the call: 0 runs H, 1 runs Q.
 */
package unnamed;

import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore;

public final class FirestoreCallTask implements Runnable {

    public final int operation;

    public final GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app;
    public final GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest request;
    public final GeneratedAndroidFirebaseFirestore.VoidResult result;

    public FirestoreCallTask(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app,
            GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest request,
            GeneratedAndroidFirebaseFirestore.VoidResult result, int operation) {
        this.operation = operation;
        this.app = app;
        this.request = request;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                FlutterFirebaseFirestorePlugin.H(this.app, this.request, this.result);
                return;
            case 1:
                FlutterFirebaseFirestorePlugin.Q(this.app, this.request, this.result);
                return;
            // Any operation value other than 0 or 1 runs B.
            default:
                FlutterFirebaseFirestorePlugin.B(this.app, this.request, this.result);
                return;
        }
    }
}
