/*
 * A draggable slice of a picture-ordering puzzle: the piece shows one vertical strip of the
 * world's character animation, clipped to one slot's width, and can be dragged sideways to swap
 * slots with idle neighbours. Touch-down raises the piece and records where the drag started. Each
 * drag event checks for an idle piece under this piece's centre, tweens that piece into this
 * piece's slot and swaps slot positions and list order. On release the piece tweens back to its
 * slot, and the world is either marked solved or given touch back.
 */
package com.obmebex.ai.english.game.object.puzzle.order.entity;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.object.puzzle.order.ObjectPuzzleOrderGame;
import com.obmebex.ai.english.game.object.puzzle.order.ObjectPuzzleOrderWorld;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.render.MatrixTransform;
import engine.framework.base.render.RenderTransform;
import engine.framework.base.render.ScissorTransform;
import engine.framework.base.input.touch.ClickListener;

public class ObjectPuzzleOrderEntity extends SpriteEntity {

    private static final String TAG = ObjectPuzzleOrderEntity.class.getSimpleName();

    private static final int Z_ORDER_SETTLE = 0;
    /**
     * One level above the settle order, so a touched piece sorts above its settled neighbours
     * while it is dragged.
     */
    private static final int Z_ORDER_TOUCH = Z_ORDER_SETTLE + 1;

    public static final float DURATION_MOVE = .3f;
    public static final float DURATION_SETTLE = 0.3F;
    public static final float DURATION_REVERT = 0.15f;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_TWEEN = 2;
    public static final int STATUS_REVERTING = 3;
    public static final int STATUS_MATCHED = 4;

    public static final int STATUS_MOVING = 101;


    // for re-arrangement
    private int orgIdx;
    /**
     * Slot index where this piece belongs; bind uses it to pick which strip of the animation this
     * piece shows.
     */
    private int correctIdx;
    /**
     * Slot position the piece returns to when released; it is updated in place whenever a
     * neighbour is displaced, so it never aliases another piece's vector.
     */
    private Vector2 idlePos;
    private float dragStartX;

    // for drawing
    private Rectangle scissorsArea = new Rectangle();
    private Vector2 translationVector = new Vector2();
    private Matrix4 matrix = new Matrix4();
    private MatrixTransform matrixTransform;
    private ScissorTransform scissorTransform;
    private int puzzleWidth;
    private int puzzleHeight;

    private ObjectPuzzleOrderWorld mWorld;

