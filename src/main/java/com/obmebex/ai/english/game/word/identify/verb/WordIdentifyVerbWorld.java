/*
 * Runs the verb game's scene: doors slide in and appear, then open, and eight characters walk out,
 * one of them acting the round's answer word. init reads the asset's wordGroups and builds the
 * doors and actors for round 0. The timeline then opens the doors, and a door event starts the
 * walk-in, after which touch is enabled. createHintEntity sends the wrong actors back and runs the
 * target off screen; isDesktopDevice then waits for all tweens, clears the actors, and either ends
 * the game or rebuilds the next round through showPauseDialog. The round field and the actors
 * array are the state these steps share.
 */
package com.obmebex.ai.english.game.word.identify.verb;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.word.identify.verb.entity.WordIdentifyVerbEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.callback.Callbacks;
import engine.framework.base.context.GameContext;
import engine.framework.core.action.tween.transform.ScaleAction;

import java.util.ArrayList;
import java.util.List;

public class WordIdentifyVerbWorld extends BaseAiEnglishGameWorld<WordIdentifyVerbGame, WordIdentifyVerbAsset>
{
	public static final float INSIDE_ROOM_SCALE = 0.2f;

	public static final float OUTSIDE_ROOM_SCALE = 0.3f;

	public static final float SPEECH_BUBBLE_SCALE_DURATION = 0.5f;

	public static final float WALK_DISTANCE = 45f;
	public static final float WALK_DURATION = 2.0f;
	/**
	 * Must match POSITION's length, the eight doors findDoors looks up and the eight words in each
	 * wordGroups row.
	 */
	public static final int NUM_ACTORS = 8;
	public static final float ANSWER_ACTOR_EXIT_SPEED = 1200;

	public static final String DEFAULT_TALK_ANIMATION_NAME = "effect2";
	public static final String DEFAULT_IDLE_ANIMATION_NAME = "idle";

	public static final String[] POSITION = { "position_a", "position_b", "position_c", "position_d", "position_e",
			"position_f", "position_g", "position_h" };
	public static final int NUM_LAMPS = 7;
	public static final int Z_ORDER_DOOR = 10;
	public static final int Z_ORDER_ACTOR_INSIDE = 9;

	public String answerWord;

	private SpineAnimationEntity backgroundAnimation;
	public static final int Z_ORDER_ACTOR_OUTSIDE = 20;
	public static final int Z_ORDER_CHECK = 30;
	/**
	 * Indexed the same way as the round's word row, the doors and POSITION; clearActors nulls
	 * every slot between rounds.
	 */
	public WordIdentifyVerbEntity[] actors = new WordIdentifyVerbEntity[8];

	public WordIdentifyVerbWorld(WordIdentifyVerbAsset asset)
	{
		super(asset);
	}

	public int round;

	public float exitOffset;
	public float enterOffset;

	@Override
	public void init()
	{
		super.init();
		// The game's music (its bgm config): the doors' opening turns it down for a while
		playBackgroundMusic();

		setupRound();

		findBackground();
		setAnimationNames();
		findDoors();
		createActors();

	}

	public String talkAnimationName;
	public String idleAnimationName;

	private void createActors()
	{
		// Actor i gets door i and the position entity POSITION[i], so the shuffled word order
		// decides which door each character stands at. Its skeleton comes from the asset's
		// skeletonPaths, which must hold every word of the round.
		for (int i = 0; i < wordGroups[this.round].length; i++)
		{

			String word = wordGroups[this.round][i];
			boolean isTarget = word.equals(answerWord);

			AnimationAsset spineAsset = ((WordIdentifyVerbAsset) asset).getSpine(((WordIdentifyVerbAsset) asset).skeletonPaths
					.get(word));

			SpineAnimationEntity body = new SpineAnimationEntity(spineAsset);
			SpineAnimationEntity door = doors[i];
			Vector2 point = findEntity(POSITION[i]).getPosition();
			actors[i] = new WordIdentifyVerbEntity(body, isTarget, door, word, point);

		}
	}

	private String[][] wordGroups;

	private void setupRound()
	{
		round = 0;

		this.answerWord = game.getWords()[round];
		this.wordGroups = ((WordIdentifyVerbAsset) asset).wordGroups;

		// The walk tweens target these offsets; for example, school gives 0.2 on exit and 0.25 on
		// entry, and any unlisted category uses 0.2 both ways.
		if (GameContext.gameManager.getString("category").equals("occupation"))
		{
			this.exitOffset = 0.25f;
			this.enterOffset = 0.3f;
		}
		else if (GameContext.gameManager.getString("category").equals("meal"))
		{
			this.exitOffset = 0.25f;
			this.enterOffset = 0.3f;
		}
		else if (GameContext.gameManager.getString("category").equals("school"))
		{
			this.exitOffset = 0.2f;
			this.enterOffset = 0.25f;
		}
		else
		{
			this.exitOffset = 0.2f;
			this.enterOffset = 0.2f;
		}
	}

