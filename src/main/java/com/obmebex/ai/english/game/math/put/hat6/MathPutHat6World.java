/*
 * Runs a drag-and-drop matching game in which a big and a small actor receive big and small items:
 * hats, then glasses and bows at higher levels. onCreate reads the theme and numeric level from
 * the game parameters, and onStart chains GameStage objects with runStages, each stage calling
 * next() when its audio or animation ends. PrepareAction fills the shared items and slots lists,
 * and PutAction makes those items draggable and advances once every actor is in placedState.
 * SlideInAction or ReturnAction then puts the actors back to restState for the next round, since
 * actor state decides whether a drop is judged or reverted.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.framework.base.input.touch.ClickListener;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;

public class MathPutHat6World extends BaseAiEnglishGameWorld<MathPutHat6Game, MathPutHat6Asset> {
    /**
     * State codes kept on each actor: a drop is judged only on a rest actor, active covers the
     * time an item is being placed, and placed marks a correct match; drops on any non-rest actor
     * are reverted.
     */
    static int restState = 0;
    private static int activeState = 1;
    private static int placedState = 2;
    public SpriteEntity tvLight;
    /**
     * Index 0 is the big actor and index 1 the small one; PrepareAction lines the boxes up in that
     * order and RoundAction relies on it.
     */
    EntityList<SpineAnimationEntity> actors;
    private String themeName;
    private SpineAnimationEntity sceneTransition, actorTransition;
    /**
     * Null until the first PrepareAction runs, which then replaces both lists each round;
     * ReturnAction reuses the current items instead.
     */
    private EntityList<SpriteEntity> items, slots;
    private RandomPicker<Boolean> sideChooser;
    private int level;
    private String ageTag;

    public MathPutHat6World(MathPutHat6Asset asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Needs at least two game parameters: index 0 is the theme, and index 1 must parse as an
        // integer or parseInt throws.
        themeName = game.getParams()[0];
        level = Integer.parseInt(game.getParams()[1]);
        // Maps the level to the voice-clip suffix: 1–3 give 1y, 4–5 give 4y, and 6 and up give 6y,
        // so level 5 plays round clips ending in _4y.
        if (level <= 3) {
            ageTag = "1y";
        } else if (level <= 5) {
            ageTag = "4y";
        } else {
            ageTag = "6y";
        }

        sideChooser = new RandomPicker<>(new Boolean[]{true, false});

        SpineAnimationEntity topActor = (SpineAnimationEntity) findEntity("actor_big");
        topActor.setAnimation("in");
        topActor.setProperty("value", "big");
        topActor.setState(restState);
        SpineAnimationEntity bottomActor = (SpineAnimationEntity) findEntity("actor_small");
        bottomActor.setAnimation("in");
        bottomActor.setProperty("value", "small");
        bottomActor.setState(restState);
        actors = new EntityList<>();
        actors.add(topActor);
        actors.add(bottomActor);

        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        sceneTransition.setAnimation("transition");
        actorTransition = (SpineAnimationEntity) findEntity("actor_transition");

        // The focus light exists only on TV launches, and PutAction touches it only under the same
        // check; it shares the first actor's z-order.
        if (LaunchConfig.launchType == LaunchType.TV) {
            tvLight = new SpriteEntity(asset.loadTexture(asset.getPath() + "/tv_light.png"));
            tvLight.setZOrder(actors.get(0).getZOrder());
            tvLight.setVisible(false);
            addEntity(tvLight);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        playMusic("bgm");

        // Level 3 and below plays two hat rounds, the second with mismatched sizes after
        // ReturnAction sends the hats back. Levels 4–5 add a mismatched glasses round, and higher
        // levels add same-size glasses and bow rounds.
        if (level <= 3) {
            runStages(new OpeningAction(), new HornAction(), new PrepareAction("hat"), new PutAction("hat", 1, true), new RoundAction("hat", 1),
                    new ReturnAction(), new PutAction("hat", 2, false), new RoundAction("hat", 2),
                    new FinishAction());
        } else if (level <= 5) {
            runStages(new OpeningAction(), new HornAction(), new PrepareAction("hat"), new PutAction("hat", 1, true), new RoundAction("hat", 1),
                    new SlideInAction(), new PrepareAction("glasses"), new PutAction("glasses", 2, false), new RoundAction("glasses", 2),
                    new FinishAction());
        } else {
            runStages(new OpeningAction(), new HornAction(), new PrepareAction("hat"), new PutAction("hat", 1, true), new RoundAction("hat", 1),
                    new SlideInAction(), new PrepareAction("glasses"), new PutAction("glasses", 2, true), new RoundAction("glasses", 2),
                    new SlideInAction(), new PrepareAction("bow"), new PutAction("bow", 3, true), new RoundAction("bow", 3),
                    new FinishAction());
        }
    }

    @Override
    public void onReady() {
        // every few seconds, hint a random item towards a random actor
        schedule(() -> {
            // The guard is needed because items stays null until the first PrepareAction has run.
            if (items != null && items.size() > 0 && actors != null && actors.size() > 0) {
                showDragHint(RandomUtil.pick(items), RandomUtil.pick(actors));
            }
        }, 5.0f, 5.0f);
    }

    /**
     * While the child is to put the items on, the idle hint draws the way from an item to its
     * actor (PutAction.onHint).
     */
    @Override
    protected void triggerIdleHint() {
        if (getCurrentStage() instanceof PutAction) {
            ((PutAction) getCurrentStage()).onHint();
        }
    }

    private class OpeningAction extends GameStage {
        @Override
        public void execute() {
            sceneTransition.setAnimation("transition");
            playSound("object_slide_in3");
            // The stage advances only once the opening voice has finished.
            playVoice("v_opening").onFinish(()-> next());
        }
    }

    private class HornAction extends GameStage {
        @Override
        public void execute() {
            // After the horn the actors enter, the actor transition plays and is then hidden, and
            // the themed introduction voice follows.
            playEffect("sfx_horn").onFinish(() -> {
                actors.each(i -> {
                    i.playSequence("in").thenLoop("idle");
                });
                actorTransition.playThen("in", () -> {
                    actorTransition.setVisible(false);
                    playVoice("v_introduction_" + themeName).onFinish(() -> runAction(new DelayAction(0.5f)));
                });
                playSound("sfx_transition");
            });
        }
    }

    private class PrepareAction extends GameStage {
        private String itemKey;

        PrepareAction(String itemKey) {
            this.itemKey = itemKey;
        }

        @Override
        public void execute() {
            playVoice("v_prepare_" + itemKey).onFinish(() -> {
                // Both boxes sit 675 units above the world bottom, each centred under one actor,
                // so box 0 belongs to the big actor and box 1 to the small one.
                SpriteEntity leftSlot = new SpriteEntity(asset.getTexture("box"));
                addEntity(leftSlot);
                leftSlot.setCenter(actors.get(0).getCenterX(), getBottom() + 675f);

                SpriteEntity rightSlot = new SpriteEntity(asset.getTexture("box"));
                addEntity(rightSlot);
                rightSlot.setCenter(actors.get(1).getCenterX(), getBottom() + 675f);

                // randomly decide which box holds the big item
                boolean isReverse = sideChooser.next();

                SpriteEntity big = new SpriteEntity(asset.getTexture(itemKey + "_big"));
                addEntity(big);
                big.setPosition((isReverse ? rightSlot : leftSlot).getAnchorPosition());
                // The start position is saved so that revertItem and ReturnAction can send the
                // item back to its box.
                big.setProperty("original", big.getPosition());
                big.setProperty("value", "big");
                SpriteEntity small = new SpriteEntity(asset.getTexture(itemKey + "_small"));
                addEntity(small);
                small.setPosition((isReverse ? leftSlot : rightSlot).getAnchorPosition());
                small.setProperty("original", small.getPosition());
                small.setProperty("value", "small");
                // From here on, PutAction, SlideInAction and the scheduled hint work only on this
                // round's two items and boxes.
                items = new EntityList<>(new SpriteEntity[]{big, small});
                slots = new EntityList<>(new SpriteEntity[]{leftSlot, rightSlot});

                playSound("object_slide_in");
                // Each box slides together with the item placed on it. Only the second group's
                // completion calls next(), which relies on both slides lasting 0.75 seconds.
                if (!isReverse) {
                    new EntityGroup(leftSlot, big).slideTo(getSlideOffset(), 0.75f);
                    new EntityGroup(rightSlot, small).slideTo(getSlideOffset(), 0.75f).setCallback((type, source) -> next());
                } else {
                    new EntityGroup(leftSlot, small).slideTo(getSlideOffset(), 0.75f);
                    new EntityGroup(rightSlot, big).slideTo(getSlideOffset(), 0.75f).setCallback((type, source) -> next());
                }

            });
        }

    }

    private class SlideInAction extends GameStage {
        @Override
        public void execute() {
            playSound("object_slide_in");

            // Each box is removed when its tween ends, and the actors go back to restState so the
            // next PutAction judges drops; only the last box's callback calls next().
            slots.eachIndexed((slot, i) -> {
                slot.tweenColorAt(getSlideOffset(), 0.5f).setCallback((type, source) -> {
                    removeEntity(slot);
                    actors.eachEntity((actor) -> {
                        actor.setState(restState);
                    });
                    if( i==slots.size()-1)
                        next();
                });

            });
        }
    }

    class PutAction extends GameStage {

        private String itemKey;
        private int roundNumber;
        // true: an item belongs to the actor of the same size, false: to the other actor
        boolean matchSame;


        PutAction(String itemKey, int roundNumber, boolean matchSame) {
            this.itemKey = itemKey;
            this.roundNumber = roundNumber;
            this.matchSame = matchSame;
        }

        @Override
        public void execute() {
            // On TV, a RoundTVIM is installed and every actor is registered as a target for the
            // current items.
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.setVisible(true);
                tvLight.setAlpha(0f);
                RoundTVIM tvim = new RoundTVIM(getWorld()){
                    @Override
                    public void onFocus() {
                        tvLight.setAlpha(0f);
                        tvLight.setPosition(getFocusedEntity().getPosition());
                        // The light is scaled to the focused entity plus a 30-unit margin, divided
                        // by 250, so a 220×120 entity gives scales 1.0 and 0.6.
                        tvLight.setScaleX((getFocusedEntity().getWidth()+30)/250f);
                        tvLight.setScaleY((getFocusedEntity().getHeight()+30)/250f);
                        tvLight.tweenAlpha(1.0f, 0.25f);
                    }
                };
                tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                tvim.setMoveDuration(1.5f);
                for (SpineAnimationEntity i : actors) {
                    tvim.addTarget(i, items);
                }
                setInputManager(TVIMKey.class, tvim);
            }

            // Touch stays off until the round's instruction voice has finished, for example
            // v_dog_round_1_1y.
            disableTouch();
            playVoice("v_" + themeName + "_round_" + roundNumber + "_" + ageTag).onFinish(() -> {
                enableTouch();
            });
            for (SpriteEntity i : items) {
                // Components are cleared first so that items reused after ReturnAction do not
                // collect a second set of listeners.
                i.clearComponents();
                i.addComponent(new EntityColor(1.2f, 0.075f));
                i.addComponent(new EntityBehavior(asset.getSound("sfx_click")));
                i.addComponent(new DragListener());
                i.addComponent(new ClickListener() {
                    @Override
                    public void onTouchUp(Entity entity, final float x, final float y) {
                        SpriteEntity item = i;
                        // The first actor overlapping the dropped item is chosen; if none
                        // overlaps, or that actor is not at rest, the item goes back to its box.
                        SpineAnimationEntity actor = (SpineAnimationEntity) actors.findFirst(new EntityMatcher(item));
                        if (actor != null && actor.getState() == restState) {
                            // && binds tighter than ||, so a drop is right when matchSame holds
                            // and the sizes agree, or when matchSame is false and they differ. A
                            // big item on the small actor is right only with matchSame false.
                            if (matchSame && item.getProperty("value").equals(actor.getProperty("value"))
                                    || !matchSame && !item.getProperty("value").equals(actor.getProperty("value")))
                                onRightDrop(item, actor);
                            else{
                                onWrongDrop(item, actor);
                            }
                        } else {
                            revertItem(item);
                        }
                    }
                });
            }
        }

        public void onHint() {
            // Hints toward the first actor still at rest, drawing a path from whichever item
            // belongs to it under the current matchSame rule.
            SpineAnimationEntity target = (SpineAnimationEntity) ((EntityList) actors.filter(
                    actor -> ((SpineAnimationEntity) actor).getState() == restState)).first();
            for (SpriteEntity i : items) {
                if (matchSame) {
                    if (i.getProperty("value").equals(target.getProperty("value")))
                        hintEntity.showPath(i.getAnchorPosition(), target.getAnchorPosition());
                } else {
                    if (!i.getProperty("value").equals(target.getProperty("value")))
                        hintEntity.showPath(i.getAnchorPosition(), target.getAnchorPosition());
                }
            }

        }

        final void onWrongDrop(SpriteEntity item, SpineAnimationEntity actor) {
            // Disabling the item and putting the actor in activeState means further drops on this
            // actor are reverted until the wrong animation ends.
            item.disable();
            actor.setState(activeState);
            playExtraThen(item, actor, () -> placeItem(item, actor, () -> {
                playMedia(AiEffects.wrong.create(getRoot()));
                actor.playMain("wrong").onComplete(() -> {
                    actor.playMain("idle").loop();
                    // The order matters: resetDrop plays the clear animation and shows the item
                    // again, revertItem tweens it home and re-enables it, and only then does the
                    // actor accept drops again.
                    resetDrop(item, actor);
                    revertItem(item);
                    actor.setState(restState);
                });
            }));
        }


        final void onRightDrop(SpriteEntity item, SpineAnimationEntity actor) {
            item.disable();
            actor.setState(activeState);
            playExtraThen(item, actor, () -> placeItem(item, actor, () -> {
                AiEffects.correct.play(game);
                playSound("correct2");
                AnimationNames.reward.playAt(getRoot(), actor.getBone("extra_" + itemKey).localToWorld(new Vector2()));
                actor.playMain("right").onComplete(() -> {
                    actor.playMain("idle").loop();
                    // The actor stays placed, so later drops on it are reverted. The stage ends
                    // when every actor is placed, which with two actors and two items means both
                    // were matched.
                    actor.setState(placedState);
                    if (actors.allMatch(entity -> ((SpineAnimationEntity) entity).getState() == placedState))
                        next();
                });
            }));


        }


        private void resetDrop(SpriteEntity item, SpineAnimationEntity actor) {
            // Plays for example clear_hat only if the actor has that animation, then clears the
            // item's running actions and makes it visible again.
            final String clearKey = "clear_" + itemKey;
            if (actor.hasAnimation(clearKey)) {
                actor.playMain(clearKey);
            }

            item.clearActions();
            item.setVisible(true);
        }

        private void playExtraThen(SpriteEntity item, SpineAnimationEntity actor, final Runnable onNext) {
            // Moves the item onto the actor's extra_<itemKey> bone in 0.25 seconds before onNext
            // places it.
            item.tweenTo(actor.getBone("extra_" + itemKey).localToWorld(new Vector2()), 0.25f).then(onNext);
        }


        final void revertItem(SpriteEntity item) {
            playSound("sfx_revert");
            // The item is re-enabled only after it has arrived at its saved position.
            item.tweenPositionTo((Vector2) item.getProperty("original"), 0.25f).then(()-> item.enable());
        }

        private void placeItem(SpriteEntity item, SpineAnimationEntity actor, final Runnable callback) {
            com.esotericsoftware.spine.Bone attachment = actor.getBone("extra_" + itemKey);
            // For example, the big hat looks for put_big_hat. If that animation exists, the item
            // is hidden while it plays and attached afterwards; otherwise the item is attached at
            // once. The put sound plays immediately in both cases.
            final String actionKey = "put_" + item.getProperty("value") + "_" + itemKey;
            if (actor.hasAnimation(actionKey)) {
                item.setVisible(false);
                actor.playMain(actionKey).onComplete(() -> {
                    EntityFollower follower = new EntityFollower(attachment).withOffset(new int[]{232, 100});
                    item.follow(follower);
                    callback.run();
                });
            } else {
                EntityFollower follower = new EntityFollower(attachment).withOffset(new int[]{232, 100});
                item.follow(follower);
                callback.run();
            }
            playSound("sfx_put");
        }

    }

    private class RoundAction extends GameStage {
        private String itemKey;
        private int roundNumber;

        public RoundAction(String itemKey, int roundNumber) {
            this.itemKey = itemKey;
            this.roundNumber = roundNumber;
        }

        @Override
        public void execute() {
            // Example: theme dog, round 2 and age 4y give v_dog_big followed by
            // v_dog_round_2_item_1_4y for the big actor.
            AudioSequence bigSequence = new AudioSequence();
            AudioSequence smallSequence = new AudioSequence();
            bigSequence.add(asset.getAudio("v_" + themeName + "_big"));
            bigSequence.add(asset.getAudio("v_" + themeName + "_round_" + roundNumber + "_item_1_" + ageTag));
            smallSequence.add(asset.getAudio("v_" + themeName + "_small"));
            smallSequence.add(asset.getAudio("v_" + themeName + "_round_" + roundNumber + "_item_2_" + ageTag));
            // the big actor reacts first, then the small one
            playMedia(bigSequence).onFinish(() -> {
                // The small actor's effect starts only when the big sequence ends, and next()
                // waits for the small sequence to finish.
                playMedia(smallSequence).onFinish(() -> next());
                actors.get(1).playSequence("effect_" + itemKey).thenLoop("idle");
            });
            actors.get(0).playSequence("effect_" + itemKey).thenLoop("idle");
        }
    }

    private class ReturnAction extends GameStage {
        @Override
        public void execute() {
            // Each item has its actions stopped and is flown back to its saved position while
            // spinning and scaling; the drop sound follows one second after the take-off sound.
            for (SpriteEntity i : items) {
                i.clearActions();

                playSound("sfx_take_off");
                runLater(()->playSound("sfx_drop"), 1f);
                Vector2 v = (Vector2) i.getProperty("original");
                i.tweenPositionNow(v.x, 1.5f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                i.tweenColorAt(i.getY()-50, 0.5f).ease(aurelienribon.tweenengine.equations.Quad.OUT);
                i.tweenColorAt(v.y, 1f).ease(aurelienribon.tweenengine.equations.Bounce.OUT).delay(0.5f);
                i.withRotation(-360 * 2).tweenScale(0f, 1.25f).ease(aurelienribon.tweenengine.equations.Quad.OUT);
            }

            playVoice("v_reverse").onFinish(() -> {
                // onRightDrop left the items disabled and the actors in placedState, so both are
                // reset here for the following PutAction, which reuses the same items.
                items.eachEntity(i -> i.enable());
                actors.eachEntity(i -> i.setState(restState));
                next();
            });
        }
    }

    private class FinishAction extends GameStage {
        @Override
        public void execute() {
            AudioSequence audioSequence = new AudioSequence();
            // Levels up to 5 use the 1y finish clips and higher levels the 6y ones, Chinese then
            // English; level 4 therefore pairs 4y round clips with 1y finish clips.
            if(level<=5) {
                audioSequence.add(asset.getAudio("v_finish_" + themeName + "_1y_zh"));
                audioSequence.add(asset.getAudio("v_finish_" + themeName + "_1y_en"));
            }
            else{
                audioSequence.add(asset.getAudio("v_finish_" + themeName + "_6y_zh"));
                audioSequence.add(asset.getAudio("v_finish_" + themeName + "_6y_en"));
            }
            playMedia(audioSequence).onFinish(()->{
                playSound("sfx_transition");
                actors.each(i -> {
                    i.playSequence("out");
                });
                // The transition hidden in HornAction is shown again as the actors exit, and the
                // stage ends when its out animation completes.
                actorTransition.setVisible(true);
                actorTransition.playMain("out").onComplete(()-> {
                    next();
                });
            });
        }
    }

}
