// Stand-in for Facebook Audience Network (not served by any registry): an ad of any format.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