	private void findBackground()
	{
		backgroundAnimation = (SpineAnimationEntity) findEntity("bg_animation");
	}

	private void setAnimationNames()
	{
		talkAnimationName = DEFAULT_TALK_ANIMATION_NAME;
		idleAnimationName = DEFAULT_IDLE_ANIMATION_NAME;
	}

	SpineAnimationEntity[] doors = new SpineAnimationEntity[NUM_ACTORS];

	private void findDoors()
	{
		for (int i = 0; i < NUM_ACTORS; i++)
		{
			SpineAnimationEntity door = (SpineAnimationEntity) findIndexedEntity("door", i);
			// Lower-index doors get higher z-orders: door 0 gets 10 + 8 = 18 and door 7 gets 11,
			// all above Z_ORDER_ACTOR_INSIDE.
			door.setZOrder(Z_ORDER_DOOR + (NUM_ACTORS - i));
			door.setVisibility(Entity.INVISIBLE);
			doors[i] = door;
		}
	}

	private void openDoors()
	{
		disableInput();

		// Preloads the next round's spines while the doors animate, so createActors finds them
		// later; this is skipped on the last round.
		if (round + 1 < game.getWords().length)
		{
			loadRoundAssets(round + 1);
		}

		final float previousVolume = getMusic().getVolume();
		// Music drops to 70% over one second; the nested delay restores the saved volume five
		// seconds after the door sound starts.
		fadeMusicVolume(previousVolume * 0.7f, 1.0f);

		runLater(new Runnable()
		{

			@Override
			public void run()
			{
				playSound("all_doors_open32");
				delay(new Runnable()
				{

					@Override
					public void run()
					{
						fadeMusicVolume(previousVolume, 1.0f);

					}
				}, 5);
				for (SpineAnimationEntity door : doors)
				{
					door.playMain("effect_1", false);
					door.play();
				}

				// Only door 0 listens, so the walk-in starts once, on that door's first animation
				// event; DoorsOpenedListener then removes itself.
				doors[0].setEventListener(new DoorsOpenedListener(WordIdentifyVerbWorld.this));
			}
		}, 1);

	}

	private void startActorsIdle()
	{
		// Touch comes back only here, after the walk-in. Each actor plays effect1 once, and its
		// completion listener then loops idle.
		enableInput();
		for (final WordIdentifyVerbEntity actor : actors)
		{

			actor.setAnimation("effect1", false);
			actor.play();
			actor.setAnimationListener(new AnimationListener()
			{

				@Override
				public void onComplete(AnimationEntity entity)
				{
					actor.resetAnimation();
					actor.setAnimation("idle", true);
					actor.play();
				}
			});

		}
	}

