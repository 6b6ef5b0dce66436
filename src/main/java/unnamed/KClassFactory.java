/*
 * Maps a Java Class to its KClass through kotlin-stdlib's JVM class mapping.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class KClassFactory {
    public static <T> KClass<T> classOf(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
