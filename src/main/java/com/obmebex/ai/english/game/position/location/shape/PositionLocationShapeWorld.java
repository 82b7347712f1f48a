/*
 * The shape places game. The game's words are shapes; the kid holds a sample card, and above each
 * of the three cards of the board a small picture shows the shape its place asks for. The kid
 * comes in and jumps; then each tap turns a card to the next shape (the shapes in turn), its name
 * is heard, and a card that shows the shape of its place is matched (a wrong one adds the hint
 * voice). When every card is matched, the card turned last ends the game. The idle hint taps a
 * card that is not matched yet.
 */
package com.obmebex.ai.english.game.position.location.shape;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.position.location.shape.entity.PositionLocationShapeEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class PositionLocationShapeWorld extends BaseAiEnglishGameWorld<PositionLocationShapeGame, PositionLocationShapeAsset> {

    private static final int CARD_COUNT = 3;

    public SpineAnimationEntity kidAnimation;

    /**
     * The shapes a card turns through, in order.
     */
    public String[] shapeNames;

    /**
     * The shapes asked for: the sample's first, then one a card (card i at i + 1).
     */
    public List<String> answerShapes;

    private final List<PositionLocationShapeEntity> cards = new ArrayList<>();

    public PositionLocationShapeWorld(PositionLocationShapeAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        shapeNames = game.getWords();
        answerShapes = new ArrayList<>();
        for (int i = 0; i <= CARD_COUNT; i++) {
            answerShapes.add(shapeNames[RandomUtil.randomInt(shapeNames.length)]);
        }
        addFace("sample", answerShapes.get(0));
        for (int i = 0; i < CARD_COUNT; i++) {
            SpineAnimationEntity place = findEntity("card_" + (i + 1));
            PositionLocationShapeEntity card = new PositionLocationShapeEntity(new AnimationFrames(place.getSpineData().getAsset(), true));
            card.setPosition(place.getPosition());
            card.setName(place.getName());
            removeEntity(place);
            addEntity(card);
            card.setId(i);
            card.addClickListener(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    // A card turns once a tap; taps while it turns are not taken
                    if (!isTurning(card)) {
                        card.setAnimation("turn", false);
                        card.play();
                    }
                }
            });
            cards.add(card);
            addFace("model_" + (i + 1), answerShapes.get(i + 1));
        }
        kidAnimation = findEntity("kid");
    }

    private static boolean isTurning(SpineAnimationEntity card) {
        com.esotericsoftware.spine.AnimationState.TrackEntry track = card.getAnimationState().getCurrent(0);
        return track != null && !track.isComplete()
                && ("turn".equals(track.getAnimation().getName()) || "turn_object".equals(track.getAnimation().getName()));
    }

    // A small picture of the shape at the place of the table
    private void addFace(String place, String shape) {
        SpriteEntity face = new SpriteEntity(asset.getRegion(asset.getBasePath() + "/" + shape + ".txt", "grid"));
        face.setUniformScale(0.6f);
        face.setCenter(findEntity(place).getPosition());
        addEntity(face);
    }

    @Override
    public void onReady() {
        super.onReady();
        kidAnimation.setAnimation("intro", false);
        kidAnimation.setAnimationListener(new JumpIntroListener(this));
        kidAnimation.play();
    }

    /**
     * The kid has jumped: the cards can be turned, and the idle hint runs.
     */
    public void startGame() {
        for (PositionLocationShapeEntity card : cards) {
            card.setCanClick(true);
            card.setClickable(true);
        }
        playIntro(this::enableHint);
    }

    /**
     * A card was turned: the idle hint waits again.
     */
    public void resetHintTimer() {
        resetIdleTimer();
    }

    public void stopHintTimer() {
        disableHint();
    }

    /**
     * A card shows the shape of its place: it counts as a right answer.
     */
    public void onShapeMatched(String shape) {
        reportCorrect(shape);
    }

    public boolean isAllMatched() {
        for (PositionLocationShapeEntity card : cards) {
            if (!card.isMatch()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void triggerIdleHint() {
        for (PositionLocationShapeEntity card : cards) {
            if (!card.isMatch()) {
                showTapHint(card.getCenter());
                return;
            }
        }
    }
}
