package com.syrodex.innovation.connect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.todo.widget.ToDoRemoteViewsFactory;

public class ToDo44StackWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ToDoRemoteViewsFactory(getApplicationContext(), intent);
    }
}
