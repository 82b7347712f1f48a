/*
 * Runs a photo-ordering round in which three animated actors must be dragged sideways into the
 * slot order a photo shows. init fills positions, profiles and two index lists, and onStart queues
 * Intro, Setup(0), PhotoReveal and Setup(1), plus a sing stage for "fish". Each setup shuffles
 * targetOrder, reshuffles shuffledOrder until no index matches, builds the photo from targetOrder
 * and starts actor i in slot shuffledOrder[i]. Dragging trades slot ids between overlapping
 * actors, and each release calls onOrderChecked, which lights newly correct actors and advances
 * once all match.
 */
package com.obmebex.ai.english.game.object.photo.order;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;

import java.util.ArrayList;
import java.util.List;

public class ObjectPhotoOrderWorld extends BaseAiEnglishGameWorld<ObjectPhotoOrderGame, ObjectPhotoOrderAsset> {

	/**
	 * Number of actors, slots, profiles and photo attachments; every loop and both index lists
	 * assume this size.
	 */
	private static final int ACTOR_COUNT = 3;

	private String objectName;

	/**
	 * Slot anchors read from pos_object1..3; slot id k means positions[k]. After placement only x
	 * changes, so slots form a row.
	 */
	private Vector2[] positions;

	private ActorProfileConfig[] profiles;

	private SpineAnimationEntity photoTransition; // 照片出现的动画

	private EntityList<ActorEntity> actors;

	/**
	 * For actor index i, the slot it must reach; it also picks which photo attachment shows
	 * profile i's image.
	 */
	private List<Integer> targetOrder;

	/**
	 * For actor index i, the slot it starts in; it is kept different from targetOrder at every
	 * index, so no actor starts correct.
	 */
	private List<Integer> shuffledOrder;

	/**
	 * Hints shown so far; it is reset only in init, so it carries across both setup rounds.
	 */
	private int hintCount;

	public ObjectPhotoOrderWorld(ObjectPhotoOrderAsset asset) {
		super(asset);
	}

	private class IntroAction extends GameStage {

		@Override
		public void execute() {
			// Plays the transition effect, then loops idle1 and idle2 in the background, without
			// blocking this stage.
			new AnimationSequence()
					.with(Audio.music(SoundEffects.SCENE_TRANSITION.getSound(game)))
					.then(
							AnimationActions.play((SpineAnimationEntity) findEntity("scene_transition"), "effect"))
					.with(
							AnimationActions.play((SpineAnimationEntity) findEntity("scene_transition"), "idle1").loop()
									.background())
					.with(
							AnimationActions.play((SpineAnimationEntity) findEntity("scene_transition"), "idle2").loop()
									.background())
					.start(getActionManager());
			// The "occupation" category plays the introduce2 script; any other plays the opening
			// effect with the v_opening voice.
			if (game.hasParameter("category") && game.getParameter("category").equals("occupation")) {
				playInstruction("introduce2");
			} else {
				playMedia(new MediaAction[]{new AudioSequence(
						AiEffects.OPENING.create(
								game),
						asset.getVoice("v_opening", new MediaAction[0]))});
			}

			if (objectName.equals("fish")) {
				Audio.sound("sfx_fish_scene").loop().start(getActionManager());
			}

			// Advances at once, so the intro audio and animations keep running into the first
			// setup stage.
			nextStage();

		}
	}

	/**
	 * Deals one round: variant 0 uses normal photos, waits for unpause and enables the hint; any
	 * other variant uses image_special_ photos and does neither.
	 */
	class SetupAction extends GameStage {

		private int variant;

		/**
		 * Tweens the actors up from the zero set in execute toward originalScale, 0.1 s apart in
		 * shuffledOrder order: for [2,0,1], actor 2 goes first, actor 0 at 0.1 s and actor 1 at
		 * 0.2 s.
		 */
		private void flashActors() {

			for (int i = 0; i < 3; i++) {
				final ActorEntity entity = actors.get(shuffledOrder.get(i));
				runDelayed(() -> {
					SoundEffects.POP_UP.play(game);
					Tween.to(entity, 303, 0.4f)
							.target(entity.originalScale)
							.start(getTweenManager());
				}, i * 0.1f);
			}

		}

