/*
 * Runs a clothing design round: an intro phone-call scene plays, then for each group of choices
 * (a, b, c, ...) the player drags one of at most three pieces onto the actor, and each drop is
 * checked against a target variant for that group. init picks each group's target variant at
 * random or from a preset, stores it in selectedVariants and builds the pieces for group a.
 * onEnter queues the staged flow. onPieceDropped scores each drop and, after a correct one,
 * rebuilds the pieces for the next letter if the atlas has regions for it. The PieceKey kept as
 * each piece's data ties drops, idle hints and periodic highlights back to selectedVariants.
 */
package com.obmebex.ai.english.game.design.diy.cloth;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interaction.drag.action.DragReturnAction;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.hint2.HandHintListener;
import com.obmebex.ai.english.framework.util.AccuracyRecorder;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.drag.VoiceTask;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import com.obmebex.gdx.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏主世界
 */
public class DesignDiyClothWorld extends BaseAiEnglishGameWorld<DesignDiyClothGame, DesignDiyClothAsset> implements ClickHandler {

    /**
     * Group whose instruction audio the first hand hint stage plays; it must match the group
     * passed to createDragPieces at the end of init.
     */
    private static final String GROUP_KEY = "a";
    //步骤
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    private static final int STEP_FOUR = 4;
    private static final int STEP_FIVE = 5;

    /**
     * init gives target variants to this many groups, starting at a (a, b, c); MAX_CHOICES caps
     * the pieces shown per step.
     */
    private static final int GROUP_COUNT = 3;
    private static final int MAX_CHOICES = 3;

    /**
     * Holds only the current group's draggables; it is cleared and refilled each time the round
     * moves to the next group.
     */
    private EntityList<BaseDraggableSpineEntity> pieces = new EntityList<BaseDraggableSpineEntity>();

    // 答案反馈
    private AccuracyRecorder feedback = new AccuracyRecorder();
    /**
     * One hint shared by the hand hint stages and by the AnswerRecordingListener on every piece;
     * it is cancelled after a correct drop and when the value stage finishes.
     */
    private InstructionHint resetTask;
    // 记录每种部分实际的选项
    private HashMap<String, String> selectedVariants = new HashMap<String, String>();
    // 正确选项在当前选项中的位置
    private int selectedIndex;
    /**
     * Set on a correct drop so that a wrong piece still returning ends up disabled; cleared again
     * once the next group's pieces exist.
     */
    private boolean stepCompleted;

    public DesignDiyClothWorld(DesignDiyClothAsset asset) {
        super(asset);
    }

    /**
     * Attached with setData to every piece. variant is the last token of the piece's select region
     * name, so select_b_c gives group b and variant c.
     */
    private class PieceKey {
        String group;
        String variant;

        private PieceKey(String group, String variant) {
            this.group = group;
            this.variant = variant;
        }
    }

    /**
     * Call this when the world begins.
     */
    @Override
    public void onEnter() {
        super.onEnter();

        // 电话动画开始
        playIntroSequence();
    }

