/*
 * A product of the app's catalog: its id and its name.
 */
package engine.gdx.base.catalog;

public class CatalogItem {

    private final String id;
    private final String name;

    public CatalogItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return id;
    }

}
