/*
 * Value consumer that acts on each accepted value in one of two ways chosen by kind. Kind 0 passes
 * the stored input stream and load-bundle task, together with the accepted Firestore client, to
 * FirebaseFirestore.m. Any other kind ignores the value and reports fresh layout info for the
 * stored activity to the holder's callback.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.core.FirestoreClient;

import java.io.InputStream;

public final class ConsumerAdapter implements ValueConsumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConsumerAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                FirebaseFirestore.m((InputStream) this.first, (LoadBundleTask) this.second, (FirestoreClient) obj);
                return;
            default:
                {
                    ComponentHolder componentHolder = (ComponentHolder) this.first;
                    Activity activity = (Activity) this.second;
                    LayoutChangeCallback callback = componentHolder.callback;
                    // The callback is read once into a local, and with no callback set the update
                    // is dropped without error.
                    if (callback != null) {
                        callback.onChanged(activity, componentHolder.createInfo(activity));
                    }
                    return;
                }
        }
    }
}
