/*
 * Singleton kotlinx.serialization serializer for String, described as the primitive STRING kind
 * named "kotlin.String"; decoding calls decodeString and encoding casts the value and calls
 * encodeString.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class StringSerializer implements KSerializer {
	public static final StringSerializer INSTANCE;
	public static final SerialDescriptor DESCRIPTOR;

	static {
		INSTANCE = new StringSerializer();

		DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING.INSTANCE);
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		return decoder.decodeString();
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return DESCRIPTOR;
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		String str = (String) value;
		// Throws NullPointerException for a null value before anything reaches the encoder; a
		// non-String value fails earlier, at the cast.
		str.getClass();

		encoder.encodeString(str);
	}
}
