/*
 * The sounds of the checkout game, as ObjectBuyCheckoutWorld plays them: the game's own and the
 * shared effects.
 */
package com.obmebex.ai.english.game.object.buy.checkout;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectBuyCheckoutAsset extends BaseAiEnglishGameAsset {

    public ObjectBuyCheckoutAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Overrides the base asset's hook so that these nine names are the sounds that belong to the
     * checkout game itself; each string must match a sound the game's assets can provide.
     */
    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "wallet_open",
                "drawer_open_2",
                "drawer_close_2",
                "coin_2",
                "ka_ching_1",
                "package_1",
                "tag_1",
                "tab_1",
                "tab_2",
        };
    }

    /**
     * Overrides the second base hook with the nine effect sounds this game uses from the shared
     * set, kept apart from its own sounds above.
     */
    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "object_slide_in",
                "object_slide_in3",
                "object_slide_out",
                "book_drop",
                "bubble_1",
                "click",
                "correct",
                "correct2",
                "wrong_s",
        };
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // Adds two sounds from the SoundEffects constants, turned into asset entries by
        // createAssetInfoArray rather than listed by name.
        return createAssetInfoArray(SoundEffects.PAPER_PICKED, SoundEffects.BAG_PACKED);
    }
}
