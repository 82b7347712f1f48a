/*
 * Runs a three-page picture-book matching game: an opening stage plays the scene intro, then each
 * page lays three picture cards on an animated rope, speaks the page's word, lets the child pick
 * the matching card and turns the page. The rope, book and light animations are found once in
 * init, while each page's prepare replaces the cards, target word and effect animation held in the
 * world fields. Each stage moves on only from its sequence's completion callback, so stages always
 * run in the order given to setStages. A correct card plays a reward sequence, and a wrong one is
 * sent back to the place, angle and draw order recorded after the rope enters.
 */
package com.obmebex.ai.english.game.item.select.book2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Skeleton;
import com.obmebex.ai.english.Voices;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.animation.AnimationCompleteCondition;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StageGroup;
import com.obmebex.gdx.touch.drag.DragListener;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectBook2World extends BaseAiEnglishGameWorld<ItemSelectBook2Game, ItemSelectBook2Asset> {
    /**
     * Number of words read from each page's card list and number of rope attachments used,
     * att_select_1 to att_select_3, so every list must hold at least this many words.
     */
    private static final int CARD_COUNT = 3;

    private SpineAnimationEntity ropeAnimation;
    private SpineAnimationEntity bookAnimation;
    private SpineAnimationEntity lightAnimation;
    private SpineAnimationEntity effectAnimation;

    /**
     * Rebuilt by each page's prepare and emptied after a page turn; it is null until the first
     * page is prepared, which the idle reminder checks.
     */
    private EntityList<Card> cards;
    /**
     * The page's answer, taken from game.getWords() at the page index and compared against card
     * names.
     */
    private String currentWord;
    
    public ItemSelectBook2World(ItemSelectBook2Asset asset) {
        super(asset);
    }

    /**
     * Stops the sound of that name.
     */
    private void stopTag(String name) {
        stopSound(name);
    }

    /**
     * The idle hint of the page: the current stage shows it.
     */
    @Override
    protected void triggerIdleHint() {
        if (getCurrentStage() != null) {
            getCurrentStage().showHint();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        playMusic("bgm");

        // Page groups get keys 0, 1 and 2, which become pageIndex and indexes into
        // game.getWords(), so the word array needs at least three entries.
        setStages(
                new SceneIdleAction(),
                new PageScript(this, 0),
                new PageScript(this, 1),
                new PageScript(this, 2)
        );
    }

    @Override
    public void init() {
        super.init();

        hideNonSceneEntities();
        findEntity("scene_fg").setVisible(true);
        AnimationActions.sequence(((SpineAnimationEntity) findEntity("scene_fg")), "in").start(getWorldManager());

        ropeAnimation = (SpineAnimationEntity) findEntity("scene_rope");
        // Builds one frame per rope animation name, frame i from the values i, i and i + 1, e.g.
        // the third frame gets (2, 2, 3).
        AnimationFrame[] frames = new AnimationFrame[ropeAnimation.getAnimationNames().length];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new AnimationFrame(i, i, i + 1);
        }
        ropeAnimation.setFrames(frames);

        bookAnimation = (SpineAnimationEntity) findEntity("scene_book");
        lightAnimation = (SpineAnimationEntity) findEntity("scene_light");
    }

    @Override
    public void startHintLoop() {
        scheduleIdle(() -> {
            // Guarded because cards is null before the first page and empty after a page turn
            // clears it.
            if (cards != null && cards.size() > 0) {
                shake(cards.toArray(new Card[0]), 0.3f, null);
            }
        }, 6, 1.5f);
    }

    /** 场景开场 */
    private class SceneIdleAction extends GameStage {

        @Override
        public void execute() {
            SpineAnimationEntity sceneFg = (SpineAnimationEntity) findEntity("scene_fg");

            // Only the in animation is added with playAndWait; the idle loops, drop sound and
            // intro voice are added with play, and idle_1 is added after in, followed by the
            // callback that advances to the first page.
            new AnimationSequence()
                    .call(() -> sceneFg.setVisible(true))
                    .play(AnimationActions.play(sceneFg, "idle_2").loop().overlay())
                    .play(AnimationActions.play(sceneFg, "idle_3").loop().overlay())
                    .play(AnimationActions.play(sceneFg, "idle_4").loop().overlay())
                    .play(AnimationActions.play(sceneFg, "idle_5").loop().overlay())
                    .play(Audio.file(ItemSelectBook2World.this.asset.findAudio("drop_5", new String[]{"aienglish/sfx"})))
                    .play(Audio.file(Voices.SCENE_INTRO.pick(ItemSelectBook2World.this.game)))
                    .playAndWait(AnimationActions.play(sceneFg, "in"))
                    .play(AnimationActions.play(sceneFg, "idle_1").loop())
                    .onComplete(() -> ItemSelectBook2World.this.nextStage())
                    .start(ItemSelectBook2World.this.getWorldManager());
        }
    }

    /** 每一页的流程 */
    private class PageScript extends StageGroup {

        /**
         * Set from the key in prepare and read by the inner stages to choose the voice, the hint,
         * the book's match animation and whether a next page exists.
         */
        private int pageIndex;
        
        private PageScript(JadeWorld world, int key) {
            super(world, key);
        }

        @Override
        public GameStage[] createStages(int key) {
            // The same three stages run for every page in this order; only pageIndex changes their
            // behaviour.
            return new GameStage[] {
                    new IntroAction(),   // 说单词
                    new DragCardAction(),// 拖拽卡片
                    new PageTurnAction() // 翻页
            };
        }

        @Override
        public void prepare(int key) {
            this.pageIndex = key;
            // Replaces the shared per-page state before the stages start; the previous page's
            // cards were already removed by PageTurnAction.
            currentWord = game.getWords()[key];

            cards = new EntityList<>();
            // Only a card whose name equals currentWord is accepted, so this list should contain
            // that word among its first three entries.
            List<String> words = asset.cardWords.get(key);
            // 创建卡牌
            for (int i = 0; i < CARD_COUNT; i++) {
                String word = words.get(i);

                TextureRegion data = asset.getImage("image_pic_" + word);
                if (!data.isFlipY()) {
                    data.flip(false, true);
                }

                final Card card = new Card(data);
                card.setName(word);
                // Attachments are numbered from 1, hence i + 1; the card starts at the angle of
                // its rope attachment.
                card.setRotation(ropeAnimation.getAttachmentRotation("att_select_" + (i + 1)));
                // Cards stay untouchable through the intro until DragCardAction enables them.
                card.setEnabled(false);
                addEntity(card);
                cards.add(card);
                // 绳子上的卡牌跟随
                EntityFollower follower = new EntityFollower(ropeAnimation.getSlot("att_select_" + (i + 1)).getBone())
                        .setTweenTypes(new int[]{232, 100});
                // The follower keeps the card on its rope bone; storing it under LINK lets the
                // wrong-answer path re-add the same follower after the card has been dragged.
                card.addListener(follower);
                card.setProperty(Card.LINK, follower);
            }

            // 隐藏书页上的图片
            bookAnimation.setAttachment("att_picture", (Skeleton) null);

            // 图片对应的单词
            String thisWord = game.getWords()[key];
            // The book shows this page's word in its normal image until a correct match swaps in
            // the highlight image.
            bookAnimation.replaceAttachment("att_name", asset.getImage("image_word_normal_" + thisWord), true);

            // 下一页的单词
            if (key < 2) {
                // Only pages 0 and 1 have a following page, so key + 1 stays within the three
                // words.
                String nextWord = game.getWords()[key + 1];
                bookAnimation.replaceAttachment("att_name_next", asset.getImage("image_word_normal_" + nextWord), true);
            }

            // 创建一个特效动画
            effectAnimation = new SpineAnimationEntity(asset.getSpine("spine_" + currentWord));
            // Hidden until a correct match; this placement is replaced by a position derived from
            // the card when it is shown.
            effectAnimation.setVisible(false);
            addEntity(effectAnimation);

            EntityUtils.placeAt(effectAnimation, 200, 180);
        }

        /** 开场 */
        private class IntroAction extends GameStage {
            
            @Override
            public void execute() {
                new AnimationSequence()
                        // 展开绳子
                        .call(() -> {
                            ropeAnimation.setVisible(true);
                        })
                        .play(Audio.file(Voices.ROPE_IN.pick(game)))
                        .playAndWait(AnimationActions.play(ropeAnimation, "in"))
                        .call(() -> {
                            cards.each(card -> {
                                // Recorded only after the rope's in animation has finished, so
                                // these home values match the rope at rest; the wrong-answer path
                                // reads them back to return the card.
                                card.setProperty(Card.CENTER_POSITION, card.getAnchorPosition());
                            });
                            cards.each(card -> {
                                // Java keeps the sign of the dividend, so 370 becomes 10 and -370
                                // becomes -10.
                                card.setProperty(Card.ROTATION, card.getRotation() % 360);
                            });
                            cards.each(card -> {
                                card.setProperty(Card.Z_ORDER, card.getZOrder());
                            });
                        })
                        .play(AnimationActions.play(ropeAnimation, "idle").loop())
                        .onComplete(() -> nextStage())
                        .start(getWorldManager());

                // 第一页书本展开
                if (pageIndex == 0) {
                    // Only the first page unrolls the book; later pages reuse the book left
                    // visible.
                    new AnimationSequence()
                            .call(() -> bookAnimation.setVisible(true))
                            .playAndWait(AnimationActions.play(bookAnimation, "in"))
                            .start(getWorldManager());
                }

                // 读单词
                switch (pageIndex) {
                    case 0:
                        // Only the first page enables the hint, after all three voice lines have
                        // finished.
                        playVoices("v_opening",
                                "v_1_zh",
                                "v_1_en")
                                .onComplete(() -> enableHint());
                        break;
                    case 1:
                        playVoice("v_2");
                        break;
                    case 2:
                        playVoice("v_3");
                        break;
                }
            }
        }

        /* 贴卡片 */
        private class DragCardAction extends GameStage {

            @Override
            public void showHint() {
                // The hint drag path runs from the correct card to the bone21 position, the same
                // point a correct card is sent to.
                if (pageIndex == 0) {
                    for (Card card : cards) {
                        if (card.getName().equals(currentWord)) {
                            hintEntity.showDrag(card.getAnchorPosition(), bookAnimation.findBoneEntity("bone21").getWorldPosition());
                            break;
                        }
                    }
                }
            }

            @Override
            public void execute() {

                cards.setAll(Card::setEnabled, true);
                cards.setAll(Card::addTouchListener, new ClickListener<Card>() {

                    @Override
                    public void onTouchUp(Card target, float x, float y) {
                        if (target.getName().equals(currentWord)) {
                            Voices.CORRECT.play(ItemSelectBook2World.this.game);

                            // Removes all components from every card, including the rope
                            // followers, so no card keeps moving with the rope after a match.
                            cards.applyAll(Card::clearComponents);

                            // Stops the idle shake reminder once the page is solved.
                            disableIdleTimer();
                            // 卡片飞到书里
                            Vector2 pictureTarget = bookAnimation.findBoneEntity("bone21").getWorldPosition();
                            // Runs on the tween manager, unlike the other sequences; it only calls
                            // nextStage after the light animation completes, so the page turn
                            // never starts while the effect is still playing.
                            new AnimationSequence()
                                    .tweenAndWait(Tween.to(target, EntityAccessor.CENTER_XY, 0.5f).target(pictureTarget.x, pictureTarget.y))
                                    .play(Audio.effect("paste"))
                                    .call(() -> {
                                        target.setVisible(false);

                                        // The picture slot was cleared in prepare; it is restored
                                        // here and filled with the empty image, and the real
                                        // picture is placed during the page turn.
                                        bookAnimation.getSkeleton().setAttachment("att_picture", "att_picture");
                                        bookAnimation.replaceAttachment("att_picture", asset.getImage("image_pic_empty"), true);
                                    })
                                    // 特效
                                    .call(() -> {
                                        // Both offsets are integer divisions, 357 / 3 = 119 and
                                        // 315 / 3 = 105, added to the card's position.
                                        effectAnimation.setPosition(target.getX() + 357 / 3, target.getY() + 315 / 3);
                                        effectAnimation.setVisible(true);
                                    })
                                    .play(AnimationActions.play(effectAnimation, "idle"))
                                    .play(AnimationActions.play(effectAnimation, "eye").overlay())
                                    // 单词发光
                                    .call(() -> bookAnimation.replaceAttachment("att_name", asset.getImage("image_word_highlight_" + currentWord), true))
                                    .callAndWait(() -> lightAnimation.setVisible(true))
                                    .play(Audio.effect("shine_3"))
                                    .play(AnimationActions.play(lightAnimation,"effect"))
                                    .play(AnimationActions.play(bookAnimation, "effect_match_" + (pageIndex + 1)))
                                    .delay(0.3f)
                                    .play(Audio.file(asset.getWordAudio(currentWord)))
                                    .call(() -> new WordMusicBuilder(currentWord).setRandom(true).queue(game))
                                    .waitFor(new AnimationCompleteCondition(lightAnimation))
                                    .onComplete(() -> nextStage())
                                    .start(getWorldManager());
                        } else {
                            Voices.WRONG.play(ItemSelectBook2World.this.game);
                            // 卡片弹回原位
                            Vector2 centerPosition = (Vector2) target.getProperty(Card.CENTER_POSITION);
                            float rotation = (float) target.getProperty(Card.ROTATION);
                            int zorder = (int) target.getProperty(Card.Z_ORDER);
                            EntityFollower follower = (EntityFollower) target.getProperty(Card.LINK);

                            // Draw order is restored at once, undoing the raised order set in
                            // onTouchDown.
                            target.setZOrder(zorder);

                            Tween.to(target, EntityAccessor.CENTER_XY, 0.3f).target(centerPosition.x, centerPosition.y).start(getTweenManager());
                            Tween.to(target, EntityAccessor.ROTATION, 0.3f).target(rotation)
                                    .setCallback((type, source) -> {
                                        // Re-attaching the stored follower and re-enabling the
                                        // card hands it back to the rope and lets it be picked
                                        // again, undoing setEnabled(false) from onTouchDown.
                                        target.addListener(follower);
                                        target.setEnabled(true);
                                    })
                                    .start(getTweenManager());
                        }
                    }

                    @Override
                    public void onTouchDown(Card target, float x, float y) {
                        stopTag("tag_2");

                        target.clearActions();
                        float rotation = target.getRotation();
                        // Normalizing keeps the angle within the open range from -360 to 360
                        // before the card is turned.
                        rotation = rotation % 360;
                        target.setRotation(rotation);
                        Tween.to(target, EntityAccessor.ROTATION, 0.2f).target(0)
                                .start(getTweenManager());
                        // 卡片上浮
                        target.setZOrder(100);
                        // The card stays disabled until the wrong-answer path re-enables it; after
                        // a correct answer it is never re-enabled.
                        target.setEnabled(false);
                    }
                });

                // The drag listener is added after the click listener, on every card of the page.
                cards.setAll(Card::addDragListener, new DragListener());
            }

        }

        /* 翻页 */
        private class PageTurnAction extends GameStage {

            @Override
            public void execute() {
                AnimationSequence sequence = new AnimationSequence()
                        .play(Audio.file(Voices.ROPE_OUT.pick(ItemSelectBook2World.this.game)))
                        .playAndWait(AnimationActions.play(ropeAnimation, "out"));

                // On the last page only the rope leaves; the book, cards and effect stay as they
                // are and the group ends.
                if (pageIndex == 2) {
                    sequence.onComplete(() -> nextStage());
                } else {
                    // Otherwise the effect is removed, the page's picture is shown during
                    // next_page, the picture is reset to empty and the cards are removed and their
                    // list cleared before moving on.
                    sequence
                            .call(() -> removeEntity(effectAnimation))
                            .call(() -> {
                                // 图片进入 endPage
                                bookAnimation.replaceAttachment("att_picture", asset.getImage("image_pic_" + currentWord), true);
                            })
                            .play(Audio.effect("turn_page"))
                            .playAndWait(AnimationActions.play(bookAnimation, "next_page"))
                            .call(() -> {
                                // 恢复空白图片
                                bookAnimation.replaceAttachment("att_picture", asset.getImage("image_pic_empty"), true);
                            })
                            .call(() -> removeEntities(cards))
                            .call(() -> cards.clear())
                            .onComplete(() -> {
                                // Hides the picture slot and shows the next word so the book is
                                // ready before the next page's prepare sets the same attachments
                                // again.
                                bookAnimation.setAttachment("att_picture", (Skeleton) null);

                                // 图片对应的单词
                                String thisWord = game.getWords()[pageIndex + 1];
                                bookAnimation.replaceAttachment("att_name", asset.getImage("image_word_normal_" + thisWord), true);

                                nextStage();
                            });
                }

                sequence.start(getWorldManager());
            }
        }
    }

    /**
     * Picture card named after its word; the four keys name the properties that store its home
     * position, rotation, z-order and rope follower.
     */
    private class Card extends SpriteEntity {
        private static final String CENTER_POSITION = "CENTER_POSITION";
        private static final String ROTATION = "ROTATION";
        private static final String Z_ORDER = "Z_ORDER";
        private static final String LINK = "LINK";

        Card(TextureRegion data) {
            super(data);
        }
    }
}
