/*
 * Runs a two-part position lesson: the child first picks the correct one of two options, then
 * drags six cookies into a box. Eight stages registered in addStages each end themselves through
 * finishStage or endWhen. They share the two option sprites, the two halves of the box animation
 * and the cookies array built once in init. Z-order constants layer the box back, placed cookies,
 * box front and loose cookies so that a dropped cookie looks as if it is inside the box. The
 * category read in init picks a voice-key suffix used by every narrated stage, and on TV a custom
 * manager turns select into a drag hint during the drag stage.
 */
package com.obmebex.ai.english.game.math.position.cookie;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.MultiWordMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.media.MediaCompleteCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shader.GrayscaleShader;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropTargetListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.callback.EntityCallback;
import engine.framework.base.context.GameContext;
import engine.framework.base.decorator.GrayscaleDecorator;
import com.obmebex.gdx.touch.drag.DragBehavior;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.entity.behavior.ShakeBehavior;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.tween.ease.SpineDirection;

/**
 * 放饼干
 */
public class MathPositionCookieWorld extends BaseMathWorld<MathPositionCookieGame, MathPositionCookieAsset> {
	
	/**
	 * Cookie sprite bound to a fixed slot: index picks both its start marker "out"+(index+1) and
	 * its target marker "in"+(index+1), so index 0 uses out1 and in1. The constructor adds the
	 * cookie to the world itself, so creating one is enough to put it in the scene.
	 */
	class Cookie extends SpineAnimationEntity {
		
		private int index;

		private Cookie(int index) {
			super(((MathPositionCookieAsset) MathPositionCookieWorld.this.asset).getSpine("object"));
			MathPositionCookieWorld.this.addEntity(this);
			this.index = index;
			setPosition(findEntity("out" + (index + 1)).getPosition());
			setZOrder(cookieLayer);
			// Random tilt between -180 and 180 degrees, so the loose cookies look scattered.
			setRotation(RandomUtil.random(-180f, 180f));
		}

		/**
		 * Read from the scene marker on every call rather than cached.
		 */
		private Vector2 getInPosition() {
			return findEntity("in" + (index + 1)).getPosition();
		}

	}
	
	/**
	 * Draw order is box back 1, dropped cookies 2, box front 3, loose cookies 4. A dropped cookie
	 * at layer 2 sits between the box halves, while loose cookies at 4 draw over everything.
	 */
	private static final int boxBackLayer = 1;
	private static final int spareLayer = 2;
	private static final int boxFrontLayer = 3;
	private static final int cookieLayer = 4;
	/**
	 * Each cookie needs matching outN and inN markers in the scene, with N running from 1 to 6.
	 */
	private static final int cookieCount = 6;

	private SpriteEntity selectInEntity;
	private SpriteEntity selectOutEntity;
	private SpineAnimationEntity boxBackAnimation;
	private SpineAnimationEntity boxFrontAnimation;
	private Cookie[] cookies;
	/**
	 * Empty by default and "2" for the meal category; it is appended to voice keys such as
	 * "select.start" to pick the alternate narration.
	 */
	private String categorySuffix;
	
	public MathPositionCookieWorld(MathPositionCookieAsset asset) {
		super(asset);
	}

    /**
     * 加入游戏阶段
     */
	private void addStages() {
		registerStages(new StartStage(this),
				new ExitStage(),
				new EndStage(),
				new SelectFinishStage(),
				new PutStartStage(),
				new ResetCookiesStage(),
				new DragCookiesStage(),
				new PutFinishStage());
	}
	
	@Override
    public void initStages() {
        super.initStages();
        addStages();
    }
	
