/*
 * Extends the base message codec so that proxy objects cross between host and Dart as numeric
 * identifiers behind the type byte 128. On write, values the base codec encodes natively go
 * straight to it. Any other value of a known proxy type is first announced to Dart on that type's
 * pigeon_newInstance channel when the instance manager lacks it, and is then written as the tag
 * followed by its identifier. On read, the tag arrives as signed -128 and the identifier is
 * resolved through the manager's weak instance map. While the registrar ignores calls to Dart,
 * announcements are skipped and logged.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Codec that sends host-side proxy instances to Dart as identifiers, creating the Dart instance first when needed.
 */
public final class PigeonProxyApiBaseCodecImpl extends BaseMessageCodec {
    /**
     * Supplies the instance manager, the binary messenger, the codec and the flag that suppresses
     * calls to Dart; every branch reads these through it.
     */
    public final ProxyApiRegistrar registrar;

    public PigeonProxyApiBaseCodecImpl(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }

    /**
     * Only logs a warning, so a failed Dart instance creation never throws out of writeValue.
     */
    public static final void logNewInstanceFailure(String className, Object value, Throwable error) {
        Log.w("PigeonProxyApiBaseCodec", "Failed to create new Dart proxy instance of " + className + ": " + value + ". " + error);
    }

    @Override
    public final Object readValueOfType(byte type, ByteBuffer buffer) {
        // The byte -128 is the signed form of the 128 written by writeValue, so it marks a proxy
        // reference.
        if (type == -128) {
            // The identifier follows as a normally encoded value and is cast to Long.
            Long identifier = (Long) readValue(buffer);
            long longValue = identifier;
            InstanceManager manager = (InstanceManager) this.registrar.instanceManager;
            // Called before each lookup here and in writeValue.
            manager.removeStaleReferences();
            // The weak map holds one reference per identifier. An identifier with no entry and a
            // reference whose referent is gone both end as null.
            Reference reference = (IdentityWrapper) ((HashMap) manager.weakInstances).get(identifier);
            Object instance;
            if (reference != null) {
                instance = reference.get();
            } else {
                instance = null;
            }
            // A missing instance is logged and returned as null rather than thrown.
            if (instance == null) {
                Log.e("PigeonProxyApiBaseCodec", "Failed to find instance with identifier: " + longValue);
            }
            return instance;
        }
        return super.readValueOfType(type, buffer);
    }

