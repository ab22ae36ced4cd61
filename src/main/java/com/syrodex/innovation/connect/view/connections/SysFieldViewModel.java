/*
 * Collects the system fields a user selects into a Gson JsonArray. Each selection adds one object
 * holding the name, isSys "T", delStatus "F" and, for known names, a keyword. The array must be
 * set through setJsonArray or resetJsonArray before addSysField or getJsonArray runs, because
 * reading it while unset throws. enabled is only stored and read here.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.base.BaseViewModel;

public final class SysFieldViewModel extends BaseViewModel {
    public JsonArray jsonArray;
    public boolean enabled;

    /**
     * Behaves like a Kotlin lateinit property: it throws UninitializedPropertyAccessException
     * while jsonArray is still null.
     */
    public final JsonArray getJsonArray() {
        JsonArray jsonArray = this.jsonArray;
        if (jsonArray == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jsonArray");
        }
        return jsonArray;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setJsonArray(JsonArray jsonArray) {
        Intrinsics.checkNotNullParameter(jsonArray, "<set-?>");
        this.jsonArray = jsonArray;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does nothing when selected is false. Each call appends a new entry and never checks for an existing
     * one, so calling twice with the same name adds two entries.
     */
    public final void addSysField(boolean selected, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (selected) {
            JsonArray jsonArray = getJsonArray();
            JsonObject newJson = new JsonObject();
            newJson.addProperty("name", name);
            newJson.addProperty("isSys", "T");
            newJson.addProperty("delStatus", "F");
            int index;
            // Maps the name to an index first, then maps the index to a keyword below. For
            // example, "生日" gives index 0 and keyword "birth", while any name not listed lands on
            // index 5 and gets no keyword.
            switch (name) {
                case "生日" :
                      index= 0;
                break;
                case "人脉标签"  :
                     index = 1;
                break;
                case "相关人"   :
                    index = 2;
                    break;
                case "互动事件" :
                    index  = 3;
                break;
                case    "互动记录" :
                    index = 4;
                break;
                default:
                    index = 5;
            }
            switch (index)
            {
                case 0:
                {
                    newJson.addProperty("keyword", "birth");
                    break;
                }
                case 1:
                {
                    newJson.addProperty("keyword", "connectionLabel");
                    break;
                }
                case 2:
                {
                    newJson.addProperty("keyword", "relationship");
                    break;
                }
                case 3:
                {
                    newJson.addProperty("keyword", "linkEvent");
                    break;
                }
                case 4:
                {
                    newJson.addProperty("keyword", "linkEvent");
                    break;
                }
                case 5:
                {
                    break;
                }

            }


            jsonArray.add(newJson);
        }
    }

    /**
     * Swaps in a new empty array rather than clearing the current one, so a JsonArray obtained
     * earlier keeps its old entries.
     */
    public final void resetJsonArray() {
        setJsonArray(new JsonArray());
    }
}
