/*
 * Supplies a new SimpleDateFormat with the yyyy.MM.dd pattern each time invoke() runs; the
 * singleton instance serves as a Kotlin lazy initializer for record dates.
 */
package com.syrodex.innovation.connect.popup.account;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateFormatProvider extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
   public static final DateFormatProvider instance = new DateFormatProvider();

    public DateFormatProvider() {
      super(0);
   }

    @Override
    public final SimpleDateFormat invoke() {
      return new SimpleDateFormat("yyyy.MM.dd");
   }
}
