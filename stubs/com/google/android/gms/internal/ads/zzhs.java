// Stand-in for Google Mobile Ads (not served by any registry): the media format type that the player interfaces name.
package com.google.android.gms.internal.ads;

public final class zzhs {
}
