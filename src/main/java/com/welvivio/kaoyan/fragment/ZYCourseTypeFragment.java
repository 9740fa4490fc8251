/*
 * Shows a list of course class types that arrive through the fragment arguments, and opens a
 * further screen when one is tapped. setupViews reads the "GroupList" and "ChildList" serializable
 * lists. When the child list is missing or empty it shows the empty state and stops; otherwise it
 * fills a RecyclerView with one row per child. Tapping a type-2 item opens the course type screen
 * with a directory id. Tapping any other item rebuilds all groups into the course-list bean form,
 * may store a ranking preference, and starts the course list screen for the host's current tab.
 * onResume and onPause report page start and end to analytics.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYCourseListActivity;
import com.welvivio.kaoyan.activity.ZYCourseTypeAvtivity;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.been.ZYClass;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.fragment.revision.BaseImmerseFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYCourseTypeFragment extends BaseImmerseFragment {

    @BindView(R.id.course_type_list)
    RecyclerView mListView;
    @BindView(R.id.course_type_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * The bundle should carry the lists under "GroupList" and "ChildList"; when the fragment has
     * no arguments at all, setupViews does nothing.
     */
    public static ZYCourseTypeFragment newInstance(Bundle args) {
        ZYCourseTypeFragment fragment = new ZYCourseTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_type_fragment_layout;
    }

    @Override
    public void setupViews(View view) {
        if (getArguments() != null) {
            // Both casts are unchecked, so a list holding another element type only fails later,
            // when its elements are read.
            final List<ZYClass.ResultDataBean> groupList = (List<ZYClass.ResultDataBean>) getArguments().getSerializable("GroupList");
            final List<ZYClass.ResultDataBean.ClassTypeListBean> childList = (List<ZYClass.ResultDataBean.ClassTypeListBean>) getArguments().getSerializable("ChildList");

            // Returning here leaves the RecyclerView with no adapter and no click handling; only
            // the empty view is visible.
            if (childList != null && childList.size() > 0) {
                mMultipleStatusView.showContent();
            } else {
                mMultipleStatusView.showEmpty();
                return;
            }

            MultiItemTypeAdapter<ZYClass.ResultDataBean.ClassTypeListBean> adapter = new CommonAdapter<ZYClass.ResultDataBean.ClassTypeListBean>(context, R.layout.course_column_type_recy_item_layout, childList) {
                @Override
                protected void convert(ViewHolder holder, ZYClass.ResultDataBean.ClassTypeListBean mBean, int position) {
                    // The row falls back to the directory name when the class type name is null or
                    // empty.
                    holder.setText(R.id.tv_course_item_content, TextUtils.isEmpty(mBean.getClassTypeName()) ? mBean.getDirectoryName() : mBean.getClassTypeName());
                    // A count of "12" shows as "12节". When there is no count, the text is cleared,
                    // so a recycled holder does not keep an earlier row's value.
                    if (!TextUtils.isEmpty(mBean.getLessonCount())) {
                        holder.setText(R.id.tv_course_item_arrow, mBean.getLessonCount() + "节");
                    } else {
                        holder.setText(R.id.tv_course_item_arrow, "");
                    }
                }
            };

            mListView.setLayoutManager(new LinearLayoutManager(context));
            mListView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // The adapter was built on this same list, so the adapter position indexes it
                    // directly.
                    ZYClass.ResultDataBean.ClassTypeListBean bean = childList.get(position);
                    if (bean.getType() == 2) {
                        Intent intent = new Intent(context, ZYCourseTypeAvtivity.class);
                        FragmentActivity activity = getActivity();
                        // The tab index stays 0 unless the host is the course type screen, which
                        // reports its selected tab.
                        int CurrentTabIndex = 0;
                        if (activity instanceof ZYCourseTypeAvtivity) {
                            CurrentTabIndex = ((ZYCourseTypeAvtivity) activity).getCurrentTabIndex();
                        }
                        // A positive class type is sent as the directory id. Otherwise the exam id
                        // of the group at the current tab is sent; for example, class type 0 on
                        // tab 1 sends groupList.get(1).getExamId().
                        intent.putExtra("DirectoryId", bean.getClassType() > 0 ? bean.getClassType() : groupList.get(CurrentTabIndex).getExamId());
                        intent.putExtra("ChildPosition", position);
                        startActivity(intent);
                    } else {
                        // When groupList is null, the list stays empty and no screen is started.
                        List<ZYChooseClass.ResultDataBean.ClassListBean> resultDataBeans = new ArrayList<>();
                        if (groupList != null) {
                            // Convert the groups into the class list form expected by the course list screen
                            for (ZYClass.ResultDataBean bean1 : groupList) {
                                // Each child is copied field by field; only type, class type,
                                // class type name, directory id and directory name carry over.
                                List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean> classTypeList = new ArrayList<>();
                                ZYChooseClass.ResultDataBean.ClassListBean classBean = new ZYChooseClass.ResultDataBean.ClassListBean();
                                // Groups are appended in their original order, so resultDataBeans
                                // lines up index for index with groupList.
                                classBean.setExamId(bean1.getExamId());
                                classBean.setExamName(bean1.getExamName());
                                for (ZYClass.ResultDataBean.ClassTypeListBean bean2 : bean1.getClassTypeList()) {
                                    ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBean = new ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean();
                                    classTypeListBean.setType(bean2.getType());
                                    classTypeListBean.setClassType(bean2.getClassType());
                                    classTypeListBean.setClassTypeName(bean2.getClassTypeName());
                                    classTypeListBean.setDirectoryId(bean2.getDirectoryId());
                                    classTypeListBean.setDirectoryName(bean2.getDirectoryName());
                                    classTypeList.add(classTypeListBean);
                                }
                                classBean.setClassTypeList(classTypeList);
                                resultDataBeans.add(classBean);
                            }

                            FragmentActivity activity = getActivity();
                            int CurrentTabIndex = 0;
                            if (activity instanceof ZYCourseTypeAvtivity) {
                                CurrentTabIndex = ((ZYCourseTypeAvtivity) activity).getCurrentTabIndex();
                            }

                            // Show types 1 and 2 each store the item's ordering only when that
                            // order is enabled. Any other show type leaves both ranks
                            // unchanged.
                            if (bean.getClassShowType() == 1) {
                                if (AppPrefs.getCourseDetailsLearntRankStatus()) {
                                    AppPrefs.setCourseDetailsLearntRank(bean.getPaiXuOrder());
                                }
                            } else if (bean.getClassShowType() == 2) {
                                if (AppPrefs.getCourseDetailsBackRankStatus()) {
                                    AppPrefs.setCourseDetailsBackRank(bean.getPaiXuOrder());
                                }
                            }

                            // GroupPosition, SubjectId and the passed bean all come from the same
                            // current tab index, keeping the extras consistent with one another.
                            // Type is always 0 on this path.
                            Intent intent = new Intent(context, ZYCourseListActivity.class);
                            intent.putExtra("ClassType", bean.getClassType());
                            intent.putExtra("Type", 0);
                            intent.putExtra("ClassTypeName", bean.getClassTypeName());
                            intent.putExtra("ChildPosition", position);
                            intent.putExtra("GroupPosition", CurrentTabIndex);
                            intent.putExtra("SubjectId", groupList.get(CurrentTabIndex).getExamId());
                            Bundle bundle = new Bundle();
                            // The converted bean is cast to Serializable so it can travel in the
                            // bundle.
                            bundle.putSerializable("ResultDataBean", (Serializable) resultDataBeans.get(CurrentTabIndex));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * The end reported here pairs with the start in onResume under the same page name,
     * ZYClassFragment.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYClassFragment");
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYClassFragment");
    }

    /**
     * This override and the two below add nothing beyond the superclass behaviour.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * view销毁会调用到这里
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
