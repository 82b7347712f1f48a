/*
 * Runs a phone-call speaking game as a fixed chain of stages. The player first picks the right
 * icon from five shuffled options, then watches dial and incoming-call animations inside a clipped
 * bubble, then must say two lines that speech recognition checks. onCreate fills the attachments
 * and registers the recognition phrases; onEnter installs the stages, and each stage calls
 * nextStep when its animation or voice ends. All stages share the scene and answerScene Spine
 * entities and the shuffled choices list.
 */
package com.obmebex.ai.english.game.word.identify.phone2;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import engine.framework.base.render.MaskRenderer;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.framework.base.input.touch.ClickListener;

import java.util.Arrays;
import java.util.List;

public class WordIdentifyPhone2World extends BaseAiEnglishGameWorld<WordIdentifyPhone2Game, WordIdentifyPhone2Asset> {
    public String userName;

    private SpineAnimationEntity scene;
    private SpineAnimationEntity answerScene;
    private List<String> choices;
    /**
     * "right" marks the correct slot and the other labels mark wrong ones. The same strings name
     * the icon and word regions loaded in onCreate. Because the array is static, its shuffled
     * order carries over to later worlds.
     */
    private static String[] answerOptions = {"right", "wrong_1", "wrong_2", "wrong_3", "wrong_4"};

    /**
     * Number of phone_number_N attachments filled, with N running from 1 to 11.
     */
    private static int phoneNumberCount = 11;

    public WordIdentifyPhone2World(WordIdentifyPhone2Asset asset) { super(asset); }

