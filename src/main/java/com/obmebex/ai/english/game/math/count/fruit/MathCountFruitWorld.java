/*
 * Runs one counting round. The world picks a target of 20 to 60, fills that many tenths of the
 * transition animation's six slots with fruit pictures, and lays out three tilted paper cards with
 * values from 10 to 60. Releasing a card whose name equals the target sends it to a point on the
 * transition. It then plays the number audio and the teaching sequence, and the round ends. A
 * wrong card tweens back to where it started. init must run before buildEnterSteps, because
 * targetNumber, transitionEntity and papers are all set there.
 */
package com.obmebex.ai.english.game.math.count.fruit;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.Arrays;
import java.util.List;

public class MathCountFruitWorld extends BaseMathWorld<MathCountFruitGame, MathCountFruitAsset> {

	/**
	 * 纸张个数
	 */
	private final static int PAPER_COUNT = 3;

	/**
	 * Filled by createPapers. The entry, hint, outro and correct-answer code all iterate over it,
	 * so it must not be null after init.
	 */
	private Paper[] papers;

	/**
	 * Always one of "20" to "60" in steps of ten, never "10", so 10 can only be a distractor. Each
	 * use divides it by ten to get the number of groups.
	 */
	private String targetNumber;

	// 过渡动画
	private SpineAnimationEntity transitionEntity;

	public MathCountFruitWorld(MathCountFruitAsset asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// The target must be chosen first, because both setupTransition and createPapers read it.
		chooseTargetNumber();

		// 主视觉
		playAmbientAnimations();

		setupTransition();

		createPapers();
	}

	/**
	 * 随机选择目标数值
	 */
	private void chooseTargetNumber() {
		targetNumber = RandomUtil.pick(new String[]{"20", "30", "40", "50", "60"});
	}

	/**
	 * 播放环境动画
	 */
	private void playAmbientAnimations() {
		// 云
		SpineAnimationEntity cloud = (SpineAnimationEntity) findEntity("cloud");
		cloud.playAnimation("idle", true);
		cloud.play();

		// 草
		SpineAnimationEntity grass = (SpineAnimationEntity) findEntity("grass");
		grass.playAnimation("idle", true);
		grass.play();
	}

	/**
	 * 显示纸张
	 */
	private void createPapers() {
		final String[] data = {"10", "20", "30", "40", "50", "60"};
		// The target is passed as the third argument. A round can only end correctly if some
		// paper's name equals targetNumber, since onRelease compares against it.
		List<String> valueList = CollectionUtil.pickRandom(Arrays.asList(data), PAPER_COUNT, Arrays.asList(new String[]{targetNumber}));
		CollectionUtil.shuffle(valueList);// 打乱顺序

		papers = new Paper[PAPER_COUNT];
		for (int index = 0; index < papers.length; index++) {
			// Each paper gets its own AnimationFrames built from the shared "paper" spine data.
			AnimationFrames animationFrames = new AnimationFrames(asset.getSpineData("paper"), true);
			Vector2 position = findEntityByIndex("paper_position", index).getAnchorPosition();
			float rotation = RandomUtil.randomFloat(-30f, 30f);
			// Position comes from the index-th "paper_position" marker in the scene. Rotation is
			// random within ±30 degrees, and Paper keeps both values so a wrong answer can return
			// to them.
			Paper paper = new Paper(animationFrames, position, rotation);

			String data3 = valueList.get(index);
			// The digit shown is the value divided by ten, so "30" puts image "3" on the board.
			// The paper's name keeps the full string, and onRelease tests that name.
			paper.setAttachment("board_att1", "", asset.getImage(String.valueOf(Integer.valueOf(data3) / 10)), true);
			paper.setName(data3);

			papers[index] = paper;
		}
	}

