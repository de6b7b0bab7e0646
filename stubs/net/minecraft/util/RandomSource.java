// Stand-in for the game: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public boolean m_188499_() {
        return this.random.nextBoolean();
    }

    public int m_188503_(int bound) {
        return this.random.nextInt(bound);
    }
}
