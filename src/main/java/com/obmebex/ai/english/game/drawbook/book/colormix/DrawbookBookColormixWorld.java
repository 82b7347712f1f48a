/*
 * Runs a paint-mixing round on a palette Spine animation taken from the preceding
 * object.speak.drawbook world. init reads color_count, resets the colour and step counters and
 * lays a full-screen placeholder to catch taps; start then chains an instruction stage, one
 * MixStepTask per colour and a closing stage. Each MixStepTask accepts one tap on a blob bb1..bbN
 * that has not been used before, then plays the matching mix animation before moving on. The
 * colour picked in the first step fixes which animation set every later step plays, and
 * finishInteraction runs when the last stage ends.
 */
package com.obmebex.ai.english.game.drawbook.book.colormix;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.tap.TapListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 调色板绘本游戏
 */
public class DrawbookBookColormixWorld extends BaseDrawbookInteractionWorld<DrawbookBookColormixGame, DrawbookBookColormixAsset> {

    // 调色板动画实体
    private SpineAnimationEntity speakAnimation;

    // 调色板上混色区实体
    private PlaceholderEntity mixArea;

    // 存放混色区中已混合过的色料实体
    private List<Slot> mixedBlobs;

    // 当前混色步骤
    private int mixStep;

    // 当前颜色编号
    private int currentColorIndex;

    // 色料个数
    private int colorCount;

    public DrawbookBookColormixWorld(DrawbookBookColormixAsset asset) {
        super(asset);
    }

    /**
     * 构建交互流程
     */
    private void buildEntityPositions() {
        // Stage count is colorCount + 2; with color_count 3 that gives instruction, three mix
        // steps and finish.
        List<GameStage> stages = new ArrayList<>();
        stages.add(new InstructionTask());

        for (int i = 0; i < colorCount; i++) {
            stages.add(new MixStepTask(i));
        }

        stages.add(new FinishMixTask());

        GameStage play_movie = add_stage(stages.toArray(new GameStage[0]));
        play_movie.setOnComplete(() -> finishInteraction());
    }

    /**
     * 返回指定位置命中的色块，未命中时返回 null
     */
    private Slot recordPosition(float worldX, float worldY) {
        // Blobs are tested from bb1 up to bbN, so where two overlap the lower number wins; null
        // means the tap hit none of them.
        for (int i = 1; i <= colorCount; i++) {
            if (speakAnimation.hitTest("bb" + i, worldX, worldY)) {
                return speakAnimation.find("bb" + i);
            }
        }

        return null;
    }

    @Override
    public void start() {
        super.start();
        buildEntityPositions();
    }

    @Override
    public void init() {
        super.init();

        // 初始化调色板动画
        if (GameContext.gameManager.getPreviousGame() != null
                && GameContext.gameManager.getPreviousGame().getName().equals("object.speak.drawbook")
                && GameContext.gameManager.getPreviousGame().isLoaded()) {

            // speakAnimation is set only when the previous game matches; the first spine entity of
            // that world is reused here.
            speakAnimation = (SpineAnimationEntity) ((ObjectSpeakDrawbookWorld) GameManager.getInstance().getPreviousGame().getWorld()).getSpineEntities().get(0);
        }

        colorCount = properties.getInt("color_count");

        // 重置当前颜色编号与混色步骤
        currentColorIndex = -1;
        mixStep = -1;

        // 初始化混色区
        mixArea = new PlaceholderEntity(0, 0, getWorldWidth(), getWorldHeight());
        mixArea.setShape((Shape2D) new Rectangle(0, 0, getWorldWidth(), getWorldHeight()));
        mixArea.setBounds(new Rectangle(0, 0, getWorldWidth(), getWorldHeight()));
        addEntity(mixArea);

        // 混色记录列表
        mixedBlobs = new ArrayList<>();
    }

    @Override
    public void setupHint() throws Exception {
        delay(new Runnable() {
            @Override
            public void run() {
                // One point per blob: bb1 goes to index 0, and so on up to bbN at index colorCount
                // - 1.
                Vector2[] blobs = new Vector2[colorCount];
                for (int i = 1; i <= colorCount; i++) {
                    blobs[i - 1] = speakAnimation.getBoundingBox("bb" + i).getCenter();
                }
                showHintAt(blobs, 5, null);
            }
        }, 2);
    }

    private class InstructionTask extends GameStage {
        @Override
        public void execute() {
            // The stage advances when mix_ready finishes; the instruction audio plays alongside
            // it.
            speakAnimation.playMain("mix_ready", () -> DrawbookBookColormixWorld.this.next());
            playShortInstruction("instruction", category);
        }
    }

    private class MixStepTask extends GameStage {
        private int stepIndex;

        private MixStepTask(int stepIndex) {
            this.stepIndex = stepIndex;
        }

        @Override
        public void execute() {
            enableInput();
            // Runs before the new listener is added, since every MixStepTask attaches to the same
            // shared mixArea.
            mixArea.clearComponents();

            mixArea.addComponent(new TapListener() {
                @Override
                public void onTap(Entity entity, float worldX, float worldY) {
                    Slot selectedBlob = recordPosition(worldX, worldY);
                    // A miss, or a blob already in mixedBlobs, plays the fail prompt and leaves
                    // the step open for another tap.
                    if (selectedBlob == null || mixedBlobs.contains(selectedBlob)) {
                        playShortInstruction("fail", category);
                        return;
                    }

                    setHintsEnabled(false);

                    mixedBlobs.add(selectedBlob);
                    if (stepIndex == 0) {
                        // Only the first step sets the colour; parsing succeeds only for a string
                        // like "bb3", which yields 3.
                        currentColorIndex = Integer.parseInt(selectedBlob.getData().getName().replace("bb", ""));
                    }

                    // mixStep is 1-based: picking bb3 first plays mix_step3_1, and any second blob
                    // then plays mix_step3_2.
                    mixStep = stepIndex + 1;
                    // Input stays off while the step animation plays, so extra taps cannot add
                    // blobs; the next step's enter turns it back on.
                    disableInput();

                    speakAnimation.playMain("mix_step" + currentColorIndex + "_" + mixStep, () -> DrawbookBookColormixWorld.this.next());
                }
            });
        }
    }

    private class FinishMixTask extends GameStage {
        @Override
        public void execute() {
            playShortInstruction("match", category);

            // The final mix_finish animation starts through runLater, and its end calls next to
            // complete the chain.
            runLater(() -> speakAnimation.playMain("mix_finish", () -> DrawbookBookColormixWorld.this.next()));
        }
    }
}