	/**
	 * 将过渡区域铺满图案
	 */
	private void setupTransition() {
		transitionEntity = (SpineAnimationEntity) findEntity("transition");
		transitionEntity.setAnimation("transition");

		// A copy of the word array goes to the picker. The slots then get fruit pictures in the
		// order the picker returns them.
		RandomPicker picker = RandomUtil.createPicker(Arrays.copyOf(gameWords.getWords(), gameWords.getWords().length));
		for (int i = 1; i <= 6; i++) {
			// With a target of "40", 40 / 10 = 4, so slots att1 to att4 get pictures and att5 and
			// att6 are cleared. Teaching later places frames and labels on those same four slots.
			if (i <= Integer.valueOf(targetNumber) / 10) {
				transitionEntity.setAttachment("att" + i, "att" + i, asset.getImage((String) picker.next()), true);
			} else {
				transitionEntity.clearAttachment("att" + i, null);
			}
		}
	}

	@Override
	protected void triggerIdleHint() {
		// One sign is picked for all papers, so they all wobble the same way.
		float strength = RandomUtil.pick(new Float[]{-10f, 10f});
		for (Paper paper : papers) {
			// Wobble: first +strength over 0.1s, then -strength over 0.2s, then back over 0.1s.
			// Every target is computed from the rotation at the moment the hint fires. Tween type
			// 100 is rotation, which the click handler kills.
			Timeline.createSequence()
				.push(Tween.to(paper, EntityAccessor.ROTATION, 0.1f)
					.ease(Linear.INOUT)
					.target(paper.getRotation() + strength))
				.push(Tween.to(paper, EntityAccessor.ROTATION, 0.2f)
					.ease(Linear.INOUT)
					.target(paper.getRotation() - strength))
				.push(Tween.to(paper, EntityAccessor.ROTATION, 0.1f)
					.ease(Linear.INOUT)
					.target(paper.getRotation()))
				.start(getTweenManager());
		}
	}

	@Override
	protected void buildEnterSteps() {
		// Plays the transition, then the intro voice, then the default voice. Only after both
		// voices finish does enableHint turn on the idle hints.
		scheduleEnter(new Runnable() {
			@Override
			public void run() {
				transitionEntity.play();
				getVoiceAction("introduce").whenComplete(new Runnable() {
					@Override
					public void run() {
						getDefaultVoiceAction().whenComplete(new Runnable() {
							@Override
							public void run() {
								enableHint();
							}
						}).start(getMainTweenManager());
					}
				}).start(getMainTweenManager());
			}
		});

		scheduleRun(new Runnable() {
			@Override
			public void run() {
				// Papers start 0.1s apart: index 0 at 0s, 1 at 0.1s, 2 at 0.2s. Each paper's
				// slide-in sound is timed to the same delay.
				for (int index = 0; index < papers.length; index++) {
					final Paper paper = papers[index];
					float delay = 0.1f * index;
					paper.setDelay(delay);
					// Papers are built disabled. Each one is reset and becomes clickable only when
					// its "effect" animation fires an event, so it can't be dragged while it is
					// still entering.
					paper.addAnimationListener(new AnimationListener() {
						@Override
						public void onComplete(AnimationEntity entity) {
							paper.reset();
							paper.setEnabled(true);
						}
					});
					paper.play();
					runAfter(new Runnable() {
						@Override
						public void run() {
							onEnter("object_slide_in");
						}
					}, delay);
				}
			}
		}, 1.5f);

		playDelayed(getSoundAction("object_slide_in_long"), 0);
		playDelayed(getSoundAction("object_slide_in2"), 0.2f);

		scheduleEnter(new Runnable() {
			@Override
			public void run() {
				// The screenshot is taken 2 seconds after the enter step, once the papers have had
				// time to appear.
				runAfter(new Runnable() {
					@Override
					public void run() {
						if (GameSettings.screenshotEnabled) {
							captureScreenshotOnce();
						}
					}
				}, 2.0f);
			}
		});

	}

	@Override
	public void onRoundEnd() {
		super.onRoundEnd();
	}

	@Override
	public void onUpdateStart() {
		super.onUpdateStart();
	}

