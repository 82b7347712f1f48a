/*
 * Draws into a texture being made (TextureCreator): the batch draws on the texture.
 */
package ext.graphics.render.callback;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface TextureCallback {

    void onTexture(Batch batch);
}
