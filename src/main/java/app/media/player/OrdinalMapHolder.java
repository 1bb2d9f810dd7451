/*
 * Holds a static table translating PlayerHolder.State ordinals into the numbers 1 to 7, filled
 * once when the class initialises; positions never assigned keep the default 0.
 */
package app.media.player;

public final class OrdinalMapHolder {
  public static final int[] ordinalMap = new int[PlayerHolder.State.values().length];

  static {
    try {
      // A state with ordinal 3 maps to 1.
      ordinalMap[3] = 1;
    }
    catch (NoSuchFieldError ex) {}
    try {
      ordinalMap[4] = 2;
    }
    catch (NoSuchFieldError ex) {}
    try {
      ordinalMap[2] = 3;
    }
    catch (NoSuchFieldError ex) {}
    try {
      ordinalMap[5] = 4;
    }
    catch (NoSuchFieldError ex) {}
    try {
      ordinalMap[6] = 5;
    }
    catch (NoSuchFieldError ex) {}
    try {
      ordinalMap[0] = 6;
    }
    catch (NoSuchFieldError ex) {}
    try {
      ordinalMap[1] = 7;
    }
    catch (NoSuchFieldError ex) {}
  }
}
