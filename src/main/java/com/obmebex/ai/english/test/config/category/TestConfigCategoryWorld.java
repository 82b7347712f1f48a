/*
 * Shows a board and a confirm button, and reveals a multiple-choice table of lesson categories
 * once the board animation ends. On confirm, the picked categories are written into TestAllState.
 * The table starts with the categories already stored there, so reopening the picker shows the
 * previous choice. Confirming disables the table, exits, then runs the callback stored by
 * TestConfigCategoryGame.startGame.
 */
package com.obmebex.ai.english.test.config.category;

import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.test.MultipleChoiceTable;
import com.obmebex.ai.english.test.all.TestAllState;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.ArrayUtils;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择关卡 category 编辑器
 */
public class TestConfigCategoryWorld extends BaseAiEnglishWorld<TestConfigCategoryGame, TestConfigCategoryAsset> {

    private SpineAnimationEntity boardEntity;
    private SpineAnimationEntity buttonEntity;
    private Table table;

    public TestConfigCategoryWorld(TestConfigCategoryAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        boardEntity = (SpineAnimationEntity) findEntity("board");
        boardEntity.setUniformScale(2.5f);

        buttonEntity = (SpineAnimationEntity) findEntity("button");
        buttonEntity.setUniformScale(2.5f);
        buttonEntity.setAttachment("button", asset.getRegion("button_enable"));
        buttonEntity.addComponent(new EntityColor(0.8f, 0.2f));
        buttonEntity.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                table.disable();

                List<String> selects = table.getSelects();
                // A null selection leaves TestAllState.categories unchanged.
                if (selects != null)
                    TestAllState.setCategories(table.getSelects());

                GameContext.gameManager.goBack();
                // Runs only after exit, so whatever the callback does happens once the picker has
                // been left.
                game.callback.run();
            }
        });

        table = new Table(game);
        table.init();
        addEntity(table);
        // Kept hidden until the board's effect animation finishes in onStart.
        table.setVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        enableInput();
        boardEntity.playMain("effect", new Runnable() {
            @Override
            public void run() {
                table.setVisible(true);
            }
        });
        buttonEntity.playMain("effect");
    }

    public class Table extends MultipleChoiceTable {

        public Table(JadeGame game) {
            super(game, ((TestConfigCategoryAsset) TestConfigCategoryWorld.this.asset).getFont("label_small_font"));

            String[] ss = ArrayUtils.concat(new String[][] {
                    GameCategories.lessonCategories
            });

            items = Arrays.asList(ss);
            itemViews = Arrays.asList(ss);
            // Passes a new list built from TestAllState.categories rather than that list itself,
            // so TestAllState is only updated by setCategories when the confirm button is pressed.
            setSelects(new ArrayList<>(TestAllState.categories));
        }
    }
}
