/*
 * Holds the drawbook game as a lazily created singleton and turns the current book's item rows
 * into launch configurations; the topic is always the first game argument.
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.util.StringUtils;

import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectSpeakDrawbookGame extends BaseAiEnglishGameGame<ObjectSpeakDrawbookWorld, ObjectSpeakDrawbookAsset> {

    private static ObjectSpeakDrawbookGame instance;

    public static ObjectSpeakDrawbookGame getInstance() {
        if (instance == null) {
            instance = new ObjectSpeakDrawbookGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public JadeLaunchConfig[] getLaunchConfigs() {
        // With no item info the result is null rather than an empty array.
        if (getItem() == null) {
            return null;
        }

        List<JadeLaunchConfig> list = new ArrayList<>();
        String prefix = StringFormatter.format("%s_drawbook%s", getWords()[0], getWords()[1]);
        for (JadeItemInfo info : getItem().getItems()) {
            // Same prefix and underscore filter as the asset class, so both see the same rows.
            if (info.Name.startsWith(prefix+"_")) {
                String s = info.Name;
                // Each non-empty ';' piece of attribute 3 becomes a launch config with that piece
                // as its word and the scene name as its only argument.
                String[] impliedWords = info.Attributes[3].split(";");
                for (String word : impliedWords) {
                    if (!StringUtils.isEmpty(word)) {
                        list.add(new JadeLaunchConfig("aienglish", word, new String[]{s}, getParameters()));
                    }
                }
            }
        }

        return list.toArray(new JadeLaunchConfig[0]);
    }

    /**
     * A book's pages are rows of the item table of its topic (the first argument), whichever
     * lesson opens it: the topic takes the place of the lesson's category in the table's
     * configuration.
     */
    @Override
    protected JadeItem createItem() {
        return new JadeItem(this) {
            @Override
            public JadeItemInfo[] getItemInfos() {
                if (!getCategory().equals(getConfig().get("category"))) {
                    Map<String, String> config = new HashMap<>(getConfig());
                    config.put("category", getCategory());
                    applyConfig(config);
                }
                return super.getItemInfos();
            }
        };
    }

    @Override
    public String getCategory() {
        return getWords()[0];
    }
}
