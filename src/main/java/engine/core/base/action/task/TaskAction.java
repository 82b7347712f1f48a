/*
 * Runs a stage (a tween sequence of entities...) as a step of an action sequence, apart from its
 * world's queue of stages; the action completes when the stage has ended.
 */
package engine.core.base.action.task;

import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.action.Action;

public class TaskAction extends Action {

    private final GameStage stage;

    public TaskAction(GameStage stage) {
        this.stage = stage;
    }

    @Override
    public void execute() {
        stage.runAlone();
        if (stage.isFinished()) {
            complete();
        }
    }

    @Override
    protected void onUpdate(float delta) {
        if (stage.isFinished()) {
            complete();
        }
    }
}
