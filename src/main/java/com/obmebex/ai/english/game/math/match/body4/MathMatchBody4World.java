/*
 * Runs a three-round matching game: each round shows a scene background, a scene animation, an
 * animated actor and three cards, and the player must tap the one card named "answer". init builds
 * round 0, the cards and a shuffled order of answer positions. onEnter registers one
 * SceneChangeListener per round, and each listener runs five GameStage steps in order, every step
 * advancing only by calling nextStage when its sequence or tween finishes. The fields are shared
 * by all rounds: NextSceneTransition swaps the scene and actor fields to the next round's
 * entities, while the same three cards are reset, renamed and reskinned at every scene change.
 */
package com.obmebex.ai.english.game.math.match.body4;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.loading.LoadListener;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StageGroup;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.render.MaskRenderer;

import java.util.List;

/**
 * world 的职责：构造游戏主内容
 */
public class MathMatchBody4World extends BaseAiEnglishGameWorld<MathMatchBody4Game, MathMatchBody4Asset> {

    /**
     * Number of cards built in init; PopCardsStep reads cards 0, 1 and 2 directly, so this must
     * stay at least 3.
     */
    static final int CARD_COUNT = 3;

    /**
     * Background of the round on screen; NextSceneTransition replaces it with the incoming sprite
     * and disposes the old one.
     */
    private SpriteEntity sceneSprite;

    /**
     * Scene animation of the current round; its slot indices drive the actor's z-index in
     * onSceneChanged, and it is swapped for the next round's skeleton at the end of
     * NextSceneTransition.
     */
    SpineAnimationEntity sceneSpine;

    /**
     * Actor of the current word; it stays hidden until ActorEntranceStep, and its z-index follows
     * the layer_change event installed in onSceneChanged.
     */
    SpineAnimationEntity actorSpine;

    /**
     * The same three cards serve every round; onSceneChanged renames them answer, wrong1 and
     * wrong2, and the tap callback judges a tap only by that name.
     */
    EntityList<SpineAnimationEntity> cardList;

    /**
     * Set to 0 in init and to the round index in onSceneChanged; every word, voice and asset
     * lookup in the steps indexes game.getWords() with it.
     */
    int currentIndex;  // 当前场景序号

    /**
     * Consumed from the front, one entry per round in onSceneChanged, so it must hold at least
     * three entries; a shuffled [2, 0, 1] makes card 2 the answer in round 0.
     */
    private List<Integer> answerOrder;  // 用来表示第几个三张卡是正确

    public MathMatchBody4World(MathMatchBody4Asset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        startAsr("bgm");
        // One group per round, indexed 0 to 2, matching the three words that the rounds read from
        // game.getWords().
        setStages(new GameStage[]{
            new SceneChangeListener(this, 0),
            new SceneChangeListener(this, 1),
            new SceneChangeListener(this, 2)});
    }

