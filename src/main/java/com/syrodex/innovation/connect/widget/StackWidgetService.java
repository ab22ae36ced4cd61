/*
 * Serves the widget list by returning a new StackWidgetFactory, built from the application context
 * and the binding intent, on each onGetViewFactory call.
 */
package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.StackWidgetFactory;

public class StackWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackWidgetFactory(getApplicationContext(), intent);
    }
}
