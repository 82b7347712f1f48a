/*
 * Gives a chair in the music speaking game its tap behaviour. When tapped it plays a click sound,
 * then either its loaded music clip or a generated word tune, speaks its word, shows a click
 * effect and reports itself to the world as the selected chair. The world is taken from the game
 * singleton when the chair is built. `init` creates the click and perfect effect entities, which
 * `showPerfectEffect` and the touch listener then depend on, so it must run before either.
 */
package com.obmebex.ai.english.game.object.speak.music.entity;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicGame;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.context.GameContext;

public class ChairEntity extends SpineAnimationEntity implements Interactable {

    private ObjectSpeakMusicWorld world;
    private SpineAnimationEntity clickEntity;
    private SpineAnimationEntity perfectEntity;
    private MediaHandle music;

    public ChairEntity(AnimationAsset asset) {
        super(asset);
        world = ObjectSpeakMusicGame.getInstance().getWorld();
    }

    public ChairEntity(AnimationFrames frames) {
        super(frames);
        world = ObjectSpeakMusicGame.getInstance().getWorld();
    }

    /**
     * Shows the perfect effect, hidden since `init`, and plays its "effect" animation once.
     * `perfectEntity` is only created in `init`.
     */
    public void showPerfectEffect() {
        perfectEntity.setVisibility(VISIBLE);

        perfectEntity.setAnimation("effect", false);
        perfectEntity.play();
    }

    /**
     * Loads this chair's music from the media path, if one is set. If it stays null, a tap falls
     * back to a generated word tune.
     */
    public void loadMusic() {
        if (world.getRecordingPath(getName()) == null) {
            return;
        }
        String wordName = world.getRecordingPath(getName());
        // the asset lookup expects a path relative to local storage
        int removal = Gdx.files.getLocalStoragePath().length();
        // For example, if the local storage path is 20 characters long, the first 20 characters
        // are dropped. The remainder is the asset key.
        wordName = wordName.substring(removal);
        music = world.getAsset().getMusic(wordName);
    }

    public void init() {
        // Both effects are added to the world as separate entities, not as children of the chair.
        // Their positions are copies taken now, so the chair should already be placed when this
        // runs.
        clickEntity = new SpineAnimationEntity(world.getAsset().loadAnimation("click"));
        world.addEntity(clickEntity);
        // effects stay hidden until they are played
        clickEntity.setVisibility(INVISIBLE);
        clickEntity.setZOrder(1000);
        // `cpy()` keeps the chair's own position vector from being shifted by the 60 offset.
        clickEntity.setPositionVector(getPosition().cpy().sub(0, 60));

        perfectEntity = new SpineAnimationEntity(world.getAsset().loadAnimation("perfect"));
        world.addEntity(perfectEntity);
        perfectEntity.setVisibility(INVISIBLE);
        perfectEntity.setZOrder(2000);
        perfectEntity.setPositionVector(getPosition().cpy().sub(0, 60));

        // A negative padding makes the touch area smaller than the chair.
        setTouchPadding(-100);

        setTouchColor(new EntityColor(1.2F, .15F, .1F));
        addTouchListener(new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                world.findSoundByName("sound_click").play();
                // Loaded music takes priority. Otherwise a tune for the entity name is built to
                // last as long as the chair's Spine animation.
                if (music != null) {
                    music.play();
                } else {
                    world.playMedia(new WordMusicBuilder(getEntityName()).build(world.getGame()));
                }
                world.playWord(getEntityName());
                clickEntity.setVisibility(VISIBLE);

                clickEntity.setAnimation("effect", false);
                clickEntity.play();
                // The world is told about the selection last, after all sounds and effects have
                // started.
                world.selectChair(ChairEntity.this);

            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {

            }
        });
    }

    private String getEntityName() {
        return getName();
    }

    /**
     * The colour the chair takes while touched.
     */
    private void setTouchColor(EntityColor color) {
        addComponent(color);
    }

    @Override
    public boolean isInteractable() {
        // The chair always accepts interaction but supplies no listener or action of its own.
        return true;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }

    @Override
    public InteractionAction getInteractionAction() {
        return null;
    }
}
