// Stand-in for WalksyLib's OptionGroup.
package main.walksy.lib.core.config.local.options.groups;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.config.local.Option;

public class OptionGroup {
    public final List<Option<?>> options = new ArrayList<>();

    /** The name only labels the library's screen, which this stand-in has not. */
    public static OptionGroup createBuilder(String name) {
        return new OptionGroup();
    }

    public OptionGroup addOption(Option<?> option) {
        options.add(option);
        return this;
    }

    public OptionGroup build() {
        return this;
    }
}
