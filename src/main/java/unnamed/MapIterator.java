/*
 * Base iterator state over an OpenHashMap's slot array: index is the next slot to visit, lastIndex
 * is the slot last returned or -1, and expectedModCount is a snapshot of the map's modCount for
 * spotting outside changes. readShort reuses the same fields on a ByteBuffer, with lastIndex as
 * the base offset and expectedModCount as the limit.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class MapIterator {
	public int index;
	public int lastIndex;
	public int expectedModCount;
	public Object map;

	public MapIterator() {
		if (EmptyHolder.INSTANCE == null) {
			EmptyHolder.INSTANCE = new EmptyHolder(0);
		}
	}

	public int readShort(int offset) {
		int i = expectedModCount;
		if (offset < i) {
			return ((ByteBuffer) map).getShort(lastIndex + offset);
		}
		return 0;
	}

	public void checkForComodification() {
		if (((OpenHashMap) map).modCount != expectedModCount) {
			throw new ConcurrentModificationException();
		}
	}

	/**
	 * Negative slot values mark empty slots; the scan stops at the first filled slot or at length.
	 */
	public void skipAbsent() {
		int i = index;
		OpenHashMap map = (OpenHashMap) this.map;

		int length = map.length;
		while (i < length) {
			if (map.slots[i] >= 0) {
				this.index = i;

				return;
			}

			i++;

			this.index = i;
		}
	}

	public boolean hasNext() {
		return index < ((OpenHashMap) map).length;
	}

	public void remove() {
		OpenHashMap map = (OpenHashMap) this.map;
		checkForComodification();
		int removed = lastIndex;
		if (removed != -1) {
			map.checkIsMutable();
			map.removeEntryAt(removed);
			lastIndex = -1;
			expectedModCount = map.modCount;
		} else {
			Failures.throwIllegalState("Call next() before removing element from the iterator.");
		}
	}

	// Skips the shared holder initialization done by the no-argument constructor.
	public MapIterator(int marker) {}
}
