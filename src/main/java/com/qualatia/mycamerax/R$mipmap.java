/*
 * Maps each mipmap image name to an int resource identifier, so callers pass these constants to
 * resource lookups instead of raw numbers.
 */
package com.qualatia.mycamerax;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static final int close = 0x7f0e0000;
    public static final int failed = 0x7f0e0003;
    public static final int ic_launcher = 0x7f0e0004;
    public static final int open_select_view = 0x7f0e0006;
    public static final int success = 0x7f0e000a;
    public static final int take_button = 0x7f0e000b;
}
