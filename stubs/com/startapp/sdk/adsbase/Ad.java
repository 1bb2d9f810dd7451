// Stand-in for the StartApp SDK (not served by any registry): an ad of any format.
package com.startapp.sdk.adsbase;

public interface Ad {
}
