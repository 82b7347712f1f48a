/*
 * Creates the shared entities of a game from its asset: the AI teacher, Spine entities by path,
 * the dimming layer. It also hands out the game's asset and world.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.ai.english.scene.base.entity.AiTeacherEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;

public class EntityManager {

    public static final String AI_TEACHER_SPINE = "aienglish/game/spine/shared/aiteacher/yangyang_scene.skel";

    private final JadeGame game;

    public EntityManager(JadeGame game) {
        this.game = game;
    }

    public JadeGame getGame() {
        return game;
    }

    public JadeAsset getAsset() {
        return game.getAsset();
    }

    /**
     * The picture of a word from the shared picture atlas, named by the word; its voice is kept
     * as the property "voice".
     */
    public Entity createEntity(String voiceKey, String name) {
        SpriteEntity picture = new SpriteEntity(getAsset().getRegion(
                getAsset().getAssetInfo(com.obmebex.ai.english.framework.asset.AssetInfoFactory.PICTURE_ATLAS).Path + "/" + name));
        picture.setName(name);
        picture.setProperty("voice", voiceKey);
        return picture;
    }

    /**
     * The written word, in the word font, named by the word.
     */
    public Entity createEntity(String name) {
        TextEntity text = new TextEntity(name, getAsset().getFont(com.obmebex.ai.english.framework.asset.AssetInfoFactory.WORD_FONT));
        text.setName(name);
        return text;
    }

    /**
     * The voice of a word.
     */
    public com.obmebex.gdx.media.MediaHandle getWordAudio(String word) {
        return getAsset().getMedia(word);
    }

    /**
     * The entity of the world that has the name, or null.
     */
    public Entity findByName(String name) {
        return getWorld().findEntity(name);
    }

    /**
     * The entity of the world that has the name, or null (findByName).
     */
    public Entity find(String name) {
        return findByName(name);
    }

    public JadeWorld getWorld() {
        return game.getWorld();
    }

    public AiTeacherEntity createAiTeacher() {
        return new AiTeacherEntity(getWorld(), getAsset().getSpine(AI_TEACHER_SPINE));
    }

    /**
     * A Spine entity of the skeleton at the path, named name.
     */
    public SpineAnimationEntity createSpine(String path, String name) {
        SpineAnimationEntity spine = new SpineAnimationEntity(getAsset().getSpine(path));
        spine.setName(name);
        return spine;
    }

    /**
     * A Spine entity of the asset's skeleton of the key, named by the key, added to the world.
     */
    public SpineAnimationEntity createSpine(String key) {
        SpineAnimationEntity spine = createSpine(key, key);
        getWorld().addEntity(spine);
        return spine;
    }

    /**
     * A text of the given line height and colour in the font.
     */
    public TextEntity createText(String text, float fontSize, Color color, BitmapFont font) {
        return new TextEntity(text, fontSize, color, font);
    }

    /**
     * A dimming layer over the whole world, fully opaque until its alpha is changed.
     */
    public DimEntity createDimEntity() {
        DimEntity dim = new DimEntity();
        dim.setPosition(0, 0);
        dim.setSize(getWorld().getWorldWidth(), getWorld().getWorldHeight());
        return dim;
    }

    /**
     * The world's text entity of the name; without one, an empty text in the asset's font of that
     * key (the default font when it has none) is added to the world under the name.
     */
    public TextEntity findTextEntity(String name) {
        Entity entity = getWorld().findEntity(name);
        if (entity instanceof TextEntity) {
            return (TextEntity) entity;
        }
        TextEntity text = new TextEntity("", getAsset().getFont(name));
        text.setName(name);
        getWorld().addEntity(text);
        return text;
    }

    /**
     * A dot sprite: the asset's "dot" picture.
     */
    public SpriteEntity createDot() {
        return new SpriteEntity(getAsset().getRegion("dot"));
    }

    /**
     * The sprite as a skeleton: the skeleton of its name in the game's folder ("<name>.skel")
     * takes its place in the world, with its name, position and z-order.
     */
    public SpineAnimationEntity toSpine(SpriteEntity sprite) {
        SpineAnimationEntity spine = new SpineAnimationEntity(getAsset().getSpine(sprite.getName() + ".skel"));
        spine.setName(sprite.getName());
        spine.setPosition(sprite.getX(), sprite.getY());
        spine.setZOrder(sprite.getZOrder());
        getWorld().removeEntity(sprite);
        getWorld().addEntity(spine);
        return spine;
    }

    /**
     * A skeleton that shows the picture: the asset's "object" skeleton, its "attachment" slot
     * showing the region, at the position, in the world.
     */
    public SpineAnimationEntity createSpineEntity(com.badlogic.gdx.graphics.g2d.TextureRegion region, com.badlogic.gdx.math.Vector2 position) {
        SpineAnimationEntity spine = createSpine("object", "object");
        spine.replaceAttachment("attachment", "attachment", region);
        if (position != null) {
            spine.setPositionVector(position);
        }
        getWorld().addEntity(spine);
        return spine;
    }
}
