package unnamed;

// A group of formats of one track.
public final class MediaGroup {

    public final int size;
    public final Format[] items;

    public MediaGroup(Format... items) {
        this.size = items.length;
        this.items = items.clone();
    }
}
