/*
 * A state carrying an integer priority fixed at construction, open to subclasses.
 */
package unnamed;

public class PrioritizedState {
    public final int priority;

    public PrioritizedState(int priority) {
        this.priority = priority;
    }
}
