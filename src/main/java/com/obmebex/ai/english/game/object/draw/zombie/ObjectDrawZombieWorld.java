/*
 * Runs a round in which zombies, each carrying a word picture, walk in one at a time and are
 * matched against three actors whose bubbles show the first three words. Setup builds the scene, a
 * single placeholder slot, six queued zombies and the actors. The end of the intro timeline starts
 * the bubble cycle and spawns the first zombie. The public lookup methods match an actor only to
 * the zombie with the same word. defeatZombie and createSelectZombieAction update the shared
 * activeZombies, zombieQueue, showNewZombie and zombieDefeating state. Each defeat advances the
 * progress bar through actionQueue, and spawning from an empty queue ends the game after two
 * seconds.
 */
package com.obmebex.ai.english.game.object.draw.zombie;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.task.ActionStep;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.layout.LayoutAdapter;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionQueue;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.draw.zombie.images.ImageRegistry;
import com.obmebex.ai.english.game.object.draw.zombie.entity.ActorEntity;
import com.obmebex.ai.english.game.object.draw.zombie.entity.TraceDrawEntity;
import com.obmebex.ai.english.game.object.draw.zombie.entity.ZombieEntity;
import com.obmebex.ai.english.game.object.draw.zombie.entity.ZombiePlaceholderEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityAction;
import com.obmebex.gdx.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ObjectDrawZombieWorld extends BaseAiEnglishTemplateGameWorld<ObjectDrawZombieGame, ObjectDrawZombieAsset> {
    // 游戏配置

    private static final int ZOMBIE_COUNT = 6;
    /**
     * With one slot, spawnNextZombie can place a zombie only while this single placeholder reports
     * itself unoccupied.
     */
    private static final int PLACEHOLDER_COUNT = 1;
    private static final int ACTOR_COUNT = 3;
    public static final int Z_ORDER_SCENE_TRANSITION_FRONT = 400;
    public static final int Z_ORDER_TRACE_DRAW = 50;
    public static final int Z_ORDER_FIRE = 55;
    public static final int Z_ORDER_ZOMBIE = 15;

    /**
     * Zombies built in createHintEntity that have not walked in yet. Its size decides automatic
     * hinting, whether the progress bar pauses, and when the game finishes.
     */
    private Queue<ZombieEntity> zombieQueue = new LinkedList<>();
    /**
     * Zombies already spawned and not yet removed by createCompletionTask. The hit tests, the
     * scream animation and answer recording all iterate it.
     */
    private List<ZombieEntity> activeZombies = new ArrayList<>();
    private RandomPicker<String> zombieNames;
    private RandomPicker<Integer> zombieIds;
    /**
     * Set from outside through setShowNewZombie. createSelectZombieAction reads it to choose
     * between the failure scream and the next zombie, then clears it.
     */
    private boolean showNewZombie;
    /**
     * True from the start of defeatZombie until its sequence completes. While it is set,
     * playScreamAction records no wrong answer.
     */
    private boolean zombieDefeating;
    private ZombiePlaceholderEntity[] zombiePlaceholders = new ZombiePlaceholderEntity[PLACEHOLDER_COUNT];
    private SpineAnimationEntity progressBar;
    private SpineAnimationEntity progressIndicator;
    private ActorEntity[] actors = new ActorEntity[ACTOR_COUNT];
    private TraceDrawEntity traceDraw;
    private ZombieEntity currentZombie;

    /**
     * Receives one progress-bar step from addProgressAction per defeated zombie.
     */
    private ActionQueue actionQueue = new ActionQueue();

    public ObjectDrawZombieWorld(ObjectDrawZombieAsset asset) {
        super(asset);
    }

    /**
     * Returns the actor whose name equals the given word, or null when none matches. That happens
     * whenever a zombie's word is not among the first three words the actors take.
     */
    private ActorEntity loadSharedVoice(String name) {
        for (ActorEntity actor : actors) {
            if (actor.getName().equals(name)) {
                return actor;
            }
        }
        return null;
    }

    private void addProgressAction() {
        actionQueue.enqueue(new ActionStep() {
            @Override
            protected void build(ActionSequence action) {
                action.add(ActionFactory.resumeAnimation(progressBar));
                action.add(new DelayAction(game, 0.5555555f));
                // The size check runs when the step builds, so once the last zombie has been
                // spawned the bar is not paused again and keeps running after its 0.5555555 second
                // segment.
                if (zombieQueue.size() == 0) {
                    return;
                }
                action.add(ActionFactory.pauseAnimation(progressBar));
            }
        });
    }

    /**
     * Linear scan returning the first unoccupied slot, or null when every slot is taken.
     */
    private ZombiePlaceholderEntity findIdlePlaceholder() {
        for (int i = 0; i < zombiePlaceholders.length; i++) {
            if (!zombiePlaceholders[i].isOccupied()) {
                return zombiePlaceholders[i];
            }
        }
        return null;
    }

    private void updateProgressIndicator() {
        // The indicator follows the bar's progress_indicator bone: its position is the bar
        // position plus the bone's world offset, with y lowered by 40. updateIdleTimer calls this
        // on every tick.
        progressIndicator.setX(progressBar.getX() + progressBar.findBone("progress_indicator").getWorldX());
        progressIndicator.setY(progressBar.getY() + progressBar.findBone("progress_indicator").getWorldY() - 40);
    }

    private void playActorAppearAnimations() {
        for (int i = 0; i < actors.length; i++) {
            // Each actor's tag is the bubble animation set in createHintEntity, so the bubble, not
            // the actor, runs this cycle.
            final SpineAnimationEntity animation = (SpineAnimationEntity)actors[i].getTag();
            animation.setVisibility(Entity.VISIBLE);
            animation.setAnimation("appear", false);
            // Each listener replaces the previous one, chaining appear, then idle from index 15,
            // then disappear, and finally setting visibility back to 1. Each stage therefore fires
            // once per call.
            animation.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    animation.setAnimation("idle", false);
                    animation.setIndex(15);
                    animation.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            animation.setAnimation("disappear", false);
                            animation.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimationEntity entity) {
                                    animation.setVisibility(Entity.INVISIBLE);
                                }
                            });
                            animation.play();
                        }
                    });
                    animation.play();
                }
            });
            animation.play();
        }
    }

    private void spawnNextZombie() {
        // With no zombies left, the whole word list is recorded as learned and the game finishes
        // after a 2 second delay.
        if (zombieQueue.size() == 0) {
            scheduleRun(new Runnable() {
                @Override
                public void run() {
                    recordLearnedWords(game.getWords());
                    finishGame();
                }
            }, 2);
            return;
        }

        final ZombieEntity zombie = zombieQueue.peek();
        currentZombie = zombie;

        final ZombiePlaceholderEntity zombiePlaceholderEntity = findIdlePlaceholder();
        if (zombiePlaceholderEntity == null) {
            if (DebugConfig.enabled) {
                Gdx.app.log(ObjectDrawZombieWorld.class.getSimpleName(), "not find any zombie that is in idle state");
            }
            return;
        }
        zombieQueue.poll();
        activeZombies.add(zombie);

        zombiePlaceholderEntity.setOccupied(true);
        zombie.setZombiePlaceholderEntity(zombiePlaceholderEntity);

        // Example: with world width 1280, start.x 300 and zombie width 200, end.x = 300 + (1280 -
        // 300 + 200) = 1480, one zombie width past the right edge. The 6 second tween runs between
        // end and start.
        final Vector2 start = zombiePlaceholderEntity.getPosition().cpy();
        final Vector2 end = start.cpy().add(getWidth() - start.x + zombie.getWidth(), 0);

        final ActionSequence action = new ActionSequence();
        // The group holds the looping walk sound, the move tween and the run animation. The
        // sequence entries after it switch the zombie to idle and stop the walk sound.
        action.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup action) {
                action.add(ActionFactory.loopSound(ObjectDrawZombieWorld.this, "walking_zombies"));

                action.add(new MoveAction(game, TweenFactory.move(zombie, 6.0f, end, start)));

                action.add(ActionFactory.playAnimation(zombie, null, "run"));
            }
        });
        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                startIdleTimer();

                // With six zombies the queue holds 5 right after the first poll, so only the first
                // zombie triggers an automatic hint.
                if (zombieQueue.size() >= 5) {
                    triggerHint();
                }

                // The TV confirm handler and the scream animation act only on zombies marked as
                // arriving.
                zombie.setArriving(true);
            }
        }));
        action.add(ActionFactory.playAnimation(zombie, null, "idle"));
        action.add(ActionFactory.stopSound(ObjectDrawZombieWorld.this, "walking_zombies"));
        action.start();
    }

    /**
     * An actor is ready once it plays its idle animation.
     */
    static boolean checkActor(ActorEntity actor) {
        return actor.isPlaying() && actor.getCurrentAnimation().getName().equals("idle");
    }

    public boolean allActorsReady() {
        return new ObjectList<>(actors).all(
                actor -> actor.isPlaying() && actor.getCurrentAnimation().getName().equals("idle"));
    }

    /**
     * Spawns and finishes at once, so the task does not wait for the zombie to walk in.
     */
    public SoundTask createNextZombieAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                spawnNextZombie();
                finish();
            }
        };
    }

    @Override
    protected void showHint() {
        // No hint when the current zombie's word has no matching actor. The target point lies half
        // the zombie's height below its position.
        ActorEntity actor = loadSharedVoice(currentZombie.getName());
        if (actor == null) {
            return;
        }

        hintEntity.show(actor.getHintPosition(),
                currentZombie.getPosition().sub(0, currentZombie.getHeight() / 2));
    }

    @Override
    protected void createHintEntity() {
        // Besides the base hint entity, this builds the whole scene: backdrop layout, progress bar
        // and indicator, placeholder slot, zombie queue, actors and, on TV, the remote focus
        // manager.
        super.createHintEntity();

        // 创建场景
        LayoutAdapter.adapt(getEntity("cloud"));
        LayoutAdapter.adapt(getEntity("scene_transition_back"));
        LayoutAdapter.adapt(getEntity("scene_transition_front"));
        // Z order 400 puts it above the zombies at 15 and the trace drawing at 50.
        getEntity("scene_transition_front").setZOrder(Z_ORDER_SCENE_TRANSITION_FRONT);

        // progress bar
        progressBar = (SpineAnimationEntity)getEntity("progress_bar");
        progressBar.setSkin("effect");

        // progress indicator
        progressIndicator = new SpineAnimationEntity(asset.getSpine("progress_indicator"));
        progressIndicator.setAnimation("idle", true);
        progressIndicator.play();
        // One above the bar, so the indicator draws over it.
        progressIndicator.setZOrder(progressBar.getZOrder() + 1);
        addEntity(progressIndicator);

        // 创建补位器
        for (int i = 0; i < PLACEHOLDER_COUNT; i++) {
            ZombiePlaceholderEntity zombiePlaceholderEntity = new ZombiePlaceholderEntity();
            // Every slot takes the position of the zombie_pos entity found with index 1.
            zombiePlaceholderEntity.setPositionVector(findEntity("zombie_pos", 1).getPosition());
            zombiePlaceholderEntity.setIndex(i);
            zombiePlaceholders[i] = zombiePlaceholderEntity;
        }

        // 创建僵尸s
        for (int i = 0; i < ZOMBIE_COUNT; i++) {
            // zombieNames and zombieIds are assigned only in resetFinished, so that must have run
            // before this loop. Each zombie gets a random word and a skeleton id from 0 to 8,
            // which selects zombie0 to zombie8.
            String name = zombieNames.next();
            int id = zombieIds.next();

            ZombieEntity zombie = new ZombieEntity(asset.getSpine("zombie" + id));
            // The word's image is set as the skeleton attachment, so the zombie carries its word
            // picture.
            zombie.setAttachment("attachment", "attachment", asset.getTextureRegion(ImageRegistry.getImagePath(name)));
            // A 0.15 second blend in both directions smooths the switch between running and idle.
            zombie.setMix("run", "idle", 0.15f);
            zombie.setMix("idle", "run", 0.15f);
            zombie.setName(name);
            zombie.setVisibility(Entity.INVISIBLE);
            zombie.setZombieType(id);
            zombie.setZOrder(Z_ORDER_ZOMBIE);
            addEntity(zombie);

            LayoutAdapter.adapt(zombie);

            // Zombies are offered in creation order, and spawnNextZombie polls them in that same
            // order.
            zombieQueue.offer(zombie);
        }

        for (int i = 0; i < actors.length; i++) {
            // Actors take the first three words in order, so the word list needs at least three
            // entries.
            String name = game.getWords()[i];
            PlaceholderEntity actorPos = (PlaceholderEntity)getEntity("actor" + (i + 1) + "_pos");
            ActorEntity actor = new ActorEntity(asset.getSpine("actor" + (i + 1)));
            EntityUtils.placeAt(actor, actorPos);
            actor.setHintPosition(getEntity(StringUtils.format("actor%d_hint_pos", i + 1)).getPosition());
            LayoutAdapter.adapt(actor);
            actors[i] = actor;
            actors[i].setVisibility(Entity.INVISIBLE);
            actors[i].setName(name);

            // The i-th bubble becomes the actor's tag and shows the same word image, which links
            // actor and bubble for playActorAppearAnimations.
            SpineAnimationEntity bubble = (SpineAnimationEntity)findEntity("bubble", i);
            actors[i].setTag(bubble);
            bubble.setAttachment("attachment", "attachment", asset.getTextureRegion(ImageRegistry.getImagePath(name)));
        }

        // 如果与TV版本交互
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager manager = new TvEntityManager(this) {

                @Override
                public boolean onConfirm() {
                    if (focusedEntity == null) {
                        return true;
                    }

                    // Confirm drags the focused actor onto the current zombie only after it has
                    // arrived. Returning true in every branch consumes the key.
                    if (currentZombie != null) {
                        if (currentZombie.isArriving()) {
                            ObjectDrawZombieWorld.this.dragEntityTo(focusedEntity, currentZombie, 0.05f);
                        }
                    }

                    return true;
                }

                @Override
                public boolean onCancel() {
                    if (focusedEntity == null) {
                        return true;
                    }

                    // Cancel only clears an existing focus.
                    clearFocus();

                    return true;
                }
            };

            // 所有演员
            manager.setEntities(actors);

            // 全屏范围内都可以选择
            manager.setBounds(new Rectangle(0, 0, getWidth(), getHeight()));

            registerManager(TVIMKey.class, manager);

            // 默认禁用所有演员
            new ObjectList<>(actors).each((EntityAction<ActorEntity>) Entity::disable);

            runWhen(new WorldCondition(this), new Runnable() {
                @Override
                public void run() {
                    new ObjectList<>(actors).each((EntityAction<ActorEntity>) Entity::enable);
                }
            });

            TvEntityManager.TvFocusConfig config = new TvEntityManager.TvFocusConfig();
            config.delay = 0;
            manager.focusConfig = config;
        }
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        EntityUtils.setup(game, 2, 2);
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();

        getSound("guitar_opening").play();

        // Each actor schedules the bouncy sound 1.5 seconds out, so it starts three times at the
        // same moment. Meanwhile the actor plays its transition and settles into idle.
        for (int i = 0; i < actors.length; i++) {
            scheduleRun(new Runnable() {
                @Override
                public void run() {
                    ActionFactory.playSound(ObjectDrawZombieWorld.this, "bouncy_sound").execute();
                }
            }, 1.5f);
            ActionFactory.playAnimation(actors[i], new String[]{"transition"}, "idle").execute();
        }

        // The bubble cycle first runs 2.5 seconds after the timeline ends and repeats every 15
        // seconds, with a repeat count of -1.
        scheduleRepeat(new Runnable() {
            @Override
            public void run() {
                playActorAppearAnimations();
            }
        }, 2.5f, 15.0f, -1);

        // The first zombie walks in only after the intro timeline has ended.
        spawnNextZombie();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        // The drawing surface covers the whole world at z order 50, above the zombies.
        traceDraw = new TraceDrawEntity(getWidth(), getHeight());

        traceDraw.setLineWidth(10);
        traceDraw.setZOrder(Z_ORDER_TRACE_DRAW);
        traceDraw.init();
        addEntity(traceDraw);

        bindInteraction(traceDraw);
        LayoutAdapter.adapt(traceDraw);

        // A second bound interaction entity whose action is always null.
        bindInteraction(new BaseInteractEntity() {
            @Override
            public InteractionAction getInteractionAction() {
                return null;
            }
        });

        // TV 版本更新
        if (LaunchConfig.launchType == LaunchType.TV) {
            traceDraw.isInTVMode = true;
        }
    }

    @Override
    protected void updateIdleTimer(float delta) {
        super.updateIdleTimer(delta);

        // Reuses the idle-timer tick to keep the progress indicator attached to the moving bone.
        updateProgressIndicator();
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        addEnterStep(new Runnable() {
            @Override
            public void run() {
                interactionManager.reset();

                // The TV build passes "tv" as the guide name, other builds an empty string.
                playGuide(LaunchConfig.launchType == LaunchType.TV ? "tv" : "");
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // Clears the selection flag and rebuilds both pickers, words from the current image name
        // list and skeleton ids 0 to 8, for createHintEntity to draw from.
        showNewZombie = false;

        zombieNames = new RandomPicker<>(ImageRegistry.imageNames.toArray(new String[0]));
        zombieIds = new RandomPicker<>(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
    }

    /**
     * Returns the trace drawing entity, which is null until shouldShowSkip has created it.
     */
    public TraceDrawEntity playIntroVoice() {
        return traceDraw;
    }

    private SoundTask createCompletionTask(final ZombieEntity zombie) {
        return new SoundTask() {
            @Override
            public void execute() {
                if (DebugConfig.enabled) {
                    Gdx.app.log(ObjectDrawZombieWorld.class.getSimpleName(), "remove zombie and release zombie placeholder");
                }

                // Only the list entry is removed here; defeatZombie removes the entity itself
                // after the die animation.
                activeZombies.remove(zombie);
                finish();
            }
        };
    }

    private void playScreamAction(final Runnable callback) {
        final ActionSequence action = new ActionSequence();
        action.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup action) {
                action.add(ActionFactory.playSound(ObjectDrawZombieWorld.this, "zombie_scream"));

                // Only arriving zombies laugh once and return to idle. The callback runs after the
                // scream group.
                for (Entity entity : activeZombies) {
                    if (((ZombieEntity)entity).isArriving()) {
                        action.add(ActionFactory.playAnimation((SpineAnimationEntity)entity, new String[]{"laugh"}, "idle"));
                    }
                }
            }
        });

        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        action.start();

        // The wrong answer is recorded when the sequence starts, not when it ends, and only if no
        // defeat is in progress.
        if (!zombieDefeating) {
            getAnswerRecorder().recordWrong(null, null);
        }
    }

    public void setShowNewZombie(boolean showNewZombie) {
        this.showNewZombie = showNewZombie;
    }

    @Override
    public void onLoad() throws Exception {
        // Starting 2 seconds after load, every 0.2 seconds this refreshes a drag hint from the
        // matching actor to the current zombie. Nothing shows before a zombie exists or when no
        // actor has its word.
        scheduleRepeat(new Runnable() {
            @Override
            public void run() {
                if (currentZombie == null) {
                    return;
                }

                ActorEntity actor = loadSharedVoice(currentZombie.getName());
                if (actor == null) {
                    return;
                }

                showDragHint(actor.getHintPosition(),
                        currentZombie.getPosition().sub(0, currentZombie.getHeight() / 2));
            }
        }, 2.0f, 0.2f);
    }

    /**
     * 查找包含该坐标且距离最近的演员
     *
     * @param x
     * @param y
     * @return 找到的演员，没有则为 null
     */
    public ActorEntity findActorAt(float x, float y) {
        // Among actors whose bounds contain the point, the one whose position is nearest wins.
        // Because the test is <=, a later actor wins a tie: two hits at distance 40 each give the
        // higher index.
        float leastDistance = Float.MAX_VALUE;
        ActorEntity actorEntity = null;
        for (int i = 0; i < actors.length; i++) {
            if (actors[i].containsPoint(x, y)) {
                float dis = actors[i].getPosition().cpy().dst(x, y);
                if (dis <= leastDistance) {
                    leastDistance = dis;
                    actorEntity = actors[i];
                }
            }
        }
        return actorEntity;
    }

    public SoundTask createSelectZombieAction(final SpineAnimationEntity actor, final float x, final float y) {
        return new ActionStep() {
            @Override
            protected void build(ActionSequence action) {
                if (DebugConfig.enabled) {
                    Gdx.app.log(ObjectDrawZombieWorld.class.getSimpleName(), "next to select zombie");
                }

                // Without the flag, every active zombie's word is recorded wrong and a step plays
                // the scream, finishing only when the scream calls back. Otherwise the words are
                // recorded right, the flag is cleared so it counts once, and the next zombie
                // spawns.
                if (!showNewZombie) {
                    for (ZombieEntity zombie : activeZombies) {
                        recordWrongWords(new String[]{zombie.getName()});
                    }

                    if (DebugConfig.enabled) {
                        Gdx.app.log(ObjectDrawZombieWorld.class.getSimpleName(), "fail");
                    }

                    action.add(new SoundTask() {
                        @Override
                        public void execute() {
                            playScreamAction(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    });
                } else {
                    for (ZombieEntity zombie : activeZombies) {
                        recordRightWords(new String[]{zombie.getName()});
                    }

                    if (DebugConfig.enabled) {
                        Gdx.app.log(ObjectDrawZombieWorld.class.getSimpleName(), "next to show new zombie");
                    }

                    showNewZombie = false;
                    action.add(createNextZombieAction());
                }
            }
        };
    }

    private void checkActorExists(ZombieEntity zombie) {
        ActorEntity actorEntity = loadSharedVoice(zombie.getName());
        if (actorEntity == null) {
            return;
        }
    }

    public ZombieEntity findZombieAt(SpineAnimationEntity actor, float x, float y) {
        float leastDistance = Float.MAX_VALUE;
        ZombieEntity zombieEntity = null;
        for (int i = 0; i < activeZombies.size(); i++) {
            if (DebugConfig.enabled) {
                Gdx.app.log(ObjectDrawZombieWorld.class.getSimpleName(),
                        StringUtils.format("zombie is in collision: %b",
                                activeZombies.get(i).containsPoint(x, y)));
            }

            // Skips zombies that are settled or whose bounds miss the point, then any whose name
            // differs from the actor's. Among the rest the nearest position wins, and the first
            // one wins a tie.
            if (activeZombies.get(i).isSettle()
                    || !activeZombies.get(i).containsPoint(x, y)) {
                continue;
            }

            if (!actor.getName().equals(activeZombies.get(i).getName())) {
                continue;
            }

            float dis = activeZombies.get(i).getPosition().cpy().dst(x, y);
            if (dis < leastDistance) {
                leastDistance = dis;
                zombieEntity = activeZombies.get(i);
            }
        }
        return zombieEntity;
    }

    /**
     * 沿 {@code from} 到 {@code to} 的路径查找与演员同名的僵尸
     *
     * @param item 演员动画
     * @param from 起点坐标
     * @param to   终点坐标
     * @return 找到的僵尸，没有则为 null
     */
    public ZombieEntity findZombieAlongPath(SpineAnimationEntity item, Vector2 from, Vector2 to) {
        // Paths longer than 20 units are sampled along a straight line at t = 0, 0.1 and up while
        // t stays below 1, returning the first hit. From (0,0) to (100,0) this checks x = 0, 10,
        // ..., 90, so the end point itself is not tested. Shorter paths test only the end point.
        if (from.dst(to) > 20) {
            Vector2 temp = new Vector2();
            for (float t = 0; t < 1; t += 0.1f) {
                // Bezier.linear writes from + t * (to - from) into temp; the fresh vector is its
                // scratch space.
                Bezier.linear(temp, t, from, to, new Vector2());
                ZombieEntity caught = findZombieAt(item, temp.x, temp.y);
                if (caught != null) {
                    return caught;
                }
            }
        } else {
            return findZombieAt(item, to.x, to.y);
        }
        return null;
    }

    private SoundTask createZombieSoundAction(ZombieEntity zombie) {
        String soundName = "0";
        // Types 1, 2 and 4 share zombie124, types 5 to 7 share zombie567 and type 3 uses zombie3.
        // Any other type, such as 0 or 8, falls back to zombie0.
        switch (zombie.getZombieType()) {
            case 3:
                soundName = "3";
                break;
            case 1:
            case 2:
            case 4:
                soundName = "124";
                break;
            case 5:
            case 6:
            case 7:
                soundName = "567";
                break;
        }
        return ActionFactory.playSound(this, "zombie" + soundName);
    }

    public void defeatZombie(final ZombieEntity zombie, final Runnable callback) {
        // Set first so a scream during the defeat records no wrong answer; the final callback
        // clears it.
        zombieDefeating = true;

        final ActionSequence action = new ActionSequence();

        // The idle timer stops and the zombie leaves activeZombies, so hit tests ignore it, before
        // the progress step is queued and the death effects play. The entity is removed only after
        // the die animation.
        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                stopIdleTimer();
            }
        }));

        // remove zombie from active list
        action.add(createCompletionTask(zombie));

        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                addProgressAction();
            }
        }));

        // Stops the walk-in tween so a zombie hit mid-walk stays where it was hit, then silences
        // the walking loop.
        action.add(ActionFactory.stopTweens(this, zombie));

        action.add(ActionFactory.stopSound(this, "walking_zombies"));

        action.add(createZombieSoundAction(zombie));

        action.add(ActionFactory.playSound(this, "explosion_zombie"));

        // zombie defeat
        action.add(ActionFactory.playAnimation(zombie, new String[]{"die"}, null));

        // remove zombie from world
        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                removeEntity(zombie);
            }
        }));

        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                zombieDefeating = false;
                if (callback != null) {
                    callback.run();
                }
            }
        });
        action.start();

        // Checked right after starting the sequence: once the last zombie has been spawned the
        // queue is empty, so this defeat completes the interaction immediately.
        if (zombieQueue.size() == 0) {
            interactionManager.complete();
        }

        // The right answer is recorded at once, before the death sequence finishes.
        getAnswerRecorder().recordRight(zombie, null);
    }
}