    /**
     * 电话动画开始播放
     */
    private void playIntroSequence() {
        // Stages run in the order given: intro spine with sound, the scripted call, a hand hint
        // for group a, the answering stage, voice scoring, a finish hint, the closing animation
        // and a second voice scoring.
        runStages(
                new SpineAnimationPlayer(this, (SpineAnimationEntity) findEntity("scene_transition"))
                        .withSound(SoundEffects.INTRO),
                new GameStage() {
                    @Override
                    public void execute() {
                        // 开头过程动画
                        AnimationSequence sequence = new AnimationSequence();
                        // The transition idle loop and its extra animations are queued with play,
                        // so the script goes straight on to the actor's entry sound.
                        sequence.play((Action) AnimationActions.play(
                                (SpineAnimationEntity) findEntity("scene_transition"),
                                "idle"
                        ).loop());
                        sequence.play(AnimationActions.animate(
                                (SpineAnimationEntity) findEntity("scene_transition"),
                                "extra_1", "extra_2", "extra_3"
                        ).inOrder());
                        sequence.playAndWait(SoundEffects.ACTOR_ENTER.toAction(game));
                        // The actor is revealed only after its entry sound, so it appears together
                        // with its effect animation.
                        sequence.call(() -> {
                            findEntity("actor").setVisible(true);
                        });
                        sequence.playAndWait(AnimationActions.animateOnce(
                                (SpineAnimationEntity) findEntity("actor"),
                                "effect"
                        ).thenPlay("idle"));
                        sequence.playAndWait(new DelayAction(0.5f));
                        sequence.playAndWait(SoundEffects.PHONE_ENTER.toAction(game));
                        sequence.call(() -> {
                            findEntity("scene_phone").setVisible(true);
                        });
                        sequence.playAndWait(AnimationActions.animateOnce(
                                (SpineAnimationEntity) findEntity("scene_phone"),
                                "in"
                        ).thenPlay("idle"));
                        sequence.play(AnimationActions.play(
                                (SpineAnimationEntity) findEntity("actor"),
                                "talk"
                        ).inOrder().loop());
                        // The first call line is keyed by the round's first word, read as words[0]
                        // + "_calling1".
                        sequence.playAndWait(Audio.play(new MediaAction[]{
                                new AudioSequence(
                                        asset.getSound(game.getWords()[0] + "_calling1")
                                )
                        }));
                        // The talk loop has no end of its own, so it is stopped once the spoken
                        // line has finished.
                        sequence.call(new Runnable() {
                            @Override
                            public void run() {
                                ((SpineAnimationEntity) findEntity("actor")).removeSpine("talk");
                            }
                        });
                        sequence.play(AnimationActions.play(
                                (SpineAnimationEntity) findEntity("scene_phone"),
                                "talk"
                        ).inOrder().loop());
                        sequence.playAndWait(Audio.play(new MediaAction[]{
                                new AudioSequence(
                                        asset.getSound("common_calling2_1"),
                                        asset.getSound("common_calling2_2")
                                )
                        }));
                        sequence.call(new Runnable() {
                            @Override
                            public void run() {
                                ((SpineAnimationEntity) findEntity("scene_phone")).removeSpine("talk");
                            }
                        });

                        // The actor talks again, this time blended, over the third call line.
                        sequence.play((Action) AnimationActions.play(
                                (SpineAnimationEntity) findEntity("actor"),
                                "talk"
                        ).blended().loop());
                        sequence.playAndWait(Audio.play(new MediaAction[]{
                                new AudioSequence(
                                        asset.getSound("common_calling3")
                                )
                        }));
                        sequence.call(new Runnable() {
                            @Override
                            public void run() {
                                ((SpineAnimationEntity) findEntity("actor")).removeSpine("talk");
                            }
                        });
                        sequence.run(SoundEffects.PHONE_HANG_UP.toAction(game));
                        sequence.playAndWait(AnimationActions.play((SpineAnimationEntity) findEntity("scene_phone"), "out"));
                        sequence.playAndWait(Audio.play(new MediaAction[]{
                                new AudioSequence(
                                        new WordMusicBuilder(game.getWords()[0]).build(game),
                                        asset.getSound("common_help"),
                                        asset.getSound("common_look")
                                )
                        }));
                        // Pieces are shown only after the call, just before the transition opens
                        // to present them.
                        sequence.call(() -> {
                            pieces.each((EntityCallback.Handler<BaseDraggableSpineEntity>) entity -> {
                                entity.setVisible(true);
                            });
                        });
                        sequence.playAndWait(SoundEffects.TRANSITION_OPEN.toAction(game));
                        sequence.playAndWait(AnimationActions.play((SpineAnimationEntity) findEntity("scene_transition"), "open"));
                        // Input is resumed only once the transition is fully open, so no drag can
                        // start during the intro.
                        sequence.call(new Runnable() {
                            @Override
                            public void run() {
                                resumeInput();
                            }
                        });
                        // Ending the stage lets runStages move on to the first hand hint.
                        sequence.run(stageEndAction());
                        sequence.start(getActionManager());
                    }
                },
                new HandHintTask(this)
                        .setHint(resetTask)
                        .setAudio(new AudioSequence(
                                new WordMusicBuilder(game.getWords()[0]).build(game),
                                asset.getSound(StringUtils.format(game.getWords()[0] + "_%s_%s",
                                        GROUP_KEY,
                                        selectedVariants.get(GROUP_KEY)))
                        )),
                new ValueTask() {
                    @Override
                    public void finish() {
                        // The shared hint is cancelled before the stage ends so it does not keep
                        // firing in later stages.
                        resetTask.cancel();
                        super.finish();
                    }
                },
                new VoiceTask(this) // 语音评测
                        .addWaitEvents("voice_finish"),
                new HandHintTask(this)
                        .setAudio(new AudioSequence(
                                new WordMusicBuilder(game.getWords()[0]).build(game),
                                asset.getSound("common_finish")
                        )),
                new GameStage() { // 结束语
                    @Override
                    public void execute() {
                        AnimationSequence sequence = new AnimationSequence();
                        sequence.run(SoundEffects.FINISH.toAction(game));
                        sequence.playAndWait(AnimationActions.animateOnce((SpineAnimationEntity) findEntity("actor"), "eye_out", "finish").thenPlay("idle"));
                        sequence.call(new Runnable() {
                            @Override
                            public void run() {
                                resumeInput();
                            }
                        });
                        sequence.run(stageEndAction());
                        sequence.start(getActionManager());
                    }
                },
                new VoiceTask(this) // 语音评测
                        .addWaitEvents("voice_finish")
        );
    }

