/*
 * Serves a video-study screen through a VideoApiImpl: it reports the current playback position,
 * submits two kinds of evaluation and loads play-line data. The constructor and the two setters
 * hold typeId, subjectId, studyId and lessonId, which requestVideoPlayLine reads on each call, so
 * a setter must run before that request for new values to be sent. The evaluation requests take
 * all their ids as arguments and do not touch these fields. On success, code "100" goes to
 * showError, an empty message (or, for evaluations, code "0") goes to the data method, and
 * anything else is toasted.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShiZiEvaluateBean;
import com.welvivio.kaoyan.been.ZYUploadCurrDuration;
import com.welvivio.kaoyan.been.ZYVideoEvaluateBean;
import com.welvivio.kaoyan.been.ZYVideoPlayLineBean;
import com.welvivio.kaoyan.contract.VideoPlayContract;
import com.welvivio.kaoyan.api.VideoApiImpl;

import java.util.List;
import java.util.Map;

public class VideoStudyPresenterImpl implements VideoPlayContract.Presenter {

    VideoPlayContract.View view;
    VideoPlayContract.Model model;
    private int typeId;
    /**
     * Starts as "0" until setStudyInfo or setStudyInfoWithLesson replaces it; it is the only held
     * value kept as a String.
     */
    private String studyId = "0";
    private int subjectId;
    private int lessonId;

    public VideoStudyPresenterImpl(int typeId, int subjectId, int id, VideoPlayContract.View view) {
        this.view = view;
        this.model = new VideoApiImpl();
        this.typeId = typeId;
        this.subjectId = subjectId;
        // The third constructor argument becomes lessonId; studyId is not set here and keeps "0".
        lessonId = id;
    }

    @Override
    public void requestVideoPlayLine(String curDurartion) {
        // Sends the held studyId, typeId, subjectId and lessonId with the given position through
        // uploadCurrDuration; the reply is a ZYUploadCurrDuration, not play-line data.
        model.uploadCurrDuration(studyId, typeId, subjectId, lessonId, curDurartion, new ResultCallback<ZYUploadCurrDuration>() {
            @Override
            public void onSuccess(ZYUploadCurrDuration data) {
                // 判断errorCode编码
                if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                    view.showError(data.geterrMsg());
                } else if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())) {
                    // Here only a null or empty message shows the result: code "0" with message
                    // "saved" is toasted, unlike on the evaluation paths.
                    view.showCurrDuration(data);
                } else {
                    view.showToast(data.geterrMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void requestShiZiEvaluate(List<String> liGeIdList, List<Map<String, String>> errorContentList, int position,
                                     int planItemId, int typeId, int status, int lessonId, int subjectId,
                                     String essayUrl) {
        // Every id is passed in by the caller; the parameters typeId, lessonId and subjectId
        // shadow the fields of the same names, so the held values are not used.
        model.loadShiZiEvaluate(liGeIdList, errorContentList, position, planItemId, typeId, status, lessonId, subjectId, essayUrl, new ResultCallback<ZYShiZiEvaluateBean>() {
            @Override
            public void onSuccess(ZYShiZiEvaluateBean data) {
                // 判断errorCode编码
                if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                } else if (TextUtils.isEmpty(data.getErrMsg()) || "0".equals(data.getErrCode())) {
                    // Example: code "0" with message "done" shows the evaluation, while code "2"
                    // with message "done" is toasted.
                    view.showShiZiEvaluate(data);
                } else {
                    view.showToast(data.getErrMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelRequests() {
        // Loads play-line data with no arguments; the view gets it only when both the bean and its
        // data are non-null, and a failure is ignored.
        model.loadVideoPlayLine(new ResultCallback<ZYVideoPlayLineBean>() {
            @Override
            public void onSuccess(ZYVideoPlayLineBean data) {
                if (data != null && data.getData() != null) {
                    view.showVideoPlayLine(data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

        });
    }

    @Override
    public void requestVideoEvaluate(List<String> liGeIdList, List<Map<String, String>> errorContentList, int position,
                                     int planItemId, int typeId, int status, int lessonId, String essayUrl) {
        // Same flow as requestShiZiEvaluate, minus subjectId; the parameters again shadow the
        // fields.
        model.loadVideoEvaluate(liGeIdList, errorContentList, position, planItemId, typeId, status, lessonId, essayUrl, new ResultCallback<ZYVideoEvaluateBean>() {
            @Override
            public void onSuccess(ZYVideoEvaluateBean data) {
                // 判断errorCode编码
                if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                } else if (TextUtils.isEmpty(data.getErrMsg()) || "0".equals(data.getErrCode())) {
                    view.showVideoEvaluate(data);
                } else {
                    view.showToast(data.getErrMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void uploadCurrDuration(String studyId, String subjectId, String typeId, String lessonId, String videoCurrDuration) {
        // Passes its five String arguments, which shadow the fields of the same names, straight to
        // loadVideoPlayLineByCode; the held fields are not read.
        model.loadVideoPlayLineByCode(studyId, subjectId, typeId, lessonId, videoCurrDuration, new ResultCallback<ZYVideoPlayLineBean>() {
            @Override
            public void onSuccess(ZYVideoPlayLineBean been) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Leaves lessonId unchanged; the arguments come in the order subjectId, studyId, typeId, not
     * the order in which the fields are declared.
     */
    public void setStudyInfo(int subjectId, String studyId, int typeId) {
        this.typeId = typeId;
        this.subjectId = subjectId;
        this.studyId = studyId;
    }

    /**
     * Like setStudyInfo, but it also replaces lessonId, so the next requestVideoPlayLine reports
     * against the new lesson.
     */
    public void setStudyInfoWithLesson(int subjectId, String studyId, int typeId, int lessonId) {
        this.typeId = typeId;
        this.subjectId = subjectId;
        this.studyId = studyId;
        this.lessonId = lessonId;
    }
}
