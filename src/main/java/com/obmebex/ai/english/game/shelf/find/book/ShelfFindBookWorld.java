/*
 * The shelf game. The shelves hold three looks of each word of the game's word group, in random
 * places. Each round the book shows one word and its name is heard; a tap on a thing of that word
 * sends the machine arm down to take it off the shelf, and the next round waits until the arm has
 * gone (a WaitTask). A thing of another word shakes and counts as a wrong answer. After the last
 * word the game finishes. The idle hint taps a thing of the asked word.
 */
package com.obmebex.ai.english.game.shelf.find.book;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.framework.spine.ActorProfileSelector;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShelfFindBookWorld extends BaseAiEnglishGameWorld<ShelfFindBookGame, ShelfFindBookAsset> {

    // The shelf rows (y of a thing's centre) and the span of the shelves
    private static final float[] SHELF_ROWS = {180, 400, 620};
    private static final float SHELF_LEFT = 120;
    private static final float SHELF_WIDTH = 760;

    private static final float ARM_SECONDS = 0.6f;

    // The largest side of a thing on the shelf
    private static final float ITEM_SIZE = 170;

    /**
     * Something the game waits for: ready once it has finished.
     */
    public static class WaitTask {

        private boolean ready;

        public boolean isReady() {
            return ready;
        }

        public void finish() {
            ready = true;
        }
    }

    /** The things on the shelves, each named by its word. */
    public final List<Entity> items = new ArrayList<>();

    /** The words in the order they are asked. */
    public String[] roundWords;

    public int roundIndex;

    // Whether a tap is taken now (between the asking and the answer)
    private boolean answering;

    private SpriteEntity label;

    public ShelfFindBookWorld(ShelfFindBookAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        List<String> words = new ArrayList<>(Arrays.asList(asset.words));
        Collections.shuffle(words);
        roundWords = words.toArray(new String[0]);
        roundIndex = 0;

        // The looks the asset loaded (its tables are read again later, which draws new looks)
        List<ActorProfileConfig> profiles = new ArrayList<>();
        for (String word : asset.words) {
            for (int id = 1; id <= ActorProfileSelector.VARIANT_COUNT; id++) {
                if (asset.hasAsset(word + id)) {
                    profiles.add(new ActorProfileConfig(word, id));
                }
            }
        }
        Collections.shuffle(profiles);
        int columns = (profiles.size() + SHELF_ROWS.length - 1) / SHELF_ROWS.length;
        for (int i = 0; i < profiles.size(); i++) {
            ActorProfileConfig profile = profiles.get(i);
            SpineAnimationEntity item = new SpineAnimationEntity(asset.getSpine(profile.getModelId()));
            item.setName(profile.getWord());
            item.setUniformScale(Math.min(1f, ITEM_SIZE / Math.max(item.getWidth(), item.getHeight())));
            float x = SHELF_LEFT + SHELF_WIDTH * (i % columns + 0.5f) / columns;
            // (a look's skeleton is centred on its root)
            item.setPosition(x, SHELF_ROWS[i / columns]);
            item.setZOrder(10);
            item.setClickListener(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    onItemTapped(entity);
                }
            });
            addEntity(item);
            items.add(item);
        }

        Entity book = findEntity("book");
        label = new SpriteEntity(asset.getTexture("text_" + roundWords[0]));
        label.setCenterPosition(book.getCenterX(), book.getCenterY());
        label.setZOrder(book.getZOrder() + 1);
        addEntity(label);
        findEntity("arm").setZOrder(20);
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            askRound();
            enableHint();
        });
    }

    // The book shows the round's word and its name is heard
    private void askRound() {
        label.setRegion(asset.getTexture("text_" + roundWords[roundIndex]));
        answering = true;
        playMedia(new WordMusicBuilder(roundWords[roundIndex]).build(game));
    }

    /**
     * A thing on the shelf was tapped: a thing of the asked word is taken by the arm, any other
     * shakes.
     */
    public void onItemTapped(Entity item) {
        if (!answering) {
            return;
        }
        resetIdleTimer();
        String word = roundWords[roundIndex];
        if (!word.equals(item.getName())) {
            playSound("wrong_l");
            reportWrong(word);
            float x = item.getX();
            if (!getTweenManager().containsTarget(item)) {
                Tween.to(item, EntityAccessor.X, 0.06f).target(x + 12).repeatYoyo(3, 0)
                        .setCallback((type, source) -> item.setX(x))
                        .start(getTweenManager());
            }
            return;
        }
        answering = false;
        playSound("correct_2");
        reportCorrect(word);
        WaitTask arm = takeFromShelf(item);
        waitUntil(new ShelfFindBookCondition(arm), this::nextRound);
    }

    // The arm goes down to the thing and lifts it off the top of the screen; the task is ready
    // when both are gone
    private WaitTask takeFromShelf(final Entity item) {
        final WaitTask task = new WaitTask();
        final Entity arm = findEntity("arm");
        final float armX = arm.getCenterX();
        final float armY = arm.getCenterY();
        float gone = -item.getHeight() - arm.getHeight();
        playSound("machine_arm_in");
        items.remove(item);
        item.setEnabled(false);
        Timeline.createSequence()
                .push(Tween.to(arm, EntityAccessor.CENTER_XY, ARM_SECONDS)
                        .target(item.getX(), item.getY() - item.getHeight() / 2 - arm.getHeight() / 2))
                .push(Timeline.createParallel()
                        .push(Tween.to(arm, EntityAccessor.CENTER_Y, ARM_SECONDS).target(gone))
                        .push(Tween.to(item, EntityAccessor.Y, ARM_SECONDS).target(gone)))
                .setCallback((type, source) -> {
                    playSound("machine_arm_drop");
                    removeEntity(item);
                    arm.setCenterPosition(armX, armY);
                    task.finish();
                })
                .start(getTweenManager());
        return task;
    }

    private void nextRound() {
        if (roundIndex + 1 < roundWords.length) {
            roundIndex++;
            askRound();
        } else {
            disableHint();
            finish();
        }
    }

    @Override
    protected void triggerIdleHint() {
        if (!answering) {
            return;
        }
        for (Entity item : items) {
            if (item.getName().equals(roundWords[roundIndex])) {
                showTapHint(item.getAnchorPosition());
                return;
            }
        }
    }
}
