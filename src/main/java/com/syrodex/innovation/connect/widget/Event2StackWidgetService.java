/*
 * Supplies the events widget's stack with an Event2Factory built from the application context and
 * the adapter intent.
 */
package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.Event2Factory;

public class Event2StackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new Event2Factory(getApplicationContext(), intent);
    }
}
