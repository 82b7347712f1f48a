/*
 * The two-board sorting game. Two scenes stand side by side, each with a board above that shows
 * its group; the things of both groups wait below, mixed. Each thing is dragged onto the scene of
 * its group (ObjectSortSplitEntity judges the drop): there it settles on one of the scene's places
 * and its word is said; on the other scene it is counted wrong and comes back. When every thing is
 * sorted the game ends.
 */
package com.obmebex.ai.english.game.object.sort.split;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.sort.split.entity.ObjectSortSplitBoardEntity;
import com.obmebex.ai.english.game.object.sort.split.entity.ObjectSortSplitEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectSortSplitWorld extends BaseAiEnglishGameWorld<ObjectSortSplitGame, ObjectSortSplitAsset> {

    /** The things' size while they wait. */
    private static final float ITEM_SCALE = 0.18f;

    private static final String[] SIDES = {"a", "b"};

    private final List<ObjectSortSplitEntity> items = new ArrayList<>();
    private ObjectSortSplitBoardEntity[] boards;

    public ObjectSortSplitWorld(ObjectSortSplitAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();

        String[] groups = game.getWords();
        boards = new ObjectSortSplitBoardEntity[SIDES.length];
        List<String[]> things = new ArrayList<>();
        for (int side = 0; side < SIDES.length; side++) {
            String[] groupItems = asset.getItems(groups[side]);
            boards[side] = new ObjectSortSplitBoardEntity((SpineAnimationEntity) findEntity("board_" + SIDES[side]),
                    asset.getSpine("item_" + groupItems[0]), groups[side]);
            for (int i = 0; i < groupItems.length; i++) {
                things.add(new String[]{groupItems[i], String.valueOf(side), String.valueOf(i + 1)});
            }
        }
        Collections.shuffle(things, MathUtils.random);

        items.clear();
        for (int i = 0; i < things.size(); i++) {
            String word = things.get(i)[0];
            int side = Integer.parseInt(things.get(i)[1]);
            SpineAnimationEntity spine = new SpineAnimationEntity(asset.getSpine("item_" + word));
            spine.setUniformScale(ITEM_SCALE);
            spine.setAlignedPosition(findEntity("select_" + (i + 1)).getAnchorPosition());
            spine.setZOrder(100);
            spine.playMain("idle", true);
            addEntity(spine);
            SpineAnimationEntity display = (SpineAnimationEntity) findEntity("display_" + SIDES[side] + "_" + things.get(i)[2]);
            ObjectSortSplitEntity item = new ObjectSortSplitEntity(spine, display, i, word, boards[side]);
            item.setUniformScale(ITEM_SCALE);
            item.setAlignedPosition(findEntity("select_" + (i + 1)).getAnchorPosition());
            item.setTag(findEntity("scene_" + SIDES[side]));
            item.setOriginalPosition(item.getPosition().cpy());
            item.setEnabled(false);
            items.add(item);
        }
    }

    @Override
    public void start() {
        super.start();
        playVoice("v_1").onComplete(() -> {
            for (ObjectSortSplitEntity item : items) {
                item.setEnabled(true);
            }
            enableHint();
        });
    }

    /** Whether every thing is sorted. */
    public boolean isLastItem() {
        for (ObjectSortSplitEntity item : items) {
            if (!item.isMatched) {
                return false;
            }
        }
        return true;
    }

    /** The game whose assets the words and praise are played from. */
    public JadeGame<?, ?> getAudioContext() {
        return game;
    }

    @Override
    public void endGame() {
        recordWords(game.getWords());
        super.endGame();
    }

    /**
     * The hint: the hand drags the first thing not sorted yet onto its scene, whose board lights
     * up.
     */
    @Override
    protected void triggerIdleHint() {
        for (ObjectSortSplitEntity item : items) {
            if (!item.isMatched && item.isEnabled() && hintEntity != null) {
                Entity scene = (Entity) item.getTag();
                hintEntity.showDrag(item.getBounds().getCenter(new Vector2()), scene.getCenter());
                for (ObjectSortSplitBoardEntity board : boards) {
                    if (scene == findEntity("scene_" + SIDES[board == boards[0] ? 0 : 1])) {
                        board.playHighlight();
                    } else {
                        board.playIdle();
                    }
                }
                return;
            }
        }
    }
}
