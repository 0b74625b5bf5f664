/*
 * Keeps an ordered, singly linked list of arbitrary objects, where one instance is the header
 * (count, head, tail) and further instances of the same class are the nodes (entry, next). Each
 * public call first clears the map's error state. item and remove report an index outside 0 to
 * size-1 by setting ERRORCODE_NoSuchElement instead of throwing.
 */
package ixrovex;

/**
 * This class implements a list structure to handle collections of various types
 * of objects.
 */
public class MGCollection {
	/**
	 * Static, so every collection reports errors to the map given to the most recently run public
	 * constructor.
	 */
	private static MGMap m_map;
	protected int m_count;
	protected MGCollection m_head;
	protected MGCollection m_tail;
	protected MGCollection m_next;
	protected Object m_entry;

	protected MGCollection() {
		m_count = 0;
		m_head = null;
		m_tail = null;
		m_next = null;
		m_entry = null;
	}

	public MGCollection(MGMap map) {
		m_map = map;
		m_count = 0;
		m_head = null;
		m_tail = null;
		m_next = null;
		m_entry = null;
	}

	protected MGCollection(Object entry) {
		m_entry = entry;
		m_next = null;
	}

	public void add(Object newEntry) {
		m_map.NresetError();
		MGCollection temp;
		if (m_count == 0) {
			m_head = new MGCollection(newEntry);
			m_tail = m_head;
			m_count = 1;
		} else {
			temp = m_tail;
			temp.m_next = new MGCollection(newEntry);
			m_tail = temp.m_next;
			m_count++;
		}
	}

	public boolean isEmpty() {
		m_map.NresetError();
		return (m_count > 0) ? false : true;
	}

	public Object item(int n) {
		m_map.NresetError();
		Object entry = null;
		if (n < 0 || n >= m_count) {
			m_map.NsetError(MGMap.ERRORCODE_NoSuchElement);
			return entry;
		}
		MGCollection temp = m_head;
		// Follows n links from the head, so item(2) steps twice; the range check above keeps the
		// walk off a null node.
		for (int i = 0; i < n; i++) {
			temp = temp.m_next;
		}
		return temp.m_entry;
	}

	public void removeAll() {
		m_map.NresetError();
		MGCollection temp = null;
		for (int i = 0; i < m_count; i++) {
			temp = m_head;
			m_head = m_head.m_next;
			temp.m_next = null;
			temp = null;
		}
		m_tail = null;
		m_count = 0;
	}

	public void remove(int n) {
		m_map.NresetError();
		if (n < 0 || n >= m_count) {
			m_map.NsetError(MGMap.ERRORCODE_NoSuchElement);
			return;
		}
		MGCollection temp1;
		MGCollection temp2;
		MGCollection temp3;
		if (n == 0) {
			temp1 = m_head;
			if (m_count == 1)
				m_tail = temp1.m_next;
			m_head = temp1.m_next;
			temp1.m_next = null;
			m_count--;
		} else {
			temp1 = m_head;
			for (int i = 0; i < n - 1; i++) {
				temp1 = temp1.m_next;
			}
			temp2 = temp1.m_next;
			temp3 = temp2.m_next;
			temp2.m_next = null;
			temp1.m_next = temp3;
			// Removing the last entry makes its predecessor the tail; for example, remove(2) on
			// three entries stops temp1 at index 1, unlinks index 2 and sets the tail to index 1.
			if (m_count == n + 1) {
				m_tail = temp1;
			}
			m_count--;
		}
	}

	public int size() {
		m_map.NresetError();
		return m_count;
	}
}
