/*
 * The result of a choice: right when the entity's name is the round's answer, wrong otherwise.
 */
package com.obmebex.ai.english.framework.interactive.judge;

import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.gdx.entity.Entity;

public class AnswerJudge extends InteractionListener {

    private final Entity entity;

    private final String answer;

    public AnswerJudge(Entity entity, String answer) {
        this.entity = entity;
        this.answer = answer;
        resultCode = answer != null && answer.equals(entity.getName()) ? RIGHT : WRONG;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getAnswer() {
        return answer;
    }
}
