/*
 * Runs a box-guessing world in which create queues a fixed list of stages: an entrance, three
 * RoundStep rounds with indices 0 to 2, and a closing bow by the magician. Each round takes its
 * target word from the game items. It rebuilds three word boards from a shuffled answer group,
 * poses the box for the word's type and plays voices that depend on the round. The round's
 * sub-stages drop the box and boards, make the boards draggable with an answer handler, run an
 * extra magician or camera stage for cat, dog and fish, and then close the box. The world fields
 * selectedWord and boardEntities are shared by the rounds, the hints and the camera click. The
 * rounds also depend on the scene entities that init looks up.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameRound;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;

import java.util.List;

public class ItemGuessBoxWorld extends BaseAiEnglishGameWorld<ItemGuessBoxGame, ItemGuessBoxAsset> {

    // 每一轮单词个数
    static int wordCount = 3;
    /**
     * Boards of the current round, cleared and refilled at each round start; showHint highlights
     * them and the round-0 hint searches them by tag.
     */
    EntityList<SpineAnimationEntity> boardEntities;
    // 选中的元素
    String selectedWord;
    /**
     * Box scene found in init; each round poses it for the word's box type and swaps its hint
     * attachment.
     */
    SpineAnimationEntity boxScene;
    SpineAnimationEntity magicianScene;
    private SpineAnimationEntity fgScene;

    public ItemGuessBoxWorld(ItemGuessBoxAsset gameAsset) {
        super(gameAsset);
    }

    /**
     * The RoundStep index passed here selects the game item, the answer group and the voice lines
     * in onRoundStart, so a fourth round needs entries for all three.
     */
    @Override
    public void create() {
        super.create();

        startAsr("bgm");

        // 开始动作
        this.setStages(new EntranceAction(), new RoundStep(this, 0), new RoundStep(this, 1), new RoundStep(this, 2), new MagicianBowAction());
    }

    /**
     * The world is built: its play is set up (create).
     */
    @Override
    public void onReady() {
        create();
    }

    /**
     * The boards' highlight is the game's hint loop, from the start of play.
     */
    @Override
    public void startHintLoop() {
        showHint();
    }

    @Override
    public void init() {
        super.init();

        // The scenes are revealed later by EntranceAction, which makes each one visible just
        // before its "in" animation.
        hideNonSceneEntities();

        // 拿到元素
        fgScene = (SpineAnimationEntity) findEntity("scene_fg");
        boxScene = (SpineAnimationEntity) findEntity("scene_box");

        // The draw-order frames are keyed on the index of the "layer_actor" slot, so the box
        // skeleton must contain that slot.
        int layerIndex = boxScene.findSlotIndex("layer_actor");
        boxScene.setDrawOrders(new AnimationFrame[]{
                new AnimationFrame(0, 1, layerIndex),
                new AnimationFrame(2, layerIndex)});

        magicianScene = (SpineAnimationEntity) findEntity("scene_yangyang");
        // Z order 2 matches the boards and the camera, so all of them share one drawing level
        // above the default.
        magicianScene.setZOrder(2);

        // 初始化单词板列表
        boardEntities = new EntityList<>();

        hintDelay = 5.0f;
        maxHintDelay = 8.0f;
    }

    public void showHint() {
        // The scheduled task highlights every current board, and it also points at the camera box
        // when the word is dog, since that round has the camera stage.
        schedule(() -> {
            highlightEntities(boardEntities.toArray(new SpineAnimationEntity[0]), 0.5f, null);

            if (selectedWord.equals("dog")) {
                pointAt(((SpineAnimationEntity) findEntity("scene_camera")).findBoundingBox("bb_camera").getCenter());
            }
        }, 6.0f, 2.0f);
    }

    /**
     * 前景、盒子和魔术师进场
     */
    private class EntranceAction extends GameStage {

        @Override
        public void onStart() {
            // Three sequences start side by side on the action queue, and only the box sequence
            // calls completeStage, so the first round waits for the box's "in" animation alone.
            new AnimationSequence()
                    .run(() -> fgScene.setVisible(true))
                    // 播放音效
                    .play(Audio.fromEffect(SoundEffects.SCENE_IN.forGame(game)))
                    .then(AnimationActions.animate(fgScene, "in"))
                    .play(AnimationActions.animate(fgScene, "idle_1").loop())
                    .start(getActionQueue());

            new AnimationSequence()
                    .run(() -> boxScene.setVisible(true))
                    .then(AnimationActions.animate(boxScene, "in"))
                    .play(AnimationActions.animate(boxScene, "idle_1").loop().detach())
                    .onComplete(() -> completeStage())
                    .start(getActionQueue());


            playSfx("sfx_magician_in");
            new AnimationSequence()
                    .run(() -> magicianScene.setVisible(true))
                    .then(AnimationActions.animate(magicianScene, "in"))
                    .play(AnimationActions.animate(magicianScene, "idle").loop())
                    .start(getActionQueue());
        }
    }

    /**
     * 魔术师鞠躬
     */
    private class MagicianBowAction extends GameStage {

        @Override
        public void onStart() {

            // The bow is the last stage; completing it ends the staged flow of the world.
            new AnimationSequence()
                    .play(Audio.sound("sfx_magician_bow"))
                    .then(AnimationActions.animate(magicianScene, "finish"))
                    .play(AnimationActions.animate(magicianScene, "idle").loop())
                    .onComplete(() -> completeStage())
                    .start(getActionQueue());
        }
    }

    class RoundStep extends GameRound {
        SpineAnimationEntity magician;

        /**
         * The world of the round, typed (the answer handler reads its boards and word).
         */
        final ItemGuessBoxWorld world = ItemGuessBoxWorld.this;

        /**
         * The index is the round's position: 0, 1 or 2, as given in create.
         */
        RoundStep(JadeWorld world, int index) {
            super(world, index);
        }

        ItemGuessBoxWorld getOwnerWorld() {
            return ItemGuessBoxWorld.this;
        }

        @Override
        public void onRoundStart(int index) {
            // Set first, because createStages, the hints and DogCameraAction all read selectedWord
            // for this round.
            selectedWord = game.getItems()[index];


            // 删除之前的实体
            removeEntities(boardEntities.toArray(new SpineAnimationEntity[0]));
            // The old boards are taken out of the world before the list is cleared, so boards from
            // the previous round don't stay on screen.
            boardEntities.clear();

            // 打乱新一轮的单词
            List<String> answers = asset.answerGroups.get(index);
            // The answer group is shuffled in place and its first wordCount entries become the
            // boards, so a group shorter than three entries makes get fail.
            CollectionUtil.shuffle(answers);

            for (int i = 0; i < wordCount; i++) {
                String word = answers.get(i);

                // 生成单词板
                AnimationFrames frames = new AnimationFrames(asset.findAnimationData("scene_board"), true);

                SpineAnimationEntity board = new SpineAnimationEntity(frames);
                // Board i stands at the entity "position_" + (i + 1), so position_1 to position_3
                // must exist.
                board.placeAt(findEntity("position_" + (i + 1)).getPosition());
                // The text on the board is the "word" value read from that word's .txt file.
                board.setAttachment("att", asset.readValue(asset.getAssetPath() + "/" + word + ".txt", "word"), true);
                // Boards stay hidden until BoxDropAction reveals them, and untouchable until
                // DragEnableAction turns touch on.
                board.setVisible(false);
                // 单词板是不可选取的
                board.setTouchable(false);
                // 这里是找出选中的单词
                board.setTag(word);
                // The answer handler judges a board by its name
                board.setName(word);
                board.setZOrder(2);

                // The board's starting position is stored under "POSITION" before the board is
                // added.
                board.putProperty("POSITION", board.getPosition());
                addEntity(board);
                boardEntities.add(board);
            }

            // 显示对应类型的盒子
            String boxType = dictionary.findItem(selectedWord).Attributes[0];
            AnimationActions.pose(boxScene, "box_type" + boxType)
                    .start(getActionQueue());

            // 设置展示
            if (GameContext.gameManager.getString("category").equals("animal")) {
                boxScene.setAttachment("att_hint", asset.readValue(asset.getAssetPath() + "/" + selectedWord + ".txt", "hint_" + boxType), true);
            } else {
                boxScene.setAttachment("att_hint", asset.readValue(asset.getAssetPath() + "/" + selectedWord + ".txt", "hint_1"), true);
            }

            // 系统语音
            switch (index) {
                case 2:
                    playVoice("v_last");
                    break;
                case 1:
                    playVoices(new String[]{"v_one_more", "v_1_2_en"});
                    break;
                case 0:
                    playVoices(new String[]{"v_1_zh", "v_1_en"}).onComplete(() -> enableHint());
                    break;
            }
        }

        @Override
        public GameStage[] createStages(int index) {
            // Only these three words get the extra DogCameraAction between dragging and closing
            // the box.
            if (selectedWord.equals("cat") || selectedWord.equals("dog") || selectedWord.equals("fish")) {
                return new GameStage[]{
                        new BoxDropAction(),
                        new DragEnableAction(),
                        new DogCameraAction(),
                        new BoxCloseAction()
                };
            }

            return new GameStage[]{
                    new BoxDropAction(),
                    new DragEnableAction(),
                    new BoxCloseAction()
            };
        }

        /**
         * 盒子第一次出现的时候
         */
        private class BoxDropAction extends GameStage {

            @Override
            public void onStart() {

                playSfx("box_drop_1");

                AnimationActions.animate(boxScene, "box_in")
                        .start(getActionQueue());

                // Each board is posed, shown and tweened, then animated to the front, and only the
                // sequence of the last board (i == count - 1, so i = 2 for three boards) completes
                // the stage.
                boardEntities.execute((entity, i, count) -> {
                    new AnimationSequence()
                            .then(AnimationActions.pose(entity, "to_front"))
                            .run(() -> entity.setVisible(true))
                            .play(Audio.fromEffect(SoundEffects.BOARD_DROP.forGame(game)))
                            .thenTween(Tween.from(entity, EntityAccessor.Y, 0.5f).target(getWorldHeight() + entity.getHeight()))
                            .then(AnimationActions.animate(entity, "to_front"))
                            .onComplete(() -> {
                                if (i == count - 1) {
                                    completeStage();
                                }
                            })
                            .start(getActionQueue());
                }, 0.2f);
            }


        }

        private class BoxCloseAction extends GameStage {

            @Override
            public void onStart() {
                // The close sound plays, then the out sound 0.3 seconds later, then the box's
                // "box_out" animation; the stage completes only after that.
                new AnimationSequence()
                        .play(AnimationActions.animate(boxScene, "ab_disappear")
                                .detach())
                        .thenRun(() -> playSfx("box_close_1"))
                        .thenRun(() -> runDelayed(() ->
                                playSfx("box_out_1"), 0.3f))
                        .then(AnimationActions.animate(boxScene, "box_out"))
                        .onComplete(() -> completeStage())
                        .start(getActionQueue());
            }

        }

        /**
         * 单词板可拖动的阶段
         */
        class DragEnableAction extends GameStage {

            /**
             * The round of this stage (the answer handler reaches the round and its world here).
             */
            final RoundStep roundStep = RoundStep.this;

            private DragEnableAction() {}

            @Override
            public void onStart() {
                // Every board gets touch on, a colour response, an answer handler bound to this
                // stage, and a drag listener, in that order.
                boardEntities.forEachEntity(entity -> {
                    entity.setTouchable(true);
                    entity.addTouchListener(new EntityColor(1.1f, 0.2f));

                    entity.addTouchListener(new BoxAnswerHandler(DragEnableAction.this, entity));
                    entity.addTouchListener(new DragListener());
                });
            }

            @Override
            public void onHint() {
                super.onHint();
                SpineAnimationEntity caller;
                // Only round 0 adds a spoken hint and a pointer to the base hint.
                if (RoundStep.this.getIndex() == 0) {
                    if (boardEntities == null || selectedWord == null) {
                        return;
                    }

                    // The hint is skipped unless every board is still enabled.
                    if (boardEntities.size() > 0 && boardEntities.allMatch(entity -> entity.isEnabled())) {
                        playVoice("v_1_hint").onComplete(() -> {
                            resetIdleTimer();
                        });

                        // 指向正确答案的单词板
                        for (Entity entity : boardEntities) {
                            caller = (SpineAnimationEntity) entity;
                            if (caller.getTag().equals(selectedWord)) {
                                hintEntity.moveTo(caller.getPosition());
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * 探头以及相机显示阶段
         */
        class DogCameraAction extends GameStage {

            private DogCameraAction() {}

            RoundStep getOwnerStep() {
                return RoundStep.this;
            }

            @Override
            public void onStart() {

                SpineAnimationEntity camera;
                // Cat and fish complete after the magician's extra action. Dog waits for a camera
                // click, which completes the stage through CameraCallback.
                switch (selectedWord) {
                    case "cat":
                    case "fish":
                        magician.playMain("extra_action_1")
                                .onComplete(() -> {
                                    magician.playMain("idle").loop();
                                    completeStage();
                                });
                        break;
                    case "dog":
                        camera = (SpineAnimationEntity) findEntity("scene_camera");
                        // For dog, the camera shows the "picture" value from dog.txt.
                        camera.setAttachment("att", asset.readValue(asset.getAssetPath() + "/dog.txt", "picture"), true);
                        camera.setZOrder(2);
                        camera.setVisible(true);
                        // The camera stays untouchable until the magician's intro has ended and
                        // the runLater block turns touch on.
                        camera.setTouchable(false);

                        showLastTouch();

                        magician.addAnimation("talk", true);
                        playVoice("v_2_dog_photo").onComplete(() -> {
                            magician.stopAnimation("talk");
                        });
                        magician.playAnimationThen("extra_action_1_in", () -> {
                            magician.setAnimation("extra_action_1_idle", true);

                            runLater(() -> {
                                playVoices(new String[]{"v_2_zh", "v_2_en"}).onComplete(() -> {
                                    resetIdleTimer();

                                    enableHint();
                                });

                                camera.setTouchable(true);
                            });
                        });

                        playSound(asset.findSound("drop_2", new String[]{"aienglish/sfx"}));
                        // The click listener is attached only after the camera's "in" animation,
                        // so a click can't come before the camera arrives.
                        camera.playAnimationThen("in", () -> {
                            camera.playMain("hint").loop();

                            camera.addTouchListener(new CameraCallback(this, camera));
                        });
                        break;
                }

                // An optional word-specific effect sound plays only if the asset exists.
                if (asset.hasAsset("sfx_" + selectedWord + "_extra_action")) {
                    playSfx("sfx_" + selectedWord + "_extra_action");
                }
            }

            @Override
            public void onHint() {
                super.onHint();

                // For dog, the pointer goes to the camera bone while the camera is enabled.
                if (selectedWord.equals("dog") && findEntity("scene_camera").isEnabled()) {
                    hintEntity.moveTo(((SpineAnimationEntity) findEntity("scene_camera")).findBoneEntity("bone121").getWorldPosition());
                }
            }

        }

    }

}