	@Override
	public synchronized void update(float delta) {
		super.update(delta);
	}

	@Override
	public void scheduleTimers() {
		// Animates every paper for 0.5s again and again, with 6.0f and 3.0f as the timing
		// arguments.
		scheduleRepeating(new Runnable() {
			@Override
			public void run() {
				animatePapers(papers, 0.5f, null);
			}
		}, 6.0f, 3.0f);
	}

	/**
	 * A card that adds itself to the world when it is built. It keeps its starting rotation and
	 * position so a wrong answer can send it back.
	 */
	private class Paper extends SpineAnimationEntity {

		private float rotation;

		private Vector2 position;

		Paper(AnimationFrames animationFrames, Vector2 position, float rotation) {
			super(animationFrames);

			this.position = position;
			this.rotation = rotation;

			setPositionVector(position);
			this.position = getPosition(); // the corner it stands on, which a wrong answer's 210 tween moves back
			setRotation(rotation);
			setEnabled(false);

			setAnimation("effect");

			// Building the paper is enough to put it in the scene; createPapers never adds it
			// separately.
			MathCountFruitWorld.this.addEntity(this);
			addComponent(new EntityColor(1.2f, 0.1f));

			addListener(new ClickListener() {
				@Override
				public void onClick(Entity entity, float x, float y) {
					MathCountFruitWorld.this.onEnter("click_2");
					// A z-order of 100 draws the held card above the others until release sets it
					// back to 0.
					setZOrder(100);

					// 100: rotation, 210: position
					if (getTweenManager().containsTarget(Paper.this, 100)) {
						// Running rotation or position tweens, such as an idle wobble or a return
						// from a wrong answer, are stopped so they don't fight the drag. The card
						// then straightens to 0 degrees.
						getTweenManager().killTarget(Paper.this, 100);
					}

					if (getTweenManager().containsTarget(Paper.this, 210)) {
						getTweenManager().killTarget(Paper.this, 210);
					}

					Tween.to(Paper.this, EntityAccessor.ROTATION, 0.1f)
						.target(0)
						.start(getTweenManager());

				}

				@Override
				public void onRelease(Entity entity, float x, float y) {
					setZOrder(0);

					// Every release counts as an answer, wherever the card is dropped. Only the
					// card's value decides the result.
					if (getName().equals(targetNumber)) {
						onCorrectAnswer();
					} else {
						onWrongAnswer();
					}

				}
			});

			addDragListener(new DragListener() {

			});
		}

		private void onWrongAnswer() {
			MathCountFruitWorld.this.onEnter("wrong_s");

			playActions(new MediaAction[]{getWrongAnswerSound()});

			// Rotation and position tween back over 0.2s to the values stored in the constructor.
			Tween.to(this, EntityAccessor.ROTATION, 0.2f)
				.target(rotation)
				.start(getTweenManager());

			Tween.to(this, EntityAccessor.XY, 0.2f)
				.target(position.x, position.y)
				.start(getTweenManager());
		}

		private void onCorrectAnswer() {
			// 答对
			for (Paper paper : papers) {
				// Every paper is disabled so no more answers can come in while the result and
				// teaching play.
				paper.setEnabled(false);
			}

			disableIdleTimer();
			MathCountFruitWorld.this.onEnter("correct");

			AudioSequence sequence = new AudioSequence();
			// The target's number audio is built twice: first in the builder's default mode, then
			// in MODE_NUMBER.
			sequence.add(new NumberMusicBuilder(Integer.parseInt(targetNumber)).build(gameWords));
			sequence.add(new NumberMusicBuilder(Integer.parseInt(targetNumber)).setMode(NumberMusicBuilder.MODE_NUMBER).build(gameWords));
			playMedia(sequence, new Runnable() {
				@Override
				public void run() {
					playTeachingSequence();
				}
			});

			Vector2 vector2 = new Vector2();
			// Bone positions are relative to the entity, so the transition's own X and Y are added
			// to get the point the card flies to.
			vector2.x = transitionEntity.findBone("bone19").getWorldX() + transitionEntity.getX();
			vector2.y = transitionEntity.findBone("bone19").getWorldY() + transitionEntity.getY();
			vector2.sub(new Vector2(getWidth() / getScaleX() / 2, getHeight() / getScaleY() / 2).rotateDeg(90f - transitionEntity.findBone("bone27").getRotation())); // the card turns about its corner: its middle lands on the point
			Timeline.createParallel()
				.push(Tween.to(this, EntityAccessor.XY, 0.2f)
					.target(vector2.x, vector2.y))
				.push(Tween.to(this, EntityAccessor.ROTATION, 0.2f)
					.target(90f - transitionEntity.findBone("bone27").getRotation()))
				.start(getTweenManager());

		}

	}

