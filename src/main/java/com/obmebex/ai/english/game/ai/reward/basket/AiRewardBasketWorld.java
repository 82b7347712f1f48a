/*
 * Runs the basket reward game: the table's cart ("basket") becomes the cart the child drags
 * sideways, and each coin of the table ("coin_1", "coin_2"...) the cart reaches is caught. When
 * every coin is caught the coins go to the learner's wallet and the game finishes.
 */
package com.obmebex.ai.english.game.ai.reward.basket;

import com.obmebex.ai.english.game.ai.reward.basket.entity.AiRewardBasketEntity;
import com.obmebex.ai.english.game.reward.BaseRewardWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MusicMedia;

import java.util.List;

public class AiRewardBasketWorld extends BaseRewardWorld<AiRewardBasketGame, AiRewardBasketAsset> {

    /** The cart's sounds while it is dragged. */
    public MusicMedia engineSound;
    public MusicMedia wheelSound;

    private AiRewardBasketEntity basket;
    private List<Entity> coins;
    private int caught;

    public AiRewardBasketWorld(AiRewardBasketAsset asset) {
        super(asset);
    }

    @Override
    protected void initState() {
        super.initState();
        engineSound = asset.getMusic("engine");
        engineSound.setLooping(true);
        wheelSound = asset.getMusic("wheel");
        wheelSound.setLooping(true);
        caught = 0;
    }

    @Override
    protected void initScene() {
        super.initScene();
        hud.hide();
        coins = findEntities("coin_", 1);
        basket = new AiRewardBasketEntity((SpineAnimationEntity) findEntity("basket"));
    }

    /** The cart moved: the coins it reaches are caught; the last one ends the game. */
    public void onBasketMoved() {
        for (Entity coin : coins) {
            if (coin.isVisible() && coin.overlaps(basket)) {
                coin.hide();
                caught++;
                asset.getSound("coin_basket").play();
                basket.playGetAnimation(caught);
            }
        }
        if (caught == coins.size()) {
            caught++;
            stopPlay();
            engineSound.stop();
            wheelSound.stop();
            stopInteraction();
            showResult(coins.size());
            runLater(new Runnable() {
                @Override
                public void run() {
                    finishGame();
                }
            }, 2f);
        }
    }
}
