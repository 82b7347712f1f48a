/*
 * Implements a memory-game card that the player flips to reveal a picture and compares against the
 * world's current target word. A click disables every card, then plays the flip animation. Its
 * event callback swaps in the card's image, and its start callback runs checkMatch. A match
 * records the word, plays audio and an animal animation, settles the card and re-enables the
 * unsettled cards, finishing the round once all are matched. A miss waits one second, then plays
 * the wrong animation and reports back to the world. The card shares the world's cards array,
 * counters and remainingRegions with the other cards.
 */
package com.obmebex.ai.english.game.word.memory.card.entity;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.word.memory.card.WordMemoryCardGame;
import com.obmebex.ai.english.game.word.memory.card.WordMemoryCardWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

public class WordMemoryCardEntity extends SpineAnimationEntity{
    /**
     * Set only in onMatched; a settled card is skipped when cards are re-enabled after each match.
     */
    private boolean mIsSettle;
    /**
     * Appended to "animal_spine_" to pick which spine asset appears when this card is matched.
     */
    private int mSpineIndex;
    private String mName;//卡片对应的单词，用来判断是否与目标单词一致
    private CardTextureRegion mTextureRegion;
    /**
     * Taken from the game singleton when the field is initialised, so the game's world must exist
     * before any card is constructed.
     */
    private WordMemoryCardWorld mWorld = WordMemoryCardGame.getInstance().getWorld();
    public SpineAnimationEntity animalEntity;

