/*
 * Gives each day column's list in the week widget a DateEventFactory built from the application
 * context and the adapter intent.
 */
package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.DateEventFactory;

public class CalendarWeek44StackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DateEventFactory(getApplicationContext(), intent);
    }
}
