/*
 * Runs a drag-to-match puzzle: a scene animation plays, the groove fades in, and then one Round
 * stage per word (up to three) is queued. Each round builds numbered answer tiles and draws
 * question ids. For each question it shows a question sprite, drops in choice tiles and waits
 * until the tile whose tag equals the question id is dragged into the groove. With one word a
 * single round asks three questions, and with more words each round asks one. Steps advance only
 * when they call nextStep, either directly or from a tween or animation callback, and all steps of
 * a round share the Round's fields.
 */
package com.obmebex.ai.english.game.math.puzzle.match;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeRound;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import engine.shared.core.component.touch.TouchScale;
import engine.shared.core.tween.effect.DropInEffect;
import engine.shared.core.tween.effect.FadeInEffect;
import engine.shared.core.tween.effect.FadeOutEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配
 */
public class MathPuzzleMatchWorld extends BaseAiEnglishGameWorld<MathPuzzleMatchGame, MathPuzzleMatchAsset> {

	private static final int STEP_FIRST = 0;
	private static final int STEP_SECOND = 1;

	private String[] words;

	private static final int ANSWER_COUNT = 3;
	/**
	 * Number of answer tiles built per round; they use assets answer_1 to answer_N and carry tags
	 * 1 to N.
	 */
	private static final int CANDIDATE_COUNT = 5;
	/**
	 * Question ids drawn per round and tiles shown per question; it must not exceed the number of
	 * select_pos_N entities in the scene.
	 */
	private static final int CHOICE_COUNT = 3;

	public MathPuzzleMatchWorld(MathPuzzleMatchAsset asset) {
		super(asset);

	}

	private void createHintEntity() {

		// Rounds are built from words, so init must already have run. With one word only Round 0
		// is real and the two later slots are null; with three words Rounds 0, 1 and 2 follow each
		// other.
		addStages(
				//场景动画
				new SpineAnimationPlayer(this).setAnimationName(SoundEffects.sceneTransitionAnim),
				//凹槽出现
				new EntityTweenSequence(this, new FadeInEffect(0, 0.5f).create(), getEntity("groove")).setSound(SoundEffects.groovePrompt),
				//清除音效
				new StopClipAction(this),
				//第1轮
				new Round(this, 0),
				//根据单词个数，加入第2轮和第3轮
				words.length >1?new Round(this, 1):null,
				words.length >2?new Round(this, 2):null
				);

	}

	@Override
	public void onStart() {
		super.onStart();
        this.createHintEntity();
	}

	@Override
	public void init() {

		super.init();

		// 隐藏背景
		hideNonSceneEntities();

		// 获取单词
		this.words = game.getWords();
	}

	/**
	 * Repeating scheduled check that shows a hint only while the current step is a DragStep, from
	 * a randomly picked choice slot to the answer_pos anchor. Round.start invokes it for later
	 * rounds when both debug flags are on.
	 */
	@Override
	public void initHint() throws Exception {
		Vector2 answerPosition = getEntity("answer_pos").getAnchorPosition();
		final List<Vector2> choices = new ArrayList<>();
		int CHOICE_COUNT = 3;
		for (int i = 0; i < CHOICE_COUNT; ++i) {
			choices.add(getEntity("select_pos_" + (i + 1)).getPosition());
		}

		// 拖动阶段定时显示拖动提示
		schedule(() -> {
			if (getCurrentStep() instanceof Round.DragStep) {
				showHint((Vector2) RandomUtil.randomElement(choices), answerPosition);
			}
		}, 2, 2);

	}

	/**
	 * One stage per word; it holds the state its inner steps share, which setupRound fills and
	 * ClearStep empties between questions.
	 */
	class Round extends JadeRound {

		private String word;

        SpriteEntity grooveEntity;

		SpriteEntity answerEntity;
		private SpriteEntity questionEntity;

		private EntityList<SpriteEntity> choiceList;

		private EntityList<SpriteEntity> answerEntities;

		private Vector2 answerPos;
		private Vector2 questionPos;

		private SpineAnimationEntity cardLight;
        private SpriteEntity finishBg;
        private SpineAnimationEntity finishAnim;

