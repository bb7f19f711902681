/*
 * Runs one streaming HTTP exchange in the background and reports the outcome on the main thread
 * through the owning provider. doInBackground opens the connection, adds headers, streams an
 * upload body when there is one, then copies the response body in chunks into the request's output
 * stream while publishing percentages. Every path leaves a response set. onPostExecute then
 * reports success, hands the request back to the provider for a fresh task with one fewer retry,
 * or reports failure; the success and final-failure paths also remove the tag from the provider's
 * map.
 */
package com.landeto.gdm.networking.providers;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.networking.core.GdmStreamingRequest;
import com.landeto.gdm.networking.core.GdmStreamingUploadRequest;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * AsyncTask for handling streaming requests.
 *
 * This can be intentionally canceled, using the execution Object tag. 
 * 
 * It is not really intended to be used with the exposed API as is.
 * Only GdmNetworkingStreamingProvider manipulates these.
 *
 */
class GdmAsyncStreamingTask extends AsyncTask<Void, Integer, Void> {

  private static GdmLogger logger = GdmLog.getLogger(GdmAsyncStreamingTask.class);

  private static final long READ_CHUNK_SIZE = 2048;

  /**
   * Assigned on every path through doInBackground, including each catch, so onPostExecute can read
   * it without a null check.
   */
  private GdmNetworkingStreamingResponse response = null;
  private final GdmStreamingRequest request;
  private final GdmNetworkingStreamingCallbacks callbacks;
  private final Object requestTag;
  private final GdmNetworkingStreamingProvider provider;
  /**
   * Count of retries still allowed after this attempt; each retry builds a new task with this
   * value minus one, so 2 gives three attempts in all.
   */
  private final int retries;
  private final int timeoutMillis;

  /**
   * Constructor for the task.
   *
   * @param requestTag The tag to identify the request, for potential cancellation later. 
   * @param request The request data.
   * @param callbacks The optional GDM callback methods for notifying the original caller of
   * the StreamingPost status
   */
  GdmAsyncStreamingTask(GdmNetworkingStreamingProvider provider, Object requestTag, GdmStreamingRequest request,
                        GdmNetworkingStreamingCallbacks callbacks, int remainingRetries, int timeoutWindow) {
    this.provider = provider;
    this.requestTag = requestTag;
    this.request = request;
    this.callbacks = callbacks;
    this.retries = remainingRetries;
    this.timeoutMillis = timeoutWindow;
  }

  /**
   * Async background task to perform the StreamingPost request.
   * @param params not used
   * @return not used
   */
  @Override
  public Void doInBackground(Void... params) {

    publishProgress(0); // 0%

    HttpURLConnection conn = null;

    URL url = null;
    try {
      url = new URL(request.getURL());
      conn = (HttpURLConnection) url.openConnection();
      // One value bounds both connecting and each read wait, not the whole transfer, so a slow but
      // steady download is not cut off by it.
      conn.setConnectTimeout(timeoutMillis);
      conn.setReadTimeout(timeoutMillis);
      for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
        conn.addRequestProperty(header.getKey(), header.getValue());
      }

      if (request instanceof GdmStreamingUploadRequest) {
        conn.addRequestProperty("Content-type", request.getContentType());
        conn.setDoOutput(true);
        // The upload must write exactly getContentLength bytes, because fixed-length streaming
        // mode sends that length up front.
        conn.setFixedLengthStreamingMode(((GdmStreamingUploadRequest) request).getContentLength());
        final OutputStream outputStream = conn.getOutputStream();
        ((GdmStreamingUploadRequest) request).writeRequestBody(outputStream);
        outputStream.flush();
        outputStream.close();
      }
      
      // This is -1 when the server sends no length; the fileSize > 0 check below then skips
      // progress updates after the initial 0.
      long fileSize = conn.getContentLength();

      // Read old-school
      byte [] chunk = new byte[(int) READ_CHUNK_SIZE];
      int totalRead = 0;
      InputStream is = conn.getInputStream();

      // Without a caller-supplied stream the body is still read fully into memory and then
      // dropped, and the response text stays empty.
      OutputStream os = request.output();
      if (os == null) {
        os = new ByteArrayOutputStream();
      }

      while (true) {
        int count = is.read(chunk);
        // Checking isCancelled here stops a cancelled transfer at the next chunk boundary.
        if (count == -1 || isCancelled()) {
          break;
        }
        totalRead += count;
        os.write(chunk, 0, count);
        
        if (callbacks != null && fileSize > 0) {
          // Whole percent of bytes read, for example 1024 of 4096 bytes gives 25.
          int progress = (int)(100.0f*totalRead/fileSize);
          publishProgress(progress);
        }
      }

      logger.verbose(String.format(Locale.US, "Done with reading %d bytes.. requestTag %s. Cancelled? %b",
                                   totalRead, requestTag, isCancelled()));
      
      Map<String, String> headers = extractHeaders(conn);
      response = new GdmNetworkingStreamingResponse(conn.getResponseCode(), "", headers);

    } catch (MalformedURLException e) {
      logger.error("Bad streaming request URL: " + url, e);
      // A malformed URL fails the same way on every attempt, so it is marked as not retryable.
      response = generateErrorResponse(conn, e, false);
    } catch (IOException e) {
      logger.error("error opening url: " + url, e);
      // I/O failures, which include error statuses surfaced by getInputStream, are marked
      // retryable and may start a new task.
      response = generateErrorResponse(conn, e, true);
    } catch (Exception e) {
      logger.error("Utter failure: " + url, e);
      // The connection is not passed here, so the status stays -1 and no headers are read.
      response = generateErrorResponse(null, e, false);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

    return null;
  }
  
