/*
 * A singleton no-argument function that returns a new list of the integers 0 to 167, one entry per
 * loop pass, for CalendarWeekViewModel's lazy week hours.
 */
package com.syrodex.innovation.connect.view.calendar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class WeekHourIndexFactory extends Lambda<ArrayList<Integer>> implements Function0<ArrayList<Integer>> {
    public static final WeekHourIndexFactory instance = new WeekHourIndexFactory();

    @Override
    public final ArrayList<Integer> invoke() {
        ArrayList<Integer> list = new ArrayList<>();

        for (int i = 0; i < 168; i++) {
            list.add(i);
        }

        return list;
    }

    /**
     * The super argument 0 is the function's arity, so invoke takes no arguments.
     */
    public WeekHourIndexFactory() {
        super(0);
    }

}
