/*
 * Runs a color-by-number board where each numbered area must get the color of the pen showing the
 * same number. init reads the level name and pen numbers from the game arguments, builds one
 * hidden pen per pen_pos entity, and uses the comma-separated color_order string to bind each area
 * to a pen. The stages run in order: a transition animation, a setup stage that reveals board and
 * pens, then RoundController, which handles coloring. On TV launches the setup stage also picks
 * the areas to play and builds a round sequence that a RoundTVIM walks through. start schedules a
 * repeating hint while RoundController is the current stage.
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.Effects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.recolor.RecolorAnimation;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.function.EntityCallback;
import engine.framework.core.input.focus.FocusHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/** 平面上色图 */
public class MathNumberColoring2World extends BaseAiEnglishGameWorld<MathNumberColoring2Game, MathNumberColoring2Asset> {
	/**
	 * Pen numbers taken from the game arguments after the first; entry i belongs to pen i and
	 * selects its number_ region.
	 */
	int[] numbers;
	private int penCount;
	/**
	 * Pens in pen_pos order, so a pen's index in this list is also its index into numbers and
	 * colors.
	 */
	EntityList<SpineAnimationEntity> pen;
	private String levelName;
	Color[] colors;
	/**
	 * One letter per board area, in area order, naming the pen whose color that area needs.
	 */
	private String[] colorOrder;
	/**
	 * Slot lists parallel to colorOrder: the area_n slot, the slot named by the bare number n, and
	 * the att_n slot.
	 */
	private List<Slot> areaSpines, numberSpines, attSpines;
	/**
	 * Target color of each area, taken from the pen that its colorOrder letter names.
	 */
	private List<Color> areaColors;
	private EntitySet entities;
	private SpineAnimationEntity frameEntity, boardEntity;
	private LinkedHashSet<String> uniqueColors;
	/**
	 * TV only: for each distinct letter, the area indices kept as rounds for that color.
	 */
	private LinkedHashMap<String, List<Integer>> colorIndices;
	/**
	 * TV only: one letter per round, repeated once per kept area; enterRound compares neighbors to
	 * decide when to switch pens.
	 */
	private List<String> colorSequence;
	/**
	 * TV only: one focus placeholder per area; userData true marks an area that is already
	 * colored.
	 */
	private EntityList<Entity> tvEntities;
	private EntityList<SpineAnimationEntity> penEntitiesA;
	private EntityList<SpineAnimationEntity> penEntitiesB;
	private EntityList<SpineAnimationEntity> penEntitiesC;

	public MathNumberColoring2World(MathNumberColoring2Asset asset) {
		super(asset);
	}

	/**
	 * Needs loadScene, penCount and numbers to be in place first, because it looks up scene
	 * entities and reads numbers by pen index.
	 */
	private void isDesktopDevice() {
		frameEntity = (SpineAnimationEntity) findEntity("frame");
		boardEntity = (SpineAnimationEntity) findEntity("coloring_board");
		boardEntity.addComponent(new EntityFollower(frameEntity.findBone("object")));

		colors = new Color[penCount];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = asset.getColor("color_" + (i + 1));
		}

