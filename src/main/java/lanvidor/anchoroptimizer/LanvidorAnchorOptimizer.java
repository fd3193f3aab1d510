/*
 * Fabric mod entry point whose initializer does no setup work.
 */
package lanvidor.anchoroptimizer;

import net.fabricmc.api.ModInitializer;

public class LanvidorAnchorOptimizer implements ModInitializer {

    @Override
    public void onInitialize() {
    }
}
