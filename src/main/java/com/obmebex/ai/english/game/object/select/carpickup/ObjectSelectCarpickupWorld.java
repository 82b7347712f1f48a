/*
 * Runs a three-round vehicle-matching game and then a magnet unloading sequence, all as one fixed
 * list of stages that each hand control on by calling nextStep. init caches the truck, magnet,
 * police car, hand and vehicle entities and sets their draw order. Each VehicleGroupStep round
 * gives the vehicles one texture set, drives them into line and lets the player drag the vehicle
 * linked to the truck slot onto the truck. A copy of that vehicle is spawned and rides on a truck
 * bone. Those copies, kept in spawnedVehicles in round order, are lifted by the magnet one per
 * VehicleStepGroup, with the truck shifting between slots. Most stages call nextStep from an
 * animation or tween callback, so a stage whose callback never fires stalls everything after it.
 */
package com.obmebex.ai.english.game.object.select.carpickup;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.dragmatch.DragReturnTask;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StageLoop;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.context.GameContext;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.input.touch.ClickListener;
import engine.gdx.base.motion.param.MotionParams;

public class ObjectSelectCarpickupWorld extends BaseAiEnglishGameWorld<ObjectSelectCarpickupGame, ObjectSelectCarpickupAsset> {

	/**
	 * Shared across all stages; moveTruck and the slot bones ("object1".."object3") used by later
	 * stages both read from it.
	 */
	private SpineAnimationEntity truck;
	private EntityList<SpineAnimationEntity> vehicles;
	/**
	 * Rebuilt each round as vehicles minus firstVehicle; these are the vehicles driven off at the
	 * end of a round.
	 */
	private EntityList<SpineAnimationEntity> otherVehicles;
	/**
	 * One entry per finished round, in round order, so index N is the vehicle MagnetAttachStep
	 * lifts in the VehicleStepGroup with index N.
	 */
	private EntityList<SpineAnimationEntity> spawnedVehicles;
	private SpineAnimationEntity magnet;
	private SpineAnimationEntity policeCar;
	private SpineAnimationEntity hand;
	/**
	 * The vehicle that received texture region 1 this round; it is captured before the shuffle so
	 * shuffling never changes which vehicle carries the highlight.
	 */
	private SpineAnimationEntity firstVehicle;

	public ObjectSelectCarpickupWorld(ObjectSelectCarpickupAsset asset) {
		super(asset);
	}

	/**
	 * Builds the whole game flow in order: intro instruction, truck entry, three picking rounds,
	 * cleanup, police car, magnet drop, three lifting rounds, hand effect, completion. Any
	 * category other than "transportation" uses the find4 instruction instead of find1.
	 */
	private void createHintEntity() {
		// 播放提示动画
		SpineAnimationPlayer hintAnimation = new SpineAnimationPlayer(this);

		setStages(hintAnimation
						.setAnimationName(this.getInstruction(!GameContext.settings.getString("category").equals("transportation") ? "find4" : "find1"))
						.setSounds(SoundEffects.INTRO_BEGIN, SoundEffects.INTRO_END),
				new TruckEnterStep(),
				new VehicleGroupStep(this, 0),
				new VehicleGroupStep(this, 1),
				new VehicleGroupStep(this, 2),
				new VehicleResetStep(),
				new PoliceCarDriveStep(),
				new MagnetDropStep(),
				new VehicleStepGroup(this, 0),
				new VehicleStepGroup(this, 1),
				new VehicleStepGroup(this, 2),
				new HandPickStep(),
				new CompleteStep());
	}