		pen = new EntityList<>();
		for (int i = 0; i < penCount; i++) {
			// pen
			SpineAnimationEntity animEntity = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("pen")));
			animEntity.setPosition(findEntity("pen_pos" + (i + 1)).getPosition());
			String anim = "pen";
			// Each pen shows its own pen_att region and the number_ region for numbers[i]; pens
			// stay hidden until PenSetupState shows them.
			animEntity.setAttachment("pen", anim, asset.getRegion("pen_att" + (i + 1)), true);
			anim = "number";
			animEntity.setAttachment("number", anim, asset.getRegion("number_" + numbers[i]), true);
			animEntity.setZIndex(100);
			animEntity.hide();
			addEntity(animEntity);
			pen.add(animEntity);
		}

		// When the asset defines original_color it is passed to every area slot below; a null
		// result skips that step.
		Color color = asset.getColor("original_color");
		colorOrder = asset.getString("color_order").split(",");
		areaSpines = new ArrayList<>();
		numberSpines = new ArrayList<>();
		attSpines = new ArrayList<>();
		areaColors = new ArrayList<>();

		// Example: color_order "a,b,a" gives areas 1 and 3 colors[0] and pen 1's number, and area
		// 2 colors[1]; every letter must stay below 'a' + penCount or colors[index] throws.
		for (int i = 0; i < colorOrder.length; i++) {
			// pens are addressed by letters: 'a' is the first pen
			int index = colorOrder[i].charAt(0) - 97;

			Slot area = boardEntity.findSlot("area_" + (i + 1));
			areaSpines.add(area);
			if (color != null) {
				area.getColor().set(color);
			}

			Slot number = boardEntity.findSlot(String.valueOf(i + 1));
			numberSpines.add(number);

			areaColors.add(colors[index]);

			Slot att = boardEntity.findSlot("att_" + (i + 1));
			attSpines.add(att);
			TextureRegion numberData = asset.getRegion("number_" + numbers[index]);

			// The att slot of each area gets the number region of the pen the area needs, which is
			// how the board shows which number to match.
			boardEntity.setSlotRegion("att_" +(i + 1), numberData, true);
		}

	}

	private void shouldShowSkip() {
		// Stages run in this order, so RoundController's onEnter can use the TV data that
		// PenSetupState builds.
		addStages(new GameStage[]{new TransitionState(this),
				new PenSetupState(this).withSound(getVoice("color")),
				new RoundController(this)
		});
	}

	@Override
	public void prepare() {
		super.prepare();
		shouldShowSkip();
	}

	@Override
	public void init() {
		super.init();

		// Argument 0 is the level name and every later argument is a pen number, so numbers has
		// one entry fewer than the arguments.
		levelName = game.getArguments()[0];

		loadScene();

		// Pen count follows how many pen_pos entities the loaded scene has, which is why loadScene
		// must come first.
		penCount = findEntities("pen_pos", 1).size();
		numbers = new int[game.getArguments().length - 1];
		// Example: arguments {"lv", "3", "5"} give numbers {3, 5}; an argument that is not an
		// integer makes parseInt throw NumberFormatException.
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = Integer.parseInt(game.getArguments()[i + 1]);
		}

		isDesktopDevice();
	}

	@Override
	public void startHint() throws Exception {
		// Scheduled with 5.0f and 20.0f; each run only acts while RoundController is current, and
		// then hints at every pen in turn, followed by every area whose target color equals that
		// pen's color, with 0.1 s between steps.
		schedule(() -> {
			if (getCurrentStage() instanceof RoundController) {
				AnimationSequence seq = new AnimationSequence();
				for (int i = 0; i < pen.size(); i++) {
					SpineAnimationEntity penItem = pen.get(i);
					seq.call(() -> {
						showHint(penItem);
					});
					seq.delay(0.1f);

					for (int j = 0; j < areaColors.size(); j++) {
						// Areas are matched by color value, so two pens with equal colors would
						// each hint at the areas of both.
						if (colors[i].equals(areaColors.get(j))) {
							Slot att = attSpines.get(j);
							seq.call(() -> {
								showHintAt(boardEntity.getSlotCenter(att.getData().getName()));
							});
							seq.delay(0.1f);
						}
					}

				}
				seq.start(getActionManager());
			}
		}, 5.0f, 20.0f);

	}

	/**
	 * 转场状态
	 */
	private class TransitionState extends SpineAnimationPlayer {
		public TransitionState(JadeWorld world) {
			super(world, "scene_transition");

			withSound(SoundEffects.TRANSITION);
		}

		@Override
		public void onStart() {
			super.onStart();
		}
	}

	private class PenSetupState extends SpineAnimationPlayer {

		public PenSetupState(JadeWorld world) {
			// Plays frameEntity's animation; onEnter then reveals the board and pens and, on TV
			// launches, prepares the rounds.
			super(world, frameEntity);
		}

		@Override
		public void onStart() {
			super.onStart();

			boardEntity.setVisible(true);
			boardEntity.play();
			pen.execute(penItem -> {
				penItem.show();
				penItem.playAnimation("effect");
			}, 0.25f);

			if (LaunchConfig.launchType == LaunchType.TV) {
				tvEntities = new EntityList<Entity>();
				// Each area gets a 1×1 placeholder at the position read from its slot, so TV focus
				// moves between board areas; null userData means the area is not yet colored.
				for (Slot area : areaSpines) {
					Vector2 pos = area.getBone().localToWorld(new Vector2());
					Entity e = new PlaceholderEntity(pos.x, pos.y, 1, 1);
					e.addFocusHandler(new FocusHandler() {
					});
					e.setUserData(null);

					tvEntities.add(e);
				}

				colorIndices = new LinkedHashMap<>();
				// The LinkedHashSet keeps letters in first-seen order, which sets the round order.
				// Example: "a,b,a,a,b" gives a→[0,2,3] and b→[1,4].
				uniqueColors = new LinkedHashSet<String>(Arrays.asList(colorOrder));
				for (String color : uniqueColors) {
					List<Integer> indices = new ArrayList<Integer>();

					for (int j = 0; j < colorOrder.length; j++) {
						if (colorOrder[j].equals(color)) {
							indices.add(j);
						}
					}

					colorIndices.put(color, indices);
				}

				List<Integer> fullIndices = new ArrayList<>();
				for (String key : colorIndices.keySet()) {
					// The list returned by pick with 3 replaces each color's indices, and every
					// kept index also goes into fullIndices.
					List<Integer> indices = CollectionUtil.pick(colorIndices.get(key), 3);
					colorIndices.put(key, indices);
					fullIndices.addAll(indices);
				}

				// One letter per kept area, grouped by color: a→[0,2] and b→[1] give [a, a, b].
				// This local shadows the field, so the field is set explicitly below.
				List<String> colorSequence = new ArrayList<String>();
				for (String key : colorIndices.keySet()) {
					for (int i = 0; i < colorIndices.get(key).size(); i++) {
						colorSequence.add(key);
					}
				}

				MathNumberColoring2World.this.colorSequence = colorSequence;

				// areas left out of the rounds start already colored
				for(int i = 0; i < colorOrder.length; i++) {
					if (!fullIndices.contains(i)) {
						areaSpines.get(i).getColor().set(areaColors.get(i));
						RecolorAnimation.setColorIndex(areaSpines.get(i), Integer.valueOf(0));
						// userData true makes RoundController drop this placeholder before rounds
						// begin.
						tvEntities.get(i).setUserData(true);
					}
				}
			}
		}
	}

	class RoundController extends RecolorAnimation {
		public RoundController(JadeWorld world) {
			// RecolorAnimation receives the parallel area, number and color lists, so their order
			// must match the area numbering.
			super(world, boardEntity, areaSpines, numberSpines, areaColors);
		}

		/**
		 * Read by NotFinishedCondition; stays true until the world reports itself finished.
		 */
		public boolean isRunning() {
			return !MathNumberColoring2World.this.isFinished();
		}

		@Override
		public void runAfterDelay(Runnable completionRunnable) {
			MathNumberColoring2World.this.playVoice("complete");
			SoundEffects.COMPLETE.play(MathNumberColoring2World.this.game);
			Effects.PARTICLES.get("cookie_star").play(MathNumberColoring2World.this.game,
					MathNumberColoring2World.this.getWidth() / 2.0f, MathNumberColoring2World.this.getHeight() / 2.0f);

			AnimationSequence seq = Actions.sequence();

			for (int i = 0; i < attSpines.size(); i++) {
				Slot att = attSpines.get(i);

				// then starts the group with the first att tween; with makes every later att tween
				// run alongside it.
				if (i == 0) {
					seq.then(Tween.to(att, 2, 1.0f).target(0.0f));
				} else {
					seq.with(Tween.to(att, 2, 1.0f).target(0.0f));
				}
			}

			seq.thenCall(() -> pen.each((EntityCallback.Handler<SpineAnimationEntity>) penItem -> {
				penItem.animate(EntityAccessor.CENTER_Y, MathNumberColoring2World.this.getHeight() + penItem.getHeight(), 0.4f);
				}));
			seq.waitUntil(new NotFinishedCondition(this));
			seq.onComplete(completionRunnable);
			seq.start(getStageActionManager());

			// On TV, the round manager registered in onEnter is switched off so no more areas can
			// be confirmed.
			if(LaunchConfig.launchType == LaunchType.TV) {
				RoundTVIM tvim = (RoundTVIM) MathNumberColoring2World.this.getManager(TVIMKey.class);

				tvim.setActive(false);
			}
		}

		public final MathNumberColoring2World getWorld() {
			return MathNumberColoring2World.this;
		}

		/**
		 * Tweens on every pen are killed first so new ones don't stack. The chosen pen resets to
		 * scale 1 and grows to 1.2 over 0.5; every other pen gets animate with 303, 1 and 0.2f.
		 * The lambda parameter shadows the pen field.
		 */
		final void highlightPen(SpineAnimationEntity instance) {
			pen.each((EntityCallback.Handler<SpineAnimationEntity>) pen -> {
				if (instance == pen) {
					getWorld().getTweenManager().killTarget(pen);

					pen.setScale(1);
					pen.scaleTo(1.2f, 0.5f).start();

				} else {
					getWorld().getTweenManager().killTarget(pen);
					pen.animate(EntityAccessor.SCALE, 1, 0.2f);
				}
			});
		}

		@Override
		public void execute() {
			// Starts with the first pen's color and highlight, and gives each pen a
			// PenAnimationListener so a click switches the active color.
			super.execute();

			recolorSlot(colors[0]);
			highlightPen(pen.get(0));
			pen.each((EntityCallback.Handler<SpineAnimationEntity>) item->{
				item.addClickListener(new PenAnimationListener(this,item));
			});

			if(LaunchConfig.launchType == LaunchType.TV) {
				// Keeps only areas still uncolored, then sorts them by position, which fixes the
				// order findNext steps through.
				tvEntities = (EntityList<Entity>) tvEntities.filter(entity -> entity.getUserData() == null);
				tvEntities.sortWith(EntityComparators.BY_POSITION);

				RoundTVIM tvim = new RoundTVIM(MathNumberColoring2World.this) {
					// currentIndex is the round in play, ready blocks a second confirm until the
					// world is enabled again, and lastEntity is the last confirmed area, where
					// focus goes when the next round starts.
					private int currentIndex = 0;
					private boolean ready = true;
					private Entity lastEntity = tvEntities.get(0);

					@Override
					public void enterRound(int index) {
						if (index >= colorSequence.size()) {
							setActive(false);

							return;
						}

						if (index > 0 && colorSequence.get(index - 1).equals(colorSequence.get(index))) {
							super.enterRound(index);
							setFocus(lastEntity);

							currentIndex = index;
						} else {
							super.enterRound(index);
							setFocus(lastEntity);

							currentIndex = index;

							RoundController.this.highlightPen((SpineAnimationEntity) RoundController.this.getWorld().pen.get(colorSequence.get(index).charAt(0) - 97));
							RoundController.this.recolorSlot(RoundController.this.getWorld().colors[colorSequence.get(index).charAt(0) - 97]);
						}
					}

					@Override
					public boolean onConfirm() {
						if (!ready) {
							return true;
						}
						if (focusedEntity.getUserData() != null) {
							return true;
						}
						clickFocused();

						if (focusedEntity != null) {
							focusGroup.remove(focusedEntity);
							lastEntity = focusedEntity;
						}

						MathNumberColoring2World.this.delay(()-> {
							if (MathNumberColoring2World.this.isEnabled()) {
									focusedEntity.setUserData(true);

									enterRound(currentIndex + 1);
							}
						}, 0.016f);
						ready = false;
						// ready is restored only once IsEnabledCondition holds, so confirms made
						// while the world is disabled are swallowed.
						MathNumberColoring2World.this.when(new IsEnabledCondition(MathNumberColoring2World.this), () -> ready = true);

						return true;
					}

					public boolean isWorldEnabled() {
						return MathNumberColoring2World.this.isEnabled();
					}

					@Override
					public Entity findNext(Entity from, int keyCode) {
						int current = tvEntities.indexOf(from);
						switch (keyCode) {
							case 101:
							case 103:
								if (current == 0) {
									return tvEntities.get(tvEntities.size() - 1);
								} else {
									return tvEntities.get(current - 1);
								}
							case 102:
							case 104:
								if (current == tvEntities.size() - 1) {
									return tvEntities.get(0);
								} else {
									return tvEntities.get(current + 1);
								}
						}

						return null;
					}
				};
				// One round per kept area, each tied to the pen its letter names and offered all
				// placeholders; the count and order match colorSequence.
				for (String color : colorIndices.keySet()) {
					for (int i = 0; i < colorIndices.get(color).size(); i++) {
						tvim.addRound(pen.get(color.charAt(0) - 97), tvEntities);
					}
				}

				recolorSlot(colors[0]);
				tvim.setLooping(false);
				tvim.begin();
				tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.ClickSelect);

				// Registered under TVIMKey so runAfterDelay can fetch it and switch it off once
				// coloring is complete.
				MathNumberColoring2World.this.registerManager(TVIMKey.class, tvim);
			}
		}
	}
}
