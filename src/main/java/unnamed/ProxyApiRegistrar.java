/*
 * The codec is created in a field initializer with this, so it runs before the constructor body
 * and sees binaryMessenger still unset.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

// The messenger, instance manager and codec the geocoding proxy APIs share.
public class ProxyApiRegistrar {
    public final BinaryMessenger binaryMessenger;
    public final InstanceManager instanceManager = new InstanceManager();
    public boolean ignoreCallsToDart;
    private final MessageCodec<Object> codec = new PigeonProxyApiBaseCodecImpl(this);

    public ProxyApiRegistrar(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }

    /**
     * Returns the same codec instance on every call.
     */
    public MessageCodec<Object> getCodec() {
        return codec;
    }
}
