/*
 * Adds long-press and double-tap text selection to an EditText. A long click, or a press held on
 * the outer touch view, leads to showSelectView, which maps the touch point to a text offset,
 * highlights a range with a background span, and shows two draggable handle popups and a popup of
 * action buttons. The shared mSelectionInfo start, end and content carry the selection between
 * selectText, the handles and the action window. Scrolling hides every popup, and the next
 * pre-draw pass shows them again after a short delay unless the selection was closed meanwhile.
 * Build it through Builder, then optionally set a listener and an activity; destroy unregisters
 * the tree observers and drops the popups, and it runs by itself when the text view detaches.
 */
package com.syrodex.innovation.connect.customize.selectable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.util.ClipboardUtils;
import com.syrodex.innovation.connect.util.DensityUtils;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.util.ScreenAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * onscroll滚动之间消失弹窗
 */
public class SelectableTextHelper4 {

    private final String TAG = "SelectableTextHelper4";
    private EditText mTextView;
    private View mEditTouchView;//最外层父布局
    /**
     * Optional, set through setActivity; moveCursorToNearestPoint uses it to choose which keyboard
     * call opens the soft input, and stays null if never set.
     */
    private Activity activity;
    private Context mContext;
    /**
     * The text view's text, captured in showSelectView when it is a Spannable; selectText and
     * resetSelectionInfo add or remove the highlight only while it is non-null.
     */
    private Spannable mSpannable;
    /**
     * Last touch position, with Y raised by 20dp, written by both touch listeners and read when
     * the long click or the delayed long-press runnable fires.
     */
    private int mTouchX;
    private int mTouchY;
    /**
     * Both handles are created lazily on the first showSelectView run and set back to null by
     * destroy.
     */
    private CursorHandle mStartHandle;
    private CursorHandle mEndHandle;
    private OperateWindow mOperateWindow;
    private int mSelectedColor;
    private int mCursorHandleColor;
    private int mCursorHandleSize;
    /**
     * One span object reused for the highlight; null means no highlight is currently attached.
     */
    private BackgroundColorSpan mSpan;

    private OnSelectListener mSelectListener;
    /**
     * Holds mStart, mEnd and mSelectionContent; a null content means no range is highlighted,
     * which OperateWindow.show and the delete action test for.
     */
    private SelectionInfo mSelectionInfo = new SelectionInfo();
    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener;

    private static final int DEFAULT_SELECTION_LENGTH = 1;
    /**
     * Delay in milliseconds before popups hidden by a scroll are shown again.
     */
    private static final int DEFAULT_SHOW_DURATION = 100;

    /**
     * True while the selection UI is closed; the delayed show runnable checks it so a selection
     * closed during the delay is not shown again.
     */
    private boolean isHide = true;
    private boolean isPause = true;
    public ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    private String replaceStr;
    private String replaceSelection;
    /**
     * Time of the last ACTION_DOWN on the outer view, in milliseconds. It starts at -1, so the
     * first press is never taken as a double tap, and ACTION_UP compares against it to tell a
     * quick tap from a long hold.
     */
    private Long touchTimes = -1L;//长按监听

    /**
     * Copies the builder values and converts the handle size from dp to pixels; init must run last
     * because it reads mTextView and mContext.
     */
    public SelectableTextHelper4(Builder builder) {
        mTextView = builder.mTextView;
        mEditTouchView = builder.mEditTouchView;
        mContext = mTextView.getContext();
        mSelectedColor = builder.mSelectedColor;
        mCursorHandleColor = builder.mCursorHandleColor;
        mCursorHandleSize = TextLayoutUtil.dp2px(mContext, builder.mCursorHandleSizeInDp);
        init();
    }

    /**
     * 返回新文本中与旧文本公共前缀之后的部分
     */
    private String getDifferentString(String oldText, String newText) {
        // Walks the common prefix and returns what follows it in the new text; for example "abc"
        // and "abXY" stop at index 2 and give "XY", and a new text that is a prefix of the old one
        // gives "".
        int index = 0;
        while (index < oldText.length() && index < newText.length() && oldText.charAt(index) == newText.charAt(index)) {
            index++;
        }
        return newText.substring(index);
    }

