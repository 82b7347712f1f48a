/*
 * How to make an attachment entity that stands on a part of a scene: as DragEntityBuilder, with the
 * scene entity it takes its place from named as its parent, and the word it shows.
 */
package com.obmebex.ai.english.game.quiz.question.content.node.factory;

import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;

public class AttachmentEntityBuilder extends DragEntityBuilder {

    private String vocabulary;

    /** The scene entity whose place and z order the entity takes. */
    public void setParent(String parent) {
        setPositionName(parent);
    }

    /** The word the entity shows. */
    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }

    public String getVocabulary() {
        return vocabulary;
    }
}