		/**
		 * Question ids for this round, indexed by QuestionStep's index argument (0 to 2).
		 */
		private Integer[] randomIds;

		public Round(JadeWorld world, int round) {
			super(world, round);

			// Requires words to have at least round + 1 entries; round is 0, 1 or 2 as queued by
			// createHintEntity.
			this.word = words[round];
		}

		/**
		 * A single word gives three question cycles reading randomIds[0], [1] and [2], with no
		 * ClearStep after the third, so the last question and answer stay on screen. Several words
		 * give one cycle per round, and ClearStep runs only when this is not the last round: with
		 * three words, rounds 0 and 1 clear but round 2 does not. QuestionStep reads randomIds and
		 * DropHandler captures choiceList when they are constructed, so setupRound must have run
		 * for this round before these stages are built.
		 */
		@Override
		public GameStage[] createStages(int round) {

			if (words.length == 1) {
				return new GameStage[] {
						//第1个提问
						new QuestionStep(0),
						//显示问题
						new RewardStep(0),
						//方块落下
						new DropHandler(MathPuzzleMatchWorld.this),
						//拖动答案
						new DragStep(),
						//消失效果
						new FadeStep(),
						//清理
						new ClearStep(),
						//第2个提问
						new QuestionStep(1),
						//显示问题
						new RewardStep(1),
						new DropHandler(MathPuzzleMatchWorld.this),
						new DragStep(),
						new FadeStep(),
						new ClearStep(),
						//第3次提问
						new QuestionStep(2),
						//显示问题
						new RewardStep(2),
						new DropHandler(MathPuzzleMatchWorld.this),
						new DragStep(),
						new FadeStep()
				};
			} else {

				//多个单词
				return new GameStage[] {
						//第1个提问
						new QuestionStep(0),
						//显示问题
						new RewardStep(0),
						new DropHandler(MathPuzzleMatchWorld.this),
						new DragStep(),
						new FadeStep(),
						//最后一个单词不清空
						round < (words.length - 1) ? new ClearStep() : null

				};
			}
		}

		@Override
		public void start(int round) {
			MathPuzzleMatchWorld.this.setSceneMode("default");
			// 第2轮次 和第3轮次 加这个
			if (round > 0) {
				// The game's word list is narrowed to this round's word while its assets load. It
				// stays narrowed until the load callback restores it, so game.getWords()[0] inside
				// the callback is this round's word.
				String[] temp = game.getWords();
				game.setWords(new String[] { word });

				asset.loadAsync(() -> {
					getWorld().isVisibleFlag();

					// Round 1 prefixes the instruction with the again cue and round 2 with the
					// last-time cue; for cherry the match2 template gets "cherries" as arg1.
					if (round == 1) {
						// 加载这个 题目引导的音频
						playMedia(AiEffects.againInstructionCue.toMedia(game));

						// 判断单词，加载提示声音
						if (game.getWords()[0].equals("cherry")) {
							// cherrie要变为复数  cherries
							playMedia(getVoiceAction("match2")
                                    .withParams(new VoiceParams().put("arg1", "cherries"))
                                    .withCallback(getVoiceCallback()));
						} else {
							// 直接使用模板
							playMedia(getInstruction("match2"));
						}

					} else if (round == 2) {

						playMedia(AiEffects.lastTimeInstructionCue.toMedia(game));

						// 判断单词，加载提示声音
						if (game.getWords()[0].equals("cherry")) {
							// cherrie要变为复数  cherries
							playMedia(getVoiceAction("match2")
                                    .withParams(new VoiceParams().put("arg1", "cherries"))
                                    .withCallback(getVoiceCallback()));
						} else {
							// 直接使用模板
							playMedia(getInstruction("match2"));
						}
					}
					game.setWords(temp);

					// 调试模式下启动拖动提示
					if (DebugConfig.enabled && DevConfig.enabled) {
						try {
							MathPuzzleMatchWorld.this.initHint();
						} catch (Exception e) {}
					}

					// setupRound runs only after the load finishes, so nothing of this round is
					// shown before then.
					setupRound(round);
				});

			} else {
				// 第1个单词
                if (game.getWords()[0].equals("cherry")) {

                    // cherrie要变为复数
                    playMedia(getVoiceAction("match").withParams(new VoiceParams().put("arg1", "cherries")).withCallback(getVoiceCallback()));
                } else {
                    playMedia(getInstruction("match"));
                }

				// Round 0 plays the match instruction and sets up at once, without an extra load.
				setupRound(round);
			}
		}

