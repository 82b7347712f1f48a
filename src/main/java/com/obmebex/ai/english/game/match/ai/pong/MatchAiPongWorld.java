/*
 * Runs a two-player pong match. Each frame, updateBallState clears the shared collisionPending
 * flag, then runs checkWalls, checkRightPaddleHit and checkLeftPaddleHit in that order, and each
 * check skips once an earlier one has handled something. The status stored on the ball keeps the
 * same wall or paddle from being handled again on the next frame. A ball crossing the left or
 * right table edge scores for the other side and is relaunched until a score reaches MAX_SCORE,
 * and then the finish sequence plays. init must build the table, ball and players before onStart.
 */
package com.obmebex.ai.english.game.match.ai.pong;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.match.ai.pong.effect.BallHitEffect;
import com.obmebex.ai.english.game.match.ai.pong.entity.ActorEntity;
import com.obmebex.ai.english.game.match.ai.pong.entity.BallEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontConstants;

import engine.framework.base.render.MaskRenderer;

public class MatchAiPongWorld extends BaseAiEnglishTemplateGameWorld<MatchAiPongGame, MatchAiPongAsset> {

	public static final boolean IS_IN_TEST_MODE = true;

	public static final float ONE_CIRCLE_DEGREE_ANGLE = 360;

	/** 象限的边界角度 */
	private static final float ANGLE_RIGHT = 90;
	private static final float ANGLE_STRAIGHT = 180;
	private static final float ANGLE_THREE_QUARTER = 270;

	private static final int COUNT_ONE = 1;
	private static final int COUNT_TWO = 2;

	/** 满分与最低分 */
	private static final int MAX_SCORE = 100;
	private static final int MIN_SCORE = 0;

	// Z_INDEX
	private static final int Z_INDEX_PLAYER = 10000; // 玩家Z轴
	private static final int Z_INDEX_SCORE = 20000; // 测试文本Z轴
	private static final int Z_INDEX_EFFECT = 30000; // 特效Z轴
	private static final int Z_INDEX_CURTAIN = 100000; // 布帘Z轴

	/** 场宽度与偏移XY */
	private static final float TABLE_OFFSET_X = 98.0F;
	private static final float TABLE_OFFSET_Y = 30.0F;
	private static final float TABLE_WIDTH = 1002.0F;
	private static final float TABLE_HEIGHT = 742.0F;

	/** 球的绘制边界 */
	private static final float BALL_BOUNDS_X = 74.0F;
	private static final float BALL_BOUNDS_Y = 23.0F;
	private static final float BALL_BOUNDS_WIDTH = 1054.0F;
	private static final float BALL_BOUNDS_HEIGHT = 754.0F;

	/** 碰撞状态 */
	private static final int STATE_NONE = -1;
	/**
	 * STATE_NONE (-1) makes updateBallState do nothing until launchBall sets STATE_NORMAL. The hit
	 * states record the last contact, so a ball still touching the same wall or paddle is not
	 * bounced twice.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_LEFT_OUT = 1;
	private static final int STATE_RIGHT_OUT = 2;
	private static final int STATE_TOP_HIT = 3;
	private static final int STATE_BOTTOM_HIT = 4;
	private static final int STATE_RIGHT_PADDLE_HIT = 5;
	private static final int STATE_LEFT_PADDLE_HIT = 6;

	/** 人物名字 */
	private static final String PLAYER_LEFT_NAME = "player_left";
	private static final String PLAYER_RIGHT_NAME = "player_right";

	/** 结束动画 */
	private static final String FINISH_PREFIX = "finish";

	// bg
	private SpineAnimationEntity backgroundMeteor;
	private SpineAnimationEntity frame;

	// curtain
	private SpineAnimationEntity curtain;

	// finish
	private SpineAnimationEntity finishScene;
	// ui
	private LevelListEntity leftScore;
	private LevelListEntity rightScore;

	// effect
	private BallHitEffect hitTracker;

	// track
	private Rectangle tableBounds;
	/**
	 * init sets this to the right player. The starting player gets role 1 and is enabled;
	 * moveOpponentLoop drives the other one.
	 */
	private String startingPlayerName;
	/**
	 * Scratch vector. checkBallOverlap leaves the contact point here, the paddle checks read it
	 * for the hit effects, and reflectBall then overwrites it.
	 */
	private Vector2 tempPoint;


