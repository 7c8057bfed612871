// Stand-in for Android-PickerView: a bottom dialog showing the custom layout; setNPicker puts one
// android.widget.NumberPicker per non-null option list into the layout's "optionspicker"
// container, and returnData() reports the picked indexes to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Dialog dialog;
    private final View layout;
    private final ViewGroup container;
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        this.listener = listener;
        layout = LayoutInflater.from(context).inflate(layoutRes, null);
        container = layout.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
        customListener.customLayout(layout);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        container.removeAllViews();
        List<?>[] options = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (options[i] != null) {
                String[] names = new String[options[i].size()];
                for (int j = 0; j < names.length; j++) {
                    // Wheel labels here come only from toString; the library first uses
                    // getPickerViewText() for items that implement its IPickerViewData.
                    names[j] = String.valueOf(options[i].get(j));
                }
                wheels[i] = new NumberPicker(container.getContext());
                wheels[i].setMinValue(0);
                wheels[i].setMaxValue(names.length - 1);
                wheels[i].setDisplayedValues(names);
                container.addView(wheels[i]);
            }
        }
    }

    public void returnData() {
        listener.onOptionsSelect(value(0), value(1), value(2), layout);
    }

    private int value(int wheel) {
        return wheels[wheel] == null ? 0 : wheels[wheel].getValue();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
