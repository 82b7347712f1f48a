/*
 * Creates the shared entities of a game from its asset: the AI teacher, Spine entities by path,
 * the dimming layer. It also hands out the game's asset and world.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.ai.english.scene.base.entity.AiTeacherEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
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
}
