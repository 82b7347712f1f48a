/*
 * Runs a shape puzzle in up to three rounds, one for each row of asset.puzzleParts. In each round
 * the child first picks the right answer card from a randomly laid-out mix of right and wrong
 * cards, and then solves one QuestionStage per part name by dragging the matching pieces onto
 * their target positions. Each PuzzleStage sets the fields its nested steps read: paper, the
 * answer lists, hintSound and pieceSet. Its steps then run in the order createSubStages returns
 * them. On TV launches, focus-and-confirm input managers take the place of dragging, and in debug
 * builds autoPlay schedules simulated clicks and drags.
 */
package com.obmebex.ai.english.game.math.shape.puzzle;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.dragmatch.DragGroupTask;
import com.obmebex.ai.english.dragmatch.DragReturnTask;
import com.obmebex.ai.english.effect.EntityPopEffect;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.CompositeStage;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaAsset;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import engine.framework.base.function.ValueSetter;
import engine.framework.base.entity.handler.ScaleHandler;
import engine.framework.base.effect.motion.ShakeEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * 形状拼图
 */
public class MathShapePuzzleWorld extends BaseAiEnglishGameWorld<MathShapePuzzleGame, MathShapePuzzleAsset> {
    /**
     * Upper bound passed to RandomUtil.nextInt when setupStage picks which mode_N_ layout places
     * the answer cards.
     */
    private static final int SLOT_COUNT = 3;

	public MathShapePuzzleWorld(MathShapePuzzleAsset asset) {
		super(asset);
	}

    @Override
    public void prepare() {
        super.prepare();
        // Stages are built right after the base preparation, from the puzzle arrays of the loaded
        // asset.
        initStages();
    }

    @Override
	public void init() {
		super.init();

        hideNonSceneEntities();
	}

    /**
     * Always fills three stage slots. Slot 0 is always a PuzzleStage, and slots 1 and 2 hold null
     * when the asset has fewer puzzle rows; for example, puzzleParts.length 2 gives [stage 0,
     * stage 1, null].
     */
    private void initStages() {
        GameStage[] stages = new GameStage[3];

        stages[0] = new PuzzleStage(this, 0);

        if (asset.puzzleParts.length >= 2) {
            stages[1] = new PuzzleStage(this, 1);
        } else {
            stages[1] = null;
        }

        if (asset.puzzleParts.length >= 3) {
            stages[2] = new PuzzleStage(this, 2);
        } else {
            stages[2] = null;
        }

        setStages(stages);
    }

    @Override
    public void autoPlay() throws Exception {
        // These four lists are captured by the drag lambda and persist across its ticks, so the
        // entity lookup runs once and later ticks reuse the cached positions.
        List<Entity> rightTargets = new ArrayList<>();
        List<Entity> rightPieces = new ArrayList<>();
        List<Vector2> piecePos = new ArrayList<>();
        List<Vector2> targetPos = new ArrayList<>();

        // 自动点击答案
        schedule(() -> {
            // During the answer-pick step, the answer-pick task's entities are handed to
            // simulateClick.
            if (getCurrentStage() instanceof PuzzleStage.AnswerDropListener) {
                simulateClick(((PuzzleStage.AnswerDropListener) getCurrentStage()).getEntities(), false, 1, 1);
            }
        }, 2.0f, 6.0f);

        // 自动拖拽拼图
        schedule(() -> {
            if (getCurrentStage() instanceof PuzzleStage.QuestionStage.PieceDropListener) {
                // On the first tick in a drag phase the lists are still empty, so that tick only
                // fills them and dragging starts on the next tick. Each drag pairs a random piece
                // position with a random target position, so drags do not always hit a match.
                if (piecePos.size() != 0 && targetPos.size() != 0) {
                    simulateDrag(RandomUtil.pick(piecePos), RandomUtil.pick(targetPos));
                } else { // 只需要初始化一次
                    // With three keys, when key 2 equals key 0 the three parts come from the first
                    // row of puzzleParts; otherwise the first part of each of the three rows is
                    // used. With any other key count, the first row's three parts are used.
                    if (game.getKeys().length == 3) {
                        for (int i = 0; i < 3; i++) {
                            if (game.getKeys()[2].equals(game.getKeys()[0])) {
                                rightTargets.addAll(findEntities(asset.puzzleParts[0][i]+"_puzzle_right_target_position_", 1));
                                rightPieces.addAll(findEntities(asset.puzzleParts[0][i]+"_puzzle_right_", 1));
                            } else {
                                rightTargets.addAll(findEntities(asset.puzzleParts[i][0]+"_puzzle_right_target_position_", 1));
                                rightPieces.addAll(findEntities(asset.puzzleParts[i][0]+"_puzzle_right_", 1));
                            }
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            rightTargets.addAll(findEntities(asset.puzzleParts[0][i]+"_puzzle_right_target_position_", 1));
                            rightPieces.addAll(findEntities(asset.puzzleParts[0][i]+"_puzzle_right_", 1));
                        }
                    }
                    // Positions are read once here and reused by every later tick, so they reflect
                    // where the entities stood at collection time.
                    for (Entity entity : rightTargets) {
                        targetPos.add(entity.getAnchorPosition());
                    }
                    for (Entity entity : rightPieces) {
                        piecePos.add(entity.getAnchorPosition());
                    }
                }
            }
        }, 1.0f, 1.0f);
    }

