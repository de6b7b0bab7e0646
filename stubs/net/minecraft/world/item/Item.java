// Stand-in for the game: a kind of item, named by its field in Items.
package net.minecraft.world.item;

public record Item(String name) {
    @Override
    public String toString() {
        return this.name;
    }
}
