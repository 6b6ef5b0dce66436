/*
 * A PrioritizedState holding the given priority and adding nothing else.
 */
package unnamed;

// Never replaced.
public final class TerminalState extends PrioritizedState {
    public TerminalState(int priority) {
        super(priority);
    }
}
