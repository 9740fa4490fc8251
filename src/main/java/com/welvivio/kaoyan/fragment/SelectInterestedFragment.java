/*
 * Shows exam directories from the arguments in a two-column grid and highlights the one whose id
 * matches selectedId. A tap posts a CourseSelectEvent, and notifyData receives the same event
 * type, so every registered instance takes up the new selection. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;
import com.welvivio.kaoyan.been.event.CourseSelectEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectInterestedFragment extends BaseFragment {
    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;

    /**
     * Directory id drawn as selected; -1 when the stored preference does not parse as an int.
     */
    private int selectedId;
    private CommonAdapter<ZYGanXinQUCourse.ResultDataBean.ExamListBean> adapter;

    private int getSelectedId() {
        if (getArguments() != null) {
            return getArguments().getInt("id");
        }
        return 0;
    }

    private ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean> getItemList() {
        ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean> itemList = null;
        if (getArguments() != null) {
            itemList = (ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean>) getArguments().getSerializable("list");
        }
        return itemList;
    }

    public SelectInterestedFragment() {

    }

    /**
     * The list goes in under "list" and the id under "id", both as serializable values.
     */
    public static SelectInterestedFragment newInstance(ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean> list, int id) {
        Bundle args = new Bundle();
        SelectInterestedFragment fragment = new SelectInterestedFragment();
        args.putSerializable("list", list);
        args.putSerializable("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_interested;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        try {
            // The saved id is a string, so any parse failure falls back to -1.
            selectedId = Integer.parseInt(AppPrefs.getInterestedCourseId());
        } catch (Exception e) {
            selectedId = -1;
        }
        // Items come from the "list" argument; each label is marked selected when its directory id
        // equals selectedId.
        adapter = new CommonAdapter<ZYGanXinQUCourse.ResultDataBean.ExamListBean>(context, getItemList(), R.layout.course_select_item) {
            @Override
            public void convert(ViewHolder holder, ZYGanXinQUCourse.ResultDataBean.ExamListBean question, int position) {
                TextView tvQuestionLabel = (TextView) holder.getView(R.id.tvQuestionLabel);
                holder.setText(R.id.tvQuestionLabel, question.getDirectoryName());
                // The directory id is kept as the label's tag and compared unboxed with
                // selectedId.
                tvQuestionLabel.setTag(question.getDirectoryId());
                if (tvQuestionLabel.getTag() != null) {
                    tvQuestionLabel.setSelected((int) (tvQuestionLabel.getTag()) == selectedId);
                } else {
                    tvQuestionLabel.setSelected(false);
                }
            }
        };
        // Two columns per row.
        rvSelect.setLayoutManager(new GridLayoutManager(context, 2));
        rvSelect.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                ZYGanXinQUCourse.ResultDataBean.ExamListBean examListBean = (ZYGanXinQUCourse.ResultDataBean.ExamListBean) item;
                // The grid is redrawn at once, and the posted event also reaches this fragment's
                // own notifyData.
                selectedId = examListBean.getDirectoryId();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CourseSelectEvent(selectedId, examListBean.getDirectoryName()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent event) {
        selectedId = event.getmId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);

    }
}
