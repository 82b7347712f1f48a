/*
 * Wraps a RoutesCompleteTask as a Condition whose value is true once every house route has
 * finished its drive.
 */
package com.obmebex.ai.english.game.trace.line.home2;

import com.obmebex.gdx.condition.Condition;

/**
 * RoutesCompleteTask#allRoutesDone() 的实现
 */
public final class RoutesDoneCondition implements Condition {
    private final TraceLineHome2World.RoutesCompleteTask owner;

    public RoutesDoneCondition(TraceLineHome2World.RoutesCompleteTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean value() {
        return owner.allRoutesDone();
    }
}
