/*
 * Runs a three-choice counting and addition game. init reads two item counts, and start runs four
 * stages in order. First the player picks the correct card. Then the player counts the items on
 * each card and picks the board showing that count. Next the player picks the board showing the
 * sum. Finally the equation "a plus b equal sum" is replayed. The stages share layoutNumbers,
 * openingCard, boards and targetNumber, which each board click compares against, so they only work
 * in this order.
 */
package com.obmebex.ai.english.game.math.choose.count;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.entity.MainActorEntity;
import com.obmebex.ai.english.framework.entity.MainActorUtil;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.callback.Callback;
import engine.framework.base.input.tap.TapListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3选1个数，加法
 */
public class MathChooseCountWorld extends BaseMathWorld<MathChooseCountGame, MathChooseCountAsset> {

    /**
     * The value is read as "a,b". Only the first two comma-separated parts are used, and each goes
     * through Integer.valueOf, so a non-numeric part throws NumberFormatException.
     */
    private static final String LAYOUT_KEY = "layout";

    /**
     * Also the number of sprites in PlaybackStage: both card counts plus the sum.
     */
    private static final int BOARD_COUNT = 3;
    /**
     * createCards indexes cards[0] and cards[1] directly, and otherCard assumes exactly two cards;
     * this is also the number of operators placed in PlaybackStage.
     */
    private static final int CARD_COUNT = 2;

	// reference to stages
	private PlaybackStage answerStage;
	private AddStage addStage;
	private CountStage countStage;
	private OpeningStage openingStage;

	/** 两张卡片上的物品数量 */
	private List<Integer> layoutNumbers;
	/** 3个木板上的数字 */
	private List<Integer> numbers;
	/** 点对的木板对应的数字,总和 */
	private int targetNumber;
	/**
	 * Replaced on every setupBoards call, and null until CountStage shows its first card, which
	 * triggerIdleHint checks.
	 */
	private Board[] boards;
	/**
	 * The first word of GameWords, passed to CountMusicBuilder when a count is confirmed.
	 */
	private String gameId;

	/**
	 * Set only when the player taps cards[0] in OpeningStage; CountStage reads it in onStart, so
	 * OpeningStage must run first.
	 */
	private OpeningStage.Card openingCard;

	public MathChooseCountWorld(MathChooseCountAsset asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// load layout
		loadLayout();

		// Makes the "card" scene entities visible before any stage starts; createCards later wraps
		// these same entities in Card objects.
		setupCards();

		// create stages
		createStages();
	}

	/**
	 * 创建阶段
	 */
	private void createStages() {
		openingStage = new OpeningStage();
		countStage = new CountStage();
		addStage = new AddStage();
		answerStage = new PlaybackStage();
	}

	/**
	 * 显示卡片
	 */
	private void setupCards() {
		for (int i = 0; i < CARD_COUNT; i++) {
			Entity card = findEntity("card", i);
			card.setVisibility(Entity.INVISIBLE);
		}
	}

	private void loadLayout() {
        // The word list must hold at least one entry or this throws.
        gameId = GameWords.getWords()[0];
		layoutNumbers = new ArrayList<>();
        if (((MathChooseCountGame) game).getParameters().containsKey(LAYOUT_KEY)) {
            String numbersStr = GameWords.getParam(LAYOUT_KEY);
            layoutNumbers.add(Integer.valueOf(numbersStr.split(",")[0]));
            layoutNumbers.add(Integer.valueOf(numbersStr.split(",")[1]));
        } else {
            // Without the param the cards hold 3 and 2 items, so AddStage asks for 5.
            layoutNumbers.add(3);
            layoutNumbers.add(2);
        }

		numbers = new ArrayList<>();
		CollectionUtil.shuffle(numbers);
	}

