/*
 * Runs an addition round in which a question ladybug shows a target sum and the child drags two
 * numbered choice ladybugs into two answer slots whose numbers add up to it. setupStages queues an
 * intro, then three StageScene rounds, and each round runs its own chain of stages: clip, setup,
 * pop-in effects, dragging, a spoken equation and a resolution. Every stage calls proceed when it
 * is done, which starts the next stage. The rounds share the world's fields: level is read on
 * entering a scene, while the answer boxes and the choice bug list carry over from round to round.
 * Wrong answers are passed to CorrectAnswerSequence, which sends those bugs back to their start
 * slots.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.MathMusicBuilder;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.timedaction.PlayClipAction;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.ai.english.dragmatch.DragDropWorld;
import com.obmebex.ai.english.effect.EntityPopEffect;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameScene;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import lib.game.core.action.transition.SceneTransition;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.frame.base.tween.ease.Easing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathEquationLadybugWorld extends BaseAiEnglishGameWorld<MathEquationLadybugGame, MathEquationLadybugAsset> {

    private SpineAnimationEntity equationEntity;
    private SpineAnimationEntity questionBug;
    /**
     * Needs at least two entries, because init wraps indexes 0 and 1 as the two answer drop boxes.
     */
    private EntityList<SpineAnimationEntity> answerBugs;
    /**
     * Package-private so that DropTweenListener can re-enable the bugs; its order is shuffled
     * every round, and AnswerResolver removes and re-adds entries.
     */
    EntityList<SpineAnimationEntity> choiceBugs;

    /**
     * Holds exactly firstAnswerBox and secondAnswerBox, in that order; autoplay fills index 0
     * first, then index 1.
     */
    private List<DropBox> answerBoxes; //答案放置盒子
    private List<DropBox> choiceBoxes;

    private DropBox firstAnswerBox;
    private DropBox secondAnswerBox;
    /**
     * The target sum of the current round, set in StageScene.onEnter; it also picks the
     * RoundConfig and is the last number of the spoken equation.
     */
    private int level;

    /**
     * The most recently entered round; autoplay reads its expected answers from here.
     */
    private StageScene currentStage;

    public MathEquationLadybugWorld(MathEquationLadybugAsset asset) {
        super(asset);
    }

    /**
     * Queues the world's top-level order: intro animation, clip stop, then rounds with indexes 0,
     * 1 and 2. AnswerResolver treats index 2 as the final round.
     */
    private void createHintEntity() {
        this.setStages(//更新场景，创建该场景所有内容
                new IntroAction(), //场景动画,
                new StopClipAction(this),
                new StageScene(this, 0),//开始
                new StageScene(this, 1),
                new StageScene(this, 2)//结束游戏
        );
    }

    @Override
    public void setupStages() {
        super.setupStages();
        createHintEntity();
    }

    @Override
    public void init() {
        super.init();
        // Everything outside the scene starts hidden, and only the tree is shown and looped here.
        hideNonSceneEntities();
        SpineAnimationEntity sceneTree = (SpineAnimationEntity) this.findEntity("scene_tree");
        sceneTree.setVisible(true);
        sceneTree.playDefault("idle");

        this.equationEntity =  (SpineAnimationEntity) this.findEntity("equation");
        this.questionBug = (SpineAnimationEntity) this.findEntity("question_bug");
        this.answerBugs = this.findEntities("answer_bug_",1);
        this.choiceBugs = this.findEntities("choice_bug_",1);
        this.answerBoxes = new ArrayList<>();

        // Each answer bug entity serves as the drop target of its box.
        this.firstAnswerBox = new DropBox(this.answerBugs.get(0));
        this.secondAnswerBox = new DropBox(this.answerBugs.get(1));

        answerBoxes.add(firstAnswerBox);
        answerBoxes.add(secondAnswerBox);

        choiceBoxes = new ArrayList<>();
        // Each choice bug gets its own box, which is passed to DragDropWorld as the set of start
        // slots.
        for (SpineAnimationEntity entry:choiceBugs) {
            DropBox choiceBox = new DropBox(new com.badlogic.gdx.math.Rectangle(entry.getX(), entry.getY(), entry.getWidth(), entry.getHeight()));
            choiceBoxes.add(choiceBox);
        }
    }

    @Override
    public void startAutoPlay() throws Exception {
        //拖拽阶段每4秒自动把两个正确答案拖到答案盒子
        schedule(new Runnable() {
            @Override
            public void run() {
                // Acts only while the drag stage is current, so the timer does nothing during
                // effects or narration.
                if(getCurrentStage() instanceof StageScene.AnswerDragHandler) {
                    List<SpineAnimationEntity> correctChoices = new ArrayList<>();
                    for (final SpineAnimationEntity entity : choiceBugs) {
                        // Tags hold the bug numbers. For level 7 the expected pair is 3 and 4, so
                        // the bugs tagged 3 and 4 are collected. Each level's choice list contains
                        // each target once, so exactly two bugs match.
                        if((int)entity.getTag()==currentStage.expectedFirst || (int)entity.getTag() == currentStage.expectedSecond){
                            correctChoices.add(entity);
                        }
                    }
                    dragTo(correctChoices.get(0),answerBoxes.get(0));
                    // The second drag starts one second after the first.
                    runLater(new Runnable(){
                        @Override
                        public void run() {
                            dragTo(correctChoices.get(1),answerBoxes.get(1));
                        }
                    },1.0F);
                }
            }
        }, 4f, 4f);
    }

    //class RoundConfig 用来创建第一个数字，第二个数字，和每轮多个可能的data
    private class RoundConfig{
        private int firstTarget;
        private int secondTarget;
        private List<Integer> choices;
        /**
         * firstTarget plus secondTarget equals the round's level; for example level 6 gives 1 + 5.
         */
        RoundConfig(int firstTarget,int secondTarget,List<Integer> choices){
            this.firstTarget = firstTarget;
            this.secondTarget = secondTarget;
            this.choices = choices;
        }
    }

    /**
     * One round of the game; stage (0 to 2) selects the round announcement and decides whether
     * AnswerResolver ends the game.
     */
    class StageScene extends GameScene {

        private int stage;
        /**
         * Set by RoundSetup; read by autoplay and by returnAllToOrigin to tell right bugs from
         * wrong ones.
         */
        private int expectedFirst;
        private int expectedSecond;

        public StageScene(JadeWorld world, int index) {
            super(world, index);
            this.stage = index;
        }

        @Override
        public GameStage[] createStages(int index) {
            // The order matters: RoundSetup must set tags and number images before the bugs appear
            // and become draggable. EquationBuilder reads the answer boxes' contents before
            // AnswerResolver clears them.
            return new GameStage[]{
                    new PlayClipAction(MathEquationLadybugWorld.this),
                    new RoundSetup(),
                    new EntityPopEffect<SpineAnimationEntity>(MathEquationLadybugWorld.this,new SpineAnimationEntity[]{questionBug}),
                    new SpineSequence<SpineAnimationEntity>(MathEquationLadybugWorld.this,"effect",0.2F,choiceBugs).withSound(SoundEffects.APPEAR),
                    new AnswerDragHandler(MathEquationLadybugWorld.this),
                    new EquationBuilder(),
                    new AnswerResolver()
            };
        }

        @Override
        public void onEnter(int index) {
            // Looks up the target by scene index, for example targets ["5","7","8"] with index 1
            // gives level 7. buildRound only has configurations for levels 5 to 8 and returns null
            // for any other value.
            MathEquationLadybugWorld.this.level = Integer.parseInt(((MathEquationLadybugGame) MathEquationLadybugWorld.this.game).getTargets()[index]);
            MathEquationLadybugWorld.this.currentStage = this;
        }

        /**
         * Maps the level to a fixed pair of targets plus five candidate numbers; every call builds
         * a new RoundConfig with a new list.
         */
        private RoundConfig buildRound() {
            new ArrayList<>(CollectionUtil.range(1, 9, true)).remove(MathEquationLadybugWorld.this.level);
            RoundConfig rc ;
            // For example, level 8 yields targets 3 and 5 with choices 3, 5, 8, 4, 9.
            if(MathEquationLadybugWorld.this.level==5)
                rc = new RoundConfig(2,3, Arrays.asList(2,3,4,6,7));
            else if(MathEquationLadybugWorld.this.level==6)
                rc = new RoundConfig(1,5, Arrays.asList(1,5,3,8,9));
            else if(MathEquationLadybugWorld.this.level==7)
                rc = new RoundConfig(3,4, Arrays.asList(2,3,4,6,9));
            else if(MathEquationLadybugWorld.this.level==8)
                rc = new RoundConfig(3,5, Arrays.asList(3,5,8,4,9));
            else
                rc = null;

            return rc;
        }
        /**
         * Empties both answer slots so that the next round starts with them free.
         */
        private void resetBoxes() {
            firstAnswerBox.clear();
            secondAnswerBox.clear();
        }

        private class RoundSetup extends GameStage {
            @Override
            public void start() {

                // Shuffling before assigning gives the bugs different numbers each round; the list
                // from Arrays.asList is fixed-size, but shuffling only swaps entries.
                List<Integer> choices = buildRound().choices;
                RandomUtil.shuffle(choices);

                //设置tag
                //确定expectedFirst,expectedSecond,
                questionBug.setTag(MathEquationLadybugWorld.this.level);

                // Pairs each bug with the choice at the same index, so there can be at most five
                // choice bugs.
                choiceBugs.eachAt((bug, index) -> bug.setTag(choices.get(index)));//设置bug的tag
                // These fresh buildRound calls return the same fixed targets for the level, so
                // they match the choices assigned above.
                expectedFirst = buildRound().firstTarget;
                expectedSecond = buildRound().secondTarget;
                // Shows the target on the question bug through the region "number_" plus its tag,
                // for example "number_7".
                MathEquationLadybugWorld.this.questionBug.setAttachment("att",((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getRegion("number_"+String.valueOf((Object) MathEquationLadybugWorld.this.questionBug.getTag())),true);
                MathEquationLadybugWorld.this.choiceBugs.eachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                    @Override
                    public void call(SpineAnimationEntity entity, int index, int total) {
                        entity.setAttachment("att", ((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getRegion("number_"+String.valueOf((Object) entity.getTag())),true);
                    }
                });

                // The bugs of the round before come back, whole, to the slots they started from,
                // without the drag of the round before (this round's drag gives its own)
                for (SpineAnimationEntity bug : MathEquationLadybugWorld.this.choiceBugs) {
                    bug.clearComponents();
                    DropBox start = (DropBox) bug.getProperty(DragDropWorld.ORIGIN_DROPBOX_KEY);
                    if (start != null) {
                        bug.setPosition(start.getDropPosition());
                        bug.setScale(1f);
                        bug.setAlpha(1f);
                    }
                }
                MathEquationLadybugWorld.this.questionBug.setScale(1f);
                MathEquationLadybugWorld.this.questionBug.setAlpha(1f);
                // Reorders only the list; each bug keeps its tag and image.
                MathEquationLadybugWorld.this.choiceBugs.shuffle();
                // Bugs stay disabled through the appear effects; AnswerDragHandler.start enables
                // them again.
                MathEquationLadybugWorld.this.choiceBugs.each((EntityAction<SpineAnimationEntity>) Entity::disable);

                // The first round plays the start speech and later rounds play their round
                // announcement. proceed follows right away without waiting for the audio.
                switch (StageScene.this.stage){
                    case 0:
                        MathEquationLadybugWorld.this.playSpeech("start");
                        break;
                    case 1:
                        AiEffects.ROUND_TWO.play(MathEquationLadybugWorld.this.game);
                        break;
                    case 2:
                        AiEffects.ROUND_THREE.play(MathEquationLadybugWorld.this.game);
                        break;
                }


                MathEquationLadybugWorld.this.proceed();
            }
        }
        /**
         * The drag phase: choiceBugs are the draggables, answerBoxes the targets and choiceBoxes
         * their start slots.
         */
        class AnswerDragHandler extends DragDropWorld<SpineAnimationEntity>{

            public AnswerDragHandler(JadeWorld world) {
                super(world,choiceBugs,answerBoxes,choiceBoxes);
            }

            @Override
            public void start() {
                super.start();
                questionBug.play("idle",true);
                // Each blink uses its own random 5 to 10 second delay, so the bugs don't blink
                // together.
                MathEquationLadybugWorld.this.runLater(new Runnable() {
                    @Override
                    public void run() {
                        questionBug.playOnce("eye");
                    }
                }, RandomUtil.randomFloat(5.0F, 10.0F));

                choiceBugs.eachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                    @Override
                    public void call(SpineAnimationEntity entity, int index, int total) {
                        entity.playMain("idle",true);
                        MathEquationLadybugWorld.this.runLater(new Runnable() {
                            @Override
                            public void run() {
                                entity.playOnce("eye");
                            }
                        }, RandomUtil.randomFloat(5.0F, 10.0F));
                    }
                });

                // Enabled last, once the idle animations and blinks are set up.
                choiceBugs.each((EntityAction<SpineAnimationEntity>) Entity::enable);
            }

            @Override
            public boolean isComplete(EntityList<SpineAnimationEntity> dragged) {
                // Sums the two dragged tags and compares the result with the question bug. For
                // example, 2 + 3 against 5 is true. In every level's choice list only the expected
                // pair reaches the target, so this agrees with expectedFirst and expectedSecond.
                return (int)dragged.get(0).getTag()+(int)dragged.get(1).getTag()==(int)questionBug.getTag();
            }

            /*
            只有错误的答案才需要回到原地，正确的答案留在答案盒子里
             */
            @Override
            protected void returnAllToOrigin() {
                //disable entity
                choiceBugs.each((EntityAction<SpineAnimationEntity>) Entity::disable);

                EntityList<SpineAnimationEntity> wrong = new EntityList<>();
                // A bug counts as right if its number matches either expected value, whatever slot
                // it is in. With 3 and 4 expected and boxes holding 4 and 9, only the 9 bug is
                // collected and only the second box is cleared.
                if((int)firstAnswerBox.getContent().getTag()!= expectedFirst && (int)firstAnswerBox.getContent().getTag()!= expectedSecond){
                    wrong.add((SpineAnimationEntity) firstAnswerBox.getContent());
                    firstAnswerBox.clear();
                }
                if((int)secondAnswerBox.getContent().getTag()!= expectedFirst && (int)secondAnswerBox.getContent().getTag()!= expectedSecond) {
                    wrong.add((SpineAnimationEntity) secondAnswerBox.getContent());
                    secondAnswerBox.clear();
                }

                // Starts once the current sound has finished.
                MathEquationLadybugWorld.this.afterSound(new CorrectAnswerSequence(MathEquationLadybugWorld.this,wrong));
            }


            @Override
            public void onDragEnd(SpineAnimationEntity entity) {
                entity.playOnce("touch_up");
            }

            @Override
            public void onDragStart(SpineAnimationEntity entity) {
                entity.playOnce("touch_down");
                SoundEffects.PICK_UP.play(MathEquationLadybugWorld.this.game);
            }

            @Override
            public void runCallback(Runnable callback) {
                // Blocks further drags, then plays the correct sound and praise after the current
                // audio, and proceeds only after that audio ends too.
                choiceBugs.each((EntityAction<SpineAnimationEntity>) Entity::disable);
                MathEquationLadybugWorld.this.afterSound(new Runnable(){
                    @Override
                    public void run() {
                        SoundEffects.CORRECT.play(MathEquationLadybugWorld.this.game);
                        AiEffects.PRAISE.play(MathEquationLadybugWorld.this.game);
                        MathEquationLadybugWorld.this.afterSound(new Runnable() {
                            @Override
                            public void run() {
                                MathEquationLadybugWorld.this.proceed();
                            }
                        });
                    }
                });
            }

            @Override
            public void onPlaced(SpineAnimationEntity bug, DropBox box) {
                super.onPlaced(bug, box);
                // The number is spoken only when a bug lands in an answer slot and not when it
                // lands back in a start slot; the drop sound plays in both cases.
                if(MathEquationLadybugWorld.this.answerBoxes.contains(box)){
                    new NumberMusicBuilder((int) bug.getTag()).play(MathEquationLadybugWorld.this.game);
                }
                SoundEffects.DROP.play(MathEquationLadybugWorld.this.game);
            }

            @Override
            public void moveEntity(SpineAnimationEntity entity, DropBox source, DropBox target, Runnable beforeReturning) {
                super.moveEntity(entity,source,target,beforeReturning);
                // A bug moved out of an answer slot with no target has its number spoken; every
                // other move plays the slide sound instead.
                if(target==null&&MathEquationLadybugWorld.this.answerBoxes.contains(source)){
                    new NumberMusicBuilder((int) entity.getTag()).play(MathEquationLadybugWorld.this.game);
                }
                else{
                    SoundEffects.SLIDE.play(MathEquationLadybugWorld.this.game);
                }
            }
        }



        /**
         * Builds the equation "first + second = level" from sprites and reveals it one token at a
         * time alongside narration, then fades it out and proceeds.
         */
        private class EquationBuilder extends GameStage {

            private List<SpriteEntity> sprites; //存放方程输出的正在播放中的图片

            private List<String> stepTexts; //存放方程每一步之后的解释数字和符号

            @Override
            public void start(){
                // values and bugEntities run in parallel: first slot, second slot, then the
                // question bug.
                List<Integer> values = new ArrayList<>();
                values.add((int)MathEquationLadybugWorld.this.firstAnswerBox.getContent().getTag());
                values.add((int)MathEquationLadybugWorld.this.secondAnswerBox.getContent().getTag());
                values.add(MathEquationLadybugWorld.this.level);
                List<SpineAnimationEntity> bugEntities = new ArrayList<>();
                bugEntities.add((SpineAnimationEntity) MathEquationLadybugWorld.this.firstAnswerBox.getContent());
                bugEntities.add((SpineAnimationEntity) MathEquationLadybugWorld.this.secondAnswerBox.getContent());
                bugEntities.add(MathEquationLadybugWorld.this.questionBug);

                sprites = new ArrayList<>();
                for (int i=0;i<values.size();i++) {
                    SpriteEntity spriteEntity = new SpriteEntity(((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getRegion(String.valueOf(values.get(i))));
                    spriteEntity.setAlpha(0f);
                    // Numbers go to position_1, 3 and 5 (i = 0, 1, 2 gives 1 + i*2), which leaves
                    // 2 and 4 for the operators.
                    spriteEntity.setCenterPosition(MathEquationLadybugWorld.this.findEntity("position_"+(1+i*2)).getCenterPosition());
                    // The tag links each number sprite to its bug, so showStep can animate that
                    // bug.
                    spriteEntity.setTag(bugEntities.get(i));
                    MathEquationLadybugWorld.this.addToWorld(spriteEntity);
                    sprites.add(spriteEntity);
                }
                SpriteEntity plusEntity = new SpriteEntity(((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getRegion("plus"));
                plusEntity.setAlpha(0f);
                plusEntity.setCenterPosition(MathEquationLadybugWorld.this.findEntity("position_2").getCenterPosition());
                MathEquationLadybugWorld.this.addToWorld(plusEntity);
                // The list becomes [n1, plus, n2, n3]; inserting equal at index 3 below gives [n1,
                // plus, n2, equal, n3], which matches the order of stepTexts.
                sprites.add(1,plusEntity);

                SpriteEntity equalEntity = new SpriteEntity(((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getRegion("equal"));
                equalEntity.setAlpha(0f);
                equalEntity.setCenterPosition(MathEquationLadybugWorld.this.findEntity("position_4").getCenterPosition());
                MathEquationLadybugWorld.this.addToWorld(equalEntity);
                sprites.add(3,equalEntity);

                stepTexts = new ArrayList<>();
                stepTexts.add(String.valueOf((int)MathEquationLadybugWorld.this.firstAnswerBox.getContent().getTag()));
                stepTexts.add("add");
                stepTexts.add(String.valueOf((int)MathEquationLadybugWorld.this.secondAnswerBox.getContent().getTag()));
                stepTexts.add("equal");
                stepTexts.add(String.valueOf(MathEquationLadybugWorld.this.level));

                showStep(0);
            }

            /**
             * Even steps are numbers and odd steps are operators. Each step plays its audio, and
             * afterSound chains to the next step until all five are done.
             */
            private void showStep(int step){
                MediaHandle handle;
                String stepString = stepTexts.get(step);
                if(step%2==0){
                    //数字读音
                    handle = ((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getNumberSound(Integer.valueOf(stepString));
                    handle.addListener(new MediaListener2() {
                        @Override
                        public void onEvent(MediaAction action) {
                            // As the number audio starts, its sprite fades to 0.8, and the bug
                            // switches to the stroke region (for example "number_3_stroke"), moves
                            // 20 units along y and back, and plays move before returning to idle.
                            SpriteEntity sprite = sprites.get(step);
                            sprite.fadeTo(0.8F,0.3F);
                            SpineAnimationEntity bug = (SpineAnimationEntity) sprite.getTag();
                            bug.setAttachment("att",((MathEquationLadybugAsset) MathEquationLadybugWorld.this.asset).getRegion("number_"+String.valueOf((Object) bug.getTag())+"_stroke"),true);
                            bug.tweenToY(bug.getY()-20,0.35F).ease(Easing.HOP).repeatYoyo(1,0);
                            bug.playThen("move",new Runnable(){
                                @Override
                                public void run() {
                                    bug.play("idle",true);
                                }
                            });
                        }
                    });

                }

                else{
                    //运算符读音
                    handle = new MathMusicBuilder(stepString).build(MathEquationLadybugWorld.this.game);
                    handle.addListener(new MediaListener2() {
                        @Override
                        public void onEvent(MediaAction action) {
                            // Operator sprites fade only to 0.5; the plus step plays effect1 and
                            // the equal step plays effect2.
                            sprites.get(step).fadeTo(0.5F,0.3F);
                            switch (step){
                                case 1:
                                    equationEntity.playOnce("effect1");
                                    break;
                                case 3:
                                    equationEntity.playOnce("effect2");
                                    break;
                            }
                        }
                    });
                }
                // The step sound plays together with the narration handle.
                SoundEffects.EQUATION_STEP.play(MathEquationLadybugWorld.this.game);
                MathEquationLadybugWorld.this.playMedia(new MediaAction[]{handle});
                MathEquationLadybugWorld.this.afterSound(new Runnable(){
                    @Override
                    public void run() {
                        // There are five texts, so the steps run 0 to 4. After step 4, a 0.5
                        // second pause comes before the cleanup.
                        if(step+1 < stepTexts.size()){
                            showStep(step+1);
                        }
                        else{
                            MathEquationLadybugWorld.this.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    for (SpriteEntity sprite : sprites){
                                        sprite.fadeTo(0F, 0.5F).setCallback(new TweenCallback() {
                                            @Override
                                            public void onEvent(int type, BaseTween<?> source) {
                                                // Each sprite removes itself once its own fade ends.
                                                MathEquationLadybugWorld.this.removeEntity(sprite);
                                            }
                                        });
                                    }
                                    // Proceeds at once, without waiting for the fades to finish.
                                    MathEquationLadybugWorld.this.proceed();
                                }
                            },0.5F);
                        }
                    }
                });
            }
        }

        /**
         * In the final round it plays the finish speech and then transitions. Otherwise it clears
         * the board: wrong bugs move off, while the correct bugs and the question bug sparkle and
         * shrink away.
         */
        private class AnswerResolver extends GameStage{
            @Override
            public void start(){
                if(StageScene.this.stage==2){
                    MathEquationLadybugWorld.this.playSpeech("finish");
                    MathEquationLadybugWorld.this.afterSound(new Runnable() {
                        @Override
                        public void run() {
                            MathEquationLadybugWorld.this.transition(new SceneTransition(0.5F));
                        }
                    });
                }else{
                    SpineAnimationEntity firstCorrect = (SpineAnimationEntity) firstAnswerBox.getContent();
                    SpineAnimationEntity secondCorrect = (SpineAnimationEntity) secondAnswerBox.getContent();

                    // The correct bugs are taken out briefly so that only the others move away,
                    // then put back so that the list keeps all its bugs for the next round.
                    choiceBugs.remove(firstCorrect);
                    choiceBugs.remove(secondCorrect);
                    choiceBugs.execute(new EntityCallback.Indexed<SpineAnimationEntity>() {
                        @Override
                        public void call(SpineAnimationEntity entity, int index, int total) {
                            // Sends each remaining bug to a y of world height plus half its own
                            // height, 0.15 seconds apart.
                            entity.moveToY(MathEquationLadybugWorld.this.getWorldHeight()+entity.getHeight()/2 , 0.5F);
                        }
                    },0.15F);
                    choiceBugs.add(firstCorrect);
                    choiceBugs.add(secondCorrect);

                    new EntityList<>(new SpineAnimationEntity[]{firstCorrect,secondCorrect,questionBug}).execute(
                            new EntityCallback.Indexed<SpineAnimationEntity>() {
                                @Override
                                public void call(SpineAnimationEntity entity, int index, int total) {
                                    SpineAnimationEntity effect = AnimationNames.SPARKLE.withScale(0.7F).spawn(MathEquationLadybugWorld.this.getRoot(), entity.getCenterPosition());
                                    MathEquationLadybugWorld.this.playSound("sfx_tick");
                                    effect.setRotation(entity.getRotation());
                                    effect.setEventListener(new AnimationEventListener() {
                                        @Override
                                        public void onEvent(AnimationEntity animationEntity, String name, String event) {
                                            entity.fadeTo(0F, 0.25F);
                                            entity.scaleTo(0F, 0.35F);
                                        }
                                    });

                                    // Only the last of the three entities, the question bug, gets
                                    // a completion listener, so the transition is triggered once.
                                    if(index == total - 1){
                                        effect.setCompleteListener(new AnimationListener() {
                                            @Override
                                            public void onComplete(AnimationEntity animationEntity) {
                                                MathEquationLadybugWorld.this.afterSound(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MathEquationLadybugWorld.this.transition(new SceneTransition(0.5F));
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            },0.2F);

                    // Runs right away; the sparkle callbacks hold their own references to the
                    // bugs, so emptying the boxes doesn't affect them.
                    resetBoxes();
                }
            }

        }
    }



    /**
     * Shows the equation board, plays its effect, then loops idle1 with idle2 queued after it, and
     * proceeds only when the effect has ended; the intro sound starts straight away.
     */
    private class IntroAction extends GameStage {

        @Override
        public void start() {
            equationEntity.setVisible(true);
            equationEntity.playThen("effect", new Runnable(){

                @Override
                public void run() {
                    equationEntity.play("idle1",true);
                    equationEntity.addAnimation("idle2",true);
                    MathEquationLadybugWorld.this.proceed();
                }
            });
            SoundEffects.INTRO.play(MathEquationLadybugWorld.this.game);
        }
    }
}
