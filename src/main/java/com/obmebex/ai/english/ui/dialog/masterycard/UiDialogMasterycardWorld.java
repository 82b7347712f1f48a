/*
 * Builds and runs the mastery card dialog for one sentence id and word. init lays out the English
 * and Chinese labels, snapshots them and the animal into textures, and feeds those into a
 * transition animation. Only when the transition finishes does the grouped card take over and its
 * lighting and animal start. Tapping the animal alternates between the sentence recording and the
 * word with its Chinese meaning. Closing dismisses the game and runs its callback.
 */
package com.obmebex.ai.english.ui.dialog.masterycard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.LayoutUtil;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.graphics.ScreenCapture;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.ui.text.TextLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 掌握卡弹窗
 */
public class UiDialogMasterycardWorld extends AiEnglishDialogWorld<UiDialogMasterycardGame, UiDialogMasterycardAsset> {

	private String sentenceId;
	private String word;

	// 字 卡片相关
	private List<Entity> entities;

	/**
	 * These snapshots are taken in init. startTransition places them into the transition
	 * animation's attachments.
	 */
	private TextureRegion englishTexture;
	private TextureRegion chineseTexture;
	private TextureRegion animalTexture;

	private EntitySet entitySet;

	private SpineAnimationEntity animal;
	private SpineAnimationEntity transition;
	private SpineAnimationEntity lighting;

	private ClickListener talkListener;
	/**
	 * talkCount counts taps since the word was last played. talkInterval, drawn between 3 and 5,
	 * is how many taps pass before the word plays again.
	 */
	private int talkCount;
	private int talkInterval;

	private static final float TWEEN_DELAY = 0.6f;
	private static final float TWEEN_DURATION = 1f;

	public UiDialogMasterycardWorld(UiDialogMasterycardAsset asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		sentenceId = game.getWords()[0];
		word = game.getWords()[1];

		animal = (SpineAnimationEntity) findEntity("animal");

		TextLabel englishLabel = createEnglishLabel();
		TextLabel chineseLabel = createChineseLabel();

		// 中英文
		TextEntity englishText = new TextEntity(englishLabel);
		addEntity(englishText);
		// Alignment must come before captureTextTexture, because that method centres its capture
		// box on the text's current centre.
		LayoutUtil.align(findEntity("word_en"), englishText, new int[] { 22, 9 });

		TextEntity chineseText = new TextEntity(chineseLabel);
		addEntity(chineseText);
		LayoutUtil.align(findEntity("word_zh"), chineseText, new int[] { 22, 9 });

		// 截图
		englishTexture = captureTextTexture(englishText);
		chineseTexture = captureTextTexture(chineseText);
		// captureAnimalTexture sets the 0.4 scale itself, since initLighting, which also sets it,
		// runs later.
		animalTexture = captureAnimalTexture(animal);

		// 放进印章的内容
		entities = new ArrayList<>();
		entities.add(findEntity("card"));
		entities.add(findEntity("slot"));
		entities.add(englishText);
		entities.add(chineseText);

		// initLighting and initCloseButton append lighting, animal and close to entities, so they
		// must run before the EntitySet below is built. initTalkListener can run after
		// initLighting because talkListener is only read in the animal's intro completion
		// callback.
		initLighting();
		initCloseButton();
		initTalkListener();

		talkCount = 0;
		talkInterval = RandomUtil.randomInt(3, 5, true);

		entitySet = new EntitySet(entities);
		// The transition's completion callback reverses these values, giving the group 0 and the
		// transition 1.
		entitySet.setVisibility(Entity.INVISIBLE);

		startTransition();

		// Adds a third to the progress stored for the word each time init runs.
		GameContext.masteryStore.addProgress(word, 0.33333334f);

		// On TV, focus moves only between the animal and the close button, starting on the animal.
		if (LaunchConfig.launchType == LaunchType.TV) {
			BaseTVIM t = new TvEntityManager(this);
			t.setEntities(new Entity[] { animal, findEntity("close") });
			t.setCycleMode(BaseTVIM.CycleMode.None);
			t.setFocus(animal);
			registerInputManager(TVIMKey.class, t);
		}
	}

