/*
 * Runs an ordering puzzle: the board picture is cut into NUM_ITEMS vertical strips, which start
 * shuffled so that none is in its correct slot, and the player puts them back in order by dragging
 * or, on TV, through a focus manager. initFinishEntities anchors the board at the piece_a entity
 * and sets the strip width. initDisplayEntities builds, shuffles and decorates the strip entities.
 * addPuzzleListeners chains a board shifter with the play, reset and advance stages. drawPiece
 * needs pieceWidth and BOARD_START_X, which only initFinishEntities sets. The static board fields
 * are shared by every instance and are overwritten during setup.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainWorld;
import com.obmebex.ai.english.game.object.puzzle.order.entity.ActionPaneEntity;
import com.obmebex.ai.english.game.object.puzzle.order.entity.ObjectPuzzleOrderEntity;
import com.obmebex.ai.english.game.popup.base.BasePuzzle2World;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.component.AttachComponent;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.tv.manager.FocusManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.render.MaskRenderer;

/**
 * 图片拼图
 */
public class ObjectPuzzleOrderWorld extends BasePuzzle2World<ObjectPuzzleOrderGame, ObjectPuzzleOrderAsset> {

    // 方板长度
    public static int BOARD_LENGTH = 492;
    // 方板起始点
    public static int BOARD_START_X = 341, BOARD_START_Y = 40;

    // 块数
    public static int NUM_ITEMS = 3;

    // 每块宽度
    private int pieceWidth;

    private int boardLength;

    // 块集合
    public EntityList<ObjectPuzzleOrderEntity> pieces;

    public int moveCount;

    /**
     * A non-TV round completes only once this is true; this class only ever sets it to false.
     */
    public boolean boardSolved;

    private ActionPaneEntity actionPane;


    /**
     * Scratch values that are rewritten on every drawPiece call, so they carry nothing between
     * calls.
     */
    private Rectangle scissorArea = new Rectangle();
    private Rectangle pieceBounds = new Rectangle();
    private Vector2 offsetVector = new Vector2();
    private Matrix4 transformMatrix = new Matrix4();

    public ObjectPuzzleOrderWorld(ObjectPuzzleOrderAsset asset) {
        super(asset);
    }

    /**
     * For the word fish, plays a scripted sequence with looping background music, the spoken
     * sentence, the fish sound and an effect animation; any other word uses the base behaviour. A
     * null word throws at the equals call.
     */
    @Override
    public void playTalkSequence(String word) {
        if (word.equals("fish")) {
            new AnimationSequence()
                    .then(AnimationActions.play(characterAnimation, "ready"))
                    .thenRun(() -> {
                        asset.getMusic("sfx_fish_bg").setLooping(true);
                        asset.getMusic("sfx_fish_bg").play();
                    })
                    .with(AnimationActions.play(characterAnimation, "bg").async().loop())
                    .with(AnimationActions.play(characterAnimation, "idle").loop())
                    .with(AnimationActions.play(characterAnimation, "talk").async().loop())
                    .then(Audio.play(new MediaAction[]{new SentenceMusicBuilder(word, "zh_3").build(game)}))
                    .afterLast(() -> characterAnimation.removeSpine("talk"))
                    .with(Audio.sound("sfx_fish"))
                    .then(AnimationActions.play(characterAnimation, "effect"))
                    .onComplete(() -> {
                        // The background music was set to loop, so it has to be stopped explicitly
                        // before control goes back through finishTalk.
                        asset.getMusic("sfx_fish_bg").stop();
                        finishTalk();
                    })
                    .start(getActionManager());
        }
        else {
            super.playTalkSequence(word);
        }
    }

    @Override
    protected void hideNonSceneEntities() {
        super.hideNonSceneEntities();
        // pieces must already be built here, since a null list would throw.
        pieces.apply(Entity::hide);
    }

