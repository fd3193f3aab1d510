// Stand-in for Minecraft's BlockState: a block, an anchor's charges and a fluid.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final int charges;
    final class_3610 fluid;

    /** Set-up only: the block with the fluid of its default state. */
    public class_2680(class_2248 block, int charges) {
        this(block, charges, block.method_9564().fluid);
    }

    public class_2680(class_2248 block, int charges, class_3610 fluid) {
        this.block = block;
        this.charges = charges;
        this.fluid = fluid;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /**
     * Ignores world and pos and only reads the block's solid flag.
     */
    public boolean method_26216(class_1937 world, class_2338 pos) {
        return block.solid;
    }

    /** The only property held is a respawn anchor's charges. */
    public Integer method_11654(class_2758 property) {
        return charges;
    }
}
