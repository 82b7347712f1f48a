/*
 * A draggable piece that the player moves along a trace path on the shared board world, with a
 * number label placed at its start point. Drag and touch listeners forward events into onTouch,
 * onDragMove and onDragEnd, and each position is handed to the world, which decides whether it
 * hits a point, lies on the path or sits at the end. A press (type 1) must come first: it sets
 * isDragging and records dragStart, and every drag event is ignored until then. A move off the
 * path sends the piece back to drawStart and resets the world's trace, while finishing clears the
 * drag line and completes the trace.
 */
package com.obmebex.ai.english.game.object.trace.board.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.trace.board.ObjectTraceBoardGame;
import com.obmebex.ai.english.game.object.trace.board.ObjectTraceBoardWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import engine.framework.base.touch.handler.TouchListener;

/**
 * 棋子操作类
 * 
 */
public class ObjectTraceBoardActionEntity extends SpriteEntity {

	/**
	 * Extra radius added to the circular hit area, so a touch just outside the sprite still grabs
	 * the piece.
	 */
	public static final int TOUCH_PADDING = 15;

	/**
	 * Point the piece returns to after a wrong move; it starts at the constructor position and is
	 * replaced by the drop point after every drag end.
	 */
	private Vector2 drawStart;
	/**
	 * Anchor captured on press and used as the origin for drag offsets; it stays null until the
	 * first multi-point press, which is why both drag handlers check isDragging first.
	 */
	private Vector2 dragStart;
	private TextEntity numberText;

	public boolean isDragging;

	/**
	 * Taken from the game singleton at construction, so the game's world must exist before any
	 * piece is created.
	 */
	private ObjectTraceBoardWorld mWorld = ObjectTraceBoardGame.getInstance().getWorld();

	public ObjectTraceBoardActionEntity (Vector2 startPosition, TextureRegion region) {
		super(region);
		// The sprite sits 2 units below the start point while the label sits exactly on it; cpy()
		// keeps the caller's vector unchanged.
		setAlignedPosition(startPosition.cpy().sub(0, 2));

		// 数字文本
		numberText = new TextEntity("1", 30, Color.WHITE, mWorld.getAsset().getFont(ObjectTraceBoardWorld.FONT_CONFIG));
		numberText.setAlignedPosition(startPosition);
		numberText.setZOrder(104);
		mWorld.addEntity(numberText);

		// The caller's vector is stored by reference, not copied.
		drawStart = startPosition;

		// 拖拽
		addComponent(new DragListener() {

			@Override
			public void onDrag(Entity entity, float x, float y, float fromX, float fromY, float offsetX, float offsetY) {
				ObjectTraceBoardActionEntity.this.onDragMove(x, y, fromX, fromY, offsetX, offsetY);
			}

			@Override
			public void onDragEnd(Entity entity, float x, float y, float fromX, float fromY, float offsetX, float offsetY) {
				ObjectTraceBoardActionEntity.this.onDragEnd(x, y, fromX, fromY, offsetX, offsetY);
			}
		});

		// 点击开始
		addComponent(new TouchListener() {

			@Override
			public void onTouchEvent(Entity callee, int type, float x, float y, float stageX, float stageY) {
				ObjectTraceBoardActionEntity.this.onTouch(type, x, y);
			}
		});
	}

	/**
	 * 移动到指定位置
	 */
	public void moveTo (float x, float y) {
		setAlignedPosition(x, y);
		// Keeps the world's drag line ending under the piece.
		mWorld.dragLine.updateEnd(x, y);
	}

	/**
	 * 描线完成
	 */
	public void onTraceComplete () {

		// 不可往回拖拽
		isDragging = false;
		mWorld.clearDragLine();
		mWorld.completeTrace();
	}

	/**
	 * 返回原始位置
	 */
	public void returnToStart () {

		setAlignedPosition(drawStart);
		isDragging = false;

		mWorld.resetTrace();
	}

	// ================
	// 触摸操作
	// ================

	/**
	 * 拖动过程
	 */
	public void onDragMove (float x, float y, float fromX, float fromY, float stageX, float stageY) {

		if (!isDragging) {

			return;
		}

		// The handler's stageX/stageY receive the listener's offsetX/offsetY, so the target is the
		// press anchor plus the drag offset; for example, dragStart (100,200) with offset (30,-10)
		// gives (130,190).
		moveTo(dragStart.x + stageX, dragStart.y + stageY);

		// 判断是否点中了正确的点位
		mWorld.checkPoint(this);

		// Completion needs both all points done and the piece at the end point; otherwise, leaving
		// the path restarts the trace.
		if (mWorld.isTraceDone() && mWorld.isAtEndPoint(this)) {

			// 对号
			onTraceComplete();
		} else if (!mWorld.isOnPath(this)) {

			// 错误点，返回起点
			returnToStart();
		}
	}

	/**
	 * 拖动结束
	 */
	public void onDragEnd (float x, float y, float fromX, float fromY, float stageX, float stageY) {

		if (!isDragging) {

			return;
		}

		moveTo(dragStart.x + stageX, dragStart.y + stageY);

		// 判断是否点中了正确的点位
		mWorld.checkPoint(this);

		// 消除线条
		mWorld.clearDragLine();
		// Because drawStart becomes the drop point here, the returnToStart call below leaves the
		// piece where it was dropped and only resets the world's trace and the drag flag.
		setDrawStart(getAnchorPosition());
		isDragging = false;

		if (!mWorld.isTraceDone()) {

			if (!mWorld.isOnPath(this)) {

				// 返回起点
				returnToStart();
			}
		} else {

			// 已画完
			mWorld.completeTrace();
		}

	}

	/**
	 * 触摸按下与抬起
	 */
	public void onTouch (int type, float x, float y) {

		// Type 1 is treated as the press and type 3 as the release.
		if (type == 1) {

			mWorld.hintEnabled = false;
			mWorld.cancelHint();

			mWorld.playSound("click");

			mWorld.brushSound.play();
			numberText.setVisibility(INVISIBLE);

			// A path with a single point is finished by the tap itself, at the touch position.
			if (mWorld.tracePoints.length == 1) {
				moveTo(x, y);
				mWorld.completeTrace();
			} else {

				// 多个点位可以拖拽
				isDragging = true;
				dragStart = getAnchorPosition();
			}
		}

		if (type == 3) {

			mWorld.brushSound.stop();
		}
	}

	public void setDrawStart (Vector2 drawStart) {

		this.drawStart = drawStart;
	}

	/**
	 * 触摸点包括数字区域
	 */
	@Override
	public Shape2D getBodyShape () {
		// The radius is half the larger side plus the padding; a 60×40 sprite gives 30 + 15 = 45.
		return new Circle(getAnchorPosition(), Math.max(getWidth(), getHeight()) / 2 + TOUCH_PADDING);
	}

}
