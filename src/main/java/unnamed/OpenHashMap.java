/*
 * An insertion-ordered map over parallel key, value and hash arrays; lookups scan linearly, size
 * counts live entries and length counts every slot ever filled.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

// Entries in insertion order; slots[i] holds entry i's key hash, or -1 once the entry is removed.
public class OpenHashMap {
	public Object[] keys;
	public Object[] values;
	public int[] slots;
	public int length;
	public int size;
	public int modCount;
	public boolean readOnly;

	public OpenHashMap(int capacity) {
		keys = new Object[capacity];
		values = new Object[capacity];
		slots = new int[capacity];
	}

	public Object put(Object key, Object value) {
		checkIsMutable();
		// Clearing the sign bit keeps hashes non-negative, so a removed slot's -1 never matches a
		// live key.
		int hash = Objects.hashCode(key) & Integer.MAX_VALUE;
		for (int i = 0; i < length; i++) {
			if (slots[i] == hash && Objects.equals(keys[i], key)) {
				Object old = values[i];
				values[i] = value;
				return old;
			}
		}
		if (length == slots.length) {
			// Grows to twice plus four, e.g. 0 to 4, then 12, so a zero starting capacity still
			// works.
			int capacity = length * 2 + 4;
			keys = Arrays.copyOf(keys, capacity);
			values = Arrays.copyOf(values, capacity);
			slots = Arrays.copyOf(slots, capacity);
		}
		keys[length] = key;
		values[length] = value;
		slots[length++] = hash;
		size++;
		modCount++;
		return null;
	}

	public void checkIsMutable() {
		if (readOnly) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Removed slots are not reused; put always appends at length.
	 */
	public void removeEntryAt(int index) {
		keys[index] = null;
		values[index] = null;
		slots[index] = -1;
		size--;
		modCount++;
	}
}