    @Override
    public void init() {
        super.init();

        // Must be created before createDragPieces, because every piece gets a listener built with
        // this hint.
        resetTask = new InstructionHint(this);
        // 随机生成每一组选项
        for (int i = 0; i < GROUP_COUNT; i++) {
            String group = String.valueOf((char) (97 + i));

            List<Character> variants = new ArrayList<Character>();
            // The loop has no bound: it probes select_<group>_a, select_<group>_b and so on and
            // stops at the first letter missing from the atlas. With select_a_a and select_a_b but
            // no select_a_c, variants is [a, b], so letters after a gap are never offered.
            for (int j = 0; ; ++j) {
                // a, b, c, d, ...
                char variant = (char) (97 + j);
                String key = StringUtils.format("select_%s_%c", group, variant);
                if (asset.getAtlas("object_atlas").findRegion(key) == null) {
                    break;
                }
                variants.add(variant);
            }

            // The random pick becomes this group's target variant.
            String selectedVaint = String.valueOf((Object) RandomUtil.pick(variants));
            selectedVariants.put(group, selectedVaint);
        }

        // 覆盖为预设选项
        for (int i = 0; i < GROUP_COUNT; i++) {
            String group = String.valueOf((char) (97 + i));

            if (game.hasPreset(group)) {
                selectedVariants.put(group, game.getPreset(group));
            }
        }


        // 以 att1 槽位为界设置动画帧
        int count = ((SpineAnimationEntity) findEntity("scene_transition")).indexOfSlot("att1");
        ((SpineAnimationEntity) findEntity("scene_transition")).setFrames(new AnimationFrame[]{
                new AnimationFrame(1, 0, count),
                new AnimationFrame(3, count)});

        // The actor and phone stay hidden until the intro script makes them visible.
        findEntity("actor").setZOrder(4);
        findEntity("actor").setVisibility(Entity.INVISIBLE);
        findEntity("scene_phone").setVisibility(Entity.INVISIBLE);
        findEntity("scene_phone").setZOrder(5);

        // 创建拖动项
        createDragPieces(pieces, "a");
    }

