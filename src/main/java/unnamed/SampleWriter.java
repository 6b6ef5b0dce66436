/*
 * A sink for MediaCodec output: tracks are added by MediaFormat, samples written by track index,
 * and buffers can be given an ADTS header.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface SampleWriter {
	boolean isReady();
	byte[] wrapWithAdtsHeader(ByteBuffer buffer, MediaCodec.BufferInfo info);
	void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info);
	int addTrack(MediaFormat format);
	void release();
	void start();
}
