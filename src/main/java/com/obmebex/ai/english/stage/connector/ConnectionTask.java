/*
 * Wraps one connection's travel animation as a Task: run starts playTravel with the given delay as
 * its duration, and isRunning stays true until the travel callback clears it.
 */
package com.obmebex.ai.english.stage.connector;

import engine.framework.core.task.Task;

class ConnectionTask implements Task {

    final LinkConnectorStage stage;
    final LinkConnectorStage.Connection connection;
    final float delay;
    boolean running;

    ConnectionTask(LinkConnectorStage stage, LinkConnectorStage.Connection connection, float delay) {
        this.stage = stage;
        this.connection = connection;
        this.delay = delay;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = true;

        connection.playTravel(delay, new Runnable() {
            @Override
            public void run() {
                running = false;
            }
        });
    }
}