    @Override
    public void onEntityClick(Entity target) {
        AnimationSequence sequence = new AnimationSequence();

        BaseDraggableSpineEntity draggable = (BaseDraggableSpineEntity) target;
        // The cast relies on createDragPieces having stored a PieceKey on every piece.
        PieceKey key = (PieceKey) draggable.getData();
        // Collects every part region of the dropped variant, since one choice can fill several
        // slots on the actor.
        List<String> regions = findObjectRegions(StringUtils.format("object_%s_%s_[a-z0-9]+", key.group, key.variant));
        // Region names split as object, group, variant, part: object_a_b_1 gives tokens [object,
        // a, b, 1], and the slot name object_a_1 leaves the variant out, so every variant of a
        // group fills the same slots.
        String[] tokens = regions.get(0).split("_");
        String boneName = StringUtils.format("object_%s_%s", tokens[1], tokens[3]);
        Vector2 position = ((SpineAnimationEntity) findEntity("actor")).getSlotCenter(boneName);
        sequence.run(SoundEffects.PIECE_DROP.toAction(game));
        // The piece glides for 0.1 s to the centre of the first part's slot and is then hidden, so
        // the piece seems to turn into the part on the actor.
        sequence.playAndWait(new DragReturnAction(draggable).setDuration(0.1f).setTarget(position)); // move to the place

        sequence.call(() -> {
            target.setVisible(false);
        });

        // The parts are drawn on the actor whether or not the answer is right; the wrong branch
        // later sets these same slots back to alpha 0.
        sequence.call(() -> {
            for (String region : regions) {
                TextureAtlas.AtlasRegion frame = new TextureAtlas.AtlasRegion(asset.getAtlas("object_atlas").findRegion(region));
                frame.flip(false, true);

                String[] nodeTokens = region.split("_");
                String nodeName = StringUtils.format("object_%s_%s", nodeTokens[1], nodeTokens[3]);

                // 显示骨骼动画的指定图片
                ((SpineAnimationEntity) findEntity("actor")).getSlot(nodeName).getColor().a = 1.0f;
                ((SpineAnimationEntity) findEntity("actor")).setRegion(nodeName, frame, true);
            }
        });

        // All pieces are disabled while feedback plays; the wrong branch enables them again and
        // the correct branch keeps them disabled.
        sequence.call(() -> {
            pieces.apply((EntityAction<BaseDraggableSpineEntity>) Entity::disable);
        });

        // Scoring, onCorrect and the stepCompleted flag take effect at once, while the visual
        // steps above only run as the sequence plays.
        // Whether this drop dresses the last group: only then does the stage end
        boolean dressed = false;
        if (isCorrectPlacement(draggable)) {
            feedback.recordCorrect();

            this.onCorrect();
            stepCompleted = true;
            pieces.apply((EntityAction<BaseDraggableSpineEntity>) Entity::disable);

            resetTask.cancel();

            sequence.play(Audio.play(new MediaAction[]{AiEffects.CORRECT.toMedia(game)}));
            sequence.run(SoundEffects.STEP_COMPLETE.toAction(game));

            // The step animation is numbered from the group letter: group a plays step1 and group
            // c plays step3.
            sequence.playAndWait(AnimationActions.animateOnce((SpineAnimationEntity) findEntity("actor"), "eye_out", "step" + (key.group.charAt(0) - 97 + 1)).thenPlay("idle"));

            // The next group is the next letter, so after a correct a the atlas is checked for
            // select_b regions. With none, this was the last step.
            if (hasSelectRegions(String.valueOf((char) (key.group.charAt(0) + 1)))) {
                sequence.playAndWait(SoundEffects.TRANSITION_CLOSE.toAction(game));
                sequence.playAndWait(AnimationActions.play((SpineAnimationEntity) findEntity("scene_transition"), "close")); // 动画关闭
                sequence.call(() -> {
                    pieces.each((EntityCallback.Handler<BaseDraggableSpineEntity>) entity -> {
                        entity.setVisible(false);
                    });
                });
                // The pieces are rebuilt while the transition is closed, so the swap is hidden
                // from the player.
                sequence.call(() -> {
                    // 重新创建下一组拖动项
                    pieces.clear();
                    createDragPieces(pieces, String.valueOf((char) (key.group.charAt(0) + 1)));
                    pieces.each((EntityCallback.Handler<BaseDraggableSpineEntity>) entity -> {
                        entity.setVisible(true);
                    });
                    stepCompleted = false;
                });
                sequence.playAndWait(SoundEffects.TRANSITION_OPEN.toAction(game));
                sequence.playAndWait(AnimationActions.play((SpineAnimationEntity) findEntity("scene_transition"), "open")); // 动画打开
                sequence.call(() -> {
                    pieces.apply((EntityAction<BaseDraggableSpineEntity>) Entity::enable);
                });
                // The next hint speaks the first word and then the audio for the next group's
                // target, named word_<group>_<variant>, as in word_b_c.
                final String nextStep = String.valueOf((char) (key.group.charAt(0) + 1));
                sequence.run(new HandHintTask(this)
                        .setHint(resetTask)
                        .setAudio(new AudioSequence(
                                new WordMusicBuilder(game.getWords()[0]).build(game),
                                asset.getSound(StringUtils.format(game.getWords()[0] + "_%s_%s",
                                        nextStep,
                                        selectedVariants.get(nextStep)))
                        )));

            } else {
                // With no further group, no pieces are rebuilt and only input is resumed before
                // the stage ends.
                sequence.call(new Runnable() {
                    @Override
                    public void run() {
                        resumeInput();
                    }
                });
                dressed = true;
            }
        } else {
            feedback.recordWrong();

            this.onWrong();
            sequence.play(Audio.play(new MediaAction[]{AiEffects.WRONG.toMedia(game)}));
            sequence.playAndWait(AnimationActions.animateOnce((SpineAnimationEntity) findEntity("actor"), "wrong").thenPlay("idle"));

            // Undo the parts shown above so the actor looks as it did before the wrong drop.
            sequence.call(() -> {
                for (String region : regions) {
                    String[] nodeTokens = region.split("_");
                    String nodeName = StringUtils.format("object_%s_%s", nodeTokens[1], nodeTokens[3]);

                    // 隐藏骨骼动画的指定图片
                    ((SpineAnimationEntity) findEntity("actor")).getSlot(nodeName).getColor().a = 0.0f;
                }
            });

            sequence.call(() -> {
                target.setVisible(true);
            });

            sequence.call(() -> {
                target.setZOrder(target.getZOrder() + 1000);
            });

            sequence.call(() -> {
                pieces.apply((EntityAction<BaseDraggableSpineEntity>) Entity::enable);
            });

            sequence.playAndWait(SoundEffects.PIECE_RETURN.toAction(game));
            sequence.add(draggable.returnToOrigin(0.15f, null));

            sequence.call(() -> {
                target.setZOrder(((BaseDraggableSpineEntity) target).getOrgZOrder());
            });
            sequence.call(() -> {
                // A correct piece may have been placed while this one was returning; in that case
                // it stays disabled after re-enabling all pieces.
                if (stepCompleted) {
                    target.setEnabled(false);
                }
            });
        }

        // The last group dressed, the stage ends once every queued step has played; a wrong piece
        // or an earlier group leaves it running.
        if (dressed) {
            sequence.run(stageEndAction());
        }
        sequence.start(getActionManager());
    }

