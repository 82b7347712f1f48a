/*
 * Drives the animated scene behind one song. load() first collects the background sprite and every
 * animation entity found in the world under numbered names. It then maps the song name to a
 * number, uses that number to pick an EffectPlayer, and calls the player's init(). start, stop,
 * pause, resume and update only forward to that player, so load() must run before any of them, and
 * fitToBounds works on the entities load() found. The inner players share the outer animations
 * list and game through the enclosing instance.
 */
package com.obmebex.ai.english.game.ui.song.base;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.transform.BoundsTransform;

import java.util.ArrayList;
import java.util.List;

public class SongPlayer {

	private SpriteEntity background;
	/**
	 * Filled by load() in search order: for each i from 1 to 30, animationi comes before
	 * song_animation_i. The single-entity players use only element 0.
	 */
	private List<SpineAnimationEntity> animations;
	/**
	 * Chosen once in load(); every forwarding method relies on it, so load() must come first.
	 */
	private EffectPlayer player;
	private JadeGame game;
	private String songName;

	public SongPlayer(JadeGame game, String songName) {
		this.game = game;
		this.songName = songName;
	}

	/**
	 * Finds the song's background and animations in the world (see load).
	 */
	public void prepare() {
		load();
	}

	public void resume() {
		player.resume();
	}

	public void start() {
		player.start();
	}

	public void stop() {
		player.stop();
	}

	/**
	 * Calls dispose() on each collected entity; the list itself is kept.
	 */
	public void disposeAnimations() {
		for (SpineAnimationEntity en : animations) {
			en.dispose();
		}
	}

	/**
	 * Plays the same named clip with one looping flag on every collected entity; each call loops
	 * the whole list in order.
	 */
	public class AnimationGroupPlayer implements EffectPlayer {

		private String effectName;
		private boolean looping;

		AnimationGroupPlayer() {
		}

		@Override
		public void update(float delta) {
			for (SpineAnimationEntity animationEntity : animations) {
				animationEntity.advanceAnimation(delta);
			}
		}

		@Override
		public void init() {
			for (SpineAnimationEntity animationEntity : animations) {
				animationEntity.clearAll();
				animationEntity.playAnimation(effectName, looping);
			}
		}

		@Override
		public void pause() {
			for (SpineAnimationEntity animationEntity : animations) {
				animationEntity.pause();
			}
		}

		@Override
		public void resume() {
			for (SpineAnimationEntity animationEntity : animations) {
				animationEntity.play();
			}
		}

		@Override
		public void start() {
			for (SpineAnimationEntity animationEntity : animations) {
				animationEntity.playAnimation(effectName, looping);
				animationEntity.play();
			}
		}

		@Override
		public void stop() {
			for (SpineAnimationEntity animationEntity : animations) {
				animationEntity.stop();
			}
		}

		/**
		 * Used by load() for the shared-clip cases. The subclasses use the no-argument
		 * constructor, and their overridden init and start never read these fields.
		 */
		AnimationGroupPlayer(String effectName, boolean looping) {
			this.effectName = effectName;
			this.looping = looping;
		}

	}
	/**
	 * Drives only the first collected entity, giving track i the clip "effect"+(i+1), so tracks 0
	 * and 1 play effect1 and effect2 side by side. pause, resume and stop are inherited and still
	 * act on the whole list.
	 */
	public class TwoEffectPlayer extends AnimationGroupPlayer {
		private int TWO =2;
		private SpineAnimationEntity entity;

		@Override
		public void update(float delta) {
			for (int i = 0; i != TWO; ++i) {
				entity.setTrackTime(entity.getTrackTime(i) + delta, i);
			}
		}

		@Override
		public void init() {
			// Caches the entity that update and start use, so init must run before either.
			entity = animations.get(0);
			entity.clearAll();

			for (int i = 0; i != TWO; ++i) {
				entity.playAnimation(i, "effect" + (i + 1));
			}
		}

		@Override
		public void start() {
			for (int i = 0; i != TWO; ++i) {
				entity.playAnimation(i, "effect" + (i + 1));
			}
		}
	}
	
	/**
	 * Same track-per-clip scheme as TwoEffectPlayer with ten tracks: track 0 gets effect1 and
	 * track 9 gets effect10.
	 */
	public class TenEffectPlayer extends AnimationGroupPlayer {
		private int TEN =10;
		private SpineAnimationEntity entity;

		@Override
		public void update(float delta) {
			for (int i = 0; i != TEN; ++i) {
				entity.setTrackTime(entity.getTrackTime(i) + delta, i);
			}
		}

		@Override
		public void init() {
			entity = animations.get(0);
			entity.clearAll();

			for (int i = 0; i != TEN; ++i) {
				entity.playAnimation(i, "effect" + (i + 1));
			}
		}

