/*
 * Base world of the family games: the parent plays on the left half of the screen, the child on
 * the right, face to face. start shows the start button; a tap on it begins the first round
 * (startRound) while the game's instruction plays. While playing is set the sides may answer;
 * showWinners ends the game with the winning side or sides marked.
 */
package com.obmebex.ai.english.game.family.base;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.action.VoiceAction;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;

import java.util.HashSet;
import java.util.Set;

public abstract class FamilyGameBaseWorld<G extends FamilyGameBaseGame<?, ?>, A extends FamilyGameBaseAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    public static final String START_BUTTON = "family_start";

    public static final String WINNER = "family_winner";

    public static final String SCORE_FONT = "family_score";

    public static final String PARENT_SIDE = "parent";

    public static final int SCORE_Z_ORDER = 500;

    public static final int WINNER_Z_ORDER = 800;

    /**
     * Seconds the winner marks show before the game ends.
     */
    public static final float WINNER_SECONDS = 2f;

    /**
     * Set while a round is played: the sides' taps count.
     */
    protected boolean playing;

    /**
     * Set while the hints of the round may show.
     */
    public boolean hintEnabled;

    private boolean started;

    public static final String CORRECT_EFFECT = "family_correct";

    public static final float TOGGLE_SECONDS = 0.3f;

    // The items toggleEntity brought into play
    private final Set<Entity> shownEntities = new HashSet<>();

    public FamilyGameBaseWorld(A asset) {
        super(asset);
    }

    @Override
    public void start() {
        super.start();
        final Entity button = findEntity(START_BUTTON);
        if (button == null) {
            beginGame();
            return;
        }
        createVoice("v.ready").play(getVoiceQueue());
        createVoice("v.start").play(getVoiceQueue());
        button.setClickListener(new ClickListener<Entity>() {

            @Override
            public void onClick(Entity entity, float x, float y) {
                button.setTouchable(false);
                button.setVisible(false);
                beginGame();
            }

        });
    }

    @Override
    public VoiceAction createVoice(CharSequence name) {
        // The family prompts ("v.start") and the instruction (the bare game type) are keys of
        // the voice table; the rest are the game's lines ("<type>.<name>")
        String key = name.toString();
        return key.startsWith("v.") ? new VoiceAction(asset, key) : super.createVoice(name);
    }

    private void beginGame() {
        if (started) {
            return;
        }
        started = true;
        startRound();
        try {
            onUpdate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new VoiceAction(asset, game.getAssetType()).play(getVoiceQueue());
    }

    /**
     * Whether the first round has begun (the start button was tapped).
     */
    public boolean isStarted() {
        return started;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Begins a round of the game: gets it ready, then what the game does once its intro has
     * played.
     */
    protected void startRound() {
        prepareRound();
        startRoundAfterIntro();
    }

    /**
     * What a round does after prepareRound (deal the items); games that deal in startRound have
     * nothing more to do here.
     */
    protected void startRoundAfterIntro() {
    }

    /**
     * Play has begun (the start button was tapped): the game's timers start here.
     */
    public void onUpdate() throws Exception {
    }

    @Override
    public void onLoad() {
        try {
            super.onLoad();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the game is paused (its pause dialog is open).
     */
    public boolean isPaused() {
        return game.isPaused();
    }

    /**
     * A new sequence of steps, to start on the world's action manager.
     */
    public AnimationSequence createSequence() {
        return new AnimationSequence();
    }

    /**
     * The skeleton of a look of a word ("<word><id>") at the scale of the family games' words.
     */
    public AnimationAsset loadActor(ActorProfileConfig profile, float scale) {
        return asset.getWordSkeleton(profile.getModelId());
    }

    /**
     * Brings an item into play (it may be touched), or, when it is in play, takes it out: it can
     * no longer be touched, fades out and leaves the world.
     */
    public void toggleEntity(final Entity entity) {
        if (shownEntities.add(entity)) {
            entity.setEnabled(true);
            return;
        }
        shownEntities.remove(entity);
        entity.setEnabled(false);
        Tween.to(entity, EntityAccessor.ALPHA, TOGGLE_SECONDS).target(0f)
                .setCallback((type, source) -> removeEntity(entity))
                .start(getTweenManager());
    }

    /**
     * The right item was taken: the effect flashes in the middle of the screen.
     */
    public void showCorrectEffect() {
        AnimationAsset effect = asset.getSpine(CORRECT_EFFECT);
        if (effect == null) {
            return;
        }
        final SpineAnimationEntity entity = new SpineAnimationEntity(effect);
        entity.setPosition(getWidth() / 2 - entity.getWidth() / 2, getHeight() / 2 - entity.getHeight() / 2);
        entity.setZOrder(WINNER_Z_ORDER);
        addEntity(entity);
        entity.playMain("effect", () -> removeEntity(entity));
    }

    /**
     * The hand drags the item to the place (showDragHint).
     */
    public void showHint(Entity item, Entity place) {
        showDragHint(item, place);
    }

    /**
     * Gets a round ready to play: no hint from the round before, taps count.
     */
    protected void prepareRound() {
        clearHint();
        hintEnabled = true;
        playing = true;
    }

    /**
     * The hand taps on the middle of where the entity takes taps.
     */
    public void showHint(Entity entity) {
        showTapHint(entity.getBounds().getCenter(new Vector2()));
    }

    /**
     * The play is over: the winning sides ("parent", "child"; both for a draw) get the winner mark
     * on their half, then the game ends.
     */
    public void showWinners(String[] sides) {
        playing = false;
        hintEnabled = false;
        clearHint();
        AnimationAsset mark = asset.getSpine(WINNER);
        for (String side : sides) {
            if (mark == null) {
                break;
            }
            SpineAnimationEntity winner = new SpineAnimationEntity(mark);
            winner.setName(WINNER + "_" + side);
            boolean parent = PARENT_SIDE.equals(side);
            winner.setRotation(parent ? 90 : -90);
            // The skeleton turns about its root: the turned mark is moved into the middle of its half
            Rectangle drawn = winner.getBounds();
            winner.setPosition(winner.getX() + (parent ? getWidth() / 4 : getWidth() * 3 / 4) - drawn.x - drawn.width / 2,
                    winner.getY() + getHeight() / 2 - drawn.y - drawn.height / 2);
            winner.setZOrder(WINNER_Z_ORDER);
            addEntity(winner);
            winner.play("win", false);
        }
        runLater(new Runnable() {
            @Override
            public void run() {
                finishGame();
            }
        }, WINNER_SECONDS);
    }
}
