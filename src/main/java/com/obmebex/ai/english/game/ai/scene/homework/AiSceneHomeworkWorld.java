/*
 * Runs one homework blackboard module and drives it through a single ActionSequence. The world
 * arguments give a category, day and mode, and from these initData picks the step scripts to load.
 * startModule depends on the entities found in initEntities and the data set in initData. It
 * slides the blackboard and the homework spine in together, loops an idle effect and plays the
 * steps in order. Before the first answer step it either switches the eye animation or spawns the
 * answer spine behind a reveal effect. It then slides everything out and calls finishModule.
 */
package com.obmebex.ai.english.game.ai.scene.homework;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.task.animation.idle.IdleEffectTask;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.task.base.DelayTask;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.lesson.data.LessonPlanConfig;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.ai.english.scene.base.module.step.StepTask;
import com.obmebex.ai.english.scene.base.script.StepScriptManager;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.UpdateListener;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.shape.RectangleEntity;
import engine.framework.base.render.MaskRenderer;

public class AiSceneHomeworkWorld extends BaseLessonSceneModuleWorld<AiSceneHomeworkGame, AiSceneHomeworkAsset> {

	public static final String ANSWER = "answer";
	/**
	 * The three eye animation names are used together: hasEyeAnimations requires all of them
	 * before the eye path is taken.
	 */
	private static final String IDLE_EYE = "idle_eye";
	private static final String EFFECT_EYE = "effect_eye";
	private static final String TRANSITION_EYE = "transition_eye";

	/**
	 * Compared with the third game argument; the asset class also uses it to skip loading the
	 * answer spine.
	 */
	public static final String QUESTION = "question";

	private String category;
	private int day;
	private boolean isQuestion;
	/**
	 * Step script names, run in array order as StepTasks.
	 */
	private String[] steps;

	private SpineAnimationEntity blackboard;
	private SpineAnimationEntity homeworkSpine;
	/**
	 * Created only when the reveal effect fires its event; it stays null otherwise, so the
	 * slide-out checks for null.
	 */
	private SpineAnimationEntity answerSpine;

	/**
	 * Kept so TransitionEyeEffect can cancel this loop's scheduled task before it plays the
	 * transition.
	 */
	private IdleEffectTask eyeEffect;

	public AiSceneHomeworkWorld(AiSceneHomeworkAsset asset) {
		super(asset);
	}

	@Override
	protected void initEntities() {
		super.initEntities();

		blackboard = (SpineAnimationEntity) findEntity("blackboard");
		homeworkSpine = (SpineAnimationEntity) findEntity("homework_spine");
	}

	@Override
	protected void initData() {
		super.initData();

		category = game.getArguments()[0];
		day = Integer.parseInt(game.getArguments()[1]);
		isQuestion = game.getArguments()[2].equals(QUESTION);

		if (isQuestion) {

			// 是否包含Riddle
			boolean hasRiddle = false;
			// Finds the first world item whose Name equals the category and whose first attribute
			// equals the raw day string. The match is textual, so "01" does not match "1". A
			// second attribute of "yes" marks a riddle, and with no match the scene has no riddle.
			for (JadeItemInfo jadeItemInfo : worldInfo.getItems()) {
				if (jadeItemInfo.Name.equals(game.getArguments()[0])) {
					if (jadeItemInfo.Attributes[0].equals(game.getArguments()[1])) {
						hasRiddle = jadeItemInfo.Attributes[1].equals("yes");
						break;
					}
				}
			}

			String activityId = hasRiddle ? "riddle_guide" : "no_riddle_guide";
			steps = StepScriptManager.getInstance().getSteps("xp_5_b1", activityId, category, day);
		} else {
			// Answer mode takes its category and day from the lesson plan config rather than from
			// the arguments directly.
			LessonPlanConfig plan = AppContext.lessonPlans.getConfig(category, day);
			steps = StepScriptManager.getInstance().getSteps("xs_5_b1", "", plan.category, plan.day);
		}
	}

