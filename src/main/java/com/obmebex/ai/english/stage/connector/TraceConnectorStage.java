package com.obmebex.ai.english.stage.connector;

import com.obmebex.ai.english.stage.widget.TraceConnector;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.List;

/**
 * Turns a plain list into a path to be traced in list order. Each entity is wrapped in a
 * TraceConnector and linked to the next one, and only the first starts enabled. Each connect then
 * moves the enabled state forward. The base init must run last, since it reads these links to
 * build its table of links still to draw.
 */
public class TraceConnectorStage<T extends Entity> extends LinkConnectorStage<TraceConnector<T>> {

    private List<T> entities;

    public TraceConnectorStage(JadeWorld world, List<T> entities, Entity dragHandle) {
        super(world, new EntityList<TraceConnector<T>>(), dragHandle);

        this.entities = entities;
    }

    @Override
    public void init() {
        // Wrapping must happen before super.init, because the base init copies the entity list it
        // was given.
        int len = entities.size();
        for (int i = 0; i < len; i++) {
            getEntities().add(new TraceConnector(entities.get(i)));
        }

        int entitiesSize = getEntities().size();
        for (int i = 0; i < entitiesSize - 1; i++) {
            getEntities().get(i).linkTo(getEntities().get(i + 1));
        }

        List<TraceConnector<T>> entities = getEntities();
        // An empty list skips this step, since there is no first connector to enable.
        if (entities.size() > 0) {
            int len1 = entities.size();
            for (int i = 0; i < len1; i++) {
                entities.get(i).disable();
            }

            entities.get(0).enable();
        }

        super.init();
    }

    @Override
    protected void connect(TraceConnector<T> connector1, TraceConnector<T> connector2) {
        // The state moves forward even if the base call recorded no link: the first connector is
        // disabled and the second enabled.
        super.connect(connector1, connector2);

        connector1.disable();
        connector2.enable();
    }

}
