/*
 * Sets up and runs one board-selection round. init picks the target word and builds a seven-word
 * list of four target copies plus three other words. It then starts the background loops, shows
 * the boards, and wraps seven "man_N" Spine entities as board entities bound to those words. After
 * the enter steps the target sentence is voiced, and onLoad highlights each entity in turn after 2
 * s. When the timeline ends, every entity plays "background_effect", then a one-shot that swaps in
 * its word image, and then becomes interactive.
 */
package com.obmebex.ai.english.game.object.select.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionQueue;
import com.obmebex.ai.english.framework.stage.action.ActionStepSequence;
import com.obmebex.ai.english.game.object.select.board.entity.ObjectSelectBoardEntity;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

public class ObjectSelectBoardWorld extends BaseAiEnglishTemplateGameWorld<ObjectSelectBoardGame, ObjectSelectBoardAsset> {

    public String  targetWord;
    /**
     * Must hold at least ENTITY_COUNT words, because createEntities reads indexes 0 to 6;
     * shuffleWords fills exactly seven.
     */
    public List<String> wordList;
    public int currentIndex;
    public int counter;
    private static final int ENTITY_COUNT = 7;
    private static final int BOARD_SPRITE_COUNT = 4;
    public ObjectSelectBoardEntity[] entities = new ObjectSelectBoardEntity[ENTITY_COUNT];
    private SpriteEntity[] boardSprites = new SpriteEntity[BOARD_SPRITE_COUNT];
    private static final String[] BG_NAMES = new String[]{
            "bg_cloud", "bg_grass_righttop", "bg_grass_lefttop",
             "bg_house", "bg_grass_mid","bg_tree",
             "bg_grass_left", "bg_grass_front",

    };
    /**
     * Static, so init's replacement with the asset's wordChoices carries over to later worlds.
     * shuffleWords needs at least three entries that differ from the target word before it can
     * finish.
     */
    private static String[] letters = new String[]{
            "a", "b", "c", "d", "e"
    };


    public ObjectSelectBoardWorld(ObjectSelectBoardAsset asset) {
        super(asset);
    }

