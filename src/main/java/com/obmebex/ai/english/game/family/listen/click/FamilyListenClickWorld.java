/*
 * Runs one match. init picks the first target word and builds the parent and child zones and the
 * item spawner from scene entities; each batch of items then lets correct drops raise zone scores.
 * At every UPGRADE_SCORE combined points, nextRound advances to the next target word, plays a
 * voice prompt and spawns again, and after the last word it names the winner. onUpdate starts a
 * repeating hint that points at items matching targetWord.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.listen.click.element.ItemSpawner;
import com.obmebex.ai.english.game.family.listen.click.element.Zone;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

/**
 * 主游戏的世界
 */
public class FamilyListenClickWorld  extends FamilyGameBaseWorld<FamilyListenClickGame, FamilyListenClickAsset> {

    /**
     * Number of spawn slots (pos1 to pos5) and the size of each item batch.
     */
    public final static int ITEM_NUMBER = 5;

    private static final float RIGHT_ANGLE = 90;
    private static final float LEFT_ANGLE = -90;

    /**
     * Correct drops needed per target word, counted over both zones combined.
     */
    public final static int UPGRADE_SCORE = 10;

    public Zone parentZone;
    public Zone childZone;

    /**
     * Index into the game's target words; the spawner caps each batch against (wordIndex + 1) *
     * UPGRADE_SCORE.
     */
    public int wordIndex;
    public String targetWord;

    ItemSpawner itemSpawner;

    private boolean hintScheduled;

    public FamilyListenClickWorld(FamilyListenClickAsset data) {
        super(data);
    }



    private void resetRound() {
        wordIndex = 0;
        targetWord = game.getTargetWords()[wordIndex];
    }

    private void preloadAssets() {
        for (JadeAssetInfo info : asset.itemAssets) {
            asset.load(info, new AssetOption[0]);
        }
    }

    private void setUpZones() {

        if (LaunchConfig.launchType == LaunchType.Speaker) {
            findEntity("box_left2").setRotation(LEFT_ANGLE);
            findEntity("box_left1").setRotation(LEFT_ANGLE);

            findEntity("box_right2").setRotation(RIGHT_ANGLE);
            findEntity("box_right1").setRotation(RIGHT_ANGLE);
        }


        // Zone reads the world through the game instance, so the world must already be registered;
        // in Speaker mode Zone replaces the angle passed here with 0.
        parentZone = new Zone("parent", (SpriteEntity) findEntity("box_left2"),(SpriteEntity) findEntity("box_left1"), (SpineAnimationEntity) findEntity("lighting_left"), RIGHT_ANGLE);
        childZone = new Zone("child", (SpriteEntity)  findEntity("box_right2"), (SpriteEntity) findEntity("box_right1"), (SpineAnimationEntity) findEntity("lighting_right"), LEFT_ANGLE);

        Vector2[] spawnSlots = new Vector2[ITEM_NUMBER];

        // Each slot is the anchor position of a scene entity named pos1 to pos5.
        for (int i = 0; i < spawnSlots.length; i++) {
            spawnSlots[i] = findEntity("pos" + (i + 1)).getAnchorPosition();
        }

        itemSpawner = new ItemSpawner(spawnSlots);

    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    protected void startRoundAfterIntro() {
        createSequence()
                .thenRun(new Runnable() {
                    @Override
                    public void run() {
                        itemSpawner.spawnItems();
                    }
                })
                .start(getActionManager());
    }

    /**
     * True when the combined score is a multiple of 10, for example 6 + 4 = 10; it is also true at
     * 0, and onCorrect checks it right after acceptEntity raises a score.
     */
    public boolean isScoreAtUpgrade(){
        return  (parentZone.getScore() + childZone.getScore()) % UPGRADE_SCORE == 0;
    }

    public boolean isRunning() {
        return !isPaused();
    }

    @Override
    public void onUpdate() throws Exception {
        super.onUpdate();
        // The flag means the hint timer is scheduled once, on the first update, and not every
        // frame.
        if (hintScheduled) return;
        hintScheduled = true;

        runDelayed(new Runnable() {
            @Override
            public void run() {
                runRepeatedly(new Runnable() {
                    @Override
                    public void run() {
                        if (hintEnabled) {
                            SpineAnimationEntity[] items = itemSpawner.getEntities();

                            // getEntities is null until the first batch spawns; each item named
                            // targetWord then gets a hint toward a randomly chosen left or right
                            // box.
                            if (items == null) return;

                            for (Entity entity : items) {
                                if (entity.getName().equals(targetWord)) {
                                    showHint(entity, (Entity) RandomUtil.randomElement(new Entity[]{findEntity("box_left2"), findEntity("box_right2")}));
                                }
                            }

                        }
                    }
                }, 0, 2);
            }
        }, 5);
    }

    /**
     * Used when a batch's target copies are all collected before an upgrade point: uncollected
     * items are toggled, then a fresh batch is laid out.
     */
    public void refreshRound() {
        itemSpawner.spinRemaining();

        itemSpawner.spawnItems();
    }

    public void nextRound() {
        // 排除单词用完的可能性
        if (wordIndex < game.getTargetWords().length - 1) {

            wordIndex++;

            targetWord = game.getTargetWords()[wordIndex];

            String flag = wordIndex < getGame().getTargetWords().length - 1 ? "" : "";

            // runWhen defers the prompt until the world is not paused, and RoundStarter spawns
            // only after the voice; the uncollected items are toggled right away.
            runWhen(this::isRunning, ()-> createVoice(flag)
                    .withParams(new VoiceParams().setWord(targetWord))
                    .thenRun(new RoundStarter(this))
                    .start(getActionManager()));

            itemSpawner.spinRemaining();

        } else {

            itemSpawner.spinRemaining();

            // Equal scores name both sides as winners.
            if (parentZone.getScore() > childZone.getScore()) {
                showWinners(new String[]{"parent"});
            } else if (childZone.getScore() > parentZone.getScore()) {
                showWinners(new String[]{"child"});
            } else {
                showWinners(new String[]{"parent", "child"});
            }
        }
    }

    @Override
    public void init() {
        super.init();

        // The target word is set before the zones and spawner exist; items are only spawned later,
        // from startRoundAfterIntro.
        resetRound();

        setUpZones();
    }

    /**
     * Shows both lighting animations; ItemSpawner calls this on touch down, and brightenLights
     * hides them again on release.
     */
    public void dimLights() {
        parentZone.getLighting().setVisibility(Entity.VISIBLE);
        childZone.getLighting().setVisibility(Entity.VISIBLE);
    }

    public void brightenLights() {
        parentZone.getLighting().setVisibility(Entity.INVISIBLE);
        childZone.getLighting().setVisibility(Entity.INVISIBLE);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Loads each item actor info gathered by FamilyListenClickAsset.getAssetInfos, with no
        // options.
        preloadAssets();
    }


}
