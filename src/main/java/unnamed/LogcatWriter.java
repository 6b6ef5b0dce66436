/*
 * Collects written characters into lines and sends each completed line to the Android debug log
 * under the tag "FragmentManager"; flush and close emit any pending partial line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogcatWriter extends Writer {
	public final StringBuilder mBuilder = new StringBuilder(128);

	public final void flushLine() {
		StringBuilder sb = mBuilder;
		if (sb.length() > 0) {
			Log.d("FragmentManager", sb.toString());
			sb.delete(0, sb.length());
		}
	}

	@Override
	public final void close() {
		flushLine();
	}

	@Override
	public final void flush() {
		flushLine();
	}

	@Override
	public final void write(char[] cbuf, int off, int len) {
		for (int i = 0; i < len; i++) {
			char c = cbuf[off + i];
			if (c == '\n') {
				flushLine();
			} else {
				mBuilder.append(c);
			}
		}
	}
}