    private void setupEntityAnimations() {
        for (final ObjectSelectBoardEntity boardEntity : entities) {
            boardEntity.setOneShotAnimation("effect_2");
            // On each animation event the region "image_<word>" is looked up in the atlas at
            // basePath/<category>.txt and set both as attachment "a" and as the entity image.
            boardEntity.setEventListener(new AnimationEventListener() {
                @Override
                public void onEvent(AnimationEntity animationEntity, String eventName, String trackName) {

                    TextureRegion region = ((ObjectSelectBoardAsset) asset).getRegion(((ObjectSelectBoardAsset) asset).getBasePath()
                            + "/" + GameContext.gameManager.getString("category")
                            +".txt", "image_" + boardEntity.getWord());
                    boardEntity.setAttachment("a", "a", region);
                    boardEntity.setImage(region);
                }
            });
            // Once the one-shot effect_2 completes, the entity loops idle_1 and only then accepts
            // input again.
            boardEntity.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity animationEntity) {
                    boardEntity.resetAnimation();
                    boardEntity.setAnimation("idle_1", true);
                    boardEntity.play();
                    boardEntity.setEnabled(true);
                    boardEntity.setInteractive(true);
                }
            });
            boardEntity.play();
        }
    }

    private void createEntities() {
        // i is incremented inside the body so that pos is 1-based. For i=0 the code takes
        // wordList[0], uses man_1 and man_1_pos, and stores the result in entities[0].
        for (int i = 0; i < ENTITY_COUNT; ) {
            String word = wordList.get(i);
            int pos = ++i;
            SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) findEntity("man_" + pos);
            Vector2 vector2 = findEntity("man_" + pos + "_pos").getPosition();
            ObjectSelectBoardEntity boardEntity = new ObjectSelectBoardEntity(spineAnimationEntity, word,vector2);
            // Copies the wrapped entity's z-order so layering matches the scene.
            boardEntity.setZOrder(spineAnimationEntity.getZOrder());
            boardEntity.setVisibility(Entity.INVISIBLE);
            boardEntity.setAnimation("idle_2", true);
            entities[i - 1] = boardEntity;
            addEntity(boardEntity);
        }
    }

    private void initBackgroundAndBoards() {
        for (String bgName : BG_NAMES) {
            SpineAnimationEntity bgSpine = (SpineAnimationEntity) findEntity(bgName);
            bgSpine.playMain("bg", true);
            bgSpine.play();
        }
        for (int i = 0; i < boardSprites.length; i++) {
            // Boards are looked up by index 0 to 3 under the name "board".
            boardSprites[i] = (SpriteEntity) findIndexedEntity("board", i);
            boardSprites[i].setVisibility(Entity.INVISIBLE);
        }
    }

    private void shuffleWords() {
        // four copies of the target word plus three distinct other words
        wordList.clear();
        wordList.add(targetWord);
        wordList.add(targetWord);
        wordList.add(targetWord);
        wordList.add(targetWord);

        for (int i = 0; i < 3; i++) {
            String newWord = RandomUtil.pick(letters);
            // Redraws until the word is new, so the three extras differ from each other and from
            // the target. For example, with letters a to e and target "c", the extras come from a,
            // b, d and e.
            while (wordList.contains(newWord)) {
                newWord = RandomUtil.pick(letters);
            }
            wordList.add(newWord);
        }

        // Shuffling puts the four target copies at random board positions.
        CollectionUtil.shuffle(wordList);
    }

    public SpriteEntity[] getBoardSprites() {
        return boardSprites;
    }

    @Override
    protected void onTimelineEnd() {
        ActionStepSequence actionSequence = new ActionStepSequence();
        actionSequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup actionGroup) {
                for (ObjectSelectBoardEntity boardEntity : entities) {
                    // Entities stay disabled during the effect; the completion listener added in
                    // setupEntityAnimations turns them back on.
                    boardEntity.setEnabled(false);
                    actionGroup.add(ActionFactory.playAnimation(boardEntity, new String[]{"background_effect"}, null));
                }
            }
        });
        actionSequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                setupEntityAnimations();
                findSoundByName("object_slide_in3").play();
            }
        }));
        // Runs right after the RunAction starts the effect_2 one-shots, without waiting for them
        // to end.
        actionSequence.add(ActionFactory.enableInteraction(this));
        actionSequence.start();
    }

    @Override
    public void onLoad() {
        final ActionQueue queue = new ActionQueue(this);
        // One SoundTask per entity highlights it and calls finish() to move the queue on; the
        // queue starts after a 2 s delay.
        for (int i = 0; i < entities.length; i++) {
            final int index = i;
            queue.add(new SoundTask() {
                @Override
                public void execute() {
                    highlightEntity(entities[index]);
                    finish();
                }
            });
        }
        runDelayed(new Runnable() {
            @Override
            public void run() {
                queue.start();
            }
        }, 2f);
    }

    @Override
    public void init() {
        super.init();
        EntityBinder.bind(game, 1, 2);
        currentIndex = 0;
        counter = 0;
        // wordChoices replaces letters only when the game supplies words; currentIndex is 0, so
        // the first word becomes the target.
        if(game.getWords()!=null && game.getWords().length > 0){
            letters = ((ObjectSelectBoardAsset)asset).wordChoices;
        }
        targetWord = (game.getWords()!=null && game.getWords().length > 0)
                ? game.getWords()[currentIndex] : letters[currentIndex];
        wordList = new ArrayList<>();
        // Order matters: createEntities reads wordList, so shuffleWords must run first.
        shuffleWords();
        initBackgroundAndBoards();
        createEntities();
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        runAfterEnter(new Runnable() {
            @Override
            public void run() {
                // Once the enter steps finish, the sentence built from the first game word is
                // voiced.
                playVoices((Runnable) null, new String[]{
                        Grammar.toSentence(targetWord)});
            }
        });
    }

    /**
     * The round is won: the game finishes.
     */
    private void completeGame() {
        finishGame();
        finish();
    }

    public void playIntroVoice() {
        runDelayed(new Runnable() {
            @Override
            public void run() {

                // At 2 s every entity loops effect_3; at 4 s the game is completed.
                for(int i = 0; i < entities.length; ++i) {
                    entities[i].setAnimation("effect_3", true);
                    entities[i].play();
                }
            }
        }, 2.0f);
        runDelayed(new Runnable() {
            @Override
            public void run() {
                completeGame();
            }
        }, 4f);
    }
}