    @Override
    protected void initCurrentWord() {
        super.initCurrentWord();
        // Resets per-word progress, so each new word starts unsolved with no moves counted.
        moveCount = 0;
        boardSolved = false;
    }

    /**
     * Overwrites the static board origin, which is shared by all instances, with the position of
     * piece_a before it derives the strip width.
     */
    @Override
    protected void initFinishEntities() {
        // 方板定位
        BOARD_START_X = (int) findEntity("piece_a").getPosition().x;
        BOARD_START_Y = (int) findEntity("piece_a").getPosition().y;
        // Integer division: 492 / 3 gives 164, and a length not divisible by NUM_ITEMS, such as
        // 500, drops the remainder (2 pixels).
        pieceWidth = BOARD_LENGTH / NUM_ITEMS;
        boardLength = BOARD_LENGTH;
        actionPane = new ActionPaneEntity();
        // The action pane sits well above the character, which gets z-order 10 below.
        actionPane.setZOrder(10000);
        addEntity(actionPane);

        characterAnimation = (SpineAnimationEntity) findEntity("display");
        characterAnimation.setZOrder(10);

        // currentWord must already be set, since isDesktopDevice compares it; fish counts as
        // desktop, so it starts in the ready pose, which is also the first step of its talk
        // sequence.
        if (isDesktopDevice()) {
            characterAnimation.setAnimation("ready");
        }
        else {
            characterAnimation.setAnimation("idle");
        }
    }

    /**
     * Builds one texture a strip wide and a board tall (164 by 492 with the defaults), then one
     * draggable piece per indexed piece slot, each given its loop index.
     */
    @Override
    protected void initDisplayEntities() {
        final Texture texture = asset.createTexture(BOARD_LENGTH / NUM_ITEMS, BOARD_LENGTH, com.badlogic.gdx.graphics.Color.CLEAR);

        TextureRegion numbers = new TextureRegion(texture);

        CollectionUtil.shuffle(CollectionUtil.range(0, NUM_ITEMS));

        pieces = new EntityList<ObjectPuzzleOrderEntity>();

        for (int i = 0; i < NUM_ITEMS; i++) {
            ObjectPuzzleOrderEntity entity = new ObjectPuzzleOrderEntity(findIndexedEntity("piece", i).getPosition(), numbers, i);
            entity.setDraggable(true);

            addEntity(entity);
            pieces.add(entity);
        }

        // Reshuffles until no piece sits at the list index equal to its correct index. For three
        // pieces only 2 of the 6 orders qualify, [1,2,0] and [2,0,1], so about three tries are
        // needed on average. NUM_ITEMS must be at least 2, or this loop never ends.
        do {
            pieces.shuffle(); // 洗牌
        } while (hasPieceInPlace());

        // After the shuffle, a piece's list position becomes its origin index, and its current
        // spot is recorded as its idle position.
        for (int i = 0; i < NUM_ITEMS; i++) {
            pieces.get(i).setOrgIdx(i);
            pieces.get(i).recordIdlePos();
        }

        // Pieces stay disabled until PlayRoundAction enables them.
        pieces.apply(Entity::disable);

        // Each piece gets a highlight sprite one z-level above it, of the same size and attached
        // to it. The sprite is stored as the piece's tag, which the focus listener and the solved
        // handler read back.
        pieces.each(entity -> {
            Entity highlightEntity = new SpriteEntity(asset.getRegion("highlight"));
            highlightEntity.setZOrder(entity.getZOrder() + 1);
            highlightEntity.setSize(entity.getWidth(), entity.getHeight());
            highlightEntity.addComponent(new AttachComponent(entity).withFlags(new int[]{210}));

            addEntity(highlightEntity);
            entity.setTag(highlightEntity);
        });

        // On TV, pieces start with a grayscale decorator created with argument 1f, and their
        // highlights start at alpha 0; PlayRoundAction's focus listener later tweens both.
        if (LaunchConfig.launchType == LaunchType.TV) {
            pieces.each(entity -> {
                entity.addDrawable(new GrayscaleDecorator(asset.createShader(GrayscaleShader.class, new Object[]{1f})));
                ((SpriteEntity) entity.getTag()).setAlpha(0);
            });
        }
    }