    /**
     * 重置并隐藏选择器
     */
    private void hideSelectView() {
        // Set first, so a show runnable that is still pending sees the selection as closed and
        // does nothing.
        isHide = true;
        if (mStartHandle != null) {
            mStartHandle.dismiss();
        }
        if (mEndHandle != null) {
            mEndHandle.dismiss();
        }
        if (mOperateWindow != null) {
            mOperateWindow.dismiss();
        }
        try {
            // Gives the caret back after select-all hid it; the try keeps a failing focus call
            // from stopping the reset of replaceStr.
            mTextView.setCursorVisible(true);
            mTextView.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        replaceStr = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Re-applies the text as SPANNABLE so that getText() later returns a Spannable, which
        // showSelectView needs to attach the highlight span.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);//先设置SPANNABLE
        // Opens the selection at the last recorded touch point; returning true consumes the long
        // click so the platform's own selection does not start.
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {//长按弹出框
            @Override
            public boolean onLongClick(View view) {
                showSelectView(mTouchX, mTouchY);
                return true;
            }
        });
        if (mEditTouchView != null) {
            // On the outer view the long press is rebuilt by hand: a 500 ms timer for a hold, a
            // quick-up path for a tap, and two downs within 500 ms for a double tap.
            mEditTouchView.setOnTouchListener(new View.OnTouchListener() {
                // Created on the thread that builds the listener, so the posted show runnable runs
                // on that thread's looper.
                private Handler mHandler = new Handler();
                //长按判定时长(毫秒)
                private int TOUCH_DELAY = 500;
                private boolean isDouble = false;
                private float mDownX;
                private float mDownY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mTouchX = (int) event.getX();
                    // Y is lifted by 20dp, the same offset the EditText listener applies, so both
                    // paths feed showSelectView the same kind of point.
                    mTouchY = (int) event.getY() - TextLayoutUtil.dp2px(mContext, 20);
                    // A new runnable is made on every event, so removeCallbacks(showRunnable) on a
                    // later event cannot match the posted one; removeCallbacksAndMessages(null) is
                    // what cancels the pending show.
                    final Runnable showRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showSelectView(mTouchX, mTouchY);
                        }
                    };
                    if (mSelectListener != null) {
                        mSelectListener.onTouchY(event.getY());
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mDownX = event.getX();
                            mDownY = event.getY();
                            // Double-tap test: downs at 1000 ms and then at 1300 ms differ by 300,
                            // which is under 500, so isDouble becomes true.
                            if (System.currentTimeMillis() - touchTimes < 500) {
                                isDouble = true;
                            }
                            touchTimes = System.currentTimeMillis();
                            // The show fires only if no up, cancel or large move clears the
                            // handler within TOUCH_DELAY.
                            mHandler.postDelayed(showRunnable, TOUCH_DELAY);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.removeCallbacks(showRunnable);
                            }
                            // A release within 500 ms of the down counts as a tap: it closes an
                            // open action window and, unless the gesture was cancelled, moves the
                            // caret to the touched point.
                            if (System.currentTimeMillis() - touchTimes < TOUCH_DELAY) {
                                //关闭弹框
                                if (mOperateWindow.isShowing()) {
                                    resetSelectionInfo();
                                    hideSelectView();
                                }
                                //点击光标位移
                                if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                                    moveCursorToNearestPoint(mTextView, event);
                                }
                            }
                            // On the second release of a double tap, a selection opens at the
                            // touch point and the flag is cleared for the next gesture.
                            if (isDouble) {
                                //双击多选
                                showSelectView(mTouchX, mTouchY);
                                isDouble = false;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moving more than 50 px on either axis from the down point cancels
                            // the pending long press, so dragging to scroll never opens a
                            // selection.
                            if (Math.abs((event.getX() - mDownX)) > 50 || Math.abs((event.getY() - mDownY)) > 50) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.removeCallbacks(showRunnable);
                            }
                            break;
                    }
                    // Returning true consumes every event, so the outer view's own click and
                    // scroll handling never sees them.
                    return true;
                }
            });
        }
        new AtomicReference<>(Boolean.FALSE);
        // Only records the down position for the long-click path; returning false leaves normal
        // EditText touch handling in place.
        mTextView.setOnTouchListener((v, event) -> {//获取点击位置
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchX = (int) event.getX();
                    mTouchY = (int) event.getY() - TextLayoutUtil.dp2px(mContext, 20);
                    break;
            }
            return false;
        });
        // Gaining focus closes any open selection; losing focus, which showSelectView causes by
        // calling clearFocus, leaves it open.
        mTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {//获取焦点时重置并隐藏选择器
                if (b) {
                    resetSelectionInfo();
                    hideSelectView();
                }
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {//点击事件
            @Override
            public void onClick(View v) {
                resetSelectionInfo();
                hideSelectView();
            }
        });
        // On the first attach the window from init already exists and nothing happens; after
        // destroy set it to null, a re-attach rebuilds the window and registers both tree
        // listeners again.
        mTextView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mOperateWindow == null) {
                    mOperateWindow = new OperateWindow(mContext);
                    mTextView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
                    mTextView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                destroy();//销毁监听-窗口
            }
        });

        // After a scroll has hidden the popups, the first pre-draw clears the flag and schedules
        // the re-show; returning true lets the frame draw.
        mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isHideWhenScroll) {
                    isHideWhenScroll = false;
                    postShowSelectView(DEFAULT_SHOW_DURATION);
                }
                return true;
            }
        };
        mTextView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        // Acts only while a selection is shown and not already hidden by a scroll, so repeated
        // scroll events dismiss the popups once.
        mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!isHideWhenScroll && !isHide) {
                    isHideWhenScroll = true;
                    if (mOperateWindow != null) mOperateWindow.dismiss();
                    if (mStartHandle != null) mStartHandle.dismiss();
                    if (mEndHandle != null) mEndHandle.dismiss();
                }
            }
        };
        mTextView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

        // Created eagerly so that the long-press path, which returns early while the window is
        // null, works before any attach callback.
        mOperateWindow = new OperateWindow(mContext);//初始化弹窗
    }

    /**
     * Hand-off flag between the scroll listener, which sets it after hiding popups, and the
     * pre-draw listener, which clears it and schedules the re-show.
     */
    private boolean isHideWhenScroll;
    private final Runnable mShowSelectViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (isHide) return;
            if (mOperateWindow != null) {
                mOperateWindow.show();
            }
            if (mStartHandle != null) {
                showCursorHandle(mStartHandle);
            }
            if (mEndHandle != null) {
                showCursorHandle(mEndHandle);
            }
        }
    };

    private void postShowSelectView(int duration) {
        // Removing the pending runnable first means a run of scroll and draw cycles ends in a
        // single show, DEFAULT_SHOW_DURATION after the last one; a zero or negative delay shows at
        // once.
        mTextView.removeCallbacks(mShowSelectViewRunnable);
        if (duration <= 0) {
            mShowSelectViewRunnable.run();
        } else {
            mTextView.postDelayed(mShowSelectViewRunnable, duration);
        }
    }

    /**
     * Clears the content and the highlight but keeps mStart and mEnd, which OperateWindow.show and
     * the paste fallback still read afterwards.
     */
    private void resetSelectionInfo() {
        mSelectionInfo.mSelectionContent = null;
        if (mSpannable != null && mSpan != null) {
            mSpannable.removeSpan(mSpan);
            mSpan = null;
        }
    }

    /**
     * A -1 bound keeps the stored value, which lets a handle drag move one end only. Bounds are
     * swapped to keep start at or below end: a call with 8 and -1 while mEnd is 5 gives 8 and 5,
     * then 5 and 8. The content is read before start is clamped to 0, the span is applied
     * INCLUSIVE_EXCLUSIVE, and the listener hears of every call. The EditText selection is set
     * even when no Spannable is held.
     */
    private void selectText(int selectionStart, int selectionEnd) {
        if (selectionStart != -1) {
            mSelectionInfo.mStart = selectionStart;
        }
        if (selectionEnd != -1) {
            mSelectionInfo.mEnd = selectionEnd;
        }
        if (mSelectionInfo.mStart > mSelectionInfo.mEnd) {
            int temp = mSelectionInfo.mStart;
            mSelectionInfo.mStart = mSelectionInfo.mEnd;
            mSelectionInfo.mEnd = temp;
        }
        if (mSpannable != null) {
            if (mSpan == null) {
                mSpan = new BackgroundColorSpan(mSelectedColor);
            }
            mSelectionInfo.mSelectionContent = mSpannable.subSequence(mSelectionInfo.mStart, mSelectionInfo.mEnd).toString();
            if (mSelectionInfo.mStart < 0) {
                mSelectionInfo.mStart = 0;
            }
            mSpannable.setSpan(mSpan, mSelectionInfo.mStart, mSelectionInfo.mEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (mSelectListener != null) {
                mSelectListener.onTextSelected(mSelectionInfo.mSelectionContent);
            }
        }
        mTextView.setSelection(mSelectionInfo.mStart, mSelectionInfo.mEnd);
    }

    private void showCursorHandle(CursorHandle cursorHandle) {
        Layout layout = mTextView.getLayout();
        // The left handle follows the selection start and the right one its end; the handle's y is
        // the bottom of that offset's line, so the handle hangs below the text.
        int offset = cursorHandle.isLeft ? mSelectionInfo.mStart : mSelectionInfo.mEnd;
        // Clamps to the text length so layout queries stay inside the text. For example, with
        // length 10 and mEnd 10, the handle is placed at offset 10.
        if (offset > mTextView.getText().length()) {
            offset = mTextView.getText().length();
        }
        int ph = (int) layout.getPrimaryHorizontal(offset);
        int line = layout.getLineForOffset(offset);
        int x = ph;
        int y = layout.getLineBottom(line);
        cursorHandle.show(x, y);
    }

    /**
     * 显示弹窗
     * @param x    距离X轴的距离
     * @param y    距离Y轴的距离 即绘画到 哪个高度
     */
    private void showSelectView(final int x, final int y) {
        // Closes and clears any earlier selection first, then posts the work so that layout and
        // offsets are read on a later pass of the message loop.
        hideSelectView();
        resetSelectionInfo();
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                if (mOperateWindow == null) return;
                isHide = false;
                if (mStartHandle == null) mStartHandle = new CursorHandle(true);
                if (mEndHandle == null) mEndHandle = new CursorHandle(false);

                // The touched character is the initial target; endOffset one past it gives a
                // one-character range before the adjustment below.
                int startOffset = TextLayoutUtil.getPreciseOffset(mTextView, x, y);
                int endOffset = startOffset + 1;
                if (mTextView.getText() instanceof Spannable) {
                    mSpannable = (Spannable) mTextView.getText();
                }
                // Without a Spannable, or for a touch past the end of the text, no highlight or
                // handles are drawn: the range runs from 0 to the current selection end, and only
                // the action window opens.
                if (null == mSpannable || startOffset >= mTextView.getText().length()) {//空字符串处理为选中全部
                    mSelectionInfo.mStart = 0;
                    mSelectionInfo.mEnd = mTextView.getSelectionEnd();
                    mOperateWindow.show();
                    mTextView.setSelection(mSelectionInfo.mStart, mSelectionInfo.mEnd);
                } else if (startOffset > -1) {//选中部分
                    CharSequence charSequence = mTextView.getText().subSequence(startOffset, endOffset);
                    char c = charSequence.charAt(0);
                    // If the touched char matches either listed value, the end grows by one;
                    // otherwise the start moves back by one unless it is 0. A touch at offset 5 on
                    // ordinary text therefore selects 4 to 6, while a matching char gives 5 to 7.
                    if (c == 0xD83D || c == 0xD83C) {
                        endOffset++;
                    } else {
                        if (startOffset != 0) {
                            startOffset--;
                        }
                    }
                    selectText(startOffset, endOffset);
                    showCursorHandle(mStartHandle);
                    showCursorHandle(mEndHandle);
                    mOperateWindow.show();
                    // 清除键盘焦点和任何焦点，
                    // 以达到隐藏字符选择器的目的。
                    Selection.removeSelection(mSpannable);
                    // The range is set again after clearFocus so the EditText selection still
                    // matches the highlighted span.
                    mTextView.clearFocus();
                    mTextView.setSelection(mSelectionInfo.mStart, mSelectionInfo.mEnd);
                }
            }
        });
    }

    /**
     * 销毁监听
     */
    public void destroy() {
        // Public, and also run on detach. Afterwards the window and handles are null, so a later
        // showSelectView runnable returns early until a re-attach rebuilds the window.
        mTextView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        mTextView.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        resetSelectionInfo();
        hideSelectView();
        mStartHandle = null;
        mEndHandle = null;
        mOperateWindow = null;
    }

    /**
     * 获取选中的文字
     */
    public String getSelectTextStr() {
        try {
            // While the action window shows, the text comes from the stored range; otherwise it
            // comes from a non-empty EditText selection, and otherwise it is "". With "hello" and
            // a shown range of 1 to 3 the result is "el"; any exception, such as a stale range
            // past the text end, also gives "".
            return mOperateWindow.isShowing() ? mTextView.getText().toString().substring(mSelectionInfo.mStart, mSelectionInfo.mEnd)
                    : mTextView.getSelectionStart() != mTextView.getSelectionEnd() ? mTextView.getText().toString().substring(mTextView.getSelectionStart(), mTextView.getSelectionEnd())
                    : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 隐藏悬浮view
     */
    public void hideView() {
        // Unlike hideSelectView, this acts only while the window is showing and leaves caret
        // visibility and focus alone.
        if (mOperateWindow != null && mOperateWindow.isShowing()) {
            resetSelectionInfo();
            isHide = true;
            if (mStartHandle != null) {
                mStartHandle.dismiss();
            }
            if (mEndHandle != null) {
                mEndHandle.dismiss();
            }
            if (mOperateWindow != null) {
                mOperateWindow.dismiss();
            }
        }
    }

    /**
     * 光标点击移动
     */
    public void moveCursorToNearestPoint(EditText editText, MotionEvent event) {
        // Event coordinates from the outer view are used directly as layout coordinates.
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        Layout layout = editText.getLayout();
        if (layout == null) return;

        // 获取触摸点所在的行号
        int line = layout.getLineForVertical(touchY);

        // 获取该行的偏移量
        int offsetForHorizontal = layout.getOffsetForHorizontal(line, touchX);

        // 计算行底部与触摸点的距离
        int closestDistance = Math.abs(layout.getLineBottom(line) - touchY);

        // 检查相邻行的距离，优先选择最近的行
        int closestLine = line;

        if (line - 1 >= 0 && Math.abs(layout.getLineBottom(line - 1) - touchY) < closestDistance) {
            closestLine = line - 1;
            closestDistance = Math.abs(layout.getLineBottom(line - 1) - touchY);
        }

        // Compares against the distance already updated for the line above, so the lower line wins
        // only if it is closer than both.
        if (line + 1 < layout.getLineCount() && Math.abs(layout.getLineBottom(line + 1) - touchY) < closestDistance) {
            closestLine = line + 1;
        }

        // 获取最接近的行的偏移量
        int finalOffsetForHorizontal = layout.getOffsetForHorizontal(closestLine, touchX);

        // 设置光标位置
        editText.setSelection(finalOffsetForHorizontal);
        // Opens the keyboard through the activity when one was set, and through the view alone
        // otherwise.
        if (activity != null) KeyboardUtils.showSoftInput(activity, mTextView);
        else KeyboardUtils.showSoftInput(mTextView);
    }

    /**
     * 处理文本点击，以将光标定位在“TextView”上。
     * 可编辑点击文本目前无法达到预期效果
     */
    public void setCursorByTouch(EditText edittext, MotionEvent event) {
        // A tap inside the right compound-drawable area toggles focusability: when the view
        // becomes focusable the caret goes to the end, otherwise focus is cleared and the caret
        // goes to 0. For example, width 500, total right padding 60, drawable padding 8 and right
        // padding 10 give an area from x 448 to 490.
        float x = event.getX();
        int width = edittext.getWidth();
        int paddingRight = edittext.getPaddingRight();
        int rect = width - edittext.getTotalPaddingRight() + edittext.getCompoundDrawablePadding();

        if (x >= rect && x <= width - paddingRight) {
            edittext.setFocusable(!edittext.isFocusable());
            edittext.setFocusableInTouchMode(!edittext.isFocusableInTouchMode());
            if (edittext.isFocusable()) {
                edittext.requestFocus();
                edittext.setSelection(edittext.getText().length());
            } else {
                edittext.clearFocus();
                edittext.setSelection(0);
            }
        } else {
            Layout layout = edittext.getLayout();
            if (layout != null) {
                int lines = layout.getLineCount();
                float lastWidth[] = new float[lines];
                for (int i = 0; i < lines; i++) {
                    lastWidth[i] = layout.getLineWidth(i);
                }
                float lastHeight = 0;
                // Height of the last line, used to treat a touch in the bottom band of the layout
                // as a tap after the end of the text.
                lastHeight = layout.getLineBottom(lines - 1) - layout.getLineTop(lines - 1);

                if (x >= 0.0F && (x <= lastWidth[lines - 1]) && event.getY() >= layout.getHeight() - lastHeight) {
                    //底部多余部分，定位到行末
                    edittext.setSelection(edittext.getText().length());
                } else {
                    // Any other touch places the caret at the offset under the point on the line
                    // at that y.
                    edittext.setSelection(layout.getOffsetForHorizontal(layout.getLineForVertical((int) event.getY()), x));
                }
            }
        }
    }

    /**
     * Popup of action buttons placed above the selection; each action reads or rewrites
     * mSelectionInfo and then closes the selection.
     */
    public class OperateWindow {
        private PopupWindow mWindow;
        private int mWidth;
        private int mHeight;
        private int[] mTempCoors = new int[2];
        private ImageView mTriangle;

        public OperateWindow(Context context) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_operate_items, null);
            // Measured unconstrained once, so its natural width and height are known for placement
            // before it is ever shown.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mWidth = contentView.getMeasuredWidth();
            mHeight = contentView.getMeasuredHeight();
            // Created non-focusable so that showing it does not take focus away from the window
            // holding the EditText.
            mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Clipping is off so the computed x and y are used as given, even near the screen
            // edges.
            mWindow.setClippingEnabled(false);
            mTriangle = (ImageView) contentView.findViewById(R.id.triangle);
            contentView.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {//复制
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the highlighted content, as both the clip label and its text, before
                    // the reset clears it.
                    cmb.setPrimaryClip(ClipData.newPlainText(mSelectionInfo.mSelectionContent, mSelectionInfo.mSelectionContent));
                    if (mSelectListener != null) {
                        mSelectListener.onTextSelected(mSelectionInfo.mSelectionContent);
                    }
                    resetSelectionInfo();
                    hideSelectView();
                }
            });

            contentView.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {//分享
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null) {
                        // Shares the substring of the live text by the stored range rather than
                        // the saved content.
                        mSelectListener.shareText(mTextView.getText().toString().substring(mSelectionInfo.mStart, mSelectionInfo.mEnd));
                    }
                    resetSelectionInfo();
                    hideSelectView();
                }
            });

            contentView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                //删除选中的内容
                @Override
                public void onClick(View v) {
                    // With a highlighted range, the range is removed and the caret goes to its
                    // start: "hello" with 1 to 3 becomes "hlo" with the caret at 1, and a range of
                    // 3 to 5 becomes "hel" with the caret at 3, the new end. Without a range, one
                    // char before a visible caret is removed and the caret ends at the end of the
                    // text.
                    try {
                        isPause = true;
                        if (mSelectionInfo.mSelectionContent != null) {
                            // The edit is done on a copy wrapped in a SpannableStringBuilder and
                            // then set back as the whole text.
                            Editable editableText = new SpannableStringBuilder(mTextView.getText());
                            editableText.delete(mSelectionInfo.mStart, mSelectionInfo.mEnd);
                            mTextView.setText(editableText);
                            if (editableText.length() > 0 && mSelectionInfo.mStart < editableText.length()) {
                                //退出选中状态，光标定位起始位置
                                mTextView.setSelection(mSelectionInfo.mStart);
                            } else if (mSelectionInfo.mStart == editableText.length()) {
                                mTextView.setSelection(editableText.length());
                            }
                        } else {
                            if (mTextView.isCursorVisible() && mTextView.getSelectionStart() > 0) {
                                //执行删除操作
                                Editable editable = new SpannableStringBuilder(mTextView.getText());
                                editable.delete(mTextView.getSelectionStart() - 1, mTextView.getSelectionStart());
                                mTextView.setText(editable);
                                mTextView.setSelection(editable.length());
                            }
                        }
                        resetSelectionInfo();
                        hideSelectView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            contentView.findViewById(R.id.reselect).setOnClickListener(new View.OnClickListener() {
                //复制并删除选中的内容
                @Override
                public void onClick(View v) {
                    // Same as delete with a range, but the content is copied to the clipboard and
                    // reported to the listener first; without a range it does nothing but close.
                    try {
                        isPause = true;
                        if (mSelectionInfo.mSelectionContent != null) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(mSelectionInfo.mSelectionContent, mSelectionInfo.mSelectionContent));
                            if (mSelectListener != null) {
                                mSelectListener.onTextSelected(mSelectionInfo.mSelectionContent);
                            }
                            Editable editableText = new SpannableStringBuilder(mTextView.getText());
                            editableText.delete(mSelectionInfo.mStart, mSelectionInfo.mEnd);
                            mTextView.setText(editableText);
                            if (editableText.length() > 0 && mSelectionInfo.mStart < editableText.length()) {
                                //退出选中状态，光标定位起始位置
                                mTextView.setSelection(mSelectionInfo.mStart);
                            }
                        }
                        resetSelectionInfo();
                        hideSelectView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            contentView.findViewById(R.id.selectAll).setOnClickListener(new View.OnClickListener() {//全选
                @Override
                public void onClick(View v) {
                    // hideSelectView sets isHide to true and shows the caret, so isHide is set
                    // back to false after selecting the whole text; otherwise a scroll would not
                    // show the popups again. The handles already exist, because showSelectView
                    // creates them before this window can first be shown.
                    hideSelectView();
                    selectText(0, mTextView.getText().length());
                    isHide = false;
                    showCursorHandle(mStartHandle);
                    showCursorHandle(mEndHandle);
                    mOperateWindow.show();
                    mTextView.setCursorVisible(false);//隐藏光标

                }
            });

            // Passes the stored content to the listener, which may receive null when no range is
            // highlighted.
            contentView.findViewById(R.id.addToDo).setOnClickListener(new View.OnClickListener() {//添加到待办
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null)
                        mSelectListener.addToDo(mSelectionInfo.mSelectionContent);
                    resetSelectionInfo();
                    hideSelectView();
                }
            });

            contentView.findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {//粘贴
                @Override
                public void onClick(View v) {
                    // Replaces the EditText's selection, or the stored range when it has none,
                    // with the clipboard text and puts the caret after the pasted part. "hello"
                    // with 1 to 3 and clipboard "XY" becomes "hXYlo" with the caret at 3. An empty
                    // text takes the clipboard text whole, and an empty clipboard changes nothing.
                    try {
                        CharSequence clipboardText = ClipboardUtils.getText();
                        if (clipboardText.length() > 0) {
                            Editable editableText = mTextView.getText();
                            isPause = true;
                            if (editableText != null && editableText.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                int selectionStart = mTextView.getSelectionStart();
                                int selectionEnd = mTextView.getSelectionEnd();
                                if (selectionStart == -1 || selectionEnd == -1) {
                                    selectionStart = mSelectionInfo.mStart;
                                    selectionEnd = mSelectionInfo.mEnd;
                                }
                                builder.append(editableText.subSequence(0, selectionStart)).append(clipboardText);
                                int cursor = builder.length();//记录光标位置
                                StringBuilder append = builder.append(editableText.subSequence(selectionEnd, editableText.length()));//追加在中间
                                // The result is set as a plain String, so any spans in the old
                                // text are not kept.
                                mTextView.setText(append.toString());
                                //设置光标位置
                                mTextView.setSelection(cursor);
                            } else {
                                mTextView.setText(clipboardText);
                                mTextView.setSelection(clipboardText.length());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resetSelectionInfo();
                    hideSelectView();
                }
            });
        }

        public void show() {
            try {
                // Without highlighted content, the range start is set one before the end so the
                // window sits over the char before the caret.
                if (mSelectionInfo.mSelectionContent == null && mSelectionInfo.mEnd > 0) {
                    //单纯点击得的长按
                    mSelectionInfo.mStart = mSelectionInfo.mEnd - 1;
                }
                mTextView.getLocationInWindow(mTempCoors);
                Layout layout = mTextView.getLayout();
                int screenWidth = TextLayoutUtil.getScreenWidth(mContext);
                // Both edges are shifted by 18dp. With start 100, end 300 and a window 200 wide,
                // the midpoint is 200 and x becomes 100 plus 2dp, centring the window over the
                // range; a collapsed or reversed range uses the start position minus the view's
                // window x instead.
                int end = (int) layout.getSecondaryHorizontal(mSelectionInfo.mEnd) + DensityUtils.dp2px(18);
                int start = (int) layout.getPrimaryHorizontal(mSelectionInfo.mStart) + DensityUtils.dp2px(18);
                int x = 0;
                if (end > start) {
                    int mid = (end - start) / 2;
                    x = start + mid - mWidth / 2 + DensityUtils.dp2px(2);
                } else {
                    x = (int) layout.getPrimaryHorizontal(mSelectionInfo.mStart) - mTempCoors[0];
                }
                // Places the window's bottom just above the top of the start line, in window
                // coordinates; the -16 px and +16dp terms shift it after that.
                int y = layout.getLineTop(layout.getLineForOffset(mSelectionInfo.mStart)) + mTempCoors[1] - mHeight - 16 + ScreenAdapter.dpToPx(16); // 获取开始处上方
                // x is clamped to at least 16 and y to at least 16; a window that would pass the
                // right edge is pulled back 16 px inside it.
                if (x <= 0) x = 16;
                if (y < 0) y = 16;
                if (x + mWidth > screenWidth) {
                    x = screenWidth - mWidth - 16;
                    // The arrow's start margin moves with the window: it follows the range
                    // midpoint when the window is pushed left or sits at the left edge, and is
                    // centred otherwise.
                    if (end > start) {
                        ((FrameLayout.LayoutParams) mTriangle.getLayoutParams()).setMarginStart(mWidth + ((end - start) / 2) - (screenWidth - start));
                    } else {
                        ((FrameLayout.LayoutParams) mTriangle.getLayoutParams()).setMarginStart(mWidth + ((mTextView.getWidth() - DensityUtils.dp2px(18) - start) / 2) - (screenWidth - start));
                    }
                } else if (x <= 16) {
                    ((FrameLayout.LayoutParams) mTriangle.getLayoutParams()).setMarginStart((end - start) / 2 + start - DensityUtils.dp2px(11));
                } else {
                    ((FrameLayout.LayoutParams) mTriangle.getLayoutParams()).setMarginStart(mWidth / 2 - DensityUtils.dp2px(8));
                }
                mWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void dismiss() {
            mWindow.dismiss();
        }

        public boolean isShowing() {
            return mWindow.isShowing();
        }
    }

    private CursorHandle getCursorHandle(boolean isLeft) {
        // Handles swap their isLeft flags when dragged past each other, so the handle for a side
        // is found by its current flag, not by which field holds it; mStartHandle must already
        // exist.
        return mStartHandle.isLeft == isLeft ? mStartHandle : mEndHandle;
    }

    /**
     * A small view inside its own popup that marks one end of the selection and drags it; the
     * drawn shape flips side when the two handles cross.
     */
    public class CursorHandle extends View {
        private Paint mPaint;
        private Paint mLeftCursor;
        private PopupWindow mPopupWindow;
        /**
         * Derived from the outer size in pixels: a size of 42 gives radius 21, width 42 and height
         * 42.
         */
        private int mCircleRadius = mCursorHandleSize / 2;
        private int mWidth = 2 * mCircleRadius;
        private int mHeight = 2 * mCircleRadius;
        /**
         * Horizontal margin in pixels on each side: the popup is mWidth + 50 wide and mHeight + 12
         * tall, since 25 / 2 truncates to 12.
         */
        private int mPadding = 25;

        private boolean isLeft;

        private int mAdjustX;
        private int mAdjustY;
        private int[] mTempCoors = new int[2];
        private int mBeforeDragStart;
        private int mBeforeDragEnd;

        public CursorHandle(boolean isLeft) {
            super(SelectableTextHelper4.this.mContext);
            this.isLeft = isLeft;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(mCursorHandleColor);
            mLeftCursor = new Paint(Paint.ANTI_ALIAS_FLAG);
            mLeftCursor.setColor(0xff4d6fe3);
            mLeftCursor.setStrokeWidth(10f);
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setWidth(mWidth + 2 * mPadding);
            mPopupWindow.setHeight(mHeight + mPadding / 2);
            invalidate();
        }

        /**
         * Flips which end this handle represents and redraws it so the square corner moves to the
         * other side.
         */
        private void changeDirection() {
            isLeft = !isLeft;
            invalidate();
        }

        private void updateCursorHandle() {
            // The window location must be read first because getExtraX and getExtraY use it; the
            // left handle is shifted by its width so it ends at the offset, and -1 sizes keep the
            // popup size.
            mTextView.getLocationInWindow(mTempCoors);
            Layout layout = mTextView.getLayout();
            int ph;
            int line;
            int x;
            int y;
            if (isLeft) {//如果是左边游标
                ph = (int) layout.getPrimaryHorizontal(mSelectionInfo.mStart);
                line = layout.getLineForOffset(mSelectionInfo.mStart);
                x = ph - mWidth + getExtraX();
                y = layout.getLineBottom(line) + getExtraY();
                mPopupWindow.update(x, y, -1, -1);
            } else {//如果是右边游标
                ph = (int) layout.getPrimaryHorizontal(mSelectionInfo.mEnd);
                line = layout.getLineForOffset(mSelectionInfo.mEnd);
                x = ph + getExtraX();
                y = layout.getLineBottom(line) + getExtraY();
                mPopupWindow.update(x, y, -1, -1);
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The circle's centre is one radius below the top, and a square covers the upper
            // quarter on one side, giving a pointed top corner: on the right half for the left
            // handle and on the left half for the right handle.
            canvas.drawCircle(mCircleRadius + mPadding, mCircleRadius, mCircleRadius, mPaint);
            if (isLeft) {
                canvas.drawRect(mCircleRadius + mPadding, 0, 2 * mCircleRadius + mPadding, mCircleRadius, mPaint);
            } else {
                canvas.drawRect(mPadding, 0, mCircleRadius + mPadding, mCircleRadius, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Down saves the range and the grab point; move hides the action window and drags; up
            // or cancel shows it again and re-applies the range to the EditText.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mBeforeDragStart = mSelectionInfo.mStart;
                    mBeforeDragEnd = mSelectionInfo.mEnd;
                    mAdjustX = (int) event.getX();
                    mAdjustY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mOperateWindow.dismiss();
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // Raw screen coordinates plus the grab offset are shifted left by two handle
                    // widths and up by three handle heights before being mapped to a text offset.
                    update(rawX + mAdjustX - mWidth * 2, rawY + mAdjustY - mHeight * 3);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mOperateWindow.show();
                    mTextView.setSelection(mSelectionInfo.mStart, mSelectionInfo.mEnd);
                    break;
            }
            return true;
        }

        public void show(int x, int y) {
            mTextView.getLocationInWindow(mTempCoors);
            // The left handle is moved left by its width so it ends at the offset rather than
            // starting there.
            x = isLeft ? x - mWidth : x;
            mPopupWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x + getExtraX(), y + getExtraY());
        }

        public void update(int x, int y) {
            mTextView.getLocationInWindow(mTempCoors);
            int offset = isLeft ? mSelectionInfo.mStart : mSelectionInfo.mEnd;
            // Only y is made relative to the text view here, by subtracting the view's window top.
            y -= mTempCoors[1];

            int newOffset = TextLayoutUtil.getHysteresisOffset(mTextView, x, y, offset);

            // Nothing changes while the drag stays on the same offset.
            if (newOffset != offset) {
                resetSelectionInfo();
                if (isLeft) {
                    // Dragging the left handle past the range end swaps the two handles' roles:
                    // with 4 to 6 and a drag to 9, the range becomes 6 to 9. The old end becomes
                    // this handle's anchor, so the rest of the drag, now in the right-handle
                    // branch, keeps it fixed.
                    if (newOffset > mBeforeDragEnd) {
                        CursorHandle cursorHandle = getCursorHandle(false);
                        changeDirection();
                        cursorHandle.changeDirection();
                        mBeforeDragStart = mBeforeDragEnd;
                        selectText(mBeforeDragStart, newOffset);
                        cursorHandle.updateCursorHandle();
                    } else {
                        // Passing -1 keeps the current end while the start follows the drag.
                        selectText(newOffset, -1);
                    }
                    updateCursorHandle();
                } else {
                    // Mirror case: with start 4, dragging the right handle to 2 swaps roles and
                    // selects 2 to 4, with the old start kept as the anchor.
                    if (newOffset < mBeforeDragStart) {
                        CursorHandle cursorHandle = getCursorHandle(true);
                        changeDirection();
                        cursorHandle.changeDirection();
                        mBeforeDragEnd = mBeforeDragStart;
                        selectText(newOffset, mBeforeDragEnd);
                        cursorHandle.updateCursorHandle();
                    } else {
                        selectText(mBeforeDragStart, newOffset);
                    }
                    updateCursorHandle();
                }
            }
        }

        public void dismiss() {
            mPopupWindow.dismiss();
        }

        public int getExtraX() {
            // Turns a layout x into a popup x by adding the view's window x and its left padding
            // and subtracting the popup's side padding; mTempCoors must be refreshed first.
            return mTempCoors[0] - mPadding + mTextView.getPaddingLeft();
        }

        public int getExtraY() {
            // Turns a layout y into a popup y by adding the view's window y and its top padding.
            return mTempCoors[1] + mTextView.getPaddingTop();
        }
    }

    /**
     * Defaults are a 14dp handle and two fixed colours. The one-argument constructor leaves the
     * outer touch view null, so init adds no outer touch listener and only the EditText long click
     * opens a selection.
     */
    public static class Builder {
        private float mCursorHandleSizeInDp;

        private int mSelectedColor;

        private int mCursorHandleColor;

        private EditText mTextView;

        private View mEditTouchView;

        public Builder(EditText textView, View editTouchView) {
            mCursorHandleSizeInDp = 14;

            mCursorHandleColor = 0xff4d6fe3;

            mSelectedColor = 0x3b4d6fe3;
            this.mTextView = textView;
            this.mEditTouchView = editTouchView;
        }

        public Builder(EditText textView) {
            mCursorHandleSizeInDp = 14;

            mCursorHandleColor = 0xff4d6fe3;

            mSelectedColor = 0x3b4d6fe3;
            this.mTextView = textView;
        }

        /**
         * 构建
         */
        public SelectableTextHelper4 build() {
            return new SelectableTextHelper4(this);
        }

        /**
         * 设置滑块颜色
         */
        public Builder setCursorHandleColor(@ColorInt int color) {
            this.mCursorHandleColor = color;
            return this;
        }

        /**
         * 设置滑块大小
         */
        public Builder setCursorHandleSizeInDp(float handleSize) {
            this.mCursorHandleSizeInDp = handleSize;
            return this;
        }

        /**
         * 设置选择文本背景色
         */
        public Builder setSelectedColor(@ColorInt int color) {
            this.mSelectedColor = color;
            return this;
        }
    }

    /**
     * Optional; when set, the keyboard is opened through this activity after a tap moves the
     * caret.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives touch Y on every outer touch and the selected text, share and add-to-do requests;
     * null turns all callbacks off.
     */
    public void setSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
    }
}
