/*
 * Specializes OptionSelector into a row of age choices from MIN_AGE to MAX_AGE. initProperties
 * fills the parallel values and labels lists and sets item size and gap. onItemClick records the
 * picked age in the user profile and has the teacher voice it. The confirm button's extra listener
 * turns off the world's idle timer, and moveToEntity points the hint at the confirm button only
 * while it is enabled.
 */
package com.obmebex.ai.english.game.lesson.scene.age.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.lesson.scene.age.LessonSceneAgeWorld;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.ai.english.scene.base.entity.OptionSelector;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaHandle;

import engine.framework.base.input.touch.ClickListener;

public class AgeButtonGroup extends OptionSelector {

    // 横向按钮之间的距离
    private final static int ITEM_GAP = 50;

    // 源默认宽度
    private final static int ITEM_WIDTH = 60;
    // 源默认高度
    private final static int ITEM_HEIGHT = 70;

    public AgeButtonGroup(BaseLessonSceneModuleWorld world, BitmapFont titleFont, BitmapFont itemFont) {
        super(world, titleFont, itemFont);
    }

    /**
     * 创建各交互实体
     */
    @Override
    public void createEntities() {
        super.createEntities();

        super.confirmButton.addClickListener(new ClickListener<SpineAnimationEntity>() {

            @Override
            public void onClick(SpineAnimationEntity entity, float x, float y) {
                // Once the choice is confirmed, the idle hint no longer fires.
                AgeButtonGroup.this.world.disableIdleTimer();
            }

        });
    }

    @Override
    public void adjustLayout() {
        super.adjustLayout();

        // Moves the panel 30 units further along y after the base layout has placed it.
        this.panel.setY(this.panel.getY() + 30);
    }

    public void moveToEntity() {
        if (this.confirmButton.isEnabled()) {
            world.hintEntity.showAtPosition(this.confirmButton.getPosition());
        }
    }

    /**
     * 初始化属性
     */
    @Override
    public void initProperties() {
        super.initProperties();

        for (int i = LessonSceneAgeWorld.MIN_AGE; i <= LessonSceneAgeWorld.MAX_AGE; i++) {
            this.values.add(String.valueOf(i));
            // Each value is the bare number and each label adds the 岁 suffix, for example value 7
            // and label 7岁. onItemClick parses the clicked entity's name as an integer, so entity
            // names must be these bare numbers.
            this.labels.add(i + "岁");
        }

        this.itemWidth = ITEM_WIDTH;
        this.itemHeight = ITEM_HEIGHT;

        this.itemGap = ITEM_GAP;
    }

    @Override
    protected void onItemClick(Entity entity, float x, float y) {
        super.onItemClick(entity, x, y);
        // parseInt throws NumberFormatException for a non-numeric name. A name of 7 sets age 7 and
        // looks up the sound age_7.
        UserProfile2.getInstance().setAge(Integer.parseInt(entity.getName()));
        MediaHandle handle = ((BaseAiEnglishAsset) this.world.getAsset()).getSound("age_" + entity.getName(), new String[]{"aienglish/voice/user/age"});
        // When there is no teacher, the sound is still looked up but nothing is spoken.
        if (this.world != null && ((LessonSceneAgeWorld) this.world).getTeacher() != null) {
            ((LessonSceneAgeWorld) this.world).getTeacher().speak(handle);
        }

    }
}
