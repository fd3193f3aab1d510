// Stand-in for WalksyLib's config definition.
package main.walksy.lib.api;

import main.walksy.lib.core.config.impl.LocalConfig;

public interface WalksyLibConfig {
    LocalConfig define();

    /**
     * Defines the config, then sets its options from the saved file, or saves them where none
     * stands.
     */
    default LocalConfig getOrCreateConfig() {
        LocalConfig config = define();
        config.loadOrSave();
        return config;
    }
}
