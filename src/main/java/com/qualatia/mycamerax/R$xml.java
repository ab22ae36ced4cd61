/*
 * Maps five XML resource names, all standalone_badge variants, to int identifiers that javac
 * inlines as compile-time constants into each referencing class.
 */
package com.qualatia.mycamerax;

public final class R$xml {
    private R$xml() {
    }

    public static final int standalone_badge = 0x7f140008;
    public static final int standalone_badge_gravity_bottom_end = 0x7f140009;
    public static final int standalone_badge_gravity_bottom_start = 0x7f14000a;
    public static final int standalone_badge_gravity_top_start = 0x7f14000b;
    public static final int standalone_badge_offset = 0x7f14000c;
}
