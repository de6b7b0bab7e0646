// Stand-in for the game: a mob's goals, ticked in the order they were added.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    public final List<Goal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        this.goals.add(goal);
    }

    public void tick() {
        this.goals.forEach(Goal::tick);
    }
}
