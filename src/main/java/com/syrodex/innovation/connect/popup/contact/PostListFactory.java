/*
 * Initializer that returns a new empty ArrayList on every invoke. AddCompanyPopupView passes its
 * shared INSTANCE to LazyKt.lazy for the post-name list.
 */
package com.syrodex.innovation.connect.popup.contact;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PostListFactory extends Lambda<List<String>> implements Function0<List<String>> {
    public static final PostListFactory INSTANCE = new PostListFactory();

    public PostListFactory() {
        super(0);
    }

    @Override
    public final List<String> invoke() {
        return new ArrayList<>();
    }
}
