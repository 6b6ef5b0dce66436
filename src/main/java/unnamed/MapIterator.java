package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class MapIterator {
	public int index;
	public int lastIndex;
	public int expectedModCount;
	public Object map;

	/**
	 * Creates the shared EmptyHolder once; the int constructor skips this.
	 */
	public MapIterator() {
		if (EmptyHolder.INSTANCE == null) {
			EmptyHolder.INSTANCE = new EmptyHolder(0);
		}
	}

	/**
	 * Offsets at or past expectedModCount read as 0; others read at lastIndex + offset.
	 */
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
	 * Leaves index on the next slot holding a non-negative value, or at length.
	 */
	public void skipAbsent() {
		int i = index;
		OpenHashMap map = (OpenHashMap) this.map;

		int m = map.length;
		while (i < m) {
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
		int i2 = lastIndex;
		if (i2 != -1) {
			map.checkIsMutable();
			map.removeEntryAt(i2);
			lastIndex = -1;
			// Resynced so this iterator's own removal does not fail the next comodification check.
			expectedModCount = map.modCount;
		} else {
			GeocodeListeners.throwIllegalState("Call next() before removing element from the iterator.");
		}
	}

	// Skips the shared holder initialization done by the no-argument constructor.
	public MapIterator(int marker) {}
}
