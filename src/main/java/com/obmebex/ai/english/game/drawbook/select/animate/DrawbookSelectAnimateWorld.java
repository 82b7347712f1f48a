/*
 * Runs a picture-choice round. resetFinished gathers the "right" entity and every "wrong" entity
 * into entities2, hides and disables them, and reads the slide direction. It then reshuffles their
 * positions until the right answer is not second in screen order. startIntro plays three stages in
 * order (slide in with the instruction, enable with a color effect and click listeners, slide out)
 * and finishes the interaction when all three are done. AnswerCallback moves on after a correct
 * pick, and TweenCompleteCallback moves on after the last exit slide.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.Predicate;

import java.util.Collections;
import java.util.Comparator;

public class DrawbookSelectAnimateWorld extends BaseDrawbookInteractionWorld<DrawbookSelectAnimateGame, DrawbookSelectAnimateAsset> {

    /**
     * Holds "top", "bottom", "left" or "right" from the asset's "transition_from" property; any
     * other value is treated like "top".
     */
    private String transitionFrom;
    /**
     * The answer choices, sorted into screen order by resetFinished; the stages and both callbacks
     * read this list.
     */
    EntityList<SpineAnimationEntity> entities2;

    public DrawbookSelectAnimateWorld(DrawbookSelectAnimateAsset asset) {
        super(asset);
    }

    /**
     * Maps the direction to a code from 0 to 3, or -1 when unknown. It then returns a 0.5-second
     * slide from half a view height away along Y (top, bottom) or half a view width away along X
     * (left, right). Example: view height 720 and y 400 with "top" gives a start of 40.
     */
    private Tween createEnterTween(Entity entity) {
        String transitionFrom = this.transitionFrom;
        int to = -1;
        switch (transitionFrom) {
            case "top":
                to = 0;
                break;
            case "bottom":
                to = 1;
                break;
            case "left":
                to = 2;
                break;
            case "right":
                to = 3;
                break;
        }
        // The code is switched on again as text, so -1 lands in the default branch, which matches
        // "top".
        String tag = to + "";
        switch (tag) {
            case "0":
                return entity.slideFrom(entity.getY() - getViewHeight() / 2, 0.5f);
            case "1":
                return entity.slideFrom(entity.getY() + getViewHeight() / 2, 0.5f);
            case "2":
                return entity.slideFromX(entity.getX() - getViewWidth() / 2, 0.5f);
            case "3":
                return entity.slideFromX(entity.getX() + getViewWidth() / 2, 0.5f);
            default:
                return entity.slideFrom(entity.getY() - getViewHeight() / 2, 0.5f);
        }
    }

    /**
     * Mirrors createEnterTween with slideTo, so each choice leaves by the same distance and
     * direction it came in from.
     */
    private Tween createExitTween(Entity entity) {
        String transitionFrom = this.transitionFrom;
        int to = -1;
        switch (transitionFrom) {
            case "top":
                to = 0;
                break;
            case "bottom":
                to = 1;
                break;
            case "left":
                to = 2;
                break;
            case "right":
                to = 3;
                break;
        }
        String tag = to + "";
        switch (tag) {
            case "0":
                return entity.slideTo(entity.getY() - getViewHeight() / 2, 0.5f);
            case "1":
                return entity.slideTo(entity.getY() + getViewHeight() / 2, 0.5f);
            case "2":
                return entity.slideToX(entity.getX() - getViewWidth() / 2, 0.5f);
            case "3":
                return entity.slideToX(entity.getX() + getViewWidth() / 2, 0.5f);
            default:
                return entity.slideTo(entity.getY() - getViewHeight() / 2, 0.5f);
        }
    }

    @Override
    public void startIntro() {
        super.startIntro();
        startStages();
    }

    private void startStages() {
        final DrawbookSelectAnimateWorld world = this;
        // The stages run in the listed order, and finishInteraction runs only after MoveOutStep
        // has moved the world on.
        runStages(new GameStage[]{
                new MoveInStep(),
                new PulseStep(),
                new MoveOutStep()})
                .onComplete(() -> world.finishInteraction());
    }

    @Override
    public void startHint() throws Exception {
        // Keeps highlighting every choice, wrong ones included, on the 5 and 2 timing values given
        // to the scheduler.
        scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                highlight(entities2.toArray(new SpineAnimationEntity[0]), 0.1f, null);
            }
        }, 5f, 2f);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        SpineAnimationEntity right = (SpineAnimationEntity) findEntity("right");
        right.setName("right");
        EntityList wrongs = findEntities("wrong", 1);
        // Wrong entities are renamed by position in the found list: two matches become "wrong1"
        // and "wrong2".
        wrongs.eachIndexed((EntityCallback.Indexed<SpineAnimationEntity>) (entity, index, count) -> entity.setName("wrong" + (index + 1)));
        // A fresh list is built on each reset: right first, then the wrongs, shuffled, then hidden
        // and disabled until MoveInStep and PulseStep show and enable them.
        entities2 = new EntityList<>();
        entities2.add(right);
        entities2.addAll(wrongs);
        entities2.shuffle();
        entities2.each(e -> e.hide());
        entities2.each(e -> e.disable());
        transitionFrom = asset.getProperty("transition_from");
        SpineAnimationEntity rightFind;
        // Shuffles positions, finds the right entity among entities2, sorts by screen position,
        // and repeats while it sits at index 1.
        do {
            shufflePositions(entities2.toArray(new Entity[0]));
            rightFind = (SpineAnimationEntity) findFirst(new Predicate<Entity>() {
                @Override
                public boolean test(Entity entity) {
                    return entity instanceof SpineAnimationEntity && entities2.contains(entity) &&
                            entity.getName().equals("right");
                }
            });
            Collections.sort(entities2, new Comparator<SpineAnimationEntity>() {
                @Override
                public int compare(SpineAnimationEntity o1, SpineAnimationEntity o2) {
                    float firstPosition;
                    float secondPosition;
                    // Compares along the axis where the two entities differ more: (100,300)
                    // against (400,310) differ by 300 in X and 10 in Y, so X decides and the
                    // result is -300. Differences under 1 truncate to 0 and count as equal.
                    if (Math.abs(o1.getX() - o2.getX()) < Math.abs(o1.getY() - o2.getY())) {
                        firstPosition = o1.getY();
                        secondPosition = o2.getY();
                    } else {
                        firstPosition = o1.getX();
                        secondPosition = o2.getX();
                    }
                    return (int) (firstPosition - secondPosition);
                }
            });
            // 判断是不是正确答案在第二位置
        } while (entities2.indexOf(rightFind) == 1);
    }

    // 弹入
    class MoveInStep extends GameStage {
        @Override
        public void execute() {
            // Every choice becomes visible and starts its slide; each EnterTweenCallback receives
            // the choice's index and the list size.
            entities2.eachIndexed((entity, index, count) -> {
                entity.setVisible(true);
                createEnterTween(entity).setCallback(new EnterTweenCallback(this, index, count));
            });

            // 播放选择题指令
            DrawbookSelectAnimateWorld.this.playInstruction("instruction", "instruction_short", category);
        }
    }

    // 全部闪烁
    class PulseStep extends GameStage {
        /**
         * AnswerCallback reaches the world, its sounds and entities2 through this field.
         */
        final DrawbookSelectAnimateWorld world = DrawbookSelectAnimateWorld.this;

        @Override
        public void execute() {
            entities2.each(Entity::enable);
            entities2.eachIndexed((entity, index, count) -> {
                // Each choice gets a color effect and a click listener bound to this stage, so a
                // second run of this stage would add a second listener.
                entity.addComponent(new EntityColor(1.1f, 0.2f));
                entity.addClickListener(new AnswerCallback(this, entity));
            });
        }
    }

    // 滑出
    class MoveOutStep extends GameStage {
        final DrawbookSelectAnimateWorld world = DrawbookSelectAnimateWorld.this;

        @Override
        public void execute() {
            // All exit slides start together; only the callback for the last index moves the world
            // on.
            entities2.eachIndexed((entity, index, count) ->
                    createExitTween(entity).setCallback(new TweenCompleteCallback(this, index, count)));
        }
    }
}
