/*
 * Turns a copied sprite into a draggable piece of the drag world. Touch-down asks the world to
 * reset the touched entity, and touch-up passes it to handleDrop. A DragListener is attached after
 * the click listener.
 */
package com.obmebex.ai.english.game.drawbook.book.drag.entity;

import com.obmebex.ai.english.game.drawbook.book.drag.DrawbookBookDragGame;
import com.obmebex.ai.english.game.drawbook.book.drag.DrawbookBookDragWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

/**
 * 可拖实体
 */
public class TouchEntity extends SpriteEntity {

	private DrawbookBookDragWorld world;

	public TouchEntity(SpriteEntity entity) {
		super(entity);

		// The cast fails unless the running game's world is already a DrawbookBookDragWorld when a
		// piece is built.
		world = (DrawbookBookDragWorld) DrawbookBookDragGame.getInstance().getWorld();

		// 添加到世界的实体列表
		world.registerEntity(entity);
		// 添加到世界的接触实体列表
		world.addEntity(this);

		// 添加点击响应
		addComponent(new ClickListener() {

			@Override
			public void onTouchDown(Entity entity, float x, float y) {
				world.resetEntity(entity);
			}

			@Override
			public void onTouchUp(Entity entity, float x, float y) {
				world.handleDrop(entity);
			}
		});

		DragListener dragListener = new DragListener();
		addComponent(dragListener);

	}

}
