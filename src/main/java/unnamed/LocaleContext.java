/*
 * Wraps one Locale in a final field, set once and never checked for null.
 */
package unnamed;

import java.util.Locale;

public final class LocaleContext {
    public final Locale locale;

    public LocaleContext(Locale locale) {
        this.locale = locale;
    }
}