	/**
	 * True once a check has handled something this frame; each later check returns early while it
	 * is set.
	 */
	private boolean collisionPending;
	private BallEntity ball;
	private ActorEntity rightPlayer;
	private ActorEntity leftPlayer;

	// The game's asset, under the name the pong code reads it by
	private final MatchAiPongAsset assetManager = asset;

	/** Left edge of the design area; with getBottom, the corner the table offsets are measured from. */
	private float getLeft() {
		return getOffsetX();
	}

	public MatchAiPongWorld(MatchAiPongAsset asset) {
		super(asset);
	}

	/**
	 * Keeps the quadrant but picks a fresh angle 30 to 60 degrees into it. Any angle not in the
	 * first three quadrants, including one outside 0 to 360, takes the last branch.
	 */
	private float randomAngleInQuadrant(float current) {
		return isFirstQuadrant(current) ? RandomUtil.randomFloat(30, 60)
				: isSecondQuadrant(current) ? RandomUtil.randomFloat(120, 150)
						: isThirdQuadrant(current) ? RandomUtil.randomFloat(210, 240) : RandomUtil.randomFloat(300, 330);
	}

	private static boolean isFirstQuadrant(float degreeAngle) {
		return degreeAngle >= 0 && degreeAngle < 90;
	}

	private static boolean isSecondQuadrant(float degreeAngle) {
		return degreeAngle >= 90 && degreeAngle < 180;
	}

	private static boolean isThirdQuadrant(float degreeAngle) {
		return degreeAngle >= 180 && degreeAngle < 270;
	}

	private static boolean isFourthQuadrant(float degreeAngle) {
		return degreeAngle >= 270 && degreeAngle < 360;
	}


	// 是否向左侧运动
	private static boolean isLeftHalf(float degreeAngle) {

		return isSecondQuadrant(degreeAngle) || isThirdQuadrant(degreeAngle);
	}

	// 是否向右侧运动
	private static boolean isRightHalf(float degreeAngle) {

		return isFirstQuadrant(degreeAngle) || isFourthQuadrant(degreeAngle);
	}

	// 反方向的角度
	private static float seekAudio(float degreeAngle) {
		// Turns the direction round by 180 degrees: 30 gives 210, 250 gives 70, and exactly 180
		// gives 360.
		return ((degreeAngle > 180) ? degreeAngle - 180 : degreeAngle + 180);
	}

	/**
	 * Samples one rim point per whole degree, at half the ball's width from its centre, against
	 * the actor's "bb" box. The first point inside sets collisionPending and stays in tempPoint.
	 * With no hit the flag is cleared, so this method always overwrites the flag.
	 */
	private void checkBallOverlap(SpineAnimationEntity actorEntity) {
		// 获取球的半径
		float radius = ball.getWidth() / 2;

		// 检查0~360度每度时的位置
		for (float degree = 0; degree < 360; degree += 1) {
			// 球最外的影响点
			float x = ball.getX() + radius * MathUtils.cosDeg(degree);
			float y = ball.getY() - radius * MathUtils.sinDeg(degree);

			// 若在碰撞区域之内，则产生碰撞
			tempPoint.set(x, y);
			if (actorEntity.hitsBoundingBox("bb", tempPoint.x, tempPoint.y)) {
				collisionPending = true;
				return;
			}
		}
		collisionPending = false;
	}

	private void checkRightPaddleHit() {

		if (collisionPending) {
			return;
		}

		checkBallOverlap(rightPlayer);
		if (collisionPending) {
			// An overlap while the ball moves left, or one already marked as a right-paddle hit,
			// is ignored. collisionPending stays true, so updateBallState leaves the status as it
			// is.
			if (ball.getCollisionStatus() != STATE_RIGHT_PADDLE_HIT) {
				// 如果向右运动，那就弹飞捏
				if (isRightHalf(ball.getDirectionDegreeAngle())) {
					// The effects read tempPoint before reflectBall reuses it.
					hitTracker.spawn(tempPoint);
					showCollisionEffect(tempPoint.x, tempPoint.y);
					reflectBall(rightPlayer);
					ball.setCollisionStatus(STATE_RIGHT_PADDLE_HIT);
					playCollisionAnimation(rightPlayer);
				}
			}
		}
	}

