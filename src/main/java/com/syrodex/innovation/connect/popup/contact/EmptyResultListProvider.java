/*
 * A shared no-argument function that returns a new, empty ArrayList on each call.
 * CityAttachPopupView's lazy result list calls it once, creating the list its adapter shares.
 */
package com.syrodex.innovation.connect.popup.contact;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultListProvider extends Lambda implements Function0 {

    public static final EmptyResultListProvider instance = new EmptyResultListProvider();

    public EmptyResultListProvider() {
        super(0);
    }

    public final List invoke() {
        return (List) (new ArrayList());
    }
}
