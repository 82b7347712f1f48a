/*
 * Runs a sing-along teaching screen in which each song entry gets a scene picture, a frame and a
 * lyric, and the user plays that entry's slice of the backing track, records it and plays the
 * recording back. init builds the shared entities (scene picture, frame, buttons, progress bar,
 * note effect), and onEnter queues ShowHudStep to slide the group in before SongLoadStep binds
 * every button and drives navigation between entries. The `entities` list is shared state: SongHUD
 * rebuilds itself from it before every move, and the play button and lyric entities are appended
 * to it. Whether a saved recording exists for the current entry (hasAudio) decides which buttons
 * show and whether the group rests centered or at the frame's stored Y.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.rhythm.RhythmSongUtil;
import com.obmebex.ai.english.game.rhythm.teach.song.model.SongEntry;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.WidgetLayout;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.shape.ShapeEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.audio.Recorder;
import engine.framework.base.audio.record.AudioRecorder;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.text.label.LabelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 游戏主场景类。
 *
 */
public class RhythmTeachSongWorld extends BaseAiEnglishGameWorld<RhythmTeachSongGame, RhythmTeachSongAsset> {

	/**
	 * Built from packed int values: COLOR_RECORD and COLOR_LISTEN tint the progress bar light by
	 * mode, and COLOR_LYRIC tints the wipe copy of the lyric.
	 */
	public static final Color COLOR_LISTEN = new Color(837350399);
	public static final Color COLOR_RECORD = new Color(-170513665);
	public static final Color COLOR_LYRIC = new Color(-160420097);

	/**
	 * 保存画框原始 Y 坐标的属性键
	 */
	public static final String ORIGINAL_Y = "original";

	/**
	 * 保存遮罩动画的属性键
	 */
	public static final String TWEEN = "tween";

	/**
	 * 歌词层级
	 */
	public static final int Z_ORDER_LYRIC = 950;

	/**
	 * 歌曲画面与进度条层级
	 */
	public static final int Z_ORDER_SONG_UI = 900;

	/**
	 * 导航按钮层级
	 */
	public static final int Z_ORDER_NAVIGATION = 1000;
	/**
	 * Entities the HUD moves as one group: the scene picture and frame, the play button, and both
	 * lyric entities once showLyric first runs. It is created in createSceneAndFrame, so anything
	 * adding to it must run after that.
	 */
	private EntityList<Entity> entities;
	private SpriteEntity scenePicture;
	private SpriteEntity frame;
	private NoteVfx noteVfx;

	/**
	 * 录音进行中时忽略录音按钮
	 */
	private boolean inputLocked;

	private SongPlayer songController;
	/**
	 * Wrap width for both lyric labels; it is only read when showLyric first builds them, so later
	 * calls to setLyricWidth don't rewrap labels that already exist.
	 */
	private float lyricWidth;
	
	/**
	 * lyricText is the plain lyric; lyricShadow is a copy one z-order above it, tinted
	 * COLOR_LYRIC, that animateTextWipe reveals line by line during playback.
	 */
	private TextEntity lyricText;
	private TextEntity lyricShadow;
	
	private float frameOffsetY;
	private AudioRecorder recorder;
	public String songId;
	/**
	 * Entries loaded for songId; each supplies a lyric, a start time and duration in seconds
	 * within songMusic, an index and the file name its recording is saved under.
	 */
	private ObjectList<SongEntry> songs;

	
	/**
	 * Starting entry index from the game; scene textures are numbered from 1, so index 0 loads
	 * "scene_song_1".
	 */
	private int songIndex;

	/**
	 * 歌曲伴奏。
	 */
	protected MediaHandle songMusic;

	private Button previousButton;
	private Button nextButton;
	private Button playButton;
	private Button listenButton;
	private Button recordButton;
	private Button reviewButton;
	public ProgressBar progressBar;
	private SongHUD songHud;

	public RhythmTeachSongWorld(RhythmTeachSongAsset asset) {
		super(asset);
	}

	private void createListenButton() {
		listenButton = new Button((SpriteEntity) getEntity("btn_listen"), 0.75f);
		listenButton.hide();
	}

	private void createNavButtons() {
		// Both navigation templates are centered vertically before the Button wrappers are built
		// from them.
		getEntity("btn_previous").setAlignedY(getHeight() / 2.0f);
		getEntity("btn_next").setAlignedY(getHeight() / 2.0f);
		
		
		previousButton = new Button((SpriteEntity) getEntity("btn_previous"), 1.3f);
		previousButton.hide();
		previousButton.setZOrder(Z_ORDER_NAVIGATION);
		addEntity(previousButton);
		
		nextButton = new Button((SpriteEntity) getEntity("btn_next"), 1.3f);
		nextButton.hide();
		nextButton.setZOrder(Z_ORDER_NAVIGATION);
		addEntity(nextButton);
	}

