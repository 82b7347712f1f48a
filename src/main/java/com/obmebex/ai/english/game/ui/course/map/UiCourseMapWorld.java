/*
 * Builds a horizontally scrolling course map. init binds each level_ entity to a comma-separated
 * level id, its art and a click handler, and sums the scene_ widths into the scroll width. It
 * starts the object_ idle animations, then moves all existing content into an AbsoluteLayout
 * inside a ScrollView. Each level keeps its index and status as entity data; clicking the active
 * level finishes it and then activates the next one.
 */
package com.obmebex.ai.english.game.ui.course.map;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.ScrollView;

import engine.framework.base.input.touch.ClickListener;

import java.util.Arrays;
import java.util.List;

public class UiCourseMapWorld extends BaseAiEnglishGameWorld<UiCourseMapGame, UiCourseMapAsset> {

    /**
     * Trimmed from the summed scene widths together with RIGHT_MARGIN, so 450 units in all come
     * off the layout width.
     */
    private static final float LEFT_MARGIN = 300;

    private static final float RIGHT_MARGIN = 150;

    private static final String STATUS_KEY = "status";

    private static final String INDEX_KEY = "index";

    /**
     * Status values stored under STATUS_KEY: a level goes from locked to active to finished, and
     * applyLevelState treats any value other than 0 and 1 as finished.
     */
    private static final int STATE_LOCKED = 0;

    private static final int STATE_ACTIVE = 1;

    private static final int STATE_FINISHED = 2;

    /**
     * Level ids in this list get the state_noboard look, with no title attachment and no scheduled
     * board shake.
     */
    private static final List<String> NO_BOARD_LEVELS = Arrays.asList("family", "review", "", "mission", "assessment");

    /**
     * Entry i belongs to the i-th level_ entity, so the levels property must list at least as many
     * ids as there are level entities, or init throws.
     */
    private String[] levelIds; // 关卡ID

    private EntityList<SpineAnimationEntity> levelEntities; // 按顺序存储所有关卡

    private EntityList<SpriteEntity> sceneEntities; // 场景实体

    private EntityList<SpineAnimationEntity> objectEntities; // 物件动画

    private float contentWidth;

    public UiCourseMapWorld(UiCourseMapAsset data) {
        super(data);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        createHintEntity();
    }

    @Override
    public void init() {
        super.init();

        levelIds = asset.getProperty("levels").split(",");

        levelEntities = findEntities("level_", 1);
        levelEntities.forEachIndexed((p, i, c) -> {
            setupLevelEntity(p, levelIds[i]);
            p.putData(INDEX_KEY, i);

            // Only the first level starts playable; the others begin locked and are unlocked one
            // at a time by the click handler.
            if (i == 0) {
                p.putData(STATUS_KEY, STATE_ACTIVE);
            } else {
                p.putData(STATUS_KEY, STATE_LOCKED);
            }
            applyLevelState(p);
        });

        sceneEntities = findEntities("scene_", 1);
        contentWidth = 0;
        for (SpriteEntity entity : sceneEntities) {
            contentWidth += entity.getWidth();
        }
        // Example: three scenes 1000 wide each give 3000 - 300 - 150 = 2550 as the layout width.
        contentWidth = contentWidth - LEFT_MARGIN - RIGHT_MARGIN;

        // 存储背景动画
        objectEntities = findEntities("object_", 1);
        objectEntities.forEachIndexed((p, i, c) -> {
            playObjectIdle(p);
        });

        // 创建容纳场景内容的绝对布局
        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setWidth(contentWidth);
        layout.setHeight(getViewHeight());
        // Children are handed to the layout before the content list is cleared; clearing first
        // would leave the layout empty.
        layout.addChildren(getContent().getChildren());
        // 清空原有内容
        getContent().getChildren().clear();

        // 创造用于水平滚动的 ScrollView
        ScrollView view = new ScrollView(this);
        view.setLayoutWidth(getViewWidth());
        view.setLayoutHeight(getViewHeight());
        view.setGravity(Entity.CENTER);
        view.setContent(layout);

        add(view);
    }

