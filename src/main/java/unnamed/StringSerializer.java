package unnamed;

public final class StringSerializer implements Serializer {
	/**
	 * Holds no state, so the one shared INSTANCE serves every caller.
	 */
	public static final StringSerializer INSTANCE;
	public static final PrimitiveDescriptor DESCRIPTOR;

	static {
		StringSerializer serializer = new StringSerializer();

		INSTANCE = serializer;

		DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", nm1.r);
	}

	@Override
	public final Object deserialize(pw decoder) {
		return decoder.e();
	}

	@Override
	public final gx1 getDescriptor() {
		return DESCRIPTOR;
	}

	@Override
	public final void serialize(l50 encoder, Object value) {
		String str = (String) value;
		// Raises NullPointerException on null before anything reaches the encoder.
		str.getClass();

		encoder.k(str);
	}
}
