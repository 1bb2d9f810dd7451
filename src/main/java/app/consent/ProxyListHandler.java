/*
 * Turns a proxy-list network response into ProxyList entries for the startup activity. Each
 * element of one named JSON array is read into a temporary list. That list is appended to the
 * activity's proxies, and the activity then moves to its next step. A parse failure or a network
 * error shows the retry dialog instead.
 */
package app.consent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import web.browser.network.proxy.ui.StartupActivity;
import web.browser.network.proxy.model.ProxyList;

import app.ads.NetworkCall;

import util.core.core.StringDecoder;

/**
 * ProxyListHandler — parses the downloaded proxy list and hands it to the startup activity.
 */

public class ProxyListHandler implements NetworkCall.Callback {
    public final StartupActivity host;

    public ProxyListHandler(StartupActivity host) {
        this.host = host;
    }


    @Override
    public void onSuccess(String response) {
        // A null response is dropped quietly: neither the next step nor the retry dialog runs.
        if (response != null) {
            ArrayList<ProxyList> tempList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(response)
                        .getJSONArray(StringDecoder.decode(-37795568875747L));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each entry takes four values from the element plus a fixed 7L; a missing key
                    // or a non-integer value throws and aborts the whole list.
                    tempList.add(new ProxyList(jsonObject.getString(StringDecoder.decode(-37842813516003L)),
                            jsonObject.getInt(StringDecoder.decode(-37890058156259L)),
                            jsonObject.getString(StringDecoder.decode(-37937302796515L)),
                            jsonObject.getString(StringDecoder.decode(-37984547436771L)),
                            7L));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Nulling the list discards entries already parsed, so a partial set is never
                // added to the proxies.
                tempList = null;
            }
            if (tempList != null) {
                host.proxies.addAll(tempList);
                StartupActivity.nextStep(host);
            } else {
                host.showRetryDialog();
            }
        }
    }

    /**
     * Response codes are ignored; only onSuccess and onError move startup forward.
     */
    @Override
    public void onResponseCode(int exceptionCode) {
    }




    @Override
    public void onError(String errorMessage) {
        host.showRetryDialog();
    }
}
