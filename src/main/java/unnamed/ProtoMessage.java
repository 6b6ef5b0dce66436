/*
 * Interface for a serializable message. It supplies its builder and its parser, reports its
 * encoded size, and writes itself as a byte array, to an output stream or to a coded writer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ProtoMessage extends MetadataOrBuilder {
    MessageBuilder newBuilderForType();

    MessageParser getParserForType();

    int getSerializedSize();

    byte[] toByteArray();

    void writeTo(OutputStream stream) throws IOException;

    void writeTo(FriendlyCodedWriter writer) throws IOException;
}
