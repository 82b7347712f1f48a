/*
 * Runs a sentence-building game where each sentence becomes one round: the sentence is split into
 * words, and each word gets a target picture in one or two centred rows plus a matching block to
 * drag onto it. Each round's steps run in a fixed order: effects reveal the blocks, the blocks
 * scatter to shuffled away slots, the player drags each block onto a free same-named target, each
 * word is read aloud, and the spoken sentence is scored by speech recognition. An optional
 * sentence animation follows, then the words leave the screen. The world's entity lists and layout
 * fields are shared by all rounds and rebuilt in setupRound; user-data keys link targets, blocks
 * and block animations.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.stats.ResultLogger;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.Round;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Game World
 */
public class SentenceMatchBlockWorld extends BaseAiEnglishGameWorld<SentenceMatchBlockGame, SentenceMatchBlockAsset> {

    /**
     * Widest a word label may be; fitLabelSize shrinks the font until the widest word of the round
     * is no wider than this.
     */
    private final static int MAX_LABEL_WIDTH = 210;

    /**
     * Z-order of the target word pictures, below ITEM_LAYER so that a block dropped onto a target
     * draws over it.
     */
    private static final int TARGET_LAYER = 1;

    /**
     * Z-order of the blocks; the entry transition effects use 4 so they draw above both targets
     * and blocks.
     */
    private static final int ITEM_LAYER = 3;

    /**
     * Number of scene entities named away_a to away_j read in setupRound; each word consumes one,
     * so a sentence may have at most this many words.
     */
    private static final int AWAY_SLOT_COUNT = 10;

    /**
     * Target pictures, one per word in sentence order; index i matches blockSprites, wordLabels
     * and effectAnimations at index i.
     */
    private EntityList<SpriteEntity> wordSprites;

    private EntityList<TextEntity> wordLabels;

    /**
     * Entry transition effects, one per word; EntryStep pairs effect i with block i and removes
     * each effect once it finishes.
     */
    private EntityList<SpineAnimationEntity> effectAnimations;

    private EntityList<SpriteEntity> blockSprites;

    /**
     * Spine animations for blocks that have one; not index-aligned with blockSprites because words
     * without an animation asset add nothing here.
     */
    private EntityList<SpineAnimationEntity> blockAnimations;

    /**
     * Position of the scene entity item_initial, the centre around which the rows of targets are
     * laid out.
     */
    private Vector2 initialPosition;

    /**
     * Position of the scene entity item_offset, used as a spacing: x is the distance between
     * neighbouring slots, y the distance between the two rows.
     */
    private Vector2 slotOffset;

    private FontSpec labelFont;

    /**
     * Font size chosen by fitLabelSize for the current round, starting at 64 and shrinking in
     * steps.
     */
    private int labelSize;

    /**
     * Number of targets in the top row; set by findBlankIndex before computeSlotPositions reads
     * it, so setupRound must keep that call order.
     */
    private int splitIndex;

    /**
     * Collects every probe label fitLabelSize creates while measuring word widths.
     */
    private EntityList<TextEntity> measuredLabels;

    /**
     * Extra sprites that follow a block, removed with the other entities in setupRound.
     */
    private EntityList<SpriteEntity> extraSprites;

    public SentenceMatchBlockWorld(SentenceMatchBlockAsset asset) {
        super(asset);
    }

    /**
     * Builds one SentenceRound per sentence key of the game, in the game's order, so the round
     * index equals the sentence index used in setupRound.
     */
    @Override
    public void createStates() {
        super.createStates();

        // 创建关卡
        List<GameStage> stages = new ArrayList<>();
        for (int i = 0; i < game.getSentences().length; i++) {
            stages.add(new SentenceRound(this, i));
        }

        setStages(stages);
    }

    /**
     * The game's sentence keys are handed to the base as phrases before the base registration
     * runs.
     */
    @Override
    public void registerSentenceNames() {
        // 传入phrase
        super.setPhrases(game.getSentences());

        super.registerSentenceNames();
    }

    /**
     * Once the world is built its sentences are registered and its rounds start.
     */
    @Override
    public void onReady() {
        super.onReady();
        registerSentenceNames();
        createStates();
    }

    /**
     * Both lists are index-aligned and each block has the same name as its target, so block 0 and
     * target 0 always form a correct pair for the drag hint.
     */
    @Override
    protected void triggerIdleHint() {
        // 提示第一个 block 和对应的 word
        hintEntity.showDrag(blockSprites.get(0).getCenter(), wordSprites.get(0).getCenter());
    }

