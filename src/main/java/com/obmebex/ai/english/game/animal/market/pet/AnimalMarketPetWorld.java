/*
 * Runs the pet market round. Each game word gets three animals with placed variants, set at named
 * container slots and made draggable. Customers then walk in one at a time, each asking for the
 * next pending word. sendOut moves the chosen animal, or its bag or cage, to the counter and plays
 * coins and the cashier. It then hands the pet to the customer, walks them out, and serves the
 * next customer or finishes. createAnimals depends on animalVariants from resetFinished and the
 * container from createHintEntity. onTimelineEnd starts the opening, which brings in the first
 * customer.
 */
package com.obmebex.ai.english.game.animal.market.pet;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.animal.market.pet.entity.AnimalEntity;
import com.obmebex.ai.english.game.animal.market.pet.entity.ContainerEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.format.IndexFormatter;
import engine.framework.base.function.EntityAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AnimalMarketPetWorld extends BaseAiEnglishTemplateGameWorld<AnimalMarketPetGame, AnimalMarketPetAsset> {

	/**
	 * When parameters exist, the args under these keys become the asked words in key order;
	 * missing args are skipped.
	 */
	public static final String[] PARAMETER_KEYS = {
			"arg1",
			"arg2",
			"arg3"
	};

	// The number of words to ask for this game.
	public static final int NUM_GAME_COUNT = 3;

    public static final int NUM_ACTORS = 3;

    /**
     * This is the number of animals per word and the second dimension of animalVariants;
     * isMiddleColumn assumes it is 3.
     */
    public static final int NUM_ANIMALS_OF_ONE_TYPE = 3;
	public static final float ANIMAL_SIZE = 0.1f;

	private SpineAnimationEntity cashier;
	private ContainerEntity container;

	/**
	 * Entries are stored word by word, three at a time, and isMiddleColumn relies on that order.
	 */
	public EntityList<SpineAnimationEntity> animals = new EntityList<>();

	private Queue<String> pendingWords = new LinkedList<>();
    private RandomPicker<SpineAnimationEntity> customerPool;

    private SpineAnimationEntity currentCustomer;
    private String currentWord;
    private int customerCount;

    private String[][] animalVariants;

    // The item table: the pets laid out three a kind (their variants)
    private final AnimalMarketPetItem animalCatalog = (AnimalMarketPetItem) game.getItem();

    private final AnimalMarketPetAsset assets = asset;

    /**
     * The animals not sold yet: they take part in each customer's turn.
     */
    public final List<AnimalEntity> remainingAnimals = new ArrayList<>();
    private HashMap<String, RandomPicker<Integer>> variantPools = new HashMap<>();

	public AnimalMarketPetWorld(AnimalMarketPetAsset asset) {
		super(asset);
	}

    /**
     * Called after each sale: another customer while words remain, otherwise the game finishes.
     */
    private void serveNextCustomer() {
        if (pendingWords.size() > 0) {
            bringCustomerIn();
        }
        else {
            finishGame();
        }
    }

    private void createAnimals() {
        for (int type = 0; type < gameWords.getWords().length; type += 1) {
            final String animal = gameWords.getWords()[type];
            for (int index = 0; index < NUM_ANIMALS_OF_ONE_TYPE; index += 1) {
                // Types and ids count from 1 so they match slot names. For example, the third
                // animal of the second word is type 2, id 3, at slot "animal2_3".
                AnimalEntity entity = createAnimal(animal, animalVariants[type][index]);
                entity.setType(type + 1);
                entity.setId(index + 1);
                positionAnimal(entity, type + 1, index + 1);
                entity.beginDrag();
                animals.add(entity);
                remainingAnimals.add(entity);
            }
        }

        // On TV, only the animals passing PetEntityFilter, the middle one of each word, are bound
        // to the TV manager.
        if (LaunchConfig.launchType == LaunchType.TV) {
            BaseTVIM im = new TvEntityManager(this);
            im.bindEntities(animals.filter(new PetEntityFilter(this)));
            registerManager(TVIMKey.class, im);
        }
    }

    private void bringCustomerIn() {
        currentCustomer = customerPool.next();
        currentCustomer.setPositionVector(new Vector2(getScreenWidth() / 2, getScreenHeight() / 2));
        cashier.setZOrder(20);

        // Choose the next word to ask
        customerCount += 1;
        if (customerCount == 1) {
            playWordSounds((Runnable) null, new String[]{currentWord = pendingWords.poll()});
        }
        else {
            currentWord = pendingWords.poll();
            playNumberedWordSounds(IndexFormatter.format(customerCount - 2), null, new String[0], new String[]{currentWord});
        }

        // Disable all animals in the stage
        animals.forEach((EntityAction<SpineAnimationEntity>) Entity::disable);

        {
            ActionSequence seq = new ActionSequence();

            seq.add(ActionFactory.show(currentCustomer));
            seq.add(ActionFactory.hideEntities(new Entity[]{currentCustomer}));

            seq.add(ActionFactory.playAnimation(currentCustomer, null, "transition_in"));

            seq.add(ActionFactory.startWalk(this,"walking_woman"));
            // The customer slides from 1000 units left of screen center to the center over 4,
            // between the walk start and stop sounds.
            seq.add(new MoveAction(gameWords, TweenFactory.tweenMove(currentCustomer, 4, currentCustomer.getPosition().cpy().sub(1000, 0), currentCustomer.getPosition().cpy())));
            seq.add(ActionFactory.playAnimation(currentCustomer, null, "idle"));
            seq.add(ActionFactory.stopWalk(this,"walking_woman"));

            seq.add(() -> {
                resetStage();
                interactionManager.reset();
                animals.forEach((EntityAction<SpineAnimationEntity>) Entity::enable);
            });

            seq.start();
        }
    }

	/**
	 * The order is: slide-in sound, container background effect then idle, then the first
	 * customer.
	 */
	private void playOpening() {
		ActionSequence actions = new ActionSequence();
        actions.add(ActionFactory.playSound(this, "object_slide_in5"));

        actions.add(ActionFactory.playAnimation(container, new String[]{"background_effect"}, "background_idle"));

		actions.add(() -> {
		    bringCustomerIn();
        });
		actions.start();
	}

    private void replaceAnimal(AnimalEntity entity) {
        // The replacement copies type and id, so positionAnimal puts it on the same container slot
        // as the original.
        AnimalEntity replacement = createAnimal(entity.getName(), null);
        replacement.setType(entity.getType());
        replacement.setId(entity.getId());
        positionAnimal(replacement, entity.getType(), entity.getId());
        container.moveToSlot(entity.getType(), entity.getId(), entity, null);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        // This expects entities named customer1 to customer3; all are shown at z 15, below the
        // cashier at 20.
        SpineAnimationEntity[] customers = new SpineAnimationEntity[NUM_GAME_COUNT];
        for (int i = 0; i < customers.length; i += 1) {
            customers[i] = (SpineAnimationEntity)getEntity("customer" + (i + 1));
            customers[i].setVisibility(Entity.INVISIBLE);
            customers[i].setZOrder(15);
        }
        customerPool = new RandomPicker<>(customers);

        container = new ContainerEntity(assets.loadEntity("container"));
        addEntity((Entity) container);
		EntityBinder.bind(container, (PlaceholderEntity)getEntity("scene_container_pos"));
		container.setAnimation("background_effect");
        container.setFrames(new AnimationFrame[]{
                new AnimationFrame( 10, 1, 16),
                new AnimationFrame( 20, 16)
        });

        cashier = (SpineAnimationEntity)getEntity("scene_cashier");
        cashier.setZOrder(20);
    }

    @Override
	protected void isDesktopDevice() {
		super.isDesktopDevice();

		EntityBinder.bind(gameWords, 2, 2);
	}

	@Override
	protected void onTimelineEnd() {
		super.onTimelineEnd();
		playOpening();
	}

	@Override
	protected void shouldShowSkip() {
		super.shouldShowSkip();

        createAnimals();
	}

	/**
	 * With three animals per word, index mod 3 equal to 1 picks the second animal of each word, at
	 * indices 1, 4, 7 and so on.
	 */
	public boolean isMiddleColumn(SpineAnimationEntity entity) {
		return animals.indexOf(entity) % 3 == 1;
	}

	@Override
	public void onLoad() throws Exception {
		interactionManager.load();
	}

    @Override
    protected void resetFinished() {
        super.resetFinished();

        pendingWords.clear();
        customerCount = 0;
        if (gameWords.hasParam(PARAMETER_KEYS[0])) {
            for (String s : PARAMETER_KEYS) {
                String temp = gameWords.getArg(s);
                if (temp == null) {
                    continue;
                }
                pendingWords.add(temp);
            }
        }
        else {
            // Without parameters, three shuffled words are asked. getWords must hold at least
            // NUM_GAME_COUNT entries or get throws.
            List<String> words = new ArrayList<>();
            words.addAll(Arrays.asList(gameWords.getWords()));

            RandomUtil.shuffle(words);
            for (int i = 0; i < NUM_GAME_COUNT; i += 1) {
                pendingWords.offer(words.get(i));
            }
        }

        variantPools.clear();
        for (int i = 0; i < gameWords.getWords().length; i += 1) {
            variantPools.put(gameWords.getWords()[i], new RandomPicker<>(new Integer[]{1, 2, 3, 4, 5, 6}));
        }

        List<String> allVariants = Arrays.asList(animalCatalog.getVariantNames());

        // The result is indexed [word][animal], giving createAnimals one variant name per animal.
        animalVariants = ItemInfoHelper.createPlacement(allVariants, -1, gameWords.getWords().length, NUM_ANIMALS_OF_ONE_TYPE);

        // The list is emptied so createAnimals can rebuild it for the new round.
        animals.clear();
        remainingAnimals.clear();
    }

    /**
     * This returns the word the current customer asked for, or null before the first customer
     * arrives.
     */
    public String playIntroVoice() {
        return currentWord;
    }

	public void sendOut(final AnimalEntity animalEntity) {
        ActionSequence seq = new ActionSequence();

        final SpineAnimationEntity matchEntity = animalEntity.getMatchEntity();
        // Bagged animals go to left edge + 560, with y at 405 minus half the bag height. Others
        // wait 1000, then go to the same x at y 380 minus half their own height.
        if (matchEntity != null) {
            float targetX = getLeftEdge() + 560;
            float targetY = getTopEdge() + 405 - matchEntity.getHeight() / 2f;

            seq.add(new MoveAction(gameWords, TweenFactory.tweenMove(animalEntity, 0.5f, animalEntity.getPosition().cpy(), new Vector2(targetX, targetY))));
        }
        else {
            float targetX = getLeftEdge() + 560;
            float targetY = getTopEdge() + 380 - animalEntity.getHeight() / 2f;

            seq.add(ActionFactory.delayEntities(1000, new Entity[]{animalEntity}));
            seq.add(new MoveAction(gameWords, TweenFactory.tweenMove(animalEntity, 0.5f, new Vector2(targetX, targetY))));
        }



        seq.add(new RunAction(() -> {
        }));

        seq.add(ActionFactory.playSound(this, "coins"));
		seq.add(new ActionBuilder() {
			@Override
			protected void build(ActionGroup action) {
				action.add(ActionFactory.playAnimation(container, new String[]{"coin"}, null));
				action.add(ActionFactory.playAnimation(cashier, new String[]{"cashier"},null));
			}
		});

		seq.add(ActionFactory.delayEntities(10, new Entity[]{cashier}));

		// The bag or cage skeleton, if there is one, otherwise the animal's own, is attached to
		// the customer's "pet" part so it leaves with the customer.
		if (matchEntity != null) {
			seq.add(ActionFactory.delayEntities(0, new Entity[]{matchEntity}));
			seq.add(ActionFactory.attachPart(currentCustomer, "pet", "pet", matchEntity.getSkeleton()));
		}
		else {
			seq.add(ActionFactory.delayEntities(0, new Entity[]{animalEntity}));
			seq.add(ActionFactory.attachPart(currentCustomer, "pet", "pet", animalEntity.getSkeleton()));
		}


        seq.add(ActionFactory.startWalk(this,"walking_out_woman"));
        seq.add(ActionFactory.playAnimation(currentCustomer, null, "transition_out"));

        // The customer walks 1000 units to the right over 3.5.
        seq.add(new MoveAction(gameWords, TweenFactory.tweenMove(currentCustomer, 3.5f, currentCustomer.getPosition().cpy().add(1000, 0))));
        seq.add(ActionFactory.stopWalk(this,"walking_out_woman"));

        // The next customer is started before the sold animal is hidden.
        seq.add(() -> {
            serveNextCustomer();
            animalEntity.hide();
        });

        seq.start();
    }

	public String getAnimalKey(int type, int id) {
	    // For example, type 2, id 3 gives "animal2_3", used as both the container slot name and
	    // the part name.
	    return "animal" + type + "_" + id;
    }

	public void removeAnimal(int type, int id) {
        String key = getAnimalKey(type, id);

        container.removeChild(key, null);
    }

    public void placeAnimal(int type, int id, AnimalEntity entity) {
        String key = getAnimalKey(type, id);

        container.attachPart(key, key, entity.getSkeleton());
    }

    public void positionAnimal(AnimalEntity entity, int type, int id) {
	    String slotName = getAnimalKey(type, id);

        Vector2 position = new Vector2();
        // The position is screen center plus the named slot's offset, so the container skeleton
        // must have a slot for every type and id pair.
        position.x = getScreenWidth() / 2 + container.getSkeleton().findSlot(slotName).getBone().getX();
        position.y = getScreenHeight() / 2 + container.getSkeleton().findSlot(slotName).getBone().getY();
        entity.setPositionVector(position);
    }

    private AnimalEntity createAnimal(final String m, String variant) {
        // The variant names both the voice key and the spine to create.
        SpineAnimationEntity match = entityManager.createSpine(VoiceKeys.create("six", variant), variant);
        AnimalEntity animal = new AnimalEntity(match);
        animal.setName(m);
        animal.setUniformScale(ANIMAL_SIZE);

        // Fish and birds get a bag or cage as their match entity. The bag is given the animal's
        // name so attachBag and sendOut can tell them apart.
        if (m.equals("fish")) {
            SpineAnimationEntity bag = new SpineAnimationEntity(assets.loadEntity("scene_fishbag"));
            animal.setMatchEntity(bag);
            bag.setName(m);
        }
        else if (m.equals("bird")) {
            SpineAnimationEntity bag = new SpineAnimationEntity(assets.loadEntity("scene_birdcage"));
            animal.setMatchEntity(bag);
            bag.setName(m);
        }

        // Blinking starts after a random 2 to 3 delay, repeats at a random 2 to 3 interval, and is
        // passed a repeat count of -1.
        scheduleAction(() -> {
            animal.triggerAnimation("eye", false);
        }, RandomUtil.nextFloat(2, 3), RandomUtil.nextFloat(2, 3), -1);
        SpineSequencePlayable anim = new SpineSequencePlayable(animal, null, "idle");
        anim.play();

        // On TV, animals get a click sound and start disabled; elsewhere they are bound to direct
        // interaction.
        if (LaunchConfig.launchType == LaunchType.TV) {
            addClickSound(animal);
            animal.disable();
        }
        else {
            registerInteractable(animal);
        }

        return animal;
    }

	public void attachBag(SpineAnimationEntity animal, SpineAnimationEntity bag) {
        addEntity((Entity) bag);

	    // A fish bag plays its effect and then idles. A bird cage gets visibility 0. A bag with
	    // any other name is added to the world with nothing attached.
	    if (bag.getName().equals("fish")) {
            bag.attachPart("attachment", "attachment", animal.getSkeleton());
            SpineSequencePlayable anim = new SpineSequencePlayable(bag, new String[]{"effect"}, "idle");
            anim.play();
        }
        else if (bag.getName().equals("bird")) {
	        bag.attachPart("attachment", "attachment", animal.getSkeleton());
            bag.setVisibility(Entity.VISIBLE);
        }
    }

    /**
     * A new customer's turn: every animal not sold yet takes interaction again.
     */
    private void resetStage() {
        for (AnimalEntity animal : remainingAnimals) {
            animal.enableInteraction();
        }
    }

    /**
     * The learner gave the customer the animal asked for: the animals wait while it is sold.
     */
    public void selectAnimal(AnimalEntity animal) {
        animals.forEach((EntityAction<SpineAnimationEntity>) Entity::disable);
        sendOut(animal);
    }
}
