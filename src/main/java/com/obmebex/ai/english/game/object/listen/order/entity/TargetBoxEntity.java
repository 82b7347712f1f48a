/*
 * Invisible square drop zone, 108 by 108 layout units at a given position, holding the word that
 * belongs in it. SelectionEntity reads getAnswer to judge a drop and sets the public isFilled flag
 * when an option enters or leaves.
 */
package com.obmebex.ai.english.game.object.listen.order.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.listen.order.ObjectListenOrderGame;
import com.obmebex.ai.english.game.object.listen.order.ObjectListenOrderWorld;
import com.obmebex.gdx.entity.PlaceholderEntity;

public class TargetBoxEntity extends PlaceholderEntity {

    private static final int PLACEHOLDER_LENGTH = 108;

    private String answer;
    public boolean isFilled;

    private ObjectListenOrderWorld world = ObjectListenOrderGame.getInstance().getWorld();

    public TargetBoxEntity(String answer, Vector2 position) {
        setPositionVector(position);
        setLayoutWidth(PLACEHOLDER_LENGTH);
        setLayoutHeight(PLACEHOLDER_LENGTH);

        this.answer = answer;

        isFilled = false;
    }

    public String getAnswer() {
        return answer;
    }
}
