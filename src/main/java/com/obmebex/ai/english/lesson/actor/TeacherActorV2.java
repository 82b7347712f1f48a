/*
 * Drives a teacher actor by mapping action strings to animations, a timed stage entrance and a
 * thinking loop. playAction sends each string to one method. startThinking sets the isThinking
 * flag and stopThinking clears it; playNextIdle reads that flag, so while it is set every idle
 * turn replays the thinking loop. appear keeps APPEAR in activeActions for a fixed delay and then
 * runs its callback. The talk animation also depends on whether the thinking loop is showing.
 */
package com.obmebex.ai.english.lesson.actor;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

public class TeacherActorV2 extends TeacherActor {
    public static final String IDLE_ONLY = "idleOnly";//老师恢复正常idle状态
    public static final String THINKING = "thinking";//老师开始思考
    public static final String SELECT_NAME = "select_name";
    public static final String SELECT_AGE = "select_age";
    public static final String FINISH_REGISTRATION = "finish_registration";

    public static final String THINKING_IDLE = "1_idle_3";//老师思考时循环播放的思考动画
    public static final String DEFAULT_IDLE = "1_idle2";//默认idle动画
    private boolean isThinking = false;//是否在播放思考动画
    public TeacherActorV2(JadeWorld world, AnimationAsset animationAsset) {
        super(world, animationAsset);
        // The only playful entry is "1_idle2", the same name as DEFAULT_IDLE, so the playful pick
        // in playNextIdle shows the default idle.
        playfulAnimationSequence = new RandomPicker<>(new String[]{"1_idle2"});
    }

    @Override
    protected String getTalkAnimationName() {
        // Compares against the current animation name, so "talk_2" is used only while the thinking
        // loop itself is playing, not during "1_idle_1" or "1_idle_4".
        if( this.getMainAnimationName().equals(THINKING_IDLE)) {
            return "talk_2";
        } else {
            return super.getTalkAnimationName();
        }
    }

    @Override
    public void appear(Runnable finishRun) {
        activeActions.add(APPEAR);
        setVisibility(VISIBLE);

        setZOrder(0);
        // 出现在屏幕中心偏左
        setPosition((getScene().getWorldWidth() / 2 - 400), getScene().getWorldHeight() / 2 + 200);
        SoundEffects.APPEAR.play(world.getGame());//出现音效
        stop();
        playMain("1_effect");
        play();

        //出现动画结束后，标记出现动作完成
        world.schedule(new Runnable() {
              @Override
              public void run() {
                  activeActions.remove(APPEAR);
                  lastActionFinishTime = TimeUtils.millis();
                  if (finishRun != null) {
                      finishRun.run();
                  }
              }
          }, 2.6f);
    }

    @Override
    public void moveToScene(String sceneName) {
        // Only "class_room" is handled; any other name leaves position and layer unchanged.
        // orgPosition stores a copy, so later moves do not change it.
        if (sceneName.equals("class_room")) {
            setPosition((getScene().getWorldWidth() / 2 - 400), getScene().getWorldHeight() / 2);
            orgPosition = getPosition().cpy();
            setZOrder(1);
        }
    }

    @Override
    public void playNextIdle() {
        if( isThinking ) {//老师保持在思考动画
            this.playMain(THINKING_IDLE);
            this.play();
        } else {//老师在播放idle动画
            // Example: if randomInt returns 3, the next three idle turns play DEFAULT_IDLE and
            // count down to 0, and the turn after that picks from the playful list again.
            if (idleAnimationCount == 0) {//默认idle动画播放次数用完时，播放特殊idle动画
                playMain(playfulAnimationSequence.next());//从特殊idle动画中随机选择一个
                play();
                idleAnimationCount = RandomUtil.randomInt(3, 5, true);
            } else {//继续播放默认idle动画
                this.playMain(DEFAULT_IDLE);
                this.play();
                idleAnimationCount--;
            }
        }
    }

    /**
     * @Title: stopThinking
     * @Description: 停止思考动画
     * @return: void
     */
    public void stopThinking() {
        isThinking = false;//停止老师的思考idle动画，恢复普通的idle动画
        // The flag is always cleared, but "1_idle_4" plays only when the thinking start or loop is
        // still showing. Queued animations are dropped first.
        if( this.getMainAnimationName().equals(THINKING_IDLE) ||
                this.getMainAnimationName().equals("1_idle_1")) {//若当前老师还是显示思考动画，清空队列并播放结束思考动画
            clearAnimationQueue();
            playMain("1_idle_4");
            play();
        }
    }

    /**
     * @Title: startThinking
     * @Description: 开始播放思考动画
     * @return: void
     */
    public void startThinking() {
        // "1_idle_1" plays once here; the later idle turns switch to THINKING_IDLE because
        // isThinking is now set.
        playMain("1_idle_1");
        play();
        isThinking = true;//标志老师开始思考idle动画
    }

    /**
     * 执行事件
     */
    @Override
    public void playAction(String action, String... args) {
        // INIT and ATTACH_EXTRA read args[0], so they need at least one argument. An action that
        // matches no branch does nothing.
        if (action.equals(INIT)) {
            moveToScene(args[0]);
        } else if (action.equals(APPEAR)) {
            appear(null);
        } else if (action.equals(DISAPPEAR)) {
            disappear(null);
        } else if (action.equals(INTRODUCE)) {
            playIntroduce();
        } else if (action.equals(TALK)) {
            talk(args);
        } else if (action.equals(ATTACH_EXTRA)) {
            attachExtraEntities(args[0]);
        } else if (action.equals(DETACH_EXTRA)) {
            detachExtraEntities();
        } else if (action.equals(ENTER_PORTAL)) {
            enterPortal(args);
        } else if (action.equals(EXIT_PORTAL)) {
            exitPortal(args);
        } else if (action.equals(HIGH_FIVE)) {
            highFive(args);
        } else if (action.equals(IDLE)) {
            playNextIdle();
        } else if (action.equals(THINKING)) {
            startThinking();
        }
        else if (action.equals(IDLE_ONLY)) {
            resetToIdle2();
        }
        else if (action.equals(SELECT_NAME)) {
            playEffect2();
        }
        else if (action.equals(SELECT_AGE)) {
            playEffect3();
        }
        else if (action.equals(FINISH_REGISTRATION)) {
            playEffect6();
        }

    }

    private void resetToIdle2() {
        // Enqueued rather than set, so the current animation finishes before the default idle
        // starts.
        isThinking = false;
        enqueueAnimation("1_idle2");//放入动画列队尾部
    }

    private void playEffect2() {
        this.playMain("2_effect");
        this.play();
    }

    private void playEffect3() {
        this.playMain("3_effect");
        this.play();
    }

    private void playEffect6() {
        this.playMain("6_effect");
        this.play();
    }


}
