/*
 * A pane of the quiz world: a page of interaction written as data. Its rows (VALUE rows of the
 * game's table, by name) carry directives: "entity_creation:..." makes an entity the learner
 * touches or drags (DragEntityBuilder), "entity_interaction:name=..." has that entity's drops
 * judged by the pane (onDrop), and parseAction turns a script line ("asr:...", "audio:...",
 * "tween:...") into an action of the world's script. The world builds a pane (build: the
 * creation rows, setup, onStart) and it ends with complete().
 */
package com.obmebex.ai.english.game.quiz.question.content.pane.base;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseTouchEntity;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.ai.english.game.quiz.question.content.request.AudioRequests;
import com.obmebex.ai.english.game.quiz.question.content.request.audio.AudioRequest;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.media.MediaAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseInteractionPane {

    public static final String CREATION = "entity_creation";
    public static final String INTERACTION = "entity_interaction";

    protected final String[] key;
    protected final List<JadeAssetInfo> resource;
    protected final QuizQuestionContentWorld world;

    // The entities whose drops the pane judges, by name
    private final Set<String> interactive = new HashSet<>();
    private boolean completed;
    private Runnable onComplete;

    public BaseInteractionPane(String[] key, List<JadeAssetInfo> resource, QuizQuestionContentWorld world) {
        this.key = key;
        this.resource = resource;
        this.world = world;
    }

    /** Makes the pane's entities (its creation rows), then sets it up and starts it. */
    public void build() {
        List<JadeAssetInfo> rows = getCreationAssets();
        for (JadeAssetInfo row : rows) {
            String value = row.Path == null ? "" : row.Path;
            if (CREATION.equals(AudioRequests.kindOf(value))) {
                create(AudioRequests.parameters(value));
            }
        }
        for (JadeAssetInfo row : rows) {
            String value = row.Path == null ? "" : row.Path;
            if (INTERACTION.equals(AudioRequests.kindOf(value))) {
                interactive.add(AudioRequests.value(AudioRequests.parameters(value), "name", ""));
            }
        }
        setup();
        onStart();
    }

    /** The rows the pane makes its entities from: those of its resource; panes add their own. */
    protected List<JadeAssetInfo> getCreationAssets() {
        return new ArrayList<>(resource);
    }

    /** Prepares the pane once its entities exist. */
    public void setup() {
    }

    /** The pane begins. */
    public void onStart() {
    }

    /** An entity of the pane was let go (a drag ended or it was tapped). */
    public void onDrop(BaseTouchEntity touchEntity) {
        world.resetIdleTimer();
    }

    /** Whether the pane judges the entity's drops (an entity_interaction row names it). */
    public boolean isInteractive(Entity entity) {
        return entity instanceof BaseTouchEntity && interactive.contains(entity.getName());
    }

    /** The pane is done: the world is told (setOnComplete). */
    public void complete() {
        if (!completed) {
            completed = true;
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    private void create(Map<String, List<String>> parameters) {
        DragEntityBuilder builder = new DragEntityBuilder();
        builder.setName(AudioRequests.value(parameters, "name", null));
        builder.setType(AudioRequests.value(parameters, "class", BaseAttachmentEntity.EntityType.attachment.name()));
        builder.setPositionName(AudioRequests.value(parameters, "placeholder", null));
        builder.setSpineName(AudioRequests.value(parameters, "asset_info", null));
        List<String> slots = parameters.get("attachment_name");
        List<String> regions = parameters.get("attachment_info");
        if (slots != null) {
            builder.setAttachments(slots.toArray(new String[0]));
        }
        if (regions != null) {
            builder.setAttachmentRegions(regions.toArray(new String[0]));
        }
        builder.setData(AudioRequests.value(parameters, "data", null));
        BaseAttachmentEntity.create(builder).addToWorld(world);
    }

    // ------------------------------------------------------------------ for the panes

    @SuppressWarnings("unchecked")
    public <T extends Entity> T findEntity(String name) {
        return (T) world.findEntity(name);
    }

    public void addEntity(Entity entity) {
        world.addEntity(entity);
    }

    /** The value of a row of the pane's resource (or of the game's table), or null. */
    public String getAssetValue(String name) {
        for (JadeAssetInfo row : resource) {
            if (name.equals(row.Name)) {
                return row.Path;
            }
        }
        JadeAssetInfo row = world.getAsset().getAssetInfo(name);
        return row == null ? null : row.Path;
    }

    /** The name the scripts know an entity by: the pane's own entities keep their names. */
    public String resolveName(String name) {
        return name;
    }

    /** Plays the game's sound effects. */
    public SoundPlayer getSoundPlayer() {
        return new SoundPlayer();
    }

    public class SoundPlayer {
        public void play(AudioAsset sound) {
            sound.play(world.getGame());
        }
    }

    /**
     * The action of a script line, each '?' filled with the next value in order:
     * "asr:phrase=[..]" readies the recognizer for the phrases; "asr:answer=..,max_try_number=n"
     * waits until the learner says the answer (or has tried n times); "audio:..." plays the
     * request's audio, the script going on at once when it is async; "tween:operation=drag_settle,
     * name=..,duration=..,target=[x,y]" moves the entity there, "drag_revert" back to where its
     * drag began.
     */
    public SoundTask parseAction(String line, String[] values) {
        StringBuilder filled = new StringBuilder();
        int next = 0;
        for (char c : line.toCharArray()) {
            if (c == '?' && values != null && next < values.length) {
                filled.append(values[next++]);
            } else {
                filled.append(c);
            }
        }
        final String directive = filled.toString();
        final String kind = AudioRequests.kindOf(directive);
        final Map<String, List<String>> parameters = AudioRequests.parameters(directive);
        return new SoundTask() {
            @Override
            public void execute() {
                run(kind, parameters, directive, this);
            }
        };
    }

    private void run(String kind, Map<String, List<String>> parameters, String directive, final SoundTask task) {
        switch (kind) {
            case "asr": {
                List<String> phrases = parameters.get("phrase");
                if (phrases != null) {
                    world.initAsr(phrases.toArray(new String[0]));
                    task.finish();
                } else {
                    String answer = AudioRequests.value(parameters, "answer", "");
                    int tries = Integer.parseInt(AudioRequests.value(parameters, "max_try_number", "1"));
                    world.listen(answer, tries, result -> task.finish());
                }
                return;
            }
            case "audio": {
                AudioRequest request = AudioRequests.parse(directive);
                MediaAction media = world.resolveAudio(request);
                if (request.isAsync()) {
                    media.play();
                    task.finish();
                } else {
                    world.getGame().getMediaQueue().play(media, task::finish);
                }
                return;
            }
            case "tween": {
                final BaseDraggableSpineEntity entity = findEntity(AudioRequests.value(parameters, "name", ""));
                float duration = Float.parseFloat(AudioRequests.value(parameters, "duration", "0.2"));
                String operation = AudioRequests.value(parameters, "operation", "");
                if ("drag_settle".equals(operation)) {
                    List<String> target = parameters.get("target");
                    Vector2 centre = new Vector2(Float.parseFloat(target.get(0)) + world.getOffsetX(),
                            Float.parseFloat(target.get(1)) + world.getOffsetY());
                    entity.tweenTo(centre.sub(entity.getWidth() / 2, entity.getHeight() / 2), duration,
                            (type, source) -> task.finish());
                } else {
                    entity.setReverting(true);
                    entity.returnToOrigin(duration, (type, source) -> {
                        entity.setReverting(false);
                        task.finish();
                    });
                }
                return;
            }
            default:
                throw new IllegalArgumentException("unknown script line " + directive);
        }
    }
}
