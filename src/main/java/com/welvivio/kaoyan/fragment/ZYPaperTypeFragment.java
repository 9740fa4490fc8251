/*
 * Shows one list of question-bank categories for either the error-question flow or the past-paper
 * and mock-paper flow. initViews reads the fragment's argument bundle and the host activity's
 * intent extras, then builds one of three lists: common-class rooms (Type 2), common-class paper
 * types, or exam types. Tapping a row opens ZYExamTypeTwoAvtivity for directory rows (type 2),
 * ZYTiKuErrorDetailAvtivity when IsErrorList is 1, and otherwise ZYTiKuPaperAvtivity, passing
 * along the ids gathered earlier. A null or empty list shows the empty layout instead of the
 * RecyclerView. onResume and onPause report page start and end to Umeng analytics.
 */
package com.welvivio.kaoyan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYExamTypeTwoAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuErrorDetailAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuPaperAvtivity;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 错题 真题模拟公用
 */

public class ZYPaperTypeFragment extends BaseFragment {
    /**
     * Assigned by ZYPaperTypeFragment_ViewBinding from R.id.course_type_list and set back to null
     * on unbind, so it can only be used while the binding is live.
     */
    @BindView(R.id.course_type_list)
    RecyclerView mListView;

    /**
     * Shown in place of mListView whenever the chosen list is null or empty; every branch in
     * initViews sets the two visibilities together, so exactly one of them is visible.
     */
    @BindView(R.id.no_classtype_data_layout)
    RelativeLayout emptyLayout;

    /**
     * Its text is set to R.string.no_data_tiku at the start of initViews, before any list is
     * checked.
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * 列表类型：1 是试题列表，2 是房间目录列表
     */
    private int type;
    /**
     * 是否是错题列表，1 是错题
     */
    private int isErrorList;
    /**
     * 科目名称
     */
    private String subjectName;
    /**
     * 考试ID
     */
    private int examId;
    /**
     * 考试名称
     */
    private String examName;
    /**
     * 考试科目ID
     */
    private int subjectId;
    /**
     * 试卷种类ID
     */
    private int paperType;

    /**
     * 普通课程试卷种类ID
     */
    private int classType;

    /**
     * 普通课程试卷种类 subjectName
     */
    private String argSubjectName;
    /**
     * Read from the argument bundle's SubjectId. It is kept separate from subjectId, which comes
     * from the host activity's intent. The common-class error flows forward this value as
     * SubjectId.
     */
    private int paperSubjectId;

    /**
     * 考试一级目录ID，即lessonid
     */
    private int lessonId;

    /**
     * Captured in initViews and used for two things: reading the host intent's extras and, through
     * instanceof, reading the current tab index of ZYExamTypeTwoAvtivity.
     */
    private Activity activity;


