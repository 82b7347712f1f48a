/*
 * One app of the maker's app market as the server lists it: id, name, the section it is listed
 * under, its Android package and App Store id, the current version and where to download it, and
 * its icon (a separate one for iOS).
 */
package com.obmebex.lib.gdx.core.ui.dialog.market.data;

import com.badlogic.gdx.Application;

public class MarketData {

    private String id;
    private String name;
    private String category;
    private String packageName;
    private String appleId;
    private String version;
    private String downloadUrl;
    private String iconUrl;
    private String iosIconUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppleId() {
        return appleId;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The icon for the platform the program runs on.
     */
    public String getIconUrl(Application.ApplicationType type) {
        if (type == Application.ApplicationType.iOS && iosIconUrl != null && !iosIconUrl.isEmpty()) {
            return iosIconUrl;
        }
        return iconUrl;
    }

}
