/*
 * Shows a list of exam entries, each with a coloured error count, in a RecyclerView built from the
 * fragment arguments. onCreateView inflates the layout, keeps the host context, binds the views
 * and then calls initView. initView uses the "isCommonClass" flag to pick one of two adapters: a
 * common-class paper's class-type list, or a single error paper's sub-list. Tapping a row starts
 * ZYExamTypeTwoAvtivity with extras that describe that row. onResume and onPause report page start
 * and page end to analytics under the same page name.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYExamTypeTwoAvtivity;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class ZYTiKuErrorFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.error_list)
    ZYMyRecyclerView errorList;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    /**
     * Host context captured in onCreateView before initView runs; both adapters are built with it,
     * so it must be set before either list is shown.
     */
    private Context activity;
    /**
     * Set only on the common-class path; the click handler in showClassTypeList reads it again to
     * fetch the paper's ExamId.
     */
    private List<ZYCommonClassBean.ResultDataBean.PaperListBean> paperList;
    private String commonClassFlag;
    private List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypeList;
    /**
     * Index of the chosen paper inside paperList, passed in by the caller. It is distinct from the
     * row position that adapter callbacks receive as a parameter of the same name.
     */
    private int position;

    private void initView() {
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance with a bundle. TextUtils.equals also handles a missing flag, which sends
        // control to the else branch.
        commonClassFlag = getArguments().getString("isCommonClass");
        // "1" means the arguments carry a common-class paper list instead of a single error paper
        if (TextUtils.equals(commonClassFlag, "1")) {
            // The same "SubList" key holds a list of papers here but a ZYErrorPaper.ResultDataBean
            // in the else branch, so the flag and the payload must match or the cast throws.
            // position must also be a valid index into this list.
            paperList = (List<ZYCommonClassBean.ResultDataBean.PaperListBean>) getArguments().getSerializable("SubList");
            position = getArguments().getInt("position");
            classTypeList = paperList.get(position).getClassTypeList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            errorList.setLayoutManager(layoutManager);
            showClassTypeList(classTypeList);
        } else {
            ZYErrorPaper.ResultDataBean dataBean = (ZYErrorPaper.ResultDataBean) getArguments().getSerializable("SubList");
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            errorList.setLayoutManager(layoutManager);
            showExamList(dataBean);
        }
    }

    /**
     * The bundle must carry "isCommonClass" and "SubList", plus "position" when the flag is "1",
     * because initView reads them without defaults.
     */
    public static ZYTiKuErrorFragment newInstance(Bundle args) {
        ZYTiKuErrorFragment fragment = new ZYTiKuErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showExamList(ZYErrorPaper.ResultDataBean dataBean) {
        // The error paper's sub-list becomes the adapter's data; one row is shown per sub-list
        // entry.
        MultiItemTypeAdapter<ZYErrorPaper.ResultDataBean.SubListBean> answerParseList = new CommonAdapter<ZYErrorPaper.ResultDataBean.SubListBean>(activity, R.layout.fragment_tiku_error_item, dataBean.getSubList()) {
            @Override
            protected void convert(ViewHolder viewHolder, ZYErrorPaper.ResultDataBean.SubListBean subListBean, int position) {
                viewHolder.setText(R.id.tiku_error_name, subListBean.getExamName());
                TextView errorCount = (TextView) viewHolder.getView(R.id.tiku_error_count);
                String str = "错题数：" + subListBean.getErrorNum();
                SpannableString spannableString = new SpannableString(str);
                // colour only the number after the four-character label
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start));
                // The span runs from index 4 to the end. For example, an error count of 12 gives a
                // 6-character string, so characters 4 and 5, the "12", are coloured.
                spannableString.setSpan(span, 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                errorCount.setText(spannableString);
            }
        };
        answerParseList.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ZYExamTypeTwoAvtivity.class);
                // PaperType carries the clicked row's own exam id, while ExamId below carries the
                // parent paper's id; the row is found by the adapter position.
                intent.putExtra("PaperType", dataBean.getSubList().get(position).getExamId());
                intent.putExtra("ChildPosition", position);
                intent.putExtra("IsErrorList", 1);
                intent.putExtra("ExamId", dataBean.getExamId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        errorList.setAdapter(answerParseList);
        errorList.setEmptyView(noData);
    }

    private void showClassTypeList(List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypeList) {
        MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean> answerParseList = new CommonAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean>(activity, R.layout.fragment_tiku_error_item, classTypeList) {
            @Override
            protected void convert(ViewHolder viewHolder, ZYCommonClassBean.ResultDataBean.ClassTypelBean classTypelBean, int position) {
                TextView texterrorCount = (TextView) viewHolder.getView(R.id.tiku_error_count);
                TextView textErrorName = (TextView) viewHolder.getView(R.id.tiku_error_name);
                // Type 2 rows show the directory name and the exam error count. All other types
                // show the class type name and the class error count, with the same colouring from
                // index 4.
                if (classTypelBean.getType() == 2) {
                    textErrorName.setText(classTypelBean.getDirectoryName());
                    String str = "错题数：" + classTypelBean.getExamErrorCount();
                    SpannableString spannableString = new SpannableString(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start));
                    spannableString.setSpan(span, 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    texterrorCount.setText(spannableString);
                } else {
                    textErrorName.setText(classTypelBean.getClassTypeName());
                    String str = "错题数：" + classTypelBean.getClassError();
                    SpannableString spannableString = new SpannableString(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start));
                    spannableString.setSpan(span, 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    texterrorCount.setText(spannableString);
                }
            }
        };
        answerParseList.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ZYExamTypeTwoAvtivity.class);
                // The whole class-type list is sent along with the clicked index, so the next
                // screen can move between entries. The cast throws ClassCastException if the
                // list's runtime type is not Serializable.
                intent.putExtra("PaperTypeBean", (Serializable) ZYTiKuErrorFragment.this.classTypeList);
                intent.putExtra("isCommonClass", commonClassFlag);
                intent.putExtra("ChildPosition", position);
                intent.putExtra("IsErrorList", 1);
                // PaperType and SubjectId both carry the clicked entry's directory id.
                intent.putExtra("PaperType", classTypeList.get(position).getDirectoryId());
                intent.putExtra("SubjectId", classTypeList.get(position).getDirectoryId());
                intent.putExtra("ClassType", classTypeList.get(position).getClassType());
                intent.putExtra("Type", classTypeList.get(position).getType());
                intent.putExtra("lessonid", classTypeList.get(position).getLessonid());
                // Qualified with ZYTiKuErrorFragment.this to reach the paper index field, because
                // the click's row position shadows it.
                intent.putExtra("ExamId", paperList.get(ZYTiKuErrorFragment.this.position).getExamId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        errorList.setAdapter(answerParseList);
        errorList.setEmptyView(noData);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: activity and the bound views must both exist before initView, which
        // uses errorList and builds the adapters with activity.
        View view = inflater.inflate(R.layout.fragment_tiku_error, container, false);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinder is only assigned in onCreateView, so this relies
        // on that call having happened first.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so analytics records how long this page was visible.
        MobclickAgent.onPageEnd("ZYTiKuErrorFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYTiKuErrorFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