    // 每轮场景
	class PuzzleStage extends CompositeStage {
		private String[] partNames;
		private String puzzleKey;

		private SpriteEntity paper;
		private EntitySet paperSet;
		private EntityList<SpriteEntity> answers;
		private EntityList<SpriteEntity> answerLights;
		private EntityList<SpriteEntity> wrongs;
		private EntityList<SpriteEntity> allAnswers;
		private SpineAnimationEntity transitionAnim;

		private MediaAction hintSound;

		public PuzzleStage(JadeWorld world, int id) {
			super(world, id);
			// Both arrays are indexed by id, so the asset needs an entry for every stage that
			// initStages creates.
			puzzleKey = asset.puzzleKeys[id];
			partNames = asset.puzzleParts[id];
		}

        private void setupStage(int id) {
            hideNonSceneEntities(); // 隐藏实体

            // 转场
			if (id > 0) {
				// Only later rounds play the transition animation, for its full duration.
				transitionAnim = (SpineAnimationEntity) findEntity("scene_transition");
				transitionAnim.setVisible(true);
				transitionAnim.setAnimation("effect");
				transitionAnim.play(transitionAnim.getDuration());
			}

			paper = (SpriteEntity) findEntity("paper");
			paperSet = new EntitySet(paper);
			answers = findEntities("answer_", 1);
			wrongs = findEntities("wrong_", 1);

			// Holds the right answers first and then the wrong ones; this order decides which
			// layout slot each card receives below.
			allAnswers = new EntityList<>(answers);
			allAnswers.addAll(wrongs);

			answerLights = findEntities("answer_light_", 1);

			// Each answer is paired with the light that has the same index, so answerLights must
			// hold at least as many entries as answers.
			answers.forEachIndexed((piece, slot) -> piece.setTag(answerLights.get(slot)));

			int modeIndex = RandomUtil.nextInt(1, SLOT_COUNT);
			// The positions of the chosen mode's entities become the slots. Card n of allAnswers
			// goes to slot n, so the mode needs at least as many positions as there are cards.
			List<Vector2> pos = findEntities("mode_" + modeIndex + "_", 1).map(Entity::getPosition);

			allAnswers.forEachIndexed((piece, slot) -> piece.setAlignedVectorAt(pos.get(slot), Entity.CENTER));
		}

		@Override
		public void onEnter(int id) {
			if (id > 0) {
				// For later rounds the game keys are switched to this round's key while its audio
				// loads. They are restored only after the hint sequence is built, so the voice
				// lookups resolve against this round.
				String[] previousKeys = game.getKeys();
				game.setKeys(new String[]{puzzleKey});
				asset.whenLoaded(() -> { // 等待音频加载完成
					getWorld().rebuildScene();

                    // 创建提示音播放
                    if (id == 1) {
                        // Round 1 opens with the "again" cue, round 2 with the "last time" cue,
                        // and round 0 with the transition cue. Each is followed by this key's
                        // "find" voice.
                        hintSound = new AudioSequence(AiEffects.againInstructionCue.getAudio(game), getVoice("find." + puzzleKey));
                    } else if (id == 2) {
                        hintSound = new AudioSequence(AiEffects.lastTimeInstructionCue.getAudio(game), getVoice("find." + puzzleKey));
                    }
					game.setKeys(previousKeys);

                    // Auto play starts only in debug dev builds on non-TV launches, and any
                    // exception it throws is ignored.
                    if (DebugConfig.enabled && DevConfig.enabled && LaunchConfig.launchType != LaunchType.TV) { // 正式服、电视取消
                        try {
                            autoPlay();
                        } catch (Exception e) {    }
                    }
					// Runs after resetScene, so the lookups find the entities of the freshly reset
					// scene.
					setupStage(id);
                });
			} else {
				hintSound = new AudioSequence(AiEffects.nextThreeTransitionCue.getAudio(game), getVoice("find." + puzzleKey));
				// Round 0 builds its hint and sets up immediately, without waiting for a load.
				setupStage(id);
			}
		}