	@Override
	public void init() {
		super.init();
		setupScene();
		// 900 keeps the transition above every layer used here, the highest of which is 4.
		findEntity("scene_transition").setZOrder(900);
		selectInEntity = (SpriteEntity) findEntity("select_in");
		selectOutEntity = (SpriteEntity) findEntity("select_out");
		boxBackAnimation = (SpineAnimationEntity) findEntity("box_back");
		// Both attachment slots of the box back show the same object region.
		boxBackAnimation.setAttachment("att1", asset.getRegion("object_region"), true);
		boxBackAnimation.setAttachment("att2", asset.getRegion("object_region"), true);
		boxFrontAnimation = (SpineAnimationEntity) findEntity("box_front");
		
		cookies = new Cookie[cookieCount];
		for (int i = 0; i < cookies.length; i++) {
			cookies[i] = new Cookie(i);
			// Hidden until ResetCookiesStage drops them in one by one.
			cookies[i].setVisible(false);
		}

		if (GameContext.gameManager.getString("category").equals("meal")) {
			categorySuffix = "2";
		} else {
			categorySuffix = "";
		}
		// On TV, select during the drag stage picks the focused entity and shows a 0.5 s drag path
		// from it to the box centre. Every other stage keeps the default select action.
		if (LaunchConfig.launchType == LaunchType.TV) {
			registerTvManager(TVIMKey.class, new TvEntityManager(this) {
				@Override
				public boolean onSelect() {
					if (currentStage() instanceof DragCookiesStage) {
						pickFocused();
						// 提示把当前焦点拖到盒子里
						if (focusedEntity != null) {
							showDragPath(getFocusedEntity().getPosition(), boxBackAnimation.getSlotCenter("bb_box"), .5f);
						}
					} else {
						super.onSelect();
					}
					// Returns true in both branches, so select is always reported as handled.
					return true;
				}

				@Override
				public boolean onCancel() {
					return super.onCancel();
				}

			});
		}
	}

	@Override
    public void scheduleTimers() {
		// The hint highlights both options only during EndStage, and shows a drag hint from a
		// random cookie to the box centre only during DragCookiesStage.
		scheduleTask(new Runnable() {
			
			@Override
			public void run() {
				if (currentStage() instanceof EndStage) {
					showHint(selectInEntity);
					showHint(selectOutEntity);
				}
				if (cookies != null && currentStage() instanceof DragCookiesStage) {
					showDragHint((Entity) RandomUtil.pick(cookies), boxBackAnimation.getSlotCenter("bb_box"));
				}
			}
		}, 1, 1);
	}
	
    /**
     * 阶段：开始游戏
     */
    private class StartStage extends SpineAnimationPlayer {

        public StartStage(JadeWorld world) {
            super(world);
            setVoice(new AudioSequence(AiEffects.GREETING.createMedia(game), getVoice("select.start" + categorySuffix)));
            setSound(SoundEffects.INTRO);
        }

    }
    
    /**
     * 阶段：选项入场
     */
    private class ExitStage extends GameStage {

