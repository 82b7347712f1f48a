/*
 * Wraps an engine network request so the caller gets one success or error callback. A response
 * counts as a success only when the transport reports it as successful and its body does not
 * contain the "<Error>" marker. A failed status and a transport failure are both passed to onError
 * as a Throwable. A null callback is allowed, and the outcome is then dropped.
 */
package com.obmebex.ai.english.framework.network;

import engine.framework.base.context.GameContext;
import engine.foundation.base.service.NetworkClient;

/**
 * 发起网络请求
 */
public class ServerRequest {



    public interface ResponseCallback{
        void onSuccess(String result);
        void onError(Throwable error);
    }

    public void sendRequest(String url, final ResponseCallback callback){
        GameContext.network.request(url, new NetworkClient.Callback() {
            @Override
            public void onResponse(NetworkClient.Response response) {
                if(response.isSuccessful()) {
                    String content = response.getBody();
                    // A successful status whose body contains "<Error>" is still reported as an
                    // error, and the return keeps onSuccess from also firing.
                    if (content.contains("<Error>")) {
                        if (callback != null) {
                            callback.onError(new Throwable("get error in data"));
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(content);
                    }
                }else{
                    if (callback != null)
                        callback.onError(new Throwable("the request wasn't successfully received, understood, and accepted"));
                }
            }

            @Override
            public void onFailure() {
                if(callback!=null)
                    callback.onError(new Throwable("request could not be executed due to cancellation, a connectivity problem or timeout"));
            }
        });

    }

}
