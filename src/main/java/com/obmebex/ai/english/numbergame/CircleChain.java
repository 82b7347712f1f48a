/*
 * Plays a counted sequence over the entities with no player input. setupCircles builds one hidden
 * circle per entity, numbered 1 to n in list order. playLoop then brings them in one at a time
 * with spoken text, and playForward replays them all with their numbers before the stage finishes.
 * Each step waits until both its audio handle and the circle's animation have stopped before
 * starting the next, so the chain moves forward through waitUntil callbacks, not nested calls.
 */
package com.obmebex.ai.english.numbergame;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;

import java.util.Arrays;
import java.util.List;

public class CircleChain<T extends Entity> extends NumberCircleBuilder<CircleChain, T> {

    private List<T> entities;
    protected EntityList<NumberCircle> circles;

    @SafeVarargs
    public CircleChain(JadeWorld world, T... entities) {
        this(world, Arrays.asList(entities));
    }

    public CircleChain(JadeWorld world, List<T> entities) {
        super(world);
        this.entities = entities;
    }

    private void playForward(final int index) {
        final NumberCircle circle = circles.get(index);
        final MediaHandle handle = new NumberMusicBuilder(circle.getNumber())
                .setMode(NumberMusicBuilder.MODE_NUMBER)
                .build(stage.getContext());
        stage.playMedia(new MediaAction[]{handle});
        SoundEffects.circleReplay.playSound(stage.getContext());
        circle.playEmphasis(new Runnable[0]);
        stage.waitUntil(new Condition() {
            @Override
            public boolean value() {
                return !handle.isPlaying() && !circle.isPlaying();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (index + 1 < circles.size()) {
                    playForward(index + 1);
                } else {
                    onSequenceComplete();
                }
            }
        });
    }

    /**
     * With three entities the order is: loop 1 and 2 in MODE_TEXT, 3 in MODE_TEXT_2, then forward
     * 1, 2, 3 in MODE_NUMBER, then onSequenceComplete.
     */
    private void playLoop(final int index) {
        final NumberCircle circle = circles.get(index);
        int mode = index == circles.size() - 1 ? NumberMusicBuilder.MODE_TEXT_2 : NumberMusicBuilder.MODE_TEXT;
        final MediaHandle handle = new NumberMusicBuilder(circle.getNumber())
                .setMode(mode)
                .build(stage.getContext());
        stage.playMedia(new MediaAction[]{handle});
        SoundEffects.circleAppear.playSound(stage.getContext());
        circle.playIn(new Runnable[0]);
        stage.waitUntil(new Condition() {
            @Override
            public boolean value() {
                return !handle.isPlaying() && !circle.isPlaying();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (index + 1 < circles.size()) {
                    playLoop(index + 1);
                } else {
                    playForward(0);
                }

            }
        });
    }

    private void setupCircles() {

        // Same default as in CircleSequence: the radius comes from the largest entity unless
        // setRadius was called. It must be set before createCircle runs.
        if (radius == null) {
            radius = computeScale(entities);
        }

        circles = new EntityList<>();
        for (int i = 0; i < entities.size(); i++) {
            NumberCircle circle = createCircle(entities.get(i), i + 1);
            circles.add(circle);
            stage.add(circle);
        }
        // Circles start hidden; playLoop brings each one in with playIn.
        circles.each(Entity::hide);
    }

    @Override
    public void start() {
        setupCircles();
        playLoop(0);
    }

    public void onSequenceComplete() {
        runAfterDelay(new Runnable() {
            @Override
            public void run() {
                CircleChain.this.finish();
            }
        });
    }

    /**
     * Unlike CircleSequence, there is no delay: finish runs as soon as the last forward replay has
     * stopped.
     */
    public void runAfterDelay(final Runnable runnable) {
        runnable.run();
    }

    /**
     * The layer the circles are drawn on (setLayer).
     */
    @Override
    public CircleChain setPhase(int phase) {
        setLayer(phase);
        return this;
    }
}
