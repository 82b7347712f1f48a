/*
 * Runs a three-round shelf game with nine items, each to be dragged onto its own shadow, while a
 * bug wanders over the screen. init builds the shadows, items and animations; buildEnterSteps
 * brings in the shelf, shadows and board and plays the instruction; onTimelineEnd shows round 0
 * through shouldShowSkip and starts wanderAlongPath. createHintEntity advances roundIndex and
 * either shows the next three items or, after the third round, runs playCelebration, which stops
 * the bug, flies it offscreen and then calls endGame. The bug's timelines restart themselves from
 * their callbacks until the shared stopped flag is set.
 */
package com.obmebex.ai.english.game.object.patch.shelf;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.math.PointUtil;
import com.obmebex.ai.english.framework.util.AngleUtils;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.patch.shelf.entity.ObjectPatchShelfEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectPatchShelfWorld extends BaseAiEnglishGameWorld<ObjectPatchShelfGame, ObjectPatchShelfAsset> {

    /**
     * Base bug speed in distance units per second of tween time; each move multiplies it by a
     * random factor, so a factor of 1.5 gives 180.
     */
    public static final float SPEED = 120;
    public static final float DURATION_APPEAR = 0.75f;
    public static final int NUM_ROUNDS = 3;
    public static final int NUM_CHOICES = 3;

    // bug 移动路径点
    private static final Vector2[] positions = new Vector2[]{
            new Vector2(238, 168),
            new Vector2(230, 383),
            new Vector2(216, 575),
            new Vector2(454, 562),
            new Vector2(460, 363),
            new Vector2(466, 193),
            new Vector2(721, 192),
            new Vector2(742, 380),
            new Vector2(727, 572),
            new Vector2(959, 582),
            new Vector2(946, 203),
            new Vector2(980, 385),
            new Vector2(205, 107),
            new Vector2(207, 310),
            new Vector2(190, 507),
            new Vector2(982, 141),
            new Vector2(965, 293),
            new Vector2(980, 495),
    };

    /**
     * Nine shadows found as "shadow" 0 to 8; shadow i is the drop target of items[i].
     */
    public SpriteEntity[] shadows;
    // 每轮的3个物品
    public ObjectPatchShelfEntity[] items;

    public SpineAnimationEntity lightAnimation; // 高亮特效

    private SpineAnimationEntity bugAnimation;
    private SpineAnimationEntity shelfAnimation; // 卡片架
    private SpineAnimationEntity boardAnimation;

    /**
     * Selects items roundIndex*NUM_CHOICES to roundIndex*NUM_CHOICES+2; e.g. round 1 uses items 3,
     * 4 and 5.
     */
    public int roundIndex; // 进行到第几轮了
    public int choiceIndex;

    // The item table: the first attribute of a word's row is the scale of its item
    private final JadeItem wordDictionary = game.getItem();

    /**
     * Filled from game.getWords() in init; words[i] labels items[i] and supplies its scale through
     * the word dictionary, and endGame records the whole array.
     */
    public String[] words; // 9个物品的单词
    /**
     * Once true it ends every bug wander loop; only playCelebration sets it.
     */
    private boolean stopped; // 是否停止 bug 的移动

    /**
     * Heading of the last bug move, compared with each new heading to decide the 360-degree
     * adjustment.
     */
    private float currentAngle = 0; // bug 当前角度

    public ObjectPatchShelfWorld(ObjectPatchShelfAsset asset) {
        super(asset);
    }

    @Override
    public void endGame() {
        recordWords(words);
        super.endGame();
    }

    @Override
    protected void triggerIdleHint() {
        // Shows a drag hint from the current round's first waiting item to the anchor of its
        // target shadow.
        int end = Math.min((roundIndex + 1) * NUM_CHOICES, items.length);
        for (int i = roundIndex * NUM_CHOICES; i < end; i++) {
            if (items[i].isEnabled() && items[i].isVisible()) {
                this.hintEntity.showDrag(items[i].getPosition(), items[i].getTarget().getAnchorPosition());
                return;
            }
        }
    }

    // 用来重新生成一组3个物品
    public void createHintEntity() {
        // Incremented before the check, so this runs after a round is finished: finishing round 2
        // makes roundIndex 3, which equals NUM_ROUNDS and leads to the celebration one second
        // later with touch disabled.
        roundIndex++;
        choiceIndex = 0;
        if (roundIndex >= NUM_ROUNDS) {
            disableTouch();
            // 结束动作
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    playCelebration();
                }
            }, 1.0f);
        } else {
            shouldShowSkip();
            enableTouch();
        }
    }

    /**
     * Runs when the entry timeline ends: round 0's items appear, touch is enabled and the bug
     * starts wandering.
     */
    @Override
    protected void onTimelineEnd() {
        if (GameSettings.screenshotEnabled) {
            captureScreenshotOnce();
        }
        shouldShowSkip();
        enableTouch();
        wanderAlongPath(positions);
    }

    /**
     * 生成本轮的3个物品
     */
    public void shouldShowSkip() {
        // Places and animates the current round's three items: each starts at the board slot with
        // the same index, hidden, then a tween with type 303 runs to its earlier scale value while
        // a tween with type 100 runs to -360; only the second tween's callback enables the item.
        playSound("bigger_animal");

        List<Entity> tweenList = new ArrayList<>();
        Timeline timeline = Timeline.createParallel();
        for (int i = 0; i < NUM_CHOICES; i++) {
            // Index example: in round 2, i = 0, 1, 2 picks items 6, 7 and 8.
            final ObjectPatchShelfEntity item = this.items[roundIndex * NUM_CHOICES + i];

            item.setPosition(findEntity("board", i).getPosition());
            // Read before setScale(0) zeroes it, so the tween has the real target value.
            final float scale = item.getAverageScale();
            item.setY((items[roundIndex * NUM_CHOICES + i].getY() - getViewY()) * getViewScale());
            item.setVisibility(Entity.VISIBLE);
            item.setScale(0);
            timeline.push(Tween.to(item, 303, DURATION_APPEAR).target(scale))
                    .push(Tween.from(item, 100, DURATION_APPEAR).target(-360).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            item.setEnabled(true);
                        }
                    }));

            tweenList.add(item);
        }
        registerEntities((Entity[]) tweenList.toArray(new Entity[0]));
        timeline.start(getTweenManager());
    }

    @Override
    public void startMatchRound() {
        schedule(new Runnable() {
            @Override
            public void run() {
                // Guards against a call before init has built items.
                if (items == null) {
                    return;
                }
                // Parallel arrays: entities[i] and targets[i] are items[i] and its shadow,
                // covering all nine items, not only the current round.
                Entity[] entities = new Entity[items.length];
                Entity[] targets = new Entity[items.length];
                for (int i = 0; i < items.length; i++) {
                    entities[i] = items[i];
                    targets[i] = items[i].getTarget();
                }
                playDragHints(entities, targets, 0.5f, null);
            }
        }, 6.0f, 1.0f);
    }

    @Override
    public void init() {
        super.init();

        roundIndex = 0;
        choiceIndex = 0;
        stopped = false;
        // words needs at least nine entries, and each word's dictionary entry needs a first
        // attribute that Float.parseFloat accepts, or it throws NumberFormatException.
        words = game.getWords();

        shelfAnimation = (SpineAnimationEntity) findEntity("shelf"); // 卡片架
        shelfAnimation.setAnimation("effect");
        boardAnimation = (SpineAnimationEntity) findEntity("board");
        boardAnimation.setAnimation("effect");

        shadows = new SpriteEntity[9];
        for (int i = 0; i < shadows.length; i++) {
            shadows[i] = (SpriteEntity) findEntity("shadow", i);
        }
        items = new ObjectPatchShelfEntity[9];
        for (int i = 0; i < items.length; i++) {
            float scale = Float.parseFloat(wordDictionary.getEntry(words[i]).Attributes[0]);
            // Item i uses the spine named 'a'+i, so i = 2 gives item_c, and shadow i as its
            // target.
            items[i] = new ObjectPatchShelfEntity(asset.getSpine("item_" + (char) ('a' + i)),
                    (SpriteEntity) findEntity("shadow", i),
                    words[i],
                    scale);
            items[i].setScale(scale);
            // Items start disabled; shouldShowSkip enables each one only after its appear tweens.
            items[i].setEnabled(false);
            items[i].setVisibility(Entity.INVISIBLE);
        }

        // Off TV the shadows and items are registered directly; on TV they go to RoundTVIM below
        // instead.
        if (LaunchConfig.launchType != LaunchType.TV) {
            registerEntities(shadows);
            registerEntities(items);
        }

        bugAnimation = new SpineAnimationEntity(asset.getSpine("bug1"));
        addEntity(bugAnimation);
        currentAngle = 0; // 初始角度
        bugAnimation.setAnimation("idle", true);
        bugAnimation.play();
        // The bug starts at the view origin minus 100 on each axis, and its very high Z order
        // draws it above entities with a lower one.
        bugAnimation.setPosition(getViewX() + -100, getViewY() + -100);
        bugAnimation.setZOrder(1000000);
        bugAnimation.addListener(new ClickListener() {

            // Touching the bug starts moveBugAlongPath toward a new random waypoint; that move's
            // callback returns to wanderAlongPath.
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                getTweenManager().killTarget(bugAnimation);
                moveBugAlongPath(positions);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        });

        lightAnimation = new SpineAnimationEntity(asset.getSpine("light"));
        lightAnimation.setVisibility(Entity.INVISIBLE);
        lightAnimation.setZOrder(100);
        addEntity(lightAnimation);

        if (LaunchConfig.launchType == LaunchType.TV) {
            RoundTVIM tvim = new RoundTVIM(this);
            // On TV every shadow lists all nine items as candidates, focus moves through the
            // shadows in index order, and Enter drags to the focused shadow over 1.5 seconds.
            for (int i = 0; i < shadows.length; i++) {
                tvim.addTarget(shadows[i], items);
            }
            tvim.setFocusOrder(Arrays.asList(shadows));
            tvim.setDragDuration(1.5f);
            tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            registerManager(TVIMKey.class, tvim);
        }
    }

    @Override
    protected void buildEnterSteps() {
        // The shelf's slide-in sound and animation run 0.2 s into the sequence.
        appendAction(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_in2");
                shelfAnimation.play();
            }
        }, 0.2f);

        float delay = 0;
        for (int i = 0; i < shadows.length; i++) {
            // 随机间隔
            delay = (float) RandomUtil.random(0.4f) + 0.8f;
            addTween(Tween.from(shadows[i], 303, 0.5f).target(0.0f).delay(delay));
            addSound(getSound("button_pop_up1"), delay);
        }

        addAction(new Runnable() {
            @Override
            public void run() {
                // The screenshot waits shadows.length * 1.7 = 15.3 seconds after this action runs.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureScreenshotOnce();
                    }
                }, shadows.length * 1.7f);

            }
        });

        appendAction(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_in");
                boardAnimation.play();
            }
        }, 1.5f);

        addAction(new Runnable() {
            @Override
            public void run() {
                String action;
                // Instruction key: "drag2" for the occupation category, "drag1" otherwise, with
                // "tv." prefixed on TV, e.g. "tv.drag2"; hints are enabled only after it finishes
                // playing.
                if (game.hasParameter("category") && game.getParameter("category").equals("occupation")) {
                    action = "drag2";
                } else {
                    action = "drag1";
                }
                if (LaunchConfig.launchType == LaunchType.TV) {
                    action = "tv." + action;
                }
                playInstruction(getInstruction(action), () -> {
                    enableHint();
                });
            }
        });
    }

    @Override
    protected void buildPhaseSteps() {
        // The shelf and all nine items are wrapped in one EntitySet so a single tween with type
        // 204 moves them together to minus the set's height, while the board gets its own tween to
        // the view height.
        List<Entity> tweenList = new ArrayList<>();
        tweenList.add(shelfAnimation);
        tweenList.addAll(Arrays.asList(items));
        Entity entity = new EntitySet(tweenList);
        appendTween(Tween.to(entity, 204, 0.5f).target(-entity.getHeight()).delay(0.2f));
        appendTween(Tween.to(boardAnimation, 204, 0.5f).target(getViewHeight()).delay(0.2f));

        appendSound(getSound("object_slide_out"), 0.2f);
    }

    /**
     * How much the view is taller than the design: item rows scale by it.
     */
    private float getViewScale() {
        return getViewHeight() / getWorldHeight();
    }

    /**
     * The hint hand drags the first piece that still waits for its place onto it.
     */
    private void playDragHints(Entity[] entities, Entity[] targets, float duration, Runnable onEnd) {
        for (int i = 0; i < entities.length; i++) {
            if (entities[i].isEnabled() && entities[i].isVisible()) {
                hintEntity.showDrag(entities[i].getAnchorPosition(), targets[i].getAnchorPosition());
                return;
            }
        }
    }

    /**
     * Enter steps: a task at a time of the enter timeline, or when all queued so far has played;
     * tweens and sounds at their delays.
     */
    private void appendAction(Runnable task, float delay) {
        addEnterCall(task, delay);
    }

    private void addAction(Runnable task) {
        float end = 0;
        for (BaseTween<?> tween : pendingTweens) {
            end = Math.max(end, tween.getFullDuration());
        }
        addEnterCall(task, end);
    }

    private void addTween(Tween tween) {
        addEnterTween(tween);
    }

    private void addSound(Sound sound, float delay) {
        playSoundAt(sound, delay);
    }

    /**
     * Exit steps: tweens and sounds of the phase timeline.
     */
    private void appendTween(Tween tween) {
        addPhaseTween(tween);
    }

    private void appendSound(Sound sound, float delay) {
        addPhaseSound(sound, delay);
    }

    /**
     * A piece landed on its place: the idle hint waits again.
     */
    public void onCorrectMatch() {
        resetIdleTimer();
    }

    /**
     * The word of a placed piece counts as matched.
     */
    public void markWord(String word) {
        markMatch(word);
    }

    /**
     * The three pieces of the round are placed: the next round comes (see createHintEntity).
     */
    public void onRoundComplete() {
        createHintEntity();
    }

    /**
     * The game the words are built for.
     */
    public ObjectPatchShelfGame getMediaContext() {
        return game;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    private void playCelebration() {
        // stopped ends up true either way, which halts wanderAlongPath and the move callbacks, so
        // the flight below is the bug's last move.
        if (!stopped) { // 只触发一次
            stopped = true;
        }
        // endGame runs from the offscreen flight's callback, so it waits until the bug has left.
        moveBugOffscreen(this::endGame);

        for (final ObjectPatchShelfEntity item : items) {
            item.setAnimation("effect2");
            // Each item plays effect2 once, then its listener switches it to a looping idle
            // animation.
            item.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity animation) {
                    item.resetAnimation();
                    item.setAnimation("idle", true);
                    item.play();
                }
            });
            item.play();
        }
    }

    private void moveBugAlongPath(Vector2[] positions) {
        // Waypoints are relative to the view, so the view origin is added to keep the target on
        // the current screen.
        Vector2 targetPosition = RandomUtil.pick(positions);
        // 目标位置在当前屏幕
        targetPosition = new Vector2(targetPosition.x + getViewX(), targetPosition.y + getViewY());
        float targetAngle = AngleUtils.angleBetween(PointUtil.toPoint(targetPosition), PointUtil.toPoint(bugAnimation
                .getPosition()));
        // While the heading change exceeds 180 degrees the target heading is moved 360 toward the
        // current one; e.g. current 10 and target 300 differ by 290, giving -60.
        while (targetAngle - currentAngle > 180) {
            targetAngle -= 360;
        }
        while (targetAngle - currentAngle < -180) {
            targetAngle += 360;
        }
        currentAngle = targetAngle;
        // Speed is SPEED times a random 1 to 3; the move's duration is distance over speed, e.g.
        // 360 units at 240 gives 1.5 s.
        float speed = RandomUtil.random(1.0f, 3.0f) * SPEED;

        Timeline timeline = Timeline.createParallel();

        // The turn tween's value is 90 minus the heading, the same conversion used in the other
        // move methods.
        timeline.push(Tween.to(bugAnimation, 100, 0.3f).target(-targetAngle + 90));
        timeline.push(Tween.to(bugAnimation, 210, bugAnimation.getPosition().dst(targetPosition) / speed).target(targetPosition.x, targetPosition.y).ease(Linear.INOUT));
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Unless stopped, control returns to the wander loop when this move ends.
                if (!stopped) {
                    wanderAlongPath(positions);
                }
            }
        });

        timeline.start(getTweenManager());
    }

    /**
     * bug 飞出屏幕
     */
    private void moveBugOffscreen(Runnable onFinish) {
        getTweenManager().killTarget(bugAnimation);
        Timeline timeline = Timeline.createParallel();
        // Target x is 150 to 1015 plus the view x; y is the view y minus 250.
        Vector2 pos = new Vector2(RandomUtil.random(150.0f, 1015.0f) + getViewX(), getViewY() + -250);
        float angle = AngleUtils.angleBetween(PointUtil.toPoint(pos), PointUtil.toPoint(bugAnimation
                .getPosition()));
        while (angle - currentAngle > 180) {
            angle -= 360;
        }
        while (angle - currentAngle < -180) {
            angle += 360;
        }
        currentAngle = angle;
        float speed = RandomUtil.random(2.0f, 3.0f) * SPEED;

        timeline.push(Tween.to(bugAnimation, 100, 0.2f).target(-angle + 90));
        timeline.push(Tween.to(bugAnimation, 210, bugAnimation.getPosition().dst(pos) / speed).target(pos.x, pos.y).ease(Linear.INOUT));
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // This callback runs onFinish whatever the value of stopped; a null onFinish is
                // skipped.
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });
        timeline.start(getTweenManager());
    }

    private void wanderAlongPath(Vector2[] positions) {
        // Returning here is what ends the self-restarting loop once stopped is set.
        if (stopped) {
            return;
        }
        Vector2 targetPosition = RandomUtil.pick(positions);
        targetPosition = new Vector2(targetPosition.x + getViewX(), targetPosition.y + getViewY());
        float targetAngle = AngleUtils.angleBetween(PointUtil.toPoint(targetPosition), PointUtil.toPoint(bugAnimation
                .getPosition()));
        while (targetAngle - currentAngle > 180) {
            targetAngle -= 360;
        }
        while (targetAngle - currentAngle < -180) {
            targetAngle += 360;
        }
        currentAngle = targetAngle;
        targetAngle = -targetAngle + 90;

        float speed = RandomUtil.random(1.0f, 3.0f) * SPEED;
        Timeline timeline = Timeline.createParallel();

        // When rand is 1 the bug jitters in place; any other value turns it toward the waypoint
        // and moves it there.
        int rand = RandomUtil.random(0, 3);
        if (rand == 1) {
            // 原地抖动
            float angle = bugAnimation.getRotation();
            // Each jitter step lasts 0.1 to 0.2 s: step i swings to angle+5 for even i or angle-5
            // for odd i after a delay of 2*duration*i, then returns to angle one duration later;
            // with duration 0.15, step 1 starts at 0.3 s and returns at 0.45 s.
            float duration = RandomUtil.random(0.5f, 1f) * 0.2f;
            int repeat = 3;
            Vector2 position = bugAnimation.getPosition();
            for (int i = 0; i < repeat; i++) {
                position.x += RandomUtil.random(-5.0f, 5.0f);
                position.y += RandomUtil.random(-5.0f, 5.0f);
                if (i % 2 == 0) {
                    timeline.push(Tween.to(bugAnimation, 100, duration).target(angle + 5).delay(duration * 2 * i));
                } else {
                    timeline.push(Tween.to(bugAnimation, 100, duration).target(angle - 5).delay(duration * 2 * i));
                }
                timeline.push(Tween.to(bugAnimation, 100, duration).target(angle).delay(duration * 2 * i + duration));
            }
        } else {
            // 转向后移动到目标点
            timeline.push(Tween.to(bugAnimation, 100, 0.3f).target(targetAngle));
            timeline.push(Tween.to(bugAnimation, 210, bugAnimation.getPosition().dst(targetPosition) / speed).target(targetPosition.x, targetPosition.y).ease(Linear.INOUT));

        }

        // The callback restarts wanderAlongPath, keeping the bug moving until stopped turns true.
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (!stopped) {
                    wanderAlongPath(positions);
                }
            }
        });

        timeline.start(getTweenManager());
    }
}
