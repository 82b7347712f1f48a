/*
 * Shows six looping Spine animals in a grid of two rows by three columns that fills the world. One
 * hook creates the play group, another computes the cell sizes and the first cell's centre from
 * the world size, and createHintEntity uses both to place and start each animal before adding it
 * to the group. When the intro starts, the whole group is played.
 */
package com.obmebex.ai.english.game.test.choice.dance;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.framework.control.entity.group.play.EntityPlayGroup;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class TestChoiceDanceWorld extends BaseAiEnglishTemplateGameWorld {

    private static final int COLUMNS = 2;
    private static final String[] ANIMAL_NAMES = new String[]{"alligator", "cat", "dog", "spider", "pig", "monkey",};
    /**
     * Six names over COLUMNS 2 gives 3 per row, so COLUMNS actually counts rows.
     */
    private static final int ITEMS_PER_ROW = ANIMAL_NAMES.length / COLUMNS;
    private static final float ANIMATION_SPEED = 0.2f;

    private EntityPlayGroup<TestChoiceDanceWorld, SpineAnimationEntity> entityGroup;
    private float cellWidth;
    private float cellHeight;
    private Vector2 startPosition;

    public TestChoiceDanceWorld(BaseAiEnglishAsset game) {
        super(game);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        for (int i = 0; i < ANIMAL_NAMES.length; i++) {
            // With i = 4, row is 1 and column is 1, which puts the centre at (1.5 cellWidth, 1.5
            // cellHeight).
            final int row = i / ITEMS_PER_ROW;
            final int column = i % ITEMS_PER_ROW;
            final String name = ANIMAL_NAMES[i];

            // animation
            SpineAnimationEntity animal = entityManager.createSpine(VoiceKeys.spinePath(name), name);
            // The 0.2 constant is used here as the uniform scale.
            animal.setUniformScale(ANIMATION_SPEED);
            animal.setCenterPosition(startPosition.cpy().add(column * cellWidth, row * cellHeight));
            animal.playMain("effect1", true);
            animal.play();
            animal.setName(name);

            // group
            entityGroup.add(animal);
        }
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        //初始化组
        entityGroup = new EntityPlayGroup<>(this);
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // The height is split by COLUMNS and the width by ITEMS_PER_ROW, matching the row and
        // column maths in createHintEntity.
        cellHeight = getWorldHeight() / COLUMNS;
        cellWidth = getWorldWidth() / ITEMS_PER_ROW;
        startPosition = new Vector2(cellWidth / 2, cellHeight / 2);
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        //播放动画
        entityGroup.playAll();
    }

}
