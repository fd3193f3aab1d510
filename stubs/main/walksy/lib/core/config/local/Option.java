// Stand-in for WalksyLib's Option: reads and writes its value through the mod's getter and setter.
package main.walksy.lib.core.config.local;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class Option<T> {
    public final String name;
    private final Supplier<T> getter;
    private final Consumer<T> setter;

    protected Option(String name, Supplier<T> getter, T defaultValue, Consumer<T> setter) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
    }

    /** Availability greys the option out on the library's screen, which this stand-in has not. */
    public Option<T> availability(Supplier<Boolean> availability, String message) {
        return this;
    }

    public Option<T> build() {
        return this;
    }

    public T get() {
        return getter.get();
    }

    /** Sets the value saved as text. */
    public void load(String text) {
        setter.accept(parse(text));
    }

    protected abstract T parse(String text);
}
