package unnamed;

// Names one gRPC method, e.g. "google.firestore.v1.Firestore/Commit".
public final class CallDescriptor {
    public final String fullMethodName;

    public CallDescriptor(String fullMethodName) {
        this.fullMethodName = fullMethodName;
    }
}