    /**
     * 拖动元素实体添加
     */
    private void createDragPieces(EntityList<BaseDraggableSpineEntity> list, String group) {
        // String.matches needs the whole name to fit, so select_a_[a-z]+ picks select_a_c but not
        // object part names or longer select names.
        List<String> regions = findObjectRegions(StringUtils.format("select_%s_[a-z]+", group));

        // The list is shuffled, cut to MAX_CHOICES and checked for the target in place, so the
        // loop below builds pieces in the final order.
        restrictChoices(regions, group);

        for (int i = 0; i < regions.size(); ++i) {
            DragEntityBuilder builder = new DragEntityBuilder();
            builder.setName(StringUtils.format("create_drag_%s", regions.get(i)));
            builder.setParent("scene");
            builder.setBone("bone_drag");
            builder.setType(BaseAttachmentEntity.EntityType.drag.name());
            builder.setDragSound(SoundEffects.DRAG.getId());

            BaseAttachmentEntity piece = BaseAttachmentEntity.create(builder).addToWorld(this);
            TextureAtlas.AtlasRegion frame = asset.getAtlas("object_atlas").findRegion(regions.get(i));
            frame.flip(false, true);

            piece.setAttachment("attachment", "attachment", frame, true);
            piece.setZOrder(2); // 让拖动项在动画前面
            // Each piece starts at bone att1, att2 or att3 of the transition in list order, which
            // is why MAX_CHOICES and the att bones must agree.
            piece.setPosition(((SpineAnimationEntity) findEntity("scene_transition")).getBone("att" + (i + 1)).localToWorld(new Vector2()));

            // The variant is the text after the last underscore of the region name.
            piece.setData(new PieceKey(group, regions.get(i).substring(regions.get(i).lastIndexOf("_") + 1)));
            BaseDraggableSpineEntity draggable = (BaseDraggableSpineEntity) piece;
            // The saved state is what returnToOrigin and getOrgZOrder restore after a wrong drop.
            draggable.saveOriginalState();

            // Each piece reports to the shared hint and to the hand hint, so a drag on any piece
            // affects both.
            piece.addListener(new AnswerRecordingListener(resetTask));
            piece.addListener(new HandHintListener(this));

            list.add(draggable);
        }
    }

