/*
 * Plays the opening story as a run of scenes whose spine animations are stepped frame by frame to
 * follow the opening voice, then fades out and leaves. resetFinished groups the layout items by
 * name into ordered scenes and builds the skip button and fade overlay. startIntro plays the
 * opening voice, and its completion starts scene 0. For each scene, playSceneAnimation picks the
 * animations and update moves them toward the voice position. Reaching the end of the effect calls
 * advanceStep, which frees the previous scene and starts the next one, or fades out after the
 * last.
 */
package com.obmebex.ai.english.game.ai.scene.opening;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.LeadAnimationGroup;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.audio.SoundPlayer;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.spine.SpineHelper;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏类
 */
public class AiSceneOpeningWorld extends BaseAiEnglishTemplateGameWorld<AiSceneOpeningGame, AiSceneOpeningAsset> {

	// 动画进度追赶音频进度时每帧的最大步长
	private static final float CATCH_UP_STEP = 0.008f;

    private SpriteEntity skipButton;

    /**
     * Animations of the current scene; null until the first scene starts, which keeps update idle
     * while the opening voice plays. Only index 0 carries the completion listener.
     */
    private List<SpineAnimationEntity> sceneAnimations;

    /**
     * 场景开始时的音频位置
     */
    private float startPosition;

    /**
     * 特效动画时长
     */
    private float effectDuration;

    /**
     * 最大进度
     */
    private float maxProgress;

    /**
     * Entities created for the current scene by createSpineEntities, removed when the next scene
     * starts; scene 0's layout spines are never added here.
     */
    private List<Entity> sceneEntities;

    private DimEntity dimOverlay;

    /**
     * Items grouped by their Name, while sceneNames keeps the names in first-appearance order and
     * defines the scene sequence, so both are rebuilt together.
     */
    private HashMap<String, List<JadeItemInfo>> itemsByName;
    private List<String> sceneNames;

    /**
     * Index into sceneNames of the scene now playing; it equals sceneNames.size() once the last
     * scene has finished.
     */
    private int sceneIndex;

    /**
     * Set once the exit fade has started, so the fade and onExit run only once.
     */
    private boolean exitStarted;

	public AiSceneOpeningWorld(AiSceneOpeningAsset asset) {
		super(asset, 2);
	}

    @Override
    public void onEnter() {
        super.onEnter();

        // The course category game is inserted just below the top of the stack, for example at
        // index 2 of a three-entry stack, so a later back() lands on it. The contains check
        // prevents a duplicate entry when the scene is entered again.
        if (!GameContext.gameManager.getGameStack().contains(UiCourseCategoryGame.getInstance())) {
            // 插入到最后一个之前
            GameContext.gameManager.getGameStack().add(GameContext.gameManager.getGameStack().size() - 1, UiCourseCategoryGame.getInstance());
        }
    }

