/*
 * Makes pictures for cards and icons out of images of any size: the image is scaled to fit a box
 * (keeping its proportions) and centred in it, optionally with a margin around the box. A picture
 * is made once per name and reused.
 */
package com.obmebex.ai.english.framework.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeGame;

import java.util.HashMap;
import java.util.Map;

public final class ImageFactory {

    private static final Map<String, TextureRegion> made = new HashMap<String, TextureRegion>();

    private ImageFactory() {
    }

    /** The image fitted into a width by height box, with a margin of marginX and marginY around it. */
    public static synchronized TextureRegion createCentered(JadeGame<?, ?> game, TextureRegion image, String name,
                                                            int width, int height, int marginX, int marginY) {
        TextureRegion picture = made.get(name);
        if (picture != null) {
            return picture;
        }
        Pixmap source = game.getAsset().getPixmap(image.getTexture());
        Pixmap canvas = new Pixmap(width + 2 * marginX, height + 2 * marginY, Pixmap.Format.RGBA8888);
        float scale = Math.min(width / (float) image.getRegionWidth(), height / (float) image.getRegionHeight());
        int drawnWidth = Math.round(image.getRegionWidth() * scale);
        int drawnHeight = Math.round(image.getRegionHeight() * scale);
        canvas.setFilter(Pixmap.Filter.BiLinear);
        canvas.drawPixmap(source, image.getRegionX(), image.getRegionY(), image.getRegionWidth(), image.getRegionHeight(),
                marginX + (width - drawnWidth) / 2, marginY + (height - drawnHeight) / 2, drawnWidth, drawnHeight);
        if (image.getTexture().getTextureData().disposePixmap()) {
            source.dispose();
        }
        picture = new TextureRegion(new Texture(canvas));
        canvas.dispose();
        made.put(name, picture);
        return picture;
    }

    public static TextureRegion createIcon(JadeGame<?, ?> game, TextureRegion image, String name, int width, int height,
                                           int marginX, int marginY) {
        return createCentered(game, image, name, width, height, marginX, marginY);
    }

    /** The image fitted into a width by height picture. */
    public static TextureRegion create(JadeGame<?, ?> game, TextureRegion image, String name, int width, int height) {
        return createCentered(game, image, name, width, height, 0, 0);
    }

    public static TextureRegion compose(JadeGame<?, ?> game, TextureRegion image, String name, int width, int height) {
        return create(game, image, name, width, height);
    }

    public static TextureRegion createImage(JadeGame<?, ?> game, TextureRegion image, String name, int width, int height) {
        return create(game, image, name, width, height);
    }

    public static TextureRegion createTexture(JadeGame<?, ?> game, TextureRegion image, String name, int width, int height) {
        return create(game, image, name, width, height);
    }

    public static TextureRegion resize(JadeGame<?, ?> game, TextureRegion image, String name, int width, int height) {
        return create(game, image, name, width, height);
    }
}
