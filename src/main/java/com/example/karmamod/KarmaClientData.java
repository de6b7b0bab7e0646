/*
 * Holds the client's copy of karma plus the state used to animate it, all static and shared by
 * every caller on the client. setKarma records each change and starts a 60-tick countdown, and
 * tick eases a displayed value toward the real one.
 */
package com.example.karmamod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class KarmaClientData {
    private static int karma = 100;
    private static float displayedKarma = 100.0f;
    private static int lastDelta = 0;
    private static int changeTicks = 0;

    public static int getKarma() {
        return karma;
    }

    public static int getDisplayedKarma() {
        return Math.round(displayedKarma);
    }

    public static int getLastDelta() {
        return lastDelta;
    }

    public static int getChangeTicks() {
        return changeTicks;
    }

    public static void setKarma(int value) {
        if (value != karma) {
            // The delta is taken against the old value before it is overwritten, so going from 100
            // to 85 gives -15. Setting the same value again leaves the delta and countdown alone.
            lastDelta = value - karma;
            changeTicks = 60;
        }
        karma = value;
    }

    public static void tick() {
        // Ease the displayed value toward the actual karma
        if (Math.abs(displayedKarma - karma) < 0.05f) {
            displayedKarma = karma;
        } else {
            // Each call moves 18% of the remaining gap, so from 100 toward 85 the shown value goes
            // to 97.3, then about 95.1. The snap above ends the approach once the gap is under
            // 0.05.
            displayedKarma += (karma - displayedKarma) * 0.18f;
        }

        if (changeTicks > 0) {
            changeTicks--;
        }
    }
}
