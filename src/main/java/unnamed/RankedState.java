package unnamed;

// Replaced only by a state of strictly higher priority.
public final class RankedState extends PrioritizedState {
    public RankedState(int priority) {
        super(priority);
    }
}
