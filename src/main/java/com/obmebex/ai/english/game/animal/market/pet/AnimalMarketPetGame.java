/*
 * Provides the pet market game as a singleton and builds its pet type list. Bird and fish always
 * come first, followed by the requested types in shuffled order. If too few types were requested,
 * distinct words from the current category fill the list up to seven before it is handed to the
 * base class.
 */
package com.obmebex.ai.english.game.animal.market.pet;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimalMarketPetGame extends BaseAiEnglishGameGame<AnimalMarketPetWorld, AnimalMarketPetAsset> {
    private static AnimalMarketPetGame instance;
    /**
     * The instance is created on the first call and reused after that.
     */
    public static AnimalMarketPetGame getInstance() {
        if (instance == null) {
            instance = new AnimalMarketPetGame();
        }
        return instance;
    }

    private static final String[] DEFAULT_PET_TYPES = new String[]{"bird", "fish"};
    private static final int MAX_PET_COUNT = 7;

    @Override
    public String getTypeName() {
        return AssetInfo.TYPE;
    }

    @Override
    public void setPetTypes(String... types) {
        List<String> requests = new ArrayList<>();
        requests.addAll(Arrays.asList(types));

        List<String> stables = new ArrayList<>();
        stables.addAll(Arrays.asList(DEFAULT_PET_TYPES));

        // Removing the defaults from the requests keeps bird and fish from being listed twice;
        // repeats among the other requests are kept.
        requests.removeAll(stables);

        List<String> animals = new ArrayList<>();
        animals.addAll(stables);

        // append random animals at the end.
        RandomUtil.shuffle(requests);
        // The two defaults leave five of the seven slots. With five or more requests, all of them
        // are appended and the list may run past seven. With two requests, for example, the loop
        // draws three more category words.
        if (requests.size() >= (MAX_PET_COUNT - animals.size())) {
            animals.addAll(requests);
        }
        else {
            animals.addAll(requests);

            String[] categoryPet = CategoryUtil.getWords(GameConfigManager.getInstance().getCategory()).toArray(new String[0]);
            RandomPicker<String> picker = new RandomPicker<>(categoryPet);

            // Picks already in the list are skipped, so the loop ends only once seven distinct
            // names have been collected.
            while (animals.size() < MAX_PET_COUNT) {
                String an = picker.next();
                if (animals.contains(an)) {
                    continue;
                }
                animals.add(an);
            }

        }

        // Assign the names.
        super.setPetTypes(animals.toArray(new String[0]));
    }

    /**
     * The arguments of the launch are the requested pet types; the game plays with the list that
     * setPetTypes makes of them.
     */
    @Override
    public void configure(JadeLaunchConfig config) {
        super.configure(config);
        setPetTypes(getWords());
    }

    @Override
    protected JadeItem createItem() {
        return new AnimalMarketPetItem(this);
    }
}