  @Override
  public void onProgressUpdate(Integer... values) {
    if (callbacks != null) {
      callbacks.reportProgress(values[0]);
    }
  }

  /**
   * Notifies the callback of success or failure.
   * @param v unused
   */
  @Override
  public void onPostExecute(Void v) {
    // A cancelled AsyncTask does not reach onPostExecute, so none of these callbacks fire after
    // cancelRequest.
    if(this.response.hasSuccessCode()) {
      provider.removeRequestFromMap(requestTag);
      if (callbacks != null) {
        callbacks.onSuccess(response);
      }
    } else if(this.response.canRetry && this.retries > 0) {
      logger.debug("GdmAsyncStreamingTask will retry");
      // The retry keeps the same tag and timeout, and the provider's map entry for the tag is
      // replaced by the new task.
      provider.makeRequestWithRetries(requestTag, request, callbacks, retries-1, timeoutMillis);
    } else {
      logger.debug("GdmAsyncStreamingTask onFailure");
      provider.removeRequestFromMap(requestTag);
      if (callbacks != null) {
        callbacks.onFailure(response);
      }
    }
  }

  /**
   * Several values under one header name are joined with commas into a single string.
   */
  private Map<String, String> extractHeaders(HttpURLConnection conn) {
    Map<String, String> headers = new HashMap<>();
    for (Map.Entry<String, List<String>> e :  conn.getHeaderFields().entrySet()) {
      headers.put(e.getKey(), TextUtils.join(",", e.getValue()));
    }
    return headers;
  }

  private GdmNetworkingStreamingResponse generateErrorResponse(HttpURLConnection conn, Exception ex,
                                                               boolean retry) {

    // -1 stands for no status read; if reading the status fails, the code and headers keep their
    // defaults.
    int code = -1;
    String response = "";
    Map<String, String> headers = null;
    if (conn != null) {
      try {
        code = conn.getResponseCode();
        headers = extractHeaders(conn);
      } catch (IOException e1) {
        e1.printStackTrace();
      }
    }
    GdmNetworkingStreamingResponse errorResponse = new GdmNetworkingStreamingResponse(code, response, headers, ex,
                                                                                      retry);
    return errorResponse;
  }

  private class GdmNetworkingStreamingResponse extends GdmNetworkingResponse {
    private Exception error;
    /**
     * Starts true, so a response built with the three-argument constructor whose status is not
     * 2xx, such as a 3xx, is still retried.
     */
    private boolean canRetry = true;

    public GdmNetworkingStreamingResponse(int responseCode, String response, Map<String, String> headers) {
      super(responseCode, response, headers);
    }

    GdmNetworkingStreamingResponse(int statusCode, String response, Map<String, String> headers, Exception error,
                                          boolean canRetry) {
      super(statusCode, response, headers);
      this.error = error;
      this.canRetry = canRetry;
    }

    /**
     * Integer division puts 200 to 299 in the 2 range; for example 204 / 100 is 2, while -1 / 100
     * is 0 and fails.
     */
    boolean hasSuccessCode() {
      return getStatusCode() / 100 == 2;
    }
  }
}
