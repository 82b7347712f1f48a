/*
 * Runs a round where the player links three question entities to three answer entities. init skins
 * each entity with its image, tags it with its original index, and shuffles the questions and
 * answers into separate orders. onReady then queues three steps in order: an instruction
 * animation, OpenAnimationStep, which brings every entity into view, and MatchListener, a
 * LineMatchTask that judges each link. A correct link plays cues and, in the meal/egg context,
 * speaks the linked count followed by "egg" or "eggs". On TV launches, MatchListener also
 * registers a RoundTVIM service so the links can be made with a remote.
 */
package com.obmebex.ai.english.game.math.number.link;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.dragmatch.LineMatchTask;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.component.FollowComponent;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

public class MathNumberLinkWorld extends BaseAiEnglishGameWorld<MathNumberLinkGame, MathNumberLinkAsset> {

    /**
     * Both lists must already be filled by init when createHintEntity builds MatchListener,
     * because its constructor passes these two fields to LineMatchTask.
     */
    private EntityList<SpineAnimationEntity> questions;
    private EntityList<SpineAnimationEntity> answers;

    public MathNumberLinkWorld(MathNumberLinkAsset asset) {
        super(asset);
    }

    @Override
    public void onReady() {
        super.onReady();

        createHintEntity();
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();

        // Holds one index list for three entities. It is reshuffled separately for questions and
        // for answers, so the two sides get independent orders.
        List<Integer> indices = CollectionUtil.range(0, 3);

        questions = findEntities("question_", 1, 3);
        questions.eachWith(Entity::setUniformScale, 0.8f);
        // Index 0 gets image_question_1, and so on. The tag keeps that original index even after
        // arrange, and connectPair later uses it to look up the item.
        questions.eachIndexed((SpineAnimationEntity question, int index, int start) -> {
            question.replaceAttachment("att", "att", asset.getSoundNames("image_question_" + (index + 1)), true);
            question.setTag(index);
        });

        indices = CollectionUtil.shuffle(indices);
        questions.arrange(indices);

        answers = findEntities("answer_", 1, 3);
        answers.eachWith(Entity::setUniformScale, 0.8f);
        answers.eachIndexed((SpineAnimationEntity answer, int index, int start) -> {
            answer.replaceAttachment("att", "att", asset.getSoundNames("image_answer_" + (index + 1)), true);
            answer.setTag(index);
        });

        // Shuffling again, from the already shuffled list, gives the answers an order that does
        // not depend on the question order.
        indices = CollectionUtil.shuffle(indices);
        answers.arrange(indices);
    }

    @Override
    protected void triggerIdleHint() {
        // Position i is the anchor of answer i in list order. That list is passed to showDragHints
        // together with the questions list, with 2 and 2 as its remaining arguments.
        List<Vector2> questionPositions = new ArrayList<Vector2>();
        for (int i = 0; i < answers.size(); ++i) {
            questionPositions.add(answers.get(i).getAnchorPosition());
        }
        showDragHints(questions, questionPositions, false, 2, 2);
    }

    @Override
    public void showLinkHint(Entity question, Entity answer, float duration) {
        // On TV the line endpoints are moved apart: the question end by +130 in y and the answer
        // end by -130. Other launch types use the base behaviour.
        if (LaunchConfig.launchType == LaunchType.TV) {
            showLinkHintAt(question.getPosition().add(0, 130), answer.getPosition().sub(0, 130), duration);
        } else {
            super.showLinkHint(question, answer, duration);
        }
    }

    /**
     * Passes the shared questions and answers lists, plus the indicator and point2 to point5 sound
     * names, to LineMatchTask.
     */
    private class MatchListener extends LineMatchTask<SpineAnimationEntity> {

        private MatchListener() {
            super(MathNumberLinkWorld.this, MathNumberLinkWorld.this.questions, MathNumberLinkWorld.this.answers,
                    MathNumberLinkWorld.this.asset.getSoundNames("indicator"),
                    MathNumberLinkWorld.this.asset.getSoundNames("point2"),
                    MathNumberLinkWorld.this.asset.getSoundNames("point3"),
                    MathNumberLinkWorld.this.asset.getSoundNames("point4"),
                    MathNumberLinkWorld.this.asset.getSoundNames("point5"));
        }

        @Override
        public void onEntityPicked(SpineAnimationEntity value) {
            super.onEntityPicked(value);
        }

        @Override
        public void onEntityReleased(SpineAnimationEntity value) {
            super.onEntityReleased(value);
        }

