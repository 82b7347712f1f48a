/*
 * Base world of the reward games that end a lesson (the racing car...). Once the table's entities
 * exist the round is built in three steps (initState, initScene, initControls); play begins when
 * the game starts (startGame). At the end the coins won go to the learner's wallet and the panel
 * (hud, the table's "hud" entity) shows again (showResult); then the game finishes (finishGame).
 */
package com.obmebex.ai.english.game.reward;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.coin.CoinTransaction;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

public abstract class BaseRewardWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishWorld<G, A> {

    /** The panel of the coins won: hidden while the learner plays, shown with the result. */
    protected Entity hud;

    /** The entity that takes the touches of the whole screen (setTouchEntity), or null. */
    protected Entity touchEntity;

    private int coinsWon = -1;

    public BaseRewardWorld(A asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        hud = findEntity("hud");
        if (hud == null) {
            hud = new ContainerEntity();
            addEntity(hud);
        }
        initState();
        initScene();
        initControls();
    }

    /** The round's values (counts, bounds) from the table; first of the three steps. */
    protected void initState() {
        coinsWon = -1;
    }

    /** The round's entities besides the table's. */
    protected void initScene() {
        hud.hide();
    }

    /** The controls the learner plays with. */
    protected void initControls() {
        enableInput();
    }

    @Override
    public void onStart() {
        super.onStart();
        startGame();
    }

    /** Play begins. */
    protected void startGame() {
        enableInput();
    }

    /** The entity that takes the touches of the whole screen; it goes above the table. */
    protected void setTouchEntity(Entity entity) {
        touchEntity = entity;
    }

    /** Play is over: the music stops and the touch entity takes no more touches. */
    protected void stopPlay() {
        stopMusic();
        if (touchEntity != null) {
            touchEntity.setEnabled(false);
        }
    }

    /** The learner's touches are no longer taken. */
    protected void stopInteraction() {
        disableInput();
    }

    /** The coins won go to the learner's wallet, once a round; the panel shows them. */
    protected void showResult(int coins) {
        // Paid once a round: a world may report its end again
        if (coinsWon >= 0) {
            return;
        }
        coinsWon = coins;
        if (coins > 0) {
            AppContext.coinWallet.add(new CoinTransaction(coins, "aienglish", "reward", game.getAssetType()));
            AppContext.coinWallet.save();
        }
        hud.show();
    }

    /** The coins won by the round, or -1 before its result. */
    public int getCoinsWon() {
        return coinsWon;
    }

    /** The game is done: it completes. */
    protected void finishGame() {
        game.complete();
    }

    /** The game's own instruction voice with the values in its parts; then the action runs. */
    protected void playVoice(Runnable action, String[] values) {
        playVoice(action, values, values);
    }

    /** A key of the TV remote held down on a button: the button is touched as a finger would. */
    protected void pressEntity(Entity entity) {
        touchDown(getTouchPoint(entity));
    }

    /** The key let go: the finger leaves the button. */
    protected void releaseEntity(Entity entity) {
        touchUp(getTouchPoint(entity));
    }

    /** Registers the handler of the remote's keys under its key. */
    protected <T> void addKeyHandler(Class<T> key, T handler) {
        registerManager(key, handler);
    }
}