	/**
	 * 播放音频的按钮
	 */
	private void createPlayButton() {
		playButton = new Button((SpriteEntity) getEntity("btn_play"), 1.0f);
		playButton.setZOrder(Z_ORDER_NAVIGATION);
		playButton.hide();
		addEntity(playButton);
		// The play button joins the shared group so it travels with the scene; this needs
		// `entities` from createSceneAndFrame.
		this.entities.add(playButton);
	}

	private void createProgressBar() {
		progressBar = new ProgressBar(asset.getSpineAnimation("progress_bar"));
		progressBar.setZOrder(Z_ORDER_SONG_UI);
		progressBar.hide();
		addEntity(progressBar);
	}

	private void createRecordButton() {
		recordButton = new Button((SpriteEntity) getEntity("btn_record"), 1.0f);
		recordButton.hide();
	}

	private void createReviewButton() {
		reviewButton = new Button((SpriteEntity) getEntity("btn_review"), 0.75f);
		reviewButton.hide();
	}

	private void createNoteVfx() {
		// The template's z-order is read first and copied onto the effect so it draws on the same
		// layer.
		int zOrder = getEntity("note").getZOrder();
		noteVfx = new NoteVfx((SpineAnimationEntity) getEntity("note"));
		noteVfx.setZOrder(zOrder);
	}

	private void createSceneAndFrame() {
		Entity placeholder = (SpriteEntity) getEntity("placeholder");
		placeholder.hide();
		this.scenePicture = new SpriteEntity(this.asset.getTexture("scene_song_" + (this.songIndex + 1)));
		this.scenePicture.setAlignedPosition(placeholder.getAnchorPosition());
		this.scenePicture.setZOrder(Z_ORDER_SONG_UI);
		addEntity(this.scenePicture);

		this.frame = (SpriteEntity) getEntity("frame");
		// The frame's starting Y is kept as a property because SongHUD reads it in its field
		// initializer, so this must come before new SongHUD().
		this.frame.setProperty(ORIGINAL_Y, Float.valueOf(this.frame.getY()));

		this.entities = new EntityList<Entity>();
		this.entities.add(this.scenePicture);
		this.entities.add(frame);
		// The group starts hidden; ShowHudStep shows it and slides it into place.
		this.entities.each(Entity::hide);

		this.songHud = new SongHUD();
	}

	/**
	 * Moves the shared entities as one set: tweenToCenter goes to half the world height with type
	 * 206, tweenToOriginal to the frame's stored Y with type 204, both over 0.4 s. showHud and
	 * hideHud rebuild the set before starting those tweens on the entity tween manager.
	 */
	private class SongHUD extends EntitySet {

		/**
		 * Field initializers run at construction, so the frame and its ORIGINAL_Y property must
		 * already exist.
		 */
		private float originalY = (Float) RhythmTeachSongWorld.this.frame.getProperty(ORIGINAL_Y);
		private float centerY = RhythmTeachSongWorld.this.getHeight() / 2.0f;

		public SongHUD(Entity... entitys) {
			super(entitys);
		}

		public Tween tweenToCenter() {
			return Tween.to(this, EntityAccessor.CENTER_Y, 0.4f).target(centerY);
		}

		public Tween tweenToOriginal() {
			return Tween.to(this, EntityAccessor.Y, 0.4f).target(originalY);
		}

		/**
		 * 重新收集场景元素
		 */
		public void prepareHud() {
			// The set is cleared and refilled because `entities` can grow after construction
			// (lyric entities are added later), and layoutChildren then recomputes the group's
			// layout over the current members.
			clear();
			addAll(RhythmTeachSongWorld.this.entities);
			this.layoutChildren();
		}

		public void showHud() {
			prepareHud();
			this.tweenToCenter().start(RhythmTeachSongWorld.this.getEntityTweenManager());
		}

		public void hideHud() {
			prepareHud();
			this.tweenToOriginal().start(RhythmTeachSongWorld.this.getEntityTweenManager());
		}
	}

	/**
	 * 歌词位于画框上方 50 像素处
	 */
	private float getLyricY() {
		// Uses the same formula as frameOffsetY in init; showLyric places the lyric with setYAt at
		// alignment 80, so the lyric's matching point lands here.
		return this.frame.getYForAlign(Entity.BOTTOM) - 50.0f;
	}

	private void startRecording() {
		// No listener is passed; the captured audio is read afterwards through getRecording in
		// saveSongRecord.
		recorder.start((Recorder.Listener) null);
	}

	private void stopRecording() {
		recorder.stop();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		addStages();
	}

	@Override
	public void onExit() {

		// Entities are cleared before the base class runs its own exit work.
		clearEntities();

		super.onExit();
	}

	protected void addStages() {
		// Stages are listed in running order; ShowHudStep calls finish once its slide-in is
		// complete.
		addSteps(new GameStage[]{new ShowHudStep(), new SongLoadStep()});
	}

