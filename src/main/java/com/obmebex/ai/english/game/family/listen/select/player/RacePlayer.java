/*
 * One side of the listen-and-select race: seven word cards at the side's places, the asked word
 * among them, turned to face the side's player. A tap on the asked word's card scores a point for
 * the side and for that word; when the word's score reaches the target the world moves on to the
 * next word, else the cards are dealt again. A tap on another card costs a point (never below 0).
 */
package com.obmebex.ai.english.game.family.listen.select.player;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.family.base.layer.WorldObject;
import com.obmebex.ai.english.game.family.listen.select.FamilyListenSelectGame;
import com.obmebex.ai.english.game.family.listen.select.FamilyListenSelectWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RacePlayer extends WorldObject {

    /**
     * Side of the square cell a card fills.
     */
    public static final float CARD_SIZE = 150;

    /**
     * Looks drawn per word (the skeletons "<word>1" to "<word>6").
     */
    public static final int LOOK_COUNT = 6;

    private final Vector2[] positions;

    private final float rotation;

    private final Map<String, Integer> wordScores;

    private SpineAnimationEntity[] entities;

    public RacePlayer(String side, Vector2[] positions, float rotation, Map<String, Integer> wordScores) {
        super(FamilyListenSelectGame.getInstance().getWorld(), side);
        this.positions = positions;
        this.rotation = rotation;
        this.wordScores = wordScores;
    }

    private FamilyListenSelectWorld world() {
        return (FamilyListenSelectWorld) baseWorld;
    }

    public Map<String, Integer> getWordScores() {
        return wordScores;
    }

    /**
     * The cards dealt now, or null before the first deal.
     */
    public SpineAnimationEntity[] getEntities() {
        return entities;
    }

    /**
     * Deals the cards again: the asked word and other words of the game, in random places.
     */
    public void refresh() {
        removeCards();
        FamilyListenSelectWorld world = world();
        List<String> others = new ArrayList<>(world.getAsset().randomWords);
        others.remove(world.currentWord);
        List<String> words = CollectionUtil.pickRandom(others, positions.length - 1);
        words.add(world.currentWord);
        CollectionUtil.shuffle(words);

        entities = new SpineAnimationEntity[positions.length];
        for (int i = 0; i < words.size(); i++) {
            entities[i] = createCard(words.get(i), positions[i]);
        }
    }

    private SpineAnimationEntity createCard(String word, Vector2 position) {
        final SpineAnimationEntity card = new SpineAnimationEntity(
                world().getAsset().getWordSkeleton(word + (RandomUtil.randomInt(LOOK_COUNT) + 1)));
        card.setName(word);
        float size = Math.max(card.getWidth(), card.getHeight());
        if (size > 0) {
            card.setScale(CARD_SIZE / size);
        }
        card.setPosition(position.x - card.getWidth() / 2, position.y - card.getHeight() / 2);
        // The skeleton turns about its root: the turned look is moved back into the middle of its cell
        card.setRotation(rotation);
        Rectangle drawn = card.getBounds();
        card.setPosition(card.getX() + position.x - drawn.x - drawn.width / 2, card.getY() + position.y - drawn.y - drawn.height / 2);
        // The cell takes the taps, whatever the look's shape
        card.setBounds(new Rectangle(position.x - CARD_SIZE / 2, position.y - CARD_SIZE / 2, CARD_SIZE, CARD_SIZE));
        card.setZOrder(FamilyListenSelectWorld.ENTITY_Z_ORDER);
        card.play("idle", true);
        card.setClickListener(new ClickListener<Entity>() {

            @Override
            public void onClick(Entity entity, float x, float y) {
                select(card);
            }

        });
        world().addEntity(card);
        return card;
    }

    private void select(SpineAnimationEntity card) {
        FamilyListenSelectWorld world = world();
        if (!world.isPlaying()) {
            return;
        }
        if (!card.getName().equals(world.currentWord)) {
            world.playSound(SoundEffects.CLICK);
            scoreCount = Math.max(0, scoreCount - 1);
            scoreEntity.setScore(scoreCount);
            return;
        }
        world.playSound(SoundEffects.familySound);
        scoreCount++;
        wordScores.put(world.currentWord, wordScores.get(world.currentWord) + 1);
        scoreEntity.setScore(scoreCount);
        if (world.isTargetReached()) {
            world.advanceRound();
        } else {
            refresh();
        }
    }

    private void removeCards() {
        if (entities == null) {
            return;
        }
        for (SpineAnimationEntity card : entities) {
            if (card != null) {
                baseWorld.removeEntity(card);
            }
        }
    }

    /**
     * Back to no points, for the side and for every word.
     */
    public void reset() {
        scoreCount = 0;
        for (String word : wordScores.keySet()) {
            wordScores.put(word, 0);
        }
        scoreEntity.setScore(0);
    }
}
