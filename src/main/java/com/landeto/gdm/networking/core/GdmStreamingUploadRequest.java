package com.landeto.gdm.networking.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementations must write exactly getContentLength() bytes, because the task uses fixed-length
 * streaming mode.
 */
public interface GdmStreamingUploadRequest extends GdmStreamingRequest {

  /**
   * Returns length of the expected content
   * @return length of the expected content (bytes)
   */
  int getContentLength();

  /**
   * Streams the content to be included in this request in to the provide output stream.
   */
  void writeRequestBody(OutputStream out) throws IOException;

}
