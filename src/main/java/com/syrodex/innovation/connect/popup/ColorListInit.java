/*
 * Singleton supplier for the default colour list. Each invoke builds a new mutable ArrayList of
 * eight #AARRGGBB strings, which the popup's lazy delegate requests once and Color.parseColor
 * later reads.
 */
package com.syrodex.innovation.connect.popup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ColorListInit extends Lambda<List<String>> implements Function0<List<String>> {
    public static final ColorListInit INSTANCE;

    public ColorListInit() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final List<String> invoke() {
        List<String> list = new ArrayList<>();
        list.add("#FF4D6FE3");
        list.add("#FF9459F6");
        list.add("#FF16C0FF");
        list.add("#FF00D5B8");
        list.add("#FFF94545");
        list.add("#FFFF8802");
        list.add("#FFFFC60C");
        list.add("#FFB4B7BD");
        return list;
    }

    static {
        ColorListInit instance = new ColorListInit();
        INSTANCE = instance;
    }
}
