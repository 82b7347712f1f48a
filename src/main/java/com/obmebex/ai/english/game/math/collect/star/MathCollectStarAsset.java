/*
 * The assets of the star-collecting game: the sky, the jar and its front (drawn over the stars in
 * it), the places of the stars, the star, the small star that stands for one in the jar and the
 * aura a collected star falls in; the sounds of a collected star.
 */
package com.obmebex.ai.english.game.math.collect.star;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCollectStarAsset extends BaseMathAsset {

    public MathCollectStarAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        list.add(new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"));
        list.add(new JadeAssetInfo("jar", "IMAGE", "static.txt/jar", "616c", "620c"));
        list.add(new JadeAssetInfo("jar_front", "IMAGE", "static.txt/jar_front", "616c", "650c"));
        for (int i = 0; i < MathCollectStarWorld.STAR_COUNT; i++) {
            list.add(new JadeAssetInfo("star_position" + i, "POSITION", "", (150 + i * 225) + "c", (i % 2 == 0 ? 140 : 260) + "c"));
        }
        list.add(new JadeAssetInfo("star", "IMAGE", "static.txt/star"));
        list.add(new JadeAssetInfo("jar_star", "IMAGE", "static.txt/jar_star"));
        list.add(new JadeAssetInfo("aura", "IMAGE", "static.txt/aura"));
        return list;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"star_1", "select"};
    }
}
