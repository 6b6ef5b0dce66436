package unnamed;

// A call made on a client object that reports its outcome to a callback.
public interface ClientCall {
    void accept(Object client, ResultCallback callback);
}
