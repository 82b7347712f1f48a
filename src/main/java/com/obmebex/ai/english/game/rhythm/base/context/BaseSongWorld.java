/*
 * Abstract base world for a song round. init reads the song id and level from the game, loads the
 * notes and start offset, prepares the song player, fetches the non-looping song music, resets
 * score and index, starts the scene's idle animations and builds the progress bar. scheduleLyrics
 * creates one timer per timed lyric from the song's generated item info, and pauseTimers and
 * resumeTimers act on that same list. Subclasses supply the notes and the song-start behavior.
 * onExit deactivates the world before sending EVENT_FINISH.
 */
package com.obmebex.ai.english.game.rhythm.base.context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.entity.RhythmProgressbar;
import com.obmebex.ai.english.game.melody.notes.SongData;
import com.obmebex.ai.english.game.melody.notes.SongDataLoader;
import com.obmebex.ai.english.game.melody.notes.SongNote;
import com.obmebex.ai.english.game.melody.scene.animation.setup.SceneAction;
import com.obmebex.ai.english.game.melody.scene.animation.setup.SongSceneHelper;
import com.obmebex.ai.english.game.rhythm.BaseRhythmWorld;
import com.obmebex.ai.english.game.rhythm.base.entity.RhythmScoreEntity;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.ai.english.voice.SongVoices;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.text.label.LabelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseSongWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseRhythmWorld<G, A> {

	private static final int MAX_LEVEL = 5;

	private boolean started;

	/**
	 * Shared by every instance and created once, on the first init. runAsync submits to it, so
	 * runAsync needs some world to have run init first.
	 */
	private static ExecutorService threadPool;

	public static String EVENT_FINISH = "finish";

	public static final int Z_ORDER_PLAYER_COMPONENT = 10;

	protected int currentIndex;

	protected List<SongNote> noteList;

	protected float startOffset;
	public String songId;

	/**
	 * Null until scheduleLyrics runs; pauseTimers and resumeTimers do nothing while it is null.
	 */
	private List<CancellableTask> timers;

	public SpineAnimationEntity progressBar;

	private Vector2 lyricPosition;

	private float lyricWidth;

	private TextEntity lyricEntity;

	protected SongPlayer songPanel;

	protected SongSceneHelper stageHelper;

	/**
	 * Seconds of waiting before the first idle hint and between the later ones (setHintEnabled).
	 */
	protected float hintDelay = FIRST_HINT_DELAY;
	protected float maxHintDelay = REPEAT_HINT_DELAY;

	private boolean hintEnabled;

	private String skinSuffix = "";

	protected RhythmScoreEntity scoreEntity;

	// Instantiates the generated ItemInfo class of the song, e.g. "abc_def" -> ItemInfoAbcDef
	private JadeItemInfo loadItemInfo(String songId) {
		// Each underscore-separated part must be non-empty, because its first character is
		// upper-cased.
		String[] words = songId.split("_");
		String itemName = "";
		for (String word : words) {
			String newWord = Character.toUpperCase(word.charAt(0)) + word.substring(1);
			itemName += newWord;
		}

		String className = "com.obmebex.ai.english.game.letter.song.rhythm.ItemInfo" + itemName;
		try {
			Object obj = Class.forName(className).newInstance();
			return (JadeItemInfo) obj;
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			return null;
		}
	}

	public BaseSongWorld(A asset) {
		super(asset);
	}

    private void loadSongData() {
        songId = game.getArguments()[0];
        // The level is the third dot-separated part of the asset type: "x.y.z" gives "z". The type
        // must have at least three parts.
        String songLevel = game.getAssetType().split("\\.")[2];
        SongData data = SongDataLoader.load(songId, songLevel);
        noteList = data.getNotes();
        startOffset = data.getStartOffset();
    }

	private void showLyricEntity(String lyric) {
		LabelEntity label = new LabelEntity(((BaseAiEnglishAsset) asset).getFont("lyric"));
		label.setText(lyric);
		label.setWrapWidth(lyricWidth);
		label.layout();

		lyricEntity = new TextEntity(label);
		lyricEntity.setX(lyricPosition.x);
		lyricEntity.setY(lyricPosition.y);
		lyricEntity.setZOrder(1);

		addEntity(lyricEntity);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		activate();
	}

	@Override
	public void onExit() {
		deactivate();
		super.onExit();
		// EVENT_FINISH is sent only after deactivate and the parent's exit have run.
		dispatchEvent(EVENT_FINISH);
	}

	@Override
	protected void createProgressBar() {
		progressBar = new RhythmProgressbar(((BaseAiEnglishAsset) asset).getSpine("progress_bar"), "fd00b9", SongVoices.of(songId), this);
		getOverlay().addChild(progressBar);
	}

	@Override
	public void playRandomClick() {
		// Plays one of the numbered click sounds, picked at random from the range 1 to 5.
		playSound("zhrhythm_click_" + RandomUtil.randomInt(1, 5, true));
	}

	public void setLyricPosition(Vector2 position) {
		lyricPosition = position;
	}

    public void runAsync(Runnable runnable) {
        threadPool.submit(runnable);
    }

	@Override
	public void init() {
		super.init();

		// Must run before the SongPlayer and the progress bar are built, because both use the
		// songId it sets.
		loadSongData();

		songPanel = new SongPlayer(game, songId);
		songPanel.prepare();

		stageHelper = new SongSceneHelper();

		// Only the first init creates the pool; later worlds reuse it.
		if (threadPool == null) {
			threadPool = Executors.newCachedThreadPool();
		}

		songMusic = ((BaseAiEnglishAsset) asset).getMusic("song_music");
		songMusic.setLooping(false);

		currentIndex = 0;
		score = 0;
		started = false;
		idleTimerDisabled = false;

		// The lyric defaults to the horizontal center, 600 above the viewport's y, and wraps at
		// width 630. setLyricPosition and setLyricWidth change these for lyrics shown later.
		lyricPosition = new Vector2(getViewportWidth() / 2.0F, getViewportY() + 600);
		lyricWidth = 630;

		// Looks up each idle animation by id and casts it to SpineAnimationEntity, so those
		// entities must already be in the world.
		startSongAnimations(game.getArguments()[0]);

		// Built last so SongVoices.of receives the songId that loadSongData set.
		createProgressBar();
	}

    public MediaHandle getTitleMusic() {
        return ((BaseAiEnglishAsset) asset).getMusic("title_music");
    }

	protected abstract List<SongNote> createNotes();

	public abstract void onSongStart();

	@Override
	public void onSongReady() {}

	protected boolean isStarted() {
		return started;
	}

	public void pauseTimers() {
		if (timers != null) {
			for (CancellableTask timer : timers) {
				timer.pause();
			}
		}
	}

	public void resumeTimers() {
		if (timers != null) {
			for (CancellableTask timer : timers) {
				timer.resume();
			}
		}
	}

	/**
	 * Each call replaces the timer list, so pause and resume reach only the timers made by the
	 * latest call.
	 */
	public void scheduleLyrics() {
		timers = new ArrayList<>();

		JadeItemInfo itemInfo = loadItemInfo(game.getArguments()[0]);
		if (itemInfo == null) {
			// A song without a lyric table shows no lyrics.
			return;
		}
		List<JadeItemInfo> list = new ArrayList<>(Arrays.asList(itemInfo.data));

		for (int i = 0; i < list.size(); i++) {
			JadeItemInfo item = list.get(i);

			// Items whose first attribute is empty have no time and get no timer.
			if (item.Attributes[0].equals("")) {
				continue;
			}

			// Attribute 0 holds the time in seconds; attribute 4, when present and non-empty,
			// holds the lyric text.
			float time = Float.parseFloat(item.Attributes[0]);

			// Each lyric appears 0.3 seconds before its listed time, so 12.5 fires at 12.2. The
			// previous lyric entity is removed first, so only one lyric is shown at a time.
			CancellableTask timer = schedule(new Runnable() {
				@Override
				public void run() {
					if (item.Attributes.length > 4) {
						if (item.Attributes[4] != null && !item.Attributes[4].equals("")) {
							removeEntity(lyricEntity);
							showLyricEntity(item.Attributes[4]);
						}
					}
				}
			}, time - 0.3F);

			timers.add(timer);
		}
	}

	public void setLyricWidth(float width) {
		lyricWidth = width;
	}

    public void onSongEvent(int layer, String event) {}

	/**
	 * Turns the idle hint on with hintDelay and maxHintDelay once the round has started (start),
	 * or off at once.
	 */
	public void setHintEnabled(boolean enabled) {
		hintEnabled = enabled;
		if (!enabled) {
			disableIdleTimer();
		} else if (started) {
			enableHintWithDelays(hintDelay, maxHintDelay);
		}
	}

	/**
	 * Play begins: the idle hint (setHintEnabled) and the title music, which leads into the song.
	 */
	@Override
	public void start() {
		super.start();
		started = true;
		if (hintEnabled) {
			enableHintWithDelays(hintDelay, maxHintDelay);
		}
		playTitleMusic();
	}

	/**
	 * Plays the song's title, then the song itself (onSongStart).
	 */
	protected void playTitleMusic() {
		MediaHandle titleMusic = getTitleMusic();
		titleMusic.setListener(new MediaListener() {
			@Override
			public void onComplete(MediaAction action) {
				progressBar.play();
				songMusic.play();
				onSongStart();
			}
		});
		titleMusic.play();
	}

	/**
	 * Shows the hint hand at the notes the learner is to hit.
	 */
	public abstract void playNoteHints();

	/**
	 * Whether play has begun (start); the song's notes move from then on.
	 */
	public boolean isPlaying() {
		return started;
	}

	/**
	 * The letter grade (UiDialogRankingGame.RANKS) that the round's score earns.
	 */
	protected abstract String calculateGrade();

	/**
	 * The progress bar is full, so the song is over: the music stops, the ranking takes the score
	 * and its grade, and the game finishes.
	 */
	protected void onProgressComplete() {
		deactivate();
		songPanel.stop();
		pauseTimers();
		UiDialogRankingGame.getInstance().setScore(getScore());
		UiDialogRankingGame.getInstance().setRank(calculateGrade());
		finishGame();
	}

	/**
	 * Builds the score display over the scene, empty until the first note is hit (showScore).
	 */
	protected void initUi() {
		TextureRegion[] digits = new TextureRegion[10];
		for (int i = 0; i < digits.length; i++) {
			digits[i] = ((BaseAiEnglishAsset) asset).getRegion(String.valueOf(i));
		}
		scoreEntity = new RhythmScoreEntity(((BaseAiEnglishAsset) asset).getRegion("point"), digits);
		scoreEntity.setPosition(getCameraLeft() + 40, getViewportY() + 40);
		getOverlay().addChild(scoreEntity);
	}

	/**
	 * Adds the points of a hit note to the score and shows the new score.
	 */
	public void addScore(int points) {
		score += points;
		if (scoreEntity != null) {
			scoreEntity.setVisibility(Entity.VISIBLE);
			scoreEntity.setScore(score);
		}
	}

	/**
	 * The suffix of the skin the round is drawn in ("tv" on a TV, none otherwise).
	 */
	public void setSkinSuffix(String suffix) {
		skinSuffix = suffix;
	}

	public String getSkinSuffix() {
		return skinSuffix;
	}

	/** The left edge of what the camera shows. */
	public float getCameraLeft() {
		return getLeftX();
	}

	/** The largest y the camera shows (y grows down the screen, so its lower edge). */
	public float getCameraTop() {
		return getTopY() + getViewHeight();
	}

	/** The visible margin beyond each side of the design area. */
	public float getScreenPadding() {
		return getInsetX();
	}

    protected void startSongAnimations(String id) {
        String[] animationIds = SongSceneHelper.getIdleAnimationIds(id);

        for (String animationId : animationIds) {
            SpineAnimationEntity animation = (SpineAnimationEntity) findEntity(animationId);
            animation.setAnimation("idle", true);
            animation.play();
        }

        // Optional per-song scene action; it is applied to this world only when one exists.
        SceneAction action = SongSceneHelper.getSceneAction(id);
        if (action != null) {
            action.apply(this);
        }
    }

}
