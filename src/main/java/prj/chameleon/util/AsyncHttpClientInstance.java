/*
 * Holds one static AsyncHttpClient, created when the class loads, and forwards posts to it, so
 * every adapter shares its threads and settings.
 */
package prj.chameleon.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * The one HTTP client that the adapters share.
 */
public class AsyncHttpClientInstance {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        // Returns before the request completes. The outcome arrives only through the handler.
        client.post(url, params, handler);
    }
}
