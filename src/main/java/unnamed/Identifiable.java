/*
 * Declares a contract for objects that expose a uid and a TimelineSnapshot.
 */
package unnamed;

public interface Identifiable {
   Object getUid();

   TimelineSnapshot getTimeline();
}
