/*
 * Gives each host-created instance a new id and indexes it three ways: wrapper to id, id to
 * wrapper, and id to the instance. The strong map keeps added instances reachable. Wrappers made
 * by add carry the queue, so removeStaleReferences removes collected ones from weakInstances.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.WeakHashMap;

// Host instances by identifier, held weakly and strongly; collected ones are purged.
public final class InstanceManager {
    public final WeakHashMap<IdentityWrapper, Long> identifiers = new WeakHashMap<>();
    public final HashMap<Long, IdentityWrapper> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    // above the identifiers Dart assigns
    private long nextIdentifier = 65536;

    public boolean containsInstance(Object instance) {
        removeStaleReferences();
        // The probe wrapper has no queue, so it is never enqueued. It still matches the stored key
        // because both hash and compare by referent identity.
        return identifiers.containsKey(new IdentityWrapper(instance, null));
    }

    public long addHostCreatedInstance(Object instance) {
        // Ids rise by one per call, so the first instance gets 65536 and the next gets 65537.
        long identifier = nextIdentifier++;
        IdentityWrapper reference = new IdentityWrapper(instance, queue);
        identifiers.put(reference, identifier);
        weakInstances.put(identifier, reference);
        strongInstances.put(identifier, instance);
        return identifier;
    }

    public void removeStaleReferences() {
        for (Reference<?> reference; (reference = queue.poll()) != null; ) {
            weakInstances.values().remove(reference);
        }
    }
}
