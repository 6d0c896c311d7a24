package app.api;

import org.apache.http.Header;

/**
 * The answer of an {@link ApiClient} call, delivered on the main thread. onApiResult gets the
 * parsed bean of the call; onApiResultFailure gets what the transport saw when no answer came.
 */
public interface ApiCallback {

    void onApiResult(int statusCode, String msg, ApiResponse response);

    void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
