package unnamed;

// A decoder: e() decodes a string.
public interface pw {
    String e();
}
