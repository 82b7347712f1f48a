/*
 * A drag-to-match interaction. The paper group (paper, extra picture, lines, displays) slides in
 * vertically while the board with its select pieces slides in horizontally. The player then drags
 * each select piece onto its numbered display, and once all are placed a voice plays and both
 * groups slide out before finishInteraction. The stages IntroStep, SetupSelectStep and OutroStep
 * run in that order, and each advances only through its own nextStage call. Each select entity
 * carries properties (line, display, origin position, status) that LinkDragListener reads and
 * updates.
 */
package com.obmebex.ai.english.game.drawbook.popup.drag;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.foundation.base.touch.gesture.PressEffectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * line - 连接线
 * display - 填空图案
 * select - 可连接图案
 */
public class DrawbookPopupDragWorld extends BaseDrawbookInteractionWorld<DrawbookPopupDragGame, DrawbookPopupDragAsset> {
	
	/**
	 * Keys for properties stored on each select entity; LinkDragListener reads them by the same
	 * literal strings, so a rename here must be matched there.
	 */
	private static final String LINE_KEY = "LINE";
	private static final String DISPLAY_KEY = "DISPLAY";
	private static final String ORIGIN_POSITION_KEY = "ORIGIN_POSITION";
	private static final String STATUS_KEY = "STATUS";
	
    /**
     * paperSet holds paper, extra_pic, lines and displays so they tween as one group; boardSet
     * holds the board and the select pieces.
     */
    private EntitySet paperSet;
    private EntitySet boardSet;
    
    public DrawbookPopupDragWorld(DrawbookPopupDragAsset data) {
        super(data);
    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        
        // Pairs select entity i with the position of display(i+1); for example the entity at index
        // 0 maps to display1. This assumes the list order follows the numeric suffixes.
        Map map = new HashMap<>();
        List<?> entities = findEntities("select", 1);
        for (int i = 0; i < entities.size(); i++) {
        	map.put(entities.get(i), EntityBinder.positionOf(findEntity("display" + (i + 1))));
        }
        putSessionData("drag_entities_to_each_position", map);
    }

    @Override
    public void onLoad() throws Exception {
        // shows a drag hint from the select entities to their displays while the select step is running
        schedule(() -> {
            if (getCurrentStage() instanceof SetupSelectStep) {
                showDragHint((Entity[]) findEntities("select", 1).toArray(new Entity[0]),
                        (Entity[]) findEntities("display", 1).toArray(new Entity[0]), .1f, null);
            }
        }, 5, 2);
    }

    @Override
    public void init() {
        super.init();
        paperSet = new EntitySet(findEntity("paper"), findEntity("extra_pic"));
        paperSet.addEntities(findEntities("line", 1));
        paperSet.addEntities(findEntities("display", 1));
        boardSet = new EntitySet((Entity) findEntity("board"));
        boardSet.addEntities(findEntities("select", 1));
        

        hideNonSceneEntities();
    }
    
    @Override
    public void onStart() {
    	super.onStart();
        
        findMatchingCategory();
    }
    
    private void findMatchingCategory() {
    	// finishInteraction runs only after OutroStep calls nextStage, so every stage must reach
    	// its nextStage call or the interaction never ends.
    	runStages(new GameStage[] {new IntroStep(),
                new SetupSelectStep(),
                new OutroStep()
                }).onComplete(this::finishInteraction);
    }
    
    private class IntroStep extends GameStage {
        @Override
        public void execute() {
        	// moveFromY starts the paper group offset by getOffsetY and slides it back to its
        	// current Y over 0.5s. Only this tween's callback advances the stage, not the board
        	// tween.
        	paperSet.moveFromY(paperSet.getY() + getOffsetY(), 0.5f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					nextStage();
				}
				
			});
        	findEntity("paper").setVisible(true);
        	findEntity("extra_pic").setVisible(true);
        	
        	boardSet.moveFromX(boardSet.getX() + getOffsetX(), 0.5f);
        	findEntity("board").setVisible(true);
        	
        	// Pieces become visible here but get their drag listeners only in SetupSelectStep.
        	findEntities("select", 1).each((EntityAction<Entity>) Entity::show);
        	
        	playVoice("instruction", category);
        }
    }

    /**
     * Package-private, with getWorld, so LinkDragListener can reach the world's tween manager,
     * asset and feedback methods.
     */
    class SetupSelectStep extends GameStage {
        
        private SetupSelectStep() {}

        public DrawbookPopupDragWorld getWorld() {
            return DrawbookPopupDragWorld.this;
        }

        @Override
        public void execute() {
        	EntityList selectEntities = findEntities("select", 1);
        	
        	// Index i links the piece to line(i+1) and display(i+1). STATUS starts false and turns
        	// true only on a correct drop in LinkDragListener.
        	selectEntities.eachIndexed((java.util.function.ObjIntConsumer<Entity>) (entity, index) -> {
        		entity.setProperty(LINE_KEY, findEntity("line" + (index + 1)));
        		entity.setProperty(DISPLAY_KEY, findEntity("display" + (index + 1)));
        		entity.setProperty(ORIGIN_POSITION_KEY, entity.getPosition().cpy());
        		entity.setProperty(STATUS_KEY, false);
        		
        		// The piece grows to its display's width while held; for example, a display 200
        		// wide and a piece 100 wide give a scale of 2.0.
        		float scale = findEntity("display" + (index + 1)).getWidth() / entity.getWidth();
        		
        		entity.addListener(new PressEffectListener(1000, 1, .4f));
        		entity.addListener(new LinkDragListener(this, scale));
        		entity.addComponent(new DragListener());
        	});
        	
        	// Completes only when every select entity's STATUS is true. The Boolean cast relies on
        	// the loop above having set STATUS on all of them.
        	waitFor(new Condition() {
				
				@Override
				public boolean value() {
					for (Object item : selectEntities) {
						if (!(Boolean) ((Entity) item).getProperty(STATUS_KEY)) return false;
					}
					
					return true;
				}
			}, new Runnable() {
				
				@Override
				public void run() {
					// The completion voice is deferred, and nextStage fires only once that voice
					// finishes.
					runLater(new Runnable() {
						
						@Override
						public void run() {
							playVoiceThen(null, category, new Runnable() {
								
								@Override
								public void run() {
									nextStage();
								}
							});
						}
					});
					
				}
			});
        }
    }

    private class OutroStep extends GameStage {
        @Override
        public void execute() {
        	// Mirrors the intro with moveToY, sliding the paper out by the same offset; again the
        	// paper tween alone advances the stage.
        	paperSet.moveToY(paperSet.getY() + getOffsetY(), 0.5f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					nextStage();
				}
			});
        	
        	boardSet.moveToX(boardSet.getX() + getOffsetX(), 0.5f);
        }
    }
	
}
