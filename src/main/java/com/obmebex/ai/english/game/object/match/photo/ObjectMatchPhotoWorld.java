/*
 * Runs a photo-matching round. init loads the words, binds scene entities, builds four grooves
 * tied to shuffled words, builds four photo cards in a separate shuffled order, and starts speech
 * recognition with the category grammar. On entry the book animation plays; when it ends the
 * grooves scale in and a screenshot is taken, while photo cards slide in one by one and are
 * enabled once their appear animation ends. A recognised utterance starts the game, which reveals
 * the photos and plays cheering; the end of the cheering moves everything out. Each groove's user
 * data pair {correct word, current word} is the shared state read by the skip and completion
 * checks.
 */
package com.obmebex.ai.english.game.object.match.photo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.match.photo.entity.ObjectMatchPhotoEntity;
import com.obmebex.ai.english.game.object.match.photo.entity.ObjectMatchPhotoGrooveEntity;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.Action;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ObjectMatchPhotoWorld extends BaseAiEnglishGameWorld<ObjectMatchPhotoGame, ObjectMatchPhotoAsset> {

	public static final String DEFAULT = "default";
	public static final int NUM_DRAG_ENTITIES = 4;

	/** 游戏显示的词条 */
	public String[] words;
	/** 卡槽数组，用于存放卡槽实体 */
	public ObjectMatchPhotoGrooveEntity[] grooveEntities = new ObjectMatchPhotoGrooveEntity[NUM_DRAG_ENTITIES];
	/** 照片实体数组 */
	public ObjectMatchPhotoEntity[] photoEntities = new ObjectMatchPhotoEntity[NUM_DRAG_ENTITIES];
	/** 骨骼动画实体 */
	public SpineAnimationEntity[] spineEntities = new SpineAnimationEntity[NUM_DRAG_ENTITIES];

	/** 书本实体 */
	private SpineAnimationEntity bookEntity;
	/** 木板实体 */
	private SpriteEntity boardSprite;
	/** 星星实体 */
	private SpineAnimationEntity starEntity;
	/** 幕布动画实体 */
	private SpineAnimationEntity curtainEntity;

	/** 词条对应的卡槽 */
	public HashMap<String, SpriteEntity> grooveSpriteMap = new HashMap<>();

	/** 四张照片 */
	public HashMap<String, ObjectMatchPhotoEntity> photoEntityMap = new HashMap<>();

	/** 记录游戏开始或结束 */
	public boolean started;
	/** 显示的词条 */
	public String[] wordList = new String[NUM_DRAG_ENTITIES];
	/** 卡槽角度 */
	public float grooveAngles[] = new float[NUM_DRAG_ENTITIES];

	public static final float BOARD_NORMAL_SIZE = 1F;
	public static final float BOARD_HOT_SIZE = 1.35F;
	public static final float ITEM_NORMAL_SIZE = .15F;
	public static final float ITEM_HOT_SIZE = .2F;
	public static final int TEXT_NORMAL_SIZE = 72;

	public static final int Z_ORDER_BOARD = 5;

	/**
	 * These are groove state values; createGrooves starts every groove as FLAG_UNSETTLE.
	 */
	public static final int FLAG_SETTLE = 2;
	public static final int FLAG_UNSETTLE = 3;

	/** 欢呼音效 */
	private MediaHandle cheeringSound;

	private String category;

	public ObjectMatchPhotoWorld(ObjectMatchPhotoAsset asset) {
		super(asset);
	}

	@Override
	public void onIntroFinished() {
		super.onIntroFinished();
	}

	/** 游戏开始时调用这个方法 */
	public void startGame() {
		// started is cleared in loadWords and set only here, so it stays false until the first
		// recognition result reaches startGame.
		started = true;

		fade(0F, 1F);

		// 显示照片
		runLater(() -> {

			for (ObjectMatchPhotoEntity photoEntity : photoEntities) {
				photoEntity.reveal();
			}

			// 照片出现过程中播放音效
			cheeringSound.setMediaListener(new IntroSoundListener(this));
			// The listener is attached just before play, so completion of this playback hands off
			// to IntroSoundListener and then to moveEntitiesToSlots.
			cheeringSound.play();
		}, 1);
	}

	@Override
	protected void buildEnterSteps() {

		// playIntro is posted with a 0.2 delay instead of being added as a step. The instruction
		// step below ends by calling enableHint, whose target is worked out in showHint.
		postDelayed(() -> {
			// 开始游戏
			playIntro();
		}, 0.2F);

		// 操作说明
		addStep(() -> playInstruction(this.getDefaultInstruction(), () -> enableHint()));
	}

	/** 书本从下方弹起，完成后显示卡槽 */
	private void bounceBook() {

		// 书本的起始偏移
		float offset = getScreenHeight();
		bookEntity.setVisibility(Entity.VISIBLE);
		// getY() is read again after this shift each time a tween is pushed, so the targets land
		// back on the starting Y. For example, Y 300 on a 1080 screen starts at -780, rises to
		// 300, dips to 250 and returns to 300.
		bookEntity.setY(bookEntity.getY() - offset);
		Timeline timeline = Timeline.createParallel();
		// 从下向上弹起
		timeline.push(Tween.to(bookEntity, 204, 0.5F)
			// 位置
			.target(bookEntity.getY() + offset)
			// 动画样式
			.ease(Quad.IN));
		// 显示完成后反跳一下
		timeline.push(Tween.to(bookEntity, 204, 0.1F)
			// 位置
			.target(bookEntity.getY() + offset - 50)
			// 延迟
			.delay(0.5F));
		timeline.push(Tween.to(bookEntity, 204, 0.1F)
			// 位置
			.target(bookEntity.getY() + offset)
			.delay(0.6F));

		// 启动时间轴
		timeline = timeline.start(getTweenManager());
		// 动画完成后调用
		timeline.setCallback(new TweenCallback() {
			// When the whole timeline ends, the grooves appear; this is the same hand-off
			// playIntro makes when the book animation ends.
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// 出现4个卡槽
				showGrooves();
			}
		});
	}

	/** 开始播放音效并播放动画 */
	private void playBgm() {

		MediaHandle handle = resources.getMusic("dance", new String[]{"aienglish/sound/game/bgm"});

		// When the music completes, every spine entity switches from the looping effect1 to a
		// looping idle animation.
		handle.setMediaListener(new MediaListener() {
			@Override
			public void onComplete(MediaAction action) {
				for (SpineAnimationEntity spineEntity : spineEntities) {
					spineEntity.stop();
					spineEntity.setAnimation("idle", true);
					spineEntity.play();
				}
			}
		});

		handle.play();

		// 播放动画
		for (SpineAnimationEntity spineEntity : spineEntities) {
			spineEntity.setAnimation("effect1", true);
			spineEntity.play();
		}

		// 交换位置
		exchangePositions(0, 1, 1F);
	}

	/**
	 * 交换两个实体的位置
	 */
	private void exchangePositions(int i, int j, float duration) {
		Entity item1 = spineEntities[i];
		Entity item2 = spineEntities[j];

		// Both target positions are read before either tween starts, so entities i and j swap
		// places over the given duration. With i equal to j, the entity stays where it is.
		Tween exchangeTween1 = TweenFactory.moveTo(item1, item2.getPosition(), duration);
		Tween exchangeTween2 = TweenFactory.moveTo(item2, item1.getPosition(), duration);
		exchangeTween1.start(this);
		exchangeTween2.start(this);
	}

	/**
	 * 将动画实体移到选择位置，完成后把书本、照片和卡槽一起移出屏幕
	 */
	final void moveEntitiesToSlots() {
		Timeline timeline = Timeline.createParallel();
		for (int i = 0; i < spineEntities.length; i++) {

			// 设置随机出现的时间
			float delay = RandomUtil.randomFloat(0F, 0.5F);
			// Entity i is sent to the anchor of the i-th select entity, the same point that photo
			// i gets as its start and home position.
			Vector2 position = findIndexedEntity("select", i).getAnchorPosition();
			position.y += 0;

			// All three tweens for entity i use the same random delay drawn above.
			timeline.push(Tween.to(spineEntities[i], 100, 0.5F).target(0).delay(delay));
			timeline.push(Tween.to(spineEntities[i], 200, 0.5F)
				.ease(Linear.INOUT)
				.target(position.x).delay(delay));
			timeline.push(Tween.to(spineEntities[i], 204, 1F)
				.ease(aurelienribon.tweenengine.equations.Bounce.OUT)
				.target(position.y).delay(delay));
		}
		// When the timeline ends, the book, photos, grooves and attached entities are tweened
		// together to -1.5 × screen height, for example -1620 on a 1080 screen.
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				EntitySet entitySet = new EntitySet(bookEntity).addAll(photoEntities).addAll(grooveEntities);

				for (ObjectMatchPhotoEntity photoEntity : photoEntities) {
					// Each photo's attached entity is added explicitly, so it moves together with
					// the rest of the set.
					entitySet.add(photoEntity.getAttachedEntity());
				}

				playSound("object_slide_in2");

				((Tween) Tween.to(entitySet, 204, 1).target(getScreenHeight() * -1.5F)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// The book and the photos have slid away: the game ends
							finish();
						}
					})).start(getTweenManager());

			}
		});

		// The timeline is started only after its callback has been set.
		timeline.start(getTweenManager());

	}

	/** 绑定场景实体 */
	private void bindViews() {
		// 书本
		bookEntity = (SpineAnimationEntity) findEntity("book");
		// The book's effect animation is loaded here but played only in playIntro.
		bookEntity.loadAnimation("effect");

		// 底下的木板
		boardSprite = (SpriteEntity) findEntity("board");

		// 星星
		starEntity = (SpineAnimationEntity) findEntity("star");
		starEntity.setAnimation("idle", true);
		starEntity.play();

		// 幕布
		curtainEntity = (SpineAnimationEntity) findEntity("curtain");
		curtainEntity.setAnimation("idle", true);
		curtainEntity.play();

		cheeringSound = resources.getSound("cheering");

		// category must be set before createHintEntity and startListening build the grammar, which
		// is why init calls bindViews before startAsr.
		category = GameContext.gameManager.getString("category");
	}

	/**
	 * Each photo's appear animation is scheduled at 1.5 + i × 0.1, which gives 1.5, 1.6, 1.7 and
	 * 1.8 for the four photos, each with the object_slide_in sound.
	 */
	@Override
	protected void onTimelineEnd() {

		// 逐个依次出现
		for (int i = 0; i < photoEntities.length; i++) {

			// photo is captured separately for each iteration by the listener and the runnable
			// below.
			final ObjectMatchPhotoEntity photo = photoEntities[i];

			photo.setAnimationSpeed(0.6F);
			photo.setAnimationListener(new AnimationListener() {

				@Override
				public void onComplete(AnimationEntity entity) {
					// When the appear animation ends, the photo is reset and set to a looping idle
					// at the same 0.6 speed. Only then is it enabled; createPhotoEntities leaves
					// it disabled until this point.
					photo.resetAnimation();

					photo.setAnimationSpeed(0.6F);

					photo.setAnimation("idle", true);
					photo.play();
					photo.setEnabled(true);
				}
			});

			// 播音效
			runLater(new Runnable() {
				@Override
				public void run() {
					// 开始播放动画
					photo.play();
					playSound("object_slide_in");
				}
			}, 1.5F + i * 0.1F);
		}
	}

	/** 答错时的处理 */
	public void onWrongAnswer() {
		// 播放错误提示音
		playFeedback("wrong4");

		showWrongFeedback();

		// Only photos not yet settled in a groove say their word and are sent home, to the select
		// anchor set in createPhotoEntities. Settled photos stay in place.
		for (ObjectMatchPhotoEntity entity : photoEntities) {
			if (!entity.isSettled()) {
				// 如果不在卡槽中，播放单词音频并返回原位
				playSounds(new String[]{entity.getWord()});
				entity.returnHome();
			}
		}
		// The board takes touches again (the full board turned them off)
		enableTouch();
	}

	/** 是否所有卡槽都放入了正确的照片 */
	public boolean shouldShowSkip() {

		// Each groove's user data is the pair {correct word, current word} from createGrooves. Any
		// groove whose current word differs, including one still at DEFAULT, returns false; true
		// needs all four to match.
		for (ObjectMatchPhotoGrooveEntity grooveEntity : grooveEntities) {
			String[] flag = (String[]) grooveEntity.getUserData();
			if (!flag[0].equals(flag[1])) {
				return false;
			}
		}

		return true;
	}

	/** 是否所有卡槽都已放入照片 */
	public boolean isDesktopDevice() {
		// This returns false as soon as any groove's current word is still DEFAULT, so true means
		// every groove holds some photo, right or wrong.
		for (ObjectMatchPhotoGrooveEntity grooveEntity : grooveEntities) {
			String[] flag = (String[]) grooveEntity.getUserData();
			if (flag[1].equals(DEFAULT)) {
				return false;
			}
		}

		return true;
	}

	/** 提示第一张照片应放入的卡槽 */
	@Override
	protected void triggerIdleHint() {

		// 第一张照片
		ObjectMatchPhotoEntity photoEntity = photoEntities[0];
		// wordList[i] is the correct word of grooveEntities[i], because createGrooves reorders
		// wordList itself. The hint drags from photo 0 to the groove with the matching word, and
		// nothing is shown if no groove matches.
		for (int i = 0; i < grooveEntities.length; i++) {
			String word = photoEntity.getWord();
			if (word.equals(wordList[i])) {
				hintEntity.showDrag(photoEntity.getPosition(),
					grooveEntities[i].getAnchorPosition());
				break;
			}
		}
	}

	/**
	 * The call order matters. category from bindViews feeds createHintEntity, and createGrooves
	 * must fill grooveSpriteMap before createPhotoEntities reads it; otherwise each photo's user
	 * data would be null.
	 */
	@Override
	public void init() {
		super.init();

		// 加载词汇
		loadWords();

		// 绑定实体ID
		bindViews();

		// 创建卡槽
		createGrooves();

		// 创建照片
		createPhotoEntities();

		// 开启语音识别
		startAsr(createHintEntity());
	}

	/** 加载词汇数据 */
	private void loadWords() {
		// words and wordList become the same array, so reordering one reorders the other. The
		// array needs at least NUM_DRAG_ENTITIES words, or the creation loops throw
		// IndexOutOfBoundsException.
		this.words = gameWords.getWords();
		wordList = words;
		started = false;
	}

	/** 创建照片 */
	private void createPhotoEntities() {
		// 获取游戏词条
		List<String> wordList = new ArrayList<>();
		// Shuffling this copy leaves wordList, and so the groove order, untouched; the photo order
		// is drawn independently.
		Collections.addAll(wordList, this.wordList);
		RandomUtil.shuffle(wordList);

		for (int i = 0; i < NUM_DRAG_ENTITIES; ++i) {

			String word = wordList.get(i);
			String key = word + "_spine";
			// The word's own animation (frames) and the shared card animation are both passed into
			// the photo entity.
			AnimationAsset frames = resources.getAnimation(key);

			// 创建照片
			SpineAnimationEntity spineEntity = new SpineAnimationEntity(resources.getAnimation("card"));

			// 设置展示框的可见性
			SpriteEntity cameraEntity = (SpriteEntity) findIndexedEntity("display", i);
			cameraEntity.setVisibility(Entity.INVISIBLE);

			// 设置照片实体
			ObjectMatchPhotoEntity photoEntity = new ObjectMatchPhotoEntity(spineEntity, frames, word);

			// 设置位置
			photoEntity.setPositionVector(findIndexedEntity("select", i).getAnchorPosition());
			// A photo's home is the same anchor it starts at.
			photoEntity.setHomePosition(findIndexedEntity("select", i).getAnchorPosition());

			// 设置层级
			photoEntity.setZOrder(Z_ORDER_BOARD);

			// 记录对应的卡槽
			photoEntity.setUserData(grooveSpriteMap.get(word));

			// 设置出场动画
			photoEntity.loadAnimation("appear");

			// The photo stays disabled until its appear animation completes in onTimelineEnd.
			photoEntity.setEnabled(false);

			// A duplicate word would overwrite an earlier entry in photoEntityMap, while
			// photoEntities still keeps all four photos.
			photoEntityMap.put(word, photoEntity);
			photoEntities[i] = photoEntity;
			addEntity(photoEntity);
		}
	}

	/** 创建卡槽，将卡槽与词条绑定 */
	private void createGrooves() {

		// 获取游戏词条
		List<String> wordList = Arrays.asList(this.wordList);
		// Arrays.asList is a fixed-size view backed by this.wordList, so any reordering done
		// through it reorders wordList (and words) in place. This keeps wordList[i] as the correct
		// word of grooveEntities[i], which showHint and autoPlay depend on.
		RandomUtil.shuffle(wordList);
		for (int i = 0; i < NUM_DRAG_ENTITIES; ++i) {

			// -30 - 30随机角度
			grooveAngles[i] = RandomUtil.randomInt(-30, 30);
			String word = wordList.get(i);
			SpriteEntity groove = (SpriteEntity) findIndexedEntity("groove", i);
			Sprite shadow = new Sprite(resources.getTexture(word + "_shadow"));


			// 创建游戏卡槽实体
			ObjectMatchPhotoGrooveEntity grooveEntity = new ObjectMatchPhotoGrooveEntity(groove, shadow);

			// 默认状态为未放置
			grooveEntity.setState(FLAG_UNSETTLE);
			// 记录正确词条和当前放入的词条
			grooveEntity.setUserData(new String[]{word, DEFAULT});

			// 定义角度
			grooveEntity.setRotation(grooveAngles[i]);

			// 设置可见性
			grooveEntity.setVisibility(Entity.INVISIBLE);

			// 添加到卡槽数组
			grooveEntities[i] = grooveEntity;

			// The map stores the bare scene sprite, not the wrapper, and createPhotoEntities hands
			// it to the photo with the same word.
			grooveSpriteMap.put(word, groove);
		}
	}

	/** 显示四个卡槽 */
	private void showGrooves() {
		// grooveEntities is indexed using the photoEntities length; both are NUM_DRAG_ENTITIES
		// long. Each groove starts at scale 0 and tweens to 1, and the screenshot is taken only
		// after the whole timeline ends.
		Timeline timeline = Timeline.createParallel();
		for (int i = 0; i < photoEntities.length; i++) {
			Entity entity = grooveEntities[i];
			entity.setVisibility(Entity.VISIBLE);
			entity.setUniformScale(0);
			timeline.push(Tween.to(entity, 303, 0.5F).ease(Linear.INOUT).target(1F));
		}
		playSound("button_pop_up38");

		timeline = timeline.start(getTweenManager());
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				captureScreenshotOnce();
			}
		});
	}

	/**
	 * 获取要识别的内容
	 */
	public String[] createHintEntity() {
		// Returns a one-element array holding the category grammar, the same grammar
		// startListening recognises; it depends on category being set in bindViews.
		String grammar = Grammar.forCategory(category);
		return new String[]{grammar};
	}

	/** 识别类别的读音，结束后开始游戏 */
	public void startListening() {
		// Any result starts the game; the content of the result is never checked.
		recognize(Grammar.forCategory(category), 1, new AsrCallback() {
			@Override
			public void onResult(AsrResult result) {
				startGame();
			}
		});
	}

	@Override
	public void onExit() {
		super.onExit();

	}

	/** 自动把每张照片拖到对应的卡槽 */
	@Override
	public void autoPlay() {
		// Each run drags every photo to the groove at the index where wordList holds its word. For
		// example, with wordList {cat, dog, sun, cup}, a dog photo goes to grooveEntities[1].
		// Unlike showHint, this targets the groove's position, not its anchor.
		schedule(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < photoEntities.length; i++) {
					for (int j = 0; j < photoEntities.length; j++) {
						if (photoEntities[i].getWord().equals(wordList[j])) {
							dragEntityTo(photoEntities[i], grooveEntities[j].getPosition());
							break;
						}
					}
				}
			}
		}, 6.0F, 2.0F);
	}

	// The game's asset, where its music, sounds, pictures and animations come from
	private final ObjectMatchPhotoAsset resources = asset;

	/**
	 * Fades the background music to the volume over the duration.
	 */
	private void fade(float volume, float duration) {
		fadeMusic(volume, duration);
	}

	/**
	 * A wrong set of photos: the board shakes.
	 */
	private void showWrongFeedback() {
		boardSprite.addEffect(new ShakeEffect(3, 8f));
	}

	/**
	 * Plays the words' voices one after another.
	 */
	private void playSounds(String[] words) {
		playVoices(words);
	}

	/**
	 * The words of the round count as matched.
	 */
	public void markFinished(String[] words) {
		markMatch(words);
	}

	/**
	 * The learner is asked to say the category (see startListening).
	 */
	public void startSpeechRecognition() {
		startListening();
	}

	/**
	 * Listens for the text, up to maxTry tries; the result goes to the callback.
	 */
	private void recognize(String text, int maxTry, AsrCallback callback) {
		startAsrDirect(text, maxTry, callback);
	}

	private void dragEntityTo(Entity entity, Vector2 position) {
		dragTo(entity, position);
	}

	/** 播放书本，并打开卡槽 */
	private void playIntro() {
		// 书升入音效
		playSound("object_slide_in");

		// object_slide_in plays immediately and book_appear plays 0.7 later, both while the book
		// animation runs.
		runLater(new Runnable() {
			@Override
			public void run() {
				playSound("book_appear");
			}
		}, 0.7F);

		// 书本动画播放完成后显示卡槽
		bookEntity.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {

				bookEntity.resetAnimation();

				// 显示卡槽
				showGrooves();
			}
		});
		// The listener is set before play, so the end of this animation resets the book and
		// reveals the grooves.
		bookEntity.play();
	}
}
