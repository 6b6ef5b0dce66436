/*
 * Lists the device's media codecs by index and answers feature support and requirement queries for
 * a codec, plus a secure-decoder flag.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecListCompat {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean secureDecodersExplicit();

    boolean isFeatureSupported(String codecName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureRequired(String codecName, MediaCodecInfo.CodecCapabilities capabilities);
}
