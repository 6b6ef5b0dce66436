// Stand-in for FlutterFire Crashlytics' ElfBuildIdReader: opens a native library's stream inside the APK.
package io.flutter.plugins.firebase.crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ElfBuildIdReader {
    public interface StreamSource {
        InputStream open() throws IOException;
    }

    public static final class Companion {
        public static InputStream b(ZipFile zip, ZipEntry entry) throws IOException {
            return zip.getInputStream(entry);
        }
    }
}
