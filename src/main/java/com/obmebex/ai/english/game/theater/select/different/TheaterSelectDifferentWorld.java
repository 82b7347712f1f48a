/*
 * Runs a three-round odd-one-out game. Each round places six objects on seats, and exactly one of
 * them is a themed answer drawn from the asset's indexes. `startRound` lays out the objects and
 * lights and plays the entry sequence, after which touch and the interaction manager resume. The
 * exit task zooms the objects out, removes them and moves on to the next round, or submits the
 * words and ends the game after the last round. The round number, entity list and chair list are
 * shared across these steps, and `resetFinished` must run before the first `startRound` so that
 * `answerPicker` exists.
 */
package com.obmebex.ai.english.game.theater.select.different;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.ParallelPlayable;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.script.step.RandomDelayAction;
import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.theater.select.different.data.DifferentNames;
import com.obmebex.ai.english.game.theater.select.different.entity.TheaterSelectDifferentEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.List;

public class TheaterSelectDifferentWorld extends BaseAiEnglishTemplateGameWorld<TheaterSelectDifferentGame, TheaterSelectDifferentAsset> {

	/**
	 * Seats per round; `chairs` is filled once with this many entries and indexed by seat in every
	 * later round.
	 */
	private static final int OBJECT_COUNT = 6;
	private static final int ROUND_COUNT = 3;
	/**
	 * `playSpeakerAnimations` indexes `speakers` up to `count - 1`, so the random count there must
	 * never go above this.
	 */
	private static final int SPEAKER_COUNT = 4;
	private static final int BG_LIGHT_COUNT = 6;

	/**
	 * Passed as the per-entity delay to `createZoomInAnimation`, and also used as the starting
	 * scale in `layoutObjects`.
	 */
	private static final float ZOOM_DELAY = 0.25f;

	private static final int CHAIR_LAYER = 10;
	private static final int ENTITY_LAYER = 12;
	private static final int LIGHT_LAYER = 15;

	/**
	 * Runs from 0 to `ROUND_COUNT`; set back to 0 in `resetFinished`.
	 */
	private int round;

	private List<TheaterSelectDifferentEntity> entities = new ArrayList<TheaterSelectDifferentEntity>();

	/**
	 * Cleared in `createHintEntity` and refilled only during round 0.
	 */
	private List<SpineAnimationEntity> chairs = new ArrayList<SpineAnimationEntity>();

	private SpineAnimationEntity bgLight;

	private List<SpineAnimationEntity> speakers = new ArrayList<SpineAnimationEntity>();

	/**
	 * Created from `asset.indexes` in `resetFinished`, so each round can draw a new answer object.
	 */
	private RandomPicker<Integer> answerPicker;

	public TheaterSelectDifferentWorld(TheaterSelectDifferentAsset asset) {
		super(asset);
	}

	/**
	 * The table entity of a seat: "object_pos_a" for seat 0 (see findIndexedEntity).
	 */
	private Entity entityLayers(String prefix, int index) {
		return findIndexedEntity(prefix, index);
	}

	private void layoutObjects() {
		this.entities.clear();
		// Example: if `answerIndex` is 2, seat 2 gets the picked object's skeleton and seats 0, 1,
		// 3, 4 and 5 get "object_main_a".
		int answerIndex = RandomUtil.randomInt(OBJECT_COUNT);
		Integer answerThematic = answerPicker.next();
		// When the picker returns null, `entities` stays empty after the `clear()`, so
		// `showObjects` has nothing to animate.
		if (answerThematic == null) {
			return;
		}
		for (int i = 0; i < OBJECT_COUNT; i++) {
			String thematic = (i == answerIndex ? DifferentNames.getObjectName(answerThematic) : "object_main_a");
			final TheaterSelectDifferentEntity entity = new TheaterSelectDifferentEntity(asset.getSpine(thematic), i == answerIndex);
			entity.setScale(ZOOM_DELAY);
			// `cpy()` keeps the layer's own position from changing; the object is moved down by
			// half its height and then up 20 from the seat point.
			entity.setPosition(entityLayers("object_pos", i).getPosition().cpy().add(0, -entity.getHeight() / 2 + 20));
			entity.setVisibility(Entity.INVISIBLE);
			entity.setZOrder(ENTITY_LAYER);
			entity.setName(DifferentNames.getCategoryKey(gameWords));
			bindInteraction(entity);
			entities.add(entity);
			// chairs are created once and reused in later rounds
			if (round == 0) {
				SpineAnimationEntity chair = new SpineAnimationEntity(asset.getSpine("chair"));
				addEntity((Entity) chair);
				chair.setPosition(entityLayers("object_pos", i).getPosition());
				chair.setZOrder(CHAIR_LAYER);
				chair.setVisibility(Entity.INVISIBLE);
				chairs.add(chair);
			}
			// A new light is created for every seat in every round, while the chairs are reused.
			SpineAnimationEntity light = new SpineAnimationEntity(asset.getSpine("right_light"));
			addEntity((Entity) light);
			light.setPosition(entityLayers("object_pos", i).getPosition());
			light.setZOrder(LIGHT_LAYER);
			light.setVisibility(Entity.INVISIBLE);

			entity.setLight(light);
			// This assumes `chairs` already holds `OBJECT_COUNT` entries from round 0; if no
			// round-0 layout has run, `get(i)` throws.
			entity.setChair(chairs.get(i));

		}

	}