	/**
	 * 播放教学
	 */
	private void playTeachingSequence() {
		// Whether the teaching can be skipped depends on shouldShowSkip. The content only runs
		// inside this runnable.
		playSkippable(shouldShowSkip(), new Runnable() {
			@Override
			public void run() {
				AudioSequence sequence = new AudioSequence();
				sequence.add(asset.loadVoice("math.count.fruit.teach.1", new String[]{"aienglish/voice/instruction/game"}));
				sequence.add(asset.loadVoice("math.count.fruit.teach.2", new String[]{"aienglish/voice/instruction/game"}));
				playSequence(sequence, new Runnable() {
					@Override
					public void run() {
						AudioSequence audioSequence = new AudioSequence();
						// With a target of "40", the voices "10", "20", "30" and "40" are queued.
						// As each one completes, the matching frame and label appear on slots att1
						// to att4.
						for (int i = 1; i <= 6; i++) {
							if (i <= Integer.valueOf(targetNumber) / 10) {
								final int step = i;
								final MediaHandle mediaHandle = asset.loadVoice(String.valueOf(i * 10), new String[]{"aienglish/voice/word/number"});
								mediaHandle.setListener(new MediaListener2() {
									@Override
									public void onEvent(MediaAction action) {
										// frame_step and label_(step * 10) are both aligned to the
										// world position of the slot's bone, with the transition's
										// offset added, so they stack on the fruit picture there.
										Entity fruitEntity = new SpriteEntity(asset.getImage("frame_" + step));
										fruitEntity.setAlignedPosition(transitionEntity.findSlot("att" + step).getBone().getWorldX() + transitionEntity.getX(),
											transitionEntity.findSlot("att" + step).getBone().getWorldY() + transitionEntity.getY());
										addEntity(fruitEntity);

										Entity labelEntity = new SpriteEntity(asset.getImage("label_" + step * 10));
										labelEntity.setAlignedPosition(transitionEntity.findSlot("att" + step).getBone().getWorldX() + transitionEntity.getX(),
											transitionEntity.findSlot("att" + step).getBone().getWorldY() + transitionEntity.getY());
										addEntity(labelEntity);

										onEnter("drawbook_correct");

										if (GameSettings.screenshotEnabled) {
											captureScreenshotOnce();
										}

										// The listener is removed after its first run, so each
										// step places its frame and label only once.
										mediaHandle.setListener((MediaListener2) null);
									}
								});

								audioSequence.add(mediaHandle);
							}
						}

						// A 0.2s gap separates the counting voices from the spoken target and the
						// last instruction.
						audioSequence.add(asset.createDelay(0.2f));

						audioSequence.add(asset.loadVoice(targetNumber, new String[]{"aienglish/voice/word/number"}));
						audioSequence.add(asset.loadVoice("math.count.fruit.teach.3", new String[]{"aienglish/voice/instruction/game"}));

						// The round ends only after the whole teaching sequence has played.
						playSequence(audioSequence, new Runnable() {
							@Override
							public void run() {
								// 游戏结束
								onRoundEnd();
							}
						});

					}
				});
			}
		});
	}

}
