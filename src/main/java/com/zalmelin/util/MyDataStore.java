package com.zalmelin.util;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

/**
 * The table of the program: rows of MyVector cells, in memory or in a MyDataStoreFile. Everything
 * but sorting lives in MyDataStoreBase.
 */
public class MyDataStore extends MyDataStoreBase {

	/**
	 * A new temporary file path starting with prefix; the file is deleted when the program exits.
	 */
	public static String tempFileName(String prefix) throws IOException {
		File file = File.createTempFile(prefix, ".tmp");
		file.deleteOnExit();
		return file.getPath();
	}

	/**
	 * Sorts the rows on the column, so that MyUtil.findSortedRow can binary-search it.
	 */
	public final void createIndex(int column, boolean descending) {
		sort(new MyVector().append(Integer.valueOf(column)), -1, descending, null);
	}

	public final void sortRows(MyVector columns, boolean descending) {
		sort(columns, -1, descending, null);
	}

	/**
	 * Sorts the in-memory rows on the given column indexes, the first column first. The first
	 * count rows are sorted (-1: all). Cells are compared with the comparator, or, when it is
	 * null, in their natural order with nulls first.
	 */
	public final void sort(final MyVector columns, int count, final boolean descending,
			final Comparator comparator) {
		int n = (count < 0 || count > rows.size()) ? rows.size() : count;
		Collections.sort(rows.subList(0, n), new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				MyVector row1 = (MyVector) o1;
				MyVector row2 = (MyVector) o2;
				for (int i = 0; i < columns.size(); i++) {
					int col = ((Integer) columns.get(i)).intValue();
					int c = compareCells(row1.get(col), row2.get(col), comparator);
					if (c != 0)
						return descending ? -c : c;
				}
				return 0;
			}
		});
	}

	private static int compareCells(Object a, Object b, Comparator comparator) {
		if (comparator != null)
			return comparator.compare(a, b);
		if (a == null)
			return b == null ? 0 : -1;
		if (b == null)
			return 1;
		return ((Comparable) a).compareTo(b);
	}

	/**
	 * Capacity hint for rows added later.
	 */
	public final void setGrowSize(int growSize) {
		rows.ensureCapacity(rows.size() + growSize);
	}

	/**
	 * Only the first n columns are shown.
	 */
	public final void setVisibleColumnCount(int n) {
		for (int i = 0; i < fieldVisibleFlags.size(); i++)
			fieldVisibleFlags.set(i, Boolean.valueOf(i < n));
	}

	/**
	 * Closes a temporary file store and deletes its files. A store read from a module file shares
	 * the open file with the other stores of that file, so it stays open.
	 */
	@Override
	public void finalize() {
		if (fileStore != null && !fileStore.globals.readOnly) {
			fileStore.close();
			fileStore = null;
		}
	}
}
