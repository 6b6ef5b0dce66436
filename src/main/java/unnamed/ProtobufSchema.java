package unnamed;

import java.io.IOException;

// Writes a protobuf-lite message's fields through a writer.
public interface ProtobufSchema {
    void writeTo(Object message, ValueHolder writer) throws IOException;
}