	@Override
	protected void startModule() {
		super.startModule();

		float height = getHeight();

		ActionSequence taskSequence = new ActionSequence();

		taskSequence.add(ActionFactory.playAnimation(homeworkSpine, null, hasEyeAnimations(homeworkSpine) ? IDLE_EYE : "idle"));

		// 调整eye的层级
		int biggestAttachment = blackboard.findSlotIndex("layer_att");

		// Two render frames are built around the layer_att slot index: the first gets the homework
		// spine's z-order, 0 and that index, and the second gets that index and the next one.
		blackboard.setRenderLayers(new AnimationFrame[] {
				new AnimationFrame(homeworkSpine.getZOrder(), 0, biggestAttachment),
				new AnimationFrame(biggestAttachment, biggestAttachment + 1)
		});

		// Only animal day 1 clips the homework spine to a 599x431 rectangle. The rectangle is
		// moved every frame from blackboard slots 3 and 48, offset by 68 and 33, so it follows the
		// blackboard while it moves.
		if (category.equals("animal") && day == 1) {
			RectangleEntity maskRect = new RectangleEntity(0, 0, 599, 431);

			homeworkSpine.addDrawable(new MaskRenderer(maskRect));
			UpdateListener<Scene> updateListener = (scene, delta) -> {
				maskRect.setPosition(blackboard.getSlotX(3) + 68, blackboard.getSlotY(48) + 33);
			};
			addUpdateListener(updateListener);
		}

		// 顶部黑板开始滑入
		taskSequence.add(ActionFactory.playSound(this, "button_boing"));
		// Both entities are shifted by one screen height before they appear, and the group that
		// follows moves them by the same height.
		taskSequence.add(ActionFactory.place(blackboard, blackboard.getPosition().cpy().sub(0, height)));

		taskSequence.add(ActionFactory.place(homeworkSpine, homeworkSpine.getPosition().cpy().sub(0, height)));

		// Putting both tweens in one group makes the blackboard and the homework spine move
		// together over 0.5 s.
		taskSequence.add(new ActionBuilder() {
			@Override
			protected void build(ActionGroup group) {

				group.add(new MoveAction(game, TweenFactory.moveTo(blackboard, 0.5f, blackboard.getPosition().cpy().add(0, height))));
				group.add(new MoveAction(game, TweenFactory.moveTo(homeworkSpine, 0.5f, homeworkSpine.getPosition().cpy().add(0, height))));
			}
		});

		if (hasEyeAnimations(homeworkSpine)) {
			if (!isQuestion) {
				// The index is the first step containing "answer", or 0 if none does. For steps
				// [intro, answer_1, outro] the order is intro, eye transition, answer_1, outro.
				int answerIndex = 0;
				for (int i = 0; i < steps.length; i += 1) {
					if (steps[i].contains("answer")) {
						answerIndex = i;
						break;
					}
				}

				taskSequence.add(eyeEffect = new IdleEffectTask(this, homeworkSpine, new String[] {EFFECT_EYE}, IDLE_EYE, 2, 3));

				for (int i = 0; i < answerIndex; i += 1) {
					taskSequence.add(new StepTask(asset.loadStep(steps[i])));
				}

				taskSequence.add(new TransitionEyeEffect());

				for (int i = answerIndex; i < steps.length; i += 1) {
					taskSequence.add(new StepTask(asset.loadStep(steps[i])));
				}
			} else {
				taskSequence.add(new IdleEffectTask(this, homeworkSpine, new String[] {EFFECT_EYE}, IDLE_EYE, 2, 3));
				for (String step : steps) {
					taskSequence.add(new StepTask(asset.loadStep(step)));
				}
			}
		} else {
			taskSequence.add(new IdleEffectTask(this, homeworkSpine, new String[] {"effect"}, "idle", 2, 3));

			if (!isQuestion && HomeworkAnswerConfig.hasAnswerSpine(category, day)) {
				// Like the eye path, this finds the first step containing "/answer". For
				// [a, x/answer, y/answer, b] the index is 1, and the reveal runs before x/answer.
				int answerIndex = 0;
				for (int i = 0; i < steps.length; i += 1) {
					if (steps[i].contains("/answer")) {
						answerIndex = i;
						break;
					}
				}
				for (int i = 0; i < answerIndex; i += 1) {
					taskSequence.add(new StepTask(asset.loadStep(steps[i])));
				}

				// complete() runs right after the listener is attached, so later steps start
				// without waiting for the reveal event. The answer spine appears only when the
				// event fires.
				taskSequence.add(new SoundTask() {
					@Override
					public void execute() {
						SpineAnimationEntity explodeEffect = AnimationNames.revealEffect.withScale(1.5f).spawn(game, blackboard.getCenterPosition());
						SoundEffects.ANSWER_REVEAL.play(game);
						explodeEffect.setAnimationEventListener(new AnimationEventListener() {
							@Override
							public void onEvent(AnimationEntity entity, String trackName, String animationName) {
								homeworkSpine.setVisible(false);

								answerSpine = new SpineAnimationEntity(((AiSceneHomeworkAsset) asset).getSpineData("answer_spine"));
								answerSpine.setPosition(getWidth() / 2, getHeight() / 2);
								// Placed one z-order above the hidden homework spine and centred
								// on the world.
								answerSpine.setZOrder(homeworkSpine.getZOrder() + 1);
								addEntity(answerSpine);

								// Home day 9 loops "idle" only, with 0 and 0 instead of 2 and 3.
								if (category.equals("home") && day == 9) {
									new IdleEffectTask(AiSceneHomeworkWorld.this, answerSpine, new String[] {"idle"}, "idle", 0, 0).execute();
								} else {
									new IdleEffectTask(AiSceneHomeworkWorld.this, answerSpine, new String[] {"effect"}, "idle", 2, 3).execute();
								}
							}
						});
						complete();
					}
				});

				for (int i = answerIndex; i < steps.length; i += 1) {
					taskSequence.add(new StepTask(asset.loadStep(steps[i])));
				}
			} else {
				for (String step : steps) {
					taskSequence.add(new StepTask(asset.loadStep(step)));
				}
			}
		}

		taskSequence.add(new DelayTask(game, 0.5f));

		// 顶部黑板开始滑出
		taskSequence.add(ActionFactory.playSound(this, "object_slide_in_2"));

		taskSequence.add(new ActionBuilder() {
			@Override
			protected void build(ActionGroup group) {

				group.add(new MoveAction(game, TweenFactory.moveTo(blackboard, 0.5f, blackboard.getPosition().cpy().sub(0, height))));
				group.add(new MoveAction(game, TweenFactory.moveTo(homeworkSpine, 0.5f, homeworkSpine.getPosition().cpy().sub(0, height))));

				// If no reveal happened, or its event had not fired yet, only the blackboard and
				// the homework spine move out.
				if (answerSpine != null) {
					group.add(new MoveAction(game, TweenFactory.moveTo(answerSpine, 0.5f, answerSpine.getPosition().cpy().sub(0, height))));
				}
			}
		});

		taskSequence.add(new ActionCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				finishModule();
			}
		});

		taskSequence.start();
	}

	/**
	 * Falls back to the plain "idle" and "effect" animations unless all three eye animations
	 * exist.
	 */
	private boolean hasEyeAnimations(SpineAnimationEntity entity) {
		return entity.hasAnimation(IDLE_EYE) &&
				entity.hasAnimation(EFFECT_EYE) &&
				entity.hasAnimation(TRANSITION_EYE);
	}

	/**
	 * Cancels the running eye idle loop and stops the spine, then plays transition_eye once. When
	 * it completes, the superclass execute starts the plain effect/idle loop. The spine's
	 * animation listener is replaced by this one.
	 */
	private class TransitionEyeEffect extends IdleEffectTask {

		public TransitionEyeEffect() {
			super(AiSceneHomeworkWorld.this, homeworkSpine, new String[] {"effect"}, "idle", 2, 3);
		}

		@Override
		public void execute() {

			// The scheduled task may not exist yet if the eye loop has not scheduled anything, so
			// it is checked before cancelling.
			if (eyeEffect != null && eyeEffect.scheduledTask != null) {
				eyeEffect.scheduledTask.cancel();
			}

			homeworkSpine.stopAnimation();
			homeworkSpine.setAnimation(TRANSITION_EYE);
			homeworkSpine.setAnimationListener(new AnimationListener() {
				@Override
				public void onComplete(AnimationEntity entity) {
					homeworkSpine.stopAnimation();
					TransitionEyeEffect.super.execute();
				}
			});
			homeworkSpine.play();
		}
	}
}
