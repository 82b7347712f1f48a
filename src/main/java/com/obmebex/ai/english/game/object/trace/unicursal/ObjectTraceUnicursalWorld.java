/*
 * Runs the single-stroke tracing game for the game's first word. init parses that word's trace
 * file into Bezier paths, finds the board, finish, paper and pen entities, creates the arrow, and
 * starts speech recognition. The stages then run in order, IntroStep, TraceGuide, FinishStep, each
 * advancing with nextStage. TraceGuide reads tracePaths, arrowEntity and lineColor in its
 * constructor, so initTrace and initBoardEntities must have run before it is built. Pencils stay
 * disabled until the path is completed; tapping one then changes the draw colour. FinishStep waits
 * for a recognised utterance, then fades in the finish sprite, stamps the drawn curves onto it and
 * slides it back and forth.
 */
package com.obmebex.ai.english.game.object.trace.unicursal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.trace.unicursal.data.PenColors;
import com.obmebex.ai.english.hint.TraceHint;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.component.AttachComponent;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurveEntity;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.shape.bezier.BezierPathParser;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.format.IndexFormatter;
import engine.framework.base.render.FrameRenderer;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.trace.stage.TracePathStage;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.core.base.action.sequence.motion.ShakeAction;

import java.util.ArrayList;
import java.util.List;

