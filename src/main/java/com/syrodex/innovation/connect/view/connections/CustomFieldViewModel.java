/*
 * Holds the state of a custom-field creation form and assembles it into one Gson JsonObject. The
 * json starts from DefaultJsonFactory with type 3, which matches the initial fieldType, and
 * setFieldType keeps the two in step. fillProperties then writes the name. For types 0 and 1 it
 * also writes the joined option texts, and for types 3 and 4 an isSibling flag. The EditText lists
 * start empty and are filled by callers, so they must hold the form's inputs before fillProperties
 * reads them.
 */
package com.syrodex.innovation.connect.view.connections;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.base.BaseViewModel;
import com.syrodex.innovation.connect.base.CustomFieldBean;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

/**
 * 自定义字段创建viewmodel。
 */
public final class CustomFieldViewModel extends BaseViewModel{
    /**
     * Each Lazy uses Kotlin's default synchronized mode. It computes its value on the first
     * getValue and returns that same object afterwards, so the lists and the json last as long as
     * the view model.
     */
    public final Lazy viewList$delegate = LazyKt.lazy(ViewListFactory.INSTANCE);
    /**
     * This field is public, so assigning it directly skips the json "type" update that
     * setFieldType performs.
     */
    public int fieldType = 3;
    public final Lazy optionInputs$delegate = LazyKt.lazy(OptionInputsFactory.INSTANCE);
    public final Lazy textInputs$delegate = LazyKt.lazy(TextInputsFactory.INSTANCE);
    public final Lazy customFieldBeans$delegate = LazyKt.lazy(CustomFieldTypesProvider.INSTANCE);
    public final Lazy json$delegate = LazyKt.lazy(DefaultJsonFactory.INSTANCE);
    public boolean flag;

    public CustomFieldViewModel() {
    }

    public final List<EditText> getOptionInputs() {
        return (List)this.optionInputs$delegate.getValue();
    }

    public final List<EditText> getTextInputs() {
        return (List)this.textInputs$delegate.getValue();
    }

    public final List<CustomFieldBean> getCustomFieldBeans() {
        return (List)this.customFieldBeans$delegate.getValue();
    }

    public final int getFieldType() {
        return this.fieldType;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final JsonObject getJson() {
        return (JsonObject)this.json$delegate.getValue();
    }

    public final List<View> getViewList() {
        return (List)this.viewList$delegate.getValue();
    }

    /**
     * Returns true only when the type actually changes. For example, going from 3 to 0 returns
     * true; calling again with 0 returns false and leaves the json untouched.
     */
    public final boolean setFieldType(int fieldType) {
        if (this.fieldType != fieldType) {
            this.fieldType = fieldType;
            this.getJson().remove("type");
            this.getJson().addProperty("type", fieldType);
            return true;
        } else {
            return false;
        }
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void fillProperties( String fieldName,boolean isSibling) {
       Intrinsics.checkNotNullParameter(fieldName, "name");
       this.getJson().addProperty("name", fieldName);
       int type = this.fieldType;
       // Any type other than 0, 1, 3 or 4 gets only the name property.
       if(type != 0 && type != 1) {
          if(type == 3 || type == 4) {
              this.getJson().addProperty("isSibling", isSibling ? "T" : "F");
             return;
          }

       } else {
          // options are joined with "§"
          StringBuffer allOptions = new StringBuffer();
          // index only blocks a separator before the first text input, and the length check blocks
          // a leading one. For inputs "", "x" and "y": index 0 is skipped as empty, "x" at index 1
          // finds allOptions empty, and "y" gets a separator, giving "x§y".
          int index = 0;
          Iterator<EditText> textIterator = this.getTextInputs().iterator();

          while(textIterator.hasNext()) {
             EditText it = textIterator.next();
             int next = index + 1;
             // This only trips if the counter wraps past Integer.MAX_VALUE.
             if(index < 0) {
                CollectionsKt.throwIndexOverflow();
             }

             if(it.getText() != null && it.getText().length() != 0) {
                if(index != 0 && allOptions.length() > 0) {
                   allOptions.append("§");
                }

                allOptions.append(it.getText().toString());
             }

             index = next;
          }

          // Option inputs are appended after the text inputs into the same string. For example,
          // text "a" with options "b" and "" gives "a§b".
          int optionIndex = 0;
          Iterator<EditText> optionIterator = this.getOptionInputs().iterator();

          while(optionIterator.hasNext()) {
             EditText it = optionIterator.next();
             int next = optionIndex + 1;
             if(optionIndex < 0) {
                CollectionsKt.throwIndexOverflow();
             }

             if(it.getText() != null && it.getText().length() != 0) {
                if(allOptions.length() > 0) {
                   allOptions.append("§");
                }

                allOptions.append(it.getText().toString());
             }

             optionIndex = next;
          }

          this.getJson().addProperty("options", allOptions.toString());
       }

    }
}
