/*
 * Shows a paper's leaderboard: the user's own rank bar, a podium for the top three and a paged
 * list of the rest, all loaded by RankPresenter for the paperId from the intent. init starts two
 * requests, one for the user's own entry and one for page 1, and wires load-more to request the
 * next page. onRankLoaded tells the results apart by page index and by isLoadingMore. The first
 * list page fills the podium and keeps the remainder in the list, later pages are appended, and an
 * empty page ends paging.
 */
package com.welvivio.kaoyan.activity.mode;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.mode.ModeRankAdapter;
import com.welvivio.kaoyan.been.ModeRankBean;
import com.welvivio.kaoyan.contract.mode.ModeRankContract;
import com.welvivio.kaoyan.presenter.mode.RankPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;

/**
 * 类描述：模考排行榜
 */
public class ZYModeRankActivity extends BaseActivity implements ModeRankContract.ModeRankView {

    @BindView(R.id.ivMyRank)
    ImageView ivUserHead;
    @BindView(R.id.rvModeRank)
    RecyclerView rvModeRank;
    @BindView(R.id.tvMyNickname)
    TextView tvMyNickname;
    @BindView(R.id.tvMyTime)
    TextView tvMyTime;
    @BindView(R.id.tvMyRank)
    TextView tvMyRank;
    @BindView(R.id.tvMyScore)
    TextView tvMyScore;
    @BindView(R.id.ivFirst)
    ImageView ivFirst;
    @BindView(R.id.tvFirstNickname)
    TextView tvFirstNickname;
    @BindView(R.id.tvFirstScore)
    TextView tvFirstScore;
    @BindView(R.id.tvFirstTime)
    TextView tvFirstTime;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.tvThreeNickname)
    TextView tvThreeNickname;
    @BindView(R.id.tvThreeScore)
    TextView tvThreeScore;
    @BindView(R.id.tvThreeTime)
    TextView tvThreeTime;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.tvTwoNickname)
    TextView tvTwoNickname;
    @BindView(R.id.tvTwoScore)
    TextView tvTwoScore;
    @BindView(R.id.tvTwoTime)
    TextView tvTwoTime;
    @BindView(R.id.llMyRank)
    LinearLayout llMyRank;
    @BindView(R.id.refreshModeRank)
    SmartRefreshLayout refreshModeRank;

    private RankPresenter presenter;
    /**
     * Shared with the adapter and changed in place, so each change is followed by a notify call.
     */
    ArrayList<ModeRankBean.ResultDataBean> rankList;
    ModeRankAdapter adapter;
    private int paperId;
    /**
     * Next list page to request; it starts at 1 and is incremented before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Becomes true on the first load-more; after that, incoming list pages are appended instead of
     * replacing the list.
     */
    private boolean isLoadingMore = false;

    @Override
    @SuppressLint("SetTextI18n")
    public void onRankLoaded(int pageIndex, ModeRankBean rankBean) {
        // An index of 0 marks the user's own entry; any other value is a page of the leaderboard.
        if (pageIndex == 0) {
            if (CommonUtils.isNotEmpty(rankBean.getResultData())) {
                // The first element is taken as the user's own record.
                ModeRankBean.ResultDataBean myBean = rankBean.getResultData().get(0);
                GlideImageLoader.loadPersonFace(activity, myBean.getTouXiangImg(), ivUserHead);
                tvMyNickname.setText(myBean.getUserName());
                tvMyScore.setText(myBean.getFenShu() + "");
                tvMyTime.setText(myBean.getYongShi() + "");
                // Ranks above 100 are shown as "100+": 137 shows "100+", while 100 shows "100".
                if (myBean.getPaiMing() > 100) {
                    tvMyRank.setText("100+");
                } else {
                    tvMyRank.setText(myBean.getPaiMing() + "");
                }
            } else {
                // With no own record, the whole bar is hidden.
                llMyRank.setVisibility(View.GONE);
            }
        } else {
            if (refreshModeRank != null) {
                // Stops the load-more footer whether or not the page brought data.
                refreshModeRank.finishLoadMore();
            }
            if (isLoadingMore) {
                if (CommonUtils.isNotEmpty(rankBean.getResultData())) {
                    rankList.addAll(rankBean.getResultData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (refreshModeRank != null) {
                        // An empty page marks the footer as having no more data, which ends
                        // further load-more calls.
                        refreshModeRank.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // The first page replaces the list contents.
                rankList.clear();
                rankList.addAll(rankBean.getResultData());
                if (CommonUtils.isNotEmpty(rankList)) {
                    // The top entries move to the podium and are removed from the list, so the
                    // adapter starts at fourth place. With 5 entries, three go to the podium and
                    // two stay in the list; with 2 entries, the first and second slots are filled
                    // and the list ends up empty.
                    if (rankList.size() == 1) {
                        ModeRankBean.ResultDataBean topBean = rankList.get(0);
                        GlideImageLoader.loadPersonFace(activity, topBean.getTouXiangImg(), ivFirst);
                        tvFirstNickname.setText(topBean.getUserName());
                        tvFirstScore.setText(topBean.getFenShu() + "");
                        tvFirstTime.setText(topBean.getYongShi() + "");
                        rankList.remove(0);
                    } else if (rankList.size() == 2) {
                        ModeRankBean.ResultDataBean topBean = rankList.get(0);
                        ModeRankBean.ResultDataBean twoBean = rankList.get(1);
                        GlideImageLoader.loadPersonFace(activity, topBean.getTouXiangImg(), ivFirst);
                        tvFirstNickname.setText(topBean.getUserName());
                        tvFirstScore.setText(topBean.getFenShu() + "");
                        tvFirstTime.setText(topBean.getYongShi() + "");

                        GlideImageLoader.loadPersonFace(activity, twoBean.getTouXiangImg(), ivTwo);
                        tvTwoNickname.setText(twoBean.getUserName());
                        tvTwoScore.setText(twoBean.getFenShu() + "");
                        tvTwoTime.setText(twoBean.getYongShi() + "");
                        for (int i = 0; i < 2; i++) {
                            rankList.remove(0);
                        }
                    } else if (rankList.size() >= 3) {
                        ModeRankBean.ResultDataBean topBean = rankList.get(0);
                        ModeRankBean.ResultDataBean twoBean = rankList.get(1);
                        ModeRankBean.ResultDataBean threeBean = rankList.get(2);
                        GlideImageLoader.loadPersonFace(activity, topBean.getTouXiangImg(), ivFirst);
                        tvFirstNickname.setText(topBean.getUserName());
                        tvFirstScore.setText(topBean.getFenShu() + "");
                        tvFirstTime.setText(topBean.getYongShi() + "");

                        GlideImageLoader.loadPersonFace(activity, twoBean.getTouXiangImg(), ivTwo);
                        tvTwoNickname.setText(twoBean.getUserName());
                        tvTwoScore.setText(twoBean.getFenShu() + "");
                        tvTwoTime.setText(twoBean.getYongShi() + "");

                        GlideImageLoader.loadPersonFace(activity, threeBean.getTouXiangImg(), ivThree);
                        tvThreeNickname.setText(threeBean.getUserName());
                        tvThreeScore.setText(threeBean.getFenShu() + "");
                        tvThreeTime.setText(threeBean.getYongShi() + "");
                        // Clearing the sub-list removes the first three entries in one step.
                        rankList.subList(0, 3).clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // Also ends any running load-more footer whenever the base loading indicator is shown.
        if (refreshModeRank != null) {
            refreshModeRank.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zymode_rank;
    }

    @Override
    public void init() {
        // Three status-bar setups, chosen by device support. When dark navigation icons are also
        // supported, the navigation bar is set white as well. When only dark status text is
        // supported, the status bar is white. Otherwise the status bar gets the given colour
        // string.
        if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor("#FAAD7B")
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else if (ImmersionBar.isSupportStatusBarDarkFont() && !ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor("#FAAD7B")
                    .fitsSystemWindows(true)
                    .init();
        }
        // Must exist before the adapter is built, because the adapter shares this list.
        rankList = new ArrayList<>();
        // A missing extra defaults to 0.
        paperId = getIntent().getIntExtra("paperId", 0);
        rvModeRank.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ModeRankAdapter(activity, rankList, R.layout.mode_rank_item);
        rvModeRank.setAdapter(adapter);
        presenter = new RankPresenter(this);
        // Request for the user's own entry.
        presenter.loadRank(paperId + "");
        // Request for the first list page (pageIndex 1).
        presenter.loadRankByType(paperId + "", pageIndex);
        refreshModeRank.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before the request, so the response is appended rather than replacing the
                // list.
                isLoadingMore = true;
                pageIndex++;
                presenter.loadRankByType(paperId + "", pageIndex);
            }
        });
        rvModeRank.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
