/*
 * A plain GET through libGDX's Net, answered on the game thread: the response with its status
 * and body, or onFailure when the request could not be made (cancelled, no connection, timeout).
 */
package engine.foundation.base.service;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;

public final class NetworkClient {

    /**
     * Fifteen seconds, given in milliseconds as the request builder's timeout expects.
     */
    private static final int TIMEOUT_MS = 15000;

    private NetworkClient() {
    }

    public interface Callback {
        void onResponse(Response response);

        void onFailure();
    }

    public static class Response {

        private final int status;
        private final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** A 2xx status. */
        public boolean isSuccessful() {
            // For example 200 and 204 count as successful, while 199, 304 and 404 do not.
            return status >= 200 && status < 300;
        }

        public int getStatus() {
            return status;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Returns at once and the callback runs later on the game thread; any status the server
     * answers with, 404 or 500 included, arrives through onResponse, so callers check
     * isSuccessful.
     */
    public static void get(String url, final Callback callback) {
        Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url)
                .timeout(TIMEOUT_MS).build();
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Status and body are read inside the listener, and only the finished Response is
                // handed to the game thread.
                final Response response = new Response(httpResponse.getStatus().getStatusCode(),
                        httpResponse.getResultAsString());
                Gdx.app.postRunnable(() -> callback.onResponse(response));
            }

            @Override
            public void failed(Throwable t) {
                // The Throwable is not passed on, so the caller cannot tell a failure from a
                // cancel.
                Gdx.app.postRunnable(callback::onFailure);
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(callback::onFailure);
            }
        });
    }
}
