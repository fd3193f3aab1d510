/*
 * Declares the mod's two boolean settings for WalksyLib and where they are saved. Each Option
 * reads and writes a public static field through lambdas, so other code reads the live value
 * straight from Config.modEnabled or Config.clientSidedExplosion. define puts both settings into
 * one "General" category, in separate groups, stored under the config directory's
 * "anchoroptimizer" path.
 */
package lanvidor.anchoroptimizer.config;

import main.walksy.lib.api.WalksyLibConfig;
import main.walksy.lib.core.config.impl.LocalConfig;
import main.walksy.lib.core.config.local.Category;
import main.walksy.lib.core.config.local.Option;
import main.walksy.lib.core.config.local.options.BooleanOption;
import main.walksy.lib.core.config.local.options.groups.OptionGroup;
import main.walksy.lib.core.utils.PathUtils;

public class Config implements WalksyLibConfig {

    public static boolean modEnabled = true;
    public static boolean clientSidedExplosion = true;

    /**
     * The field's value when the class loads is passed as the builder's default, which makes true
     * the default.
     */
    private final static Option<Boolean> modEnabledOption = BooleanOption.createBuilder("Mod Enabled", () -> modEnabled, modEnabled, aBoolean -> modEnabled = aBoolean)
            .build();

    /**
     * availability ties this option to modEnabled, so while the mod is switched off this option
     * shows the given message instead of being available.
     */
    private final static Option<Boolean> clientSidedExplosionOption = BooleanOption.createBuilder("Client Sided Explosion", () -> clientSidedExplosion, clientSidedExplosion, aBoolean -> clientSidedExplosion = aBoolean)
            .availability(() -> modEnabled, "Mod Enabled must be enabled")
            .build();

    @Override
    public LocalConfig define() {
        Category anchorCategory = Category.createBuilder("General")
                .group(OptionGroup.createBuilder("Global Options")
                        .addOption(modEnabledOption)
                        .build()
                )
                .group(OptionGroup.createBuilder("Client Sided Explosion Options")
                        .addOption(clientSidedExplosionOption)
                        .build()
                )
                .build();

        return LocalConfig.createBuilder("Anchor Optimizer")
                .path(PathUtils.ofConfigDir("anchoroptimizer"))
                .category(anchorCategory)
                .build();
    }

}
