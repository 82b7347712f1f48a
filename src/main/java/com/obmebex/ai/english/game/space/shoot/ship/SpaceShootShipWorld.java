/*
 * Runs a shooter where the player's jet fires at word-carrying enemies that spawn at y = -height
 * and fall. init builds the scene, a word pool holding each word twice, the jet and a progress
 * bar. The enter steps bring the jet in, start its shooting and then spawn enemies on a repeating
 * timer. Each update first sorts the entities into bullet and enemy lists, then tests every enemy
 * against every bullet and against the jet, and only then runs the base update. Reaching
 * targetCount hits cancels spawning and starts a wait that completes the game once no enemies
 * remain or the wait timer reaches 10000.
 */
package com.obmebex.ai.english.game.space.shoot.ship;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipBulletEntity;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipEnemyEntity;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipPlayerEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.shape.CompositeShape;
import com.obmebex.gdx.shape.ShapeUtils;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.KeyMoveHandler;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.TimeRecorder;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.badlogic.gdx.math.MathUtils;
import engine.foundation.base.schedule.condition.ConditionTask;
import engine.framework.base.action.task.CancellableTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpaceShootShipWorld extends BaseAiEnglishGameWorld<SpaceShootShipGame, SpaceShootShipAsset> {

	public static final int NUM_TARGET = 10;
	/**
	 * TimeRecorder key; startFinishWait starts it and createHintEntity reads it.
	 */
	public static final String TAG_WAIT_FINISH = "wait_finish";
	/**
	 * Enemies share Z_ORDER_BULLET. Explosions draw above the jet, and the progress bar draws
	 * above everything.
	 */
	public static final int Z_ORDER_BULLET = 99;
	public static final int Z_ORDER_AIRSHIP = 100;
	public static final int Z_ORDER_BOOM = 101;
	public static final int Z_ORDER_PROGRESS = 102;

	private int hitCount;

	private RandomPicker<String> wordPool;

	public SpaceShootShipPlayerEntity player;
	public boolean isFinishing;
	public float playerHalfWidth;

	private CancellableTask spawnTimer;           // 敌机生成计时器
	private ProgressBar progressBar;

	/**
	 * Both lists are cleared and refilled at the start of every update, so between frames they
	 * hold the entities of the last update.
	 */
	private List<SpaceShootShipBulletEntity> bullets;        // 子弹列表
	private List<SpaceShootShipEnemyEntity> enemies;         // 敌机列表
	private List<Entity> entities;              // 所有实体
	private SpineAnimationEntity starEntity;
	private SpaceShootShipEnemyEntity lastEnemy;

	// 遍历时使用的当前对象
	private Entity currentEntity;
	private SpaceShootShipEnemyEntity currentEnemy;
	private SpaceShootShipBulletEntity currentBullet;

	// 需要击中的数量
	private final int targetCount = 10;
	/**
	 * Non-null once the finish wait has begun; startFinishWait uses it so it runs only once.
	 */
	private ConditionTask finishTask;
	
	// The game, under the name the shooter reads its words from
	private final SpaceShootShipGame gameInfo = game;

	public SpaceShootShipWorld(SpaceShootShipAsset asset) {
		super(asset);
	}

	/**
	 * Runs the task once the game is won (the condition holds); the returned task can be cancelled
	 * before then.
	 */
	private ConditionTask waitUntil(SpaceShootShipWinCondition condition, Runnable task) {
		ConditionTask waiting = new ConditionTask(condition, task);
		waiting.start(getActionManager());
		return waiting;
	}

	/**
	 * Creates the jet, disabled, at the horizontal centre with y equal to the viewport height.
	 * onTimelineEnd enables it, and the first enter step plays its "in" animation.
	 */
	private void shouldShowSkip() {
		player = new SpaceShootShipPlayerEntity(asset.getAnimationData("jet"));
		player.setAnimation("in");
		player.setEnabled(false);
		player.setZOrder(Z_ORDER_AIRSHIP);
		player.setPosition(getViewportWidth() / 2, getViewportHeight());
		addEntity(player);
	}

	// 显示进度条
	private void showPauseDialog() {
		// Sets up the hit-progress bar 30 in from the right edge at y 30. Each hit in
		// handleBulletHit advances it.
		progressBar = new ProgressBar(
			0,
			0,
			asset.getTexture("progress_container"),
			asset.getTexture("progress_bar"),
			asset.getFont());
		progressBar.setPosition(getViewportWidth() - progressBar.getWidth() - 30, 30);
		progressBar.setZOrder(Z_ORDER_PROGRESS);
		addEntity(progressBar);
	}

	@Override
	protected void triggerIdleHint() {
		Vector2 playPosition = player.getAnchorPosition().cpy();
		// The drag hint always points 200 toward the wider side. With a 1920-wide viewport and the
		// jet at x 500, it drags from 500 to 700.
		if (playPosition.x < getViewportWidth() / 2) {
			hintEntity.showDrag(playPosition, playPosition.cpy().add(200, 0));
		} else {
			hintEntity.showDrag(playPosition, playPosition.cpy().add(-200, 0));
		}
	}

	/**
	 * 判断是否可以结束，由条件触发
	 * 
	 * @return 敌机数量为0或等待计时达到10000时返回true
	 */
	public boolean createHintEntity() {
		// Uses the enemies list rebuilt in the last update. SpaceShootShipWinCondition polls this
		// to end the finish wait.
		return enemies.size() == 0 || TimeRecorder.getElapsed(TAG_WAIT_FINISH) >= 10000;
	}

	@Override
	protected void onTimelineEnd() {
		player.setEnabled(true);
	}

	// 定时显示玩家左右移动的提示
	@Override
	public void startHintLoop() {
		scheduleRepeat(new Runnable() {
			@Override
			public void run() {
				Vector2 point1 = player.getAnchorPosition();

				Vector2 centerPosition = player.getAnchorPosition();
				// The first hint goes to anchor x + 300 and the second to that value - 1200, net
				// anchor x - 900. With anchor x 960, the targets are 1260, then 60.
				centerPosition.x = centerPosition.x + 300;
				showSwipeHint(point1, centerPosition);

				centerPosition.x = centerPosition.x - 1200;
				showSwipeHint(point1, centerPosition);
			}
		}, 6, 0.5f);
	}

	@Override
	public void init() {
		super.init();
		setupScene();

		bullets = new ArrayList<SpaceShootShipBulletEntity>();
		enemies = new ArrayList<SpaceShootShipEnemyEntity>();

		// 单词表加入两次
		List<String> wordList = new ArrayList<String>();
		// Each word enters the pool twice, so 5 configured words give a pool of 10 entries.
		for (int counter = 0; counter < 2; counter++) {
			wordList.addAll(Arrays.asList(gameInfo.getWords()));
		}
		wordPool = new RandomPicker<String>(wordList);

		hitCount = 0;
		isFinishing = false;

		// 背景星星动画
		starEntity = (SpineAnimationEntity) findEntity("star");
		starEntity.setAnimation("idle", true);
		starEntity.play();

		shouldShowSkip();
		showPauseDialog();

		// Must come after shouldShowSkip, which creates the jet.
		playerHalfWidth = player.getWidth() / 2;

		if (LaunchConfig.launchType == LaunchType.TV) {
			// On TV launches, key presses move the jet horizontally by moveStep in the key's x
			// direction, with y unchanged.
			registerTvManager(TVIMKey.class, new KeyMoveHandler(this, player) {
				// 按键时玩家水平移动后的目标坐标
				@Override
				public Vector2 getTargetPosition(Entity player, int point) {
					return player.getPosition().add(stepLength * MathUtils.cosDeg(getDirectionAngle(point)), 0);
				}
			});
		}
	}

	@Override
	protected void buildEnterSteps() {
		// 开场
		addDelayedStep(new Runnable() {
			@Override
			public void run() {
				playSound("plane_start");
				// The listener clears itself on first completion. The "in" animation then hands
				// over to a looping idle, and the jet loses invincibility and starts firing.
				player.setAnimationListener(new AnimationListener() {
					@Override
					public void onComplete(AnimationEntity entity) {
						player.clearAnimationListener();
						player.setAnimation("idle", true);
						player.play();
						player.setInvincible(false);
						player.startShooting();
					}
				});
				player.play();
			}
		}, 2);

		// 开始游戏逻辑
		addStep(createStep().withAction(new Runnable() {

			// 创建敌人
			@Override
			public void run() {
				// The handle is stored so that reaching targetCount can cancel further spawns.
				spawnTimer = scheduleRepeat(new Runnable() {
					@Override
					public void run() {
						spawnEnemy();
					}
				}, 1, 2.5f);
			}
		}));
	}

	@Override
	protected void buildPhaseSteps() {
		// Stops firing after 0.2 s. After 0.8 s the jet tweens toward -50 over 0.5 s while the
		// slide-out effect plays.
		addDelayedAction(new Runnable() {
			@Override
			public void run() {
				player.stopShooting();
			}
		}, 0.2f);

		addTweenStep(Tween.to(player, EntityAccessor.Y, 0.5f).target(-50).delay(0.8f));
		addMediaStep(getEffectSound("object_slide_out"), 0.8f);
	}

	// 结束
	@Override
	public void onEnd() {
		super.onEnd();
		endGame();
	}

	/*------------------------------------------------以下为子弹、敌机创建部分------------------------------------------------*/
	@Override
	public void update(float delta) {
		// Collisions run before super.update, on the entities as they stand at the start of this
		// frame.
		bullets.clear();
		enemies.clear();

		entities = getEntities();

		// 先获取好所有的子弹与敌机，并作好子弹与敌机间的碰撞
		// 分成几步：首先分别取出子弹与敌机到列表，遍历列表取出每个敌机与所有的子弹进行碰撞测试
		for (int index = 0;  index < entities.size(); index++) {
			currentEntity = entities.get(index);
			if (currentEntity instanceof SpaceShootShipBulletEntity) {
				bullets.add(
					(SpaceShootShipBulletEntity) currentEntity
				);
			} else if (currentEntity instanceof SpaceShootShipEnemyEntity) {
				enemies.add((SpaceShootShipEnemyEntity) currentEntity);
			}
		}

		// 开始处理碰撞
		for (int enemyIndex = 0; enemyIndex < enemies.size(); enemyIndex++) {
			currentEnemy = enemies.get(enemyIndex);
			for (int bulletIndex = 0; bulletIndex < bullets.size(); bulletIndex++) {
				currentBullet = bullets.get(bulletIndex);
				handleBulletHit(currentEnemy, currentBullet);
			}
			handleCrash(currentEnemy);
		}

		super.update(delta);
	}

	private void handleBulletHit(SpaceShootShipEnemyEntity enemy, SpaceShootShipBulletEntity bullet) {
		// 未进入屏幕不检测
		if (enemy.getY() < 0) {
			return;
		}

		// 子弹位置在敌机下方
		if (bullet.getY() > enemy.getY()) {
			return;
		}

		// 敌机被击中后播放完毕前不再检测
		if (enemy.isHit()) {
			return;
		}

		// 单体单体碰撞检测
		if (ShapeUtils.overlaps(
			bullet.getShape(),
			enemy.getShape())
			) {

			// 不触发提示
			disableIdleTimer();

			// 爆炸效果
			final SpineAnimationEntity explosion = new SpineAnimationEntity(asset.getAnimationData("boom"));
			explosion.setAnimation("boom");
			explosion.setAlignedPosition(enemy.getPosition());
			explosion.setZOrder(Z_ORDER_BOOM);
			addEntity(explosion);

			explosion.play();
			playSound("plane_hit");

			// The explosion drifts by its duration × 300 over its duration and removes itself at
			// the end: a 1 s explosion moves 300.
			Tween.to(explosion, EntityAccessor.Y, explosion.getDuration())
				.target(explosion.getY() + explosion.getDuration() * 300)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						removeEntity(explosion);
					}
				})
				.start(getTweenManager());

			// 敌机爆炸
			enemy.onHit();

			// 子弹消失
			removeEntity(bullet);

			// 双发子弹
			if (ShapeUtils.overlaps(
				bullet.getPair().getShape(),
				enemy.getShape())
				) {
				removeEntity(bullet.getPair());
			}

			hitCount += 1;

			// The bar animates over 0.4 s to hitCount out of targetCount, e.g. 3 of 10.
			progressBar.setProgress(hitCount, targetCount, 0.4F);

			// 完成任务时终止生成
			if (hitCount >= targetCount) {
				// 结束
				if (spawnTimer != null) {
					spawnTimer.cancel();
				}

				startFinishWait();
			}
		}
	}

	private void startFinishWait() {
		// Sets isFinishing and starts the wait timer. Once the win condition holds, complete runs
		// after a further 1 s.
		if (finishTask != null) return;

		isFinishing = true;
		TimeRecorder.start(TAG_WAIT_FINISH);
		finishTask = waitUntil(new SpaceShootShipWinCondition(SpaceShootShipWorld.this), new Runnable() {
			@Override
			public void run() {
				// 完成
				runDelayed(new Runnable() {
					@Override
					public void run() {
						complete();
					}
				}, 1f);
			}
		});
	}

	private void handleCrash(SpaceShootShipEnemyEntity enemy) {
		// Crashes are only checked once the enemy reaches half the viewport height, where the jet
		// can be.
		if (enemy.getY() < getViewportHeight() / 2) {
			return;
		}

		// 敌机被击中后播放完毕前不再检测
		if (enemy.isHit()) {
			return;
		}

		// 已被击中
		if (player.isDestroyed()) {
			return;
		}

		// 单体单体碰撞检测
		if (ShapeUtils.overlaps(
			player.getShape(),
			enemy.getShape())
			) {

			// 爆炸效果
			final SpineAnimationEntity explosion = new SpineAnimationEntity(asset.getAnimationData("boom"));
			explosion.setAnimation("boom");
			explosion.setAlignedPosition(enemy.getPosition());
			explosion.setZOrder(Z_ORDER_BOOM);
			addEntity(explosion);

			explosion.play();
			playSound("plane_hit");

			// The enemy explodes on any crash. The jet dies only when it is not invincible; before
			// the intro ends it is invincible.
			enemy.onHit();

			if (!player.isInvincible()) {
				final SpineAnimationEntity explosion1 = new SpineAnimationEntity(asset.getAnimationData("boom"));
				explosion1.setAnimation("boom");
				explosion1.setAlignedPosition(player.getPosition());
				explosion1.setZOrder(Z_ORDER_BOOM);
				addEntity(explosion1);
				explosion1.play();
				player.die();
			}
		}
	}

	private void spawnEnemy() {
		String word = wordPool.next();

		// 生成敌机
		AnimationFrames frames = new AnimationFrames(asset.getAnimationData("enemy"), true);
		SpaceShootShipEnemyEntity enemy = new SpaceShootShipEnemyEntity(frames, word);
		// Spawned at y = -height, so handleBulletHit ignores the enemy until y reaches 0.
		enemy.setPosition(findSpawnX(enemy), -enemy.getHeight());
		enemy.setZOrder(Z_ORDER_BULLET);
		addEntity(enemy);

		enemy.fall();

		lastEnemy = enemy;
	}

	// 寻找生成敌机的X坐标
	private float findSpawnX(SpaceShootShipEnemyEntity enemy) {
		float enemyWidth = enemy.getWidth();
		List<Shape2D> rectangleList = new ArrayList<Shape2D>();

		// 不可在锁定区域内生成，锁定宽度为敌机宽+子弹宽，高度为1
		List<Entity> entityList = getEntities();
		for (Entity entity : entityList) {
			if (entity instanceof SpaceShootShipBulletEntity) {
				// Each bullet blocks a strip 1 high, running from its x - enemyWidth/2 for its
				// width + enemyWidth. A bullet at x 400, width 20, with a 100-wide enemy blocks
				// 350 to 470.
				Rectangle rectangle = new Rectangle(entity.getX() - enemyWidth / 2, 0, entity.getWidth() + enemyWidth , 1);
				rectangleList.add(rectangle);
			}
		}

		CompositeShape shape = new CompositeShape(rectangleList);
		float spawnX;

		// 无子弹无需判断
		if (rectangleList.size() == 0) {
			// With no bullets, x is drawn between enemyWidth and the viewport width - enemyWidth.
			spawnX = RandomUtil.random(enemyWidth, getViewportWidth() - enemyWidth);
		} else {

			// 多次随机，尽量生成不在锁定区域的敌机
			int counter = 0;
			// The starting value is the first strip's centre, which lies inside it, so at least
			// one random draw happens.
			spawnX = ((Rectangle) rectangleList.get(0)).x + ((Rectangle) rectangleList.get(0)).width / 2;
			// Allows at most 11 draws (counter 0 to 10). If every draw lands in a strip, the last
			// one is returned anyway.
			while (shape.contains(spawnX, 0.5f) && counter <= 10) {
				spawnX = RandomUtil.random(enemyWidth, getViewportWidth() - enemyWidth);
				counter++;
			}
		}
		return spawnX;
	}
}
