/*
 * Builds a drop-down popup holding a list, and places the list's container at the left quarter,
 * the right quarter or an offset middle of the popup width, depending on the mode value. The
 * constructor inflates the layout and stores every argument. It then calls initViews, which wires
 * the list and sizes its container, and setupWindow, which sets the window size, the animation and
 * a touch handler that dismisses the popup. The list adapter is created on the first show call and
 * reused on later calls.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.TopPopupAdapter;

import java.util.ArrayList;

/****************
 * 功       能：Top 弹窗
 */
public class TopDropdownPopup extends PopupWindow {
    private View contentView;
    private ListView listView;
    private ArrayList<String> items;
    private Context context;
    private LinearLayout layoutContainer;
    private AdapterView.OnItemClickListener itemClickListener;
    //PopupWindow 布局类型 1: 左 2: 右 3: 中
    private int layoutMode;
    /**
     * Starts true so the first show call builds the adapter; show clears it, so the adapter is
     * made once per popup.
     */
    private boolean adapterReady = true; //是否需要初始化 adapter
    private int popupWidth;
    private int popupHeight;


    public TopDropdownPopup(Context context) {
    }

    /****************
     * 功能：初始化变量
     */
    private void initViews() {
        this.listView = (ListView) contentView.findViewById(R.id.popup_lv);
        this.layoutContainer = (LinearLayout) contentView.findViewById(R.id.popup_layout);
        listView.setOnItemClickListener(itemClickListener);
        // The casts require the container's parent in top_popup to be a RelativeLayout, or they
        // throw ClassCastException. With popupWidth 400, mode 1 gives a 100px-wide container with
        // a 300px right margin, and mode 2 the same width with a 300px left margin.
        if (layoutMode == 1) {
            //适配左边布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
            params.width = (int) (popupWidth * 1.0 / 4);
            params.setMargins(0, 0, (int) (popupWidth * 3.0 / 4), 0);
            layoutContainer.setLayoutParams(params);
        } else if (layoutMode == 2) {
            //适配右边布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
            params.width = (int) (popupWidth * 1.0 / 4);
            params.setMargins((int) (popupWidth * 3.0 / 4), 0, 0, 0);
            layoutContainer.setLayoutParams(params);
        } else if (layoutMode == 3) {
            //适配中间布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
            // Mode 3 keeps the full width but shifts it: with popupWidth 400, space is 200, giving
            // a 185px left margin and a 15px right margin.
            params.width = popupWidth;
            int space = popupWidth / 2;
            params.setMargins(space - 15, 0, 15, 0);
            layoutContainer.setLayoutParams(params);
        }
    }

    private void setupWindow() {
        setContentView(contentView);
        setWidth(popupWidth);
        setHeight(popupHeight);
        setFocusable(false);
        //适配动画
        if (layoutMode == 1) {
            //适配左边动画和列表高度
            setAnimationStyle(R.style.AnimTopMiddle);
        } else if (layoutMode == 2) {
            //适配右边动画和列表高度
            setAnimationStyle(R.style.AnimTopMiddle);
        } else if (layoutMode == 3) {
            //中间布局不设置动画
        } else {
            // Any mode other than 1 to 3 replaces popupHeight with WRAP_CONTENT; it is set after
            // the earlier setHeight, so it wins.
            setAnimationStyle(R.style.AnimTopMiddle);
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        View.OnTouchListener popListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = layoutContainer.getBottom();
                int left = layoutContainer.getLeft();
                int right = layoutContainer.getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();

                // Coordinates are relative to contentView and only the release is checked: lifting
                // the finger below the container's bottom or outside its left and right edges
                // dismisses the popup. Returning true marks each event reaching contentView as
                // handled.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if ((y > height || x < left || x > right)) {
                        dismiss();
                    }
                }
                return true;
            }
        };
        contentView.setOnTouchListener(popListener);
    }

    /****************
     * 功能：弹窗初始化
     *
     * @param context
     * @param popupWidth 弹窗宽度
     * @param popupHeight 弹窗高度
     * @param itemClickListener 列表点击回调
     * @param items 列表数据
     * @param mode 弹窗位置， 1: 左 2: 右 3: 中
     */
    public TopDropdownPopup(Context context, int popupWidth, int popupHeight, AdapterView.OnItemClickListener itemClickListener, ArrayList<String> items,int mode) {
        this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.top_popup, null);
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.layoutMode = mode;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
        // initViews reads itemClickListener, layoutMode and popupWidth, so those fields must be
        // set first, and setupWindow relies on contentView and layoutContainer being ready.
        initViews();
        setupWindow();
    }


    /****************
     * 功能：popup 控件展示
     */
    public void show(View parent, int offsetY) {
        if (adapterReady) {
            adapterReady = false;
            TopPopupAdapter adapter = new TopPopupAdapter(context, items, layoutMode);
            listView.setAdapter(adapter);
        }
        // The popup is anchored under parent with no horizontal shift, and offsetY moves it down
        // in pixels.
        showAsDropDown(parent, 0, offsetY);
    }


}