    @Override
    public void init() {
        super.init();

        // Only round 0 is built here; later rounds are built by NextSceneTransition.
        currentIndex = 0;

        //背景图
        String sceneName = game.getLibrary().find(game.getWords()[currentIndex]).Attributes[0];
        // The background and the scene skeleton are named by the first library attribute of the
        // word, while the actor skeleton is named by the word itself.
        sceneSprite = new SpriteEntity(asset.getTexture(asset.getDirectory() + "/scene_" + sceneName + ".jpg"));
        sceneSprite.setCenter(getWidth() / 2.0f, getHeight() / 2.0f);
        sceneSprite.setName("image_" + sceneName);
        addEntity(sceneSprite);

        // 动画场景
        sceneSpine = new SpineAnimationEntity(asset.getSkeleton(asset.getDirectory() + "/scene_" + sceneName + ".skel"));
        sceneSpine.setLocation(getWidth() / 2.0f, getHeight() / 2.0f);
        sceneSpine.setName("spine_" + sceneName);
        // The "in" animation is prepared before the entity is added, so the scene is set up for it
        // before SceneIntroStep plays it.
        AnimationActions.prepare(sceneSpine, "in").start(getActionManager());
        addEntity((Entity) sceneSpine);

        // 动画角色
        actorSpine = new SpineAnimationEntity(asset.getSkeleton(asset.getDirectory() + "/ap_" + game.getWords()[currentIndex] + ".skel"));
        actorSpine.setLocation(getWidth() / 2.0f, getHeight() / 2.0f);
        actorSpine.setName("actor_" + game.getWords()[currentIndex]);
        // ActorEntranceStep makes the actor visible just before its "in" animation.
        actorSpine.setVisible(false);
        addEntity((Entity) actorSpine);

        // 生成三张卡片的精灵 -- Spine类型
        cardList = new EntityList<>();
        for (int i = 0; i < CARD_COUNT; i++) {
            SpineAnimationEntity card = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("scene_card"), true));
            // Each card is placed on a world entity named card_pos_1 to card_pos_3, and those
            // entities must exist.
            card.setPosition(findEntity("card_pos_" + (i+1)).getPosition());
            // Cards stay hidden and untouchable until PopCardsStep shows them and HideCardsStep
            // enables taps.
            card.setVisible(false);
            card.setTouchEnabled(false);
            card.setZOrder(1000);  // 卡片放在上层
            card.playMain("INIT");
            addEntity((Entity) card);
            cardList.add(card);
        }

        // Answer positions 0 to 2 in random order; onSceneChanged takes one per round.
        answerOrder = CollectionUtil.range(0, 2, true);
        CollectionUtil.shuffle(answerOrder);
    }

    /**
     * 加载场景资源
     */
    private void loadSceneAssets(String sceneName) {
        // Called from onSceneChanged with the next round's word, so the assets listed for that
        // word are requested while the current round plays.
        for (JadeAssetInfo asset : this.asset.sceneAssets.get(sceneName)) {
            this.asset.load(asset, new LoadListener[0]);
        }
    }

    /**
     * 移除场景资源
     */
    private void unloadSceneAssets(String sceneName) {
        // Called with the previous round's word once the next round has begun, after
        // NextSceneTransition has already disposed that round's entities.
        for (JadeAssetInfo asset : this.asset.sceneAssets.get(sceneName)) {
            this.asset.unload(asset);
        }
    }

    @Override
    public void onShow() {
        // Schedules showHint over all cards; the checks skip the hint when cardList is missing or
        // empty.
        schedule(() -> {
            if (cardList != null && cardList.size() > 0) {
                showHint((Entity[]) cardList.toArray(new SpineAnimationEntity[0]), 0.2f, null);
            }
        }, 4, 4);
    }

    /**
     * 切换主题监听器
     */
    class SceneChangeListener extends StageGroup {

        SceneChangeListener(JadeWorld world, int sceneIndex) {
            super(world, sceneIndex);
        }

        /**
         * 进入第 i 个场景时调用
         */
        @Override
        public void onSceneChanged(int i) {

            // Every step of the round reads currentIndex, so it is set before anything else.
            currentIndex = i;

            // 在场景播放时自动加载下一个场景的资源
            if (i < 2) { // 第一场景要加载，第二场景也要加载
                // Round 0 loads word 1 and round 1 loads word 2; round 2 has no following round.
                loadSceneAssets(game.getWords()[i + 1]);
            }
            // 在场景播放时自动删除上一个场景的资源
            if (i > 0) {
                // Round 1 unloads word 0 and round 2 unloads word 1, whose scenes have already
                // been replaced.
                unloadSceneAssets(game.getWords()[i - 1]);
            }

            // 设置场景动画的层级
            final int defaultIdx = sceneSpine.indexOfSlot("layer_indoor");
            final int changeLayerIdx = sceneSpine.indexOfSlot("layer_outdoor");
            sceneSpine.setLayers(new AnimationFrame[]{
                new AnimationFrame(0, 0, defaultIdx),
                new AnimationFrame(changeLayerIdx, defaultIdx)
            });

            // 设置角色层级，收到 layer_change 事件时切换层级
            actorSpine.setZIndex(defaultIdx);
            // The actor starts with the indoor slot index as its z-index and switches to the
            // outdoor index when its animation fires layer_change; the listener is installed on
            // whichever actorSpine this round uses.
            actorSpine.setEventListener((entity, animation, event) -> {
                if (event.equals("layer_change")) {
                    entity.setZIndex(changeLayerIdx);
                }
            });

            // Takes the next shuffled answer position; this runs once per round, so a fourth round
            // would find the list empty.
            int trueIndex = answerOrder.remove(0);

            int wrongSeq = 0;
            // Wrong cards are numbered in position order: with trueIndex = 1, card 0 becomes
            // wrong1, card 1 answer and card 2 wrong2.
            for(int index = 0; index < cardList.size(); index++) {
                SpineAnimationEntity cardEntity = cardList.get(index);
                // 注意等会 创建好 card之后， 把name也要存成这个名字
                String cardName;
                // The chosen name also picks the card skin: the region of that name is read from
                // the atlas named after the current word, so each word's atlas must provide the
                // regions answer, wrong1 and wrong2.
                if (index == trueIndex) {
                    cardName = "answer";
                }
                else{
                    wrongSeq++;
                    cardName = "wrong" + wrongSeq;
                }
                //角色初始化重置
                cardEntity.reset();
                // reset puts back the pose only: the card back on its place, upright and opaque (the
                // last answer's fade may still run)
                getTweenManager().killTarget(cardEntity);
                cardEntity.setPosition(findEntity("card_pos_" + (index + 1)).getPosition());
                cardEntity.setRotation(0);
                cardEntity.setAlpha(1);
                cardEntity.setVisible(false);
                // 容器卡片初始化重置
                cardEntity.setAnimation("INIT");
                // 设置不同皮肤
                cardEntity.setAttachment(
                    "att",
                    asset.getRegion(asset.getDirectory() + "/" + game.getWords()[currentIndex] + ".txt", cardName),
                    true
                );
                // CardTapCallback compares this name with "answer", so the name and the skin must
                // stay in step.
                cardEntity.setName(cardName);
            }

            // Each round plays a different spoken cue, followed by the word's voice line; rounds 1
            // and 2 request the "short" voice.
            switch (currentIndex) {
                case 0:
                    playMedia(new MediaAction[]{new AudioSequence(
                        AiEffects.nextThreeTransitionCue.createMedia(game),
                        createVoice("")
                            .setParams(new VoiceParams().setWord(game.getWords()[currentIndex]))
                            .build(getActionManager())
                    )});
                    break;
                case 1:
                    playMedia(new MediaAction[]{new AudioSequence(
                        AiEffects.againInstructionCue.createMedia(game),
                        createVoice("short")
                            .setParams(new VoiceParams().setWord(game.getWords()[currentIndex]))
                            .build(getActionManager())
                    )});
                    break;
                case 2:
                    playMedia(new MediaAction[]{new AudioSequence(
                        AiEffects.lastTimeInstructionCue.createMedia(game),
                        createVoice("short")
                            .setParams(new VoiceParams().setWord(game.getWords()[currentIndex]))
                            .build(getActionManager())
                    )});
                    break;
                default:
                    break;
            }
        }

        /**
         * 对整体的场景顺序操作
         */
        @Override
        public GameStage[] createStages(int index) {
            // The steps run strictly in this order because each one advances only by calling
            // nextStage. HideCardsStep never calls it itself: the round waits there until a
            // correct tap's sequence calls it.
            return new GameStage[]{
                new SceneIntroStep(),  // 1.场景动画播放 2.基础动画播放
                new ActorEntranceStep(),  // 1.主角出现 2.动画展示和其他声效
                new PopCardsStep(),   // 依次冒出三个卡片
                new HideCardsStep(),  // 开启卡片点击监听
                new NextSceneTransition()  // 下场景动画
            };
        }

        /**
         * 场景一：场景主题动画展示
         */
        private class SceneIntroStep extends GameStage {

            @Override
            public void execute() {
                // One sequence shows the scene, starts the entry sound, plays "in" and waits for
                // it, starts looping idles for known words, then waits for "door_open" before
                // moving on.
                AnimationSequence sequence = new AnimationSequence();
                sequence.call(() -> sceneSpine.setVisible(true));
                sequence.add(Audio.fromAsset(SoundEffects.sceneIn.getPath(game)));
                // For cat only, sfx_scene_cat_in is scheduled through delay with 1 as its delay
                // instead of playing at once.
                if (game.getWords()[SceneChangeListener.this.getIndex()].equals("cat")) {
                    sequence.callAndWait(() -> {
                        delay(() -> playSound("sfx_scene_cat_in"), 1);
                    });
                }
                sequence.addAndWait(AnimationActions.play(sceneSpine, "in"));
                // The idle loops are nonBlocking, so the sequence goes straight past them to the
                // short pause and door_open. Words other than fish, dog and cat add no idle loops
                // and no idle sound.
                switch (game.getWords()[currentIndex]) {
                    case "fish":
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_1").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_2").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_3").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_4").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_5").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_6").loop()).nonBlocking());
                        sequence.delay(0.5f);
                        sequence.add(Audio.fromAsset(SoundEffects.sceneIdle.getPath(game)));
                        break;
                    case "dog":
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_1").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_2").loop()).nonBlocking());
                        sequence.delay(0.5f);
                        break;
                    case "cat":
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_1").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "idle_2").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "animal_idle_1").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "animal_idle_2").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "animal_idle_3").loop()).nonBlocking());
                        sequence.add(((AnimationActions) AnimationActions.play(sceneSpine, "animal_idle_4").loop()).nonBlocking());
                        sequence.delay(0.5f);
                        sequence.add(Audio.fromAsset(SoundEffects.sceneIdle.getPath(game)));
                        break;
                }
                sequence.addAndWait(AnimationActions.play(sceneSpine, "door_open"));
                // Because door_open was added with addAndWait, nextStage fires only after it
                // completes.
                sequence.onComplete(() -> nextStage());
                sequence.start(getActionManager());
            }
        }

        /**
         * 场景二：主角基础动画展示
         */
        private class ActorEntranceStep extends GameStage {

            @Override
            public void execute() {
                // The entry sound and the actor's "in" animation start together. The idle loop is
                // added without waiting, so onComplete moves on as soon as "in" ends and the actor
                // keeps idling through the card steps.
                new AnimationSequence()
                    .add(Audio.named("sfx_" + game.getWords()[currentIndex] + "_in"))  // 入场音效
                    .call(() -> actorSpine.setVisible(true))
                    .addAndWait(AnimationActions.play(actorSpine, "in"))
                    .with((Action) AnimationActions.play(actorSpine, "idle").loop())
                    .onComplete(() -> {
                        nextStage();
                    })
                    .start(getActionManager());
            }

        }

        /**
         * 场景三：三张卡片顺序弹出
         */
        private class PopCardsStep extends GameStage {
            @Override
            public void execute() {
                // Targets are computed from each card's Y when this step starts: card1 goes to y -
                // 350, card3 to y + 360, and card2 to 0 with another tween type and an easing.
                // Cards pop in the order 0, 2, 1, each with pop_1, with pauses of 1/6 and 2/5
                // between them.
                SpineAnimationEntity card1 = cardList.get(0);
                SpineAnimationEntity card2 = cardList.get(1);
                SpineAnimationEntity card3 = cardList.get(2);
                new AnimationSequence()
                    // 卡片逐个弹出
                    .add(Audio.fromAsset(asset.getSound("pop_1", new String[]{"aienglish/sfx"})))
                    .call(() -> card1.setVisible(true))
                    .addAndWait(Tween.from(card1, EntityAccessor.Y, 1/6f).target(card1.getY() - 350))
                    .delay(1/6f)

                    .add(Audio.fromAsset(asset.getSound("pop_1", new String[]{"aienglish/sfx"})))
                    .call(() -> card3.setVisible(true))
                    .addAndWait(Tween.from(card3, EntityAccessor.Y, 6.5f * 1/15f).target(card3.getY() + 360))
                    .delay(2/5f)

                    .add(Audio.fromAsset(asset.getSound("pop_1", new String[]{"aienglish/sfx"})))
                    .call(() -> card2.setVisible(true))
                    .addAndWait(Tween.from(card2, EntityAccessor.SCALE, 6.5f * 1/15f).target(0)
                        .ease(aurelienribon.tweenengine.equations.Back.INOUT))
                    // 回调 结束时
                    .onComplete(() -> nextStage())
                    .start(getActionManager());
            }
        }

        /**
         * 场景四：等待点击卡片
         */
        class HideCardsStep extends GameStage {

            private HideCardsStep() {}

            /**
             * Enables taps and adds one shared CardTapCallback to every card; the round then waits
             * until a correct tap.
             */
            @Override
            public void execute() {
                // 允许点击卡片
                cardList.applyAll((EntityParamAction<SpineAnimationEntity, Boolean>) Entity::setTouchEnabled, true);
                // 初始化 开始监听
                cardList.applyAll(Entity::clearClickListeners);  // the last round's callback out: a tap answered once
                cardList.applyAll((EntityParamAction<SpineAnimationEntity, CardTapCallback>) Entity::addListener,
                    new CardTapCallback());
            }

            /**
             * 卡片监听
             */
            class CardTapCallback extends ClickListener<SpineAnimationEntity> {

                @Override
                public void onClick(SpineAnimationEntity entity, float x, float y) {
                    // Right or wrong is decided only by the name set in onSceneChanged.
                    if (entity.getName().equals("answer")) {
                        // A correct tap plays the right-card effect, then a praise cue with the
                        // word's music, and disables touch on all cards before the animation
                        // starts.
                        SoundEffects.cardRight.playEffect(MathMatchBody4World.this.game);

                        // 正确音效 + 朗读本词
                        MathMatchBody4World.this.playMedia(new MediaAction[]{
                            new AudioSequence(
                                AiEffects.rightCues.createMedia(MathMatchBody4World.this.game),
                                new WordMusicBuilder(
                                    MathMatchBody4World.this.game.getWords()[MathMatchBody4World.this.currentIndex])
                                    .build(MathMatchBody4World.this.game)
                            )
                        });

                        // 禁止再点击卡片
                        MathMatchBody4World.this.cardList.applyAll(
                            (EntityParamAction<SpineAnimationEntity, Boolean>) Entity::setTouchEnabled, false);

                        // The chosen card lights up and is then tweened to centre + (172, 10),
                        // then to centre + (198, 0). Each move is paired with a second tween that
                        // is waited for. On a 1920x1080 world the final target is (1158, 540).
                        AnimationSequence sequence = new AnimationSequence();
                        // 卡片点亮并移动
                        sequence
                            //消失音效
                            .add(Audio.named("sfx_" + MathMatchBody4World.this.game.getWords()[MathMatchBody4World.this.currentIndex] + "_out"))

                            .addAndWait(AnimationActions.play(entity, "light"))
                            .add(
                                Tween.to(entity, EntityAccessor.XY, 3f * 1/15f) //震一下
                                    .target(MathMatchBody4World.this.getWidth() / 2.0f + 172,
                                        MathMatchBody4World.this.getHeight() / 2.0f + 10)
                            )
                            .addAndWait(Tween.to(entity, EntityAccessor.ROTATION, 3f * 1/15f).target(-3))
                            .add(
                                Tween.to(entity, EntityAccessor.XY, 1.5f * 1/15f)
                                    .target(MathMatchBody4World.this.getWidth() / 2.0f + 198,
                                        MathMatchBody4World.this.getHeight() / 2.0f)
                            )
                            .addAndWait(Tween.to(entity, EntityAccessor.ROTATION, 1.5f * 1/15f).target(0))
                            .call(() -> {
                                // Run from a call step, so the sound, the light effect and the
                                // final one-second tween start together and the sequence does not
                                // wait for them.
                                MathMatchBody4World.this.playSound("sfx_white_light");
                                // 光效
                                AnimationNames.lightEffect.scale(0.8f).playAt(MathMatchBody4World.this.game, entity.getPosition());
                                Tween.to(entity, EntityAccessor.ALPHA, 1.0f)
                                    .target(0)
                                    .start(MathMatchBody4World.this.getTweenManager());
                            });
                        // 猫的动画
                        if (MathMatchBody4World.this.game.getWords()[MathMatchBody4World.this.currentIndex].equals("cat")) {

                            // For cat only, four scene animations are added one after another once
                            // the card motion is done and before the actor's effect animation.
                            sequence.call(() -> {
                                MathMatchBody4World.this.sceneSpine.addAnimation("animal_idle_1");
                            });

                            sequence.call(() -> {
                                MathMatchBody4World.this.sceneSpine.addAnimation("animal_idle_2");
                            });

                            sequence.call(() -> {
                                MathMatchBody4World.this.sceneSpine.addAnimation("animal_idle_3");
                            });

                            sequence.call(() -> {
                                MathMatchBody4World.this.sceneSpine.addAnimation("animal_idle_4");
                            });

                        }

                        // nextStage is reached only after the actor's "effect" animation finishes,
                        // and that starts NextSceneTransition. The other cards fly away through
                        // their own timelines, started in the same tap and independent of this
                        // sequence. Their offsets come from each card's position at tap time: y
                        // steps to y - 12, then y + 319, then y + 950.
                        sequence
                            // 人物出去
                            .addAndWait(AnimationActions.play(MathMatchBody4World.this.actorSpine, "effect"))
                            // 进入下一步
                            .call(() -> {
                                MathMatchBody4World.this.nextStage();
                            })
                            .start(MathMatchBody4World.this.getActionManager());

                        // 错误的卡片 飞走
                        ((EntityList<SpineAnimationEntity>) MathMatchBody4World.this.cardList
                            .filter(otherCard -> otherCard != entity))
                            .each((EntityCallback.Handler<SpineAnimationEntity>) otherCard -> {
                                // 水平
                                Timeline.createSequence()
                                    .push(Tween.to(otherCard, EntityAccessor.X, 1f * 1/15f)
                                        .target(otherCard.getX() + 4)
                                        .ease(Linear.INOUT)
                                    )
                                    .push(Tween.to(otherCard, EntityAccessor.X, 1.5f * 1/15f)
                                        .target(otherCard.getX() + 27)
                                        .ease(Linear.INOUT)
                                    ).start(MathMatchBody4World.this.getTweenManager());

                                // 上下
                                Timeline.createSequence()
                                    .push(Tween.to(otherCard, EntityAccessor.Y, 1f * 1/15f)
                                        .target(otherCard.getY() - 12)
                                        .ease(Linear.INOUT)
                                    )
                                    .push(Tween.to(otherCard, EntityAccessor.Y, 1.5f * 1/15f)
                                        .target(otherCard.getY() + 319)
                                        .ease(Linear.INOUT)
                                    )
                                    .push(Tween.to(otherCard, EntityAccessor.Y, 3f * 1/15f)
                                        .target(otherCard.getY() + 950)
                                        .ease(Linear.INOUT)
                                    ).start(MathMatchBody4World.this.getTweenManager());

                                // 旋转角度
                                Timeline.createSequence()
                                    .push(Tween.to(otherCard, EntityAccessor.ROTATION, 1f * 1/15f)
                                        .target(2)
                                        .ease(Linear.INOUT)
                                    )
                                    .push(Tween.to(otherCard, EntityAccessor.ROTATION, 1.5f * 1/15f)
                                        .target(13)
                                        .ease(Linear.INOUT)
                                    ).start(MathMatchBody4World.this.getTweenManager());
                            });
                    }
                    else {
                        //点错提示音
                        SoundEffects.cardWrong.playEffect(MathMatchBody4World.this.game);
                        //选错音效
                        AiEffects.wrongOneAndThirteenCue.play(MathMatchBody4World.this.game);

                        // A wrong tap only replays the card. Pending actions on it are cancelled
                        // first so that "reverse" does not overlap an earlier animation, and touch
                        // stays enabled so another card can be tried.
                        entity.cancelActions();

                        AnimationActions.play(entity, "reverse").start(MathMatchBody4World.this.getActionManager());
                    }
                }

                @Override
                public void onTouchDown(SpineAnimationEntity entity, float x, float y) {
                    // Touch-down sound, played for any card, right or wrong.
                    SoundEffects.cardTouch.playEffect(MathMatchBody4World.this.game);
                }
            }

        }

        /**
         * 场景五：场景切换动画
         */
        private class NextSceneTransition extends GameStage {

            @Override
            public void execute() {
                // Rounds 0 and 1 build the next round and slide it in; the last round moves on
                // without a transition.
                if (currentIndex < 2) {
                    String nextSceneName = game.getLibrary().find(game.getWords()[currentIndex + 1]).Attributes[0];

                    SpriteEntity nextSceneSprite = new SpriteEntity(asset.getTexture(asset.getDirectory() + "/scene_" + nextSceneName + ".jpg"));
                    // The next round's entities are placed one screen width to the right. With
                    // width 1920 their centre is x = 2880 and is tweened to 960, while the current
                    // entities go to -960.
                    nextSceneSprite.setCenter(getWidth() / 2.0f + getWidth(), getHeight() / 2.0f);
                    nextSceneSprite.setName("image_" + nextSceneName);
                    addEntity(nextSceneSprite);

                    SpineAnimationEntity nextSceneSpine = new SpineAnimationEntity(asset.getSkeleton(asset.getDirectory() + "/scene_" + nextSceneName + ".skel"));
                    nextSceneSpine.setLocation(getWidth() / 2.0f + getWidth(), getHeight() / 2.0f);
                    nextSceneSpine.setName("spine_" + nextSceneName);
                    AnimationActions.prepare(nextSceneSpine, "in").start(getActionManager());
                    addEntity((Entity) nextSceneSpine);

                    SpineAnimationEntity nextActorSpine = new SpineAnimationEntity(asset.getSkeleton(asset.getDirectory() + "/ap_" +  game.getWords()[currentIndex + 1] + ".skel"));
                    nextActorSpine.setLocation(getWidth() / 2.0f + getWidth(), getHeight() / 2.0f);
                    nextActorSpine.setName("spine_" +  game.getWords()[currentIndex + 1]);
                    nextActorSpine.setVisible(false);
                    AnimationActions.prepare(nextActorSpine, "in").start(getActionManager());
                    addEntity((Entity) nextActorSpine);

                    // Each group is masked by its own full-screen rectangle, which travels with
                    // it: rect1 goes from x = 0 to -width and rect2 from x = width to 0, so each
                    // scene is drawn through its own moving area during the slide.
                    RectangleEntity rect1 = new RectangleEntity(0.0f, 0.0f, getWidth(), getHeight());
                    rect1.setX(0.0f);
                    MaskRenderer mask1 = new MaskRenderer(rect1);
                    sceneSprite.addDrawable(mask1);
                    sceneSpine.addDrawable(mask1);
                    actorSpine.addDrawable(mask1);
                    Timeline.createParallel()
                        .push(Tween.to(sceneSprite, EntityAccessor.CENTER_XY, 1.0f)
                            .target(-getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                        .push(Tween.to(sceneSpine, EntityAccessor.XY, 1.0f)
                            .target(-getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                        .push(Tween.to(actorSpine, EntityAccessor.XY, 1.0f)
                            .target(-getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                        .push(Tween.to(rect1, EntityAccessor.XY, 1.0f)
                            .target(-getWorldWidth(), 0))
                        .start(getTweenManager());

                    RectangleEntity rect2 = new RectangleEntity(0.0f, 0.0f, getWidth(), getHeight());
                    rect2.setX(getWidth());
                    MaskRenderer mask2 = new MaskRenderer(rect2);
                    nextSceneSprite.addDrawable(mask2);
                    nextSceneSpine.addDrawable(mask2);
                    nextActorSpine.addDrawable(mask2);
                    Timeline.createParallel()
                        .push(Tween.to(nextSceneSprite, EntityAccessor.CENTER_XY, 1.0f)
                            .target(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                        .push(Tween.to(nextSceneSpine, EntityAccessor.XY, 1.0f)
                            .target(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                        .push(Tween.to(nextActorSpine, EntityAccessor.XY, 1.0f)
                            .target(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                        .push(Tween.to(rect2, EntityAccessor.XY, 1.0f)
                            .target(0, 0))
                        .setCallback((type, source) -> {
                            // Runs when the incoming timeline completes: the old entities are
                            // removed and disposed, and the fields now point at the new round's
                            // entities with their masks cleared. This swap must happen before
                            // nextStage, so that the next group's onSceneChanged reads slot
                            // indices from the new sceneSpine and installs its listener on the new
                            // actorSpine.
                            removeEntity(sceneSprite);
                            sceneSprite.dispose();
                            sceneSprite = nextSceneSprite;
                            sceneSprite.clearDrawables();
                            removeEntity((Entity) sceneSpine);
                            sceneSpine.dispose();
                            sceneSpine = nextSceneSpine;
                            sceneSpine.clearDrawables();
                            removeEntity((Entity) actorSpine);
                            actorSpine.dispose();
                            actorSpine = nextActorSpine;
                            actorSpine.clearDrawables();
                            nextStage();  // 进入下一步
                        })
                        .start(getTweenManager());
                }
                else {
                    // Last round: there is nothing to build, so the group simply continues.
                    nextStage();
                }

            }
        }
    }
}
