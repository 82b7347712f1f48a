/*
 * Assets of the app's lesson games: besides the game's own folder (localPath) they read the
 * lesson's shared scene (sharedPath), the background of the game (backgroundPath), the UI
 * animations and the character sets of the app.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

public class RadAsset extends JadeAsset {

    public final String localPath;
    public final String sharedPath;
    public final String backgroundPath;
    public final String uiSpinePath;
    public final String charsetPath;

    public RadAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
        localPath = getDirectory();
        sharedPath = getBasePath() + "/game/shared";
        backgroundPath = game instanceof RadGame && ((RadGame<?, ?>) game).isSharedScene() ? sharedPath : localPath;
        uiSpinePath = getBasePath() + "/ui/spine";
        charsetPath = getBasePath() + "/charset";
    }

    /**
     * The regions of an atlas whose names start with the given name (back, back_1...), in the
     * atlas's order.
     */
    public Regions loadRegions(String atlasPath, String name) {
        TextureAtlas atlas = getAtlas("//" + atlasPath);
        Array<TextureRegion> regions = new Array<>(TextureRegion.class);
        if (atlas != null) {
            for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
                if (region.name.startsWith(name)) {
                    regions.add(region);
                }
            }
        }
        return new Regions(regions.toArray());
    }

    /**
     * Regions loaded together.
     */
    public static class Regions {

        private final TextureRegion[] regions;

        public Regions(TextureRegion[] regions) {
            this.regions = regions;
        }

        public TextureRegion[] getRegions() {
            return regions;
        }
    }

}
