/*
 * Runs the split2 sorting round. init loads the first item's words and builds two boards and six
 * draggable Actors, three for scene A and three for the mirrored scene B; onEnter then runs
 * IntroStep, WaitForMatchStep and HintStep in order. Each Actor's tag holds its scene entity, a
 * drop overlapping that scene counts as a match, and WaitForMatchStep ends with praise once every
 * Actor is matched. The other public methods run drag demos to both scenes and an ASR sequence
 * that listens for the first two words and highlights each scene's actors in turn.
 */
package com.obmebex.ai.english.game.object.sort.split2;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import ext.gdx.kit.motion.action.basic.ScaleToAction;
import ext.gdx.kit.motion.action.path.JumpAction;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.action.Actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectSortSplit2World extends BaseAiEnglishGameWorld<ObjectSortSplit2Game, ObjectSortSplit2Asset> implements ObjectSortSplit2Constants {

	public SpriteEntity sceneEntityA;
	public SpriteEntity sceneEntityB;
	/**
	 * Index 0 is the board for scene A and index 1 the board for scene B; each Actor gets the
	 * board of its group.
	 */
	public SpineAnimationEntity[] boardEntities;
	/**
	 * Filled by loadItems from the first item's attributes; Actor i takes words.get(i) as its
	 * vocabulary.
	 */
	public List<String> words;
	public List<Integer> indices;
	public String targetWord;
	public ObjectList<Actor> actors;

	private final ObjectSortSplit2Asset mAsset = asset;
	private final ObjectSortSplit2Game mGame = game;

	public ObjectSortSplit2World(ObjectSortSplit2Asset asset) {
		super(asset);
	}

	private void showPauseDialog() {
		this.sceneEntityA = (SpriteEntity) findEntity("scene_a");
		this.sceneEntityB = (SpriteEntity) findEntity("scene_b");
		// Flips scene B's art horizontally, in step with the mirrored x positions used for board B
		// and the scene B items.
		sceneEntityB.getRegion().flip(true, false);

		AnimationAsset ani = mAsset.getAnimation("board");
		this.boardEntities = new SpineAnimationEntity[2];

		SpineAnimationEntity boardA = new SpineAnimationEntity(new AnimationFrames(ani, true));
		boardA.setPositionVector(findEntity("pos_board1").getPosition());
		boardA.setZOrder(100);
		boardA.setAttachment("att", mAsset.getTexture("hint_a"), true);
		boardA.setAnimation("effect");

		addEntity(boardA);

		SpineAnimationEntity boardB = new SpineAnimationEntity(new AnimationFrames(ani, true));
		Vector2 posB = findEntity("pos_board2").getPosition();
		// Mirrors the marker across the vertical centre: with a width of 1280 and a marker x of
		// 300, board B sits at 980.
		boardB.setPosition(getWidth() - posB.x, posB.y);
		boardB.setZOrder(100);
		boardB.setAttachment("att", mAsset.getTexture("hint_b"), true);
		boardB.setAnimation("effect");

		addEntity(boardB);


		boardEntities[0] = boardA;
		boardEntities[1] = boardB;

		List<String> itemNames = mAsset.wordList;

		actors = new ObjectList<>();
		// Needs six words. i 0-2 go to board 0 and scene A as slots 0-2, and i 3-5 to board 1 and
		// scene B as slots 0-2; for example, i = 4 gives bi 1 and si 1.
		for (int i = 0; i < 6; i++) {
			int bi = 0;
			int si = 0;
			String word = words.get(i);
			SpriteEntity sceneEntity;
			if (i < 3) {
				bi = 0;
				si = i;
				sceneEntity = sceneEntityA;
				sceneEntity.setTag(word);
			} else {
				bi = 1;
				si = i - 3;
				sceneEntity = sceneEntityB;
				sceneEntity.setTag(word);
			}

			SpineAnimationEntity displayEntity = new SpineAnimationEntity(mAsset.getAnimation(itemNames.get(i)));
			// The hidden display entity is the spot the Actor moves onto after a correct drop.
			displayEntity.hide();
			displayEntity.setUniformScale(0.22f);

			// reset position
			Vector2 pos = findEntity("pos_item" + (bi + 1) + "_" + (si + 1)).getPosition();
			if (i < 3) {
				displayEntity.setPositionVector(pos);
			} else {
				displayEntity.setPosition(getWidth() - pos.x, pos.y);
			}
			addEntity(displayEntity);

			Actor actor = new Actor(mAsset.getAnimation(itemNames.get(i)), displayEntity, si, word, boardEntities[bi]);
			// 97 is 'a', so i = 4 reads "select_b_b", while the same actor's display marker is
			// "pos_item2_2".
			actor.setPositionVector(findEntity("select_" + (char) (97 + bi) + "_" + (char) (97 + si)).getAnchorPosition());
			actor.setRotation(RandomUtil.random(-45.0f, 45.0f));
			actor.setTag(sceneEntity);
			actor.setUniformScale(0.18f);
			actor.setZOrder(100);
			// A copy taken after positioning; playWrong tweens back to it.
			actor.setOriginalPosition(actor.getPosition().cpy());
			addEntity(actor);

			registerTouchable(actor);
			actor.setUniformScale(0f);
			actors.add(actor);
		}
	}

	private void loadItems() {

		indices = new ArrayList<>();
		words = new ArrayList<>();
		int index = 0;
		// Only the first item id is used, both as targetWord and as the source of the word list.
		targetWord = mGame.getItemIds()[index];
		JadeItemInfo item = getItemRepository().getItem(mGame.getItemIds()[index]);
		words.addAll(Arrays.asList(item.Attributes));
		indices = CollectionUtil.range(0, 3);
		RandomUtil.shuffle(indices);
	}
	private void runSteps() {
		addStages(new GameStage[]{new IntroStep(), new WaitForMatchStep(), new HintStep()});
	}

	public class Actor extends SpineAnimationEntity {

		private SpineAnimationEntity mDisplayEntity;
		private SpineAnimationEntity boardEntity;
		private int mIndex;
		private String vocabulary;
		private Vector2 originalPosition;

		public boolean isMatched;

		public Actor(AnimationAsset asset, SpineAnimationEntity displayEntity, int index, String word, SpineAnimationEntity boardEntity) {
			super(asset);

			mDisplayEntity = displayEntity;
			mIndex = index;
			vocabulary = word;
			this.boardEntity = boardEntity;

			// 选择
			addListener(new ClickListener() {
				@Override
				public void onTouchDown(Entity entity, float x, float y) {
					SoundEffects.CLICK.play(mGame);
					new ScaleToAction(Actor.this)
							.scale(0.22f)
							.duration(0.2f)
							.start();
					// Stays disabled until playWrong's sequence completes; nothing in this class
					// re-enables a matched Actor.
					setEnabled(false);
					setZOrder(1000);
				}

				@Override
				public void onTouchUp(Entity entity, float x, float y) {
					setZOrder(100);
				}
			});

			// 移动
			addListener(new DragListener() {
				@Override
				public void onDragEnd(Entity entity, float x, float y, float tx, float ty, float nx, float ny) {
					// Correct means the Actor overlaps the scene entity in its own tag, so scene A
					// items must land on scene A.
					if (((SpriteEntity) getTag()).overlaps(Actor.this)) {
						playCorrect();
					} else {
						playWrong();
					}
				}
			});

		}

		private void playWrong() {
			float angle = getRotation();
			ObjectSortSplit2World.super.reportWrong(new String[]{vocabulary});
			SoundEffects.WRONG.play(mGame);
			AiEffects.RETRY.play(mGame);
			// After 0.4 s, type 210 heads back to originalPosition, type 100 goes to angle + 300
			// and back (e.g. 20 to 320 to 20), and type 303 to 0.18; the Actor is re-enabled when
			// all finish.
			Actions.sequence().delay(0.4f)
					.add(tween(EntityAccessor.XY, originalPosition.x, originalPosition.y, 1.5f).ease(aurelienribon.tweenengine.equations.Elastic.OUT))
					.add(tween(EntityAccessor.ROTATION, angle + 300f, 0.5f).ease(aurelienribon.tweenengine.equations.Linear.INOUT))
					.add(tween(EntityAccessor.ROTATION, angle, 0.5f).delay(0.5f).ease(aurelienribon.tweenengine.equations.Linear.INOUT))
					.add(tween(EntityAccessor.SCALE, 0.18f, 0.5f).delay(0.7f).ease(aurelienribon.tweenengine.equations.Linear.INOUT))
					.onComplete(this::enable)
					.start(ObjectSortSplit2World.this.getActionManager());
		}

		private void playCorrect() {
			ObjectSortSplit2World.super.reportCorrect(new String[]{vocabulary});
			ObjectSortSplit2World.this.disableIdleTimer();

			SoundEffects.CORRECT.play(mGame);
			new WordMusicBuilder(vocabulary).play(mGame);
			boardEntity.playMain("effect");
			Vector2 position = mDisplayEntity.getPosition();
			// Both tweens start together and last 0.3 s; isMatched turns true only when the move
			// onto the display entity completes, so WaitForMatchStep waits for the settle.
			tween(EntityAccessor.ROTATION, 0f, 0.3f);
			tween(EntityAccessor.XY, position.x, position.y, 0.3f).onComplete(() -> {
				playAnimation("effect1", () -> {
					playAnimation("idle", true);
				});
				isMatched = true;
			});
			if (vocabulary.equals("mirror")) {
				tween(EntityAccessor.SCALE, 0.4f, 0.3f);
			}
		}

		public String getVocabulary() {
			return vocabulary;
		}

		public void setOriginalPosition(Vector2 position) {
			this.originalPosition = position;
		}

	}

	private class IntroStep extends GameStage {
		@Override
		public void onStart() {
			actors.each(((member, index, len) -> {
				// Each APPEAR sound uses the same delay as its actor's tween, so the two line up.
				// If RandomUtil.random(0.5f) stays within 0 to 0.5, the latest tween ends at 1.0 +
				// 0.8 = 1.8 s, the finish time used below.
				float delay = RandomUtil.random(0.5f) + 0.5f;
				member.tween(EntityAccessor.SCALE, 0.18f, 0.8f)
						.delay(delay)
						.ease(aurelienribon.tweenengine.equations.Bounce.OUT);
				ObjectSortSplit2World.this.runDelayed(() -> SoundEffects.APPEAR.play(mGame), delay);
			}));
			// animation end
			ObjectSortSplit2World.this.runDelayed(this::finish, 1.8f);

			// instruction
			ObjectSortSplit2World.this.playInstruction(getInstruction(((ObjectSortSplit2Game) mGame).getItemIds()[0]), ObjectSortSplit2World.this::enableHint);
		}
	}

	class WaitForMatchStep extends GameStage {

		public boolean allMatched() {
			return actors.all((actor) -> actor.isMatched);
		}

		@Override
		public void onStart() {
			ObjectSortSplit2World.this.enableInteraction();
			// Interaction is first enabled here, after the intro. Praise is queued through runNext
			// once every actor matches, and the stage finishes when praise ends.
			ObjectSortSplit2World.this.waitUntil(new CompletionCondition(this), () -> {
				ObjectSortSplit2World.this.runNext(() -> {
					AiEffects.PRAISE.play(mGame, () -> {
						finish();
					});
				});
			});
		}
	}

	private void highlightActor(SpriteEntity targetEntity, Runnable action) {
		for (Actor actor : actors) {
			// Tags are scene entities, so this picks one scene's actors; the action still runs
			// after one second when none match, and a null action is skipped.
			if (actor.getTag().equals(targetEntity)) {
				actor.setTimeScale(1f);
				actor.setAnimation("effect1");
				actor.setAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimationEntity entity) {
						actor.setAnimation("idle", true);
						actor.play();
					}
				});
				actor.play();

				new JumpAction(actor)
						.height(actor.getHeight() / 4f)
						.duration(0.5f)
						.start();
			}
		}

		runDelayed(new Runnable() {
			@Override
			public void run() {
				if (action != null) {
					action.run();
				}
			}
		}, 1f);
	}

	@Override
	protected void triggerIdleHint() {
		// Points the idle hint from the first unmatched actor to its scene's anchor.
		for (Actor actor : actors) {
			if (!actor.isMatched) {
				hintEntity.showHint(actor.getPosition(), ((SpriteEntity) actor.getTag()).getAnchorPosition());
				return;
			}
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		runSteps();
		startStages();
	}

	public void resetZOrders() {
		// Walking from the last child down gives each child z = 2 × index, e.g. the fifth child
		// gets 8, which keeps child order and leaves gaps between values.
		for (int i = getContent().getChildren().size() - 1; i >= 0; i--) {
			((Entity) getContent().getChildren().get(i)).setZOrder(i * 2);
		}
	}

	@Override
	public void init() {
		super.init();
		resetZOrders();
		// loadItems must run before showPauseDialog, which reads words to tag and build every
		// Actor.
		loadItems();
		showPauseDialog();

		if (LaunchConfig.launchType == LaunchType.TV) {
			RoundTVIM tvim = new RoundTVIM(this);
			// On TV launches every actor is selectable, and either board is a drop target for it.
			tvim.setSelectables(actors);
			for (Actor actor : actors) {
				tvim.setDropTargets(actor, boardEntities);
			}
			tvim.setIdleTime(2.5f);
			registerManager(TVIMKey.class, tvim);
		}
	}

	public void playDemo() {
	    ActionSequence sequence = new ActionSequence(this);

		// Drags each actor to scene A, then each to scene B; every task calls complete right after
		// starting its demo, and the sequence starts two seconds later.
		for (int i = 0; i < actors.size(); i++) {
			final int index = i;
			sequence.add(new SoundTask() {
				@Override
				public void execute() {
					showDragDemo(actors.get(index), sceneEntityA);
					complete();
				}
			});
		}

		for (int i = 0; i < actors.size(); i++) {
			final int index = i;
			sequence.add(new SoundTask() {
				@Override
				public void execute() {
					showDragDemo(actors.get(index), sceneEntityB);
					complete();
				}
			});
		}

		// 1. 拖动至A场景
		// 2. 拖动至B场景

		runDelayed(new Runnable() {
			@Override
			public void run() {
				sequence.start();
			}
		}, 2f);
	}


	public void createHintEntity() {
		// Shakes "hint_word_a" if it exists, then highlights scene A's actors with an empty
		// follow-up.
		Entity hintWordEntity = (SpriteEntity) findEntity("hint_word_a");
		if (hintWordEntity != null) {
			hintWordEntity.addEffect(new ShakeEffect(1, 10.0f).setDuration(0.5f));
		}
		highlightActor(sceneEntityA, new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public void isDesktopDevice() {
		Entity hintWordEntity = (SpriteEntity) findEntity("hint_word_b");
		if (hintWordEntity != null) {
			hintWordEntity.addEffect(new ShakeEffect(1, 10.0f).setDuration(0.5f));
		}
		// One second after scene B's actors are highlighted, the voice hint ends.
		highlightActor(sceneEntityB, new Runnable() {
			@Override
			public void run() {
				endVoiceHint();
			}
		});
	}

	public void shouldShowSkip() {
		// Only the actors for words.get(0) are ASR targets. Any result runs the scene A hint, and
		// two seconds later the same is done for words.get(1) with the scene B hint.
		asrEntity.setTargets(findActors(words.get(0)));
		listenAsr(words.get(0), 1, new AsrCallback() {
			@Override
			public void onResult(AsrResult result) {
				createHintEntity();
				runDelayed(new Runnable() {
					@Override
					public void run() {
						asrEntity.setTargets(findActors(words.get(1)));
						listenAsr(words.get(1), 1, new AsrCallback() {
							@Override
							public void onResult(AsrResult result) {
								isDesktopDevice();
							}
						});
					}
				}, 2f);
			}
		});
	}
	/**
	 * The actors take touches from now on.
	 */
	private void enableInteraction() {
		for (Actor actor : actors) {
			if (!actor.isMatched) {
				actor.setEnabled(true);
			}
		}
		enableInput();
	}

	/**
	 * Runs the task on the next update.
	 */
	private void runNext(Runnable task) {
		post(task);
	}

	/**
	 * Starts the queued stages when none runs.
	 */
	private void startStages() {
		if (getCurrentStage() == null) {
			nextStage();
		}
	}

	/**
	 * The hint hand drags the actor onto the scene.
	 */
	private void showDragDemo(Actor actor, SpriteEntity scene) {
		hintEntity.showDrag(actor.getAnchorPosition(), scene.getAnchorPosition());
	}

	/**
	 * The spoken hints are over: the idle hints take over.
	 */
	private void endVoiceHint() {
		enableHint();
	}

	/**
	 * Returns every Actor whose vocabulary equals the word, as an array that may be empty.
	 */
	private Entity[] findActors(String word) {
		List<Entity> list = new ArrayList<>();
		for (Actor actor : actors) {
			if (actor.getVocabulary().equals(word)) {
				list.add(actor);
			}
		}
		return list.toArray(new Entity[0]);
	}

	/**
	 * Does nothing but finish half a second after starting.
	 */
	private class HintStep extends GameStage {
		@Override
		public void onStart() {
			// animation end
			ObjectSortSplit2World.this.runDelayed(this::finish, 0.5f);
		}
	}

}