    /**
     * Builds the list of accepted answers for speech recognition: the text of every sentence with
     * underscores and hyphens turned into spaces, e.g. a text a_hot-dog becomes "a hot dog".
     */
    public String[] createHintEntity() {
        List<String> nanEntityAnswerList = new ArrayList<>();

        // 多个答案，全部存入 List 中
        for (int j = 0; j < game.getSentences().length; j++) {
            nanEntityAnswerList.add(AppContext.voiceEngine.getText(game.getSentences()[j]).replace("_", " ").replace("-", " "));
        }

        return nanEntityAnswerList.toArray(new String[0]);

    }

    /**
     * The entity lists are created once here and only cleared, not replaced, between rounds, so
     * references held by listeners stay valid.
     */
    @Override
    public void init() {
        super.init();

        measuredLabels = new EntityList<>();
        wordSprites = new EntityList<>();
        wordLabels = new EntityList<>();
        effectAnimations = new EntityList<>();
        blockSprites = new EntityList<>();
        blockAnimations = new EntityList<>();
        extraSprites = new EntityList<>();

        // 读取起始位置和间距
        this.initialPosition = this.findEntity("item_initial").getPosition();
        this.slotOffset = this.findEntity("item_offset").getPosition();

        this.labelFont = asset.getFontSpec(FontKeys.DEFAULT);

        // Speech recognition starts with every sentence of the game as a possible answer; each
        // round later listens for its own sentence in AnswerCheckStep.
        startAsr(createHintEntity());
        // A placeholder child at the world centre is added to the ASR entity before its controller
        // is set.
        this.asrEntity.addChildren(new PlaceholderEntity(getWorldWidth() / 2, getWorldHeight() / 2));
        this.asrEntity.setController(new AsrPromptController(this, asrEntity));
    }

    /** 计算所有 slot 的世界坐标列表 */
    private List<Vector2> computeSlotPositions(int count) {
        int rowCapacity;
        if (((SentenceMatchBlockAsset) asset).isTV) {
            rowCapacity = 4;
        } else {
            rowCapacity = 5;
        }
        List<Vector2> positions = new ArrayList<>();
        // Phone example: 4 words, no "?" (splitIndex 5) gives one row with startX = initial.x -
        // 1.5 * offset.x, so the slots sit symmetrically about initial.x.
        if (count <= rowCapacity && splitIndex == rowCapacity) {
            // 单行居中
            float startX = initialPosition.x - (count - 1) * slotOffset.x / 2;
            float slotY = initialPosition.y;
            for (int i = 0; i < count; i++) {
                positions.add(new Vector2(i * slotOffset.x + startX, slotY));
            }
        } else {
            // 两行居中对齐
            for (int i = 0; i < count; i++) {
                if (i < splitIndex) {
                    // 上排（前 splitIndex 个）
                    float leftX = initialPosition.x - (splitIndex - 1) * slotOffset.x / 2;
                    float topY = initialPosition.y - slotOffset.y / 2;
                    positions.add(new Vector2(leftX + i * slotOffset.x, topY));
                } else {
                    // 下排（最后 count-splitIndex 个）
                    int bottomStartIndex = (i + rowCapacity - splitIndex) % rowCapacity;
                    int bottomCount = count - splitIndex;
                    float leftX = initialPosition.x - (bottomCount - 1) * slotOffset.x / 2;
                    float bottomY = initialPosition.y + slotOffset.y / 2;
                    positions.add(new Vector2(leftX + bottomStartIndex * slotOffset.x, bottomY));
                }
            }
        }
        return positions;
    }

    @Override
    public void scheduleHint() {
        // 延迟后反复提示 block 与 word 的对应关系
        runRepeated(() -> {
            if (blockSprites != null) {
                if (wordSprites != null) {
                    showPairHint(blockSprites, wordSprites, 0.5f, null);
                }
            }
        }, 6.0f, 2.0f, 89000);
    }

    /**
     * One round of the game: setupRound reads the sentence for its index and rebuilds every
     * entity, then the steps from createSteps run in order, each calling nextStep when done.
     */
    class SentenceRound extends Round {

        private String sentence;

        private String sentenceKey;

        private String sentenceMeaning;

        private String[] words;

        SentenceRound(JadeWorld world, int index) {
            super(world, index);
        }

