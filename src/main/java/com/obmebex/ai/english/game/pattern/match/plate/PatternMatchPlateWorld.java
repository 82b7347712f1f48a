/*
 * Builds and runs a puzzle in which three plate images, loaded from an atlas named after the
 * level's first word, start at random multiples of 30 degrees and must each be turned back to
 * zero. The enter steps spin every plate through a full turn, loop a rotation sound while they
 * move, and then play a scene transition that hides the plates and enables them. On TV launches a
 * key manager turns one plate at a time, keeps the others grayscale, and moves on once the plate
 * is released within 15 degrees of zero. When the timeline hides, the plates are rendered into a
 * single image that replaces the transition's "round" attachment.
 */
package com.obmebex.ai.english.game.pattern.match.plate;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.match.plate.entity.PatternMatchPlateEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TvKeyInputManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.decorator.GrayscaleDecorator;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.graphics.ScreenCapture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 世界 
 */
public class PatternMatchPlateWorld extends BaseAiEnglishGameWorld<PatternMatchPlateGame, PatternMatchPlateAsset> {

    /**
     * Sizes plates and plateSteps; showPauseDialog also indexes plates 0, 1 and 2 directly, so
     * this must stay at least 3.
     */
    public static final int PLATE_NUMBER = 3;
    /**
     * Degrees per random step: a step drawn from 0 to 11 gives a start rotation from 0 to 330,
     * e.g. step 7 becomes 210.
     */
    public static final int ANGLE = 30;

    public PatternMatchPlateEntity[] plates = new PatternMatchPlateEntity[PLATE_NUMBER];
    public Vector2 center = new Vector2();
    public Random random = new Random();
    /**
     * Holds the random step each plate started from, at the same index as plates.
     */
    public int[] plateSteps = new int[PLATE_NUMBER];

    public MediaHandle rotateSound;
    public boolean isFinished;

    /**
     * Both circles are centred on the rotation1 anchor, with radii of half the heights of plates 1
     * and 2.
     */
    public Circle innerCircle;
    public Circle outerCircle;

    /**
     * Set from the first game word in init and used to build the atlas path
     * "<assetDir>/<levelName>.txt".
     */
    public String levelName;

    public PatternMatchPlateWorld(PatternMatchPlateAsset asset) {
        super(asset);
    }

    @Override
    protected void onTimelineEnd() {

    }

    @Override
    public void prepare() {
        // The game's words are handed to the base world before its own preparation runs.
        super.setWords(game.getWords());
        super.prepare();
    }

    
    private SpriteEntity lightFrame;
    private SpriteEntity lightHint;
    private SpineAnimationEntity sceneTransition;
    private SpineAnimationEntity doorTransition;
    private SpineAnimationEntity turnplate;
    public SpineAnimationEntity light;
    public SpineAnimationEntity lamp;
    public SpineAnimationEntity sunshine;
    
