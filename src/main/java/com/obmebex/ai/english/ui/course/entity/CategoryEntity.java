/*
 * A lesson category on the course screen: its board with the category's cover. A tap expands it,
 * showing its lesson tiles right after it in the row (for each day the two sections and the day's
 * quiz, the first category beginning with its intro tile), and a second tap folds them away. The
 * first tap of a new learner ends the category tutorial.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.ui.course.UiCourseAsset;
import com.obmebex.ai.english.ui.course.UiCourseGame;
import com.obmebex.ai.english.ui.course.UiCourseWorld;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.HorizontalLayout;

import engine.framework.base.input.touch.ClickListener;
import ext.gdx.base.graphics.image.LoadableImage;

import java.util.ArrayList;
import java.util.List;

public class CategoryEntity extends SpriteEntity {

    public final String categoryId;

    /**
     * The lesson tiles in row order; built on the first expansion.
     */
    public final List<UiCourseLessonEntity> lessonEntities = new ArrayList<>();

    /**
     * The row of lesson tiles while the category is expanded, else null.
     */
    public Entity lessonView;

    private final TextureRegion cover;

    public CategoryEntity(String categoryId, TextureRegion board) {
        super(board);
        this.categoryId = categoryId;
        setName(categoryId);
        cover = UiCourseGame.getInstance().getAsset().getRegion(categoryId + "_cover");
        addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                onTap();
            }
        }.setInterval(0.5f));
    }

    private void onTap() {
        UiCourseWorld world = UiCourseGame.getInstance().getWorld();
        world.playSound("click");
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
        world.updateLayout();
        if (world.tutorialData.get().isFirstCategoryTutorialEnabled) {
            world.tutorialData.get().disableFirstCategoryTutorial();
            world.showLastTouch();
        }
    }

    public boolean isExpanded() {
        return lessonView != null;
    }

    /**
     * Shows the lesson tiles right after the category in its row.
     */
    public void expand() {
        if (isExpanded()) {
            return;
        }
        if (lessonEntities.isEmpty()) {
            createLessons();
        }
        HorizontalLayout row = new HorizontalLayout();
        row.setGravity(19);
        for (UiCourseLessonEntity lesson : lessonEntities) {
            row.addChild(lesson);
        }
        lessonView = row;
        ContainerEntity parent = getParent();
        if (parent != null) {
            parent.addChild(parent.getChildren().indexOf(this) + 1, row);
        }
    }

    public void collapse() {
        if (lessonView != null && lessonView.getParent() != null) {
            lessonView.getParent().removeChild(lessonView);
        }
        lessonView = null;
    }

    private void createLessons() {
        UiCourseAsset asset = UiCourseGame.getInstance().getAsset();
        String lessonPanel = asset.getImageDir() + "/" + categoryId + "_panel_1.png";
        String quizPanel = asset.getImageDir() + "/" + categoryId + "_panel_2.png";
        if (categoryId.equals(GameCategories.lessonCategories[0])) {
            lessonEntities.add(new UiCourseLessonEntity(panel(asset, lessonPanel), categoryId, 0));
        }
        for (int day = 1; day <= CategoryUtil.getDayCount(categoryId); day++) {
            lessonEntities.add(new UiCourseLessonEntity(panel(asset, lessonPanel), categoryId, day, 1));
            lessonEntities.add(new UiCourseLessonEntity(panel(asset, lessonPanel), categoryId, day, 2));
            boolean quizLocked = !AppContext.lessonDataRef.isSectionCompleted(categoryId, day, 2);
            lessonEntities.add(new UiCourseQuizEntity(panel(asset, quizPanel), categoryId, day, 3, quizLocked));
        }
    }

    private static LoadableImage panel(UiCourseAsset asset, String path) {
        return new LoadableImage(asset, path, asset.getRegion("placeholder"));
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        if (cover != null) {
            batch.draw(cover, getCenterX() - cover.getRegionWidth() / 2f, getCenterY() - cover.getRegionHeight() / 2f);
        }
    }
}
