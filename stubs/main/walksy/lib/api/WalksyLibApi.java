// Stand-in for WalksyLib's integration, found through a mod's "walksylib" entrypoint.
package main.walksy.lib.api;

import main.walksy.lib.core.config.impl.LocalConfig;

public interface WalksyLibApi {
    LocalConfig getConfig();
}
