/*
 * Runs one path tracing round. init parses the trace document into Bézier paths and looks up the
 * point, icon, question and finish entities. onStart then queues four stages in order: a spine
 * intro with voice, a fade-in of the question, the tracing stage and the finish animation. When
 * tracing completes, a gold star flies from the cursor to the icon while the traced paths are
 * drawn into a texture that replaces a region of the finish animation. The stage constructors read
 * fields that init sets, so init must run before onStart.
 */
package com.obmebex.ai.english.game.math.draw.path;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.guide.TraceGuide;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.PathEntity;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathParser;

import engine.framework.base.callback.Callback;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.graphics.ScreenCapture;
import engine.framework.base.stage.trace.TraceStage;
import engine.kit.core.tween.builder.FadeTweenBuilder;
import engine.framework.base.tween.effect.TweenEffect;

import java.util.List;

public class MathDrawPathWorld extends BaseAiEnglishGameWorld<MathDrawPathGame, MathDrawPathAsset> {

	/**
	 * Layer numbers: points are found on layer 1 and the guide is drawn there; traces and points
	 * sit on 2, the cursor on 3 and the icon on 4.
	 */
	private static final int FIRST_LAYER = 1;

	private static final int SECOND_LAYER = 2;

	private static final int THIRD_LAYER = 3;

	private static final int FOURTH_LAYER = 4;

	private static final float LINE_WIDTH = 8;

	private static final float TRACE_RADIUS = 20;

	private SpriteEntity iconEntity;

	private SpriteEntity questionEntity;

	private SpineAnimationEntity finishAnimation;

	/**
	 * Entities whose names start with point_ on FIRST_LAYER; handed to the tracing stage as its
	 * points.
	 */
	private EntityList<Entity> pointEntities;

	/**
	 * Curves parsed from the trace document, grouped into inner lists; shared by the tracing stage
	 * and the hint guide.
	 */
	private List<List<BezierCurve>> tracePaths;

	public MathDrawPathWorld(MathDrawPathAsset asset) {
		super(asset);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void setupStages() {
		// The fade sequence and TraceRewardState take questionEntity, tracePaths, iconEntity and
		// pointEntities now, so they must already be set by init.
		addStages(new SpineAnimationPlayer(this, "scene_transition", "question_scene")
				.withVoice(getVoice("draw"))
				.withSounds(SoundEffects.WHOOSH, SoundEffects.POP),
			new EntityTweenSequence(this, (TweenEffect) new FadeTweenBuilder(0.0F, 1.0F).build(), questionEntity)
				.withSound(SoundEffects.APPEAR),
			new TraceRewardState(this),
			new FinishState());
	}

	// The game's hint starts with play (the base's hook for it)
	@Override
	public void startHintLoop() throws Exception {
		scheduleHint();
	}

	@Override
	public void scheduleHint() throws Exception {
		// After 5 seconds the condition is checked, and the trace guide is shown only if the
		// tracing stage is still the current one.
		delay(() -> runIf(new RewardStateCondition(this),
				() -> new TraceGuide(this, tracePaths, iconEntity).show()), 5.0F);
	}

	public boolean isInTraceRewardState() {
		return getCurrentStage() instanceof TraceRewardState;
	}

	/**
	 * 描线奖励阶段
	 */
	private class TraceRewardState extends TraceStage {

		private TraceRewardState(JadeWorld world) {
			super(world, tracePaths, iconEntity);
			// The cursor starts offset by -300 on x and -50 on y from the world centre.
			setStartPosition(MathDrawPathWorld.this.getCenterX() + (-300), MathDrawPathWorld.this.getCenterY() + (-50));
			setGuideLayer(FIRST_LAYER);
			setGuideWidth(LINE_WIDTH);
			setGuideColor(com.badlogic.gdx.graphics.Color.WHITE);
			setTraceLayer(SECOND_LAYER);
			setCursorLayer(THIRD_LAYER);
			setTraceRadius(TRACE_RADIUS);
			// The trace colour comes from the asset value trace_color.
			setTraceColor(MathDrawPathWorld.this.asset.getColor("trace_color"));

			setPoints(pointEntities);
		}

		// The layers (z orders) of the guides, the traces and the cursor, set once they are built
		private int guideLayer;
		private int traceLayer;
		private int cursorLayer;
		private float traceRadius;
		// The points along the path; each goes out once the cursor has reached it
		private EntityList<Entity> points;

		private void setGuideLayer(int layer) {
			guideLayer = layer;
		}

		private void setTraceLayer(int layer) {
			traceLayer = layer;
		}

		private void setCursorLayer(int layer) {
			cursorLayer = layer;
		}

		/**
		 * How far from the path the finger may be: the half width of the trace line.
		 */
		private void setTraceRadius(float radius) {
			traceRadius = radius;
			setTraceWidth(radius * 2);
		}

		private void setPoints(EntityList<Entity> points) {
			this.points = points;
		}

		@Override
		public void execute() {
			super.execute();
			getPathEntities().eachWith(Entity::setZOrder, guideLayer);
			getBezierEntities().eachWith(Entity::setZOrder, traceLayer);
			cursor.setZOrder(cursorLayer);
		}

		@Override
		public void onTouchMove(float x, float y) {
			super.onTouchMove(x, y);
			for (Entity point : points) {
				if (point.isVisible() && point.getAnchorPosition().dst(cursor.getAnchorPosition()) <= traceRadius) {
					point.setVisible(false);
				}
			}
		}

		@Override
		public void onTraceComplete(Runnable callback) {
			// The flight callback hides the question, the guide curves and the traced paths, and
			// only then runs callback, so the next stage waits until the star has landed on the
			// icon.
			SpineAnimationEntity entity = AnimationNames.EFFECTS.get("gold_star").fly(cursor.getPosition(), iconEntity.getCenterPosition(),
					new Callback<SpineAnimationEntity>() {
						@Override
						public void onResult(SpineAnimationEntity entry) {
							questionEntity.setVisible(false);
							getBezierEntities().each(Entity::hide);
							getPathEntities().each(Entity::hide);
							callback.run();
						}
					});

			// The finish animation goes back to its setup pose before its slots are read and
			// changed below.
			finishAnimation.resetDrawable();

			// 把描好的路径绘制成贴图，替换结尾动画中的 trace 区域
			TextureRegion traceRegion = ScreenCapture.capture(MathDrawPathWorld.this, new Drawable() {
				@Override
				public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
					// Only the traced path entities are drawn, so the texture holds exactly what
					// the child traced.
					for (Entity target : getBezierEntities()) {
						target.draw(batch);
					}
				}
			}, finishAnimation.getAttachmentBounds("trace_region"));

			finishAnimation.replaceRegion("trace", traceRegion);
			finishAnimation.findSlot("trace").getColor().a = 1;
			finishAnimation.setVisible(true);
			// Its fade timing uses the star entity's duration, so the finish image shows while the
			// star is still flying.
			finishAnimation.fadeIn(0.0F, entity.getDuration());
		}
	}

