// Stand-in for FlutterFire's pigeon Firestore messages: the app, the document request and the void result.
package io.flutter.plugins.firebase.firestore;

import java.util.Map;

public class GeneratedAndroidFirebaseFirestore {
    public static final class FirestorePigeonFirebaseApp {
        public String appName;
    }

    public static final class DocumentReferenceRequest {
        public String path;
        public Map<String, Object> data;
    }

    public interface VoidResult {
        void success();

        void error(Throwable error);
    }
}
