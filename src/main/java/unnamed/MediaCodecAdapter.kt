/*
 * Provides several small platform hooks in one stateless class. They cover codec listing and
 * creation, an elapsed-time clock, the default proxy selector, an extractor sink that discards
 * tracks, conversion of RPC status codes to and from ASCII digits, and a file lock that retries.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.SystemClock
import android.os.Trace
import java.io.FileOutputStream
import java.io.IOException
import java.net.ProxySelector
import java.nio.channels.FileLock
import kotlinx.coroutines.delay

class MediaCodecAdapter() : CodecListCompat, ExtractorSink, StatusMarshaller, ElapsedClock, CodecAdapterFactory, ValueSupplier {
    constructor(host: AdapterHost, index: Int) : this()

    @Throws(IOException::class)
    suspend fun lockChannel(stream: FileOutputStream): FileLock {
        var sleepTime = 10L // 10 мс
        val maxSleepTime = 60_000L // 60 секунд

        // The delay doubles from 10 ms. The values 10 through 40960 give 13 retries, about 82 s of
        // waiting in total. The next value, 81920, passes the cap, so one last attempt runs after
        // the loop and may throw.
        while (sleepTime <= maxSleepTime) {
            try {
                val lock = stream.channel.lock(0, Long.MAX_VALUE, false)
                return lock
            } catch (e: IOException) {
                // Retries are chosen by matching the exception message text; any other IOException
                // ends the method.
                if (e.message?.contains("Resource deadlock would occur") == true) {
                    delay(sleepTime) // Ждем перед повторной попыткой
                    sleepTime *= 2 // Увеличиваем время ожидания
                } else {
                    throw e // Пробрасываем другие ошибки
                }
            }
        }

        // Последняя попытка блокировки, бросает исключение при неудаче
        val lock = stream.channel.lock(0, Long.MAX_VALUE, false)
        return lock
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val codec: MediaCodec
            val codecName = configuration.codecInfo.name
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        // If configure or start throws, the partly built codec is released before the exception
        // propagates.
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The started codec is handed over to the adapter, which owns it from here on.
            return SynchronousCodecAdapter(codec)
        } catch (e: Exception) {
            codec?.release()
            throw e
        }
    }

    override fun toAsciiBytes(value: Any): ByteArray {
        val status = value as RpcStatus // Преобразуем Any в RpcStatus

        return status.code.asciiBytes // возвращаем байты
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun track(id: Int, type: Int): TrackSink {
        return DiscardingTrackSink()
    }

    override fun isFeatureSupported(codecName: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // Support is reported for just one codec name and MIME pair, and the capabilities argument
        // is ignored.
        return "secure-playback" == codecName && "video/avc" == mimeType
    }

    override fun isFeatureRequired(codecName: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun setSeekIndex(seekIndex: SeekIndex) {}

    override fun endTracks() { }

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun parseAsciiBytes(bytes: ByteArray): Any {
        // A single '0' byte maps straight to OK.
        if (bytes.size == 1 && bytes[0] == '0'.code.toByte()) {
            return RpcStatus.OK
        }

        // Код статуса: одна или две десятичные цифры
        val ordinal = if (bytes.size == 1) {
            0
        } else if (bytes.size == 2 && bytes[0] in '0'.code..'9'.code) {
            (bytes[0] - '0'.code) * 10
        } else {
            null
        }

        if (ordinal != null) {
            val last = bytes[if (bytes.size == 1) 0 else 1]
            if (last in '0'.code..'9'.code) {
                val code = ordinal + (last - '0'.code)
                val statuses = RpcStatus.STATUS_LIST
                // A code past the end of STATUS_LIST, a non-digit last byte or a null ordinal
                // falls through to UNKNOWN, which carries the raw text.
                if (code < statuses.size) {
                    return statuses[code] as RpcStatus
                }
            }
        }
        return RpcStatus.UNKNOWN.withDescription("Unknown code ${String(bytes, TextEncoding.CHARSET)}")
    }

    override fun get(): Any? {
        return ProxySelector.getDefault()
    }

}
