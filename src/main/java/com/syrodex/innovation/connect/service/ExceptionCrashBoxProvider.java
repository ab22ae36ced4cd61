/*
 * Supplies the ObjectBox box for ExceptionCrashBean records as a zero-argument Kotlin function, so
 * CrashExceptionService can hand it to LazyKt.lazy. Each invoke asks the store returned by
 * ObjectBox.INSTANCE for that box.
 */
package com.syrodex.innovation.connect.service;

import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.ExceptionCrashBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import kotlin.jvm.functions.Function0;

import io.objectbox.Box;

public final class ExceptionCrashBoxProvider extends Lambda<Box<ExceptionCrashBean>> implements Function0<Box<ExceptionCrashBean>> {
    public static final ExceptionCrashBoxProvider INSTANCE = new ExceptionCrashBoxProvider();

    public ExceptionCrashBoxProvider() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    public final Box<ExceptionCrashBean> invoke() {
        final Box<ExceptionCrashBean> abstractBox = ObjectBox.INSTANCE.getBoxStore()
                .boxFor(ExceptionCrashBean.class);
        return abstractBox;
    }
}