    /**
     * Pieces and character go together into a SpineOffsetAligner over scene_blackboard and
     * anchor_board, so they shift as one group. The aligner is passed to setStages first, followed
     * by the play, reset and advance stages in that order.
     */
    @Override
    protected void addPuzzleListeners() {
        EntityList<Entity> cohorts = new EntityList<Entity>();
        cohorts.addAll(pieces);
        cohorts.add(characterAnimation);

        SpineOffsetAligner shifter = new SpineOffsetAligner(this, "scene_blackboard", "anchor_board");

        setStages(shifter.setEntities(cohorts), new PlayRoundAction(), new ResetRoundAction(), new AdvanceStepAction());
    }

    /**
     * True when every list position holds the piece whose correct index equals that position; an
     * empty list counts as solved.
     */
    public boolean isSolvedInOrder() {
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i).getCorrectIdx() != i) {
                return false;
            }
        }

        return true;
    }

    /**
     * True as soon as any one piece sits at its correct list index; the shuffle loop uses it to
     * reject orders with a piece already placed. An empty list gives false.
     */
    public boolean hasPieceInPlace() {
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i).getCorrectIdx() == i) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always hints with the piece at index 1, so at least two pieces are needed. The hand moves
     * right from the piece's anchor by (correct minus origin) times BOARD_LENGTH / NUM_ITEMS,
     * multiplied before dividing; for example, correct 2 and origin 0 give 2 × 492 / 3 = 328
     * pixels.
     */
    @Override
    protected void triggerIdleHint() {
        ObjectPuzzleOrderEntity piece = pieces.get(1);

        int correctIdx = piece.getCorrectIdx();
        int originIdx = piece.getOrgIdx();

        // While a lesson is active, the current world must be a LessonSceneMainWorld, or the cast
        // fails.
        if (AppContext.mainGame.isLessonActive()) {
            ((LessonSceneMainWorld) AppContext.mainGame.getCurrentWorld()).hintEntity
                    .showMove(piece.getAnchorPosition(), piece.getAnchorPosition().add((correctIdx - originIdx) * BOARD_LENGTH / NUM_ITEMS, 0));
        }
        else {
            hintEntity.showMove(piece.getAnchorPosition(), piece.getAnchorPosition().add((correctIdx - originIdx) * BOARD_LENGTH / NUM_ITEMS, 0));
        }
    }

    /**
     * Schedules a drag hint for the first piece out of place, aimed at the anchor of the piece
     * that now holds that piece's correct slot. For example, with correct indices [2,0,1], the
     * piece at index 0 is pointed toward the piece at index 2. If every piece is in place, nothing
     * is shown.
     */
    @Override
    public void playHint() {
        scheduleHint(() -> {
            for (int i = 0; i < pieces.size(); i++) {
                int correctIdx = pieces.get(i).getCorrectIdx();
                if (correctIdx != i) {
                    showDragHint(pieces.get(i),
                        pieces.get(correctIdx).getAnchorPosition(),
                        25,
                        0.5f);
                    break;
                }
            }
        }, 2, 1, 89000);
    }

    /**
     * fish always counts as desktop, which selects the ready start pose in initFinishEntities;
     * currentWord must not be null.
     */
    @Override
    protected boolean isDesktopDevice() {
        if(currentWord.equals("fish"))
            return true;
        return super.isDesktopDevice();
    }

    /**
     * Draws every piece through drawPiece, in list order, with the same batch.
     */
    public void drawPieces(com.badlogic.gdx.graphics.g2d.Batch batch) {
        pieces.eachIndexed(((entity, callbackParam, i) -> {
            drawPiece(entity, batch);
        }));
    }

    /**
     * Renders one strip by drawing the whole world content through a clip placed at the piece's
     * correct slot, with a translation matrix set on the batch.
     */
    public void drawPiece(ObjectPuzzleOrderEntity piece, com.badlogic.gdx.graphics.g2d.Batch batch) {

        int i = piece.getOrgIdx(); // 列表序
        int j = piece.getCorrectIdx(); // 编号

        // The origin index cancels out, so the shift is the piece's left edge minus its correct
        // slot's left edge. For example, with width 164, start 341, correct index 2 and centre
        // 423: (423 − 82) − 2×164 − 341 = −328.
        offsetVector.set((int) (piece.getCenterX() - pieceWidth / 2) - i * pieceWidth + (i - j) * pieceWidth - BOARD_START_X, 0);

        transformMatrix.setToTranslation(offsetVector.x, offsetVector.y, 0);

        // The clip is placed at the correct slot, x = j × pieceWidth + BOARD_START_X (669 for j =
        // 2), at the piece's current y.
        pieceBounds.set(j * pieceWidth + BOARD_START_X, piece.getY(), pieceWidth, boardLength);

        batch.setTransformMatrix(new Matrix4(new Vector3(offsetVector.x, offsetVector.y, 0), new Quaternion(0, 0, 0, 0), new Vector3(1, 1, 1)));

        // 按块所在区域裁剪绘制
        getViewport().calculateScissors(batch.getTransformMatrix(), pieceBounds, scissorArea);


        // The flush before pushing keeps sprites already queued from being clipped. The flush
        // inside draws the content while the clip is still active, before the stack call that
        // follows. pushScissors returns false for an empty area, and then nothing is drawn.
        batch.flush();
        if (ScissorStack.pushScissors(scissorArea)) {
            //draw
            getContent().draw(batch);

            batch.flush();

            ScissorStack.popScissors();
        }

    }


    /**
     * Hides all pieces, shows the character alone and completes at once, so this stage never
     * waits.
     */
    private class ResetRoundAction extends GameStage {
        @Override
        public void execute() {
            pieces.apply(Entity::hide);
            characterAnimation.show();

            complete();
        }
    }

    public class PlayRoundAction extends GameStage {
        @Override
        public void execute() {
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, a focus manager built with PieceInPlaceFilter for this stage is set not
                // to loop and is registered for TV key input.
                FocusManager menu = new FocusManager(GameContext.instance.getManagers(), new PieceInPlaceFilter(this));
                menu.setLoop(false);
                menu.setListener(new FocusManager.Listener() {

                    @Override
                    public void onFocus(Entity entity) {
                        // On focus, a tween starts on the grayscale strength, and its completion
                        // clears all of the piece's drawables; the highlight tag is tweened as
                        // well.
                        if (entity.getDrawable(GrayscaleDecorator.class) != null) {
                            final GrayscaleShader grayscaleShader = (GrayscaleShader) entity.getDrawable(GrayscaleDecorator.class).getShader();
                            Tween.to(grayscaleShader.intensity, 2001, 0.5f).target(0).start(getTweenManager()).setCallback((type, source) -> {
                                entity.clearDrawables();
                            });
                        }

                        SpriteEntity spriteEntity = (SpriteEntity) entity.getTag();
                        spriteEntity.tween(EntityAccessor.ALPHA, 1, 0.5f).delay(0.25f);
                    }

                    @Override
                    public void onUnfocus(Entity entity) {
                        // On unfocus, the highlight is tweened and then removed from the owning
                        // world.
                        SpriteEntity spriteEntity = (SpriteEntity) entity.getTag();
                        spriteEntity.tween(EntityAccessor.ALPHA, 0, 0.5f).then(() -> {
                            PlayRoundAction.this.world.removeEntity(spriteEntity);
                        });
                    }
                });
                GameContext.instance.getManagers().register(TVIMKey.class, menu);
            }

            // Only now do the pieces become usable; initDisplayEntities left them disabled.
            pieces.apply(Entity::enable);

            Vector2 boardPos = findEntity("piece_a").getPosition();
            // The mask covers the board starting at piece_a, inset by one pixel at each side
            // horizontally: 490 wide and 492 tall with the defaults.
            final Rectangle solvedRegion = new Rectangle(boardPos.x + 1, boardPos.y, BOARD_LENGTH - 2, BOARD_LENGTH);

            finishEffect = new MaskRenderer(solvedRegion);

            characterAnimation.addDrawable(finishEffect);
            // Re-centres the mask at the character's position plus one pixel in x on every update,
            // so it follows the character as the group shifts.
            characterAnimation.addUpdateListener(((entity, delta) -> {
                solvedRegion.setCenter(entity.getX() + 1, entity.getY());
            }));

            // 拼对
            beginInteraction();
            // When the round is complete (list order on TV, boardSolved elsewhere), this only
            // disables the pieces so no more moves are made.
            world.onCondition(new PuzzleCorrectCondition(this),
                    () -> pieces.apply(Entity::disable));

            // When the win check passes, remaining grayscale and highlights are faded, the
            // highlights are removed, and the stage completes after a delay of 1.
            ObjectPuzzleOrderWorld.this.onCondition(new PuzzleSolvedCondition(this),
                    () -> {
                        pieces.each(entity -> {
                            // Pieces that were focused earlier have already lost their decorator,
                            // so this check skips them.
                            if (entity.getDrawable(GrayscaleDecorator.class) != null) {
                                final GrayscaleShader grayscaleShader = (GrayscaleShader) entity.getDrawable(GrayscaleDecorator.class).getShader();
                                Tween.to(grayscaleShader.intensity, 2001, 0.25f).target(0).start(getTweenManager()).setCallback((type, source) -> {
                                    entity.clearDrawables();
                                });
                            }

                            if (entity.getTag() != null) {
                                final SpriteEntity spriteEntity = ((SpriteEntity) entity.getTag());
                                Tween.to(spriteEntity, 400, 0.5f).target(0).start(getTweenManager()).setCallback((type, source) -> ObjectPuzzleOrderWorld.this.removeEntity(spriteEntity));
                            }
                        });

                        ObjectPuzzleOrderWorld.this.delay(() -> {
                            complete();
                        }, 1);
                    });

        }

        public boolean isRoundComplete() {
            if (LaunchConfig.launchType == LaunchType.TV) {
                return isSolvedInOrder();
            }
            else {
                return boardSolved;
            }
        }

        /**
         * On TV, every piece must pass PieceIndexFilter with 0 and must be disabled, which the
         * round-complete handler above does; elsewhere only boardSolved counts.
         */
        public boolean isWinConditionMet() {
            if (LaunchConfig.launchType == LaunchType.TV) {
                return pieces.allMatchWith(PieceIndexFilter.INSTANCE, 0) && pieces.allMatch(ActivePieceFilter.INSTANCE);
            }
            else {
                return boardSolved;
            }
        }

        /**
         * Compares the piece's correct index with its current list position; a piece that is not
         * in the list gets -1 from indexOf.
         */
        public boolean isInPlace(ObjectPuzzleOrderEntity piece) {
            return piece.getCorrectIdx() == pieces.indexOf(piece);
        }
    }

    /**
     * If the asset has a word entry, the word is shown first and speech runs in its callback;
     * otherwise speech starts at once alongside the bubble intro.
     */
    private class AdvanceStepAction extends GameStage {
        @Override
        public void execute() {
            if (ObjectPuzzleOrderWorld.this.asset.contains("word")) {
                showWord(() -> {
                    playSpeech(currentWord, () -> {
                        speak(currentWord);
                    });
                });
            }
            else {
                playSpeech(currentWord, () -> {
                    speak(currentWord);
                });
                playBubbleIntro();
            }
        }
    }
}