	/**
	 * Mirror of checkRightPaddleHit. It reacts only to balls heading between 90 and 270 degrees.
	 */
	private void checkLeftPaddleHit() {

		if (collisionPending) {
			return;
		}

		checkBallOverlap(leftPlayer);
		if (collisionPending) {
			if (ball.getCollisionStatus() != STATE_LEFT_PADDLE_HIT) {
				// 如果向左运动，那就弹飞捏
				if (isLeftHalf(ball.getDirectionDegreeAngle())) {
					hitTracker.spawn(tempPoint);
					showCollisionEffect(tempPoint.x, tempPoint.y);
					reflectBall(leftPlayer);
					ball.setCollisionStatus(STATE_LEFT_PADDLE_HIT);
					playCollisionAnimation(leftPlayer);
				}
			}
		}
	}

	/**
	 * checkWalls calls this with STATE_LEFT_OUT or STATE_RIGHT_OUT already set.
	 */
	private void awardPointAndReset() {

		// 小球出界处理
		int status = ball.getCollisionStatus();

		// 左侧出界
		if (status == STATE_LEFT_OUT) {
			rightPlayer.setScore(rightPlayer.getScore() + COUNT_ONE);
			// The level shown is one above the score, so the first point shows level 2.
			rightScore.setLevel(rightPlayer.getScore() + COUNT_ONE);
			frame.playMain("left");
		}
		// 右侧出界
		else if (status == STATE_RIGHT_OUT) {
			leftPlayer.setScore(leftPlayer.getScore() + COUNT_ONE);
			leftScore.setLevel(leftPlayer.getScore() + COUNT_ONE);
			frame.playMain("right");
		}

		// 恢复状态
		ball.setCollisionStatus(STATE_NONE);

		//未分胜负继续游戏
		if (rightPlayer.getScore() < MAX_SCORE && leftPlayer.getScore() < MAX_SCORE) {
			// With the status NONE, the ball is ignored until launchBall runs 1.5 s later. Play
			// goes on while both scores are below 100.
			delayCall(new Runnable() {

				@Override
				public void run() {
					launchBall();
				}
			}, 1.5f);
		}
		// 分出胜负播放finish动画
		else {
			// One side reached 100. After 1.2 s the finish sequence plays, and its last step calls
			// finishGame.
			delayCall(new Runnable() {

				@Override
				public void run() {
					playFinishSequence(new Runnable() {

						@Override
						public void run() {
							finishGame();
						}
					});
				}
			}, 1.2f); // 延时1.2秒显示结束
		}
	}

	/**
	 * Walls are checked before paddles, so a bounce or an out in this frame pre-empts a paddle
	 * hit. NORMAL is set only when nothing is pending, which also clears the remembered hit so the
	 * same wall or paddle can react later.
	 */
	private void updateBallState() {
		// 没有小球运动的时候
		if (ball.getCollisionStatus() == STATE_NONE) {
			return;
		}

		// 一次碰撞之时仅处理一个规则
		collisionPending = false;

		// 墙壁的碰撞
		checkWalls();

		// 两边人物的碰撞
		checkRightPaddleHit();
		checkLeftPaddleHit();

		// 若均没有碰撞，视为正常运动
		if (!collisionPending) {
			ball.setCollisionStatus(STATE_NORMAL);
		}
	}

