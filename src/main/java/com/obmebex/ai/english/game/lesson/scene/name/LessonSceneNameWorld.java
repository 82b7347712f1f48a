/*
 * The name choice: the names of the item table for the learner's gender (the girls' column for
 * any gender but "boy"), three a row, each on a button; a tap stores the name as the learner's
 * (UserProfile2, saved) and ends the popup, so that registration goes on.
 */
package com.obmebex.ai.english.game.lesson.scene.name;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.text.TextEntity;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.List;

public class LessonSceneNameWorld extends BaseLessonSceneModuleWorld<LessonSceneNameGame, LessonSceneNameAsset> {

    private static final int COLUMNS = 3;
    private static final float GAP_X = 280;
    private static final float GAP_Y = 150;

    public LessonSceneNameWorld(LessonSceneNameAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        List<JadeItemInfo> names = game.getItem().getItems();
        int column = "boy".equals(UserProfile2.getInstance().getGender()) ? 0 : 1;
        int rows = (names.size() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < names.size(); i++) {
            final String name = names.get(i).getAttribute(column);
            int inRow = Math.min(COLUMNS, names.size() - i / COLUMNS * COLUMNS);
            float x = getWorldWidth() / 2 + (i % COLUMNS - (inRow - 1) / 2f) * GAP_X;
            float y = getWorldHeight() / 2 + (i / COLUMNS - (rows - 1) / 2f) * GAP_Y;

            SpriteEntity button = new SpriteEntity(asset.getRegion("button"));
            button.setName(name);
            button.setAlignedPosition(x, y);
            button.addComponent(new EntityColor(0.8f, 0.2f));
            button.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    choose(name);
                }
            }.setInterval(0.5f));
            addEntity(button);

            TextEntity label = new TextEntity(name, 40, Color.WHITE, asset.getFont("font"));
            label.setAlignedPosition(x, y);
            addEntity(label);
        }
    }

    private void choose(String name) {
        disableInput();
        playSound("sound_click");
        UserProfile2.getInstance().setName(name);
        UserProfile2.getInstance().save();
        // Between two frames: the end of the popup closes it, which its own update must not see
        GameManager.getInstance().runLater(this::finishModule, 0.5f);
    }
}
