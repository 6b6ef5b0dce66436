/*
 * Builder for a shaded Tink protobuf message; clone delegates to copyInstance and the default
 * instance is the inherited DEFAULT_INSTANCE.
 */
package unnamed;

public final class ProtoMessageLite extends TinkMessageBuilder implements TinkMessageOrBuilder {
	@Override
	public final Object clone() {
		return super.copyInstance();
	}

	@Override
	public final com.google.crypto.tink.shaded.protobuf.e getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	public ProtoMessageLite(com.google.crypto.tink.shaded.protobuf.e defaultInstance) {
		super(defaultInstance);
	}
}
