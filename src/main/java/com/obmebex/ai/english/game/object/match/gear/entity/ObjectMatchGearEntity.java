/*
 * Drives one draggable picture card in the gear matching game: it starts small with its picture
 * drawn as a sprite, grows when touched and is dragged toward its own Spine target. Dropping it on
 * that target plays the word and a cue, moves the card onto the target and switches its drawing to
 * the Spine animation. A drop anywhere else names any target it overlaps and sends the card back.
 * Match progress, the shared entity list and sound all live in the world object, which the card
 * looks up from the game singleton.
 */
package com.obmebex.ai.english.game.object.match.gear.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.object.match.gear.ObjectMatchGearGame;
import com.obmebex.ai.english.game.object.match.gear.ObjectMatchGearWorld;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.GameContext;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DragDropListener;

import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;

/**
 * Draws either spriteItem or mSpineEntity itself in draw, based on showSpine; the Spine entity is
 * also added to the world.
 */
public class ObjectMatchGearEntity extends SpriteEntity
   {
      // 拖拽的最高Z顺序
      private static final int Z_ORDER_DRAG = 1000;

      /**
       * Spine scale for items outside the four fitted categories in resolveSpineScale.
       */
      private static final float ITEM_BASE_SCALE = 0.12f;

      public static final float ATTACHMENT_INNDER_WIDTH = 130f;
      public static final float ATTACHMENT_TOTAL_WIDTH = 150f;
      public static final float DURATION_SETTLE = 0.3f;
      public static final float DURATION_REVERT = 0.3f;
      /**
       * Resting scale set in the constructor and restored when a wrong drop sends the card back.
       */
      public static final float BASE_SCALE = 0.6923077f;

      private final static String TAG = ObjectMatchGearEntity.class.getSimpleName();
      private ObjectMatchGearWorld mWorld;

      // 正确答案
      private Vector2 targetPos;

      /**
       * Drop target for this card; also read by other cards in onDropMissed to name whatever
       * target they overlap.
       */
      private SpineAnimationEntity targetEntity;
      private String mItemName;

      /**
       * Stays null until saveOriginalPos is called, and onWrongMatch reads it, so that call must
       * come before any missed drop.
       */
      private Vector2 originalPos;
      private int originalZOrder;

      private SpineAnimationEntity mSpineEntity;
      /**
       * Multiplied by the card's average scale in draw; fixed once in the constructor.
       */
      private float spineScale;
      /**
       * Set only in the settle callback of onCorrectMatch and never cleared, so a matched card
       * keeps drawing its animation.
       */
      private boolean showSpine;
      private Sprite spriteItem;

      public ObjectMatchGearEntity(SpriteEntity source, TextureRegion sprite, SpineAnimationEntity spineAnimationEntity, String str, int originZ, SpineAnimationEntity target)
      {
         super(source);
         mWorld = ObjectMatchGearGame.getInstance().getWorld();
         targetEntity = target;
         showSpine = false;
         // The target position is copied and shifted by half this card's size, so a card moved
         // there ends centred on the target; the size is read before setUniformScale below.
         targetPos = target.getPosition().cpy();
         targetPos.x -= getWidth() / 2;
         targetPos.y -= getHeight() / 2;

         setUniformScale(BASE_SCALE);
         // Saved so both the correct and wrong paths can restore the z order raised to
         // Z_ORDER_DRAG during the drag.
         originalZOrder = getZOrder();
         spriteItem = new Sprite(sprite);
         mItemName = str;
         mSpineEntity = spineAnimationEntity;
         // mItemName and mSpineEntity must be set before this call, since resolveSpineScale reads
         // both.
         spineScale = resolveSpineScale();
         mSpineEntity.setAnimation("idle", true);
         mSpineEntity.play();
         mWorld.addEntity(mSpineEntity);
         mSpineEntity.setVisibility(INVISIBLE);
         addListener(new ClickListener()
         {
            @Override
            public void onTouchDown(Entity entity, float x, float y)
            {
               // Lifts the card above the others while dragged.
               ObjectMatchGearEntity.this.setZOrder(Z_ORDER_DRAG);
               // Stays disabled after a correct match; only onWrongMatch turns the card back on.
               ObjectMatchGearEntity.this.setEnabled(false);
               mWorld.playSound("click");
               Tween.to(ObjectMatchGearEntity.this, 303, 0.15f).target(1.2f).start(mWorld.getTweenManager());
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y)
            {
               // empty
            }
         });

         // onDrop is reached only for the card's own target, so a drop here always counts as
         // correct.
         addListener(new DragDropListener(target)
         {
            @Override
            public void onDrop(Entity entity, DropBox dropBox, float screenX, float screenY)
            {
               onCorrectMatch();
            }

            @Override
            public void onDropMissed(Entity entity, float screenX, float screenY)
            {
               // 拖到其他目标上时播放该目标的名称
               for (ObjectMatchGearEntity other : mWorld.gearEntities)
               {
                  // Checks every card's target, including this card's own, and stops at the first
                  // one the dragged card overlaps.
                  SpineAnimationEntity targetAnimation = other.getTargetEntity();
                  if (entity.intersects(targetAnimation))
                  {
                     // The target's tag is cast to a String and played as the sound name, so
                     // target tags must hold strings.
                     mWorld.playSounds(new String[]{(String) targetAnimation.getTag()});
                     break;
                  }
               }
               // The wrong-match path runs whether or not any target was overlapped.
               onWrongMatch();
            }
         });

      }

      /**
       * Items in meal, school, vegetable or home are fitted to a 130 by 130 box; all others use
       * 0.12.
       */
      private float resolveSpineScale()
      {
         String itemType = GameContext.itemManager.getCategory(mItemName);
         if (itemType.equals("meal") || itemType.equals("school") || itemType.equals("vegetable") || itemType.equals("home"))
         {
            return EntityUtils.getFitScale(mSpineEntity, ATTACHMENT_INNDER_WIDTH, ATTACHMENT_INNDER_WIDTH);
         }
         return ITEM_BASE_SCALE;
      }

      private void onCorrectMatch()
      {
         // Stops the item's word sound before the correct feedback starts.
         mWorld.stopSounds(new String[]{mItemName});
         mWorld.idlePromptEnabled = false;
         mWorld.resetIdleTimer();
         mWorld.playSound("correct");
         mWorld.onItemMatched(mItemName);

         // The fourth match ends the round: it plays only the word, then finishes the game one
         // second later, while matches one to three play the word followed by a random right cue.
         mWorld.matchCount++;
         if (mWorld.matchCount >= 4)
         {
            mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(mItemName).build(mWorld.getAssetContext())});
            mWorld.finishRound();
            mWorld.runDelayed(new Runnable()
            {
               @Override
               public void run()
               {
                  mWorld.finishGame();
               }
            }, 1.0f);
         }
         else
         {
            AudioSequence as = new AudioSequence(new WordMusicBuilder(mItemName).build(mWorld.getAssetContext()),
                    VoiceCues.rightCueList.pick(mWorld.getAssetContext()));
            mWorld.playMedia(new MediaAction[]{as});
         }

         // Both tweens run together, each taking DURATION_SETTLE, so the card reaches targetPos
         // 0.3 seconds after the drop.
         Timeline.createParallel().push(Tween.to(this, 303, DURATION_SETTLE).target(1.0f))
                 .push(Tween.to(this, 210, DURATION_SETTLE).target(targetPos.x, targetPos.y))
                 .setCallback(new TweenCallback()
                 {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween)
                    {
                       // Runs only after the move finishes, so the swap to the animation happens
                       // with the card already on the target.
                       setZOrder(originalZOrder);
                       targetEntity.setVisibility(INVISIBLE);

                       showSpine = true;
                       mSpineEntity.setVisibility(VISIBLE);
                       mSpineEntity.changeAnimation("effect2");
                       mSpineEntity.setAnimationListener(new AnimationListener()
                       {
                          @Override
                          public void onComplete(AnimationEntity animationEntity)
                          {
                             // Runs when effect2 completes, so this last tween starts after the
                             // effect has played once.
                             Tween.to(ObjectMatchGearEntity.this, 400, 0.5f).target(0).start(mWorld.getTweenManager());
                          }
                       });
                       mSpineEntity.play();
                       // The world is told only after the card has settled, which comes after
                       // onItemMatched was called at the drop.
                       mWorld.onMatchSettled();
                    }
                 }).start(mWorld.getTweenManager());
      }


      private void onWrongMatch()
      {
         mWorld.playVoice("wrong_l");
         // Scale and position return together over 0.3 seconds before the callback
         // re-enables the card.
         Timeline.createParallel().push(Tween.to(this, 303, DURATION_SETTLE).target(BASE_SCALE))
                 .push(Tween.to(this, 210, DURATION_SETTLE).target(originalPos.x, originalPos.y))
                 .setCallback(new TweenCallback()
                 {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween)
                    {
                       setZOrder(originalZOrder);
                       setEnabled(true);
                    }
                 }).start(mWorld.getTweenManager());
      }

      public SpineAnimationEntity getTargetEntity()
      {
         return targetEntity;
      }

      /**
       * Copies the current position as the return point for wrong drops; call it once the card is
       * placed.
       */
      public void saveOriginalPos()
      {
         originalPos = getPosition().cpy();
      }

      @Override
      public void updateSelf(float delta)
      {
         super.updateSelf(delta);
         // The Spine entity is updated here only after a match.
         if (showSpine)
         {
            mSpineEntity.updateSelf(delta);
         }
      }


      @Override
      public void draw(Batch batch)
      {
         super.draw(batch);

         if (showSpine)
         {
            mSpineEntity.setPositionVector(getAnchorPosition());
            // For example, at the base scale of 0.6923077 with spineScale 0.12, the animation is
            // drawn at about 0.083.
            mSpineEntity.setUniformScale(getAverageScale() * spineScale);
            mSpineEntity.setAlpha(getAlpha());
            mSpineEntity.draw(batch);
         }
         else
         {
            // The sprite is placed from the card's centre and takes the card's average scale and
            // alpha on every frame.
            spriteItem.setCenterX(getCenterX());
            spriteItem.setCenterY(getCenterY());
            spriteItem.setScale(getAverageScale());
            spriteItem.setAlpha(getAlpha());
            spriteItem.draw(batch);
         }
      }
   }
