/*
 * Runs a drag-to-fill puzzle screen. init builds the slot positioner, the finish entities, the
 * shuffled puzzle pieces and the hint. onStart then slides the board in, and once it lands it
 * enables input and places the first two queued pieces into the two slots. Every piece is held
 * both in puzzleEntities, which is used for hints, completion checks and fades, and in
 * pendingEntities, which hands the pieces out in shuffled order. playFinishAnimation fades the
 * finish character in and plays its effect, and finishWorld slides all content down before the
 * parent finishWorld runs.
 */
package com.obmebex.ai.english.game.popup.base;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.utterance.NumberParameter;
import com.obmebex.ai.english.framework.utterance.VoiceBuilder;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.grammar.VocabularyInfo;
import com.obmebex.ai.english.voice.VoiceTexts;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.param.TextParameter;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class BasePuzzleWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishIntroductionWorld<G, A> {

	public static final int TEXT_NORMAL_SIZE = 72;

	public static final int Z_ORDER_BACK = 5;
	public static final int Z_ORDER_FRONT = 10;
	/**
	 * Puzzle pieces, the finish picture and Z_ORDER_MOBANG are stacked above the front layer by
	 * fixed steps from Z_ORDER_FRONT.
	 */
	public static final int Z_ORDER_DISPLAY_ENTITIES = Z_ORDER_FRONT + 4;
	public static final int Z_ORDER_FINAL_PICTURE = Z_ORDER_FRONT + 10;
	public static final int Z_ORDER_MOBANG = Z_ORDER_FRONT + 20;

	protected MaskRenderer maskRenderer;

	public SpriteEntity boardBg;
	public SpriteEntity boardHint;
	public SpriteEntity boardSlot;
	protected PuzzleSlotPositioner slotPositioner;

	protected Queue<BasePuzzleEntity> pendingEntities;
	protected List<BasePuzzleEntity> puzzleEntities;
	protected SpriteEntity finishBg;
	protected SpriteEntity finishBgb;
	protected SpriteEntity boardSelect;
	protected EntitySet boardSet;
	protected BasePuzzleEntity currentEntity;

	public BasePuzzleWorld(A assets) {
		super(assets);
	}

	public AudioAction playEffect(String effectName) {
		return playMedia(asset.getSound("aienglish/effect",
				effectName));
	}

	@Override
	public void finishWorld() {
		// Input is disabled first so no drag can start during the slide, and the parent
		// finishWorld is deferred to the move's callback, so it runs only after the 0.8 s slide
		// ends.
		disableInput();
		captureScreenshotOnce();
		playSound("object_slide_out");
		EntitySet es = new EntitySet(this.getContent().getChildren());
		// The target is the current position shifted down by one viewport height, e.g. content at
		// y 0 with a 720 viewport ends at y -720.
		MoveToAction mToo = (MoveToAction) new MoveToAction(es).setTarget(
				es.getX(),
				es.getY() - getViewHeight()
		)
				.setDuration(0.8f).setCallback(new ActionCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						BasePuzzleWorld.super.finishWorld();
					}
				});
		mToo.start();
	}

	protected void initFinishEntities() {

		finishBg = (SpriteEntity) findEntity("finish_bg");
		if(finishBg != null) finishBg.setVisibility(Entity.INVISIBLE);

		boardHint = (SpriteEntity) findEntity("board_hint");

		characterAnimation = (SpineAnimationEntity) findEntity("finish");
		characterAnimation.setZOrder(200);
		characterAnimation.setVisibility(Entity.INVISIBLE);
		// finish_scale is an optional asset property; when it is absent the scale stays 1, and a
		// non-numeric value makes parseFloat throw NumberFormatException.
		String scaleConfig = this.asset.getProperty("finish_scale");
		float scale = 1f;
		if (scaleConfig != null) {
			scale = Float.parseFloat(scaleConfig);
		}
		characterAnimation.setUniformScale(scale);
		if (isDesktopDevice()) {
			characterAnimation.playMain("ready");
		}

		finishBgb = (SpriteEntity) findEntity("finish_bg_b");
		if(finishBgb != null) {
			finishBgb.setVisibility(Entity.INVISIBLE);
			// Placed one z step above the character so this layer draws over it.
			finishBgb.setZOrder(characterAnimation.getZOrder() + 1);
		}

		if (finishBg != null) {
			// The character gets a mask built from finishBg's bounds; without finishBg no mask is
			// set.
			maskRenderer = new MaskRenderer(finishBg.getBoundsRect());
			characterAnimation.addDrawable(maskRenderer);
		}

		boardSelect = new SpriteEntity(asset.getTexture(asset.popupBasePath+"/board_select.png"));
		boardSelect.setPosition(getOffsetX() +1007,getOffsetY() +292);
		addEntity(boardSelect);
	}

	/**
	 * Lists finishBgb, the character and finishBg in that order, skipping whichever background was
	 * not found; the character is always included.
	 */
	protected EntitySet createFinishSet() {
		List<Entity> entityList = new ArrayList<Entity>();
		if(finishBgb != null) entityList.add(finishBgb);
		entityList.add(characterAnimation);
		if(finishBg != null) entityList.add(finishBg);
		return new EntitySet(entityList);
	}

	protected void playFinishAnimation() {
		playEffect("object_slide_out");
		Timeline timeline = Timeline.createParallel();
		timeline.push(TweenFactory.fadeOut(puzzleEntities.toArray(new BasePuzzleEntity[0]), 0.5f));

		if(finishBg != null) {
			// Set to 0 so the fade-in added below starts from hidden.
			finishBg.setVisibility(Entity.VISIBLE);
			if(finishBgb != null) {
				finishBgb.setVisibility(Entity.VISIBLE);
				timeline.push(TweenFactory.fadeIn(new Entity[]{finishBg, finishBgb}, 0.5f).delay(
						0.5f));
			}
			else timeline.push(TweenFactory.fadeIn(new Entity[]{finishBg}, 0.5f).delay(
					0.5f));
		}

		characterAnimation.setVisibility(Entity.VISIBLE);
		timeline.push(TweenFactory.fadeIn(new Entity[]{characterAnimation}, 0.5f).delay(
				0.5f));

		timeline = (Timeline) timeline.start(getTweenManager());
		// When the timeline ends, the pieces are made visible again and the character plays
		// effect2; when that completes, it loops idle and finishWorld is scheduled two seconds
		// later.
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				for (BasePuzzleEntity entity : puzzleEntities) {
					entity.setVisibility(Entity.INVISIBLE);
				}
				characterAnimation.playMain("effect2");
				characterAnimation.play();
				characterAnimation.addAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimationEntity ae) {
						characterAnimation.stop();
						characterAnimation.playMain("idle", true);
						characterAnimation.play();
						schedule(new Runnable() {
							@Override
							public void run() {
								finishWorld();
							}
						}, 2f);
					}
				});
			}
		});

	}

	protected EntitySet createFinishBgSet() {
		List<Entity> list = new ArrayList<Entity>();
		if(finishBgb != null) list.add(finishBgb);
		if(finishBg != null) list.add(finishBg);
		return new EntitySet(list);
	}

	protected abstract int getPuzzleCount();

	@Override
	public void playIntroTransition() {
	}

	/**
	 * Piece i pairs display entity i, its target, with the region named select_ plus the formatted
	 * index. The list is then shuffled and queued in that order, so slots fill in random order,
	 * e.g. with three pieces the queue might be 2, 0, 1.
	 */
	protected void initPuzzleEntities() {
		puzzleEntities = new ArrayList<BasePuzzleEntity>();
		pendingEntities = new LinkedList<BasePuzzleEntity>();
		for (int i = 0; i < getPuzzleCount(); i++) {
			SpriteEntity displayEntity = (SpriteEntity) findEntityByIndex("display", i);
			displayEntity.setVisibility(Entity.INVISIBLE);

			BasePuzzleEntity puzzle = createPuzzleEntity(asset.getRegion("select_" + IndexFormatter.format(i)), displayEntity);
			puzzle.setZOrder(Z_ORDER_DISPLAY_ENTITIES);
			addEntity(puzzle);

			puzzleEntities.add(puzzle);
		}

		puzzleEntities = CollectionUtil.shuffle(puzzleEntities);
		pendingEntities.addAll(puzzleEntities);
	}

	/**
	 * A hook that subclasses can override to build another piece type, such as ScaledPuzzleEntity,
	 * from the same arguments.
	 */
	protected BasePuzzleEntity createPuzzleEntity(TextureRegion regionDataFloat, SpriteEntity displayEntity) {
		return new BasePuzzleEntity(this, regionDataFloat, displayEntity);
	}

	@Override
	public void scheduleHint() {
		schedule(new Runnable() {
			@Override
			public void run() {
				// A null list means the pieces are not built yet, so this run shows no hint.
				if (puzzleEntities == null) {
					return;
				}
				for (int i = 0; i < puzzleEntities.size(); i++) {
					// Every piece, settled or not, gets a drag hint toward its target's anchor
					// position.
					showDragHint(puzzleEntities.get(i),
							puzzleEntities.get(i).getPuzzleTarget().getAnchorPosition());
				}
			}
		}, 6f, 2f, 89000);
	}

	/**
	 * Fills the given slot index with the next queued piece. Once the queue is empty, poll returns
	 * null and the slot stays empty.
	 */
	public void getFontSize(int index) {
		slotPositioner.setIndex(index);
		currentEntity = pendingEntities.poll();
		if (currentEntity != null)
			slotPositioner.placeEntity(currentEntity);
	}

	@Override
	public void init() {
		super.init();
		// The positioner must exist before pieces are placed, and initFinishEntities creates
		// boardSelect, which playBoardIn later slides in.
		slotPositioner = new PuzzleSlotPositioner(this);
		initFinishEntities();
		initPuzzleEntities();
		createHintEntity();
	}

	/**
	 * On desktop the character plays ready once and then loops idle; elsewhere it loops idle at
	 * once. The current word's speech plays, and when it ends speak is called with the same word.
	 */
	protected void startFinishIdle() {
		if (isDesktopDevice()) {
			characterAnimation.playMain("ready", new Runnable() {
				@Override
				public void run() {
					characterAnimation.playAnimation("idle", true);
				}
			});
		} else {
			characterAnimation.playMain("idle", true);
			characterAnimation.play();
		}
		playSpeech(currentWord, new Runnable() {
			@Override
			public void run() {
				speak(currentWord);
			}
		});
		playBubbleIntro();
	}

	protected void setAllEntitiesVisible() {
		for (BasePuzzleEntity pe : puzzleEntities) {
			pe.setVisibility(Entity.INVISIBLE);
		}
	}

	/**
	 * Returns true only when every piece is settled; with no pieces it returns true.
	 */
	public boolean isAllPuzzleEntitiesDone() {
		for (BasePuzzleEntity pe : puzzleEntities) {
			if (!pe.isSettled()) {
				return false;
			}
		}
		return true;
	}

	protected void playBoardIn() {
		playEffect("board_in");
		boardSet = new EntitySet(boardHint, boardSlot, boardSelect);
		// The board is first moved one viewport height below its laid-out y and then tweened back
		// over 1.5 s, e.g. y 300 with a 720 viewport starts at -420 and returns to 300.
		float y = boardSet.getY();
		boardSet.setY(y - getViewHeight());
		MoveToAction mto = (MoveToAction) new MoveToAction(boardSet).target(
				boardSet.getX(),
				y)
				.setEase(aurelienribon.tweenengine.equations.Bounce.OUT).setDuration(1.5f)
				.setCallback(new ActionCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Input is enabled only after the board lands, and the first two queued
						// pieces then go into slots 0 and 1.
						enableInput();
						getFontSize(0);
						getFontSize(1);
					}
				});
		mto.start();
	}

	@Override
	public void onStart() {
		super.onStart();
		currentAudio = createEmptyAudio();
		// While other audio is busy, an empty audio goes straight to the player instead of through
		// playMedia; on both paths currentAudio is left as an empty audio.
		if(AppContext.mainGame.isAudioBusy()) {
			AppContext.mainGame.getAudioPlayer().play(createEmptyAudio());
		} else {
			playMedia(new MediaAction[]{currentAudio});
		}
		playBoardIn();
	}

	@Override
	public MediaAction createVoice(String words) {
		// Picks one of five completion phrase keys at random; in debug a missing or empty text
		// becomes test.
		String key = "game.puzzle.complete."+RandomUtil.pick(new String[]{"a","b","c","d","e"});
		String text = VoiceTexts.texts.get(key);
		if (DebugConfig.enabled && (text == null || text.equals(""))) {
			text = "test";
		}

		VocabularyInfo grammarInfo = Grammar.lookup(words);
		String[] acts;

		// The parts are the translation twice and then the word; for rice a fixed string replaces
		// the looked-up translation.
		if (words.equals("rice")){
			acts = new String[] {"大米", "大米", words };
		}
		else{
			acts = new String[] { grammarInfo.zh1, grammarInfo.zh1, words };
		}

		TextParameter[] items = new TextParameter[acts.length];
		for (int i = 0; i < acts.length; i++) {
			// Numeric parts become a NumberAudioItem; the others become an AudioItem built from
			// the same string twice.
			boolean b = IndexFormatter.isNumber(acts[i]);
			if (b)
				items[i] = new NumberParameter(Integer.parseInt(acts[i]));
			else
				items[i] = new TextParameter(acts[i], acts[i]);
		}

		VoiceBuilder spec = VoiceBuilder.build(key, text, items);

		List assets = new ArrayList();
		// Each spec key is loaded as audio, and the AudioSequence receives the clips in key order.
		for (AssetKey assetKey : spec.getKeys()) {
			assets.add(asset.voiceFor(assetKey));
		}
		return new AudioSequence(assets);
	}

}
