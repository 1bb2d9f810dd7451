package app.ads;

import java.util.ArrayList;

import lib.core.core.reflect.GenericType;
import web.browser.network.proxy.model.ProxyList;

/**
 * Generic type holder for a list of proxies.
 */
public class ProxyListCallback extends GenericType<ArrayList<ProxyList>> {

    /**
     * The argument is not used; the instance only carries the generic list type.
     */
    public ProxyListCallback(ProxyChecker proxyChecker) {
    }

}
