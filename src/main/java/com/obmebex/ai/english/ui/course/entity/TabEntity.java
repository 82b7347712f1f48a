/*
 * A tab of the course screen's bottom row (vocabulary, drawbook, yangyang, test): it takes the
 * place and pictures of the table's "select_" entity (the first picture at rest, the second while
 * pressed) and opens the tab's screen when tapped.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.obmebex.ai.english.game.ui.dialog.category.UiDialogCategoryGame;
import com.obmebex.ai.english.test.home.TestHomeGame;
import com.obmebex.ai.english.ui.course.UiCourseGame;
import com.obmebex.ai.english.ui.mastery.UiMasteryGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;

public class TabEntity extends LevelListEntity {

    private final String type;

    public TabEntity(LevelListEntity source, String type) {
        super(source);
        this.type = type;
        setName("tab_" + type);
        source.hide();
        addComponent(new ClickListener<Entity>() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                setLevel(Math.min(1, getLevelCount() - 1));
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                setLevel(0);
            }

            @Override
            public void onClick(Entity entity) {
                UiCourseGame.getInstance().getWorld().playSound("click");
                open();
            }
        }.setInterval(0.5f));
    }

    public String getType() {
        return type;
    }

    /**
     * Opens the tab's screen: the category dialog of the vocabulary or the drawbooks over the
     * course, the learner's word cards (yangyang), or the test menu.
     */
    public void open() {
        if (type.equals("vocabulary") || type.equals("drawbook")) {
            UiDialogCategoryGame.getInstance().setArgs(type);
            GameContext.gameManager.show(UiDialogCategoryGame.getInstance());
        } else if (type.equals("yangyang")) {
            UiCourseGame.getInstance().getWorld().showTransition();
            GameContext.gameManager.launch(UiMasteryGame.getInstance());
        } else if (type.equals("test")) {
            GameContext.gameManager.launch(TestHomeGame.getInstance());
        }
    }
}