    /**
     * 初始化过渡动画、转盘、灯光和盘子
     */
    private void showPauseDialog() {
        sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
        // Runs on every event of the transition animation, each time replacing the "hint"
        // attachment with the asset's "hint" region.
        sceneTransition.setEventListener(new AnimationEventListener() {

            @Override
            public void onEvent(AnimationEntity entity, String frameName, String eventName) {
                TextureRegion hintKeyFrame = asset.findRegion("hint");
                sceneTransition.replaceAttachment("hint", "hint", hintKeyFrame, true);

            }
        });
        sceneTransition.playMain("effect");

        doorTransition = (SpineAnimationEntity) findEntity("door_transition");
        doorTransition.playMain("effect");

        turnplate = (SpineAnimationEntity) findEntity("turnplate");
        turnplate.playMain("animation");
        turnplate.setVisibility(Entity.INVISIBLE);
        // Sunshine starts transparent and looping; createHintEntity later brings it in with the
        // light frame and hint.
        sunshine = (SpineAnimationEntity) findEntity("sunshine");
        sunshine.setZOrder(40);
        sunshine.setAlpha(0);
        sunshine.playMain("idle", true);
        sunshine.setScaleX(1.3f);
        sunshine.setScaleY(2);
        sunshine.play();
        lamp = (SpineAnimationEntity) findEntity("lamp");
        lamp.playMain("idle", true);
        lamp.play();
        light = (SpineAnimationEntity) findEntity("light");
        light.playMain("animation", true);
        light.play();
        
        // This anchor becomes the shared centre of innerCircle and outerCircle.
        center = findEntity("rotation1").getAnchorPosition();

        for (int i = 0; i < PLATE_NUMBER; i++) {
        	// Plate i takes region "rotation" number i+1 and hint "rotation_<i+1>p" from the level
        	// atlas.
        	TextureRegion plateKey = asset.getRegion(asset.getAssetDir() + "/" + levelName + ".txt", "rotation", i + 1);
            TextureRegion hint = asset.getRegion(asset.getAssetDir() + "/" + levelName + ".txt", "rotation_" + (i + 1) + "p");

            SpriteEntity rotation = new SpriteEntity(plateKey);
            // The placeholder entity rotation<i+1> supplies the plate's position and z order.
            Entity temp = findEntity("rotation" + (i + 1));
            rotation.setAlignedPosition(temp.getAnchorPosition());

            plates[i] = new PatternMatchPlateEntity(rotation, i, hint, plateKey);

            plates[i].setName("rotation_" + i);
            addEntity(plates[i]);
            // A step of 0 leaves that plate already solved; otherwise it starts step*30 degrees
            // away.
            int step = random.nextInt(12);
            plates[i].setRotation((float) (step * ANGLE));
            plates[i].setZOrder(temp.getZOrder());
            
            plateSteps[i] = step;
        }
        // Plate 0 gets extra touch padding, while plates 1 and 2 get circular bodies, both centred
        // on plate 2's anchor, each with a radius of half its own width.
        plates[0].setTouchPadding(50f);
        plates[2].setBodyShape(new Circle(plates[2].getAnchorPosition(), plates[2].getWidth() / 2));
        plates[1].setBodyShape(new Circle(plates[2].getAnchorPosition(), plates[1].getWidth() / 2));

        innerCircle = new Circle(center, plates[1].getHeight() / 2);
        outerCircle = new Circle(center, plates[2].getHeight() / 2);

        for (PatternMatchPlateEntity plate : plates) {
            plate.setVisibility(Entity.INVISIBLE);
        }
        TextureRegion lightFrameKey = asset.getRegion(asset.getAssetDir() + "/static.txt", "light_frame");
        lightFrame = new SpriteEntity(lightFrameKey);
        addEntity(lightFrame);
        lightFrame.setZOrder(40);
        lightFrame.setAlpha(0);
        // The light frame sits on plate 0's anchor.
        lightFrame.setAlignedPosition(plates[0].getAnchorPosition());
        
        TextureRegion lightHintKey = asset.getRegion(asset.getAssetDir() + "/static.txt", "light_hint");
        lightHint = new SpriteEntity(lightHintKey);
        addEntity(lightHint);
        lightHint.setZOrder(40);
        lightHint.setAlpha(0);
        // The slot offset is added to the transition's own position, so the light hint lines up
        // with the "hint" attachment on screen.
        lightHint.setAlignedPosition(sceneTransition.getSlot("hint").getBone().getWorldX() + sceneTransition.getX(),
                sceneTransition.getSlot("hint").getBone().getWorldY() + sceneTransition.getY());
    }

    @Override
    protected void onTimelineHide() {
        // A snapshot of the plates as they stand goes into the "round" attachment, and the plates
        // are disabled so they cannot be turned any further.
        super.onTimelineHide();
        TextureRegion round = createPlateImage();
        sceneTransition.replaceAttachment("round", "round", round);
        for (PatternMatchPlateEntity plate : plates) {
            plate.setEnabled(false);
        }
    }
    
