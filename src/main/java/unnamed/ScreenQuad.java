/*
 * Supplies direct, native-ordered float buffers for a quad: a shared one with corners at -1 and 1
 * on both axes, and a per-instance one paired with a render target and size.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Holds vertex data for a quad that covers the full screen.
 */
public final class ScreenQuad {
	/**
	 * Four corners of two 4-byte floats make 32 bytes; the static block rewinds the position,
	 * which put leaves at the end.
	 */
	public static final FloatBuffer FULL_SCREEN_QUAD = ByteBuffer.allocateDirect(4 * 2 * 4)
		.order(ByteOrder.nativeOrder())
		.asFloatBuffer()
		.put(new float[]{
			-1.0f, -1.0f,
			1.0f, -1.0f,
			-1.0f, 1.0f,
			1.0f, 1.0f
		});

	static {
		((Buffer) FULL_SCREEN_QUAD).position(0);
	}

	public final float[] vertexValues = new float[8];

	public final FloatBuffer vertexBuffer;

	public final int width;
	public final int height;

	public RenderTarget target;

	public ScreenQuad(RenderTarget target, int width, int height) {
		// Copies the still-zero vertexValues; later edits to that array reach the buffer only
		// through another put.
		this.vertexBuffer = ByteBuffer.allocateDirect(4 * 2 * 4)
			.order(ByteOrder.nativeOrder())
			.asFloatBuffer()
			.put(this.vertexValues);

		((Buffer) this.vertexBuffer).position(0);

		this.target = target;
		this.width = width;
		this.height = height;
	}
}
