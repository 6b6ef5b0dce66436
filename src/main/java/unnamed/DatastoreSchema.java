package unnamed;

import java.io.IOException;

// Writes a DataStore message's fields through a writer.
public interface DatastoreSchema {
    void writeTo(Object message, ValueHolder writer) throws IOException;
}
