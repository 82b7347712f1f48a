/*
 * Adds music entries named by the game's first argument to the inherited asset list. The argument
 * "ginger" adds only ginger.1, and any other adds five, so "pear" adds pear.1 through pear.5, each
 * mapped to its name plus ".mp3".
 */
package com.obmebex.ai.english.game.math.calculate.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCalculateBasketAsset extends BaseAiEnglishGameAsset {
    
    public MathCalculateBasketAsset(JadeGame<?, ?> game) {
        super(game);
    }
    
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        
        String ginger = getGame().getArguments()[0];
        
        List<JadeAssetInfo> assets = super.getAssetInfos();
        
        if (getGame().getArguments()[0].equals("ginger")) {
            assets.add(new JadeAssetInfo(ginger + ".1", "MUSIC", ginger + ".1.mp3", "", ""));
        } else {
            for (int i = 1; i <= 5; i++) {
                assets.add(new JadeAssetInfo(ginger + "." + i, "MUSIC", ginger + "." + i + ".mp3", "", ""));
            }
        }
        return assets;
    }

    /**
     * The spoken number, from the number voices.
     */
    public com.obmebex.gdx.media.MediaHandle getNumberVoice(int number) {
        return getVoice(String.valueOf(number), new String[]{"aienglish/voice/word/number"});
    }
}
