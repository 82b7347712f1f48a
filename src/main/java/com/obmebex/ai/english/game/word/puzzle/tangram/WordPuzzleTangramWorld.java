/*
 * Runs a drag-to-place tangram puzzle for the current word as a chain of stages: blackboard
 * alignment, dragging pieces to targets, a word bubble, intro speech, the finish picture, the
 * finish talk and a slide-out. Stages advance by calling nextStage() from their completion
 * callbacks. They share the inherited currentWord, characterAnimation, displayEntities and
 * finishEffect. For "cat", initFinishEntities builds a MaskRenderer over the finish background,
 * and the finish stage reuses it on a snapshot sprite. On TV launches the drag scene registers a
 * RoundTVIM built from the pieces and the tv_pos entities.
 */
package com.obmebex.ai.english.game.word.puzzle.tangram;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.framework.tween.TweenUtil;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainWorld;
import com.obmebex.ai.english.game.popup.base.BasePuzzle2World;
import com.obmebex.ai.english.game.scene.board.DragMatchScene;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.cursor.effect.CursorEffect;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.handler.ScaleHandler;
import engine.gdx.lib.graphics.EntitySnapshot;
import engine.framework.base.render.MaskRenderer;

public class WordPuzzleTangramWorld extends BasePuzzle2World<WordPuzzleTangramGame, WordPuzzleTangramAsset> {

  public WordPuzzleTangramWorld(WordPuzzleTangramAsset asset) {
    super(asset);
  }

  @Override
  protected void initFinishEntities() {
    super.initFinishEntities();

    EntityUtils.prepare(this.characterAnimation);

    if (currentWord.equals("cat")) {

      final Rectangle rectangle = finishBackground.getBoundingRectangle();

      // For "cat" only, the character is drawn through a mask whose bounds start as the finish
      // background's bounding rectangle. The renderer is kept in finishEffect so
      // FinishSpriteAction can give its snapshot sprite the same mask.
      MaskRenderer renderer = this.finishEffect = new MaskRenderer(rectangle);
      this.characterAnimation.addDrawable(renderer);

      // keep the mask centered on the finish background
      this.finishBackground.addUpdateListener((entity, elapsedTime) -> {
        // setCenter keeps the rectangle's size and moves only x and y: a rectangle 200 wide
        // centered at x 595 gets x 495. The listener changes the same Rectangle object that was
        // passed to the renderer.
        rectangle.setCenter(entity.getCenterX(), entity.getCenterY());
      });
    }
  }

  /**
   * Registration order is play order: the blackboard is aligned before dragging, and the finish
   * stages follow the word and speech stages.
   */
  @Override
  protected void addPuzzleListeners() {
    // add listeners
    addStages(
        new SceneBlackboardAligner(),
        new TangramDragScene(this),
        new CheckWordAction(),
        new IntroSpeechAction(),
        new FinishSpriteAction(),
        new FinishTalkAction(),
        new SlideOutAction());
  }

  private class SlideOutAction extends GameStage {
    @Override
    public void execute() {
      // Input is disabled first so pieces cannot be dragged while the content moves.
      disableInput();

      playSound("object_slide_out");

      EntitySet entities = new EntitySet(getContent().getChildren());

      // The target is the set's current x and its y minus the view height, one full view lower.
      // With y 100 and a view height of 720, the target y is -620.
      Tween tween = Tween.to(entities, EntityAccessor.XY, 0.8f)
          .target(entities.getX(), entities.getY() - getViewHeight());
      tween.start(getTweenManager());
      tween.setCallback((type, source) -> {
        setSuppressIntro(true);

        nextStage();
      });
    }
  }

  private class FinishTalkAction extends GameStage {
    @Override
    public void execute() {
      // Characters with a "v2" animation get the full talk sequence here; all others fall back to
      // playTalkSequence.
      if (characterAnimation.hasAnimation("v2")) {
        if (AppContext.mainGame.getCurrentWorld() != null) {
          AppContext.mainGame.getCurrentWorld().shouldShowSkip();
        }

        // Idle and a layered talk loop run while the zh_3 sentence audio plays. Then both finish
        // sounds play, talk stops, a layered bg loop starts, and effect plays after 0.25 seconds.
        new AnimationSequence()
            .with(AnimationActions.play(characterAnimation, "idle").loop())
            .with(AnimationActions.play(characterAnimation, "talk").layered().loop())
            .then(Audio.of(new MediaAction[] { new SentenceMusicBuilder(currentWord, "zh_3").build(WordPuzzleTangramWorld.this.game) }))
            .then(() -> playSound("sfx_finish_bg"))
            .then(() -> playSound("sfx_finish_fg"))
            .then(() -> characterAnimation.removeSpine("talk"))
            .with(AnimationActions.play(characterAnimation, "bg").layered().loop())
            .then(AnimationActions.play(characterAnimation, "effect").withDelay(0.25f))
            .onComplete(() -> {
              if (AppContext.mainGame.getCurrentWorld() != null) {
                AppContext.mainGame.getCurrentWorld().showPauseDialog();
              }

              runAction(new DelayAction(0.25f));

              nextStage();
            })
            .start(getActionManager());
      } else {
        playTalkSequence(currentWord);
      }
    }
  }

