/*
 * Speaks a list of numbers one after another and, as a number's first clip sounds, places a sprite
 * and a number label at that number's position. The chained setters for positions, sprite pool,
 * labels and locales must be called before run, since run and addItem read them. run queues every
 * clip in one timeline, listeners call addItem to create entities and record a DrawItem, and the
 * completion callback clears running. The entities list then lets callers act on everything drawn
 * at once.
 */
package com.obmebex.ai.english.game.math.base.display;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.util.RandomPicker;

import aurelienribon.tweenengine.Tween;
import engine.framework.core.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Drawbook implements Task {
    
    /**
     * Shared by every sprite and label, so all entities drawn here sit at the same draw order.
     */
    public static final int Z_ORDER = 10000;
    
    private BaseAiEnglishWorld world;
    private BaseAiEnglishAsset asset;
    private RandomPicker<TextureRegion> spritePool;
    private List<DrawItem> items;
    private List<Entity> entities = new ArrayList<>();
    private List<Vector2> positions;
    private List<TextureRegion> labelImages;
    private float scale = 1;
    private Locale[] locales;
    private List<Integer> numbers;
    private boolean running = true;

    public Drawbook(BaseAiEnglishWorld world, List<Integer> numbers) {
        this.world = world;
        this.asset = (BaseAiEnglishAsset) world.getAsset();
        this.numbers = numbers;
        // Numbers that are all multiples of ten are read in Chinese only, and any other number
        // adds English first: [10, 20] gives {CHINESE} while [10, 15] gives {ENGLISH, CHINESE}. An
        // empty list also counts as all tens.
        if (allTens()) {
            locales = new Locale[]{Locale.CHINESE};
        } else {
            locales = new Locale[]{Locale.ENGLISH, Locale.CHINESE};
        }
        items = new ArrayList<>();
    }
    
    private boolean allTens() {
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i) % 10 != 0) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Items are in the order they were added, which follows playback. A number without a position
     * never gets an item, so this index can differ from the index into numbers. Out of range
     * returns null.
     */
    public DrawItem getItem(int index) {
        if (index >= items.size() || index < 0) {
            return null;
        }
        return items.get(index);
    }
    
    /**
     * Returns the first item whose value matches, so with duplicate numbers the later items are
     * never found, and null when none matches.
     */
    public DrawItem findItem(int value) {
        for (DrawItem item : items) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Reached only from run's audio listener for indices with a position. A sprite or label that
     * could not be made stays null in the item and is kept out of entities.
     */
    public void addItem(int index) {
        world.playEffect("drawbook_correct");
        SpriteEntity sprite = createSprite(index);
        SpriteEntity label = createLabel(index);
        if (DebugConfig.enabled && GameSettings.debugMode) {
            world.showDebugInfo();
        }
        DrawItem item = new DrawItem(numbers.get(index), sprite, label);
        items.add(item);
        if (sprite != null) {
            entities.add(sprite);
        }
        if (label != null) {
            entities.add(label);
        }
    }
    
    public class DrawItem {
        public int value;
        public SpriteEntity sprite;
        public SpriteEntity label;
        
        public DrawItem(int value, SpriteEntity sprite, SpriteEntity label) {
            this.value = value;
            this.sprite = sprite;
            this.label = label;
        }
        
    }
    
    public SpriteEntity createSprite(int index) {
        // Sprite
        SpriteEntity sprite = null;
        // With no pool, or an empty one, no sprite is created; otherwise each call picks an image
        // at random from the pool.
        if (spritePool != null && spritePool.size() != 0) {
            TextureRegion data = spritePool.next();
            sprite = new SpriteEntity(data);
            sprite.setAlignedPosition(positions.get(index));
            sprite.setZOrder(Z_ORDER);
            world.addEntity(sprite);
        }
        return sprite;
    }
    
    public SpriteEntity createLabel(int index) {
        // Label
        TextureRegion labelRegion;
        // Without a label list the image is loaded by the number's value, so 7 loads
        // math_label/7.png. With a list, the entry at this index is used, a null entry means no
        // label, and the list needs an entry for every index that gets an item.
        if (labelImages == null) {
            labelRegion = asset.getImage("aienglish/game/image/shared/math_label/" + String.valueOf(numbers.get(index)) + ".png");
        } else if (labelImages.get(index) != null) {
            labelRegion = labelImages.get(index);
        } else {
            labelRegion = null;
        }
        SpriteEntity label = null;
        if (labelRegion != null) {
            label = new SpriteEntity(labelRegion);
            label.setUniformScale(scale);
            label.setAlignedPosition(positions.get(index));
            label.setZOrder(Z_ORDER);
            world.addEntity(label);
        }
        return label;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        
        AudioSequence sequence = new AudioSequence();
        for (int i = 0; i < numbers.size(); i++) {
            int value = numbers.get(i);
            // A position must exist and be non-null for this index, or the number is still spoken
            // but nothing is drawn.
            boolean hasPos = positions != null && positions.size() > i && positions.get(i) != null;
            // 读单词
            final int index = i;
            // Only the last number gets its English audio built in MODE_TEXT_2; earlier ones use
            // the builder's default mode.
            List<MediaHandle> audios = createAudio(value, i == numbers.size() - 1);
            // A locale with no matching audio gives no handle, so a number for which no locale
            // yields audio is skipped entirely.
            if (audios.size() == 0) {
                continue;
            }
            if (hasPos) { // add this item
                
                // The draw trigger sits on the number's first clip, which is the English one when
                // both locales are set. The listener clears itself so addItem runs once per index.
                MediaHandle audio = audios.get(0);
                
                audio.setListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        addItem(index);
                        audio.setListener((MediaListener2) null);
                    }
                });
            }
            sequence.addAll(audios);
        }
        world.playTimeline(sequence, () -> running = false);
    }
    
    public Drawbook setSpritePool(TextureRegion... images) {
        spritePool = new RandomPicker<TextureRegion>(images);
        return this;
    }
    
    public Drawbook setPositions(List<Vector2> positions) {
        this.positions = positions;
        return this;
    }
    
    public Drawbook setLabels(List<TextureRegion> labels) {
        this.labelImages = labels;
        return this;
    }
    
    public void fadeIn() {
        Tween.to(new EntitySet(entities), EntityAccessor.ALPHA, 0.2f).target(0.0f).start(world.getTweenManager());
    }
    
    /**
     * Overrides the constructor's locale choice and only takes effect if called before run. Only
     * Locale.ENGLISH and Locale.CHINESE produce audio.
     */
    public Drawbook setLocales(Locale... locales) {
        this.locales = locales;
        return this;
    }
    
    /**
     * Removes each entity from the world but leaves entities and items filled, so getEntities
     * still returns them afterwards.
     */
    public void removeEntities() {
        for (Entity entity : entities) {
            world.removeEntity(entity);
        }
    }
    
    public void hideEntities() {
        for (Entity entity : entities) {
            entity.setVisibility(Entity.INVISIBLE);
        }
    }

    public List<Entity> getEntities() {
        return entities;
    }
    
    public List<DrawItem> getItems() {
        return items;
    }
    
    private List<MediaHandle> createAudio(int value, boolean autoEnd) {
        List<MediaHandle> audio = new ArrayList<>();
        for (Locale locale : locales) {
            MediaHandle handle = createAudioFor(value, locale, autoEnd);
            if (handle != null) {
                audio.add(handle);
            }
        }
        return audio;
    }
    
    private MediaHandle createAudioFor(int value, Locale locale, boolean autoEnd) {
        // Matching uses Locale.equals, so a Chinese locale carrying a country, such as zh_CN, does
        // not equal Locale.CHINESE and gets no audio.
        if (locale.equals(Locale.CHINESE)) {
            return new NumberMusicBuilder(value).setMode(NumberMusicBuilder.MODE_NUMBER).build(world.getMediaContext());
        }
        if (locale.equals(Locale.ENGLISH)) {
            if (autoEnd) {
                return new NumberMusicBuilder(value).setMode(NumberMusicBuilder.MODE_TEXT_2).build(world.getMediaContext());
            }
            return new NumberMusicBuilder(value).build(world.getMediaContext());
        }
        return null;
    }

    /**
     * The pictures the drawn items are made from (setSpritePool).
     */
    public Drawbook setNumbers(TextureRegion... images) {
        return setSpritePool(images);
    }
}