		@Override
		public void execute() {
			// shuffle the order
			CollectionUtil.shuffle(targetOrder);
			// Example: targetOrder [1,2,0] against shuffledOrder [0,1,2] has no equal index, so
			// the loop stops. For three distinct values, only two of six arrangements pass.
			while (anyPositionMatches(targetOrder, shuffledOrder)) {
				CollectionUtil.shuffle(shuffledOrder);
			}

			// Recentres the photo and resets its state so the second round replays the transition
			// from the start.
			photoTransition.setPosition(ObjectPhotoOrderWorld.this.getWidth() / 2f,
					ObjectPhotoOrderWorld.this.getHeight() / 2f);
			photoTransition.resetPose();
			AnimationActions.prepare(photoTransition, "transition").start(getActionManager());

			String prefix = "image_normal_";
			if (variant != 0) {
				prefix = "image_special_";
			}

			for (int index = 0; index < ACTOR_COUNT; index += 1) {
				// load the background
				TextureRegion background = asset.getRegion(prefix + profiles[index].getName());

				// map to photo to display
				String childName = "att" + (targetOrder.get(index) + 1);
				// Profile index's image goes into att(targetOrder[index]+1). With targetOrder
				// [1,2,0], profile 0 fills att2, profile 1 att3 and profile 2 att1.
				photoTransition.replaceAttachment(childName, "new_" + childName, background, true);
			}

			// PHOTO_SHOT plays for every event the transition animation fires.
			new AnimationSequence()
					.run(() -> photoTransition.setVisible(true))
					.run(() -> photoTransition.setEventListener((a, t, m) -> {
						SoundEffects.PHOTO_SHOT.play(game);
					}))
					.then(AnimationActions.play(photoTransition, "transition"))
					.start(getActionManager());

			// A fresh list each round; PhotoRevealAction removed the previous actors and their
			// lights.
			actors = new EntityList<>();
			for (int index = 0; index < ACTOR_COUNT; index += 1) {
				ActorProfileConfig profile = profiles[index];

				// Load actor
				AnimationAsset a = asset.getAnimation(profile.getName());
				// Actor i starts in slot shuffledOrder[i] and must reach targetOrder[i]; the
				// constructor also adds its light entity.
				ActorEntity o = new ActorEntity(a, shuffledOrder.get(index), targetOrder.get(index));
				// Replaces the originalScale the constructor set, so flashActors can grow the
				// actor from zero.
				o.setUniformScale(0);
				addEntity(o);
				actors.add(o);
			}

			// On TV launches, registers a TvInputHandler for focusRoot under TVIMKey.
			if (LaunchConfig.launchType == LaunchType.TV) {

				TvEntityManager menuConfig = new TvEntityManager(ObjectPhotoOrderWorld.this);
				menuConfig.setEntities(actors);
				registerManager(TVIMKey.class, menuConfig);
			}

			if (variant > 0) {
				new AnimationSequence()
						.delay(0.8f)
						.run(this::flashActors)
						.run(() -> {
							playVoice("v_2");
						})
						.start(getActionManager());
			} else {
				// The first round holds the entrance until the world is unpaused, and enables the
				// hint only after both v_1 voices finish.
				new AnimationSequence()
						.delay(0.8f)
						.waitFor(new NotPausedCondition(this))
						.run(this::flashActors)
						.run(() -> {
							playVoices(new String[]{"v_1_zh", "v_1_en"}).onComplete(
									() -> enableHint());
						})
						.start(getActionManager());
			}
		}

		public boolean isNotPaused() {
			return !ObjectPhotoOrderWorld.this.isPaused();
		}

		private SetupAction(int variant) {
			this.variant = variant;
		}
	}

	class PhotoRevealAction extends GameStage {

		private PhotoRevealAction() {}

		/**
		 * Polled by RevealDoneCondition; true once every actor passes the shared predicate.
		 */
		public boolean allIdle() {
			return actors.allMatch(e -> !getTweenManager().containsTarget(e));
		}

		@Override
		public void execute() {
			// Tweens the photo toward its current y minus half the world height over 0.4 s.
			Tween.to(photoTransition, 204, 0.4f)
					.target(
							photoTransition.getY() - ObjectPhotoOrderWorld.this.getHeight() / 2f)
					.ease(Quart.IN)
					.start(getTweenManager());

			// Each actor and its light are tweened to 0 over 0.25 s, staggered 0.1 s in
			// shuffledOrder order.
			for (int index = 0; index < ACTOR_COUNT; index += 1) {
				final ActorEntity entity = actors.get(shuffledOrder.get(index));

				Timeline.createParallel()
						.push(Tween.to(entity, 303, .25f).target(0).delay(index * 0.1f))
						.push(Tween.to(entity.lightEntity, 400, .25f).target(0).delay(index * 0.1f))
						.start(getTweenManager());
			}

			// The actors, the lights and the photo are cleared only after the condition holds, so
			// the next setup starts on an empty stage.
			runWhen(new RevealDoneCondition(this), () -> {
				removeEntities(actors);
				removeEntities(actors.map(e -> ((ActorEntity) e).lightEntity));
				photoTransition.setVisible(false);
				nextStage();
			});
		}
	}

