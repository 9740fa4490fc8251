/*
 * Binds each row of mDatas to a checkbox, the paper name and an error count. checkedIds is the one
 * selection state, shared by setEditMode, clearSelection, selectAll and the row click. Each of
 * these reports the new count to the listener and redraws the whole list. The redo and analysis
 * buttons pass the row's bean to the listener only outside edit mode. Set the listener before the
 * first of these calls, or counts reported before that are lost.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYErrorPaperDetail;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题详情列表：每行一份错题试卷（重做 / 查看解析），编辑模式下可多选删除。
 * 选中项按错题记录 RId 保存，删除接口收的就是 RId。
 */
public class ZYTiKuErrorDetailAdapter extends CommonAdapter<ZYErrorPaperDetail.ResultDataBean> {
    /**
     * A row click checks contains before adding, so an RId is never added twice that way.
     * selectAll adds one entry per row.
     */
    private ArrayList<Integer> checkedIds = new ArrayList<>();
    /**
     * Edit mode shows the checkboxes and lets row clicks toggle selection. It also blocks the redo
     * and analysis buttons.
     */
    private boolean editMode;
    private ErrorDetailListener listener;

    public ZYTiKuErrorDetailAdapter(Context context, List<ZYErrorPaperDetail.ResultDataBean> datas) {
        super(context, R.layout.item_tiku_error_detail, datas);
    }

    /**
     * 切换编辑模式时清空选择并回报 0
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checkedIds.clear();
        if (listener != null) listener.onSelectionCountChanged(0);
        notifyDataSetChanged();
    }

    /**
     * Returns the live field, not a copy, so a caller's changes show on the next redraw but are
     * not reported to the listener.
     */
    public List<Integer> getCheckedIds() {
        return checkedIds;
    }

    public void clearSelection() {
        checkedIds.clear();
        if (listener != null) listener.onSelectionCountChanged(0);
        notifyDataSetChanged();
    }

    /**
     * Clears first so that repeated calls do not stack entries. For example, 5 rows report a count
     * of 5 every time.
     */
    public void selectAll() {
        checkedIds.clear();
        for (ZYErrorPaperDetail.ResultDataBean bean : mDatas) {
            checkedIds.add(bean.getRId());
        }
        if (listener != null) listener.onSelectionCountChanged(checkedIds.size());
        notifyDataSetChanged();
    }

    /**
     * The listener may be left null, since every use checks it first.
     */
    public void setOnCheckBoxkListenern(ErrorDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ZYErrorPaperDetail.ResultDataBean bean, int position) {
        final ImageView checkBox = (ImageView) holder.getView(R.id.error_detail_checkBox);
        TextView paperName = (TextView) holder.getView(R.id.error_detail_paper_name);
        TextView errorNum = (TextView) holder.getView(R.id.error_detail_error_num);
        paperName.setText(bean.getPaperName());
        errorNum.setText("错题数：" + bean.getErrorNum());
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The selected state is set on every bind because recycled holders keep the previous row's
        // state. The next line then picks the matching image.
        checkBox.setSelected(checkedIds.contains(bean.getRId()));
        checkBox.setImageResource(checkBox.isSelected() ? R.mipmap.course_down_select : R.mipmap.course_down_un_select);
        holder.getView(R.id.error_detail_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode, a tap on the row does nothing.
                if (!editMode) return;
                // The cast picks List.remove(Object); a plain int would be taken as an index.
                if (checkedIds.contains(bean.getRId())) {
                    checkedIds.remove((Integer) bean.getRId());
                } else {
                    checkedIds.add(bean.getRId());
                }
                if (listener != null) listener.onSelectionCountChanged(checkedIds.size());
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.error_detail_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These buttons are ignored while selecting, so a tap cannot open a paper
                // mid-edit.
                if (!editMode && listener != null) listener.onStartExamClick(bean);
            }
        });
        holder.getView(R.id.error_detail_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode && listener != null) listener.onAnalysisClick(bean);
            }
        });
    }

    public interface ErrorDetailListener {
        void onSelectionCountChanged(int count);

        void onStartExamClick(ZYErrorPaperDetail.ResultDataBean bean);

        void onAnalysisClick(ZYErrorPaperDetail.ResultDataBean bean);
    }
}
