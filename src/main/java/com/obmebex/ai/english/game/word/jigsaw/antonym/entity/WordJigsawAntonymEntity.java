/*
 * Implements a draggable answer piece for an antonym jigsaw. The constructor puts this entity in
 * the world in place of its parent sprite. A touch lifts the piece and frees any groove it sat in.
 * A drag release either snaps it into an overlapping empty groove or sends it back to where it was
 * first touched. Each groove keeps a String[] description whose element 0 is compared with element
 * 1, and this entity writes its name or "default" into element 1. View state 1 marks an empty
 * groove and 2 a filled one. After the piece settles, the world decides between full success, all
 * filled but wrong, or a single right cue.
 */
package com.obmebex.ai.english.game.word.jigsaw.antonym.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.word.jigsaw.antonym.WordJigsawAntonymGame;
import com.obmebex.ai.english.game.word.jigsaw.antonym.WordJigsawAntonymWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import ext.gdx.kit.motion.action.basic.ScaleToAction;

public class WordJigsawAntonymEntity extends SpriteEntity {

    public static final String VIEW_STATE_ANSWER = "view.state.answer";

    private static final int Z_ORDER_DRAG_EXTRA = 1000;

    private static final float DURATION_REVERT = .2f;
    private static final float DURATION_SETTLE = .2f;

    private static final int DEFAULT = -1;

    /**
     * Taken from the game singleton when the entity is built; the groove array, sounds, tweens and
     * round logic are all reached through it.
     */
    private WordJigsawAntonymWorld mWorld = WordJigsawAntonymGame.getInstance().getWorld();

    /** 卡牌英文 */
    private String mName;

    /** 是否是第一次拖拽 */
    private boolean isFirstTouch;

    /** 是否是对的 */
    private boolean isRight;

    /** 初始位置 */
    private Vector2 mPosition;

    /** 当前连接的grooveEntity的索引 默认-1 */
    private int mLinkedGrooveEntityIndex;

    private Sprite spriteOverlay;

    private Sprite dragSprite;

    private Sprite normalSprite;

    /**
     * The parent is removed from the world and this wrapper added in its place, so only the
     * wrapper receives touches; description becomes the overlay drawn on top of the card in draw.
     */
    public WordJigsawAntonymEntity(SpriteEntity parent, TextureRegion description, String name) {
        super(parent);
        mWorld.removeEntity(parent);

        mWorld.addEntity(this);

        mName = name;

        // mPosition stays null until the first touch, so the return animations in returnToStart
        // and reset move toward the spot recorded then.
        isFirstTouch = true;

        isRight = false;

        mLinkedGrooveEntityIndex = DEFAULT;

        spriteOverlay = new Sprite(description);

        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity actor, float mouseX, float mouseY) {

                // Every touch plays the click and grows the piece to 1.13 over 0.2 s;
                // returnToStart and reset scale it back to 1.0.
                mWorld.playSound("click");
                ((ScaleToAction) new ScaleToAction(WordJigsawAntonymEntity.this).scaleTo(1.13f).duration(.2f)).start();

                if (isFirstTouch) {
                    // The home position is stored as a copy, and only on the first touch, so later
                    // drags and snaps never replace it.
                    mPosition = getPosition().cpy();
                    isFirstTouch = false;
                }

                // 置顶
                setZOrder(1010);
                // 同步更新状态 更新描述
                if (mLinkedGrooveEntityIndex != DEFAULT) {

                    // Lifting a placed piece empties its groove the same way reset does: state
                    // back to 1 and element 1 back to "default". The index is kept here until the
                    // drop either overwrites it in snapToGroove or clears it in returnToStart.
                    mWorld.grooveEntities[mLinkedGrooveEntityIndex].setViewState(1);

                    String[] wrongInfo = (String[]) mWorld.grooveEntities[mLinkedGrooveEntityIndex].getDescription();
                    wrongInfo[1] = "default";
                    mWorld.grooveEntities[mLinkedGrooveEntityIndex].setDescription(wrongInfo);
                }
            }

