/*
 * Runs the dig game, a round per word of the game (at most three). The ground is a grid of earth
 * tiles with the three pieces of the round's object buried under it. Dragging over the ground
 * (DigTouchEntity) swings the pickaxe (PickAxeViewEntity) and clears the tiles it hits; a piece
 * whose tile is cleared comes out and can be dragged onto its place on the board
 * (PuzzleDragEntity): there it snaps in, elsewhere it goes back. When the three pieces are in
 * place the word is said and the next round starts, or after the last the game finishes.
 */
package com.obmebex.ai.english.game.object.guess.archeology;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.guess.archeology.entity.interact.DigTouchEntity;
import com.obmebex.ai.english.game.object.guess.archeology.entity.interact.PuzzleDragEntity;
import com.obmebex.ai.english.game.object.guess.archeology.entity.view.PickAxeViewEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessArcheologyWorld extends BaseAiEnglishTemplateGameWorld<ObjectGuessArcheologyGame, ObjectGuessArcheologyAsset> {

    public static final int ROUND_LIMIT = 3;
    public static final int PIECE_COUNT = 3;
    public static final int COLUMNS = 6;
    public static final int ROWS = 4;
    public static final float TILE_SIZE = 100;
    /** A stroke clears the tiles within this distance of its point. */
    public static final float DIG_RADIUS = 60;
    private static final float NEXT_ROUND_DELAY = 1.5f;
    private static final int BURIED_Z_ORDER = 5;
    private static final int EARTH_Z_ORDER = 10;
    private static final int GROUND_Z_ORDER = 30;
    private static final int PIECE_Z_ORDER = 40;

    public int roundIndex;
    public String targetName;
    public final List<PuzzleDragEntity> pieces = new ArrayList<>();
    public final List<SpriteEntity> earth = new ArrayList<>();

    /** The focus frame of a TV launch on the ground, or null. */
    public Entity attachment;

    private final List<SpriteEntity> displays = new ArrayList<>();
    private DigTouchEntity ground;
    private PickAxeViewEntity pickAxe;
    private String[] words;
    private boolean locked;
    private final InteractionHandler handler = new InteractionHandler();
    private final EffectLayer effectLayer = new EffectLayer();

    public ObjectGuessArcheologyWorld(ObjectGuessArcheologyAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = game.getWords();
        Vector2 corner = findEntity("ground").getPosition();
        ground = new DigTouchEntity();
        ground.setPosition(corner.x, corner.y);
        ground.setSize(COLUMNS * TILE_SIZE, ROWS * TILE_SIZE);
        ground.setZOrder(GROUND_Z_ORDER);
        addEntity(ground);
        bindInteraction(ground);
        pickAxe = new PickAxeViewEntity((SpineAnimationEntity) findEntity("pickaxe"));
        pickAxe.setZOrder(PIECE_Z_ORDER + 10);
        // The pickaxe shows the strokes; the touches go through it to the ground and the pieces
        pickAxe.setEnabled(false);
        pickAxe.playMain("idle", true);
        startRound(0);
        disableInput();
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        enableInput();
        startInteraction();
        playWord(targetName);
    }

    private void startRound(int index) {
        roundIndex = index;
        targetName = words[index];
        locked = false;
        for (Entity entity : earth) {
            removeEntity(entity);
        }
        for (Entity entity : pieces) {
            removeEntity(entity);
        }
        for (Entity entity : displays) {
            removeEntity(entity);
        }
        earth.clear();
        pieces.clear();
        displays.clear();

        Vector2 corner = ground.getPosition();
        List<Integer> cells = new ArrayList<>();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                SpriteEntity tile = new SpriteEntity(asset.getRegion("earth"));
                tile.setSize(TILE_SIZE, TILE_SIZE);
                tile.setPosition(corner.x + column * TILE_SIZE, corner.y + row * TILE_SIZE);
                tile.setZOrder(EARTH_Z_ORDER);
                addEntity(tile);
                earth.add(tile);
                cells.add(row * COLUMNS + column);
            }
        }
        CollectionUtil.shuffle(cells);
        for (int i = 0; i < PIECE_COUNT; i++) {
            TextureRegion picture = asset.getRegion(targetName + "_atlas", "object_" + (char) ('a' + i));
            SpriteEntity display = new SpriteEntity(picture);
            display.setCenterPosition(findIndexedEntity("display", i).getCenterPosition());
            display.setZOrder(PIECE_Z_ORDER - 1);
            display.setVisibility(Entity.INVISIBLE);
            addEntity(display);
            displays.add(display);

            SpineAnimationEntity spine = new SpineAnimationEntity(asset.getSpine("piece"));
            SpriteEntity cell = earth.get(cells.get(i));
            // The piece (PuzzleDragEntity) takes the skeleton's place as its middle
            spine.setPosition(cell.getCenterX(), cell.getCenterY());
            spine.setZOrder(BURIED_Z_ORDER);
            addEntity(spine);
            PuzzleDragEntity piece = new PuzzleDragEntity(spine, display);
            piece.setName(targetName);
            piece.setNormalRegion(picture);
            piece.setHotRegion(picture);
            piece.setAttachment("attachment", "attachment", picture);
            piece.setInteractive(false);
            registerInteractable(piece);
            pieces.add(piece);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /** A stroke of the pickaxe at the point: the earth around it goes. */
    public void digAt(float x, float y) {
        pickAxe.digAt(x, y);
        playSound("dig");
        for (int i = earth.size() - 1; i >= 0; i--) {
            SpriteEntity tile = earth.get(i);
            if (Vector2.dst(tile.getCenterX(), tile.getCenterY(), x, y) <= DIG_RADIUS) {
                removeEntity(tile);
                earth.remove(i);
            }
        }
        for (PuzzleDragEntity piece : pieces) {
            if (piece.getZOrder() < PIECE_Z_ORDER && !isCovered(piece)) {
                piece.setZOrder(PIECE_Z_ORDER);
                piece.setInteractive(true);
            }
        }
    }

    /** On a TV the stroke is at the focus point, as a touch would be. */
    public void digAtTv(float x, float y) {
        digAt(x, y);
    }

    private boolean isCovered(Entity piece) {
        for (SpriteEntity tile : earth) {
            if (tile.getBounds().contains(piece.getCenterX(), piece.getCenterY())) {
                return true;
            }
        }
        return false;
    }

    public InteractionHandler getInteractionHandler() {
        return handler;
    }

    /** Where to dig next: over a piece still buried, or nothing to do. */
    public InteractionAction getInteractionAction() {
        for (PuzzleDragEntity piece : pieces) {
            if (isCovered(piece)) {
                return new PointAction(piece.getCenterPosition());
            }
        }
        return null;
    }

    public InteractionListener getInteractionListener() {
        return new InteractionListener();
    }

    /** The ground is dug while a piece is still buried. */
    public boolean isInteractive() {
        return !locked && getInteractionAction() != null;
    }

    /** The entity is replaced by its wrapper: it leaves the world. */
    public void trackEntity(Entity entity) {
        removeEntity(entity);
    }

    /** Every piece is out of the ground and placed (or snapping into its place). */
    public boolean isAllFound() {
        for (PuzzleDragEntity piece : pieces) {
            if (piece.getZOrder() < PIECE_Z_ORDER || piece.isInteractEnabled()) {
                return false;
            }
        }
        return true;
    }

    /** The object is whole: its word, then the next round or the end. */
    public void nextRound() {
        reportCorrect(targetName);
        playCorrectSound();
        playWord(targetName);
        runDelayed(() -> {
            if (roundIndex + 1 < Math.min(ROUND_LIMIT, words.length)) {
                startRound(roundIndex + 1);
            } else {
                finishGame();
            }
        }, NEXT_ROUND_DELAY);
    }

    /** A piece is being dragged: the idle wait starts again. */
    public void onDragMove() {
        getInteractionManager().reset();
    }

    public EffectLayer getEffectLayer() {
        return effectLayer;
    }

    public void removeAnimation(Entity entity) {
        removeEntity(entity);
    }

    /** The tweens that move the pickaxe run here. */
    public TweenManager getDigSpeed() {
        return getTweenManager();
    }

    /**
     * The interaction state of the round, as the pieces and the ground report to it.
     */
    public class InteractionHandler {

        /** Something changed: what is hinted at is worked out again. */
        public void refresh() {
            getInteractionManager().refresh();
            getInteractionManager().reset();
        }

        /** The last piece is placed: nothing more is taken this round. */
        public void lockInput() {
            locked = true;
            for (PuzzleDragEntity piece : pieces) {
                piece.disableInteraction();
            }
        }

        /** The piece is in its place: it is not hinted at any more. */
        public void beginDrag(PuzzleDragEntity piece, Entity target) {
            getInteractionManager().addInteractable(piece);
        }

        /** The piece went back: the idle wait starts again. */
        public void endDrag(PuzzleDragEntity piece, Entity target) {
            getInteractionManager().reset();
        }
    }

    /**
     * The effects over the ground: each named child is a new animation of that skeleton.
     */
    public class EffectLayer {

        public SpineAnimationEntity getChild(String name) {
            SpineAnimationEntity effect = new SpineAnimationEntity(asset.getSpine(name));
            addEntity(effect);
            return effect;
        }
    }
}