	@Override
	public void init() {
		
		super.init();

		// Only the first song id is used; songIndex then chooses the starting entry within it.
		this.songId = game.getSongIds()[0];
		this.songIndex = game.getSongIndex();

		this.recorder = new AudioRecorder();
		this.songs = RhythmSongUtil.loadSongs(this.songId);

		// Order matters: setupScene provides the template entities read by createNoteVfx and
		// createSceneAndFrame, and createSceneAndFrame creates `entities` and the frame property
		// that createPlayButton and SongHUD depend on.
		setupScene();
		createNoteVfx();
		createSceneAndFrame();
		this.songMusic = asset.getMusic("song_music");
		// Without looping, playback simply stops at the end; entries are cut from the track by
		// seeking and then pausing after each entry's duration.
		this.songMusic.setLooping(false);
	
		// 触发一次播放，以提前载入
		this.songMusic.play();
		// Paused straight away so the preloading play is not heard.
		this.songMusic.pause();

		this.lyricWidth = 630.0f;
		this.frameOffsetY = this.getEntity("frame").getYForAlign(Entity.BOTTOM) - 50.0f;

		createProgressBar();
		createNavButtons();
		createPlayButton();
		createListenButton();

		createRecordButton();
		createReviewButton();

	}

	private void saveSongRecord(String recordFileId) {
		// Saves the recorder's result under the entry's file name; from then on getSongFile
		// returns a handle for that name, which is how hasAudio is detected.
		RhythmSongUtil.saveRecord(recorder.getRecording(), recordFileId);
	}

	private FileHandle getSongFile(String recordFileId) {
		return RhythmSongUtil.getFile(recordFileId);
	}

	/**
	 * 显示或更新歌词
	 * 
	 * @param lyric
	 */
	private void showLyric(String lyric) {
		
		// An unchanged lyric returns early, so repeated calls neither reset the shadow's alpha nor
		// trigger a relayout.
		if (lyricText != null && lyricText.getText() != null) {
			if (lyricText.getText().equals(lyric)) {
				return;
			}
		}
		

		// Only the first call builds the labels; later calls swap the text in the existing
		// entities.
		if (this.lyricText == null) {
			LabelEntity jpLabel = new LabelEntity(this.asset.getFont("lyric"));
			jpLabel.setText(lyric);
			jpLabel.setWrapWidth(lyricWidth);
			jpLabel.layout();
			lyricText = new TextEntity(jpLabel);
			lyricText.setAlignedX(getWidth() / 2.0f);
			lyricText.setYAt(getLyricY(), Entity.BOTTOM);
			lyricText.setZOrder(Z_ORDER_LYRIC);

			LabelEntity shadowLabel = new LabelEntity(this.asset.getFont("lyric2"));
			shadowLabel.setText(lyric);
			shadowLabel.setWrapWidth(lyricWidth);
			shadowLabel.layout();
			lyricShadow = new TextEntity(shadowLabel);
			lyricShadow.setPosition(lyricText.getPosition());
			lyricShadow.setZOrder(Z_ORDER_LYRIC + 1);
			lyricShadow.setColor(COLOR_LYRIC);
			// The copy stays hidden until animateTextWipe makes it visible under its masks.
			lyricShadow.setVisible(false);

			addEntity(lyricText);
			addEntity(lyricShadow);
			// Added to the HUD group once, since every later call takes the else branch.
			this.entities.add(lyricText);
			this.entities.add(lyricShadow);
		} else {
			lyricText.setText(lyric);
			lyricShadow.setText(lyric);
			// Clears any earlier wipe so the new lyric starts unrevealed.
			lyricShadow.setAlpha(0.0f);
			// Relayout comes before re-aligning because the new text can change the label's size,
			// and the shadow is then moved to the recomputed position.
			this.relayout();
			lyricText.setAlignedX(getWidth() / 2.0f);
			lyricText.setYAt(getLyricY(), Entity.BOTTOM);
			lyricShadow.setPosition(lyricText.getPosition());	
		}
	}

	public void setLyricWidth(float width) {
		this.lyricWidth = width;
	}

	/**
	 * 按行逐步展开遮罩，每行用时与其宽度成正比
	 */
	private void animateTextWipe(TextEntity text, float duration) {
		List<Rectangle> lines = getLineBounds(text);
		float totalWidth = 0.0f;
		for (Rectangle line : lines) {
			totalWidth += line.width;
		}
		EntityList<RectangleEntity> masks = new EntityList<>();
		for (Rectangle line : lines) {
			float width = line.width;
			RectangleEntity mask = new RectangleEntity(line);
			mask.setProperty(TWEEN, Float.valueOf(line.width));
			// Each mask starts at zero width, so nothing of the copy is drawn until its tween
			// (type 500) grows it to the line's width.
			mask.setWidth(0.0f);
			// The tween is stored on the mask instead of being started, so all of them can be
			// chained into one sequence below.
			mask.setProperty(TWEEN, Tween.to(mask, EntityAccessor.WIDTH, duration * width / totalWidth).target(width).ease(Linear.INOUT));
			masks.add(mask);
		}
		text.clearDrawables();
		// The copy is drawn only inside the mask rectangles, which is what makes the reveal
		// visible.
		text.addDrawable(new MaskRenderer((ShapeEntity[]) masks.toArray(new ShapeEntity[0])));
		relayout();
		text.setVisible(true);
		text.setAlpha(1.0f);
		AnimationSequence sequence = Actions.sequence();
		// Chaining runs the lines strictly in order, each starting when the previous one finishes.
		masks.visit(mask -> sequence.add((aurelienribon.tweenengine.BaseTween) mask.getProperty(TWEEN)));
		// The mask is removed at the end so the whole copy stays visible after the wipe.
		sequence.onComplete(text::clearDrawables).start(this);
	}