		@Override
		public GameStage[] createSubStages(int stageIndex) {
			// Step order: the entry animation (first round only), a clip stop, the paper sliding
			// in with hintSound, the answer cards popping in, the answer pick, the paper sliding
			// out, then one QuestionStage per part name up to three. Missing parts leave null
			// slots. The steps read hintSound, paperSet and allAnswers, which onEnter and
			// setupStage assign.
			return new GameStage[] {stageIndex == 0 ? new StartStep(getWorld()) : null, new StopClipAction(getWorld()), new ItemSlideGuide<>(getWorld(), 11, paperSet).setHint(hintSound),
				new EntityPopEffect<>(getWorld(), 0.1f, allAnswers), new AnswerDropListener(getWorld()), new PaperStep(getWorld()),
				new QuestionStage(getWorld(), 0), partNames.length >= 2 ? new QuestionStage(getWorld(), 1) : null,
				partNames.length >= 3 ? new QuestionStage(getWorld(), 2) : null};
		}

		/**
		 * 每轮问题
		 */
		class QuestionStage extends CompositeStage {
			private SpriteEntity question;
			private SpriteEntity questionLight;

			/**
			 * The resting scale of this part's pieces, read from the asset under the part's key.
			 */
			private float scale;

			private EntityList<SpriteEntity> rightPieces;
			private EntityList<SpriteEntity> wrongPieces;
			private EntityList<SpriteEntity> pieces;

			private EntitySet pieceSet;

			public QuestionStage(JadeWorld world, int id) {
				super(world, id);
			}

			@Override
			public void onEnter(int id) {
                setCursor("default");
				// Every lookup uses the part name plus "_" as a prefix; for a part p the question
				// is "p_question" and the first right piece is "p_puzzle_right_1".
				String key = partNames[id] + "_";
				scale = asset.getFloat(key + "puzzle_scale");

				question = (SpriteEntity) findEntity(key + "question");
				questionLight = (SpriteEntity) findEntity(key + "question_light");

				rightPieces = findEntities(key + "puzzle_right_", 1);
				rightPieces.forEachWithTotal((piece, index, total) -> {
					// Right piece n (0-based) targets the position entity numbered n + 1. Its
					// highlight rect is the piece's size centred on that point; for example, a
					// 100x60 piece with target (500,300) gives a rect at (450,270) sized 100x60.
					Vector2 pos = findEntity(key + "puzzle_right_target_position_" + (index + 1)).getPosition();
					Rectangle rect = new Rectangle(pos.x - piece.getWidth() / 2, pos.y - piece.getHeight() / 2,
						piece.getWidth(), piece.getHeight());

					piece.setBehavior(StageWidget.class, new StageHighlight(rect, pos));
				});

				wrongPieces = findEntities(key + "puzzle_wrong_", 1);

				pieces = new EntityList<>(rightPieces);
				pieces.addAll(wrongPieces);
				// All right and wrong pieces share the same uniform scale.
				pieces.applyValue((ValueSetter<SpriteEntity, Float>) Entity::setUniformScale, scale);

				// Paper, question and pieces are slid in together by CompleteStep;
				// PieceDropListener adds more entities later for the slide-out. The slide-in ends
				// the set where it stands, and the paper is still where the last slide-out left it
				// (above the screen), so it goes back onto its table place first.
				placeEntity(paper, asset.getAssetInfo("paper").X, asset.getAssetInfo("paper").Y);
				pieceSet = new EntitySet(paper);
				pieceSet.add(question);
				pieceSet.addAll(pieces);
			}

			@Override
			public GameStage[] createSubStages(int id) {
				// Slides the pieces in, runs the drag task, then shows the completed answer.
				return new GameStage[] {new CompleteStep(getWorld()), new PieceDropListener(getWorld()), new QuestionAnswerStep(getWorld())};
			}

