/*
 * Collects specs in order through chainable add; build copies them into an ImmutableSpecList, so
 * later adds leave a built list unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class SpecListBuilder {

    private final ArrayList<Object> specs = new ArrayList<>();

    public SpecListBuilder add(Object spec) {
        specs.add(spec);
        return this;
    }

    public SpecList build() {
        return new ImmutableSpecList(specs.toArray());
    }
}
