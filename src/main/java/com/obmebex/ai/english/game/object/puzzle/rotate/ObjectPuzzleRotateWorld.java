/*
 * Runs a puzzle where each of four picture pieces starts turned by a random nonzero quarter turn
 * and the board is solved once every piece is back to unrotated. initDisplayEntities builds the
 * pieces disabled, and on TV launches it also sets up remote focus. addPuzzleListeners then runs
 * steps in order: align the pieces to the blackboard anchor, enable them and take a screenshot,
 * show the pieces and hide the character animation, and finally play the spoken introduction.
 * turnCount is reset for every new word, and the finish stage shows the character animation again.
 */
package com.obmebex.ai.english.game.object.puzzle.rotate;

import com.obmebex.ai.english.game.object.puzzle.rotate.entity.ObjectPuzzleRotateEntity;
import com.obmebex.ai.english.game.popup.base.BasePuzzle2World;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeStep;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.function.EntityAction;

public class ObjectPuzzleRotateWorld
        extends BasePuzzle2World<ObjectPuzzleRotateGame, ObjectPuzzleRotateAsset> {

    public static final int NUM_ITEMS = 4;
    public static final int BOARD_WIDTH = 246;
    /**
     * Zero is left out, so no piece ever starts already solved.
     */
    public static final Float[] INITIAL_ROTATIONS = {90.0f, 180.0f, 270.0f};
    public static final int TEXT_NORMAL_SIZE = 72;

    public EntityList<ObjectPuzzleRotateEntity> pieces;

    public int turnCount;

    public ObjectPuzzleRotateWorld(ObjectPuzzleRotateAsset asset) {
        super(asset);
    }

    @Override
    protected void hideNonSceneEntities() {
        super.hideNonSceneEntities();
        for (ObjectPuzzleRotateEntity piece : pieces) {
            piece.setVisible(false);
        }
    }

    @Override
    protected void initFinishEntities() {
        super.initFinishEntities();
        characterAnimation.setVisibility(Entity.INVISIBLE);
    }

    @Override
    public void playHint() {
        // Each time the schedule fires, it highlights every piece whose rotation is not a whole
        // number of turns, so already solved pieces are never highlighted.
        schedule(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < pieces.size(); i++) {
                            if (pieces.get(i).getRotation() % 360 != 0f) {
                                highlight(pieces.get(i));
                            }
                        }
                    }
                }, 0, 1,
                89000);
    }

    @Override
    protected void initCurrentWord() {
        super.initCurrentWord();

        turnCount = 0;
    }

    @Override
    protected void initDisplayEntities() {
        pieces = new EntityList<>();
        // Each piece wraps the scene sprite "piece" with index 0–3, so the scene must define all
        // four; pieces stay disabled until ClearFinishedStep enables them.
        for (int i = 0; i < 4; i++) {
            float rotation = RandomUtil.pick(INITIAL_ROTATIONS).floatValue();
            ObjectPuzzleRotateEntity piece = new ObjectPuzzleRotateEntity((SpriteEntity) findEntity("piece", i), rotation);
            piece.disable();
            pieces.add(piece);
        }
        // OK, time for the tv remote support
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvEntityManager entityManager = new TvEntityManager(GameContext.instance.getTvController());
            entityManager.addEntities(pieces);

            GameContext.instance.getTvController().register(TVIMKey.class, entityManager);

            // each piece is listed once per quarter turn it still needs
            EntityList<ObjectPuzzleRotateEntity> entitys = new EntityList<>();
            for (ObjectPuzzleRotateEntity piece : pieces) {
                // The loop adds 4 − rotation/90 entries: a piece at 90 is added 3 times, at 180
                // twice and at 270 once.
                for (int i = 4; i > (piece.getRotation() / 90); i--) {
                    entitys.add(piece);
                }
            }
            TvEntityManager.TvFocusConfig tvFocusConfig = new TvEntityManager.TvFocusConfig();
            tvFocusConfig.entities = entitys;
            tvFocusConfig.delay = 0;
            tvFocusConfig.interval = 1;
            entityManager.focusConfig = tvFocusConfig;
        }
    }

    @Override
    protected void addPuzzleListeners() {

        // The aligner takes a list of plain entities, so the pieces are copied into one.
        EntityList<Entity> allPiece = new EntityList<>();
        allPiece.addAll(pieces);

        runSteps(
                new SpineOffsetAligner(this, "scene_blackboard", "anchor_board").forEntities(allPiece),
                new ClearFinishedStep(),
                new ResetPiecesStep(),
                new IntroStep()
        );
    }

    /**
     * Checks every piece without stopping early; an empty list counts as all correct.
     */
    public boolean isAllCorrect() {
        boolean passed = true;

        for (int i = 0; i < pieces.size(); i++) {
            if (!pieces.get(i).isUnrotated()) {
                passed = false;
            }
        }

        return passed;
    }

    /**
     * Whether every piece stands upright again (isAllCorrect).
     */
    public boolean isSolved() {
        return isAllCorrect();
    }

    /**
     * The picture is whole: the play step ends, and the finished figure and the word follow.
     */
    public void win() {
        nextStage();
    }

    public class ClearFinishedStep extends JadeStep {

        @Override
        public void execute() {
            pieces.forEachEntity((EntityAction<ObjectPuzzleRotateEntity>) Entity::enable);
            captureScreenshotOnce();
        }
    }

    public class IntroStep extends JadeStep {

        @Override
        public void execute() {
            // With a "word" asset, the bubble sequence plays first and the speech starts in its
            // callback; without it, the speech and the bubble intro start together.
            if (asset.hasAsset("word")) {
                playBubbleSequence(new Runnable() {
                    @Override
                    public void run() {
                        playSpeech(currentWord, new Runnable() {
                            @Override
                            public void run() {
                                speak(currentWord);
                            }
                        });
                    }
                });
            } else {
                playSpeech(currentWord, new Runnable() {
                    @Override
                    public void run() {
                        speak(currentWord);
                    }
                });

                playBubbleIntro();
            }
        }
    }

    private class ResetPiecesStep extends JadeStep {

        @Override
        public void execute() {
            for (ObjectPuzzleRotateEntity piece : pieces) {
                piece.setVisibility(Entity.INVISIBLE);
            }

            // The character animation stays hidden while the pieces are being solved;
            // initFinishEntities makes it visible again.
            characterAnimation.setVisibility(Entity.VISIBLE);

            finish();
        }
    }

}