        @Override
        public void enter() {
            // Both options fade in from an offset of their own height and scale over the same 0.75
            // s. Only selectOutEntity's tween ends the stage, which works because the two
            // durations match.
            SoundEffects.APPEAR.play(game);
            selectInEntity.setVisible(true);
			selectInEntity.tweenFadeIn(-selectInEntity.getHeight(), 0.75f);
			selectInEntity.tweenScale(-20, 0.75f);
            selectOutEntity.setVisible(true);
			selectOutEntity.tweenFadeIn(-selectOutEntity.getHeight(), 0.75f);
            selectOutEntity.tweenScale(20, .75f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					finishStage();
				}
			});
        }

    }
    
    /**
     * 阶段：选择选项
     */
    private class EndStage extends GameStage {

        @Override
        public void enter() {
        	// Input is unlocked here. A wrong pick only plays feedback and leaves input open for
        	// another try, while the right pick locks it.
        	unlockInput();
        	selectInEntity.addEffect(new EntityColor(1.1f));
			selectInEntity.addEffect(new ShakeBehavior(10, 6, .5f, 1));
			selectInEntity.addClickListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {
					SoundEffects.CLICK.play(game);
					SoundEffects.WRONG.play(game);
					AiEffects.WRONG.play(game);
				}
			});
			
			selectOutEntity.addEffect(new EntityColor(1.1f));
			selectOutEntity.addClickListener(new ClickListener() {
				@Override
				public void onClick(Entity entity) {
					// Locking first stops a second click from re-running the correct branch while
					// feedback plays; on TV both options are also disabled.
					lockInput();
					if (LaunchConfig.launchType == LaunchType.TV) {
						selectOutEntity.setEnabled(false);
						selectInEntity.setEnabled(false);
					}
					SoundEffects.CLICK.play(game);
					SoundEffects.CORRECT.play(game);
					// The stage ends only after the correct-answer effect finishes, not at the
					// moment of the click.
					AiEffects.CORRECT.playThen(game, () -> finishStage());
					// Greys out the wrong option by attaching a grayscale decorator whose shader
					// is tweened over 0.5 s.
					GrayscaleShader shader = ((MathPositionCookieAsset) asset).createShader(GrayscaleShader.class, 1f);
					selectInEntity.addDrawable(new GrayscaleDecorator(shader));
					Tween.from(shader.intensity, 2001, 0.5f).target(0f).start(getTweenManager());
				}
			});
        }

    }
    
    /**
     * 阶段：选择完成
     */
    private class SelectFinishStage extends GameStage {
    	
    	/**
    	 * Set when selectOutEntity reaches the screen centre. The stage needs both this flag and
    	 * the end of the finish voice before it fades out.
    	 */
    	private boolean finished = false;

        @Override
        public void enter() {
        	
        	MediaAction selectFinish = getVoice("select.finish" + categorySuffix);
        	playVoices(selectFinish);
        	SoundEffects.CHEER.play(game);
			// After the select effect plays at the correct option, the wrong option shrinks by
			// half its width and is removed. Meanwhile the correct option rotates and moves to the
			// world centre over 1 s.
			AnimationNames.SELECT_EFFECT.withScale(2f).playThen(game, selectOutEntity.getAnchorPosition(), new EntityCallback<SpineAnimationEntity>() {

				@Override
				public void call(SpineAnimationEntity animation) {
					SoundEffects.MOVE.play(game);
		        	selectInEntity.tweenScale(0, 0.75f);
		        	selectInEntity.tweenSize(-selectInEntity.getWidth()/2, 0.75f).setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							removeEntity(selectInEntity);
						}
					});
		        	selectOutEntity.tweenScale(0, 1);
					selectOutEntity.tweenRotation(1.2f, 1);
					selectOutEntity.tweenTo(getWorldWidth() / 2, getWorldHeight() / 2, 1)
		        			.setCallback(new TweenCallback() {
	    						@Override
	    						public void onEvent(int type, BaseTween<?> source) {
	    							finished = true;
	    						}
		        			});
				}
			});
			// Polled until both parts are done: if the move ends at 1 s but the voice ends at 3 s,
			// fadeOutSelect starts at 3 s.
			when(new Condition() {
				
				@Override
				public boolean value() {
					return finished && !selectFinish.isPlaying();
				}
			}, new Runnable() {
				
				@Override
				public void run() {
					fadeOutSelect();
				}
			});
        }
        
        /**
         * Removes selectOutEntity before calling finishStage, so it is already gone when the next
         * stage starts.
         */
        private void fadeOutSelect() {
        	SoundEffects.DISAPPEAR.play(game);
        	selectOutEntity.tweenOrigin(0, 0.75f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					removeEntity(selectOutEntity);
					finishStage();
				}
			});
        }

    }
    
    /**
     * 阶段：放饼干开始
     */
    private class PutStartStage extends GameStage {

        @Override
        public void enter() {
			// The speech goes through the voice queue rather than playing directly.
			getSpeech("put.start" + categorySuffix).playWith(getVoiceQueue());
            SoundEffects.APPEAR.play(game);
        	boxBackAnimation.setVisible(true);
        	// The back and front halves go to layers 1 and 3 so that cookies moved to layer 2
        	// later appear between them.
        	boxBackAnimation.setZOrder(boxBackLayer);
        	boxBackAnimation.setAnimation("effect");
        	boxBackAnimation.play();
        	boxFrontAnimation.setVisible(true);
        	boxFrontAnimation.setZOrder(boxFrontLayer);
        	boxFrontAnimation.setAnimation("effect");
        	// Only the front half's completion ends the stage; the back half plays the same
        	// animation alongside it.
        	boxFrontAnimation.addAnimationListener(new AnimationListener() {
				
				@Override
				public void onComplete(AnimationEntity entity) {
					finishStage();
				}
			});
        	boxFrontAnimation.play();
        }

    }
    
    /**
     * 阶段：饼干依次出现
     */
    private class ResetCookiesStage extends GameStage {

        @Override
        public void enter() {
        	// Input stays locked until DragCookiesStage unlocks it, so cookies cannot be dragged
        	// while they are still falling.
        	lockInput();
        	
        	// Shuffling changes only the drop order; each Cookie keeps its index and therefore its
        	// slots.
        	ArrayUtils.shuffle(cookies);
        	for (int i = 0; i < cookies.length; i++) {
        		final Cookie cookie = cookies[i];
        		// Captured per iteration, so only the final cookie's tween ends the stage.
        		final boolean last = i == cookies.length - 1;
        		// Delays are i*0.15 s, so with six cookies the last one starts at 0.75 s and lands
        		// at 2.25 s. All tweens last 1.5 s, so the last cookie to start is also the last
        		// to finish, and ending the stage on it leaves no cookie still falling.
        		runDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					SoundEffects.DROP.play(game);
    					cookie.setVisible(true);
    	        		// Each cookie tweens in over 1.5 s from one world height away from its
    	        		// centre, eased with SpineDirection.OUT.
    	        		BaseTween<?> tween = cookie.tweenOriginPoint(cookie.getCenterY() - getWorldHeight(), 1.5f).ease(SpineDirection.OUT);
    	        		if (last) {
    	        			tween.setCallback(new TweenCallback() {
								
								@Override
								public void onEvent(int type, BaseTween<?> source) {
        							finishStage();
								}
							});
    	        		}
    				}
    			}, i * .15f);
        	}
        }

    }
    
    /**
     * 阶段：拖拽饼干
     */
    class DragCookiesStage extends GameStage {

		private DragCookiesStage() {
		}

        @Override
        public void enter() {
			unlockInput();
			// Every cookie becomes highlighted, clicks with a sound and can be dragged, with the
			// box back as its only drop target.
			for (final Cookie cookie : cookies) {
				cookie.addEffect(new EntityColor(1.2f));
				cookie.addEffect(new EntityBehavior(SoundEffects.CLICK.getSound(game)));
				cookie.addEffect(new DragBehavior(.5f));
				cookie.addDragListener(new DropTargetListener(boxBackAnimation) {
					@Override
					public void onDrop(Entity source, DropBox target, float dstX, float dstY) {
						// The meal category speaks only the first word; other categories speak the
						// first word followed by "cookie".
						if (GameContext.gameManager.getString("category").equals("meal")) {
	           				new MultiWordMusicBuilder(((MathPositionCookieGame) game).getWords()[0]).play(game);
	           			} else {
	           				new MultiWordMusicBuilder(((MathPositionCookieGame) game).getWords()[0], "cookie").play(game);
	           			}
						SoundEffects.CORRECT.play(game);
						AnimationNames.DROP_EFFECT.withScale(0.5f).play(game, cookie.getAnchorPosition());
						// Disabling the cookie marks it as placed for CookiePredicate and stops it
						// from being dragged again.
						cookie.setEnabled(false);
						// The cookie slides to its in-slot over 0.5 s and only then drops to layer
						// 2. It stays above the box front while moving and ends up between the two
						// halves.
						cookie.moveTo(cookie.getInPosition(), .5f).then(() -> cookie.setZOrder(spareLayer));
						cookie.tweenScale(0, .5f);
					}

					@Override
					public void onDropMissed(Entity entity, float originX, float originY) {
						entity.returnTo(getStartPosition(), .5f);
					}
				});
			}

			// This local list shadows the field and wraps the array for the completion check.
			EntityList cookies = new EntityList(MathPositionCookieWorld.this.cookies);
			// The condition holds once every cookie is disabled and the world is not busy.
			endWhen(new CookieListCondition(this, cookies));
		}

		public boolean isAllPlaced(EntityList cookies) {
			return cookies.allMatch(CookiePredicate.INSTANCE) && !isBusy();
		}

	}
    
    /**
     * 阶段：放饼干结束
     */
    private class PutFinishStage extends GameStage {

        @Override
        public void enter() {
			// The stage ends when the category's finish voice completes.
			MediaAction finishMedia = getVoice("put.finish" + categorySuffix);
        	playVoices(finishMedia);
			endWhen(new MediaCompleteCondition(finishMedia));
        }

    }
}
