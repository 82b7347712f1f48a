/*
 * The products the app offers (filled by the payment set-up); the sign-in asks the server about
 * the user's rights to all of them.
 */
package engine.gdx.base.catalog;

import java.util.ArrayList;
import java.util.List;

public class Catalog {

    private final List<CatalogItem> items = new ArrayList<>();

    public synchronized void add(CatalogItem item) {
        items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized List<CatalogItem> getItems() {
        return new ArrayList<>(items);
    }

}
