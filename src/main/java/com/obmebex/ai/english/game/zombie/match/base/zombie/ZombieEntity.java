/*
 * Models one zombie that waits off the right edge, fully transparent, for a delay based on its
 * entry order and speed, then joins the world and tweens left to x = -50. It carries two words:
 * its own word, drawn on its board attachment and read aloud when it dies, and the matched word
 * that a trap must carry to catch it. Crossing x < 0 costs one life, guarded by runAway so this
 * happens only once. When the move tween finishes, the zombie is removed from the world. laugh()
 * stops the move, plays a laugh, then restarts the run 1.5 times faster from the current x. die()
 * reads the word aloud and plays the death animation.
 */
package com.obmebex.ai.english.game.zombie.match.base.zombie;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.common.match.core.manager.ZombieGameManager;
import com.obmebex.ai.english.game.common.match.core.model.word.info.WordInfo;
import com.obmebex.ai.english.game.common.match.core.model.word.info.WordInfoPair;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieAsset;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieGame;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.action.tween.TweenAnimation;
import engine.framework.base.action.tween.TweenAnimationCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.format.IndexFormatter;

public class ZombieEntity extends SpineAnimationEntity {
    public static final int ZOMBIE_PH_WIDTH = 100;
    public static final int DEFAULT_SPEED = 70;
    private static final int DEFAULT_START_TIME = 3;

    private BaseZombieGame game;
    private BaseZombieWorld world;
    private BaseZombieAsset asset;

    private Texture mWordTexture;
    private TextureRegion mWordRegion;
    private int mSpeed;
    private TweenAnimation movingAnimation;
    private boolean isTrapGenerated;
    private boolean runAway;
    private float mPHTimeScale = 1f;
    private Rectangle mCollisionBound = new Rectangle();

    private ZombieInfo zombieInfo;
    private WordInfo mSelfWordInfo;
    private WordInfo mMatchedWordInfo;

    private static final String TAG = "ZombieEntity";


    /**
     * 构造方法
     *
     * @param pairs       用来初始化 mSelfWordInfo, mMatchedWordInfo
     * @param zombieInfo  包含 僵尸所在行 和 出场顺序
     */
    public ZombieEntity(AnimationAsset asset, WordInfoPair pairs, ZombieInfo zombieInfo) {
        super(asset);

        game = ZombieGameManager.getInstance().getGame();
        world = (BaseZombieWorld) game.getWorld();
        this.asset = (BaseZombieAsset) game.getAsset();

        this.zombieInfo = zombieInfo;
        this.mSelfWordInfo = pairs.selfInfo;
        this.mMatchedWordInfo = pairs.matchedInfo;

        this.mSpeed = DEFAULT_SPEED;
        // 等级低于 5 时速度减半
        if (UserProfile2.getInstance().getLevel() < 5) {
            // mSpeed is an int, so the float product is truncated: 70 becomes 35.
            mSpeed *= 0.5f;
        }

        Vector2 size = world.trapLayout.size;
        // The collision box is one eighth of the trap layout width and half its height, for
        // example 100 by 100 for an 800 by 200 layout; getShape() moves it to follow the zombie.
        mCollisionBound = new Rectangle(0, 0, size.x / 8, size.y / 2);
        runAway = false;
        isTrapGenerated = false;

        Vector2 pos = world.trapLayout.getLinePosition(zombieInfo.getLine());
        // Starts ZOMBIE_PH_WIDTH beyond the right edge on its row's y and stays invisible until
        // startMoving() sets alpha to 1.
        setPosition(world.getWorldWidth() + ZOMBIE_PH_WIDTH, pos.y);
        setAlpha(0f);
        setZOrder(computeOffset(zombieInfo));

        setAnimation("run");
        // The time scale must be applied after setAnimation(), because the override resets it to
        // 1; speed 35 gives a scale of 35/70 = 0.5, so the run cycle matches the slower movement.
        mPHTimeScale *= mSpeed/(float)DEFAULT_SPEED;
		setTimeScale(mPHTimeScale);
		setLoopCount(Integer.MAX_VALUE);

        initWordAttachment();

        // 延迟出场
        scheduleEntry();
    }

