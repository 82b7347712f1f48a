/*
 * A lesson step that runs a Runnable class, named so that it can be saved with the lesson; the
 * class needs a constructor without arguments.
 */
package com.obmebex.gdx.action.data;

import com.obmebex.gdx.game.GameManager;

import engine.framework.base.action.BaseAction;

public class RunnableActionInfo extends ActionInfo {

    public String className;

    RunnableActionInfo() {
        super(ActionTypes.RUNNABLE);
    }

    public RunnableActionInfo(String className) {
        super(ActionTypes.RUNNABLE);
        this.className = className;
    }

    @Override
    public BaseAction createAction(GameManager runtime) {
        return new BaseAction(this, runtime) {
            @Override
            public void execute() {
                Runnable runnable;
                try {
                    runnable = (Runnable) Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create runnable " + className, e);
                }
                runnable.run();
                complete();
            }
        };
    }
}
