/*
 * Presenter for exam papers. It loads a single paper, a paper list filtered by six ints, or a
 * paper's detail through an ExamPaperModel that it creates. Every method calls hideLoading before
 * the request and showLoading first in both callbacks. Each reply goes through the same ordered
 * check: error code "100" goes to showError, otherwise a non-empty error message goes to
 * showToast, otherwise non-null result data goes to the view. A reply that matches none of these
 * branches produces no view call beyond showLoading.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ExamPaperModel;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperListByLessonClassBean;
import com.welvivio.kaoyan.contract.ExamPaperContract;

public class PaperPresenter implements ExamPaperContract.Presenter {

    private ExamPaperContract.View view;
    private ExamPaperContract.Model model;

    public PaperPresenter(ExamPaperContract.View view) {
        this.view = view;
        this.model = new ExamPaperModel();
    }


    @Override
    public void requestPaper(int id) {
        view.hideLoading();
        // Only the id is sent here. requestPaperDetail fills the same ZYPaper type using five
        // further ids.
        model.loadPaper(id, new ResultCallback<ZYPaper>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYPaper paper) {
                view.showLoading();
                // The "100" check comes first, so a reply with that code is shown as an error even
                // when result data is present. The message check runs only for other codes.
                if (paper.getErrCode() != null && paper.getErrCode().equals("100")) {
                    view.showError(paper.getErrMsg());
                } else if (paper.getErrMsg() != null && !TextUtils.isEmpty(paper.getErrMsg())) {
                    view.showToast(paper.getErrMsg());
                } else if (paper.getResultData() != null) {
                    view.showPaper(paper);
                }
            }
        });
    }

    @Override
    public void requestPaperList(int subjectId, int type, int categoryId, int categoryLevel, int semesterId, int groupId) {
        view.hideLoading();
        // All six ints go to loadPaperList in parameter order. They share one type, so a swapped
        // argument still compiles and only shows up as a wrong request.
        model.loadPaperList(subjectId, type,categoryId, categoryLevel, semesterId, groupId, new ResultCallback<ZYTExamPaperListByLessonClassBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYTExamPaperListByLessonClassBean paper) {
                view.showLoading();
                if (paper.getErrCode() != null && paper.getErrCode().equals("100")) {
                    view.showError(paper.getErrMsg());
                } else if (paper.getErrMsg() != null && !TextUtils.isEmpty(paper.getErrMsg())) {
                    view.showToast(paper.getErrMsg());
                } else if (paper.getResultData() != null) {
                    view.showPaperList(paper);
                }
            }
        });
    }



    @Override
    public void requestPaperDetail(int id, int categoryID, int categoryLevel, int semesterID, int subjectID, int userID) {
        view.hideLoading();
        // These are again six ints in parameter order. Here categoryID comes before subjectID,
        // whereas requestPaperList puts subjectId first, so check the order against the model when
        // editing either method.
        model.loadPaperDetail(id, categoryID, categoryLevel, semesterID, subjectID, userID, new ResultCallback<ZYPaper>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYPaper paper) {
                view.showLoading();
                if (paper.getErrCode() != null && paper.getErrCode().equals("100")) {
                    view.showError(paper.getErrMsg());
                } else if (paper.getErrMsg() != null && !TextUtils.isEmpty(paper.getErrMsg())) {
                    view.showToast(paper.getErrMsg());
                } else if (paper.getResultData() != null) {
                    // Detail replies share showPaper with requestPaper, so both kinds of result
                    // reach the view through the same method.
                    view.showPaper(paper);
                }
            }
        });
    }

}
