/*
 * Starts from an empty KeysetMessage, and addKey calls copyOnWrite before appending to the
 * instance's keys.
 */
package unnamed;

public final class KeysetMessageBuilder extends TinkMessageBuilder {
    public KeysetMessageBuilder() {
        super(new KeysetMessage());
    }

    public void addKey(Object key) {
        copyOnWrite();
        ((KeysetMessage) instance).keys.add(key);
    }
}