	/**
	 * 把每个字符的区域合并为行区域，并让所有行左对齐
	 */
	private List<Rectangle> getLineBounds(TextEntity text) {
		// Null text, empty text or a label that isn't a LabelEntity yields an empty list;
		// animateTextWipe then builds no masks and its width sum stays 0 without ever being
		// divided.
		List<Rectangle> lines = new ArrayList<>();
		if (text != null && !StringUtils.isEmpty(text.getText()) && text.getLabel() instanceof LabelEntity) {
			LabelEntity label = (LabelEntity) text.getLabel();
			List<Rectangle> charBounds = new ArrayList<>();
			for (int i = 0; i < text.getText().length(); i++) {
				charBounds.add(label.getCharBounds(i));
			}
			Rectangle lineStart = charBounds.get(0);
			Rectangle previous = charBounds.get(0);
			for (Rectangle bounds : charBounds) {
				// A new line starts when a character's y differs from the first character of the
				// current line. The line's width runs from that first character's left edge to the
				// previous character's right edge: chars at x 10 and x 30, each 20 wide, give
				// 30+20-10 = 40.
				if (bounds.y != lineStart.y) {
					lines.add(new Rectangle(lineStart.x, lineStart.y, previous.x + previous.width - lineStart.x,
							lineStart.height));
					lineStart = bounds;
				}
				previous = bounds;
			}
			lines.add(new Rectangle(lineStart.x, lineStart.y, previous.x + previous.width - lineStart.x,
					lineStart.height));
			// Every line is moved to the smallest left edge, with its width unchanged, so all
			// masks grow from one common left edge.
			float minX = Float.MAX_VALUE;
			for (Rectangle line : lines) {
				if (line.x < minX) {
					minX = line.x;
				}
			}
			Iterator<Rectangle> iterator = lines.iterator();
			while (iterator.hasNext()) {
				iterator.next().x = minX;
			}
		}
		return lines;
	}

	/**
	 * Wraps a template sprite at a given scale. animateReleaseWithCallback slides it in from the
	 * scene height with tween type 204 and enables it, animateRelease tweens it back out and hides
	 * it, and animatePressHighlight pulses its scale until cancelled.
	 */
	public class Button extends SpriteEntity {

		private float originalScale;
		private float originalY;

		/**
		 * @param sprite
		 *            模板图
		 * @param size
		 *            缩放比例，1.0f为原状态
		 */
		public Button(SpriteEntity sprite, float size) {
			super(sprite, true);

			FrameLayout.attachTo(sprite, this, 9);
			this.setUniformScale(size);

			this.originalScale = size;
			// originalY is taken after attaching and scaling, so every later hide restores the
			// laid-out position.
			this.originalY = this.getY();

			this.addTouchListener(new ClickListener() {

				@Override
				public void onClick(Entity entity, float x, float y) {
					// Any tap stops the pulse and restores the original scale before normal click
					// handling runs.
					cancelPressHighlight();
					super.onClick(entity, x, y);
				}
			});
		}

		/**
		 * 滑出屏幕后隐藏，并恢复位置与缩放
		 */
		private void animateRelease() {
			if (!this.isVisible()) {
				return;
			}
			// Running tweens on this button are removed first so they can't fight the exit tween.
			RhythmTeachSongWorld.this.getEntityTweenManager().killTarget(this);

			// Once the tween ends, Y and scale are restored before hiding, so the next show starts
			// from a known state.
			this.tween(EntityAccessor.Y, getScene().getWorldHeight(), 0.3f).then(() -> {
				setY(originalY);
				setUniformScale(originalScale);
				hide();
			});
		}

		/**
		 * 显示按钮，无回调
		 */
		private void releaseWithoutCallback() {
			// Delegates with a null callback, so this slides the button in and enables it.
			animateReleaseWithCallback(null);
		}

		private void animatePressHighlight() {
			// Pulses toward 1.2 times the original scale, e.g. 0.75 to 0.9, and keeps going until
			// cancelPressHighlight kills tween type 303.
			Tween.to(this, EntityAccessor.SCALE, 0.5f).target(originalScale * 1.2f).repeatYoyo(-1, 0.0f)
					.start(RhythmTeachSongWorld.this.getEntityTweenManager());
		}

