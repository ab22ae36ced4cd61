/*
 * Reports the device's network state through the application's ConnectivityManager and tells
 * listeners when the default network comes or goes. Each listener is mapped to its own
 * default-network callback in a static map, so it is registered once and can later be unregistered
 * by the same object. The system calls those callbacks off the main thread, so every listener call
 * is reposted to the main looper. The IP address lookup does not use ConnectivityManager; it walks
 * the network interfaces directly.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The network state of the device, and listeners told on the main thread when it connects or
 * disconnects.
 */
public final class NetworkUtils {

    public enum NetworkType {
        WIFI, MOBILE, ETHERNET, UNKNOWN, NONE
    }

    public interface OnNetworkStatusChangedListener {
        void onConnected(NetworkType networkType);

        void onDisconnected();
    }

    /**
     * Keyed by listener identity as HashMap sees it (equals/hashCode). Both methods that change it
     * are synchronized on the class.
     */
    private static final Map<OnNetworkStatusChangedListener, ConnectivityManager.NetworkCallback> CALLBACKS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NetworkUtils() {
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) ApplicationHolder.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = connectivity();
        Network network = cm.getActiveNetwork();
        // No default network at all means no connection.
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // True as soon as the active network has the internet capability.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * The checks run in order, so a network that has both Wi-Fi and cellular transports is
     * reported as WIFI. Null capabilities give UNKNOWN; NONE is never returned here.
     */
    private static NetworkType typeOf(NetworkCapabilities caps) {
        if (caps == null) {
            return NetworkType.UNKNOWN;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.MOBILE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        }
        return NetworkType.UNKNOWN;
    }

    public static synchronized void registerNetworkStatusChangedListener(final OnNetworkStatusChangedListener listener) {
        // A second registration of the same listener is ignored, so it never receives each event
        // twice.
        if (listener == null || CALLBACKS.containsKey(listener)) {
            return;
        }
        final ConnectivityManager cm = connectivity();
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The type is read when the event arrives and captured before posting, so the
                // listener sees the type at that moment. Capabilities that are already null give
                // UNKNOWN.
                final NetworkType type = typeOf(cm.getNetworkCapabilities(network));
                MAIN.post(() -> listener.onConnected(type));
            }

            @Override
            public void onLost(Network network) {
                MAIN.post(listener::onDisconnected);
            }
        };
        // The mapping is stored before registering, so unregister can find the callback as soon as
        // events may arrive.
        CALLBACKS.put(listener, callback);
        // A default-network callback fires onAvailable right after registration when a default
        // network exists, so a new listener learns the current state at once.
        cm.registerDefaultNetworkCallback(callback);
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        // Removing first makes unregistering an unknown or already removed listener a no-op.
        ConnectivityManager.NetworkCallback callback = CALLBACKS.remove(listener);
        if (callback != null) {
            connectivity().unregisterNetworkCallback(callback);
        }
    }

    /** The device's address on its network (IPv4 or IPv6), or "" when it has none. */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // The first matching address in enumeration order wins. A null interface enumeration
            // throws inside Collections.list and ends in the catch, giving "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        // IPv6 link-local addresses carry a scope suffix, e.g. "fe80::1%wlan0",
                        // which is cut to "fe80::1".
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception ignored) {
            // No interfaces to read: no address.
        }
        // Reached when no interface that is up and not loopback has an address of the requested
        // family.
        return "";
    }
}