        /**
         * Starts at size 64 and measures every word with a throw-away label; while the widest
         * exceeds MAX_LABEL_WIDTH the ratio drops by 0.1 and the size becomes 64 times the ratio,
         * e.g. 57 after one step, 51 after two.
         */
        private void fitLabelSize() {
            labelSize = 64;
            float scaleRatio = 1;
            do {
                // Any measured width replaces this starting value, so labelWidth ends as the
                // widest label of the round.
                float labelWidth = Float.MIN_VALUE;
                for (final String word : words) {
                    TextEntity label = new TextEntity(word, labelSize, Color.BLACK, ((SentenceMatchBlockAsset) asset).getFont(labelFont));
                    measuredLabels.add(label);
                    if (labelWidth < label.getWidth()) {
                        labelWidth = label.getWidth();
                    }
                }
                if (labelWidth > MAX_LABEL_WIDTH) {
                    scaleRatio = (float) (scaleRatio - 0.1);
                    labelSize = (int) (64 * scaleRatio);
                } else {
                    break;
                }
            } while (true);
        }

        /**
         * Sets splitIndex to the row capacity (4 on TV, 5 otherwise) unless a word is exactly "?",
         * in which case the first "?" marks where the bottom row starts.
         */
        private void findBlankIndex() {
            // 前 splitIndex 个元素在上排，其余在下排
            // 默认为每排容量，遇到 "?" 时在该位置分排
            splitIndex = ((SentenceMatchBlockAsset) asset).isTV ? 4 : 5;
            for (int i = 0; i < words.length; i++) {
                if (words[i].equals("?")) {
                    splitIndex = i;
                    break;
                }
            }
        }

        /**
         * The order of this array is the order of play; the count argument is not used.
         */
        @Override
        public GameStage[] createSteps(int count) {
            GameStage[] stages = new GameStage[] {
                    new EntryStep(),
                    new BlockScatterStep(),
                    new DragCheckStep(),
                    new AnswerCheckStep(),
                    new SentenceVoiceStep(),    // 单独环节，播报全句
                    new BlockEntryStep()
            };
            return stages;
        }