		private void cancelPressHighlight() {
			// Only type 303 is killed, so slide tweens keep running; the scale snaps back to the
			// value given at construction.
			RhythmTeachSongWorld.this.getEntityTweenManager().killTarget(this, 303);
			setUniformScale(originalScale);
		}

		static void release(Button button) {
			button.releaseWithoutCallback();
		}

		/**
		 * 从屏幕上方滑入，完成后启用按钮
		 * 
		 * @param onComplete
		 */
		private void animateReleaseWithCallback(final Runnable onComplete) {
			// An already visible button is left alone, so repeated releases don't restart its
			// slide.
			if (this.isVisible()) {
				return;
			}
			RhythmTeachSongWorld.this.getEntityTweenManager().killTarget(this);
			this.show();
			// Y is reset before tweening from the scene height, so the slide always ends at
			// originalY.
			this.setY(originalY);
			
			this.tweenFrom(EntityAccessor.Y, (float) this.getScene().getWorldHeight(), 0.3f).setCallback((type, source) -> {
				// The button only becomes clickable after it has arrived.
				enable();
				if (onComplete != null) {
					onComplete.run();
				}
			});
		}
	}

	/**
	 * 音符特效
	 */
	private class NoteVfx extends SpineAnimationEntity {

		private boolean isChoosingLeft = true;
		private Map<String, Integer> trackMap = new HashMap<String, Integer>();

		private CancellableTask task;
		private RandomPicker<String> left;
		private RandomPicker<String> right;

		public NoteVfx(SpineAnimationEntity entity) {
			super(entity, true);
			List<String> leftNames = new ArrayList<String>();
			List<String> rightNames = new ArrayList<String>();
			// 左侧动画使用轨道 1-6，右侧使用轨道 7-12
			for (int i = 0; i < 6; i++) {
				leftNames.add("left" + (i + 1));
				rightNames.add("right" + (i + 1));
				trackMap.put("left" + (i + 1), i + 1);
				trackMap.put("right" + (i + 1), i + 7);
			}
			left = new RandomPicker<String>(leftNames);
			right = new RandomPicker<String>(rightNames);
		}

		private int getTrack(String animation) {
			return trackMap.get(animation);
		}

		public void startLoop() {
			// Runs with no delay and then every 0.3 s; the task is kept so stopLoop can cancel it.
			task = RhythmTeachSongWorld.this.schedule(() -> {
				if (isChoosingLeft) {
					String animation = left.next();
					AnimationActions.playAnimation(this, animation).setTrack(getTrack(animation)).setSpeed(RandomUtil.randomFloat(0.9f, 1.1f))
							.start(RhythmTeachSongWorld.this);
					isChoosingLeft = false;
				} else {
					String animation = right.next();
					AnimationActions.playAnimation(this, animation).setTrack(getTrack(animation)).setSpeed(RandomUtil.randomFloat(0.9f, 1.1f))
							.start(RhythmTeachSongWorld.this);
					isChoosingLeft = true;
				}
			}, 0.0f, 0.3f);
		}

		public void stopLoop() {
			// Before the first startLoop there is no task, so the null check lets loadCurrentSong
			// call this at any time.
			CancellableTask task = this.task;
			if (task != null) {
				task.cancel();
			}
		}
	}

	/**
	 * Shows a spine effect stretched to the placeholder's width, with a time label drawn over it.
	 * startTrack sets the light color by mode and the time scale to 10 divided by the duration, so
	 * a 5 s entry runs at 2.0 and a 20 s entry at 0.5.
	 */
	private class ProgressBar extends SpineAnimationEntity {
		private static final int PLAY = 1;
		private static final int RECORD = 0;
		private long timestampStart;
		private TextEntity text;
		private float duration;

		public ProgressBar(AnimationAsset model) {
			super(model);
			Entity placeholder = (SpriteEntity) RhythmTeachSongWorld.this.getEntity("progress_placeholder");
			placeholder.setVisible(false);

			this.setAlignedPosition(placeholder.getAnchorPosition());
			this.setAnimation("effect");
			this.setScaleX(placeholder.getWidth() / this.getWidth());

			// The sample text is only a starting value; update replaces it every frame.
			text = new TextEntity("00:02/00:07", 25, Color.BLACK,
					RhythmTeachSongWorld.this.asset.getFont(FontAssets.BOLD));

		}

		private float getPlayDuration() {
			return duration;
		}

		/**
		 * The bar runs for the play's length, then stops where it is.
		 */
		private void startTween(float seconds) {
			RhythmTeachSongWorld.this.schedule(this::stop, seconds);
		}

		private String getTimeText() {
			
			String timeStamp;
			if (this.isPlaying()) {
				// Seconds elapsed since startTrack, e.g. 2500 ms gives 2.5, shown as "00:02".
				float time = (System.currentTimeMillis() - this.timestampStart) / 1000.0f;
				timeStamp = formatTime(time) + "/" + formatTime(this.duration);
			}else {
				// When the bar isn't playing, the label shows the full duration on both sides.
				timeStamp = formatTime(this.duration) + "/" + formatTime(this.duration);
			}
			return timeStamp;
		}

