/*
 * A test screen that, once its data step runs, attaches the pattern listener to the lock view and
 * at once shows a city picker popup wired to the empty city callback.
 */
package com.syrodex.innovation.connect.view;

import com.lxj.xpopupext.popup.CityPickerPopup;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.databinding.ActivityTestBinding;

import com.lxj.xpopup.XPopup;

public final class TestActivity extends BaseNoModelActivity2<ActivityTestBinding> {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getViewBinding().patternLockerView.setOnPatternChangedListener(new PatternLockListener());
        XPopup.Builder builder = new XPopup.Builder(this);
        CityPickerPopup popup = new CityPickerPopup(this);
        popup.setCityPickerListener(new CityPickerCallback());
        // No dismiss options are set on this builder, so the XPopup defaults apply to this popup.
        builder.asCustom(popup).show();
    }
}
