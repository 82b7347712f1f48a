/*
 * Runs a dress-up round in which the player picks the box whose name matches the first game word
 * and then drags clothes onto a character. init builds the boxes, ropes and hidden scene entities
 * from the asset, and the stages then run in the order set by addSteps, each calling nextStage
 * when its animation or tween ends. Box taps, cloth drops and the stages share the fields
 * selectedBox, partAnimations, cloths, clothArea and placedCount. The round ends when placedCount
 * reaches the asset's parts_count.
 */
package com.obmebex.ai.english.game.design.select.dress;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.SlotFollower;
import com.obmebex.gdx.entity.follow.EntityFollowerSpring;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.render.MaskRenderer;
import engine.framework.base.format.IndexFormatter;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DesignSelectDressWorld extends BaseAiEnglishGameWorld<DesignSelectDressGame, DesignSelectDressAsset> {

    /** How far the boxes not chosen move aside. */
    private static final float SHIFT_DISTANCE = 400f;
    /** 每一行间的距离 */
    private static final float ROW_SPACING = 600f;
    /** 初始盒子数量 */
    public static final int BOX_NUM = 3;
    /** 盒子数量最大值 */
    private static final int BOX_MAX = 3;
    /** 每一行绳子上的衣服数量 */
    private static final int CLOTHS_PER_ROW = 4;

    // 场景自带的动画
    private SpineAnimationEntity sceneTransition;
    // 选中盒子后的宝宝效果
    private SpineAnimationEntity character;
    // 所有初始盒子列表
    private EntityList<Box> boxes;
    // 所有绳子列表
    private EntityList<SpineAnimationEntity> ropes;
    // 所有衣服列表
    private EntityList<Cloth> cloths;
    // 选中的盒子
    private Box selectedBox;
    // 存放衣服的大范围，为了拖拽的区域
    private PlaceholderEntity clothArea;
    // 装扮完整需要播放的动画
    private Map<String, List<Slot>> partAnimations;

    //题目要选择的衣服
    private String correctPart;
    //衣服部位总数
    private int partsCount;
    //已放好的衣服数量
    private int placedCount;

    public DesignSelectDressWorld(DesignSelectDressAsset ga) {
        super(ga);
    }

    // 加载所有盒子
    private void isDesktopDevice() {
        // Wraps the scene entities box1 to boxN in Box objects, with index 1 for box1;
        // asset.boxNames must hold at least BOX_NUM names, and the name of box i + 1 is what gets
        // compared with correctPart.
        boxes = new EntityList<Box>();
        List<String> boxTexts = asset.boxNames;
        for (int i = 0; i < BOX_NUM; i++) {
            String boxName = boxTexts.get(i);
            TextureRegion finishData = asset.getRegion("finish_" + boxName);
            Box box = new Box((SpineAnimationEntity) findEntity("box" + (i + 1)), i + 1);
            box.setTag("box" + (i + 1));
            // The finish_ region for the box name replaces the box's att attachment, so each box
            // shows its own image.
            box.replaceAttachment("att", finishData, true);
            box.setName(boxName);
            boxes.add(box);
        }
    }

    // 加载所有绳子
    private void shouldShowSkip() {
        ropes = new EntityList<>();
        // 绳子数量，向上取整
        int ropeCount = partsCount % CLOTHS_PER_ROW == 0 ? partsCount / CLOTHS_PER_ROW : partsCount / CLOTHS_PER_ROW + 1;
        for (int i = 0; i < ropeCount; i++) {
            SpineAnimationEntity rope = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("rope"), true));
            rope.setVisible(false);
            rope.setZOrder(3);
            addEntity(rope);
            for (int j = 0; j < CLOTHS_PER_ROW; j++) {
                // Slot j of rope i shows cloth number i * 4 + j, so on a last row that is not full
                // the missing regions come back null and those slots get a null attachment.
                TextureRegion clothData = asset.getRegion("cloth_" + IndexFormatter.format(i * CLOTHS_PER_ROW + j));
                if (clothData == null) {
                    rope.setAttachment("att_" + IndexFormatter.format(j), (TextureRegion) null);
                } else {
                    clothData.flip(true, false);
                    rope.replaceAttachment("att_" + IndexFormatter.format(j), clothData, true);
                }
            }
            ropes.add(rope);
        }
        // Puts every rope back at z-order 3; DressSetupStep later gives each rope a z-order by its
        // index.
        for (int i = ropes.size() - 1; i >= 0; i--) {
            ropes.get(i).setZOrder(3);
        }
    }

    // 加载场景过渡动画
    private void showPauseDialog() {
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        // Hidden until BackgroundStep plays its entry animation.
        sceneTransition.setVisible(false);
    }

    // 加载宝宝效果
    private void initCharacter() {
        character = (SpineAnimationEntity) findEntity("yangyang");
        // Stays hidden until DisplayStep; it is also the drop target that each cloth is tested
        // against on release.
        character.setVisible(false);
    }


    //初始化标识
    private void initState() {
        partAnimations = new HashMap<>();
        // Only the first word is used; its text must equal one of the box names or no box can be
        // stamped.
        correctPart = game.getWords()[0];
        partsCount = asset.getInt("parts_count");
        placedCount = 0;

        // Takes the bubble entity out of the scene for this game.
        removeEntity(findEntity("bubble"));
    }

    private void addSteps() {
        addStages(new BackgroundStep(), new FindStep(), new ClearBoxesStep(), new ShiftBoxesStep(),
                new MoveBoxStep(), new DisplayStep(), new DressSetupStep(), new CompleteStep());
    }

    @Override
    public void setupStages() {
        super.setupStages();
        addSteps();
    }

    @Override
    public void init() {
        super.init();
        // initState must run before shouldShowSkip, because the rope count is derived from
        // partsCount.
        initState();
        showPauseDialog();
        initCharacter();
        isDesktopDevice();
        shouldShowSkip();
        // On TV launches key input drives the boxes through this manager; DressSetupStep replaces
        // it with a RoundTVIM once the cloths exist.
        if (LaunchConfig.launchType == LaunchType.TV) {
            registerManager(TVIMKey.class, new TvEntityManager(this));
        }
    }

    @Override
    public void startHintLoop() throws Exception {
        // Every 3 seconds gives a hint for the current stage: a tap hint on a random box while
        // boxes can be chosen, or a drag hint from every cloth toward the character during
        // dressing.
        schedule(() -> {
            if (getCurrentStage() instanceof ClearBoxesStep) {
                showTapHint(RandomUtil.pick(boxes).getAnchorPosition());
            }
            if (getCurrentStage() instanceof DressSetupStep) {
                if (cloths != null) {
                    for (int i = 0; i < cloths.size(); i++) {
                        showDragHint(cloths.get(i), character.getPosition());
                    }
                }
            }
        }, 3F, 3F);
    }

    //绳子上的衣服类
    private class Cloth extends SpriteEntity {
        // 衣服所在的绳子
        private SpineAnimationEntity rope;
        // 衣服在绳子上的挂点
        private String slotName;
        // 这件衣服对应的是装扮要求里的哪一部分
        private String part;

        public Cloth(TextureRegion data, SpineAnimationEntity rope, String part, String slot) {
            super(data);
            DesignSelectDressWorld.this.addEntity(this);
            this.rope = rope;
            this.part = part;
            this.slotName = slot;
            // Starts transparent so that only the rope's attachment is seen until the player picks
            // the cloth up.
            setAlpha(0f);

            // 设置高亮效果
            addComponent(new EntityColor(1.2f));
            // 衣服被点击的时候，拿起来
            // 衣服放下的时候，判断保存是否放在身体上了，是就放上衣服，否就弹回去
            addClickListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.TOUCH.play(gameWords);
                    onPickUp();
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // 判断落点Entity,并移动自己
                    if (Cloth.this.overlaps(DesignSelectDressWorld.this.character)) {
                        // 放置到身体上
                        placeOnDress();
                    } else {
                        // 弹回来
                        returnToStart();
                    }
                }
            });
            // 设置拖拽效果
            addComponent(new DragListener());
        }

        private void returnToStart() {
            // Tweens for 0.4 seconds back to the anchor position saved on first pickup; after it
            // ends the cloth is re-enabled, made transparent again, and attached once more to its
            // rope slot, which reverses what onPickUp did.
            Tween start = moveToPosition((Vector2) getTag(), 0.4f);
            ((Tween) start.setCallback((type, source) -> {
                enable();
                setAlpha(0f);
                rope.setSlotVisible(slotName, true);
                addComponent(new SlotFollower(rope.getSlot(slotName)));
            }))
                    .start(DesignSelectDressWorld.this.getTweenManager());
        }

        private void placeOnDress() {
            // Hides the dragged copy; the part now shows through the character's display slots
            // listed in partAnimations.
            this.setVisible(false);
            // 显示部位的所有动画
            List<Slot> animations = partAnimations.get(part);
            for (Slot animation : animations) {
                // Reverses the 0f that DisplayStep wrote for each slot of this part.
                animation.getColor().a = 1f;
            }
            // 播放音效
            SoundEffects.SUCCESS.play(gameWords);
            // Picks one of the kid_laugh sounds at random with RandomUtil.randomInt(1, 4, true).
            DesignSelectDressWorld.this.playSound("kid_laugh" + RandomUtil.randomInt(1, 4, true));

            placedCount++;
            // The last cloth plays the finish animation, returns to the start loop, and posts
            // nextStage so that CompleteStep begins after the current callback.
            if (placedCount >= partsCount) {
                // 装扮完成
                DesignSelectDressWorld.this.playAudio(((DesignSelectDressAsset) asset).getSound("voice_" + part));
                character.playAnimation("finish", () -> {
                    character.setAnimation("start", true);
                    DesignSelectDressWorld.this.post(() -> {
                        DesignSelectDressWorld.this.nextStage();
                    });
                });
            } else {
                // 一行挂了四个，挂满后放下一行
                if (placedCount % 4 == 0) {
                    // 计算放下一行需要的高度，最后一行可能不满
                    int num = ((partsCount - placedCount) / 4 > 0 ? CLOTHS_PER_ROW : (partsCount - placedCount)) * 150;
                    clothArea.tweenColorAt(clothArea.getY() - num, 1f);
                    // Enables every cloth from index placedCount to the end, which means the newly
                    // lowered row and any rows still above it.
                    List<Cloth> cls = cloths.subList(placedCount, cloths.size());
                    for (Cloth c : cls) {
                        c.setEnabled(true);
                    }
                }
                DesignSelectDressWorld.this.playAudio(((DesignSelectDressAsset) asset).getSound("voice_" + part));
                // The animation name for each part comes from the asset string animate_ followed
                // by the part, and the character then returns to its looping start animation.
                character.playAnimation(((DesignSelectDressAsset) asset).getString("animate_" + part), () -> {
                    character.setAnimation("start", true);
                });
            }
        }

        private void onPickUp() {
            // Detaches the cloth from its rope slot and disables it while it is held; the slot
            // call with false is undone by the call with true in returnToStart.
            stopFollowing();
            disable();
            setAlpha(1f);
            rope.setSlotVisible(slotName, false);
            // Records the start position only on the first pickup, so every later return goes to
            // the same place on the rope.
            if (getTag() == null) {
                Vector2 startPosition = getAnchorPosition();
                setTag(startPosition.cpy());
            }
        }
    }

    //盒子类
    private class Box extends SpineAnimationEntity {

        //盒子在箱子堆中的index,盒子由左往右index也从左往右依次增大
        private int index;
        //盒子original位置
        private Vector2 originPosition;

        public Box(SpineAnimationEntity spine, int index) {
            super(spine);
            // The original scene entity is removed and this wrapper is added in its place, so only
            // the wrapper gets drawn and receives input.
            DesignSelectDressWorld.this.removeEntity(spine);
            DesignSelectDressWorld.this.addEntity(this);
            this.index = index;
            // Copied so that later tweens of the box's position cannot change it; shake resets to
            // this value before each wobble.
            originPosition = getPosition().cpy();
            setVisible(false);
            // Hidden and disabled until FindStep shows the box and ClearBoxesStep enables it.
            setEnabled(false);

            addComponent(new EntityColor(1.1f));
            addClickListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.TOUCH.play(gameWords);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // A box is correct when its name, taken from asset.boxNames, equals
                    // correctPart.
                    if (Box.this.getName().equals(correctPart)) {
                        Box.this.stamp();
                    } else {
                        Box.this.shake();
                    }
                }
            });
        }


        private void shake() {
            SoundEffects.WRONG.play(gameWords);
            DesignSelectDressWorld.this.playOutroAudio();
            // Resetting to the origin first means repeated wrong taps cannot build up drift from a
            // shake that was cut off.
            setPositionVector(originPosition);
            // Moves x by −15 and then +15 from the reset position and finally back to it, over 0.4
            // seconds in total.
            Timeline.createSequence()
                    .push(Tween.to(this, EntityAccessor.X, 0.1f).target(getPosition().x - 15f))
                    .push(Tween.to(this, EntityAccessor.X, 0.2f).target(getPosition().x + 15f))
                    .push(Tween.to(this, EntityAccessor.X, 0.1f).target(getPosition().x))
                    .start(DesignSelectDressWorld.this.getTweenManager());
        }

        private void stamp() {
            SoundEffects.SUCCESS.play(gameWords);
            DesignSelectDressWorld.this.playAudio(new AudioSequence(new WordMusicBuilder(correctPart).build(gameWords), VoiceCues.rightCueList.create(gameWords)));
            // 得到正确答案后所有盒子失效
            boxes.each(Entity::disable);
            // Later stages read selectedBox to decide which boxes move and to open this box.
            selectedBox = this;

            // The stamp is created at the box's position and z-order and plays effect_1, then the
            // stamp sound, then effect_2, and only then advances to ShiftBoxesStep.
            SpineAnimationEntity stamp = new SpineAnimationEntity(asset.getSpine("stamp"));
            DesignSelectDressWorld.this.addEntity(stamp);
            stamp.setZOrder(getZOrder());
            stamp.setPositionVector(getPosition());
            // 盖章
            stamp.setScale(0.8f);
            stamp.playAnimation("effect_1", () -> {
                SoundEffects.STAMP.play(gameWords);
                stamp.playAnimation("effect_2", () -> {
                    stamp.tweenOrigin(0f, 0.2f);
                    DesignSelectDressWorld.this.nextStage();
                });
            });

        }
    }


    // 场景过渡动画
    private class BackgroundStep extends GameStage {
        @Override
        public void execute() {
            // Once the background_effect animation ends, the transition loops background_idle and
            // FindStep begins.
            sceneTransition.setVisible(true);
            sceneTransition.playAnimation("background_effect", () -> {
                sceneTransition.setAnimation("background_idle", true);
                nextStage();
            });
            SoundEffects.BACKGROUND.play(gameWords);
        }
    }


    // 引导,找答案
    private class FindStep extends GameStage {
        @Override
        public void execute() {
            // Box index 0 appears after 0.4 s, index 1 after 0.2 s and index 2 at once, so the
            // first box appears last, and the end of its animation is what advances the stage.
            boxes.eachIndexed((box, index) -> {
                runLater(() -> {
                    SoundEffects.FIND.play(gameWords);
                    box.setVisible(true);
                    box.playMain("background_effect", () -> {
                        if (index == 0) {
                            nextStage();
                        }
                    });
                }, 0.4f - index * 0.2f);
            });
            getVoice("find")
                    .playOn(getVoicePlayer());
        }
    }

    /**
     * Waits with the boxes enabled until a correct tap in Box.stamp calls nextStage.
     */
    private class ClearBoxesStep extends GameStage {
        @Override
        public void execute() {
            // 激活所有盒子
            boxes.each(Entity::enable);
        }
    }

    /** How far the other boxes move aside from the chosen one. */
    private float getShiftDistance() {
        return SHIFT_DISTANCE;
    }

    // 移动未选中的盒子，移动时盒子不可点击
    private class ShiftBoxesStep extends GameStage {
        final float duration = 1f;

        @Override
        public void execute() {
            boxes.each(Entity::disable);
            // Moves the other boxes away from the chosen one by getShiftDistance over 1 second: to
            // the right when box 1 is chosen, outward when box 2 is chosen, and to the left when
            // box 3 is chosen.
            switch (selectedBox.index) {
                case 1:
                    boxes.applyAll(box -> {
                        if (box != selectedBox) {
                            box.tweenPositionNow(box.getX() + getShiftDistance(), duration);
                        }
                    });
                    // 其余盒子往右移
                    break;
                case 2:
                    boxes.applyAll(box -> {
                        if (box != selectedBox) {
                            if (box.index == 1) {
                                box.tweenPositionNow(box.getX() - getShiftDistance(), duration);
                            } else if (box.index == 3) {
                                box.tweenPositionNow(box.getX() + getShiftDistance(), duration);
                            }

                        }
                    });
                    // 索引1和3一起动，索引2不动
                    break;
                case 3:
                    boxes.applyAll(box -> {
                        if (box != selectedBox) {
                            box.tweenPositionNow(box.getX() - getShiftDistance(), duration);
                        }
                    });
                    // 其余盒子往左移
                    break;
            }
            // Advances once the same duration used by the tweens has passed, rather than waiting
            // on any of the tweens.
            runLater(() -> {
                nextStage();
            }, duration);
        }

    }

    // 盒子移动到中间
    private class MoveBoxStep extends GameStage {
        @Override
        public void execute() {
            Vector2 targetPosition = findEntity("target_position").getPosition();
            // Box 1 is not moved; box 2 moves to target_position in 0.5 s and box 3 in 1 s,
            // because the time is (index − 1) * 0.5.
            if (selectedBox.index == 1) {
                nextStage();
            } else {
                Tween tween = selectedBox.moveToPosition(targetPosition, (selectedBox.index - 1) * 0.5f);
                ((Tween) tween.setCallback((type, source) -> {
                    nextStage();
                }))
                        .start(getTweenManager());
            }

        }
    }


    // 选中盒子后的宝宝效果
    private class DisplayStep extends GameStage {
        @Override
        public void execute() {
            // 保存所有装扮对应的需要播放的动画
            for (int i = 0; i < partsCount; i++) {
                String part = IndexFormatter.format(i);
                String palcholderName = "display_" + part + "_";
                List<Slot> animations = new ArrayList<>();
                partAnimations.put(part, animations);
                for (int j = 0; j < 5; j++) {
                    Slot animation = character.getSlot(palcholderName + IndexFormatter.format(j));
                    if (animation == null) {
                        // 下一个部位
                        partAnimations.put(part, animations);
                        break;
                    }
                    animation.getColor().a = 0f;
                    animations.add(animation);
                }

            }
            AnimationNames.DISPLAY.scale(2f).show(gameWords, character.getX(), character.getY());
            SoundEffects.SHOW_DRESS.play(gameWords);
            character.setVisible(true);
            character.tweenSizeAt(0f, 0.5f);
            // The character appears, tweens its size, and loops start; nextStage is posted rather
            // than called directly, so DressSetupStep begins after this enter returns.
            character.playMain("start", true);
            post(() -> {
                nextStage();
            });
        }
    }


    // 打开盒子，挂出衣服
    private class DressSetupStep extends GameStage {
        private void createCloths() {
            cloths = new EntityList<>();
            // Cloth i uses rope i / 4 and slot att_ with i % 4; for example i = 5 goes to rope 1,
            // slot 1.
            for (int i = 0; i < partsCount; i++) {
                String part = IndexFormatter.format(i);
                SpineAnimationEntity rope = ropes.get(i / 4);
                TextureRegion clothData = asset.getRegion("cloth_" + part);
                clothData.flip(true, false);
                String slot = "att_" + IndexFormatter.format(i % CLOTHS_PER_ROW);
                Cloth cloth = new Cloth(clothData, rope, part, slot);
                // The cloth follows its rope slot until it is picked up, and stays disabled until
                // its row is enabled.
                cloth.addComponent(new SlotFollower(rope.getSlot(slot)));
                cloth.setZOrder(4);
                cloth.setEnabled(false);
                cloths.add(cloth);
            }
            if (LaunchConfig.launchType == LaunchType.TV) {
                // Binds every cloth to the character as its drop focus, so on TV the enter key
                // drags the focused cloth onto the character; wrap-around is turned off.
                RoundTVIM tvim = new RoundTVIM(DesignSelectDressWorld.this);
                for (Cloth cloth : cloths) {
                    tvim.addDraggable(character, new Entity[]{cloth});
                }
                tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                tvim.setCycleMode(RoundTVIM.CycleMode.None);
                DesignSelectDressWorld.this.setInputManager(TVIMKey.class, tvim);
            }
        }

        private void createClothArea() {
            clothArea = new PlaceholderEntity();
            addEntity(clothArea);
            // The area starts at the first rope's bounds and reaches up to the top of the last
            // rope, using the first rope's width.
            SpineAnimationEntity first = (SpineAnimationEntity) ropes.first();
            float x = first.getBoundsRect().x;
            float y = first.getBoundsRect().y;
            SpineAnimationEntity last = (SpineAnimationEntity) ropes.last();
            float width = first.getBoundsRect().width;

            float height = last.getBoundsRect().y + last.getBoundsRect().height - y;
            clothArea.setWidth(width);
            clothArea.setHeight(height);
            clothArea.setX(x);
            clothArea.setY(y);
        }

        @Override
        public void execute() {
            getVoice("dress")
                    .playOn(getVoicePlayer());
            // Builds two frames from the front slot index and applies them to the box before it
            // plays open.
            int frontImage = selectedBox.indexOfSlot("front");
            AnimationFrame openFrame = new AnimationFrame(0, 0, frontImage);
            AnimationFrame closeFrame = new AnimationFrame(6, frontImage);
            selectedBox.setFrames(new AnimationFrame[]{openFrame, closeFrame});

            selectedBox.playMain("open", () -> {
                selectedBox.setAnimation("idle", true);
            });
            playSound("open_box");
            // 在盖子打开的时候展示绳子
            Vector2 position = selectedBox.getSlotCenter("front").cpy();
            float frontWidth;
            float frontHeight;
            if (selectedBox.findSlot("front").getAttachment() instanceof RegionAttachment) {
                RegionAttachment spriteAttachment = (RegionAttachment) selectedBox.findSlot("front").getAttachment();
                frontWidth = spriteAttachment.getWidth();
                frontHeight = spriteAttachment.getHeight();
            } else {
                // a front without a picture on its slot: the area around its bone
                frontWidth = 2 * SpineAnimationEntity.SLOT_AREA_HALF_SIZE;
                frontHeight = frontWidth;
            }
            float frontX = position.x - frontWidth / 2;
            float frontY = position.y - frontHeight / 2;
            Rectangle rectangle = new Rectangle(frontX, 0f, frontWidth, frontY);
            // Every rope is drawn only inside that rectangle, so the ropes appear from within the
            // opened box.
            ropes.applyAll(Entity::addDrawable, new MaskRenderer(rectangle));
            ropes.applyAll(Entity::setVisible, true);
            ropes.eachIndexed((rope, index) -> {
                if (index == 0) {
                    // 移动到目标位置
                    rope.setPositionVector(findEntity("target_position").getPosition().cpy());
                    rope.playMain("open", () -> {
                        rope.playMain("idle", true);
                        // 创建装衣服的区域
                        createClothArea();
                        createCloths();
                        // 绳子跟随装衣服的区域
                        for (Iterator<SpineAnimationEntity> iterator = ropes.iterator(); iterator.hasNext(); ) {
                            SpineAnimationEntity currRope = iterator.next();
                            currRope.stopFollowing();
                            // Each rope keeps its current offset from the area, so later moves of
                            // the area carry all ropes together.
                            Vector2 diff = new Vector2(currRope.getPosition().sub(clothArea.getPosition()));
                            currRope.setFollower(new EntityFollowerSpring(clothArea).offset(diff));
                        }
                        // Only the first row of four is enabled here; placeOnDress enables the
                        // later rows as rows fill.
                        for (int i = 0; i < Math.min(CLOTHS_PER_ROW, cloths.size()); i++) {
                            cloths.get(i).setEnabled(true);
                        }
                    });
                } else {
                    // 移动上方绳子向下跟随
                    rope.playMain("idle", true);
                    rope.setFollower(new EntityFollowerSpring(ropes.first()).offsetBy(0, index * ROW_SPACING));
                }
                // Lower indexes get a higher z-order, so the first rope is drawn above the ones
                // that follow it.
                rope.setZOrder(3 - index);
            });
        }

    }


    // 游戏结尾,弹窗过渡
    private class CompleteStep extends GameStage {
        @Override
        public void execute() {
            // Plays the complete audio and advances past the last stage when it ends.
            play(getSound("complete"), () -> {
                nextStage();
            });
        }
    }
}
