// Stand-in for Android-PickerView 4.1.x (not served by Maven Central): only the members the app
// calls, written from its callers. A dialog with the app's title bar layout above up to three
// linked wheels (platform NumberPickers); returnData() hands the picked positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows the title bar above three platform NumberPickers in a Dialog pinned to the screen bottom,
 * where the library draws its own wheel views. setPicker fills the wheels, and a change on the
 * first or second wheel refills each wheel after it, reset to its first item. A level with no
 * items hides its wheel (the first stays visible) and leaves it at 0, which returnData then
 * reports; returnData hands the title view to the listener as the view.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder params;
    private final Dialog dialog;
    private final View titleView;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.params = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            titleView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            if (builder.customListener != null) {
                builder.customListener.customLayout(titleView);
            }
        } else {
            TextView title = new TextView(builder.context);
            title.setGravity(Gravity.CENTER);
            title.setText(builder.titleText);
            title.setBackgroundColor(builder.bgColorTitle);
            titleView = title;
        }
        root.addView(titleView);
        LinearLayout wheelRow = new LinearLayout(builder.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        boolean[] cyclic = {builder.cyclic1, builder.cyclic2, builder.cyclic3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(cyclic[i]);
            if (Build.VERSION.SDK_INT >= 29) {
                if (builder.textColorCenter != 0) {
                    wheels[i].setTextColor(builder.textColorCenter);
                }
                if (builder.textSizeContent > 0) {
                    wheels[i].setTextSize(builder.textSizeContent
                            * builder.context.getResources().getDisplayMetrics().scaledDensity);
                }
            }
            wheels[i].setVisibility(View.GONE);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel(1, options2Items == null ? null : options2Items.get(newVal));
                fillLastWheel();
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLastWheel();
            }
        });
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void fillLastWheel() {
        if (options3Items == null) {
            return;
        }
        List<List<T>> second = options3Items.get(wheels[0].getValue());
        fillWheel(2, second == null || second.isEmpty() ? null : second.get(Math.min(wheels[1].getValue(), second.size() - 1)));
    }

    private void fillWheel(int index, List<T> items) {
        NumberPicker wheel = wheels[index];
        if (items == null || items.isEmpty()) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // the displayed values must never be shorter than the range while it changes
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fillWheel(0, options1Items);
        if (options2Items != null) {
            fillWheel(1, options1Items == null || options1Items.isEmpty() ? null : options2Items.get(0));
        }
        fillLastWheel();
    }

    /** Hands the positions shown now to the listener. */
    public void returnData() {
        if (params.optionsSelectListener != null) {
            params.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                    wheels[2].getValue(), titleView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