			/**
			 * 拖拽后问题完成
			 */
			class PieceDropListener extends DragReturnTask<SpriteEntity> {
				private PieceDropListener(JadeWorld world) {
					super(world, pieces);
				}

				@Override
				public void activateHandlers(SpriteEntity entity) {
					((engine.framework.base.entity.effect.EntityColor) entity.getProperty("scale_handler")).setScale(1.0f / scale);
					super.activateHandlers(entity);
				}

				@Override
				public void moveToTarget(SpriteEntity entity, Runnable finishCallback) {
					super.moveToTarget(entity, finishCallback);

					// A correct drop plays the right cue once the base move has started.
					AiEffects.rightCues.play(game);
					getWorld().getTweenManager().killTarget(entity, 303);
				}

				@Override
				public void returnToOriginThen(SpriteEntity current, SpriteEntity target, Runnable finishCallback) {
					// A wrong drop lets the base return the piece, then plays the fail sound and
					// the wrong cue.
					super.returnToOriginThen(current, target, finishCallback);
                    SoundEffects.dropFailSound.play(game);
                    // 错误音频
					AiEffects.wrongOneAndThirteenCue.play(game);

				}

                @Override
                public void finishAfterFade(Runnable finishCallback) {
                    super.finishAfterFade(finishCallback);

                    // Pieces and the question light join pieceSet so QuestionAnswerStep slides
                    // them out with the paper. On TV, input is paused for the rest of the
                    // question.
                    pieceSet.addAll(pieces);
                    pieceSet.add(questionLight);

                    if (LaunchConfig.launchType == LaunchType.TV) {
                        ((TvEntityManager) MathShapePuzzleWorld.this.getInputManager(TVIMKey.class)).pauseInput();
                    }
                }

                @Override
                public void start() {
                    super.start();

                    // On TV, a focus manager over the pieces replaces dragging; confirm acts on
                    // the focused piece.
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        BaseTVIM tvim = new TvEntityManager(MathShapePuzzleWorld.this) {
                            private Entity activeEntity;

                            private boolean busy = false;

                            @Override
                            public boolean onConfirm() {
                                // busy blocks confirm and cancel while an automatic drag is
                                // running. It is cleared once the active entity becomes disabled.
                                if (busy) {
                                    return true;
                                }
                                super.onConfirm();

                                activeEntity = focusedEntity;
                                if (activeEntity == null) {
                                    return true;
                                }

                                if (!activeEntity.isEnabled()) {
                                    return true;
                                }

                                // A right piece, which carries a StageWidget, is dragged to its
                                // target over 0.5. A wrong piece shakes while disabled and with
                                // input paused, and both are restored in the shake's callback.
                                if (activeEntity.getBehavior(StageWidget.class) != null) {
                                    MathShapePuzzleWorld.this.animateDrag(activeEntity.getAnchorPosition(), activeEntity.getBehavior(StageWidget.class).getTargetPosition(), 0.5f);
                                    busy = true;
                                    MathShapePuzzleWorld.this.runWhen(() -> isActiveEntityDisabled(), () -> busy = false);
                                } else {
                                    pauseInput();
                                    activeEntity.disable();
                                    new ShakeEffect(15.0f, 6, 0.5f, 1.0f).start(activeEntity, world.getTweenManager()).setCallback((type, source) -> {
                                        resumeInput();
                                        activeEntity.enable();
                                    });
                                }

                                return true;
                            }

                            public boolean isActiveEntityDisabled() {
                                return activeEntity.isDisabled();
                            }

                            @Override
                            public boolean onCancel() {
                                if (busy) {
                                    return true;
                                }
                                // Cancel rejects the last confirmed entity only when it is a wrong
                                // piece.
                                if (activeEntity != null && activeEntity.getBehavior(StageWidget.class) == null) {
                                    MathShapePuzzleWorld.this.rejectEntity(activeEntity);
                                }
                                return true;
                            }
                        };
                        tvim.setEntities(pieces);
                        MathShapePuzzleWorld.this.setInputManager(TVIMKey.class, tvim);
                    }
                }
            }

			/**
			 * 问题完成
			 */
			private class CompleteStep extends ItemSlideGuide {
				public CompleteStep(JadeWorld world) {
					super(world, 11, pieceSet);
					setSounds(new MediaAsset[]{SoundEffects.slideInSound});
				}

