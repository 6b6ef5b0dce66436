package unnamed;

// A value compared by identity only, standing for something a plain value cannot hold.
public final class MarkerSymbol {
}
