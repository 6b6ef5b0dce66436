/*
 * Casts an object to Geocoder.GeocodeListener; a wrong type throws ClassCastException.
 */
package unnamed;

import android.location.Geocoder;

public final class ListenerCasts {
    public static Geocoder.GeocodeListener asGeocodeListener(Object value) {
        return (Geocoder.GeocodeListener) value;
    }
}
