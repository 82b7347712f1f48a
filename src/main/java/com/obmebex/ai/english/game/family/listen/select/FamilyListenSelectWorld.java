/*
 * Runs the listen-select race between a parent and a child RacePlayer. init reads seven left and
 * seven right position markers, sets the first word and a score target from the user's level, then
 * builds both players with those positions. loadAssets registers the word frame assets prepared by
 * the asset class. advanceRound steps through the game's word array, voicing each word and
 * refreshing both players, and after the last word compares total scores to name the winner. A
 * repeating task started in start hints the current word's card on a randomly chosen player's
 * side.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.listen.select.player.RacePlayer;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.util.RandomUtil;

import java.util.HashMap;
import java.util.Map;

public class FamilyListenSelectWorld extends FamilyGameBaseWorld<FamilyListenSelectGame, FamilyListenSelectAsset> {

    public static final int ENTITY_Z_ORDER = 1;

    public static final int MIN_ITEM_NUM = 3;

    /**
     * Number of position markers read per side, pos_l1 to pos_l7 and pos_r1 to pos_r7.
     */
    public static final int MAX_ITEM_NUM = 7;

    /**
     * 家长端
     */
    public static final String PARENT = "parent";

    /**
     * 幼儿端
     */
    public static final String CHILD = "child";

    /**
     * 家长端文字朝向
     */
    private static final float PARENT_ROTATION = 90;

    /**
     * 儿童端文字朝向
     */
    private static final float CHILD_ROTATION = -90;

    /**
     * Used when the user's level is above 5; SMALL_SCORE_TARGET applies at level 5 and below.
     */
    private static final int LARGE_SCORE_TARGET = 10;

    private static final int SMALL_SCORE_TARGET = 5;

    private RacePlayer parentPlayer;

    private RacePlayer childPlayer;

    private Vector2[] parentPositions;
    private Vector2[] childPositions;

    /**
     * Index into the game's words; every assignment also sets currentWord to the word at this
     * index.
     */
    public int roundIndex;

    public String currentWord;

    public int scoreTarget;

    public FamilyListenSelectWorld(FamilyListenSelectAsset data) {
        super(data);
    }

    /**
     * 注册 词汇素材
     */
    private void registerWordAssets() {
        // asset.wordAssets is filled by the asset's getAssetInfos, which must have run before
        // loadAssets gets here.
        for (JadeAssetInfo wordAsset : asset.wordAssets) {
            asset.loadAsset(wordAsset, new AssetOption[0]);
        }
    }

    private void initPlayers() {
        // Each player gets its own map with every word at 0, so the two players do not share word
        // score counts.
        Map<String, Integer> map = new HashMap<>();

        for (String word : (game.getWords())) {
            map.put(word, 0);
        }

        parentPlayer = new RacePlayer(PARENT, parentPositions, PARENT_ROTATION, map);

        Map<String, Integer> map2 = new HashMap<>();

        for (String word : (game.getWords())) {
            map2.put(word, 0);
        }

        childPlayer = new RacePlayer(CHILD, childPositions, CHILD_ROTATION, map2);
    }

    private void initPositions() {
        roundIndex = 0;

        // Index 0 is read directly, so the game must supply at least one word.
        currentWord = game.getWords()[roundIndex];

        //判断用户等级
        scoreTarget = UserProfile2.getInstance().getLevel() > 5 ? LARGE_SCORE_TARGET : SMALL_SCORE_TARGET;

        parentPositions = new Vector2[MAX_ITEM_NUM];

        for (int i = 0; i < parentPositions.length; i++) {
            // Every marker pos_l1 to pos_l7 must exist in the scene for this loop to fill the
            // array.
            parentPositions[i] = findEntity("pos_l" + ((i + 1))).getAnchorPosition();
        }

        childPositions = new Vector2[MAX_ITEM_NUM];

        for (int i = 0; i < childPositions.length; i++) {
            childPositions[i] = findEntity("pos_r" + ((i + 1))).getAnchorPosition();
        }
    }

    @Override
    public void onExit() {
        super.onExit();

    }

    @Override
    protected void startRound() {
        prepareRound();
        parentPlayer.refresh();
        childPlayer.refresh();
    }

    /**
     * True when either player has a nonzero total and a nonzero score for currentWord that is a
     * multiple of scoreTarget: with a target of 5, a word score of 5 or 10 qualifies and 7 does
     * not.
     */
    public boolean isTargetReached() {
        //判断是否有人达到目标分数
        return (parentPlayer.getScore() != 0 && parentPlayer.getWordScores().get(currentWord) != 0 &&
            parentPlayer.getWordScores().get(currentWord) % scoreTarget == 0) ||
            (childPlayer.getScore() != 0 && childPlayer.getWordScores().get(currentWord) != 0 &&
                childPlayer.getWordScores().get(currentWord) % scoreTarget == 0);
    }

    public void resetPlayers() {
        parentPlayer.reset();
        childPlayer.reset();
    }

    @Override
    public void start() {
        super.start();
        // The hint loop starts 5 seconds after start and then runs every 2 seconds, doing nothing
        // while playing is false.
        runLater(new Runnable() {
            @Override
            public void run() {
                // 每2秒提示当前词汇的卡片
                runRepeatedly(new Runnable() {
                    @Override
                    public void run() {
                        if (playing) {
                            // Only one side, picked at random on each tick, is checked; a null
                            // array or a null entry ends that tick's scan.
                            SpineAnimationEntity[] array = RandomUtil.pick(new RacePlayer[] {parentPlayer,
                                childPlayer}).getEntities();
                            if (array == null) {
                                return;
                            }
                            for (Entity entity : array) {
                                if (entity == null) {
                                    return;
                                }
                                if (entity.getName().equals(currentWord)) {
                                    showHint(entity);
                                }
                            }
                        }
                    }
                }, 0, 2.0f);
            }
        }, 5.0f);
    }

    public void advanceRound() {
        // With three words, index 0 moves to 1 and voices a, index 1 moves to 2 and voices b for
        // the final word, and a call at index 2 ends the game instead.
        if (roundIndex < game.getWords().length - 1) {
            roundIndex++;

            currentWord = game.getWords()[roundIndex];

            if (roundIndex < getGame().getWords().length - 1) {
                createVoice("a").setParams(new VoiceParams().setWord(currentWord)).play(getVoiceQueue());
            } else {
                createVoice("b").setParams(new VoiceParams().setWord(currentWord)).play(getVoiceQueue());
            }

            parentPlayer.refresh();
            childPlayer.refresh();
        } else { // 全部练习完毕后
            // Compares total scores; a tie names both sides as winners.
            if (parentPlayer.getScore() > childPlayer.getScore()) {
                showWinners(new String[] {FamilyListenSelectWorld.PARENT});
            } else if (parentPlayer.getScore() < childPlayer.getScore()) {
                showWinners(new String[] {FamilyListenSelectWorld.CHILD});
            } else {
                showWinners(new String[] {FamilyListenSelectWorld.PARENT, FamilyListenSelectWorld.CHILD});
            }
        }
    }

    @Override
    public void init() {
        super.init();

        initPositions();
        // initPlayers must follow initPositions, because the players take the position arrays it
        // fills.
        initPlayers();
    }

    @Override
    public void loadAssets() {
        super.loadAssets();

        // Runs after the base assets load and adds the word frame assets.
        registerWordAssets();
    }

}
