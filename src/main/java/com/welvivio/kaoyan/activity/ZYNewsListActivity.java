/*
 * Lists the user's notices in a paged, pull-to-refresh RecyclerView and routes a tapped notice to
 * an exam, a weekly report page, a question or a web detail page. init sets up the refresh
 * handlers and the adapter and starts the first request through NoticePresenter. The presenter
 * answers through showNotices, which replaces or extends newsList, the list the adapter renders.
 * pageIndex and totalPage are shared by the refresh, load-more and resume paths, and each response
 * overwrites them. A tap also asks the presenter to record the notice as read, and
 * showInsertResult then redraws the rows.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.InsertMessAgeBean;
import com.welvivio.kaoyan.been.ZYAppNoticeBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.NoticeContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.StatusLayout;
import com.welvivio.kaoyan.presenter.NoticePresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通知列表
 */
public class ZYNewsListActivity extends BaseActivity implements NoticeContract.View {
    @BindView(R.id.ptr_framelayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.status_layout)
    StatusLayout mStatusLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created lazily by loadNews only when the network is up, so it stays null until a request has
     * been possible.
     */
    private NoticePresenter newsPresenter;
    /**
     * 1-based page number; reset to 1 by refresh and resume, and overwritten from each response.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the last response; it stays 0 until one arrives, so a load-more before then
     * ends with no more data.
     */
    private int totalPage;
    /**
     * Set in onPause so that only a return to the screen, not the first onResume, reloads page
     * one.
     */
    private boolean paused;
    CommonAdapter<ZYAppNoticeBean.ResultDataBean.NewsListBean> adapter;
    private List<ZYAppNoticeBean.ResultDataBean.NewsListBean> newsList = new ArrayList<>();

