/*
 * A picture whose file loads in the background: it shows a placeholder region until the asset
 * manager holds the file, then the file's picture. isLoaded tells when loading ended (a missing
 * file ends it too, the placeholder staying).
 */
package ext.gdx.base.graphics.image;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.JadeAsset;

public class LoadableImage extends Sprite {

    private final String path;

    private volatile boolean loaded;

    public LoadableImage(final JadeAsset asset, final String path, TextureRegion placeholder) {
        super(placeholder);
        this.path = path;
        asset.loadAsset(path, Texture.class, new AssetOption() {
            @Override
            public void onLoaded(String loadedPath) {
                Texture texture = GameManager.getInstance().getAssetManager().get(asset.resolve(path), Texture.class);
                setRegion(texture);
                setSize(texture.getWidth(), texture.getHeight());
                loaded = true;
            }

            @Override
            public void onFailure(String failedPath) {
                loaded = true;
            }
        });
    }

    public String getPath() {
        return path;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