	private class SingAction extends GameStage {

		@Override
		public void execute() {
			new AnimationSequence()
					.run(() -> {
						fadeMusic(0, 1);
					})
					.with(Audio.sound("sfx_prepare_sing"))
					.runParallel(() -> {
						// Each actor sings once, then loops idle. The stage ends when sfx_song
						// finishes.
						actors.forEachEntity((EntityCallback.Handler<ActorEntity>) entity -> {
							new AnimationSequence()
									.then(AnimationActions.play(entity, "sing"))
									.then(AnimationActions.play(entity, "idle").loop())
									.start(getActionManager());
						});
					})
					.then(Audio.music("sfx_song"))
					.onComplete(() -> {
						nextStage();
					})
					.start(getActionManager());
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		startAsr("bgm");

		// 注册游戏动作，游戏从上至下设置各环节操作
		addStages(
				new IntroAction(),
				new SetupAction(0),
				new PhotoRevealAction(),
				new SetupAction(1));

		// The sing stage goes into the extra stages, and only for "fish".
		if (objectName.equals("fish")) {
			addStages(new SingAction());
		}
	}

	public void loadResources() {
		// The object word is added before super.loadResources() runs.
		super.addWords(new String[]{objectName});
		super.loadResources();
	}

	@Override
	public void autoPlay() throws Exception {
		final List<Vector2> corners = new ArrayList<>();

		// Does nothing until a setup stage has made actors, then drags between anchor points
		// picked at random.
		scheduleRepeating(() -> {
			if (actors == null) {
				return;
			}

			corners.clear();
			for (int i = 0; i < ACTOR_COUNT; i += 1) {
				corners.add(actors.get(i).getAnchorPosition());
			}

			simulateDrag(RandomUtil.pick(corners), RandomUtil.pick(corners));
		}, 1, 1);
	}

	@Override
	protected void triggerIdleHint() {

		// always move the first actor
		ActorEntity a = actors.get(0);
		// Drags actor 0 toward its target slot's x at its own y, matching the horizontal-only
		// drag.
		Vector2 targetPosition = this.positions[a.targetPositionId];
		hintEntity.showDrag(a.getPosition(), new Vector2(targetPosition.x, a.getY()));

		// voice hint every second time
		if (hintCount % 2 == 1) {
			playVoice("v_1_hint");
		}
		// hintCount is tested before it grows, so hints 2, 4 and 6 add v_1_hint while hints 1, 3
		// and 5 only show the drag.
		hintCount += 1;
	}

	/**
	 * True when every actor's current animation is named idle; HasIdleActorCondition polls it.
	 */
	public boolean shouldShowSkip() {
		return actors.allMatch(IdleActorCondition.INSTANCE);
	}

	@Override
	public void init() {
		super.init();
		// The first game argument names the object; "fish" turns on the bubbles, fish sounds,
		// scale 1 and the sing stage.
		objectName = getGameInfo().getArguments()[0];

		positions = new Vector2[ACTOR_COUNT];
		for (int index = 0; index < ACTOR_COUNT; index += 1) {
			Entity position = findEntity("pos_object" + (index + 1));
			positions[index] = position.getPosition();
		}

		profiles = asset.mProfiles;

		// Both lists start as separate copies of one range, so shuffling one never reorders the
		// other.
		List<Integer> targetOrder = CollectionUtil.range(0, ACTOR_COUNT);
		this.targetOrder = new ArrayList<>();
		this.targetOrder.addAll(targetOrder);

		this.shuffledOrder = new ArrayList<>();
		this.shuffledOrder.addAll(targetOrder);

		AnimationActions.prepare((SpineAnimationEntity) findEntity("scene_transition"), "effect").start(getActionManager());


		photoTransition = ((SpineAnimationEntity) findEntity("photo_transition"));
		AnimationActions.prepare(photoTransition, "transition").start(getActionManager());
		if (objectName.equals("fish")) {
			findEntity("scene_bubble").setZOrder(1);
			AnimationActions.play((SpineAnimationEntity) findEntity("scene_bubble"), "idle_1").loop().start(getActionManager());

		}
		hintCount = 0;
	}

	private boolean isPaused() {
		return game.isPaused();
	}

