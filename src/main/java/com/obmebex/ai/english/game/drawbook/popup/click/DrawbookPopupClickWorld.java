/*
 * Click-to-reveal popup game. On enter it runs three stages in order: slide the board in, wait
 * until every right entity has been clicked, then slide the board out. After the last stage it
 * calls finishInteraction. init gathers the right entities and attaches each one's finish partner
 * and a false status. The click listener flips that status and swaps in the partner.
 */
package com.obmebex.ai.english.game.drawbook.popup.click;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.function.EntityAction;

public class DrawbookPopupClickWorld
        extends BaseDrawbookInteractionWorld<DrawbookPopupClickGame, DrawbookPopupClickAsset> {

    private static final String STATUS_KEY = "STATUS";

    private static final String FINISH_KEY = "FINISH";

    /**
     * Holds the board together with the right and finish entities, so they all move together in
     * the show and hide tweens.
     */
    EntitySet boardSet;

    private EntityList<SpriteEntity> rightEntities;

    public DrawbookPopupClickWorld(DrawbookPopupClickAsset asset) {
        super(asset);
    }

    /**
     * Each stage moves on by calling nextStage itself: the show and hide stages do it from their
     * tween callbacks, and the wait stage does it after the match speech.
     */
    private void findMatchingCategory() {
        GameStage showBoard = new ShowBoardAction();
        GameStage waitAllMatched = new WaitAllMatchedAction();
        GameStage hideBoard = new HideBoardAction();

        runStages(new GameStage[]{showBoard, waitAllMatched, hideBoard}).whenDone(() -> finishInteraction());
    }

    @Override
    public void onEnter() {
        super.onEnter();

        findMatchingCategory();
    }

    @Override
    public void onReady() {
        // 定时提示可点击的对象
        runRepeatedly(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStage() instanceof WaitAllMatchedAction) {
                    showClickHint(rightEntities.toArray(new SpriteEntity[0]), 0.1f, null);
                }
            }
        }, 5, 2);

    }

    @Override
    public void init() {
        super.init();

        boardSet = new EntitySet((Entity) findEntity("board"));
        rightEntities = new EntityList<SpriteEntity>();

        // The scan stops at the first missing number: with right1 and right2 present but no right3
        // it collects two entities. If right1 is missing the list stays empty, and the wait stage
        // passes at once.
        for (int i = 1; findEntity("right" + i) != null; i++) {
            SpriteEntity entity = (SpriteEntity) findEntity("right" + i);
            // These property keys must match the literal strings RightEntityTouchAction reads
            // back, "FINISH" and "STATUS".
            entity.setProperty(FINISH_KEY, findEntity("right" + i + "_finish"));
            // Starting every status at false gives the wait condition's Boolean cast a value to
            // read, and it keeps the stage waiting until each entity is clicked.
            entity.setProperty(STATUS_KEY, false);
            rightEntities.add(entity);
        }

        boardSet.addEntities(rightEntities);
        updateEntities();
    }

    /**
     * 等待correct点击的Action
     */
    class WaitAllMatchedAction extends GameStage {

        /**
         * Exposes the enclosing world so RightEntityTouchAction can reach boardSet, the asset and
         * the hint switch.
         */
        final DrawbookPopupClickWorld world = DrawbookPopupClickWorld.this;

        @Override
        public void execute() {
            rightEntities.forEachIndexed((e, group, index) -> {
                e.addClickListener(new RightEntityTouchAction(WaitAllMatchedAction.this));
            });

            // The condition is true only when every right entity has STATUS true. The match speech
            // then plays, and nextStage starts the hide stage after it finishes.
            DrawbookPopupClickWorld.this.waitUntil(() -> {
                        for (SpriteEntity entity : rightEntities) {
                            if (!(Boolean) entity.getProperty(STATUS_KEY)) {
                                return false;
                            }
                        }
                        return true;
                    },
                    () -> {
                        DrawbookPopupClickWorld.this.speakThen("match", category, new Runnable() {
                            @Override
                            public void run() {
                                DrawbookPopupClickWorld.this.nextStage();
                            }
                        });
                    });
        }
    }

    /**
     * 显示Board Action
     */
    private class ShowBoardAction extends GameStage {
        @Override
        public void execute() {
            DrawbookPopupClickWorld.this.findEntity("board").setVisible(true);
            // The board and all right entities are made visible before the tween starts.
            rightEntities.forEachEntity((EntityAction<SpriteEntity>) Entity::show);

            // The start offset is the current y plus one viewport height. The hide stage moves by
            // the same offset, so the board leaves along the same path it came in on.
            boardSet.moveFromY(boardSet.getY() + DrawbookPopupClickWorld.this.getViewportHeight(), 0.5f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            DrawbookPopupClickWorld.this.nextStage();
                        }
                    });

            // The instruction speech starts together with the tween, and nextStage is tied only to
            // the tween ending, not to the speech.
            DrawbookPopupClickWorld.this.speak("instruction", DrawbookPopupClickWorld.this.category);
        }
    }

    /**
     * 隐藏Board Action
     */
    private class HideBoardAction extends GameStage {
        @Override
        public void execute() {
            // Finish entities added to boardSet by clicks slide out with the board.
            boardSet.moveToY(boardSet.getY() + DrawbookPopupClickWorld.this.getViewportHeight(), 0.5f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            DrawbookPopupClickWorld.this.nextStage();
                        }
                    });
        }
    }
}
