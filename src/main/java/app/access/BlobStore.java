package app.access;

import COM.telvarel.types.DatabaseInstant;
import c8e.error.DatabaseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The BlobStore interface provides operations on generations of blobs.
 *
 * @see DatabaseInstant
 */
public interface BlobStore
{

	/**
	 * Add a Blob to the store.
	 *
	 * @param filePath			name of file in store
	 * @param Contents			InputStream containing contents of the blob.
	 * 
         * @exception DatabaseException on error
	 *
	 */
	long add(String filePath, InputStream Contents)
		throws DatabaseException;


	/**
	 * Remove a Blob from the store
	 *
	 * @param filePath              name of file in store
	 * @param generationIdentifier  generation of this blob
	 * @param canLimitProcrast
         * @exception DatabaseException on error
	 */
	void remove(String filePath, long generationIdentifier, boolean canLimitProcrast)
		throws DatabaseException;

	/**
	 * Replace a Blob in the store
	 *
	 * @param filePath           name of file in store
	 * @param blobIdentifier     blobIdentifier for this blob
	 * @param contents			contents of the blob.
	 * @param canLimitProcrast
	 *
         * @exception DatabaseException on error
	 */
	long replace(String filePath, long blobIdentifier, InputStream contents,
		boolean canLimitProcrast)
		throws DatabaseException;

	/**
	 * Retrieve a file handle for an identified Blob.
	 */
	File getAsFile(String fileName, long generationIdentifier);
	/**
	 * Form without a generation identifier.
	 */
	File getAsFile(String fileName);

	/**
	 * Retrieve a stream that provides access to an identified Blob.
	 *
         * @exception IOException  IO Error
  	 */
	InputStream getAsStream(String fileName, long generationIdentifier)
		throws IOException;
	/**
	 * Form without a generation identifier; throws IOException when the stream cannot be opened.
	 */
	InputStream getAsStream(String fileName)
		throws IOException;

	/**
	 * Cleanup old generations.
	 *
        * @exception DatabaseException on error
	 */
	void purgeOldGenerations(DatabaseInstant lowCommit)
		throws DatabaseException;
}
