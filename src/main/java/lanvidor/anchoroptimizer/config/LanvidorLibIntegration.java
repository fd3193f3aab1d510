/*
 * Gives WalksyLib the mod's config by building a new Config and returning its getOrCreateConfig
 * result.
 */
package lanvidor.anchoroptimizer.config;

import main.walksy.lib.api.WalksyLibApi;
import main.walksy.lib.core.config.impl.LocalConfig;

public class LanvidorLibIntegration implements WalksyLibApi {

    @Override
    public LocalConfig getConfig() {
        return new Config().getOrCreateConfig();
    }

}
