package unnamed;

// Client metrics record; storageMetrics is the nested storage figures object.
public final class MetricsRecord {

    public final Object storageMetrics;

    public MetricsRecord(Object storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
