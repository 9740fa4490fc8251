/*
 * Shows a full-width dialog along the bottom of the screen, with a LoopView wheel over a list of
 * strings, and reports the chosen item and index when the confirm view is tapped. onCreate
 * inflates the layout and finds the views, so showWithItems calls show() before wiring listeners.
 * The wheel's callback keeps selectedItem and selectedPosition in step, and onClick hands them to
 * OnSelectListener.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.loopview.LoopItemListener;
import com.welvivio.kaoyan.customview.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:自定义选择器
 */

public class MySelectDialog extends AlertDialog implements View.OnClickListener {
    TextView sureView, cancelView;
    LoopView loopView;
    TextView titleView;
    ArrayList<String> items;
    private Context context;
    private String selectedItem;
    private int selectedPosition = 0;
    private OnSelectListener listener;

    public MySelectDialog(Context context) {
        super(context, R.style.dialogSelectAnim);
        this.context = context;
        items = new ArrayList<>();
    }

    public MySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        items = new ArrayList<>();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    //展示数据
    public void showWithItems(List data, String title) {
        // Precondition: data must really be an ArrayList of strings, or this cast throws
        // ClassCastException.
        items = (ArrayList<String>) data;
        // The first show() runs onCreate, which fills sureView, cancelView, loopView and
        // titleView; touching them before this point would hit null.
        show();
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        loopView.setListener(new LoopItemListener() {
            @Override
            public void onItemSelected(int position) {
                // Positions past the end of the list are ignored and the previous selection is
                // kept.
                if (items.size() <= position) {
                    return;
                }
                selectedPosition = position;
                selectedItem = items.get(position);
            }
        });
        // Each showing starts at the first item, so selectedItem is the head of the list until the
        // wheel reports a move; with an empty list selectedItem keeps whatever value it had
        // before.
        selectedPosition = 0;
        if (items != null && items.size() > 0) {
            selectedItem = items.get(0);
        }
        loopView.setAwv_default_position(selectedPosition);
        loopView.setCurrentPosition(selectedPosition);
        loopView.setItems(items);
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog, but only tv_sure reports the selection, which can be null
        // if no item was ever selected.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onSelected(selectedItem, selectedPosition);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //消除dialog 的边距
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before super.onCreate and before setContentView,
        // because it must be set before content is added. Widening the window to MATCH_PARENT and
        // giving it BOTTOM gravity turns the dialog into a sheet along the lower edge.
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        w.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_select_layout);
        sureView = (TextView) findViewById(R.id.tv_sure);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        loopView = (LoopView) findViewById(R.id.loopView);
        titleView = (TextView) findViewById(R.id.tv_select_title);
    }

    public interface OnSelectListener {
        void onSelected(String obj, int pos);
    }
}
