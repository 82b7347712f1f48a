/*
 * Runs the first equation-placing game: an intro animation that plays a transition cue and then
 * the start instruction, a clip stop, then three question rounds. Each round is a fixed chain of
 * stages, from parsing the equation through card creation, reveal, groove setup, shuffling,
 * dragging and the result, with one extra stage on the last question. The card stage reads the
 * inherited numbers array and the display anchors and fills the shared cards list that the later
 * stages use.
 */
package com.obmebex.ai.english.game.math.put.equation;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.timedaction.PlayClipAction;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.math.put.MathPutEquationBaseWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

public class MathPutEquationWorld extends MathPutEquationBaseWorld<MathPutEquationGame, MathPutEquationAsset> {

    public MathPutEquationWorld(MathPutEquationAsset assets) {
        super(assets);
    }

    @Override
    protected void createHintEntity() {
        // The three rounds run with question indices 0, 1 and 2 in that order, and only index 2
        // gets the LastQuestionStep.
        setSequence(new Equation1IntroAction(this),
                new StopClipAction(this),
                new Equation1Stages(this, 0),
                new Equation1Stages(this, 1),
                new Equation1Stages(this, 2));
    }

    private class Equation1Stages extends StageSequence {

        public Equation1Stages(JadeWorld world, int question) {
            super(world, question);
        }

        @Override
        public GameStage[] createStages(int repeat) {

            // Stages run in array order; for questions 0 and 1 the slot before ExitStep holds null
            // instead of a stage.
            return new GameStage[] {
                    new PlayClipAction(getWorld()),
                    new ParseEquationStep(),
                    new CreateCardsStep(),
                    new RevealStep(),
                    new GrooveSetupStep(),
                    new ReturnCardsStep(),
                    new SetupCardsStep(),
                    new ShuffleStep(),
                    new DragHandler(getWorld()),
                    new ResultStep(),
                    getQuestionIndex() == 2 ? MathPutEquationWorld.this.new LastQuestionStep() : null,
                    new ExitStep()
            };
        }

        public class CreateCardsStep extends GameStage{

            @Override
            public void execute() {
                // Clearing first drops cards from a previous round from the list, so it holds
                // exactly three cards afterwards.
                cards.clear();
                for (int i = 0; i < 3; i++) {
                    // Card i shows the region named by numbers[i] as text, so numbers[0] = 3 gives
                    // region "3" and highlight region "highlight3".
                    MathPutEquationWorld.Card card = new MathPutEquationWorld.Card(asset.getRegion(String.valueOf(numbers[i])), i,  numbers[i]);
                    addEntity(card);
                    // Cards sit on display1 to display3 and start hidden until a later stage shows
                    // them; z-order 10 draws them above entities with a lower order.
                    card.setAlignedPosition(findEntity("display" + (i + 1)).getPosition());
                    card.setProperty("highlight", asset.getRegion("highlight" + numbers[i]));
                    card.setZOrder(10);
                    card.setVisible(false);
                    cards.add(card);
                }
                // The step does all its work at once, so it completes immediately and hands
                // control to the next stage.
                complete();
            }
        }
    }

    /**
     * The step of the last question: the finish instruction, then the round's exit (FinishStep).
     */
    public class LastQuestionStep extends FinishStep {
    }

    /**
     * Intro stage: plays the INTRO animation and, in sequence, the next-one transition cue
     * followed by the "start" instruction.
     */
    public class Equation1IntroAction extends SpineAnimationPlayer {
        public Equation1IntroAction(JadeWorld world) {
            super(world);
            setAnimationName(SoundEffects.INTRO);
        }

        @Override
        public void execute() {
            super.execute();

            AudioSequence sequence = new AudioSequence(
                    AiEffects.nextOneTransitionCue.createMedia(game),
                    getInstruction("start"));
            playMedia(new MediaAction[]{sequence});
        }
    }
}