    @Override
    public void onEnter() {
        super.onEnter();
        playMusic("bgm");
        setSteps(new SceneIntroStep(),
                new SelectStep(),
                new DialStep(),
                new BubbleStep(),
                new TalkOneStep(),
                new UserNameStep(),
                new TalkTwoStep(),
                new HiStep(),
                new TalkThreeStep(),
                new FinishStep()
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first game word; it is also spoken in the "hi" phrase and forms part of the finish
        // voice name.
        userName = game.getWords()[0];
        scene = (SpineAnimationEntity) findEntity("scene_phone");
        scene.setVisible(false);
        answerScene = (SpineAnimationEntity) findEntity("scene_answer");
        answerScene.setVisible(false);

        // Arrays.asList is backed by answerOptions, so the shuffle reorders it too
        choices = Arrays.asList(answerOptions);
        CollectionUtil.shuffle(choices);

        // Slot i+1 of the scene shows choices.get(i), so the index found in SelectStep maps back
        // to the same choice. For example, if choices.get(2) is "right", the att_*_3 attachments
        // show the right icon and a click in bb_select_3 wins.
        for (int i = 0; i < choices.size(); i++) {
            String answer = (String) choices.get(i);
            scene.setAttachment("att_icon_" + (i + 1), asset.getRegion("icon_" + answer), true);
            scene.setAttachment("att_word_normal_" + (i + 1), asset.getRegion("word_normal_" + answer), true);
            scene.setAttachment("att_word_highlight_" + (i + 1), asset.getRegion("word_highlight_" + answer), true);
        }

        scene.setAttachment("att_big_icon", asset.getRegion("big_icon"), true);

        for (int i = 0; i < phoneNumberCount; i++) {
            scene.setAttachment("att_phone_number_" + (i + 1), asset.getRegion("phone_number_" + (i + 1)), true);
        }

        // These phrases must match the texts later passed to listen in UserNameStep and HiStep.
        // The profile name is lowercased the same way in both places.
        setAsrWords(new String[]{
                "hi " + userName,
                "this is " + UserProfile2.getInstance().getName().toLowerCase()
        });
        asrEntity.setTargets(new Entity[] { scene });

        SpineAnimationEntity sceneFg = (SpineAnimationEntity) findEntity("scene_fg");
        // Poses the foreground at the start of its "in" animation before SceneIntroStep plays it.
        sceneFg.setFirstFrame("in");


    }

    private class SceneIntroStep extends GameStage {
        @Override
        public void execute() {
            SpineAnimationEntity sceneFg = (SpineAnimationEntity) findEntity("scene_fg");
            // The phone scene stays hidden until the foreground's "in" finishes. After
            // step_1_effect, the scene starts endless scale and bob tweens. nextStep runs only
            // when step_2_effect completes, not when the voices end.
            sceneFg.playMain("in").onComplete(() -> {
                scene.setVisible(true);
                scene.playSequence(new String[] {"step_1_effect"}).thenLoop("step_1_idle").onComplete(() -> {
                    Tween.from(scene, EntityAccessor.ROTATION, 3).target(0.5f)
                            .repeat(-1, 0).start(getTweenManager());

                    Tween.to(scene, EntityAccessor.Y, 3).target(scene.getY() - 5)
                            .repeat(-1, 0).start(getTweenManager());

                    playVoice("v_1_zh").onComplete(() -> {
                        // The unlock sound waits 0.9 so it follows the start of step_2_effect
                        // rather than the voice.
                        runLater(() -> {
                            playSound("sfx_slide_unlock");
                        }, 0.9f);

                        scene.playMain("step_2_effect").onComplete(() -> {
                            nextStep();
                        });

                        playVoice("v_1_en");
                    });
                });
                playSound("sfx_slide_in");
            });
            playSound("sfx_slide_in");
        }
    }

    private class SelectStep extends GameStage {
        @Override
        public void execute() {
            // The listener stays attached for the rest of the game. Clicks are blocked by
            // disableTouch during feedback rather than by removing the listener.
            scene.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    int index = indexAt(x, y);

                    if (index >= 0) {
                        String answer = (String)choices.get(index);
                        if (answer.equals("right")) {
                            showRight(index);
                        } else {
                            showWrong(index);
                        }
                    }
                }
            });
        }

        /**
         * A right pick leaves touch disabled and advances only after the right animation and
         * afterFeedback both finish.
         */
        private void showRight (int index) {
            reportCorrect(new String[]{userName});
            scene.disableTouch();
            scene.playMain("step_2_right_" + (index + 1)).onComplete(() -> {
                afterFeedback(() -> nextStep());
            });

            playSound("sfx_match");
            runLater(() -> {
                playVoice("v_1_right");
            }, 0.5f);

        }

        /**
         * Checks bb_select_1 through bb_select_5 in order and returns the zero-based slot of the
         * first box containing the point. It returns -1 on a miss, which onClick ignores.
         */
        private int indexAt (float x, float y) {
            for (int i = 0; i < answerOptions.length; i++) {
                if (scene.containsPoint("bb_select_" + (i + 1), x, y)) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * A wrong pick locks input only while its wrong animation plays, so the player can then
         * try again.
         */
        private void showWrong (int index) {
            reportWrong(new String[]{userName});
            scene.disableTouch();
            scene.playMain("step_2_wrong_" + (index + 1)).onComplete(() -> {
                scene.enableTouch();
            });

            playSound("sfx_fail");

            runLater(() -> {
                playOutroAudio();
            }, 0.5f);
        }
    }

    @Override
    public void startHint() {

        // Points the hand at a random one of the five boxes, not necessarily the right one. The
        // number is 1-based to match the bb_select_ names.
        schedule(() -> {
            int index = RandomUtil.randomInt(1, answerOptions.length, true);
            showHand(scene.getBoundingBox("bb_select_" + index).getCenter());
        }, 5, 5);
    }

    private class DialStep extends GameStage {
        @Override
        public void execute() {
            scene.playSequence(new String[] { "step_3_effect" }).thenLoop("step_3_idle").onComplete(() -> {
                nextStep();
            });

            playSound("sfx_phone_dial");
        }
    }

    private class BubbleStep extends GameStage {
        @Override
        public void execute() {
            // clip the answer scene to the mask attachment, inset by one pixel on each side
            RegionAttachment mask = (RegionAttachment)answerScene.getAttachment("mask");
            Rectangle source = new Rectangle();
            // With the bone's f() at 200 and a mask k() of 60, x = 200 - 30 + 1 = 171 and width =
            // 58. The clip then spans 171 to 229, one pixel inside each edge.
            source.x = answerScene.getBone("bone").getX() - mask.getWidth() / 2 + 1;
            source.y = answerScene.getBone("bone").getY() - mask.getHeight() / 2 + 1;
            source.width = mask.getWidth() - 2;
            source.height = mask.getHeight() - 2;
            MaskRenderer masker = new MaskRenderer(source);
            answerScene.addDrawable(masker);

            // Spine events from the answer animations trigger the vibration and pick-up sounds so
            // they stay in step with the animation.
            answerScene.addEventListener((s, spineAnimation, eventName) -> {
                if (eventName.equals("phone_vibrate")) {
                    playSound("sfx_phone_vibrate");
                } else if (eventName.equals("phone_pick_up")) {
                    playSound("sfx_phone_pick_up");
                }
            });

            playSound("sfx_bubble_appear");
            answerScene.setVisible(true);
            // Loops "bubble" on track 1 alongside the main sequence started below.
            answerScene.playOnTrack(1, "bubble").loop();

            answerScene.playSequence(new String[]{"step_1_effect", "step_2_effect"}).thenLoop("step_2_idle").onComplete(() -> {
                nextStep();
            });
        }
    }

    private class TalkOneStep extends GameStage {
        @Override
        public void execute() {
            answerScene.playSequence(new String[]{"step_2_talk_1"}).thenLoop("step_2_idle");
            playVoice("v_2_others").onComplete(() -> {
                nextStep();
            });
        }
    }

    private class UserNameStep extends GameStage {
        @Override
        public void execute() {
            // This local name shadows the field, so this step uses the lowercased profile name.
            // That name must equal the one in the "this is" phrase given to startAsr.
            String userName= UserProfile2.getInstance().getName().toLowerCase();
            // The first prompt plays v_2_1 and then v_2_2 with the user's recorded name inserted.
            // The repeat prompt drops v_2_1 and plays only the name part.
            AudioSequence track1 = new AudioSequence(asset.composeVoice("v_2_1", new MediaAction[0]), asset.composeVoice(
                    "v_2_2", new MediaAction[]{asset.loadVoice(userName, new String[]{"aienglish/voice/user/name"})}));
            AudioSequence track2 = new AudioSequence(
                    asset.composeVoice("v_2_2", new MediaAction[]{asset.loadVoice(userName, new String[]{"aienglish/voice/user/name"})}));
            asrEntity.getPrompts().setFirstPrompt(track1);
            asrEntity.getPrompts().setRepeatPrompt(track2);
            listen("this is " + userName, 1, result -> {
                runAction(new DelayAction(0.8f));
            });
        }
    }

    private class TalkTwoStep extends GameStage {
        @Override
        public void execute() {
            answerScene.playSequence(new String[]{"step_2_talk_2"}).thenLoop("step_2_idle");
            playVoice("v_3_others").onComplete(() -> {
                nextStep();
            });
        }
    }

    private class HiStep extends GameStage {
        @Override
        public void execute() {
            // Follows the same first and repeat prompt pattern as UserNameStep, but with no name
            // inserted.
            AudioSequence track1 = new AudioSequence(asset.composeVoice("v_3_1", new MediaAction[0]), asset.composeVoice("v_3_2", new MediaAction[0]));
            AudioSequence track2 = new AudioSequence(asset.composeVoice("v_3_2", new MediaAction[0]));
            asrEntity.getPrompts().setFirstPrompt(track1);
            asrEntity.getPrompts().setRepeatPrompt(track2);
            listen("hi " + userName, 1, result -> {
                runAction(new DelayAction(0.8f));
            });
        }
    }

    private class TalkThreeStep extends GameStage {
        @Override
        public void execute() {
            answerScene.playSequence(new String[]{"step_2_talk_3"}).thenLoop("step_2_idle");
            playVoice("v_4_others").onComplete(() -> {
                nextStep();
            });
        }
    }

    private class FinishStep extends GameStage {
        @Override
        public void execute() {
            // The voice name depends on the game word, so a v_finish_ voice must exist for every
            // word the game can use.
            playVoice("v_finish_" + userName).onComplete(() -> {
                nextStep();
            });
        }
    }
}
