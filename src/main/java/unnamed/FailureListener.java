/*
 * Failure listener that routes an exception by kind. Kind 0 hands the completion source and the
 * exception to FirestoreClient.f, and any other kind fails the completion source directly with the
 * exception.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.FirestoreClient;

public final class FailureListener implements OnFailureListener {
    public final int kind;
    public final TaskCompletionSource source;

    public FailureListener(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                FirestoreClient.f(this.source, exc);
                return;
            default:
                this.source.setException(exc);
                return;
        }
    }
}
