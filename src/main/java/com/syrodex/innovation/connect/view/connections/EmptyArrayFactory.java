/*
 * Returns a new, empty Gson JsonArray on each call. Its shared instance is the lazy initializer
 * for ConfigureActivity's jsonArray snapshot.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.gson.JsonArray;

public final class EmptyArrayFactory extends Lambda<JsonArray> implements Function0<JsonArray> {
    public static final EmptyArrayFactory instance = new EmptyArrayFactory();

    public EmptyArrayFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final JsonArray invoke() {
        return new JsonArray();
    }
}
