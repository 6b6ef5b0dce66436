package unnamed;

// Always replaced by the next state.
public final class ResetState extends PrioritizedState {
    public ResetState(int priority) {
        super(priority);
    }
}