		private void setupRound(int round) {

			// 隐藏上次的背景图
			hideNonSceneEntities();

			// Draws CHOICE_COUNT ids from ArrayUtils.range(1, CANDIDATE_COUNT); each QuestionStep
			// takes one by index as its question id.
			this.randomIds = ArrayUtils.pickRandom(ArrayUtils.range(1, CANDIDATE_COUNT), CHOICE_COUNT);

			this.grooveEntity = (SpriteEntity) getEntity("groove");

			this.questionPos = getEntity("question_pos").getPosition();
			this.answerPos = getEntity("answer_pos").getPosition();

			// 装可用的方块
			this.answerEntities = new EntityList<>();
			// Tiles are created fresh each round; tag i + 1 matches the question id, which is how
			// QuestionStep finds the correct tile.
			for (int i = 0; i < CANDIDATE_COUNT; ++i) {
				SpriteEntity answerEntity = new SpriteEntity(
						asset.getAsset("answer_" + (i + 1)));
				answerEntity.setTag(i + 1);
				answerEntities.add(answerEntity);
			}

			// 可操作的方块
			this.choiceList = new EntityList<>();

			// 灯的动态效果
            this.cardLight = (SpineAnimationEntity) getEntity("card_light");
            //结束状态效果
            this.finishBg = (SpriteEntity) getEntity("finish_bg");


			//显示2个物体
			getEntity("scene_transition").setVisible(true);
			getEntity("groove").setVisible(true);
		}

		/**
		 * Creates a hidden question sprite and hidden choice tiles, then advances at once;
		 * RewardStep reveals the question and DropHandler the tiles.
		 */
		private class QuestionStep extends GameStage {

			int choice;

			public QuestionStep(int index) {
				this.choice = randomIds[index];
			}

			@Override
			public void execute() {

				questionEntity = new SpriteEntity(
						asset.getAsset("question_" + choice));
				addEntity(questionEntity);
				questionEntity.setVisible(false);

				questionEntity.setAlignedPosition(questionPos);

				// 找到正确答案
				for (SpriteEntity entity : answerEntities) {
					// If no tile's tag matches, answerEntity keeps its earlier value.
					if ((int) entity.getTag() == choice) {
						answerEntity = entity;
						break;
					}
				}

				// 随机展示
				choiceList.addAll(
						new EntityList<>(CollectionUtil.pickExcluding(answerEntities, CHOICE_COUNT - 1,
								new SpriteEntity[] { answerEntity })));
				choiceList.add(RandomUtil.randomInt(CHOICE_COUNT), answerEntity);
				addEntityList(choiceList);

				choiceList.apply(Entity::hide);

				// Slots are assigned in drawing order: index 0 goes to select_pos_1, and so on.
				choiceList.eachIndexed(((e, index, count) -> {
					e.setAlignedPosition(getEntity("select_pos_" + (index + 1)).getPosition());
				}));

				// Shuffling after placement leaves positions unchanged and only reorders the list
				// given to DropHandler and the TV targets.
				choiceList.shuffle();


				//结束时的状态
				// 保留一份引用
				finishAnim = (SpineAnimationEntity) getEntity("finish");
				// Raised by one on every question, so three questions in a round raise it by
				// three.
				finishAnim.setZOrder(finishAnim.getZOrder() + 1);
                addEntity(finishAnim);

                //asset里面读入动画设置的缩放，并且实际应用
                finishAnim.setUniformScale(Float.parseFloat(asset.getParam("finish_scale")));


				// TV
				if (LaunchConfig.launchType == LaunchType.TV) {
					// On TV, Enter moves the selected tile to answer_pos, and Back is consumed
					// without any action.
					final BaseTVIM tvIM = new TvEntityManager(MathPuzzleMatchWorld.this) {
						@Override
						public boolean onEnterKey() {
							if (selectedEntity != null) {
								MathPuzzleMatchWorld.this.moveEntity(selectedEntity,
										MathPuzzleMatchWorld.this.getEntity("answer_pos"), 0.2f);
							}
							return true;
						}

						@Override
						public boolean onBack() {
							return true;
						}
					};
					tvIM.setTargets(choiceList);
					MathPuzzleMatchWorld.this.addTvManager(TVIMKey.class, tvIM);
				}
				MathPuzzleMatchWorld.this.nextStep();
			}
		}

