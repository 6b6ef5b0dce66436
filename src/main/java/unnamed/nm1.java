package unnamed;

// The kind of a primitive descriptor; r is a string.
public enum nm1 {
    r
}