	/**
	 * Stops the animation, plays "idle" once and installs a start listener that calls this method
	 * again.
	 */
	private void loopIdleAnimation(final SpineAnimationEntity animation) {
		// 重置
		animation.stop();

		// 播放完后再次播放
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {
				loopIdleAnimation(animation);
			}
		});

		// 播放闪烁动画
		animation.playAnimation("idle", false);
		animation.play();
	}

	/**
	 * Each call builds a separate entity from backgroundMeteor's skeleton data, at its z-order and
	 * with a random rotation.
	 */
	private void spawnEffect(Vector2 position) {
		// 创建特效
		final SpineAnimationEntity effect = new SpineAnimationEntity(backgroundMeteor.getSpineData().getSkeleton());

		// 设置位置
		effect.setZOrder(backgroundMeteor.getZOrder());
		effect.setPositionVector(position);
		effect.setRotation(RandomUtil.randomFloat(0, 360));
		addEntity(effect);

		// 播放后移除
		effect.playAnimation("effect", false);
		effect.setAnimationListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {
				removeEntity(effect);
			}
		});
		effect.play();
	}

	/**
	 * The first target is random but never shown. Each timer run picks and shows a new point with
	 * x in 0 to width-100 and y in 0 to height-100.
	 */
	private void scheduleRandomTarget() {

		// 目标点
		final Vector2 target = new Vector2(RandomUtil.randomFloat(0, getWorldWidth() - 100), RandomUtil.randomFloat(0, getWorldHeight() - 100));

		// 计算位置
		final Vector2 point = new Vector2();

		// 定时显示一个目标点
		scheduleRepeat(new Runnable() {
			@Override
			public void run() {
				// A candidate within 200 units of the previous target is drawn again; for example,
				// after (300,300) the point (400,400), about 141 away, is rejected.
				do {
					// 创建
					point.set(RandomUtil.randomFloat(0, getWorldWidth() - 100), RandomUtil.randomFloat(0, getWorldHeight() - 100));
				}
				// 判断是否做够远
				while (point.dst(target) <= 200);

				// 成功
				target.set(point);
				spawnEffect(target);
			}
		}, 3f, 5f, -1);
	}

	private void addBackgroundStar() {
		final SpineAnimationEntity star = (SpineAnimationEntity) findEntity("bg_star");
		loopIdleAnimation(star);
	}

	/**
	 * 随机发球角度
	 */
	private float randomStartAngle() {
		// Cases 0 and 2 give rightward angles near 0 or 360, and case 1 gives a leftward one near
		// 180. All stay within 45 degrees of horizontal.
		float angle = 0f;
		switch (RandomUtil.randomInt(3)){
			case 0:
				angle = RandomUtil.randomFloat(0,45);
				break;
			case 1:
				angle = RandomUtil.randomFloat(135, 225);
				break;
			case 2:
				angle = RandomUtil.randomFloat(315, 360);
			default:
				break;
		}
		return angle;
	}

	private void launchBall() {

		// 重置框框
		frame.playMain("normal");

		// 设置状态
		ball.setCollisionStatus(STATE_NORMAL);
		ball.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
		ball.setDirectionDegreeAngle(randomStartAngle());

		// 中心淡入
		((Timeline) TweenFactory.tweenIn(new Entity[] { ball }, 0.3f).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				// The ball starts moving only from this callback, so it stays at the centre during
				// the 0.3 s fade even though its status is already NORMAL.
				ball.setMoving(true);
			}
		})).start(getTweenManager());
	}

	/**
	 * Moves the player that did not start. Each move goes to a random y that keeps half the
	 * actor's height plus TABLE_OFFSET_Y clear of both world edges, and takes 0.35 to 0.65 s after
	 * a 0.2 to 0.8 s delay. Its callback calls this method again, so the single call from onStart
	 * keeps the opponent moving.
	 */
	private void moveOpponentLoop() {

		// 获取对手
		final ActorEntity roleEntity = (ActorEntity) getEntity(startingPlayerName.equals(PLAYER_LEFT_NAME) ? PLAYER_RIGHT_NAME : PLAYER_LEFT_NAME);

		// 移动时间
		float time = RandomUtil.randomFloat(0.35f, 0.65f);
		float delay = RandomUtil.randomFloat(0.2f, 0.8f);

		// y坐标
		float y = RandomUtil.randomFloat(roleEntity.getHeight() / 2 + TABLE_OFFSET_Y, getWorldHeight() - (roleEntity.getHeight() / 2) - TABLE_OFFSET_Y);

		// 循环延时远动 (204为Y坐标的补间类型)
		((Tween) Tween.to(roleEntity, EntityAccessor.Y, time).target(y).ease(Linear.INOUT).delay(delay).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				moveOpponentLoop();
			}
		})).start(getTweenManager());
	}

	private int loadSharedVoice(String playerName) {

		// Role 1 marks the starting player, which init enables; every other name gets role 2.
		return playerName.equals(startingPlayerName) ? 1 : 2;
	}

	private String getLoserName() {

		// On a tie the left player loses and getWinnerName names the right player.
		return leftPlayer.getScore() > rightPlayer.getScore() ? PLAYER_RIGHT_NAME : PLAYER_LEFT_NAME;
	}

	private String getWinnerName() {

		return leftPlayer.getScore() > rightPlayer.getScore() ? PLAYER_LEFT_NAME : PLAYER_RIGHT_NAME;
	}

	private String getFinishName(String name) {

		// Gives names such as finishplayer_left. init assigns these names to the finish animations
		// so the sequence can look them up.
		return FINISH_PREFIX + name;
	}

	/**
	 * Adds a new "collision" effect at z 30000 that is removed when its animation finishes, and
	 * plays the ball's own "collision" animation once.
	 */
	private void showCollisionEffect(float x, float y) {

		// spine
		// 创建新的
		final SpineAnimationEntity effect = new SpineAnimationEntity(assetManager.getSpineAsset("collision"));
		effect.setPosition(x, y);
		effect.setRotation(RandomUtil.randomFloat(0, 360));
		effect.setZOrder(Z_INDEX_EFFECT);
		addEntity(effect);
		effect.playAnimation("effect", false);
		effect.setListener(new AnimationListener() {
			@Override
			public void onComplete(AnimationEntity entity) {
				removeEntity(effect);
			}

		});
		effect.play();

		// 小球的碰撞表现
		ball.playAnimation("collision", false);
		ball.play();
	}

	/**
	 * Steps start in the order listed: frame reset, curtain close, removal of the ball, players
	 * and scores, and finishScene turned 0 for a left win or 180 for a right win. Then come
	 * curtain open, the winner and loser animations, and onFinish if it is not null.
	 */
	private void playFinishSequence(final Runnable onFinish) {

		// 结束序列
		ActionSequence sequence = new ActionSequence();

		// 正常帧
		sequence.add(ActionFactory.playAnimation(frame, new String[] { "normal" }, null));

		// 布帘关闭动画
		sequence.add(ActionFactory.playAnimation(curtain, new String[] { "close" }, null));

		// 移除物体
		sequence.add(ActionFactory.removeEntities(new Entity[] { ball, rightPlayer, leftPlayer, rightScore, leftScore }));

		// 根据胜者旋转
		sequence.add(ActionFactory.rotate(finishScene, getWinnerName().equals(PLAYER_LEFT_NAME) ? 0 : 180));

		// 播放背景
		sequence.add(ActionFactory.playAnimation(finishScene, null, "idle"));

		// 布帘打开
		sequence.add(ActionFactory.playAnimation(curtain, new String[] { "open" }, null));

		// 胜负动画
		sequence.add(new ActionBuilder() {

			@Override
			protected void build(ActionGroup group) {
				// For example, a right win plays winner_effect then winner_idle on
				// finishplayer_right.
				group.add(ActionFactory.playAnimation((SpineAnimationEntity) getEntity(getFinishName(getWinnerName())), new String[] { "winner_effect" }, "winner_idle"));
				group.add(ActionFactory.playAnimation((SpineAnimationEntity) getEntity(getFinishName(getLoserName())), new String[] { "loser_effect" }, "loser_idle"));
			}
		});

		// 回调函数
		sequence.add(new ActionCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (onFinish != null) {
					onFinish.run();
				}
			}
		});

		// 执行
		sequence.start();
	}

	/**
	 * Top and bottom bounce once per contact because of the stored status. Crossing the left or
	 * right edge scores at once. The branches exclude each other, so only one edge is handled per
	 * frame.
	 */
	private void checkWalls() {
		if (collisionPending) {
			return;
		}

		// 被上下撞击时，直接反弹
		if (ball.getY() - (ball.getHeight() / 2) <= tableBounds.getY()) {
			if (ball.getCollisionStatus() != STATE_TOP_HIT) {
				ball.setCollisionStatus(STATE_TOP_HIT);
				collisionPending = true;
				// 360 minus an angle from the same quadrant keeps the horizontal direction and
				// flips the vertical one: a ball at 45 that picks 50 leaves at 310, still
				// rightward.
				ball.setDirectionDegreeAngle(360 - randomAngleInQuadrant(ball.getDirectionDegreeAngle()));
				showCollisionEffect(ball.getX(), ball.getY() - (ball.getHeight() / 2));
			} else {
				// Still touching the top wall: keep the stored status for this frame.
				collisionPending = true;
			}
		} else if (ball.getY() + (ball.getHeight() / 2) >= tableBounds.getY() + tableBounds.getHeight()) {
			if (ball.getCollisionStatus() != STATE_BOTTOM_HIT) {
				ball.setCollisionStatus(STATE_BOTTOM_HIT);
				collisionPending = true;
				ball.setDirectionDegreeAngle(360 - randomAngleInQuadrant(ball.getDirectionDegreeAngle()));
				showCollisionEffect(ball.getX(), ball.getY() + (ball.getHeight() / 2));
			} else {
				// Still touching the bottom wall: keep the stored status for this frame.
				collisionPending = true;
			}
		}

		// 被左右撞击时，直接记分结束
		else if (ball.getX() - (ball.getWidth() / 2) <= tableBounds.getX()) {
			// An out on the left credits the right player. awardPointAndReset then replaces this
			// status with STATE_NONE.
			ball.setCollisionStatus(STATE_LEFT_OUT);
			collisionPending = true;
			awardPointAndReset();
		} else if (ball.getX() + (ball.getWidth() / 2) >= tableBounds.getX() + tableBounds.getWidth()) {
			ball.setCollisionStatus(STATE_RIGHT_OUT);
			collisionPending = true;
			awardPointAndReset();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// 发球
		launchBall();

		// 对手循环移动
		moveOpponentLoop();
	}

	@Override
	public void init() {
		super.init();

		// 起始玩家
		startingPlayerName = PLAYER_RIGHT_NAME;
		{
			// 球场边界
			tempPoint = new Vector2();
			tableBounds = new Rectangle(getLeft() + TABLE_OFFSET_X, getBottom() + TABLE_OFFSET_Y, TABLE_WIDTH, TABLE_HEIGHT);

			EntityBinder.prepare(game, 0, 2);
		}
		{
			// meteor
			backgroundMeteor = (SpineAnimationEntity) findEntity("bg_meteor");
			backgroundMeteor.setVisibility(Entity.INVISIBLE);

			// frame
			frame = (SpineAnimationEntity) findEntity("frame");

			// ball
			ball = new BallEntity((SpineAnimationEntity) findEntity("pong"));
			ball.setZOrder(findEntity("pong").getZOrder());
			// The draw mask is wider than the table, spanning x offsets 74 to 1128 against the
			// table's 98 to 1100, so the ball is still drawn while it crosses a scoring edge.
			ball.addDrawable(new MaskRenderer(new Rectangle(getLeft() + BALL_BOUNDS_X, getBottom() + BALL_BOUNDS_Y, BALL_BOUNDS_WIDTH, BALL_BOUNDS_HEIGHT)));
			// Loads "att" from the text asset of the first game name.
			TextureRegion balled = assetManager.loadRegion(assetManager.getRootPath() + "/" + game.getNames()[0] + ".txt", "att");
			ball.setAttachment("att", "att", balled);

			// 右侧人物
			rightPlayer = new ActorEntity((SpineAnimationEntity) findEntity(PLAYER_RIGHT_NAME));
			rightPlayer.setName(PLAYER_RIGHT_NAME);
			rightPlayer.setRole(loadSharedVoice(PLAYER_RIGHT_NAME));
			rightPlayer.setZOrder(Z_INDEX_PLAYER);
			// Only role 1, here the right player, is enabled; the left player moves through
			// moveOpponentLoop.
			rightPlayer.setEnabled(rightPlayer.getRole() == 1);
			bindInteraction(rightPlayer);

			// 左侧人物
			leftPlayer = new ActorEntity((SpineAnimationEntity) findEntity(PLAYER_LEFT_NAME));
			leftPlayer.setName(PLAYER_LEFT_NAME);
			leftPlayer.setRole(loadSharedVoice(PLAYER_LEFT_NAME));
			leftPlayer.setZOrder(Z_INDEX_PLAYER);
			leftPlayer.setEnabled(leftPlayer.getRole() == 1);
			bindInteraction(leftPlayer);
		}
		{
			leftScore = new LevelListEntity(assetManager.getLevelAsset("score"));
			EntityBinder.bind(leftScore, ((PlaceholderEntity) findEntity("pos_score_left")));
			addEntity(leftScore);

			rightScore = new LevelListEntity(assetManager.getLevelAsset("score"));
			EntityBinder.bind(rightScore, ((PlaceholderEntity) findEntity("pos_score_right")));
			rightScore.setRotation(180.0f);
			addEntity(rightScore);
		}
		{
			// curtain
			curtain = (SpineAnimationEntity) findEntity("curtain");
			curtain.setVisibility(Entity.INVISIBLE);
			curtain.setZOrder(Z_INDEX_CURTAIN);

			// score ui
			finishScene = (SpineAnimationEntity) findEntity("finish_scene");
			finishScene.setVisibility(Entity.INVISIBLE);

			// 左侧对手
			SpineAnimationEntity animation = (SpineAnimationEntity) findEntity("finish_left_boy");
			animation.setVisibility(Entity.INVISIBLE);
			// The new name lets getFinishName(PLAYER_LEFT_NAME) find this animation during the
			// finish sequence.
			animation.setName(getFinishName(PLAYER_LEFT_NAME));

			// 右侧对手
			animation = (SpineAnimationEntity) findEntity("finish_right_boy");
			animation.setVisibility(Entity.INVISIBLE);
			animation.setName(getFinishName(PLAYER_RIGHT_NAME));
			animation.setRotation(180);
		}

		// 测试文本
		TextEntity textEntity = new TextEntity("text test", 40, com.badlogic.gdx.graphics.Color.BLACK, assetManager.loadFont(FontConstants.TEXT_FONT));
		textEntity.setPosition(getLeft() + 130, getBottom() + 130);
		textEntity.setZOrder(Z_INDEX_SCORE);
		addEntity(textEntity);

		// update advances hitTracker every frame, and the paddle checks call spawn on each hit.
		hitTracker = new BallHitEffect(textEntity, ball);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Timers are cleared before scheduleRandomTarget adds its repeating one again.
		clearTimers();

		// 设置背景星星
		addBackgroundStar();

		// 目标点
		scheduleRandomTarget();
	}

	/**
	 * A positive beginDrag() just reverses the ball. Otherwise angle points from the actor to the
	 * contact point, with y flipped, and the reversed direction is mirrored about it. Example: a
	 * ball at 30 meets the right paddle with angle 180, current is 210, and the result is 150,
	 * leftward. The two adjustments unwrap across 0 and 360: angle 350 with current 10 becomes
	 * 370, giving 330.
	 */
	private void reflectBall(ActorEntity actor) {
		if (0 < actor.beginDrag()) {
			ball.setDirectionDegreeAngle(seekAudio(ball.getDirectionDegreeAngle()));
		} else {
			float angle = tempPoint.set(tempPoint.x - actor.getX(), actor.getY() - tempPoint.y).angle();
			float current = seekAudio(ball.getDirectionDegreeAngle());

			// 1. 如果是从递一象限向第四象限运动
			if (isFourthQuadrant(angle) && isFirstQuadrant(current)) {
				current += 360;
			}

			// 2. 如果是从第四象限向第一象限
			if (isFirstQuadrant(angle) && isFourthQuadrant(current)) {
				current -= 360;
			}

			// 3. 默认情况
			ball.setDirectionDegreeAngle(2 * angle - current);
			ball.setSpinAngularSpeed(20f);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		updateBallState();

		// 命中效果
		hitTracker.update(delta);
	}

	private void playCollisionAnimation(ActorEntity actor) {
		// Plays "collision" once on the actor, followed by "idle".
		SpineSequencePlayable seq = new SpineSequencePlayable(actor, new String[] { "collision" }, "idle");
		seq.play();
	}

}
