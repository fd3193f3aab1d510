// Stand-in for WalksyLib's PathUtils: the config folder lies in the working directory, as in the game's run folder.
package main.walksy.lib.core.utils;

import java.nio.file.Path;

public class PathUtils {
    public static Path ofConfigDir(String name) {
        return Path.of("config", name + ".properties");
    }
}
