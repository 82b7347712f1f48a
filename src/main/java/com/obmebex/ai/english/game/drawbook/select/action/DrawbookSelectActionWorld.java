/*
 * A single-object drag interaction over a Spine scene. A draggable entity with an "object" texture
 * attachment is placed at object_pos, and after the instruction voice it tweens out and the
 * collision entity is enabled. A drop counts when the shape's center lies inside the scene's "bb1"
 * box. A match plays the voice, the effect and the entity animation, then marks completion and
 * finishes; a miss plays the fail voice, calls onWrong and returns the entity.
 * buildInteractionRules, prepareTvSession and onEntityDropped dereference sceneAnimation, so they
 * depend on createHintEntity having assigned it.
 */
package com.obmebex.ai.english.game.drawbook.select.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PathInteractionAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.drawbook.select.action.entity.DrawbookSelectActionEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.ArrayList;
import java.util.List;

public class DrawbookSelectActionWorld extends BaseDrawbookInteractionWorld<DrawbookSelectActionGame, DrawbookSelectActionAsset> {
	
	private static final int FIRST_TRACK = 0;
	private static final int SECOND_TRACK = 2;
	private static final int THIRD_TRACK = 2;
	private static final int DEFAULT_TRACK = 1;
	
    private SpineAnimationEntity sceneAnimation;
    
    private List<DrawbookSelectActionEntity> actionEntities = new ArrayList<>();

    public DrawbookSelectActionWorld(DrawbookSelectActionAsset data) {
        super(data);
    }
    
    @Override
    protected InteractionAction buildInteractionRules() {
        // The path goes from the collision entity's center to the position of the scene's bb1 box.
        return new PathInteractionAction(findEntity("collision").getCenterPosition(),
    		new Vector2[] {
    			findEntity("collision").getCenterPosition(),
    			getBoundingBoxPosition(sceneAnimation, "bb1")
    		}
    		);
    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        // For the TV session, the collision sprite is the only choice and the drag target is the
        // center of bb1.
        putSessionData("choice_entities", new EntityList(
            new SpriteEntity[] {(SpriteEntity)findEntity("collision")}
        ));
        putSessionData("drag_entities_to_one_position",
            sceneAnimation.getBoundingBox("bb1").getCenter()
        );
    }

    @Override
    protected void createHintEntity() {
    	super.createHintEntity();
    	
    	sceneAnimation = (SpineAnimationEntity)findEntity("scene");
    	sceneAnimation.playAnimation(FIRST_TRACK);
    }
    
    @Override
    protected void isDesktopDevice() {
    	super.isDesktopDevice();
    	
    	EntityBinder.bind(hintEntity, SECOND_TRACK, THIRD_TRACK);
    	
    	// Collision stays disabled until the instruction voice finishes in startIntro.
    	findEntity("collision").setEnabled(false);
    }
    
    @Override
    protected void shouldShowSkip() {
    	super.shouldShowSkip();
    	
    	// Clearing first keeps repeated calls from leaving stale entities in the list, which
    	// get(0) in startIntro reads.
    	actionEntities.clear();
    	for (int i = 0; i < 1; i++) {
    		DrawbookSelectActionEntity actionEntity = new DrawbookSelectActionEntity(asset.getSpine("bone_drag"), (SpriteEntity)findEntity("collision"));
    		EntityBinder.placeAt(actionEntity, (PlaceholderEntity)findEntity("object_pos"));
    		// A copy is stored so later moves of the entity do not alter the saved origin.
    		actionEntity.setOriginPosition(actionEntity.getPosition().cpy());
    		actionEntity.setAnimation(DEFAULT_TRACK);
    		actionEntity.setAttachment("attachment", "attachment", asset.getTexture("object"), true);
    		addEntity(actionEntity);
    		registerEntity(actionEntity);
    		bindInteraction(actionEntity);
    		actionEntities.add(actionEntity);
		}
    }
    
    @Override
    protected void startIntro() {
    	super.startIntro();
    	playInstructionThen("instruction", category, new Runnable() {
			
			@Override
			public void run() {
				actionEntities.get(0).setAnimation(FIRST_TRACK);
    			// The tween's target value is the entity's current X plus 600, reached over half a
    			// second.
    			Tween.from(actionEntities.get(0), EntityAccessor.X, .5f)
    				.target(actionEntities.get(0).getX() + 600).start(getTweenManager());
				findEntity("collision").setEnabled(true);
			}
		});
	}
    
    public void onEntityDropped(DrawbookSelectActionEntity actionEntity, SpriteEntity shape, float x, float y) {
    	setHintEnabled(false);
    	// For example, a shape centered at (500, 300) counts as a match only if that point lies
    	// inside bb1.
    	if (sceneAnimation.containsPoint("bb1", shape.getCenterX(), shape.getCenterY())) {
    		playMatchFeedback(actionEntity, new Runnable() {
				
				@Override
				public void run() {
					markCompleted();
					finishInteraction();
				}
			});
    	}
    	else {
    		playFailFeedback(actionEntity);
    	}
    }

    private void playMatchFeedback(final DrawbookSelectActionEntity actionEntity, final Runnable onComplete) {
    	playVoice("match", category);
    	
    	// The entity is disabled and marked matched before any feedback so it cannot be dragged
    	// again during it.
    	actionEntity.setEnabled(false);
    	actionEntity.setMatched(true);
    	
    	ActionGroup group = new ActionGroup();
    	group.add(new RunAction(new Runnable() {
			
			@Override
			public void run() {
				onCorrect();
			}
		}));
    	group.add(ActionFactory.playAnimation(sceneAnimation, new String[] { "effect" }, null));
    	group.add(ActionFactory.animateEntities(new Entity[] {actionEntity}));
    	group.add(new ActionCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// onComplete may be null; here it carries markCompleted then finishInteraction.
				if (onComplete != null) {
					onComplete.run();
				}
			}
		});
    	
    	group.start();
    	
    }
    
    private void playFailFeedback(final DrawbookSelectActionEntity actionEntity) {
    	playVoice("fail", category);
    	
    	// The failure path never marks completion, so the interaction stays open after the entity
    	// returns.
    	onWrong();
    	
    	actionEntity.returnToOrigin();
	}
    
}
