package unnamed;

public final class NullMarkers {
    // Stands for null inside a MutableStateHolder.
    public static final MarkerSymbol NULL = new MarkerSymbol();
}
