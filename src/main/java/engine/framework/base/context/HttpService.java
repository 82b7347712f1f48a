/*
 * Requests to the app's server through libGDX's Net: a form POST or a GET, answered on the game
 * thread with the response, or onFailure when the request failed or the server answered with an
 * error status; and a GET that waits for its answer.
 */
package engine.framework.base.context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Wraps libGDX's Net for calls to the app's server. post and the callback form of get build a
 * request and hand it to send, which delivers one outcome per request on the game thread through
 * Gdx.app.postRunnable. The single-argument get instead opens its own connection and blocks until
 * the body or an IOException.
 */
public class HttpService {

    public interface Callback {
        void onSuccess(Response response);

        void onFailure();
    }

    public static class Response {

        private final String body;

        public Response(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Fifteen seconds, used as the request timeout for Net and as both connect and read timeouts
     * for the blocking GET.
     */
    private static final int TIMEOUT_MS = 15000;

    public void post(String url, Map<String, String> params, Callback callback) {
        // The map is encoded as a form body, e.g. {a=1, b=x} becomes a=1&b=x.
        Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.POST).url(url)
                .timeout(TIMEOUT_MS).header("Content-Type", "application/x-www-form-urlencoded")
                .content(HttpParametersUtils.convertHttpParameters(params)).build();
        send(request, callback);
    }

    public void get(String url, Callback callback) {
        send(new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url).timeout(TIMEOUT_MS).build(), callback);
    }

    /**
     * Sends a GET and waits for the answer on the calling thread: the body of a 2xx answer, else
     * an IOException.
     */
    public String get(String url) throws IOException {
        // Blocks the calling thread for up to the two timeouts, so it belongs on a worker thread
        // rather than the render loop.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int status = connection.getResponseCode();
            // Any status outside 200..299, such as 404 or a redirect's 302, throws before the body
            // is read.
            if (status < 200 || status >= 300) {
                throw new IOException("GET " + url + " answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(StreamUtils.copyStreamToByteArray(in), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on every exception, releasing the connection either way.
            connection.disconnect();
        }
    }

    private void send(Net.HttpRequest request, Callback callback) {
        // A URL built from an unset server address, e.g. "null/user/info?user=7", fails here
        // without a request; the failure is still posted, so callers never get a callback inside
        // their own call.
        if (request.getUrl() == null || !request.getUrl().startsWith("http")) {
            Gdx.app.postRunnable(callback::onFailure);
            return;
        }
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                // Status and body are read here, in the listener on the network thread, and only
                // these copied values are handed to the game thread.
                String body = httpResponse.getResultAsString();
                Gdx.app.postRunnable(() -> {
                    // Only 2xx counts as success: 204 gives an empty body to onSuccess, while 304
                    // or 500 goes to onFailure.
                    if (status >= 200 && status < 300) {
                        callback.onSuccess(new Response(body));
                    } else {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(callback::onFailure);
            }

            @Override
            public void cancelled() {
                // A cancelled request ends like a failed one, so callers need only the two
                // outcomes.
                Gdx.app.postRunnable(callback::onFailure);
            }
        });
    }

}