	/**
	 * Drives the truck horizontally by distance over duration seconds, then plays "stop" and only
	 * after that finishes switches to a looping quarter-speed "shake" and runs onArrive. Earlier
	 * truck tweens are cancelled first so two moves never pull the truck at once. The time scale
	 * is reset to 1 because a previous arrival left it at 0.25.
	 */
	private Tween moveTruck(float distance, float duration, Runnable onArrive) {
		this.truck.cancelTweens();
		this.truck.setTimeScale(1f);
		this.truck.playAnimation("move", true);
		return this.truck.tweenPositionNow(this.truck.getX() + distance, duration).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				truck.playAnimationThen("stop", new Runnable() {
					@Override
					public void run() {
						truck.setTimeScale(0.25f);
						truck.playAnimation("shake", true);
						onArrive.run();
					}
				});
			}
		});
	}

	@Override
	public void onEnter() {
		super.onEnter();

		createHintEntity();
	}

	@Override
	public int getDuration() {
		return super.getDuration() + 2588;
	}

	@Override
	public void init() {
		super.init();
		hideNonSceneEntities();
		getEntity("scene_transition").setVisible(true);
		findEntities("scene_part", 1).each((EntityAction<Entity>) Entity::show);
		findEntities("scene_road_", 1).each((EntityAction<Entity>) Entity::show);

		this.magnet = (SpineAnimationEntity) getEntity("magnet");
		this.magnet.setFrames(new AnimationFrame[] {
				new AnimationFrame(1, 0, 4),
				new AnimationFrame(4, 4)
		});
		this.truck = (SpineAnimationEntity) getEntity("truck");
		this.truck.setZOrder(6);
		this.policeCar = (SpineAnimationEntity) getEntity("police_car");
		this.policeCar.setZOrder(8);
		this.hand = (SpineAnimationEntity) getEntity("hand");
		this.hand.setZOrder(3);

		this.vehicles = findEntities("vehicle_", 1);

		// 初始化位置
		this.vehicles.eachWithIndex((entity, index) -> entity.setAlignedBoundsVector((Vector2) this.vehicles.map(Entity::getPosition).get(index), Entity.CENTER_HORIZONTAL, Entity.BOTTOM));
		this.vehicles.eachWith((EntityParamAction<SpineAnimationEntity, Integer>) SpineAnimationEntity::setZOrder, 7);
		for (SpineAnimationEntity v : this.vehicles) {
			v.resetPose();
		}

		findEntities("scene_road_", 1).eachWith((EntityParamAction<Entity, Integer>) Entity::setZOrder, 5);

		// Created here rather than per round so copies from all three rounds accumulate for the
		// lifting stages.
		spawnedVehicles = new EntityList<>();
	}

	private class TruckEnterStep extends GameStage {
		@Override
		public void start() {
			SoundEffects.TRUCK_ENTER.play(ObjectSelectCarpickupWorld.this.game);

			truck.setVisible(true);
			// The resize must happen before the width and centre are read, so the distance is
			// measured on the resized truck.
			truck.resize(0.5f);
			float enterDistance = truck.getCenterX() - -truck.getWidth() / 2f;

			truck.setCenterX(-truck.getWidth() / 2f);
			moveTruck(enterDistance, 2, new Runnable() {
				@Override
				public void run() {
					ObjectSelectCarpickupWorld.this.nextStep();
				}
			});
		}
	}

	/**
	 * One picking round: the index passed to super is read back with getIndex to pick the round
	 * voice and the truck slot bone "object(index+1)".
	 */
	private class VehicleGroupStep extends StageLoop {

		private String prefix;

		public VehicleGroupStep(JadeWorld world, int index) {
			super(world, index);
		}

		@Override
		public void onLoopStart(int loopIndex) {
			// The first loop records every vehicle's state as "default"; later loops restore it so
			// each loop starts from the layout init produced.
			if (loopIndex == 0) {
				vehicles.eachWith((EntityParamAction<SpineAnimationEntity, String>) Entity::saveSnapshot, "default");
			} else {
				vehicles.eachWith((EntityParamAction<SpineAnimationEntity, String>) Entity::restoreSnapshot, "default");
			}
			// loopIndex 0, 1, 2 gives the texture prefixes "a_", "b_", "c_".
			prefix = (char)('a' + loopIndex) + "_";
			vehicles.eachCounted(new EntityCallback.Indexed<SpineAnimationEntity>() {
				@Override
				public void call(SpineAnimationEntity entity, int elementNum, int elementCount) {
					// elementNum is zero-based, so the first listed vehicle gets
					// "vehicle_region_1"; that vehicle becomes firstVehicle below.
					entity.setAttachment("att", ObjectSelectCarpickupWorld.this.asset.getTextureRegion(prefix + "vehicle_region_" + (elementNum + 1)), true);
				}
			});
			firstVehicle = vehicles.get(0);
			otherVehicles = (EntityList<SpineAnimationEntity>) vehicles.exclude(firstVehicle);
			vehicles.shuffle();
		}

		@Override
		public GameStage[] createStages(int loopIndex) {
			return new GameStage[] {
					new VehicleLineUpStep(),
					new VehicleSelectStep(getWorld()),
					new EntityTweenSequence<>(getWorld(), new MotionParams(1000f, 0f, 1f), 0.15f, otherVehicles).setSound(SoundEffects.VEHICLES_LEAVE),
			};
		}

		/**
		 * Plays the round voice and instruction for rounds after the first, then drives every
		 * vehicle in from the left at the same time.
		 */
		private class VehicleLineUpStep extends GameStage {
			@Override
			public void start() {
				if (VehicleGroupStep.this.getIndex() > 0) {
					AudioSequence audioSequence = new AudioSequence();
					if (VehicleGroupStep.this.getIndex() == 1) {
						audioSequence.add(AiEffects.ROUND_TWO.getVoice(ObjectSelectCarpickupWorld.this.game));
					} else if (VehicleGroupStep.this.getIndex() == 2) {
						audioSequence.add(AiEffects.ROUND_THREE.getVoice(ObjectSelectCarpickupWorld.this.game));
					}
					String findPrefix;
					// Only the second round on TV uses the "tv.find" instruction variant.
					if (LaunchConfig.launchType == LaunchType.TV && VehicleGroupStep.this.getIndex() == 1) {
						findPrefix = "tv.find";
					} else {
						findPrefix = "find";
					}
					// Instruction numbers are offset by round index: non-transportation uses find4
					// to find6, transportation uses find1 to find3.
					if (!GameContext.settings.getString("category").equals("transportation")) {
						audioSequence.add(ObjectSelectCarpickupWorld.this.getInstruction(findPrefix + (VehicleGroupStep.this.getIndex() + 4)));
					} else {
						audioSequence.add(ObjectSelectCarpickupWorld.this.getInstruction(findPrefix + (VehicleGroupStep.this.getIndex() + 1)));
					}
					ObjectSelectCarpickupWorld.this.playMedia(new MediaAction[] { audioSequence });
				}

				// Sorting by x makes get(0) the leftmost vehicle, which the shift distance below
				// relies on.
				vehicles.sortWith(EntityComparators.BY_X);
				otherVehicles.sortWith(EntityComparators.BY_X);

				// The distance is the leftmost vehicle's right edge, so that vehicle's right edge
				// starts on x = 0 and the others keep their spacing. Example: centre 300 and width
				// 200 give a distance of 400.
				float distance = vehicles.get(0).getCenterX() + vehicles.get(0).getWidth() / 2f;
				SoundEffects.VEHICLES_MOVE.play(ObjectSelectCarpickupWorld.this.game);
				vehicles.execute(new EntityCallback.Indexed<SpineAnimationEntity>() {
					@Override
					public void call(final SpineAnimationEntity vehicle, final int index, final int count) {
						vehicle.setVisible(true);
						vehicle.playAnimation("move", true);
						vehicle.tweenPosition(vehicle.getX() - distance, 2f).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								vehicle.stop();
								// Only the callback of the last vehicle advances the stage, so the
								// round continues once the final tween ends.
								if (index == count - 1) {
									ObjectSelectCarpickupWorld.this.nextStep();
								}
							}
						});

						// Only firstVehicle gets the StageWidget highlight toward the truck's
						// "truck_1" box and this round's slot bone; every other vehicle stops
						// here.
						// The highlight an earlier round gave another vehicle goes first.
						vehicle.removeBehavior(StageWidget.class);
						if (vehicle != firstVehicle) return;
						vehicle.setBehavior(StageWidget.class,
								new StageHighlight(
										truck.getBoundingBox("truck_" + 1).getShape(),
										truck.getBone("object" + (VehicleGroupStep.this.getIndex() + 1)).localToWorld(new Vector2())
								));
					}
				}, 0.25f);
			}
		}

		/**
		 * Dragging step over all vehicles; the overrides below add scoring, sounds and the spawned
		 * copy around the base drag-and-return behaviour.
		 */
		private class VehicleSelectStep extends DragReturnTask<SpineAnimationEntity> {

			public VehicleSelectStep(JadeWorld world) {
				super(world, vehicles);
			}

			@Override
			public void onPick(SpineAnimationEntity target, Runnable onDone) {
				super.onPick(target, onDone);
			}

			/**
			 * Reports the first game word as correct and plays its audio; non-transportation
			 * categories also queue a fixed instruction voice after the word.
			 */
			@Override
			public void moveToTarget(SpineAnimationEntity target, Runnable onDone) {
				((ObjectSelectCarpickupWorld)world).reportCorrect(new String[] { ((ObjectSelectCarpickupGame)ObjectSelectCarpickupWorld.this.game).getWords()[0] });

				SoundEffects.CORRECT.play(ObjectSelectCarpickupWorld.this.game);
				if (!GameContext.settings.getString("category").equals("transportation")) {
					AudioSequence audioSequence = new AudioSequence(
							new WordMusicBuilder(((ObjectSelectCarpickupGame)ObjectSelectCarpickupWorld.this.game).getWords()[0]).build(ObjectSelectCarpickupWorld.this.game),
							ObjectSelectCarpickupWorld.this.asset.loadVoice("object.select.carpickup.find6_en.2", new String[] { "aienglish/voice/instruction/game" }));
					ObjectSelectCarpickupWorld.this.playMedia(new MediaAction[] { audioSequence });
				} else {
					new WordMusicBuilder(((ObjectSelectCarpickupGame)ObjectSelectCarpickupWorld.this.game).getWords()[0]).play(ObjectSelectCarpickupWorld.this.game);
				}

				final SpineAnimationEntity vehicle = target;
				// getBehavior(StageWidget.class) is set only on firstVehicle in VehicleLineUpStep,
				// so this path expects the target to be that vehicle.
				vehicle.scaleTo(vehicle.getBehavior(StageWidget.class).getTargetScale(), 0.5f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						onDone.run();
					}
				});
			}

			@Override
			public void playEffect(SpineAnimationEntity target, Runnable onDone) {
				super.playEffect(target, onDone);

				// On TV every vehicle is disabled once one is placed, so no further vehicle can be
				// picked this round.
				if (LaunchConfig.launchType == LaunchType.TV) {
					for (Entity vehicle : vehicles) {
						vehicle.setEnabled(false);
					}
				}

				SpineAnimationEntity vehicle = new SpineAnimationEntity(new AnimationFrames(target.getAnimationSource().getAsset(), true));
				ObjectSelectCarpickupWorld.this.addEntity(vehicle);
				spawnedVehicles.add(vehicle);
				// The copy always wears this round's region 1 texture, whichever vehicle was
				// dragged.
				vehicle.setAttachment("att", ObjectSelectCarpickupWorld.this.asset.getTextureRegion(prefix + "vehicle_region_1"), true);
				vehicle.setZOrder(7);
				vehicle.addComponent(new EntityFollower(truck.getBone("object" + (VehicleGroupStep.this.getIndex() + 1))).setOffset(new int[] { 210 }));
				target.setVisible(false);
			}

			@Override
			public void returnToOriginThen(SpineAnimationEntity target, SpineAnimationEntity origin, Runnable onDone) {
				super.returnToOriginThen(target, origin, onDone);

				((ObjectSelectCarpickupWorld)world).reportWrong(new String[] { ((ObjectSelectCarpickupGame)ObjectSelectCarpickupWorld.this.game).getWords()[0] });
				SoundEffects.WRONG.play(world.getGame());
				AiEffects.TRY_AGAIN.playVoice(ObjectSelectCarpickupWorld.this.game);
			}
		}
	}

	/**
	 * After the three rounds, hides the original vehicles and clears their components before the
	 * unloading part.
	 */
	private class VehicleResetStep extends GameStage {
		@Override
		public void start() {
			vehicles.each((EntityAction<SpineAnimationEntity>) Entity::hide);
			vehicles.each((EntityAction<SpineAnimationEntity>) Entity::clearComponents);

			ObjectSelectCarpickupWorld.this.nextStep();
		}
	}

	private class PoliceCarDriveStep extends GameStage {
		@Override
		public void start() {
			SoundEffects.POLICE_CAR.play(ObjectSelectCarpickupWorld.this.game);

			policeCar.setVisible(true);
			// Resized before getWidth is read, so the tween target uses the resized width.
			policeCar.resize(0.5f);
			policeCar.playAnimation("move", true);
			policeCar.tweenSizeAlt(
					-policeCar.getWidth() / 2f,
					2
			).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					ObjectSelectCarpickupWorld.this.nextStep();
				}
			});
		}
	}

	private class MagnetDropStep extends GameStage {
		@Override
		public void start() {
			magnet.setVisible(true);
			magnet.prepareAnimation("drop");

			// dropDistance comes from the x of the "truck_offset" entity. The same entity's
			// position is used later to convert TV focus positions, so moving it changes both.
			float dropDistance = ObjectSelectCarpickupWorld.this.getEntity("truck_offset").getX();

			// The police car travels 6/5 of the truck's distance over 6 seconds instead of 5.
			// Example: dropDistance 500 moves it 600.
			policeCar.tweenPositionNow(
					policeCar.getX() + (dropDistance / 5f * 6),
					6
			);

			Tween.to(ObjectSelectCarpickupWorld.this.getCamera(), 1, 5f)
					.target(
							ObjectSelectCarpickupWorld.this.getCamera().position.x + dropDistance
					).start(ObjectSelectCarpickupWorld.this.getTweenManager());

			// Only the truck's arrival advances the stage; the police car and camera tweens are
			// not awaited.
			moveTruck(dropDistance, 5, world::nextStep);
		}
	}

	/**
	 * One lifting round per spawned vehicle: voice, truck shift between slots (only when loopIndex
	 * is above 0), magnet drop, wait for the player to tap the magnet, then lift.
	 */
	private class VehicleStepGroup extends StageLoop {

		public VehicleStepGroup(JadeWorld world, int index) {
			super(world, index);
		}

		@Override
		public void onLoopStart(int loopIndex) {
		}

		@Override
		public GameStage[] createStages(int loopIndex) {
			return new GameStage[] {
					new ClickHintStep(),
					loopIndex > 0 ? new CameraPanStep() : null,
					new MagnetReleaseStep(),
					new TvMagnetStep(),
					new MagnetAttachStep()
			};
		}

		private class MagnetAttachStep extends GameStage {
			@Override
			public void start() {
				SoundEffects.MAGNET_PICK.play(ObjectSelectCarpickupWorld.this.game);
				// getIndex selects the vehicle spawned in the matching picking round.
				final SpineAnimationEntity vehicle = spawnedVehicles.get(VehicleStepGroup.this.getIndex());
				vehicle.addComponent(new EntityFollower(magnet.getBone("object")));

				// The offset stacks vehicles: round 0 uses 0, round 1 the height of the first
				// set's vehicle, round 2 the first and second set heights added. Example: heights
				// 80 and 90 give 170 for the third.
				int index = VehicleStepGroup.this.getIndex();
				float offset = 0;
				if (index != 0) {
					if (VehicleStepGroup.this.getIndex() == 1) {
						offset = ObjectSelectCarpickupWorld.this.asset.getFloat("a_vehicle_height_1");
					} else if (VehicleStepGroup.this.getIndex() == 2) {
						offset = ObjectSelectCarpickupWorld.this.asset.getFloat("a_vehicle_height_1") +
								ObjectSelectCarpickupWorld.this.asset.getFloat("b_vehicle_height_1");
					}
				}
				// Animations "get1" to "get3" are chosen by round index.
				String set = "get" + (VehicleStepGroup.this.getIndex() + 1);
				com.esotericsoftware.spine.Animation.TranslateTimeline offsetBone = magnet.getTimeline(set, "offset");
				// The stacking offset is only applied when the "get" animation has an "offset"
				// timeline.
				if (offsetBone != null) {
					setOffsetKey(offsetBone, 110f / 30f, offset);
				}

				magnet.playAnimationThen(set, new Runnable() {
					@Override
					public void run() {
						// The vehicle is detached only after the lift animation ends, so it
						// follows the magnet bone throughout.
						vehicle.detach();
						ObjectSelectCarpickupWorld.this.nextStep();
					}
				});

				// Runs 3.3 seconds into the lift and drops the vehicle's draw order to 2, behind
				// the truck and the hand.
				ObjectSelectCarpickupWorld.this.runLater(new Runnable() {
					@Override
					public void run() {
						vehicle.setZOrder(2);
					}
				}, 3.3f);
			}
		}

		private class MagnetReleaseStep extends GameStage {
			@Override
			public void start() {
				SoundEffects.MAGNET_DROP.play(ObjectSelectCarpickupWorld.this.game);
				// Clearing first makes "drop" start from its first frame each round; "idle" then
				// loops while the stage waits for the tap.
				magnet.clearAnimation();
				magnet.playAnimationThen("drop", new Runnable() {
					@Override
					public void run() {
						magnet.playAnimation("idle", true);
						ObjectSelectCarpickupWorld.this.nextStep();
					}
				});
			}
		}

		/**
		 * Waits for the player to click the magnet; on TV it first adds a placeholder that takes
		 * remote focus.
		 */
		private class TvMagnetStep extends GameStage {
			@Override
			public void start() {
				if (LaunchConfig.launchType == LaunchType.TV) {
					BaseTVIM tvim = new TvEntityManager(ObjectSelectCarpickupWorld.this) {
						@Override
						public boolean onKeyDown() {
							// With no focused entity the key is consumed without sending a touch.
							if (focusedEntity == null ) {
								return true;
							}
							// The placeholder is stored relative to "truck_offset", so that offset
							// is added back to get the touch point on the magnet.
							ObjectSelectCarpickupWorld.this.touchDown(focusedEntity.getPosition().cpy().add(ObjectSelectCarpickupWorld.this.getEntity("truck_offset").getPosition()));
							return super.onKeyDown();
						}

						@Override
						public boolean onKeyUp() {
							if (focusedEntity == null ) {
								return true;
							}
							ObjectSelectCarpickupWorld.this.touchUp(focusedEntity.getPosition().cpy().add(ObjectSelectCarpickupWorld.this.getEntity("truck_offset").getPosition()));
							return super.onKeyUp();
						}
					};
					// 电视端用占位实体承接遥控器焦点，位置对准磁铁
					final Entity fake = new PlaceholderEntity();
					fake.setEnabled(true);
					fake.setLayer(0);
					// The magnet's "bb_magnet" centre minus the "truck_offset" position; the key
					// handlers above reverse this.
					fake.setPosition(magnet.getBoundingBox("bb_magnet").getCenter().sub(ObjectSelectCarpickupWorld.this.getEntity("truck_offset").getPosition()));
					ObjectSelectCarpickupWorld.this.addEntity(fake);
					tvim.setEntities(new Entity[] { fake });
					ObjectSelectCarpickupWorld.this.setManager(TVIMKey.class, tvim);
					// 焦点实体随磁铁的可用状态同步
					fake.addUpdater((entity, delta) -> {
						// Keeps the placeholder's enabled state equal to the magnet's, so focus is
						// lost after the magnet's touch is disabled on click.
						if (entity.isEnabled() && !magnet.isEnabled()) {
							entity.setEnabled(false);
						} else if (!entity.isEnabled() && magnet.isEnabled()) {
							entity.setEnabled(true);
						}
					});
				}

				ObjectSelectCarpickupWorld.this.enableInput();
				magnet.enableTouch();
				// Components are cleared before a new listener is added, so listeners from earlier
				// rounds do not fire again.
				magnet.clearComponents();
				magnet.addClickListener(new ClickListener() {
					@Override
					public void onClick(Entity entity, float x, float y) {
						SoundEffects.MAGNET_CLICK.play(ObjectSelectCarpickupWorld.this.game);
						// Touch is disabled before advancing so that a second tap in the same
						// round does nothing.
						magnet.disableTouch();
						ObjectSelectCarpickupWorld.this.nextStep();
					}
				});
			}
		}

		private class ClickHintStep extends GameStage {
			@Override
			public void start() {
				// Voices are started and the stage advances at once without waiting for them.
				if (VehicleStepGroup.this.getIndex() == 0) {
					ObjectSelectCarpickupWorld.this.getAudioAction("click");
				} else if (VehicleStepGroup.this.getIndex() == 1) {
					AiEffects.ROUND_TWO.playVoice(ObjectSelectCarpickupWorld.this.game);
				} else if (VehicleStepGroup.this.getIndex() == 2) {
					AiEffects.ROUND_THREE.playVoice(ObjectSelectCarpickupWorld.this.game);
				}
				ObjectSelectCarpickupWorld.this.nextStep();
			}
		}

		private class CameraPanStep extends GameStage {
			@Override
			public void start() {
				SoundEffects.TRUCK_MOVE.play(ObjectSelectCarpickupWorld.this.game);
				// 上一辆车的车位与本轮车位之间的距离
				float panDistance = truck.getBone("object" + (VehicleStepGroup.this.getIndex() - 1 + 1)).getWorldX() -
						truck.getBone("object" + (VehicleStepGroup.this.getIndex() + 1)).getWorldX();
				// The stage advances only after the truck's stop animation finishes.
				moveTruck(panDistance, 1, world::nextStep);
			}
		}
	}

	private class HandPickStep extends GameStage {
		@Override
		public void start() {
			SoundEffects.HAND_EFFECT.play(ObjectSelectCarpickupWorld.this.game);
			hand.setVisible(true);

			// Completion of the hand's "effect" animation advances the stage; the tweens below are
			// not awaited.
			hand.playAnimationThen("effect", new Runnable() {
				@Override
				public void run() {
					ObjectSelectCarpickupWorld.this.nextStep();
				}
			});

			ObjectSelectCarpickupWorld.this.runLater(new Runnable() {
				@Override
				public void run() {
					// Read once, 1/30 s after the effect starts, and shared by every spawned
					// vehicle's tween.
					final Vector2 firstVehiclePos = spawnedVehicles.get(0).getPosition();
					spawnedVehicles.eachCounted(new EntityCallback.Indexed<SpineAnimationEntity>() {
						@Override
						public void call(SpineAnimationEntity vehicle, int index, int count) {
							vehicle.tweenColorAt(firstVehiclePos.y, 2 / 30f);
							// Every spawned vehicle is flattened (its y scale to 0) over two frames at 30 fps.
							vehicle.tweenY(0, 2 / 30f);
						}
					});
				}
			}, 1 / 30f);

		}
	}

	private class CompleteStep extends GameStage {

		@Override
		public void start() {
			// Advances only after the "complete" instruction has finished playing.
			ObjectSelectCarpickupWorld.this.playMediaThen(ObjectSelectCarpickupWorld.this.getInstruction("complete"), new Runnable() {
				@Override
				public void run() {
					ObjectSelectCarpickupWorld.this.nextStep();
				}
			});
		}
	}

	/**
	 * Moves the key of the translate timeline nearest the time (seconds) to the height y, its time
	 * and x kept.
	 */
	private static void setOffsetKey(com.esotericsoftware.spine.Animation.TranslateTimeline timeline, float time, float y) {
		float[] frames = timeline.getFrames();
		int nearest = 0;
		for (int i = 1; i < timeline.getFrameCount(); i++) {
			if (Math.abs(frames[i * 3] - time) < Math.abs(frames[nearest * 3] - time)) {
				nearest = i;
			}
		}
		timeline.setFrame(nearest, frames[nearest * 3], frames[nearest * 3 + 1], y);
	}

	private final int slot1 = 1;
	private final int slot2 = 2;
	private final int slot3 = 3;
	private final int slot4 = 4;
	private final int slot5 = 5;
	private final int slot6 = 6;
	private final int slot7 = 7;
	private final int slot8 = 8;
}
