/*
 * Runs one round of a sorting game in which four shuffled egg cards must be dragged into numbered
 * slots. The world creates the creature, cards and slot placeholders in init, then registers four
 * stages that each end by calling nextState: the opening scene animation, the drag round, the card
 * highlight pass and the key-and-door finale. Cards and slots share state through entity
 * properties, with FRAME and CARD linking a card and its slot in both directions. On TV launches
 * each drag stage and the key stage install their own focus-based input manager.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shader.ColorFilterShader;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import com.obmebex.ai.english.framework.script.task.WaitAction;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.render.MaskRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassifySortEggWorld extends BaseAiEnglishGameWorld<ClassifySortEggGame, ClassifySortEggAsset> {

	static int maxWaitTime = 1000;
	/**
	 * FRAME holds the slot a card was dropped in and CARD holds the card sitting in a slot;
	 * CURRENT_INDEX is that slot's INDEX, or 0 while the card is not in a slot.
	 */
	static String frameKey = "FRAME", cardKey = "CARD", currentIndexKey = "CURRENT_INDEX";
	private static String sceneSlotNameKey = "SCENE_SLOT_NAME", centerPositionKey = "CENTER_POSITION", slotIndexKey = "SLOT_INDEX", targetIndexKey = "TARGET_INDEX", indexKey = "INDEX";

	/**
	 * Bounds both the card loop and the slot loop in init, and the shuffled list there has exactly
	 * this many values.
	 */
	static int slotCount = 4;
	private static int sceneDepth = -2, restDepth = 1, sceneKeyDepth = 3, lightDepth = 1, idleDepth = 1;

	/**
	 * Read from the user profile in init; no shown code reads it afterwards.
	 */
	int sceneId;
	private String category;
	private EntityList<SpriteEntity> cards;
	EntityList<PlaceholderEntity> slots;
	/**
	 * Becomes true only after the drag stage's intro voice finishes, and it gates the drag
	 * demonstration in showHint.
	 */
	boolean introDone;
	/**
	 * Stays null until SceneSetupState.enter creates the key, so the periodic hint checks it
	 * before pointing at it.
	 */
	private SpriteEntity sceneKey;
	SpineAnimationEntity foregroundScene;
	private SpineAnimationEntity creature;

	public ClassifySortEggWorld(ClassifySortEggAsset asset) {
		super(asset);
	}

	/**
	 * 自定义运行状态
	 */
	@Override
	public void initStates() {
		super.initStates();
		playMusic("bgm");
		// Each of these stages ends by calling nextState, so the order of registration is the
		// order in which the round plays.
		addStages(new OpeningState(), new DragPlayState(), new CardHighlightState(), new SceneSetupState());
	}

	/** The four cards, in the order of their target slots. */
	EntityList<SpriteEntity> cards() {
		return cards;
	}

	// The world is built: the states are queued (initStates).
	@Override
	public void onReady() {
		super.onReady();
		initStates();
	}

	/**
	 * 释放内存
	 */
	@Override
	public void unloadAssets() {
		// The category's extra assets are released before the base assets.
		super.unloadExtraAssets(new String[]{category});
		super.unloadAssets();
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		super.init();

		// The first game argument picks the creature spine, the instruction voice and the per-card
		// voice names, for example "fish_1_en".
		category = game.getArgs()[0];
		sceneId = UserProfile2.getInstance().getCurrentId();

		// 生成随机数组
		List<Integer> indexes = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
		// The shuffled 1..4 decides which scene attachment slot each card is drawn at, while the
		// card's target slot stays at its loop position.
		CollectionUtil.shuffle(indexes);

		hideNonSceneEntities();

		findEntity("scene").setZOrder(sceneDepth);
		foregroundScene = (SpineAnimationEntity) findEntity("scene_fg");
		foregroundScene.setVisible(true);
		// The "in" animation is only prepared here; OpeningState plays it once the stages run.
		AnimationActions.prepare(foregroundScene, "in").start(getActionManager());

		// 角色初始化
		creature = new SpineAnimationEntity(asset.getSpine("spine_" + category));
		creature.setUniformScale(0.3f);
		creature.setVisibility(Entity.INVISIBLE);
		// The creature is placed 150 above the scene's layer_fish bone, so it follows that bone's
		// world position.
		creature.setAlignedBounds(foregroundScene.findBone("layer_fish").getWorldX(), foregroundScene.findBone("layer_fish").getWorldY() + 150.0f, Entity.CENTER, Entity.BOTTOM);
		addEntity(creature);
		int layerIndex = foregroundScene.getSlotIndex("layer_fish");
		// The same draw order is applied again every frame while the door opens in
		// SceneSetupState.
		foregroundScene.setDrawOrder(new AnimationFrame[]{new AnimationFrame(-1, 0, layerIndex), new AnimationFrame(1, layerIndex)});

		// 鸡蛋初始化
		cards = new EntityList<>();
		for (int i = 0; i < slotCount; i++) {
			int index = i + 1;
			// Example: if the shuffle gives [3,1,4,2], the card for i = 0 uses region select_1 and
			// targets slot 1, but it is drawn at scene slot att_select_3 and its hint animation is
			// hint_3.
			int value = indexes.get(i);
			String name = "att_select_" + value;
			String selectNum = "select_" + index;

			// 创建卡片
			TextureRegion details = asset.getRegion(asset.getFolder() + "/" + asset.itemName + ".txt", selectNum);
			SpriteEntity spriteEntity = new SpriteEntity(details);
			spriteEntity.setProperty(sceneSlotNameKey, name);
			spriteEntity.setProperty(slotIndexKey, value);
			spriteEntity.setProperty(targetIndexKey, index);
			spriteEntity.setProperty(currentIndexKey, 0);
			spriteEntity.setProperty(frameKey, null);
			spriteEntity.setEnabled(false);
			spriteEntity.setVisible(false);
			addEntity(spriteEntity);
			cards.add(spriteEntity);
			// The scene draws the same region in its own slot, so while a card has alpha 0 the
			// picture seen is the scene's copy.
			foregroundScene.setAttachment(name, details, true);
		}

		// 放置框槽
		slots = new EntityList<>();
		for (int i = 0; i < slotCount; i++) {
			Vector2 centerPosition = findEntity("display_" + (i + 1)).getPosition();
			// Each slot is a 186 by 157 box centred on its display entity; a display at (500, 300)
			// gives a box from (407, 221.5).
			PlaceholderEntity display = new PlaceholderEntity(centerPosition.x - 186 / 2f, centerPosition.y - 157 / 2f, 186, 157);
			display.setProperty(indexKey, i + 1);
			display.setProperty(cardKey, null);
			addEntity(display);
			slots.add(display);
		}
	}

	/**
	 * 安排提示
	 */
	@Override
	public void scheduleHints() {
		runPeriodically(() -> {
			for (SpriteEntity spriteEntity : cards) {
				for (PlaceholderEntity display : slots) {
					// A card's target slot is the slot whose INDEX equals the card's TARGET_INDEX;
					// both come from i + 1 in init.
					if (spriteEntity.getProperty(targetIndexKey) == display.getProperty(indexKey))
						showDragHint(spriteEntity, display);
				}
			}

			if (sceneKey != null)
				showTapHint(sceneKey);
		}, 6, 2);
	}

	/**
	 * Runs the task each time the condition comes to hold (checked every frame), until the
	 * returned task is cancelled.
	 */
	engine.framework.base.action.task.CancellableTask waitEach(com.obmebex.gdx.condition.Condition condition, Runnable task) {
		boolean[] held = new boolean[1];
		return schedule(() -> {
			boolean holds = condition.value();
			if (holds && !held[0]) {
				task.run();
			}
			held[0] = holds;
		}, 0, 0, -1);
	}

	/**
	 * The empty slot a dropped card goes into (findDropSlot), or null.
	 */
	static PlaceholderEntity findFrame(ClassifySortEggWorld world, SpriteEntity card) {
		return world.findDropSlot(card);
	}

	/**
	 * Whether the card may go into the slot: the slot holds no card and the card overlaps it.
	 */
	static boolean fitsFrame(SpriteEntity card, PlaceholderEntity slot) {
		return slot.getProperty(cardKey) == null && slot.overlaps(card);
	}

	/**
	 * 在空着且与卡片重叠的框槽中找出离卡片最近的一个
	 */
	@SuppressWarnings("unchecked")
	private PlaceholderEntity findDropSlot(SpriteEntity card) {
		EntityList<PlaceholderEntity> candidates = (EntityList<PlaceholderEntity>) slots.filter(
				slot -> slot.getProperty(cardKey) == null && slot.overlaps(card));
		PlaceholderEntity nearest = null;
		// Among several empty overlapping slots the one whose anchor is closest to the card's
		// anchor wins; at equal distance the earlier slot in the list is kept, because only a
		// strictly smaller distance replaces it.
		if (candidates.size() > 1) {
			float minDistance = Float.MAX_VALUE;
			for (PlaceholderEntity candidate : candidates) {
				float distance = candidate.getAnchorPosition().dst(card.getAnchorPosition());
				if (distance < minDistance) {
					nearest = candidate;
					minDistance = distance;
				}
			}
			return nearest;
		}
		if (candidates.size() == 1) {
			return candidates.get(0);
		}
		// Returns null when no empty slot overlaps the card.
		return null;
	}

	/**
	 * 拖入阶段
	 */
	class DragPlayState extends GameStage {

		/**
		 * The world, as the drop listener reaches it.
		 */
		final ClassifySortEggWorld world = ClassifySortEggWorld.this;

		/**
		 * The TV focus manager of the drag round, which tells when the card it held is put down.
		 */
		abstract class StateFlag extends RoundTVIM {
			StateFlag() {
				super(ClassifySortEggWorld.this);
			}

			abstract boolean isComplete();
		}

		/**
		 * Counts showHint calls; resetCards sets it back to 0 so the spoken hint again begins on
		 * the second call.
		 */
		private int hintTick;
		/**
		 * Kept as a field so the loop's own callback can cancel it once every card is placed
		 * correctly.
		 */
		private engine.framework.base.action.task.CancellableTask promptLoop;

		private DragPlayState() {}

		@Override
		public void execute() {
			AudioSequence vSequence = new AudioSequence();
			vSequence.add(asset.getAudio("v_opening", new MediaAction[0]));
			// Fish has two voice variants chosen by the asset's item name; bed and bowl use named
			// instructions and any other category gets the default one.
			if (category.equals("fish")) {
				if (asset.itemName.equals("fish_a")) {
					vSequence.add(asset.getAudio("v_1_zh_1y", new MediaAction[0]));
					vSequence.add(asset.getAudio("v_1_en", new MediaAction[0]));
				} else {
					vSequence.add(asset.getAudio("v_1_zh_4y", new MediaAction[0]));
					vSequence.add(asset.getAudio("v_1_en", new MediaAction[0]));
				}
			} else if (category.equals("bed")) {
				vSequence.add(ClassifySortEggWorld.this.getInstruction("bed"));
			} else if (category.equals("bowl")) {
				vSequence.add(ClassifySortEggWorld.this.getInstruction("bowl"));
			} else {
				vSequence.add(ClassifySortEggWorld.this.getDefaultInstruction());
			}
			ClassifySortEggWorld.this.playMedia(new MediaAction[]{vSequence}).onComplete(() -> {
				enableHint();
				introDone = true;
			});

			hintTick = 0;
			cards.forEachEntity(spriteEntity -> {

				String sceneSlotNameValue = (String) spriteEntity.getProperty(sceneSlotNameKey);
				spriteEntity.setEnabled(true);
				spriteEntity.setVisible(true);
				spriteEntity.setAlpha(0);
				// Each card is placed over its scene attachment but left at alpha 0, so it
				// overlays the picture the scene already draws.
				spriteEntity.setAnchorPosition(foregroundScene.getSlotCenter(sceneSlotNameValue));
				// This start point is where returnCard sends the card back after a wrong round.
				spriteEntity.setProperty(centerPositionKey, spriteEntity.getAnchorPosition());

				spriteEntity.addListener(new EntityColor(1.1f, 0.2f));

				spriteEntity.addListener(new EggDropListener(DragPlayState.this, spriteEntity, sceneSlotNameValue));
				spriteEntity.addListener(new DragListener());
			});

			// Each time the egg condition holds, any misplaced card sends all misplaced cards
			// back; otherwise the loop stops, the win plays and the next stage starts.
			promptLoop = ClassifySortEggWorld.this.waitEach(new EggWorldCondition(this), () -> {
				if (ClassifySortEggWorld.this.cards.anyMatch(MisplacedCardCheck.INSTANCE))
					resetCards();
				else {
					promptLoop.cancel();
					showLastTouch();
					ClassifySortEggWorld.this.playWin(() -> ClassifySortEggWorld.this.nextState());
				}
			});

			// On TV every slot gets its own grayscale filter so focus can be shown by changing the
			// filter value of the slots.
			if (LaunchConfig.launchType == LaunchType.TV) {
				slots.forEachEntity(entity -> {
					ColorFilterShader shader = asset.createShader(ColorFilterShader.class, com.badlogic.gdx.graphics.Color.BLACK, 0f);
					entity.addDrawable(new GrayscaleDecorator(shader));
				});

				RoundTVIM tvim = new StateFlag() {
					public boolean isHolding() { return getHeldEntity() != null; }

					@Override
					boolean isComplete() {
						return !isHolding();
					}

					@Override
					public void onFocus(Entity focused) {
						super.onFocus(focused);
						int index = slots.indexOf(focused);

						// Once the state condition holds, slots after the focused index are
						// tweened to 0.5 and the rest to 0; focusing index 1 sets slots 0 and 1 to
						// 0 and slots 2 and 3 to 0.5.
						ClassifySortEggWorld.this.waitUntil(new EggStateCondition(this), () -> {
							for (int i = 0; i < slots.size(); i++) {
								ColorFilterShader shader = (ColorFilterShader) slots.get(i).getDrawable(GrayscaleDecorator.class).getShader();

								if (i > index) {
									Tween.to(shader.getColorFilter(), 2001, 0.25f)
											.target(0.5f)
											.start(ClassifySortEggWorld.this.getTweenManager());
								} else {
									Tween.to(shader.getColorFilter(), 2001, 0.25f)
											.target(0f)
											.start(ClassifySortEggWorld.this.getTweenManager());
								}
							}
						});
					}
				};

				for (PlaceholderEntity slot : slots) {
					tvim.addTarget(slot, cards);
				}

				// Enter drags the held card to the focused slot, and focus does not wrap past the
				// first or last slot.
				tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
				tvim.setWrapAround(false);
				ClassifySortEggWorld.this.setInputManager(TVIMKey.class, tvim);

				TvEntityManager.TvFocusConfig focusConfig = new RoundTVIM.RoundFocusConfig();
				focusConfig.padding = 0;
				focusConfig.thickness = 2f;
				tvim.focusConfig = focusConfig;
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		public void showHint() {
			// The scene hint animation is played only for cards not yet in a slot, named by the
			// card's SLOT_INDEX.
			for (int i = 0; i < slotCount; i++) {
				if (cards.get(i).getProperty(frameKey) == null)
					foregroundScene.playMain("hint_" + cards.get(i).getProperty(slotIndexKey));
			}

			// Only odd counts speak, so the first hint after entering or after a reset is silent,
			// and the voice then plays on every second hint.
			if (hintTick % 2 == 1)
				ClassifySortEggWorld.this.playVoice("v_1_hint");
			hintTick++;

			if (introDone) {
				SpriteEntity card = cards.get(0);
				// The demonstration always drags the first card toward its own target slot,
				// whether or not that card is already placed.
				PlaceholderEntity display = ((EntityList<PlaceholderEntity>) slots.filter(new TargetSlotFilter(card))).first();
				hintEntity.showDrag(card.getAnchorPosition(), display.getAnchorPosition());
			}
		}

		public boolean hasUnmatchedCard() {
			return cards.allMatch(new EggSpritePredicate(DragPlayState.this));
		}

		@SuppressWarnings("unchecked")
		private void resetCards() {
			// Only cards the misplaced filter selects are cleared; correctly placed cards keep
			// their links.
			EntityList<SpriteEntity> cardsStillAtFrame = ((EntityList<SpriteEntity>) cards.filter(MisplacedCardFilter.INSTANCE));
			for (SpriteEntity sprite : cardsStillAtFrame) {
				// Both sides of the link are cleared before the animation, so the slot can accept
				// another card at once.
				PlaceholderEntity display = ((PlaceholderEntity) sprite.getProperty(frameKey));
				display.setProperty(cardKey, null);
				sprite.setProperty(frameKey, null);
				sprite.setProperty(currentIndexKey, 0);
				ColorFilterShader shader = asset.createShader(ColorFilterShader.class, com.badlogic.gdx.graphics.Color.BLACK, 0f);
				sprite.addDrawable(new GrayscaleDecorator(shader));
				// The card stays disabled until returnCard re-enables it at the end of the flash
				// sequence.
				sprite.setEnabled(false);

				// The filter goes through four 0.4-second steps, 0.5, 0, 0.5, 0, which is 1.6
				// seconds, before the drawables are cleared and the card is sent back.
				new AnimationSequence()
						.then(Tween.to(shader.getColorFilter(), 2001, 0.4f)
								.target(0.5f))
						.then(Tween.to(shader.getColorFilter(), 2001, 0.4f)
								.target(0f))
						.then(Tween.to(shader.getColorFilter(), 2001, 0.4f)
								.target(0.5f))
						.then(Tween.to(shader.getColorFilter(), 2001, 0.4f)
								.target(0f))
						.call(() -> sprite.clearDrawables())
						.onComplete(() -> returnCard(sprite))
						.start(ClassifySortEggWorld.this.getActionManager());
			}
			ClassifySortEggWorld.this.runRepeatedly(() -> SoundEffects.CARD_FLASH.play(game), 0.1f, 0.8f, 1);
			showLastTouch();
			// Hints resume only after the wrong-answer voice ends, with the counter and the idle
			// timer reset.
			ClassifySortEggWorld.this.playVoice("v_1_wrong").onComplete(() -> {
				hintTick = 0;
				resetIdleTimer();
				enableHint();
			});
		}

		/**
		 * The card and slot links are written right away, before the tween built here runs, so
		 * during that tween the slot already counts as taken.
		 */
		final void placeCard(SpriteEntity card, PlaceholderEntity display) {
			Vector2 centerPosition = display.getAnchorPosition();
			Tween.to(card, EntityAccessor.CENTER_XY, 0.5f)
					.target(centerPosition.x, centerPosition.y)
					.setCallback((type, source) -> {
						ClassifySortEggWorld.this.playSound("put");
						// When the slot matches, a looping additive match animation starts, and
						// the English and Chinese sentence for the card follow if the asset has
						// them.
						if (card.getProperty(targetIndexKey) == display.getProperty(indexKey)) {
							SoundEffects.CORRECT.play(game);

							((AnimationActions) AnimationActions.play(foregroundScene, "match_" + card.getProperty(targetIndexKey)).loop())
									.additive().start(ClassifySortEggWorld.this.getActionManager());

							if (asset.hasSentenceAudio) {
								ClassifySortEggWorld.this.playMedia(new MediaAction[]{new AudioSequence(asset
										.getVoice(category + "_" + card.getProperty(targetIndexKey) + "_en"),
										asset.getVoice(category + "_" + card.getProperty(targetIndexKey) + "_zh"))});
							}
						} else {
							// On TV a wrong drop resets the misplaced cards at once; on touch
							// devices the card is simply re-enabled and stays where it was
							// dropped.
							if (LaunchConfig.launchType == LaunchType.TV)
								resetCards();
							else
								card.setEnabled(true);
						}
						card.setZOrder(restDepth);
					})
					.start(ClassifySortEggWorld.this.getTweenManager());
			display.setProperty(cardKey, card);
			card.setProperty(frameKey, display);
			card.setProperty(currentIndexKey, display.getProperty(indexKey));
		}

		/**
		 * Returns true only when the card has a FRAME link and the tween manager's check on the
		 * card is false.
		 */
		public boolean isCardPlaced(SpriteEntity card) {
			return card.getProperty(frameKey) != null && !ClassifySortEggWorld.this.getTweenManager().containsTarget(card);
		}

		final void returnCard(SpriteEntity card) {
			Vector2 centerPosition = (Vector2) card.getProperty(centerPositionKey);
			Tween.to(card, EntityAccessor.CENTER_XY, 0.5f)
					.target(centerPosition.x, centerPosition.y)
					.setCallback((type, source) -> {
						// In the tween's lambda the card's scene slot is shown again and the card
						// goes back to alpha 0 and is re-enabled.
						foregroundScene.setSlotVisible((String) card.getProperty(sceneSlotNameKey), true);
						card.setAlpha(0);
						card.setEnabled(true);
					})
					.start(ClassifySortEggWorld.this.getTweenManager());
			// The index is cleared immediately, before the card is back at its start point.
			card.setProperty(currentIndexKey, 0);
		}
	}

	/**
	 * 钥匙动画
	 */
	private class SceneSetupState extends GameStage {

		@Override
		public void execute() {
			showLastTouch();
			sceneKey = new SpriteEntity(asset.getRegion("scene_key"));
			sceneKey.setZOrder(sceneKeyDepth);
			// The key is centred horizontally, 570 above the world's origin y, and stays disabled
			// until its entry sequence ends.
			sceneKey.setAlignedPosition(ClassifySortEggWorld.this.getWidth() / 2.0f, ClassifySortEggWorld.this.getOriginY() + 570f);
			sceneKey.setEnabled(false);
			addEntity(sceneKey);
			SpineAnimationEntity light = new SpineAnimationEntity(asset.getSpine("scene_light"));
			light.setZOrder(lightDepth);
			light.setVisible(false);
			addEntity(light);
			// The light is moved to the key's centre every frame, so it follows the key however
			// the key is moved.
			light.addUpdater((entity, delta) -> light.setPosition(sceneKey.getCenterX(), sceneKey.getCenterY()));
			sceneKey.addComponent(new ClickListener<SpriteEntity>() {

				@Override
				public void onTouchDown(SpriteEntity entity, float worldX, float worldY) {
					// On touch down the light fades, the shine loop stops, hints and the idle
					// timer are switched off, and the key is disabled so this can only happen
					// once.
					AnimationActions.play(light, "light_disappear").start(ClassifySortEggWorld.this.getActionManager());
					ClassifySortEggWorld.this.getTweenManager().killTarget(sceneKey);
					Tween.to(sceneKey, EntityAccessor.SCALE, 0.2f)
							.target(1.0f)
							.start(ClassifySortEggWorld.this.getTweenManager());
					ClassifySortEggWorld.this.stopSound("shine_2");
					disableIdleTimer();
					clearHint();
					sceneKey.setEnabled(false);
				}

				@Override
				public void onClick(SpriteEntity entity, float worldX, float worldY) {
					// Plays the door opening: the key and light are removed, the creature is
					// shown, timed sounds start, the door animation runs while the creature's
					// layer order is held, then the creature greets, talks through the word
					// sentence and the stage ends.
					AnimationSequence zeusSequence = new AnimationSequence()
							.call(() -> ClassifySortEggWorld.this.removeEntities(new Entity[]{sceneKey, light}))
							.run(() -> creature.setVisible(true))
							.run(() -> {
								// The creature's x used by the tween added later in this chain is
								// read while the chain is built, before this step runs, so a
								// creature at x = 400 is moved to 580 here while that tween still
								// gets 400.
								creature.setX(creature.getX() + 180f);
							})
							.run(() -> {
								// While the door animation runs the creature's layer order is
								// applied again every frame; the updater is cleared after that
								// animation.
								foregroundScene.addUpdater((e, delta) -> {
									int layerIndex = foregroundScene.getSlotIndex("layer_fish");
									foregroundScene.setDrawOrder(new AnimationFrame[]{new AnimationFrame(-1, 0, layerIndex), new AnimationFrame(1, layerIndex)});
								});
							})
							.thenRun(() -> ClassifySortEggWorld.this.playSound("sfx_key"))
							.thenRun(() -> ClassifySortEggWorld.this.runLater(() -> ClassifySortEggWorld.this.playSound("door_open"), 1.7666667f))
							.thenRun(() -> ClassifySortEggWorld.this.runLater(() -> SoundEffects.KEY_OPEN.play(game), 0.5f))
							.thenRun(() -> {
								// The fish move sound is scheduled only for the fish category.
								if (category.equals("fish")) {
									ClassifySortEggWorld.this.runLater(() -> ClassifySortEggWorld.this.playSound("sfx_fish_move"), 1.9666667f);
								}
							})
							.with(Tween.to(creature, EntityAccessor.X, 0.36666667f).target(creature.getX()).delay(1.9666667f))
							.then(AnimationActions.play(foregroundScene, "open_door")
									.additive())
							.run(() -> foregroundScene.clearUpdaters())
							.with(Audio.media(new MediaAction[]{new WordMusicBuilder(category).setRandom(true).build(game)}))
							.run(() -> creature.setZOrder(idleDepth))
							.run(() -> creature.clearDrawables());

					SpineAnimationEntity actor = category.equals("fish") ? creature : creature;
					String animationName = category.equals("fish") ? "hello" : "effect2";
					zeusSequence.then(AnimationActions.play(actor, animationName));
					// The idle loop and the additive talk loop run alongside the greeting, and
					// talk is stopped after the word sentence voice.
					zeusSequence.with((Action) AnimationActions.play(creature, "idle").loop());
					zeusSequence.with(((AnimationActions) AnimationActions.play(creature, "talk").loop()).additive());
					zeusSequence.then(Audio.media(new MediaAction[]{asset.getVoice("word_sentence")}));
					zeusSequence.call(() -> creature.removeSpine("talk"));
					zeusSequence.onComplete(() -> ClassifySortEggWorld.this.nextState());
					zeusSequence.start(ClassifySortEggWorld.this.getActionManager());
				}
			});
			sceneKey.addComponent(new DragListener());
			// The key drops in with a sound, then the light appears and loops with its shine
			// sound, and only then is the key enabled and the v_2 instruction played.
			new AnimationSequence()
					.with(Audio.effect(asset.findSound("drop_2.mp3", new String[]{"aienglish/sfx"})))
					.then(Tween.from(sceneKey, EntityAccessor.CENTER_XY, 0.5f)
							.target(sceneKey.getCenterX(), sceneKey.getCenterY() - ClassifySortEggWorld.this.getHeight()))
					.with(Tween.to(sceneKey, EntityAccessor.SCALE, 0.8f)
							.target(1.1f)
							.repeatYoyo(Tween.INFINITY, 0))
					.run(() -> light.setVisible(true))
					.then(AnimationActions.play(light, "light_appear"))
					.with(Audio.sound("shine_2").loop())
					.with((Action) AnimationActions.play(light, "light_idle").loop())
					.thenRun(() -> sceneKey.setEnabled(true))
					.onComplete(() -> ClassifySortEggWorld.this.playVoice("v_2").onComplete(() -> {
						resetIdleTimer();
						// Hints start only after the v_2 voice, using delays of 3 and 5.
						enableHintWithDelays(3f, 5f);
					}))
					.start(ClassifySortEggWorld.this.getActionManager());

			Rectangle mask = foregroundScene.getSlotBox("door_mask");
			// The mask is the door_mask slot's bounds shrunk by 1 on each side; bounds at (10, 20)
			// sized 200 by 300 become (11, 21) sized 198 by 298, so the creature is drawn only
			// inside the door.
			creature.addDrawable(new MaskRenderer(new Rectangle(mask.x + 1, mask.y + 1, mask.width - 2, mask.height - 2)));

			// On TV the key is the only entity the focus manager can select.
			if (LaunchConfig.launchType == LaunchType.TV) {
				BaseTVIM tvim = new TvEntityManager(ClassifySortEggWorld.this);
				tvim.setEntities(new Entity[]{sceneKey});
				ClassifySortEggWorld.this.setInputManager(TVIMKey.class, tvim);
			}
		}

		@Override
		public void showHint() {
			// The key is the only hint target in this stage.
			hintEntity.pointAt(sceneKey);
		}
	}

	/**
	 * 打开场景
	 */
	private class OpeningState extends GameStage {

		@Override
		public void execute() {
			// The scene is made visible, the opening sound plays, the light sound is scheduled 1.1
			// seconds later and the "in" animation runs, with the two idle animations looping;
			// then the drag stage follows.
			new AnimationSequence()
					.call(() -> {
						foregroundScene.setVisible(true);
					})
					.run(() -> SoundEffects.SCENE_IN.play(game))
					.run(() -> ClassifySortEggWorld.this.runLater(() -> ClassifySortEggWorld.this.playSound("sfx_light"), 1.1f))
					.then(AnimationActions.play(foregroundScene, "in"))
					.with((Action) AnimationActions.play(foregroundScene, "idle_1").loop())
					.with(((AnimationActions) AnimationActions.play(foregroundScene, "idle_2").loop()).additive())
					.onComplete(() -> ClassifySortEggWorld.this.nextState())
					.start(ClassifySortEggWorld.this.getActionManager());
		}
	}

	/**
	 * 点亮一张卡片  重播剩下
	 */
	private class CardHighlightState extends GameStage {

		/**
		 * For each card in turn, the card's filter goes to 0 while the others go to 0.5, and then
		 * its voice plays once per asset language; a final timeline sets every card to 0 before
		 * the callback runs.
		 */
		private void highlightCardsThen(Runnable callback) {

			AnimationSequence sequence = new AnimationSequence();

			// With four cards and languages en and zh, this adds four timelines and eight voice
			// clips, for example fish_1_en then fish_1_zh.
			for (SpriteEntity targetCard : cards) {
				Timeline animation = Timeline.createParallel();

				for (SpriteEntity card : cards) {
					ColorFilterShader shader = (ColorFilterShader) card.getDrawable(GrayscaleDecorator.class).getShader();
					if (card == targetCard) {
						animation.push(Tween.to(shader.getColorFilter(), 2001, 0.4f).target(0f));
					} else {
						animation.push(Tween.to(shader.getColorFilter(), 2001, 0.4f).target(0.5f));
					}
				}
				sequence.then(animation);
				for (String language : asset.languages) {
					sequence.then(Audio.voice(category + "_" + targetCard.getProperty(targetIndexKey) + "_" + language));
				}
			}

			// Every card ends at filter 0 before the next stage starts.
			Timeline allAnimation = Timeline.createParallel();

			for (SpriteEntity card : cards) {
				ColorFilterShader shader = (ColorFilterShader) card.getDrawable(GrayscaleDecorator.class).getShader();
				allAnimation.push(Tween.to(shader.getColorFilter(), 2001, 0.4f).target(0f));
			}
			sequence.then(allAnimation);

			sequence.onComplete(callback);
			sequence.start(ClassifySortEggWorld.this.getActionManager());
		}

		/**
		 * Used when there is no sentence audio: all card filters go to 0.5 together and then the
		 * callback runs.
		 */
		private void dimCardsThen(Runnable callback) {
			AnimationSequence sequence = new AnimationSequence();

			Timeline animation = Timeline.createParallel();

			for (SpriteEntity card : cards) {
				ColorFilterShader shader = (ColorFilterShader) card.getDrawable(GrayscaleDecorator.class).getShader();
				animation.push(Tween.to(shader.getColorFilter(), 2001, 0.4f).target(0.5f).repeatYoyo(1, 0f));
			}

			sequence.then(animation);
			sequence.onComplete(callback);
			sequence.start(ClassifySortEggWorld.this.getActionManager());
		}

		@Override
		public void execute() {

			// A fresh grayscale decorator is added to each card here, and both helpers read it
			// back through getDecorator.
			cards.forEachEntity(spriteEntity -> {
				ColorFilterShader shader = asset.createShader(ColorFilterShader.class, com.badlogic.gdx.graphics.Color.BLACK, 0f);
				spriteEntity.addDrawable(new GrayscaleDecorator(shader));
			});

			// Both paths wait 0.5 seconds and play the flash sound, then either read each card
			// aloud or just set all cards to 0.5 before moving on.
			if (asset.hasSentenceAudio) {
				ClassifySortEggWorld.this.runLater(() -> {
					SoundEffects.CARD_FLASH.play(game);
					highlightCardsThen(() -> ClassifySortEggWorld.this.nextState());
				}, 0.5f);
			} else {
				ClassifySortEggWorld.this.runLater(() -> {
					SoundEffects.CARD_FLASH.play(game);
					dimCardsThen(() -> ClassifySortEggWorld.this.nextState());
				}, 0.5f);
			}
		}
	}
}
