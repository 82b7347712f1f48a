/*
 * Wraps a Spine animation as a draggable animal that sits in a container slot of the world, keyed
 * by its type and id. While it follows the container, every frame asks the world to place it at
 * that slot, and any attached match entity is pinned to its position. Activation plays the world's
 * intro voice and, a quarter second later, restores the match entity, puts the animal back in its
 * slot and makes it interactive. Drag start releases the slot and runs the match animation, and
 * drag end turns interaction off again. The world comes once per entity from the game singleton
 * and is shared by every call.
 */
package com.obmebex.ai.english.game.animal.market.pet.entity;

import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.NoInteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.VoiceInteractionListener;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.animal.market.pet.AnimalMarketPetGame;
import com.obmebex.ai.english.game.animal.market.pet.AnimalMarketPetWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

public class AnimalEntity extends BaseDraggableSpineEntity implements Draggable {
	private int id;
	private int type;

	/**
	 * Read at construction time from the game singleton, so the game must already hold its world
	 * before any AnimalEntity is built.
	 */
	private AnimalMarketPetWorld mWorld = AnimalMarketPetGame.getInstance().getWorld();

	// 跟随本实体位置的匹配实体
	private SpineAnimationEntity matchEntity;

	// 是否跟随容器
	private boolean isFollowContainer;

	private boolean isInteract;

	/**
	 * Adds the wrapped animation to the world and registers this wrapper with it; only the TV
	 * launch type gets the extra click and drag listeners below.
	 */
	public AnimalEntity(SpineAnimationEntity entity) {
		super(entity);

		mWorld.addEntity((Entity) entity);
		mWorld.registerEntity((Entity) this);

		if (LaunchConfig.launchType == LaunchType.TV) {
			// TV 版把监听回调转交给本实体的处理方法
			addClickListener(new ClickListener<Entity>() {
				@Override
				public void onTouchDown(Entity entity, float x, float y) {
					AnimalEntity.this.onDragStart(entity, x, y);
				}

				@Override
				public void onTouchUp(Entity entity, float x, float y) {
					AnimalEntity.this.onTouchDown(entity, x, y);
				}

				public void onDragStart(Entity entity, float x, float y) {
					AnimalEntity.this.onTouchUp(entity, x, y);
				}
			});

			addDragListener(new DragListener() {
				@Override
				public void onDrag(Entity entity, float startX, float startY, float x, float y, float dx, float dy) {
					AnimalEntity.this.onDrag(entity, startX, startY, x, y, dx, dy);
				}

				@Override
				public void onDragEnd(Entity entity, float startX, float startY, float x, float y, float dx, float dy) {
					// Any playing audio stops before the drag-end handling runs. The dragged
					// entity then goes back into the interaction manager if the helper still
					// reports it as interactable.
					mWorld.stopCurrentAudio();
					AnimalEntity.this.onDragEnd(entity, startX, startY, x, y, dx, dy);

					if (InteractionHelper.isInteractable(entity)) {
						mWorld.getInteractionManager().addInteractable((Interactable) entity);
					}
				}

			});
		}
	}

	@Override
	public String getEntityName() {
		return "AnimalEntity";
	}

