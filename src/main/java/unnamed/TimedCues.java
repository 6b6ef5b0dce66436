/*
 * Cues by time: the list at a time, an offset classification, and start positions by index.
 */
package unnamed;

import java.util.List;

public interface TimedCues {
    List getList(long timeUs);

    int classifyOffset(long timeUs);

    long getStartPosition(int index);
}