            @Override
            public void onTouchUp(Entity actor, float mouseX, float mouseY) {

            }
        });

        addListener(new DragListener() {
            @Override
            public void onDragEnd(Entity actor, float x, float y, float mouseX, float mouseY, float UICorrectedX,
                    float UICorrectedY) {
                // Any groove that overlaps the piece and is empty gets this entity stored under
                // VIEW_STATE_ANSWER. If several qualify, the last one in array order supplies the
                // index used for snapping.
                int index = DEFAULT;
                for (int i = 0; i < mWorld.grooveEntities.length; i++) {

                    Entity grooveEntity = mWorld.grooveEntities[i];
                    int state = grooveEntity.getViewState();
                    // 是不是合适的插槽
                    boolean collision = grooveEntity.overlaps(WordJigsawAntonymEntity.this);
                    // 状态1为空插槽
                    boolean emptyState = (state == 1);

                    if (collision && emptyState) {
                        // 把插槽中的空位塞进去
                        grooveEntity.setProperty((Object) VIEW_STATE_ANSWER, (Object) WordJigsawAntonymEntity.this);
                        index = i;
                    }

                }
                // 是否吸附 上面没找到插槽 索引为DEFAULT
                if (index != DEFAULT) {

                    snapToGroove(index);

                }
                // 不吸附回去
                else {
                    returnToStart();
                }

            }
        });

    }

    /**
     * 回到起点 恢复原状
     */
    private void returnToStart() {
        // Clears the link first, so a later touch does not empty a groove this piece no longer
        // occupies; the scale and move then run one after the other, 0.2 s each, 0.4 s in total.
        mWorld.playSound("wrong_s");

        mLinkedGrooveEntityIndex = DEFAULT;
        isRight = false;

        ((ActionSequence) ((ActionSequence) new ActionSequence().add(new ScaleToAction(this).scaleTo(1.0f).duration(DURATION_REVERT))).add(
                new MoveToAction(this).target(mPosition).duration(DURATION_REVERT))).start();

    }

    private void applyDragSprite() {
        setWidth(dragSprite.getWidth());
        setHeight(dragSprite.getHeight());
        setSprite(dragSprite);
    }

    private void applyNormalSprite() {
        setWidth(normalSprite.getWidth());
        setHeight(normalSprite.getHeight());
        setSprite(normalSprite);
    }

    /**
     * 吸附插槽
     * @param index 插槽索引
     */
    private void snapToGroove(int index) {
        /* 
         * 1.并非放下就对 而是吸附上去后再进行判定 
         * 2.吸附上去的时候 才正式把插槽里的状态改为填充 并且修改描述
         * 3.特殊：暂时认为不会出现 后吸附的把先吸附的顶掉的情况
         */
        mWorld.onPiecePlaced();
        // 找到插槽并且更新插槽信息
        mWorld.playSound("correct");
        // The groove becomes filled (state 2) and records this piece's name only now, when the
        // snap begins, not when the drag ends.
        Entity grooveEntity = mWorld.grooveEntities[index];
        mLinkedGrooveEntityIndex = index;
        grooveEntity.setViewState(2);
        String[] answerInfo = (String[]) grooveEntity.getDescription();
        answerInfo[1] = mName;
        grooveEntity.setDescription(answerInfo);

        // For example, a groove described as ["hot", "default"] becomes ["hot", "hot"] and isRight
        // is true; dropping "cold" there gives ["hot", "cold"] and false.
        isRight = (answerInfo[0].equals(answerInfo[1])) ? true : false;

        // 吸附比较应该考虑的是中心点吧
        Vector2 aimPos = grooveEntity.getCenterPosition();
        // Centres the piece on the groove: for a groove centred at (400, 300) and a 120×80 piece,
        // the target corner is (340, 260).
        aimPos.x -= getWidth() / 2;
        aimPos.y -= getHeight() / 2;

        // 吸附
        ((Tween) Tween.to(this, EntityAccessor.XY, DURATION_SETTLE).target(aimPos.x, aimPos.y)
                .start(this.mWorld.getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.playSound("put");
                // Drops back to the resting z-order used by reset once the piece is settled.
                setZOrder(10);
                mWorld.registerAnswer(mName);

                // The order matters: completion is tested before the all-filled case, so a full,
                // correct board never reaches handleWrongAnswers. A wrong piece on a board that is
                // not yet full gets no voice cue, only the sounds already played.
                if (mWorld.isCompleted()) {
                    mWorld.playMedia(new MediaAction[] {
                            new WordMusicBuilder(mName).build(mWorld.getAsset())
                    });

                    // Plays each card name through its own playWords call, one call per name.
                    for (String name : mWorld.cardNames) {
                        mWorld.playWords(new String[] { name });
                    }

                    mWorld.showSuccess();

                    // Gives the success display two seconds before the round is finished.
                    mWorld.runLater(new Runnable() {
                        @Override
                        public void run() {
                            mWorld.finishRound();
                        }
                    }, 2.0f);

                } else if (mWorld.isAllFilled()) {
                    mWorld.handleWrongAnswers();
                } else {
                    if (isRight) {
                        mWorld.playMedia(new MediaAction[] {
                                new AudioSequence(
                                        new WordMusicBuilder(mName).build(mWorld.getAsset()),
                                        VoiceCues.rightCueList.pick(mWorld.getAsset())),
                        });

                    }
                }
            }
        });

    }

    public String getName() {
        return mName;
    }

    public boolean isRight() {
        return isRight;
    }

    /**
     * Touch is disabled during the 0.5 s scale and 0.5 s move and re-enabled only in the sequence
     * callback, so the piece cannot be grabbed halfway back.
     */
    public void reset() {

        setTouchable(false);
        setZOrder(10);

        if (mLinkedGrooveEntityIndex != DEFAULT) {

            mWorld.grooveEntities[mLinkedGrooveEntityIndex].setViewState(1);

            String[] wrongInfo = (String[]) mWorld.grooveEntities[mLinkedGrooveEntityIndex].getDescription();
            wrongInfo[1] = "default";
            mWorld.grooveEntities[mLinkedGrooveEntityIndex].setDescription(wrongInfo);
        }
        // Cleared even when no groove was linked, so reset can be called repeatedly.
        mLinkedGrooveEntityIndex = DEFAULT;
        isRight = false;

        // 恢复位置
        ((ActionSequence) ((ActionSequence) new ActionSequence().add(new ScaleToAction(this).scaleTo(1.0f).duration(.5f))).add(
                new MoveToAction(this).target(mPosition).duration(.5f)).setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        WordJigsawAntonymEntity.this.setTouchable(true);
                    }
                })).start();
    }

    public void setDragSprite(Sprite sprite) {
        this.dragSprite = sprite;
    }

    public void setNormalSprite(Sprite sprite) {
        this.normalSprite = sprite;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // The overlay is drawn after the base sprite each frame, from the entity's current centre
        // and average scale, so it follows the 1.13 touch scale-up.
        if (this.spriteOverlay != null) {
            spriteOverlay.setCenterX(getCenterX() + 15);
            spriteOverlay.setCenterY(getCenterY());
            spriteOverlay.setScale(getAverageScale());
            spriteOverlay.draw(batch);
        }
    }
}
