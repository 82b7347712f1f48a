/*
 * Whether the optional features (cdkeys in the user center...) are on, as FeatureConfig says.
 */
package engine.framework.base.context;

import com.obmebex.gdx.config.FeatureConfig;

public class FeatureSwitch {

    public static final FeatureSwitch instance = new FeatureSwitch();

    public boolean isEnabled() {
        return FeatureConfig.enabled;
    }

}
