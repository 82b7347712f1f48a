/*
 * Runs a drawbook round with one target slot. resetFinished reads the slot key and the sound name.
 * shouldShowSkip adds a full-screen touch entity, which on TV stays untouchable until the opening
 * instruction ends. A hit on the slot disables further touches and plays the sound, plus the
 * scene's "effect" animation when there is one; the interaction finishes when the sound or
 * animation callback fires, or at once if the sound is not ready. A miss only plays a short fail
 * prompt and leaves touch enabled.
 */
package com.obmebex.ai.english.game.drawbook.click.sound;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.drawbook.click.sound.entity.TouchEntity;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;
import engine.framework.base.context.GameContext;

public class DrawbookClickSoundWorld extends BaseDrawbookInteractionWorld<DrawbookClickSoundGame, DrawbookClickSoundAsset> {

    private SpineAnimationEntity sceneAnimation;
    private TouchEntity touchEntity;
    private String soundName;        // 音效
    private String slotKey;

    public DrawbookClickSoundWorld(DrawbookClickSoundAsset parent) {
        super(parent);
    }

    /**
     * Called by SoundEventListener; the MediaAction argument is not used.
     */
    public void onSoundFinished(MediaAction action) {
        finishInteraction();
    }

    // 加载点击后播放的音频
    private MediaHandle buildWordVoiceMap() {
        MediaHandle s;
        if (soundName.startsWith("music_")) {
            s = audio.loadMusic(engine.foundation.common.text.format.StringFormatter.format("aienglish/drawbook/interaction/asset/sound/%s.mp3", new String[]{soundName.replace("music_", "")}));
        } else {
            s = audio.loadSound(soundName);
        }
        return s;
    }

    @Override
    protected InteractionAction buildInteractionRules() {
        // Unlike the multifind world, there is a single slot rule for slotKey.
        return createSlotInteraction(sceneAnimation, slotKey);
    }


    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        registerTvAction("click_slots", createClickSlots(sceneAnimation, touchEntity, new String[]{slotKey}));
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();
        sceneAnimation = (SpineAnimationEntity) findEntity("scene_boundingbox");
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        // 初始化加载点击位置
        touchEntity = new TouchEntity();
        touchEntity.setWidth(getWorldWidth());
        touchEntity.setHeight(getWorldHeight());
        touchEntity.setShape((Shape2D) new Rectangle(0.0f, 0.0f, getWorldWidth(), getWorldHeight()));
        touchEntity.setHitArea(new Rectangle(0.0f, 0.0f, getWorldWidth(), getWorldHeight()));
        addEntity(touchEntity);
        registerTouchTarget(touchEntity);

        // On TV, taps stay off until startIntro's instruction finishes and turns them back on.
        if (LaunchConfig.launchType == LaunchType.TV) {
            touchEntity.setTouchable(false);
        }
    }

    // 处理点击
    public void recordPosition(float x, float y) {
        setHintEnabled(false);

        if (sceneAnimation.hitTest(slotKey, x, y)) {
            stopHint();
            touchEntity.setTouchable(false);

            // Without an effect animation, completion is driven by the media listener; when the
            // sound is missing or not ready, the round ends immediately.
            if (!sceneAnimation.hasAnimation("effect")) {
                MediaHandle mediaHandle = buildWordVoiceMap();
                if (mediaHandle != null && mediaHandle.isReady()) {
                    mediaHandle.setListener(new SoundEventListener(this));
                    mediaHandle.play();
                } else {
                    finishInteraction();
                }
            } else {
                // With an effect animation, the sound plays alongside one non-looping run of
                // "effect", and the animation callback stops the sound and ends the round;
                // meal_drawbook10_scene2 plays the "match" instruction first.
                MediaHandle mediaHandle = buildWordVoiceMap();
                if (mediaHandle != null && mediaHandle.isReady()) {
                    mediaHandle.play();
                    sceneAnimation.setAnimationWithLoop("effect", false);
                    sceneAnimation.setAnimationListener(entity -> {
                        mediaHandle.stop();
                        if (((DrawbookClickSoundGame)GameWords).getArgs()[0].equals("meal_drawbook10_scene2")) {
                            playInstructionAndRun("match", category, () -> {
                                finishInteraction();
                            });
                        } else {
                            finishInteraction();
                        }
                    });
                    sceneAnimation.play();
                } else if (((DrawbookClickSoundGame)GameWords).getArgs()[0].equals("home_drawbook10_scene3")) {
                    if (((GameContext.gameManager.getCurrentGame().getGameType().equals("object.speak.drawbook")) && (GameContext.gameManager.getCurrentGame().isRunning()))) {
                        SpineAnimationEntity entity = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld)GameContext.gameManager.getCurrentGame().getWorld()).getAnimationEntities().get(0);
                        entity.playMain("start1");
                        entity.play();
                        playInstructionAndRun("match", category, () -> {
                            finishInteraction();
                        });
                    } else {
                        finishInteraction();
                    }
                } else {
                    finishInteraction();
                }
            }

        } else {
            playShortInstruction("fail", category);
        }
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        // 获取实体名称
        slotKey = ItemInfoHelper.getValue(assets, category, 0);
        // 获取音频名称
        soundName = ItemInfoHelper.getValue(assets, category, 1);
    }

    @Override
    protected void startIntro() {
        super.startIntro();
        resetTvHint();
        playInstructionAndRun("instruction", category, () -> {
            if (LaunchConfig.launchType == LaunchType.TV) {
                touchEntity.setTouchable(true);
                pauseTvHint();
            }
        });
    }

}
