// Stand-in for WalksyLib's BooleanOption.
package main.walksy.lib.core.config.local.options;

import java.util.function.Consumer;
import java.util.function.Supplier;

import main.walksy.lib.core.config.local.Option;

public class BooleanOption extends Option<Boolean> {
    private BooleanOption(String name, Supplier<Boolean> getter, Boolean defaultValue, Consumer<Boolean> setter) {
        super(name, getter, defaultValue, setter);
    }

    public static BooleanOption createBuilder(String name, Supplier<Boolean> getter, Boolean defaultValue, Consumer<Boolean> setter) {
        return new BooleanOption(name, getter, defaultValue, setter);
    }

    @Override
    protected Boolean parse(String text) {
        return Boolean.parseBoolean(text);
    }
}
