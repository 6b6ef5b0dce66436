/*
 * Formats the template's pattern and args with String.format under the context's locale.
 */
package unnamed;

public class TemplateFormatter {
    public String format(LocaleContext context, Template template) {
        return String.format(context.locale, template.pattern, template.args);
    }
}
