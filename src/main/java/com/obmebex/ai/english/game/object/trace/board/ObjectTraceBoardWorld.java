/*
 * The dot-to-dot board game. The board shows numbered dots (the table's point_1, point_2 ...) and
 * the piece stands on the first. The child drags the piece from dot to dot in their order: a line
 * follows the piece from the last dot reached, a dot reached lights up and the line from the dot
 * before stays drawn (checkPoint). Leaving the way to the next dot sends the piece back to the
 * first dot and darkens the dots (resetTrace). With every dot lit and the piece on the last one the
 * trace is complete: the picture of the word shows, its word is said, and the game ends.
 */
package com.obmebex.ai.english.game.object.trace.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.trace.board.entity.ObjectTraceBoardActionEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;

import java.util.ArrayList;
import java.util.List;

public class ObjectTraceBoardWorld extends BaseAiEnglishGameWorld<ObjectTraceBoardGame, ObjectTraceBoardAsset> {

    /** The font of the dots' and the piece's numbers. */
    public static final FontSpec FONT_CONFIG = FontAssets.BOLD;

    /** How near a dot the piece has to come to reach it. */
    private static final float DOT_RADIUS = 40;

    /** How far from the way between two dots the piece may stray. */
    private static final float PATH_TOLERANCE = 60;

    private static final float LINE_WIDTH = 8;
    private static final Color LINE_COLOR = new Color(0.2f, 0.35f, 0.8f, 1);

    /** The dots in their order. */
    public Vector2[] tracePoints;

    /** The line from the last dot reached to the piece, while it is dragged. */
    public DragLine dragLine;

    /** Whether the idle hint may show the way to the next dot (not while the piece is held). */
    public boolean hintEnabled;

    /** The sound of the line being drawn, while the piece is held. */
    public MediaHandle brushSound;

    private SpriteEntity[] dots;
    private ObjectTraceBoardActionEntity piece;
    private final List<LineEntity> drawnLines = new ArrayList<>();

    /** How many dots are reached; the first is where the piece starts. */
    private int reachedCount;
    private boolean completed;

    public ObjectTraceBoardWorld(ObjectTraceBoardAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();

        List<Vector2> points = new ArrayList<>();
        for (int i = 1; findEntity("point_" + i) != null; i++) {
            points.add(findEntity("point_" + i).getAnchorPosition().cpy());
        }
        tracePoints = points.toArray(new Vector2[0]);

        dots = new SpriteEntity[tracePoints.length];
        for (int i = 0; i < tracePoints.length; i++) {
            dots[i] = new SpriteEntity(asset.getRegion("dot"));
            dots[i].setAlignedPosition(tracePoints[i]);
            dots[i].setZOrder(101);
            addEntity(dots[i]);
            // The first dot is where the piece stands, with the piece's own number
            if (i > 0 && !tracePoints[i].epsilonEquals(tracePoints[0], 1)) {
                TextEntity number = new TextEntity(String.valueOf(i + 1), 26, Color.BLACK, asset.getFont(FONT_CONFIG));
                number.setAlignedPosition(tracePoints[i].x, tracePoints[i].y - DOT_RADIUS);
                number.setZOrder(102);
                addEntity(number);
            }
        }

        dragLine = new DragLine();
        dragLine.setZOrder(100);
        dragLine.setVisible(false);
        addEntity(dragLine);

        brushSound = asset.getSound("brush");
        brushSound.setLooping(true);

        piece = new ObjectTraceBoardActionEntity(tracePoints[0].cpy(), asset.getRegion("piece"));
        piece.setZOrder(103);
        piece.setEnabled(false);
        addEntity(piece);

        completed = false;
        resetDots();
    }

    @Override
    public void start() {
        super.start();
        playVoice("v_1").onComplete(() -> {
            piece.setEnabled(true);
            hintEnabled = true;
            enableHint();
        });
    }