        @Override
        public void connectPair(SpineAnimationEntity answer, SpineAnimationEntity question) {
            super.connectPair(answer, question);

            // 播放正确音效
            AiEffects.rightCues.playThen(game, () -> {

                // The extra speech is only played when the meal/egg condition from
                // MathNumberLinkAsset holds, and only after the right cue has finished.
                if (GameContext.gameManager.getString("category").equals("meal")
                        && MathNumberLinkWorld.this.getGame().hasParam("point")
                        && MathNumberLinkWorld.this.getGame().getParam("point").equals("egg")) {
                    // The answer's tag is its original index, so it selects the matching entry in
                    // getItems(). For example, an item of "3" speaks the number three and then
                    // "eggs", while "1" speaks one and then "egg". An item that is not a number
                    // makes Integer.valueOf throw NumberFormatException.
                    String str = ((MathNumberLinkGame) game).getItems()[(Integer) answer.getTag()];
                    AudioSequence audioSequence = new AudioSequence(
                            new NumberMusicBuilder(Integer.valueOf(str)).setMode(NumberMusicBuilder.MODE_TEXT).build(game),
                            Integer.valueOf(str) > 1 ? new WordMusicBuilder("eggs").build(game) : new WordMusicBuilder("egg").build(game)
                    );

                    MathNumberLinkWorld.this.playMedia(audioSequence);
                }
            });


            // 播放动画
            AnimationNames.correctEffect.playAt(game, question.getAnchorPosition());
            // The correct effect is drawn at the question's anchor, then both linked entities play
            // "light".
            answer.playMain("light");
            question.playMain("light");
        }

        @Override
        public void runAfterDelay(Runnable task) {
            // The task is handed to postRunnable instead of being run inline. No time value is
            // given here.
            MathNumberLinkWorld.this.postRunnable(() -> {
                task.run();
            });
        }

        @Override
        public void onStart() {
            super.onStart();

            // On TV, every entity key in getSprites() gets a FollowComponent with offset 400 on
            // its mapped sprite. Every question is then given all three answers as targets, and
            // the questions are set as the sources. The result is registered as the TVIMKey
            // service.
            if (LaunchConfig.launchType == LaunchType.TV) {
                for (SpineAnimationEntity sprite : getSprites().keySet()) {
                    ((SpriteEntity) getSprites().get(sprite)).addComponent(new FollowComponent(sprite).setOffsets(400));
                }

                RoundTVIM im = new RoundTVIM(MathNumberLinkWorld.this);
                for (SpineAnimationEntity sprite : questions) {
                    im.addTargets(sprite, answers);
                }

                im.setSourceEntities(questions);

                MathNumberLinkWorld.this.registerService(TVIMKey.class, im);
            }
        }

        @Override
        public void flashWrongPair(SpineAnimationEntity source, SpineAnimationEntity target) {
            // After the base handling, a wrong-answer cue plays and the source entity is set to
            // its "light" animation.
            super.flashWrongPair(source, target);

            AiEffects.wrongOneAndThirteenCue.playAny(game);
            source.setAnimation("light");
        }
    }

    private void createHintEntity() {
        // The steps run in this order. The instruction plays the transition cue followed by the
        // "link" instruction. OpenAnimationStep only moves on after the last answer has opened, so
        // MatchListener starts once every entity is visible.
        runSteps(
                new SpineAnimationPlayer(this)
                        .setAnimationName(new AudioSequence(AiEffects.nextThreeTransitionCue.toMedia(game), getInstruction("link")))
                        .setSound(SoundEffects.revealSound),
                new OpenAnimationStep(),
                new MatchListener()
        );
    }

    private class OpenAnimationStep extends GameStage {
        @Override
        public void onStart() {
            // Each question plays a whoosh, is shown in its "open" animation, and tweens its
            // origin point to minus half its height over 0.5 seconds. For example, a height of 200
            // gives -100. When the tween ends, the question plays the appear sound and starts
            // playing. The 0.25f argument is passed to execute along with the callback.
            questions.execute((entity, index, count) -> {

                SoundEffects.whooshSound.play(game);

                if (LaunchConfig.launchType == LaunchType.TV) {
                    // Only the questions have their offset reset to 0 on TV; the answers keep
                    // theirs.
                    entity.setOffset(0);
                }

                entity.setVisible(true);
                entity.setAnimation("open");
                entity.tweenOriginPoint(-entity.getHeight() / 2, 0.5f)
                        .setCallback((type, source) -> {
                            SoundEffects.appearSound.play(game);
                            entity.play();
                        });
            }, 0.25f);


            answers.execute((entity, index, count) -> {

                SoundEffects.whooshSound.play(game);

                entity.setVisible(true);
                entity.setAnimation("open");
                // Answers tween to the scene height plus half their own height. For example, a
                // scene height of 1080 and an entity height of 200 give 1180.
                entity.tweenOriginPoint(MathNumberLinkWorld.this.getSceneHeight() + entity.getHeight() / 2, 0.5f)
                        .setCallback((type, source) -> {
                            SoundEffects.appearSound.play(game);
                            entity.play();

                            // Only the last answer installs the listener, so the step advances
                            // just once. The listener clears itself before calling nextStep, so
                            // later animation events cannot advance the step a second time.
                            if (index == count - 1) {
                                entity.setAnimationListener(animation -> {
                                    entity.clearAnimationListener();
                                    MathNumberLinkWorld.this.nextStep();
                                });
                            }
                        });
            }, 0.25f);
        }
    }
}
