/*
 * Builds a lookup table translating Playback.PlaybackState ordinals into case numbers 1 through 7,
 * filled once by a static initializer when the class loads.
 */
package app.media.player;

public final class PlaybackStateMap {
    // Maps each playback state's ordinal to its switch case.
    public static final int[] stateCases = new int[Playback.PlaybackState.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError skips only that entry; unset
        // ordinals read as 0.
        try {
            stateCases[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stateCases[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