        /**
         * Rebuilds all entities for the sentence at index: words, target layout, labels, blocks,
         * optional spine animations and the entry effects, after removing the previous round's
         * entities.
         */
        @Override
        public void setupRound(int index) {
            sentenceKey = ((SentenceMatchBlockGame) game).getSentences()[index];
            sentence = AppContext.voiceEngine.getText(sentenceKey);
            sentenceMeaning = AppContext.voiceEngine.getMeaning(sentenceKey);

            // Underscores separate words and hyphens join parts of one word, e.g. a_hot-dog gives
            // the words "a" and "hot_dog", which later form the label "HOT DOG".
            words = sentence.split("_");
            for (int i = 0; i < words.length; i++) {
                words[i] = words[i].replace("-", "_");
            }

            // findBlankIndex must run before computeSlotPositions, which reads splitIndex;
            // fitLabelSize must run before labels are created with labelSize.
            findBlankIndex();
            fitLabelSize();

            // 准备数据 away_a、away_b、away_c...
            List<Vector2> awayPositions = new ArrayList<>();
            for (int i = 0; i < AWAY_SLOT_COUNT; i++) {
                char slotChar = (char)('a' + i);
                awayPositions.add(findEntity("away_" + slotChar).getPosition());
            }
            // 随机打乱 away slot 顺序，同一题每个 block 对应不同 slot
            CollectionUtil.shuffle(awayPositions);

            // 计算每个单词的位置
            List<Vector2> positions = computeSlotPositions(words.length);

            // Old entities leave the world before the lists are cleared, otherwise the previous
            // round's entities would stay on screen without being tracked.
            removeEntities(wordSprites);
            removeEntities(wordLabels);
            removeEntities(effectAnimations);
            removeEntities(blockSprites);
            removeEntities(blockAnimations);
            removeEntities(extraSprites);

            wordSprites.clear();
            wordLabels.clear();
            effectAnimations.clear();
            blockSprites.clear();
            blockAnimations.clear();
            extraSprites.clear();

            for (String name : words) {
                // In the meal category chicken and fish use assets named with a leading "2";
                // entity names keep the prefix, so block and target still match by name.
                if (GameContext.gameManager.getString("category").equals("meal")) {
                    if (name.equals("chicken") || name.equals("fish")) {
                        name = "2" + name;
                    }
                }

                // Both lists are consumed front to back, one entry per word; positions has exactly
                // one entry per word.
                Vector2 position = positions.remove(0);
                Vector2 awayPosition = awayPositions.remove(0);

                TextureAtlas.AtlasRegion wordTexture = ((SentenceMatchBlockAsset)asset).getAtlas("atlas_" + name).findRegion("word");
                // Regions are flipped vertically when o() is false; item and transition regions
                // from the same atlas are handled separately below.
                if (!wordTexture.isFlipY()) {
                    wordTexture.flip(false, true);
                }

                SpriteEntity word = new SpriteEntity(wordTexture);
                word.setPosition(position);
                word.setZOrder(TARGET_LAYER);
                word.setName(name);
                // Key ENTITY on a target holds the block placed on it; null means the slot is
                // free, which DragCheckStep tests for matching and for completion.
                word.setUserData((Object) "ENTITY", (Object) null);
                addEntity(word);
                wordSprites.add(word);

                // The label drops every "2" and turns underscores into spaces, so "2fish" shows as
                // FISH and "hot_dog" as HOT DOG.
                String wordName = name.replace("2", "").replace("_", " ");
                TextEntity label = new TextEntity(wordName.toUpperCase(), labelSize, Color.WHITE, ((SentenceMatchBlockAsset)asset).getFont(labelFont));
                label.addFollower(new EntityFollower(word) {

                    @Override
                    public void follow(Entity entity) {
                        entity.setCenterX(word.getCenterX());
                        // Keeps the label centred on its target horizontally and places its
                        // vertical centre from the target's aligned Y at 80 plus half the label
                        // height; it also copies the target's alpha.
                        entity.setCenterY(word.getAlignedY(Entity.BOTTOM) + entity.getHeight() / 2);
                        entity.setAlpha(word.getAlpha());
                    }

                });
                addEntity(label);
                wordLabels.add(label);

                // Block/Item
                TextureAtlas.AtlasRegion itemTexture = ((SentenceMatchBlockAsset)asset).getAtlas("atlas_" + name).findRegion("item");
                if (!itemTexture.isFlipY()) {
                    itemTexture.flip(false, true);
                }

                SpriteEntity block = new SpriteEntity(itemTexture);
                // Blocks start hidden at their target's position; EntryStep shows them there and
                // BlockScatterStep then moves them to their away slot.
                block.setPosition(position);
                block.setZOrder(ITEM_LAYER);
                block.setVisible(false);
                block.setName(name);
                // ITEM_POSITION keeps the home slot, AWAY_POSITION and AWAY_ROTATION the scatter
                // target and angle (random between -45 and 45), and FRAME later the target the
                // block landed on.
                block.setUserData((Object)"ITEM_POSITION", (Object)position);
                block.setUserData((Object)"AWAY_POSITION", (Object)awayPosition);
                block.setUserData((Object)"AWAY_ROTATION", (Object)RandomUtil.random(-45.0f, 45.0f));
                block.setUserData((Object)"FRAME", (Object)null);
                addEntity(block);
                blockSprites.add(block);

                if (((SentenceMatchBlockAsset)asset).getAnimation(name + "_spine") != null) {
                    SpineAnimationEntity anim = new SpineAnimationEntity(((SentenceMatchBlockAsset)asset).getAnimation(name + "_spine"));
                    float blockInitScale;
                    if(GameContext.gameManager.getString("category").equals("meal") || GameContext.gameManager.getString("category").equals("school")) {
                        // In the meal and school categories the animation is scaled to fit a
                        // 180-unit box, e.g. 360 by 240 gives min(0.5, 0.75) = 0.5; other
                        // categories use 0.2.
                        blockInitScale = Math.min(180 / anim.getWidth(), 180 / anim.getHeight());
                    } else {
                        blockInitScale = 0.2f;
                    }
                    anim.setScale(blockInitScale);
                    anim.setVisible(false);
                    anim.setAnimation("idle", true);

                    // The scale is captured once so the follower can multiply the block's current
                    // scale by it on every update.
                    float blockScale = blockInitScale;
                    anim.addFollower(new EntityFollower(block) {

                        @Override
                        public void follow(Entity entity) {
                            // The animation copies the block's centre, rotation, alpha and
                            // z-order, so tweens applied to the block drive the animation as well.
                            entity.setPositionX(block.getCenterX());
                            entity.setPositionY(block.getCenterY());
                            entity.setScale(block.getScale() * blockScale);
                            entity.setAlpha(block.getAlpha());
                            entity.setRotation(block.getRotation());
                            entity.setZOrder(block.getZOrder());
                        }

                    });
                    addEntity(anim);
                    blockAnimations.add(anim);

                    // 记录 block 对应的动画实体
                    block.setUserData((Object)"ENTITY", (Object)anim);
                }

                // In the home category the soup block also gets its transition region as an extra
                // sprite that copies the block's visibility, rotation, centre, scale and z-order.
                if (GameContext.gameManager.getString("category").equals("home")) {
                    if (name.equals("soup")) {
                        SpriteEntity spr = new SpriteEntity(((SentenceMatchBlockAsset)asset).getAtlas("atlas_" + name).findRegion("transition"));
                        spr.getRegion().flip(false, true);
                        addEntity(spr);
                        extraSprites.add(spr);
                        spr.addFollower(new EntityFollower(block) {

                            @Override
                            public void follow(Entity entity) {
                                spr.setZOrder(block.getZOrder());
                                spr.setVisible(block.isVisible());
                                spr.setRotation(block.getRotation());
                                spr.setCenterX(block.getCenterX());
                                spr.setCenterY(block.getCenterY());
                                spr.setScale(block.getScale());
                            }

                        });
                    }
                }

                // Use transition for attachment
                AnimationAsset animationAsset = ((SentenceMatchBlockAsset)asset).getAnimation("block_transition");
                SpineAnimationEntity transition = new SpineAnimationEntity(new AnimationFrames(animationAsset, true));
                transition.setCenter(position);
                transition.setDefaultAnimation("effect");
                TextureAtlas.AtlasRegion transitionImage = ((SentenceMatchBlockAsset)asset).getAtlas("atlas_" + name).findRegion("transition");
                if (transitionImage == null) {
                    transition.attach("att1", ((SentenceMatchBlockAsset)asset).getAtlas("atlas_" + name).findRegion("item"), true);
                    transition.setSlotAttachment("att2", null);
                } else {
                    transition.attach("att2", transitionImage, true);
                }
                transition.setZOrder(4);
                addEntity(transition);
                effectAnimations.add(transition);
            }
        }

