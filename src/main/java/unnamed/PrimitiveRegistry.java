/*
 * Maps each primitive class to one factory; getPrimitive looks the exact class up and applies its
 * factory to the key data, and registering again replaces it.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.function.Function;

// Makes primitives of the registered classes from key data.
public final class PrimitiveRegistry {

    private final HashMap<Class<?>, Function<KeyData, ?>> factories = new HashMap<>();

    public void register(Class<?> primitiveClass, Function<KeyData, ?> factory) {
        factories.put(primitiveClass, factory);
    }

    public Object getPrimitive(KeyData keyData, Class<?> primitiveClass) throws GeneralSecurityException {
        Function<KeyData, ?> factory = factories.get(primitiveClass);
        // An unregistered class fails with a GeneralSecurityException naming it, not a null
        // result.
        if (factory == null) {
            throw new GeneralSecurityException("No primitive registered for " + primitiveClass.getName());
        }
        return factory.apply(keyData);
    }
}
