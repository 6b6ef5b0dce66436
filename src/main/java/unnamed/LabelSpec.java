package unnamed;

// A format of a group carrying the label it was selected with.
public final class LabelSpec {

    public final int groupIndex;
    public final MediaGroup group;
    public final int index;
    public final SpecParams params;
    public final int support;
    public final String label;

    public LabelSpec(int groupIndex, MediaGroup group, int index, SpecParams params, int support, String label) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.index = index;
        this.params = params;
        this.support = support;
        this.label = label;
    }
}
