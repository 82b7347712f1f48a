/*
 * Runs an opposites round game: the question board shows one word of a pair, and the player drags
 * the card with its opposite onto an invisible slot on the answer board. init builds the pair
 * table and the shared boards and slot. Each Stage then picks a pair, lays out four cards (the
 * answer plus one word from every other pair), animates them in and locks input until the reveal
 * ends. Cards test each drop against the slot: a correct drop plays feedback and slides everything
 * out, and a wrong one shakes the card back. Stage and Card read and write the world's cards,
 * answerSlot and board fields.
 */
package com.obmebex.ai.english.game.math.select.opposite;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.tween.EntityEffects;
import com.obmebex.ai.english.framework.tween.EntityTweens;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.game.math.base.question.MathQuestion;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.BoneBinder;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import engine.foundation.base.action.basic.RunnableAction;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class MathSelectOppositeWorld extends BaseMathWorld<MathSelectOppositeGame, MathSelectOppositeAsset> {

    /**
     * Both the number of cards per round and the number of rows in the pair table; setupChoices
     * yields one word per row, so the table must have exactly this many rows.
     */
    private static final int DIRECTION_COUNT = 4;

    /**
     * Default pair table, used when no "directions" argument is given and as the pool that fills
     * missing rows.
     */
    public static final String DIRECTIONS[][] = { { "up", "down" }, { "right", "left" }, { "inbound", "outbound" },
	    { "storm", "sunny" }, };

    private SpineAnimationEntity questionEntity;
    private SpineAnimationEntity answerEntity;

    /**
     * Cards of the current round, rebuilt by createCards and read by the hint loop and by Stage.
     */
    private List<Stage.Card> cards;
    /**
     * Draws the pair index for each round, over the range built from 0 and the number of pairs
     * given.
     */
    private RandomPicker<Integer> indexPicker;
    private String[][] directionPairs;

    private String[] wordChoices;
    private String currentWord;

    /**
     * Invisible drop target placed on the answer board; cards test overlap with it and tween onto
     * its position.
     */
    private SpriteEntity answerSlot;

    public MathSelectOppositeWorld(MathSelectOppositeAsset asset) {
	super(asset);
    }

    private void resetScene() {
	// Pushes the scene entity behind everything else after refreshing.
	refreshScene();
	findEntity("scene").setZOrder(-1);
    }

    private void initDirections() {
	// Builds directionPairs from an argument such as "up-down,storm-sunny,inbound-outbound": each
	// group must be two words joined by "-", or split[1] throws. With those three groups, length
	// is 3 and the fourth row is filled with right/left, the first default pair sharing no word
	// with them. length stays the number of groups used (at most four), so only those groups can become the
	// question pair, while all four rows still feed distractors.
	int length = DIRECTION_COUNT;
	if (game.getParameters().containsKey("directions")) {
	    String[] directionGroups = game.getArgument("directions").split(",");
	    length = Math.min(directionGroups.length, DIRECTION_COUNT);
	    List<String> permutation = new ArrayList<String>();
	    // Always four rows, so setupChoices yields one word per row and createCards finds
	    // DIRECTION_COUNT words.
	    String[][] directionPairs = new String[4][2];

	    for (int i = 0; i < length; i++) {
		String[] split = directionGroups[i].split("-");
		directionPairs[i][0] = split[0];
		directionPairs[i][1] = split[1];
		permutation.add(split[0]);
		permutation.add(split[1]);
	    }

	    // fill the remaining slots with unused default pairs
	    for (int i = length; i < 4; i++) {
		for (String[] directionPair : DIRECTIONS) {
		    if (!permutation.contains(directionPair[0]) && !permutation.contains(directionPair[1])) {
			directionPairs[i][0] = directionPair[0];
			directionPairs[i][1] = directionPair[1];
			break;
		    }
		}
	    }

	    this.directionPairs = directionPairs;

	} else {
	    this.directionPairs = DIRECTIONS;
	}

	// Built after directionPairs so that the index range matches the pairs read from the argument.
	indexPicker = new RandomPicker<Integer>(CollectionUtil.range(0, length));
    }

    private void initEntities() {
	questionEntity = (SpineAnimationEntity) findEntity("question");
	questionEntity.setAnimation("transition");

	answerEntity = (SpineAnimationEntity) findEntity("answer");
	answerEntity.setAnimation("transition");

	Bone bone = answerEntity.findBone("bone_answer");
	// The slot position is the bone's coordinates offset by the board's own position.
	Vector2 answerSlotPos = new Vector2(bone.getWorldX() + answerEntity.getX(), bone.getWorldY() + answerEntity.getY());
	answerSlot = new SpriteEntity(asset.getTexture("placeholder"));
	answerSlot.setAlignedPosition(answerSlotPos);
	add(answerSlot);
	// Alpha 0 keeps the slot invisible while it still serves as the overlap target for drops.
	answerSlot.setAlpha(0f);
    }

    /**
     * Maps a pair word to the instruction name played after a correct match; a word outside these
     * pairs gives an empty name.
     */
    private String getIconName(String answer) {
	if (answer.equals("up") || answer.equals("down")) {
	    return "mouse";

	} else if (answer.equals("left") || answer.equals("right")) {
	    return "rabbit";

	} else if (answer.equals("up") || answer.equals("down")) {
	    return "mouse";

	} else if (answer.equals("inbound") || answer.equals("outbound")) {
	    return "boat";

	} else if (answer.equals("storm") || answer.equals("sunny")) {
	    return "weather";

	} else if (answer.equals("put_in") || answer.equals("pour_out")) {
	    return "cleaner";

	} else if (answer.equals("lettuce_down") || answer.equals("lettuce_up")) {
	    return "lettuce";
	}

	return "";
    }

    @Override
    public void onReset() {
	super.onReset();
	// Restarts the stage sequence after the base reset.
	restart();
    }

    @Override
    public void init() {
	super.init();
	// The pair table is built before the boards are set up; both must exist before any Stage
	// starts.
	initDirections();
	initEntities();
    }

    @Override
    protected MathQuestion createStage(int index) {
	return new Stage(index);
    }

    @Override
    protected void triggerIdleHint() {
    }

    @Override
    public void scheduleHint() throws Exception {
	// While a round has cards, each run picks one card at random and runs its hint action.
	runRepeatedly(() -> {
	    if (cards != null && cards.size() > 0) {
		Stage.Card card = RandomUtil.pick(cards);
		runAction(card.createHintAction());
	    }
	}, 5, 1);
    }

    /*
     * ======================================================================
     * 
     * Inner Classes
     * 
     * ======================================================================
     */

    /**
     * 选择正确的题目
     */
    private class Stage extends MathQuestion {

	/**
	 * Four words for this round's cards, in shuffled order.
	 */
	private List<String> choiceWords;

	private String questionWord;
	/**
	 * The opposite of questionWord; the card carrying this word is the only correct one.
	 */
	private String otherAnswer;

	public Stage(int index) {
	    super(index);
	}

	private void createCards() {
	    cards = new ArrayList<Stage.Card>();

	    Vector2 position;
	    Stage.Card card;
	    TextureRegion cardT;
	    for (int i = 0; i < DIRECTION_COUNT; i++) {
		String word = choiceWords.get(i);
		cardT = loadCardTexture(word);
		// Cards sit 300 apart around the scene center: for i from 0 to 3 the offset 150 * (2i - 3)
		// gives -450, -150, 150 and 450.
		position = new Vector2(getSceneWidth() / 2 + 150 * (2 * i - 3), getSceneOffsetY() + 667f);

		card = new Stage.Card(cardT, position, word);
		add(card);
		cards.add(card);
	    }
	}

	private void prepareRound() {
	    // setupChoices must already have run, because both steps read questionWord and
	    // choiceWords.
	    showQuestion();
	    createCards();
	}

	private void showQuestion() {
	    TextureRegion picT = loadCardTexture(questionWord);
	    questionEntity.replaceAttachment("question", picT, true);
	}

	private void setupChoices() {
	    // Either side of the pair may be the question: with the pair up/down and a true coin flip,
	    // the question is "down" and the answer is "up".
	    int index = indexPicker.next();
	    int questionPosition = 0;
	    int answerPostion = 1;

	    if (RandomUtil.nextBoolean()) {
		questionPosition = 1;
		answerPostion = 0;
	    }

	    questionWord = directionPairs[index][questionPosition];
	    otherAnswer = directionPairs[index][answerPostion];

	    choiceWords = new ArrayList<String>();

	    // Every other row adds one random word as a distractor, so with four rows the list ends
	    // with three distractors plus the answer.
	    for (int i = 0; i < directionPairs.length; i++) {
		String[] directionPair = directionPairs[i];
		if (i == index) {
		    continue;
		}
		choiceWords.add(RandomUtil.pick(directionPair));
	    }

	    choiceWords.add(otherAnswer);
	    RandomUtil.shuffle(choiceWords);
	}

	private void disableCards() {
	    for (Card card : cards) {
		card.disable();
	    }
	}

	private void enableCards() {
	    for (Card card : cards) {
		card.enable();
	    }
	}

	/*
	 * ======================================================================
	 * 
	 * Animation functions
	 * 
	 * ======================================================================
	 */

	private void playIntro() {

	    // Intro only: the instruction audio plays alongside the first slide-in.
	    AudioSequence as = new AudioSequence(getInstruction("introduce"), getInstruction("start"));
	    playMedia(new MediaAction[] { as });

	    // Question slide in
	    questionEntity.setAnimation("transition");
	    questionEntity.play();
	    SoundEffects.TRANSITION.playSound(game);
	    // The question board moves 300 left over 0.3 s while the answer board plays its
	    // transition.
	    questionEntity.moveFromX(questionEntity.getX() - 300, .3f);

	    // Answer slide in
	    answerEntity.setAnimation("transition");
	    answerEntity.play();

	    revealCards();
	}

	private void playExit() {

	    // Later rounds announce themselves: value 1 plays the round two effect and value 2 the
	    // round three effect; other values play none.
	    switch (value) {
	    case 1:
		AiEffects.ROUND_TWO.play(game);
		break;

	    case 2:
		AiEffects.ROUND_THREE.play(game);
		break;

	    }

	    SoundEffects.TRANSITION.playSound(game);
	    // Brings the boards back by the same scene width that slideOutCards moved them the other
	    // way.
	    questionEntity.tweenToX(questionEntity.getX() + getSceneWidth(), .4f).ease(Quad.OUT);
	    answerEntity.tweenToX(answerEntity.getX() - getSceneWidth(), .4f).ease(Quad.OUT);
	    revealCards();
	}

	private void revealCards() {
	    // Card i pops in after 0.2 * i s, so the four start at 0, 0.2, 0.4 and 0.6 s; input
	    // unlocks at 0.8 s, once the last card has started.
	    for (int i = 0; i < DIRECTION_COUNT; i++) {
		final Card card = cards.get(i);
		runLater(new Runnable() {
		    @Override
		    public void run() {
			card.playTransition();
		    }
		}, .2f * i);
	    }

	    runLater(new Runnable() {
		@Override
		public void run() {
		    unlockInput();
		}
	    }, .8f);
	}

	private void slideOutCards() {
	    SoundEffects.EXIT.playSound(game);

	    Timeline tl = Timeline.createParallel();

	    // Question board leaves to the left and answer board to the right, the reverse of
	    // playExit.
	    tl.push(EntityTweens.moveX(questionEntity, questionEntity.getX() - getSceneWidth(), 0.4f).ease(Quad.IN));
	    tl.push(EntityTweens.moveX(answerEntity, answerEntity.getX() + getSceneWidth(), 0.4f).ease(Quad.IN));

	    for (Card card : cards) {
		// The matched card slides right with the answer board; wrong cards drop by half a scene
		// height, each with its own random delay.
		if (card.isCorrectDirection()) {
		    tl.push(EntityTweens.moveX(card, card.getX() + getSceneWidth(), 0.4f).ease(Quad.IN));
		} else {
		    tl.push(EntityTweens.moveY(card, card.getY() + getSceneHeight() / 2, 0.4f).delay(RandomUtil.randomFloat(0.3f)).ease(Quad.IN));
		}
	    }

	    // The hint entity is created only after the timeline's callback fires.
	    tl.setCallback(new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
		    createHintEntity();
		}

	    });

	    tl.start(getTweenManager());
	}

	/*
	 * ======================================================================
	 * 
	 * Override to MathQuestion
	 * 
	 * ======================================================================
	 */

	@Override
	public void start() {

	    // Order matters: the words are chosen, then the pictures and cards are built, then input
	    // is locked until revealCards unlocks it.
	    setupChoices();

	    prepareRound();

	    lockInput();

	    // The first stage plays the full intro; later stages bring the boards back in with the
	    // round effect.
	    if (value == 0) {
		playIntro();
	    } else {
		playExit();
	    }
	}

	@Override
	public Action createScene() {
	    // Removes this round's cards, so each stage adds only its own four.
	    return new RunnableAction(new Runnable() {
		@Override
		public void run() {
		    for (Card card : cards) {
			remove(card);
		    }
		}
	    });
	}

	public void playMatchFeedback() {
	    // Plays the correct effect, then the instruction named after the answer's pair; the cards
	    // slide out only after both finish.
	    AudioSequence sequence = new AudioSequence(

		    AiEffects.CORRECT.createAction(game),

		    getInstruction(getIconName(otherAnswer))

	    );

	    playMediaThen(sequence, () -> {
		slideOutCards();
	    });
	}

	/*
	 * ======================================================================
	 * 
	 * Card
	 * 
	 * ======================================================================
	 */

	private class Card extends SpriteEntity {

	    private static final float SCALE = .5f;

	    /**
	     * The card's word, compared with otherAnswer to judge a drop.
	     */
	    private String direction;
	    private Vector2 originalPosition;
	    private float originalScale;
	    private int originalZOrder;

	    /**
	     * Set once the card has landed on the slot after a correct drop.
	     */
	    boolean isMatched;

	    // Transition

	    private boolean isTransition = false;

	    private SpineAnimationEntity bindedTransition;
	    private Bone boneControlTransition;

	    // Touch bound

	    private Rectangle cardTouchBound;

	    public Card(TextureRegion textureRegion, Vector2 position, String initialAnimation) {
		super(textureRegion);

		// The third argument is the card's word, not an animation name.
		direction = initialAnimation;
		setAlignedPosition(position);
		setUniformScale(SCALE);

		// The slot position is copied before the card is moved off screen, so return tweens aim at
		// the layout spot.
		originalPosition = getPosition().cpy();

		bindedTransition = new SpineAnimationEntity(
			new AnimationFrames(asset.getSpine("choice"), true));
		bindedTransition.setPositionVector(position);
		add(bindedTransition);
		boneControlTransition = bindedTransition.findBone("bone_control");

		// The card starts one scene height away from its slot; the bound transition animation
		// moves it in.
		setY(getY() + getSceneHeight());

		addClickListener(new ClickListener() {
		    @Override
		    public void onTouchDown(Entity entity, float x, float y) {
			// Lifts the pressed card above the others while it is dragged.
			setZOrder(10000);
			playSelectBounce();
			onEnter("click");
		    }

		    @Override
		    public void onTouchUp(Entity entity, float x, float y) {
		    }

		});

		addDragListener(new DragListener() {
		    @Override
		    public void onDrag(Entity entity, float stageX, float stageY, float localX, float localY, float offsetX, float offsetY) {
			super.onDrag(entity, stageX, stageY, localX, localY, offsetX, offsetY);
		    }

		    @Override
		    public void onDragEnd(Entity entity, float stageX, float stageY, float localX, float localY, float offsetX, float offsetY) {
			super.onDragEnd(entity, stageX, stageY, localX, localY, offsetX, offsetY);

			// within range
			int offset = 10;
			// A drag shorter than 10 counts as a tap and is judged directly; for example an offset
			// of (6, 8) has length 10, not below 10, so it must overlap the slot or the card goes
			// back.
			boolean nearby = Vector2.dst(0, 0, offsetX, offsetY) < offset;
			if (!nearby) {
			    nearby = overlaps(answerSlot);
			    if (!nearby) {

				returnToOrigin();
				return;

			    }
			}

			if (isCorrectDirection()) {
			    onCorrectMatch();
			} else {
			    onWrongMatch();
			}
		    }
		});

		// init tmp memory block variables

		cardTouchBound = new Rectangle();
	    }

	    private void onWrongMatch() {
		// All cards stay disabled until the whole wrong sequence completes.
		Stage.this.disableCards();

		AnimationSequence sequence = new AnimationSequence();

		// Flies to the slot at full scale in 0.3 s, waits 0.2 s, plays the wrong sound, shakes,
		// then returns at half scale in 0.2 s.
		sequence.addTween(createMoveToAnswer());
		sequence.addDelay(0.2f);
		sequence.addCallback(new Runnable() {
		    @Override
		    public void run() {
			onEnter("wrong_s");
			playWrongAnswerSound();
		    }
		});
		sequence.addTween(EntityEffects.wrongFeedback(this));
		sequence.addTween(createReturnTween());

		sequence.setOnComplete(new Runnable() {
		    @Override
		    public void run() {
			setZOrder(originalZOrder);
			Stage.this.enableCards();
		    }
		});
		sequence.start(getActionManager());
	    }

	    /**
	     * The idle hint of the card: it grows a little and back, as if asking to be dragged.
	     */
	    private Action createHintAction() {
		return new Actions.TweenAction(Timeline.createSequence()
			.push(EntityTweens.scaleTo(this, SCALE * 1.2f, 0.2f).ease(Quad.INOUT))
			.push(EntityTweens.scaleTo(this, SCALE, 0.2f).ease(Quad.INOUT)));
	    }

	    private boolean isCorrectDirection() {
		return direction.equals(otherAnswer);
	    }

	    private void onCorrectMatch() {
		onEnter("correct2");
		// Disabling every card stops a second drop while the feedback plays; cards are rebuilt
		// next round.
		Stage.this.disableCards();

		Timeline tl = EntityTweens.moveAndScale(this, answerSlot.getPosition(), 1, 0.3f);

		tl.setCallback(new TweenCallback() {
		    @Override
		    public void onEvent(int type, BaseTween<?> source) {
			isMatched = true;
			setZOrder(originalZOrder);
			playMatchFeedback();
		    }
		});

		tl.start(getTweenManager());
	    }

	    private Timeline createMoveToAnswer() {
		return EntityTweens.moveAndScale(this, answerSlot.getPosition(), 1, 0.3f);
	    }

	    private void returnToOrigin() {
		// Only this card is disabled during the return, but the callback enables all cards.
		disable();
		Timeline tl = createReturnTween();
		tl.setCallback(new TweenCallback() {
		    @Override
		    public void onEvent(int type, BaseTween<?> source) {
			setZOrder(originalZOrder);
			Stage.this.enableCards();
		    }
		});
		tl.start(getTweenManager());
	    }

	    private Timeline createReturnTween() {
		// Returns to half scale, matching SCALE.
		return EntityTweens.moveAndScale(this, originalPosition, .5f, .2f);
	    }

	    private void playSelectBounce() {
		// Grows the pressed card to 1.2 times over 0.2 s.
		EntityTweens.scaleTo(this, 1.2f, 0.2f).ease(Quad.INOUT).start(getTweenManager());
	    }

	    private void playTransition() {
		onEnter("button_pop_up1");
		isTransition = true;
		bindedTransition.setAnimation("transition");
		// Clears isTransition when the animation completes, so the card keeps its final position
		// afterwards.
		bindedTransition.addAnimationListener(new AnimationListener() {
		    @Override
		    public void onComplete(AnimationEntity entity) {
			isTransition = false;
		    }
		});
		bindedTransition.play();
	    }

	    @Override
	    public Shape2D getBodyShape() {
		// The touch box is the scaled card size plus 5 and is centered on the card; a 200 wide
		// picture at scale 0.5 gives a box 105 wide. The one Rectangle is reused on every call.
		cardTouchBound.width = getWidth() * getAverageScale() + 5;
		cardTouchBound.height = getHeight() * getAverageScale() + 5;
		cardTouchBound.x = getCenterX() - cardTouchBound.width / 2;
		cardTouchBound.y = getCenterY() - cardTouchBound.height / 2;
		return cardTouchBound;
	    }

	    @Override
	    public void updateSelf(float delta) {
		super.updateSelf(delta);

		// follow the control bone while the transition animation plays
		if (isTransition) {
		    BoneBinder.bind(bindedTransition, boneControlTransition, this, 12);
		}
	    }
	}

	private TextureRegion loadCardTexture(String name) {
	    // Card and question pictures are regions named by the word in the static.txt atlas listed
	    // by the asset class.
	    return asset.getRegion("static.txt", name);
	}

    }

    @Deprecated
    private class Judge extends GameStage {

	/**
	 * The two mark words; each also names its texture and is compared with the answer property.
	 */
	final String[] markWords = { "right", "wrong" };

	private SpriteEntity judgeSprite;
	private List<Mark> marks;

	private String answerKey;

	private void createMarks() {
	    answerKey = asset.getProperty("answer");

	    // judge Sprite
	    judgeSprite = new SpriteEntity(asset.getTexture("judge"));
	    // Judge sits 150 off the center; the two marks sit at 200 * (2i - 1), that is -200 and
	    // +200 horizontally.
	    judgeSprite.placeAt(getSceneWidth() / 2, getSceneHeight() / 2 - 150);
	    add(judgeSprite);

	    // marks
	    marks = new ArrayList<Mark>();
	    for (int i = 0; i < markWords.length; i++) {

		String word = markWords[i];
		Mark markSprite = new Mark(asset.getTexture(word), word);
		markSprite.placeAt(getSceneWidth() / 2 + 200 * (i * 2 - 1), getSceneHeight() / 2 + 200);
		add(markSprite);
		marks.add(markSprite);
	    }
	}

	private void playEntrance() {
	    getVoiceAction("a").start(getActionManager());

	    // judge slide in
	    float finalJudgeY = judgeSprite.getY();
	    // The judge starts one scene height below its final Y and tweens back over 0.5 s.
	    judgeSprite.setY(finalJudgeY - getSceneHeight());
	    EntityTweens.moveY(judgeSprite, finalJudgeY, 0.5f).ease(Quad.OUT).start(getTweenManager());
	    onEnter("object_slide_in");

	    // marks show up
	    for (Mark mark : marks) {
		mark.setUniformScale(0);
		runLater(new Runnable() {
		    @Override
		    public void run() {
			EntityTweens.scaleTo(mark, 1f, 0.35f).ease(Quad.INOUT).start(getTweenManager());
			onEnter("button_pop_up1");
		    }
		}, 0.5f + RandomUtil.randomFloat(0.25f));
	    }

	    runLater(new Runnable() {
		@Override
		public void run() {
		    unlockInput();
		}
	    }, 1.1f);
	}

	// Overwrite functions

	@Override
	public void start() {
	    // Marks must exist before the entrance animates them.
	    createMarks();
	    playEntrance();
	}

	private class Mark extends SpriteEntity {

	    public Mark(TextureRegion textureRegion, String cliam) {
		super(textureRegion);

		addClickListener(new ClickListener() {

		    @Override
		    public void onTouchDown(Entity entity, float x, float y) {
			onEnter("click");
			EntityTweens.scaleTo(entity, 0.8f, 0.2f).ease(Quad.INOUT).start(getTweenManager());
		    }

		    @Override
		    public void onTouchUp(Entity entity, float x, float y) {
			// always reset
			EntityTweens.scaleTo(entity, 1f, 0.2f).ease(Quad.INOUT).start(getTweenManager());

			// A mark is right when its word equals the answer property: correct plays the intro
			// audio and creates the hint entity after a 1 s delay, wrong plays the outro audio.
			if (answerKey.equals(cliam)) {
			    playIntroAudio();

			    onEnter("correct2");

			    runLater(new Runnable() {
				@Override
				public void run() {
				    createHintEntity();
				}
			    }, 1);

			} else {
			    playOutroAudio();
			    onEnter("wrong_s");
			}

		    }
		});
	    }
	}
    }

}