public class ObjectTraceUnicursalWorld extends BaseAiEnglishGameWorld<ObjectTraceUnicursalGame, ObjectTraceUnicursalAsset>
		implements ObjectTraceUnicursalConstants {

	/**
	 * One list of Bezier segments per stroke, as parsed from the trace text.
	 */
	private List<List<BezierCurve>> tracePaths;
	private List<BezierCurveEntity> curves;
	private EntityList<Pencil> pencils;
	/**
	 * Currently selected pencil, or null when the guide uses lineColor.
	 */
	private Pencil activePencil;
	private String traceName;
	private Color lineColor;
	private SpineAnimationEntity paperAnimation;
	private SpriteEntity boardEntity;
	private SpriteEntity finishEntity;
	private SpriteEntity arrowEntity;

	public ObjectTraceUnicursalWorld (ObjectTraceUnicursalAsset asset) {

		super(asset);
	}
	
	/**
	 * Tracing stage over the parsed paths, sized to the view and using the arrow entity as its
	 * guide marker.
	 */
	private class TraceGuide extends TracePathStage {

		public TraceGuide (JadeWorld world) {

			super(world, tracePaths, arrowEntity);

			setSize(getViewWidth(), getViewHeight());
			setTraceMode(2);
			setLineWidth(LINE_WIDTH);
			setGuideColor(TRACE_COLOR);
			setLineColor(lineColor);
			setTouchRadius(TOUCH_RADIUS);
		}

		@Override
		protected void onPathCompleted() {

			super.onPathCompleted();
			// This is the only place that enables the pencils; FinishStep disables them again.
			pencils.each(Entity::enable);
		}
	}

	/**
	 * Wraps a pen spine entity found in the scene, keeping the colour it applies when tapped.
	 */
	private class Pencil extends SpineAnimationEntity {

		private Color color;

		public Pencil (SpineAnimationEntity animationEntity, Color color) {

			super(animationEntity);

			// Swaps the original entity for this wrapper in the world, so only the wrapper holds
			// the pen's place there.
			ObjectTraceUnicursalWorld.this.removeEntity((Entity) animationEntity);
			ObjectTraceUnicursalWorld.this.addEntity((Entity) this);
			this.color = color;

			addListener(new ClickListener() {

				@Override
				public void onClick(Entity entity, float x, float y) {
					
					playSound("click");
					onPencilTapped();
				}

				public void onCancel(Entity entity, float x, float y) {

				}
			});
		}

		/**
		 * Handles three cases: select when none is active, deselect when tapping the active one
		 * (reverting to lineColor), and switch from another pencil, whose animation is stopped and
		 * pose reset first.
		 */
		private void onPencilTapped () {

			if (activePencil == null) {
				activePencil = this;
				startPencilEffect();
				updateGuideColor(color);
			} else if (activePencil == this) {
				activePencil = null;
				stop();
				resetPose();
				updateGuideColor(lineColor);
			} else {
				activePencil.stop();
				activePencil.resetPose();
				activePencil = this;
				startPencilEffect();
				updateGuideColor(color);
			}
		}

		private void startPencilEffect () {

			setAnimation("effect1");
			play();
		}
	}

	/**
	 * Renders the given curves into a region covering finishEntity's bounds and wraps it in a new
	 * sprite.
	 */
	private SpriteEntity createFinishSprite (List<BezierCurveEntity> curves) {
		Rectangle bounds = finishEntity.getBounds();
		TextureRegion region = FrameRenderer.render(this, batch -> {

			for (BezierCurveEntity curve : curves) {
				curve.draw(batch);
			}
		}, bounds);
		SpriteEntity entity = new SpriteEntity(region);

		return entity;
	}

	/**
	 * 初始化板面实体
	 */
	private void initBoardEntities () {

		boardEntity = (SpriteEntity) findEntity("board");
		boardEntity.setVisibility(Entity.INVISIBLE);

		finishEntity = (SpriteEntity) findEntity("finish");
		// Keeps the finish picture one layer above the board.
		finishEntity.setZOrder(boardEntity.getZOrder() + 1);
		finishEntity.setVisibility(Entity.INVISIBLE);

		paperAnimation = (SpineAnimationEntity) findEntity("paper");
		paperAnimation.setAnimation("effect");

		pencils = new EntityList<Pencil>();
		for (int i = 0; i < PEN_COUNT; i++) {
			SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) findEntity("pen", i);
			// Colours are looked up by "pen_" plus the formatted index and parsed as hex strings.
			String hex = PenColors.COLORS.get("pen_" + IndexFormatter.format(i));
			Pencil pencil = new Pencil(spineAnimationEntity, Color.valueOf(hex));
			// Each pencil starts one view width to the right of its laid-out place; IntroStep
			// tweens it afterwards.
			pencil.setX(pencil.getX() + getViewWidth());
			pencil.setVisibility(Entity.INVISIBLE);
			pencils.add(pencil);
		}
		// Disabled so pencils cannot be tapped before the path is finished.
		pencils.each(Entity::disable);
		
		arrowEntity = new SpriteEntity(asset.getRegion("arrow"));
		arrowEntity.setZOrder(3);
		arrowEntity.setVisibility(Entity.INVISIBLE);
		addEntity(arrowEntity);
	}

	/**
	 * 初始化描线点
	 */
	private void initTrace () {

		// The first word names the trace file and also serves as the speech keyword and
		// recognition target.
		traceName = game.getWords()[0];
		lineColor = Color.valueOf(asset.getProperty("line_color"));

		String path = asset.getBasePath() + "/trace_" + traceName + ".txt";
		String text = asset.readText(path);

		tracePaths = new BezierPathParser().parse(text);
		curves = new ArrayList<BezierCurveEntity>();
	}
	
	@Override
	public void onLoad() throws Exception {
		
		super.onLoad();

		// The stage order fixes the flow: intro, tracing, finish.
		setStages(new GameStage[] {new IntroStep(), new TraceGuide(this), new FinishStep()});
	}
	
	@Override
	public void start() {
		
		// Keywords must be set before the base start runs.
		super.setKeywords(new String[] {traceName});
		super.start();
	}

	@Override
	public void init () {

		super.init();

		initTrace();
		initBoardEntities();

		startAsr(game.getWords());
	}

	@Override
	public void onExit() {

		super.onExit();
	}

	private void updateGuideColor (Color color) {

		// A colour change only reaches the drawing while TraceGuide is the current stage; in other
		// stages, activePencil still changes but nothing is drawn differently.
		if (getCurrentStage() instanceof TraceGuide) {
			TraceGuide guide = (TraceGuide) getCurrentStage();
			guide.setDrawColor(color);
		}
	}

	@Override
	protected void triggerIdleHint() {

		// The trace hint appears after a 3-second delay.
		delay(() -> new TraceHint(this, tracePaths, arrowEntity).show(), 3.0f);
	}

	/**
	 * 介绍
	 */
	private class IntroStep extends GameStage {

		@Override
		public void execute () {

			playSound("paper_open");
			delay(new Runnable() {

				@Override
				public void run () {

					playSound("nail");
				}
			}, 0.5f);
			
			// The paper animation's end is what advances to TraceGuide; a listener is added each
			// time this stage is entered.
			paperAnimation.addAnimationListener(new AnimationListener() {

				@Override
				public void onComplete(AnimationEntity entity) {
					
					playSound("arrow_button");
					nextStage();
				}
			});
			paperAnimation.play();
            
			for (int i = 0; i < pencils.size(); i++) {
				final Pencil pencil = pencils.get(i);

				// Pencils start one after another, 0.1 s apart; the fourth pencil (i = 3) starts
				// at 0.3 s.
				delay(new Runnable() {

					@Override
					public void run () {

						pencil.setVisibility(Entity.VISIBLE);

						// Back the screen's width it was moved right, onto its place.
						Tween.to(pencil, 200, 0.3f)
								.targetRelative(-getViewWidth())
								.ease(aurelienribon.tweenengine.equations.Back.INOUT)
								.start(getTweenManager());
					}

				}, i * 0.1f);
			}
			playSound("object_slide_in3");
			// On TV launches the "tv" instruction variant is used; hints are enabled only after
			// the instruction finishes.
			playInstruction(getInstruction(LaunchConfig.launchType == LaunchType.TV ? "tv" : ""), () -> {

				enableHint();
			});
		}
	}

	/**
	 * 完成
	 */
	private class FinishStep extends GameStage {

		private void slideFinishIn () {

			finishEntity.setVisibility(Entity.VISIBLE);
			finishEntity.setAlpha(0);
			// The fade of finishEntity ends in a callback that starts the curve animation.
			Tween.to(finishEntity, 400, 0.5f)
					.target(1)
					.start(getTweenManager())
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							animateFinishCurves();
						}
					});
		}

		private void animateFinishCurves () {

			// Shows every Bezier entity in the content and collects the curve entities for the
			// snapshot below.
			for (Entity entity : getContent().getChildren()) {
				if (entity instanceof BezierPathEntity) {
					entity.setVisibility(Entity.INVISIBLE);
				}
				if (entity instanceof BezierCurveEntity) {
					entity.setVisibility(Entity.INVISIBLE);
					BezierCurveEntity entity2 = (BezierCurveEntity) entity;
					curves.add(entity2);
				}
			}

			schedule(() -> {
				playSound("animal_move");
			}, 0, 0.5f, 5);

			// Draws the collected curves into a sprite attached to finishEntity at offset
			// (232,100), on the same layer, so it moves with it.
			SpriteEntity finishSprite = createFinishSprite(curves);
			finishSprite.addComponent(new AttachComponent(finishEntity)
					.setOffset(new int[] { 232, 100 }));
			finishSprite.setZOrder(finishEntity.getZOrder());
			addEntity(finishSprite);

			// Moves 50 units left over 0.6 s and shakes, then flips both regions so the drawing
			// faces the same way as the picture. It then moves 50 units right, shakes again, and
			// finally advances the stage.
			new ActionSequence()
					.add(((MoveToAction) new MoveToAction(finishEntity)
							.setTarget(finishEntity.getX() - 50, finishEntity.getY())
							.setDuration(0.6f))
									.ease(aurelienribon.tweenengine.equations.Linear.INOUT))
					.add(((ShakeAction) new ShakeAction(finishEntity)
							.setAmplitude(8)
							.setDirection(1, 0))
									.setDuration(0.15f))
					.setCallback((type, source) -> {

						finishEntity.getRegion().flip(true, false);
						finishSprite.getRegion().flip(true, false);

						new ActionSequence()
								.add(((MoveToAction) new MoveToAction(finishEntity)
										.setTarget(finishEntity.getX() + 50, finishEntity.getY())
										.setDuration(0.6f))
												.ease(aurelienribon.tweenengine.equations.Linear.INOUT))
								.add(((ShakeAction) new ShakeAction(finishEntity)
										.setAmplitude(8)
										.setDirection(1, 0))
												.setDuration(0.15f))
								.setCallback((type2, source2) -> {
									
									nextStage();
								}).start();
					}).start();
		}

		@Override
		public void execute () {

			playSound("correct");

			pencils.each(Entity::disable);
			// Pencils are disabled and recognition is aimed at the finish picture.
			asrEntity.setTargets(new Entity[] {finishEntity});

			listenAsr(traceName, 1, new AsrCallback() {

				@Override
				public void onResult(AsrResult result) {

					// Any recognition result starts the finish animation; its content is not
					// checked.
					slideFinishIn();
				}
			});
		}

	}
}
