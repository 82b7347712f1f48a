/*
 * Runs one round of the fruit-sorting game: it judges each dropped fruit against the train it
 * landed on, animates the outcome, and drives filled trains off screen. initialize must run first,
 * because it creates the TrainManager, FruitSelectionTracker and HintController that every other
 * method uses. startRound then brings the trains in and starts the hint and the tracker, and
 * update advances the tracker and the trains each frame. A correct drop that fills a pending train
 * goes through removeFromTrain into advanceTrains, which drains the manager's full-train list and
 * runs again while trains keep filling. When the manager reports every train finished, the game
 * ends.
 */
package com.obmebex.ai.english.game.object.choose.fruit.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.script.task.DeferredSequence;
import com.obmebex.ai.english.framework.script.task.FinishAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionDriver;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitGame;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.ai.english.game.object.choose.fruit.manager.FruitSelectionTracker;
import com.obmebex.ai.english.game.object.choose.fruit.manager.HintController;
import com.obmebex.ai.english.game.object.choose.fruit.manager.TrainManager;
import com.obmebex.ai.english.game.object.choose.fruit.entity.FruitEntity;
import com.obmebex.ai.english.game.object.choose.fruit.entity.TrainEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.Iterator;

/**
 * 每轮果实的校验控制器
 */
public class FruitRoundController {
    private ObjectChooseFruitWorld world;
    private ObjectChooseFruitGame game;

    private TrainManager trainManager;
    private FruitSelectionTracker selectionTracker;
    private HintController hintController;

    private ActionDriver actionSequence;
    /**
     * When true, update returns at once; initialize sets it back to false.
     */
    private boolean paused;

    /**
     * Only the game and its world are kept here; the managers stay null until initialize runs.
     */
    public FruitRoundController(ObjectChooseFruitGame game) {
        this.game = game;
        this.world = game.getWorld();
    }

    /**
     * 初始化火车、选择记录与提示等管理器
     */
    public void initialize() {
        // Each call builds fresh managers and drops any earlier ones; the selection tracker is
        // handed this controller.
        this.trainManager = new TrainManager(game);
        this.selectionTracker = new FruitSelectionTracker(game, this);
        this.hintController = new HintController(game);
        this.actionSequence = new ActionDriver();
        this.paused = false;
    }

    /**
     * 更新选择记录与火车；暂停或 delta 为 0 时跳过
     */
    public void update(float delta) {
        // A zero delta is treated like a pause, so neither the tracker nor the trains advance on a
        // frame where no time passed.
        if (paused || delta == 0) {
            return;
        }
        selectionTracker.update(delta);
        trainManager.update(delta);
    }

    /**
     * matchFruit 检查水果的正确性
     *
     * @param entity 需要匹配的实体
     */
    public InteractionListener matchFruit(FruitEntity entity, float dx, float dy) {
        // The result code on the returned listener gives the outcome: 3 when no train is found, 1
        // for a match and 2 for a mismatch. A full train gives null instead of a listener.
        final TrainEntity matchedTrain = trainManager.findTrain(entity);

        if (matchedTrain == null) {
            playDropAndFinish(matchedTrain, entity);

            return new InteractionListener() {
                @Override
                public void setup() {
                    resultCode = 3;
                }
            };
        } else {
            // A train that already holds three fruits takes no more. The fruit drops back as it
            // does on a miss, but the caller gets null rather than a code-3 listener, and nothing
            // is reported to the world.
            if (matchedTrain.isFull()) {
                playDropAndFinish(matchedTrain, entity);
                return null;
            }
            // A match means the train's name equals the name of the fruit's target entity.
            // reportCorrect receives the fruit's name, while reportWrong below receives the
            // train's name followed by the expected one.
            if (matchedTrain.getName().equals(entity.getTargetName())) {
                world.reportCorrect(new String[]{entity.getName()});
                handleCorrectDrop(matchedTrain, entity);
                return new InteractionListener() {
                    @Override
                    public void setup() {
                        resultCode = 1;
                    }
                };
            } else {
                world.reportWrong(new String[]{matchedTrain.getName(), entity.getTargetName()});
                handleWrongDrop(matchedTrain, entity);
                return new InteractionListener() {
                    @Override
                    public void setup() {
                        resultCode = 2;
                    }
                };
            }
        }
    }

