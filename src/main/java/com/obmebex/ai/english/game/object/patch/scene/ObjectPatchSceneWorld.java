/*
 * The scene patching game. The scene has gaps, and the pictures of the words lie on the board
 * below, three to a round: each picture is dragged into its own gap (ObjectPatchSceneEntity judges
 * the drop). A picture dropped elsewhere slides back; one dropped on its gap settles there and its
 * word is said. When a round's pictures are all in, the next round brings the next words; after
 * the last the game ends.
 */
package com.obmebex.ai.english.game.object.patch.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.patch.scene.entity.ObjectPatchSceneEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.entity.touch.DragTargetComponent;

import java.util.ArrayList;
import java.util.List;

public class ObjectPatchSceneWorld extends BaseAiEnglishGameWorld<ObjectPatchSceneGame, ObjectPatchSceneAsset> {

    /** Pictures in one round. */
    public static final int ROUND_SIZE = 3;

    /** The largest side of a picture on the board. */
    private static final float PICTURE_SIZE = 130;

    /** How many pictures each round has; the round ends when matchCount reaches its count. */
    public int[] roundMatchCounts;
    public int roundIndex;
    public int matchCount;

    /** Whether the hint hand is showing the way now. */
    public boolean hintActive;

    private String[] words;
    private final List<ObjectPatchSceneEntity> pieces = new ArrayList<>();

    public ObjectPatchSceneWorld(ObjectPatchSceneAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();

        words = game.getWords();
        int rounds = (words.length + ROUND_SIZE - 1) / ROUND_SIZE;
        roundMatchCounts = new int[rounds];
        for (int i = 0; i < rounds; i++) {
            roundMatchCounts[i] = Math.min(ROUND_SIZE, words.length - i * ROUND_SIZE);
        }
        roundIndex = 0;
        disableInput();
        showRound();
    }

    @Override
    public void start() {
        super.start();
        playVoice("v_1").onComplete(() -> {
            enableInput();
            enableHint();
        });
    }

    /**
     * Lays out the round: a gap in the scene for each of its words and the word's picture on the
     * board, sliding in.
     */
    private void showRound() {
        matchCount = 0;
        pieces.clear();
        TextureAtlas pictures = asset.getAtlas(AssetInfoFactory.PICTURE_ATLAS);
        Timeline entrance = Timeline.createParallel();
        for (int i = 0; i < roundMatchCounts[roundIndex]; i++) {
            int wordIndex = roundIndex * ROUND_SIZE + i;
            String word = words[wordIndex];

            SpriteEntity gap = new SpriteEntity(asset.getRegion("gap"));
            gap.setAlignedPosition(findEntity("target_" + (wordIndex % 6 + 1)).getAnchorPosition());
            gap.setZOrder(10);
            addEntity(gap);

            TextureRegion region = pictures != null ? pictures.findRegion(word) : null;
            SpriteEntity picture = new SpriteEntity(region != null ? region : asset.getRegion("gap"));
            picture.setUniformScale(PICTURE_SIZE / Math.max(picture.getWidth(), picture.getHeight()));
            picture.setAlignedPosition(findEntity("place_" + (i + 1)).getAnchorPosition());
            picture.setZOrder(20);
            addEntity(picture);

            ObjectPatchSceneEntity piece = new ObjectPatchSceneEntity(picture, gap, word);
            piece.setZOrder(30);
            pieces.add(piece);
            entrance.push(Tween.from(piece, EntityAccessor.Y, 0.4f).target(getWorldHeight()).delay(0.15f * i));
        }
        entrance.start(getTweenManager());
        playSound("object_slide_in");
    }

    /**
     * The round's pictures are all in: the next round, or the end of the game.
     */
    public void nextRound() {
        roundIndex++;
        if (roundIndex < roundMatchCounts.length) {
            showRound();
            enableInput();
            resetHint();
            return;
        }
        disableIdleTimer();
        recordWords(words);
        playSound("correct");
        runDelayed(this::finish, 1.5f);
    }

    /**
     * A picture settled on its gap: it swells and comes back, then the task runs.
     */
    public void showCorrect(SpriteEntity entity, Runnable then) {
        playSound("star");
        float scale = entity.getScaleX();
        Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.SCALE, 0.15f).target(scale * 1.15f))
                .push(Tween.to(entity, EntityAccessor.SCALE, 0.15f).target(scale))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (then != null) {
                            then.run();
                        }
                    }
                })
                .start(getTweenManager());
    }

    /**
     * The hand goes away and the wait for the next hint starts again.
     */
    public void resetHint() {
        hintActive = false;
        resetIdleTimer();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * The hint: the hand drags the first picture still on the board into its gap.
     */
    @Override
    protected void triggerIdleHint() {
        for (ObjectPatchSceneEntity piece : pieces) {
            DragTargetComponent target = piece.getComponent(DragTargetComponent.class);
            if (piece.isEnabled() && target != null && hintEntity != null) {
                hintActive = true;
                hintEntity.showDrag(new Vector2(piece.getCenterX(), piece.getCenterY()), target.getCenter());
                return;
            }
        }
    }
}
