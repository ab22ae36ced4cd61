/*
 * A singleton no-argument function that builds a fresh list of the integers 1 to 23 on each call;
 * CalendarWeekViewModel uses it as the lazy initializer for day hours.
 */
package com.syrodex.innovation.connect.view.calendar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class DayHourIndexFactory extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final DayHourIndexFactory instance = new DayHourIndexFactory();

    @Override
    public final ArrayList<Integer> invoke() {
        ArrayList<Integer> list = new ArrayList<>();

        // Values 1 to 23.
        for (int i = 0; i < 23; i++) {
            list.add(i + 1);
        }

        return list;
    }

    public DayHourIndexFactory() {
        // The super argument 0 is the arity, marking this as a no-argument function.
        super(0);
    }

}
