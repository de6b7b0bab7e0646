// Stand-in for Forge: marks a class that exists only on one side.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
