/*
 * Runs a scripted story scene driven by lesson items. When the world initialises, it plays the
 * "gems" sound, starts the main lesson if the main game is running, collects every Spine entity,
 * and builds one ActionSequence. Items are grouped by Name in first-seen order, and each group
 * becomes one queue entry: a wait over all Spine entities, then one action per item. A closing
 * action resumes the main lesson. The queue starts on the first world resume, and
 * onActionsFinished runs when it ends.
 */
package com.obmebex.ai.english.game.lesson.scene.story;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import engine.framework.base.action.Action;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.task.action.EmptyAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.StringUtils;

import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonSceneStoryWorld extends BaseLessonSceneModuleWorld<LessonSceneStoryGame, LessonSceneStoryAsset> {

    /**
     * This list is filled in onWorldInit before the queue is built, so every group waits on every
     * Spine entity in the world, not only the ones it uses.
     */
    private List<SpineAnimationEntity> spineEntities = new ArrayList<>();

    // 完整动作队列
    private ActionSequence actionQueue;

    // The story's rows (the item table of the story named by the first argument)
    private final JadeItem lessonItems = game.getItem();

    public LessonSceneStoryWorld(LessonSceneStoryAsset asset) {
        super(asset);
    }

    /**
     * 按物品名字分组构建动作队列
     */
    private void buildActionQueue() {
        List<JadeItemInfo> items = lessonItems.getItems();
        List<String> tags = new ArrayList<>();

        // The HashMap holds each group's items, while tags keeps group order. For example, items
        // named A, B, A form group A (items one and three) and then group B (item two).
        Map<String, List<JadeItemInfo>> map = new HashMap<>();
        for (JadeItemInfo item : items) {
            if (!map.containsKey(item.Name)) {
                map.put(item.Name, new ArrayList<JadeItemInfo>());
                tags.add(item.Name);
            }
            
            map.get(item.Name).add(item);
        }

        for (String tag : tags) {
            List<JadeItemInfo> tagItems = map.get(tag);
            List<Action> actions = new ArrayList<>();

            // Each group starts with a waitForEntities action over every collected Spine entity,
            // followed by the group's item actions in list order.
            actions.add(ActionFactory.waitForEntities(spineEntities.toArray(new SpineAnimationEntity[0])));
            for (int i = 0; i < tagItems.size(); i ++) {
                actions.add(createAction(tagItems.get(i)));
            }
            // The builder's onBuild adds nothing, so each group enters actionQueue as one entry
            // made of exactly the actions collected above.
            ActionBuilder delayAction = new ActionBuilder(actions.toArray(new Action[0])) {
                @Override
                protected void build(ActionGroup group) {
                }
            };

            actionQueue.add(delayAction);
        }

        // The closing action calls delay(2f), resumes the main game's lesson, then completes one
        // second later, which lets the queue's callback fire.
        actionQueue.add(new Action() {
            @Override
            public void execute() {
                delay(2f);
                AppContext.mainGame.getWorld().resumeLesson();
                runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        complete();
                    }
                }, 1.0f);
            }
        });
    }

    /**
     * Attributes must hold at least five entries: type, entity name, animation names, sound, and
     * music names. Type matching is case-sensitive.
     */
    private Action createAction(JadeItemInfo item) {
        Action action;
        String[] language = item.Attributes;

        String type = language[0]; // 类型
        final String entityName = language[1]; // 实体名字
        String animationName = null; // 动画名字
        // When slot 2 is empty, animationName stays null, so animationNameArray is also null. The
        // ANIMATION branch uses that null to choose its behaviour.
        if(!StringUtils.isEmpty(language[2])){
        	animationName = language[2];
        }; //动画名字
        final String[] animationNameArray = animationName != null ? ItemInfoHelper.getAttributeArray(item, 2) : null; // 动画名字
        final String sound = StringUtils.isEmpty(item.Attributes[3]) ? null : item.Attributes[3]; // 音效
        // The music list is parsed for every item, but only the MUSIC branch reads it.
        final String[] musicArray = ItemInfoHelper.getAttributeArray(item, 4); // 音乐

        if (type.equals("ANIMATION")) {
            final SpineAnimationEntity spine = (SpineAnimationEntity) getEntity(entityName);
	        // The listener is registered when the action is built, not when it runs, so sfx events
	        // are handled from build time on. For example, the event value "sfx_boom" becomes
	        // "boom" after substring(4) and is played.
	        spine.setEventListener(new AnimationEventListener() {
		        @Override
		        public void onEvent(AnimationEntity animaitonEntity, String name, String value) {
			        if (value.startsWith("sfx")) {
				        value = value.substring(4);
				        playSound(value);
			        }
		        }
	        });

            // Animations background1, background2 and so on are added as loops up to the first
            // missing number. If background3 is absent, only the first two are added.
            for (int i = 1; spine.hasAnimation("background" + i); i ++) {
                spine.addAnimation("background" + i, true);
            }

            action = new Action() {
                @Override
                public void execute() {
                    // A Spine entity that is already playing and has no animation names is hidden
                    // and completes at once. Otherwise it plays its animation sequence with the
                    // optional sound and completes when that sequence ends.
                    if (spine.isPlaying() && animationNameArray == null) {
                        spine.setVisibility(Entity.VISIBLE);
                        complete();
                    } else {
                        SpineSequencePlayable spinePlay = new SpineSequencePlayable(spine, animationNameArray, sound);
                        spinePlay.setListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity animation) {
                                complete();
                            }
                        });
                        spinePlay.play();
                    }
                }
            };
        } else if (type.equals("MUSIC")) {
            final AudioSequence audio = new AudioSequence();
            for (String audioName : musicArray) {
                // The entry "name" is replaced by the user's recorded name clip. A user named
                // "Tom" gives "aienglish/voice/user/name/tom.mp3".
                if (audioName.equals("name")) {
                    audio.add(asset.getAudio(
                            StringFormatter.format("%s/%s.mp3", new String[]{"aienglish/voice/user/name", UserProfile2.getInstance().getName().toLowerCase()})));
                }else{
                    audio.add(asset.getAudio(audioName));
                }
            }
            action = new Action() {
                @Override
                public void execute() {
                    // When the main game is running, the clips go to the main sound player one
                    // after another, and the last clip's completion calls complete(). Otherwise the
                    // clips play as one sequence that completes once at the end.
                    if (AppContext.mainGame.isGameRunning()) {
                        List<MediaAction> clips = new ArrayList<>();
                        for (MediaAction soundClip : audio.getActions()) {
                            clips.add(soundClip);
                        }
                        playClip(clips, 0);
                    } else {
                        playAudioSequence(audio, () -> complete());
                    }
                }

                private void playClip(final List<MediaAction> clips, final int index) {
                    if (index >= clips.size()) {
                        complete();
                        return;
                    }
                    AppContext.mainGame.getSoundPlayer().play(clips.get(index), new Runnable() {
                        @Override
                        public void run() {
                            playClip(clips, index + 1);
                        }
                    });
                }
            };

        } else if (type.equals("FADE_IN")) {
            final SpineAnimationEntity spine = (SpineAnimationEntity) getEntity(entityName);
            action = new Action() {
                @Override
                public void execute() {
                    // Visibility is set to zero first so the 0.7-second fade-in starts from
                    // hidden. The action completes in the tween callback.
                    spine.setVisibility(Entity.VISIBLE);
                    TweenFactory.fadeIn(new Entity[]{spine}, 0.7f)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    complete();
                                }
                            }).start(getTweenManager());
                }
            };
        } else if (type.equals("FADE_OUT")) {
            final SpineAnimationEntity spine = (SpineAnimationEntity) getEntity(entityName);
            action = new Action() {
                @Override
                public void execute() {
                    spine.setVisibility(Entity.VISIBLE);
                    // The action completes only when the 0.7-second fade-out tween reports its
                    // event.
                    TweenFactory.fadeOut(new Entity[]{spine}, 0.7f)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    complete();
                                }
                            }).start(getTweenManager());
                }
            };
        } else {
            // Any other type string becomes an EmptyAction, so the group still gets one action for
            // this item.
            action = new EmptyAction();
        }

        return action;
    }

    @Override
    protected void onWorldInit() {
        super.onWorldInit();

        MediaAction gems = asset.getAudio("gems");
        // The sound is started with no completion runnables, so nothing waits for it to finish.
        gems.play(new Runnable[0]);

        if (AppContext.mainGame.isGameRunning()) {
            AppContext.mainGame.getWorld().startLesson();
        }

        // Spine entities must be collected before buildActionQueue, because every group's wait
        // reads this list. Entities added later are not included.
        for (Entity entity : getEntityMap().values()) {
            if (entity instanceof SpineAnimationEntity) {
                spineEntities.add((SpineAnimationEntity) entity);
            }
        }

        actionQueue = new ActionSequence();
        actionQueue.setCallback(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                AppContext.mainGame.isGameRunning();
                onActionsFinished();
            }
        });

        // The queue is only built here. It is started in onWorldResume.
        buildActionQueue();
    }

    @Override
    public void playBgm() {
        this.playMusic("bgm");
    }

    @Override
    protected void onWorldResume() {
        super.onWorldResume();
        // The isStarted check makes only the first resume start the queue, so later resumes do not
        // restart the story.
        if (!actionQueue.isStarted())
            actionQueue.start();
    }


    /**
     * The story has played to its end: the module is done and the lesson goes on.
     */
    private void onActionsFinished() {
        finishModule();
    }
}
