/*
 * The two hint signs of a fruit train round (hint_primary, hint_secondary): once started they
 * show; they hide while trains drive out and show again afterwards. While one of their animations
 * plays the controller is busy, and full trains wait to be driven out.
 */
package com.obmebex.ai.english.game.object.choose.fruit.manager;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitGame;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class HintController {

    private final SpineAnimationEntity primary;
    private final SpineAnimationEntity secondary;
    private boolean started;
    private boolean showing;
    private boolean busy;

    public HintController(ObjectChooseFruitGame game) {
        ObjectChooseFruitWorld world = game.getWorld();
        primary = (SpineAnimationEntity) world.findEntity("hint_primary");
        secondary = (SpineAnimationEntity) world.findEntity("hint_secondary");
    }

    public SpineAnimationEntity getPrimaryEntity() {
        return primary;
    }

    public SpineAnimationEntity getSecondaryEntity() {
        return secondary;
    }

    /** The signs are up once the round has begun. */
    public void start() {
        started = true;
        showing = true;
        playOnBoth("idle", true);
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Hidden signs of a running round may show again. */
    public boolean canShow() {
        return started && !showing;
    }

    public SoundTask createShowAction() {
        return createToggleAction("show", true);
    }

    public SoundTask createHideAction() {
        return createToggleAction("hide", false);
    }

    /** Plays the animation on both signs; the step ends when both are done. */
    private SoundTask createToggleAction(final String animation, final boolean show) {
        return new SoundTask() {
            @Override
            public void execute() {
                busy = true;
                final int[] waiting = {2};
                for (SpineAnimationEntity sign : new SpineAnimationEntity[]{primary, secondary}) {
                    SpineSequencePlayable playable = new SpineSequencePlayable(sign, new String[]{animation}, show ? "idle" : null);
                    playable.setListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            if (--waiting[0] == 0) {
                                busy = false;
                                showing = show;
                                primary.setVisibility(show ? Entity.VISIBLE : Entity.INVISIBLE);
                                secondary.setVisibility(show ? Entity.VISIBLE : Entity.INVISIBLE);
                                finish();
                            }
                        }
                    });
                    sign.setVisibility(Entity.VISIBLE);
                    playable.play();
                }
            }
        };
    }

    private void playOnBoth(String animation, boolean loop) {
        for (SpineAnimationEntity sign : new SpineAnimationEntity[]{primary, secondary}) {
            sign.setVisibility(Entity.VISIBLE);
            sign.setAnimation(animation, loop);
            sign.play();
        }
    }

    /** The signs stop and hide. */
    public void clear() {
        started = false;
        showing = false;
        busy = false;
        primary.setVisibility(Entity.INVISIBLE);
        secondary.setVisibility(Entity.INVISIBLE);
    }
}
