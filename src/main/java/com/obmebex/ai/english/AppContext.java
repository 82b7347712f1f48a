/*
 * The name under which much of the app reaches the shared managers of GameContext (lesson manager,
 * lesson progress, word lists, coins, voice tools). It adds nothing of its own: AppContext.x and
 * GameContext.x are the same static fields, set once at launch by LaunchHandler; words is the
 * stateless grammar helper under the name the voice builders use.
 */
package com.obmebex.ai.english;

public class AppContext extends GameContext {

    public static final com.obmebex.ai.english.grammar.GrammarTool words = new com.obmebex.ai.english.grammar.GrammarTool();

    /**
     * The clips of the characters on screen (their happy clip...), by entity.
     */
    public static final com.obmebex.ai.english.config.ItemAnimations.Characters characters = new com.obmebex.ai.english.config.ItemAnimations.Characters();

    private AppContext() {
    }
}