	private void initTalkListener() {
		(talkListener = new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// The animal stays disabled until the chosen audio's completion callback enables
				// it again. The 0.5 second cooldown below also limits repeated clicks.
				animal.disable();
				stopVoice();

				animal.playOnce("effect1");
				// talk loops after effect1. The completion listener falls back to looping idle,
				// and the playback callback removes talk.
				animal.addAnimation("talk", true);
				animal.setAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimationEntity animation) {
						animal.clearAnimations();
						animal.playMain("idle", true);
						animal.play();
					}
				});
				animal.play();

				// 每隔几次点击读一次单词，其余时候读句子
				if (talkCount % talkInterval == 0) {
					talkInterval = RandomUtil.randomInt(3, 5, true);
					talkCount = 0;

					playWordSound(new Runnable() {
						@Override
						public void run() {
							animal.enable();
							animal.removeAnimation("talk");
						}
					});

				} else {
					String sentenceUrl = String.format("aienglish/voice/sentence/%s", sentenceId);
					// Loads the recording the voice engine names for the word from the sentence's
					// folder, where the asset class queued every voice variant.
					MediaHandle sentenceMedia = asset.getMedia(getSentenceVoiceName(), new String[] { sentenceUrl });
					playMedia(sentenceMedia, () -> {
						animal.enable();
						animal.removeAnimation("talk");
					});
				}

				talkCount++;
			}
		}).withCooldown(0.5f);
	}

	private void initLighting() {
		lighting = (SpineAnimationEntity) findEntity("lighting");
		// Lighting is set to loop idle here but is only started in the transition's completion
		// callback.
		lighting.playMain("idle", true);

		animal.setUniformScale(0.4f);
		animal.playMain("idle", true);
		// The intro plays effect1 once. The listener then switches to looping idle and only now
		// attaches the tap handler. Its increment leaves talkCount at 1 for the first tap.
		animal.playOnce("effect1");
		animal.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity animation) {
				animal.clearAnimations();
				animal.playMain("idle", true);
				animal.play();
				animal.addListener(talkListener);
				talkCount++;
			}
		});
		animal.play();
		// The word and its meaning are read at once, with nothing to run afterwards.
		playWordSound(null);

		entities.add(lighting);
		entities.add(animal);
	}

	private void initCloseButton() {
		SpriteEntity close = (SpriteEntity) findEntity("close");
		entities.add(close);

		close.addComponent(new EntityColor(0.8f, 0.2f));
		close.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// The click sound plays first, and closeDialog runs 0.2 seconds later through the
				// same path the back key uses.
				SoundEffects.BUTTON_CLICK.play(game);

				postDelayed(new Runnable() {
					@Override
					public void run() {
						closeDialog();
					}
				}, 0.2f);
			}
		}.setInterval(0.2f));

	}

	private void slideInEntitySet() {
		transition = (SpineAnimationEntity) findEntity("transition");
		transition.setVisible(false);

		entitySet.setVisibility(Entity.VISIBLE);
		entitySet.updateBounds();

		float y = entitySet.getY();
		entitySet.setPositionY(-entitySet.getHeight());
		entitySet.moveToY(y, TWEEN_DURATION).ease(aurelienribon.tweenengine.equations.Bounce.OUT).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				lighting.play();
				animal.play();
			}
		});
	}

	private void startTransition() {
		transition = (SpineAnimationEntity) findEntity("transition");
		// The transition shows the captured snapshots: the animal in the animal slot, the English
		// text in att1 and the Chinese text in att2.
		transition.setAttachment("animal", animalTexture);
		transition.replaceAttachment("att1", "att1", englishTexture, true);
		transition.replaceAttachment("att2", "att2", chineseTexture, true);
		transition.playOnce("effect");
		transition.play();

		transition.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity animation) {
				// When the transition ends, the grouped card takes over and the lighting and
				// animal start.
				entitySet.setVisibility(Entity.VISIBLE);
				lighting.play();
				animal.play();
				transition.setVisibility(Entity.INVISIBLE);
			}
		});
	}

	@Override
	public void onShow() {
		super.onShow();

		prepareShow();

		fade.value = 0;
		Tween.to(fade, 2001, TWEEN_DURATION).target(TWEEN_DELAY).start(getTweenManager());
	}

	@Override
	public void onBackPressed() {
		// Back closes at once, without the click sound or the delay that the close button adds.
		closeDialog();
	}

	@Override
	public synchronized void update(float delta) {
		super.update(delta);
	}

	/**
	 * 播放单词和中文释义
	 */
	private void playWordSound(final Runnable callback) {
		// Plays the English word and then its Chinese meaning as one sequence. callback may be
		// null, as it is in initLighting.
		recordWord(word);
		playMedia(new AudioSequence(new WordMusicBuilder(word).build(game),
				new WordMusicBuilder(com.obmebex.ai.english.grammar.Grammar.lookup(word).zh1).build(game)), () -> {
					if (callback != null) {
						callback.run();
					}
				});
	}

	private TextLabel createChineseLabel() {
		TextLabel label = new TextLabel(
				com.obmebex.ai.english.grammar.Grammar.lookup(word).zh1,
				30, Color.WHITE,
				asset.getFont(FontKeys.CHINESE));
		// Shrinks the font one size at a time from 30 until the label is no wider than 240, the
		// width that captureTextTexture snapshots.
		while (label.getWidth() > 240) {
			label.setFontSize(label.getFontSize() - 1);
		}
		label.setCenter(getViewWidth() / 2, getViewHeight() / 2);

		return label;
	}

	private TextLabel createEnglishLabel() {
		// The word is shown with every '2' removed, underscores turned into spaces and in upper
		// case, so ice_cream2 becomes ICE CREAM. Its 36 starting size matches the capture height.
		TextLabel label = new TextLabel(
				word.replace("2", "").replace("_", " ").toUpperCase(),
				36, Color.WHITE,
				asset.getFont(FontAssets.BOLD));
		while (label.getWidth() > 240) {
			label.setFontSize(label.getFontSize() - 1);
		}
		label.setCenter(getViewWidth() / 2, getViewHeight() / 2);

		return label;
	}

	private void closeDialog() {
		game.dismiss();
		// Dismisses the dialog first, then runs the callback set on the game, if there is one.
		if (game.getCallback() != null) {
			game.getCallback().run();
		}
	}

	private String getSentenceVoiceName() {
		return AppContext.voiceEngine.getVoiceName(word);
	}

	private TextureRegion captureTextTexture(TextEntity text) {
		// Captures a 240 by 36 box centred on the text. A centre of (400, 300), for example, gives
		// x 280 and y 282.
		Rectangle rect = new Rectangle(
				text.getCenterX() - 240 / 2, text.getCenterY() - 36 / 2,
				240, 36);

		Pixmap pixmap = ScreenCapture.capturePixmap(this, batch -> text.render(batch), rect);

		Texture pixmapTex = asset.createTexture(pixmap, true);

		TextureRegion data = new TextureRegion(pixmapTex);
		return data;
	}

	private TextureRegion captureAnimalTexture(SpineAnimationEntity animal) {
		animal.setUniformScale(0.4f);

		// 使用 512x512，把角色上下左右居中
		Rectangle rect = animal.getBoundsRect();
		// Grows the bounds into a 512 square around the same centre. Bounds of 200 by 300 at (100,
		// 50), for example, become x -56, y -56.
		rect.x -= (512 - rect.width) / 2;
		rect.y -= (512 - rect.height) / 2;
		rect.width = 512;
		rect.height = 512;

		Pixmap pixmap = ScreenCapture.capturePixmap(this, batch -> animal.render(batch), rect);

		Texture pixmapTex = asset.createTexture(pixmap, true);

		TextureRegion data = new TextureRegion(pixmapTex);

		// 居中
		int width = data.getRegionWidth();
		int height = data.getRegionHeight();
		// These offsets centre the region in a 630 by 624 image using integer division, so a 512
		// by 512 region gets cx 59 and cy 56. A random UUID gives the created image a unique name.
		int cx = (630 - width) / 2;
		int cy = (624 - height) / 2;
		return ImageFactory.createCentered(game, data,
				String.valueOf(UUID.randomUUID()),
				width, height, cx, cy);
	}

}
