/*
 * An image sprite of a picture file, loaded through the game's asset.
 */
package engine.gdx.base.graphics.file;

import com.obmebex.gdx.jade.JadeAsset;

import engine.gdx.base.graphics.ImageSprite;

public class FileSprite extends ImageSprite {

    public FileSprite(JadeAsset asset, String path) {
        super(asset.getRegion(path));
    }
}
