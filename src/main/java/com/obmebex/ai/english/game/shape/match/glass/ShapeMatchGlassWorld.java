/*
 * Runs a drag-to-match round. init wraps each indexed "display" sprite in a Puzzle placed at the
 * matching "select" anchor, builds the mechanism and character, and on TV wires the puzzles into a
 * RoundTVIM with shuffled order and tiny hit areas. Puzzles stay disabled until onTimelineEnd. A
 * drop on the sprite held in a puzzle's tag calls snapTo, any other drop calls returnToStart. When
 * matchedCount reaches puzzleCount, createHintEntity plays the word, runs the mechanism and
 * character animations and finally calls finishGame.
 */
package com.obmebex.ai.english.game.shape.match.glass;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.action.entity.motion.TransitionAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShapeMatchGlassWorld extends BaseAiEnglishGameWorld<ShapeMatchGlassGame, ShapeMatchGlassAsset> {

	public static final int Z_ORDER_DRAG = 11;
	/**
	 * Equals 10; touch-down adds it to a puzzle's z order and the TV return subtracts it again.
	 */
	public static final int Z_ORDER_HINT = Z_ORDER_DRAG - 1;

	public SpineAnimationEntity mechanism;
	public SpineAnimationEntity character;

	public SpriteEntity[] displays;
	public Puzzle[] puzzles;

	/**
	 * Number of consecutive "display" entities found from index 0 in init; it sizes displays and
	 * puzzles.
	 */
	public int puzzleCount;
	/**
	 * Raised in snapTo's callback; reaching puzzleCount starts the finale.
	 */
	public int matchedCount;

	public String word;

	/**
	 * Read from the asset's "glass" property; it must lie in 0..puzzleCount-1 or targetPuzzle
	 * stays null.
	 */
	private int targetIndex;
	private Puzzle targetPuzzle;

	public ShapeMatchGlassWorld(ShapeMatchGlassAsset asset) {
		super(asset, 2);
	}

	/**
	 * The entity of that name, also a table entity that init has taken out of the world (the
	 * holes and the places the pieces are made from).
	 */
	@Override
	public <T extends Entity> T findEntity(String name) {
		T entity = super.findEntity(name);
		return entity != null ? entity : getTableEntity(name);
	}

	/**
	 * Shifts every puzzle and the board by the gap between the "windows" and "board" centres
	 * (windows at y 500, board at 420 moves all by 80), then puts "paint" 20 units right of the
	 * board.
	 */
	private void showPauseDialog() {
		Entity line = (SpriteEntity) findEntity("board");

		EntityList pausableComponents = new EntityList();
		pausableComponents.addAll(Arrays.asList(puzzles));
		pausableComponents.add(line);
		float offsetY = findEntity("windows").getCenterY() - line.getCenterY();
		pausableComponents.forEachEntity((EntityCallback.Action<Entity>) entity -> {
			entity.setY(entity.getY() + offsetY);
		});
		findEntity("paint").setX(line.getX() + line.getWidth() + 20);
	}

	@Override
	public void finishGame() {
		// Result words are all the game's words, set before the base finish runs.
		super.setResultWords(game.getWords());
		super.finishGame();
	}

	@Override
	protected void triggerIdleHint() {
		// Hints a drag from the first puzzle to the sprite held in its tag.
		hintEntity.showDrag(puzzles[0].getAnchorPosition(), ((SpriteEntity) puzzles[0].getTag()).getAnchorPosition());
	}

	/**
	 * Plays the word at once, then after one second runs the finale. finishGame is reached only
	 * through two chained listeners: the mechanism's completion starts the character's effect_6,
	 * and that animation's completion calls it.
	 */
	public void createHintEntity() {
		captureScreenshotOnce();
		playWord(word);
		playMedia(new MediaAction[] { new WordMusicBuilder(word).build(game) });

		schedule(new Timer.Task() {
			@Override
			public void run() {
				// Mechanism goes to the drag order 11 and "paint" 10 above it.
				mechanism.setZOrder(Z_ORDER_DRAG);
				findEntity("paint").setZOrder(mechanism.getZOrder() + 10);

				int centerZIndex = character.getZOrder();
				int nextZIndex = mechanism.indexOfSlot("floor");
				// Slot order is split at the "floor" slot index around the character's z order,
				// one below and one above it.
				mechanism.setSlotOrder(new AnimationFrame[] { new AnimationFrame(centerZIndex - 1, 0, nextZIndex),
						new AnimationFrame(centerZIndex + 1, nextZIndex) });

				// targetPuzzle must be set here, so "glass" has to name an existing puzzle index.
				new TransitionAction(targetPuzzle)
						.from(0.0f)
						.duration(1)
						.delay(1)
						.start();

				mechanism.addAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimationEntity character) {
						playSound("kid_jump");
						ShapeMatchGlassWorld.this.character.setVisibility(Entity.VISIBLE);

						// The character moves 380 lower in y over 3.8333333 s while effect_6
						// plays.
						new MoveToAction(ShapeMatchGlassWorld.this.character).target(ShapeMatchGlassWorld.this.character.getX(), ShapeMatchGlassWorld.this.character.getY() - 380).duration(3.8333333F).start();

						ShapeMatchGlassWorld.this.character.playMain("effect_6");
						ShapeMatchGlassWorld.this.character.addAnimationListener(new AnimationListener() {
							@Override
							public void onComplete(AnimationEntity character) {
								ShapeMatchGlassWorld.this.character.playMain("idle_2", true);
								ShapeMatchGlassWorld.this.character.play();
								// Loops idle_2 and ends the game only after both the mechanism and
								// character animations have completed.
								ShapeMatchGlassWorld.this.finishGame();
							}
						});
						ShapeMatchGlassWorld.this.character.play();
					}
				});
				mechanism.play();
				asset.getMusic("music_mechanism").play();
			}
		}, 1.0F);
	}

	@Override
	protected void onTimelineEnd() {
		enableInput();
		// Puzzles were disabled in init and become usable only once the enter timeline ends.
		for (int c = 0; c < puzzles.length; c++) {
			puzzles[c].enable();
		}
	}

	@Override
	public void startHintLoop() {
		scheduleRepeat(new Runnable() {
			@Override
			public void run() {
				// The repeating task can fire before init builds puzzles; it does nothing then.
				if (puzzles == null) {
					return;
				}

				Entity[] targets = new Entity[puzzles.length];
				for (int c = 0; c < puzzles.length; c++) {
					// Targets come from each puzzle's tag, index for index with puzzles.
					targets[c] = (Entity) ((SpriteEntity) puzzles[c].getTag());
				}

				showMatchHint(puzzles, targets, 0.5F, null);
			}

		}, 6, 2);
	}

	/**
	 * Draggable copy of a display sprite. Touch-down saves its position and lifts it. Drag end
	 * checks overlap with the SpriteEntity in its tag: overlap snaps it there, anything else sends
	 * it back to the saved position.
	 */
	private class Puzzle extends SpriteEntity {

		public static final float BASE_SCALE = 0.5f;
		public static final float DURATION_REVERT = 0.15f;
		public static final float DURATION_SETTLE = 0.3f;
		private Vector2 mPosition;

		/**
		 * Lets go of the display sprite the puzzle was made from: it leaves the world for good.
		 */
		public void removeComponent(SpriteEntity display) {
			ShapeMatchGlassWorld.this.removeEntity(display);
		}

		public Puzzle(SpriteEntity entity) {
			super(entity);
			// The display sprite it copies marks where the piece belongs
			setTag(entity);
			ShapeMatchGlassWorld.this.removeEntity(entity);
			ShapeMatchGlassWorld.this.addEntity(this);
			// TV uses full size 1.0, other launches BASE_SCALE 0.5.
			setUniformScale(LaunchConfig.launchType == LaunchType.TV ? 1.0f : BASE_SCALE);

			// add click event
			addComponent(new ClickListener() {
				@Override
				public void onTouchDown(Entity entity, float x, float y) {
					playSound("click");

					// Copied so later moves leave the saved start intact; returnToStart reads it,
					// so a touch-down must come before any return.
					mPosition = getPosition().cpy();

					setEnabled(false);
					// E.g. order 11 becomes 21 while held.
					setZOrder(getZOrder() + ShapeMatchGlassWorld.Z_ORDER_HINT);
					getTweenManager().killTarget(Puzzle.this);

					setUniformScale(LaunchConfig.launchType == LaunchType.TV ? 1.0f : BASE_SCALE);

					Tween.to(Puzzle.this, EntityAccessor.SCALE, 0.2f)
							.target(LaunchConfig.launchType == LaunchType.TV ? 1.2f : 1).start(getTweenManager());
				}

				@Override
				public void onTouchUp(Entity entity, float x, float y) {
				}
			});

			// add drag event
			addComponent(new DragListener() {
				@Override
				public void onDragEnd(Entity entity, float startX, float startY, float x, float y, float deltaX,
						float deltaY) {

					SpriteEntity target = (SpriteEntity) getTag();
					if (target.overlaps(Puzzle.this)) {
						snapTo(target);
					} else {
						// Only drags longer than 50 units count as a wrong try: deltaX 30 and
						// deltaY 40 give exactly 50 and return silently.
						if (Vector2.dst(deltaX, deltaY, 0, 0) > 50) {
							playFeedback("wrong_s");
						}
						returnToStart();
					}
				}
			});
		}

		public void returnToStart() {
			getTweenManager().killTarget(this);
			Timeline.createParallel()
					.push(Tween.to(this, EntityAccessor.XY, DURATION_REVERT).target(mPosition.x, mPosition.y))
					.push(Tween.to(this, EntityAccessor.SCALE, DURATION_REVERT).target(LaunchConfig.launchType == LaunchType.TV ? 1.0f : BASE_SCALE))
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							setEnabled(true);

							if (LaunchConfig.launchType == LaunchType.TV) {
								// TV undoes the touch-down raise (21 back to 11); other launches
								// reset straight to Z_ORDER_DRAG.
								setZOrder(getZOrder() - ShapeMatchGlassWorld.Z_ORDER_HINT);
							} else {
								setZOrder(ShapeMatchGlassWorld.Z_ORDER_DRAG);
							}
						}
					})
					.start(getTweenManager());
		}

		public void snapTo(SpriteEntity target) {
			// Once a piece lands correctly, idle hints stop.
			disableIdleTimer();

			Tween.to(this, EntityAccessor.SCALE, DURATION_SETTLE)
					.target(1.0f).start(getTweenManager());

			Tween.to(this, EntityAccessor.XY, DURATION_SETTLE).target(target.getPosition().x, target.getPosition().y)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// Nothing re-enables a snapped puzzle after touch-down disabled it, so
							// it can't be dragged again.
							playSound("put" + RandomUtil.randomInt(1, 4));
							Puzzle.this.setZOrder(ShapeMatchGlassWorld.Z_ORDER_DRAG);

							// Pre-increment: with 3 puzzles the third snap makes matchedCount 3
							// and starts the finale; earlier snaps replay the intro audio.
							if (++matchedCount >= puzzleCount) {
								createHintEntity();
							} else {
								playIntroAudio();
							}
						}
					}).start(getTweenManager());
		}
	}

	@Override
	public void init() {
		super.init();

		String words[] = game.getWords();
		word = words[0];

		puzzleCount = 0;
		// Counts display0, display1 and so on up to the first missing index, so a gap ends the
		// count: display0, 1 and 3 give 2.
		for (int i = 0; findIndexedEntity("display", i) != null; i++) {
			puzzleCount++;
		}

		displays = new SpriteEntity[puzzleCount];
		puzzles = new Puzzle[puzzleCount];

		for (int i = 0; i < puzzleCount; i++) {
			displays[i] = (SpriteEntity) findIndexedEntity("display", i);
			// Display and select sprites leave the world; each display comes back inside its
			// Puzzle below.
			removeEntity(displays[i]);

			Entity target = findIndexedEntity("select", i);
			removeEntity(target);
		}

		matchedCount = 0;
        // Integer.parseInt throws NumberFormatException if "glass" is missing or not an integer.
        targetIndex = Integer.parseInt(asset.getProperty("glass"));

		mechanism = (SpineAnimationEntity) findEntity("mechanism");
		// The egg attachment is cleared and "animation" is selected without looping, to be played
		// in the finale.
		mechanism.setAttachment("egg", (com.esotericsoftware.spine.Skeleton) null);
		mechanism.playMain("animation", false);

		character = new SpineAnimationEntity(asset.loadSpine("yangyang"));
		// The character sits at the egg slot's coordinates offset by the mechanism's position, 130
		// higher in y.
		character.setAlignedPosition(
				mechanism.getSlot("egg").getBone().getWorldX() + mechanism.getX(),
				mechanism.getSlot("egg").getBone().getWorldY() + mechanism.getY() + 130);
		character.setZOrder(13);
		character.setUniformScale(0.5f);
		character.setVisibility(Entity.INVISIBLE);
		addEntity((Entity) character);

		// Order 10 keeps these below puzzles at Z_ORDER_DRAG 11.
		findEntity("windows").setZOrder(10);
		findEntity("line").setZOrder(10);

		for (int i = 0; i < puzzleCount; i++) {
			Entity target = (SpriteEntity) findIndexedEntity("select", i);
			removeEntity(target);

			puzzles[i] = new Puzzle(displays[i]);
			puzzles[i].setAlignedPosition(target.getAnchorPosition());
			puzzles[i].removeComponent(displays[i]);
			puzzles[i].setZOrder(Z_ORDER_DRAG);
			puzzles[i].disable();

			if (LaunchConfig.launchType != LaunchType.TV) {
				addEntity(puzzles[i]);
			}
			// Uses the same index as displays, so targetIndex counts from display0.
			if (i == targetIndex) {
				targetPuzzle = puzzles[i];
			}
		}

		showPauseDialog();

		if (LaunchConfig.launchType == LaunchType.TV) {
            RoundTVIM handler = new RoundTVIM(this);

            EntityList<Entity> fixedItems = new EntityList<>();
            for (int i = 0; i < puzzleCount; i++) {
                fixedItems.add(new PlaceholderEntity(findIndexedEntity("tv", i).getAnchorPosition()));
            }

			// 打乱小碎片的顺序(拷贝一份)
			RandomPicker pickFragment1 = RandomUtil.createPicker(Arrays.copyOf(puzzles, puzzles.length));
            // Only the pick order is shuffled; puzzles keeps its order, which displays and
            // targetIndex depend on.
            List<Entity> dragItems = new ArrayList<>();
			for (int i = 0; i < puzzles.length; i++) {
				// calcuate draggable area
				Puzzle fragment = (Puzzle) pickFragment1.next();
				Rectangle hitArea = new Rectangle(
						fragment.getCenterX() - 1,
						fragment.getCenterY() - 1,
						2, 2);
				// A 2×2 rectangle on the centre, moved by the updater as the puzzle moves, so only
				// the puzzle's centre is hit-testable.
				fragment.setHitShape((Shape2D) hitArea);
				fragment.addUpdater((updated, delta) -> hitArea.setPosition(
						fragment.getCenterX() - 1,
						fragment.getCenterY() - 1));
                // All pieces stack at offset + (955, 270), and pick order sets z: three puzzles
                // get 14, 13, 12.
                fragment.setCenterPosition(getOffsetX() + 955, getOffsetY() + 270);
                fragment.setZOrder(puzzles.length + Z_ORDER_DRAG - i);
                fragment.setUniformScale(1);

                // calcuate droppable area
				handler.bindTargets(fragment, fixedItems);
                dragItems.add(fragment);
			}

			// set droppable area
			for (int i = 0; i < displays.length; i++) {
				SpriteEntity display = displays[i];
				Entity placeHolder = fixedItems.get(i);
				// Display i gets a 6×6 hit area at placeholder i, the anchor of "tv" i.
				Rectangle hitArea = new Rectangle(
						placeHolder.getCenterX() - 3,
						placeHolder.getCenterY() - 3,
						6, 6);
				display.setHitShape((Shape2D) hitArea);
            }

            handler.setSpeedFactor(3);
            // Speed factor is 3 by default and 1.25 for "jam" and "textbook".
            if (word.equals("jam") || word.equals("textbook")) {
                handler.setSpeedFactor(1.25f);
            }

			handler.setItems(dragItems);
            // setTvItems gets the reverse of the pick order, lowest z first.
            Collections.reverse(dragItems);
			setTvItems(dragItems);
			registerManager(TVIMKey.class, handler);

			TvEntityManager.TVFocusConfig dragFocusConfig = new RoundTVIM.DragFocusConfig(); // drag focus
			dragFocusConfig.scale = 1f;
			handler.dragFocusConfig = dragFocusConfig;
		}
	}

	@Override
	protected void buildEnterSteps() {
		for (int c = 0; c < puzzles.length; c++) {
			// Each puzzle tweens type 303 from 0, delayed by 0.1 plus
			// RandomUtil.randomFloat(0.5f), so pieces arrive staggered.
			addTweenStep(Tween.from(puzzles[c], EntityAccessor.SCALE, 0.3f).target(0).delay(0.1F + RandomUtil.randomFloat(0.5f)));
		}
		addSoundStep(getSound("object_slide_in3"), 0.1F);
		// On TV the "tv" instruction voice plays; hints are enabled only once the voice ends.
		addStep(() -> playWithCallback(getInstructionVoice(LaunchConfig.launchType == LaunchType.TV ? "tv" : ""), () -> {
			enableHint();
		}));
	}

	@Override
	protected void buildPhaseSteps() {
		super.buildPhaseSteps();
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
