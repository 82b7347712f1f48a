/*
 * The world of the photo print game. The photo strip shows the pictures of the three choices; the
 * learner first drags the bottle of developer, then the left and the right shadow into place, and
 * then drags the picture of the game's word out of its photo: a picture of another word goes back
 * into its frame, the right one is taken and the game ends. The steps run one after another once
 * the scene is in; each step's entity is what the hint points at.
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.guess.photoprint.entity.ActorEntity;
import com.obmebex.ai.english.game.object.guess.photoprint.entity.DragEntity;
import com.obmebex.ai.english.game.object.guess.photoprint.runnable.DragGroupRunnable;
import com.obmebex.ai.english.game.object.guess.photoprint.runnable.SelectBottleRunnable;
import com.obmebex.ai.english.game.object.guess.photoprint.runnable.SelectShadowLeftRunnable;
import com.obmebex.ai.english.game.object.guess.photoprint.runnable.SelectShadowRightRunnable;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class ObjectGuessPhotoprintWorld extends BaseAiEnglishTemplateGameWorld<ObjectGuessPhotoprintGame, ObjectGuessPhotoprintAsset> {

    /**
     * The word the drag entities answer for (recorded right or wrong on a drop).
     */
    public String dragKey;

    /**
     * The photo whose object and film slots the drag entities empty and fill.
     */
    public SpineAnimationEntity photoEntity;

    public static final int CHOICE_COUNT = 3;

    /** The pictures of the choices, each on its card over its frame of the photo. */
    public DragEntity[] dragEntities;

    public SpineAnimationEntity bottle;
    public Entity leftShadow;
    public Entity rightShadow;
    private ActorEntity actor;
    private ActionSequence steps;

    public ObjectGuessPhotoprintWorld(ObjectGuessPhotoprintAsset asset) {
        super(asset);
    }

    /**
     * A step's interaction target, handed to the interaction manager.
     */
    public void addInteractEntity(BaseInteractEntity entity) {
        getInteractionManager().register(entity);
    }

    public void showWrongFeedback() {
        playIncorrectSound();
    }

    @Override
    public void init() {
        super.init();
        dragKey = game.getWords()[0];
        photoEntity = findEntity("photo");
        actor = new ActorEntity(findEntity("actor"));
        actor.init();
        bottle = findEntity("bottle");
        bottle.setEnabled(false);
        leftShadow = findEntity("shadow_left");
        rightShadow = findEntity("shadow_right");
        String[] choices = asset.choices;
        dragEntities = new DragEntity[choices.length];
        for (int i = 0; i < choices.length; i++) {
            TextureRegion picture = asset.getRegion(choices[i] + ".txt", "object");
            SpriteEntity attached = new SpriteEntity(picture);
            addEntity(attached);
            DragEntity drag = new DragEntity(findEntity("drag_" + (i + 1)), attached, picture);
            drag.setName(choices[i]);
            drag.setObjectSlotName("object_" + (i + 1));
            drag.setObjectAttachmentName("object_" + (i + 1));
            drag.setFilmSlotName("film_" + (i + 1));
            drag.setFilmAttachmentName("film_" + (i + 1));
            // The frame shows the picture until it is taken out
            drag.beginDrag();
            registerInteractable(drag);
            dragEntities[i] = drag;
        }
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        if (steps != null) {
            return;
        }
        // The actor comes on with the first step (its entity starts hidden)
        actor.setVisibility(Entity.VISIBLE);
        Vector2 center = new Vector2(getWorldWidth() / 2, getWorldHeight() / 2);
        steps = new ActionSequence();
        steps.add(new SelectBottleRunnable(bottle, photoEntity.getCenterPosition()));
        steps.add(new SelectShadowLeftRunnable(leftShadow, center));
        steps.add(new SelectShadowRightRunnable(rightShadow, center.cpy().add(200, -200)));
        steps.add(new DragGroupRunnable(this, dragEntities));
        steps.add(() -> playWordSounds(this::finishGame, new String[]{dragKey}));
        steps.start();
    }
}
