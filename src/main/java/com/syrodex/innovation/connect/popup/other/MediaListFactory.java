/*
 * Supplies a fresh, empty ArrayList of LocalMedia on every invoke and serves as the initializer
 * for a Kotlin lazy value; the shared INSTANCE holds no state.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class MediaListFactory extends Lambda<ArrayList<LocalMedia>> implements Function0<ArrayList<LocalMedia>> {
    public static final MediaListFactory INSTANCE = new MediaListFactory();

    public MediaListFactory() {
        // Arity 0 tells Lambda that invoke takes no arguments, matching Function0.
        super(0);
    }

    @Override
    public final ArrayList<LocalMedia> invoke() {
        return new ArrayList<>();
    }
}
