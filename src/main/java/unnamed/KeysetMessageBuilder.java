package unnamed;

public final class KeysetMessageBuilder extends qk0 {
    public KeysetMessageBuilder() {
        super(new KeysetMessage());
    }

    public void addKey(Object key) {
        copyOnWrite();
        ((KeysetMessage) instance).keys.add(key);
    }
}
