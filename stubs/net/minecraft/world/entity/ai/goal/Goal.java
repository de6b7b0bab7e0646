// Stand-in for the game: something a mob does, step by step.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** One step of the goal, once a tick. */
    public void tick() {
    }
}
