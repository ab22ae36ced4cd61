/*
 * Second sort key for BirthdayUtils.loadBirthdays, used when two occurrence times are equal. It is
 * a singleton function that returns a bean's sortTimeMillis, with null read as 0L so such beans
 * come first among ties.
 */
package app.todo.widget;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.PersonBirthdayBean;

public final class OrderKeySelector extends Lambda<Comparable<?>> implements Function1<PersonBirthdayBean, Comparable<?>> {
    public static final OrderKeySelector INSTANCE = new OrderKeySelector();

    public OrderKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(PersonBirthdayBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Long sortTimeMillis = it.getSortTimeMillis();
        return sortTimeMillis == null ? 0L : sortTimeMillis;
    }
}
