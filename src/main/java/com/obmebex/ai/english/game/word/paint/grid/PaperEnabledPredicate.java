/*
 * Singleton predicate that casts each tested object to WordPaintGridPaper and passes only when it
 * is enabled; allPapersEnabled runs it over all papers, and a non-paper object fails the cast.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridPaper;

import engine.framework.base.function.Predicate;

public final class PaperEnabledPredicate implements Predicate {
    
    public static final PaperEnabledPredicate INSTANCE = new PaperEnabledPredicate();
    
    private PaperEnabledPredicate() {
        
    }

    @Override
    public final boolean test(Object object) {
        WordPaintGridPaper paper = (WordPaintGridPaper) object;
        return paper.isEnabled();
    }

}
