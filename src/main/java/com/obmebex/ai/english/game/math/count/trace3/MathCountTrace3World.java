/*
 * Runs a count game in which items and a flag sit in one row. mix and TraceOptionProvider build
 * the items and their row positions, init finds the flag bubble and saves its x, and the nested
 * GameStage classes slide bubbles and the flag in, wait until a bubble is selectable, give select
 * feedback and return the flag. The side word read in createHintEntity sets isLeft, which flips
 * the row order and picks the left or right instruction clips. Stages move on by calling proceed
 * from their callbacks.
 */
package com.obmebex.ai.english.game.math.count.trace3;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.framework.entity.EntityInfoProvider;
import com.obmebex.ai.english.game.math.count.MathCountTraceBaseWorld;
import com.obmebex.ai.english.game.scene.board.SideLightMatchScene;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.RandomPicker;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MathCountTrace3World extends MathCountTraceBaseWorld<MathCountTrace3Game, MathCountTrace3Asset> {

	/**
	 * Property key under which init stores the flag's starting x, so ReturnFlagAction can slide it
	 * back.
	 */
	private static final String ORIGINAL_X_KEY = "original_x";

	/**
	 * Bubble whose TraceItem key is "flag"; EntranceState and SendOutAction leave it out.
	 */
	private SpineAnimationEntity flagEntity;
	private String side;
	/**
	 * True when side is "left"; getItems reverses the row when it is false, and initStates passes
	 * it to SideLightMatchScene.
	 */
	private boolean isLeft;

	public MathCountTrace3World(MathCountTrace3Asset asset) {
		super(asset);
	}

	/**
	 * Picks answerAmount correct items from indices 1 to 6 whose entity info is thin, then adds a
	 * flag item and one incorrect copy of the first answer; e.g. picks 2,5,2 give
	 * cat2,cat5,cat2,flag,cat2(wrong). answerAmount must be at least 1 because keys.get(0) is
	 * read.
	 */
	public static List<TraceItem> mix(String category, String key, int answerAmount, int extraAmount) {
		// 随机挑选答案和干扰项的index
		List<Integer> thinTargets = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			EntityInfoProvider provider = AppContext.entityInfoProvider;
			if (provider.get(category, i + 1).isThin) {
				thinTargets.add(i + 1);
			}
		}
		RandomPicker<Integer> picker = new RandomPicker<>(thinTargets);
		List<Integer> keys = new ArrayList<>();
		for (int i = 0; i < answerAmount; i++) {
			keys.add(picker.next());
		}

		List<TraceItem> answers = new ArrayList<>();
		for (int i = 0; i < answerAmount; i++) {
			answers.add(new TraceItem(category, category + keys.get(i), true));
		}
		List<TraceItem> result = new ArrayList<>();
		// 添加答案
		result.addAll(answers);
		// 添加旗子
		result.add(new TraceItem("", "flag", false));
		// 添加干扰项
		result.add(new TraceItem(category, category + keys.get(0), false));

		return result;
	}

	@Override
	protected void createHintEntity() {
		layout = new TraceOptionProvider();
		// Side defaults to "left" when gameWords has no side entry.
		if (gameWords.contains("side")) {
			side = gameWords.get("side");
		} else {
			side = "left";
		}

		isLeft = side.equals("left");
	}

	@Override
	protected MediaAction isDesktopDevice() {
		// The instruction key gets the "cat." prefix only for the cat category, e.g. cat with
		// right gives "cat.click.right" and any other category gives "click.right"; the next two
		// methods build their keys the same way.
		return getInstruction((category.equals("cat") ? "cat.click." : "click.") + side);
	}

	@Override
	protected MediaAction shouldShowSkip() {
		// Plays the completion instruction, then the counting audio built for targetNumber.
		return new AudioSequence(getInstruction((category.equals("cat") ? "cat.complete." : "complete.") + side),
				new CountMusicBuilder(targetNumber, category).build(gameWords));
	}

	@Override
	protected MediaAction showPauseDialog() {
		return getInstruction((category.equals("cat") ? "cat.wrong." : "wrong.") + side);
	}

	@Override
	protected void initStates() {
		// The trace stage is passed as null when traceEnabled is false.
		setStates(new MathCountTrace3World.SelectFeedbackState(), new MathCountTrace3World.MoveFlagAction(), new SideLightMatchScene(this, isLeft),
				new ReturnFlagAction(), new SendOutAction(), new EntranceState(), new PromptAction(),
				new BounceAction(), new SlideOutAction(), new NarrationAction(), traceEnabled ? new TracePath(this, targetNumber, category) : null);
	}

	@Override
	public void init() {
		super.init();

		// Falls back to the first bubble when none has the flag key; if several have it, the last
		// match wins.
		flagEntity = bubbles.get(0);
		for (SpineAnimationEntity entity : bubbles) {
			if (entity.getData(TraceItem.class).key.equals("flag")) {
				flagEntity = entity;
			}
		}
		// ReturnFlagAction casts this property back to Float, so it must be set before that stage
		// runs.
		flagEntity.setProperty(ORIGINAL_X_KEY, flagEntity.getX());
	}

	@Override
	public void autoPlay() {
		super.autoPlay();
		// Each repeat refreshes the bubbles, but only while the current state is EntranceState.
		repeat(() -> {
			// 处于入场状态时重新设置对象
			if (getCurrentState() instanceof EntranceState) {
				updateEntities(bubbles, false, 1, 1);
			}
		}, 1, bubbles.size());
	}

	public class EntranceState extends GuideAction {
		@Override
		public void enter() {
			super.enter();
		}

		private EntranceState() {
			super();
			// Excludes the flag so only the items enter here; MoveFlagAction brings the flag in
			// separately.
			setEntities(bubbles.exclude(flagEntity));
		}
	}

	public class SendOutAction extends GameStage {

		@Override
		public void enter() {
			// Timeline: a 0.4 s wait, the send-out sound after a further 0.3 s, then each non-flag
			// bubble becomes visible and tweens in, with 0.1 s between bubbles.
			AnimationSequence sequence = new AnimationSequence();
			sequence.delay(0.4f);
			sequence.add(new AnimationSequence().delay(0.3f).then(Audio.play(SoundEffects.SEND_OUT.toMedia(gameWords))));
			for (final SpineAnimationEntity entity : bubbles.exclude(flagEntity)) {
				sequence.add(new AnimationSequence().delay(0.3f).run(() -> entity.setVisible(true)).then(Tween.from(entity, EntityAccessor.Y, 0.5f).target(-entity.getY())));
				sequence.delay(0.1f);
			}
			sequence.start(MathCountTrace3World.this.getDelay());
			MathCountTrace3World.this.play(new MediaAction[]{MathCountTrace3World.this.isDesktopDevice()});
			// Idle loops, random blinks and proceed start only once some bubble is selectable.
			MathCountTrace3World.this.waitUntil(new HasSelectableCondition(this), () -> {
				// 出现待机动画
				bubbles.each((entity) -> {
					AnimationActions.create(entity, "idle").loop().start(MathCountTrace3World.this.getDelay());
				});
				// 随机挑选对象播放眨眼动画
				final RandomPicker<SpineAnimationEntity> picker = new RandomPicker<>(bubbles.filter(AnimationNamePredicate.INSTANCE, "eye"));
				MathCountTrace3World.this.schedule(() -> {
					picker.next().playMain("eye");
				}, 0, 2);
				MathCountTrace3World.this.proceed();
			});
		}

		public boolean isSelectable(SpineAnimationEntity entity) {
			// A bubble counts as selectable when it is visible and the tween manager's check on it
			// returns false.
			return entity.isVisible() && !MathCountTrace3World.this.getTweenManager().containsTarget(entity);
		}

		public boolean hasSelectableEntity() {
			return bubbles.anyMatch(new SelectableEntityPredicate(this));
		}
	}

	private class ReturnFlagAction extends GameStage {
		@Override
		public void enter() {
			// Uses the x saved in init and proceeds only after the 0.3 s move finishes.
			float originX = (Float) flagEntity.getProperty(ORIGINAL_X_KEY);
			flagEntity.moveToX(originX, 0.3f).setCallback(((type, source) -> {
				MathCountTrace3World.this.proceed();
			}));
		}
	}

	private class MoveFlagAction extends GameStage {
		@Override
		public void enter() {
			flagEntity.setVisible(true);
			// Centres the flag horizontally before tweening it in; when the tween completes it
			// loops idle and proceeds.
			flagEntity.setCenterX(MathCountTrace3World.this.getWorldWidth() / 2);
			Tween.from(flagEntity, EntityAccessor.Y, 0.5f).target(-flagEntity.getY()).setCallback((type, source) -> {
				flagEntity.setAnimation("idle", true);
				MathCountTrace3World.this.proceed();
			}).start(MathCountTrace3World.this.getTweenManager());
			SoundEffects.SLIDE_IN.play(gameWords);
		}
	}

	private class SelectFeedbackState extends IntroAction {
		private SelectFeedbackState() {
			super();
		}

		@Override
		public void enter() {
			super.enter();
			// Plays the select effect followed by the select instruction for this side.
			AudioSequence sequence = new AudioSequence(AiEffects.SELECT.toMedia(gameWords),
					MathCountTrace3World.this.getInstruction((category.equals("cat") ? "cat.select." : "select.") + side));
			MathCountTrace3World.this.play(new MediaAction[]{sequence});
		}
	}


	private class TraceOptionProvider implements TraceLayout {

		@Override
		public int getCount() {
			return targetNumber;
		}

		@Override
		public List<TraceItem> getItems() {
			// Splits mix's output by key prefix: keys starting with category are answers and the
			// flag goes to others. The result is the first targetNumber answers, then the flag
			// marked wrong, then the leftover answers marked wrong. For example, targetNumber 3
			// gives a1,a2,a3,flag,decoy, which becomes decoy,flag,a3,a2,a1 on the right side.
			List<TraceItem> result = mix(category, "flag", targetNumber, 1);
			List<TraceItem> answers = new ArrayList<>();
			List<TraceItem> others = new ArrayList<>();
			for (TraceItem item : result) {
				if (!item.key.startsWith(category)) {
					others.add(item);
					continue;
				}
				answers.add(item);
			}
			result.clear();
			for (int i = 0; i < targetNumber; i++) {
				result.add(answers.remove(0));
			}
			for (TraceItem item : others) {
				item.correct = false;
			}
			result.addAll(others);
			for (TraceItem item : answers) {
				item.correct = false;
			}
			result.addAll(answers);
			if (!isLeft) {
				Collections.reverse(result);
			}

			return result;
		}

		@Override
		public List<Vector2> getPositions(int count) {
			// Lays count points in one row 500 above the world y, 210 apart and centred on the
			// world's middle; count 4 gives x offsets -315, -105, 105 and 315.
			Vector2 startPoint = new Vector2(getWorldWidth() / 2, getWorldY() + 500);
			float offset = 210;

			List<Vector2> result = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				result.add(new Vector2(startPoint.x + (i - (count - 1) / 2f) * offset, startPoint.y));
			}

			return result;
		}

	}
}
