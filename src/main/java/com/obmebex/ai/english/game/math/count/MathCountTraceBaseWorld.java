/*
 * A counting game world that picks a target count and three number choices, then places animated
 * items on screen, each with a site and a bubble beside it, and adds three number boards. Play
 * runs through stage objects registered in order by initStates: intro, drop, guide, prompt,
 * bounce, slide out and narration. Each stage ends by calling finishStage from a sequence callback
 * or a trigger. The stages share the outer fields bubbles, numbers, category, targetNumber and
 * guideState. When tracing is enabled, a TracePath component on the stage places stamps along a
 * path.
 */
package com.obmebex.ai.english.game.math.count;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.scene.board.SideLightMatchScene;
import com.obmebex.ai.english.task.trace.BlackboardTrace;
import com.obmebex.ai.english.task.trace.StickerTrace;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.entity.data.EntityData;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MathCountTraceBaseWorld<G extends BaseAiEnglishGameGame, A extends BaseAiEnglishGameAsset> extends BaseAiEnglishGameWorld<G, A> {

	// 游戏指示，要根据实际情况调整
	public static String INSTRUCTION_KEY = "math.count.trace";

	/**
	 * Number of boards built by initEntities; it reads numberChoices indexes 0 to 2, and initData
	 * always fills exactly three values.
	 */
	private static int SLOT_COUNT = 3;

	/**
	 * Distance along the trace path between consecutive stamps, so stroke n sits at n * 80 from
	 * the path start and stroke 3 sits at 240.
	 */
	private static float PATH_STEP = 80;

	/**
	 * Z order shared by each item, its site and its bubble; the boards use 10, so they draw above
	 * all three.
	 */
	private static int BUBBLE_Z = 4;
	
	/**
	 * Holds only the item animation entities; each item's site and bubble are reached through its
	 * SITE and BUBBLE properties. numbers holds the three boards.
	 */
	protected EntityList<SpineAnimationEntity> bubbles;
	protected EntityList<SpineAnimationEntity> numbers;

	/**
	 * Copied from the asset's traceCount in initData; it is always one of numberChoices.
	 */
	public int targetNumber;
	
	public List<Integer> numberChoices;
	
	protected String category;
	
	protected boolean traceEnabled;
	
	/**
	 * Uniform scale for item entities, chosen in initData: 0.3 for the occupation category,
	 * otherwise BASE_SCALE.
	 */
	private float scale;
	
	public static float BASE_SCALE = 0.25f;

	/**
	 * Read by placeStrokeAt with the same index as getPath().getSegments(), so it must have one
	 * entry per segment.
	 */
	private float[] segmentLengths;

	/**
	 * Reset to 0 each time the guide stage is entered; triggerIdleHint moves the hint only while
	 * it is 0.
	 */
	protected int guideState;
	
	public MathCountTraceBaseWorld(A asset) {
		super(asset);
	}

	/*************************************************************************
	 * 子类配置
	 *************************************************************************/

	public static class TraceItem implements EntityData {
		
		/**
		 * group is the category word an item belongs to, key is the animation asset key built as
		 * group plus a numeric index, and correct marks items from the target group.
		 */
		public String group;
		public String key;
		public boolean correct;
		
		public TraceItem(String group, String key, boolean correct) {
			this.group = group;
			this.key = key;
			this.correct = correct;
		}
		
	}
	
	/**
	 * Static builders for choice lists. Only keys 1 to 6 whose entity-factory item has isThin set
	 * become candidates.
	 */
	public static class TraceOptions {
		
		public static List<TraceItem> randomChoices(String group, int correctNum) {
			// The distractor count comes from RandomUtil.nextInt with 1 as the lower argument and
			// 5 - correctNum as the upper one; for correctNum 2 the upper argument is 3.
			return buildChoices(group, correctNum, RandomUtil.nextInt(1, 5 - correctNum, true));
		}
		
		/**
		 * Returns only correct items, with no distractors and no shuffle, in the order the picker
		 * produced them.
		 */
		public static List<TraceItem> randomThinChoices(String group, int correctNum) {
			
			// candidate key indexes
			int[] keys = new int[] { 1, 2, 3, 4, 5, 6 };
			List<Integer> list = new ArrayList<>();
			for (int i = 0; i < keys.length; i ++) {
				if (AppContext.entityFactory.findItem(group, keys[i]).isThin) {
					list.add(keys[i]);
				}
			}
		
			RandomPicker<Integer> picker = new RandomPicker<Integer>(list);

			// pick correct keys
			List<Integer> correctKeys = new ArrayList<Integer>();
			for (int i = 0; i < correctNum; i ++) {
				correctKeys.add(picker.next());
			}
			
			List<TraceItem> choices = new ArrayList<MathCountTraceBaseWorld.TraceItem>();
			for (int i = 0; i < correctNum; i ++) {
				choices.add(new TraceItem(group, group + correctKeys.get(i), true));
			}
			
			return choices;
		}
		
		/**
		 * Combines correctNum target items from group with up to distractorNum thin items from
		 * other category words, then shuffles them together.
		 */
		public static List<TraceItem> buildChoices(String group, int correctNum, int distractorNum) {
			
			// candidate key indexes
			int[] keys = new int[] { 1, 2, 3, 4, 5, 6 };
			List<Integer> list = new ArrayList<>();
			for (int i = 0; i < keys.length; i ++) {
				if (AppContext.entityFactory.findItem(group, keys[i]).isThin) {
					list.add(keys[i]);
				}
			}
		
			RandomPicker<Integer> picker = new RandomPicker<Integer>(list);

			// pick correct keys
			List<Integer> correctKeys = new ArrayList<Integer>();
			for (int i = 0; i < correctNum; i ++) {
				correctKeys.add(picker.next());
			}
			
			List<TraceItem> choices = new ArrayList<MathCountTraceBaseWorld.TraceItem>();
			for (int i = 0; i < correctNum; i ++) {
				choices.add(new TraceItem(group, group + correctKeys.get(i), true));
			}
			
			// pick incorrect keys
			List<TraceItem> distractorPool = new ArrayList<MathCountTraceBaseWorld.TraceItem>();
			// The word list depends on the global "category" setting. group itself is skipped
			// below, so distractors always come from other words.
			List<String> categories = AppContext.categoryManager.findCategoryWords(GameContext.gameManager.getString("category"), group);
			for (String category : categories) {
				if (category.equals(group)) {
					continue;
				}
				for (int i = 0; i < keys.length; i ++) {
					if (AppContext.entityFactory.findItem(category, keys[i]).isThin) {
						distractorPool.add(new TraceItem(category, category + keys[i], false));
					}
				}
			}
			
			List<TraceItem> distractors;
			// A pool smaller than requested is used whole, so the result can be shorter than
			// correctNum + distractorNum. For example, a pool of 1 with 3 requested gives 1
			// distractor.
			if (distractorPool.size() < distractorNum) {
				distractors = new ArrayList<MathCountTraceBaseWorld.TraceItem>(distractorPool);
			} else {
				distractors = CollectionUtil.pickRandom(distractorPool, distractorNum);
			}

			List<TraceItem> result = new ArrayList<MathCountTraceBaseWorld.TraceItem>();
			result.addAll(choices);
			result.addAll(distractors);
			// Without the shuffle, correct items would always come first.
			RandomUtil.shuffle(result);
			
			return result;
		}
		
	}
	
	/**
	 * Supplied by subclasses through the layout field. getPositions(count) must return at least
	 * count points, and point i places item i.
	 */
	public interface TraceLayout {
		public int getCount();
		public List<TraceItem> getItems();
		public List<Vector2> getPositions(int count);
	}
	
	protected TraceLayout layout;
	
	/**
	 * Builds three entities per item at the same layout point (a site, a bubble and the item
	 * animation), all hidden until later stages reveal them. It then builds the boards.
	 */
	private void initEntities() {

		List<TraceItem> children = layout.getItems();
		List<Vector2> positions = layout.getPositions(children.size());

		bubbles = new EntityList<SpineAnimationEntity>();

		for (int i = 0; i < children.size(); i ++) {

			TraceItem child = children.get(i);
			Vector2 localV = positions.get(i);
			SpineAnimationEntity s = new SpineAnimationEntity(asset.getSpineAsset("scene_site"));
			s.setPosition(localV.x, localV.y);
			s.setZOrder(BUBBLE_Z);
			s.setVisible(false);
			addEntity(s);

			SpineAnimationEntity m = new SpineAnimationEntity(new AnimationFrames(asset.getSpineAsset("spine://math_bubble2"), true));
			m.setPosition(localV.x, localV.y);
			m.setZOrder(BUBBLE_Z);
			m.setVisible(false);
			addEntity(m);
			
			// 创建动画实体
			SpineAnimationEntity e = new SpineAnimationEntity(asset.getAnimationAsset(child.key));
			e.setZOrder(BUBBLE_Z);
			e.setUniformScale(scale);
			e.setX(localV.x);
			e.setYAt(localV.y, Entity.BOTTOM);
			// BOTTOM keeps the layout point. SITE and BUBBLE link the companions so the narration
			// and guide stages can reach them from the item alone.
			e.setProperty("BOTTOM", localV);
			e.setProperty("SITE", s);
			e.setProperty("BUBBLE", m);
			// 将所有参数都存入behavior
			e.setBehavior(TraceItem.class, child);
			e.setVisible(false);
			addEntity(e);
			bubbles.add(e);
			
			// Site and bubble are centred on the item's pos_body_center_bottom anchor when the
			// animation has one, otherwise they stay at the layout x. The bubble is lifted by the
			// item height plus 20, so y 600 with height 150 gives 430.
			s.setX(e.getAnchor("pos_body_center_bottom") == null ? localV.x : e.getAnchor("pos_body_center_bottom").getX());
			m.setX(e.getAnchor("pos_body_center_bottom") == null ? localV.x : e.getAnchor("pos_body_center_bottom").getX());
			m.setY(localV.y - e.getHeight() - 20);
			
		}

		numbers = new EntityList<SpineAnimationEntity>();

		// Boards are spaced 400 apart around the centre; with a world width of 1920 they sit at x
		// 560, 960 and 1360, at y equal to the world height.
		for (int i = 0; i < SLOT_COUNT; i ++) {
			
			int number = numberChoices.get(i);
			
			AnimationFrames anim = new AnimationFrames(asset.getSpineAsset("board"), true);
			TextureRegion numberImage = asset.getTexture("number" + number);
			SpineAnimationEntity e = new SpineAnimationEntity(anim);
			e.setPosition(getWorldWidth() / 2 + (i - 1) * 400, getWorldHeight());
			e.setZOrder(10);
			e.setEnabled(false);
			e.setAttachment("att", numberImage, true);
			e.setProperty("REVERSED", false);
			// NUMBER records the value drawn on the board so it can be read back from the entity.
			e.setProperty("NUMBER", number);
			
			addEntity(e);
			numbers.add(e);
			
			AnimationActions.setPose(e, "transition").start(createEndAction());
			
		}
		// Requires an entity named scene_transition that is a SpineAnimationEntity.
		AnimationActions.setPose((SpineAnimationEntity)getEntity("scene_transition"), "transition").start(createEndAction());
	}

	/**
	 * Choices are the target, a neighbour one below or above (chosen at random), and one value
	 * from 1 to 9 that excludes both, then shuffled. For target 4 with +1 this gives 4, 5 and some
	 * x other than 4 or 5. For target 1 the neighbour can be 0.
	 */
	private void initData() {
		targetNumber = ((MathCountTraceBaseAsset) asset).traceCount;
		numberChoices = new ArrayList<Integer>();
		numberChoices.add(targetNumber);
		if (RandomUtil.nextBoolean()) {
			numberChoices.add(targetNumber - 1);
		} else {
			numberChoices.add(targetNumber + 1);
		}
		List<Integer> randomNumbers = CollectionUtil.pickExcluding(CollectionUtil.range(1, 9, true), 1, numberChoices);
		numberChoices.add(randomNumbers.get(0));
		RandomUtil.shuffle(numberChoices);
		
		// The first game category drives the "cat" voice variants and isTargetEntity.
		category  = ((BaseAiEnglishGameGame)game).getWords()[0];
		
		// A missing trace parameter means tracing is on. Otherwise Boolean.parseBoolean turns off
		// tracing for any value other than "true", ignoring case.
		if (((BaseAiEnglishGameGame)game).hasParam("trace")) {
			traceEnabled = Boolean.parseBoolean(((BaseAiEnglishGameGame)game).getParam("trace"));
		} else {
			traceEnabled = true;
		}
		
		// The settings value must be non-null, because equals is called on it.
		if (GameContext.gameManager.getString("category").equals("occupation")) {
			scale = 0.3f;
		} else {
			scale = BASE_SCALE;	
		}
	}

	/*************************************************************************
	 * 游戏阶段控制
	 *************************************************************************/

	@Override
	public void prepare() {
		// States are registered after the base preparation has run.
		super.prepare();
		initStates();
	}

	@Override
	protected void triggerIdleHint() {
		// Both branches compare exact classes, so subclasses of GuideAction or BounceAction are
		// not matched. In the guide stage, the hint goes to the first item passing
		// WorldEntityCondition. In the bounce stage, every board gets a three-step timeline using
		// 5, -5 and then 0.
		if (getCurrentAction().getClass() == GuideAction.class) {
			if (guideState == 0) {
				hintEntity.moveToPosition(bubbles.filter(new WorldEntityCondition(this)).first().getPosition());
			}
		} else if (getCurrentAction().getClass() == BounceAction.class) {
			// animate entity
			for (SpineAnimationEntity e : numbers) {
				Timeline.createSequence()
				.push(Tween.to(e, EntityAccessor.ROTATION, 0.08f).target(5f).ease(Linear.INOUT))
				.push(Tween.to(e, EntityAccessor.ROTATION, 0.16f).target(-5f).ease(Linear.INOUT))
				.push(Tween.to(e, EntityAccessor.ROTATION, 0.08f).target(0).ease(Linear.INOUT)).delay(RandomUtil.nextFloat(0.5f)).start(getTweenManager());
			}
		}
	}

	/**
	 * Returns the click instruction voice, switching to the "cat.click" key for the cat category;
	 * the drop stage plays it after its transition cue.
	 */
	protected MediaAction isDesktopDevice() {
		return findVoiceAction(INSTRUCTION_KEY, category.equals("cat") ? "cat.click" : "click");
	}

	/**
	 * Builds the closing count narration from targetNumber and category; the narration stage plays
	 * it after both spoken counts.
	 */
	protected MediaAction shouldShowSkip() {
        return new CountMusicBuilder(targetNumber, category)
        		.build(game);
	}
	
	protected MediaAction showPauseDialog() {
		return AiEffects.wrongOneAndThirteenCue.create(game);
	}

	/**
	 * True only while the current action is a StickerTrace, and false when there is no action.
	 */
	public boolean isTracing() {
		return getCurrentAction() != null && getCurrentAction() instanceof StickerTrace;
	}
	
	/*************************************************************************
	 * 游戏状态
	 *************************************************************************/

	protected void initStates() {

		// 初始化游戏状态流程
		addStates(new IntroAction(), new DropAction(), new GuideAction(), new PromptAction(), new BounceAction(), new SlideOutAction(), new NarrationAction());
		
		// Reads traceEnabled, targetNumber and category, so initData must have set them before
		// this runs.
		if (traceEnabled) {
			addStages(new TracePath(this, targetNumber, category));
		}
		
	}

	@Override
	public void init() {
		// initData must run before initEntities, because entity building reads numberChoices and
		// scale.
		super.init();
		
		createHintEntity();
		initData();
		initEntities();
	}

	/**
	 * An item is a target when its stored TraceItem group equals the world category.
	 */
	public boolean isTargetEntity(SpineAnimationEntity entity) {
		return ((TraceItem)entity.getBehavior(TraceItem.class)).group.equals(category);
	}
	
	/**
	 * Reveals the items one after another, plays the instruction and, once the stage end condition
	 * holds, starts the items' idle loops.
	 */
	public class DropAction extends GameStage {
		
		public boolean isFree(SpineAnimationEntity number) {
			return number.isVisible() && !getTweenManager().containsTarget(number);
		}
		
		@Override
		public void enter() {
		
			AnimationSequence sequence = new AnimationSequence();
			sequence.delay(0.4f);
			
			// The first sub-sequence waits 0.3 s and then plays a random drop sound and the drop_4
			// effect.
			AnimationSequence s = (AnimationSequence) new AnimationSequence().delay(0.3f);
			sequence.add((Action) ((AnimationSequence) s
					.add(Audio.play(SoundEffects.dropSounds.create(game))))
					.add(Audio.play(asset.getSound("drop_4", new String[] { "aienglish/sfx" }))));
			
			// Each item is made visible and then tweened with type 204 toward -y after its own 0.3
			// s delay, with a further 0.1 s gap before the next item.
			for (SpineAnimationEntity e : bubbles) {
				s = (AnimationSequence) new AnimationSequence().delay(0.3f);
				sequence.add(((AnimationSequence) s
					.call(() -> e.setVisible(true)))
					.then(Tween.from(e, EntityAccessor.Y, 0.5f).target(-e.getY())));
				sequence.delay(0.1f);
			}
		
			sequence.start(createEndAction());
			
			AudioSequence q = new AudioSequence(AiEffects.nextThreeTransitionCue.create(game), isDesktopDevice());
			
			// Touch is enabled only after the transition cue and the click voice have both
			// finished.
			playMedia(new MediaAction[] { q }).onComplete(() -> MathCountTraceBaseWorld.this.enableTouch());
			
			// On stage end, every item loops idle and a random item carrying the eye flag is
			// scheduled to play "eye" through runAfter, before the world moves to the next stage.
			addTrigger(new StageEndCondition(this), () -> {
				
				bubbles.each((EntityAction<SpineAnimationEntity>) item -> {
					((AnimationActions)AnimationActions.play(item, "idle").loop()).start(createEndAction());
				});
				
				RandomPicker<SpineAnimationEntity> picker = new RandomPicker<SpineAnimationEntity>(
						bubbles.filter(SpineFlagCondition.INSTANCE, "eye")
				);
				runAfter(() -> { picker.next().setAnimation("eye"); }, 0, 2);

				MathCountTraceBaseWorld.this.finishStage();
			});

		}
		
		/**
		 * The stage is complete when every item satisfies ActionCheckCondition.
		 */
		public boolean isComplete() {
			return bubbles.allMatch(new ActionCheckCondition(this));
		}
		
	}
	
	public class TracePath extends StickerTrace {

		private EntityList<SpriteEntity> traceImages;
		
		public TracePath(JadeWorld world, int number, String imagePrefix) {
			super(world, number, imagePrefix);
		}
		
		/**
		 * Walks the segments, subtracting each length until the remaining distance fits, and takes
		 * t as the fraction within that segment. With lengths 100 and 150, stroke 2 gives distance
		 * 160, which leaves 60 on the second segment, so t = 0.4. The segment list must not be
		 * empty.
		 */
		private void placeStrokeAt(final int stroke) {
			float step = PATH_STEP;
			
			float segmentDistance = step * stroke;
			float localD = segmentDistance;
			
			List<BezierCurve> segments = getPath().getSegments();
			BezierCurve curve = null;
			float segmentLength = 0;
			for (int i = 0; i < segments.size(); i++) {
				// 该线段长度
				curve = segments.get(i);
				segmentLength = segmentLengths[i];
				// 得到目标线段,退出循环
				// 计算局部长度
				if (localD > segmentLength) {
					localD -= segmentLength;
				} else {
					break;
				}
			}
			
			// 计算百分比
			final float t = localD / segmentLength;

			// The stamp is aligned to the curve tangent and stays hidden until the target enters a
			// circle of radius 10 around its centre.
			SpriteEntity stamp = new SpriteEntity(MathCountTraceBaseWorld.this.asset.getTexture("trace_image_base"));
			MathCountTraceBaseWorld.this.addEntity(stamp);
			traceImages.add(stamp);
			stamp.setZOrder(getTarget().getZOrder());
			stamp.setRotation(curve.getTangent(t).angle());
			stamp.setPosition(curve.getPoint(t));
			stamp.setVisible(false);
			
			Circle circle = new Circle(stamp.getCenterX(), stamp.getCenterY(), 10);
			
			MathCountTraceBaseWorld.this.addTrigger(new CircleAreaCondition(this, circle), () -> {
				
				Vector2 pos = stamp.getPosition();
				// The start point is 5 units to one side, perpendicular to the stamp's direction,
				// so the stamp slides into place while fading and turning in.
				Vector2 offset = new Vector2(5, 0).rotate(stamp.getRotation() + 90);
				Vector2 start =  pos.add(offset);

				Vector2 end = stamp.getPosition();
				
				stamp.setVisible(true);
				stamp.withAlpha(0).tweenOrigin(1, 0.1f).delay(0.5f);
				stamp.withPosition(start).tweenPositionTo(end, 0.15f).delay(0.65f);
				stamp.withRotation(1.1f).tweenRotation(0.9f, 0.15f).delay(0.65f);
				
				// every third stroke shows an extra image flying off the target
				if (stroke > 0 && stroke % 3 == 0) {
					// One of three extra images is picked at random, centred on the target, spun,
					// and moved 100 right and 50 up over 0.5 s.
					Entity e = new SpriteEntity(MathCountTraceBaseWorld.this.asset.getRegion(RandomUtil.pick(new String[] { "trace_image_extra1", "trace_image_extra2", "trace_image_extra3" })));
					MathCountTraceBaseWorld.this.addEntity(e);
					e.setAlignedPosition(getTarget().getCenterX(), getTarget().getCenterY());
					e.setZOrder(getTarget().getZOrder());
					e.withRotation(0).tweenRotation(1, 0.5f);
					e.tweenPositionOver(e.getX() + 100, e.getY() - 50, 0.5f);
				}
				
			});
			
		}

		/**
		 * True when the circle contains the target's centre point.
		 */
		public boolean isTouching(Circle circle) {
			return circle.contains(getTarget().getCenterX(), getTarget().getCenterY());
		}
	}
	
	/**
	 * Enables the boards with a colour effect and a match listener. Once WorldFlagCondition holds,
	 * the stage finishes 1 s later.
	 */
	public class BounceAction extends GameStage {

		final MathCountTraceBaseWorld<G, A> world = MathCountTraceBaseWorld.this;
		
		@Override
		public void enter() {
			
			numbers.each((EntityCallback.Handler<SpineAnimationEntity>) item -> {
				item.setEnabled(true);
				item.addComponent(new EntityColor(1.1f, 0.2f));
				item.addComponent(new NumberMatchListener(this));
			});

			addTrigger(new WorldFlagCondition(this), () -> runAfter(() -> MathCountTraceBaseWorld.this.finishStage(), 1f));
			
		}

		public boolean isAllSelected() {
			// True when every board satisfies SpineStateCondition.
			return numbers.allMatch(SpineStateCondition.INSTANCE);
		}
	
	}
	
	/**
	 * Plays a transition sound and moves each board with a type 204 tween, 0.05 s apart, toward
	 * the world height less its 48 offset; the stage finishes when the sequence completes.
	 */
	public class SlideOutAction extends GameStage {
		
		@Override
		public void enter() {
			
			AnimationSequence sequence = new AnimationSequence();
			sequence.add(Audio.play(SoundEffects.transitionSounds.create(game)));
			for (SpineAnimationEntity entity : numbers) {

				sequence.then(Tween.to(entity, EntityAccessor.Y, 0.2f)
						.target(getWorldHeight() - entity.getOffsetY(Entity.TOP))
						);
				sequence.delay(0.05f);
			}
			sequence.onComplete(() -> MathCountTraceBaseWorld.this.finishStage());
			sequence.start(createEndAction());

		}
	
	}
	
	public class NarrationAction extends GameStage {

		/**
		 * Counts active items in position order. The ENGLISH pass shows each item's bubble with
		 * its 1-based number image and speaks the number, using MODE_TEXT_2 only for the last
		 * item. Any other locale lights each item's site and uses MODE_NUMBER. The locale is
		 * compared by reference, so only the Locale.ENGLISH constant takes the first branch.
		 */
		private AnimationSequence buildNarration(Locale locale) {
			
			List<SpineAnimationEntity> bs = (EntityList<SpineAnimationEntity>) bubbles.filter(ActiveFilters.INSTANCE).sortWith(EntityComparators.BY_POSITION);
			AnimationSequence sequence = new AnimationSequence();
			
			for (int  i = 0; i < bs.size(); i ++) {
				
				final int index = i + 1;
				Entity b = bs.get(i);
				
				if (locale == Locale.ENGLISH) {
					final SpineAnimationEntity MB = (SpineAnimationEntity)b.getProperty("BUBBLE");
					MB.clearAttachments();
					// The image is chosen by 1-based position, so the third item uses 3.png.
					String path = "aienglish/game/image/shared/math_bubble/" + (i + 1) + ".png";
					MB.setAttachment("att_number", TextureManager.getInstance().getRegion(path), true);
					
					sequence.add(Audio.play(asset.getSound("number_1", new String[] { "aienglish/sfx" })));
					
					sequence.then(() -> {
						MB.setVisible(true);
					});
					
					sequence.add(AnimationActions.play(MB, "transition"));
					if (index < bs.size()) {
						sequence.then(Audio.playAll(new MediaAction[] { new NumberMusicBuilder(i + 1).setMode(NumberMusicBuilder.MODE_TEXT).build(game) }));
					} else {
						sequence.then(Audio.playAll(new MediaAction[] { new NumberMusicBuilder(i + 1).setMode(NumberMusicBuilder.MODE_TEXT_2).build(game) }));
					}
					
				} else {
					
					final SpineAnimationEntity s = (SpineAnimationEntity)b.getProperty("SITE");
					sequence.add(Audio.play(asset.getSound("light_1", new String[] { "aienglish/sfx" })));
					sequence.then(() -> {
						s.setVisible(true);
					});
					sequence.then(() -> {
						s.setAnimations(new String[] { "appear" }).queueAnimation("idle");
					});
					sequence.then(Audio.playAll(new MediaAction[] { new NumberMusicBuilder(i + 1).setMode(NumberMusicBuilder.MODE_NUMBER).build(game) }));
	
				}
			
			}
			
			return sequence;
			
		}
		
		@Override
		public void enter() {
			
			// Runs the English count, a 0.5 s pause, the Chinese count, another 0.5 s pause, the
			// total count narration, a 1 s pause and a transition sound, then finishes.
			AnimationSequence sequence = new AnimationSequence();

			sequence.then(buildNarration(Locale.ENGLISH));
			sequence.delay(0.5f);
			sequence.then(buildNarration(Locale.CHINESE));
			sequence.delay(0.5f);
			sequence.then(Audio.playAll(new MediaAction[] { shouldShowSkip() }));
			sequence.delay(1f);
			sequence.add(Audio.play(SoundEffects.transitionSounds.create(game)));
			sequence.onComplete(() -> MathCountTraceBaseWorld.this.finishStage());
			sequence.start(createEndAction());
		}
		
	}
	
	public class GuideAction extends GameStage {

		final MathCountTraceBaseWorld<G, A> world = MathCountTraceBaseWorld.this;
		
		/**
		 * Captures the bubbles list when the stage object is constructed; setEntities replaces it.
		 */
		private EntityList<SpineAnimationEntity> entities = bubbles;
		
		@Override
		public void enter() {

			// Resetting here lets the idle hint point at an item again on every entry.
			guideState = 0;
			
			entities.each((EntityCallback.Handler<SpineAnimationEntity>) item -> {
				TraceItem data = item.getBehavior(TraceItem.class);
				item.setEnabled(true);
				item.addComponent(new EntityColor(1.1f, 0.2f));
				item.addComponent(new NumberCorrectListener(this, data));
			});
			
			// On TV launches, a focus manager cycles through the items starting at the first, and
			// it stops once ProgressCondition holds.
			if (LaunchConfig.launchType == LaunchType.TV) {
				TvEntityManager m = new TvEntityManager(MathCountTraceBaseWorld.this);
				m.setTargets(entities);
				m.setFocus(entities.first());
				putManager(TVIMKey.class, m);
				addTrigger(new ProgressCondition(this), () -> m.stop());
			}
			
		}
		
		public boolean isAllDone() {
			return entities.allMatch(DoneFilters.INSTANCE);
		}

		public void setEntities(EntityList<SpineAnimationEntity> entities2) {
			entities = entities2;
		}

		@Override
		public void exit() {
			// On leaving, each site plays "disappear" and is hidden when that ends, while each
			// bubble is hidden at once.
			super.exit();
			
			entities.each((EntityCallback.Handler<SpineAnimationEntity>) item -> {
				final SpineAnimationEntity s = (SpineAnimationEntity)item.getProperty("SITE");
				((AnimationActions)AnimationActions.play(s, "disappear").onComplete(() -> s.setVisible(false)))
						.start(createEndAction());
				
				((SpineAnimationEntity)item.getProperty("BUBBLE")).setVisible(false);
			});
		}
		
	}

	/**
	 * Speaks the select prompt (with a cat variant) and enables hints when it ends, while the
	 * boards play their transition 0.2 s apart, each with a select sound.
	 */
	public class PromptAction extends GameStage {
		
		@Override
		public void enter() {
			
			findVoiceAction(INSTRUCTION_KEY, category.equals("cat") ? "cat.select" : "select")
					.onComplete(() -> MathCountTraceBaseWorld.this.enableHint()).start(createEndAction());
			
			AnimationSequence sequence = new AnimationSequence();
			sequence.delay(0.4f);
			for (SpineAnimationEntity entity : numbers) {
				sequence.delay(0.2f);
				sequence.add(Audio.play(SoundEffects.selectSounds.create(game)));
				sequence.add(AnimationActions.play(entity, "transition"));
			}
			sequence.start(createEndAction());
			
			addTrigger(new SequenceTriggerCondition(this, sequence), () -> {
				
				// On TV launches, focus control is moved to the boards before the stage finishes.
				if (LaunchConfig.launchType == LaunchType.TV) {
					BaseTVIM tvim = new TvEntityManager(MathCountTraceBaseWorld.this);
					tvim.setTargets(numbers);
					putManager(TVIMKey.class, tvim);
				}
				
				MathCountTraceBaseWorld.this.finishStage();
				
			});
		
		}
		
		/**
		 * Finishing needs both the board sequence to be done and every board to pass
		 * SelectFilters.
		 */
		public boolean canFinish(AnimationSequence s) {
			
			if (!s.isFinished()) {
				return false;
			}
			
			if (!numbers.allMatch(SelectFilters.INSTANCE)) {
				return false;
			}
				
			return true;
		}
		
	}
	
	/**
	 * Plays the intro sound, the drop_3 effect and the scene transition; for the cat category it
	 * adds idle1, idle2 and idle3, all looping in the background.
	 */
	public class IntroAction extends GameStage {
		
		@Override
		public void enter() {
			
			AnimationSequence sequence = new AnimationSequence();
			sequence.add(Audio.play(SoundEffects.introSounds.create(game)));
			
			sequence.then(() -> {
				playEffect(asset.getSound("drop_3", new String[] { "aienglish/sfx" }));
			});
			
			sequence.then(AnimationActions.play((SpineAnimationEntity)getEntity("scene_transition"), "transition"));

			if (category.equals("cat")) {
				sequence.add(((AnimationActions)AnimationActions.play((SpineAnimationEntity)getEntity("scene_transition"), "idle1")
						.loop()).background());
				sequence.add(((AnimationActions)AnimationActions.play((SpineAnimationEntity)getEntity("scene_transition"), "idle2")
						.loop()).background());
				sequence.add(((AnimationActions)AnimationActions.play((SpineAnimationEntity)getEntity("scene_transition"), "idle3")
						.loop()).background());
			}
			
			sequence.onComplete(() -> MathCountTraceBaseWorld.this.finishStage());
			sequence.start(createEndAction());
	
		}

	}

	@Override
	public void autoPlay() {
		
        // The callback is scheduled through runAfter with 1 and 2. It plays a side-light intro, or
        // focuses a random item in the guide stage or a random board in the bounce stage, again
        // using exact class matches.
        runAfter(() -> {
			if (getCurrentAction() != null) {
				
				if (getCurrentAction() instanceof SideLightMatchScene) {
					((SideLightMatchScene)getCurrentAction()).playLightsIntro();
				}
				
				if (getCurrentAction().getClass() == GuideAction.class) {
					focusEntity((Entity) RandomUtil.pick(bubbles));
				}
				if (getCurrentAction().getClass() == BounceAction.class) {
					focusEntity((Entity) RandomUtil.pick(numbers));
				}
			}
		}, 1f, 2f);

		// The current action is cast to BlackboardTrace, so it must be one whenever
		// WorldStateCondition holds.
		addTrigger(new WorldStateCondition(this), () -> ((BlackboardTrace)getCurrentAction()).submitTrace());
		
	}

	// hook for subclasses
	protected void createHintEntity() {
	}

	/**
	 * The instruction voice of the name (the game's voice lines, loaded as the pack of the key).
	 */
	public MediaAction findVoiceAction(String key, String name) {
		return getInstruction(name);
	}

	/**
	 * A picture was counted: the idle wait starts again and the hint hand goes (onCorrectAnswer).
	 */
	protected void updateProgress() {
		onCorrectAnswer();
	}

	/**
	 * The runner the world's own sequences play on (getActionRunner).
	 */
	protected engine.framework.base.action.ActionRunner getDelay() {
		return getActionRunner();
	}

	/**
	 * Top of the design area, as getBaseY.
	 */
	protected float getWorldY() {
		return getBaseY();
	}

	/**
	 * Top of the design area: the rows of items are laid out from it.
	 */
	protected float getBaseY() {
		return getViewY();
	}

}
