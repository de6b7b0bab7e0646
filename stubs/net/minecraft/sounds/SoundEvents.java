// Stand-in for the game: the sound the mod names.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12509_ = new SoundEvent();
}
