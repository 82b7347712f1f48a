/*
 * Builds and runs one player's side of the card board in the listening race. createBoards places a
 * shuffled word card at each position, and each card wires its own appear animation and click
 * handler. Clicks toggle the card in the shared selectedNames and selectedBoards lists, and when
 * the selection count matches the world's answer count the world is asked to check answers.
 * Callers then use the disappear methods to animate cards out and remove them. The score counter
 * and its entity, inherited from WorldObject, are set up by initScore and changed through
 * incrementScore and decrementScore.
 */
package com.obmebex.ai.english.game.family.listen.race.board;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.base.entity.ScoreEntity;
import com.obmebex.ai.english.game.family.base.layer.WorldObject;
import com.obmebex.ai.english.game.family.listen.race.FamilyListenRaceGame;
import com.obmebex.ai.english.game.family.listen.race.FamilyListenRaceWorld;
import com.obmebex.ai.english.game.family.listen.race.entity.FamilyListenRaceBoard;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyListenRaceBoardLayer extends WorldObject {

    private static final float DEFAULT_SPACING = 0.15f;

    /**
     * Fetched from the game singleton when the layer is constructed, so the game must already hold
     * its world; the constructor's super call reads the same world.
     */
    private FamilyListenRaceWorld world = FamilyListenRaceGame.getInstance().getWorld();

    /**
     * One position per card; its length fixes how many boards createBoards makes.
     */
    private Vector2[] positions;

    /**
     * Word pool for the cards; it must hold at least as many entries as there are positions,
     * because createBoards reads one name per position after shuffling.
     */
    private List<String> names;

    private FamilyListenRaceBoard[] boards;

    /**
     * 选中的名字
     */
    private List<String> selectedNames;

    /**
     * 存储选中boards
     */
    private List<FamilyListenRaceBoard> selectedBoards;

    /**
     * Stores the arrays only; no card entity exists until createBoards runs.
     */
    public FamilyListenRaceBoardLayer(String side, Vector2[] positions, List<String> names) {
        super((FamilyGameBaseWorld) FamilyListenRaceGame.getInstance().getWorld(), side);
        this.positions = positions;
        this.names = names;
    }

    public void incrementScore() {
        scoreCount++;
        scoreEntity.setScore(scoreCount);
    }

    /**
     * Must run before the other board methods, which all read boards or the selection lists
     * created here; calling it again starts a new, empty selection and a new set of cards.
     */
    public void createBoards() {
        boards = new FamilyListenRaceBoard[this.positions.length];

        // Shuffling before the indexed reads makes which words appear, and where, random; with 9
        // names and 7 positions, two names get no card.
        CollectionUtil.shuffle(names);

        selectedNames = new ArrayList<String>();
        selectedBoards = new ArrayList<FamilyListenRaceBoard>();

        for (int i = 0; i < boards.length; i++) {
            final String name = names.get(i);
            Vector2 position = this.positions[i];

            // 创建卡片、判定和挂件动画
            AnimationFrames animationBoard = new AnimationFrames(world.getAsset().getSkeleton("board"), true);
            SpineAnimationEntity judge = new SpineAnimationEntity(world.getAsset().getSkeleton("judge"));
            SpineAnimationEntity attachment = new SpineAnimationEntity(world.getAsset().getWordSkeleton(name));
            EntityUtils.setOrigin(attachment, 140, 117);
            // 播放挂件动画
            attachment.setLoopAnimation("idle", true);
            attachment.play();

            final FamilyListenRaceBoard board = new FamilyListenRaceBoard(animationBoard, judge, attachment);
            board.setName(name);
            board.setPosition(position);

            // Cards stay untouchable until their appear animation completes, so a click cannot
            // land while the card is still appearing.
            board.setTouchable(false);

            // 按家长端或幼儿端偏移并旋转
            if (side.equals("parent")) {
                board.setX(position.x - world.getSideOffset());
                attachment.setRotation(90);
                board.setRotation(0);
                judge.setRotation(0);
            } else {
                board.setX(position.x + world.getSideOffset());
                attachment.setRotation(270);
                board.setRotation(180);
                judge.setRotation(180);
            }

            // 音箱模式布局调整
            if (LaunchConfig.launchType == LaunchType.Speaker) {
                // Runs after the side branch, so in Speaker mode it overrides the judge rotation
                // chosen there for both sides.
                judge.setRotation(-90);
            }

            // 添加至层级
            world.addEntity(board);

            // 播放出现动画
            board.setAnimation("appear");

            // Set before play, so the completion callback is in place when the appear animation
            // starts; disappearBoard later replaces this listener.
            board.setAnimationListener(new AnimationListener() {

                @Override
                public void onComplete(AnimationEntity entity) {
                    board.resetPlayState();
                    // 允许点击
                    board.setTouchable(true);
                }

            });

            // 播放
            board.play();

            // 添加点击事件
            board.setClickListener(new ClickListener() {

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    // 选中或取消选中board
                    if (!selectedNames.contains(board.getName())) {
                        selectedNames.add(board.getName());
                        selectedBoards.add(board);

                        // Selecting and deselecting queue the same tween on the world's tween
                        // manager, differing only in the value 1.1 versus 1.
                        Tween.to(entity, EntityAccessor.SCALE, 0.1F).target(1.1F).start(world.getTweenManager());
                    } else {
                        selectedNames.remove(board.getName());
                        selectedBoards.remove(board);

                        Tween.to(entity, EntityAccessor.SCALE, 0.1F).target(1F).start(world.getTweenManager());
                    }

                    world.playSound("click");

                    // 选满后判定答案
                    if (selectedNames.size() == world.answers.size()) {
                        world.checkAnswers();
                    }
                }

            });

            boards[i] = board;
        }
    }

    /**
     * Only disables touch; the cards stay in the world and the selection lists are left unchanged.
     */
    public void resetBoards() {
        for (FamilyListenRaceBoard board : boards) {
            board.setTouchable(false);
        }
    }

    /**
     * Animates out every card not in selectedBoards, matching cards by the list's equality check
     * on the board objects.
     */
    public void disappearUnselectedBoards() {
        for (FamilyListenRaceBoard board : boards) {
            if (!selectedBoards.contains(board)) {
                disappearBoard(board);
            }
        }
    }

    public FamilyListenRaceBoard[] getBoards() {
        return boards;
    }

    /**
     * Returns the live list rather than a copy, so later clicks change what callers holding it
     * see.
     */
    public List<FamilyListenRaceBoard> getSelectedBoards() {
        return selectedBoards;
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    /**
     * Same disappear-and-remove sequence as disappearBoard, applied to each selected card; the
     * selection lists are not cleared, so they still hold cards that have left the world.
     */
    public void disappearSelectedBoards() {
        for (FamilyListenRaceBoard board : selectedBoards) {
            board.setAnimation("disappear");
            final FamilyListenRaceBoard target = board;
            board.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    target.resetPlayState();
                    // 从世界中移除
                    world.removeEntity(target);
                }

            });
            board.play();
        }
    }

    public void decrementScore() {
        scoreCount--;
        // Clamps at zero: a score of 0 decremented becomes -1 and is set back to 0, so the display
        // never shows a negative score.
        if (scoreCount < 0) {
            scoreCount = 0;
        }
        scoreEntity.setScore(scoreCount);
    }

    @Override
    protected void initScore() {
        // Both modes place the parent score 150 units left of the world's centre and the child
        // score 150 units right. Speaker mode passes rotation 0 and style 1, while other modes
        // pass 90 or -90 and then rotate the entity by the opposite sign.
        scoreCount = 0;
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            if (side.equals("parent")) {
                scoreEntity = new ScoreEntity((FamilyGameBaseGame) baseWorld.getGame(), 0F, new Vector2(baseWorld.getWidth() / 2F - 150, baseWorld.getHeight() / 2F));
            } else {
                scoreEntity = new ScoreEntity((FamilyGameBaseGame) baseWorld.getGame(), 0F, new Vector2(baseWorld.getWidth() / 2F + 150, baseWorld.getHeight() / 2F));
            }
            scoreEntity.setStyle(1);
        } else {
            if (side.equals("parent")) {
                scoreEntity = new ScoreEntity((FamilyGameBaseGame) baseWorld.getGame(), 90, new Vector2(baseWorld.getWidth() / 2F - 150, baseWorld.getHeight() / 2F));
                scoreEntity.setRotation(-90);
            } else {
                scoreEntity = new ScoreEntity((FamilyGameBaseGame) baseWorld.getGame(), -90, new Vector2(baseWorld.getWidth() / 2F + 150, baseWorld.getHeight() / 2F));
                scoreEntity.setRotation(90);
            }
        }
        baseWorld.addEntity(scoreEntity);
    }

    /**
     * Replaces the card's listener, so that once disappear finishes the card's play state is reset
     * and the card is removed from the world.
     */
    private void disappearBoard(FamilyListenRaceBoard board) {
        board.setAnimation("disappear");
        final FamilyListenRaceBoard target = board;
        board.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity entity) {
                target.resetPlayState();
                // 从世界中移除
                world.removeEntity(target);
            }

        });
        board.play();
    }

}
