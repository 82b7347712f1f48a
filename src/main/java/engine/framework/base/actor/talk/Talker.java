/*
 * A character that a lesson script can direct by action name (appear, talk, ...). playAction
 * starts the action, isActionActive reports whether it still runs, finishAction stops it.
 */
package engine.framework.base.actor.talk;

public interface Talker {

    void playAction(String actionName, String... args);

    boolean isActionActive(String actionName);

    void finishAction(String actionName);
}
