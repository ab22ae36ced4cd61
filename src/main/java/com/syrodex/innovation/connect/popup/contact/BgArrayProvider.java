/*
 * Lazily supplies, as a singleton Function0, the three avatar background drawables used by the
 * count list adapter.
 */
package com.syrodex.innovation.connect.popup.contact;

import com.syrodex.innovation.connect.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BgArrayProvider extends Lambda<int[]>
        implements Function0<int[]> {
    public static final BgArrayProvider INSTANCE = new BgArrayProvider();

    public BgArrayProvider() {
        super(0);
    }

    @Override
    public final int[] invoke() {
        // Order matters: row position modulo 3 indexes this array, so rows cycle purple, blue,
        // yellow.
        return new int[]{
                R.drawable.bg_solid_purple,
                R.drawable.bg_solid_blue,
                R.drawable.bg_solid_yellow
        };
    }
}
