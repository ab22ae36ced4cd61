/*
 * A singleton no-argument function that returns a new list of the integers 0 to 25 on each call;
 * CalendarDayViewModel's lazy calls it once.
 */
package com.syrodex.innovation.connect.view.calendar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class DayIndexFactory extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final DayIndexFactory instance = new DayIndexFactory();

    @Override
    public final ArrayList<Integer> invoke() {
        ArrayList<Integer> list = new ArrayList<>();

        // The loop runs 26 times and adds 0 through 25, so the list size is 26.
        for (int i = 0; i < 26; i++) {
            list.add(i);
        }

        return list;
    }

    public DayIndexFactory() {
        super(0);
    }

}
