/*
 * Rewrites the stored base URLs whenever a validated internet network changes capabilities. The
 * constructor registers one callback. On Wi-Fi the callback prefers the Wi-Fi Kara and self URLs
 * where they are set; on cellular it uses the standard pair. In both cases it saves the pair,
 * records the Wi-Fi flag and rebuilds the Retrofit client. Callbacks continue until unregister is
 * called.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;
import ir.mimelin.karaproject.model.DtoBaseUrl;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

public class NetworkMonitor {
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ApiClient apiClient;
    private ApiInterface apiInterface;
    private ConfigManagement configManagement;
    private ConfigManagementBaseUrl configManagementBaseUrl;

    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        configManagement =new ConfigManagement(context);
        configManagementBaseUrl=new ConfigManagementBaseUrl(context);
        // Only networks with internet access that the system has validated reach the callback.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {}

            // Losing a network changes nothing, so the last saved URLs stay in place.
            @Override
            public void onLost(Network network) {}

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                // This runs again whenever the network's capabilities change, so the URLs are
                // saved again each time; a network that is neither Wi-Fi nor cellular leaves the
                // stored values as they were.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // WiFi is enabled
                    DtoBaseUrl dtoBaseUrl=new DtoBaseUrl();
                    // The Kara and self URLs fall back independently: with an empty Wi-Fi Kara URL
                    // and a set Wi-Fi self URL, Kara uses the standard URL, self uses the Wi-Fi
                    // one, and the Wi-Fi flag is saved as false.
                    if (!configManagement.getWifiKaraUrl().equalsIgnoreCase("")) {
                        dtoBaseUrl.setKaraUrl(configManagement.getWifiKaraUrl());
                        configManagementBaseUrl.saveStateWifiConnect(true);
                    }else{
                        dtoBaseUrl.setKaraUrl(configManagement.getKaraUrl());
                        configManagementBaseUrl.saveStateWifiConnect(false);
                    }
                    if (!configManagement.getWifiSelfUrl().equalsIgnoreCase("")) {
                        dtoBaseUrl.setSelfUrl(configManagement.getWifiSelfUrl());
                    }else{
                        dtoBaseUrl.setSelfUrl(configManagement.getSelfUrl());
                    }
                    configManagementBaseUrl.saveData(dtoBaseUrl);

                    // Runs after saveData, so the new Retrofit instance is created once the chosen
                    // URLs are stored.
                    apiClient.setRetrofit();
                    apiInterface=ApiClient.getRetrofit(context,15,15,true).create(ApiInterface.class);

                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // Mobile data is enabled
                    DtoBaseUrl dtoBaseUrl=new DtoBaseUrl();
                    dtoBaseUrl.setKaraUrl(configManagement.getKaraUrl());
                    dtoBaseUrl.setSelfUrl(configManagement.getSelfUrl());
                    configManagementBaseUrl.saveData(dtoBaseUrl);
                    configManagementBaseUrl.saveStateWifiConnect(false);
                    apiClient.setRetrofit();
                    apiInterface=ApiClient.getRetrofit(context,15,15,true).create(ApiInterface.class);

                }

            }

        };

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    /**
     * Each monitor registers its own callback, so each one must be unregistered to stop updates.
     */
    public void unregister() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }
}