    @Override
    public void onExit() {
        super.onExit();

        // Both branches show the transition first; registered users go back in the game stack,
        // others are sent to registration.
        if (UserProfile2.getInstance().isRegistered()) {
            // 已注册
            showTransition();
            GameContext.gameManager.goBack();
        } else {
            // 未注册
            showTransition();
            AppContext.lessonManager.startRegistration();
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        // Releases the main lesson game that the last scene preloads for unregistered users,
        // unless that game has already become the current one.
        if (GameContext.gameManager.getCurrentGame() != LessonSceneMainGame.getInstance() && LessonSceneMainGame.getInstance().isLoaded()) {
            LessonSceneMainGame.getInstance().unload();
        }
    }

	@Override
	public void onLoad() {
		// 此场景无需处理
	}

    @Override
    public void notifyGameStart() {
        // 此场景无需处理
    }

	@Override
	public void playYayEffect() {
        // 此场景无需处理
	}

	@Override
	protected void resetFinished() {
		super.resetFinished();

        // 按场景名称分组

        itemsByName = new HashMap<>();
        sceneNames = new ArrayList<>();
        sceneIndex = 0;
        exitStarted = false;
        // For example, item names A, A, B give sceneNames [A, B], with two items under A and one
        // under B; each name becomes one scene.
        for (int i = 0; i < game.getItem().getItems().size(); i++) {
            JadeItemInfo itemInfo = (JadeItemInfo) game.getItem().getItems().get(i);

            String sceneName = itemInfo.Name;
            if (!itemsByName.containsKey(sceneName)) {
                itemsByName.put(sceneName, new ArrayList<>());
                sceneNames.add(sceneName);
            }

            itemsByName.get(sceneName).add(itemInfo);
        }

        sceneEntities = new ArrayList<>();

        // 当前实体管理工具
        this.entityManager = new EntityManager(game);

        // 跳过按钮
        skipButton = (SpriteEntity) findEntity("skip");
        // The button is shifted by the horizontal and vertical screen insets from its layout
        // position.
        skipButton.setAlignedX(skipButton.getCenterX() + getInsetX());
        skipButton.setAlignedY(skipButton.getCenterY() - getInsetY());
        skipButton.addComponent(new EntityColor(0.8f, 0.2f));
        skipButton.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click");
                playExitTween();
                // Disabling the button after the click stops a second click from starting another
                // exit fade.
                skipButton.disable();
            }
        });
        this.getOverlay().addChild(skipButton);

        // 淡出遮罩
        dimOverlay = entityManager.createDimEntity();
        // The overlay starts transparent, and playExitTween tweens it to 1 while the voice fades.
        dimOverlay.setAlpha(0f);
        this.getOverlay().addChild(dimOverlay);
	}

	@Override
	protected void startIntro() {
		super.startIntro();

        // 前景
        SpineAnimationEntity frontSpine = (SpineAnimationEntity) findEntity("scene1_front");
        // Scene 0's front and back spines get the effect animation now, so they are ready when
        // playSceneAnimation reuses them.
        frontSpine.playMain("effect");
        SpineHelper.setup(frontSpine);

        // 后景
        SpineAnimationEntity backSpine = (SpineAnimationEntity) findEntity("scene1_back");
        backSpine.playMain("effect");
        SpineHelper.setup(backSpine);

        // 开场语音
        this.startAudio = findVoiceByName("start");
        // Scene animation starts only when the opening voice completes.
        this.startAudio.setListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction handle) {
                playSceneAnimation();
            }
        });
        this.startAudio.play();

	}

    // 播放场景动画
    private void playSceneAnimation() {

        // 第一个场景使用场景中已有的前景和后景动画
        if (sceneIndex == 0) {
            // Scene 0 reuses the two layout spines, so nothing is created or added to
            // sceneEntities for it.
            SpineAnimationEntity e1 = (SpineAnimationEntity) findEntity("scene1_front");
            SpineAnimationEntity e2 = (SpineAnimationEntity) findEntity("scene1_back");
            sceneAnimations = Arrays.asList(e1, e2);
        } else {
            sceneAnimations = createSpineEntities();
        }

        // 属性复位
        animProgress = 0;
        maxProgress = 0;
        // Progress is measured from the voice position at this moment, so each scene starts from
        // frame 0.
        startPosition = this.startAudio.getPosition();

        if (sceneAnimations.size() > 0) {

            for (SpineAnimationEntity entity : sceneAnimations) {
                entity.playMain("effect");
            }

            // The first entity's effect length sets the end point for every entity in the scene.
            // Only that entity gets the listener that advances to the next scene.
            effectDuration = sceneAnimations.get(0).findAnimation("effect").getDuration();

            // 注册动画结束事件
            sceneAnimations.get(0).setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    advanceStep();
                }
            });

        }

        // The last scene has no next scene to preload. Instead, for unregistered users, the main
        // lesson game is loaded ahead with the "registration" argument.
        if (sceneIndex == this.sceneNames.size() - 1) {
            // 最后一个场景，未注册时预先准备主课程游戏的注册入口
            if (!UserProfile2.getInstance().isRegistered()) {
                JadeGame targetGame = LessonSceneMainGame.getInstance();
                targetGame.setArgs(new String[] { "registration" });
                GameContext.gameManager.preload(targetGame, (Runnable) null);
            }
        } else {
            // 加载下一组资源
            preloadNextScene();
        }
    }

    // 预加载下一组场景的资源
    private void preloadNextScene() {
        // Stops before reading past the end of sceneNames.
        if (this.sceneIndex + 1 >= sceneNames.size()) {
            return;
        }

        String nextSceneName = sceneNames.get(sceneIndex + 1);
        List<JadeItemInfo> nextSceneItems = itemsByName.get(nextSceneName);
        for (JadeItemInfo itemInfo : nextSceneItems) {
            // Loading these skeletons now lets createSpineEntities fetch them when the next scene
            // starts.
            asset.load(AssetPaths.create(itemInfo.Attributes[0] + ".skel"), new AssetOption[0]);
        }
    }

    // 播放完成，跳转到下一个场景
    private void advanceStep() {
        // The increment must come first, because unloadPreviousScene reads sceneIndex - 1 and
        // playSceneAnimation builds the scene at the new index.
        sceneIndex++;
        if (sceneIndex >= sceneNames.size()) {
            playExitTween();
        } else {
            playIntroVoice();
            playSceneAnimation();
        }
    }

    // 释放上一个场景的实体与资源
    private void playIntroVoice() {

        // 实体释放
        for (Entity entity : sceneEntities) {
            // Only entities created for the finished scene are removed; scene 0's layout spines
            // stay in place.
            removeEntity(entity);
        }
        sceneEntities.clear();

        unloadPreviousScene();
    }

    private void unloadPreviousScene() {
        // This runs after sceneIndex was incremented, so index - 1 is the scene just finished; its
        // skeletons are unloaded by base path and asset name.
        String previousSceneName = sceneNames.get(sceneIndex - 1);
        List<JadeItemInfo> currentSceneItems = itemsByName.get(previousSceneName);
        for (JadeItemInfo itemInfo : currentSceneItems) {
            asset.unload(this.asset.getDirectory() + "/" + itemInfo.Attributes[0] + ".skel");
        }
    }

    // 播放完成，淡出并退出
    private void playExitTween() {
        if (exitStarted) {
            return;
        }
        exitStarted = true;

        // Unregistered users get a two-second fade instead of one second. The voice tween and the
        // overlay tween use the same length, and the timeline callback calls onExit at the end.
        float fadeDuration;

        if (UserProfile2.getInstance().isRegistered()) {
            fadeDuration = 1f;
        } else {
            fadeDuration = 2f;
        }

        // 播放开场语音的补间并淡出
        Timeline.createParallel().push(TweenFactory.soundTween(new SoundPlayer(findVoiceByName("start")), fadeDuration))
                .push(Tween.to(dimOverlay, EntityAccessor.ALPHA, fadeDuration).target(1f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        onExit();
                    }
                }).start(getTweenManager());
    }

    // 进度
    private float animProgress;

    private MediaHandle startAudio;

    // 音频进度
    private float audioProgressDelta;

    @Override
    public void update(float delta) {
        super.update(delta);

        if (sceneAnimations != null) {

            // Progress first grows by the frame time and is then nudged at most CATCH_UP_STEP
            // toward the voice time since the scene began. For example, 1.016 against a voice
            // delta of 1.1 becomes 1.024, and 1.2 against 1.1 becomes 1.192.
            animProgress += delta;

            // 按当前音频的时间进度调整动画的进度
            audioProgressDelta = (float) this.startAudio.getPosition() - startPosition;

            // 动画进度逐步追赶音频进度
            if (animProgress < audioProgressDelta) {
                // 正向追赶
                animProgress = Math.min(audioProgressDelta, animProgress + CATCH_UP_STEP);
            } else if (animProgress > audioProgressDelta) {
                // 反向追赶
                animProgress = Math.max(audioProgressDelta, animProgress - CATCH_UP_STEP);
            }

            // Clamping to the range 0 to effectDuration means a voice that runs past the effect
            // holds the last frame.
            if (animProgress < 0) {
                animProgress = 0;
            } else if (animProgress > effectDuration) {
                animProgress = effectDuration;
            }

            for (SpineAnimationEntity animEntity : sceneAnimations) {
                // Seconds are turned into frames at 30 per second, so 2 s of progress shows frame
                // 60.
                animEntity.setFrame(animProgress * 30f);
            }

            // maxProgress only grows, so the completion below fires once per scene. After progress
            // reaches effectDuration it can never exceed that maximum again until
            // playSceneAnimation resets it.
            if (animProgress > maxProgress) {
                maxProgress = animProgress;
                if (animProgress == effectDuration) {
                    SpineAnimationEntity animEntity = sceneAnimations.get(0);
                    // Completion is raised through the listener set in playSceneAnimation, which
                    // calls advanceStep.
                    animEntity.getCompleteListener().onComplete(animEntity);
                }
            }
        }
    }

    /**
     * Builds the current scene's spines the same way as createSpineEntities, but wraps them in a
     * LeadAnimationGroup, with the first as lead and the rest as children. It returns null when
     * the scene has no items.
     */
    private LeadAnimationGroup createEffectGroup() {
        LeadAnimationGroup animGroup = null;

        List<JadeItemInfo> items = itemsByName.get(this.sceneNames.get(sceneIndex));

        for (JadeItemInfo itemInfo : items) {

            String assetName = itemInfo.Attributes[0];

            // 特效动画
            AnimationAsset animAsset = this.asset.getSpine(this.asset.getDirectory() + "/" + assetName + ".skel");
            SpineAnimationEntity spineAnim = new SpineAnimationEntity(animAsset);

            spineAnim.setAlignedPosition(getWorldWidth() / 2, getWorldHeight() / 2);
            addEntity(spineAnim);
            SpineHelper.setup(spineAnim);

            sceneEntities.add(spineAnim);

            SpineSequencePlayable seqAnim = new SpineSequencePlayable(spineAnim, new String[] { "effect" }, null);

            if ((animGroup == null)) {
                animGroup = new LeadAnimationGroup(seqAnim);
            } else {
                animGroup.addChild(seqAnim);
            }
        }

        return animGroup;
    }

    /**
     * Creates one centred spine per item of the current scene from the preloaded skeleton. Each
     * one is added to the world and to sceneEntities for later removal, and the list is returned
     * in item order.
     */
    private List<SpineAnimationEntity> createSpineEntities() {

        List<SpineAnimationEntity> spineEntities = new ArrayList<>();

        List<JadeItemInfo> items = itemsByName.get(this.sceneNames.get(sceneIndex));

        for (JadeItemInfo itemInfo : items) {

            String assetName = itemInfo.Attributes[0];

            // 特效动画
            AnimationAsset animAsset = this.asset.getSpine(this.asset.getDirectory() + "/" + assetName + ".skel");
            SpineAnimationEntity spineAnim = new SpineAnimationEntity(animAsset);

            spineAnim.setAlignedPosition(getWorldWidth() / 2, getWorldHeight() / 2);
            addEntity(spineAnim);
            SpineHelper.setup(spineAnim);

            sceneEntities.add(spineAnim);

            // 加入列表
            spineEntities.add(spineAnim);
        }

        return spineEntities;
    }

}
