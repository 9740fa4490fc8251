/*
 * Declares the interfaces for video playback: evaluation lists, watch-time upload, play-line
 * lookup and cancelling requests. The Presenter and Model signatures differ in names, types and
 * counts, so values have to be converted between them rather than passed straight through.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShiZiEvaluateBean;
import com.welvivio.kaoyan.been.ZYUploadCurrDuration;
import com.welvivio.kaoyan.been.ZYVideoEvaluateBean;
import com.welvivio.kaoyan.been.ZYVideoPlayLineBean;

import java.util.List;
import java.util.Map;

/**
 * 课程相关
 */
public class VideoPlayContract {

    public interface Presenter {
        /**
         * Takes five plain ints named one to five. loadShiZiEvaluate instead takes exam_class,
         * type, lesson_id, questionnaire_id, pageOne and pageSize, and none of those names match.
         */
        void requestShiZiEvaluate(List<String> cla, List<Map<String, String>> info, int code, int one, int two, int three, int four, int five,String userId);

        void cancelRequests();

        //更新观看时长
        void uploadCurrDuration(String watchRecord, String watchTime, String watchPage, String userId, String terminal);

        //视频评价(秒点)
        void requestVideoEvaluate(List<String> cla, List<Map<String, String>> info, int code, int lessonId, int year, int type, int page, String terminal);

        //视频点线路信息接口
        void requestVideoPlayLine(String videoId);
    }

    /**
     * View declares no showLoading or hideLoading, so these requests report no progress through
     * this contract.
     */
    public interface View {
        void showToast(String message);

        void showError(String errorMsg);

        void showVideoEvaluate(ZYVideoEvaluateBean bean);

        void showCurrDuration(ZYUploadCurrDuration bean);

        void showVideoPlayLine(ZYVideoPlayLineBean playLineBean);

        void showShiZiEvaluate(ZYShiZiEvaluateBean bean);
    }

    public interface Model {
        void loadVideoEvaluate(List<String> Lqu, List<Map<String, String>> param, int exam_class, int type, int lesson_id, int questionnaire_id, int t, String classify, ResultCallback<ZYVideoEvaluateBean> callback);

        /**
         * requestVideoPlayLine declares only a videoId. This load takes code, area, network, view
         * and terminal, and loadVideoPlayLine takes nothing; both yield ZYVideoPlayLineBean for
         * showVideoPlayLine.
         */
        void loadVideoPlayLineByCode(String code, String area, String network, String view, String terminal, ResultCallback<ZYVideoPlayLineBean> callback);

        /**
         * watchTime, watchPage and userId are ints here but Strings in the Presenter's
         * uploadCurrDuration, so they must be converted from String to int between the two.
         */
        void uploadCurrDuration(String watchRecord, int watchTime, int watchPage, int userId, String terminal, ResultCallback<ZYUploadCurrDuration> callback);

        void loadShiZiEvaluate(List<String> Lqu, List<Map<String, String>> param, int exam_class, int type, int lesson_id, int questionnaire_id, int pageOne, int pageSize, String classify, ResultCallback<ZYShiZiEvaluateBean> callback);

        void loadVideoPlayLine(ResultCallback<ZYVideoPlayLineBean> callback);
    }

}
