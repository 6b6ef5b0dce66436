package unnamed;

// The shared empty map, read-only.
public final class EmptyHolder extends OpenHashMap {
	public static EmptyHolder INSTANCE;

	public EmptyHolder(int capacity) {
		super(capacity);
		readOnly = true;
	}
}
