/*
 * Supplies the birthday widget's stack with a BirthListFactory built from the application context
 * and the adapter intent that the provider bound.
 */
package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.BirthListFactory;

public class Birth42StackWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new BirthListFactory(getApplicationContext(), intent);
    }
}
