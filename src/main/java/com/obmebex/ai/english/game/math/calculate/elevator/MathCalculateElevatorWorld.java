/*
 * Runs an elevator arithmetic round. The init stages build the color shader, pick five
 * single-digit patterns, create the input panel, buttons and door, then hide them. The main stages
 * then enter the scene, run five question sequences, reveal the word picture and speak the word.
 * The stages share state through pendingPatterns, currentPattern and answer: CreateDoorTask takes
 * the first pattern, each later QuestionSequence takes the next one, and AnswerCheckTask works out
 * answer from currentPattern. Key presses reach InputPanel through ButtonTouchListener, and the ok
 * button's extra listener compares the typed string with the answer.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.MusicCallback;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StageSequence;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shader.ColorFilterShader;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.core.base.mask.RenderMask;
import engine.framework.base.function.Predicate;
import engine.foundation.base.graphics.Drawable;
import com.obmebex.gdx.text.TextEntity;
import engine.framework.base.graphics.ScreenCapture;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MathCalculateElevatorWorld extends BaseAiEnglishGameWorld<MathCalculateElevatorGame, MathCalculateElevatorAsset> {

	/**
	 * Package-private so ButtonTouchListener can forward key presses to it.
	 */
	InputPanel inputPanel;

	/**
	 * Holds the twelve buttons in creation order "0" to "9", "ok", "back", so index n for n from 0
	 * to 9 is the digit-n button.
	 */
	private EntityList<InputButton> inputButtons;

	/**
	 * Package-private so ButtonReleaseRunnable can tell ok apart from the other buttons and
	 * refocus it in TV mode.
	 */
	InputButton okButton;

	// 电梯门
	private Door door;

	// 词图 actor
	private SpineAnimationEntity actor;

	// 单词
	private SpriteEntity wordLabel;

	// 色彩滤镜
	private ColorFilterShader colorFilterShader;

	// 色彩滤镜渲染器
	private RenderMask filterRenderer;

	// 此题出现的算式
	private LinkedList<String> pendingPatterns;

	/** 当前问题的等式 pattern */
	private String currentPattern;

	/** 当前等式的答案 */
	private int answer;

	/** 此轮中的单词 */
	private String word;

	/** TV 模式时，是否要开启 TV 焦点 */
	private boolean tvFocusEnabled;

	public MathCalculateElevatorWorld(MathCalculateElevatorAsset asset) {
		super(asset);
	}

	/**
	 * Builds one QuestionSequence per index from 0 to 4, so five patterns must be available: one
	 * is taken by CreateDoorTask and four by the NextQuestionTasks of indices 1 to 4.
	 */
	private void createHintEntity() {
		StageSequence quest0 = new QuestionSequence(this, 0);
		StageSequence quest1 = new QuestionSequence(this, 1);
		StageSequence quest2 = new QuestionSequence(this, 2);
		StageSequence quest3 = new QuestionSequence(this, 3);
		StageSequence quest4 = new QuestionSequence(this, 4);
		setStages(new SceneEnterTask(this),
				quest0,
				quest1,
				quest2,
				quest3,
				quest4,
				new WordPresentationTask(),
				new TalkTask()
		);
	}

	@Override
	public void setupStages() {
		super.setupStages();

		createHintEntity();
	}

	@Override
	protected void triggerIdleHint() {
		// Finds the button whose key text equals the answer. Answers here are 1 to 5, so exactly
		// one digit button matches and get(0) returns it.
		InputButton answerBtn = inputButtons.filter(new Predicate<InputButton>() {
			@Override
			public boolean test(InputButton input) {
				return input.key.equals(String.valueOf(answer));
			}
		}).get(0);

		hintEntity.moveTo(answerBtn.getAnchorPosition());
	}

	@Override
	public void init() {
		super.init();

		String[] words = game.getWords();
		word = words[0];
		loadScene();

		// The order matters: LoadPatternTask must fill pendingPatterns before CreateDoorTask polls
		// it, and ResetSceneTask hides the entities created by the two tasks before it.
		setInitStages(
				new CreateShaderTask(),
				new LoadPatternTask(),
				new CreateInputPanelTask(),
				new CreateDoorTask(),
				new ResetSceneTask()
		);

		if (LaunchConfig.launchType == LaunchType.TV) {
			tvFocusEnabled = true;
			// While tvFocusEnabled is false, the key handlers return true without delegating, so
			// arrow keys do nothing between a correct answer and the next question.
			TvEntityManager tvManager = new TvEntityManager(this) {
				@Override
				public boolean onKeyDown() {
					if (!tvFocusEnabled) {
						return true;
					}

					return super.onKeyDown();
				}

				@Override
				public boolean onKeyUp() {
					if (!tvFocusEnabled) {
						return true;
					}

					return super.onKeyUp();
				}
			};

			tvManager.setCycleMode(BaseTVIM.CycleMode.None);
			registerManager(TVIMKey.class, tvManager);

			// AnswerCheckTask later fills this config's entities with the keys that spell out the
			// answer.
			tvManager.focusConfig = new TvEntityManager.TvFocusConfig();
		}
	}

	@Override
	public void autoPlay() throws Exception {
		final List<Entity> entities = new ArrayList<>();
		// Indices are drawn for the list below, which holds the ten digits and back once ok is
		// removed.
		final RandomPicker<Integer> picker = new RandomPicker<>(CollectionUtil.range(0, 11));

		schedule(new Runnable() {
			@Override
			public void run() {
				// Clicks are only simulated while a question is waiting for input. Each tick
				// presses one random non-ok button and then presses ok half a second later.
				if (getCurrentStage() instanceof QuestionSequence.AnswerCheckTask) {
					if (entities.size() == 0) {
						entities.addAll(MathCalculateElevatorWorld.this.inputButtons);
						entities.remove(MathCalculateElevatorWorld.this.okButton);
					}

					int i = picker.next();
					simulateClick(entities.get(i));

					runDelayed(new Runnable() {
						public void run() {
							simulateClick(MathCalculateElevatorWorld.this.okButton);
						}
					}, 0.5f);
				}
			}
		}, 4, 1);
	}

	// 电梯门
	private class Door extends SpineAnimationEntity {

		public Door(SpineAnimationEntity entity) {
			super(entity, true);

			// Every light from light_1 to light_5 starts with the light1 region; lightUp switches
			// one to light2.
			for (int i = 0; i < 5; i++) {
				replaceRegion("light_" + (i + 1), asset.getRegion("light1"), true);
			}
		}

		private void showFirstQuestion(String pattern) {
			// Patterns are always three characters: digit, operator, digit. For "3+2", operand0 is
			// 3, isAdd is true and operand1 is 2.
			int operand0 = pattern.charAt(0) - '0';
			boolean isAdd = pattern.charAt(1) == '+';
			int operand1 = pattern.charAt(2) - '0';

			String op = isAdd ? "add" : "sub";
			setAttachment("question1_number_1", String.valueOf(operand0));
			setAttachment("question1_number_2", String.valueOf(operand1));
			setAttachment("question1_number_op_1", "op_" + op + "_1");
			setAttachment("question1_number_op_2", "op_" + op + "_2");
		}

		/**
		 * Fills the question2 slots, which show the upcoming pattern while the door's "next"
		 * animation runs.
		 */
		private void showSecondQuestion(String pattern) {
			int operand0 = pattern.charAt(0) - '0';
			boolean isAdd = pattern.charAt(1) == '+';
			int operand1 = pattern.charAt(2) - '0';

			String op = isAdd ? "add" : "sub";
			setAttachment("question2_number_1", String.valueOf(operand0));
			setAttachment("question2_number_2", String.valueOf(operand1));
			setAttachment("question2_number_op_1", "op_" + op + "_1");
			setAttachment("question2_number_op_2", "op_" + op + "_2");
		}

		/**
		 * Sequence index 0 to 4 maps to slot light_1 to light_5.
		 */
		private void lightUp(int index) {
			replaceRegion("light_" + (index + 1), asset.getRegion("light2"), true);
		}

	}

	/**
	 * 输入面板
	 *
	 * eg:
	 * +-------+
	 * |   [12]|
	 * +-------+
	 */
	class InputPanel extends SpineAnimationEntity {

		private final String LEFT = "result_number_1";
		private final String RIGHT = "result_number_2";
		/**
		 * The blink phase, applied to both number slots together.
		 */
		private boolean isVisible;
		/**
		 * The running blink task. startBlink cancels it before starting a new one, so only one
		 * repeating toggle ever runs.
		 */
		private CancellableTask task;

		// 光标闪烁用
		private List<Slot> numberSlots;

		// 当前输入
		private String leftNumber;
		private String rightNumber;

		public InputPanel(SpineAnimationEntity entity) {
			super(entity, true);

			numberSlots = new ArrayList<>();
			// Both result slots go in this list so the whole number blinks as one.
			numberSlots.add(findSlot(RIGHT));
			numberSlots.add(findSlot(LEFT));
		}

		/**
		 * Empties both slots and the stored digits, so getInputNumber returns "" afterwards.
		 */
		public void clearNumbers() {
			SpineAnimationEntity entity = this;
			entity.setAttachment(LEFT, (String) null);
			entity.setAttachment(RIGHT, (String) null);
			leftNumber = null;
			rightNumber = null;
		}

		/**
		 * Undoes the last digit in a right-aligned display: from "12" the left digit 1 moves back
		 * to the right slot, leaving "1". A second backspace empties it, and a third does nothing.
		 */
		public void backspace() {
			startBlink();

			if (leftNumber != null) {
				setAttachment(LEFT, (String) null);
				setAttachment(RIGHT, "result" + leftNumber);
				rightNumber = leftNumber;
				leftNumber = null;

			} else if (rightNumber != null) {
				setAttachment(RIGHT, (String) null);
				rightNumber = null;
			}
		}

		/**
		 * @return 输入的两位数字，e.g. "03" "30", 如果某位没有填则返回空字符串
		 */
		public String getInputNumber() {
			// Concatenates the stored digits, so one typed digit gives "3" with no leading zero.
			return (leftNumber == null ? "" : leftNumber)
					+ (rightNumber == null ? "" : rightNumber);
		}

		/**
		 * Digits enter from the right like a calculator. Pressing 1 then 2 puts 1 on the right,
		 * then shifts it left and puts 2 on the right, giving "12". A third digit is ignored while
		 * both slots are filled.
		 */
		public void inputDigit(String digit) {
			startBlink();

			if (rightNumber == null) {
				setAttachment(RIGHT, "result" + digit);
				rightNumber = digit;

			} else if (leftNumber == null) {
				setAttachment(RIGHT, "result" + digit);
				setAttachment(LEFT, "result" + rightNumber);
				leftNumber = rightNumber;
				rightNumber = digit;
			}
		}

		/**
		 * Stops blinking and leaves the digits shown. Checking the answer is done separately by
		 * the listener that AnswerCheckTask adds to the ok button.
		 */
		public void confirm() {
			stopBlink();
		}

		/**
		 * Keys "ok" and "back" are commands; every other key is taken as a single digit.
		 */
		public void onInput(String key) {
			if (key.equals("ok")) {
				confirm();
			} else if (key.equals("back")) {
				backspace();
			} else {
				inputDigit(key);
			}
		}

		/**
		 * Shows the digits at once, then flips the phase every 0.5 seconds. Restarting on each key
		 * press resets the blink rhythm.
		 */
		public void startBlink() {
			if (task != null) {
				task.cancel();
			}

			isVisible = true;
			for (Slot slot : numberSlots) {
				slot.getColor().a = (isVisible) ? 1 : 0;
			}

			task = MathCalculateElevatorWorld.this.runRepeated(new Runnable() {
				@Override
				public void run() {
					isVisible = !isVisible;
					for (Slot slot : numberSlots) {
						slot.getColor().a = (isVisible) ? 1 : 0;
					}
				}
			}, 0.5f, 0.5f);
		}

		/**
		 * Does nothing when no blink is running. Otherwise it cancels the blink and forces both
		 * slots visible.
		 */
		public void stopBlink() {
			if (task == null) {
				return;
			}

			task.cancel();
			task = null;

			isVisible = true;

			for (Slot slot : numberSlots) {
				slot.getColor().a = (isVisible) ? 1 : 0;
			}
		}
	}

	/**
	 * 输入按钮
	 */
	class InputButton extends SpriteEntity {

		public String key;

		private TextureRegion regionNormal;
		private TextureRegion regionHot;

		/**
		 * Region names are "button" + key + "0" for the normal image and "1" for the highlighted
		 * one, so key "ok" uses buttonok0 and buttonok1.
		 */
		public InputButton(String key) {
			super(asset.getRegion("button" + key + "0"));
			this.key = key;
			regionNormal = asset.getRegion("button" + key +  "0");
			regionHot = asset.getRegion("button" + key + "1");
		}

		public void highlight() {
			setRegion(regionHot);
		}

		public void unhighlight() {
			setRegion(regionNormal);
		}
	}

	/**
	 * 加载题目
	 */
	private class LoadPatternTask extends GameStage {

		/**
		 * Builds every a+b with a and b at least 1 and a sum of at most 5: ten patterns, from 1+1
		 * through 1+4 to 4+1.
		 */
		private List<String> buildAddPatterns() {
			List<String> patterns = new ArrayList<>();
			for (int a = 1; a <= 4; a++) {
				for (int b = 1; b <= (5 - a); b++) {
					patterns.add(a + "+" + b);
				}
			}
			return patterns;
		}

		/**
		 * Builds every a-b with 5 ≥ a > b ≥ 1, so every result lies between 1 and 4: ten patterns,
		 * from 5-4 to 2-1.
		 */
		private List<String> buildSubPatterns() {
			List<String> patterns = new ArrayList<>();
			for (int a = 5; a >= 2; a--) {
				for (int b = a - 1; b >= 1; b--) {
					patterns.add(a + "-" + b);
				}
			}
			return patterns;
		}

		@Override
		public void execute() {
			pendingPatterns = new LinkedList<>();

			// The two known parameter values each pick five patterns at random from their list.
			// Without a parameter, a fixed mix of sums and differences is used.
			if (game.hasParam("pattern")) {
				String param = game.getParam("pattern");
				if (param.equals("add_in_5")) {
					pendingPatterns.addAll(CollectionUtil.pickRandom(buildAddPatterns(), 5));
				} else if (param.equals("sub_in_5")) {
					pendingPatterns.addAll(CollectionUtil.pickRandom(buildSubPatterns(), 5));
				}

			} else {
				pendingPatterns.add("1+1");
				pendingPatterns.add("3+2");
				pendingPatterns.add("2-1");
				pendingPatterns.add("4-2");
				pendingPatterns.add("5-4");
			}

			nextStage();
		}
	}

	/**
	 * 输入面板，按钮
	 */
	private class CreateInputPanelTask extends GameStage {

		@Override
		public void execute() {
			// The new wrapper takes over the scene entity's z order so the panel keeps its place
			// in the layering.
			final int zOrder = findEntity("scene_input").getZOrder();
			inputPanel = new InputPanel((SpineAnimationEntity) findEntity("scene_input"));

			inputPanel.setZOrder(zOrder);

			inputButtons = new EntityList<InputButton>();

			// Keys must match both the "button_" + key slots in the panel spine and the button
			// region names.
			for (final String key : new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "ok", "back"}) {
				final InputButton button = new InputButton(key);
				add(button);
				Bone boneBtn = inputPanel.findSlot("button_" + key).getBone();
				// On every update the button is placed at the bone's coordinates plus the panel's
				// position, so it moves with the panel's animation.
				button.addComponent(new EntityFollower(boneBtn) {
					@Override
					public void follow(Entity client) {
						client.setX(((Bone) target).getWorldX() + inputPanel.getX());
						client.setY(((Bone) target).getWorldY() + inputPanel.getY());
					}
				});

				if (key.equals("ok")) {
					okButton = button;
				}

				// Buttons draw just above the panel.
				button.setZOrder(inputPanel.getZOrder() + 1);

				inputButtons.add(button);
			}

			// Buttons stay disabled until the first AnswerCheckTask enables them, even though
			// SceneEnterTask makes them visible.
			inputButtons.each(Entity::disable);
			nextStage();
		}

	}

	/**
	 * 创建电梯门
	 */
	private class CreateDoorTask extends GameStage {

		@Override
		public void execute() {
			final int zOrder = findEntity("door").getZOrder();
			door = new Door((SpineAnimationEntity) findEntity("door"));
			door.setZOrder(zOrder);

			// Takes the first pattern. QuestionSequence 0 has no NextQuestionTask, so this pattern
			// is the first question.
			currentPattern = pendingPatterns.poll();
			door.showFirstQuestion(currentPattern);
		}
	}

	/**
	 * 场景入场
	 */
	private class SceneEnterTask extends SpineAnimationPlayer {

		public SceneEnterTask(JadeWorld world) {
			// Plays the scene_transition and scene_plant animations with the transition sound. The
			// door, panel and buttons hidden by ResetSceneTask are revealed here.
			super(world, "scene_transition", "scene_plant");
			setSound(SoundEffects.TRANSITION);
		}

		@Override
		public void onStart() {
			super.onStart();
			door.setVisible(true);
			door.playMain("effect");
			inputPanel.setVisible(true);
			inputPanel.playMain("effect");

			inputButtons.each(Entity::show);

			AudioSequence audio = new AudioSequence(
					AiEffects.INTRO.getAudio(game),
					getSound("start")
			);
			// The idle hint is enabled only after the intro and start audio finish.
			MathCalculateElevatorWorld.this.play(audio, () -> enableHint());
		}

	}

	/**
	 * 重置场景，隐藏：输入面板，按钮，电梯门，场景动画
	 */
	private class ResetSceneTask extends GameStage {

		@Override
		public void execute() {
			inputPanel.setVisible(false);
			door.setVisible(false);
			inputButtons.each(Entity::hide);
			findEntity("scene_transition").setVisible(false);
			findEntity("scene_plant").setVisible(false);
		}
	}

	/**
	 * 创建色彩滤镜
	 */
	private class CreateShaderTask extends GameStage {

		@Override
		public void execute() {
			// The shader and its GrayscaleDecorator are later used as the renderer for the word
			// picture and word label, until animateFlash removes them.
			colorFilterShader = asset.createShader(ColorFilterShader.class, Color.BLACK, 0.85f);
			filterRenderer = new GrayscaleDecorator(colorFilterShader);
		}
	}

	/**
	 * 词图展示
	 */
	private class WordPresentationTask extends GameStage {

		/** 单词最大宽度 */
		public final int wordWidth = 240;

		/**
		 * Starts at size 40 and shrinks one step at a time until the text fits in 240 pixels. The
		 * text is centred on the world so toRegion can capture it.
		 */
		private TextEntity createWordText() {
			TextEntity text = new TextEntity(
					word.toUpperCase(),
					40,
					new Color(0xffc534ff),
					asset.getFont(FontAssets.BOLD)
			);

			while (text.getWidth() > wordWidth) {
				text.setFontSize(text.getFontSize() - 1);
			}
			text.setCenter(MathCalculateElevatorWorld.this.getWidth() / 2, MathCalculateElevatorWorld.this.getHeight() / 2);
			return text;
		}

		private void animateFlash() {
			// Runs a 0.5 second tween on the shader. When it ends, the actor and label drop the
			// filter renderer and draw in normal color.
			Tween.to(colorFilterShader.getColorFilter(), 2001, 0.5f)
					.target(0)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							actor.clearRenderer();
							wordLabel.clearRenderer();
						}
					})
					.start(getTweenManager());
		}

		@Override
		public void execute() {
			// Input is turned off for the rest of the round. No later stage turns it back on.
			disableInput();

			actor = new SpineAnimationEntity(asset.getSpine("actor"));
			// The actor is placed at the door's word_picture bone, shifted by the door's position,
			// and the slot itself is hidden so the live actor replaces it.
			actor.setRootX(door.findSlot("word_picture").getBone().getWorldX() + door.getX());
			actor.setRootY(door.findSlot("word_picture").getBone().getWorldY() + door.getY());
			actor.setZOrder(door.getZOrder());
			actor.setScale(0.3f);
			actor.playMain("idle", true);
			actor.addDrawable(filterRenderer);
			add(actor);

			door.setSlotVisible("word_picture", false);

			// The word is rendered once into a texture and shown as a sprite at the door's
			// word_word bone.
			TextureRegion wordRegion = toRegion(new TextEntity(createWordText()));
			wordLabel = new SpriteEntity(wordRegion);
			wordLabel.setX(door.findSlot("word_word").getBone().getWorldX() + door.getX());
			wordLabel.setY(door.findSlot("word_word").getBone().getWorldY() + door.getY());
			wordLabel.setZOrder(door.getZOrder());
			wordLabel.addDrawable(filterRenderer);
			add(wordLabel);

			door.setSlotVisible("word_word", false);

			// The door gets two render layers at the word_light slot index, one just below and one
			// just above the actor's z order. The actor and label, which share the door's z order,
			// sit between them.
			int lightIndex = door.getSlotIndex("word_light");
			door.setRenderLayers(new AnimationFrame[]{
							new AnimationFrame(actor.getZOrder() - 1, 0, lightIndex),
							new AnimationFrame(actor.getZOrder() + 1, lightIndex),
					}
			);

			// When the door finishes opening, it loops idle and the round moves on to TalkTask.
			door.playWithCallback("open", new Runnable() {
				@Override
				public void run() {
					door.setAnimation("idle", true);
					nextStage();
				}
			});

			SoundEffects.DOOR_MOVE.play(game);
			// The color flash starts 0.6 seconds into the door opening.
			runLater(new Runnable() {
				@Override
				public void run() {
					animateFlash();
				}
			}, 0.6f);
		}

		private TextureRegion toRegion(final TextEntity textEntity) {
			// A 240 × 36 box centred on the text, so the captured region is always the full
			// maximum word width, with the word in the middle.
			Rectangle textBound = new Rectangle(
					textEntity.getCenterX() - wordWidth / 2f,
					textEntity.getCenterY() - 18,
					wordWidth,
					36
			);
			return ScreenCapture.capture(
					MathCalculateElevatorWorld.this,
					new Drawable() {
						@Override
						public void draw(Batch batch) {
							textEntity.draw(batch);
						}
					}, textBound);
		}
	}

	/**
	 * 讲词
	 */
	private class TalkTask extends GameStage {

		@Override
		public void execute() {
			// The work is deferred through post. The word audio is queued, then the actor plays
			// effect1. After that the sentence audio plays while the actor talks, and the stage
			// only advances when the sentence completes.
			post(new Runnable() {
				@Override
				public void run() {
					// 单词
					new WordMusicBuilder(word).queue(game);

					SoundEffects.WORD_EFFECT.play(game);

					actor.playWithCallback("effect1", new Runnable() {
						@Override
						public void run() {
							post(new Runnable() {
								@Override
								public void run() {
									actor.playMain("idle", true);
									actor.addAnimation("talk", true);

									new SentenceMusicBuilder(word).playWithListener(game, new MusicCallback<MediaAction>() {
										@Override
										public void onFinish(MediaAction action) {
											actor.removeSpine("talk");
											nextStage();
										}
									});
								}
							});
						}
					});
				}
			});
		}
	}

	/**
	 * 一道题的流程
	 */
	class QuestionSequence extends StageSequence {

		public QuestionSequence(JadeWorld world, int index) {
			super(world, index);
		}

		/**
		 * @param key 为 0 时只有[输入、检查]，否则为[出题、输入、检查]
		 */
		@Override
		public GameStage[] createStages(int key) {
			// Index 0 skips NextQuestionTask because CreateDoorTask already showed its pattern.
			if (key == 0) {
				return new GameStage[] {
						new AnswerCheckTask()
				};
			}

			return new GameStage[] {
					new NextQuestionTask(),
					new AnswerCheckTask()
			};
		}

		@Override
		public void onComplete(int key) {
		}

		/**
		 * 显示下一个题目
		 */
		private class NextQuestionTask extends GameStage {
			@Override
			public void execute() {
				// Polls the next pattern. The door shows it in the question2 slots first and moves
				// it to question1 when the "next" animation fires an event.
				final String nextPattern = pendingPatterns.poll();

				inputPanel.clearNumbers();
				door.showSecondQuestion(nextPattern);

				SoundEffects.DOOR_MOVE.play(game);

				// Any event from the door animation triggers the swap, whatever its id.
				// currentPattern only changes here, so AnswerCheckTask reads the new pattern.
				door.setEventListener(new AnimationEventListener() {
					@Override
					public void onEvent(AnimationEntity entity, String id, String data) {
						door.showFirstQuestion(nextPattern);
						currentPattern = nextPattern;
						runDelayed(new Runnable() {
							@Override
							public void run() {
								nextStage();
							}
						}, 0.3f);
					}
				});
				door.playMain("next");
			}
		}

		class AnswerCheckTask extends GameStage {

			/**
			 * 输入的答案与计算结果不符的反馈
			 */
			private void showWrongFeedback() {
				SoundEffects.WRONG.play(game);
				AiEffects.WRONG_REACTION.play(game);
				// Clears the typed digits so the next try starts empty. The question and its
				// listeners stay in place.
				inputPanel.clearNumbers();

				runLater(new Runnable() {
					@Override
					public void run() {
						if (LaunchConfig.launchType == LaunchType.TV) {
							TvEntityManager manager = (TvEntityManager) getManager(TVIMKey.class);
							// After a short delay, TV focus returns to the "5" button, index 5 in
							// inputButtons.
							manager.focus(inputButtons.get(5));
						}
					}
				}, 0.08f);
			}

			/**
			 * 输入的答案与计算结果相符的反馈
			 */
			private void showCorrectFeedback() {
				// Disabling buttons and input first keeps further presses from firing feedback
				// again while the delays run.
				inputButtons.each(Entity::disable);
				disableInput();

				if (LaunchConfig.launchType == LaunchType.TV) {
					tvFocusEnabled = false;
				}
				SoundEffects.CORRECT.play(game);
				AiEffects.CORRECT_REACTION.play(game);
				// After 0.4 seconds the light for this question turns on, and 0.6 seconds later
				// the sequence moves on.
				runLater(new Runnable() {
					@Override
					public void run() {
						door.lightUp(QuestionSequence.this.getIndex());
						runDelayed(new Runnable() {
							public void run() {
								nextStage();
							}
						}, 0.6f);
					}
				}, 0.4f);
			}

			@Override
			public void execute() {
				inputButtons.each(Entity::enable);
				enableInput();

				// Computed from currentPattern every time a check starts; triggerIdleHint and the
				// ok listener both read it.
				answer = parseAnswer(currentPattern);
				// Clearing first keeps listeners from piling up over the five questions. After the
				// binder runs, ok holds two listeners: one forwarding "ok" to the panel and the
				// check below.
				inputButtons.each(Entity::clearComponents);
				inputButtons.eachIndexed(new ButtonBinder(MathCalculateElevatorWorld.this));

				// 确定按钮响应
				okButton.addComponent(new ClickListener() {
					@Override
					public void onTouchDown(Entity e, float x, float y) {
						String input = inputPanel.getInputNumber();
						// Compares text, not numbers: for "1+2" the answer is 3, so input "3" is
						// correct, while "03" or an empty panel counts as wrong.
						if (input.equals(String.valueOf(answer))) {
							showCorrectFeedback();
						} else {
							showWrongFeedback();
						}
					}
				});

				// Index 0 plays no prompt here; its audio comes from SceneEnterTask.
				switch (QuestionSequence.this.getIndex()) {
					case 1:
						play(AiEffects.QUESTION_TWO_PROMPT.getAudio(game));
						break;
					case 2:
						play(getSound("open3"));
						break;
					case 3:
						play(getSound("open4"));
						break;
					case 4:
						play(AiEffects.QUESTION_FIVE_PROMPT.getAudio(game));
						break;
				}

				if (LaunchConfig.launchType == LaunchType.TV) {
					tvFocusEnabled = true;
					TvEntityManager manager = (TvEntityManager) getManager(TVIMKey.class);
					// The entities list spells out the answer in key order. For 4 it is buttons 4
					// and ok; for 12 it would be buttons 1, 2 and ok.
					manager.focus(inputButtons.get(5));

					EntityList<Entity> entities = new EntityList<>();
					if (answer > 9) {
						entities.add(inputButtons.get(1));
					}
					entities.add(inputButtons.get(answer % 10));
					entities.add(okButton);
					manager.focusConfig.entities = entities;
				}
			}

			/**
			 * 题目表达式解析
			 */
			private int parseAnswer(String pattern) {
				// Uses the same three-character parse as Door, so "5-4" gives 5 - 4 = 1.
				int operand0 = pattern.charAt(0) - '0';
				boolean isAdd = pattern.charAt(1) == '+';
				int operand1 = pattern.charAt(2) - '0';
				return isAdd ? operand0 + operand1 : operand0 - operand1;
			}
		}
	}

}
