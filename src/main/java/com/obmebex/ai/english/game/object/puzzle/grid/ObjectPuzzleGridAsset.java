/*
 * The assets of the grid puzzle: the scene (AssetInfo), for the game's word its shapes (an atlas
 * named after the word: per level a prefix, per slot a letter, "star_a"), its cells of each level
 * (touchboundinfo_<word>.txt) and its picture among two others of the item table (the three word
 * cards); the sounds.
 */
package com.obmebex.ai.english.game.object.puzzle.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

public class ObjectPuzzleGridAsset extends BaseAiEnglishGameAsset {

    private TextureRegion emptyRegion;
    private final List<Disposable> made = new ArrayList<>();

    public ObjectPuzzleGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String word = getGame().getWords()[0];
        infos.add(AssetPaths.create(word + ".txt"));
        infos.add(new JadeAssetInfo(ObjectPuzzleGridWorld.WORD_RIGHT, "IMAGE", "words.txt/" + word));
        List<String> others = pickRandomItemNames(getGame().getItem(), 3);
        others.remove(word);
        for (int i = 0; i < 2; i++) {
            infos.add(new JadeAssetInfo("word_wrong" + (i + 1), "IMAGE", "words.txt/" + others.get(i)));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"complete", "start", "start2"};
    }

    /** The game's folder, as a path from the asset root. */
    public String getFolder() {
        return "//" + getDirectory();
    }

    /** The text of a file, or "" when it is missing. */
    public String readText(String path) {
        String text = getText(path);
        return text == null ? "" : text;
    }

    /**
     * The frames an atlas holds under the name, in index order; none when the atlas or the name is
     * missing.
     */
    public FrameAnimation loadAnimation(String atlasPath, String name) {
        TextureAtlas atlas = getAtlas(atlasPath);
        if (atlas == null) {
            return new FrameAnimation(name, new TextureRegion[0]);
        }
        Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(name);
        return new FrameAnimation(name, regions.toArray(TextureRegion.class));
    }

    /** A blank region, one for the asset: what stands for a missing picture. */
    public TextureRegion getEmptyRegion() {
        if (emptyRegion == null) {
            emptyRegion = new TextureRegion(createColorTexture(1, 1, Color.CLEAR));
        }
        return emptyRegion;
    }

    /** Makes an object of the class from one value (a shader of an intensity), released with the asset. */
    public <T extends Disposable> T create(Class<T> type, float value) {
        try {
            T object = type.getConstructor(float.class).newInstance(value);
            made.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make " + type.getName(), e);
        }
    }

    @Override
    public void unload() {
        for (Disposable object : made) {
            object.dispose();
        }
        made.clear();
        emptyRegion = null;
        super.unload();
    }
}
