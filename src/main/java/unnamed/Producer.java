package unnamed;

// The client type calls are made on; Consumer is the one kind.
public interface Producer {
}