	final void walkActorsIn()
	{
		Timeline timeline = Timeline.createParallel();
		for (WordIdentifyVerbEntity actor : actors)
		{
			actor.setVisibility(Entity.VISIBLE);

			// Each actor is moved WALK_DISTANCE lower, and its second tween targets the shifted Y
			// plus WALK_DISTANCE, the starting Y. All eight actors share one timeline, so
			// startActorsIdle fires once, after the last tween.
			actor.setY(actor.getY() - WALK_DISTANCE);
			actor.setAnimation(talkAnimationName, true);
			actor.play();
			timeline.push(Tween.to(actor, EntityAccessor.SCALE, WALK_DURATION).target(
					this.enterOffset));

			timeline.push(Tween.to(actor, EntityAccessor.Y, WALK_DURATION)
					.target(actor.getY() + WALK_DISTANCE));
		}
		timeline.start(getTweenManager()).setCallback(new TweenCallback()
		{

			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				startActorsIdle();
			}
		});

	}

	private void clearActors(int round)
	{

		new EntityList<WordIdentifyVerbEntity>(actors).forEach(new Callbacks.ItemCallback<WordIdentifyVerbEntity>()
		{

			@Override
			public void call(WordIdentifyVerbEntity item)
			{
				((WordIdentifyVerbAsset) asset).release(item);

			}
		});

		for (int index = 0; index < actors.length; index++)
		{
			actors[index] = null;
		}

	}

	@Override
	public void endGame()
	{
		super.endGame();

	}

	@Override
	protected void triggerIdleHint()
	{
		// Points at the first actor flagged as target; if no actor is flagged, no hint is shown.
		for (WordIdentifyVerbEntity actor : actors)
		{

			if (actor.isTarget())
			{
				hintEntity.moveTo(actor.getPosition());
				return;
			}
		}
	}

	public void createHintEntity()
	{
		// the wrong actors walk back to their doors, the target actor runs off
		Timeline timeline = Timeline.createParallel();

		for (WordIdentifyVerbEntity actor : actors)
		{

			// Wrong actors switch to a looping effect1, and their second tween targets
			// WALK_DISTANCE below the current Y, the reverse of walkActorsIn. The target instead
			// goes through exitActor on its own timeline.
			if (!actor.isTarget())
			{
				actor.stop();
				actor.setAnimation(idleAnimationName, true);
				actor.play();
				actor.setVisibility(Entity.VISIBLE);

				actor.setY(actor.getY());
				actor.setAnimation("effect1", true);
				actor.play();
				timeline.push(Tween.to(actor, EntityAccessor.SCALE, WALK_DURATION).target(
						this.exitOffset));

				timeline.push(Tween.to(actor, EntityAccessor.Y, WALK_DURATION)
						.target(actor.getY() - WALK_DISTANCE));
			}
			else
			{
				exitActor(actor);

			}
		}

		timeline.start(getTweenManager()).setCallback(new TweenCallback()
		{

			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				// Once the wrong actors are back, every door plays effect_2. The wrong actors drop
				// to Z_ORDER_ACTOR_INSIDE, below the doors' 11 to 18, at 0.3 s and get visibility
				// 1 at 0.4 s.
				for (final WordIdentifyVerbEntity actor : actors)
				{
					SpineAnimationEntity door = actor.getDoor();
					door.playMain("effect_2", false);
					door.play();
					if (!actor.isTarget())
					{
						delay(new Runnable()
						{

							@Override
							public void run()
							{
								actor.setZOrder(Z_ORDER_ACTOR_INSIDE + 0);
							}
						}, 0.3f);

						delay(new Runnable()
						{

							@Override
							public void run()
							{
								actor.setVisibility(Entity.INVISIBLE);
							}
						}, 0.4f);
					}
				}

			}
		});
	}

	@Override
	protected void onTimelineEnd()
	{

		// The instruction and the door opening run side by side: hints are enabled only after the
		// instruction ends, while openDoors starts after two seconds regardless.
		playInstruction(getDefaultInstruction(), new Runnable()
		{

			@Override
			public void run()
			{
				enableHint();
			}
		});

		runLater(new Runnable()
		{

			@Override
			public void run()
			{
				openDoors();
			}
		}, 2f);

	}

	public void showPauseDialog()
	{

		// Rebuilds the scene for the round that isDesktopDevice has already advanced: new answer
		// word, doors reset, fresh actors, then the same openDoors sequence as round 0. Round 1
		// picks variant a or b at random; round 2 always uses c.
		this.answerWord = game.getWords()[this.round];

		setAnimationNames();
		findDoors();

		createActors();

		for (SpineAnimationEntity door : doors)
		{
			door.setVisibility(Entity.VISIBLE);
		}
		if (round == 1)
		{
			final String btnEffectSuffix = RandomUtil.pick(new String[] { "a", "b" });
			setRoundVariant(btnEffectSuffix);
		}
		else if (round == 2)
		{
			setRoundVariant("c");
		}
		openDoors();

	}

	@Override
	protected Entity[] getSpawnEntities()
	{
		// Returns the target actor; if none is flagged, the result is a one-element array holding
		// null.
		for (int i = 0; i < actors.length; i++)
		{
			if (actors[i].isTarget())
			{
				return new Entity[] { actors[i] };
			}
		}

		return new Entity[1];
	}

	@Override
	public void startHintLoop()
	{

		schedule(new Runnable()
		{

			@Override
			public void run()
			{
				// The repeat keeps running across rounds, so this check skips the indicator while
				// clearActors has emptied the array.
				if (actors[0] != null)
				{
					showDragIndicator(actors, actors, 0.2f, null);
				}

			}
		}, 6.0f, 2.0f);
	}

	private void exitActor(final WordIdentifyVerbEntity actor)
	{

		// Raised to 100, above every other z-order used here, while it grows to 1.2 times its
		// average scale over 0.2 s.
		actor.setZOrder(100);

		ScaleAction enterEffect = new ScaleAction(actor);
		enterEffect = (ScaleAction) enterEffect.scaleTo(actor.getAverageScale() * 1.2f).duration(
				0.2f);

		enterEffect.start();

		actor.stop();

		if (actor.getWord().equals("notebook"))
		{
			actor.setAnimation("effect1", true);

		}
		else
		{
			actor.setAnimation(talkAnimationName, true);
		}
		actor.play();

		Timeline timeline = Timeline.createParallel();

		// px is the distance the actor needs to leave the screen, and the duration adds px / 1200
		// to a 0.5 s base. For example, an actor at x = 300 with width 200 is on the left, so px =
		// 500 and the exit lasts about 0.92 s.
		float px = 0;

		if (actor.getX() < getWorldWidth() / 2)
		{
			// on left
			px = actor.getWidth() + actor.getX();
		}
		else
		{
			px = getWorldWidth() + actor.getWidth() - actor.getX();
		}

		float duration = 0.5f + px / ANSWER_ACTOR_EXIT_SPEED;

		// vec is read before any tween runs, so the four short tweens alternate between vec.y
		// minus 80% of the actor's height and the original vec.y. Right-half actors head for
		// getWorldWidth() + width; left-half ones head for -width.
		final Vector2 vec = actor.getPosition();
		if (actor.getX() > getWorldWidth() / 2)
		{

			timeline.push(
					Tween.to(actor, EntityAccessor.X, duration)
							.target(getWorldWidth() + actor.getWidth())
							.ease(Linear.INOUT)
							.delay(3.0f))

					.push(Tween.to(actor, EntityAccessor.Y, 0.2f)
							.target(vec.y - (actor.getHeight() * 0.8f))
							.ease(Linear.INOUT)
							.delay(1.0f))
					.push(Tween.to(actor, EntityAccessor.Y, 0.2f).target(vec.y)
							.ease(Linear.INOUT).delay(1.2f))
					.push(Tween.to(actor, EntityAccessor.Y, 0.2f)
							.target(vec.y - (actor.getHeight() * 0.8f))
							.ease(Linear.INOUT)
							.delay(1.6f))
					.push(Tween.to(actor, EntityAccessor.Y, 0.2f).target(vec.y)
							.ease(Linear.INOUT).delay(1.8f));

		}
		else
		{
			timeline.push(
					Tween.to(actor, EntityAccessor.X, duration)
							.target(-actor.getWidth())
							.ease(Linear.INOUT)
							.delay(3.0f))

					.push(Tween.to(actor, EntityAccessor.Y, 0.2f)
							.target(vec.y - (actor.getHeight() * 0.8f))
							.ease(Linear.INOUT)
							.delay(1.0f))
					.push(Tween.to(actor, EntityAccessor.Y, 0.2f).target(vec.y)
							.ease(Linear.INOUT).delay(1.2f))
					.push(Tween.to(actor, EntityAccessor.Y, 0.2f)
							.target(vec.y - (actor.getHeight() * 0.8f))
							.ease(Linear.INOUT)
							.delay(1.6f))
					.push(Tween.to(actor, EntityAccessor.Y, 0.2f).target(vec.y)
							.ease(Linear.INOUT).delay(1.8f));

		}

		// When the exit timeline completes, isDesktopDevice starts polling the other actors'
		// tweens before the round is torn down.
		timeline.setCallback(new TweenCallback()
		{

			@Override
			public void onEvent(int type, BaseTween<?> source)
			{

				isDesktopDevice();

				float timeout = 0.5f;
				if (actor.getDoor().isPlaying())
				{
					timeout += 1f;
				}
				delay(new Runnable()
				{

					@Override
					public void run()
					{
					}
				}, timeout);

			}
		});

		timeline.start(getTweenManager());

	}

	public void isDesktopDevice()
	{
		// wait until no actor is still being tweened
		for (int i = 0; i < actors.length; i++)
		{
			// While any actor is still found, this re-checks after 0.1 s and returns, so removal
			// and the round change wait for the last actor tween.
			if (getTweenManager().containsTarget(actors[i]))
			{

				runLater(new Runnable()
				{

					@Override
					public void run()
					{
						isDesktopDevice();

					}

				}, 0.1f);
				return;
			}
		}
		// Entities leave the world before clearActors releases their assets and nulls the array.
		for (int index = 0; index < actors.length; index++)
		{
			removeEntity(actors[index]);
		}

		clearActors(round);
		// round is incremented on both paths, so on the last round it equals
		// game.getWords().length when endGame runs; otherwise showPauseDialog follows 1.5 s later.
		if (round + 1 >= game.getWords().length)
		{
			round++;
			endGame();
			return;
		}
		else
		{
			round++;

			runLater(new Runnable()
			{

				@Override
				public void run()
				{
					showPauseDialog();
				}
			}, 1.5f);

		}
	}

	@Override
	protected void buildEnterSteps()
	{
		addStep(new Runnable()
		{

			@Override
			public void run()
			{
				backgroundAnimation.prepareAnimation("effect");
				backgroundAnimation.setEventListener(new AnimationEventListener()
				{

					@Override
					public void onEvent(AnimationEntity entity, String name, String e)
					{
						// the event name ends with the number of the door to show, counted from 1
						String timgAndDoor = (int) (e.charAt(e.length() - 1) - '0') - 1 + "";

						playSound("one_door_appears32");
						// A trailing '3' gives index 2, so the last character must be 1 to 8 to
						// stay inside doors.
						SpineAnimationEntity door = doors[Integer.parseInt(timgAndDoor)];

						door.setVisibility(Entity.VISIBLE);
						door.prepareAnimation("appear");
						door.play();
					}

				});

				backgroundAnimation.play();

			}
		}, 0.2f);

		delay(soundAction("wood_drop"), 0.2f);
		delay(soundAction("wood_drop"), 0.8666667f);

		delay(soundAction("light32"), 0.36666667f);

		delay(soundAction("light32"), 0.43333334f);
		delay(soundAction("light32"), 0.53333336f);

		delay(soundAction("light32"), 0.7f);
		delay(soundAction("light32"), 0.8f);

	}

	/**
	 * Slides the left four doors and the right four doors in from opposite sides.
	 */
	@Override
	protected void buildPhaseSteps()
	{
		List<SpineAnimationEntity> left = new ArrayList<SpineAnimationEntity>();
		List<SpineAnimationEntity> right = new ArrayList<SpineAnimationEntity>();
		// Doors 0 to 3 form the left set and doors 4 to 7 the right set. Each set tweens as one
		// entity, using opposite signs of getWorldHeight().
		for (int i = 0; i < this.doors.length; i++)
		{
			if (i < 4)
			{
				left.add(doors[i]);
			}
			else
			{
				right.add(doors[i]);
			}
		}
		addTweenStep(Tween.to(new EntitySet(left), EntityAccessor.Y, 0.4f)
				.targetRelative(-getWorldHeight()).delay(0.2f));
		addTweenStep(Tween.to(new EntitySet(right), EntityAccessor.Y, 0.4f)
				.targetRelative(getWorldHeight()).delay(0.2f));
		addStep(soundAction("cartoon_slide_whistle_up_fast"),
				0.2f);
	}

	@Override
	public void onExit()
	{
		super.onExit();

	}

	private void loadRoundAssets(int round)
	{
		// Loads every info that roundAssets returns, with no options; openDoors calls this for the
		// round after the current one.
		for (JadeAssetInfo info : ((WordIdentifyVerbAsset) asset).roundAssets(round))
		{
			asset.load(info, new AssetOption[0]);
		}
	}

	/**
	 * Tweens the volume of the world's music to the value over the duration.
	 */
	private void fadeMusicVolume(float volume, float duration)
	{
		final com.obmebex.gdx.media.MediaHandle music = getMusic();
		if (music == null)
		{
			return;
		}
		com.obmebex.gdx.tween.target.FloatObject value = new com.obmebex.gdx.tween.target.FloatObject(music.getVolume());
		value.setListener(music::setVolume);
		value.to(volume, duration, this);
	}

	/**
	 * A step that plays the sound of the key.
	 */
	private Runnable soundAction(final String key)
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				playSound(key);
			}
		};
	}

	/**
	 * The round's way of talking: the characters walk in with the talk animation of the variant
	 * ("effect2_a"...) when every one of them has it, else with the usual one.
	 */
	private void setRoundVariant(String variant)
	{
		String name = DEFAULT_TALK_ANIMATION_NAME + "_" + variant;
		for (WordIdentifyVerbEntity actor : actors)
		{
			if (actor == null || !actor.hasAnimation(name))
			{
				return;
			}
		}
		talkAnimationName = name;
	}

	/**
	 * The hand shows the character doing the round's word among the entities.
	 */
	private void showDragIndicator(Entity[] entities, Entity[] targets, float delay, Runnable onShown)
	{
		for (Entity entity : targets)
		{
			if (entity instanceof WordIdentifyVerbEntity && ((WordIdentifyVerbEntity) entity).isTarget() && entity.isEnabled())
			{
				showHint(new Entity[] { entity }, delay, onShown);
				return;
			}
		}
	}
}