  private class FinishSpriteAction extends GameStage {
    @Override
    public void execute() {
      playSound("sfx_closure_1");

      // show background
      if (currentWord.equals("cat")) {
        // For "cat", the character is captured into a sprite with the same anchor position, size,
        // z-order and mask, so the step below works on a still image.
        TextureRegion data = EntitySnapshot.capture(characterAnimation);
        SpriteEntity newEntity = new SpriteEntity(data);
        addEntity(newEntity);
        newEntity.setAlignedPosition(characterAnimation.getAnchorPosition());
        newEntity.setWidth(characterAnimation.getWidth());
        newEntity.setHeight(characterAnimation.getHeight());
        newEntity.setZOrder(characterAnimation.getZOrder());

        newEntity.addDrawable(finishEffect);

        // The sprite starts at alpha 0. When the callback runs, the snapshot is hidden, the live
        // character is shown and every display piece is hidden before the next stage.
        newEntity.withAlpha(0.0f).tweenOrigin(1.0f, 1.0f).setCallback((type, source) -> {
          newEntity.setVisible(false);
          characterAnimation.setVisible(true);

          displayEntities.forEach(entity -> entity.setVisible(false));

          nextStage();
        });
      } else {
        // For other words, the finish backgrounds are made visible at alpha 0 and the new sprite
        // also starts at alpha 0, so both come in from invisible rather than popping in.
        EntitySet finishBgEntities = collectBackgroundEntities();

        SpriteEntity newEntity = createFinishSprite();
        addEntity(newEntity);

        finishBgEntities.setVisible(true);
        finishBgEntities.setAlpha(0.0f);

        characterAnimation.setVisible(true);
        newEntity.setAlpha(0.0f);
        // Both fadeTo calls use 1.0f and 0.5f. The timeline's callback restores entity order,
        // gives the character full alpha and returns the sprite to alpha 0 before the next stage.
        Timeline timeline = Timeline.createParallel()
            .push(TweenUtil.fadeTo(newEntity, 1.0f, 0.5f))
            .push(TweenUtil.fadeTo(finishBgEntities, 1.0f, 0.5f))
            .setCallback((type, source) -> {
              restoreEntityOrder();
              characterAnimation.setAlpha(1.0f);
              newEntity.setAlpha(0.0f);
              nextStage();
            });
        timeline.start(getTweenManager());
      }
    }
  }

  private class IntroSpeechAction extends GameStage {
    @Override
    public void execute() {
      // The callbacks are nested, so speakAfterPrepare starts only after the speech callback
      // fires, and the stage ends only after both.
      playSpeech(currentWord, () -> {
        speakAfterPrepare(currentWord, () -> {
          nextStage();
        });
      });
    }
  }

  private class CheckWordAction extends GameStage {
    @Override
    public void execute() {
      // All three Cat tables define "word", so a cat round waits for the bubble sequence. Without
      // that asset, the plain intro plays and the stage moves on at once.
      if (asset.hasAsset("word")) {
        playBubbleSequence(() -> {
          nextStage();
        });
      } else {
        playBubbleIntro();

        nextStage();
      }
    }
  }

  public class TangramDragScene extends DragMatchScene<SpriteEntity> {

    public TangramDragScene(JadeWorld world) {
      super(world, WordPuzzleTangramWorld.this.displayEntities, WordPuzzleTangramWorld.this.boxPositions);
    }

    @Override
    public void delayCallback(Runnable runnable) {
      // Runs the callback at once, so no delay is inserted where the base scene asks for one.
      runnable.run();
    }

