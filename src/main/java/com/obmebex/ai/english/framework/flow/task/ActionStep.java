/*
 * Flow step that builds its sequence when it runs (a SequenceBuilder under the name its callers
 * use): the built actions run one after another and the step finishes after the last one.
 */
package com.obmebex.ai.english.framework.flow.task;

import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;

public abstract class ActionStep extends SequenceBuilder {
}
