package unnamed;

// An encoder: k() encodes a string.
public interface l50 {
    void k(String value);
}
