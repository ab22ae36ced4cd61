package com.syrodex.innovation.connect.view.summary

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.ToDoRecordBean

class ToDoRecordListToken2 : TypeToken<List<ToDoRecordBean>>()