		/**
		 * Removes the choice tiles together with their listeners, the answer tile and the question
		 * sprite. It hides the light and finish visuals and nulls the references, so the next
		 * QuestionStep starts with no answer or question set.
		 */
		private class ClearStep extends GameStage {

			@Override
			public void execute() {
				// 去除多余的图片
				for (SpriteEntity entity : choiceList) {
					entity.clearComponents();
					removeEntity(entity);
				}


				choiceList.clear();

				// 去除引用
				removeEntity(answerEntity);
				answerEntity = null;
				cardLight.setVisible(false);
				removeEntity(questionEntity);
				questionEntity = null;

				//隐藏强调背景和动画
				finishBg.setVisible(false);
				finishAnim.setVisible(false);

				MathPuzzleMatchWorld.this.nextStep();
			}
		}

		/**
		 * Never calls nextStep itself; the round advances only after a correct drop, through the
		 * finish animation and ResetRunnable. A wrong drop leaves the step running.
		 */
		class DragStep extends GameStage {

			private DragStep() {}

			@Override
			public void execute() {
				choiceList.each(entity -> {

					entity.addListener(new ClickListener() {
						@Override
						public void onTouchDown(Entity entity, float inputX, float inputY) {
							SoundEffects.hoverSound.play(game);
							// Raised while the tile is held and reset to 0 on release.
							entity.setZOrder(1);
						}
						@Override
						public void onTouchUp(Entity entity, float inputX, float inputY) {
							entity.setZOrder(0);
						}
					});

					entity.addListener(new TouchScale(1.2f));
					
					entity.addListener(new DragListener() {

						@Override
						public void onDragEnd(Entity entity, float sceneX, float sceneY, float inputX, float inputY, float deltaX, float deltaY) {
							// A drop is correct only when the dropped tile is the answer tile and
							// the groove contains its anchor point; the correct tile dropped
							// outside the groove counts as wrong.
							if (entity == answerEntity && grooveEntity.contains(entity.getAnchorPosition())) {
		                        playAnswerSequence();
							} else {
								SoundEffects.wrongSound.play(game);
								AiEffects.wrongOneAndThirteenCue.play(game);
								// The tile tweens back to getStartPosition so it can be dragged
								// again.
								entity.moveTo(getStartPosition(), .5f);
							}
						}
					});

					entity.enable();
				});
			}

			/**
			 * Plays the right cue followed by the word (pluralized for cherry) and moves the
			 * answer tile onto answerPos. Once the move ends it shows the light and finish visuals
			 * and plays the finish animation, whose end advances the step.
			 */
			final void playAnswerSequence() {
				SoundEffects.questionSound.play(game);
				MathPuzzleMatchWorld.this.playMedia(
						new AudioSequence(new MediaAction[] {
								AiEffects.rightCues.toMedia(game),
								word.equals("cherry") ? new WordMusicBuilder(Grammar.pluralize(word)).build(game) : new WordMusicBuilder(word).build(game)}));

				answerEntity.moveTo(answerPos, 0.5f).setCallback((phase, tween) -> {
					//隐藏问题的实体
                    questionEntity.setVisible(false);
					//隐藏可变动的答案
                    answerEntity.setVisible(false);

					SoundEffects.placeSound.play(game);

					//播放答案的背景图动态效果
                    cardLight.setVisible(true);
					cardLight.setAnimation("effect");

					// Round index 0, 1 and any other value select answer sounds 1, 2 and 3.
					if (Round.this.getRoundIndex() == 0) {
						SoundEffects.answerSound1.play(game);
					} else if (Round.this.getRoundIndex() == 1) {
						SoundEffects.answerSound2.play(game);
					} else {
						SoundEffects.answerSound3.play(game);
					}

					//切换到强调状态动画和背景来显示
					finishBg.setVisible(true);
					finishAnim.setVisible(true);
					//动画结束后进入下一步
                    finishAnim.playAnimation(asset.getParam("finish_animation_name"), new ResetRunnable(this));
				});

				// All choices are disabled right away, before the move finishes, so no second drop
				// can start the sequence again; the other tiles are dimmed.
				choiceList.apply(Entity::disable);

				choiceList.each((entity) -> {
					if (entity != answerEntity) {
						entity.tweenColorAt(getDimAlpha(), 0.5f);
					}
				});

			}
		}

