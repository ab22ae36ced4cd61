/*
 * Searches summaries by title and shows the matches in a list. Each edit of the search field, and
 * each press of the keyboard search key, stores the trimmed text in the view model and calls
 * loadSummaries. The load callback then switches between the "not found" layout and the list, and
 * redraws the rows. The adapter is built on the list from getSummaryList, so rows change by
 * mutating that list and notifying the adapter. Tapping a row stores its position and opens its
 * detail or its event. A later update event replaces the row at that position and marks the view
 * model as refreshing, which makes a back press post to "summary_list_update".
 */
package com.syrodex.innovation.connect.view.summary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.databinding.ActivitySearchSummaryBinding;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SearchSummaryActivity extends BaseActivity2<SearchSummaryViewModel, ActivitySearchSummaryBinding> {
    /**
     * The adapter is created on the first getAdapter call, which first happens in initData. By
     * then createViewModel has been available for getVm.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<SummaryAdapter>() {
        @Override
        public final SummaryAdapter invoke() {
            // 2131493043 为列表项默认布局
            return new SummaryAdapter(2131493043, getVm().getSummaryList());
        }
    });

    /**
     * The Lazy is untyped, so the stored value is cast back to SummaryAdapter.
     */
    public final SummaryAdapter getAdapter() {
        return (SummaryAdapter) adapterLazy.getValue();
    }

    @Override
    public void initView() {

    }

    @Override
    public SearchSummaryViewModel createViewModel() {
        // The view model is scoped to this activity, so it keeps its list and selected index
        // across configuration changes.
        return ViewModelProviders.of(this).get(SearchSummaryViewModel.class);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initData() {
        getViewBinding().backButton.setOnClickListener((View v) -> onBackPressed());
        getViewBinding().titleText.setOnClickListener(v -> onBackPressed());
        // Only the search action is consumed, by returning true. Any other editor action returns
        // false and keeps its default handling.
        getViewBinding().searchInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search title is the trimmed field text set by the watcher below, so a field
                // holding only spaces counts as empty here.
                if (getVm().getSearchTitle().length() > 0) {
                    getVm().loadSummaries(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // After loading, the keyboard is also hidden. The text watcher's load
                            // callback does not do this.
                            updateResultState();
                            getAdapter().notifyDataSetChanged();
                            KeyboardUtils.hideSoftInput(getViewBinding().searchInput);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    // Posting with a 1 ms delay runs the refocus and caret reset after the current
                    // editor-action callback has returned.
                    getViewBinding().searchInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getViewBinding().searchInput.requestFocus();
                            getViewBinding().searchInput.setSelection(0);
                        }
                    }, 1L);
                }
                return true;
            } else {
                return false;
            }
        });
        getViewBinding().searchInput.requestFocus();
        KeyboardUtils.showSoftInput(getViewBinding().searchInput);
        EditText et = getViewBinding().searchInput;

        // Every text change starts a load, so results follow the typing rather than waiting for
        // the search key.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable e) {
                if (e != null) {
                    getVm().setSearchTitle(StringsKt.trim(e.toString()).toString());
                    // The clear icon shows only for non-blank text, for example "ab" but not "  ".
                    getViewBinding().searchIcon.setVisibility(StringsKt.trim(e.toString()).toString().length() > 0 ? View.VISIBLE : View.GONE);
                    // The check uses the untrimmed length. For "  " the length is 2, so the else
                    // branch runs loadSummaries with an empty search title, while only truly empty
                    // text clears the list here.
                    if (e.length() == 0) {
                        getViewBinding().historyLayout.setVisibility(View.GONE);
                        getViewBinding().recyclerView.setVisibility(View.VISIBLE);
                        getViewBinding().emptyText.setVisibility(View.GONE);
                        getVm().getSummaryList().clear();
                        getAdapter().notifyDataSetChanged();
                    } else {
                        getVm().loadSummaries(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                updateResultState();
                                getAdapter().notifyDataSetChanged();
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        getViewBinding().searchIcon.setOnClickListener(v -> {
            // setText("") runs the watcher above, which takes its empty-text branch and clears the
            // list before the check below runs.
            getViewBinding().searchInput.setText("");
            if (!getVm().getSummaryList().isEmpty()) {
                getVm().getSummaryList().clear();
                getAdapter().notifyDataSetChanged();
            }
        });
        FunctionExtKt.bindClearButton(getViewBinding().searchInput, getViewBinding().searchIcon);
        getViewBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewBinding().recyclerView.setAdapter(getAdapter());
        // Only views whose ids are registered here trigger the child-click listener.
        getAdapter().addChildClickViewIds(R.id.eventTv, R.id.bg);
        // The adapter position is kept as selectedIndex so the update event below can replace
        // that row.
        getAdapter().setOnItemChildClickListener((a, v, position) -> {
            getVm().setSelectedIndex(position);
            int id = v.getId();
            if (id == R.id.bg) {
                Intent intent = new Intent(this, SummaryDetailActivity.class);
                // The detail screen is opened with the row's localId. The event branch passes both
                // the event's server id and its local id.
                putExtraValue(intent, "localId", getVm().getSummaryList().get(position).getLocalId());
                startActivity(intent);
                overridePendingTransition(2130772027, 2130772029);
            } else if (id == R.id.eventTv) {
                Intent intent = new Intent(this, CreateEventActivity.class);
                putExtraValue(intent, "id", getVm().getSummaryList().get(position).getEId());
                putExtraValue(intent, "localId", getVm().getSummaryList().get(position).getEventLocalId());
                startActivity(intent);
                overridePendingTransition(2130772027, 2130772029);
            }
        });
        // The event carries the id of a changed summary. A fresh bean is fetched from the view
        // model and written over the row at the stored selected index.
        LiveEventBus.get("summary_search_update_item", Long.TYPE).observe(this, id -> {
            List<SummaryBean> list = getVm().getSummaryList();
            int index = getVm().getSelectedIndex();
            SummaryBean sb = getVm().getSummaryById(id);
            // The image count is recomputed only when the images string is longer than 5
            // characters. For example, "[]" has length 2 and keeps its existing count.
            if (sb.getImages() != null && sb.getImages().length() != 0) {
                if (sb.getImages().length() > 5) {
                    JsonArray ja = FunctionExtKt.toJsonArray(JsonParser.parseString(sb.getImages()));
                    sb.setImagesCount(ja.size());
                }
            }
            list.set(index, sb);
            getAdapter().notifyDataSetChanged();
            // The refreshing flag makes onBackPressed tell the summary list to update.
            getVm().setRefreshing(true);
        });
    }

    // 只写入 Int、String、Boolean、Long 和 Parcelable 类型的值，其它类型忽略
    private static void putExtraValue(Intent intent, String key, Object value) {
        // A null value fails every instanceof test, so no extra is written for it.
        if (value instanceof Integer) {
            intent.putExtra(key, ((Integer) value).intValue());
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            intent.putExtra(key, ((Long) value).longValue());
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateResultState() {
        if (getVm().getSummaryList().isEmpty()) {
            getViewBinding().historyLayout.setVisibility(View.VISIBLE);
            getViewBinding().recyclerView.setVisibility(View.GONE);
            getViewBinding().clearText.setText("找不到关于“" + getVm().getSearchTitle() + "”的纪要");
            getViewBinding().emptyText.setVisibility(View.GONE);
        } else {
            getViewBinding().historyLayout.setVisibility(View.GONE);
            getViewBinding().recyclerView.setVisibility(View.VISIBLE);
            getViewBinding().emptyText.setVisibility(View.VISIBLE);
            int count = 0;
            for (SummaryBean sb : getVm().getSummaryList()) {
                if (sb.getTitle().length() > 0) {
                    count++;
                }
            }
            getViewBinding().emptyText.setText("共" + count + "条结果");
        }
    }

    @Override
    public void onBackPressed() {
        // Refreshing is set only by the update event above, so the list screen is notified only
        // after a row has been replaced.
        if (getVm().getRefreshing()) {
            LiveEventBus.get("summary_list_update").post(Boolean.FALSE);
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // A press outside the focused EditText hides the keyboard and moves focus to the title.
        // The event is still dispatched as usual.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(getCurrentFocus(), event)) {
            KeyboardUtils.hideSoftInput(getViewBinding().searchInput);
            getViewBinding().searchInput.clearFocus();
            // The title is made focusable so it can take the focus that the search field gives up.
            getViewBinding().titleText.setFocusable(true);
            getViewBinding().titleText.setFocusableInTouchMode(true);
            getViewBinding().titleText.requestFocus();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false when the focused view is not an EditText, so the keyboard is then left alone.
     * The bounds test is strict. With left 100 and width 200, only raw x strictly between 100 and
     * 300 counts as inside, so a touch exactly on an edge counts as outside.
     */
    public final boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view instanceof EditText) {
            int[] location = new int[2];

            ((EditText) view).getLocationOnScreen(location);
            int left = location[0], top = location[1],
                    bottom = top + ((EditText) view).getHeight(),
                    right = left + ((EditText) view).getWidth();
            return !(motionEvent.getRawX() > left && motionEvent.getRawX() < right
                    && motionEvent.getRawY() > top && motionEvent.getRawY() < bottom);
        }
        return false;
    }

    /**
     * This is an inner class so that convert can reach the activity's view model through getVm.
     */
    public final class SummaryAdapter extends BaseQuickAdapter<SummaryBean, BaseViewHolder> {
        public SummaryAdapter(int layoutResId, List<SummaryBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, SummaryBean item) {
            // When the time string is empty, formatDisplayTime is called with the item before its
            // time is read for display.
            if (item.getTime().length() == 0) {
                getVm().formatDisplayTime(item);
            }
            // Image slots follow the count: img1 hides at 0, img2 below 2, and img3 and imgCount
            // below 3. For example, a count of 2 shows img1 and img2 only. The event text is
            // blanked when both the server id and the local event id are below 1, even if an event
            // name is set.
            holder
                    .setText(R.id.content, item.getTitle())
                    .setText(R.id.time, item.getTime() + " 创建")
                    .setTextColor(R.id.time, -6710887)
                    .setGone(R.id.todoCount, item.getTodoCount() == 0)
                    .setGone(R.id.todoIcon, item.getTodoCount() == 0)
                    .setGone(R.id.imageCount, item.getImagesCount() == 0)
                    .setGone(R.id.imageIcon, item.getImagesCount() == 0)
                    .setText(R.id.todoCount, String.valueOf(item.getTodoCount()))
                    .setText(R.id.imageCount, String.valueOf(item.getImagesCount()))
                    .setGone(R.id.star, !FunctionExtKt.isIsoDateSeparator(item.getIsStar()))
                    .setGone(R.id.eventIv, item.getEventName().length() == 0)
                    .setGone(R.id.eventTv, item.getEventName().length() == 0)
                    .setText(R.id.eventTv, item.getEId() < 1 && item.getEventLocalId() < 1
                            ? "" : item.getEventName())
                    .setGone(R.id.img1, item.getImagesCount() == 0)
                    .setGone(R.id.img2, item.getImagesCount() < 2)
                    .setGone(R.id.img3, item.getImagesCount() < 3)
                    .setGone(R.id.imgCount, item.getImagesCount() < 3);
            // Null images are parsed as "[]". Each array element is read as a string URL, and only
            // the first three are loaded, into img1 to img3.
            if (item.getImagesCount() > 0) {
                JsonArray jic = FunctionExtKt.toJsonArray(
                        JsonParser.parseString(item.getImages() == null ? "[]" : item.getImages())
                );
                int i = 0;
                for (JsonElement je : jic) {
                    // ii is the index before the increment, so the elements map to 0, 1, 2 and the
                    // rest are skipped.
                    int ii = i++;
                    if (ii < 3) {
                        ImageView iv = holder.getView(ii == 0 ? R.id.img1 : ii == 1 ? R.id.img2 : R.id.img3);
                        // 2131230950 为图片加载失败时的占位图
                        FunctionExtKt.loadImage(iv, getContext(), je.getAsString(), 2131230950);
                    }
                }
            }
        }
    }
}
