/*
 * Runs one round of the move-puzzle game. init chooses the target word and a random target slot,
 * builds the board sprites, the six slot entities and the complete picture, shuffles the board,
 * and then builds the cards. Cards are named from the asset's wordList, so the board must exist
 * before initCards. After the entry tweens play, the timeline runs; when it ends, cards become
 * clickable. Idle hints point at the target card while roundState or phase is 0, and otherwise at
 * swapped pieces. checkAnswer starts speech recognition, which leads to the complete animation or
 * directly to onGameClear.
 */
package com.obmebex.ai.english.game.word.move.puzzle;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.image.ImageFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleBoard;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleCard;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleCompleteEntity;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleEntity;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleSlot;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;
import java.util.UUID;

public class WordMovePuzzleWorld extends BaseAiEnglishGameWorld<WordMovePuzzleGame, WordMovePuzzleAsset> implements WordMovePuzzleConstants {
    /**
     * Indexed in step with puzzleBoard.slots; initCards relies on the same index for both.
     */
    public WordMovePuzzleCard[] cards = new WordMovePuzzleCard[CARD_COUNT];
    public WordMovePuzzleBoard puzzleBoard;
    public WordMovePuzzleCompleteEntity completeEntity;
    public WordMovePuzzleEntity selectedEntity;
    
    public SpriteEntity leftRectangle;
    public SpriteEntity rightRectangle;
    private SpriteEntity boardSprite;
    
    private SpineAnimationEntity lightEntity;

    public String targetWord;
    /**
     * A random index in [0, SLOT_COUNT). initSlots marks the entity built at this index as the
     * right one.
     */
    public int targetSlot;
    /**
     * Both are reset to 0 in init. The hint logic switches on them: 0 means the card-choosing
     * stage, and any other value of roundState, or phase 1, means the puzzle stage.
     */
    public int roundState;
    public int phase;
    
    public WordMovePuzzleWorld(WordMovePuzzleAsset asset) {
        super(asset);
    }

