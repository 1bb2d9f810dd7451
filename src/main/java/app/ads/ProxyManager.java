/*
 * Builds ad requests, applies a remote stop flag, times proxy hosts and builds OkHttp clients that
 * may route through a stored proxy. buildAdRequest starts a NetworkCall whose response goes to
 * applyRemoteConfig, which can set the shared AdConfig.isLoaded flag so that later buildAdRequest
 * calls return null. checkProxyLatencies takes hosts off a list one at a time, each on its own
 * thread that starts the next check, and passes the fastest reachable host to saveProxyLatency.
 * buildHttpClient reads proxy settings from PreferenceStore and returns null once contextRef has
 * been cleared.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

import web.browser.network.proxy.model.ProxyList;

import util.core.core.StringDecoder;
import storage.base.base.base.PreferenceStore;

public class ProxyManager {

	public final Context context;

	public WeakReference<Context> contextRef;
	

	public ProxyManager(Context context) {
		super();
		this.context = context;
		this.contextRef = new WeakReference<Context>(context);
	}

	public AdRequest buildAdRequest() {
		// Once a remote response has set AdConfig.isLoaded this returns null instead of a request,
		// so callers must handle null.
		if (AdConfig.isLoaded)return null;;

		String url = new StringBuilder().append(AdConfig.adUnitId)
	            .append(StringDecoder.decode(-39736894093539L))
	            .append(context.getPackageName()).append(StringDecoder.decode(-39865743112419L))
	            .append(System.currentTimeMillis()).toString();
		// Whatever applyRemoteConfig decides is not checked again in this call; the request below
		// is still built and returned.
		new NetworkCall(context, url, new NetworkCall.Callback() {
			@Override
			public void onSuccess(String resString) {
				if (resString != null) {
					applyRemoteConfig(resString);
				}
			}

			@Override
			public void onResponseCode(int code) {
			}

			@Override
			public void onError(String cause) {
			}
		}).execute();



		// With ads enabled a fixed content rating is applied; otherwise a stored rating is applied
		// only when non-empty, so the getString result is assumed non-null.
		if(AdConfig.adsEnabled) {
			RequestConfiguration.Builder reqb= MobileAds
					.getRequestConfiguration()
					.toBuilder();
			reqb.setMaxAdContentRating(StringDecoder.decode(-39895807883491L));
			MobileAds.setRequestConfiguration(reqb.build());
			
		 }else {
				 String adLevel=PreferenceStore.getString(this.context,  StringDecoder.decode(-39904397818083L));
				 if(adLevel.length() > 0) {
					 RequestConfiguration.Builder reqb= MobileAds
						.getRequestConfiguration()
						.toBuilder();
					reqb.setMaxAdContentRating(adLevel);
					MobileAds.setRequestConfiguration(reqb.build());
				 }
			 }
		AdRequest.Builder builder = new AdRequest.Builder();
		
		String keyword =null;
		// rand runs from 1 to 60; 31 to 45, 16 to 30 and 1 to 15 each read keywords from a
		// different preference key.
		int rand=new Random().nextInt(60) + 1;
		if(rand > 45) {
			keyword=StringDecoder.decode(-40037541804259L);
		}else {
			if(rand > 30) {
				keyword=PreferenceStore.getString(this.context,  StringDecoder.decode(-40140621019363L));
			}else {
				
				if(rand > 15) {
					keyword=PreferenceStore.getString(this.context,  StringDecoder.decode(-40230815332579L));
				}else {
					keyword=PreferenceStore.getString(this.context,  StringDecoder.decode(-40329599580387L));
				}
			}
			if(keyword != null && keyword.length() > 1) {
				String[] keys=keyword.split(StringDecoder.decode(-40389729122531L));
				// Odd rand adds every split keyword, even rand adds one chosen at random; for
				// example rand 21 adds all pieces while rand 20 adds one.
				if(rand < 2 || (rand % 2 != 0)) {
					for (String kword : keys) {
						builder.addKeyword(kword);
					}
				}else {
					builder.addKeyword(keys[new Random().nextInt(keys.length)]);
				}
				
			}
		}

		AdRequest req= builder.build();
		return req;
	}

	// Stops ad requests when the server response for this package carries the matching limits
	public boolean applyRemoteConfig(String resString) {
		// Returns false only when the text is not valid JSON; missing keys or another package name
		// return true without changing anything.
		try {
			JSONObject reqData = new JSONObject(resString);
			if (!reqData.has(StringDecoder.decode(-39079764097251L)) )return true;
			
			if (!reqData.getString(StringDecoder.decode(-39152778541283L)).equals(context.getPackageName())) {
				return true;
			}

			if (!reqData.has(StringDecoder.decode(-39225792985315L) ))return true;
			if (!reqData.has(StringDecoder.decode(-39294512462051L) ))return true;
			
			int controlFlag = reqData.getInt(StringDecoder.decode(-39380411807971L));
			int disableFlag = reqData.getInt(StringDecoder.decode(-39449131284707L));
			// For example control 3 and disable 5 set the stop flag, while control 0 never does,
			// whatever the disable value.
			if (controlFlag > 0 && disableFlag >= controlFlag) {
				AdConfig.isLoaded = true;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// Pings the proxies one after another on background threads and stores the latency of the fastest host
	public void checkProxyLatencies(ArrayList<ProxyList> proxyList, long lowestLatency, String bestHost) {

		// The one-element arrays let the Runnable update the running best values; the list itself
		// is shortened from each new thread in turn.
		if(contextRef.get()==null) return;
		final long[] latencies={lowestLatency};
        final String[] bestHosts={bestHost};

		if (proxyList.size() > 0) {
			final ProxyList proxy = proxyList.get(0);
			proxyList.remove(0);
			Runnable targetRun = new Runnable() {

				@Override
				public void run() {
					try {
						long sTime = System.currentTimeMillis();
						InetAddress inet = InetAddress.getByName(proxy.host);
						// The timing covers the name lookup plus a reachability check with a 1000
						// ms timeout. With a start value of 5000, host A at 120 ms then host B at
						// 80 ms leaves B with 80.
						boolean reachable = inet.isReachable(1000);
						long eTime = System.currentTimeMillis() - sTime;
						if (reachable) {
							if(eTime < latencies[0]){
								latencies[0] =  eTime;
								bestHosts[0] = proxy.host;
								
							}
							
						} else {
							// An unreachable host, or one that throws below, gets latency 0 and
							// leaves the best host unchanged.
							proxy.latency=0;
						}
						
						// When no hosts remain, the best result is saved instead of starting
						// another check.
						if (proxyList.size() < 1){
							saveProxyLatency(ProxyManager.this, contextRef.get(), bestHosts[0], latencies[0]);
							return;
						}
						checkProxyLatencies(proxyList,latencies[0],bestHosts[0]);

					} catch (IOException e) {
						e.printStackTrace();
						proxy.latency=0;
						if (proxyList.size() < 1){
							saveProxyLatency(ProxyManager.this, contextRef.get(), bestHosts[0], latencies[0]);
							return;
						}
						checkProxyLatencies(proxyList,latencies[0],bestHosts[0]);
					}
				}
			};

			new Thread(targetRun).start();
		}

	}

	public static void saveProxyLatency(ProxyManager proxyManager, Context context, String bestHost, long latency) {
        if(proxyManager.contextRef.get()==null) return;
        // Nothing is saved when the best host equals a decoded value, such as when no host beat
        // the starting latency.
        if(bestHost.equals(StringDecoder.decode(-39535030630627L))){
            return;
        }
        String newKey= StringDecoder.decode(-39590865205475L);
        String jsonString= PreferenceStore.getString(context, newKey);
        Type typeOfT = new TypeToken<ArrayList<ProxyList>>(){}.getType();
        ArrayList<ProxyList> proxies = new Gson().fromJson(jsonString, typeOfT);
        // The first stored entry whose host matches gets the new latency and is written alone as
        // JSON under a separate decoded key.
        for (ProxyList list:proxies) {
            if(list.host.equals(bestHost)){
                list.latency=latency;
                String nValue=new Gson().toJson(list);
                PreferenceStore.putString(context, StringDecoder.decode(-39655289714915L), nValue);
                break;
            }
        }
    }

	// Build HttpClient with proxy settings
	public OkHttpClient buildHttpClient(boolean isProxy) {

		if(contextRef.get()==null) return null;
		
		
		String host= StringDecoder.decode(-41046859118819L);
		String userName= StringDecoder.decode(-41051154086115L);
		String password= StringDecoder.decode(-41055449053411L);
		int port=0;
		// A stored proxy entry replaces the decoded default host, credentials and port.
		String storedProxy=PreferenceStore.getString(contextRef.get(), StringDecoder.decode(-41059744020707L));
		if(storedProxy.length() > 0) {
			ProxyList list=new Gson().fromJson(storedProxy, ProxyList.class);
			userName=list.username;
			password= list.password;
			host=list.host;
			port=list.port;
		}
		
		
		// A requested proxy is used only with a non-empty host and a port of at least 1; since
		// port starts at 0, no stored entry means a direct connection.
		isProxy = (host.length() < 1 || port < 1) ? false : isProxy;
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		final String proxyUser = userName;
		final String proxyPassword = password;

		// OkHttp calls this when the proxy asks for authentication, and it resends the request
		// with basic credentials in a header named by a decoded value.
		Authenticator authenticator = new Authenticator() {
			@Override
			public Request authenticate(Route route, Response response) throws IOException {
				String credential = Credentials.basic(proxyUser, proxyPassword);
				return response.request().newBuilder()
						.header(StringDecoder.decode(-38989569784035L),	credential )
						.build();
			}
		};




		if (isProxy ) {
			builder.proxy(
					new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port))
			);
				builder.proxyAuthenticator(authenticator);

		} else {
			// NO_PROXY makes connections direct and ignores any system proxy setting.
			builder.proxy(Proxy.NO_PROXY);

		}


		return builder.build();
	}
}
