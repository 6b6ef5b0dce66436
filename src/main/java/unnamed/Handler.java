package unnamed;

// A call made on a client object that reports its outcome to a callback.
public interface Handler {
    void accept(Object client, ResultCallback callback);
}
