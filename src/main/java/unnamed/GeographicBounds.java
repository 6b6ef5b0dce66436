package unnamed;

// A latitude/longitude rectangle by its lower-left and upper-right corners.
public final class GeographicBounds {
    public double lowerLeftLatitude;
    public double lowerLeftLongitude;
    public double upperRightLatitude;
    public double upperRightLongitude;
}
