/*
 * Turns an existing spine animation into a cart that the player drags sideways. The constructor
 * swaps the original entity out of the shared world for this wrapper, records the start X and two
 * wheel bones, and installs a drag listener. Each drag step moves the cart only horizontally,
 * keeps it inside the world, and turns the wheels by the distance moved. On the first step of a
 * drag it starts the engine and wheel sounds and the looping "run" animation, and drag end stops
 * them. The two STATUS values make sure start and stop happen once per drag.
 */
package com.obmebex.ai.english.game.ai.reward.basket.entity;

import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.game.ai.reward.basket.AiRewardBasketGame;
import com.obmebex.ai.english.game.ai.reward.basket.AiRewardBasketWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

/**
 * 购物车
 */
public class AiRewardBasketEntity extends SpineAnimationEntity {
    private final static int STATUS_STOP = 3;
    private final static int STATUS_RUNNING = 4;
    private final static float WHEEL_RADIUS = 25;//车轮半径
    private final static int CAR_WIDTH = 226;//车的宽度
    private AiRewardBasketWorld mWorld;//BasketWorld类
    private Bone wheel1, wheel2;
    private float currentX;//记录当前车的位置X
    public AiRewardBasketEntity(SpineAnimationEntity animation) {
        super(animation);
        mWorld = AiRewardBasketGame.getInstance().getWorld();
        // The wrapped entity is removed before this one is added, so the world never holds both.
        // The world must already exist through the game singleton.
        mWorld.removeEntity((Entity) animation);
        mWorld.addEntity(this);
        setState(STATUS_STOP);//初始车的状态

        currentX = getX();//记录车的位置
        wheel1 = findBone("bone10");//找到车轮1
        wheel2 = findBone("bone11");//找到车轮2

        addTouchListener(new DragListener() {
            @Override
            public void onDrag(Entity dragEntity, float pointX, float pointY, float startX, float startY, float diffX, float diffY) {
                // diffY is passed as 0, so a drag never moves the cart vertically. The world is
                // notified before the clamping below.
                super.onDrag(dragEntity, pointX, pointY, startX, startY, diffX, 0);
                mWorld.onBasketMoved();


                //车在最小边缘 不继续往左移动
                if (getX() < CAR_WIDTH / 2) {
                    setX((float) (CAR_WIDTH / 2));
                }
                //车在最大边缘 不继续往右移动
                if (getX() + CAR_WIDTH / 2 > mWorld.getWidth()) {
                    setX(mWorld.getWidth() - (float) (CAR_WIDTH / 2));
                }
                float changex = getX() - currentX;
                // Distance divided by the wheel circumference, times 360, gives degrees. For
                // example, a 50-unit move to the right gives 50 / (2π·25) · 360 ≈ 114.6°, which is
                // applied negatively to both wheels.
                float bc1 = changex / (2 * (float) Math.PI * WHEEL_RADIUS) * 360; //移动距离换算成车轮转动角度
                wheel1.setRotation(wheel1.getRotation() - bc1);
                wheel2.setRotation(wheel2.getRotation() - bc1);
                // Updated after clamping, so the next step measures only movement the cart really
                // made. A drag pushing against an edge gives a change of 0 and does not turn the
                // wheels.
                currentX = getX();
                if (getState() == STATUS_STOP) {//保证只跑一次
                    if (!mWorld.engineSound.isPlaying()) {
                        mWorld.engineSound.play();
                    }
                    if (!mWorld.wheelSound.isPlaying()) {
                        mWorld.wheelSound.play();
                    }
                    startAnimation("run", true);
                    setState(STATUS_RUNNING);
                }

            }

            @Override
            public void onDragEnd(Entity dragEntity, float pointX, float pointY, float startX, float startY, float diffX, float diffY) {
                super.onDragEnd(dragEntity, pointX, pointY, startX, startY, diffX, 0);

                if (getState() == STATUS_RUNNING) {
                    if (mWorld.engineSound.isPlaying()) {
                        mWorld.engineSound.stop();
                    }
                    if (mWorld.wheelSound.isPlaying()) {
                        mWorld.wheelSound.stop();
                    }
                    stopAnimation("run");
                    setState(STATUS_STOP);
                }

            }


        });
    }

    /**
     * 播放动画
     */
    public void playGetAnimation(int i) {
        playMain("get" + i);
    }
}