	/**
	 * 展示完成动画奖励
	 */
	private class FinishState extends GameStage {

		@Override
		public void start() {
			SoundEffects.CHEER.play(MathDrawPathWorld.this.game);

			// The listener is added before play so the first completion is caught; it then loops
			// idle and ends the world.
			finishAnimation.addAnimationListener(new AnimationListener() {
				@Override
				public void onComplete(AnimationEntity entry) {
					finishAnimation.setAnimation("idle", true);
					MathDrawPathWorld.this.finish();
				}
			});
			finishAnimation.play();

			// Only finish animations that have an eye track get the overlay, which is replayed on
			// a 5-second schedule.
			if (finishAnimation.hasAnimation("eye")) {
				MathDrawPathWorld.this.repeat(new Runnable() {
					@Override
					public void run() {
						finishAnimation.playOverlay("eye");
					}
				}, 5.0F, 5.0F);
			}
		}
	}

	@Override
	public void init() {
		super.init();

		addBackground();

		// A z order of 900 keeps the transition above every entity placed on layers 1 to 4.
		findEntity("scene_transition").setZOrder(900);

		String s = asset.getString("trace");
		tracePaths = new BezierPathParser().parse(s);

		pointEntities = findEntities("point_", FIRST_LAYER);
		// Points are looked up on FIRST_LAYER but then raised to SECOND_LAYER, above the guide
		// line.
		pointEntities.eachWith(Entity::setZOrder, SECOND_LAYER);

		iconEntity = (SpriteEntity) findEntity("icon");
		iconEntity.setZOrder(FOURTH_LAYER);

		questionEntity = (SpriteEntity) findEntity("question");

		finishAnimation = (SpineAnimationEntity) findEntity("finish");
		// The finish animation's name and scale come from the asset values, so each question can
		// use its own finish.
		finishAnimation.setAnimationName(asset.getValue("finish_animation_name"));
		finishAnimation.setScale(asset.getBoxedFloat("finish_scale"));
	}
}
