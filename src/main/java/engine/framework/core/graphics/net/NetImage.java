/*
 * A picture fetched from a web address. It shows the placeholder it is given until the download
 * has arrived and been decoded, then the downloaded image. A failed download leaves the
 * placeholder.
 */
package engine.framework.core.graphics.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;

public class NetImage extends TextureRegion {

    private static final String TAG = "NetImage";

    private final JadeAsset asset;
    private final String url;
    private volatile boolean loaded;

    /**
     * Starts the download at once; asset is the game asset the picture is shown with, and the
     * downloaded texture is released with it.
     */
    public NetImage(JadeAsset asset, String url, TextureRegion placeholder) {
        super(placeholder);
        this.asset = asset;
        this.url = url;
        Net.HttpRequest request = new HttpRequestBuilder().newRequest()
                .method(Net.HttpMethods.GET).url(url).build();
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                if (response.getStatus().getStatusCode() / 100 != 2) {
                    AppLog.warn(TAG, "HTTP " + response.getStatus().getStatusCode() + " for " + NetImage.this.url);
                    return;
                }
                byte[] bytes = response.getResult();
                // Textures are made on the render thread.
                Gdx.app.postRunnable(() -> show(bytes));
            }

            @Override
            public void failed(Throwable t) {
                AppLog.warn(TAG, new AppRuntimeException(t));
            }

            @Override
            public void cancelled() {
                AppLog.warn(TAG, "download cancelled: " + NetImage.this.url);
            }
        });
    }

    private void show(byte[] bytes) {
        try {
            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
            Texture texture = asset.createTexture(pixmap, false);
            pixmap.dispose();
            setRegion(texture);
            loaded = true;
        } catch (RuntimeException e) {
            AppLog.warn(TAG, new AppRuntimeException(e));
        }
    }

    /**
     * True once the downloaded image is shown in place of the placeholder.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
