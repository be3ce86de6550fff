// Stand-in for Forge 47's LazyOptional: a value made on first use, until it is invalidated.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public class LazyOptional<T> {

    private final Supplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    public boolean isPresent() {
        return orElse(null) != null;
    }

    public T orElse(T other) {
        if (!valid || supplier == null) return other;
        if (value == null) value = supplier.get();
        return value != null ? value : other;
    }

    public void invalidate() {
        // Only the flag is set; Forge's invalidate also runs the listeners added to the optional.
        valid = false;
    }
}
