package com.syrodex.innovation.connect.view.calendar

import android.graphics.Rect
import android.view.View
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.base.TestTopHeight
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.util.ScreenUtils
import java.util.Calendar

class CalendarDayItemFragment {
    private val miniDateLayoutParams: Calendar by lazy { Calendar.getInstance() }

    private val mHeaderList: MutableList<TestTopHeight> by lazy { ArrayList<TestTopHeight>() }

    private val mItemViewList: MutableList<View> by lazy { ArrayList<View>() }

    /**
     * Lazy, so the screen width is read on first use. For example, a 1080 px screen with
     * dpToPx(15) = 45 gives 1035.
     */
    private val mMaxTimeout: Int by lazy { ScreenUtils.realScreenWidth - dpToPx(15) }

    private val mMinDurationLayoutParams: MutableList<EventItemBean> by lazy { mutableListOf<EventItemBean>() }

    private val mBottomPositionRect: MutableList<Rect> by lazy { ArrayList<Rect>() }

    private val mTopSpaceProvider: Int by lazy { dpToPx(3) }

    private val mRightSpaceProvider: Int by lazy { dpToPx(10) }
}
