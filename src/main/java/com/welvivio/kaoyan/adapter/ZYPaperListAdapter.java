/*
 * Lists papers with their name, total score and pass score, and in edit mode lets the user check
 * papers, whose ids collect in selectedIds. Each bind rebuilds the row from the bean, from
 * LocalDataDao records and from selectedIds, because rows are recycled. Opening a paper is handed
 * off by sending MSG_OPEN_PAPER with the row position to the handler given through setHandler.
 * Expiry taps and selection counts go to PaperSelectListener. An IsGuoQi of "0" counts as expired
 * throughout: such a paper gets no exam button and cannot be opened or checked.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.fragment.ZYPaperFragment;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZYPaperListAdapter extends CommonAdapter {
    /**
     * Ids of papers checked in edit mode; the list outlives rows, so scrolling does not lose
     * checks, and getSelectedIds returns this same list.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private boolean editMode;
    private PaperSelectListener selectListener;
    private Handler handler;

    public ZYPaperListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    /**
     * Colours from start to the end of the text; "总分：" is three characters, so start 3 colours
     * only the score after the label, and start 4 does the same for "合格分：".
     */
    private void highlightText(TextView textView, String text, boolean isdown, int start) {
        SpannableString score = new SpannableString(text);
        score.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start)), start, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(score);
    }

    /**
     * Every mode change empties the selection and reports a count of 0; rows redraw only when the
     * caller refreshes the list.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedIds.clear();
        if (null != selectListener)
            selectListener.onSelectionCountChanged(selectedIds.size());
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Items must be ZYPaper.ResultDataBean, or the cast throws ClassCastException.
        final ZYPaper.ResultDataBean a = (ZYPaper.ResultDataBean) item;
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.llItem);
        TextView paper_name = (TextView) holder.getView(R.id.paper_name);
        ImageView ivIsHaveDown = (ImageView) holder.getView(R.id.ivIsHaveDown);
        TextView total_score = (TextView) holder.getView(R.id.total_score_view);
        Button kaoshi = (Button) holder.getView(R.id.paper_to_kaoshi);
        TextView pass_score = (TextView) holder.getView(R.id.pass_score_view);
        ImageView paper_checkBox = (ImageView) holder.getView(R.id.paper_checkBox);

        paper_name.setText(a.getPaperName());
        total_score.setText(a.getTotalScore());
        pass_score.setText(a.getPassScore());

        boolean isdown = LocalDataDao.isPaperClicked(mContext, a.getPaperId());
        // The marker is shown only when isPaperClicked is true and the paper is not expired.
        if (isdown && !TextUtils.equals(a.getIsGuoQi(), "0")) {
            ivIsHaveDown.setVisibility(View.VISIBLE);
        } else {
            ivIsHaveDown.setVisibility(View.GONE);
        }

        String totalS = "总分：" + a.getTotalScore();
        String passS = "合格分：" + a.getPassScore();


        paper_name.setTextColor(mContext.getResources().getColor(R.color.text_gray_3));
        if (TextUtils.equals(a.getIsGuoQi(), "0")) {
            holder.getView(R.id.iv_paper_list_expire).setVisibility(View.VISIBLE);
            kaoshi.setVisibility(View.INVISIBLE);
            paper_name.setTextColor(0xFFA8A5A5);
        } else {
            highlightText(total_score, totalS, isdown, 3);
            highlightText(pass_score, passS, isdown, 4);
            holder.getView(R.id.iv_paper_list_expire).setVisibility(View.GONE);
            kaoshi.setVisibility(View.VISIBLE);
            paper_name.setTextColor(0xFF242323);
        }

        // These calls replace the plain score text set above, so every row shows the labelled,
        // coloured form.
        highlightText(total_score, totalS, isdown, 3);
        highlightText(pass_score, passS, isdown, 4);

        final ChooseTikuTypeEntity record = LocalDataDao.getPaper(mContext, a.getPaperId());
        // The checkbox needs edit mode and a local record whose isdown is not 5; the row click
        // uses the same test.
        if (editMode && record.isdown != 5) {
            paper_checkBox.setVisibility(View.VISIBLE);
        } else {
            paper_checkBox.setVisibility(View.GONE);
        }

        // The tag carries the paper id into the click handler, which reads it back as an Integer.
        paper_checkBox.setTag(a.getPaperId());

        // The check state comes from selectedIds, not from the recycled view.
        if (selectedIds.contains(a.getPaperId())) {
            paper_checkBox.setSelected(true);
        } else {
            paper_checkBox.setSelected(false);
        }

        paper_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expired papers report onExpiredClick(true) and are never added to the selection.
                if (TextUtils.equals(a.getIsGuoQi(), "0")) {
                    //试卷过期了
                    if (selectListener != null) {
                        selectListener.onExpiredClick(true);
                    }
                    return;
                }

                if (!paper_checkBox.isSelected()) {
                    paper_checkBox.setSelected(true);
                    //点击的是没选中的变为选中
                    if (selectedIds.contains(paper_checkBox.getTag())) {
                        return;
                    }
                    selectedIds.add((Integer) paper_checkBox.getTag());
                } else {
                    //点击的是选中的变为没选中
                    paper_checkBox.setSelected(false);
                    if (!selectedIds.contains(paper_checkBox.getTag())) {
                        return;
                    }
                    // The Integer cast selects remove(Object), so the id value is removed rather
                    // than the element at that index.
                    selectedIds.remove((Integer) paper_checkBox.getTag());
                }

                if (null != selectListener)
                    selectListener.onSelectionCountChanged(selectedIds.size());
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when ClickThrottle.isClickAllowed returns false; the exam
                // button below has no such check.
                if (!ClickThrottle.isClickAllowed()) return;

                // In edit mode, a tap on a checkable row toggles its check instead of opening the
                // paper.
                if (editMode && record.isdown != 5) {
                    paper_checkBox.performClick();//调用上述点击事件
                    return;
                }

                if (TextUtils.equals(a.getIsGuoQi(), "0")) {
                    if (selectListener != null) {
                        selectListener.onExpiredClick(false);
                    }
                    return;
                }

                // handler is used without a null check, so setHandler must be called before any
                // row is tapped; the position is the one captured at bind time.
                Message msg = handler.obtainMessage();
                msg.what = ZYPaperFragment.MSG_OPEN_PAPER;
                Bundle bundle = new Bundle();
                bundle.putInt("position",
                        position);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
        kaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same expiry and opening path as a row tap, but without the edit-mode
                // toggle.
                if (TextUtils.equals(a.getIsGuoQi(), "0")) {
                    if (selectListener != null) {
                        selectListener.onExpiredClick(false);
                    }
                    return;
                }

                Message msg = handler.obtainMessage();
                msg.what = ZYPaperFragment.MSG_OPEN_PAPER;
                Bundle bundle = new Bundle();
                bundle.putInt("position",
                        position);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    public void setOnTikuDownSelectListener(PaperSelectListener listener) {
        this.selectListener = listener;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The flag decides whether the given ids are copied in: true replaces the selection with them,
     * and false only empties it; in both cases the new count is reported.
     */
    public void setSelectedIds(ArrayList<Integer> selectedIds, boolean cleared) {
        this.selectedIds.clear();
        if (cleared)
            this.selectedIds.addAll(selectedIds);

        if (null != selectListener)
            selectListener.onSelectionCountChanged(this.selectedIds.size());
    }

    public interface PaperSelectListener {
        void onSelectionCountChanged(int count);

        /**
         * checkBox is true when the tap came from the checkbox, and false when it came from the
         * row or the exam button.
         */
        void onExpiredClick(boolean checkBox);
    }
}
