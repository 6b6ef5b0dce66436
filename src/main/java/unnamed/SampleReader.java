/*
 * A source of samples read one at a time, with count and size queries.
 */
package unnamed;

public interface SampleReader {
    int sizeOrUnknown();

    int getCount();

    int readSample();
}
