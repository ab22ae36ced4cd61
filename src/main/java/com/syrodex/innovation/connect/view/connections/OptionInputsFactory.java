/*
 * Supplies a new empty EditText list on each invoke. CustomFieldViewModel uses it as the lazy
 * initializer for its option inputs, which fillProperties joins after the text inputs.
 */
package com.syrodex.innovation.connect.view.connections;

import android.widget.EditText;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class OptionInputsFactory extends Lambda<List<EditText>> implements Function0<List<EditText>> {
    public static final OptionInputsFactory INSTANCE = new OptionInputsFactory();

   public OptionInputsFactory() {
      super(0);
   }

   @Override
   public final List<EditText> invoke() {
      return new ArrayList<>();
   }
}