        // 播报整句
        private class SentenceVoiceStep extends GameStage {
            @Override
            public void enter() {

                // 特殊句子，播放句子动画
                if (((SentenceMatchBlockAsset) asset).hasAnimation("sentence_" + sentenceKey)) {
                    SpineAnimationEntity sentenceAnimation = new SpineAnimationEntity(((SentenceMatchBlockAsset) asset).getAnimation("sentence_" + sentenceKey));
                    sentenceAnimation.placeAt(getWorldWidth() / 2, getWorldHeight() / 2);
                    sentenceAnimation.setZOrder(Integer.MAX_VALUE);
                    addEntity(sentenceAnimation);

                    // The sound effect starts with the animation; then the sentence voice and the
                    // meaning voice follow each other, and the step ends after the last one.
                    new AnimationSequence()
                            .with(Audio.effect("sfx_" + sentenceKey))
                            .then(AnimationActions.play(sentenceAnimation, "effect"))
                            .then(Audio.play(((SentenceMatchBlockAsset) asset).getVoice(sentence.replace("-", "_").toLowerCase(), "aienglish/voice/sentence/text")))
                            .then(Audio.play(((SentenceMatchBlockAsset) asset).getVoice(IndexFormatter.toVoiceKey(IndexFormatter.normalize(sentenceMeaning)), "aienglish/voice/sentence/text")))
                            .onComplete(() -> {
                                removeEntity(sentenceAnimation);
                                nextStep();
                            })
                            .start(getActionManager());
                } else {
                    nextStep();
                }
            }
        }

