// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native, not usable on a JVM): com.amap.api.maps.MapView.
// An empty view where the map would be drawn.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map view. */
public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
