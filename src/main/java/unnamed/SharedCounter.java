/*
 * Each instance creates one native shared counter and keeps its handle; the native binding object
 * is shared by all instances.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounter {
    public static final NativeSharedCounter nativeCounter = new NativeSharedCounter();
    public final long handle = nativeCounter.nativeCreateSharedCounter();
}