		private void setLightColor(int index) {
			Color noteColor;
			if (index == RECORD) {
				noteColor = COLOR_RECORD;
			} else {
				noteColor = COLOR_LISTEN;
			}
			this.getSkeleton().findSlot("light").getColor().set(noteColor);
		}

		/**
		 * 格式化为 00:ss
		 * 
		 * @param t
		 *            秒
		 */
		private String formatTime(float t) {
			// The fraction is truncated and the minutes are always "00": 7.9 gives "00:07", 12
			// gives "00:12".
			int seconds = (int) t;
			return "00:" + (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));
		}

		/**
		 * @param duration
		 *            in seconds
		 */
		public void playProgress(float duration) {
			startTrack(PLAY, duration);

		}

		public void playRecord(float duration) {
			startTrack(RECORD, duration);

		}

		/**
		 * 重置进度条，有录音时开始播放进度
		 */
		public void start(boolean canPlay, float duration) {
			// The duration is stored before anything else, so the label shows it even when canPlay
			// is false.
			this.duration = duration;
			stop();
			this.setAnimation("effect");
			if (canPlay) {
				playProgress(duration);
				startTween(getPlayDuration());
			}
		}

		/**
		 * 开始时，画面是可见的
		 * 
		 * @param duration
		 */
		private void startTrack(int type, float duration) {
			setAlpha(1.0f);
			this.timestampStart = System.currentTimeMillis();
			setLightColor(type);
			setTimeScale(10.0f / duration);
			playMain("effect");
		}

		@Override
		public void update(float dt) {
			super.update(dt);
			// The label is repositioned, refreshed and given the bar's alpha every frame, so it
			// fades and moves together with the bar.
			text.setX(this.getXForAlign(Entity.RIGHT));
			text.setAlignedY(getCenterY());
			text.setText(this.getTimeText());
			text.setAlpha(getAlpha());
		}

