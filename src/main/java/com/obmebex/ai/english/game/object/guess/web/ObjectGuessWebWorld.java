/*
 * Runs the rounds of the spider-web guessing game. init resets currentIndex and lays out the
 * scene, and onTimelineEnd starts the first round. Each round adds the next web sprite and plays
 * the spider walk. The walk's "change" event swaps the visible web and attaches the word's web
 * region; when the walk completes, the star shines and three cards are dealt. isDesktopDevice
 * slides the cards away and removes them, then either starts the next round or, on the last word,
 * runs createHintEntity, whose spider walk ends in finish. currentIndex, cards and the
 * webBlank/nextWeb pair are shared across these callbacks.
 */
package com.obmebex.ai.english.game.object.guess.web;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.guess.web.entity.ObjectGuessWebEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectGuessWebWorld extends BaseAiEnglishGameWorld<ObjectGuessWebGame, ObjectGuessWebAsset> {

	public static final float BASE_SCALE = 0.13f;
	public static final float DURATION_FINISH = 0.5f;
	private static final String[] GRASS_LAYERS = {
			"grass_back_a",
			"grass_back_b",
			"grass_back_c",
			"grass_front_a",
			"grass_front_b"};
	public static final float SPRITE_HOT_SIZE = 1.2f;
	/**
	 * Each round shows MAX_CARD_COUNT - 1 distractors plus the target word.
	 */
	private static final int MAX_CARD_COUNT = 3;

	public SpineAnimationEntity spider;
	public SpineAnimationEntity webAnimation;
	private SpriteEntity nextWeb;
	private SpriteEntity webFrame;
	private SpriteEntity webBlank;
	public SpineAnimationEntity star;
	private TextureRegion webAttachment;
	private ObjectGuessWebEntity webEntity;
	public int currentIndex;
	private List<String> wordList;
	/**
	 * Holds one entry per round from a shuffled 0..2, which limits rounds to three.
	 */
	private List<Integer> insertPositions;
	public ObjectGuessWebEntity[] cards = new ObjectGuessWebEntity[MAX_CARD_COUNT];
	public String currentObjectName;

    public ObjectGuessWebWorld(ObjectGuessWebAsset asset) {
        super(asset);
    }


	private void setupWebScene() {
		Entity boardEntity = findEntity("board");
		boardEntity.setY(boardEntity.getY() + getOffsetY());

		wordList = asset.atlasNames;
		insertPositions = new ArrayList<>(CollectionUtil.shuffle(Arrays.asList(0,1,2)));

		for (int i = 0; i < GRASS_LAYERS.length; i++) {
			SpriteEntity grass = (SpriteEntity) findEntity(GRASS_LAYERS[i]);
			// Grass in the left half moves left by offsetX and grass in the right half moves
			// right. With world width 1280, centre 300 and offsetX 40, the grass is aligned at
			// 260.
			if(grass.getCenterX() < getWorldWidth() / 2) {
				grass.setAlignedX(grass.getCenterX() - getOffsetX());
			} else {
				grass.setAlignedX(grass.getCenterX() + getOffsetX());
			}
			grass.setY(grass.getY() + getOffsetY());
		}

		//获取web
		webBlank = (SpriteEntity) findEntity("web_blank");

		webFrame = (SpriteEntity) findEntity("web_frame");

		webBlank.setVisibility(Entity.INVISIBLE);
		webFrame.setVisibility(Entity.INVISIBLE);

		spider = (SpineAnimationEntity) findEntity("spider");
		spider.playMain("animation", false);

		star = (SpineAnimationEntity) findEntity("star");
		star.setSkin("silver_star");
		star.setVisibility(Entity.INVISIBLE);


		webAnimation = (SpineAnimationEntity) findEntity("web_animation");
		webAnimation.setEnabled(false);
		// Moves opposite to the board's +offsetY shift, plus 20 more.
		webAnimation.setY(webAnimation.getY() - getOffsetY() - 20);
		webAnimation.setAttachment("web_2", webBlank.getRegion());
		webAnimation.playMain("effect", true);
		webAnimation.play();
		// Read from slot web_2 just after it is given webBlank's region; createHintEntity puts
		// this value back on its final "change" event.
		webAttachment = ((com.esotericsoftware.spine.attachments.RegionAttachment) webAnimation.getSlot("web_2").getAttachment()).getRegion();
	}

	private void dealCards() {
		List<String> cardNames = new ArrayList<>();
		for (int i = 0; i < MAX_CARD_COUNT - 1; i++) {
			// Distractors are taken in pairs: round 0 uses wordList[0] and [1], and round 1 uses
			// [2] and [3].
			cardNames.add(wordList.get(currentIndex * 2 + i));
		}
		// The target is the game word at currentIndex, inserted at that round's insertPositions
		// entry.
		cardNames.add(insertPositions.get(currentIndex), getGame().getWords()[currentIndex]);
		CollectionUtil.shuffle(cardNames);
		AnimationAsset aniAsset = asset.getSpine("paper");
		int length = cardNames.size();
		for (int i = 0; i < length; i++) {
			String cardName = cardNames.get(i);
			Vector2 position = findIndexedEntity("position", i).getPosition();
			position.y += getOffsetY();
			// The card art is a region named "object" plus RandomUtil.nextInt(1, 7), taken from
			// the name's atlas.
			TextureRegion cardNumberData = asset.getRegion
					(asset.getBasePath() + "/" + cardName + ".txt", "object" + RandomUtil.nextInt(1, 7));

			AnimationFrames animation = new AnimationFrames(aniAsset, true);
			// The cards array is overwritten each round; isDesktopDevice removes the previous
			// cards from the world first.
			cards[i] = new ObjectGuessWebEntity(animation, cardName);
			cards[i].setPositionVector(position);
			cards[i].replaceAttachment("att", cardNumberData, true);
			cards[i].setZOrder(0);
			cards[i].setAnimation("effect");
			addEntity(cards[i]);
		}
			// Input stays off while the cards grow from scale 0, and the timeline callback turns
			// it back on.
			disableInput();
			playSound("button_pop_up1");

			Timeline timeline = Timeline.createParallel();
			for (int i = 0; i < cards.length; i++) {
				cards[i].setUniformScale(0.0f);
				timeline.push(Tween.to(cards[i], 303, DURATION_FINISH).target(1.0f));
			}
			timeline.start(getTweenManager());
			timeline.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					enableInput();
				}
			});

	}

	@Override
	public void finish() {
		super.finish();
	}

	public void createHintEntity() {
		playSound("spider_walking");
		// Like the round walk, but on completion it finishes the world instead of dealing cards.
		spider.setAnimation("animation");
		spider.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {
				ObjectGuessWebWorld.this.finish();
			}
		});
		spider.setEventListener(new AnimationEventListener() {
			@Override
			public void onEvent(AnimationEntity entity, String tag, String event) {
				if(event.equals("jump") || event.equals("move")) {

				} else if(event.equals("spin")) {
					playSound("wind_swishes");
				} else if(event.equals("change")) {
					webBlank.setVisibility(Entity.INVISIBLE);
					webBlank = nextWeb;
					webBlank.setVisibility(Entity.VISIBLE);
					webFrame.setVisibility(Entity.INVISIBLE);
					webBlank.setVisibility(Entity.INVISIBLE);
					webAnimation.setAttachment("web_2", webAttachment);
				}
			}
		});
		spider.play();
	}

	/**
	 * Each card's duration is (offsetY + 1000 - y) / 1000. With offsetY 0 and card y 400 that
	 * gives 0.6 s, so cards further from offsetY + 1000 take longer.
	 */
	public void isDesktopDevice() {
		Timeline timeline = Timeline.createParallel();
		playSound("object_slide_in2");
		for (int i = 0; i < cards.length; i++) {
			Entity card = cards[i];
			timeline.push(Tween.to(card, 204,
					(getOffsetY() + 1000.0f - card.getY()) / 1000.0f).target(getOffsetY() + 1000.0f));
		}
		timeline.start(getTweenManager());
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				for (ObjectGuessWebEntity card : cards) {
					removeEntity(card);
				}
				// On the last word nothing advances, and the final spider walk ends the game.
				if (shouldShowSkip()) {
					createHintEntity();
				} else {
					currentIndex++;
					startRound();
				}
			}
		});
	}

	@Override
	protected void onTimelineEnd() {
		startRound();
	}

	public boolean shouldShowSkip() {
		// With three words, currentIndex 2 gives 3 >= 3, which is true.
		return currentIndex + 1 >= game.getWords().length;
	}

	public void startRound() {
		disableInput();

		// Set before the spider walk, because the "change" event listener reads it to pick the web
		// region.
		currentObjectName = game.getWords()[currentIndex];
		if(currentIndex > 0) {
			// From the second round on, this fetches the audio action for the previous round's
			// formatted index.
			getAudioAction(IndexFormatter.format(currentIndex - 1));
		}

		TextureRegion nextWebData = asset.getRegion(currentObjectName + "_web");
		SpriteEntity newWeb = new SpriteEntity(nextWebData);
		// The new web sprite sits at (624, 294) shifted by the scene offsets and becomes nextWeb,
		// which the "change" event swaps in.
		newWeb.setAlignedPosition(getOffsetX() + 624f, getOffsetY() + 294f);
		addEntity(newWeb);
		nextWeb = newWeb;
		nextWeb.setVisibility(Entity.INVISIBLE);

			playSound("spider_walking");
			spider.setAnimation("animation");
			// The listeners are replaced every round, so only the current round's callbacks fire.
			spider.setAnimationListener(new AnimationListener() {
				@Override
				public void onComplete(AnimationEntity entity) {
					star.setVisibility(Entity.VISIBLE);
					star.setAnimation("shine");
					star.play();
					dealCards();
				}
			});
			spider.setEventListener(new AnimationEventListener() {
				@Override
				public void onEvent(AnimationEntity entity, String tag, String event) {
					if(event.equals("jump") || event.equals("move")) {

					} else if(event.equals("spin")) {
						playSound("wind_swishes");
					} else if(event.equals("change")) {
						webBlank.setVisibility(Entity.INVISIBLE);
						webBlank = nextWeb;
						webBlank.setVisibility(Entity.VISIBLE);
						webFrame.setVisibility(Entity.INVISIBLE);
						webBlank.setVisibility(Entity.INVISIBLE);
						// The region "web" comes from the current word's atlas at
						// basePath/<word>.txt.
						TextureRegion webData = asset.getRegion(asset.getBasePath() + "/" + currentObjectName + ".txt", "web");
						webAnimation.setAttachment("web_2", webData);
					}
				}
			});
			spider.play();
	}

	@Override
	public void startIdleHint() {
		this.runRepeated(new Runnable() {
			@Override
			public void run() {
				if(cards[0] == null) { //动画未播放完毕 跳过
					return;
				}
				// Each run picks a random card and fires its hint action as the correct answer.
				fireCorrectAnswer(RandomUtil.pick(cards).getHintAction());
			}
		}, 2.0f, 1.5f);

	}

	/**
	 * The hand of the idle hint taps the entity of the action (a card's hint; none for null).
	 */
	public void fireCorrectAnswer(InteractionAction action) {
		if (action instanceof EntityAction && hintEntity != null) {
			hintEntity.moveTo(((EntityAction) action).getEntity().getAnchorPosition());
		}
	}

	@Override
	public void init() {
		super.init();
		// Only the index is reset here; the first round starts from onTimelineEnd.
		currentIndex = 0;
		setupWebScene();
	}

	@Override
	protected void buildEnterSteps() {
		addEnterTween(Tween.from(spider, 200, 0.5f).targetRelative(spider.getWidth()).delay(0.2f));
		SpriteEntity board = (SpriteEntity) findEntity("board");
		addEnterTween(Tween.from(board, 204, 0.5f).targetRelative(board.getHeight()).delay(0.6f));
		addEnterSound(getSound("object_slide_in"), 0.6f);
		// Once the enter tweens are done, the default audio action is requested.
		setEnterCallback(() -> getDefaultAudioAction());
	}

	@Override
	protected void buildPhaseSteps() {

		SpriteEntity board = (SpriteEntity) findEntity("board");
		addExitTween(Tween.to(webEntity, 204, 0.3f).targetRelative(board.getHeight()).delay(0.2f));
		addExitTween(Tween.to(board, 204, 0.3f).targetRelative(board.getHeight()).delay(0.2f));
		addExitSound(getSound("object_slide_out"), 0.2f);
		addExitTween(Tween.to(spider, 204, 0.3f).target(-spider.getHeight()).delay(0.2f));
	}

	@Override
    public void onFinish() {
        super.onFinish();
        // Input is disabled after the base end handling runs.
        disableInput();
    }
}
