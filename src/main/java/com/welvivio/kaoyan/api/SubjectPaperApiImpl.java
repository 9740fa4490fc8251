package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamPaperStateContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 科目试卷
 */
public class SubjectPaperApiImpl implements ExamPaperStateContract.ExamPaperStateModel {

    /**
     * Another GetDeleteTExamPaper variant: it adds SbjId from the caller instead of TypeId or
     * CuoTiTypeId, and no TimeStamp.
     */
    @Override
    public void requestPaperState(String paperId, String rId, String subjectId, ResultCallback<ZYTExamPaperState> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("PaperId", paperId);
        params.putString("RId", rId);
        params.putString("SbjId",subjectId);
        // All parameters must be put before this line. Only the sign string goes into the request.
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getDeleteTExamPaper("Android.WangXiao.GetDeleteTExamPaper", "1", newSign)
                .I3(j.p.e.a_2.c())
                .w5(j.x.c_2.f())
                .q5(new ErrorSubscriber<>(callback));
    }
}