		@Override
		public void drawWithOrder(com.badlogic.gdx.graphics.g2d.Batch batch, int order) {
			super.drawWithOrder(batch, order);
			// The label is drawn after the bar so it sits on top of it.
			text.draw(batch);
		}

	}

	/**
	 * 展示歌词，以及句子
	 *
	 */
	class SongLoadStep extends GameStage {

		/**
		 * Position in songs; the nav buttons change it and loadCurrentSong reads it to refresh
		 * currentSong and hasAudio.
		 */
		int currentIndex;
		private SongEntry currentSong;
		/**
		 * True once a recording file exists for currentSong; it selects the button set and the
		 * HUD's resting position.
		 */
		private boolean hasAudio;

		/**
		 * The world of this step, typed (the click handlers read its song and game).
		 */
		final RhythmTeachSongWorld world = RhythmTeachSongWorld.this;

		private SongLoadStep() {}

		private void bindPlayButton() {
			playButton.addEffect(new EntityColor(0.8f, 0.2f));
			playButton.addListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {

					listenButton.disable();
					recordButton.disable();
					noteVfx.startLoop();
					playButton.tween(EntityAccessor.ALPHA, 0.0f, 0.4f);
					playButton.disable();

					songMusic.setPosition(0.0f);
					getWorld().songMusic.setPosition(currentSong.startTime);
					songMusic.resume();
					// The entry index is captured so that the delayed wrap-up is skipped if the
					// user moved to another entry during playback.
					final int index = currentSong.index;
					// The wipe takes the entry's duration, so the reveal ends as the slice of the
					// backing track ends.
					animateTextWipe(lyricShadow, currentSong.duration);
					
					// After the entry's duration: pause the track, stop the notes, slide in a
					// pulsing record button, move the HUD back, switch to the replay texture, fade
					// the play button in and re-enable all three buttons.
					runDelayed(() -> {
						if (index == currentSong.index) {
							Actions.sequence()
									.then(songMusic::pause)
									.then(noteVfx::stopLoop)
									.call(() -> recordButton.animateReleaseWithCallback(() -> recordButton.animatePressHighlight()))
									.call(songHud::hideHud)
									.call(() -> playButton.setTexture(asset.getTexture("btn_replay")))
									.add(Tween.to(playButton, EntityAccessor.ALPHA, 0.2f).target(1.0f).setCallback((type, source) -> playButton.enable()))
									.call(recordButton::enable)
									.call(listenButton::enable)
									.start(getWorld());
						}
					}, currentSong.duration);
				}
			});
		}

		private void bindRecordButton() {
			recordButton.addEffect(new EntityColor(0.8f, 0.2f));
			recordButton.addListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {
					// Taps are ignored while a recording is in progress.
					if (inputLocked) {
						return;
					}
					
					
					final int index = currentSong.index;
					// Stopping before starting closes any earlier recording session, and the
					// recording then lasts exactly the entry's duration.
					Actions.sequence()
							.then(playButton::disable)
							.then(() -> inputLocked = true)
							.then(() -> getWorld().progressBar.playRecord(currentSong.duration))
							.then(() -> stopRecording())
							.then(() -> startRecording())
							// 录音时长与歌词时长一致
							.delay(currentSong.duration)
							.call(() -> {
								if (index == currentSong.index) {
									Actions.sequence()
											.then(() -> stopRecording())
											.then(() -> getWorld().saveSongRecord(currentSong.getFileName()))
											.then(() -> inputLocked = false)
											.delay(.5f)
											.call(() -> {
												// The first recording of an entry sets hasAudio,
												// plays the recording back and, 0.2 s after it ends,
												// shows the listen button and re-enables play; later
												// recordings only re-enable play.
												if (!hasAudio && (index == currentSong.index)) {
													Actions.sequence()
															.then(() -> hasAudio = true)
															.then(() -> playCurrentSong())
															.delay(currentSong.duration + 0.2f)
															.then(() -> Button.release(listenButton))
															.onComplete(playButton::enable)
															.start(getWorld());
												} else {
													playButton.enable();
												}
											}).start(getWorld());
								}
							}).start(getWorld());

				}
			});
		}

		private void bindReviewButton() {
			// The review button appears and gets its handler only once the condition built from
			// this step holds.
			waitUntil(new WorldFlagCondition(this), () -> {
				Button.release(reviewButton);
				reviewButton.addEffect(new EntityColor(0.8f, 0.2f));
				reviewButton.addListener(new SongRecordingStarter(this));
			});

		}

		private void playCurrentSong() {
			FileHandle sound = getSongFile(currentSong.getFileName());
			// A null handle means there is no recording, so neither the progress bar nor playback
			// starts.
			if (sound != null) {
				progressBar.playProgress(currentSong.duration);
				MediaHandle questionSoundHandle = asset.loadMusic(sound.path());
				playMedia(new MediaAction[]{questionSoundHandle});
			}
		}

		/**
		 * 显示当前歌词
		 */
		private void showSongLyric() {
			showLyric(currentSong.lyric);
			// The lyric fades in with tween type 400 from 0 over 0.3 s.
			lyricText.tweenFrom(EntityAccessor.ALPHA, 0.0f, 0.3f);
		}

		/**
		 * 切换到当前歌曲
		 */
		private void transitionToSong() {

			// Running HUD tweens are removed so they can't clash with the transition below.
			getEntityTweenManager().killTarget(songHud);
			AnimationSequence sequence = Actions.sequence()
					.call(() -> progressBar.tween(EntityAccessor.ALPHA, 0.0f, 0.3f).then(() -> {
						progressBar.hide();
						progressBar.start(hasAudio, currentSong.duration);
					}))
					.call(() -> entities.forEachWith(Entity::setAlpha, 0.0f))
					.call(songHud::prepareHud)
					// 先把歌曲画面移出屏幕
					.add(Tween.to(songHud, EntityAccessor.Y, 0.4f).target(-songHud.getHeight() - 50.0f))
					.then(() -> entities.forEachWith(Entity::setAlpha, 1.0f))
					.then(() -> showLyric(currentSong.lyric))
					.then(() -> lyricShadow.setAlpha(0.0f))
					.call(() -> playButton.setTexture(asset.getTexture("btn_play")));
			sequence.call(playButton::cancelPressHighlight)
					.call(() -> scenePicture.setTexture(asset.getTexture("scene_song_" + (currentIndex + 1))))
					.call(() -> refreshEntities())
					.then(songHud::prepareHud)
					.add(hasAudio ? songHud.tweenToOriginal() : songHud.tweenToCenter())
					.call(() -> {
						progressBar.show();
						// With no recording, the bar is shown but stays fully transparent.
						float alphaTo = hasAudio ? 1.0f : 0.0f;
						progressBar.setAlpha(0.0f);
						progressBar.tween(EntityAccessor.ALPHA, alphaTo, 0.3f);
					})
					.call(() -> {
						if (!hasAudio) {
							playButton.animatePressHighlight();
						}
					})
					.onComplete(() -> playButton.enable())
					.start(getWorld());
		}

		private void loadCurrentSong() {
			// The index stays between 0 and size-1 because updateNavButtons hides the button at
			// each end.
			currentSong = songs.get(currentIndex);
			hasAudio = getSongFile(currentSong.getFileName()) != null;
			// Unlocked here because a recording cut short by navigation never reaches its own
			// unlock, which is guarded by the index check.
			inputLocked = false;
			updateNavButtons();
			// Stops the previous entry's music, notes and recording before the new entry's buttons
			// are set.
			songMusic.pause();
			noteVfx.stopLoop();
			stopRecording();

			if (hasAudio) {
				Button.release(listenButton);
				listenButton.enable();
				Button.release(recordButton);
				recordButton.enable();
			} else {
				listenButton.animateRelease();
				listenButton.disable();

				recordButton.animateRelease();
				recordButton.disable();
			}
			recordButton.cancelPressHighlight();
		}

		private void updateNavButtons() {
			// With 3 entries, index 0 hides previous and index 2 hides next; a single entry hides
			// both.
			if (currentIndex == 0) {
				previousButton.setVisible(false);
			} else {
				previousButton.setVisible(true);
			}

			if (currentIndex == songs.size() - 1) {
				nextButton.setVisible(false);
			} else {
				nextButton.setVisible(true);
			}
		}

		private void bindListenButton() {
			listenButton.addEffect(new EntityColor(0.8f, 0.2f));
			listenButton.addListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {
					// The play button stays disabled for the entry's duration while the recording
					// plays.
					Actions.sequence()
							.then(playButton::disable)
							.then(() -> playCurrentSong())
							.waitFor(currentSong.duration)
							.then(playButton::enable)
							.start(getWorld());
				}
			});
		}

		private void bindNavButtons() {
			previousButton.addEffect(new EntityColor(0.8f, 0.2f));
			previousButton.addListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {
					SoundEffects.TAP.play(game);
					// No bounds check is made here; it relies on the previous button being hidden
					// at index 0.
					currentIndex--;
					loadCurrentSong();
					transitionToSong();
				}
			});
			nextButton.addEffect(new EntityColor(0.8f, 0.2f));
			nextButton.addListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {
					SoundEffects.TAP.play(game);
					currentIndex++;
					loadCurrentSong();
					transitionToSong();
				}
			});
		}

		public boolean isAnyPlayable() {
			return songs.anyMatch(new LyricItemPredicate(this));
		}

		@Override
		public void perform() {
			// Starts at the game's chosen entry, the same one ShowHudStep used for its hasAudio
			// check.
			this.currentIndex = songIndex;
			loadCurrentSong();
			showSongLyric();
			songHud.prepareHud();
			progressBar.start(hasAudio, currentSong.duration);
			progressBar.setAlpha(0.0f);
			progressBar.show();
			if (hasAudio) {
				progressBar.tween(EntityAccessor.ALPHA, 1.0f, 0.4f);
			}
			// Listeners are bound once here; loadCurrentSong and transitionToSong only change
			// state and never rebind.
			bindNavButtons();
			bindPlayButton();
			bindListenButton();
			bindRecordButton();
			bindReviewButton();
		}

		
		
		public boolean isSongPlayable(SongEntry song) {
			FileHandle songFile = getSongFile(song.getFileName());
			return songFile != null;
		}

		/**
		 * Gives the listeners and lambdas an explicit reference to the outer world.
		 */
		public final RhythmTeachSongWorld getWorld() {
			return RhythmTeachSongWorld.this;
		}
	}

	private class ShowHudStep extends GameStage {
		@Override
		public void perform() {
			// hasAudio is computed here on its own because SongLoadStep has not loaded the entry
			// yet.
			boolean hasAudio = getSongFile(songs.get(songIndex).getFileName()) != null;
			AnimationSequence s = Actions.sequence()
					.then(songHud::prepareHud)
					.then(() -> songHud.setY(-songHud.getHeight()))
					.then(songHud::show)
					.then(playButton::hide);

			Tween moveHud = hasAudio ? songHud.tweenToOriginal() : songHud.tweenToCenter();

			s.add(moveHud)
					.then(playButton::show)
					.add(Tween.from(playButton, EntityAccessor.SCALE, 0.4f).target(0.0f))
					.call(() -> {
						if (!hasAudio) {
							playButton.animatePressHighlight();
						}
					})
					.onComplete(this::finish)
					.start(getWorld());
		}
	}

	/**
	 * When the title music starts, the listener starts the progress bar, the backing track and
	 * songController together; stop and end events are passed to MediaCallbacks.
	 */
	private class TitleMusicStep extends GameStage {

		@Override
		public void perform() {
			MediaHandle titleMusic = asset.getMusic("title_music");
			titleMusic.addListener(new MediaListener() {

				@Override
				public void onStop(MediaAction action) {
					MediaCallbacks.onStop(this, action);
				}

				@Override
				public void onComplete(MediaAction action) {
					MediaCallbacks.onComplete(this, action);
				}

				@Override
				public void onStart(MediaAction action) {
					progressBar.play();
					songMusic.play();
					songController.start();
				}
			});
			titleMusic.play();
		}
	}

	public void createHintEntity() {
		
	}

	/**
	 * Lays out at once the layouts of the world, so text and groups that changed are measured.
	 */
	private void relayout() {
		WidgetLayout.layoutTree(getContent());
	}

	/**
	 * The scene picture took another texture: the world is laid out again around it.
	 */
	private void refreshEntities() {
		relayout();
	}

	/**
	 * A transition covers the world (the learner goes to record the whole song, or comes back):
	 * the backing track and the notes stop.
	 */
	public void showTransition() {
		songMusic.pause();
		noteVfx.stopLoop();
	}
}