    /**
     * The bundle becomes the fragment's arguments, which initViews reads under the keys
     * SubjectName, ClassType, SubjectId, Lessonid, isCommonClass, PaperType, Type, GroupList and
     * ChildList. With a null bundle, initViews sets only the no-data text and builds no list.
     */
    public static ZYPaperTypeFragment newInstance(Bundle args) {

        ZYPaperTypeFragment fragment = new ZYPaperTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        activity = getActivity();
        tvNoData.setText(getResources().getString(R.string.no_data_tiku));
        if (getArguments() != null) {
            argSubjectName = getArguments().getString("SubjectName");
            classType = getArguments().getInt("ClassType");
            paperSubjectId = getArguments().getInt("SubjectId");
            // Bundle.getInt returns 0 for a missing key, so every int argument here falls back to
            // 0. The explicit default on Lessonid gives the same result.
            lessonId = getArguments().getInt("Lessonid", 0);
            String isCommonClass = getArguments().getString("isCommonClass");
            paperType = getArguments().getInt("PaperType");
            type = getArguments().getInt("Type");


            // These values come from the host activity's intent, not from the bundle, so the host
            // must be started with these extras. A missing int extra becomes 0, and a missing
            // string extra becomes null.
            examId = activity.getIntent().getIntExtra("ExamId", 0);
            examName = activity.getIntent().getStringExtra("ExamName");
            subjectId = activity.getIntent().getIntExtra("SubjectId", 0);
            subjectName = activity.getIntent().getStringExtra("SubjectName");
            isErrorList = activity.getIntent().getIntExtra("IsErrorList", 0);
            //如果是普通的课程
            if (TextUtils.equals(isCommonClass, "1")) {
                //1 是试题列表   2是房间目录列表
                List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypeList = (List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) getArguments().getSerializable("GroupList");
                // Both lists are read from the same GroupList key with unchecked casts. Only one
                // of them is used: classTypeList when type is 2, PaperTypeList otherwise. The
                // element type is not checked at the cast, so the caller must store the list whose
                // element type matches Type.
                List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> PaperTypeList = (List<ZYCommonClassBean.ResultDataBean.PaperTypeBean>) getArguments().getSerializable("GroupList");
                //  房间列表
                if (type == 2) {
                    // A null or empty room list falls through to the else branch, which shows
                    // emptyLayout and hides the list.
                    if (classTypeList != null && classTypeList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // Each error_item row shows the class type name as its title. When this is
                        // not an error list and getLessonCount is non-empty, the row also shows
                        // that count followed by 套, so a count of 5 reads 5套.
                        MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean> mAdapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean>(context, R.layout.error_item, classTypeList) {
                            @Override
                            protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.ClassTypelBean bean, int position) {
                                holder.setText(R.id.choose_class_child_name,
                                        bean.getType() == 2 ? bean.getClassTypeName() : bean.getClassTypeName());
                                //数量
                                if (isErrorList == 1) {
                                } else {
                                    if (!TextUtils.isEmpty(bean.getLessonCount())) {
                                        holder.setText(R.id.choose_class_num, bean.getLessonCount() + "套");
                                    }
                                }

                            }
                        };
                        mListView.setLayoutManager(new LinearLayoutManager(context));
                        mListView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }

                            // These listener fields shadow the fragment's paperType. Each click
                            // refills them in the loop below and sends them only to the
                            // error-detail screen.
                            private int paperType;
                            private String paperTypeName;

                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                ZYCommonClassBean.ResultDataBean.ClassTypelBean classTypelBean = classTypeList.get(position);
                                int groupPosition = 0;
                                // Each pass overwrites both fields, so after the loop they hold
                                // the last entry of getPaperType(). For entries [3, 7] the result
                                // is paperType 7. If the list is empty, the fields keep the values
                                // from the previous click, which start as 0 and null.
                                for (int i = 0; i < classTypelBean.getPaperType().size(); i++) {
                                    paperType = classTypelBean.getPaperType().get(i).getPaperType();
                                    paperTypeName = classTypelBean.getPaperType().get(i).getPaperTypeName();
                                }
                                // A type 2 row is a directory and opens ZYExamTypeTwoAvtivity. Its
                                // lessonid is sent both as PaperType and as Lessonid, together
                                // with this fragment's Type and isCommonClass flag.
                                if (classTypelBean.getType() == 2) {
                                    Intent intent = new Intent(context, ZYExamTypeTwoAvtivity.class);
                                    intent.putExtra("Type", type);
                                    //是否是普通课程   1 是普通课程
                                    intent.putExtra("isCommonClass", isCommonClass);
                                    intent.putExtra("PaperType", classTypelBean.getLessonid());
                                    intent.putExtra("IsErrorList", isErrorList);
                                    intent.putExtra("ExamId", examId);
                                    intent.putExtra("ExamName", examName);
                                    intent.putExtra("SubjectId", subjectId);
                                    intent.putExtra("Lessonid", classTypelBean.getLessonid());
                                    intent.putExtra("SubjectName", subjectName);
                                    startActivity(intent);
                                } else {
                                    // groupPosition stays 0 unless the host is
                                    // ZYExamTypeTwoAvtivity, in which case it takes that
                                    // activity's current tab index.
                                    if (activity instanceof ZYExamTypeTwoAvtivity) {
                                        //ViewPager当前索引
                                        groupPosition = ((ZYExamTypeTwoAvtivity) activity).getCurrentTabIndex();
                                    }
                                    //错题
                                    if (isErrorList == 1) {
                                        // The error-detail screen receives the tapped
                                        // ClassTypelBean itself, the row's class type and name,
                                        // and paperSubjectId from the arguments. It also receives
                                        // the paperType and paperTypeName the loop above left in
                                        // the listener fields.
                                        Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                        intent.putExtra("Type", type);
                                        //普通课程ID
                                        intent.putExtra("ClassType", classTypeList.get(position).getClassType());
                                        intent.putExtra("isCommonClass", isCommonClass);
                                        intent.putExtra("ResultDataBean", (Serializable) classTypeList.get(position));
                                        //普通科目ID
                                        intent.putExtra("SubjectId", paperSubjectId);
                                        intent.putExtra("SubjectName", classTypeList.get(position).getClassTypeName());
                                        intent.putExtra("PaperType", paperType);
                                        intent.putExtra("PaperTypeName", paperTypeName);
                                        intent.putExtra("childPosition", position);
                                        intent.putExtra("ExamId", examId);
                                        startActivity(intent);
                                    } else {
                                        //真题模拟
                                        Intent intent = new Intent(context, ZYTiKuPaperAvtivity.class);
                                        intent.putExtra("isCommonClass", isCommonClass);
                                        intent.putExtra("Type", type);
                                        // The paper screen gets the whole room list together with
                                        // ChildPosition and GroupPosition, so it finds the tapped
                                        // row by index rather than receiving only that row.
                                        intent.putExtra("ResultDataBean", (Serializable) classTypeList);
                                        intent.putExtra("ChildPosition", position);
                                        intent.putExtra("ClassType", classType);
                                        intent.putExtra("GroupPosition", groupPosition);
                                        intent.putExtra("ExamId", examId);
                                        intent.putExtra("ExamName", examName);
                                        //普通课程 ID
                                        intent.putExtra("SubjectId", paperSubjectId);
                                        // The qualifier selects the fragment's paperType, taken
                                        // from the PaperType argument, rather than the listener
                                        // field of the same name that the loop sets.
                                        intent.putExtra("PaperType", ZYPaperTypeFragment.this.paperType);
                                        intent.putExtra("Lessonid", classTypelBean.getLessonid());
                                        intent.putExtra("SubjectName", subjectName);

                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    //试题列表
                    if (PaperTypeList != null && PaperTypeList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // Paper-type rows show only getPaperTypeName; no count or image is bound
                        // for them.
                        MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.PaperTypeBean> mAdapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.PaperTypeBean>(context, R.layout.error_item, PaperTypeList) {
                            @Override
                            protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.PaperTypeBean bean, int position) {
                                holder.setText(R.id.choose_class_child_name, bean.getPaperTypeName());
                            }
                        };
                        mListView.setLayoutManager(new LinearLayoutManager(context));
                        mListView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }

                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                ZYCommonClassBean.ResultDataBean.PaperTypeBean paperTypelBean = PaperTypeList.get(position);

                                // Only the error flow opens a screen here, so tapping a paper-type
                                // row does nothing when IsErrorList is not 1.
                                if (isErrorList == 1) {
                                    Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                    intent.putExtra("isCommonClass", isCommonClass);
                                    intent.putExtra("PaperTypeBean", (Serializable) PaperTypeList.get(position));
                                    // In this branch the SubjectId extra carries examId from the
                                    // host intent, and SubjectName is taken from argSubjectName.
                                    intent.putExtra("SubjectId", examId);
                                    intent.putExtra("ClassType", classType);
                                    intent.putExtra("Type", type);
                                    intent.putExtra("PaperType", paperTypelBean.getPaperType());
                                    intent.putExtra("PaperTypeName", paperTypelBean.getPaperTypeName());
                                    intent.putExtra("childPosition", position);
                                    intent.putExtra("SubjectName", argSubjectName);

                                    startActivity(intent);
                                }


                            }
                        });
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }
            } else {
                // GroupList holds the exam groups and ChildList the types shown in this tab. Only
                // childList decides between the list and the empty layout. groupList is read only
                // on click, where it must be non-null and hold an entry at groupPosition.
                List<ZYCommonExamType.ResultDataBean> groupList = (List<ZYCommonExamType.ResultDataBean>) getArguments().getSerializable("GroupList");
                List<ZYCommonExamType.ResultDataBean.TExamTypeListBean> childList = (List<ZYCommonExamType.ResultDataBean.TExamTypeListBean>) getArguments().getSerializable("ChildList");
                if (childList != null && childList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    MultiItemTypeAdapter<ZYCommonExamType.ResultDataBean.TExamTypeListBean> mAdapter = new CommonAdapter<ZYCommonExamType.ResultDataBean.TExamTypeListBean>(context, R.layout.error_item, childList) {
                        @Override
                        protected void convert(ViewHolder holder, ZYCommonExamType.ResultDataBean.TExamTypeListBean bean, int position) {
                            // The title is the directory name for type 2 rows and the exam type
                            // name otherwise. Both the count and the icon are set or cleared on
                            // every bind because recycled ViewHolders keep whatever the previous
                            // row left in them.
                            holder.setText(R.id.choose_class_child_name,
                                    bean.getType() == 2 ? bean.getDirectoryName() : bean.getTExamTypeName());
                            if (!TextUtils.isEmpty(bean.getPaperCount())) {
                                holder.setText(R.id.choose_class_num, bean.getPaperCount() + "套");
                            } else {
                                holder.setText(R.id.choose_class_num, "");
                            }
                            if (CommonUtils.isNotEmpty(bean.getImgUrl())) {
                                ImageView ivType = holder.getView(R.id.ivType);
                                ivType.setVisibility(View.VISIBLE);
                                GlideImageLoader.loadTiKuType(mContext, bean.getImgUrl(), ivType);
                            } else {
                                holder.setVisible(R.id.ivType, false);
                            }
                        }
                    };
                    mListView.setLayoutManager(new LinearLayoutManager(context));
                    mListView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            ZYCommonExamType.ResultDataBean.TExamTypeListBean tExamTypeListBean = childList.get(position);
                            // A directory row opens ZYExamTypeTwoAvtivity with the row's
                            // getSubjectId as PaperType, while SubjectId and SubjectName come from
                            // the host intent.
                            if (tExamTypeListBean.getType() == 2) {
                                Intent intent = new Intent(context, ZYExamTypeTwoAvtivity.class);
                                intent.putExtra("PaperType", tExamTypeListBean.getSubjectId());
                                intent.putExtra("IsErrorList", isErrorList);
                                intent.putExtra("ExamId", examId);
                                intent.putExtra("ExamName", examName);
                                intent.putExtra("SubjectId", subjectId);
                                intent.putExtra("SubjectName", subjectName);
                                startActivity(intent);
                            } else {
                                int groupPosition = 0;
                                if (activity instanceof ZYExamTypeTwoAvtivity) {
                                    //ViewPager当前索引
                                    groupPosition = ((ZYExamTypeTwoAvtivity) activity).getCurrentTabIndex();
                                }
                                //错题
                                if (isErrorList == 1) {
                                    // groupList.get(groupPosition) must index the group that
                                    // belongs to the current tab, so the host's tab order has to
                                    // match the order of groupList. With a non-tab host,
                                    // groupPosition is 0 and the first group is used.
                                    Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                    intent.putExtra("CommonResultDataBean", (Serializable) groupList.get(groupPosition));
                                    intent.putExtra("SubjectId", groupList.get(groupPosition).getExamId());
                                    intent.putExtra("SubjectName", groupList.get(groupPosition).getExamName());
                                    intent.putExtra("PaperType", tExamTypeListBean.getTExamType());
                                    intent.putExtra("PaperTypeName", tExamTypeListBean.getTExamTypeName());
                                    intent.putExtra("childPosition", position);
                                    intent.putExtra("ExamId", examId);
                                    startActivity(intent);
                                } else {
                                    //真题模拟
                                    List<ZYChooseTiKu.ResultDataBean.PaperListBean> resultDataBeans = new ArrayList<>();
                                    for (ZYCommonExamType.ResultDataBean resultDataBean : groupList) {
                                        List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean> tExamPaperTypeList = new ArrayList<>();
                                        ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = new ZYChooseTiKu.ResultDataBean.PaperListBean();
                                        paperListBean.setDirectoryId(resultDataBean.getExamId());
                                        paperListBean.setDirectoryName(resultDataBean.getExamName());
                                        for (ZYCommonExamType.ResultDataBean.TExamTypeListBean tExamTypeListBeans : resultDataBean.getTExamTypeList()) {
                                            ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean tExamPaperTypeListBean = new ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean();
                                            tExamPaperTypeListBean.setType(tExamTypeListBeans.getType());
                                            tExamPaperTypeListBean.setPaperType(tExamTypeListBeans.getTExamType());
                                            tExamPaperTypeListBean.setPaperTypeName(tExamTypeListBeans.getTExamTypeName());
                                            tExamPaperTypeListBean.setPaperCount(tExamTypeListBeans.getPaperCount());
                                            tExamPaperTypeListBean.setDirectoryId(tExamTypeListBeans.getDirectoryId());
                                            tExamPaperTypeListBean.setDirectoryName(tExamTypeListBeans.getDirectoryName());
                                            tExamPaperTypeListBean.setSubjectId(tExamTypeListBeans.getSubjectId());
                                            tExamPaperTypeList.add(tExamPaperTypeListBean);
                                        }
                                        paperListBean.setTExamPaperTypeList(tExamPaperTypeList);
                                        resultDataBeans.add(paperListBean);
                                    }
                                    Intent intent = new Intent(context, ZYTiKuPaperAvtivity.class);
                                    intent.putExtra("ResultDataBean", (Serializable) resultDataBeans);
                                    intent.putExtra("ChildPosition", position);
                                    intent.putExtra("GroupPosition", groupPosition);
                                    intent.putExtra("ExamId", examId);
                                    intent.putExtra("ExamName", examName);
                                    // PaperType here is the fragment's PaperType argument, not the
                                    // tapped row's TExamType; the row is identified by the two
                                    // positions instead.
                                    intent.putExtra("PaperType", paperType);
                                    intent.putExtra("SubjectId", subjectId);
                                    intent.putExtra("SubjectName", subjectName);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public int getLayoutId() {
        // initViews relies on this layout containing course_type_list, no_classtype_data_layout
        // and tv_no_data, since those ids are bound into the three view fields.
        return R.layout.fragment_coursetype_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page started in onResume. Both calls use the name ZYClassFragment, so
        // statistics for this fragment are recorded under that page name.
        MobclickAgent.onPageEnd("ZYClassFragment");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng page each time the fragment resumes, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("ZYClassFragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
