/*
 * Stand-in for com.lxj.xpopupext.popup.CityPickerPopup of the app's XPopupExt fork (not served on Maven Central):
 * a bottom popup of three linked wheels, province, city and district, filled from the JSON the app caches
 * ([{name, cityArray: [{name, countryArray: [{name}]}]}]). The options*Index fields pick the starting items (an
 * index, or a name) when the popup is created or updateCurrentItems() runs. Scrolling tells onCityChange, confirm
 * tells onCityConfirm the three names ("" for a missing level) and dismisses.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.listener.CityPickerListener;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPopup extends BottomPopupView {
    public String options1Index = "0";
    public String options2Index = "0";
    public String options3Index = "0";
    private CityPickerListener cityPickerListener;
    private JsonArray provinces = new JsonArray();
    private WheelView wheel1, wheel2, wheel3;

    public CityPickerPopup(@NonNull Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.cityPickerListener = listener;
        return this;
    }

    /** The province/city/district JSON array; empty or invalid text leaves the wheels empty. */
    public void setJsonData(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json == null ? "" : json);
            provinces = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            provinces = new JsonArray();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_ext_city_picker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wheel1 = findViewById(R.id.options1);
        wheel2 = findViewById(R.id.options2);
        wheel3 = findViewById(R.id.options3);
        for (WheelView w : new WheelView[]{wheel1, wheel2, wheel3}) {
            w.setCyclic(false);
        }
        wheel1.setOnItemSelectedListener(i -> {
            fill(wheel2, children(provinces, i, "cityArray"), 0);
            fill(wheel3, children(children(provinces, i, "cityArray"), 0, "countryArray"), 0);
            changed();
        });
        wheel2.setOnItemSelectedListener(i -> {
            fill(wheel3, children(children(provinces, wheel1.getCurrentItem(), "cityArray"), i, "countryArray"), 0);
            changed();
        });
        wheel3.setOnItemSelectedListener(i -> changed());
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (cityPickerListener != null) {
                cityPickerListener.onCityConfirm(name(wheel1), name(wheel2), name(wheel3), v);
            }
            dismiss();
        });
        updateCurrentItems();
    }

    /** Moves the wheels to options1Index, options2Index and options3Index. */
    public void updateCurrentItems() {
        if (wheel1 == null) {
            return;
        }
        int p = fill(wheel1, provinces, find(provinces, options1Index));
        JsonArray cities = children(provinces, p, "cityArray");
        int c = fill(wheel2, cities, find(cities, options2Index));
        JsonArray districts = children(cities, c, "countryArray");
        fill(wheel3, districts, find(districts, options3Index));
    }

    private void changed() {
        if (cityPickerListener != null) {
            cityPickerListener.onCityChange(name(wheel1), name(wheel2), name(wheel3));
        }
    }

    private static int find(JsonArray items, String key) {
        if (key == null) {
            return 0;
        }
        try {
            return Integer.parseInt(key.trim());
        } catch (NumberFormatException e) {
            for (int i = 0; i < items.size(); i++) {
                if (key.equals(nameOf(items.get(i)))) {
                    return i;
                }
            }
            return 0;
        }
    }

    private static JsonArray children(JsonArray items, int index, String key) {
        if (index < 0 || index >= items.size() || !items.get(index).isJsonObject()) {
            return new JsonArray();
        }
        JsonElement list = items.get(index).getAsJsonObject().get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private static String nameOf(JsonElement item) {
        JsonElement name = item.isJsonObject() ? item.getAsJsonObject().get("name") : null;
        return name == null || name.isJsonNull() ? "" : name.getAsString();
    }

    private static int fill(WheelView wheel, JsonArray items, int selected) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            names.add(nameOf(item));
        }
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return names.size();
            }

            @Override
            public String getItem(int index) {
                return names.get(index);
            }

            @Override
            public int indexOf(String item) {
                return names.indexOf(item);
            }
        });
        wheel.setCurrentItem(selected);
        return wheel.getCurrentItem();
    }

    private static String name(WheelView wheel) {
        WheelAdapter adapter = wheel.getAdapter();
        return adapter == null || adapter.getItemsCount() == 0 ? "" : String.valueOf(adapter.getItem(wheel.getCurrentItem()));
    }
}