    public ObjectPuzzleOrderEntity(Vector2 pos, TextureRegion region, int correctIdx) {
        super(region);
        mWorld = ObjectPuzzleOrderGame.getInstance().getWorld();
        this.correctIdx = correctIdx;
        setPositionVector(pos);
        setZOrder(Z_ORDER_SETTLE);
        idlePos = new Vector2();
        // Integer division, so a board length that is not a multiple of NUM_ITEMS leaves the
        // remainder uncovered by any slice.
        puzzleWidth = ObjectPuzzleOrderWorld.BOARD_LENGTH / ObjectPuzzleOrderWorld.NUM_ITEMS;
        puzzleHeight = ObjectPuzzleOrderWorld.BOARD_LENGTH;

        matrixTransform = new MatrixTransform(matrix);

        scissorsArea.setWidth(puzzleWidth);
        scissorsArea.setHeight(puzzleHeight);
        // The clip rectangle is one slice wide and the full board high; bind moves it to this
        // piece's correct slot before every draw.
        scissorTransform = new ScissorTransform(mWorld.getCamera(), scissorsArea);

        addClickListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // The drag offset is based on the slot position, not the current x, so a drag
                // started mid-tween still starts from the slot.
                dragStartX = idlePos.x;
                setZOrder(Z_ORDER_TOUCH);
                mWorld.playSound("click");
                mWorld.disableIdleTimer();
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                dragStartX = idlePos.x;
            }
        });

        addDragListener(new DragListener() {
            @Override
            public void onDrag(Entity entity, float x, float y, float deltaX, float deltaY, float initialX, float initialY) {
                // Marking the piece as dragging also keeps it out of the idle-piece search below,
                // so it can never swap with itself.
                setState(STATUS_DRAGGING);

                mWorld.stopCurrentAudio();

                setX(dragStartX + x - (x - initialX)); // we want to fix here cos we haven't changed idlePos yet

                if (AppConfig.debug) {
                    Gdx.app.log(TAG, "pos, " + idlePos.x + "," + x + ", " + (x - initialX));
                }

                // if moving to next area, then update status
                for (int i = 0; i < mWorld.pieces.size(); i++) {
                    // Only a piece that is idle can be displaced, so a neighbour still tweening
                    // from an earlier swap is skipped until its callback returns it to idle.
                    if (mWorld.pieces.get(i).contains(getCenterX(), getCenterY())
                            && mWorld.pieces.get(i).getState() == STATUS_IDLE) {

                        ObjectPuzzleOrderEntity idleEntity = mWorld.pieces.get(i);

                        idleEntity.setState(STATUS_TWEEN);
                        // The displaced piece slides toward this piece's current slot x and
                        // becomes idle again only when the tween ends.
                        Tween.to(idleEntity, 200, DURATION_MOVE)
                                .target(idlePos.x)
                                .ease(Linear.INOUT)
                                .setCallback((type, source) -> {
                                    idleEntity.setState(STATUS_IDLE);
                                }).start(mWorld.getTweenManager());
                        mWorld.playSound("board_shifting");

                        // hand this piece's idle slot over to the shifted piece
                        idleEntity.setIdlePos(idlePos);
                        // and take over its former position
                        idlePos.x = idleEntity.getX();
                        // keeps track of the order of entities in pieces
                        int curIdx = -1;
                        // If this piece is not found, curIdx stays -1 and that value is passed to
                        // the move below.
                        for (int j = 0; j < mWorld.pieces.size(); j++) {
                            if (mWorld.pieces.get(j) == ObjectPuzzleOrderEntity.this) {
                                curIdx = j;
                            }
                        }

                        // The list is reordered with the two indices so that its order keeps
                        // following the slots after the swap; the break allows at most one swap
                        // per drag event.
                        CollectionUtil.move(mWorld.pieces, i, curIdx);
                        break;
                    }
                }
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float deltaX, float deltaY, float initialX, float initialY) {
                // Touch stays off while the piece settles; the settle callback turns it back on
                // only if the board is not yet solved.
                mWorld.disableTouch();

                settleAtIdle();
            }
        });
    }

    /**
     * Tweens both coordinates back to the slot, then drops the piece to the settle z order and
     * runs the solved check once, after the last drag.
     */
    private void settleAtIdle() {
        Tween.to(this, 210, DURATION_REVERT)
                .target(idlePos.x, idlePos.y)
                .setCallback((type, source) -> {
                    setState(STATUS_IDLE);
                    setZOrder(Z_ORDER_SETTLE);

                    if (mWorld.isSolvedInOrder()) {
                        SoundEffects.PUZZLE_SOLVED.play(mWorld.getAudioManager());
                        mWorld.boardSolved = true;
                    } else {
                        mWorld.enableTouch();
                    }
                })
                .start(mWorld.getTweenManager());
    }

    public int getCorrectIdx() {
        return correctIdx;
    }

    public int getOrgIdx() {
        return orgIdx;
    }

    /**
     * True only between the first drag event and the end of the settle tween.
     */
    public boolean isDragging() {
        return getState() == STATUS_DRAGGING;
    }

    /**
     * Takes the current position as the slot position; it has to be called once pieces are placed,
     * or idlePos stays at the origin.
     */
    public void recordIdlePos() {
        setIdlePos(getPosition());
    }

    public void setIdlePos(Vector2 idlePos) {
        this.idlePos.x = idlePos.x;
        this.idlePos.y = idlePos.y;
    }

    /**
     * Whether the piece can be dragged (and touched).
     */
    public void setDraggable(boolean draggable) {
        setEnabled(draggable);
    }

    public void setOrgIdx(int orgIdx) {
        this.orgIdx = orgIdx;
    }

    @Override
    public void bind(Batch batch) {
        int orgIdx = getOrgIdx();
        int correctIdx = getCorrectIdx();

        // The orgIdx terms cancel, leaving (centreX − w/2) − correctIdx·w − BOARD_START_X. With w
        // = 100, BOARD_START_X = 50, correctIdx = 2 and centreX = 200, that is 150 − 200 − 50 =
        // −100.
        int translationX = (int) (getCenterX() - puzzleWidth / 2) - orgIdx * puzzleWidth // offset x compared to starting position
                + ((orgIdx - correctIdx) * puzzleWidth) // offset due to scissors
                - ObjectPuzzleOrderWorld.BOARD_START_X; // relative to the board's left edge
        translationVector.set(translationX, 0);
        matrix.setToTranslation(translationVector.x, translationVector.y, 0);

        // The clip follows this piece's correct slot on x and its current y; in the same example
        // it starts at 2·100 + 50 = 250.
        scissorsArea.setPosition(correctIdx * puzzleWidth + ObjectPuzzleOrderWorld.BOARD_START_X, getY());
        // This dereferences characterAnimation without a null check, so it must exist whenever
        // this piece is drawn.
        mWorld.characterAnimation.drawTransformed(batch,
                new RenderTransform[]{matrixTransform, scissorTransform});
    }
}
