package com.landeto.gdm.networking.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GdmNetworkingStreamingUtil {
	private static final int READ_CHUNK_SIZE = 8 * 1024; //8k | Read chunk size when streaming file
	
	/**
	 * Read a file in and stream it out to {@code os}.
	 * @param fileToSend File to read data from
	 * @param os {@link java.io.OutputStream} to stream to after reading from file
	 * @throws IOException
     */
	public static void uploadFile(File fileToSend, OutputStream os) throws IOException {
		byte[] buffer = new byte[READ_CHUNK_SIZE];
		int bytesRead;

		// Open the file to be uploaded/used as the post body
		FileInputStream inputStream = new FileInputStream(fileToSend);
		try {
			// Stream file to be uploaded
			while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
				os.write(buffer, 0, bytesRead);
			}
		}
		finally {
			// The file is closed even when a read or write throws.
			inputStream.close();
		}
	}
}