    private TextureRegion createPlateImage() {
    	// The set supplies only the bounds of the rendered area; the callback draws the plates
    	// itself.
    	EntitySet s = new EntitySet(plates);
        return ScreenCapture.capture(this, new Drawable() {

            @Override
            public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
                for (PatternMatchPlateEntity e : plates) {
                    e.draw(batch);
                }
            }
        }, s.getBoundsRect());
    }

    /**
     * 淡入灯光后播放转盘动画
     */
    public void createHintEntity() {
        // Yangyang is hidden, and the turnplate's completion listener starts the kid jump
        // animation.
        yangyangAnimation.setVisibility(Entity.VISIBLE);
        turnplate.setAnimationListener(new AnimationListener() {

            @Override
            public void onComplete(AnimationEntity source) {
            	// 小羊跳舞
                playKidJumpAnimation();
            }
        });
        // The callback on this timeline of the sunshine, light frame and light hint starts the
        // turnplate, and the wood door sound follows 0.8 seconds later.
        Timeline.createParallel().push(Tween.to(sunshine, EntityAccessor.ALPHA, 1f).target(1))
                .push(Tween.to(lightFrame, EntityAccessor.ALPHA, 1f).target(1))
                .push(Tween.to(lightHint, EntityAccessor.ALPHA, 1f).target(1))
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                    	turnplate.play();
                        runDelayed(new Runnable() {

                            @Override
                            public void run() {
                                playEffect("wood_door_open");
                            }
                        }, 0.8f);
                    }
                }).start(getTweenManager());
    }

    @Override
    protected void buildEnterSteps() {
        List<Float> minDelays = new ArrayList<Float>();
        List<Float> maxDelays = new ArrayList<Float>();
        
        for (int i = 0; i < plates.length; i++) {
            final PatternMatchPlateEntity plate = plates[i];
            // Odd plates get +360 and even ones −360, so neighbouring plates turn opposite ways.
            float rotation = (i % 2 == 1) ? 360 : -360;
            // The offset is 1.5 seconds per index (0, 1.5 and 3), giving the tween times 4.5, 6
            // and 7.5 and maxDelays of 7, 8.5 and 10.
            float delay = 0.5f * i * 3f;
            float minDelay = 2.5f;
            float duration = 7f;

            minDelays.add(minDelay);
            maxDelays.add(duration + delay);
            
            final Tween tween = Tween.from(plate, EntityAccessor.ROTATION, 4.5f + delay)
                    .targetRelative(rotation)
                    .ease(SpineDirection.EASE_IN_OUT)
                    .delay(minDelay)
                    .setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Brings the rotation into the range −180 to 180, e.g. 570 % 360 =
                            // 210, which is over 180 and becomes −150, while −450 gives −90 and
                            // stays.
                            float rot = plate.getRotation() % 360;
                            if (Math.abs(rot) > 180) {
                                rot = (rot > 0 ? rot - 360 : rot + 360);
                            }
                            plate.setRotation(rot);
                        }
                    });

            // Tweens are only built here; they start when the world runs its start actions.
            addStartAction(new Runnable() {

                @Override
                public void run() {
                    tween.start(getTweenManager());
                }
            });
        }
        
        // minDelay is always 2.5, so the looping rotation sound begins 2.5 seconds in.
        runAfter(new Runnable() {

            @Override
            public void run() {
                isDesktopDevice();
            }
        }, Collections.min(minDelays));

        // At 10 − 0.7 = 9.3 seconds the sound stops and TV key input is enabled, shortly before
        // the last plate's 10-second mark.
        runAfter(new Runnable() {

            @Override
            public void run() {
                shouldShowSkip();
                if (LaunchConfig.launchType == LaunchType.TV) {
                    ((TvEntityManager) getManager(TVIMKey.class)).enable();
                }
            }
        }, Collections.max(maxDelays) - 0.7f);

        addStartAction(new Runnable() {

            @Override
            public void run() {
                getDefaultAudioAction();
            }
        });

        runAfter(new Runnable() {

            @Override
            public void run() {
                // When the transition ends, the turnplate is hidden, the door is shown, and the
                // plates are hidden but enabled; with autoStart the transition is also marked
                // finished and the scene is made ready.
                sceneTransition.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onComplete(AnimationEntity source) {
                        turnplate.setVisibility(Entity.VISIBLE);
                        doorTransition.setVisibility(Entity.INVISIBLE);
                        for (PatternMatchPlateEntity plate : plates) {
                            plate.setVisibility(Entity.VISIBLE);
                            plate.setEnabled(true);
                        }
                        if (GameSettings.autoStart) {
                            sceneTransition.setFinished(true);
                            onSceneReady();
                        }
                    }
                });
                sceneTransition.play();
                doorTransition.play();
            }

        }, 0.2f);
        
        // The two slide-in effects play at 0.5 and 0.9 seconds.
        runDelayed(createEffectAction("object_slide_in"), 0.5f);
        runDelayed(createEffectAction("object_slide_in2"), 0.9f);
    }

    @Override
    public void init() {
    	// This must be set before showPauseDialog, which loads the plate regions from the level
    	// atlas.
    	levelName = game.getWords()[0];
        super.init();
        rotateSound = asset.getSound("sound_rotate");
        // With no completion callbacks, auto release off and looping on, the sound keeps playing
        // until shouldShowSkip stops it.
        rotateSound.setCompletionCallbacks(new Runnable[] {});
        rotateSound.setAutoRelease(false);
        rotateSound.setLooping(true);
        createDefaultEntities();
        showPauseDialog();
        // Runs after showPauseDialog because the override reads the turnplate's z order and event
        // frame.
        isNotTvLaunch();

        if (LaunchConfig.launchType == LaunchType.TV) {
            final GrayscaleShader grayscaleShader = ((PatternMatchPlateAsset) asset)
                    .createShader(GrayscaleShader.class, new Object[] { 1.0f });
            // 创建TV键盘管理器，并添加进世界
            TvKeyInputManager keyManager = new TvKeyInputManager(this) {
                // Index and currentPlate track the plate under control, and done blocks all input
                // once every plate is solved.
                private int index = 0;
                private PatternMatchPlateEntity currentPlate = plates[index];
                private boolean done = false;
                {
                	// Instance initializers run in textual order, so currentPlate is already
                	// plates[0] when this first refresh happens.
                	refreshDecorators();
                }

                // Removes grayscale from every plate, leaving all of them in colour.
                private void clearDecorators() {
					for (int i = 0; i < plates.length; i++) {
						plates[i].removeComponent(plates[i]
								.getDrawable(GrayscaleDecorator.class));
					}
				}

				// Existing decorators are removed first so they never stack; then every plate is
				// grayed and only the current one is returned to colour.
				private void refreshDecorators() {
					for (int i = 0; i < plates.length; i++) {
						plates[i].removeDrawable(plates[i].getDrawable(GrayscaleDecorator.class));
					}
					for (int i = 0; i < plates.length; i++) {
						plates[i].addDrawable(new GrayscaleDecorator(grayscaleShader));
					}
					
					currentPlate.removeDrawable(currentPlate.getDrawable(GrayscaleDecorator.class));
				}

				@Override
                public boolean onKeyHold(int keycode) {
                    if (done) {
                        return true;
                    }
                    float r = currentPlate.getRotation();
                    // Keycode 102 adds one degree per hold event and any other key takes one away;
                    // the result wraps into 0 to 359, e.g. 0 − 1 becomes 359.
                    if (keycode == 102) {
                        r += 1;
                    } else {
                        r -= 1;
                    }

                    if (r >= 360) {
                        r -= 360;
                    } else if (r < 0) {
                        r += 360;
                    }
                    currentPlate.setRotation(r);
                    return true;
                }

                @Override
                public boolean onKeyDown(int keycode) {
                    if (done) {
                        return true;
                    }
                    // Any key press starts the rotation loop, which is stopped again on key up.
                    isDesktopDevice();
                    return true;
                }

                @Override
                public boolean onKeyUp(int keycode) {
                    // The sound is stopped before the done check, so a release after completion
                    // still silences it.
                    shouldShowSkip();
                    if (done) {
                        return true;
                    }

                    // A remainder within 15 of zero on either side counts, so after wrapping both
                    // 14 and 346 pass, while a negative rotation of −10 left by the enter spin
                    // also passes.
                    if (Math.abs(currentPlate.getRotation() % 360) < 15
                            || Math.abs(currentPlate.getRotation() % 360) > 345) {
                        currentPlate.setRotation(0);
                        // A solved plate is set to exactly 0, and control passes to the next one;
                        // after the last plate the completion handlers run with that plate.
                        index++;
                        if (index < plates.length) {
                            onPlateDone(currentPlate);
                            currentPlate = plates[index];
                            refreshDecorators();
                        } else {
                            done = true;
                            clearDecorators();
                            onPlateDone(currentPlate);
                            onAllPlatesDone(currentPlate);
                        }
                    }

                    return true;
                }
            };
            registerManager(TVIMKey.class, keyManager);
            // Registered disabled; buildEnterSteps enables it at 9.3 seconds.
            keyManager.disable();

            TvKeyInputManager.KeyRepeat keyRepeat = new TvKeyInputManager.KeyRepeat();
            // Only keycode 102 repeats, every 0.1 seconds.
            keyRepeat.keys = new int[] { 102 };
            keyRepeat.interval = 0.1f;
            keyManager.keyRepeat = keyRepeat;
        }

    }
    
    @Override
    protected void onWorldPause() {
        super.onWorldPause();
        pauseAll();
    };

    public void isDesktopDevice() {
        // The check avoids restarting a loop that is already playing.
        if (!rotateSound.isPlaying()) {
            rotateSound.play();
        }
    }

    public void shouldShowSkip() {
        if (rotateSound.isPlaying()) {
            rotateSound.stop();
        }
    }

    @Override
    protected void isNotTvLaunch() {
        super.isNotTvLaunch();
        // Yangyang is placed at a fixed offset inside the view and shares the turnplate's z order.
        yangyangAnimation.setPosition(getViewX() + 845f, getViewY() + 530f);
        yangyangAnimation.setZOrder(turnplate.getZOrder());
        int z = yangyangAnimation.getZOrder();
        int egg = turnplate.getEventFrame("egg");
        // The turnplate draws one layer below yangyang up to its "egg" event frame and one layer
        // above from that frame on.
        turnplate.setZOrderFrames(new AnimationFrame[] { new AnimationFrame(z - 1, 0, egg),
                new AnimationFrame(z + 1, egg) });
    }
    
    @Override
    public void autoPlay() {
        // Each run zeroes and snaps the first plate that is not at 0 and then returns, so one
        // plate is solved per run, and runs after all plates are zero do nothing.
        schedule(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < PLATE_NUMBER; i++) {
                    if (plates[i].getRotation() != 0) {
                        plates[i].setRotation(0);
                        snapPlate(plates[i]);
                        return;
                    }
                }
            }
        }, 4, 1);
    }

	@Override
	protected void buildPhaseSteps() {
		
	}

    /**
     * A plate is being turned: its rotation sound loops.
     */
    public void onPlateRotate() {
        isDesktopDevice();
    }

    /**
     * A plate stands back at zero: the right sound.
     */
    public void onPlateDone(PatternMatchPlateEntity plate) {
        playSound("correct");
    }

    /**
     * Every plate stands at zero: the round ends with the level's word, then the door opens.
     */
    public void onAllPlatesDone(PatternMatchPlateEntity plate) {
        isFinished = true;
        stopIdleHint();
        disableInput();
        playSound("correct2");
        runLater(() -> {
            playMedia(new MediaAction[]{new WordMusicBuilder(levelName).build(getVoiceConfig())});
            playWord(levelName);
        }, 1);
        runLater(() -> createHintEntity(), 2);
    }

    /**
     * A plate put back at zero for the child (autoPlay), taken as a plate let go there.
     */
    public void snapPlate(PatternMatchPlateEntity plate) {
        onPlateDone(plate);
        for (PatternMatchPlateEntity other : plates) {
            if (other.getRotation() != 0) {
                return;
            }
        }
        onAllPlatesDone(plate);
    }
}
