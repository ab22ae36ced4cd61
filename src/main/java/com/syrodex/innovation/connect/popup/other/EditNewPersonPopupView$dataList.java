/*
 * Stateless singleton initializer for the popup's lazy dataList field. Each invoke returns a new
 * empty ArrayList, but the Lazy calls it once per popup, so onCreate fills and doAfterShow prunes
 * one shared list.
 */
package com.syrodex.innovation.connect.popup.other;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class EditNewPersonPopupView$dataList extends Lambda<List<JsonObject>> implements Function0<List<JsonObject>> {
        public static final EditNewPersonPopupView$dataList INSTANCE = new EditNewPersonPopupView$dataList();

        public EditNewPersonPopupView$dataList() {
            super(0);
        }

        @Override
        public final List<JsonObject> invoke() {
            return new ArrayList<>();
        }
    }
