/*
 * Bundles a Template and a LocaleContext in final fields, both set once.
 */
package unnamed;

public final class Resolver {
    public final Template template;
    public final LocaleContext locale;

    public Resolver(Template template, LocaleContext locale) {
        this.template = template;
        this.locale = locale;
    }
}
