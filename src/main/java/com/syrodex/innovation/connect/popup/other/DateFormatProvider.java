/*
 * Serves as the lazy initializer for the history adapter's date format. INSTANCE is shared, and
 * each invoke builds a new default-locale SimpleDateFormat whose fixed-width fields formatTime
 * trims by index.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatProvider extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
    public static final DateFormatProvider INSTANCE = new DateFormatProvider();

    public DateFormatProvider() {
        super(0);
    }

    @Override
    public final SimpleDateFormat invoke() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
    }
}
