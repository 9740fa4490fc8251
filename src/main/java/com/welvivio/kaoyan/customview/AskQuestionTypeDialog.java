/*
 * A dialog that lets the user pick one question label from a two-column grid. Labels may be
 * supplied before or after the dialog is created: setLabels stores the list but builds the grid
 * only once the RecyclerView can be found, and onCreate replays the stored list after inflating
 * the layout. The chosen position is kept in selectedIndex, which the adapter reads on every bind
 * to colour the selected label. Tapping a label updates selectedIndex, reports the label's id and
 * text to the listener and redraws the grid. Both hide() and the close button dismiss the dialog.
 */
package com.welvivio.kaoyan.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestionLabel.ZYAskQuestionLabelBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionTypeDialog extends Dialog{
    private RecyclerView recyclerView;
    private List<ZYAskQuestionLabelBeen> labels;
    private OnLabelSelectedListener listener;
    private View contentView;
    private ImageView closeButton;
    private LabelAdapter adapter;
    /**
     * -1 means nothing is selected. clearSelection restores it, but rows repaint only on their
     * next bind, for example through showAndRefresh.
     */
    private int selectedIndex = -1;

    public AskQuestionTypeDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    public AskQuestionTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() is overridden below to dismiss the dialog.
                hide();
            }
        });
    }

    public void clearSelection(){
        selectedIndex = -1;
    }

    /**
     * 设置展示的标签列表
     */
    public void setLabels(List<ZYAskQuestionLabelBeen> labels){
        this.labels = labels;
        // A null or empty list is stored but builds no grid, so any adapter built earlier stays in
        // place.
        if(labels != null && labels.size() > 0){
            if (recyclerView == null){
                recyclerView= findViewById(R.id.recy_ask_question_type);
            }
            if (recyclerView == null){
                // No content view yet; onCreate applies the stored list.
                return;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext() , 2);
            // The last item spans both columns. With 5 labels, positions 0-3 fill two rows and
            // position 4 gets a full-width row. With 4 labels, position 2 sits alone on its row
            // because position 3 needs both columns.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the field rather than a parameter, so the count comes from the list
                    // last passed to setLabels.
                    if(position == AskQuestionTypeDialog.this.labels.size()-1) {
                        return 2;
                    }else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            // The cast requires the list to be an ArrayList; any other List implementation throws
            // ClassCastException here.
            adapter = new LabelAdapter(getContext(), (ArrayList<ZYAskQuestionLabelBeen>)labels, R.layout.item_fragment_askquestion_gridview);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 重新展示
     */
    public void showAndRefresh(){
        // On the first call, show() runs onCreate, which may build the adapter, so the null check
        // must come after it.
        show();
        if(adapter != null){
            // Rebinds every row so each one picks up a selectedIndex changed by clearSelection.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 适配器
     */
    private class LabelAdapter extends CommonAdapter<ZYAskQuestionLabelBeen> {

        public LabelAdapter(Context mContext, ArrayList<ZYAskQuestionLabelBeen> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(final ViewHolder holder, final ZYAskQuestionLabelBeen mData, final int position) {
            holder.setText(R.id.question_ask_label_item_text, mData.getLabel());
            // Each bind recolours the row from selectedIndex, because recycled views keep the
            // colours of the row they last showed.
            if (selectedIndex != position) {
                ((TextView) holder.getView(R.id.question_ask_label_item_text)).setTextColor(getContext().getResources().getColor(R.color.text_gray_6));
                ((TextView) holder.getView(R.id.question_ask_label_item_text)).setBackground(getContext().getResources().getDrawable(R.drawable.ask_question_label_unsel_shape));
            } else {
                ((TextView) holder.getView(R.id.question_ask_label_item_text)).setTextColor(getContext().getResources().getColor(R.color.background_white));
                ((TextView) holder.getView(R.id.question_ask_label_item_text)).setBackground(getContext().getResources().getDrawable(R.drawable.ask_question_label_sel_shape));
            }
            holder.getView(R.id.question_ask_label_item_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) holder.getView(R.id.question_ask_label_item_text)).setTextColor(getContext().getResources().getColor(R.color.background_white));
                    ((TextView) holder.getView(R.id.question_ask_label_item_text)).setBackground(getContext().getResources().getDrawable(R.drawable.ask_question_label_sel_shape));
                    // position is captured at bind time. The click listener is rebuilt on every
                    // bind, so it stays in step with the data after notifyDataSetChanged.
                    selectedIndex = position;
                    if (listener != null) {
                        listener.onLabelSelected(mData.getId(), mData.getLabel());
                    }
                    // Repaints every row so the previously selected label returns to the
                    // unselected colours.
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void hide() {
        // Dismissing removes the window instead of hiding it. A later show() adds the window again
        // without rerunning onCreate.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_question_type);
        DisplayMetrics dm = CommonUtils.getDisplayMetrics(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window itself fills the screen; the visible panel is narrowed separately below.
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        //初始化布局
        recyclerView = findViewById(R.id.recy_ask_question_type);
        contentView = findViewById(R.id.view_ask_question_type);
        closeButton = findViewById(R.id.iv_ask_question_close);
        ViewGroup.LayoutParams cParams = contentView.getLayoutParams();
        // The panel takes 70% of the screen width, e.g. 1080 px * 0.7 = 756 px.
        cParams.width = (int) (dm.widthPixels*0.7);
        cParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(cParams);
        //初始化其他内容
        if (labels != null && labels.size() > 0) {
            // Applies a list given before creation, now that the RecyclerView can be found.
            setLabels(labels);
        } else {
            // Keeps labels non-null once the dialog has been created.
            labels = new ArrayList<>();
        }
        bindCloseButton();
    }

    public void setClickListener(OnLabelSelectedListener onLabelSelectedListener) {
        listener = onLabelSelectedListener;
    }

    /**
     * Receives the id and text of the label the user tapped.
     */
    public interface OnLabelSelectedListener {
        void onLabelSelected(int id, String label);
    }
}
