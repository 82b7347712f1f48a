/*
 * Shows the worksheet support screen with a background, a back button and a copy button, speaking
 * voice "v_1" on entry and starting "bgm" on resume. onCreate lays the entities out once, shifting
 * the background and copy button up by the top offset. Clicking copy plays a click sound, puts a
 * fixed text on the system clipboard and shows a toast. Leaving goes through the shared
 * lesson-scene transition game.
 */
package com.obmebex.ai.english.game.ui.support.worksheet;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.behavior.ScrollController;

/**
 * 练习册说明
 */
public class UiSupportWorksheetWorld extends BaseAiEnglishUiWorld<UiSupportWorksheetGame, UiSupportWorksheetAsset> {

    public UiSupportWorksheetWorld(UiSupportWorksheetAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // 播放语音
        playVoice("v_1");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 背景
        Entity scene = findEntity("scene");
        // The copy button gets the same getTopOffset() shift below, so both keep their relative
        // placement.
        scene.setY(scene.getY() - getInsetY());

        // 返回
        setBackButton(findEntity("back"));
        // Content height is taken from the background image's height.
        setContentHeight((int) findEntity("scene").getHeight());

        // The mask is attached to the content as a listener but starts disabled.
        ScrollController mask = new ScrollController(this, getContent());
        mask.setEnabled(false);
        getContent().addComponent(mask);

        SpriteEntity copy = (SpriteEntity) findEntity("copy");
        copy.setAlignedY(copy.getCenterY() - getInsetY());
        copy.addComponent(new EntityColor(0.95f, 0.2f).setDuration(0.2f));
        copy.addClickListener(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                SoundEffects.CLICK.play(UiSupportWorksheetWorld.this.game);
                // The copied text is a fixed string, the same on every click.
                Gdx.app.getClipboard().setContents("support_account_01");
                GameContext.toast.show("已复制到粘贴板");
            }
        });

        if (LaunchConfig.launchType == LaunchType.Speaker || LaunchConfig.launchType == LaunchType.TV) {
            copy.setVisible(false); // 音箱和电视端不提供复制
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public TransitionGame<?, ?> getTransitionGame() {
        // Arguments are set on the shared transition instance before it is returned: Speaker
        // launches get "cover_loading" and every other launch type gets "cover".
        LessonSceneTransitionGame.getInstance()
                .setArgs(new String[] {LaunchConfig.launchType == LaunchType.Speaker ? "cover_loading" : "cover"});
        return LessonSceneTransitionGame.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 播放背景音乐
        playSound("bgm");
    }

}
