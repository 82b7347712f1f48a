/*
 * Flow step that ends the branch it closes: it finishes at once (EmptySoundTask).
 */
package com.obmebex.ai.english.framework.script.task;

public class FinishAction extends EmptySoundTask {
}