		@Override
		public void start() {
			for (int i = 0; i != TEN; ++i) {
				entity.playAnimation(i, "effect" + (i + 1));
			}
		}
	}

	/**
	 * Plays six clips of the first entity one after another in an AnimationSequence, instead of on
	 * parallel tracks.
	 */
	public class SixEffectPlayer extends AnimationGroupPlayer {

		private AnimationSequence sequence = new AnimationSequence();

		@Override
		public void init() {
			SpineAnimationEntity entity = animations.get(0);
			entity.clearAll();
			
			// effect1 is prepared at once, while effect2 to effect6 are prepared deferred, all on
			// the world's action manager.
			AnimationActions.prepare(entity, "effect1").start(game.getWorld().getActionManager());

			AnimationActions.prepare(entity, "effect2").deferred().start(game.getWorld().getActionManager());
			AnimationActions.prepare(entity, "effect3").deferred().start(game.getWorld().getActionManager());
			AnimationActions.prepare(entity, "effect4").deferred().start(game.getWorld().getActionManager());
			AnimationActions.prepare(entity, "effect5").deferred().start(game.getWorld().getActionManager());
			AnimationActions.prepare(entity, "effect6").deferred().start(game.getWorld().getActionManager());
			
			// The sequence plays effect2 through effect6 in order and ends with effect1 added via
			// addFinal. start() only launches this sequence, which is built once in init.
			sequence.add(AnimationActions.play(entity, "effect2").deferred());
			sequence.add(AnimationActions.play(entity, "effect3").deferred());
			sequence.add(AnimationActions.play(entity, "effect4").deferred());
			sequence.add(AnimationActions.play(entity, "effect5").deferred());
			sequence.add(AnimationActions.play(entity, "effect6").deferred());
			sequence.addFinal(AnimationActions.play(entity, "effect1"));
		}

		@Override
		public void start() {
			sequence.start(game.getWorld().getActionManager());
		}
	}
	
	/**
	 * Two-clip form of SixEffectPlayer: the sequence plays effect2, then effect1 via addFinal.
	 */
	public class TwoStepEffectPlayer extends AnimationGroupPlayer {

		private AnimationSequence sequence = new AnimationSequence();

		@Override
		public void init() {
			SpineAnimationEntity entity = animations.get(0);
			entity.clearAll();

			AnimationActions.prepare(entity, "effect1").start(game.getWorld().getActionManager());

			AnimationActions.prepare(entity, "effect2").deferred().start(game.getWorld().getActionManager());
			sequence.add(AnimationActions.play(entity, "effect2").deferred());
			sequence.addFinal(AnimationActions.play(entity, "effect1"));
		}

		@Override
		public void start() {
			sequence.start(game.getWorld().getActionManager());
		}
	}

