/*
 * The light connecting game. Each word's fruit sits twice on the scene, on chairs, the twins in
 * different rows. A finger pressed on a fruit starts a beam of light that follows it; let go on
 * the fruit's twin, the beam joins the two, their chairs light up and the word is said. Let go on
 * another fruit or on nothing, the beam goes out (a wrong fruit is told so). A tap on a fruit
 * lifts it and says its word. When every pair is joined the game ends.
 */
package com.obmebex.ai.english.game.object.connect.lighting;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.interactive.action.DisplayInteractionHandler;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.game.object.connect.lighting.entity.FruitEntity;
import com.obmebex.ai.english.game.object.connect.lighting.entity.LightEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectConnectLightingWorld extends BaseAiEnglishTemplateGameWorld<ObjectConnectLightingGame, ObjectConnectLightingAsset> {

    /** How far a finger has to move from where it went down before the beam counts as dragged. */
    private static final float TAP_DISTANCE = 20;

    /** The fruits' size on their chairs, and when lifted. */
    private static final float FRUIT_SCALE = 0.2f;

    private final List<FruitEntity> fruits = new ArrayList<>();
    private final List<LightEntity> lights = new ArrayList<>();

    private boolean gameStarted;
    private int joinedCount;

    // The beam being dragged, the fruit it starts on, where the finger went down and where it is
    private LightEntity activeLight;
    private FruitEntity activeFruit;
    private final Vector2 downPoint = new Vector2();
    private final Vector2 touchPoint = new Vector2();

    public ObjectConnectLightingWorld(ObjectConnectLightingAsset asset) {
        super(asset);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        String[] words = game.getWords();
        // Seats 1 to 3 above, 4 to 6 below: each word once in each row, in its own order
        List<Integer> top = new ArrayList<>();
        List<Integer> bottom = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            top.add(i);
            bottom.add(i);
        }
        Collections.shuffle(top, com.badlogic.gdx.math.MathUtils.random);
        Collections.shuffle(bottom, com.badlogic.gdx.math.MathUtils.random);
        for (int seat = 0; seat < words.length * 2; seat++) {
            int row = seat / words.length;
            int column = seat % words.length;
            String word = words[(row == 0 ? top : bottom).get(column)];
            FruitEntity fruit = new FruitEntity(asset.getSpine("fruit_" + word));
            fruit.setName(word);
            fruit.setUniformScale(FRUIT_SCALE);
            fruit.setAlignedPosition(findEntity("pos_" + (row * 3 + column + 1)).getAnchorPosition());
            fruit.setZOrder(10);

            SpineAnimationEntity chair = new SpineAnimationEntity(asset.getSpine("chair"));
            chair.setZOrder(10);
            addEntity(chair);
            SpineAnimationEntity chairFinal = new SpineAnimationEntity(asset.getSpine("chair_final"));
            chairFinal.setZOrder(10);
            chairFinal.setVisible(false);
            addEntity(chairFinal);
            fruit.setChairEntity(chair);
            fruit.setChairFinalEntity(chairFinal);
            addEntity(fruit);

            bindInteraction(fruit);
            fruits.add(fruit);
        }
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        addEnterStep(() -> playVoice("v_1").onComplete(() -> {
            gameStarted = true;
            for (FruitEntity fruit : fruits) {
                fruit.startEyeBlink();
            }
            enableHint();
        }));
    }

    /**
     * The fruits play by hand only: no automatic play here.
     */
    @Override
    public void onLoad() {
    }

    public boolean isGameStarted() {
        return gameStarted;
    }

    /** The tweens of the fruits' selection (the world's own). */
    public TweenManager getActionTweenManager() {
        return getTweenManager();
    }

    /**
     * A finger went down on a fruit: a beam starts from it and follows the finger.
     */
    public void onFruitTouchDown(FruitEntity fruit, float x, float y) {
        if (fruit.isFinish() || activeLight != null) {
            return;
        }
        activeFruit = fruit;
        downPoint.set(x, y);
        touchPoint.set(x, y);
        activeLight = new LightEntity(asset.getSpine("light"));
        activeLight.setStartFollowEntity(fruit);
        activeLight.init();
        activeLight.setZOrder(5);
        addEntity(activeLight);
        activeLight.setTouchAndPlay(x, y);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (activeLight != null) {
            screenToWorld(getContent(), screenX, screenY, touchPoint);
            activeLight.setTouchX(touchPoint.x);
            activeLight.setTouchY(touchPoint.y);
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    /**
     * The finger came up: on the fruit's twin the beam joins them; elsewhere it goes out. A finger
     * that hardly moved taps the fruit.
     */
    public void onFruitTouchUp(FruitEntity fruit) {
        LightEntity light = activeLight;
        FruitEntity start = activeFruit;
        activeLight = null;
        activeFruit = null;
        if (light == null) {
            return;
        }
        if (touchPoint.dst(downPoint) < TAP_DISTANCE) {
            removeLight(light);
            start.onClick(start, touchPoint.x, touchPoint.y);
            return;
        }
        FruitEntity target = findFruitAt(touchPoint, start);
        if (target != null && target.getName().equals(start.getName()) && start.canConnectTo(target)
                && !target.isFinish()) {
            join(start, target, light);
        } else {
            removeLight(light);
            if (target != null) {
                playSound("wrong_s");
            }
        }
    }

    private FruitEntity findFruitAt(Vector2 point, FruitEntity except) {
        for (FruitEntity fruit : fruits) {
            if (fruit != except && fruit.getBounds().contains(point)) {
                return fruit;
            }
        }
        return null;
    }

    private void removeLight(LightEntity light) {
        light.stopAnimation();
        removeEntity(light);
    }

    /**
     * The beam joins the twins: it stays, their chairs light up, the word is said; the last pair
     * ends the game.
     */
    private void join(FruitEntity start, FruitEntity target, LightEntity light) {
        light.setFinishFollowEntity(target);
        lights.add(light);
        start.addConnectedEntity(target);
        target.addConnectedEntity(start);
        for (FruitEntity fruit : new FruitEntity[]{start, target}) {
            fruit.setFinish(true);
            fruit.cancelEyeBlink();
            fruit.getChairEntity().setVisible(false);
            fruit.getChairFinalEntity().setVisible(true);
            fruit.getChairFinalEntity().playMain("light");
        }
        playSound("correct");
        playSoundByName("light_on");
        playWords(start.getName());
        joinedCount++;
        resetIdleTimer();
        if (joinedCount >= game.getWords().length) {
            gameStarted = false;
            disableIdleTimer();
            recordWords(game.getWords());
            runDelayed(() -> {
                finishGame();
            }, 2f);
        }
    }

    /**
     * A tapped fruit is lifted and its word said; the one lifted before sits down again.
     */
    public void onFruitSelected(FruitEntity fruit) {
        for (FruitEntity other : fruits) {
            if (other != fruit && other.isSelected()) {
                other.deselect();
            }
        }
        playWords(fruit.getName());
    }

    /**
     * What the hint shows for a fruit not joined yet: the beam drawn to its twin.
     */
    public InteractionAction getFruitInteractionAction(FruitEntity fruit) {
        for (FruitEntity other : fruits) {
            if (other != fruit && other.getName().equals(fruit.getName()) && !other.isFinish()) {
                return new DisplayInteractionHandler(fruit, other);
            }
        }
        return null;
    }

    /**
     * The hint: the hand drags from a fruit not joined yet to its twin.
     */
    @Override
    protected void triggerIdleHint() {
        if (!gameStarted || hintEntity == null) {
            return;
        }
        for (FruitEntity fruit : fruits) {
            if (!fruit.isFinish()) {
                DisplayInteractionHandler action = (DisplayInteractionHandler) getFruitInteractionAction(fruit);
                if (action != null) {
                    hintEntity.showDrag(action.getFirstEntity().getBounds().getCenter(new Vector2()),
                            action.getSecondEntity().getBounds().getCenter(new Vector2()));
                }
                return;
            }
        }
    }
}