        /**
         * Ends the round by tweening every target off screen while its block follows it, then
         * continues 0.5 seconds after the timeline completes.
         */
        private class BlockEntryStep extends GameStage {
            @Override
            public void enter() {
                SoundEffects.EXIT.play(game);

                Timeline timeline = Timeline.createParallel();

                for (int i = 0;i < blockSprites.size();i ++) {
                    SpriteEntity block = blockSprites.get(i);
                    SpriteEntity word = wordSprites.get(i);

                    // Block i follows target i for type 232 only, so the block moves with its
                    // target during the exit tweens.
                    block.addFollower(new EntityFollower(word).withTypes(new int[]{232}));

                    // word 连同 block 一起移出屏幕
                    if (((SentenceMatchBlockAsset) asset).isTV) {
                        timeline.push(Tween.to(word, EntityAccessor.Y, 0.5f).target(word.getY() - getWorldHeight()));
                    } else {
                        // On phones targets alternate direction: even indices move to y minus
                        // world height, odd ones to the world height, e.g. y 300 with height 1080
                        // gives -780 and 1080.
                        if (i % 2 == 0) {
                            timeline.push(Tween.to(word, EntityAccessor.Y, 0.5f).target(word.getY() - getWorldHeight()));
                        } else {
                            float distance = getWorldHeight() - word.getY();
                            float targetY = word.getY() + distance;
                            timeline.push(Tween.to(word, EntityAccessor.Y, 0.5f).target(targetY));
                        }
                    }
                }

                timeline.setCallback((type, source) -> {
                    runDelayed(() -> nextStep(), 0.5f);
                });
                timeline.start(getTweenManager());
            }
        }

        /**
         * Lets the player drag blocks onto targets; a drop on a free same-named target locks the
         * block there, any other drop sends it back to its away slot.
         */
        class DragCheckStep extends GameStage {
            private DragCheckStep() {}

            /**
             * True once every target holds a block in key ENTITY, which ends the step.
             */
            public boolean allSlotsFilled() {
                return wordSprites.allMatch(s -> {
                    return s.getUserData("ENTITY") != null;
                });
            }

            @Override
            public void enter() {

                // On TV, key navigation uses the targets as focus entities, with every block a
                // candidate for each target and the enter key dragging to the focused target.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    RoundTVIM tvim = new RoundTVIM(SentenceMatchBlockWorld.this);
                    ArrayUtils.shuffle(Arrays.copyOf(blockSprites.toArray(new SpriteEntity[0]), blockSprites.size()));
                    for (SpriteEntity wordEntity : wordSprites) {
                        tvim.addTarget(wordEntity, blockSprites);
                    }

                    tvim.setFocusEntities(wordSprites);
                    tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                    putComponent(TVIMKey.class, tvim);

                    TvEntityManager.Config config = new RoundTVIM.RoundConfig();
                    config.padding = 0.0f;
                    tvim.config = config;
                }

                // 启动拖动检测/自动归位
                class Check extends ClickListener<SpriteEntity> {
                    @Override
                    public void onTouchUp(SpriteEntity entity, float x, float y) {
                        SpriteEntity word = null;

                        // 强制等待归位
                        entity.setTouchable(false);

                        // 入盒子前
                        for (SpriteEntity wordFomBanks : wordSprites) {
                            if (wordFomBanks.getName().equals(entity.getName())) {
                                if (wordFomBanks.overlaps(entity) && wordFomBanks.getUserData("ENTITY") == null) {
                                    word = wordFomBanks;
                                    // Links both ways: the target records its block in ENTITY and
                                    // the block records its target in FRAME.
                                    word.setUserData((Object)"ENTITY", (Object) entity);
                                    entity.setUserData((Object)"FRAME", (Object) word);
                                    break;
                                }
                            }
                        }

                        if (word != null) {
                            // The idle timer is disabled after a correct drop.
                            disableIdleTimer();
                            SoundEffects.MATCH.play(game);

                            // 入盒子后
                            entity.setZOrder(entity.getZOrder() - 1001);

                            // Star animation
                            SpineAnimationEntity star = new SpineAnimationEntity(((SentenceMatchBlockAsset)asset).getAnimation("star_spine"));
                            star.placeAt(word.getCenter().x - 10, word.getCenter().y);
                            star.setScale(0.45f);
                            star.setZOrder(20);
                            addEntity(star);
                            star.setSkin("gold_star");
                            star.setTimeScale(2.5f);
                            star.setDefaultAnimation("explode");
                            star.setCompleteListener(animation -> {
                                removeEntity(star);
                            });
                            star.play();

                            SoundEffects.STAR.play(game);

                            // 播放单词音频
                            playMedia(new WordMusicBuilder(entity.getName()).build(game));

                            // A type 232 tween with the target's centre coordinates; the block
                            // stays untouchable afterwards, keeping it fixed in place.
                            Tween.to(entity, EntityAccessor.CENTER_XY, 0.3f).target(word.getCenterX(), word.getCenterY())
                                    .start(getTweenManager());
                        } else {
                            SoundEffects.WRONG.play(game);
                            runDelayed(() -> AiEffects.WRONG.show(game), 0.5f);

                            Vector2 awayPosition = (Vector2)entity.getUserData("AWAY_POSITION");
                            float rotation = (float)entity.getUserData("AWAY_ROTATION");

                            // A failed drop tweens the block back to its away position and angle
                            // and to 0.9 on type 303, the same end values BlockScatterStep used.
                            Timeline.createParallel()
                                    .push(Tween.to(entity, EntityAccessor.XY, 0.3f).target(awayPosition.x, awayPosition.y))
                                    .push(Tween.to(entity, EntityAccessor.ROTATION, 0.3f).target(rotation))
                                    .push(Tween.to(entity, EntityAccessor.SCALE, 0.3f).target(0.9f))
                                    .setCallback((type, source) -> {
                                        entity.setTouchable(true);

                                        // Restore layer
                                        entity.setZOrder(entity.getZOrder() - 1000);
                                    })
                                    .start(getTweenManager());
                        }
                    }

