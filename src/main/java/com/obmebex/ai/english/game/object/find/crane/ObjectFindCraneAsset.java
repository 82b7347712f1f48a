/*
 * The assets of the crane game: the scene (AssetInfo), the skeleton of each word of the game and
 * of the other words of the item table (the objects on the ground, "<word>.skel" in the game's
 * folder) and the sounds of the crane.
 */
package com.obmebex.ai.english.game.object.find.crane;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ObjectFindCraneAsset extends BaseAiEnglishGameAsset {

    public ObjectFindCraneAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /** The words whose objects may lie on the ground: the game's, then the item table's. */
    public String[] getObjectNames() {
        Set<String> names = new LinkedHashSet<>();
        for (String word : getGame().getWords()) {
            names.add(word);
        }
        for (JadeItemInfo item : getGame().getItem().getItems()) {
            names.add(item.Name);
        }
        return names.toArray(new String[0]);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String name : getObjectNames()) {
            infos.add(new JadeAssetInfo("object_" + name, "SPINE", name + ".skel"));
        }
        return infos;
    }

    /** The picture of a key (getRegion). */
    public com.badlogic.gdx.graphics.g2d.TextureRegion getTextureRegion(String key) {
        return getRegion(key);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"motor", "wrong_s", "grab_1", "throw_2", "box_drop"};
    }
}