    @Override
    public void start() {
      super.start();

      if (LaunchConfig.launchType == LaunchType.TV) {
        EntityList select = this.getEntities();
        // Every piece shares these settings: a 1.5-second delay, a 0.8 focus effect lasting 0.5
        // seconds, and a match listener that disables the target.
        RoundTVIM im = new RoundTVIM(GameContext.instance.getInputManager());
        im.setDelay(1.5f);
        im.setEntities(select);
        im.setCursorEffect(new CursorEffect(0.8f).setDuration(0.5f));
        im.setMatchListener((matched, source, target) -> {
          target.disable();
        });

        EntityList position = parent.findEntities("tv_pos", 1);
        // One 3-by-3 flag table is shared by every Entry; only the first cell of the last row is
        // false.
        boolean[][] pairs = new boolean[3][];
        pairs[0] = new boolean[] { true, true, true };
        pairs[1] = new boolean[] { true, true, true };
        pairs[2] = new boolean[] { false, true, true };

        // Matching counts use the tv_pos entities, which are enabled, shown and then reversed.
        // Otherwise one PlaceholderEntity is made at each piece's StageWidget target, so the list
        // always has one entry per piece.
        if(position.size() == select.size())
        {
          ((EntityList<Entity>) position).applyToAll(Entity::enable);
          ((EntityList<Entity>) position).applyToAll(Entity::show);
          position = (EntityList)position.reverse();
        }
        else
        {
          // 兼容 没有tv_pos定义的情况 使用select列表的一份副本
          ObjectList<StageWidget> widgets = new ObjectList<>(((EntityList<SpriteEntity>) select).mapTo(Entity::getBehavior, StageWidget.class));
          position = new EntityList<>(widgets.map(widget -> {
              return new PlaceholderEntity(widget.getTargetPosition());
          }));
        }

        for (int index = 0; index < select.size(); index++) {

          Entity entity = (Entity) select.get(index);

          // The piece's index property picks its tv_pos entity by adding one.
          int choice = (Integer) entity.getProperty("index");

          // The snap rectangle becomes a 10-by-10 square centered on that entity's x and y. With
          // the entity at (100, 200), it spans 95 to 105 and 195 to 205.
          Entity head = WordPuzzleTangramWorld.this.findEntity("tv_pos", choice + 1);
          if (head == null) {
            head = (Entity) position.get(index);
          }

          ((Rectangle) entity.getBehavior(StageWidget.class).getSnapRectangle()).set(head.getX() - 5, head.getY() - 5, 10, 10);

          im.addEntry(new RoundTVIM.Entry(entity, null, position, pairs));
        }

        GameContext.instance.getInputManager().register(TVIMKey.class, im);
      }
    }

    @Override
    public void showHint() {
      // The hint uses the first display piece that is still enabled and shows a drag from its
      // anchor to its StageWidget target. In a lesson scene, the lesson world's hintHand is used
      // instead of this world's.
      SpriteEntity entity = (SpriteEntity) ((EntityList) WordPuzzleTangramWorld.this.displayEntities
          .filter(candidate -> candidate.isEnabled())).first();
      if (AppContext.mainGame.isLessonScene()) {
        LessonSceneMainWorld sceneWorld = (LessonSceneMainWorld) AppContext.mainGame.getCurrentWorld();
        sceneWorld.showHintLine(entity.getAnchorPosition(),
            entity.getBehavior(StageWidget.class).getTargetPosition());
      } else {
        WordPuzzleTangramWorld.this.showHintLine(entity.getAnchorPosition(),
            entity.getBehavior(StageWidget.class).getTargetPosition());
      }
    }

    @Override
    public void tweenTo(SpriteEntity entity, Runnable callback) {
      // The move goes to the StageWidget target over 0.2 seconds and carries the callback.
      // showLastTouch runs right away, not after the move.
      entity.getScene().getTweenManager().killTarget(entity, 303);
      entity.tweenRotation(1.0f, 0.2f);
      entity.moveTo(entity.getBehavior(StageWidget.class).getTargetPosition()
          , 0.2f).setCallback((type, source) -> callback.run());
      showLastTouch();
    }

    @Override
    protected void resetScale(SpriteEntity entity) {
      // If a() gives 80 for source and 100 for target, minScale is 0.8 and maxScale is 1.1, so the
      // handler gets 1.375. A ratio above 0.9, such as 1.2, is capped at 0.9.
      TextureRegion snap = (TextureRegion) entity.getProperty("source");
      TextureRegion min = (TextureRegion) entity.getProperty("target");
      float minScale = (float) snap.getRegionHeight() / min.getRegionHeight();
      minScale = minScale > 0.9f ? 0.9f : minScale;

      float maxScale = (float) (min.getRegionHeight() + 10) / min.getRegionHeight();
      entity.setProperty(SCALE_HANDLER_KEY, new ScaleHandler(maxScale / minScale, 0.3f));
      entity.setRegion(min);

      entity.tweenRotation(minScale, 0.4f).ease(aurelienribon.tweenengine.equations.Quad.INOUT);
    }

    @Override
    protected void onDropOnEntity(SpriteEntity source, SpriteEntity target) {
      SoundEffects.DROP_SOUND.play(WordPuzzleTangramWorld.this.game);
      super.onDropOnEntity(source, target);
    }
  }

  /**
   * Applies SpineOffsetAligner to the scene_blackboard entry, which every Cat table declares as
   * SPINE.
   */
  private class SceneBlackboardAligner extends SpineOffsetAligner {
    private SceneBlackboardAligner() {
      super(WordPuzzleTangramWorld.this, "scene_blackboard");
    }
  }
}
