/*
 * Wraps construction of a NetworkMonitor: get() fetches the ConnectivityManager and Application
 * from their providers on each call and returns a new monitor built from them, typed as Object
 * because the raw Provider interface is implemented.
 */
package network;

import android.app.Application;
import android.net.ConnectivityManager;

import javax.inject.Provider;

public final class ConnectivityClientFactory implements Provider
{
    public final Provider<ConnectivityManager> connectivityManagerProvider;
    public final Provider<Application> applicationProvider;

    public ConnectivityClientFactory(Provider<ConnectivityManager> connectivityManagerProvider,
                                     Provider<Application> applicationProvider)
    {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is cached, so repeated calls each yield a distinct NetworkMonitor.
     */
    @Override
    public Object get()
    {
        ConnectivityManager connectivityManager = connectivityManagerProvider.get();
        Application application = applicationProvider.get();
        return new NetworkMonitor(connectivityManager, application);
    }
}
