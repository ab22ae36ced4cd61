/*
 * Third sort key for BirthdayUtils.loadBirthdays, used only when the occurrence time and
 * sortTimeMillis are both equal. It is a singleton function that returns a bean's pValIndex, or 0
 * when that is null.
 */
package app.todo.widget;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.PersonBirthdayBean;

public final class IndexKeySelector extends Lambda<Comparable<?>> implements Function1<PersonBirthdayBean, Comparable<?>> {
    public static final IndexKeySelector INSTANCE = new IndexKeySelector();

    public IndexKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(PersonBirthdayBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Integer pValIndex = it.getPValIndex();
        return pValIndex == null ? 0 : pValIndex;
    }
}