    /**
     * 木板弹出
     */
    private void popUpBoards() {
        // Boards start their pop-up one after another: board i waits i*0.1s, so with three boards
        // the starts are at 0, 0.1 and 0.2s.
        for (int i = 0; i < boards.length; i++) {
            Board board = boards[i];
            delay(() -> {
                onEnter("button_pop_up1");
                // A board is enabled only once its pop-up animation completes, so it cannot be
                // clicked mid-animation; clearing the listeners also removes this one.
                board.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        board.clearAnimationListeners();
                        board.setEnabled(true);
                    }
                });

                board.play();
            }, i * 0.1f);
        }
    }

    @Override
    public void start() {
        super.start();

        // The order here is the order the stages run, and the shared fields depend on it.
        setStages(openingStage, countStage, addStage, answerStage);
    }

    @Override
    public void stop() {
        super.stop();
    }

	@Override
	protected void triggerIdleHint() {
		// Boards do not exist yet during OpeningStage, so there is nothing to wiggle.
		if (boards == null) {
			return;
		}

		// One offset is picked per hint and shared by all boards, so they swing together. For
		// example, with +10 from a rotation r the sequence targets r+10, r-10, then r, over 0.4s
		// in total.
		float rotation = RandomUtil.pick(-10f, 10f);
		for (Entity board : boards) {
			Timeline.createSequence()
					.push(Tween.to(board, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(board.getRotation() + rotation))
					.push(Tween.to(board, EntityAccessor.ROTATION, 0.2f).ease(Linear.INOUT).target(board.getRotation() - rotation))
					.push(Tween.to(board, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(board.getRotation()))
					.start(getTweenManager());
		}
	}

	/**
	 * 数一数卡片上的物品
	 */
	private class CountStage extends GameStage {

        /**
         * Holds two sprites per tap, the number label and its red frame, so both are removed
         * together in advanceRound.
         */
        private List<SpriteEntity> labels;
		/**
		 * Collects the overlays from both cards, so the second round fades every overlay made so
		 * far.
		 */
		private List<DimEntity> overlays;
		// 点击顺序
		private int answerCount;
		// 当前是第几张卡片
		private int phase;

		@Override
		public void onStart() {
			// Interaction resumes only after the instruction audio finishes.
			playAudioThen(getInstruction("count.left"), new Runnable() {
				@Override
				public void run() {
					resumeInteraction();
				}
			});

			overlays = new ArrayList<>();
			labels = new ArrayList<>();

			// Starts with the card picked in OpeningStage, which is always cards[0].
			showCard(openingCard);
		}

		private void showCard(OpeningStage.Card curCard) {
			unlockInput();

            // Builds fresh boards whose correct answer is this card's item count.
            setupBoards(curCard.number);
            popUpBoards();

			// The count restarts at 1 for each card. Each tapped actor gets label_N for the Nth
			// tap and is then disabled, so it counts only once; three taps give labels 1, 2 and 3.
			answerCount = 1;
			for (MainActorEntity card : curCard.actors) {
				card.addTapListener(new TapListener() {
					@Override
					public void onTap(Entity entity) {
						SoundEffects.TAP.playEffect(GameWords);

						card.setEnabled(false);
						SpriteEntity numberSprite = new SpriteEntity(
								asset.getTexture("label_" + (answerCount)));
						numberSprite.setAlignedPosition(card.getPosition());
						numberSprite.setZOrder(1);
						addEntity(numberSprite);

						SpriteEntity frameSprite = new SpriteEntity(
								asset.getTexture("red_frame_" + RandomUtil.nextInt(1, 4, true)));
						frameSprite.setAlignedPosition(card.getPosition());
						frameSprite.setZOrder(1);
						addEntity(frameSprite);

						labels.add(numberSprite);
                        labels.add(frameSprite);

						// Says the current count and its number before incrementing, so the next
						// tap gets the next label.
						playAudio(new AudioSequence(asset.getCountSound(answerCount), asset.getNumberSound(answerCount)));
						answerCount++;
					}
				});
			}

			// Dims the card that is not being counted. Its size is taken from openingCard minus
			// fixed margins, and it starts at 0 and is tweened toward 0.5 over 0.2s.
			DimEntity overlay = new DimEntity();
			overlay.setWidth(openingCard.getWidth() - 50.5f);
			overlay.setHeight(openingCard.getHeight() - 45f);
			// Aligned to the other card's anchor with a small fixed offset of (0.5, -3.5).
			overlay.setAlignedPosition(openingStage.otherCard(curCard).getAnchorPosition().cpy().add(0.5f, -3.5f));
			overlay.setAlpha(0);
			overlay.setZOrder(1);
			addEntity(overlay);
			overlays.add(overlay);

			Tween.to(overlay, EntityAccessor.ALPHA, 0.2f).target(0.5f).start(getTweenManager());
		}

		/**
		 * Runs after the correct board's count audio finishes. It removes the labels and clears
		 * every actor's components on both cards, which drops their tap listeners, then sends the
		 * boards half a world height up over 0.2s.
		 */
		private void advanceRound() {
            for (SpriteEntity label : labels) {
				removeEntity(label);
			}
			for (OpeningStage.Card card : openingStage.cards) {
				for (MainActorEntity item : card.actors) {
					item.clearComponents();
				}
			}

			for (Entity board : boards) {
				Tween.to(board, EntityAccessor.Y, 0.2f).target(board.getY() + getWorldHeight() / 2).start(getTweenManager());
			}

			// 第一张图 完成点击，第二张图进行点击
			if (phase == 0) {
				labels.clear();
                for (DimEntity overlay : overlays) {
					Tween.to(overlay, EntityAccessor.ALPHA, 0.2f).target(0f).start(getTweenManager());
				}
				phase++;

				delay(new Runnable() {
					@Override
					public void run() {
						getAudioAction("count.right");
						showCard(openingStage.otherCard(openingCard));
					}
				}, 0.4f);
			} else {
                // After the second card, the overlays are tweened to 0.5, back to 0 at 0.2s, and
                // the next stage starts at 0.5s.
                for (DimEntity overlay : overlays) {
					Tween.to(overlay, EntityAccessor.ALPHA, 0.2f).target(0.5f).start(getTweenManager());
				}
				delay(new Runnable() {
					@Override
					public void run() {
                        for (DimEntity overlay : overlays) {
							Tween.to(overlay, EntityAccessor.ALPHA, 0.2f).target(0f).start(getTweenManager());
						}
					}
				}, 0.2f);
				delay(new Runnable() {
					@Override
					public void run() {
						nextStage();
					}
				}, 0.5f);
			}
		}
	}

	/**
	 * 选择正确的卡片
	 */
	private class OpeningStage extends GameStage {

		/**
		 * Index 0 is always the correct card; its item count is layoutNumbers.get(0).
		 */
		private Card[] cards;

		@Override
		public void onStart() {
			AudioSequence seq = new AudioSequence(
					AiEffects.nextThreeTransitionCue.load(GameWords),
					getInstruction("find.left"));
			playAudio(seq);

			// Cards must exist before the TV input manager is given them.
			createCards();

			if (LaunchConfig.launchType == LaunchType.TV) {

				BaseTVIM tvim = new TvEntityManager(MathChooseCountWorld.this);
				tvim.setEntities(cards);
				// TV focus starts at a placeholder in the horizontal middle, at the height of the
				// first card.
				tvim.setInitialFocus(new PlaceholderEntity(getWorldWidth() / 2f, cards[0].getCenterY()));
				registerInputManager(TVIMKey.class, tvim);
			}

			// Card i starts its drop at i*0.3s. It falls over 0.5s from one world height below its
			// centre, and its tape flips in when the tween calls back.
			for (int i = 0; i < cards.length; i++) {
				final Card card = cards[i];
				delay(new Runnable() {
					@Override
					public void run() {
						Tween.set(card, EntityAccessor.VISIBILITY).target(0f).start(getTweenManager());
						Tween.from(card, EntityAccessor.CENTER_Y, 0.5f)
								.target(card.getCenterY() - getWorldHeight())
								.setCallback((type, source) -> Card.startFlipIn(card))
								.start(getTweenManager());
					}
				}, i * 0.3f);
			}

			// Cards are enabled once the last one has landed: 0.3*(2-1)+0.5 = 0.8s.
			delay(new Runnable() {
				@Override
				public void run() {
					for (Card card : cards) {
						card.setEnabled(true);
					}
				}
			}, 0.3f * (cards.length - 1) + 0.5f);
		}

		/**
		 * Returns the first card that is not curCard, which with two cards is the other one; it
		 * returns null only if every card is curCard.
		 */
		private Card otherCard(Card curCard) {
			for (Card card : cards) {
				if (curCard != card) {
					return card;
				}
			}

			return null;
		}

		/**
		 * Each card gets layoutNumbers.get(i) items with spines drawn through a RandomPicker over
		 * asset.itemNames. The count must be 1 to 9, because positionsFor returns no offsets
		 * otherwise and positions.get(j) would throw.
		 */
		private void createCards() {
			cards = new Card[CARD_COUNT];
			Entity card;
			RandomPicker poolPicker = new RandomPicker(asset.itemNames);
			for (int i = 0; i < cards.length; i++) {
				int number = layoutNumbers.get(i);
				List<Vector2> positions = positionsFor(number);
				MainActorEntity[] items = new MainActorEntity[number];
				for (int j = 0; j < number; j++) {
					MainActorEntity item = new MainActorEntity(
							asset.getSpine("item_" + (poolPicker.next())));
					item.setUniformScale(0.15f);
					item.play();
					// The tag holds the item's offset from the card centre, which Card.updateSelf
					// reads every frame.
					item.setTag(positions.get(j));
					item.setZOrder(1);
					addEntity(item);
					items[j] = item;
				}

				card = findEntity("card", i);
				cards[i] = new Card((SpriteEntity) card, number, items);
				cards[i].setVisibility(Entity.INVISIBLE);
			}

			final List<MainActorEntity> badCard0 = Arrays.asList(cards[0].actors);
			final List<MainActorEntity> badCard1 = Arrays.asList(cards[1].actors);

			// All items from both cards are set up together in one call.
			MainActorUtil.initActors(CollectionUtil.concat(new List[]{badCard0, badCard1}));
		}

		private void disableCards() {
			for (Card card : cards) {
				card.setEnabled(false);
			}

		}

		private class Card extends SpriteEntity {

			/** 卡片上的物品数量 */
			private int number;
			/** 加贴在卡片之上 */
			private MainActorEntity[] actors;
			private SpineAnimationEntity tape;

			/**
			 * Takes the place of the scene card: it copies it, removes the original from the world
			 * and adds itself, then adds a tape spine at its anchor.
			 */
			Card(SpriteEntity card, int number, MainActorEntity[] actors) {
				super(card);
				MathChooseCountWorld.this.removeEntity(card);
				MathChooseCountWorld.this.addEntity(this);

				this.number = number;
				this.actors = actors;

				tape = new SpineAnimationEntity(asset.getSpine("tape"));
				tape.setPositionVector(getAnchorPosition().cpy());
				MathChooseCountWorld.this.addEntity(tape);

				// Stays disabled until the drop-in delay in onStart enables it.
				setEnabled(false);

				addComponent(new EntityColor(0.9f, 0.1f, 0.1f));

				addListener(new ClickListener() {
					@Override
					public void onTouchDown(Entity entity, float offsetX, float offsetY) {
						SoundEffects.TAP.playEffect(GameWords);
					}
				});

				addTapListener(new TapListener() {
					@Override
					public void onTap(Entity entity) {
						// Only the first card counts as correct; any other tap plays the wrong
						// cues and leaves both cards enabled.
						if (Card.this == openingStage.cards[0]) {
							openingCard = Card.this;

							SoundEffects.correct.playEffect(GameWords);
							AiEffects.rightCues.play(GameWords);
                            AnimationNames.success.play(GameWords, getAnchorPosition(),
                                new Callback<SpineAnimationEntity>() {
                                @Override
                                public void onResult(SpineAnimationEntity param) {
                                    // Moves on only after the success animation completes and the
                                    // queued audio has finished.
                                    MathChooseCountWorld.this.runAfterAudio(() -> MathChooseCountWorld.this.nextStage());
                                }
                            });

							// Both cards are disabled so a second tap cannot replay the success
							// path.
							disableCards();
						} else {
							AiEffects.wrongOneAndThirteenCue.play(GameWords);
							SoundEffects.wrong.playEffect(GameWords);
						}
					}
				});
			}

			private void flipIn() {
				tape.setAnimation("in");
				tape.play();
			}

			private void flipOut() {
				tape.setAnimation("out");
				tape.play();
			}

			/**
			 * A static entry point used by the drop-in tween callback to start the tape's "in"
			 * animation.
			 */
			static void startFlipIn(Card card) { card.flipIn(); }

			@Override
			public void updateSelf(float delta) {
				super.updateSelf(delta);

				for (Entity actor : actors) {
					Vector2 position = (Vector2) actor.getTag();
					actor.setPosition(getCenterX() + position.x * getAverageScale(), getCenterY() + position.y * getAverageScale());

					actor.setUniformScale(getAverageScale() * 0.15f);
					actor.setVisibility(getVisibility());
				}

				tape.setUniformScale(getAverageScale());
			}
		}
	}

	/** 3木板 */
	private void setupBoards(int number) {
		// Candidates run from 1 to 10, or to 18 when the target is above 10. For example, 3+2 = 5
		// uses up to 10, while 9+8 = 17 uses up to 18. BOARD_COUNT values are picked with the
		// target passed in to be included, then shuffled.
		List<Integer> range = CollectionUtil.range(1, number > 10 ? 18 : 10, true);
		numbers = CollectionUtil.pickRandom(range, BOARD_COUNT, Arrays.asList(number));
		CollectionUtil.shuffle(numbers);
		boards = new Board[BOARD_COUNT];
		for (int i = 0; i < boards.length; i++) {
			AnimationFrames af = new AnimationFrames(asset.getSpine("board"), true);
			int curNumber = numbers.get(i);
			// Board i sits at the "board_position" i marker and shows the number_N texture in its
			// board_att slot.
			Vector2 pos = findEntity("board_position", i).getAnchorPosition();
			TextureRegion nd = asset.getTexture("number_" + curNumber);
			Board board = new Board(af, curNumber);
			board.setAttachment("board_att", "board_att", nd, true);
			board.setPositionVector(pos);
			boards[i] = board;
		}
		// Every board click compares against this, so it always matches the boards made last.
		targetNumber = number;

		// A new TV manager is registered for each board set, replacing the card one from
		// OpeningStage.
		if (LaunchConfig.launchType == LaunchType.TV) {
			BaseTVIM tvim = new TvEntityManager(MathChooseCountWorld.this);
			tvim.setEntities(boards);
			registerInputManager(TVIMKey.class, tvim);
		}
	}

	private class Board extends SpineAnimationEntity {
		private int number;

		Board(AnimationFrames af, int number) {
			super(af);
			MathChooseCountWorld.this.addEntity(this);

			this.number = number;

			setEnabled(false);
			// Boards start on "transition", which popUpBoards plays to make them appear.
			setAnimation("transition");

			addComponent(new EntityColor(1.2f, 0.1f));

			addListener(new ClickListener() {
				@Override
				public void onTouchDown(Entity entity, float offsetX, float offsetY) {
					MathChooseCountWorld.this.onEnter("click");
				}

				@Override
				public void onClick(Entity entity, float offsetX, float offsetY) {
					if (Board.this.number == targetNumber)
						showCorrect();
					else
						showWrong();
				}
			});
		}

		/**
		 * Resets rotation to 0 first so repeated wrong clicks do not add up. The board then swings
		 * to 10, -10 and back to 0 over 0.4s.
		 */
		private void showWrong() {
			MathChooseCountWorld.this.onEnter("wrong_s");
            MathChooseCountWorld.this.playWrongAnswerSound();
			setRotation(0f);
			Timeline.createSequence()
					.push(Tween.to(this, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(10f))
					.push(Tween.to(this, EntityAccessor.ROTATION, 0.2f).ease(Linear.INOUT).target(-10f))
					.push(Tween.to(this, EntityAccessor.ROTATION, 0.1f).ease(Linear.INOUT).target(0f))
					.start(MathChooseCountWorld.this.getTweenManager());
		}

		/**
		 * Locks input and closes every other board. What happens next depends on which stage is
		 * running.
		 */
		private void showCorrect() {
			MathChooseCountWorld.this.onEnter("correct");
			MathChooseCountWorld.this.disableIdleTimer();
			MathChooseCountWorld.this.lockInput();
            for (Board tBoard : boards) {
                if (LaunchConfig.launchType == LaunchType.TV) {
                    tBoard.disable();
                }
                if (tBoard != this) {
                    // Dropping the pending pop-up listener keeps a closing board from being
                    // enabled again.
                    tBoard.clearAnimationListeners();
                    tBoard.setAnimation("close");
                    tBoard.play();
                }
            }
			// During counting, the board's count music plays after the current sound, and only
			// when it ends does advanceRound move on.
			if (countStage.isStarted() && !countStage.isCompleted()) {
				MediaHandle curSound = (MediaHandle) MathChooseCountWorld.this.shouldShowSkip();
				AudioSequence seq = (AudioSequence) new CountMusicBuilder(number, gameId).build(GameWords);
				MathChooseCountWorld.this.playAudioThen(new AudioSequence(curSound, seq), new Runnable() {
                    @Override
                    public void run() {
                        countStage.advanceRound();
                    }
                });
			} else if (addStage.isStarted() && !addStage.isCompleted()) {
                MathChooseCountWorld.this.playHintSound();
                MathChooseCountWorld.this.delay(new Runnable() {
                    @Override
                    public void run() {
                        addStage.raiseBoards();
						MathChooseCountWorld.this.runAfterAudio(() -> MathChooseCountWorld.this.nextStage());
                    }
                }, 0.5f);
			} else {
                MathChooseCountWorld.this.playHintSound();
				MathChooseCountWorld.this.nextStage();
			}
		}
	}

	/**
	 * 点击木板
	 */
	private class AddStage extends GameStage {

		/**
		 * Like the rise in advanceRound, but over 0.4s.
		 */
		private void raiseBoards() {
			for (Entity board : boards) {
				Tween.to(board, EntityAccessor.Y, 0.4f).target(board.getY() + getWorldHeight() / 2).start(getTweenManager());
			}
		}

		@Override
		public void onStart() {
			getAudioAction("add");

			// With the default layout, 3 + 2 gives boards that include 5.
			int sum = layoutNumbers.get(0) + layoutNumbers.get(1);
			setupBoards(sum);
            popUpBoards();

			// Needed because showCorrect in CountStage locked input.
			unlockInput();
		}
	}

    /**
     * Replays the finished equation item by item, showing each sprite as its sound starts.
     */
    private class PlaybackStage extends GameStage {
        private List<String> values;
        private List<SpriteEntity> sprites;

        private String[] operators = new String[]{
                "plus","equal"
        };

        @Override
        public void onStart() {
            // A local list, separate from the field, holding [a, b, sum].
            List<Integer> numbers = new ArrayList<>();
            for (Integer value : layoutNumbers) {
                numbers.add(value);
            }
            numbers.add(targetNumber);

            sprites = new ArrayList<>();
            values = new ArrayList<>();
            for (int i = 0; i < BOARD_COUNT; i++) {
                Vector2 pos = findEntity("board_position", i).getAnchorPosition();
                TextureRegion nd = asset.getTexture("number_" + numbers.get(i));
                if (!nd.isFlipY()) {
                    nd.flip(false, true);
                }
                SpriteEntity sprite = new SpriteEntity(nd);
                sprite.setVisibility(Entity.INVISIBLE);
                sprite.setAlignedPosition(pos);
                addEntity(sprite);
                sprites.add(sprite);
                values.add(String.valueOf(numbers.get(i)));
            }

            // 在相邻两个数字之间放置运算符
            for(int i = 0;i<CARD_COUNT;i++){
                Vector2 pos1 = findEntity("board_position", i).getAnchorPosition();
                Vector2 pos2 = findEntity("board_position", (i+1)).getAnchorPosition();
                SpriteEntity operator = new SpriteEntity(asset.getTexture(operators[i]));
                operator.setVisibility(Entity.INVISIBLE);
                operator.setUniformScale(0.8f);
                // Each operator sits at the midpoint between two neighbouring board positions.
                operator.setAlignedPosition(new Vector2((pos1.x+pos2.x)/2f,(pos1.y+pos2.y)/2f));
                addEntity(operator);
                // Inserting at 1 and then 3 interleaves the lists: for 3, 2, 5 the values become
                // "3", "plus", "2", "equal", "5".
                sprites.add(i *2+1,operator);
                values.add(i*2+1,operators[i]);
            }
            playItem(0);
        }

        /**
         * Even indices are numbers and play their number sound; odd ones play "voice_" plus the
         * operator name. Either way the sprite falls in from 200 above over 0.2s as the sound
         * starts. Each item chains to the next after its audio, and the last one ends the stage.
         */
        private void playItem(final int index) {
            String value = values.get(index);

            MediaHandle sound;
            if(index % 2 == 0){
                sound = asset.getNumberSound(Integer.valueOf(value));

                sound.addListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        SpriteEntity sprite = sprites.get(index);
                        Tween.set(sprite, EntityAccessor.VISIBILITY).target(0f).start(getTweenManager());
                        Tween.from(sprite, EntityAccessor.CENTER_Y, 0.2f).target(sprite.getCenterY() + 200).start(getTweenManager());
                    }
                });
            }else{
                sound = asset.getSound("voice_"+value);
                sound.addListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        SpriteEntity sprite = sprites.get(index);
                        Tween.set(sprite, EntityAccessor.VISIBILITY).target(0f).start(getTweenManager());
                        Tween.from(sprite, EntityAccessor.CENTER_Y, 0.2f).target(sprite.getCenterY() + 200).start(getTweenManager());
                    }
                });
            }

            playAudio(sound);

            runAfterAudio(new Runnable() {
                @Override
                public void run() {
                    if (index + 1 < values.size()) {
                        playItem(index + 1);
                    } else {
                        nextStage();
                    }
                }
            });
        }
    }

	/**
	 * Gives fixed offsets from the card centre for 1 to 9 items; any other count yields an empty
	 * list.
	 */
	private List<Vector2> positionsFor(int number) {
		List<Vector2> result = new ArrayList<Vector2>();
		switch (number) {
			case 1:
				result.add(new Vector2(0, 0));
				break;
			case 2:
				result.add(new Vector2(0, -95));
				result.add(new Vector2(0, 95));
				break;
			case 3:
				result.add(new Vector2(-131.5f, -152));
				result.add(new Vector2(0, 0));
				result.add(new Vector2(131.5f, 152));
				break;
            case 4:
                result.add(new Vector2(-118.5f, -114));
                result.add(new Vector2(118.5f, -114));
                result.add(new Vector2(-118.5f, 114));
                result.add(new Vector2(118.5f, 114));
                break;
			case 5:
				result.add(new Vector2(-118.5f, -148));
				result.add(new Vector2(118.5f, -148));
				result.add(new Vector2(0, 0));
				result.add(new Vector2(-118.5f, 148));
				result.add(new Vector2(118.5f, 148));
				break;
			case 6:
				result.add(new Vector2(-95, -153));
				result.add(new Vector2(95, -153));
				result.add(new Vector2(-95, 0));
				result.add(new Vector2(95, 0));
				result.add(new Vector2(-95, 153));
				result.add(new Vector2(95, 153));
				break;
			case 7:
				result.add(new Vector2(-134.5f, -153));
				result.add(new Vector2(134.5f, -153));
				result.add(new Vector2(-134.5f, 0));
				// The fourth item sits in the centre column, lifted off the middle row to -85.5.
				result.add(new Vector2(0, -85.5f));
				result.add(new Vector2(134.5f, 0));
				result.add(new Vector2(-134.5f, 153));
				result.add(new Vector2(134.5f, 153));
				break;
			case 8:
				result.add(new Vector2(-134.5f, -153));
				result.add(new Vector2(134.5f, -153));
				result.add(new Vector2(-134.5f, 0));
				result.add(new Vector2(0, -85.5f));
				result.add(new Vector2(134.5f, 0));
				result.add(new Vector2(-134.5f, 153));
				result.add(new Vector2(0, 153));
				result.add(new Vector2(134.5f, 153));
				break;
			case 9:
				result.add(new Vector2(-134.5f, -153));
				result.add(new Vector2(0, -153));
				result.add(new Vector2(134.5f, -153));

				result.add(new Vector2(-134.5f, 0));
				result.add(new Vector2(0, 0));
				result.add(new Vector2(134.5f, 0));

				result.add(new Vector2(-134.5f, 153));
				result.add(new Vector2(0, 153));
				result.add(new Vector2(134.5f, 153));
				break;
		}
		return result;
	}
}