                    @Override
                    public void onTouchDown(SpriteEntity entity, float x, float y) {
                        // Temp up layer
                        playSound("tag_2");
                        // Lifts the grabbed block 1000 layers above the others while dragged;
                        // onTouchUp lowers it again.
                        entity.setZOrder(entity.getZOrder() + 1000);

                        // Tweens types 100 and 303 to 0 and 1, the opposite ends from the away
                        // values the scatter left on the block.
                        Timeline.createParallel()
                                .push(Tween.to(entity, EntityAccessor.ROTATION, 0.3f).target(0.0f))
                                .push(Tween.to(entity, EntityAccessor.SCALE, 0.3f).target(1.0f))
                                .start(getTweenManager());
                    }
                }
                // Each block gets the check listener and a DragListener for the dragging.
                blockSprites.applyEach(Entity::addTouchListener, new Check());
                blockSprites.applyEach(Entity::addTouchListener, new DragListener());

                // When every target is filled, the step waits for feedback to finish and then 0.5
                // seconds more before moving on.
                waitUntil(this::allSlotsFilled, () -> {
                    afterFeedback(() -> {
                        runDelayed(() -> {
                            nextStep();
                        }, 0.5f);
                    });
                });
            }

        }

        /**
         * Spins every block to its away slot over one second; the step itself moves on after a
         * fixed one-second delay rather than waiting for each tween.
         */
        private class BlockScatterStep extends GameStage {
            @Override
            public void enter() {
                if (DebugConfig.enabled) {
                    if (GameSettings.screenshotEnabled) {
                        captureScreenshotOnce();
                    }
                }

                playSound("break_1");

                for (SpriteEntity entity : blockSprites) {
                    Vector2 awayPosition = (Vector2)entity.getUserData("AWAY_POSITION");
                    float rotation = (float)entity.getUserData("AWAY_ROTATION");

                    Timeline.createParallel()
                            .push(Tween.to(entity, EntityAccessor.XY, 1f).target(awayPosition.x, awayPosition.y))
                            .push(Tween.to(entity, EntityAccessor.ROTATION, 1f).target(360.0f + rotation))
                            .push(Tween.to(entity, EntityAccessor.SCALE, 1f).target(0.9f))
                            .setCallback((type, source) -> {
                                entity.setRotation(rotation);
                                entity.setTouchable(true);
                            })
                            .start(getTweenManager());
                }

                runDelayed(() -> {
                    nextStep();
                }, 1);
            }

        }

