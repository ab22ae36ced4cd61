package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.ToDo44WidgetFactory;

public class ToDo42StackWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ToDo44WidgetFactory(getApplicationContext(), intent);
    }
}
