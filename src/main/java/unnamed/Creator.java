package unnamed;

// Creates the track specs of one group from the formats' support flags.
public interface Creator {
    SpecList createSpecs(int groupIndex, MediaGroup group, int[] supports);
}
