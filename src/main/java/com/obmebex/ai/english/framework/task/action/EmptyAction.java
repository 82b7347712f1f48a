/*
 * Flow step that stands in for a missing optional step and finishes at once.
 */
package com.obmebex.ai.english.framework.task.action;

import com.obmebex.ai.english.framework.script.task.EmptySoundTask;

public class EmptyAction extends EmptySoundTask {
}
