package unnamed;

/** One application of an AIT section: its control code and URL. */
public final class AppInfoEntry implements MetadataEntry {
    public final int code;
    public final String url;

    public AppInfoEntry(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