	/**
	 * Example: when round 2 ends, `round` becomes 3, which equals `ROUND_COUNT`, so the words are
	 * submitted and the game finishes instead of starting a new round.
	 */
	private void advanceRound() {
		this.round++;
		if (this.round < ROUND_COUNT) {
			startRound();
		} else {
			this.submitWords(gameWords.getWords());
			this.finishGame();
		}
	}

	private void startRound() {
		// Round 0 plays no instruction here; rounds 1 and 2 play instructions "a" and "b", each
		// passing the first game word in a different argument slot.
		switch (round) {
			case 0:
				break;
			case 1:
				this.playInstruction("a", null, new String[] { gameWords.getWords()[0] }, new String[0]);
				break;
			case 2:
				this.playInstruction("b", null, new String[0], new String[] { gameWords.getWords()[0] });
				break;
		}
		layoutObjects();
		// Interaction resumes only after the whole entry sequence, including its callback, has
		// finished.
		showObjects(new Runnable() {

			@Override
			public void run() {
				interactionManager.resume();
			}
		});
	}

	@Override
	protected void createHintEntity() {
		super.createHintEntity();
		for (int i = 0; i < SPEAKER_COUNT; i++) {
			// Speakers are found by the names "speaker1" to "speaker4".
			speakers.add((SpineAnimationEntity) findEntity("speaker" + (i + 1)));
		}
		bgLight = (SpineAnimationEntity) findEntity("bg_light");
		// Clearing here lets the round-0 layout build the chair list again.
		this.chairs.clear();
		com.obmebex.ai.english.framework.script.control.group.EntityGroup<SpineAnimationEntity> lights = new com.obmebex.ai.english.framework.script.control.group.EntityGroup<SpineAnimationEntity>();
		for (int i = 0; i < BG_LIGHT_COUNT; i++) {
			lights.add((SpineAnimationEntity) findEntity("bg_light_" + (i + 1)));
		}
		lights.start();
	}

	// plays a random subset of speakers and repeats when done
	private void playSpeakerAnimations() {
		// Each pass reshuffles the list, so a different subset of the first `count` speakers
		// plays; the listener then starts the next pass.
		RandomUtil.shuffle(speakers);
		int count = RandomUtil.randomInt(1, 5);
		ParallelPlayable anim = new ParallelPlayable();
		for (int i = 0; i < count; i++) {
			anim.addChild(new SpineSequencePlayable(this.speakers.get(i), new String[] { "effect" }, null));
		}

		anim.addListener(new AnimationListener() {

			@Override
			public void onComplete(AnimationEntity entity) {
				playSpeakerAnimations();
			}
		});
		anim.play();
	}

	public List<TheaterSelectDifferentEntity> playIntroVoice() {
		// Returns the live list rather than a copy, so callers see the current round's objects.
		return entities;
	}

