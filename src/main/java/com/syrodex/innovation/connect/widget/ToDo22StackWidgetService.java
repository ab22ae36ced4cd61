package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.ToDo22WidgetFactory;

public class ToDo22StackWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ToDo22WidgetFactory(getApplicationContext(), intent);
    }
}