        /**
         * Reads every word aloud with a bounce of its block, then listens for the whole sentence,
         * logs how well it matched, and plays the sentence and its meaning.
         */
        private class AnswerCheckStep extends GameStage {
            @Override
            public void enter() {
                if (DebugConfig.enabled) {
                    if (GameSettings.screenshotEnabled) {
                        captureScreenshotOnce();
                    }
                }

                AnimationSequence sequence = new AnimationSequence();

                for (int i = 0; i < blockSprites.size(); i ++) {
                    // words is indexed with the block index; words keeps the unprefixed name, so a
                    // meal word plays without the "2".
                    String wordName = words[i];
                    SpriteEntity block = blockSprites.get(i);

                    // The ding and the type 204 tween by a third of the block height start
                    // together, and the word audio follows them.
                    sequence.with(Audio.sound(SoundEffects.DING.get(game)));
                    sequence.with(Tween.to(block, EntityAccessor.Y, 0.3f)
                            .target(block.getY() - block.getHeight() / 3f)
                            .repeatYoyo(1, 0.0f));

                    sequence.then(Audio.play(new WordMusicBuilder(wordName).build(game)));
                }
                sequence.then(Audio.play(silence(0.5f)));

                // Sentences matching "two_birds" get an extra voice line after the words.
                if (StringUtils.matches(sentence, "two_birds")) {
                    sequence.then(Audio.voice("bird_extra"));
                }

                // Speech recognition starts only after every word has been read, using the
                // finished sequence's completion callback.
                sequence.onComplete(()-> {
                    MediaHandle sentenceAudio = ((SentenceMatchBlockAsset) asset).getVoice(sentence.replace("-", "_").toLowerCase(), "aienglish/voice/sentence/text");
                    MediaHandle meaningAudio = ((SentenceMatchBlockAsset) asset).getVoice(IndexFormatter.toVoiceKey(IndexFormatter.normalize(sentenceMeaning)), "aienglish/voice/sentence/text");
                    AudioSequence nextSequence = new AudioSequence(
                            sentenceAudio,
                            silence(0.3f),
                            meaningAudio
                    );

                    // 设置识别提示音
                    ((AsrPromptController)asrEntity.getController()).setPrompt(sentenceAudio);

                    String openHint = sentence.replace("_", " ").replace("-", " ");
                    listenAsr(openHint, 1, (result)-> {
                        SoundEffects.DING.play(game);

                        String key = openHint.replaceAll(" ", "_");
                        ResultLogger.begin(key);
                        // Exactly one outcome is logged per attempt: all words matched is perfect,
                        // some words is partial, none is mismatch.
                        if (result.matchesAll(openHint)) {
                            ResultLogger.record(key, "perfect");
                        } else if (result.matchesAny(openHint)) {
                            if (!result.matchesAll(openHint)) {
                                ResultLogger.record(key, "partial");
                            }
                        } else {
                            // 记录识别失败
                            ResultLogger.record(key, "mismatch");
                        }

                        // Every block bounces once more after the attempt, whatever the outcome.
                        for(SpriteEntity block : blockSprites) {
                            Tween.to(block, EntityAccessor.Y, 0.3f)
                                    .target(block.getY() - block.getHeight() / 3)
                                    .repeatYoyo(1, 0.0f)
                                    .delay(0.4f)
                                    .start(getTweenManager());
                        }

                        // The round continues only after the sentence and meaning audio have
                        // played.
                        playSequence(nextSequence, () -> {
                            nextStep();
                        });
                    });
                });

                sequence.start(getActionManager());
            }
        }

        /**
         * Opens a round with the right voice prompt and plays each word's entry effect; when an
         * effect finishes its block and block animation become visible.
         */
        class EntryStep extends GameStage {
            private EntryStep() {}

            public boolean allBlocksVisible() {
                return blockSprites.allMatch((block) -> {
                    return block.isVisible();
                });
            }

            @Override
            public void enter() {
                // The first round plays the intro and enables hints afterwards; the last round
                // uses prompt 1 and others prompt 0, so a one-sentence game gets only the intro.
                if (getIndex() == 0) {
                    playIntro(() -> {
                        enableHint();
                    });
                } else if (getIndex() + 1 == ((SentenceMatchBlockGame) game).getSentences().length) {
                    playPrompt(IndexFormatter.getPrompt(1), (Runnable) null);
                } else {
                    playPrompt(IndexFormatter.getPrompt(0), (Runnable) null);
                }

                SoundEffects.ROUND_START.play(game);

                // Effect i belongs to block i because setupRound adds exactly one effect and one
                // block per word.
                for(int i = 0; i < effectAnimations.size(); i ++) {
                    SpineAnimationEntity effect = effectAnimations.get(i);
                    SpriteEntity block = blockSprites.get(i);

                    effect.setCompleteListener(animation -> {
                        // Each effect removes itself and reveals its block; a non-null ENTITY on
                        // the block is its spine animation, started on idle in a loop.
                        removeEntity(effect);

                        block.setVisible(true);
                        if (block.getUserData("ENTITY") != null) {
                            ((SpineAnimationEntity)block.getUserData("ENTITY")).setVisible(true);
                            ((SpineAnimationEntity)block.getUserData("ENTITY")).playAnimation("idle", true);
                        }
                    });
                    effect.play();
                }

                // Continues one second after the last block has become visible.
                waitUntil(this::allBlocksVisible, () -> {
                    runDelayed(() -> {
                        nextStep();
                    }, 1);
                });
            }

        }

    }

}
