/*
 * Presenter for question-bank exams: it loads papers, answer records and exam lists through a
 * TiKuKaoShiApi model and passes ZYTiKuKaoShi responses to the view. The long constructor captures
 * query settings for later calls: category, year, subject, question ids, paging and sort order.
 * The short constructor sets only subjectId, and setSubjectId changes the subject for later
 * requests. Every request calls hideLoading() first and showLoading() when the answer returns,
 * except in one failure case of loadKaoShi. Each response is split the same way: code "100" to
 * showError, a non-empty message to a toast, and otherwise a display when questions are present.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.api.TiKuKaoShiApi;

import org.json.JSONArray;

public class TiKuKaoShiPresenter implements TiKuKaoShiContract.TiKuKaoShiPresenter {

    private TiKuKaoShiContract.TiKuKaoShiView view;

    private TiKuKaoShiContract.TiKuKaoShiModel model;

    /**
     * The fields from category through sortType are read only by loadKaoShi; the other requests
     * use subjectId or their own arguments.
     */
    private String category;

    private String year;

    private int subjectId;

    private JSONArray questionIds;

    /**
     * Shadowed by the parameters of loadKaoShiList, which therefore uses neither this field nor
     * pageSize.
     */
    private int pageIndex;

    private int pageSize;

    private int sortType;

    /**
     * Leaves category, year and questionIds null and the paging and sort values at zero, so
     * loadKaoShi sends those defaults on an instance built this way.
     */
    public TiKuKaoShiPresenter(int subjectId, TiKuKaoShiContract.TiKuKaoShiView view) {
        this.view = view;
        this.subjectId = subjectId;
        model = new TiKuKaoShiApi();
    }

    public TiKuKaoShiPresenter(String category, String year, int subjectId, JSONArray questionIds, int pageIndex, int pageSize, int sortType, TiKuKaoShiContract.TiKuKaoShiView view) {
        this.view = view;
        this.category = category;
        this.year = year;
        this.subjectId = subjectId;
        this.questionIds = questionIds;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.sortType = sortType;
        model = new TiKuKaoShiApi();
    }

    @Override
    public void loadKaoShi(String courseId, String realPaperId, String paperName, String paperItem) {
        view.hideLoading();
        // Calls submitKaoShiAnswers, combining the four paper arguments with the stored category,
        // year, subjectId, questionIds, paging and sortType.
        model.submitKaoShiAnswers(courseId, category, year, subjectId, questionIds, realPaperId, paperName, paperItem, pageIndex, pageSize, sortType, new ResultCallback<ZYTiKuKaoShi>() {

            @Override
            public void onSuccess(ZYTiKuKaoShi data) {
                view.showLoading();
                if (data.geterrCode() == null || !data.geterrCode().equals("100")){
                    if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())){
                        if (data.getQuestions() != null){
                            // The subjectId field is read when the response arrives, not when the
                            // request was sent.
                            view.showKaoShi(data, subjectId);
                        }
                    } else {
                        view.showToast(data.geterrMsg());
                    }
                } else {
                    view.showError(data.geterrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                // When realPaperId is exactly "1", a failure skips showLoading() and only toasts.
                // Any other value, including null, calls showLoading() first.
                if (!TextUtils.equals(realPaperId, "1")) {
                    view.showLoading();
                }
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadKaoShiList(int pageIndex, int pageSize, String ename, String ccode) {
        view.hideLoading();
        // The model takes pageSize before pageIndex, the reverse of this method's parameter order.
        model.requestKaoShiList(pageSize, pageIndex, ename, ccode, new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onSuccess(ZYTiKuKaoShi data) {
                view.showLoading();
                // Success and failure both call showLoading.
                if (data.geterrCode() == null || !data.geterrCode().equals("100")){
                    if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())){
                        if (data.getQuestions() != null){
                            // The second argument here is pageSize, whereas submitAnswers and
                            // loadKaoShiRecord pass subjectId in that position.
                            view.showKaoShiRecord(data, pageSize);
                        }
                    } else {
                        view.showToast(data.geterrMsg());
                    }
                } else {
                    view.showError(data.geterrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void submitAnswers() {
        view.hideLoading();
        // Calls requestKaoShi with subjectId alone and shows a clean response through
        // showKaoShiRecord.
        model.requestKaoShi(subjectId, new ResultCallback<ZYTiKuKaoShi>() {

            @Override
            public void onSuccess(ZYTiKuKaoShi zyTiKuKaoShi) {
                view.showLoading();
                if (zyTiKuKaoShi.geterrCode() == null || !zyTiKuKaoShi.geterrCode().equals("100")){
                    if (zyTiKuKaoShi.geterrMsg() == null || TextUtils.isEmpty(zyTiKuKaoShi.geterrMsg())){
                        if (zyTiKuKaoShi.getQuestions() != null){
                            view.showKaoShiRecord(zyTiKuKaoShi, subjectId);
                        }
                    } else {
                        view.showToast(zyTiKuKaoShi.geterrMsg());
                    }
                } else {
                    view.showError(zyTiKuKaoShi.geterrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadKaoShiRecord(int userId) {
        view.hideLoading();
        // Sends the stored subjectId together with the given userId.
        model.requestKaoShiRecord(subjectId, userId, new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onSuccess(ZYTiKuKaoShi data) {
                view.showLoading();
                if (data.geterrCode() == null || !data.geterrCode().equals("100")){
                    if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())){
                        if (data.getQuestions() != null){
                            view.showKaoShiRecord(data, subjectId);
                        }
                    } else {
                        view.showToast(data.geterrMsg());
                    }
                } else {
                    view.showError(data.geterrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    /**
     * Affects later loadKaoShi, submitAnswers and loadKaoShiRecord requests. A request already
     * sent keeps its old subject, but its onSuccess reads this field when the response arrives, so
     * the view gets the new value.
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