    /**
     * 播放物件的待机动画
     */
    private void playObjectIdle(SpineAnimationEntity objectEntity) {
        objectEntity.playAnimation("idle1", true);

        if (objectEntity.hasAnimation("extra1")) {
            objectEntity.playOnce("extra1");
        }

        if (objectEntity.hasAnimation("effect")) {
            // Only objects that have an effect animation become clickable; each click plays effect
            // once and then returns to looping idle1.
            objectEntity.addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    objectEntity.playSequence(new String[]{"effect"}).thenLoop("idle1");
                }
            });
        }
    }

    /**
     * 创造关卡实体
     */
    private void setupLevelEntity(SpineAnimationEntity levelEntity, String levelId) {
        // icon
        levelEntity.setAttachment("", asset.getValue(asset.getDirectory() + "/" + levelId + ".txt", "icon"), true);
        // shadow
        levelEntity.setAttachment("att_shadow", asset.getValue(asset.getDirectory() + "/" + levelId + ".txt", "shadow"), true);
        // name
        levelEntity.setAttachment("", asset.getValue(asset.getDirectory() + "/" + levelId + ".txt", "name"), true);
        // title
        if (!NO_BOARD_LEVELS.contains(levelId)) {
            // Every attachment value is read from <directory>/<levelId>.txt, so each level id
            // needs its own text file in the asset directory.
            levelEntity.setAttachment("att_title", asset.getValue(asset.getDirectory() + "/" + levelId + ".txt", "title"), true);
        }

        // 无看板的关卡
        if (NO_BOARD_LEVELS.contains(levelId)) {
            levelEntity.applyState("state_noboard");
        } else {
            // 延迟 1-3 秒开始飘动，飘动间隔 5-10 秒
            schedule(() -> levelEntity.playOnce("shake_board"), RandomUtil.randomFloat(1f, 3f), RandomUtil.randomFloat(5f, 10f));
        }

        // 添加点击监听器
        levelEntity.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                int status = (int) levelEntity.getData(STATUS_KEY);
                int index = (int) levelEntity.getData(INDEX_KEY);

                // Only an active level reacts; clicks on locked or finished levels are ignored.
                if (status != STATE_LOCKED && status == STATE_ACTIVE) {
                    // Input stays off until the animation chain ends, which stops a second click
                    // from starting another unlock part-way through; both branches below end in
                    // enableInput.
                    disableInput();

                    // 播放点击动画
                    levelEntity.putData(STATUS_KEY, STATE_FINISHED);
                    levelEntity.resetAnimation();
                    levelEntity.playSequence(new String[]{}).thenLoop("idle_finished").onComplete(new Runnable() {
                        @Override
                        public void run() {
                            // 解锁下一个关卡
                            if (index + 1 < levelEntities.size()) {
                                SpineAnimationEntity nextEntity = levelEntities.get(index + 1);
                                nextEntity.putData(STATUS_KEY, STATE_ACTIVE);
                                nextEntity.resetAnimation();
                                nextEntity.playSequence(new String[]{"unlock"}).thenLoop("idle_active").onComplete(new Runnable() {
                                    @Override
                                    public void run() {
                                        enableInput();
                                    }
                                });

                            } else {
                                enableInput();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 播放关卡对应动画
     */
    private void applyLevelState(SpineAnimationEntity level) {
        int status = (int) level.getData(STATUS_KEY);
        // Turns the stored status into a looping idle animation; init calls this once for each
        // level.
        switch (status) {
            case STATE_ACTIVE:
                level.playAnimation("idle_active", true);
                break;
            case STATE_LOCKED:
                level.playAnimation("idle_locked", true);
                break;
            default:
                level.playAnimation("idle_finished", true);
                break;
        }
    }

    private void createHintEntity() {
        addStages(new GameStage[]{new MapBehaviorTwo(), new MapBehaviorOne()});
    }

    private class MapBehaviorOne extends GameStage {
        @Override
        public void execute() {

        }
    }

    private class MapBehaviorTwo extends GameStage {
        @Override
        public void execute() {

        }
    }
}