		/**
		 * Hands the advance to post instead of calling nextStep inside the animation callback.
		 */
		private class ResetRunnable implements Runnable {
		    final MathPuzzleMatchWorld.Round.DragStep owner;
		    ResetRunnable(MathPuzzleMatchWorld.Round.DragStep owner) {
		        this.owner = owner;
		    }
			@Override
			public void run() {
				MathPuzzleMatchWorld.this.post(this.owner.parent::nextStep);
			}
		}

		/**
		 * 消失效果
		 */
		private class FadeStep extends GameStage {
			/**
			 * Fades the question sprite out and advances when the fade completes.
			 */
			@Override
			public void execute() {
				
				(new FadeOutEffect(0, 0.5f).create())
					.applyTo(questionEntity, getTweenManager())
					.onComplete(() -> MathPuzzleMatchWorld.this.nextStep());
			}

		}

		/**
		 * 显示问题
		 */
		private class RewardStep extends GameStage {
			/**
			 * This is the question index (0 to 2), not the round index. In single-word games the
			 * cues play before the second and third questions, while multi-word games always pass
			 * 0 and get their cue in Round.start.
			 */
			private int round;
			public RewardStep(int round) {
				this.round = round;
			}

			@Override
			public void execute() {
				SoundEffects.rewardSound.play(game);
				
				if (round == 1) {
					// 加载这个 题目引导的音频
					playMedia(AiEffects.againInstructionCue.toMedia(game));

					// 判断单词，加载提示声音
					if (game.getWords()[0].equals("cherry")) {
						// cherrie要变为复数
						playMedia(getVoiceAction("match2")
                                .withParams(new VoiceParams().put("arg1", "cherries"))
                                .withCallback(getVoiceCallback()));
					} else {
						// 直接使用模板
						playMedia(getInstruction("match2"));
					}

				} else if (round == 2) {
					playMedia(AiEffects.lastTimeInstructionCue.toMedia(game));

					// 判断单词，加载提示声音
					if (game.getWords()[0].equals("cherry")) {
						// cherrie要变为复数
						playMedia(getVoiceAction("match2")
                                .withParams(new VoiceParams().put("arg1", "cherries"))
                                .withCallback(getVoiceCallback()));
					} else {
						// 直接使用模板
						playMedia(getInstruction("match2"));
					}
				}

				

				//显示问题实体
				questionEntity.setVisible(true);

				//动画显示 问题
				(new DropInEffect(48, 0.5f).create())
					.applyTo(questionEntity, getTweenManager())
					.onComplete(() -> MathPuzzleMatchWorld.this.nextStep());
			}
		}

		/**
		 * 方块依次出现并播放音效
		 */
		private class DropHandler extends EntityTweenSequence {
			public DropHandler(JadeWorld world) {
				super(world, new DropInEffect(80, 0.5f).create(), 0.25f, choiceList);
			}
			
			@Override
			public void onEntity(Entity entity, int index, int total) {
				super.onEntity(entity, index, total);
				// Plays one drop sound per tile as each one enters.
				SoundEffects.dropSound.play(game);
			}
		}

	}
}
