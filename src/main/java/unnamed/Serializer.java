package unnamed;

// Turns values into encoder calls and back from decoder calls, as its descriptor describes.
public interface Serializer {
    Object deserialize(pw decoder);

    gx1 getDescriptor();

    void serialize(l50 encoder, Object value);
}