    /**
     * Plays "effect2" on the complete entity's spine. When it finishes, the spine loops "idle"
     * with "talk" layered on top while the target word is spoken; at the end of the voice, "talk"
     * is removed and the game is cleared.
     */
    private void playCompleteAnimation() {
        SpineAnimationEntity spine = completeEntity.spineAnimationEntity;
        spine.setAnimationName("effect2");
        spine.play();
        // Listeners are cleared first so that replaying the spine below does not call this finish
        // handler again.
        spine.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                spine.clearListeners();
                spine.setAnimation("idle", true);
                spine.addAnimation("talk", true);
                spine.play();

                playVoice(targetWord, new MediaListener() {

                    @Override
                    public void onComplete(MediaAction action) {
                        spine.removeAnimation("talk");
                        onGameClear();
                    }

                    // The start and stop events are passed on to MediaCallbacks, and only
                    // completion is handled here.
                    @Override
                    public void onStart(MediaAction action) {
                        MediaCallbacks.onStart(this, action);
                    }

                    @Override
                    public void onStop(MediaAction action) {
                        MediaCallbacks.onStop(this, action);
                    }
                });
            }
        });
    }

    /**
     * Looks up the board and decorative entities by name. The star loops at 0.2 speed, and the
     * light spine is created at (600, 400) on the top layer for later reuse by playLightEffect.
     */
    private void initBoardSprites() {
        boardSprite = (SpriteEntity) getEntity("board");
        
        SpineAnimationEntity star = (SpineAnimationEntity) getEntity("star");
        star.setAnimation("effect", true);
        star.setTimeScale(0.2f);
        star.play();
        
        leftRectangle = (SpriteEntity) getIndexedEntity("rectangle", 0);
        rightRectangle = (SpriteEntity) getIndexedEntity("rectangle", 1);
        
        lightEntity = new SpineAnimationEntity(asset.getSpine("light"));
        lightEntity.setPosition(600, 400);
        lightEntity.setVisibility(Entity.INVISIBLE);
        getTopLayer().add(lightEntity);
    }
    
    /**
     * Gives each card a word and a picture. The card whose slot has entityId -1 gets targetWord,
     * and the others take the remaining words from wordList in order.
     */
    private void initCards() {
        List<String> tmpList = ((WordMovePuzzleAsset) asset).wordList;
        // This removes the target from the asset's own list, so the list is changed in place. With
        // six picked words including the target, five remain for the five non-target cards.
        tmpList.remove(targetWord);

        int k = 0;
        for (int i = 0; i < cards.length; i++) {
            String name;
            if (puzzleBoard.slots[i].entityId != -1 ) {
                name = tmpList.get(k);
                k++;
            }else {
                name = targetWord;
            }
            
            SpineAnimationEntity cardSpine = (SpineAnimationEntity) getIndexedEntity("card", i);
            WordMovePuzzleCard card = new WordMovePuzzleCard(cardSpine, name, i);
            card.setZOrder(6);
            
            // The image was registered by the asset as "main_" + word. It is drawn into a 233×155
            // image under a random UUID name and then placed in the card's "word_moon" slot.
            TextureRegion number = asset.getRegion("main_" + name);
            
            card.replaceAttachment("word_moon", "word_moon",
                    ImageFactory.createImage(game, number, String.valueOf(UUID.randomUUID()), 233, 155));
            // Cards start untouchable and disabled; onTimelineEnd enables them after the intro
            // timeline.
            card.setTouchable(false);
            card.setEnabled(false);
            cards[i] = card;
        }
    }
    
    /**
     * Builds one slot and one puzzle entity per "select" sprite. Each slot keeps a copied start
     * position, so later moves of the entity do not shift the slot.
     */
    private void initSlots() {
        WordMovePuzzleSlot[] slots = new WordMovePuzzleSlot[SLOT_COUNT];
        WordMovePuzzleEntity[] entitys = new WordMovePuzzleEntity[SLOT_COUNT];
        for (int i = 0; i < SLOT_COUNT; i++) {
            SpriteEntity slotEntity = (SpriteEntity) getIndexedEntity("select", i);
            Vector2 pos = slotEntity.getPosition().cpy();
            
            boolean isRight = (i == targetSlot);
            WordMovePuzzleEntity entity = new WordMovePuzzleEntity(slotEntity, i, isRight);
            entity.setVisibility(Entity.INVISIBLE);
            // Each entity starts at alpha 0, so the puzzle pieces are not shown until something
            // raises the alpha.
            entity.setAlpha(0);
            
            WordMovePuzzleSlot slot = new WordMovePuzzleSlot(i, pos);
            entitys[i] = entity;
            slots[i] = slot;
        }
        
        SpriteEntity picture = (SpriteEntity) getEntity("picture");
        SpineAnimationEntity object = (SpineAnimationEntity) getEntity("object");
        // The object spine moves to "object_position" only when that marker exists. hasSpine
        // records the same test, and checkAnswer and playCompleteAnimation depend on it.
        if (getEntity("object_position") != null) {
            object.setPositionVector(getEntity("object_position").getPosition());
        }
        completeEntity = new WordMovePuzzleCompleteEntity(picture, object);
        completeEntity.setVisibility(Entity.INVISIBLE);
        completeEntity.setZOrder(10);
        completeEntity.hasSpine = (getEntity("object_position") != null);
        
        SpriteEntity additionPicture = (SpriteEntity) getEntity("picture_b");
        if (additionPicture != null) {
            completeEntity.setAdditionalSprite(additionPicture);
        }

        // The board takes ownership of both arrays. getSlot, findEntity and the hint code all read
        // them through puzzleBoard.
        puzzleBoard = new WordMovePuzzleBoard(slots, entitys);
    }
    
    /**
     * Enables shuffling, performs a shuffle with argument 10, and then refreshes the board. It
     * must run before initCards, which reads the shuffled slots' entityId.
     */
    private void resetPuzzleBoard() {
        puzzleBoard.shuffleEnabled = true;
        puzzleBoard.shuffle(10);
        puzzleBoard.refresh();
    }

    @Override
    public void onComplete() throws Exception {
        // Finishes the word session one second after completion.
        delay(() -> {
            game.finish();
        },1f);
    }
    
    /**
     * game clear
     */
    @Override
    public void onGameClear() {
        super.onGameClear();
    }
    
    /**
     * 暗示点击。<br>
     */
    @Override
    protected void triggerIdleHint() {
        // Phase 0 shows a tap on every card named targetWord. Phase 1 shows a drag for each
        // misplaced piece.
        switch (phase) {
        case 0:
            for (int i = 0 ; i < cards.length ; i ++) {
                WordMovePuzzleCard card = cards[i];
                if (card.getName().equals(targetWord)) {
                    hintEntity.showTap(card.getAnchorPosition());
                }
            }
            break;
        case 1:
            for (int i = 0 ; i < puzzleBoard.entities.length ; i ++) {
                // A piece is misplaced when its current slot differs from its id. The inner loop
                // then finds the piece occupying the slot equal to that id, and the drag runs from
                // the misplaced piece to that occupant.
                if (puzzleBoard.entities[i].getCurrentSlot() != puzzleBoard.entities[i].getId()) {
                    for (int j = 0 ; j < puzzleBoard.entities.length ; j ++) {
                        if (puzzleBoard.entities[i].getId() == puzzleBoard.entities[j].getCurrentSlot()) {
                            Entity startPuzzle = puzzleBoard.entities[i];
                            Entity targetPuzzle = puzzleBoard.entities[j];
                            hintEntity.showDrag(new Vector2[]{startPuzzle.getAnchorPosition(), targetPuzzle.getAnchorPosition()});
                            // This break leaves only the inner search, so the outer loop goes on
                            // and one drag is shown for every misplaced piece.
                            break;
                        }
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Despite its name, this only disables all cards.
     */
    public void createHintEntity() {
        for (WordMovePuzzleCard card : cards) {
            card.setEnabled(false);
        }
    };

    /**
     * 音频播放结束后开放卡片点击
     */
    @Override
    protected void onTimelineEnd() {
        // Every card is opened for clicks and the interaction phase starts.
        for (WordMovePuzzleCard card : cards) {
            card.setEnabled(true);
        }
        beginInteraction();
    }

    /**
     * 播放intro
     */
    public void playIntro() {
        // "lettuce" uses voice "b" and every other word uses voice "a"; both then begin
        // interaction.
        if (targetWord.equals("lettuce")) {
            playAndThen(getVoice("b"), () -> beginInteraction());
        }else {
            playAndThen(getVoice("a"), () -> beginInteraction());
        }
    }

    /**
     * Starts speech recognition for the target word, anchored on the object spine when hasSpine is
     * true and on the board's anchor otherwise. The callback does not inspect the AsrResult, so
     * any result moves on.
     */
    public void checkAnswer() {
        if (completeEntity.hasSpine) {
            asrEntity.showAtEntities(new Entity[] {completeEntity.spineAnimationEntity});
            startAsr(targetWord, 1, new AsrCallback() {
                @Override
                public void onResult(AsrResult result) {
                    playCompleteAnimation();
                }
            });
        }else {
            asrEntity.showAtPositions(new Vector2[] {boardSprite.getAnchorPosition()});
            startAsr(targetWord, 1, new AsrCallback() {
                @Override
                public void onResult(AsrResult result) {
                    onGameClear();
                }
            });
        }
    }
    
    /**
     * Reuses the single light spine: it is moved to the given position, restarted on "effect", and
     * its visibility is set back to 1 when the animation finishes. Overlapping calls restart the
     * same entity.
     */
    public void playLightEffect(Vector2 position) {
        lightEntity.setVisibility(Entity.VISIBLE);
        lightEntity.setPositionVector(position);
        lightEntity.stop();
        lightEntity.setAnimationName("effect");
        lightEntity.setAnimationListener(new AnimationListener() {
            
            @Override
            public void onComplete(AnimationEntity entity) {
                lightEntity.clearListeners();
                lightEntity.setVisibility(Entity.INVISIBLE);
            }
        });
        lightEntity.play();
    }
    
    /**
     * Linear search by slot id, returning null when no slot matches.
     */
    public WordMovePuzzleSlot getSlot(int id) {
        for (WordMovePuzzleSlot slot : puzzleBoard.slots) {
            if (slot.id == id) {
                return slot;
            }
        }
        return null;
    }
    
    /**
     * Despite the parameter name, this matches on the entity id and returns null when none
     * matches.
     */
    public WordMovePuzzleEntity findEntity(int currentSlot) {
        for (WordMovePuzzleEntity e : puzzleBoard.entities) {
            if (e.getId() == currentSlot) {
                return e;
            }
        }
        return null;
    }

    @Override
    public void init() {
        super.init();

        roundState = 0;
        phase = 0;

        // 题目
        targetWord = game.getWords()[0];
        // The slot index is drawn here before initSlots, because initSlots uses it to mark the
        // right entity.
        targetSlot = RandomUtil.nextInt(SLOT_COUNT);
        
        selectedEntity = null;

        // The order matters: slots and the board must exist and be shuffled before initCards reads
        // slot entityIds, and initBoardSprites sets boardSprite, which the enter and exit tweens
        // use.
        initBoardSprites();
        initSlots();
        resetPuzzleBoard();
        initCards();

        prepareWords(game.getWords());

        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV launches a focus manager drives the cards; selection is forwarded only while
            // the manager's parent is enabled.
            BaseTVIM tvim = new TvEntityManager(this) {
                @Override
                public boolean onSelect() {
                    if (WordMovePuzzleWorld.this.isEnabled()) {
                        return super.onSelect();
                    }
                    return false;
                }
            };
            tvim.setEntities(cards);
            registerTvManager(TVIMKey.class, tvim);
        }
    }

    /**
     * 入场动画
     */
    @Override
    protected void buildEnterSteps() {
        addEnterTween(Tween.from(boardSprite, EntityAccessor.Y, 1.0F).target(-boardSprite.getHeight()).delay(0.2F).ease(aurelienribon.tweenengine.equations.Bounce.OUT));
        addEnterSound(getSound("big_frame_boing"), 0.2F);
        for (int i = 0; i < cards.length; i++) {
            WordMovePuzzleCard card = cards[i];
            // Cards enter one by one after the board, each with its own sound. Card 0 starts at
            // 1.4 s and card 5 at 5 × 0.2 + 1.4 = 2.4 s.
            float delay = i * 0.2F + 1.4F;
            addEnterTween(Tween.from(card, EntityAccessor.SCALE, 1.0F).target(0.0F).delay(delay).ease(aurelienribon.tweenengine.equations.Bounce.OUT));
            addEnterSound(getSound("button_boing31"), delay);
        }
        // The timeline starts only after all entry tweens have finished.
        setEnterEndAction(() -> playIntro());
    }

    /**
     * 退场动画
     */
    @Override
    protected void buildExitSteps() {
        // The board, the complete entity, its spine and the optional extra sprite are grouped so
        // that one tween moves them together.
        Entity[] entitys = new Entity[3];
        entitys[0] = boardSprite;
        entitys[1] = completeEntity;
        entitys[2] = completeEntity.spineAnimationEntity;
        EntitySet set = new EntitySet(entitys);
        SpriteEntity additionalSpriteEntity = completeEntity.additionalSpriteEntity;
        if (additionalSpriteEntity != null) {
            set.add(additionalSpriteEntity);
        }
        // The group slides by the negative view height after a 0.2 s delay, together with the
        // whistle sound.
        addExitTween(Tween.to(set, EntityAccessor.Y, 0.8F).target(-getViewHeight()).delay(0.2F));
        addExitSound(getSound("cartoon_slide_whistle_up_fast"), 0.2F);
    }

    @Override
    public void onLeave() {
        super.onLeave();
    }

    /**
     * 定时提示：选卡阶段提示目标卡片，拼图阶段提示需要交换的两块
     */
    @Override
    public void scheduleHints() {
        // Points at the target card, but only while roundState is 0.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (roundState == 0) {
                    for (int i = 0; i < cards.length; i++) {
                        if (cards[i].getName().equals(targetWord)) {
                            pointAt(cards[i]);
                        }
                    }
                }
            }
        }, 6.0F, 1.0F);
        // Once roundState is non-zero, this points at both pieces of each misplaced pair, using
        // the same pairing as triggerIdleHint phase 1.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (roundState != 0) {
                    for (int i = 0; i < puzzleBoard.entities.length; i++) {
                        if (puzzleBoard.entities[i].getCurrentSlot() != puzzleBoard.entities[i].getId()) {
                            for (int j = 0; j < puzzleBoard.entities.length; j++) {
                                if (puzzleBoard.entities[i].getId() == puzzleBoard.entities[j].getCurrentSlot()) {
                                    pointAtPosition(puzzleBoard.entities[i].getAnchorPosition());
                                    pointAtPosition(puzzleBoard.entities[j].getAnchorPosition());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }, 6.0F, 0.5F);
    }

    /** Speaks the word's voice; the listener hears its end (speakWord). */
    private void playVoice(String word, MediaListener listener) {
        speakWord(word, listener);
    }

    /**
     * The target word's card was chosen: its piece fills the empty place with a light, and the
     * puzzle stage begins (pieces swap by dragging).
     */
    public void onCardChosen(WordMovePuzzleCard card) {
        roundState = STATE_ONE;
        phase = 1;
        WordMovePuzzleEntity missing = puzzleBoard.entities[targetSlot];
        WordMovePuzzleSlot slot = puzzleBoard.fillEmptySlot(missing);
        missing.setAlpha(0);
        missing.fadeTo(1, 0.5f);
        playLightEffect(new Vector2(slot.position.x + missing.getWidth() / 2, slot.position.y + missing.getHeight() / 2));
    }

    /**
     * Every piece stands in its own place: the pieces give way to the whole picture, and the word
     * is listened for.
     */
    public void onPuzzleComplete() {
        roundState = STATE_TWO;
        for (WordMovePuzzleEntity entity : puzzleBoard.entities) {
            entity.setVisibility(Entity.INVISIBLE);
        }
        completeEntity.show(0.5f);
        playSound("cheer31");
        markMatch(targetWord);
        checkAnswer();
    }
}
