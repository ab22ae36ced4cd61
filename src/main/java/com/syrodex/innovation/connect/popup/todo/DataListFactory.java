package com.syrodex.innovation.connect.popup.todo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataListFactory extends Lambda<List<String>> implements Function0<List<String>> {
    public static final DataListFactory INSTANCE = new DataListFactory();

    public DataListFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public final List<String> invoke() {
        return new ArrayList();
    }
}