    private LoadingDialog loadingDialog;

    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    /**
     * Pull-to-refresh starts again from page one and clears any no-more-data state that load-more
     * set, so further pages can load again.
     */
    private void setupRefresh() {
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                mPtrFrameLayout.resetNoMoreData();
                loadNews();
            }
        });
    }


    /**
     * Without network no request is made, and both the refresh and the load-more spinners are
     * stopped so neither keeps spinning.
     */
    private void loadNews() {
        if (CommonUtils.isNetworkAvailable(this)) {
            if (newsPresenter == null) {
                newsPresenter = new NoticePresenter(this);
            }

            newsPresenter.requestNotices(pageIndex, pageSize);
        } else {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    public void showToast3(String toast) {
        if (TextUtils.isEmpty(toast)) {
            return;
        }
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }

        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.showSafely();
        }
    }

    /**
     * 考试是否过期或者结束
     */


    public boolean isExamEnded(String createTime, String s) {
        // The pattern has no separator between day and hour, so the end time must be written that
        // way. Text that does not match lands in the catch, and the exam counts as ended.
        DateFormat df = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
        try {
            // The comparison below uses the current time. createTime is still parsed so that an
            // unreadable one ends in the catch and counts as ended.
            df.parse(createTime);
            java.util.Date dt2 = df.parse(s);
            // A negative difference means the end time is still ahead, so the exam is open. An end
            // time equal to or before now counts as ended.
            if (System.currentTimeMillis() - dt2.getTime() < 0) {
                return false;
            } else {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this);

        setupRefresh();
        mStatusLayout.setEmptyMsg(R.string.str_no_notifications);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadNews();

        // The adapter renders newsList itself, so showNotices only has to change that list and
        // call notifyDataSetChanged.
        adapter = new CommonAdapter<ZYAppNoticeBean.ResultDataBean.NewsListBean>(this, R.layout.item_news_layout, newsList) {
            @Override
            protected void convert(ViewHolder holder, ZYAppNoticeBean.ResultDataBean.NewsListBean resultBean, int position) {
                LinearLayout llBg = (holder.getView(R.id.llBg));
                // Rows with a positive paper id are exam notices and get the highlighted
                // background; the same test picks the exam path on click.
                if (resultBean.getPaperId() > 0) {
                    llBg.setBackgroundResource(R.drawable.mode_common_bg);
                } else {
                    llBg.setBackgroundResource(R.drawable.common_white_bg);
                }

                holder.setText(R.id.news_title_view, resultBean.getTitle());
                holder.setText(R.id.news_content_view, resultBean.getSubtitle());
                holder.setText(R.id.news_time_view, resultBean.getTime());

                // noticeIcon is a single field that every bind overwrites, so afterwards it refers
                // to the last row drawn.
                noticeIcon = (ImageView) holder.itemView.findViewById(R.id.ivMsgNotice);
                //红点是否显示
                if (resultBean.getStatus() == 4) {
                    // Status 4 marks a read notice; onItemClick sets it after a tap, which hides
                    // the dot on the next redraw.
                    noticeIcon.setVisibility(View.INVISIBLE);
                } else {
                    noticeIcon.setVisibility(View.VISIBLE);

                }
                // A question author name or avatar switches the row to the question layout,
                // showing the avatar, name, title and time views and hiding the plain title and
                // time; otherwise the reverse.
                if (CommonUtils.isNotEmpty(resultBean.getQUserName()) || CommonUtils.isNotEmpty(resultBean.getQUserImgUrl())) {
                    holder.setVisible(R.id.ivHead, true);
                    holder.setVisible(R.id.tvName, true);
                    holder.setVisible(R.id.tvTitle, true);
                    holder.setVisible(R.id.tvTime, true);
                    holder.setVisible(R.id.news_title_view, false);
                    holder.setVisible(R.id.news_time_view, false);
                    // Names longer than four characters are cut to four plus an ellipsis, so a
                    // seven-character name keeps its first four. Null or shorter names are set
                    // unchanged.
                    if (resultBean.getQUserName() != null && resultBean.getQUserName().length() > 4) {
                        holder.setText(R.id.tvName, resultBean.getQUserName().substring(0, 4) + "...");
                    } else {
                        holder.setText(R.id.tvName, resultBean.getQUserName());
                    }
                    holder.setText(R.id.tvTitle, resultBean.getTitle());
                    holder.setText(R.id.tvTime, resultBean.getTime());
                    GlideImageLoader.loadAvatar(ZYNewsListActivity.this, resultBean.getQUserImgUrl(), ((ImageView) holder.getView(R.id.ivHead)));
                } else {
                    holder.setVisible(R.id.ivHead, false);
                    holder.setVisible(R.id.tvName, false);
                    holder.setVisible(R.id.tvTitle, false);
                    holder.setVisible(R.id.tvTime, false);
                    holder.setVisible(R.id.news_title_view, true);
                    holder.setVisible(R.id.news_time_view, true);
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ZYAppNoticeBean.ResultDataBean.NewsListBean officeNewsListBean = newsList.get(position);
                // Routing order: a positive paper id opens the exam flow. Otherwise a weekly
                // report URL comes first, then question author data opens the question, and
                // anything else opens the web detail page.
                if (officeNewsListBean.getPaperId() > 0) {
                    if (isExamEnded(officeNewsListBean.getCreateTime(), officeNewsListBean.getEndTime())) {
                        ToastUtils.show(activity, "考试已结束");
                    } else {
                        try {
//                            试卷时间+大赛开始时间后不允许进入
                            if (!"0".equals(officeNewsListBean.getKaoShiShiJianXianZhi())) {
                                // A limit of "0" skips the time check. Otherwise the limit is
                                // parsed as minutes, and a dialog refuses entry unless
                                // isTimeExpired returns true for the start time and that many
                                // minutes. A non-numeric limit throws, and the catch ends the exam
                                // branch without opening any screen.
                                if (!CommonUtils.isTimeExpired(officeNewsListBean.getStratTime(), Integer.parseInt(officeNewsListBean.getKaoShiShiJianXianZhi()))) {
                                    new AlertDialogBuilder(activity).build()
                                            .setTitle("温馨提示")
                                            .setMessage("很抱歉~\n大赛已经开始" + officeNewsListBean.getKaoShiShiJianXianZhi() + "分钟,无法进入考试,您可以等考试结束后进行补考~")
                                            .setPositiveButton("好的", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show(true);
                                } else {
                                    IntentLauncher.openTopicTime(activity, 0, officeNewsListBean.getPaperId() + "");
                                }
                            } else {
                                IntentLauncher.openTopicTime(activity, 0, officeNewsListBean.getPaperId() + "");
                            }
                        } catch (Exception e) {

                        }

                    }

                } else {
                    if (!TextUtils.isEmpty(officeNewsListBean.getWeekPortH5Url())) {
                        //学习周报
                        if (officeNewsListBean.getWeekPortH5Url().contains("?NewsId=")) {
                            IntentLauncher.openWeekUrl(activity, officeNewsListBean.getWeekPortH5Url(), "学习周报", true);

                        } else {
                            // When the URL lacks NewsId, the notice's table id is appended, so
                            // table id 57 gives the URL followed by ?NewsId=57. A URL that already
                            // carries the parameter opens as it is.
                            IntentLauncher.openWeekUrl(activity, officeNewsListBean.getWeekPortH5Url() + "?NewsId=" + officeNewsListBean.getTableId(), "学习周报", true);

                        }
                    } else if (CommonUtils.isNotEmpty(officeNewsListBean.getQUserImgUrl()) || CommonUtils.isNotEmpty(officeNewsListBean.getQUserName())) {
                        IntentLauncher.openQuestionDetail(activity, officeNewsListBean.getQId(), officeNewsListBean.getIsBenRen());
                    } else {
                        // The fallback passes the content as the page URL, and the share URL,
                        // subtitle and title as share extras.
                        Intent intent = new Intent(ZYNewsListActivity.this, ZYGuangGaoActivity.class);
                        intent.putExtra("title", "消息详情");
                        intent.putExtra("url", officeNewsListBean.getContent());
                        intent.putExtra(ZYGuangGaoActivity.EXTRA_SHARE_URL, officeNewsListBean.getContentFenXiang());
                        intent.putExtra(ZYGuangGaoActivity.EXTRA_SHARE_CONTENT, officeNewsListBean.getSubtitle());
                        intent.putExtra(ZYGuangGaoActivity.EXTRA_SHARE_TITLE, officeNewsListBean.getTitle());
                        startActivity(intent);
                    }
                }

                // Whichever branch ran, including a refused or failed exam entry, the tap is
                // reported to the server as read and the local row gets status 4. The dot changes
                // when showInsertResult redraws.
                currentTableId = officeNewsListBean.getTableId();
                newsPresenter.requestInsertMessage(currentTableId);
                try {
                    newsList.get(position).setStatus(4);
                } catch (Exception e) {

                }
            }
        });
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues only while the last page the server reported is below
                // totalPage: pageIndex 2 of 3 requests page 3, and pageIndex 3 of 3 marks no more
                // data. Without network the index is not advanced, so loadNews only stops the
                // spinners.
                if (pageIndex < totalPage) {
                    if (CommonUtils.isNetworkAvailable(ZYNewsListActivity.this)) {
                        pageIndex++;
                    }
                    loadNews();
                } else {
                    mPtrFrameLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return after a pause reloads page one through the presenter; the first onResume is
        // skipped because paused is still false then.
        if (paused) {
            // the presenter is only created once a network request was possible
            if (newsPresenter != null) {
                pageIndex = 1;
                mPtrFrameLayout.resetNoMoreData();
                newsPresenter.requestNotices(pageIndex, pageSize);
            }
            paused = false;
        }

        MobclickAgent.onResume(this);
    }

    private void onFirstPageLoaded() {

    }

    @Override
    public void showNotices(ZYAppNoticeBean noticeListBean) {
        // A null response shows the empty state and leaves the list and the page counters as they
        // were.
        if (noticeListBean == null) {
            mStatusLayout.showEmpty();
            return;
        }
        ZYAppNoticeBean.ResultDataBean resultBean = noticeListBean.getResultData();
        if (resultBean != null) {
            // The page counters come from the response, not from the request, so a response for
            // page 1 replaces the list and later pages are appended.
            pageIndex = resultBean.getPageIndex();
            totalPage = resultBean.getTotalPage();
            if (pageIndex == 1) {
                newsList.clear();
            }
            newsList.addAll(resultBean.getNewsList());

            if (pageIndex == 1) {
                onFirstPageLoaded();
                if (newsList.size() > 0) {
                    adapter.notifyDataSetChanged();
                    mStatusLayout.showNormal();
                } else {
                    // Only an empty first page recolours the status layout, to #FAFAFA, before its
                    // empty message shows; later pages never switch between normal and empty.
                    mStatusLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
                    mStatusLayout.showEmpty();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            mStatusLayout.showEmpty();
        }
    }

    @Override
    public void showToast(String error) {
        // Error text from the presenter is passed to AppPrefs.logout with the value 2 instead of
        // being shown as a toast.
        AppPrefs.logout(this, error, 2);

    }

    private ImageView noticeIcon;
    private int currentTableId;

    @Override
    public void showInsertResult(InsertMessAgeBean resultBean) {
        try {
            // Redraws every row so the status 4 set on the tapped notice hides its dot; the result
            // bean itself is not read.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }
}