    // 单词图片路径
    private String getWordImagePath(String word){
        // Builds the image path by normalizing the word, turning it into a file name, and
        // appending ".png" under wordImageDir.
        return asset.wordImageDir+"/" + IndexFormatter.toFileName(IndexFormatter.normalize(word)) + ".png";
    }

    /**
     * 延迟出场
     */
    private void scheduleEntry() {
        // The entity is not added to the world until this scheduled callback runs startMoving().
        world.schedule(new Runnable() {
            @Override
            public void run() {
                startMoving();
            }
        }, getEntryDelay());
    }

    /**
     * 僵尸移动动画
     */
    private TweenAnimation createMoveTween() {
        // The duration comes from the current x and mSpeed, so a tween built again after laugh()
        // covers only the remaining distance at the new speed; y is kept fixed.
        return ((MoveToAction) new MoveToAction(this)
                .moveTo(-50f, getY())
                .ease(Linear.INOUT)
                .duration(world.trapLayout.getMoveDuration(getX(), mSpeed)))
                .setCallback(new TweenAnimationCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (DevConfig.enabled && getX() < 0 && !runAway) {
                            runAway = true;
                            world.onLifeLost();
                        }
                        // Runs when the tween reaches its end, so a zombie that is never stopped
                        // is always removed here.
                        world.removeZombie(ZombieEntity.this);
                    }
                });
    }

    /**
     * 出场延迟与出场顺序和速度有关，速度低于默认值时延迟加长
     */
    private float getEntryDelay() {
        // The delay grows with entry order and shrinks with speed: order 2 at speed 70 gives
        // 2/70*70*3 = 6, and at speed 35 it gives 12.
        return zombieInfo.getOrder() / (float)mSpeed * DEFAULT_SPEED * DEFAULT_START_TIME;
    }

    /**
     * 切换动画时重置播放速度
     */
    @Override
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation(String animationName) {
        // Every animation switch resets the time scale to 1, so callers that want a different rate
        // must set it again afterwards, as the constructor and laugh() do.
        setTimeScale(1);
        return super.setAnimation(animationName);
    }

    /**
     * 设置僵尸身上显示的单词附件
     */
    public void initWordAttachment() {
        // Only "graphic" words get a region built by the world; the other types reuse whatever
        // mWordRegion already holds.
        if (mSelfWordInfo.getType().equals("graphic")){
            mWordRegion = world.createZombieWordTexture(mSelfWordInfo.getWord());
        }

        try {
            // Pinyin and phrase words replace named attachments in their own slots; every other
            // type gets a new "word" region attachment placed in the att_board slot.
            if (mSelfWordInfo.getType().equals("pinyin")) {
                replaceAttachment("att_pinyin", "pinyin", "ph_word", mWordRegion);
            } else if(mSelfWordInfo.getType().equals("phrase")){
                replaceAttachment("att_board", "phrase", "ph_word", mWordRegion);
            } else {
                RegionAttachment attachment = getSpine().createRegionAttachment("word", mWordRegion);
                attachment.setRotation(-90);
                attachment.updateOffset();

				getSpine().setAttachment("att_board", attachment);
            }

        } catch (Throwable e) {
            // Attachment errors never propagate; only in debug builds is an
            // IllegalArgumentException printed and logged with a name read from the skeleton.
            if (AppConfig.debug) {
                if (e instanceof IllegalArgumentException) {
                    e.printStackTrace();
                    Gdx.app.log(TAG, "attachment is incorrect in " + getSpine().getSkeleton().getData().getName());
                }
            }
        }
    }

    public String getMatchedWord() {
        return mMatchedWordInfo.getWord();
    }

    public String getSelfWord() {
        return mSelfWordInfo.getWord();
    }

    public ZombieInfo getZombieInfo() {
        return zombieInfo;
    }

    /**
     * 停止移动并循环播放待机动画
     */
    public void resetToIdle() {
        // movingAnimation is null until startMoving() has run, so an idle reset before entry only
        // changes the animation.
        if (movingAnimation != null) {
            movingAnimation.stop();
        }

        setAnimation("idle");
        setLoopCount(Integer.MAX_VALUE);
        play();
    }

    public boolean isTrapGenerated() {
        return isTrapGenerated;
    }

    public void startMoving() {
        // Joins the world only at this point, after the entry delay, and becomes visible at the
        // same moment.
        world.addEntity(this);
        play();
        setAlpha(1f);

        movingAnimation = createMoveTween();
        movingAnimation.start();
    }

    public void pauseMoving() {
        setAnimation("idle");
        play();
        // Needs startMoving() to have run first, because movingAnimation is assumed to be non-null
        // here.
        movingAnimation.stop();
    }

    /**
     * 更新并返回碰撞区域
     */
    @Override
    public Shape2D getShape() {
        // Centres the box horizontally on x and puts it just below y: at (500, 300) with a 100 by
        // 100 box the result is (450, 200, 100, 100).
        mCollisionBound.x = getX() - mCollisionBound.width / 2;
        mCollisionBound.y = getY() - mCollisionBound.height;
        return mCollisionBound;
    }

    @Override
    public void dispose() {
        super.dispose();

        if (mWordTexture != null) {
            mWordTexture.dispose();
        }
    }


    public interface ActionCallback {
        void onComplete();
    }

    public void setTrapGenerated(boolean trapGenerated) {
        isTrapGenerated = trapGenerated;
    }

    @Override
    public void updateSelf(float millis) {
        super.updateSelf(millis);

        // Checked every frame; runAway limits onLifeLost() to one call per zombie, whichever path
        // sees x < 0 first.
        if (getX() < 0 && !runAway) {
            runAway = true;
            world.onLifeLost();
        }
    }


    /**
     * 根据所在行和出场顺序计算绘制层级
     */
    public int computeOffset(ZombieInfo zombieInfo) {
        int line = zombieInfo.getLine();
        switch (line) {
            case 1:
                return 500 - zombieInfo.getOrder();

            case 2:
                return 600 - zombieInfo.getOrder();

            case 3:
            default:
                return 700 - zombieInfo.getOrder();
        }
    }

    private int getBaseOffset() {
        return 65;
    }

    /**
     * 僵尸死亡：播放单词读音和死亡动画，动画结束后移除监听器并回调
     */
    public void die(final AnimationListener listener) {

        // Plays the spoken word and the death animation together; the one-shot listener clears
        // itself before forwarding completion, so the caller is notified once.
        world.playMedia(new MediaAction[]{new WordMusicBuilder(getSelfWord()).build(world.getMediaSource())});
        setAnimation("die");
        play();
        addListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                addListener((AnimationListener) null);
                listener.onAnimationComplete(animationEntity);
            }
        });
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, int zOrder) {
        super.draw(batch, zOrder);
    }

	// 大笑后加速继续前进
    public void laugh(final ActionCallback callback) {
		// Stopping the move tween first keeps the zombie in place while it laughs.
		movingAnimation.stop();
        setAnimation("laugh");

        addListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
				setAnimation("run");

				setLoopCount(Integer.MAX_VALUE);
                // The time scale multiplies on every laugh: 0.5 becomes 0.75, then 1.125.
                mPHTimeScale *= 1.5f;
                setTimeScale(mPHTimeScale);

                play();
                addListener((AnimationListener) null);
                // The int multiply truncates: 70 becomes 105, and 35 becomes 52.
                mSpeed *= 1.5; // 必须在 createMoveTween() 之前修改速度
                movingAnimation = createMoveTween();
                movingAnimation.start();

                // The caller is notified only after the faster run has started.
                callback.onComplete();
            }
        });

        play();
        world.playSound("laugh");
    }

    public boolean matchesTrap(TrapEntity trap){
		// Compares the trap's word with the matched word, not the zombie's own word.
		return mMatchedWordInfo.getWord().equals(trap.getWord());
    }

}