    /**
     * The piece reaches the next dot when it comes near it: the dot lights up, the line from the
     * dot before stays drawn and the moving line starts again from this dot.
     */
    public void checkPoint(Entity entity) {
        if (reachedCount >= tracePoints.length) {
            return;
        }
        Vector2 next = tracePoints[reachedCount];
        if (entity.getAnchorPosition().dst(next) > DOT_RADIUS) {
            return;
        }
        Vector2 previous = tracePoints[reachedCount - 1];
        LineEntity drawn = new LineEntity(previous, next, LINE_WIDTH);
        drawn.setColor(LINE_COLOR);
        drawn.setZOrder(100);
        addEntity(drawn);
        drawnLines.add(drawn);
        dots[reachedCount].setRegion(asset.getRegion("dot_lit"));
        reachedCount++;
        dragLine.start(next);
        playSound("point");
    }

    /** Whether every dot is reached. */
    public boolean isTraceDone() {
        return reachedCount >= tracePoints.length;
    }

    /** Whether the piece stands on the last dot. */
    public boolean isAtEndPoint(Entity entity) {
        return entity.getAnchorPosition().dst(tracePoints[tracePoints.length - 1]) <= DOT_RADIUS;
    }

    /**
     * Whether the piece keeps to the way from the last dot reached to the next one (once all are
     * reached, to the last dot).
     */
    public boolean isOnPath(Entity entity) {
        Vector2 position = entity.getAnchorPosition();
        Vector2 from = tracePoints[Math.max(0, reachedCount - 1)];
        if (isTraceDone()) {
            return position.dst(from) <= PATH_TOLERANCE;
        }
        Vector2 to = tracePoints[reachedCount];
        return Intersector.distanceSegmentPoint(from, to, position) <= PATH_TOLERANCE;
    }

    /**
     * The piece left the way: the dots are dark again and the piece is back on the first one.
     */
    public void resetTrace() {
        if (completed) {
            return;
        }
        playSound("wrong_s");
        resetDots();
        piece.setAlignedPosition(tracePoints[0].cpy().sub(0, 2));
        piece.setDrawStart(tracePoints[0].cpy());
    }

    private void resetDots() {
        for (LineEntity line : drawnLines) {
            removeEntity(line);
        }
        drawnLines.clear();
        for (int i = 0; i < dots.length; i++) {
            dots[i].setRegion(asset.getRegion(i == 0 ? "dot_lit" : "dot"));
        }
        reachedCount = 1;
        dragLine.start(tracePoints[0]);
        clearDragLine();
    }

    /** The moving line goes away (the piece was let go). */
    public void clearDragLine() {
        dragLine.setVisible(false);
    }

    /**
     * The trace is complete once every dot is reached: the drawing turns into the picture of the
     * word, which is said, and the game ends.
     */
    public void completeTrace() {
        if (completed || !isTraceDone()) {
            return;
        }
        completed = true;
        hintEnabled = false;
        cancelHint();
        disableIdleTimer();
        brushSound.stop();
        piece.setEnabled(false);
        piece.setVisible(false);
        clearDragLine();
        playSound("correct");

        String word = game.getWords()[0];
        TextureAtlas pictures = asset.getAtlas(AssetInfoFactory.PICTURE_ATLAS);
        TextureRegion region = pictures != null ? pictures.findRegion(word) : null;
        if (region != null) {
            SpriteEntity picture = new SpriteEntity(region);
            picture.setAlignedPosition(findEntity("picture").getAnchorPosition());
            picture.setZOrder(110);
            addEntity(picture);
            picture.appear();
        }
        recordWords(new String[]{word});
        playWords(() -> runDelayed(this::finish, 1f), word);
    }

    /** The hint hand goes away. */
    public void cancelHint() {
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * The hint: the hand drags the piece from where it stands to the next dot.
     */
    @Override
    protected void triggerIdleHint() {
        if (!hintEnabled || isTraceDone() || hintEntity == null) {
            return;
        }
        hintEntity.showDrag(piece.getAnchorPosition(), tracePoints[reachedCount].cpy());
    }

    /**
     * A straight line from a start point to where the piece is.
     */
    public class DragLine extends LineEntity {

        DragLine() {
            super(0, 0, 0, 0, LINE_WIDTH);
            setColor(LINE_COLOR);
        }

        void start(Vector2 point) {
            getShape().start.set(point);
            getShape().end.set(point);
        }

        /** The line now ends at the point, and shows. */
        public void updateEnd(float x, float y) {
            getShape().end.set(x, y);
            setVisible(true);
        }
    }
}