	/**
	 * Runs after the world holds its entities and before any other call. Indices with no matching
	 * entity are skipped, so gaps are allowed, but names numbered above 30 are never found.
	 */
	public void load() {
		background = (SpriteEntity) game.getWorld().findEntity("song_background");
		animations = new ArrayList<SpineAnimationEntity>();
		for (int i = 1; i <= 30; i++) {
			// Both name forms are checked for each index; for i = 3, animation3 is added before
			// song_animation_3 when both exist.
			if (game.getWorld().findEntity("animation" + i) != null) {
				animations.add((SpineAnimationEntity) game.getWorld().findEntity("animation" + i));
			}
			if (game.getWorld().findEntity("song_animation_" + i) != null) {
				animations.add((SpineAnimationEntity) game.getWorld().findEntity("song_animation_" + i));
			}
		}
		int flag;
		// Maps the song name to a number. Unknown names give -1, which reaches the default branch
		// of the second switch.
		switch (songName) {
		case ("yankee_doodle"):
			flag = 17;
			break;
		case ("brush_your_teeth"):
			flag = 5;
			break;
		case ("first_day_of_school"):
			flag = 8;
			break;
		case ("do_your_ears_hang_low"):
			flag = 7;
			break;
		case ("london_bridge"):
			flag = 30;
			break;
		case ("i_am_a_little_teapot"):
			flag = 20;
			break;
		case ("vegetable_song"):
			flag = 16;
			break;
		case ("down_by_the_station"):
			flag = 0;
			break;
		case ("twinkle"):
			flag = 32;
			break;
		case ("spider"):
			flag = 31;
			break;
		case ("pussy_cat_pussy_cat"):
			flag = 22;
			break;
		case ("yummy_vegetables"):
			flag = 19;
			break;
		case ("the_farmer_in_the_dell"):
			flag = 3;
			break;
		case ("five_little_monkeys_jumping_on_the_bed"):
			flag = 9;
			break;
		case ("jack_be_nimble"):
			flag = 25;
			break;
		case ("my_house"):
			flag = 1;
			break;
		case ("did_you_ever_see_a_lassie"):
			flag = 6;
			break;
		case ("my_house_song"):
			flag = 2;
			break;
		case ("head_shoulders_knees_toes"):
			flag = 10;
			break;
		case ("the_bear_went_over_the_mountain"):
			flag = 21;
			break;
		case ("abc"):
			flag = 28;
			break;
		case ("bingo"):
			flag = 29;
			break;
		case ("jack_and_jill"):
			flag = 26;
			break;
		case ("polly_put_the_kettle_on"):
			flag = 24;
			break;
		case ("here_we_go_looby_loo"):
			flag = 11;
			break;
		case ("yes_yes_vegetables_song"):
			flag = 18;
			break;
		case ("alphabet_train_food_train"):
			flag = 4;
			break;
		case ("humpty_dumpty"):
			flag = 27;
			break;
		case ("the_ants_go_marching"):
			flag = 14;
			break;
		case ("no_no_yes_yes_go_to_school"):
			flag = 13;
			break;
		case ("three_little_vegetables"):
			flag = 15;
			break;
		case ("pop_goes_the_weasel"):
			flag = 23;
			break;
		case ("house_song"):
			flag = 12;
			break;
		default:
			flag = -1;
			break;
		}
		
		// Traced paths: "my_house" gives 1 and a SixEffectPlayer, "down_by_the_station" gives 0
		// and a TwoEffectPlayer, "the_farmer_in_the_dell" gives 3 and a TenEffectPlayer, and
		// "my_house_song" gives 2 and a TwoStepEffectPlayer.
		switch (flag) {
		case (1):
			player = new SixEffectPlayer();
			break;
		case (2):
			player = new TwoStepEffectPlayer();
			break;
		case (0):
			player = new TwoEffectPlayer();
			break;
		case (28):
		case (27):
		case (26):
		case (25):
		case (24):
		case (23):
		case (22):
		case (21):
		case (20):
		case (19):
		case (18):
		case (17):
		case (16):
		case (15):
		case (14):
		case (13):
		case (12):
		case (11):
		case (10):
		case (9):
		case (8):
		case (7):
		case (6):
		case (5):
		case (4):
			// Numbers 4 to 28 all play the clip "effect" once, without looping, on every entity.
			player = new AnimationGroupPlayer("effect", false);
			break;
		case (3):
			player = new TenEffectPlayer();
			break;
		case (32):
		case (31):
		case (30):
		case (29):
			// Numbers 29 to 32 play the clip "animation" once, without looping, on every entity.
			player = new AnimationGroupPlayer("animation", false);
			break;
		default:
			// Reached only by -1: an unknown song uses its own name as the clip name.
			player = new AnimationGroupPlayer(songName, false);
			break;
		}
		
		// init runs here, so start() can follow load() directly.
		player.init();
	}

	public void pause() {
		player.pause();
	}

	public void update(float delta) {
		player.update(delta);
	}

	/**
	 * Scales to cover the bounds, using the larger of the two ratios so the background fills both
	 * axes and overflows one. For example, 1280x720 bounds over a 1024x768 background gives
	 * max(1.25, 0.9375) = 1.25. Animations get the same scale so they stay aligned with the
	 * background.
	 */
	public void fitToBounds(Rectangle bounds) {
		// Background
		float backgroundW = background.getSize().x;
		float backgroundH = background.getSize().y;
		float scale = Math.max(bounds.width / backgroundW, bounds.height / backgroundH);
		background.setUniformScale(scale);
		// Animation
		for (SpineAnimationEntity e : animations) {
			e.setUniformScale(scale);
		}

		// The background is centred on bounds with setCenter, while each animation gets
		// setPosition at that same point.
		Vector2 center = new Vector2();
		bounds.getCenter(center);
		// Background
		background.setPositionVector(center);
		// Animation
		for (SpineAnimationEntity e : animations) {
			e.setPosition(center);
		}

		// A single BoundsTransform built from the world viewport and the bounds is shared by the
		// background and all animations.
		BoundsTransform trans = new BoundsTransform(game.getWorld().getViewport(), bounds);
		// Background
		background.addDrawable(trans);
		// Animation
		for(SpineAnimationEntity e : animations) {
			e.addDrawable(trans);
		}
	}

	/**
	 * Contract used by SongPlayer: init once from load(), then start, update every frame, and
	 * pause, resume or stop as the song needs.
	 */
	public interface EffectPlayer {

		public void init();

		public void update(float delta);

		public void start();

		public void pause();

		public void resume();

		public void stop();
	}
}
