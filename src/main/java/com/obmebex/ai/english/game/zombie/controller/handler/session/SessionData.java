/*
 * What is kept of the speech zombie rounds played (saved as JSON by SessionDataController).
 */
package com.obmebex.ai.english.game.zombie.controller.handler.session;

public class SessionData extends com.obmebex.ai.english.game.zombie.match.controller.handler.session.SessionData {
}
