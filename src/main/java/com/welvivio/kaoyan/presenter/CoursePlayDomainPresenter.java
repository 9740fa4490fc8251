/*
 * Asks the play-line model for the playback domain of one play id and answers the view through
 * showPlayDomain when a view is set. It passes null when the request fails or the reply has no
 * result data. It makes no loading, toast or error calls.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.PlayLineApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYCoursePlayDomainBeen;
import com.welvivio.kaoyan.contract.CoursePlayContract;

/**
 * Desc 课程观看页面获取播放域名 presenter
 */
public class CoursePlayDomainPresenter implements CoursePlayContract.CoursePlayPresenter{

    CoursePlayContract.CoursePlayView view;
    CoursePlayContract.CoursePlayModel model;

    public CoursePlayDomainPresenter(CoursePlayContract.CoursePlayView view) {
        this.view=view;
        model =new PlayLineApi();
    }


    @Override
    public void requestPlayDomain(String playId) {
        model.queryPlayDomain(playId, new ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>>() {
            @Override
            public void onFailure(String msg) {
                // Failure is not reported as a message; the view only receives null.
                if(view!=null){
                    view.showPlayDomain(null);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen> data) {
                if(view!=null){
                    // A null reply and missing result data both map to null, so the view sees the
                    // same value as on failure.
                    if(data!=null&&data.getResultData()!=null){
                        view.showPlayDomain(data.getResultData());
                    }else{
                        view.showPlayDomain(null);
                    }
                }
            }
        });
    }

}
