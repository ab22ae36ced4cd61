/*
 * Supplies the rows of a birthday list widget from birthdays stored in ObjectBox, loaded through
 * BirthdayUtils and shown by display name only. The collection host calls onCreate once, then
 * onDataSetChanged on each refresh, then reads rows through getCount and getViewAt, all sharing
 * the birthdays list. A boolean "is_login" in the default MMKV store gates loading, and a false or
 * missing flag leaves the list empty. Each load also calls
 * BirthListWidgetProvider.updateWidgetVisibility, with the login state as its last argument.
 */
package app.todo.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.loader.R;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;
import com.syrodex.innovation.connect.widget.BirthListWidgetProvider;

import io.objectbox.Box;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class BirthListFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public int appWidgetId;
    public MMKV kv = MMKV.defaultMMKV();
    public List<PersonBirthdayBean> birthdays = new ArrayList<>();

    public BirthListFactory(Context context, Intent intent) {
        this.context = context;
        // The widget id comes from the "appWidgetId" extra, falls back to 0 when absent, and is
        // only passed on to the provider's visibility update.
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
    }

    @Override
    public void onCreate() {
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            birthdays.clear();
            BirthListWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.VISIBLE, false);
            return;
        }

        Box boxPersonSavInfoBean = ObjectBox.boxStore.boxFor(PersonBirthdayBean.class);
        birthdays.addAll(BirthdayUtils.instance.loadBirthdays(boxPersonSavInfoBean));
    }

    @Override
    public void onDataSetChanged() {
        // Cleared before the login check so that a logout also drops rows left from an earlier
        // load.
        birthdays.clear();
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            BirthListWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.VISIBLE, false);
            return;
        }
        Box boxPersonSavInfoBean = ObjectBox.boxStore.boxFor(PersonBirthdayBean.class);
        birthdays.addAll(BirthdayUtils.instance.loadBirthdays(boxPersonSavInfoBean));
        // While logged in, an empty result passes VISIBLE and any birthday passes GONE, so the
        // visibility follows the freshly loaded list.
        if (birthdays.isEmpty()) {
            BirthListWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.VISIBLE, true);
        } else {
            BirthListWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.GONE, true);
        }
    }

    @Override
    public void onDestroy() {
        birthdays.clear();
    }

    @Override
    public int getCount() {
        return birthdays.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                2131493555);
        // A position past the end, for example after a refresh shrank the list, gets the bare row
        // with no text set instead of an exception.
        if (birthdays.size() > position) {
            XLog.tag("Birth42StackWidgetService").v(birthdays.get(position));
            rv.setTextViewText(R.id.title, BirthdayUtils.instance.buildDisplayName(birthdays.get(position)));
            rv.setViewVisibility(2131297274, View.GONE);
        }
        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), 2131493559);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids reported, an id is just the position, so it belongs to the slot rather
        // than to a particular birthday.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
