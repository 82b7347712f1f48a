/*
 * Runs a nine-card memory round. init wraps the scene's "card" spine entities, renders each chosen
 * word's animation into a 160×160 texture, shuffles those and deals them onto the cards. After the
 * cards drop in, the start dialog plays "effect2" on every unrevealed card. That animation removes
 * the word picture partway through and enables touch when it ends. isAllFound reports when every
 * target-word card is revealed, and startSpeaking then runs speech recognition, whose result leads
 * to a hello animation and win(). reshuffle swaps unrevealed cards in pairs and re-deals the card
 * data on a timed chain. The shared state (cards, cardList and targetWord) must be filled by init
 * before anything else uses it.
 */
package com.obmebex.ai.english.game.word.memory.card;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.word.memory.card.entity.WordMemoryCardEntity;
import com.obmebex.ai.english.game.word.memory.card.entity.CardTextureRegion;
import com.obmebex.ai.english.render.SpineSnapshot;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.List;

public class WordMemoryCardWorld extends BaseAiEnglishGameWorld<WordMemoryCardGame, WordMemoryCardAsset> {

    /**
     * These match WordMemoryCardAsset, which picks 9 words with the target repeated 3 times.
     */
    public static final int NUM_CLICK_ENTITIES = 9;
    public static final int NUM_RIGHT_ENTITIES = 3;

    private static final float DELAY_LONG = 1.5f;
    private static final float DELAY_MEDIUM = 1.0f;
    private static final float DELAY_TINY = 0.15f;
    private static final float DELAY_HALF = 0.5f;
    private static final float DELAY_DOUBLE = 2.0f;

    public String targetWord;
    public List<CardTextureRegion> cardList;
    public WordMemoryCardEntity[] cards = new WordMemoryCardEntity[NUM_CLICK_ENTITIES];

    /**
     * started lets only the first dialog completion trigger the flip; helloPlayed makes sure that
     * only the first recognition result triggers hello and win.
     */
    private boolean started;
    private boolean helloPlayed;

    public int clickCount;

    public WordMemoryCardWorld(WordMemoryCardAsset asset) {
        super(asset);
    }

    // ===================================================================
    // 动作方法
    // ===================================================================

    private void assignCards() {
        // Deals cardList from its front to the unrevealed cards in index order. For example, with
        // cards 2 and 5 revealed, the other seven cards receive entries 0 to 6, so later entries
        // go unused.
        int pos = 0;
        for (int i = 0; i < cards.length; i++) {
            WordMemoryCardEntity card = cards[i];
            if (card.isRevealed()) {
                continue;
            }
            CardTextureRegion cartTetureRegion = cardList.get(pos);
            TextureRegion image = cartTetureRegion.region;
            String word = cartTetureRegion.word;
            int needAnimation = cartTetureRegion.animalId;
            card.setAttachmentRegion("word", "word", image);
            card.setWord(word);
            card.setAnimalId(needAnimation);
            card.setCardData(cartTetureRegion);
            pos++;
        }
    }

    /**
     * Unrevealed cards are raised to z-order 1000 for the swap and reset to 0 when the timeline
     * ends.
     */
    private void shuffleCards() {
        List<WordMemoryCardEntity> activeCards = new ArrayList<WordMemoryCardEntity>();
        List<WordMemoryCardEntity> shuffledCards = new ArrayList<WordMemoryCardEntity>();
        int activeCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (!cards[i].isRevealed()) {
                cards[i].setZOrder(1000);
                activeCards.add(cards[i]);
                activeCount++;
            }
        }

        // 只交换偶数张卡牌
        activeCount = activeCount - (activeCount % 2);

        // 随机选出数组加入列表
        for (int i = 0; i < activeCount; i++) {
            // Drawing and removing at random picks activeCount cards in random order without
            // repeats.
            int targetIndex = RandomUtil.randomInt(activeCards.size());
            shuffledCards.add(activeCards.get(targetIndex));
            activeCards.remove(targetIndex);
        }