    /**
     * The sound plays at once, but the fruit only counts as finished when its entry tween
     * completes, so isFinished stays false while it is still moving away.
     */
    private void playDropAndFinish(final TrainEntity matchedTrain, final FruitEntity fruit) {
        world.getSound("drop").play();
        Tween tween = fruit.createEntryTween().start(world.getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                fruit.markFinished();
            }
        });
    }

    public void clearAll() {
        trainManager.clear();
        selectionTracker.clear();
        hintController.clear();
    }

    /**
     * The first step is a group holding the trains' entrance and the start animation of both hint
     * entities. The hint controller and the selection tracker start only once that step is done.
     */
    public void startRound() {
        ActionSequence sequence = new ActionSequence();
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                group.add(new SoundTask() {
                    @Override
                    public void execute() {
                        trainManager.playEntrance(new Runnable() {
                            @Override
                            public void run() {
                                // This is checked when the entrance finishes, so a round whose
                                // trains are all already finished ends straight away.
                                checkTrainFull();
                                // The entrance step ends here, so the round's next step runs
                                finish();
                            }
                        });
                    }
                });
                group.add(ActionFactory.playAnimation(hintController.getPrimaryEntity(), new String[]{"start"}, null));
                group.add(ActionFactory.playAnimation(hintController.getSecondaryEntity(), new String[]{"start"}, null));
            }
        });
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                hintController.start();
                selectionTracker.start();
            }
        }));
        sequence.start();
    }

    public TrainManager getTrainManager() {
        return this.trainManager;
    }

    /**
     * Narration is stopped first so it does not carry on past the end of the game.
     */
    private void resetRound() {
        if (world.narration.isPlaying()) {
            world.narration.stop();
        }
        world.finishGame();
    }

    public void checkTrainFull() {
        if (trainManager.isAllFinished()) {
            resetRound();
        }
    }

    private void handleCorrectDrop(final TrainEntity train, final FruitEntity fruit) {
        // The fruit must join the train's list before buildFruitTimeline runs below, because
        // getNextFruitPosition picks slot "fruit" plus the list size. The first fruit added gives
        // size 1 and targets fruit1; the third targets fruit3.
        train.addFruit(fruit);
        train.setAnimation("right");
        train.play();

        ActionSequence sequence = new ActionSequence();

        sequence.add(new PlaySoundAction(world.getSound("drop")));
        sequence.add(new MoveAction(game, buildFruitTimeline(fruit, train)));
        // This runs after the fruit has moved into place. The train is completed only when it is
        // full and its index is still pending in the tracker. On TV launches, filling the last
        // train switches the TV entity manager off.
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                fruit.markInTrain();
                if (train.isFull() && selectionTracker.isPending(Integer.valueOf(train.getIndex()))) {
                    selectionTracker.complete(Integer.valueOf(train.getIndex()));

                    if (LaunchConfig.launchType == LaunchType.TV) {
                        TrainEntity[] trains = trainManager.getTrains();
                        boolean allTrainsFull = true;
                        for (TrainEntity t : trains) {
                            if (!t.isFull()) {
                                allTrainsFull = false;
                            }
                        }
                        if (allTrainsFull) {
                            TvEntityManager tvManager = (TvEntityManager) world.getManager(TVIMKey.class);
                            tvManager.setActive(false);
                        }
                    }

                    removeFromTrain(train);
                }
            }
        });
        sequence.start();

        // This runs at once, not after the animation, because addFruit has already counted the
        // fruit. Dropping the third fruit therefore notifies the interaction manager while that
        // fruit is still moving.
        if (train.isFull()) {
            world.getInteractionManager().notifyTrainFull();
        }
    }

    private void handleWrongDrop(final TrainEntity train, final FruitEntity fruit) {
        if (!train.isFull()) {
            train.setAnimation("wrong");
            train.play();
        }

        // The fruit is pushed back with the reject tween, then leaves through its entry tween, and
        // is marked finished only after both have played.
        ActionSequence sequence = new ActionSequence();
        sequence.add(new PlaySoundAction(world.getSound("drop")));
        sequence.add(new MoveAction(game, TweenFactory.createRejectTween(fruit)));
        sequence.add(new MoveAction(game, fruit.createEntryTween()));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                fruit.markFinished();
            }
        });
        sequence.start();
    }


    /**
     * The train always joins the full-train queue, but it is driven out now only when the hint
     * controller is not busy. Otherwise it waits in the queue until advanceTrains next runs.
     */
    private void removeFromTrain(final TrainEntity matchedTrain) {
        trainManager.addFullTrain(matchedTrain);
        world.onTrainCompleted();
        if (!hintController.isBusy()) {
            advanceTrains();
        }
    }

    /**
     * advanceTrains 将装满的车厢移出游戏区域
     */
    private void advanceTrains() {
        ActionSequence sequence = new ActionSequence();
        if (hintController.isShowing()) {
            sequence.add(hintController.createHideAction());
        }

        // Each queued train is taken off the list as its move-out action is added, so it is queued
        // for leaving only once. On TV, a focus action follows each move-out. Trains that fill
        // after this loop wait for the check at the end.
        Iterator<TrainEntity> iterator = trainManager.getFullTrains().iterator();
        while (iterator.hasNext()) {
            TrainEntity train = iterator.next();
            iterator.remove();
            sequence.add(train.createMoveOutAction(trainManager));
            if (LaunchConfig.launchType == LaunchType.TV) {
                sequence.add(trainManager.createFocusAction());
            }
        }

        // This branch is built only when the sequence reaches it, after the move-outs. If more
        // trains filled meanwhile, advanceTrains runs again; if trains are still moving, the
        // sequence finishes. Otherwise the hint is shown when allowed, and a nested check catches
        // trains that filled while it showed. Example: two trains fill in quick succession; the
        // first is drained above, the second joins the queue during the move-out, and this check
        // starts another pass for it.
        sequence.add(new DeferredSequence() {
            @Override
            protected void buildSequence(ActionSequence branch) {
                if (trainManager.hasFullTrains() || trainManager.hasMovingTrains()) {
                    if (trainManager.hasFullTrains()) {
                        branch.add(new RunAction(new Runnable() {
                            @Override
                            public void run() {
                                advanceTrains();
                            }
                        }));
                    } else {
                        branch.add(new FinishAction());
                    }
                } else {
                    if (hintController.canShow()) {
                        branch.add(hintController.createShowAction());
                    }
                    branch.add(new DeferredSequence() {
                        @Override
                        protected void buildSequence(ActionSequence nested) {
                            if (trainManager.hasFullTrains()) {
                                nested.add(new RunAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        advanceTrains();
                                    }
                                }));
                            } else {
                                nested.add(new FinishAction());
                            }
                        }
                    });
                }
            }
        });
        sequence.start();
    }

    private Timeline buildFruitTimeline(Entity entity, final TrainEntity train) {
        // The landing point is copied once here, from the slot chosen by the train's current fruit
        // count.
        final Vector2 target = new Vector2(train.getNextFruitPosition());
        Timeline timeline = Timeline.createParallel();
        // Three tweens are pushed in order. The first is given the landing x. The second is given
        // the fruit's current y minus 150, with a callback that sets the fruit one z level below
        // the train's. The third is given the landing y.
        timeline.push(Tween.to(entity, 200, 0.5f)
                .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                .target(target.x)
                .delay(0f));
        timeline.push(Tween.to(entity, 204, 0.3f)
                .target(entity.getY() - 150f)
                .ease(aurelienribon.tweenengine.equations.Quad.OUT)
                .delay(0f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        entity.setZOrder(train.getZOrder() - 1);
                    }
                }));
        timeline.push(Tween.to(entity, 204, 0.5f)
                .ease(aurelienribon.tweenengine.equations.Bounce.OUT)
                .target(target.y)
                .delay(0.3f));
        return timeline;
    }
}
