package unnamed;

public final class StateDefaults {
    // No state yet: always replaced.
    public static final PrioritizedState EMPTY = new PrioritizedState(-1);
}