	/**
	 * Takes the entities (actors, lights...) out of the world.
	 */
	private void removeEntities(List<?> entities) {
		for (Object entity : entities) {
			removeEntity((Entity) entity);
		}
	}

	/**
	 * The game with its launch arguments.
	 */
	private ObjectPhotoOrderGame getGameInfo() {
		return game;
	}

	// true if any index holds the same value in both lists
	private boolean anyPositionMatches(List<Integer> targetOrder, List<Integer> shuffledOrder) {
		for (int index = 0; index < targetOrder.size(); index += 1) {
			if (targetOrder.get(index).equals(shuffledOrder.get(index))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Draggable actor tied to slots: positionId is where it belongs now, targetPositionId where it
	 * must end, and it owns a light that marks it once correct.
	 */
	class ActorEntity extends SpineAnimationEntity {

		private static final float ORIGINAL_SCALE = 0.3f;

		/**
		 * Resting position snapshot; onReleased returns to its y, and it is refreshed after each
		 * settle or moveTo.
		 */
		private Vector2 currentPosition;

		/**
		 * Current slot id. Swaps change it during a drag, before the actor is drawn there.
		 */
		private int positionId;

		private int targetPositionId;

		private float originalScale;

		private SpineAnimationEntity lightEntity;

		/**
		 * Set only when the light's effect animation ends, so later checks don't replay the
		 * correct sounds.
		 */
		private boolean isLighting;

		/**
		 * True while moveTo's tween runs; swapOverlappingPositions skips moving actors.
		 */
		private boolean isMoving;

		 ActorEntity(AnimationAsset animationAsset, int positionId,int targetPositionId) {
			super(animationAsset);

			this.positionId = positionId;
			this.targetPositionId = targetPositionId;
			if(objectName.equals("fish")){
				originalScale = 1f;
			}else{
				originalScale = ORIGINAL_SCALE;

			}
			setUniformScale(originalScale);

			AnimationActions.play(this, "idle")
					.loop().start(ObjectPhotoOrderWorld.this.getActionManager());

			// Puts x on the slot and aligns y half the actor height below the slot y.
			Vector2 position = positions[positionId];
			setX(position.x);
			setAlignedY(position.y - getHeight() / 2f);

			// Each actor adds its own light to the world; PhotoRevealAction removes it with the
			// actors.
			lightEntity = new SpineAnimationEntity(new AnimationFrames(ObjectPhotoOrderWorld.this.asset.getSpine("light"), true));
			lightEntity.setPositionVector(position.cpy());
			ObjectPhotoOrderWorld.this.addEntity(lightEntity);

			currentPosition = getPosition().cpy();

			// attach handler for dragging
			addClickListener(
					new ClickListener() {
						@Override
						public void onTouchDown(Entity entity, float x, float y) {

							SoundEffects.PICK_UP.play(ObjectPhotoOrderWorld.this.game);
							// Lifts the held actor 10 z-levels; onReleased subtracts the same 10.
							ActorEntity.this.setZOrder(ActorEntity.this.getZOrder() + 10);

							Tween.to(ActorEntity.this, 303, .2f)
									.target(originalScale * 1.2f)
									.start(ObjectPhotoOrderWorld.this.getTweenManager());
						}

						@Override
						public void onTouchUp(Entity entity, float x, float y) {

						}
					});

			addDragListener(new DragListener() {

				@Override
				public void onDrag(Entity entity, float stageX, float stageY, float deltaStageX, float deltaStageY, float originalStageX, float originalStageY) {
					// move with the pointer (only in horizontal)
					entity.setPosition(currentPosition.x + originalStageX, currentPosition.y);

					// Trades slots with any actor passed over, so the others slide aside while
					// dragging.
					swapOverlappingPositions(ActorEntity.this);
				}

				@Override
				public void onDragEnd(Entity entity, float stageX, float stageY, float deltaStageX, float deltaStageY, float originalStageX, float originalStageY) {
					onReleased();
				}
			});
		}

		/**
		 * Blocks input, settles the actor on its current slot's x, then checks the order.
		 */
		public void onReleased() {
			ObjectPhotoOrderWorld.this.disableIdleTimer();
			// Actors are enabled again only when the order is wrong.
			actors.invokeAll((EntityAction<ActorEntity>) Entity::disable);

			// reset to the correct position
			tweenPosition(EntityAccessor.XY, positions[positionId].x, currentPosition.y, .250f)
					.onComplete(() -> {
						currentPosition = getPosition().cpy();

						setZOrder(getZOrder() - 10);
						ObjectPhotoOrderWorld.this.onOrderChecked();
					});
			// Returns the value raised to 1.2 × originalScale on touch-down back to originalScale
			// over the same 0.25 s.
			tweenValue(EntityAccessor.SCALE, originalScale, .250f);
		}

		/**
		 * Returns true only when the actor has just reached its target and is not yet lit. It then
		 * plays the light and correct sounds and starts the light's effect, which loops idle when
		 * done. Off target it clears isLighting, so the light replays if the actor comes back.
		 */
		private boolean updateLighting() {
			if (positionId != targetPositionId) {
				lightEntity.setVisibility(Entity.INVISIBLE);
				isLighting = false;

				return false;
			} else if (isLighting) {
				return false;
			} else {
				SoundEffects.LIGHT_ON.play(ObjectPhotoOrderWorld.this.game);
				SoundEffects.CORRECT.play(ObjectPhotoOrderWorld.this.game);
				lightEntity.setX(getX());
				lightEntity.stop();
				lightEntity.setVisibility(Entity.VISIBLE);
				lightEntity.selectAnimation("effect");

				lightEntity.setAnimationListener((AnimationListener) a -> {
					lightEntity.setAnimation("idle", true);
					lightEntity.play();

					isLighting = true;
				});
				lightEntity.play();
			}

			return true;
		}

		/**
		 * The slot id changes before the 0.2 s tween toward the slot x; the tween's callback
		 * clears isMoving and refreshes currentPosition.
		 */
		private void moveTo(int positionId) {
			this.positionId = positionId;
			this.isMoving = true;

			Vector2 position = positions[positionId];
			Tween.to(this, 200, .2f)
					.target(position.x)
					.setCallback((type, source) -> {
						isMoving = false;
						currentPosition = getPosition().cpy();
					})
					.start(ObjectPhotoOrderWorld.this.getTweenManager());
		}
	}

	/**
	 * Compares actor i's slot with targetOrder[i], its targetPositionId from construction.
	 */
	private boolean isOrderCorrect() {
		for (int index = 0; index < ACTOR_COUNT; index += 1) {
			ActorEntity o = actors.get(index);

			if (targetOrder.get(index) != o.positionId) {
				return false;
			}

		}

		return true;
	}

	/**
	 * A non-moving actor within 50 in x and 150 in y of the dragged one trades slot ids with it.
	 * Example: dragging slot 0's actor over slot 1's sends that actor to slot 0 and gives the
	 * dragged one slot 1, where onReleased settles it.
	 */
	private void swapOverlappingPositions(ActorEntity actorEntity) {
		for (ActorEntity a : actors) {
			if (!a.isMoving && a != actorEntity &&
					Math.abs(actorEntity.getX() - a.getX()) < 50 &&
					Math.abs(actorEntity.getY() - a.getY()) < 150) {
				int frontLeft = a.positionId;
				a.moveTo(actorEntity.positionId);
				actorEntity.positionId = frontLeft;
			}
		}
	}

	private void onOrderChecked() {
		boolean hasLighting = false;
		for (ActorEntity actor : actors) {
			if (actor.updateLighting()) {
				hasLighting = true;
			}
		}

		// Any newly lit actor triggers the object word and a random word music clip.
		if (hasLighting) {
			playWord(objectName);
			playMedia(new MediaAction[]{new WordMusicBuilder(objectName).setRandom(true).build(game)});
		}

		// complete if all in its own position
		if (isOrderCorrect()) {
			// After 0.8 s, plays success music and has each actor say hello once, then loop idle.
			// It posts the complete effect and advances only when every actor is idle again.
			AnimationSequence sequence = new AnimationSequence();
			sequence.delay(0.8f);
			sequence.with(Audio.music(SoundEffects.SUCCESS.getSound(game)));
			if (objectName.equals("fish")) {
				sequence.runParallel(() -> {
					schedule(() -> playSound("sfx_fish_jump"), 0, 1.4666667f, 1);
				});
			}

			for (ActorEntity actor : actors) {
				sequence.runParallel(() -> {
					new AnimationSequence()
							.then(AnimationActions.play(actor, "hello").repeat(1))
							.with(AnimationActions.play(actor, "idle").loop())
							.start(getActionManager());
				});
			}
			sequence.run(() -> post(() -> AiEffects.COMPLETE.play(game)));
			sequence.waitFor(new HasIdleActorCondition(this));
			sequence.onComplete(() -> nextStage());
			sequence.start(getActionManager());
		} else {
			// Wrong order: dragging is enabled again for all actors.
			actors.invokeAll((EntityAction<ActorEntity>) Entity::enable);
		}
	}
}
