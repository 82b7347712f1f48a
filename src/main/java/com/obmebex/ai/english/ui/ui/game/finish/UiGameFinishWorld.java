/*
 * Runs the coin reward dialog: init reads a start count and an added count from the game
 * arguments, builds a repeating pointer hint unless the game's isX flag is set, places five digit
 * sprites and a dim layer, and wires the coin click. onShow then plays either the quick sequence,
 * which counts the board up and calls the dismiss listener directly, or the full sequence, which
 * fades in the dim layer, plays a per-lesson instruction clip, and waits for a coin click or a
 * timeout before handing off to playFinish. playFinish counts the board up and dismisses the
 * dialog, and its finished flag lets it run only once.
 */
package com.obmebex.ai.english.ui.ui.game.finish;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Skeleton;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.InteractionManager;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.ui.ui.game.finish.data.CoinInstructionInfo;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.event.touch.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiGameFinishWorld extends DialogWorld<UiGameFinishGame, UiGameFinishAsset> {

    /**
     * Resulting draw order: dim layer at DIM_Z - 1 = 2, board at 3, coin and coin_shine at BOARD_Z
     * + 2 = 5, digits at NUMBER_Z = 8, so digits sit above the board and the coin.
     */
    private static final int BOARD_Z = 3;
    /**
     * Digit slots come from pos_number 0 to 4, and showNumber fills them from the right, so shown
     * values need at most five digits.
     */
    private static final int NUMBER_COUNT = 5;
    private static final String INSTRUCTION_DATA_KEY = "persistent_coin_instruction_data";
    private static final int DEFAULT_COINS = 20;
    private static final int NUMBER_Z = 8;
    /**
     * Seconds the full sequence waits after the coin lands before it calls playFinish on its own,
     * unless a click gets there first.
     */
    private static final float COIN_DELAY = 5f;
    private static final boolean SKIP_INTRO = false;
    /** 数字个数 */
    private static final int DIGIT_COUNT = 5;
    /** 默认起始数 */
    private static final int DEFAULT_START = 844;
    private static final int DIM_Z = 3;
    private static final int COIN_Z = 2;
    /** 起始的金币 */
    private int startCoins;
    /** 变化的金币数量 */
    private int coinCount;
    private SpineAnimationEntity coinAnimation;
    private SpineAnimationEntity coinShine;
    private LevelListEntity board;
    private List<LevelListEntity> numberEntities = new ArrayList<LevelListEntity>();
    /** 蒙层 */
    private DimEntity dimEntity;
    /**
     * Set on the first playFinish call; the click handler and the timed call in playFullFinish can
     * both reach playFinish, and only the first one runs the sequence.
     */
    private boolean finished;

    /**
     * Created in init only when isX is false, so only the full path may call start or stop on it.
     */
    private InteractionManager interactor;

    /**
     * Maps lesson id to the instruction clip chosen for that lesson; starts as an empty map and is
     * written back by save() after each new entry.
     */
    private PersistentProperty<HashMap<String, CoinInstructionInfo>> instructionStore = new PersistentProperty<HashMap<String, CoinInstructionInfo>>(
            INSTRUCTION_DATA_KEY,
            new HashMap<String, CoinInstructionInfo>());

    public UiGameFinishWorld(UiGameFinishAsset asset) {
        super(asset);
    }

    private void setupCoin() {
        // The coin stays disabled until the full sequence enables it after its "in" animation; a
        // click disables it again and starts playFinish.
        coinAnimation = (SpineAnimationEntity) findEntity("coin");
        coinAnimation.setZOrder(BOARD_Z + 2);
        coinAnimation.setEnabled(false);

        coinAnimation.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                coinAnimation.setEnabled(false);
                playFinish();
            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {

            }
        });

        // Uses coinCount, so readArguments must run before this.
        showCoinCount(coinCount);
    }

    /**
     * 初始化 数字 ; 显示起始数
     */
    private void setupNumbers() {
        // Starts from an empty list so indexes 0 to 4 line up with the new sprites and pos_number
        // slots.
        if (!numberEntities.isEmpty()) {
            numberEntities.clear();
        }

        for (int i = 0; i < NUMBER_COUNT; ++i) {
            LevelListEntity item = new LevelListEntity(asset.getFrameSet("number"));
            item.setPositionVector(findIndexedEntity("pos_number", i).getPosition());
            item.setZOrder(NUMBER_Z);
            addEntity(item);
            numberEntities.add(item);
        }

        // startCoins must already be set by readArguments.
        showNumber(this.startCoins);

        dimEntity = new DimEntity();
        dimEntity.setWidth(getWorldWidth());
        dimEntity.setHeight(getWorldHeight());
        // 3 - 1 = 2 puts the dim layer below the board at 3.
        dimEntity.setZOrder(DIM_Z - 1);
        addEntity(dimEntity);
        // In quick mode the dim layer starts transparent; playQuickFinish also fades it to 0.
        if (game.isX()) {
            dimEntity.setAlpha(0f);
        }

        board = (LevelListEntity) findEntity("board");
        board.setZOrder(BOARD_Z);
        coinShine = (SpineAnimationEntity) findEntity("coin_shine");
        coinShine.setZOrder(BOARD_Z + 2);
    }

    private void playFinish() {
        if (finished) {
            return;
        }
        finished = true;
        // interactor is non-null here because playFinish is reached only from the full path, which
        // init sets up when isX is false.
        interactor.stop();

        // On TV every entity is disabled and focus cleared, so no further input reaches the dialog
        // while it closes.
        if (LaunchConfig.launchType == LaunchType.TV) {
            for (Entity entity : getEntities()) {
                entity.setEnabled(false);
            }
            ((TvEntityManager) getManager(TVIMKey.class)).setFocus(null);
        }

        ActionSequence sequence = new ActionSequence();

        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                asset.getSound("out").play();
            }
        }));

        sequence.add(ActionFactory.playAnimation(coinAnimation, new String[]{"out"}, null));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // Same visibility value showNumber gives unused leading slots.
                coinAnimation.setVisibility(Entity.INVISIBLE);
                board.setLevel(1);
                ActionFactory.playAnimation(coinShine, new String[]{"shine"}, null).execute();
            }
        }));
        // Example: startCoins 844 and coinCount 20 show 845 through 864, twenty steps of 0.02 s
        // (0.4 s), then a 1 s hold before dismissing.
        for (int i = 1; i <= coinCount; ++i) {
            // A final copy per step, so each RunAction shows its own value rather than the loop
            // variable.
            final int number = startCoins + i;
            sequence.add(new RunAction(new Runnable() {
                @Override
                public void run() {
                    showNumber(number);
                }
            }));
            sequence.add(new DelayAction(game, 0.02f));
        }
        sequence.add(new DelayAction(game, 1f));

        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The listener is called only after dismiss finishes.
                dismiss(new Runnable() {
                    @Override
                    public void run() {
                        if (game.getDismissListener() != null) {
                            game.getDismissListener().onDismiss();
                        }
                    }
                });
            }
        });
        sequence.start();
    }

    private void recordInstruction() {
        // With no lesson manager or current lesson, nothing is played or stored.
        if (AppContext.lessonManager == null || AppContext.lessonManager.getCurrentLesson() == null) {
            return;
        }
        String lessonId = AppContext.lessonManager.getCurrentLesson().getId();
        // Each lesson gets one instruction, chosen and played only the first time that lesson
        // reaches this dialog.
        if (!instructionStore.get().containsKey(lessonId)) {
            List<String> selectGroup = new ArrayList<String>();
            // 10 or more coins choose from instruction_1 to 6, fewer from instruction_5 to 8; 5
            // and 6 are in both groups.
            if (coinCount >= 10) {
                for (int i = 1; i <= 6; ++i) {
                    selectGroup.add("instruction_" + i);
                }
            } else {
                for (int i = 5; i <= 8; ++i) {
                    selectGroup.add("instruction_" + i);
                }
            }

            // Counts use the clips chosen for every stored lesson, so clips spread evenly across
            // lessons.
            List<String> usedList = new ArrayList<String>();
            for (CoinInstructionInfo info : instructionStore.get().values()) {
                usedList.add(info.instructionId);
            }

            selectGroup = pickLeastUsed(selectGroup, usedList);

            // Ties among the least used clips are broken at random.
            String instructionId = RandomUtil.pick(selectGroup);
            playMedia(new MediaAction[]{asset.getMusic(instructionId)});
            CoinInstructionInfo info = new CoinInstructionInfo(instructionId);
            instructionStore.get().put(lessonId, info);
            instructionStore.save();
        }
    }

    /** 读取 起始金币数和增加的金币数 */
    private void readArguments() {
        // Expects args[0] as the starting coin count and args[1] as the number added.
        if (game.getWords() != null) {
            try {
                // If args[0] parses but args[1] does not, startCoins is set and coinCount keeps
                // its previous value; either way the failure is only logged.
                this.startCoins = Integer.parseInt(game.getWords()[0]);
                this.coinCount = Integer.parseInt(game.getWords()[1]);
            } catch (Exception e) {
                AppLog.error(new AppRuntimeException("must pass integer in first argument, and in second argument"));
            }
        } else {
            AppLog.error(new AppRuntimeException("must pass argument as added coins"));
        }
    }

    private void useDefaultArguments() {
        this.startCoins = DEFAULT_START;
        this.coinCount = DEFAULT_COINS;
    }

    private void playQuickFinish() {
        // Only the start count is read again here; coinCount keeps the value from init.
        if (game.getWords() != null && game.getWords().length > 0) {
            try {
                this.startCoins = Integer.parseInt(game.getWords()[0]);
            } catch (NumberFormatException e) {
                // readArguments already logged this; startCoins keeps its value from init.
            }
        }

        showNumber(this.startCoins);

        ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.fadeTo(dimEntity, 0));
        sequence.add(new PlaySoundAction(asset.getSound("in")));

        // The quick path plays the "quiz" animation and skips the coin click, the hint and the
        // instruction clip.
        sequence.add(ActionFactory.playAnimation(coinAnimation, new String[]{"quiz"}, null));

        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                coinAnimation.setVisibility(Entity.INVISIBLE);
                board.setLevel(1);
                ActionFactory.playAnimation(coinShine, new String[]{"shine"}, null).execute();
            }
        }));
        for (int i = 1; i <= coinCount; ++i) {
            final int number = startCoins + i;
            sequence.add(new RunAction(new Runnable() {
                @Override
                public void run() {
                    showNumber(number);
                }
            }));
            sequence.add(new DelayAction(game, 0.02f));
        }
        // Calls the listener directly, without dismiss() and without the 1 s hold that playFinish
        // uses.
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (game.getDismissListener() != null) {
                    game.getDismissListener().onDismiss();
                }
            }
        });
        sequence.start();
    }

    private void playFullFinish() {
        ActionSequence sequence = new ActionSequence();
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // recordInstruction runs at the start, so its clip plays while the dim layer
                // appears.
                dimEntity.setAlpha(0);
                recordInstruction();
            }
        }));
        sequence.add(new MoveAction(game, Tween.to(dimEntity, EntityAccessor.ALPHA, 0.3f).target(0.6f)));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                asset.getSound("in").play();
            }
        }));

        // The coin plays "in" once and then stays on "idle".
        sequence.add(ActionFactory.playAnimation(coinAnimation, new String[]{"in"}, "idle"));

        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                if (!game.isX()) {
                    coinAnimation.setEnabled(true);
                }
                // From here the pointer hint repeats until playFinish stops it.
                interactor.reset();
            }
        }));

        // After COIN_DELAY seconds with no click, playFinish runs by itself; if the coin was
        // clicked already, the finished flag makes this call return at once.
        sequence.add(new DelayAction(game, game.isX() ? 0.f : COIN_DELAY));
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                playFinish();
            }
        }));
        sequence.start();
    }

    @Override
    public void init() {
        super.init();
        if (game.isX()) {
            readArguments();
        } else {
            readArguments();
        }

        if (!game.isX()) {
            // The hint uses 2 for both its start delay and its repeat delay.
            interactor = new InteractionManager(game, new EntityManager(game)) {
                @Override
                protected float getStartDelay() {
                    return 2;
                }

                @Override
                protected float getRepeatDelay() {
                    return 2;
                }
            };
            interactor.setLoop(true);
            interactor.setBlockTouch(false);
            interactor.prepare();
            interactor.init();

            interactor.register(new BaseInteractEntity() {
                @Override
                public InteractionAction getInteractionAction() {
                    // Points at a fixed offset of (570, 608) from the world origin.
                    return new PointAction(new Vector2(getOriginX() + 570, getOriginY() + 608));
                }
            });
        }

        // setupNumbers must come before setupCoin and after readArguments: it creates dimEntity
        // and finds board and coin_shine, which the sequences use, and both setups show the parsed
        // counts.
        setupNumbers();

        setupCoin();
        if (LaunchConfig.launchType == LaunchType.TV) {
            // On TV the back key clears focus and returns true.
            registerManager(TVIMKey.class, new TvEntityManager(this) {
                @Override
                public boolean onBack() {
                    super.onBack();
                    setFocus(null);
                    return true;
                }
            });
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        onBeforeShow();
        // isX selects the path, so the flag must be set before the dialog is shown.
        if (game.isX()) {
            playQuickFinish();
        } else {
            playFullFinish();
        }
    }

    @Override
    public void onClose() {
        // Closing the dialog reports the dismissal the same way the finish sequences do.
        if (game.getDismissListener() != null) {
            game.getDismissListener().onDismiss();
        }
    }

    /**
     * Example with five slots: 844 gives slots 0 and 1 visibility 1 and slots 2, 3, 4 visibility 0
     * with levels 9, 5, 5, since the level is the digit plus 1.
     */
    private void showNumber(int number) {
        String string = String.valueOf(number);
        for (int i = 0; i < numberEntities.size(); ++i) {
            numberEntities.get(i).setVisibility(Entity.INVISIBLE);
        }

        for (int i = 0; i < string.length(); ++i) {
            int position = Integer.valueOf(string.substring(i, i + 1));
            LevelListEntity item = numberEntities.get(i + numberEntities.size() - string.length());
            item.setVisibility(Entity.VISIBLE);
            item.setLevel(position + 1);
        }
    }

    /**
     * Each digit goes to the attachment named by its index, using frame "att"[digit]; 20 puts
     * frame 2 on attachment "0" and frame 0 on attachment "1".
     */
    private void showCoinCount(int coinCount) {
        String string = String.valueOf(coinCount);
        for (int i = 1; i < 3; ++i) {
            coinAnimation.setAttachment(String.valueOf(i), (Skeleton) null);
        }

        for (int i = 0; i < string.length(); ++i) {
            String item = string.substring(i, i + 1);

            TextureRegion[] resources = asset.getFrameSet("att").getFrames();

            TextureRegion resource = resources[Integer.valueOf(item)];

            coinAnimation.setAttachment(String.valueOf(i), String.valueOf(i), String.valueOf(i), resource);
        }
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // interactor is null on the quick path, so only the full path gets hint updates.
        if (interactor != null) {
            interactor.update(delta);
        }
    }

    /**
     * @param options   选项们;
     * @param usedList 用过的选项
     * @return 最少用过的选项List
     */
    public <T> List<T> pickLeastUsed(List<T> options, List<T> usedList) {
        Map<T, Integer> usedCount = new HashMap<T, Integer>();

        for (T ele : usedList) {
            if (options.contains(ele)) {
                if (!usedCount.containsKey(ele)) {
                    usedCount.put(ele, 0);
                }
                usedCount.put(ele, usedCount.get(ele) + 1);
            }
        }

        // Options never used still get a count of 0, so they win over anything used at least once.
        for (T ele : options) {
            if (!usedCount.containsKey(ele)) {
                usedCount.put(ele, 0);
            }
        }

        int min = Integer.MAX_VALUE;
        for (Integer times : usedCount.values()) {
            if (times < min) {
                min = times;
            }
        }

        List<T> result = new ArrayList<T>();
        for (Map.Entry<T, Integer> entry : usedCount.entrySet()) {
            if (entry.getValue() == min) {
                result.add(entry.getKey());
            }
        }

        return result;
    }

}
