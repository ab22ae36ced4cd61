/*
 * Stand-in for SmartSwipe's SwipeConsumer (com.billy.android.swipe, not served on Maven Central):
 * turns horizontal drags on its wrapper into an open progress between 0 (closed) and 1 (open),
 * settles to open or closed on release and reports each step to its SwipeListeners.
 */
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeConsumer {
    /**
     * Only horizontal directions exist in this stub; SmartSwipe also defines DIRECTION_TOP and
     * DIRECTION_BOTTOM for vertical drags.
     */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    public static final int STATE_NONE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_RELEASE = 2;

    protected SmartSwipeWrapper mWrapper;
    protected final List<SwipeListener> mListeners = new ArrayList<>();
    protected SwipeConsumerExclusiveGroup mExclusiveGroup;
    protected float mProgress;
    protected int mDirection = DIRECTION_NONE;
    private boolean locked;
    private boolean rightDisabled;
    private boolean opened;
    private int state = STATE_NONE;

    private float downX, downY, startProgress;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SmartSwipeWrapper getWrapper() {
        return mWrapper;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public SwipeConsumer addToExclusiveGroup(SwipeConsumerExclusiveGroup group) {
        if (mExclusiveGroup != null && mExclusiveGroup != group) {
            mExclusiveGroup.remove(this);
        }
        mExclusiveGroup = group;
        if (group != null) {
            group.add(this);
        }
        return this;
    }

    public SwipeConsumer lockAllDirections() {
        locked = true;
        return this;
    }

    public SwipeConsumer unlockAllDirections() {
        locked = false;
        return this;
    }

    /** The right drawer can no longer be dragged open; it still opens through smoothOpen. */
    public SwipeConsumer disableRight() {
        rightDisabled = true;
        return this;
    }

    public boolean isOpened() {
        return opened;
    }

    public float getProgress() {
        return mProgress;
    }

    /** Opens with an animation. */
    public SwipeConsumer smoothOpen() {
        if (mDirection == DIRECTION_NONE) mDirection = defaultDirection();
        if (mExclusiveGroup != null) mExclusiveGroup.markAsCurrent(this);
        settle(1f);
        return this;
    }

    /** Closes with an animation. */
    public SwipeConsumer smoothClose() {
        if (mProgress == 0f && animator == null) {
            return this;
        }
        settle(0f);
        return this;
    }

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onConsumerAttachedToWrapper(wrapper, this);
        }
    }

    /** The direction this consumer opens towards, or DIRECTION_NONE when it has nothing to show. */
    protected abstract int defaultDirection();

    /** Pixels the drag must cover to open fully in the given direction. */
    protected abstract int getOpenDistance(int direction);

    /** Shows the given progress on the wrapper's views. */
    protected abstract void applyProgress(float progress);

    protected void onLayout(int width, int height) {
        applyProgress(mProgress);
    }

    boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startProgress = mProgress;
                dragging = false;
                if (velocityTracker != null) velocityTracker.clear();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) return true;
                if (locked || mWrapper == null) return false;
                int direction = defaultDirection();
                if (direction == DIRECTION_NONE) return false;
                if (direction == DIRECTION_RIGHT && rightDisabled) return false;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(mWrapper.getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    boolean towardsOpen = direction == DIRECTION_RIGHT ? dx < 0 : dx > 0;
                    if (towardsOpen || mProgress > 0f) {
                        startDrag(direction);
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        int distance = Math.max(1, getOpenDistance(mDirection));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float delta = mDirection == DIRECTION_RIGHT ? -dx : dx;
                setProgress(startProgress + delta / distance, false);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float xv = velocityTracker.getXVelocity();
                float yv = velocityTracker.getYVelocity();
                dragging = false;
                setState(STATE_RELEASE);
                for (SwipeListener listener : new ArrayList<>(mListeners)) {
                    listener.onSwipeRelease(mWrapper, this, mDirection, mProgress, xv, yv);
                }
                float towardsOpen = mDirection == DIRECTION_RIGHT ? -xv : xv;
                float minFling = ViewConfiguration.get(mWrapper.getContext()).getScaledMinimumFlingVelocity();
                boolean open;
                if (Math.abs(towardsOpen) > minFling * 4) {
                    open = towardsOpen > 0;
                } else {
                    open = mProgress > 0.5f;
                }
                settle(open ? 1f : 0f);
                return true;
            }
            default:
                return true;
        }
    }

    private void startDrag(int direction) {
        dragging = true;
        cancelAnimation();
        mDirection = direction;
        if (mWrapper.getParent() != null) {
            mWrapper.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mExclusiveGroup != null) mExclusiveGroup.markAsCurrent(this);
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeStart(mWrapper, this, direction);
        }
        setState(STATE_DRAGGING);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeStateChanged(mWrapper, this, newState, mDirection, mProgress);
        }
    }

    private void setProgress(float progress, boolean settling) {
        mProgress = Math.max(0f, Math.min(1f, progress));
        applyProgress(mProgress);
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeProcess(mWrapper, this, mDirection, settling, mProgress);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }

    private void settle(final float target) {
        cancelAnimation();
        if (mWrapper == null) {
            mProgress = target;
            finish(target);
            return;
        }
        final ValueAnimator a = ValueAnimator.ofFloat(mProgress, target);
        a.setDuration(200);
        a.addUpdateListener(animation -> {
            if (animator == a) setProgress((Float) animation.getAnimatedValue(), true);
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) return;
                animator = null;
                setProgress(target, true);
                finish(target);
            }
        });
        animator = a;
        a.start();
    }

    private void finish(float target) {
        setState(STATE_NONE);
        if (target >= 1f && !opened) {
            opened = true;
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onSwipeOpened(mWrapper, this, mDirection);
            }
        } else if (target <= 0f && opened) {
            opened = false;
            if (mExclusiveGroup != null && mExclusiveGroup.getCurConsumer() == this) {
                mExclusiveGroup.markNoCurrent();
            }
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                listener.onSwipeClosed(mWrapper, this, mDirection);
            }
        }
    }
}
