/*
 * Prefixes raw AAC frames with a 7-byte ADTS header built from the configured sample rate, channel
 * count and object type. It also enforces a single-track container lifecycle: addTrack once before
 * start, start once, then writeSample calls that only check the started state and the track index.
 * release clears the started flag but leaves mTrack set, so a later addTrack reports that a track
 * was already added.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class AdtsTrackWriter implements SampleWriter {
	public final int mChannelCount;
	public final int mObjectType;
	public final int mSampleRate;
	public final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
	public boolean mStarted;
	public int mTrack;

	public AdtsTrackWriter(int sampleRate, int channelCount, int objectType) {
		mSampleRate = sampleRate;
		mChannelCount = channelCount;
		mObjectType = objectType;
		mTrack = -1;
	}

	@Override
	public final boolean isReady() {
		return true;
	}

	@Override
	public final byte[] wrapWithAdtsHeader(ByteBuffer buffer, MediaCodec.BufferInfo info) {
		int frameLen = buffer.remaining();
		int totalLen = frameLen + 7;

		// Index of mSampleRate in SAMPLE_RATES, e.g. 44100 gives 4; it stays -1 when the rate is
		// not listed.
		int freqIdx = -1;
		int[] rates = SAMPLE_RATES;
		for (int j = 0, length = rates.length; j < length; j++) {
			if (mSampleRate == rates[j]) {
				freqIdx = j;

				break;
			}
		}

		int freqIdxShift = freqIdx << 2;
		// Object type minus one fills the top two bits of byte 2, so objectType 2 gives 0x40.
		int profileShift = (mObjectType - 1) << 6;

		// The frame length field counts the 7 header bytes and spans bytes 3 to 5: a 100-byte
		// frame gives totalLen 107, byte 4 = 13 and byte 5 = 0x7F. Channel count is split, with
		// its high bit in byte 2 and its low two bits in byte 3.
		byte[] adts = {
			(byte) 0xFF,
			(byte) 0xF9,
			(byte) (profileShift + freqIdxShift + (mChannelCount >> 2)),
			(byte) (((mChannelCount & 3) << 6) + (totalLen >> 11)),
			(byte) ((totalLen & 0x7FF) >> 3),
			(byte) (((totalLen & 7) << 5) + 0x1F),
			(byte) 0xFC,
		};

		byte[] sampleBuffer = new byte[frameLen];
		buffer.get(sampleBuffer, 0, frameLen);
		byte[] newBuffer = Arrays.copyOf(adts, totalLen);
		System.arraycopy(sampleBuffer, 0, newBuffer, 7, frameLen);

		return newBuffer;
	}

	@Override
	public final void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		if (mStarted) {
			int i = mTrack;
			if (i >= 0) {
				if (i == track) {
					return;
				} else {
					Failures.throwIllegalState(StringUtils.concat(track, "Invalid track: "));
				}
			} else {
				Failures.throwIllegalState("No track has been added");
			}
		} else {
			Failures.throwIllegalState("Container not started");
		}
	}

	@Override
	public final int addTrack(MediaFormat format) {
		if (format != null) {
			if (!mStarted) {
				if (mTrack < 0) {
					mTrack = 0;

					return 0;
				} else {
					Failures.throwIllegalState("Track already added");
				}
			} else {
				Failures.throwIllegalState("Container already started");
			}

			return 0;
		} else {
			throw new NullPointerException();
		}
	}

	@Override
	public final void release() {
		if (mStarted) {
			mStarted = false;
		}
	}

	@Override
	public final void start() {
		if (!mStarted) {
			mStarted = true;
		} else {
			Failures.throwIllegalState("Container already started");
		}
	}
}
