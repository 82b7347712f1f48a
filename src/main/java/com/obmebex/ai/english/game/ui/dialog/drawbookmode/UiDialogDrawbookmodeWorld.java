/*
 * Mode picker shown over a reading book: it slides its panel in, offers listen-to-my-recording,
 * listen-to-the-reader and read-again choices, and launches the matching game. The game's
 * arguments are read as book name at index 0 and language at index 1, so at least two are
 * required. init builds entitySet and binds buttons into it; onResume then fades the mask and
 * animates the whole set. Picking a mode plays a voice prompt, closes this dialog, starts the
 * chosen game and exits it when that game's world reports its finish event.
 */
package com.obmebex.ai.english.game.ui.dialog.drawbookmode;

import engine.framework.base.context.GameContext;
import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.resource.ResourceRegistry;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingGame;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.tween.move.MoveToAction;

public class UiDialogDrawbookmodeWorld extends AiEnglishDialogWorld<UiDialogDrawbookmodeGame, UiDialogDrawbookmodeAsset> {

    public static String EVENT_DISMISS = "dismiss";
    /**
     * Groups the background with every kept button so one tween moves them together; it must exist
     * before the bind methods add to it.
     */
    private EntitySet entitySet;
    public static final float MAX_DIM = 0.6f; // 遮罩层颜色渐变最大透明度
    public static final float DURATION_APPEAR = 0.75f; // 出场时间
    public static final float DURATION_EXIT = 0.25f; // 退场时间
    public static final float DURATION_DIM = 1f; // 遮罩层颜色渐变时间

    public UiDialogDrawbookmodeWorld(UiDialogDrawbookmodeAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // Created before the bind calls because both add entities to it.
        entitySet = new EntitySet((Entity) findEntity("dialog_bg"));

        bindModeButtons();
        bindCancelButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        enableInput();

        // 渐变遮罩层
        FloatObject dim = dimLayer;
        // Reset to zero on every resume so the mask fades in from clear to MAX_DIM over
        // DURATION_DIM seconds each time the dialog reappears.
        dim.value = 0f;
        Tween.to(dim, 2001, DURATION_DIM).target(MAX_DIM).start(getTweenManager());

        // 弹出动画
        MoveToAction dialogUp = new MoveToAction(entitySet).from(entitySet.getX(), -entitySet.getHeight()).to(entitySet.getX(), entitySet.getY()).duration(DURATION_APPEAR);
        // Starts the group at minus its own height and moves it back to its laid-out Y.
        dialogUp.start();
    }

    // 点击按钮
    private void bindCancelButton() {
        Entity entity = (SpriteEntity) findEntity("dialog_cancel");

        entity.addComponent(new EntityColor(0.8f, 0.2f));
        entity.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                // Input is cut first so further taps during the 0.1 second delay cannot run
                // dismiss twice.
                disableInput();
                playSound("click");
                runLater(() -> dismiss(), 0.1f);
            }
        });
        entitySet.add(entity);
    }

    private void bindModeButtons() {
        // 检测前10个场景中是否存在绘本场景，存在返回true，否则返回false
        boolean isSceneExist = true;
        // Probes scenes 1 to 10 and stops at the first one registered; if none is found the last
        // miss leaves the flag false. For book "abc" and language "en" the first key tried is
        // "abc_drawbooken_scene1".
        for (int j = 0; j < 10; j++) {
            final String bookname = getGame().getWords()[0];
            final String language = getGame().getWords()[1];
            if (ResourceRegistry.find(bookname + "_drawbook" + language + "_scene" + (j + 1)) != null) {
                isSceneExist = true;
                break;
            } else {
                isSceneExist = false;
            }
        }
        for (int i = 0; i < 3; i++) {
            final int number = i + 1;
            Entity button = (LevelListEntity) findEntity("dialog_select" + number);
            // Pressing switches the list entity to level 2; releasing starts the mode numbered by
            // this button, 1 to 3.
            button.addComponent(new ClickListener<LevelListEntity>() {
                @Override
                public void onTouchUp(LevelListEntity entity, float offsetX, float offsetY) {
                    startMode(number);
                }

                @Override
                public void onTouchDown(LevelListEntity entity, float offsetX, float offsetY) {
                    entity.setLevel(2);
                }
            });
            // A second listener so the click sound plays separately from the mode start.
            button.addComponent(new ClickListener<LevelListEntity>() {

                @Override
                public void onClick(LevelListEntity entity) {
                    playSound("click");
                }
            });

            // TV版本且没有绘本场景时，去掉第一项，其余选项上移
            if (LaunchConfig.launchType != LaunchType.TV || isSceneExist) {
                // The first button is kept unless the launch type is TV and no scene was found;
                // in that case button 1 is removed and buttons 2 and 3 get
                // their center Y lowered by 80.
                entitySet.add(button);
            } else {
                if (i == 0) {
                    removeEntity(button);
                } else {
                    button.setAlignedY(button.getCenterY() - 80f);
                    entitySet.add(button);
                }
            }
        }
    }

    // 启动所选模式，并关闭此弹窗
    public void startMode(int index) {
        // Input stays disabled from here on, so the dialog cannot start a second mode while the
        // prompt plays.
        disableInput();
        MediaAction modeAction;
        JadeGame game;
        // Modes 1 and 2 open the same recording game in record or listen state; any other index
        // opens the retelling game.
        if (index == 1) {
            // 跳转到绘本录音场景
            game = AsrDrawbookRecordingGame.getInstance();
            AsrDrawbookRecordingGame.getInstance().setStateRecord();
            modeAction = asset.getVoice("mode_1");
        } else if (index == 2) {
            // 跳转到绘本录音场景
            game = AsrDrawbookRecordingGame.getInstance();
            AsrDrawbookRecordingGame.getInstance().setStateListen();
            modeAction = asset.getVoice("mode_2");
        } else {
            // 跳转到绘本复述场景
            game = ObjectSpeakDrawbookGame.getInstance();
            modeAction = asset.getVoice("mode_3");
        }
        // Passes the book name and language on unchanged.
        game.setArgs(new String[]{getGame().getWords()[0], getGame().getWords()[1]});

        // The lambdas need a variable that is never reassigned, which game is not.
        JadeGame _game = game;
        playMedia(new MediaAction[]{modeAction}).onComplete(
                () -> {
                    // 关闭本弹窗
                    dismiss();
                    showTransition();

                    //启动选择的模式
                    GameContext.gameManager.launch(_game, new Runnable[]{() -> {
                        // 模式结束回调
                        _game.getWorld().addEventListener((event, data) -> {
                            // Either game's finish event closes the scene and exits the launched
                            // game.
                            if (event.equals(AsrDrawbookRecordingWorld.EVENT_FINISH) || event.equals(ObjectSpeakDrawbookWorld.EVENT_FINISH)) {
                                showTransition();
                                GameContext.gameManager.goBack();
                            }
                        });
                    }});
                });
    }

    /**
     * Closes the owning game, then tells listeners with an empty data array; it does not disable
     * input itself.
     */
    private void dismiss() {
        getGame().dismiss();
        dispatchEvent(UiDialogDrawbookmodeWorld.EVENT_DISMISS, new Object[0]);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

}