    @Override
    public final void writeValue(ByteArrayOutputStream stream, Object value) {
        // Every type the base codec encodes natively, and null, skips the proxy path. For example,
        // a String or a List goes straight to super.writeValue.
        if (!(value instanceof Boolean) && !(value instanceof byte[]) && !(value instanceof Double) && !(value instanceof double[])
                && !(value instanceof float[]) && !(value instanceof Integer) && !(value instanceof int[]) && !(value instanceof List)
                && !(value instanceof Long) && !(value instanceof long[]) && !(value instanceof Map) && !(value instanceof String)
                && value != null) {
            ProxyApiRegistrar registrar = this.registrar;
            // Each proxy branch below follows one pattern. If calls to Dart are ignored, it logs
            // and skips. Otherwise, if the manager lacks the instance, it registers the instance
            // for a new identifier and sends that identifier on the type's newInstance channel.
            if (value instanceof Address) {
                InstanceManager manager = (InstanceManager) registrar.instanceManager;
                Address address = (Address) value;
                NewInstanceCallback callback = new NewInstanceCallback(value, 0);
                if (registrar.ignoreCallsToDart) {
                    ProxyApiError error = new ProxyApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    logNewInstanceFailure("Address", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                } else if (!manager.containsInstance(address)) {
                    // The instance is registered before the send, so the containsInstance check at
                    // the end finds it and writes a reference even before Dart replies.
                    long identifier = manager.addHostCreatedInstance(address);
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    // Address sends only its identifier.
                    new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.geocoding_android.Address.pigeon_newInstance",
                            codec).send(SingleLists.listOf(Long.valueOf(identifier)), new ReplyHandler(callback, 7));
                }
            } else if (value instanceof GeographicBounds) {
                InstanceManager manager = (InstanceManager) registrar.instanceManager;
                GeographicBounds bounds = (GeographicBounds) value;
                NewInstanceCallback callback = new NewInstanceCallback(value, 1);
                if (registrar.ignoreCallsToDart) {
                    ProxyApiError error = new ProxyApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    logNewInstanceFailure("GeographicBounds", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                } else if (!manager.containsInstance(bounds)) {
                    // GeographicBounds also sends its corners. The five arguments are the
                    // identifier, the lower-left latitude and longitude, then the upper-right
                    // latitude and longitude.
                    Object[] arguments = new Object[5];
                    long identifier = manager.addHostCreatedInstance(bounds);
                    double lowerLeftLatitude = bounds.lowerLeftLatitude;
                    double lowerLeftLongitude = bounds.lowerLeftLongitude;
                    double upperRightLatitude = bounds.upperRightLatitude;
                    double upperRightLongitude = bounds.upperRightLongitude;
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    BasicMessageChannel channel = new BasicMessageChannel<>(messenger,
                            "dev.flutter.pigeon.geocoding_android.GeographicBounds.pigeon_newInstance", codec);
                    arguments[0] = identifier;
                    arguments[1] = lowerLeftLatitude;
                    arguments[2] = lowerLeftLongitude;
                    arguments[3] = upperRightLatitude;
                    arguments[4] = upperRightLongitude;
                    channel.send(ArrayLists.listOf(arguments), new ReplyHandler(callback, 15));
                }
            } else if (value instanceof Build) {
                InstanceManager manager = (InstanceManager) registrar.instanceManager;
                Build build = (Build) value;
                NewInstanceCallback callback = new NewInstanceCallback(value, 2);
                if (registrar.ignoreCallsToDart) {
                    ProxyApiError error = new ProxyApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    logNewInstanceFailure("Build", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                } else if (!manager.containsInstance(build)) {
                    long identifier = manager.addHostCreatedInstance(build);
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.geocoding_android.Build.pigeon_newInstance",
                            codec).send(SingleLists.listOf(Long.valueOf(identifier)), new ReplyHandler(callback, 9));
                }
            } else if (Build.VERSION.SDK_INT >= 33 && value instanceof Geocoder.GeocodeListener) {
                Geocoder.GeocodeListener listener = ListenerCasts.asGeocodeListener(value);
                if (registrar.ignoreCallsToDart) {
                    ProxyApiError error = new ProxyApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    logNewInstanceFailure("GeocodeListener", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                } else if (!((InstanceManager) registrar.instanceManager).containsInstance(listener)) {
                    // A GeocodeListener is not announced from the host side. When the manager
                    // lacks it, an error is logged and no identifier is assigned, so the value
                    // then fails the containsInstance test below and is reported as unsupported.
                    ProxyApiError error = new ProxyApiError("new-instance-error",
                            "Attempting to create a new Dart instance of GeocodeListener, but the class has a nonnull callback method.",
                            "");
                    logNewInstanceFailure("GeocodeListener", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                }
            } else if (value instanceof Geocoder) {
                InstanceManager manager = (InstanceManager) registrar.instanceManager;
                Geocoder geocoder = (Geocoder) value;
                NewInstanceCallback callback = new NewInstanceCallback(value, 3);
                if (registrar.ignoreCallsToDart) {
                    ProxyApiError error = new ProxyApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    logNewInstanceFailure("Geocoder", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                } else if (!manager.containsInstance(geocoder)) {
                    long identifier = manager.addHostCreatedInstance(geocoder);
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.geocoding_android.Geocoder.pigeon_newInstance",
                            codec).send(SingleLists.listOf(Long.valueOf(identifier)), new ReplyHandler(callback, 14));
                }
            } else if (value instanceof Locale) {
                InstanceManager manager = (InstanceManager) registrar.instanceManager;
                Locale locale = (Locale) value;
                NewInstanceCallback callback = new NewInstanceCallback(value, 4);
                if (registrar.ignoreCallsToDart) {
                    ProxyApiError error = new ProxyApiError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    logNewInstanceFailure("Locale", value, ResultErrors.exceptionOrNull(new ResultFailure(error)));
                } else if (!manager.containsInstance(locale)) {
                    long identifier = manager.addHostCreatedInstance(locale);
                    BinaryMessenger messenger = (BinaryMessenger) registrar.binaryMessenger;
                    MessageCodec codec = registrar.getCodec();
                    new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.geocoding_android.Locale.pigeon_newInstance",
                            codec).send(SingleLists.listOf(Long.valueOf(identifier)), new ReplyHandler(callback, 19));
                }
            }
            // Reached for every non-native value, whether or not a branch ran. The value is
            // written as a reference only if the manager holds it by this point.
            if (((InstanceManager) registrar.instanceManager).containsInstance(value)) {
                // The tag byte 128 is read back as -128 by readValueOfType.
                stream.write(128);
                InstanceManager manager = (InstanceManager) registrar.instanceManager;
                manager.removeStaleReferences();
                Long identifier = (Long) ((WeakHashMap) manager.identifiers).get(new IdentityWrapper(value, null));
                // The strong map now also holds the value under its identifier, which keeps it
                // reachable while Dart may refer to it.
                if (identifier != null) {
                    ((HashMap) manager.strongInstances).put(identifier, value);
                }
                // The identifier is written by a recursive call. As a Long, or as null, it takes
                // the base codec path.
                writeValue(stream, identifier);
                return;
            }
            // Values of types with no branch, and values whose creation was skipped or refused,
            // end here and are reported together with their class name.
            ErrorReporter.report("Unsupported value: '", value, "' of type '", value.getClass().getName(), "'");
            return;
        }
        super.writeValue(stream, value);
    }
}
