/*
 * The room where the books lying about are put on the shelf. Each book, picked up and let go,
 * goes to the next free place of the shelf (targets, in order) and the game's word is shown and
 * heard; once every book is on the shelf the word plays a last time and the game finishes. The
 * idle hint drags the first book still lying about to the next place.
 */
package com.obmebex.ai.english.game.book.collect.tidyup;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.book.collect.tidyup.entity.BookCollectTidyupEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.ArrayList;
import java.util.List;

public class BookCollectTidyupWorld extends BaseAiEnglishGameWorld<BookCollectTidyupGame, BookCollectTidyupAsset> {

    /**
     * The room with the shelf; its select slots mark the books still lying about.
     */
    public SpineAnimationEntity scene;

    /**
     * The places of the shelf, filled in order.
     */
    public Entity[] targets;

    /**
     * How many books there are to put away, and how many are on the shelf.
     */
    public int itemCount;
    public int currentIndex;

    /**
     * Whether the world waits for a book to be let go.
     */
    public boolean waitingAnswer;

    /**
     * The word of the game, shown and heard after each book.
     */
    public String word;

    private final List<BookCollectTidyupEntity> books = new ArrayList<>();

    public BookCollectTidyupWorld(BookCollectTidyupAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        word = game.getWords()[0];
        scene = findEntity("scene");
        scene.playMain("idle", true);
        List<Entity> places = new ArrayList<>();
        for (char letter = 'a'; findEntity("book_" + letter) != null; letter++) {
            SpriteEntity sprite = findEntity("book_" + letter);
            BookCollectTidyupEntity book = new BookCollectTidyupEntity(sprite, sprite.getRegion(), letter - 'a');
            book.setEnabled(false);
            books.add(book);
            places.add(findEntity("target_" + letter));
        }
        targets = places.toArray(new Entity[0]);
        itemCount = books.size();
        currentIndex = 0;
        waitingAnswer = false;
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            for (BookCollectTidyupEntity book : books) {
                book.setEnabled(true);
            }
            waitingAnswer = true;
            enableHint();
        });
    }

    /**
     * A book was let go: it counts as put away, and the idle hint waits again.
     */
    public void handleAnswer() {
        resetIdleTimer();
        if (currentIndex + 1 < itemCount) {
            waitingAnswer = true;
        }
    }

    /**
     * Every book is on the shelf: the word counts as learnt, and once it has been heard the game
     * finishes.
     */
    public void nextQuestion() {
        disableHint();
        reportCorrect(word);
        runDelayed(() -> runWhen(() -> !isMediaPlaying(), this::finish), 0.5f);
    }

    @Override
    protected void triggerIdleHint() {
        if (!waitingAnswer || currentIndex >= itemCount) {
            return;
        }
        for (BookCollectTidyupEntity book : books) {
            if (book.isEnabled()) {
                showDragHint(book, targets[currentIndex].getPosition());
                return;
            }
        }
    }
}
