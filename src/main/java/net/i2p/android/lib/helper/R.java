package net.i2p.android.lib.helper;

/**
 * The helper library's resource class; its string ids are in R$string.
 */
public final class R {
  private R() {}
}
