/*
 * Wraps a ZipEntry and forwards its accessors, while letting the compressed size be supplied
 * separately through csize.
 */
package app.common;

import java.util.zip.ZipEntry;

public class ZipEntryWrapper {

	ZipEntry zipEntry;
	public long csize;

	public final long getCompressedSize() {
		// Without an entry the stored csize is returned; with one, the entry's own value wins and
		// csize is ignored.
		if (zipEntry == null)
			return csize;
		return zipEntry.getCompressedSize();
	}

	/**
	 * Only csize changes; the wrapped entry is left untouched.
	 */
	public final void setCompressedSize( long compressedSize ) {
		csize = compressedSize;
	}

	/**
	 * This and the remaining accessors dereference zipEntry, so they throw NullPointerException
	 * when the wrapper was built with null.
	 */
	public final String getName() {
		return zipEntry.getName();
	}

	public final long getTime() {
		return zipEntry.getTime();
	}

	public final long getSize() {
		return zipEntry.getSize();
	}

	public final long getCrc() {
		return zipEntry.getCrc();
	}

	public final int getMethod() {
		return zipEntry.getMethod();
	}

	public final byte[] getExtra() {
		return zipEntry.getExtra();
	}

	public final String getComment() {
		return zipEntry.getComment();
	}

	public final boolean isDirectory() {
		return zipEntry.isDirectory();
	}

	public final String toString() {
		return zipEntry.toString();
	}

	public ZipEntryWrapper( ZipEntry entry ) {
		zipEntry = entry;
	}

}
