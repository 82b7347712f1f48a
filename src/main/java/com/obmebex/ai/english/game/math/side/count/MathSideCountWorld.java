/*
 * Runs a counting round in which random items stand on the left and right of a tree, one side is
 * picked at random, and the child counts that side, drags its items across and counts again.
 * prepare builds the ordered stage list from fields that init sets: the audio suffix from the
 * first game argument, the created, placed and hidden items, and isLeftSide. The inner stages
 * share the world's activeItems and inactiveItems lists, which WrongPhase's constructor fills, and
 * countAction, which the move stage uses to clear the first answer board. startDemo polls the
 * current stage on a repeating schedule and performs that stage's expected click or drag.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.config.ItemAnimations;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.scene.board.SideLightMatchScene;
import com.obmebex.ai.english.numbergame.CircleSequence;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.ai.english.timedaction.DelayAction;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.DirectionOrder;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.obmebex.gdx.touch.drag.DragHandler;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.listener.ShakeEffect;
import engine.gdx.ext.tween.basic.AlphaTween;
import engine.gdx.ext.tween.basic.JumpTween;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathSideCountWorld extends BaseAiEnglishGameWorld<MathSideCountGame, MathSideCountAsset> {

	/**
	 * First game argument; it selects the audio suffix below and the special cases for driver and
	 * brush.
	 */
	String gameKey;
	/**
	 * Suffix appended to instruction keys, e.g. "wrong.left" + "3" for driver. For an unlisted key
	 * it stays null, and the concatenated keys then end in "null".
	 */
	String gameIndex;
	private Float scaleCircle;
	/**
	 * True only for the brush key; it puts ExtraPhase first, and that stage then plays the intro
	 * instruction in place of the transition.
	 */
	private boolean brushMode;
	private SpineAnimationEntity tree;

	private EntityList<SpineAnimationEntity> leftItems, rightItems;
	/**
	 * activeItems is the group named by side, the one counted and moved; inactiveItems is the
	 * other group. Both are assigned in WrongPhase's constructor.
	 */
	EntityList<SpineAnimationEntity> activeItems, inactiveItems;
	/**
	 * The first SelectCountPhase, kept so MovePhase can clear and disable its answer board.
	 */
	private NumberBoardLevel countAction;
	int leftCount, rightCount;
	List<Vector2> leftPositions, rightPositions;
	/**
	 * When true, side is "right", oppositeSide is "left" and the right-hand items are active.
	 */
	boolean isLeftSide;
	private static final String SIDE_LEFT = "left";
	private static final String SIDE_RIGHT = "right";
	String side;
	private String oppositeSide;

	public MathSideCountWorld(MathSideCountAsset jadeAsset) {
		super(jadeAsset);
	}

	@Override
	public void prepare() {
		// Stages are built after super.prepare and read brushMode, isLeftSide and the item lists,
		// which init has already set.
		super.prepare();
		createHintEntity();
	}

	private void createHintEntity() {

		List<GameStage> extraEntityList = new ArrayList<>();
		// Brush mode opens with the tree's extra animation, then the light layer, then the
		// transition; other keys open with the transition, which carries the intro instruction,
		// then the light layer.
		if (brushMode) {
			extraEntityList.add(new ExtraPhase());
			extraEntityList.add(new LightOffsetLayer(this, !isLeftSide));
			extraEntityList.add(new SceneTransitionPhase(this));
		} else {
			extraEntityList.add(new SceneTransitionPhase(this));
			extraEntityList.add(new LightOffsetLayer(this, !isLeftSide));
		}
		// Arguments are evaluated left to right, so WrongPhase's constructor assigns activeItems
		// before both SelectCountPhase constructors read it; moving them ahead of it would pass
		// null. After the wrong-side step come the happy animation, the first count board, a 1f
		// delay, the move across, the second count board and completion.
		extraEntityList.addAll(Arrays.asList(
				new ClickPhase(),
				new EntityTweenSequence<>(this, new JumpTween(48, 0.5f).yoyo().ease(aurelienribon.tweenengine.equations.Bounce.OUT),
						0.2f, leftItems).withSound(SoundEffects.hintSound),
				new EntityTweenSequence<>(this, new JumpTween(48, 0.5f).yoyo().ease(aurelienribon.tweenengine.equations.Bounce.OUT),
						0.2f, rightItems).withSound(SoundEffects.hintSound),
				new WrongPhase(this),
				new HappyPhase(),
				countAction = new SelectCountPhase(this, activeItems, 0),
				new DelayAction(this, 1.0f),
				new MovePhase(),
				new SelectCountPhase(this, activeItems, 1),
				new CompleteStep()));
		addStages(extraEntityList);

	}

	@Override
	public void init() {
		super.init();
		// The first argument picks the audio suffix and is also passed to every CountMusicBuilder.
		gameKey = game.getArgs()[0];
		hideNonSceneEntities();
		tree = (SpineAnimationEntity) findEntity("tree");
		scaleCircle = asset.getFloat("scale_circle");
		if(gameKey.equals("driver")){
			int index = tree.findIndex("light");
			tree.setFrames(new AnimationFrame[]{new AnimationFrame(0, 0, index), new AnimationFrame(100, index)});
		}

		brushMode = false;
		if (gameKey.equals("lychee")){
			gameIndex = "1";
		}else if (gameKey.equals("race_car")){
			gameIndex = "2";
		}else if (gameKey.equals("driver")){
			gameIndex = "3";
		}else if (gameKey.equals("judge")){
			gameIndex = "4";
		}else if (gameKey.equals("butter")){
			gameIndex = "5";
		}else if (gameKey.equals("brush")){
			gameIndex = "6";
			brushMode = true;
		}else if (gameKey.equals("soap")){
			gameIndex = "7";
		}

		// Each side gets an independent random count; item i is placed at reference position i, so
		// a count may not exceed the number of left_ or right_ references found.
		leftCount = RandomUtil.nextInt(2, 4, true);
		rightCount = RandomUtil.nextInt(2, 4, true);

		EntityList<Entity> leftRef = findEntities("left_", 1);
		EntityList<Entity> rightRef = findEntities("right_", 1);

		leftPositions = leftRef.map(Entity::getPosition);
		rightPositions = rightRef.map(Entity::getPosition);
		// side and oppositeSide go into audio keys; e.g. side "left" with butter gives
		// "select.left5".
		isLeftSide = RandomUtil.nextBoolean();
		side = isLeftSide ? SIDE_RIGHT : SIDE_LEFT;
		oppositeSide = isLeftSide?SIDE_LEFT:SIDE_RIGHT;

		leftItems = new EntityList<>();
		for (int i = 0; i < leftCount; i++) {
			// Each item draws its own random item_ key, so one side can mix looks; the Nth item
			// takes the Nth scale and reference position.
			SpineAnimationEntity item = new SpineAnimationEntity(asset.getSpine("item_" + RandomUtil.nextInt(1, 7, true)));

			addEntity(item);
			leftItems.add(item);
			item.setUniformScale(asset.getFloat("scale_left_" + (i + 1)));
			item.setAlignedBoundsVector(leftRef.get(i).getPosition(), Entity.CENTER, Entity.BOTTOM);
			item.play("idle", true);
			// Blink delay and interval are drawn once per item, so the items blink out of step
			// with each other.
			schedule(() -> {
				item.playOnce("eye");
			}, RandomUtil.nextFloat(3f, 5f), RandomUtil.nextFloat(8f, 10f));
		}
		leftItems.each(Entity::hide);
		// Sorting uses the same 17, 80 pair as the placement, and z-orders 0, 1, 2 follow that
		// order, so z-order rises toward the bottom of the screen.
		leftItems.sortWith(new EntityComparators(DirectionOrder.TOP_TO_BOTTOM, 17, 80));
		leftItems.eachIndexed((item, index, total) -> {
			item.setZOrder(index);
		});

		rightItems = new EntityList<>();
		for (int i = 0; i < rightCount; i++) {
			SpineAnimationEntity item = new SpineAnimationEntity(asset.getSpine("item_" + RandomUtil.nextInt(1, 7, true)));

			addEntity(item);
			rightItems.add(item);
			item.setUniformScale(asset.getFloat("scale_right_" + (i + 1)));
			item.setAlignedBoundsVector(rightRef.get(i).getPosition(), Entity.CENTER, Entity.BOTTOM);
			item.play("idle", true);
			schedule(() -> {
				item.playOnce("eye");
			}, RandomUtil.nextFloat(3f, 5f), RandomUtil.nextFloat(8f, 10f));
		}

		rightItems.each(Entity::hide);
		rightItems.sortWith(new EntityComparators(DirectionOrder.TOP_TO_BOTTOM, 17, 80));
		rightItems.eachIndexed((item, index, total) -> {
			item.setZOrder(index);
		});
	}



	/**
	 * Plays the happy animation on every active item, returns each to looping idle, and finishes
	 * once the longest of them should be done.
	 */
	private class HappyPhase extends GameStage {
		@Override
		public void start() {
			SoundEffects.happySound.playSound(MathSideCountWorld.this.game);
			// Keeps the maximum; durations 1.2, 1.5 and 0.9 give 1.5. With no active items it
			// stays 0 and finish is delayed by zero.
			float duration = 0;
			for (SpineAnimationEntity item : activeItems) {
				item.playThen(ItemAnimations.of(item).happyAnimation, () -> item.play("idle", true));
				float itemDuration = item.getAnimationDuration();
				if (duration < itemDuration) {
					duration = itemDuration;
				}
			}
			MathSideCountWorld.this.delay(this::finish, duration);
		}

	}

	/**
	 * Waits for the current audio to end, then plays the complete instruction and completes the
	 * world.
	 */
	private class CompleteStep extends GameStage {
		@Override
		public void start() {
			MathSideCountWorld.this.runAfterAudio(() -> {
				MathSideCountWorld.this.playThen(getInstruction("complete"), MathSideCountWorld.this::complete);
			});
		}
	}

	public void startDemo() throws Exception {

		// Demo driver: on a repeating 2f schedule it inspects the current stage and performs the
		// input that stage expects.
		schedule(new Runnable() {
			@Override
			public void run() {
				if (getCurrentStage() instanceof SideLightMatchScene){
					((SideLightMatchScene) getCurrentStage()).playLightsIntro();
				}
				// Count stages are answered by clicking a random item from the group named by
				// side.
				if (getCurrentStage() instanceof WrongPhase
						|| getCurrentStage() instanceof RightCountPhase) {
					if (side.equals(SIDE_LEFT)) {
						demoClick(RandomUtil.pick(leftItems));
					} else {
						demoClick(RandomUtil.pick(rightItems));
					}
				}
				// The move stage drags a random item of the side group to a random reference
				// position on the other side.
				if (getCurrentStage() instanceof MovePhase) {
					if (side.equals(SIDE_LEFT)) {
						demoDrag(RandomUtil.pick(leftItems), RandomUtil.pick(rightPositions));
					} else {
						demoDrag(RandomUtil.pick(rightItems), RandomUtil.pick(leftPositions));
					}
				}
				// Both SelectCountPhase stages are NumberBoardLevel instances, so this clicks
				// their answer board.
				if (getCurrentStage() instanceof NumberBoardLevel) {
					demoClick(((NumberBoardLevel) getCurrentStage()).getAnswerBoard());
				}
			}
		}, 2f, 2f);
	}

	/** A tap on the entity's centre, as the demo plays. */
	private void demoClick(Entity entity) {
		demoClick(entity.getCenterX(), entity.getCenterY());
	}

	/** A drag of the entity from where it stands to the point, as the demo plays. */
	private void demoDrag(Entity entity, Vector2 to) {
		demoDrag(entity.getPosition(), to, 1);
	}

	private class ClickPhase extends GameStage {
		@Override
		public void start() {
			// Requests the click audio for this side and game, then ends without waiting for it.
			getAudioAction("click." + side + gameIndex);
			finish();
		}
	}

	/**
	 * Circles the items being counted one by one, while clicks on the other group play the
	 * wrong-side feedback.
	 */
	class WrongPhase extends CircleSequence<SpineAnimationEntity> {

		/** The world under its own type, for the listeners this stage hands itself to. */
		final MathSideCountWorld world = MathSideCountWorld.this;

		private WrongPhase(JadeWorld world) {

			// The argument expression assigns activeItems before super receives it, and
			// inactiveItems is set just after; later stages depend on both.
			super(world, activeItems = isLeftSide ? rightItems : leftItems);
			inactiveItems = isLeftSide ? leftItems : rightItems;
			if (scaleCircle != null) {
				setCircleScale(scaleCircle);
			}
			// Brush rounds draw the circles on layer 2, as SelectCountPhase also does.
			if (gameKey.equals("brush")) {
				setLayer(2);
			}
		}

		@Override
		public void animateIn(Entity entity, int index, Runnable onDone) {
			// Passing null keeps the base class from signalling completion; onDone runs only when
			// the spoken count for this index ends, so the next circle waits for its number.
			super.animateIn(entity, index, null);
			new CountMusicBuilder(index, MathSideCountWorld.this.game.getArgs()[0]).playThen(MathSideCountWorld.this.game, obj -> onDone.run());
		}

		@Override
		public void start() {
			super.start();

			MediaAction mediaAction = getInstruction("wrong." + side + gameIndex);

			// Only the group not being counted gets listeners: touch feedback, a counter sound,
			// and the wrong-side instruction handed to the spawn listener.
			inactiveItems.forEachItem((item) -> {
				item.addComponent(new ShakeEffect(15f));
				item.addComponent(new CounterClickSoundListener(this));
				item.addComponent(new CounterClickSpawnListener(this, mediaAction));
			});

			// On TV the remote covers the items of both sides; once this stage's WorldCondition
			// holds, every item and the manager are disabled.
			if (LaunchConfig.launchType == LaunchType.TV) {
				final TvEntityManager manager = new TvEntityManager(MathSideCountWorld.this);
				List<Entity> items = new ArrayList<>();
				items.addAll(leftItems);
				items.addAll(rightItems);
				manager.setEntities(items);
				MathSideCountWorld.this.setInputManager(TVIMKey.class, manager);

				WorldConditionAdapter disableCondtion = new WorldConditionAdapter(this);
				MathSideCountWorld.this.waitFor(disableCondtion, () -> {
					leftItems.each(Entity::disable);
					rightItems.each(Entity::disable);
					manager.setEnabled(false);
				});
			}
		}

		/**
		 * True when any active item satisfies AnimationDoneCondition.
		 */
		public boolean hasCorrectItem() {
			return activeItems.anyMatch(AnimationDoneCondition.INSTANCE);
		}

		@Override
		public void runAfterDelay(Runnable onDone) {
			// Waits 1f before handing over to the base delay handling and fading the circles to
			// alpha 0 over 0.5f.
			MathSideCountWorld.this.delay(() -> {
				super.runAfterDelay(onDone);
				circles.eachWith(Entity::startTween, new AlphaTween(0, 0.5f));
			}, 1.0f);
		}

	}

	/**
	 * A counting stage whose taps are checked: the click listeners of the items it hands itself to
	 * reach the world through it.
	 */
	abstract class CheckPhase extends CircleSequence<SpineAnimationEntity> {

		final MathSideCountWorld world = MathSideCountWorld.this;

		CheckPhase(JadeWorld world, List<SpineAnimationEntity> items) {
			super(world, items);
		}
	}

	/**
	 * Counts the inactive group with the oppositeSide count instruction; the active items lose
	 * their components and get click listeners in their place.
	 */
	class RightCountPhase extends CheckPhase {

		private RightCountPhase(JadeWorld world) {
			super(world, inactiveItems);
			if (scaleCircle != null) {
				setCircleScale(scaleCircle);
			}
			setInstruction(MathSideCountWorld.this.getInstruction("count." + oppositeSide + gameIndex));
		}

		@Override
		public void animateIn(Entity entity, int index, Runnable onDone) {
			super.animateIn(entity, index, null);
			new CountMusicBuilder(index, MathSideCountWorld.this.game.getArgs()[0]).playThen(MathSideCountWorld.this.game, obj -> onDone.run());
		}

		@Override
		public void start() {
			super.start();
			activeItems.each(Entity::clearComponents);
			activeItems.eachIndexed((item, index, total) -> {
				item.addComponent(new ShakeEffect(15f));
				item.addComponent(new ClickSoundListener(this));
				item.addComponent(new ClickSoundHintListener(this));
			});
		}

		@Override
		public void runAfterDelay(Runnable onDone) {
			// Unlike WrongPhase it hands over at once and fades the circles faster, over 0.25f.
			super.runAfterDelay(onDone);
			circles.eachWith(Entity::startTween, new AlphaTween(0, 0.25f));
		}

	}

	

	private class SceneTransitionPhase extends SpineAnimationPlayer {

		public SceneTransitionPhase(JadeWorld world) {
			super(world, "scene_transition", "tree");
			// Z-order 900 lifts the transition above the items, whose z-orders start at 0.
			MathSideCountWorld.this.findEntity("scene_transition").setZOrder(900);
			setSounds(SoundEffects.extraEffect, SoundEffects.transitionEffect,
					SoundEffects.idleEffect);
			// Outside brush mode this stage carries the intro and the select instruction; in brush
			// mode ExtraPhase plays that pair, so it is heard once.
			if(!brushMode){
				setInstruction(new AudioSequence(AiEffects.introSound.toMedia(MathSideCountWorld.this.game), getInstruction("select." + side + gameIndex)));
			}
		}
	}

	/**
	 * Number board question about the active items; selectIndex 0 is the count before the move and
	 * 1 the count after it.
	 */
	private class SelectCountPhase extends NumberBoardLevel {

		private int selectIndex;
		private int itemCount;

		public SelectCountPhase(JadeWorld world, List relatedEntities, int selectIndex) {
			super(world, 3, relatedEntities);
			if (scaleCircle != null) {
				setCircleScale(scaleCircle);
			}
			this.selectIndex = selectIndex;
			// itemCount is fixed from the list size at construction, so activeItems must already
			// hold its group here.
			this.itemCount = relatedEntities.size();
			if (selectIndex == 0) {
				setInstruction(getInstruction("select"));
			} else {

				setInstruction(getInstruction("count." + side + gameIndex));
			}
			if (gameKey.equals("brush")) {
				setLayer(2);
			}
		}

		@Override
		public void animateIn(Entity entity, int index, Runnable onDone) {
			super.animateIn(entity, index, onDone);
			// Here onDone goes straight to the base class and the count music plays alongside, so
			// circles do not wait for the spoken number.
			new CountMusicBuilder(index, MathSideCountWorld.this.game.getArgs()[0]).play(MathSideCountWorld.this.game);
		}

		@Override
		public void runAfterDelay(Runnable onDone) {

			// After the first board the answer is voiced as the side's completion line followed by
			// the spoken count; e.g. three active items with lychee on the left give
			// "complete.left1" then the count for 3, and onDone runs when the audio ends.
			if (selectIndex == 0) {
				MediaAction answer = new AudioSequence(getInstruction("complete." + side + gameIndex),
						new CountMusicBuilder(itemCount, MathSideCountWorld.this.game.getArgs()[0]).build(MathSideCountWorld.this.game));
				MathSideCountWorld.this.play(answer);
				MathSideCountWorld.this.runAfterAudio(onDone);
			} else {
				super.runAfterDelay(onDone);
			}
		}

		@Override
		public void start() {
			super.start();
			// On TV the remote moves between the answer boards.
			if (LaunchConfig.launchType == LaunchType.TV) {
				BaseTVIM manager = new TvEntityManager(MathSideCountWorld.this);
				manager.setEntities(getBoards());
				MathSideCountWorld.this.setInputManager(TVIMKey.class, manager);
			}
		}
	}

	class MovePhase extends GameStage {
		// 把自己拖动到对面

		/** The world under its own type, for the drop target this stage hands itself to. */
		final MathSideCountWorld world = MathSideCountWorld.this;

		private MovePhase() {
		}

		@Override
		public void start() {
			getAudioAction("move." + side + gameIndex);
			// The count board before it locks the touch as it is answered; the items are dragged now
			MathSideCountWorld.this.enableInput();
			// Clears and disables the first board so its answer neither stays on screen nor takes
			// clicks during the move.
			NumberBoard answerBoard = countAction.getAnswerBoard();
			answerBoard.clear();
			answerBoard.disable();
			MathSideCountWorld.this.resetHint();
			activeItems.each(Entity::enable);
			activeItems.each(Entity::clearComponents);
			// Active items are enabled again and their components replaced with colour feedback,
			// dragging, a click sound and a drop target.
			activeItems.eachIndexed((item, index, total) -> {
				item.addComponent(new EntityColor(1.2f));
				item.addComponent(new DragHandler(0.5f));
				item.addComponent(new StageClickSoundListener(this));
				Slot[] targets = new Slot[1];
				// The target is the tree part on oppositeSide, because the active items are the
				// right group exactly when isLeftSide is true.
				targets[0] = isLeftSide ? tree.findPart(SIDE_LEFT) : tree.findPart(SIDE_RIGHT);
				item.addComponent(new ItemDropTarget(this, targets, item));
			});

			if (LaunchConfig.launchType == LaunchType.TV) {
				final TvEntityManager manager = new TvEntityManager(MathSideCountWorld.this) {

					@Override
					public boolean onConfirm() {
						// 左右移动
						if (focusedEntity != null) {
							// Confirm mirrors the focused item horizontally; e.g. with width 1200
							// and x 300 it drags to x 900 at the same y.
							MathSideCountWorld.this.simulateDrag(focusedEntity.getPosition(), new Vector2(MathSideCountWorld.this.getWidth() - focusedEntity.getX(), focusedEntity.getY()),
									0.5f);
						}
						return true;
					}

					@Override
					public boolean onCancel() {
						// Cancel is consumed and does nothing.
						return true;
					}
				};
				manager.setEntities(activeItems);
				manager.focus(RandomUtil.pick(activeItems));
				MathSideCountWorld.this.setInputManager(TVIMKey.class, manager);
			}

		}

		@Override
		public void finish() {
			// super.end runs only after the transition effect finishes, while the TV manager is
			// detached at once; the cast holds because start installed a TvEntityManager under the
			// same TV check.
			AiEffects.transition.play(MathSideCountWorld.this.game, () -> {
				super.finish();
				MathSideCountWorld.this.resetHint();
			});
			if(LaunchConfig.launchType == LaunchType.TV){
				((TvEntityManager) MathSideCountWorld.this.getInputManager(TVIMKey.class)).detach();
			}
		}
	}

	/**
	 * Brush-mode opening: shows the tree, plays its extra animation and finishes when that
	 * animation ends.
	 */
	private class ExtraPhase extends GameStage {
		@Override
		public void start() {
			SoundEffects.extraEffect.playSound(MathSideCountWorld.this.game);
			tree.setVisible(true);
			tree.playThen("extra", this::finish);

			// Plays the intro and select instruction that SceneTransitionPhase leaves out in brush
			// mode.
			if(brushMode){
				AudioSequence sequence = new AudioSequence(AiEffects.introSound.toMedia(MathSideCountWorld.this.game),
						getInstruction("select." + side + gameIndex));
				MathSideCountWorld.this.play(sequence);
			}
		}
	}

	/**
	 * Side light scene offset by the light_offset position; createHintEntity passes !isLeftSide as
	 * its side flag.
	 */
	private class LightOffsetLayer extends SideLightMatchScene {
		public LightOffsetLayer(JadeWorld world, boolean isLeftSide) {
			super(world, isLeftSide);
			this.setOffset(MathSideCountWorld.this.findEntity("light_offset").getPosition());
		}
	}

	/**
	 * The play and its exit are over (complete): the game ends.
	 */
	@Override
	public void onEnd() {
		finish();
	}
}
