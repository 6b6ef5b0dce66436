/*
 * An immutable selection candidate: it names a format by its group's position and its index in
 * that group, and carries the parameters, the support level, the requested support level and the
 * viewport flag, all fixed at construction.
 */
package unnamed;

// A video format of a group, marked whether it lies within the viewport.
public final class SizedSpec {

    public final int groupIndex;
    public final MediaGroup group;
    public final int index;
    public final SpecParams params;
    public final int support;
    public final int requestedSupport;
    public final boolean withinViewport;

    public SizedSpec(int groupIndex, MediaGroup group, int index, SpecParams params, int support, int requestedSupport,
            boolean withinViewport) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.index = index;
        this.params = params;
        this.support = support;
        this.requestedSupport = requestedSupport;
        this.withinViewport = withinViewport;
    }
}