        List<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < shuffledCards.size(); i++) {
            indices.add(Integer.valueOf(i));
        }
        RandomUtil.shuffle(indices);

        playSound("shuffle_cards");
        Timeline timeline = Timeline.createParallel();
        // 相邻两张卡牌互换位置
        for (int i = 0; i < activeCount; i++) {
            int targetIndex = 0;
            if (i % 2 == 0) {
                targetIndex = i + 1;
            } else {
                targetIndex = i - 1;
            }
            WordMemoryCardEntity card = shuffledCards.get(i);
            Vector2 pos = shuffledCards.get(targetIndex).getPosition();
            timeline.push(

                    Tween.to(card, EntityAccessor.XY, 1.0f)
                            .target(pos.x, pos.y).ease(Linear.INOUT)

            );

        }
        ((Timeline) timeline.start(getTweenManager())).setCallback(
                new TweenCallback() {
                    @Override
                    public void onEvent(int arg0, BaseTween<?> arg1) {
                        for (WordMemoryCardEntity card : cards) {
                            card.setZOrder(0);
                        }

                    }
                });

    }

    /**
     * Only the animal entities of target-word cards loop "hello"; win follows two seconds later,
     * whatever the recognition result was.
     */
    private void playHelloAnimation() {
        helloPlayed = true;
        for (WordMemoryCardEntity card : cards) {
            if (card.getWord().equals(targetWord)) {
                card.animalEntity.stop();
                card.animalEntity.playMain("hello", true);
                card.animalEntity.play();
            }
        }
        runLater(new Runnable() {
            @Override
            public void run() {
                win();
            }
        }, DELAY_DOUBLE);
    }

    private void playStartDialog() {
        String startKey = "start";
        // These two target words use a ".tea" variant of the start line before getDialogKey
        // resolves the key.
        if (targetWord.equals("tea") || targetWord.equals("chopsticks")) {
            startKey += ".tea";
        }
        startKey = getDialogKey(startKey);
        playDialog(startKey, new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    playEffectOnCards();
                }
                started = true;

            }
        });
    }

    private void createCardEntities() {
        for (int i = 0; i < cards.length; i++) {
            // Cards stay untouchable until their flip effect completes in playEffectOnCards.
            SpineAnimationEntity card = (SpineAnimationEntity) findEntity("card", i);
            cards[i] = new WordMemoryCardEntity(card);
            cards[i].setTouchable(false);
        }
    }

    private void loadCardData() {
        List<String> words = ((WordMemoryCardAsset) asset).words;
        List<Integer> animalIds = ((WordMemoryCardAsset) asset).animalIds;
        // n counts target-word occurrences, so the k-th target card in words gets animalIds[k].
        // With three targets, n ends at 3; other words keep isAnimalNeeded at 0.
        int n = 0; // 记录当前作为目标词动物的ID

        // 图片放入列表并随机排序
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            AnimationAsset animationAsset = null;
            int isAnimalNeeded = 0;
            if (word.equals(targetWord)) {
                int animalId = animalIds.get(n); // 目标词的随机动物资源
                n++;
                animationAsset = asset.getSpine("animal_spine_" + animalId);
                isAnimalNeeded = animalId;
            } else {
                animationAsset = asset.getSpine("spine_" + word);
            }

            // 拿出贴图
            TextureRegion image = new SpineSnapshot(160, 160).render(game, animationAsset);
            CardTextureRegion cardTextureRegion = new CardTextureRegion(image, word, isAnimalNeeded);
            cardList.add(cardTextureRegion);
            // Only other words' skeletons are unloaded once their snapshot exists; the target's
            // animal assets stay loaded.
            if (!word.equals(targetWord)) {
            	String spineNumberDataPath = ((WordMemoryCardAsset)this.asset).spineSkeletonPaths.get(word);
                ((WordMemoryCardAsset) this.asset).unload(spineNumberDataPath);
            }
        }
        // Shuffled so the dealing order in assignCards does not follow the asset's word order.
        RandomUtil.shuffle(cardList);

    }

    private void playEffectOnCards() {
        for (WordMemoryCardEntity card : cards) {
            if (!card.isRevealed()) {
                // The effect runs at double speed. Its first event removes the listener and the
                // "word" attachment, hiding the picture once; completion stops the card and makes
                // it clickable.
                card.setAnimation("effect2", false);
                card.setTimeScale(2.0f);
                card.setEventListener(new AnimationEventListener() {
                    @Override
                    public void onEvent(AnimationEntity arg0, String arg1, String arg2) {
                        card.setEventListener((AnimationEventListener) null);
                        card.setAttachment("word", (String) null);
                    }
                });
                card.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity arg0) {
                        card.stop();
                        card.setTouchable(true);
                    }
                });
                card.play();
            }
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();

        // On TV launches the focus manager is reset as the world ends.
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager tvEntityManage = (TvEntityManager) getManager(TVIMKey.class);
            tvEntityManage.resetFocus();
        }
    }

    @Override
    public void win() {
        super.win();
    }

    /**
     * Only target-word cards count; revealed or hidden other cards do not affect the result.
     */
    public boolean isAllFound() {
        boolean result = true;
        for (int i = 0; i < cards.length; i++) {
            WordMemoryCardEntity card = cards[i];
            String word = card.getWord();
            boolean entityDisappeared = card.isRevealed();
            if (word.equals(targetWord) && !entityDisappeared) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onIntroFinished() {
        startGame();
    }
    
    /**
     * 收集已翻开的卡牌，开始语音识别目标词
     */
    public void startSpeaking() {
        List<WordMemoryCardEntity> disappearedEntity = new ArrayList<WordMemoryCardEntity>(); //用于记录已消失的物体
        for (WordMemoryCardEntity card : cards) {  //将已消失的物体放在一起
            if (card.isRevealed()) {
                disappearedEntity.add(card);
            }
        }

        // The revealed cards are handed to the recognition entity together with the target word.
        asrEntity.setTargets(targetWord, (Entity[]) disappearedEntity.toArray(
                new WordMemoryCardEntity[disappearedEntity.size()]));

        // 开始语音识别
        runLater(new Runnable() {
            @Override
            public void run() {
                // Starts one second later. Any result triggers hello, since the result is not
                // inspected here.
                startAsr(targetWord, 1, new AsrCallback() {

                    @Override
                    public void onResult(AsrResult result) {
                        if (!helloPlayed) {
                            playHelloAnimation();
                        }
                    }
                });
            }
        }, DELAY_MEDIUM);
    }

    /**
     * The timeline is: shuffle at 0.5 s (with a 1 s tween), "effect" on unrevealed cards at 2.5 s,
     * re-dealing at 2.65 s, and the flip effect 2 s after 3.15 s, that is at 5.15 s.
     */
    public void reshuffle() {
        runLater(new Runnable() {
            @Override
            public void run() {
                shuffleCards();
            }
        }, DELAY_HALF);

        runLater(new Runnable() {
            @Override
            public void run() {
                for (WordMemoryCardEntity card : cards) {
                    if (!card.isRevealed()) {
                        card.changeAnimation("effect");
                        card.play();
                    }
                }
            }
        }, DELAY_HALF + DELAY_DOUBLE);

        runLater(new Runnable() {
            @Override
            public void run() {
                assignCards();
            }
        }, DELAY_HALF + DELAY_DOUBLE + DELAY_TINY);

        runLater(new Runnable() {
            @Override
            public void run() {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        playEffectOnCards();
                    }
                }, DELAY_DOUBLE);
            }
        }, DELAY_HALF + DELAY_DOUBLE + DELAY_TINY + DELAY_HALF);
    }

    /**
     * 定时提示目标词卡牌
     */
    @Override
    public void startHint() {

        // Each run shows a hint on every card whose word is the target, whether revealed or not.
        schedule(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < cards.length; i++) {
                    if (cards[i].getWord().equals(targetWord)) {
                        showHint(cards[i]);
                    }
                }
            }
        }, 4f, 1f, 8900);

    }

    @Override
    public void init() {
        super.init();
        // The order is required: entities must exist before data is loaded, and assignCards needs
        // both cards and cardList.
        targetWord = game.getWords()[0];
        clickCount = 0;
        started = false;
        helloPlayed = false;
        cardList = new ArrayList<CardTextureRegion>();

        createCardEntities();

        loadCardData();
        remainingRegions = cardList;

        assignCards();

        setAsrWords(game.getWords());
    }

    @Override
    protected void buildEnterSteps() {
        final float DURATION_DROPPING = 1.0f;
        final float DELAY_POP_UP = 0.35f;
        final float DELAY_STANDARD = 0.2f;
        // 从最后一行开始依次落下
        for (int i = 0; i < cards.length; i++) {
            // Reverses the rows: i = 0..2 maps to 6..8, 3..5 stays 3..5, and 6..8 maps to 0..2.
            // Cards 6 to 8 fall first.
            SpineAnimationEntity card = this.cards[(2 - (int) (i / 3)) * 3 + (i % 3)];
            // The delay grows by 0.2 s per card, from 0.2 s up to 1.8 s; each pop sound comes 0.35
            // s after its card's fall starts.
            float delay = (DELAY_STANDARD + DELAY_STANDARD * i);

            addEnterTween(

                    Tween.from(card, EntityAccessor.Y, DURATION_DROPPING).target(-card.getHeight())
                            .delay(delay).ease(aurelienribon.tweenengine.equations.Bounce.OUT)

            );

            addEnterSound(

                    getSound("button_pop_up1"), (DELAY_POP_UP + delay)
            );

        }

        setEnterCallback(new Runnable() {
            @Override
            public void run() {
                playStartDialog();
            }
        });
    }

    @Override
    protected void buildExitSteps() {
        // 透明度
        for (int i = 0; i < cards.length; i++) {
            WordMemoryCardEntity card = this.cards[i];
            // Each card fades after a random delay of 0.2 to 1.0 s; revealed cards also fade their
            // animal entity with the same timing.
            float delay = RandomUtil.randomFloat(0.2f, DELAY_MEDIUM);
            float duration = 0.3f;
            addExitTween(Tween.to(card, EntityAccessor.SCALE, duration)
                    .target(0.0f).delay(delay));
            if (card.isRevealed()) {
                addExitTween(
                        Tween.to(card.animalEntity, EntityAccessor.SCALE, duration)
                                .target(0.0f).delay(delay)

                );
            }
        }

        addExitSound(

                getSound("object_slide_in3"), 0.2f
        );

    }

    @Override
    public void leave() {
        super.leave();
    }

    // ===================================================================
    // what the cards report to the round
    // ===================================================================

    /** Matches so far (a card of the target word turned). */
    public int correctCount;

    /** The pictures of the cards not matched yet: the list the cards are dealt from (cardList). */
    public List<CardTextureRegion> remainingRegions = new ArrayList<CardTextureRegion>();

    /**
     * The key of a dialog line of the voice table: the line itself, or, when the table has no
     * such variant ("start.tea"), the line it varies ("start").
     */
    private String getDialogKey(String key) {
        if (asset.hasAsset(key) || key.indexOf('.') < 0) {
            return key;
        }
        return key.substring(0, key.indexOf('.'));
    }

    /** Plays the dialog line of the key; then the task runs. */
    private void playDialog(String key, Runnable then) {
        playVoice(key).onComplete(then);
    }

    /** The hand shows the card. */
    private void showHint(WordMemoryCardEntity card) {
        showHint(card.getAnchorPosition());
    }

    /** A word turned wrong counts against the learner. */
    public void addWrongWords(String[] words) {
        markWrong(words);
    }

    /** A word turned right counts for the learner. */
    public void addCorrectWords(String[] words) {
        markMatch(words);
    }

    /** The target word was found once more: the hint waits again. */
    public void onWordMatched(String word) {
        resetIdleTimer();
    }

    /** Plays the clips of a match. */
    public void playSequence(com.obmebex.gdx.media.MediaAction media) {
        playSequence(media, null);
    }

    public void restartIdleTimer() {
        resetIdleTimer();
    }

    public void cancelIdleTimer() {
        disableIdleTimer();
    }

    /** Every card of the target word is turned (isAllFound). */
    public boolean isAllMatched() {
        return isAllFound();
    }

    /** All found: the word is listened for (startSpeaking). */
    public void onAllMatched() {
        startSpeaking();
    }

    /** A wrong card has turned back: the cards not found are shuffled and dealt again. */
    public void onWrongAnimationEnd() {
        reshuffle();
    }
}
