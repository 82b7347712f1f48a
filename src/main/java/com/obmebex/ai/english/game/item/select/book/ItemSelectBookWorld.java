/*
 * Runs the book-selection game. init finds the scene decorations, builds the book and
 * read-the-picture entities, and places the first round's three choices from the asset's image
 * grid. onStart then runs four stages in order: intro, paper slide-in, a short pause and the book
 * slide. Each later round runs through a chain of callbacks. shouldShowSkip starts speech
 * recognition, any result calls turnPage, and the page-turn completion calls createHintEntity,
 * whose timeline completion calls isDesktopDevice to rebuild the screen. roundIndex, currentWord,
 * choiceEntities and spineEntity are shared state that these callbacks replace every round.
 */
package com.obmebex.ai.english.game.item.select.book;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.item.select.book.entity.ItemSelectBookEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import ext.graphics.render.callback.TextureCallback;
import ext.graphics.render.texture.TextureCreator;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectBookWorld extends BaseAiEnglishGameWorld<ItemSelectBookGame, ItemSelectBookAsset> {

    /**
     * setupBook puts readPicture at 10, above all three of these.
     */
    public static final int Z_ORDER_BOOK = 5;
    public static final int Z_ORDER_TEXT = 7;
    public static final int Z_ORDER_PAPER = 9;

    public static final int TEXT_NORMAL_SIZE = 200;
    public static final int TWO_WORD_TEXT_NORMAL_SIZE = 120;

    public static final float ITEM_DISPLAY_SCALE = 1.0f;
    public static final float ITEM_DRAG_SCALE = 1.2f;
    public static final float ITEM_SELECT_SCALE = 1.0f;

    /**
     * Choices per round: it sizes choiceEntities, sets how many names placeChoices reads from each
     * grid row, and limits the slot letters to item_a to item_c.
     */
    public static final int NUM_DRAG_ENTITIES = 3;

    public static final Vector2[] OFFSETS = new Vector2[]{
            new Vector2(-1.0f, -8.5f),
            new Vector2(-2.0f, -9.0f),
            new Vector2(-3.0f, -7.5f)};

    /**
     * Start rotation of the choice entity at the same index, so it needs at least
     * NUM_DRAG_ENTITIES values.
     */
    public static final float[] CHOICE_ENTITY_INIT_ROTATIONS = new float[]{8.7f, 0.4f, -11.15f};

    /*****************************************************
     * Entities
     *****************************************************/
    public final static String[] DECORATIONS = new String[]{
            "window",
            "curtain",
            "spine_desk",
            "plant"
    };

    /**
     * placeChoices refills this every round; index i matches slot item_ plus the i-th letter and
     * select marker i.
     */
    public ItemSelectBookEntity[] choiceEntities = new ItemSelectBookEntity[NUM_DRAG_ENTITIES];

    public SpineAnimationEntity[] decorationEntities = new SpineAnimationEntity[DECORATIONS.length];

    public SpineAnimationEntity readPicture;
    public SpineAnimationEntity bookEntity;
    /**
     * Holds the current word's animation; it is recreated each round and, once BookSlideStep
     * begins, follows bone2 of bookEntity.
     */
    public SpineAnimationEntity spineEntity;

    /*****************************************************
     * Progress
     *****************************************************/
    public int roundIndex;
    /**
     * Set from GameWords.getWords()[roundIndex] by resetRound and isDesktopDevice; between
     * turnPage's increment and isDesktopDevice it still names the previous word.
     */
    public String currentWord;
    /**
     * The asset's imageGrid itself; row roundIndex gives the current choices.
     */
    private String[][] choices;
    private List<Entity> entities;
    /**
     * Saved in setupBook so that each new round can move readPicture back after createHintEntity
     * tweened it down.
     */
    private Vector2 pictureOrigin;

    public ItemSelectBookWorld(ItemSelectBookAsset asset) {
        super(asset);
    }

    /**
     * Plays the game's guide line of the key filled with the values, then runs the task.
     */
    private void playGuide(String key, Runnable onEnd, String[] values) {
        playInstruction(key, onEnd, values, values);
    }

    private void playGuide(String key, Runnable onEnd, String[] chineseValues, String[] englishValues) {
        playInstruction(key, onEnd, chineseValues, englishValues);
    }

    @Override
    public void onStart() {
        super.onStart();
        startSequence();
    }

    private void startSequence() {
        // PaperShowStep and BookSlideStep read bookEntity in their constructors, so init must have
        // run setupBook before this.
        runStages(new IntroStep(), new PaperShowStep(this), new PauseStep(), new BookSlideStep(this));
    }

    private class IntroStep extends GameStage {
        @Override
        public void execute() {
            for (SpineAnimationEntity e : decorationEntities) {
                // The window's listener replaces the one init set, so the window switches to idle
                // when its animation completes.
                if (e == findEntity("window")) {
                    e.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            e.setAnimation("idle");
                            e.play();
                        }
                    });
                }
                e.play();
            }
            SoundEffects.INTRO.play(GameWords);

            playWords(new Runnable() {
                @Override
                public void run() {
                    enableHint();
                }
            }, new String[]{(currentWord)});

            // The stage advances after one second without waiting for the word to finish.
            runLater(new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            }, 1f);
        }
    }

    private class PaperShowStep extends ItemSlideGuide {

        public PaperShowStep(JadeWorld world) {
            super(world, 13, bookEntity);
        }

        @Override
        public void onStart() {
            super.onStart();

            // setupBook left the book inactive; it becomes active only here.
            bookEntity.setActive(true);
            bookEntity.switchAnimation("idle");

            showPaper();
        }

        private void showPaper() {
            // 读图的显示
            runLater(new Runnable() {
                @Override
                public void run() {
                    playSound("object_slide_in");
                }
            }, 0.25f);

            // When the transition completes, the listener clears itself, loops effect, starts
            // interaction and enables the choices. Until then placeChoices keeps them disabled and
            // transparent.
            readPicture.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    readPicture.clearAnimationListener();
                    readPicture.setAnimationLoop("effect", true);
                    readPicture.play();

                    startInteraction();

                    for (ItemSelectBookEntity e : choiceEntities) {
                        e.setEnabled(true);
                    }
                }
            });
            readPicture.play();
        }
    }

    /**
     * begin does nothing; finish waits 0.4 seconds before the stage really ends.
     */
    private class PauseStep extends GameStage {

        @Override
        public void execute() {

        }

        @Override
        public void finish() {
            runLater(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches GameStage.finish from inside the anonymous
                    // Runnable.
                    PauseStep.super.finish();
                }
            }, 0.4f);
        }
    }

    private class BookSlideStep extends ItemSlideGuide {

        public BookSlideStep(JadeWorld world) {
            super(world, 23, bookEntity);
        }

        @Override
        public void onStart() {
            readPicture.tweenColorAt(-getWorldWidth() * 0.5f, 0.3f);
            // On each follow, spineEntity is placed at bone2's world position plus the book's
            // position, 10 units lower, so the word animation moves with the page.
            spineEntity.setFollower(new EntityFollower(bookEntity.findBone("bone2")) {
                @Override
                public void follow(Entity entity) {
                    spineEntity.setX(bookEntity.findBone("bone2").getWorldX() + bookEntity.getX());
                    spineEntity.setY(bookEntity.findBone("bone2").getWorldY() + bookEntity.getY() - 10);
                }
            });
            SoundEffects.BOOK_SLIDE.play(GameWords);
            super.onStart();
        }

        @Override
        public void finishAfterFade(Runnable callback) {
            runLater(new Runnable() {
                @Override
                public void run() {
                    callback.run();
                }
            }, 0.6f);
        }
    }

    /**
     * Puts the current word's texture in the word slot. While another word follows, the next
     * word's texture goes in word2; on the last round word2 is left untouched.
     */
    private void showPauseDialog() {
        // 显示单词
        bookEntity.replaceAttachment("word", "word", asset.getTexture("word_" + currentWord), true);
        if (roundIndex + 1 < GameWords.getWords().length) {
            bookEntity.replaceAttachment("word2", "word", asset.getTexture("word_" + GameWords.getWords()[roundIndex + 1]), true);
        }
    }

    /**
     * For each name in row roundIndex, puts its texture in readPicture's slot item_a, item_b or
     * item_c and creates a choice entity at select marker i. Example: with row {cat, dog, pig} and
     * i = 1, texture img_dog goes into slot item_b, and the entity sits at select marker 1 with
     * rotation 0.4.
     */
    private void placeChoices() {
        String[] choice = choices[roundIndex];
        for(int i = 0; i < NUM_DRAG_ENTITIES; i++){
            String image = choice[i];
            TextureRegion tex = asset.getRegion("img_" + image);
            readPicture.replaceRegion("item_" + (char)('a' + i), tex, true);

            final ItemSelectBookEntity dre = new ItemSelectBookEntity(tex, image, i);

            dre.setAlignedPosition(findIndexedEntity("select", i).getAnchorPosition());
            dre.setRotation(CHOICE_ENTITY_INIT_ROTATIONS[i]);
            // Stays disabled and transparent until readPicture's transition completes.
            dre.setEnabled(false);

            dre.setAlpha(0.0f);

            choiceEntities[i] = dre;
        }
    }

    @Override
    public void init() {
        super.init();

        // resetRound must come first because it sets currentWord and choices, which setupBook,
        // showPauseDialog and placeChoices read.
        resetRound();
        for(int i = 0; i < DECORATIONS.length; i++){
            final SpineAnimationEntity decoration = (SpineAnimationEntity) findEntity(DECORATIONS[i]);

            // Each decoration plays effect once; its listener then clears itself and loops idle.
            decoration.setAnimation("effect");
            decoration.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    decoration.clearAnimationListener();
                    decoration.setAnimationLoop("idle",  true);
                    decoration.play();
                }
            });

            decorationEntities[i] = decoration;
        }

        // Must exist before setupBook, which clears and refills it.
        entities = new ArrayList<Entity>();

        setupBook();
        showPauseDialog();

        placeChoices();
        registerWords(GameWords.getWords());

        /*****************************************************
         * Input/Event Listeners
         *****************************************************/

        asrEntity.setTargets(new Entity[]{bookEntity});
    }

    private void resetRound() {
        roundIndex = 0;

        currentWord = GameWords.getWords()[roundIndex];
        // imageGrid is filled only by the asset's getAssetInfos, so that must have run first or
        // choices is null.
        choices = ((ItemSelectBookAsset) asset).imageGrid;
    }

    private void setupBook() {
        // Book
        readPicture = (SpineAnimationEntity) findEntity("read_the_picture");
        readPicture.setZOrder(10);
        readPicture.setAnimation("transition");
        // cpy keeps a fixed start point even if readPicture's own position vector changes later.
        pictureOrigin = readPicture.getPosition().cpy();

        AnimationAsset subBook = asset.getAnimation("book_paper");
        final AnimationFrames books = new AnimationFrames(subBook, true);

        bookEntity = new SpineAnimationEntity(books);
        bookEntity.setPositionVector(findEntity("book_pos").getPosition());
        bookEntity.switchAnimation("idle");
        bookEntity.setActive(false);

        bookEntity.setSlotAttachment("display_paper", null);
        bookEntity.setSlotAttachment("flower", null);
        bookEntity.setSlotAttachment("attachment", null);

        addEntity((Entity) bookEntity);
        int slotIndex = bookEntity.indexOfSlot("book_paper");
        // Passes book_paper's slot index with the values 5 and 9, the same numbers as Z_ORDER_BOOK
        // and Z_ORDER_PAPER.
        bookEntity.setSlotLayers(new AnimationFrame[]{new AnimationFrame(5, 0, slotIndex)
                , new AnimationFrame(9, slotIndex)});

        // Reads currentWord, so resetRound must already have run.
        spineEntity = new SpineAnimationEntity(asset.getAnimation("spine_" + currentWord));

        entities.clear();
        entities.add(bookEntity);
        entities.add(spineEntity);
    }

    @Override
    protected void triggerIdleHint() {
        // Points the hint at the first choice whose word equals currentWord; if none matches, no
        // hint is shown.
        for (ItemSelectBookEntity e : choiceEntities) {
            if (e.getWord().equals(currentWord)) {
                hintEntity.pointTo(e.getAnchorPosition());
                break;
            }
        }
    }

    /**
     * Plays the round-end sound, then pushes into one timeline a 0.5-second tween for readPicture
     * and for each choice, each with a target 1200 units below its current Y. When the timeline
     * calls back, isDesktopDevice sets up the next round.
     */
    public void createHintEntity() {
        SoundEffects.ROUND_END.play(GameWords);

        Timeline timeline = Timeline.createParallel();

        timeline.push(Tween.to(readPicture, EntityAccessor.Y, 0.5f)
                .target(readPicture.getY() - 1200f));

        for (int i = 0; i < choiceEntities.length; i++) {
            timeline.push(Tween.to(choiceEntities[i], EntityAccessor.Y, 0.5f)
                    .target(choiceEntities[i].getY() - 1200f));
        }

        timeline.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                isDesktopDevice();
            }
        });
    }

    /**
     * Rebuilds the screen for the already advanced roundIndex. It stops the idle timer, drops the
     * old spine entity and refreshes currentWord. It then returns readPicture to its transition at
     * pictureOrigin and resets the book's pose and slots before placing new choices and replaying
     * the slide-in.
     */
    public void isDesktopDevice() {
        disableIdleTimer();
        removeEntity((Entity) spineEntity);

        currentWord = GameWords.getWords()[roundIndex];

        for (int i = 0; i < NUM_DRAG_ENTITIES; i++) {
            // Requests layout on the three item slots before placeChoices swaps their regions.
            readPicture.setSlotVisible("item_" + (char)('a' + i), true);
        }
        readPicture.setAnimation("transition");

        readPicture.setPositionVector(pictureOrigin);

        // Only rounds after the first set the book's visibility to 0.
        if (roundIndex != 0) bookEntity.setVisibility(Entity.VISIBLE);

        spineEntity = new SpineAnimationEntity(asset.getAnimation("spine_" + currentWord));

        bookEntity.stop();
        bookEntity.resetPose();
        bookEntity.setAnimation("effect");

        // reset for slide attachment
        bookEntity.setSlotVisible("groove", true);
        bookEntity.setSlotVisible("display_paper", false);
        bookEntity.setSlotAttachment("display_paper", null);
        bookEntity.setSlotAttachment("flower", null);
        bookEntity.setSlotAttachment("attachment", null);

        showPauseDialog();
        placeChoices();
        playIntro();

        // 第二、三轮播放单词引导
        if (roundIndex == 1) {
            playGuide("a", (Runnable) null, new String[]{currentWord});
        } else if (roundIndex == 2) {
            playGuide("b", null, new String[]{}, new String[]{currentWord});
        }
    }

    /**
     * Repeats PaperShowStep's slide-in: the sound after 0.25 seconds, then the effect loop on
     * completion. Only the order of enabling choices and startInteraction differs.
     */
    private void playIntro() {
        runLater(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_in");
            }
        }, 0.25f);

        readPicture.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                readPicture.clearAnimationListener();
                readPicture.setAnimationLoop("effect", true);
                readPicture.play();

                for (ItemSelectBookEntity e : choiceEntities) {
                    e.setEnabled(true);
                }

                startInteraction();
            }
        });
        readPicture.play();
    }

    /**
     * Stops looping the book's effect, then one second later starts recognition for currentWord.
     * Any result turns the page, whatever it contains.
     */
    public void shouldShowSkip() {
        bookEntity.setAnimationLoop("effect", false);
        runLater(new Runnable() {
            @Override
            public void run() {
                startAsr(currentWord, 1, new AsrCallback() {
                    @Override
                    public void onResult(AsrResult asrResult) {
                        turnPage();
                    }
                });
            }
        }, 1);
    }

    private void turnPage() {
        // Example with three words: at roundIndex 2, 2 + 1 >= 3, so nextStage runs and roundIndex
        // stays 2.
        if (roundIndex + 1 >= GameWords.getWords().length) {
            nextStage();
            return;
        }

        roundIndex++;

        spineEntity.stop();
        spineEntity.setAnimation("idle");
        // The texture is created from spineEntity's bounds while spineEntity still holds the
        // previous word, and it is attached to the book's attachment slot.
        TextureRegion nd = TextureCreator.create(this, new TextureCallback() {
            @Override
            public void onTexture(Batch sprite) {
                sprite.setShader(null);
                spineEntity.bind(sprite);
            }
        }, spineEntity.getBoundsRect());

        bookEntity.attachImage("attachment", "attachment", nd);
        spineEntity.setVisibility(Entity.INVISIBLE);

        bookEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                // The listener clears itself first, so later book animations don't call
                // createHintEntity again.
                bookEntity.clearAnimationListener();
                createHintEntity();
            }
        });
        bookEntity.play();

        playSound("turn_page");
    }

    @Override
    public void startHintLoop() {
        // runRepeatedly receives 6, 1.5 and 89000; each run highlights all three choices with 0.3.
        schedule(new Runnable() {
            @Override
            public void run() {
                highlightEntities(choiceEntities, 0.3f, null);
            }
        }, 6f, 1.5f, 89000);
    }
}