    // 按正则查找图集中的区域名
    private List<String> findObjectRegions(String regex) {
        // Walks every region of the atlas on each call and keeps matching names in atlas order.
        Array<TextureAtlas.AtlasRegion> regions = asset.getAtlas("object_atlas").getRegions();
        List<String> names = new ArrayList<>();

        for (TextureAtlas.AtlasRegion region : regions) {
            if (region.name.matches(regex)) {
                names.add(region.name);
            }
        }

        return names;
    }

    // 该组是否还有可选的拖动项
    private boolean hasSelectRegions(String group) {
        // Used to decide whether a group after the current one exists.
        return !findObjectRegions(StringUtils.format("select_%s_[a-z]+", group)).isEmpty();
    }

    @Override
    protected void triggerIdleHint() {
        super.triggerIdleHint();

        // 只提示一个
        for (BaseDraggableSpineEntity piece : pieces) {
            // Only the first piece that counts as correct gets the hint hand; if none does, the
            // hand stays where the base class put it.
            if (isCorrectPlacement(piece)) {
                hintEntity.moveTo(piece.getPosition());
                break;
            }
        }
    }

    @Override
    public void startHintLoop() throws Exception {
        // The check runs on the schedule set by the two 2.0f arguments and acts only while the
        // answering ValueTask stage is current.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStage() instanceof ValueTask) {
                    for (BaseDraggableSpineEntity piece : pieces) {
                        if (isCorrectPlacement(piece)) {
                            highlight(piece);
                        }
                    }
                }
            }
        }, 2.0f, 2.0f);
    }

    private boolean isCorrectPlacement(BaseDraggableSpineEntity entity) {
        PieceKey key = (PieceKey) entity.getData();
        // A group with no entry in selectedVariants has no target, so every piece of it counts as
        // correct.
        if (selectedVariants.containsKey(key.group)) {
            return selectedVariants.get(key.group).equals(key.variant);
        } else {
            return true;
        }
    }

    /**
     * 每一步最多三个选项
     */
    private void restrictChoices(List<String> options, String group) {
        // A first shuffle lets the trim below keep a random set of at most MAX_CHOICES, dropping
        // from the end.
        RandomUtil.shuffle(options);
        while (options.size() > MAX_CHOICES) {
            options.remove(options.size() - 1);
        }

        if (selectedVariants.containsKey(group)) {
            String variant = selectedVariants.get(group);
            String selectedRegion = StringUtils.format("select_%s_%s", group, variant);

            // 正确选项被舍弃时替换第一项
            if (!options.contains(selectedRegion)) {
                options.set(0, options.get(0).substring(0, options.get(0).lastIndexOf("_") + 1) + variant);
            }

            // Shuffle again so a swapped-in target does not always sit first; selectedIndex then
            // records where the target ended up.
            RandomUtil.shuffle(options);
            selectedIndex = options.indexOf(selectedRegion);
        }
    }
}