	public static Timeline createZoomInAnimation(Entity[] entities, float duration, float delayEach) {
		Timeline timeline = Timeline.createParallel();
		for (Entity go : entities) {
			// Entities are hidden and scaled to zero before their tweens are pushed, so they start
			// out unseen until their tween runs.
			go.setVisibility(Entity.VISIBLE);
			go.setScale(0);
			timeline.push(Tween.to(go, EntityAccessor.SCALE, duration).ease(SpineDirection.ZOOM_IN).target(delayEach));
		}
		return timeline;
	}

	public static Timeline createZoomOutAnimation(Entity[] entities, float duration) {
		Timeline timeline = Timeline.createParallel();
		for (final Entity go : entities) {
			timeline.push(Tween.to(go, EntityAccessor.SCALE, duration).ease(SpineDirection.ZOOM_OUT).target(0));
		}
		return timeline;
	}

	// 展示物品入场
	private void showObjects(final Runnable onDone) {
		// First a parallel group runs: a light whose animation is not playing waits a random 0 to
		// 0.5 and then plays "appear", each object plays its idle animation, the slide sound
		// plays, and the zoom-in runs. Only after that does the callback enable touch and call
		// `onDone`.
		ActionSequence showObjectAction = new ActionSequence(TheaterSelectDifferentWorld.this);
		showObjectAction.add(new ActionBuilder() {

			@Override
			protected void build(ActionGroup group) {
				for (int i = 0; i < entities.size(); i++) {
					if (!entities.get(i).getLight().isPlaying()) {
						final int index = i;
						group.add(new SequenceBuilder() {
							@Override
							protected void build(ActionSequence sequence) {
								sequence.add(new RandomDelayAction(gameWords, RandomUtil.randomFloat(0, 0.5f)));
								sequence.add(ActionFactory.playAnimation(entities.get(index).getLight(), new String[] { "appear" }, "idle"));
							}
						});
					}
					group.add(ActionFactory.playAnimation((SpineAnimationEntity) entities.get(i), null, "idle"));
				}
				group.add(ActionFactory.playSound(TheaterSelectDifferentWorld.this, "object_slide_in2"));
				group.add(new MoveAction(gameWords, createZoomInAnimation(entities.toArray(new TheaterSelectDifferentEntity[0]), 0.5f, ZOOM_DELAY)));
			}
		});

		showObjectAction.add(new ActionCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				enableTouch();
				if (onDone != null) {
					onDone.run();
				}
			}
		});
		showObjectAction.start();
	}

	public SpineAnimationEntity getBgLight() {
		return bgLight;
	}

	public SoundTask createExitAction() {
		return new SoundTask() {

			@Override
			public void execute() {
				// The exit steps run in order: sound, zoom-out, then removal of this round's
				// objects, followed by `advanceRound`.
				final ActionSequence exitAction = new ActionSequence(TheaterSelectDifferentWorld.this);
				exitAction.add(ActionFactory.playSound(TheaterSelectDifferentWorld.this, "object_slide_in2"));
				exitAction.add(new MoveAction(gameWords, createZoomOutAnimation(entities.toArray(new TheaterSelectDifferentEntity[0]), 0.5f)));
				exitAction.add(new ActionCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						for (TheaterSelectDifferentEntity en : entities) {
							removeEntity((Entity) en);
							removeEntity((Entity) en.getLight());
						}
						advanceRound();
					}
				});
				exitAction.start();
			}
		};
	}

	@Override
	protected void resetFinished() {
		super.resetFinished();
		round = 0;
		// This must run before `startIntro`, because `layoutObjects` calls `answerPicker.next()`.
		answerPicker = RandomUtil.createPicker(asset.indexes);
	}

	@Override
	protected void buildEnterSteps() {
		super.buildEnterSteps();
		addStep(new Runnable() {

			@Override
			public void run() {
				// Speaks the first game word on entry, which is why round 0 plays no instruction
				// of its own.
				speakWords((Runnable) null, new String[] { gameWords.getWords()[0] });
			}
		});
	}

	@Override
	protected void onTimelineEnd() {
		super.onTimelineEnd();
		findSoundByName("object_slide_in3").play();
	}

	@Override
	protected void startIntro() {
		super.startIntro();
		// The speaker loop starts after a delay of 3, while the first round starts at once.
		runDelayed(new Runnable() {

			@Override
			public void run() {
				playSpeakerAnimations();
			}
		}, 3);
		startRound();
	}

}
