package app.ads;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import web.browser.network.proxy.model.ProxyList;

/**
 * Generic type holder for a list of proxies.
 */
public class ProxyListType extends TypeToken<ArrayList<ProxyList>> {

    /**
     * The argument is not used; the instance only carries the generic list type.
     */
    public ProxyListType(ProxyManager proxyChecker) {
    }

}
