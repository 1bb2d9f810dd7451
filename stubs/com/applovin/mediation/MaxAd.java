// Stand-in for AppLovin MAX (not served by any registry): a loaded ad; the stand-in never produces one.
package com.applovin.mediation;

public interface MaxAd {
}
