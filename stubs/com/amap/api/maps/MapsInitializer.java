// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native, not usable on a JVM): com.amap.api.maps.MapsInitializer.
package com.amap.api.maps;

import android.content.Context;

/** Global map settings: the user's consent to the map privacy terms. */
public final class MapsInitializer {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