    /**
     * Builds this card from an existing spine entity and puts it in that entity's place in the
     * world. setName and setTextureRegion must be called before the first click, because
     * checkMatch calls equals on mName and the flip reads mTextureRegion.region.
     */
    public WordMemoryCardEntity (SpineAnimationEntity card) {
        super(card);
        // Removes the source entity so that only this wrapper stays in the world.
        mWorld.removeEntity(card);
        mWorld.addEntity(this);
        setClickListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {

            }

            @Override
            public void onClick(Entity entity, float x, float y) {
                mWorld.playSound("click");
                // Every card, including this one, is disabled so that no second flip can start
                // while this one resolves; onMatched or the world re-enables them.
                setEnabled(false);
                for (int i = 0; i < mWorld.cards.length; i++){
                    mWorld.cards[i].setEnabled(false);
                }
                playFlipAnimation();
            }
        });
    }

    /**
     * Runs after a wrong flip: the target word is logged as wrong, all playing media is stopped,
     * and the card plays "effect2" at double speed.
     */
    private void playWrongAnimation() {
        mWorld.addWrongWords(new String[]{mWorld.targetWord});
        mWorld.getMediaContext().stopAll();
        mWorld.playSoundEffect("wrong_s");

        setAnimation("effect2", false);
        setTimeScale(2);
        play();

        // This replaces the flip's event listener. On its first event it removes itself and clears
        // the "word" slot, hiding the revealed image again.
        setEventListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimationEntity animationEntity, String eventName, String eventValue) {
                setEventListener((AnimationEventListener)null);
                setSlotAttachment("word", null);
            }
        });
        // Tells the world about the wrong answer from the start callback, then removes the
        // listener so the callback runs only once.
        setStartListener(new AnimationStartListener() {
            @Override
            public void onStart(AnimationEntity animationEntity) {
                mWorld.onWrongAnimationEnd();
                setStartListener((AnimationStartListener)null);
            }
        });
    }

    /**
     * Plays the non-looping "effect" animation at twice normal speed and wires the two callbacks
     * that reveal the image and trigger the match check.
     */
    private void playFlipAnimation() {
        mWorld.playSound("flop");
        setAnimation("effect", false);
        setTimeScale(2);
        play();

        // Swaps the "word" slot to this card's region. The listener stays in place until
        // playWrongAnimation replaces it.
        setEventListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimationEntity animationEntity, String eventName, String eventValue) {
                replaceAttachment("word", "word", mTextureRegion.region);
            }
        });
        // checkMatch runs from the start callback, and the listener is then cleared so that the
        // check happens once per flip.
        setStartListener(new AnimationStartListener() {
            @Override
            public void onStart(AnimationEntity animationEntity) {
                checkMatch();
                setStartListener((AnimationStartListener)null);
            }
        });
    }

    /**
     * Handles a correct flip. It records the answer, plays the word audio and an animal animation,
     * settles this card and re-enables the rest, and ends the round when the world reports that
     * all cards are matched.
     */
    private void onMatched() {
        mWorld.onCorrectAnswer();
        mWorld.addCorrectWords(new String[]{mWorld.targetWord});
        mWorld.playSound("correct");
        mWorld.onWordMatched(mWorld.targetWord);

        MediaAction game = null;
        // correctCount is read before it is incremented below. With correctCount at 2, 2 + 1 >= 3
        // holds, so only the word audio plays; for the first two matches a random right cue is
        // appended.
        if (mWorld.correctCount + 1 >= 3) {
            game = new AudioSequence(new WordMusicBuilder(mWorld.targetWord).build(mWorld.getMediaContext()));
        } else{
            game = new AudioSequence(new WordMusicBuilder(mWorld.targetWord).build(mWorld.getMediaContext()), AiEffects.rightCueList.pick(mWorld.getMediaContext()));
        }
        mWorld.playSequence(game);

        // The increment comes after the audio choice above, so the check uses the count of earlier
        // matches.
        mWorld.correctCount++;

        //播放翻转后的效果
        setSlotAttachment("word", null);
        // The animal is a separate entity placed at the card's position and sized to 160×160. It
        // plays "hello" and removes itself from the world when that animation finishes.
        animalEntity = new SpineAnimationEntity(mWorld.getAsset().getSpine("animal_spine_" + mSpineIndex));
        animalEntity.setPositionVector(getPosition());
        mWorld.addEntity(animalEntity);
        EntityUtils.setSize(animalEntity, 160, 160);
        animalEntity.setAnimationName("hello");
        animalEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                animalEntity.clearListeners();
                mWorld.removeEntity(animalEntity);
            }
        });
        animalEntity.play();


        // Marking this card settled first keeps it out of the re-enable loop, and it is then
        // explicitly disabled.
        mIsSettle = true;
        for(int i = 0; i < mWorld.cards.length; i++){
            if (!mWorld.cards[i].isSettle()) {
                mWorld.cards[i].setEnabled(true);
            }
        }
        setEnabled(false);

        mWorld.restartIdleTimer();
        // Removes this card's region from the world's shared remainingRegions list.
        mWorld.remainingRegions.remove(mTextureRegion);

        // On the last match, the idle timer is cancelled and every card is disabled before
        // onAllMatched runs one second later.
        if (mWorld.isAllMatched()) {
            mWorld.cancelIdleTimer();

            for(WordMemoryCardEntity spineAnimationEntity : mWorld.cards){
                spineAnimationEntity.setEnabled(false);
            }
            mWorld.runLater(new Runnable() {
                @Override
                public void run() {
                    mWorld.onAllMatched();
                }
            }, 1.0f);
        }
    }

    /**
     * The card's own word is compared with the world's target word. A match is handled at once,
     * while a miss waits one second so the revealed image stays visible before the wrong animation
     * plays.
     */
    private void checkMatch() {
        if (mName.equals(mWorld.targetWord)) {
            onMatched();
        } else {
            mWorld.runLater(new Runnable() {
                @Override
                public void run() {
                    playWrongAnimation();
                }
            }, 1.0f);
        }
    }

    public String getName() {
        return mName;
    }

    public void setName(String name){
        mName = name;
    }

    public void setSpineIndex(int spineIndex){
        mSpineIndex = spineIndex;
    }

    public CardTextureRegion getCardTextureRegion() {
        return mTextureRegion;
    }

    public void setTextureRegion(CardTextureRegion textureRegion) {
        mTextureRegion = textureRegion;
    }

    public boolean isSettle() {
        return mIsSettle;
    }

    /** Whether the card is turned for good (matched). */
    public boolean isRevealed() {
        return mIsSettle;
    }

    public String getWord() {
        return mName;
    }

    public void setWord(String word) {
        setName(word);
    }

    /** The animal that comes out when the card matches (animal_spine_N). */
    public void setAnimalId(int animalId) {
        setSpineIndex(animalId);
    }

    /** The picture the card shows when turned. */
    public void setCardData(CardTextureRegion data) {
        setTextureRegion(data);
    }
}