	/**
	 * The drag feedback is a colour effect added to the entity.
	 */
	@Override
	protected void initDragEffect() { //拖曳时效果
		addComponent(new EntityColor(1.2f, 0.1f, 0.1f, 0.2f));
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Puts the animal back under container control: z order 0, per-frame following on, and the
	 * world records this entity at slot (type, id). Set id and type first, since both of them key
	 * the slot.
	 */
	public void beginDrag() {
		setZOrder(0);

		isFollowContainer = true;
		mWorld.placeAnimal(type, id, this);
	}

	/**
	 * Makes the match entity visible again; with no match entity it does nothing.
	 */
	public void resetMatchEntity() {
		if (matchEntity != null) {
			matchEntity.setVisibility(INVISIBLE);
		}
	}

	public int getId() {
		return id;
	}

	public SpineAnimationEntity getMatchEntity() {
		return matchEntity;
	}

	public int getType() {
		return type;
	}

	/**
	 * The reverse of beginDrag: per-frame following stops and the world frees slot (type, id).
	 */
	public void unfollowContainer() {
		isFollowContainer = false;
		mWorld.removeAnimal(type, id);
	}

	/**
	 * Queues the world's attachBag step, then move actions for this entity and for the match
	 * entity, and starts them in that order; with no match entity nothing runs.
	 */
	public void runMatchAnimation() {
		if (matchEntity != null) {
			ActionSequence actions = new ActionSequence();
			actions.add(new RunAction(new Runnable() {
				@Override
				public void run() {
					mWorld.attachBag(AnimalEntity.this, matchEntity);
				}
			}));
			actions.add(ActionFactory.createMoveAction(0, this));
			actions.add(ActionFactory.createMoveAction(1000, matchEntity));
			actions.start();
		}
	}

	public void setMatchEntity(SpineAnimationEntity matchEntity) {
		this.matchEntity = matchEntity;
	}

	/**
	 * Returns an EntityAction only when the helper reports interaction enabled for this entity,
	 * otherwise a default action.
	 */
	@Override
	public InteractionAction createInteractionAction() {
		if (InteractionHelper.isInteractable(this)) {
			return new EntityAction(this);
		}

		return new NoInteractionAction();
	}

	@Override
	public boolean isInteractive() {
		return isInteract;
	}

	@Override
	public void onComplete() {
		String audioName = mWorld.playIntroVoice();
		mWorld.stopVoice(audioName);

		// Clears the world's entities before selecting this animal, then resets the interaction
		// manager before the animal leaves remainingAnimals.
		mWorld.clearEntities();
		mWorld.selectAnimal(this);
		mWorld.getInteractionManager().reset();
		mWorld.remainingAnimals.remove(this);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void enableInteraction() {
		isInteract = true;
	}

	@Override
	public InteractionListener createInteractionListener() {
		return new VoiceInteractionListener(this, mWorld.playIntroVoice());
	}

	@Override
	public void updateSelf(float delta) {
		// super runs first, so the entity's own update is done before the world snaps it to its
		// slot. The match entity then copies the final position, so the pair move together every
		// frame.
		super.updateSelf(delta);

		if (isFollowContainer) {
			mWorld.positionAnimal(this, type, id);
		}

		if (matchEntity != null) {
			matchEntity.setPositionVector(getPosition());
		}
	}

	@Override
	public void onActivate() {
		mWorld.playVoice(mWorld.playIntroVoice());

		// The interaction manager is refreshed last in the callback, so it already sees isInteract
		// as true and the animal back in its slot.
		delayCall(0.25f, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				resetMatchEntity();

				beginDrag();
				isInteract = true;

				mWorld.getInteractionManager().refresh();
			}
		});
	}

	@Override
	public void onDragEnd(Entity entity, float startX, float startY, float x, float y, float dx, float dy) {
		// Clearing the flag before the refresh removes this entity from interaction until it is
		// activated again.
		isInteract = false;
		mWorld.getInteractionManager().refresh();
	}

	@Override
	public void onDragStart(Entity entity, float x, float y) {
		super.onDragStart(entity, x, y);
		// The slot is released before the match animation runs, so updateSelf stops snapping the
		// animal back to the container while it is dragged.
		unfollowContainer();

		runMatchAnimation();
	}

	@Override
	public String getTypeName() {
		return getEntityName();
	}

	@Override
	public boolean isInteractEnabled() {
		return isInteractive();
	}

	/**
	 * Let go (or tapped) as the animal the customer asked for.
	 */
	@Override
	public void onClick() {
		onComplete();
	}

	/**
	 * Let go as another animal: it goes back to its place and waits for the next try.
	 */
	@Override
	public void onRelease() {
		onCancel();
		onActivate();
	}
}
