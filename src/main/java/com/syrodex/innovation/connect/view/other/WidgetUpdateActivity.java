/*
 * Activity with no views to set up; its initData calls refreshWidgetsByProviderIds with itself and
 * four true flags.
 */
package com.syrodex.innovation.connect.view.other;

import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.ActivityWidgetUpdateBinding;

public final class WidgetUpdateActivity extends BaseNoModelActivity2<ActivityWidgetUpdateBinding> {
    @Override
    public void initView() {

    }
    @Override
    public void initData() {
        FunctionExtKt.refreshWidgetsByProviderIds(this, true, true , true ,true);

    }
}
