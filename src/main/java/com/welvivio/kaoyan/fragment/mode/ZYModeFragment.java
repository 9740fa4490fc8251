/*
 * Shows the mock-exam papers for one exam id and lets the user enter a paper, book it or cancel a
 * booking. initViews creates the shared paperList, the adapter and the PaperPresenter, then calls
 * loadData, so it must run before anything else that touches presenter. The presenter answers
 * through showMode, which refills paperList in place and redraws the list. Item clicks go through
 * handleItemClick, which either opens the timed paper or sends a booking request. The outcome
 * comes back in showModeResult, which reloads the list.
 */
package com.welvivio.kaoyan.fragment.mode;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.mode.ModeAdapter;
import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.contract.ModeContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.rvbanner.CenterSnapHelper;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.mode.PaperPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 模考列表
 */
public class ZYModeFragment extends BaseFragment implements ModeContract.ModeView {
    /**
     * Created once in initViews and handed to the adapter; showMode clears and refills this same
     * instance rather than assigning a new list, then notifies the adapter.
     */
    private ArrayList<ZYModeBean.ResultDataBean.PaperListBean> paperList;
    private ModeAdapter adapter;
    private PaperPresenter presenter;
    /**
     * The three bound views are set by ZYModeFragment_ViewBinding and set back to null when it
     * unbinds, which is why showMode checks them for null before use.
     */
    @BindView(R.id.modeRv)
    RecyclerView modeRv;
    @BindView(R.id.multiply)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.modeRefresh)
    SmartRefreshLayout modeRefresh;

    /**
     * Reads "ExamId" from the arguments written by newInstance; newInstance(7, name) yields 7. Any
     * exception, such as null arguments, falls back to 4, and a bundle without the key gives
     * Bundle's default of 0.
     */
    private int getExamId() {
        int year;
        try {
            year = getArguments().getInt("ExamId");
        } catch (Exception e) {
            year = 4;
        }
        return year;
    }

    private String getExamName() {
        return getArguments().getString("ExamName");
    }


    /**
     * The bundle keys must match the ones read by getExamId and getExamName, or those readers get
     * defaults or null.
     */
    public static ZYModeFragment newInstance(int year, String examName) {
        Bundle bundle = new Bundle();
        ZYModeFragment fragment = new ZYModeFragment();
        bundle.putInt("ExamId", year);
        bundle.putString("ExamName", examName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zymode;
    }


    private void loadData() {
        // Sends the exam id as a string, so id 7 becomes "7"; the list arrives later through
        // showMode.
        presenter.setModeEnabled(getExamId() + "", true);
    }


    @Override
    public void showMode(ZYModeBean.ResultDataBean resultBean) {
        // The refresh spinner is stopped first, whether or not the result holds papers.
        if (modeRefresh != null) {
            modeRefresh.finishRefresh();
        }
        if (CommonUtils.isNotEmpty(resultBean.getPaperList())) {
            if (multipleStatusView != null) {
                multipleStatusView.showContent();
            }
            paperList.clear();
            paperList.addAll(resultBean.getPaperList());
            adapter.notifyDataSetChanged();

        } else {
            if (multipleStatusView != null) {
                multipleStatusView.showEmpty();

            }
        }
    }


    @Override
    public void initViews() {
        paperList = new ArrayList<>();
        presenter = new PaperPresenter(this);
        // A vertical list whose items snap to the centre through CenterSnapHelper.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        modeRv.setLayoutManager(layoutManager);
        adapter = new ModeAdapter(context, paperList, R.layout.item_mode);
        modeRv.setAdapter(adapter);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(modeRv);
        adapter.setOnClick((bean, position, text) -> handleItemClick(bean, position, text));
        // Loads immediately after the presenter and adapter exist, before the refresh listeners
        // are attached.
        loadData();
        modeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        modeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more ends at once, because each request returns the whole paper list.
                modeRefresh.finishLoadMore();
            }
        });
    }

    /**
     * 处理 item 的各种点击逻辑
     */
    private void handleItemClick(ZYModeBean.ResultDataBean.PaperListBean bean, int position, String text) {
        // The adapter passes the item's button label as text: an empty label enters the paper,
        // "预约" books it, "取消预约" asks before cancelling, and any other label is ignored.
        switch (text) {
            case "":
                // A time limit of 0 lets the user in at any time. When getIsTrue is "1", a
                // confirmation dialog comes first; otherwise the timed paper opens directly.
                if (bean.getKaoShiShiJianXianZhi() == 0) {
                    if ("1".equals(bean.getIsTrue())) {
                        // 重新挑战
                        new AlertDialogBuilder(context).build()
                                .setTitle("温馨提示")
                                .setMessage("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("再次挑战", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentLauncher.openTopicTime(context, getExamId(), bean.getPaperId() + "");
                                    }
                                })
                                .show(true);
                    } else {
                        IntentLauncher.openTopicTime(context, getExamId(), bean.getPaperId() + "");
                    }
                } else if (CommonUtils.isTimeExpired(bean.getStratTime(), bean.getKaoShiShiJianXianZhi())) {
                    if ("1".equals(bean.getIsTrue())) {
                        // 重新挑战
                        new AlertDialogBuilder(context).build()
                                .setTitle("温馨提示")
                                .setMessage("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("再次挑战", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentLauncher.openTopicTime(context, getExamId(), bean.getPaperId() + "");
                                    }
                                })
                                .show(true);
                    } else {
                        IntentLauncher.openTopicTime(context, getExamId(), bean.getPaperId() + "");
                    }
                }
                else {
                    // Otherwise only a notice is shown, quoting the limit; with a limit of 10 it
                    // reads "大赛已经开始10分钟".
                    new AlertDialogBuilder(context).build()
                            .setTitle("温馨提示")
                            .setMessage("很抱歉~\n大赛已经开始" + bean.getKaoShiShiJianXianZhi() + "分钟,无法进入考试,您可以等考试结束后进行补考~")
                            .setPositiveButton("好的", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show(true);
                }
                break;

            case "预约":
                // 1取消预约，0预约
                presenter.loadMode("0", getExamId() + "", bean.getPaperId());
                break;

            case "取消预约":
                showCancelBookingDialog(bean);
                break;

            default:
                break;
        }
    }

    /**
     * 预约成功
     */
    private void showBookingSuccessDialog() {
        // Called only from showModeResult when the result is not "1".
        new AlertDialogBuilder(context).build()
                .setTitle("预约成功")
                .setMessage("恭喜您~ \n模考开始前会通知您，请及时参与挑战哦~")
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show(true);
    }

    /**
     * 显示 "取消预约" 对话框
     */
    private void showCancelBookingDialog(ZYModeBean.ResultDataBean.PaperListBean bean) {
        // The cancel request runs from the negative button, "残忍取消", whose text is greyed. The
        // positive "不取消" only closes the dialog.
        new AlertDialogBuilder(context).build()
                .setTitle("确定取消吗？")
                .setMessage("好可惜呀~\n您可能会错过一场精彩的大赛挑战哦~")
                .setNegativeButton("残忍取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadMode("1", getExamId() + "", bean.getPaperId());
                    }
                })
                .setPositiveButton("不取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButtonTextColor("#666666")
                .show(true);
    }


    /**
     * 显示预约结果，取消结果
     *
     * @param baseResponse
     */
    @Override
    public void showModeResult(BaseResponse baseResponse, String result) {
        // result must not be null. "1" means a cancellation finished and shows a toast; any other
        // value is treated as a booking and shows the success dialog.
        if (result.equals("1"))
            ToastUtils.showToast(context, "取消成功");
        else
            showBookingSuccessDialog();

        // 更新数据
        loadData();
    }
}
