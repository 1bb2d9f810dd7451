/*
 * Holds integer ids for string resources as constants; the private constructor blocks instances.
 */
package net.i2p.android.lib.helper;

public final class R$string {
  public static final int app_name = 2131886154;
  
  public static final int install_i2p_android;
  
  public static final int market_i2p_android;
  
  public static final int no;
  
  public static final int start_i2p_android;
  
  public static final int would_you_like_to_start_i2p_android;
  
  public static final int yes;
  
  public static final int you_must_have_i2p_android;
  
  static {
    // Seven of the eight ids are set in this static block rather than at declaration; all are
    // fixed once the class initializes.
    install_i2p_android = 2131886317;
    market_i2p_android = 2131886341;
    no = 2131886431;
    start_i2p_android = 2131886547;
    would_you_like_to_start_i2p_android = 2131886593;
    yes = 2131886595;
    you_must_have_i2p_android = 2131886596;
  }
  
  private R$string() {}
}
