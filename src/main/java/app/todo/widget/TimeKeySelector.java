/*
 * First sort key for BirthdayUtils.loadBirthdays. It is a singleton function that returns the
 * occurrence time each previous-year, stored or next-year entry carries, with null read as 0L so
 * such beans sort ahead of any later time.
 */
package app.todo.widget;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.PersonBirthdayBean;

public final class TimeKeySelector extends Lambda<Comparable<?>> implements Function1<PersonBirthdayBean, Comparable<?>> {
    public static final TimeKeySelector INSTANCE = new TimeKeySelector();

    public TimeKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(PersonBirthdayBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Long currentSolarTimeMillis = it.getCurrentSolarTimeMillis();
        return currentSolarTimeMillis == null ? 0L : currentSolarTimeMillis;
    }
}
