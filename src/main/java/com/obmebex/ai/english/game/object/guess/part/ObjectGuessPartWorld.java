/*
 * Runs the part-guessing game, a round per word of the game. The board
 * (ObjectGuessPartDisplayBoardEntity) shows the picture of the round's word, large, through a
 * round window, so that only a part of it shows; below it lie the cards of the words
 * (ObjectGuessPartEntity). A wrong card wobbles and may be tapped again; the right one shrinks
 * away (onPartSelected): the window opens on the whole picture with a sparkle, the word is said,
 * and the next round starts, or after the last one the game finishes.
 */
package com.obmebex.ai.english.game.object.guess.part;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.guess.part.entity.ObjectGuessPartDisplayBoardEntity;
import com.obmebex.ai.english.game.object.guess.part.entity.ObjectGuessPartEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.render.MaskRenderer;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessPartWorld extends BaseAiEnglishGameWorld<ObjectGuessPartGame, ObjectGuessPartAsset> {

    /** Size of the picture on the board, of which the window shows a part. */
    private static final float PART_WIDTH = 442;
    private static final float PART_HEIGHT = 412;
    private static final float WINDOW_RADIUS = 90;
    private static final float OPEN_WINDOW_RADIUS = 240;
    private static final float NEXT_ROUND_DELAY = 1.5f;

    // The board's layers, drawn by the board
    public SpriteEntity boardBackground;
    public SpriteEntity boardForeground;
    public SpriteEntity boardOverlay;

    /**
     * The picture of the round's word, drawn by the board through displayPartMask; it is placed
     * by its anchor (itself).
     */
    public SpriteEntity displayPart;
    public Entity displayPartAnchor;
    public MaskRenderer displayPartMask;
    public boolean displayPartVisible;

    /** The sparkle over the board once the word is guessed, or null. */
    public AnimationEntity effectAnimation;

    /** The word of the round: the card of this name is the right one. */
    public String targetName;

    public final List<ObjectGuessPartEntity> partEntities = new ArrayList<>();

    public int roundIndex;

    private String[] words;

    private Circle window;

    public ObjectGuessPartWorld(ObjectGuessPartAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = game.getWords();
        Vector2 center = findEntity("display_part").getCenterPosition();
        boardBackground = layer("board_background", center);
        boardForeground = layer("board_foreground", center);
        boardOverlay = layer("board_overlay", center);
        ObjectGuessPartDisplayBoardEntity board = new ObjectGuessPartDisplayBoardEntity(asset.getRegion("board"));
        board.setCenterPosition(center);
        addEntity(board);
        window = new Circle(center.x, center.y, WINDOW_RADIUS);
        displayPartMask = new MaskRenderer(window);

        partEntities.clear();
        for (int i = 0; i < words.length && i < 3; i++) {
            SpriteEntity card = (SpriteEntity) findIndexedEntity("part", i);
            partEntities.add(new ObjectGuessPartEntity(card, asset.getRegion(words[i] + "_atlas", "answer"), words[i]));
        }
        startRound(0);
        disableInput();
    }

    private SpriteEntity layer(String name, Vector2 center) {
        SpriteEntity layer = new SpriteEntity(asset.getRegion(name));
        layer.setCenterPosition(center);
        return layer;
    }

    private void startRound(int index) {
        roundIndex = index;
        targetName = words[index];
        displayPart = new SpriteEntity(asset.getRegion(targetName + "_atlas", "object1"));
        displayPart.setSize(PART_WIDTH, PART_HEIGHT);
        displayPartAnchor = displayPart;
        window.radius = WINDOW_RADIUS;
        displayPartMask.setErasers(new Circle[]{window});
        displayPartVisible = true;
        effectAnimation = null;
        for (ObjectGuessPartEntity entity : partEntities) {
            entity.setScale(1f);
            entity.setRotation(0);
            entity.setEnabled(true);
        }
    }

    @Override
    protected void onTimelineEnd() {
        startInteraction();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (effectAnimation != null) {
            effectAnimation.update(delta);
        }
    }

    public void playHintVoice(String[] words) {
        playVoice("hint", null, words);
    }

    public void playAnswerVoice(String[] words) {
        playVoice("answer", null, words);
    }

    public void playWrongSound() {
        playSound("wrong");
    }

    public void onAnswerCorrect() {
        onCorrectAnswer();
        reportCorrect(targetName);
    }

    /**
     * The right card has shrunk away: the window opens on the whole picture with a sparkle and the
     * word is said; then the next round, or the end.
     */
    public void onPartSelected(ObjectGuessPartEntity entity) {
        window.radius = OPEN_WINDOW_RADIUS;
        displayPartMask.setErasers(new Circle[]{window});
        SpineAnimationEntity sparkle = new SpineAnimationEntity(asset.getSpine("effect"));
        sparkle.setCenterPosition(findEntity("display_part").getCenterPosition());
        sparkle.playMain("effect", false);
        sparkle.play();
        effectAnimation = sparkle;
        sparkle.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animation) {
                effectAnimation = null;
            }
        });
        playWord(entity.getPartName());
        runDelayed(() -> {
            if (roundIndex + 1 < words.length) {
                startRound(roundIndex + 1);
            } else {
                finishGame();
            }
        }, NEXT_ROUND_DELAY);
    }
}
