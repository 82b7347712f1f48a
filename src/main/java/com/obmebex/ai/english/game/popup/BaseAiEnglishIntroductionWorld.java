/*
 * Abstract base for introduction worlds that present one word. init takes the first game argument
 * as the current word and hides the bubble spine. playBubbleSequence then shows the bubble and
 * either plays a "word" animation asset or types the word out one letter at a time before running
 * a continuation. The speak methods wait for the host when the game is embedded, listen through
 * ASR and record the word. playTalkSequence plays the character animations over the sentence audio
 * and ends in startListening. Subclasses supply createVoice.
 */
package com.obmebex.ai.english.game.popup;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.speech.SpeechRecorder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.action.VoiceAction;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.FontSpec;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;

public abstract class BaseAiEnglishIntroductionWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
		extends BaseAiEnglishGameWorld<G, A> {

	public BaseAiEnglishIntroductionWorld(A asset) {
		super(asset);
	}

	public abstract MediaAction createVoice(String wordString);

	/**
	 * speakText only runs the continuation after the ASR callback, so the talk sequence starts
	 * after listening has produced a result.
	 */
	public void speak(String wordSenstence) {
		speakAfterPrepare(wordSenstence,
				()-> {
					playTalkSequence(wordSenstence);
				});
	}

	/**
	 * When embedded, the host prepares the voice, plays it and then runs nextRbb. Otherwise the
	 * voice plays in this world before nextRbb.
	 */
	public void speakWord(String wordString, Runnable nextRbb) {

		if (AppContext.mainGame.isEmbedded()) {
			AppContext.mainGame.getTeacher().prepareVoice(wordString);
		}

		if (AppContext.mainGame.isEmbedded()) {
			AppContext.mainGame.getTeacher().speak(createVoice(wordString), nextRbb);
		} else {
			playMedia(createVoice(wordString), nextRbb);
		}
	}

	public void speakAfterPrepare(String wordString, Runnable nextRbb) {

		// When embedded, the host's voice is cleared inside whenReady, just before speaking.
		if (AppContext.mainGame.isEmbedded()) {
			AppContext.mainGame.getTeacher().whenReady(() -> {
				AppContext.mainGame.getTeacher().stopTalking();
				speakText(wordString, nextRbb);
			});
		} else {
			speakText(wordString, nextRbb);
		}
	}
	

	
	private void speakText(String wordString, Runnable nextRbb){
		
		if (AppContext.mainGame.getWorld() != null && GameContext.session.isActive()) {
			AppContext.mainGame.getWorld().shouldShowSkip();
		}
		// The phrase is the ASR config prefix, a space, then the word: a prefix "say" with "cat"
		// gives "say cat". When the result arrives, the word is recorded, the pause dialog is
		// shown if a main world and an active session exist, and then nextRbb runs if it is not
		// null.
		startAsrDirect(asrEntity.getConfig().getPrefix() + " " + wordString, 1, r -> {

			SpeechRecorder.record(wordString);

			if (AppContext.mainGame.getWorld() != null && GameContext.session.isActive()) {
				AppContext.mainGame.getWorld().showPauseDialog();
			}
			
			if (nextRbb != null) {
				nextRbb.run();
			}
		});
	}
	
	
	
	// compares the rank of the current word's category with the "school" category
	protected boolean isDesktopDevice(){

		// Despite its name, this returns true when the level of currentWord's category is at least
		// the level of "school". It needs init to have set currentWord.
		final String voice = AppContext.wordLists.findCategoryOfWord(currentWord);

		return (AppContext.wordLists.getCategoryIndex(voice) >= AppContext.wordLists.getCategoryIndex("school"));
	}
	
	
	protected void createHintEntity(){

		final String hint = ((BaseAiEnglishGame) game).getWords()[0];

		// The first game argument "cat" gives the phrases "hi cat" and "hello cat".
		setAsrWords(new String[] { "hi " + hint, "hello " + hint });

	}
	
	
	public void playTalkSequence(String wordSentence) {

		final AnimationSequence talk = new AnimationSequence();
		
		// The "ready" animation plays first only when isDesktopDevice is true.
		if (isDesktopDevice()) {

			talk.then(AnimationActions.play(this.characterAnimation, "ready"));
		}
		
		// The looping idle and the layered looping talk run together while the sentence audio
		// plays after them.
		talk.with(AnimationActions.play(this.characterAnimation, "idle").loop());
		talk.with(AnimationActions.play(this.characterAnimation, "talk").asStandalone().loop());

		talk.then(Audio.create(
				new MediaAction[] { new SentenceMusicBuilder(wordSentence).build(game) }));

		talk.thenRun(() -> {

			// The talk layer is cleared once the audio ends, so the mouth stops before the closing
			// "effect2" or "hello" animation.
			this.characterAnimation.removeSpine("talk");

		});

		final String action = this.characterAnimation.hasAnimation("effect2") ? "effect2" : "hello";

		talk.then(AnimationActions.play(this.characterAnimation, action));
		talk.whenDone(() -> startListening());
		talk.start(getActionManager());

	}

	@Override
	public void startListening() {
		// Every game argument becomes an accepted ASR word before listening starts.
		super.setAsrWords(((BaseAiEnglishGame) game).getWords());
		super.startListening();
	}
	

	protected void playSpeakerHint(Runnable nextRbb) {

		// Only the embedded "cat" game shows the speaker hint. Every other case runs nextRbb at
		// once, so nextRbb must never be null.
		if (AppContext.mainGame.isEmbedded() && ((BaseAiEnglishGame) game).getWords()[0].equals("cat")) {

			// 制作喇叭介绍动画
			DimEntity dim = new DimEntity();
			dim.setPosition(0, 0);
			dim.setSize(getWorldWidth(), getWorldHeight());
			// The dim covers the whole world at z-order 5000, and the speaker sits one level above
			// it.
			dim.setZOrder(5000);
			addEntity(dim);

			SpineAnimationEntity speaker = new SpineAnimationEntity(((BaseAiEnglishAsset) asset).getSpine("speak_hint"));
			speaker.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
			speaker.setZOrder(dim.getZOrder() + 1);
			addEntity(speaker);

			dim.setAlpha(0);
			dim.tweenOrigin(0.6f, 0.2f);
			speaker.setAlpha(0);
			// When the speaker's tween completes, the introduction media plays and the speaker
			// loops "effect". After the media ends, the speaker is removed, and nextRbb runs only
			// after the dim is removed too.
			speaker.tweenOrigin(1f, 0.2f).setCallback((type, source) -> {

				playMedia(((BaseAiEnglishAsset) asset).getMedia("speaker.introduction"), () -> {
					
					speaker.tweenOrigin(0, 0.2f).setCallback((eventType, eventSource) ->removeEntity(speaker));
					
					dim.tweenOrigin(0, 0.2f).setCallback((eventType, eventSource) -> {
						removeEntity(dim);
						nextRbb.run();
					});
				});
				
				
				speaker.playMain("effect", true);
				speaker.play();
			});

		} else {

			nextRbb.run();
		}

	}

	

	public String currentWord;
	public SpineAnimationEntity characterAnimation;
	public SpineAnimationEntity bubbleAnimation;
	
	private TextEntity wordEntity;

	@Override
	public void init() {
		super.init();

		// Requires at least one game argument. The bubble and its word slot stay hidden until
		// playBubbleSequence.
		currentWord = ((BaseAiEnglishGame) game).getWords()[0];
		// The recognizer the introduction listens with, for the game's words
		if (asrEntity == null) {
			initAsr(((BaseAiEnglishGame) game).getWords());
		}
		
		this.bubbleAnimation = (SpineAnimationEntity) findEntity("bubble_spine");
		bubbleAnimation.setVisible(false);
		bubbleAnimation.playMain("in");
		bubbleAnimation.setSlotVisible("word", false);
	}
	
	/**
	 * Delay between typed letters, about a third of a second: the letter at index 3 appears after
	 * 1.0 s.
	 */
	private static float charInterval = 0.33333334F;
	
	
	@Override
	public void onExit() {
		super.onExit();

		// When embedded, the host world's audio is stopped as well.
		stopAll();
		
		if (AppContext.mainGame.isEmbedded()) {
			AppContext.mainGame.getWorld().stopAll();
		}
	}
	
	
	public void playBubbleIntro() {
		playBubbleSequence((Runnable) null);
	}
	
	/**
	 * Shows the word in the bubble (playBubbleSequence), then runs the task.
	 */
	public void showWord(Runnable onShown) {
		playBubbleSequence(onShown);
	}

	/**
	 * The talk that ends the game is over: the word is listened for.
	 */
	protected void finishTalk() {
		startListening();
	}

	public void playBubbleSequence(Runnable nextRbb) {
		
		playSound("sfx_bubble_appear");
		// At 5000 the bubble shares the dim's layer, and the word sits far above it at 10001.
		bubbleAnimation.setZOrder(5000);
		bubbleAnimation.setVisible(true);
		bubbleAnimation.playMain("in", () -> {
			this.bubbleAnimation.playMain("idle", true);
			// If a "word" animation asset exists, it is used. Otherwise the word is typed out as
			// text.
			AnimationAsset wordAsset = ((BaseAiEnglishAsset) asset).getSpine("word");
			if (wordAsset != null) {
				if (((BaseAiEnglishAsset) asset).hasAsset("v_word")) {
					if (AppContext.mainGame.getWorld() != null) {
						AppContext.mainGame.getTeacher().speak(((BaseAiEnglishAsset) asset).getMedia("v_word")); 
					} else {
						playMedia(new MediaAction[] { ((BaseAiEnglishAsset) asset).getMedia("v_word") });
					}
				}
				if (((BaseAiEnglishAsset) asset).hasAsset("sfx_word")) {
					playSound("sfx_word");
				}
				
				SpineAnimationEntity wordAnimation = new SpineAnimationEntity(wordAsset);
				wordAnimation.setZOrder(10001);
				
				// Placed at the bubble's "word" bone, 5 units to the right.
				wordAnimation.setAlignedX(bubbleAnimation.getBone("word").getX() + 5);
				wordAnimation.setAlignedY(bubbleAnimation.getBone("word").getY());
				
				addEntity(wordAnimation);
				
				// nextRbb is posted to the main world when one exists, otherwise to this world.
				wordAnimation.playMain("effect").onComplete(()->{
					wordAnimation.playMain("idle").loop();
					
					if (nextRbb != null) {
						if (AppContext.mainGame.getWorld() != null) {
							AppContext.mainGame.getWorld().post(nextRbb);
						} else {
							post(nextRbb);
						}
					}
					
				});
			} else {

				// TEXT TITLES
				String word = currentWord;
				
				if (word.equals("2chicken") || word.equals("2fish")) {
					// "2chicken" becomes "chicken" and "2fish" becomes "fish".
					word = word.substring(1);
				}
				
				// "ice_cream" becomes "ICE CREAM", whose 9 characters give font size 45.
				String words = word.replace("_", " ").toUpperCase();
				int fontSize = getFontSize(words.length());
				
				Color color = Color.BLACK;

				FontSpec style = ((BaseAiEnglishAsset) asset).createFont(((BaseAiEnglishAsset) asset).getFontPath("quicksand-bold"));
				wordEntity = new TextEntity(words, fontSize, color, style);
				wordEntity.setZOrder(10001);
				
				wordEntity.setAlignedX(bubbleAnimation.getBone("word").getX() + 5);
				wordEntity.setAlignedY(bubbleAnimation.getBone("word").getY());
				
				addEntity(wordEntity);
				
				wordEntity.setText("");
				
				
				
				// Letter i is scheduled at charInterval*i. "CAT" shows "C" at 0 s, "CA" at 0.33 s,
				// and "CAT" at 0.67 s, when nextRbb also runs. An empty word schedules nothing, so
				// nextRbb is never called.
				for (int i=0;i<words.length();i++) {
					final int ind = i;
					runLater(() -> {
						if (ind == words.length() - 1) {
							wordEntity.setText(words);
							
							if (nextRbb != null) {
								nextRbb.run();
							}
						} else {
							wordEntity.setText(words.substring(0, ind + 1));
						}
						
						SoundEffects.TYPING.play(game);
					}, charInterval * i + 0.0f);
				}
			}
		});
	}
	
	/**
	 * Lengths 3-4 give 100, 5-6 give 70, 7 gives 60, 8 gives 50, 9-10 give 45, 11-12 give 40 and
	 * 13-14 give 35. Any other length, including 1-2 or 15 and more, gives 30.
	 */
	private int getFontSize(int length) {
		int size = 30;
		
		switch (length) {
			case 3: {
				size = 100;
				break;
			}
			case 4: {
				size = 100;
				break;
			}
			case 5: {
				size = 70;
				break;
			}
			case 6: {
				size = 70;
				break;
			}
			case 7: {
				size = 60;
				break;
			}
			case 8: {
				size = 50;
				break;
			}
			case 9: {
				size = 45;
				break;
			}
			case 10: {
				size = 45;
				break;
			}
			case 11: {
				size = 40;
				break;
			}
			case 12: {
				size = 40;
				break;
			}
			case 13: {
				size = 35;
				break;
			}
			case 14: {
				size = 35;
				break;
			}
			default: {
				size = 30;
			}
		}
		
		return size;
	}
	
	@Override
	public void playYayEffect(){
		
	}

	@Override
	public void notifyGameStart() {
		
	}

	// Whether the introduction starts once the world has come in
	private boolean introductionPrepared;

	/**
	 * Arranges the introduction: the content waits one world height below the screen, and once the
	 * world has come in, playIntroTransition runs (a world's slide brings the content up from there).
	 */
	public void prepareIntroduction() {
		introductionPrepared = true;
		EntitySet content = new EntitySet(getContent().getChildren());
		content.setY(content.getY() + getWorldHeight());
	}

	@Override
	protected void onTimelineEnd() {
		super.onTimelineEnd();
		if (introductionPrepared) {
			introductionPrepared = false;
			playIntroTransition();
		}
	}

	/**
	 * The introduction begins; by default the child's part starts at once.
	 */
	public void playIntroTransition() {
		startTracing();
	}

	/**
	 * The child's part of the introduction begins: the world takes touches from now on.
	 */
	public void startTracing() {
		enableInput();
	}

	public void pauseInteraction() {
		disableInput();
	}

	public void resumeInteraction() {
		enableInput();
	}

	/**
	 * The world's voice line of the key, to fill with parameters (see getVoiceAction).
	 */
	public VoiceAction createVoiceRequest(String key) {
		return getVoiceAction(key);
	}

	/**
	 * The word has been listened for (playTalkSequence ends in startListening): the introduction is
	 * over.
	 */
	@Override
	protected void onListened() {
		finishWorld();
	}

	/**
	 * The introduction is over: the game ends.
	 */
	public void finishWorld() {
		finish();
	}

	/**
	 * A clip of no sound, for a speaker that has nothing to say yet.
	 */
	public MediaAction createEmptyAudio() {
		return createSilence(0);
	}

	/**
	 * Plays the word's voice, then runs the task (see speakWord).
	 */
	public void playSpeech(String word, Runnable next) {
		speakWord(word, next);
	}

	/**
	 * Shows a hint again and again: first after delay seconds, then every interval seconds, count
	 * times at most, each time only while the hints are on (enableHint; clearHints stops them).
	 */
	public void scheduleHint(Runnable hint, float delay, float interval, int count) {
		schedule(() -> {
			if (!idleTimerDisabled) {
				hint.run();
			}
		}, delay, interval, count);
	}

	/**
	 * The world is built: its stages are queued (initStages).
	 */
	@Override
	public void onReady() {
		super.onReady();
		initStages();
	}

	/**
	 * Queues the introduction's stages once the world is built; a game with stages of its own
	 * adds them here, the base has none.
	 */
	public void initStages() {
	}

	/**
	 * Play begins: the game's start effects follow (onGameStart).
	 */
	@Override
	public void start() {
		super.start();
		onGameStart();
	}

	/**
	 * The effects a game shows as its play begins; the base shows none.
	 */
	public void onGameStart() {
	}

	/**
	 * The hint shown after the learner waits (the idle hint's).
	 */
	protected void showHint() {
		triggerIdleHint();
	}

	/**
	 * The hint hand goes away.
	 */
	public void hideHint() {
		handHint.hide();
	}

	/**
	 * The wait before the idle hint starts counting (enableHint).
	 */
	public void startHintTimer() {
		enableHint();
	}

	/**
	 * The running stage is done without the learner (automatic play): the world goes on.
	 */
	public void autoComplete() {
		com.obmebex.gdx.jade.GameStage stage = getCurrentStage();
		if (stage != null) {
			stage.finish();
		}
	}

	/**
	 * The word's effect (the bubble showing it) plays first, then the task runs.
	 */
	public void waitForEffect(Runnable next) {
		playBubbleSequence(next);
	}

	/**
	 * The game's introduction: its own instruction clip.
	 */
	public MediaAction getIntroMedia() {
		return getDefaultInstruction();
	}

	/**
	 * The introduction as the world plays it when no lesson speaks for it (getIntroMedia).
	 */
	public MediaAction getIntroAction() {
		return getIntroMedia();
	}

	/**
	 * Sparkles (the star effect) at count points picked among the given ones; with repeat, a new
	 * burst every interval seconds while the world runs. Each sparkle leaves once played.
	 */
	public void spawnParticles(java.util.List<com.badlogic.gdx.math.Vector2> points, boolean repeat, int count, float interval) {
		final AnimationAsset star = ((BaseAiEnglishAsset) asset).getSpine("vfx_star");
		if (star == null || points.isEmpty()) {
			return;
		}
		Runnable burst = () -> {
			for (int i = 0; i < count; i++) {
				com.badlogic.gdx.math.Vector2 point = points.get(com.badlogic.gdx.math.MathUtils.random(points.size() - 1));
				SpineAnimationEntity sparkle = new SpineAnimationEntity(star);
				sparkle.setPosition(point.x, point.y);
				sparkle.setTouchEnabled(false);
				addEntity(sparkle);
				sparkle.playMain("effect", () -> removeEntity(sparkle));
			}
		};
		if (repeat) {
			schedule(burst, 0, interval, Integer.MAX_VALUE);
		} else {
			burst.run();
		}
	}
}