				@Override
				public void start() {
					super.start();

					// Index 0 plays the English "complete" voice. Otherwise, with three puzzle
					// rows, index 1 plays "again" and index 2 plays "last time"; with two rows,
					// index 1 also plays "again" because index 1 is excluded from the "last time"
					// case.
					if (QuestionStage.this.getIndex() == 0) { // 第一轮播英文
						MathShapePuzzleWorld.this.playVoice("complete." + puzzleKey);
					} else if (QuestionStage.this.getIndex() == asset.puzzleParts.length - 1 && QuestionStage.this.getIndex() != 1) {
						AiEffects.lastTimeInstructionCue.play(game);
					} else {
						AiEffects.againInstructionCue.play(game);
					}
				}
			}

            /**
             *  拖动成功完成后的问题小纸
             */
            private class QuestionAnswerStep extends ItemSlideGuide {
                public QuestionAnswerStep(JadeWorld world) {
                    super(world, 21, pieceSet);
                    setSounds(new MediaAsset[]{SoundEffects.slideOutSound});
                }

                @Override
                public void finishAfterFade(Runnable finishCallback) {
                    // The finish callback is deferred through runLater instead of going through
                    // the base fade handling.
                    MathShapePuzzleWorld.this.runLater(() -> finishCallback.run());
                }

                /**
                 * super.start waits until the success stars finish, so the slide-out begins after
                 * that animation. Meanwhile the question is removed from both the scene and
                 * pieceSet, and the light is shown.
                 */
                @Override
                public void start() {
                    // 播英文
                    MathShapePuzzleWorld.this.playAudio(new WordMusicBuilder(puzzleKey).build(game));
                    SoundEffects.completeSound.play(game);
                    AnimationNames.successStars.scale(1.25f).playThen(game, questionLight.getAnchorPosition(), entity -> {
                        super.start();
                    });

                    MathShapePuzzleWorld.this.removeEntity(question);

                    pieceSet.remove(question);
                    questionLight.setVisible(true);
                }
            }
		}

		/**
		 * 问题小纸
		 */
		private class PaperStep extends ItemSlideGuide<EntitySet> {
			private PaperStep(JadeWorld world) {
				super(world, 21, paperSet);
				setSounds(new MediaAsset[]{SoundEffects.slideOutSound});
			}

			@Override
			public void start() {
				// Answers and lights join paperSet just before the slide, so they leave together
				// with the paper.
				paperSet.addAll(allAnswers);
				paperSet.addAll(answerLights);

				super.start();
			}
		}

		/**
		 * 答对或答错后的答案变化
		 */
		private class AnswerDropListener extends DragGroupTask<SpriteEntity> {

			public AnswerDropListener(JadeWorld world) {
				// answers and wrongs are passed to the base task as its two entity groups.
				super(world, answers, wrongs);
			}

            @Override
            public void start() {
                super.start();
                if (LaunchConfig.launchType == LaunchType.TV) {
                    // On TV the cards are shuffled before focus is assigned, so focus order does
                    // not follow the layout. The selector is delayed by 1000.
                    RandomUtil.shuffle(allAnswers);
                    TvEntityManager manager = new TvEntityManager(MathShapePuzzleWorld.this);
                    manager.setEntities(allAnswers);
                    MathShapePuzzleWorld.this.setInputManager(TVIMKey.class, manager);
                    manager.getSelector().delay(1000);
                }
            }

            @Override
			public void playWrongEffect(SpriteEntity wrong, Runnable finishCallback) {
				super.playWrongEffect(wrong, finishCallback);

				AiEffects.wrongOneAndThirteenCue.play(game);
			}

			@Override
			public void playCorrectEffect(SpriteEntity right, Runnable finishCallback) {
				// For a correct answer this queues the word audio, plays a sparkle at the card,
				// and shows the light stored as the card's tag. After finishing, it makes the
				// light follow the card.
				new WordMusicBuilder(puzzleKey).queue(game);
				AnimationNames.rightSparkle.play(game, right.getAnchorPosition());

				SpriteEntity light = (SpriteEntity) right.getTag();
				light.setVisible(true);

				finishCallback.run();

				light.addUpdater(new EntityFollower(right).withProperties(new int[]{232}));
			}
		}

		/**
		 * 场景进入动画
		 */
		private class StartStep extends SpineAnimationPlayer {
			/**
			 * Used only in round 0, and it plays the slide-in sound.
			 */
			public StartStep(JadeWorld world) {
				super(world);
				setSound(SoundEffects.slideInSound);
			}
		}
	}
}
