/*
 * Runs the supermarket scene. The floor and wall scroll while shelves, lights and boxed items
 * slide left past the yangyang animation, and the player collects target words in order. Each
 * spawner is called twice during init, at offset 0 and at WHOLE_SHELF_WIDTH: updateIdleTimer makes
 * back shelves, seekAudio makes front shelves and items, and spawnLight makes lights. Those calls
 * only queue their tweens. startMoving then starts the queued tweens and chains respawns, each
 * arriving after half of its tween time. answerIndex and itemCounter are shared by item spawning,
 * the question-mark icons and the hint logic.
 */
package com.obmebex.ai.english.game.object.find.supermarket;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.supermarket.entity.ObjectFindSupermarketEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;
import engine.framework.base.action.task.CancellableTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindSupermarketWorld extends BaseAiEnglishGameWorld<ObjectFindSupermarketGame, ObjectFindSupermarketAsset> {
	
	public static final int Z_ORDER_BACKGROUND = 1;
	public static final int Z_ORDER_SCROLL_BACKGROUND = 3;
	public static final int Z_ORDER_CART = 4;
	public static final int Z_ORDER_YANGYANG = 5;
	public static final int Z_ORDER_FOREGROUND = 7;
	public static final int Z_ORDER_BOARD = 8;
	public static final int Z_ORDER_ICONS = 9;
	
	public static final int NUM_SHELF = 5;
	
	/**
	 * This is the offset of the second spawned set. Every sliding tween moves its entity 2 * 1475
	 * = 2950 to the left and then removes it.
	 */
	public static final int WHOLE_SHELF_WIDTH = 1475;
	public static final int NUM_ANSWER = 5;
	
	public static final int STATUS_UNSETTLE = 1;
	public static final int STATUS_SETTLE = 2;
	
	public static final float SCROLL_SPEED = 250f;
	/**
	 * 250 * 1.2 = 300, which is the average speed of the 9.833333-second foreground tweens over
	 * 2950.
	 */
	public static final float ITEM_SPEED = SCROLL_SPEED * 1.2f;

	private static final String[] BOX_NAMES = new String[] { "box1", "box2", "box3", "box4", "box5", "box6" };
	
	public List<ObjectFindSupermarketEntity> foundEntities;
	
	public String[] targetNames;
	public SpriteEntity[] interrogations;
	public SpineAnimationEntity yangyang;
	
	private Vector2[] shelfPositions = new Vector2[NUM_SHELF];
	public Vector2[] settlePositions = new Vector2[NUM_SHELF];
	
	public int answerIndex;
	public int itemCounter;
	
	private ScrollingEntity wallScroll;
	private ScrollingEntity floorScroll;
	private SpriteEntity board;
	
	private boolean started;
	
	private Sound trolleySound;
	private boolean isReady;
	
	private CancellableTask lightTimer;
	private CancellableTask shelfTimer;
	private CancellableTask foregroundTimer;
	
	/**
	 * Tweens created while started is false wait in these lists, so the first sets of scenery all
	 * begin moving together in startMoving.
	 */
	private List<Tween> foregroundTweens;
	private List<Tween> backgroundTweens;

	/** The basket of the trolley: an item dropped in its bounding box "bb" is put in the trolley. */
	public SpineAnimationEntity dropArea;

	/** Draws the words of the item table for the shelf items, in turn. */
	private RandomPicker<JadeItemInfo> wordPicker;
	
	public ObjectFindSupermarketWorld(ObjectFindSupermarketAsset asset) {
		super(asset, 2);
	}

	/**
	 * Each bg_shelf anchor is stored lowered by the sprite's height, and updateIdleTimer adds the
	 * new sprite's height plus 30 back. This method must therefore run before the first
	 * updateIdleTimer call.
	 */
	private void initShelfPositions() {
		for (int i = 0; i < NUM_SHELF; ++i) {
			SpriteEntity shelfSprite = (SpriteEntity) getEntity("bg_shelf", i);
			shelfSprite.setVisibility(Entity.INVISIBLE);
			Vector2 pos = shelfSprite.getAnchorPosition().cpy();
			pos.y -= shelfSprite.getHeight();
			shelfPositions[i] = pos.cpy();
		}
	}	
	
	/**
	 * Both strips are created stopped at the anchors of the template floor and wall entities. They
	 * only scroll, at SCROLL_SPEED to the left, once startMoving runs.
	 */
	private void initScrollingBackground() {
		TextureRegion floorRegion = asset.getRegion("bg_floor");
		floorScroll = new ScrollingEntity(floorRegion, new Vector2(-SCROLL_SPEED, 0));
		floorScroll.setZOrder(Z_ORDER_BACKGROUND);
		floorScroll.setAlignedPosition(getEntity("bg_floor").getAnchorPosition().cpy());
		floorScroll.stop();
		addEntity(floorScroll);
		
		TextureRegion wallRegion = asset.getRegion("bg_wall");
		wallScroll = new ScrollingEntity(wallRegion, new Vector2(-SCROLL_SPEED, 0));
		wallScroll.setZOrder(Z_ORDER_BACKGROUND);
		wallScroll.setAlignedPosition(getEntity("bg_wall").getAnchorPosition().cpy());
		wallScroll.stop();
		addEntity(wallScroll);
	}
	
	private void initInterrogations() {
		// Creates one question-mark icon per target word, so targetNames must already be set by
		// resetState.
		interrogations = new SpriteEntity[targetNames.length];
		for (int i = 0; i < interrogations.length; ++i) {
			TextureRegion region = asset.getRegion("interrogation");
			SpriteEntity icon = new SpriteEntity(region);
			icon.setAlignedPosition(getEntity("icon", i).getAnchorPosition().cpy().add(getOriginX(), 0));
			icon.setZOrder(Z_ORDER_ICONS);
			icon.setState(1);
			addEntity(icon);
			interrogations[i] = icon;
		}
	}
	
	private void initYangyang() {
		this.yangyang = (SpineAnimationEntity) getEntity("yangyang");
		yangyang.setZOrder(Z_ORDER_YANGYANG);
		dropArea = yangyang;
		yangyang.setAnimation("effect", true);
		yangyang.play();
	}
	
	private void initSettlePositions() {
		for (int i = 0; i < NUM_SHELF; ++i) {
			settlePositions[i] = getEntity("settle", i).getAnchorPosition().cpy();
		}
	}
	
	/**
	 * The region is changed only inside the first tween's callback, so the swap falls between the
	 * two 0.5-second tweens.
	 */
	private void showTargetPicture() {
		String word = targetNames[answerIndex];
		final SpriteEntity sprite = interrogations[answerIndex];
		final TextureRegion region = asset.getRegion("pic_" + word);
		// fade out the question mark, swap in the picture, then fade back in
		Tween.to(sprite, 303, 0.5f).target(0f).start(getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				sprite.setRegion(region);
				Tween.to(sprite, 303, 0.5f).target(1f).start(getTweenManager());
			}
		});
	}
	
	/**
	 * Meal words always get box7, matching the asset's wrong2 choice. Other words draw a random
	 * box from box1 to box6 for each item, and decoys use box0.
	 */
	private String getBoxName() {
		String cat = AppContext.wordLists.findCategoryOfWord(game.getWords()[0]);
		if (cat.equals("meal")) {
			return "box7";
		} else {
			return RandomUtil.pick(BOX_NAMES);
		}
	}
	
	private void resetState() {
		wordPicker = new RandomPicker<>(game.getItem().getItems());
		itemCounter = 0;
		answerIndex = 0;
		started = false;
		isReady = false;
		targetNames = Arrays.copyOf(game.getWords(), game.getWords().length);
		foundEntities = new ArrayList<ObjectFindSupermarketEntity>();
	}
	
	/**
	 * Runs 1.8 seconds into the enter steps. Once started is true, every later spawner call starts
	 * its tween at once and chains its own respawn timer.
	 */
	private void startMoving() {
		floorScroll.start();
		wallScroll.start();
		
		for (Tween t : backgroundTweens) {
			t.start(getTweenManager());
		}
		for (Tween t : foregroundTweens) {
			t.start(getTweenManager());
		}
		started = true;
		
		final float screenWidth = WHOLE_SHELF_WIDTH;
		
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				spawnLight(screenWidth);
			}
		}, 5.9f);
		
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				updateIdleTimer(screenWidth);
			}
		}, 5.9f);
		
		// Each first respawn comes after half its tween time: 11.8 / 2 = 5.9 for shelves and
		// lights, and 9.833333 / 2 = 4.9166665 for the foreground. A new set therefore enters at
		// WHOLE_SHELF_WIDTH just as the previous set has moved 1475.
		scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				seekAudio(screenWidth);
			}
		}, 4.9166665f);
	}
	
	/**
	 * Spawns bg_shelf_a to bg_shelf_e shifted right by offsetX. Each slides 2950 left over 11.8
	 * seconds, an average of 250 per second to match the floor, and is removed when its tween
	 * ends.
	 */
	private void updateIdleTimer(final float offsetX) {
		SpriteEntity[] shelves = new SpriteEntity[NUM_SHELF];
		for (int i = 0; i < NUM_SHELF; ++i) {
			final TextureRegion region = asset.getRegion("bg_shelf_" + (char) ('a' + i));
			final SpriteEntity shelf = new SpriteEntity(region);
			Vector2 shelfFrom = shelfPositions[i].cpy().add(offsetX, shelf.getHeight() + 30);
			shelf.setAlignedPosition(shelfFrom);
			shelf.setZOrder(Z_ORDER_SCROLL_BACKGROUND);
			addEntity(shelf);
			
			Tween t = Tween
					.to(shelf, 200, 11.8f)
					.target(shelf.getX() - WHOLE_SHELF_WIDTH * 2)
					.ease(Linear.INOUT)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							removeEntity(shelf);
						}
					});
			
			if (!started) {
				((List) backgroundTweens).add(t);
			} else {
				t.start(getTweenManager());
			}
			shelves[i] = shelf;
		}
		
		// shelfTimer keeps only the most recent chained task, and that is the one buildPhaseSteps
		// cancels.
		if (started) {
			shelfTimer = scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					if (offsetX != 0) {
						updateIdleTimer(WHOLE_SHELF_WIDTH);
					}
				}
			}, 5.9f);
		}
	}	
	
	/**
	 * Spawns three fg_shelf sprites and NUM_ANSWER + 6 = 11 boxed items at their template anchors
	 * shifted right by offsetX. All of them slide 2950 left over 9.833333 seconds and are removed
	 * when their tweens end.
	 */
	private void seekAudio(final float offsetX) {
		SpriteEntity[] fgShelves = new SpriteEntity[3];
		
		for (int i = 0; i < fgShelves.length; ++i) {
			TextureRegion region = asset.getRegion("fg_shelf");
			final Vector2 from = getEntity("fg_shelf", i).getAnchorPosition().cpy().add(offsetX, 0);
			
			final SpriteEntity fgShelf = new SpriteEntity(region);
			fgShelf.setAlignedPosition(from);
			fgShelf.setZOrder(Z_ORDER_FOREGROUND);
			addEntity(fgShelf);
			Tween t = Tween
					.to(fgShelf, 200, 9.833333f)
					.target(fgShelf.getX() - WHOLE_SHELF_WIDTH * 2)
					.ease(Linear.INOUT)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							removeEntity(fgShelf);
						}
					});
			if (!started) {
				((List) foregroundTweens).add(t);
			} else {
				t.start(getTweenManager());
			}
			
			fgShelves[i] = fgShelf;
		}
		
		ObjectFindSupermarketEntity[] items = new ObjectFindSupermarketEntity[NUM_ANSWER + 6];
		
		for (int i = 0; i < items.length; ++i) {
			// A wordPicker name is drawn for every slot first. itemCounter climbs from 0 to 12
			// over twelve items, and the thirteenth item takes targetNames[answerIndex] and resets
			// the counter, but only while answerIndex is in range.
			String name = wordPicker.nextItem().Name;
			// every 13th item is the current target word
			if (itemCounter == 12 && answerIndex < targetNames.length) {
				itemCounter = 0;
				name = targetNames[answerIndex];
			} else {
				itemCounter++;
			}
			
			// When this test passes, the slot becomes a decoy, even if it was just given the
			// target name, and itemCounter is not rolled back.
			if (RandomUtil.nextInt(9) < 2) {
				name = "wrong";
			}
			
			TextureRegion region;
			String box;
			// Real items use object1 from the word's own .txt atlas in the asset directory. Decoys
			// use one of the wrong_N regions that the asset class loads.
			if (!name.equals("wrong")) {
				region = asset.getRegion(asset.getDirectory() + "/" + name + ".txt", "object1");
				box = getBoxName();
			} else {
				int n = RandomUtil.nextInt(1, 10);
				region = asset.getRegion("wrong_" + n);
				box = "box0";
			}
			
			Vector2 from = getEntity("item", i).getAnchorPosition().cpy().add(offsetX, 0);
			final ObjectFindSupermarketEntity item = new ObjectFindSupermarketEntity(new SpineAnimationEntity(asset.getSpineData(box)));
			item.addAttachment("att", "att", region, true);
			item.setPositionVector(from);
			item.setZOrder(Z_ORDER_FOREGROUND);
			item.setName(name);
			// Disables the item once getX() minus its width drops below 0.
			item.addUpdater( (entity, delta) -> {
				if (entity.getX() - entity.getWidth() < 0) {
					entity.setEnabled(false);
				}
			});
			item.setAnimation("idle", true);
			item.play();
			
			Tween t = Tween
					.to(item, 200, 9.833333f)
					.target(item.getX() - WHOLE_SHELF_WIDTH * 2)
					.ease(Linear.INOUT)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							removeEntity(item);
						}
					});
			if (!started) {
				((List) foregroundTweens).add(t);
			} else {
				t.start(getTweenManager());
			}
			
			items[i] = item;
		}
		
		if (started) {
			foregroundTimer = scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					if (offsetX != 0) {
						seekAudio(WHOLE_SHELF_WIDTH);
					}
				}
			}, 4.9166665f);	
		}
	}
	
	/**
	 * Puts one light per call on the same 11.8-second, 2950 path as the back shelves. Unlike the
	 * other spawners, it schedules its chain timer inside the started branch.
	 */
	private void spawnLight(final float offsetX) {
		TextureRegion region = asset.getRegion("light");
		
		Vector2 from = getEntity("light").getAnchorPosition().cpy().add(offsetX, 0);
		final SpriteEntity light = new SpriteEntity(region);
		light.setAlignedPosition(from);
		light.setZOrder(Z_ORDER_SCROLL_BACKGROUND);
		
		addEntity(light);
		
		Tween t = Tween
				.to(light, 200, 11.8f)
				.target(light.getX() - WHOLE_SHELF_WIDTH * 2)
				.ease(Linear.INOUT)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						removeEntity(light);
					}
				});
		if (!started) {
			((List) backgroundTweens).add(t);
		} else {
			t.start(getTweenManager());
			lightTimer = scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					if (offsetX != 0) {
						spawnLight(WHOLE_SHELF_WIDTH);
					}
				}
			}, 5.9f);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onAllAnswersFound() {
		super.onAllAnswersFound();
	}
	
	/**
	 * Looks for a live item named targetNames[answerIndex] whose x lies between getOriginX() + 200 and +
	 * 1000, and points a hint 75 to its left from the screen centre. If no such item is in that
	 * range, no hint appears.
	 */
	@Override
	protected void triggerIdleHint() {
		for (Entity e : getContent().getEntities()) {
			if (e instanceof ObjectFindSupermarketEntity 
					&& e.getX() > (getOriginX() + 200) 
					&& e.getX() < (getOriginX() + 1000)) {
					if (e.getName().equals(targetNames[answerIndex])) {
				hintEntity.show(e.getPosition().sub(75, 0), new Vector2(getScreenWidth() / 2, getScreenHeight() / 2));
				break;
					}
			}
		}
	}	
	
	/**
	 * With three targets and answerIndex 2, 2 + 1 >= 3, so onAllAnswersFound is scheduled instead
	 * of moving on to another target.
	 */
	public void createHintEntity() {
		clearHint();
		
		if (answerIndex + 1 >= targetNames.length) {
			scheduleRunnable(new Runnable() {
				@Override
				public void run() {
					onAllAnswersFound();
				}
			}, 1);
		} else {
			answerIndex++;
			showHint();
			showTargetPicture();
		}
	}
	
	@Override
	protected void onTimelineEnd() {
		super.onTimelineEnd();
		yangyang.setVisibility(Entity.VISIBLE);
	}
	
	// ####################################################################################################
	// Life Cycle
	// ####################################################################################################

	@Override
	public void init() {
		super.init();
		trolleySound = getSound("kid_trolley");
		trolleySound.setLooping(true);
		board = (SpriteEntity) getEntity("board");
		board.setX(getScreenWidth() - board.getWidth());
		board.setZOrder(Z_ORDER_BOARD);
		
		foregroundTweens = new ArrayList<Tween>();
		backgroundTweens = new ArrayList<Tween>();
		
		// Order matters here. State and tween lists come first, then the icons and the queued
		// first two sets of each spawner, with initShelfPositions before updateIdleTimer.
		resetState();
		initScrollingBackground();
		initInterrogations();
		seekAudio(0);
		seekAudio(WHOLE_SHELF_WIDTH);
		initYangyang();
		initShelfPositions();
		updateIdleTimer(0);
		updateIdleTimer(WHOLE_SHELF_WIDTH);
		initSettlePositions();
		removeEntity(getEntity("light"));
		spawnLight(0);
		spawnLight(WHOLE_SHELF_WIDTH);
		
		// On TV launches, every key press also moves the cursor to yangyang's bb bone before the
		// default key handling runs.
		if (LaunchConfig.launchType == LaunchType.TV) {
			registerManager(TVIMKey.class, new TvEntityManager(this) {
				@Override
				public boolean handleKey() {
					showCursorAt(ObjectFindSupermarketWorld.this.bonePosition("bb"));
					return super.handleKey();
				}
			});
		}
	}

	/** 构建载入步骤 */
	@Override
	protected void buildEnterSteps() {
		// The trolley sound, set to loop in init, starts when this enter tween ends and is stopped
		// only in the exit callback.
		addEnterTween(Tween.from(yangyang, 200, 2f)
				.target(-yangyang.getWidth())
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						trolleySound.play();
					}
				}));
		// These delays count from the enter steps: the target picture appears at 0.8 seconds and
		// scrolling starts at 1.8.
		scheduleRunnableAfter(new Runnable() {
			@Override
			public void run() {
				startMoving();
			}
		}, 1.8f);
		
		scheduleRunnableAfter(new Runnable() {
			@Override
			public void run() {
				showTargetPicture();
			}
		}, 0.8f);
		
		List<Entity> inEntities = new ArrayList<Entity>();
		inEntities.addAll(Arrays.asList(interrogations));
		inEntities.add(board);
		addEnterTween(Tween.from(new EntitySet(inEntities), 200, 0.5f).target(getScreenWidth()));
		playEnterSound(getSound("object_slide_in"), 0);
		
		runOnNextFrame(() -> {
			playInstruction(getDefaultInstruction(), () -> enableHint());
		});
	}

	/** 构建阶段步骤 */
	@Override
	protected void buildPhaseSteps() {
		// Slides yangyang and the found items out over 3.5 seconds. When that tween ends, every
		// tween and timeline is killed, the three chain timers are cancelled, and the scrolling
		// and the trolley sound stop, so nothing respawns after the scene leaves.
		List<Entity> entities = new ArrayList<Entity>();
		entities.add(yangyang);
		entities.addAll(foundEntities);
		addExitTween(Tween.to(new EntitySet(entities), 200, 3.5f)
				.target(getScreenWidth() * 2)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						killAllOfType(Tween.class);
						killAllOfType(Timeline.class);
						lightTimer.cancel();
						shelfTimer.cancel();
						foregroundTimer.cancel();
						floorScroll.stop();
						wallScroll.stop();
						trolleySound.stop();
					}
				}));
		
		// Each icon leaves together with its tag entity and the board, over 0.3 seconds.
		List<Entity> removeList = new ArrayList<Entity>();
		for (SpriteEntity e : interrogations) {
			removeList.add(e);
			removeList.add(e.getTag());
		}
		removeList.add(board);
		addExitTween(Tween.to(new EntitySet(removeList), 200, 0.3f)
				.target(getScreenWidth()));
		playExitSound(getSound("object_slide_out"), 0);
	}

	/** 销毁场景时调用 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Points a hint from yangyang's bb bone to a spot 600 right of the origin, at height 519 or
	 * 686 chosen at random. Nothing happens if yangyang is null.
	 */
	@Override
	public void scheduleHint() {
		runDelayed(() -> {
			if (yangyang != null) {
				if (RandomUtil.nextBoolean()) {
					showHintAt(new Vector2(getOriginX() + 600, getOriginY() + 519), bonePosition("bb"));
				} else {
					showHintAt(new Vector2(getOriginX() + 600, getOriginY() + 686), bonePosition("bb"));
				}
			}
		}, 2f, 1f);
	}
	
	/**
	 * Removes every entity whose right edge, getX() + getWidth(), has passed left of 0, except
	 * yangyang.
	 */
	@Override
	public void update(float dt) {
		super.update(dt);
		// gc to remove OOR items
		Gdx.app.log("BaseAiEnglishWorld", "entity number, " + getContent().getEntities().size());
		if (getContent().getEntities() != null) {
			for (Entity e : getContent().getEntities()) {
				if (e.getX() + e.getWidth() < 0 && e != yangyang) {
					removeEntity(e);
				}
			}
		}
	}

	/**
	 * resetState replaces this list with an empty one, and buildPhaseSteps slides its contents out
	 * with yangyang.
	 */
	public void addFoundEntity(ObjectFindSupermarketEntity entity) {
		foundEntities.add(entity);
	}

	/**
	 * A wrong item has fallen out of the view: it goes.
	 */
	public void revertEntity(ObjectFindSupermarketEntity entity) {
		removeEntity(entity);
	}

	/**
	 * Shows the hint for the new target at once.
	 */
	private void showHint() {
		if (hintEntity != null) {
			triggerIdleHint();
		}
	}

	/** The world point of a bone of yangyang. */
	private Vector2 bonePosition(String bone) {
		com.esotericsoftware.spine.Bone b = yangyang.findBone(bone);
		return new Vector2(yangyang.getX() + b.getWorldX(), yangyang.getY() + b.getWorldY());
	}
}
