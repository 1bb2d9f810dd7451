// Stand-in for AppLovin MAX (not served by any registry): the reason a load failed.
package com.applovin.mediation;

public interface MaxError {
    /** The code of a load that got no ad. */
    int NO_FILL = 204;

    int getCode();

    String getMessage();
}
