package unnamed;

// A java.util.Formatter pattern with its arguments.
public final class Template {
    public final String pattern;
    public final Object[] args;

    public Template(String pattern, Object... args) {
        this.pattern = pattern;
        this.args = args;
    }
}
