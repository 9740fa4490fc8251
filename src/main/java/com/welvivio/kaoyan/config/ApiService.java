/*
 * Declares the HTTP endpoints the app calls through Retrofit, which builds an implementation of
 * the interface and turns each method call into a request. Most methods send the same relative
 * APIService.aspx/ path, and the server action is chosen by the strings the caller passes as query
 * values: method, v and req, sometimes with format and timestamp. The Java method name fixes only
 * the bean the converter parses the response into. Most methods return RxJava 1 Observables that
 * send nothing until subscribed. The exceptions are multipart posts built from part maps, two
 * /api/student endpoints that resolve from the host root, two .action invoice paths, a raw Call
 * fetched by relative path, and one RxJava 2 Observable that needs its own call adapter.
 */
package com.welvivio.kaoyan.config;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;
import com.welvivio.kaoyan.base.BaseModel;
import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.been.AnnualReportBeen;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.been.BannerAdBean;
import com.welvivio.kaoyan.been.BaseUrlBean;
import com.welvivio.kaoyan.been.CourseAgreementInfo;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.been.CourseCollectionAndLectureColumnBeen;
import com.welvivio.kaoyan.been.CourseSingleBean;
import com.welvivio.kaoyan.been.EaseIMCurrentUser;
import com.welvivio.kaoyan.been.EaseIMTeacherBeen;
import com.welvivio.kaoyan.been.EaseIMUserBeen;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.InsertMessAgeBean;
import com.welvivio.kaoyan.been.InvoiceShuiHaoInfoBean;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ModeRankBean;
import com.welvivio.kaoyan.been.ModeReportBean;
import com.welvivio.kaoyan.been.ModeReportCardBean;
import com.welvivio.kaoyan.been.OrderAgreementBean;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.been.OrderNewPayBeen;
import com.welvivio.kaoyan.been.OrderRefundBeen;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.been.QuestionOperationBean;
import com.welvivio.kaoyan.been.QuestionSearchBean;
import com.welvivio.kaoyan.been.UpdateInfo;
import com.welvivio.kaoyan.been.YouHuiQuanBean;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYActiveBeen;
import com.welvivio.kaoyan.been.ZYAddressManager;
import com.welvivio.kaoyan.been.ZYAgreePrivacyBean;
import com.welvivio.kaoyan.been.ZYAgreementBean;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.been.ZYAppNews;
import com.welvivio.kaoyan.been.ZYAppNoticeBean;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.been.ZYAskQuestionLabel;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYClass;
import com.welvivio.kaoyan.been.ZYClassIdLanMu;
import com.welvivio.kaoyan.been.ZYClassShouCan;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;
import com.welvivio.kaoyan.been.ZYContacUs;
import com.welvivio.kaoyan.been.ZYCountDownBean;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYCourseLearnt;
import com.welvivio.kaoyan.been.ZYCoursePlayDomainBeen;
import com.welvivio.kaoyan.been.ZYCreateOrderBean;
import com.welvivio.kaoyan.been.ZYDaiJinQuan;
import com.welvivio.kaoyan.been.ZYErWeiMa;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.been.ZYErrorPaperDetail;
import com.welvivio.kaoyan.been.ZYExpireBeen;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;
import com.welvivio.kaoyan.been.ZYGetCity;
import com.welvivio.kaoyan.been.ZYHistory;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.been.ZYHuiFang;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceExpressBean;
import com.welvivio.kaoyan.been.ZYInvoicePrise;
import com.welvivio.kaoyan.been.ZYKaifapiaoBean;
import com.welvivio.kaoyan.been.ZYKaifapiaoListBean;
import com.welvivio.kaoyan.been.ZYKaoShiHistory;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerAuthBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerBannerBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDirectoryInfoBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerTimeBeen;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYMineInformation;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenIfo;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.been.ZYMyQuestionDetial;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.been.ZYOrderDaiJinQuan;
import com.welvivio.kaoyan.been.ZYOrderPayAliInfo;
import com.welvivio.kaoyan.been.ZYOrderPayWxInfo;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYPrivacyPolicyBean;
import com.welvivio.kaoyan.been.ZYQianDaoBean;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.been.ZYShiTing;
import com.welvivio.kaoyan.been.ZYShiZiEvaluateBean;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.been.ZYShouYeZhiBo;
import com.welvivio.kaoyan.been.ZYSmsBean;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperListByLessonClassBean;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTeacherEvaluateBean;
import com.welvivio.kaoyan.been.ZYTiKuExam;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.been.ZYTiKuKaoShiImgBeen;
import com.welvivio.kaoyan.been.ZYTiKuShouCan;
import com.welvivio.kaoyan.been.ZYUploadCurrDuration;
import com.welvivio.kaoyan.been.ZYUserAdviceBean;
import com.welvivio.kaoyan.been.ZYVideoEvaluateBean;
import com.welvivio.kaoyan.been.ZYVideoPlayLineBean;
import com.welvivio.kaoyan.been.ZYWeiXinPayParms;
import com.welvivio.kaoyan.been.ZYWuliuConfirmBean;
import com.welvivio.kaoyan.been.ZYWuliuDetailBean;
import com.welvivio.kaoyan.been.ZYWuliuListBean;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.been.ZYZhiFuBaoYouHui;
import com.welvivio.kaoyan.been.ZYZhuanLian;
import com.welvivio.kaoyan.been.event.ModeJoinBean;

import rx.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime and checks each method lazily. Unless eager
 * validation is on, a method whose annotations or return type cannot be handled by the registered
 * call adapters and converters throws when it is first invoked, not when the service is created.
 * Relative paths resolve against the base URL given to the Retrofit builder.
 */
public interface ApiService {
    /**
     * This posts to APIService.aspx without the trailing slash the other shared-path methods use,
     * so its resolved URL differs from theirs by that slash. All four values travel in the query
     * string. With no body parameter, Retrofit attaches an empty request body to the POST. Because
     * the timestamp is a String, the caller decides its format.
     */
    @POST("APIService.aspx")
    Observable<BaseModel<BaseUrlBean>> getBaseUrl(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("timestamp") String timestamp,
                                           @Query("req") String req);

    /**
     * 登录模块
     * 接口接口:用户登录
     */
    @GET("APIService.aspx/")
    Observable<ZYLogin> getLogin(@Query("method") String method,
                          @Query("v") String v,
                          @Query("req") String req);

    /**
     * Same three-key shape as getLogin. Retrofit URL-encodes method, v and req and appends them in
     * declaration order. A null argument makes Retrofit leave that key out of the URL instead of
     * sending it with an empty value.
     */
    @GET("APIService.aspx/")
    Observable<ZYAppNews> getAppNews(@Query("method") String method,
                              @Query("v") String v,
                              @Query("req") String req);

    /**
     * 获取App 需要更新展示的消息记录（公告）
     */
    @GET("APIService.aspx/")
    Observable<ZYAppNoticeBean> getAppNotice(@Query("method") String method,
                                      @Query("format") String format,
                                      @Query("v") int v,
                                      @Query("timestamp") long time,
                                      @Query("req") String data
    );

    /**
     * 消息中消息前置条件（统计未读数）
     */
    @GET("APIService.aspx/")
    Observable<ZYMessAgeCountBean> getMessageCount(@Query("method") String method,
                                            @Query("v") int v,
                                            @Query("req") String data);

    /**
     * 优惠券接口
     */
    @GET("APIService.aspx/")
    Observable<ZYDaiJinQuan> getCoupon(@Query("method") String method,
                                @Query("v") String v,
                                @Query("req") String data);

    /**
     * 首页我的课接口
     */
    @GET("APIService.aspx/")
    Observable<ZYMyCourse> getMyCourses(@Query("method") String method,
                                 @Query("v") String v,
                                 @Query("req") String data);

    /**
     * 首页我的课下的根据课程id 获取老师信息接口
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>> getMyClassTeachers(@Query("method") String method,
                                                                         @Query("v") String v,
                                                                         @Query("req") String data);


    /**
     * 首页我的课下面的对所有的班主任的集体评价
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYTeacherEvaluateBean> submitTeacherEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * Parses into ZYTExamPaperState. The server action that runs depends only on the method value
     * passed in, so calling this with another action's method string would still try to parse that
     * reply into this bean.
     */
    @GET("APIService.aspx/")
    Observable<ZYTExamPaperState> getExamPaperState(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String data);

    /**
     * 双师模式班主任视频评价提交
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYVideoEvaluateBean> submitVideoEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * Multipart POST built entirely from the map: each key becomes a part's form name and each
     * RequestBody supplies that part's bytes and content type. Method, v and req must therefore be
     * placed in the map, since nothing goes in the query string. A null map, null key or null
     * value makes Retrofit throw. An empty map fails when OkHttp builds a multipart body that has
     * no parts.
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYShiZiEvaluateBean> submitShiZiEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * 首页我的课下的老师信息每周考试卷列表接口(每周考试)
     */
    @GET("APIService.aspx/")
    Observable<ZYTExamPaperListByLessonClassBean> getExamPaperListByClass(@Query("method") String method,
                                                                   @Query("v") String v,
                                                                   @Query("req") String data);

    /**
     * 我的模块
     * 获取课程id 大纲
     */

    @GET("APIService.aspx/")
    Observable<ZYClassIdLanMu> getClassColumn(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("req") String data);

    /**
     * 我的模块
     * 获取试听的课程
     */
    @GET("APIService.aspx/")
    Observable<ZYShiTing> getTrialCourse(@Query("method") String method,
                                  @Query("v") String v,
                                  @Query("req") String data);

    /**
     * 我的模块
     * 获取收藏的课程
     */
    @GET("APIService.aspx/")
    Observable<ZYShouCan> getCollect(@Query("method") String method,
                              @Query("v") String v,
                              @Query("req") String data);

    @GET("APIService.aspx/")
    Observable<ZYClassShouCan> getClassCollect(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("req") String req);

    /**
     * 我的模块
     * 获取学习历史的课程
     */
    @GET("APIService.aspx/")
    Observable<ZYHistory> getHistory(@Query("method") String method,
                              @Query("v") String v,
                              @Query("req") String data);

    /**
     * 我的模块
     * 获取收藏的问题
     */
    @GET("APIService.aspx/")
    Observable<QuestionCollectBean> getQuestionCollect(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("req") String data);

    /**
     * 我的模块
     * 我的errorPaper的请求（各种原因）
     */
    @GET("APIService.aspx/")
    Observable<ZYErrorPaper> getErrorPapers(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("req") String data);

    /**
     * 我的模块
     * 错题卷子请求问题详情时
     */
    @POST("APIService.aspx/")
    Observable<ZYErrorPaperDetail> postErrorPaperDetail(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("req") String data);

    /**
     * GET twin of postErrorPaperDetail. Both send method, v and req as query parameters and parse
     * into ZYErrorPaperDetail, differing only in the HTTP verb and the empty body that the POST
     * version carries.
     */
    @GET("APIService.aspx/")
    Observable<ZYErrorPaperDetail> getErrorPaperDetail(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("req") String req);

    /**
     * Example of the request built: getClassInfo("m", "2", "{}") against a base URL ending in a
     * slash gives APIService.aspx/?method=m&v=2&req=%7B%7D, because Retrofit percent-encodes
     * characters such as braces in query values.
     */
    @GET("APIService.aspx/")
    Observable<ZYClass> getClassInfo(@Query("method") String method,
                              @Query("v") String v,
                              @Query("req") String data);

    /**
     * Parses into ZYErWeiMa. Like the other single-bean calls, the Observable emits one item and
     * completes, or emits an error on a network failure or a non-2xx status.
     */
    @GET("APIService.aspx/")
    Observable<ZYErWeiMa> getQrCode(@Query("method") String method,
                             @Query("v") String v,
                             @Query("req") String data);

    /**
     * Has the same parameter types and query keys as getCoupon and getOrderCoupon. Only the return
     * type differs between them, so the method value the caller passes must match the bean
     * expected here.
     */
    @GET("APIService.aspx/")
    Observable<YouHuiQuanBean> getYouHuiQuan(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("req") String req);

    /**
     * 我的模块
     * 获取用户头像和ID的接口
     */
    @GET("APIService.aspx/")
    Observable<ZYMineInformation> getMineInfo(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("req") String data);

    /**
     * 我的模块
     * 修改用户头像和ID
     */

    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYMineInformation> updateMineInfo(@PartMap Map<String, RequestBody> map);

    /**
     * 我的模块
     * 修改密码接口
     * 验证原密码准备修改
     */

    @GET("APIService.aspx/")
    Observable<ZYZhaoHuiPassword> verifyPassword(@Query("method") String method,
                                          @Query("v") String v,
                                          @Query("req") String data);

    /**
     * 我的模块
     * 修改密码接口
     * 修改密码
     */
    @GET("APIService.aspx/")
    Observable<ZYZhaoHuiPassword> changePassword(@Query("method") String method,
                                          @Query("v") String v,
                                          @Query("req") String data);

    /**
     * 我的模块
     * 找回密码接口(不修改)
     */
    @GET("APIService.aspx/")
    Observable<ZYZhaoHuiPassword> recoverPassword(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("req") String data);

    /**
     * 找回密码中重置密码
     */

    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYZhaoHuiPassword> resetPassword(@PartMap Map<String, RequestBody> map);

    /**
     * 找回密码中获取验证码
     */

    @GET("APIService.aspx/")
    Observable<ZYSmsBean> getSmsCode(@Query("method") String method,
                              @Query("v") String v,
                              @Query("req") String data);

    /**
     * Returns ZYBaseHttpObjectBean without a type argument, so the wrapper's generic payload has
     * no declared type and the converter decides how to represent it. Callers that need a typed
     * payload use the parameterized declarations further down.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean> getBaseObject(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("req") String data);

    /**
     * Identical in path, annotations and signature to getBaseObject. For the same arguments both
     * produce the same request and the same result type, so a caller can switch between them
     * without any change on the wire.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean> getBaseResult(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("req") String data);

    /**
     * 在线提问请求种类时请求
     */

    @GET("APIService.aspx/")
    Observable<ZYAskQuestionLabel> getQuestionLabels(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String data);

    /**
     * Reads into the same ZYAskQuestion bean that submitAskQuestion returns. This call sends its
     * inputs as query parameters, while the submit call sends its fields as multipart parts.
     */
    @GET("APIService.aspx/")
    Observable<ZYAskQuestion> getAskQuestion(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("req") String req);

    /**
     * 在线提问时提交
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYAskQuestion> submitAskQuestion(@PartMap Map<String, RequestBody> map);

    /**
     * 我的模块：在线提问具体问题的进度回复
     */
    @GET("APIService.aspx/")
    Observable<ZYQuestionAnsterListBeen> getQuestionAnswers(@Query("method") String method,
                                                     @Query("v") String v,
                                                     @Query("req") String data);


    /**
     * 我的模块：在线提问点击回复数量时
     * 获取回复内容
     */
    @GET("APIService.aspx/")
    Observable<ZYQuestionAnsterBeen> getQuestionAnswer(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("req") String data);

    /**
     * 我的模块：在线提问点击回复数量时
     * 添加回复内容
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYQuestionAnsterBeen> submitQuestionAnswer(@PartMap Map<String, RequestBody> map);

    /**
     * 按相对路径直接获取原始响应
     */
    @GET("{path}")
    Call<ResponseBody> getRawByPath(@Path(value = "path", encoded = true) String path);


    /**
     * 学习模块列表处，获取的课程
     */

    @GET("APIService.aspx/")
    Observable<ZYCourse> getCourse(@Query("method") String method,
                            @Query("v") String v,
                            @Query("req") String data);

    /**
     * Same query shape as getCourse. The two differ only in the bean the converter builds from the
     * response, which here is CourseSingleBean.
     */
    @GET("APIService.aspx/")
    Observable<CourseSingleBean> getSingleCourse(@Query("method") String method,
                                          @Query("v") String v,
                                          @Query("req") String data);

    /**
     * 学习模块课程点进去之后，看到首页时，获取的直播
     */

    @GET("APIService.aspx/")
    Observable<ZYLiveActive> getLiveActive(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("req") String data);

    /**
     * Parses into the shared BaseResponse type, so one declaration can serve any method value
     * whose reply fits that type. getBaseResultWithFormat below sends the same kind of result but
     * adds a format key and takes v as an int.
     */
    @GET("APIService.aspx/")
    Observable<BaseResponse> getBaseResultByReq(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("req") String data);

    /**
     * Query keys go out in the order method, format, v, req. Because v is a primitive int, it can
     * never be omitted and is sent in decimal, so 0 goes out as v=0.
     */
    @GET("APIService.aspx/")
    Observable<BaseResponse> getBaseResultWithFormat(@Query("method") String method,
                                              @Query("format") String format,
                                              @Query("v") int v,
                                              @Query("req") String data);


    /**
     * 学习模块课程点进去之后，点击视频 获取的视频播放线路
     */
    @GET("APIService.aspx/")
    Observable<ZYVideoPlayLineBean> getVideoPlayLines(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("req") String data);

    /**
     * 直播首页的获取直播回放地址
     */

    @GET("APIService.aspx/")
    Observable<ZYHuiFang> getReplay(@Query("method") String method,
                             @Query("format") String format,
                             @Query("v") int v,
                             @Query("timestamp") long l,
                             @Query("req") String req);


    /**
     * Takes format together with a String v. Retrofit turns every query value into a string, so
     * "3" here and 3 in an int-typed method put the same text in the URL. The type difference only
     * matters to callers.
     */
    @GET("APIService.aspx/")
    Observable<ZYAgreementBean> getAgreement(@Query("method") String method,
                                      @Query("format") String format,
                                      @Query("v") String v,
                                      @Query("req") String req);

    /**
     * Parses straight into ZYLearningManagerAuthBeen. The neighbouring learning-manager calls wrap
     * their payloads in ZYBaseHttpObjectBean, so only those need unwrapping by callers.
     */
    @GET("APIService.aspx/")
    Observable<ZYLearningManagerAuthBeen> getManagerAuth(@Query("method") String method,
                                                  @Query("v") String v,
                                                  @Query("req") String req);


    /**
     * 学习模块：学习状况模块时间
     */

    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> getManagerTime(@Query("method") String method,
                                                                        @Query("v") String v,
                                                                        @Query("req") String req);

    /**
     * 学习模块：模拟考试在线列表获取
     */
    @GET("APIService.aspx/")
    Observable<ZYTiKuKaoShi> getQuestionBankExamInfo(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);

    /**
     * 学习模块：模拟考试离线列表获取
     */
    @GET("APIService.aspx/")
    Observable<ZYTExamPaper> getExamPaper(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("req") String req);

    /**
     * Returns ZYPaper through the plain method, v, req query. The Observable is cold: each
     * subscription issues a fresh HTTP request, so two subscribers cause two calls.
     */
    @GET("APIService.aspx/")
    Observable<ZYPaper> getPaper(@Query("method") String method,
                          @Query("v") String v,
                          @Query("req") String req);

    /**
     * 视频首页保存上传的时长
     */
    @GET("APIService.aspx/")
    Observable<ZYUploadCurrDuration> uploadStudyDuration(@Query("method") String method,
                                                  @Query("v") String v,
                                                  @Query("req") String req);

    /**
     * Reads CourseAgreementInfo. The two agreement-send calls below parse into a different bean,
     * CourseAgreementSendInfo.
     */
    @GET("APIService.aspx/")
    Observable<CourseAgreementInfo> getCourseAgreement(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("req") String req);

    /**
     * Adds a String timestamp between v and req. A null timestamp is dropped from the URL, and the
     * other three keys are still sent.
     */
    @GET("APIService.aspx/")
    Observable<CourseAgreementSendInfo> getCourseAgreementSend(@Query("method") String method,
                                                        @Query("v") String v,
                                                        @Query("timestamp") String timestamp,
                                                        @Query("req") String req);

    /**
     * Same response type as getCourseAgreementSend but without the timestamp key. Both parse into
     * CourseAgreementSendInfo.
     */
    @GET("APIService.aspx/")
    Observable<CourseAgreementSendInfo> getCourseAgreementSendDetail(@Query("method") String method,
                                                              @Query("v") String v,
                                                              @Query("req") String req);

    /**
     * Same signature and response type as getCommonClassList further down. For identical arguments
     * the two send identical requests.
     */
    @GET("APIService.aspx/")
    Observable<ZYCommonClassBean> getCommonClasses(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("req") String req);

    /**
     * 联系我们
     */

    @GET("APIService.aspx/")
    Observable<ZYContacUs> getContactUs(@Query("method") String method,
                                 @Query("v") int v,
                                 @Query("req") String req);

    /**
     * 签到接口
     */

    @GET("APIService.aspx/")
    Observable<ZYQianDaoBean> getSignIn(@Query("method") String method,
                                 @Query("v") int v,
                                 @Query("timestamp") long l,
                                 @Query("req") String req);

    /**
     * 获取课程播放地址
     */

    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> getCoursePlayDomain(@Query("method") String method,
                                                                          @Query("v") String v,
                                                                          @Query("req") String req);

    /**
     * Parses into ZYCommonBean through the shared path. Which server action answers is set only by
     * the method string.
     */
    @GET("APIService.aspx/")
    Observable<ZYCommonBean> getCommonData(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("req") String req);

    /**
     * Here v is an int and the timestamp is a long parameter named l. Both are primitives, so
     * neither key can be left out. The long is sent in decimal, so 12345 goes out as
     * timestamp=12345.
     */
    @GET("APIService.aspx/")
    Observable<ZYUserAdviceBean> getUserAdvice(@Query("method") String method,
                                        @Query("v") int v,
                                        @Query("timestamp") long l,
                                        @Query("req") String req);

    /**
     * 学习模块：作对过的题、艾宾浩斯、弱项获取题目列表
     */

    @GET("APIService.aspx/")
    Observable<ZYTiKuExam> getQuestionBankExam(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("req") String req);

    /**
     * 学习模块：作对过的题、艾宾浩斯、弱项获选择题库
     */

    @GET("APIService.aspx/")
    Observable<ZYChooseTiKu> getChooseQuestionBank(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("req") String req);


    /**
     * Shares its bean, QuestionOperationBean, and its full signature with
     * getQuestionOperationStatus. The two build the same request for the same arguments.
     */
    @GET("APIService.aspx/")
    Observable<QuestionOperationBean> getQuestionOperation(@Query("method") String method,
                                                    @Query("v") String v,
                                                    @Query("req") String req);

    /**
     * Identical request shape to getQuestionOperation. Any difference between the two results
     * comes only from the method value the caller passes.
     */
    @GET("APIService.aspx/")
    Observable<QuestionOperationBean> getQuestionOperationStatus(@Query("method") String method,
                                                          @Query("v") String v,
                                                          @Query("req") String req);

    /**
     * 首页和我的模块：模拟考试、历史
     */

    @GET("APIService.aspx/")
    Observable<ZYKaoShiHistory> getExamHistory(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("req") String req);

    /**
     * 首页模拟考试上交试卷
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYTiKuKaoShi> submitQuestionBankExam(@PartMap Map<String, RequestBody> map);

    /**
     * 首页模拟考试上交试卷的图片
     */

    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYTiKuKaoShiImgBeen> uploadQuestionImage(@PartMap Map<String, RequestBody> map);

    /**
     * 学习模块：模拟考试列表条目收藏
     */

    @GET("APIService.aspx/")
    Observable<ZYTiKuShouCan> getQuestionBankCollect(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);

    /**
     * 直播主界面获取直播连接
     */
    @GET("APIService.aspx/")
    Observable<ZYZhiBo> getLiveBroadcast(@Query("method") String method,
                                  @Query("v") int v,
                                  @Query("TimeStamp") long l,
                                  @Query("req") String req);

    /**
     * 预约直播接口
     */
    @GET("APIService.aspx/")
    Observable<YuYueResultBean> getAppointmentResult(@Query("method") String method,
                                              @Query("v") int v,
                                              @Query("TimeStamp") long l,
                                              @Query("req") String req);

    /**
     * 首页页课程推荐的列表接口
     */
    @GET("APIService.aspx/")
    Observable<ZYGanXinQUCourse> getFavoriteCourses(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String req);

    /**
     * Uses an int v plus a long timestamp. The key here is lower-case timestamp, while
     * getLiveBroadcast and getAppointmentResult send TimeStamp. Retrofit sends each key exactly as
     * written in its annotation.
     */
    @GET("APIService.aspx/")
    Observable<ZYCountDownBean> getCountDown(@Query("method") String method,
                                      @Query("v") int v,
                                      @Query("timestamp") long l,
                                      @Query("req") String req);

    /**
     * 直播主页 直播哪一个
     */
    @GET("APIService.aspx/")
    Observable<ZYShouYeZhiBo> getHomeLive(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("req") String req);

    /**
     * First of three declarations that return ZYChooseClass and send method, v and req.
     * getClassOptions and getClassList repeat this exact shape.
     */
    @GET("APIService.aspx/")
    Observable<ZYChooseClass> getChooseClass(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("req") String req);

    /**
     * Reads into ZYMyQuestion. The detail call below takes the same three keys and parses into
     * ZYMyQuestionDetial.
     */
    @GET("APIService.aspx/")
    Observable<ZYMyQuestion> getMyQuestions(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("req") String req);


    /**
     * Detail read with no dedicated id parameter. Anything that identifies the item has to travel
     * inside method, v or req.
     */
    @GET("APIService.aspx/")
    Observable<ZYMyQuestionDetial> getMyQuestionDetail(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("req") String req);

    /**
     * 课程学习进度获取
     */
    @GET("APIService.aspx/")
    Observable<ZYCourseLearnt> getCourseLearnt(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("req") String req);

    /**
     * 支付时优惠接口
     */
    @GET("APIService.aspx/")
    Observable<ZYZhiFuBaoYouHui> getAlipayDiscount(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("req") String req);

    /**
     * 支付时创建订单
     */

    @GET("APIService.aspx/")
    Observable<ZYCreateOrderBean> createOrder(@Query("method") String method,
                                       @Query("format") String format,
                                       @Query("v") int v,
                                       @Query("timestamp") long l,
                                       @Query("req") String req);

    /**
     * 支付时支付宝支付获取订单号
     */

    @GET("APIService.aspx/")
    Observable<ZYOrderPayAliInfo> getAliPayInfo(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    /**
     * 支付时微信支付获取订单号
     */

    @GET("APIService.aspx/")
    Observable<ZYOrderPayWxInfo> getWxPayInfo(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    /**
     * 支付是获取支付微信接口订单信息
     */
    @GET("APIService.aspx/")
    Observable<ZYWeiXinPayParms> getWechatPayParams(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String data);

    /**
     * Wraps AnnualReportBeen in ZYBaseHttpObjectBean and adds a String timestamp key.
     * getAnnualReportData below has the same signature and response type.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<AnnualReportBeen>> getAnnualReport(@Query("method") String method,
                                                                @Query("v") String v,
                                                                @Query("timestamp") String timestamp,
                                                                @Query("req") String data);

    /**
     * Identical in shape and result type to getAnnualReport. The last parameter is named req here
     * and data there, which changes nothing in the URL.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<AnnualReportBeen>> getAnnualReportData(@Query("method") String method,
                                                                    @Query("v") String v,
                                                                    @Query("timestamp") String timestamp,
                                                                    @Query("req") String req);


    /**
     * 首页模拟考试-全部记录分页
     */
    @GET("APIService.aspx/")
    Observable<ZYAllPaperRecord> getAllPaperRecords(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String data);


    /**
     * Parses into ZYActiveBeen. Only method, v and req are sent, with no timestamp or format key.
     */
    @GET("APIService.aspx/")
    Observable<ZYActiveBeen> getActive(@Query("method") String method,
                                @Query("v") String v,
                                @Query("req") String data);

    /**
     * Wraps a single EaseIMTeacherBeen. The next call wraps a list of EaseIMUserBeen, and the one
     * after wraps one EaseIMCurrentUser.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<EaseIMTeacherBeen>> getImTeacher(@Query("method") String method,
                                                              @Query("v") String v,
                                                              @Query("req") String data);

    /**
     * The declared payload is a List of EaseIMUserBeen. The converter must find an array where the
     * wrapper's payload sits, and callers iterate the list after unwrapping it.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>> getImUsers(@Query("method") String method,
                                                               @Query("v") String v,
                                                               @Query("req") String data);

    /**
     * Wraps a single EaseIMCurrentUser. Like the other IM calls, it goes through the shared
     * APIService.aspx/ path rather than the /api/student endpoints below.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<EaseIMCurrentUser>> getImCurrentUser(@Query("method") String method,
                                                                  @Query("v") String v,
                                                                  @Query("req") String data);

    /**
     * The leading slash makes this path absolute, so Retrofit keeps only the base URL's scheme and
     * host and drops any path the base URL carries. Path values bind by name, not position:
     * sendTencentCommand("mute", "42", …) produces /api/student/command/42/mute/send. Path values
     * are URL-encoded, so a slash inside roomId becomes %2F, not a new segment, and a null path
     * value makes Retrofit throw. The other five values go in the query string, and the POST body
     * is empty.
     */
    @POST("/api/student/command/{roomId}/{cmdName}/send")
    Observable<BaseTencentLiteBean<TencentLiteApplyCallBean>> sendTencentCommand(
            @Path("cmdName") String cmdName,
            @Path("roomId") String roomId,
            @Query("clientAt") String clientAt,
            @Query("content") String content,
            @Query("toId") String toId,
            @Query("userId") String userId,
            @Query("version") String version
    );

    /**
     * Also resolved from the host root because of the leading slash. All four values, including
     * sign, travel in the query string of a POST with an empty body, and a null value is omitted
     * rather than sent empty. The result is a BaseTencentLiteBean carrying a TencentLiteInitBean.
     */
    @POST("/api/student/room/enter")
    Observable<BaseTencentLiteBean<TencentLiteInitBean>> enterTencentRoom(@Query("name") String name,
                                                                   @Query("roomId") String roomId,
                                                                   @Query("sign") String sign,
                                                                   @Query("userId") String userId);


    /**
     * Sends five query keys in declaration order: method, format, an int v, a long timestamp and
     * req. Both primitives are always present in the URL.
     */
    @GET("APIService.aspx/")
    Observable<InsertMessAgeBean> insertMessage(@Query("method") String method,
                                         @Query("format") String format,
                                         @Query("v") int v,
                                         @Query("timestamp") long timestamp,
                                         @Query("req") String data);

    /**
     * Sends an int v and a long timestamp with no format key. Only the annotation's key reaches
     * the URL, whatever the parameter is called.
     */
    @GET("APIService.aspx/")
    Observable<ZYHomeDataBean> getHomeData(@Query("method") String method,
                                    @Query("v") int v,
                                    @Query("timestamp") long timestamp,
                                    @Query("req") String data);

    /**
     * Sends method, format, an int v and req, with no timestamp key, and parses into
     * InvoiceShuiHaoInfoBean.
     */
    @GET("APIService.aspx/")
    Observable<InvoiceShuiHaoInfoBean> getInvoiceTaxInfo(@Query("method") String method,
                                                  @Query("format") String format,
                                                  @Query("v") int v,
                                                  @Query("req") String data);

    /**
     * Same four-key shape as getInvoiceTaxInfo, parsed into ZYInvoiceExpressBean.
     */
    @GET("APIService.aspx/")
    Observable<ZYInvoiceExpressBean> getInvoiceExpress(@Query("method") String method,
                                                @Query("format") String format,
                                                @Query("v") int v,
                                                @Query("req") String data);

    /**
     * Same four-key shape again, parsed into ZYInvoicePrise. Only the method value and the result
     * bean tell these three invoice reads apart.
     */
    @GET("APIService.aspx/")
    Observable<ZYInvoicePrise> getInvoicePrize(@Query("method") String method,
                                        @Query("format") String format,
                                        @Query("v") int v,
                                        @Query("req") String req);

    /**
     * 获取用户历史地址管理
     */
    @GET("APIService.aspx/")
    Observable<ZYAddressManager> getAddressList(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("req") String req);

    /**
     * 获取所属城市的接口
     */
    @GET("APIService.aspx/")
    Observable<ZYGetCity> getCity(@Query("method") String method,
                           @Query("v") String v,
                           @Query("timestamp") String timestamp,
                           @Query("req") String req);

    /**
     * 纸质发票领取接口
     */
    @GET("APIService.aspx/")
    Observable<ZYKaifapiaoBean> getInvoice(@Query("method") String method,
                                    @Query("format") String format,
                                    @Query("v") int v,
                                    @Query("timestamp") long timestamp,
                                    @Query("req") String req);

    /**
     * 查阅发票申请
     */
    @GET("APIService.aspx/")
    Observable<ZYKaifapiaoListBean> getInvoiceList(@Query("method") String method,
                                            @Query("format") String format,
                                            @Query("v") int v,
                                            @Query("timestamp") long timestamp,
                                            @Query("req") String req);

    /**
     * 点击物流进入物流系统查询
     */
    @GET("APIService.aspx/")
    Observable<ZYWuliuDetailBean> getLogisticsDetail(@Query("method") String method,
                                              @Query("v") int v,
                                              @Query("timestamp") long timestamp,
                                              @Query("req") String data);

    /**
     * 判断是否可以确认签收
     */
    @GET("APIService.aspx/")
    Observable<ZYWuliuConfirmBean> getLogisticsConfirm(@Query("method") String method,
                                                @Query("v") int v,
                                                @Query("timestamp") long timestamp,
                                                @Query("req") String data);

    /**
     * 物流接口
     */
    @GET("APIService.aspx/")
    Observable<ZYWuliuListBean> getLogisticsList(@Query("method") String method,
                                          @Query("v") int v,
                                          @Query("timestamp") long timestamp,
                                          @Query("req") String data);

    /**
     * Parses into ZYCommonExamType using a String v. No format or timestamp key is sent.
     */
    @GET("APIService.aspx/")
    Observable<ZYCommonExamType> getExamTypes(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("req") String req);

    /**
     * 查阅电子发票申请
     */
    @GET("APIService.aspx/")
    Observable<ZYInvoiceElecBean> getElecInvoice(@Query("method") String method,
                                          @Query("format") String format,
                                          @Query("v") int v,
                                          @Query("req") String req);

    /**
     * 同步发票订单
     */
    @Multipart
    @POST("cxfKp/cxfServerKpOrderSync.action")
    Observable<ZYInvoiceElecSuccessBean> syncElecInvoiceOrder(@PartMap Map<String, RequestBody> map);

    /**
     * Like syncElecInvoiceOrder, this posts multipart parts to a .action path instead of
     * APIService.aspx/. It resolves against the base URL of whichever Retrofit instance builds
     * this interface. Every field it sends must be in the map, since nothing goes into the query
     * string.
     */
    @Multipart
    @POST("ecOd/queryElectricKp.action")
    Observable<ZYInvoiceElecResultBean> queryElectricInvoice(@PartMap Map<String, RequestBody> map);

    /**
     * 电子发票申请历史
     */

    @GET("APIService.aspx/")
    Observable<ZYInvoiceElecHistoryBean> getElecInvoiceHistory(@Query("method") String method,
                                                        @Query("format") String format,
                                                        @Query("v") int v,
                                                        @Query("req") String req);

    /**
     * 获取电子发票结果
     */
    @GET("APIService.aspx/")
    Observable<ZYInvoiceElecSuccessResultBean> getElecInvoiceResult(@Query("method") String method,
                                                             @Query("format") String format,
                                                             @Query("v") int v,
                                                             @Query("req") String req);

    /**
     * Returns a list of ZYOrderAliPayHuaBeiStageBeen inside the wrapper and sends a String
     * timestamp, whose format is set by the caller.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>> getHuabeiStages(@Query("method") String method,
                                                                                  @Query("v") String v,
                                                                                  @Query("timestamp") String timestamp,
                                                                                  @Query("req") String req);

    /**
     * Same four String query keys as getHuabeiStages, parsed into a wrapped OrderNewPayBeen.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<OrderNewPayBeen>> getNewOrderPay(@Query("method") String method,
                                                              @Query("v") String v,
                                                              @Query("timestamp") String timestamp,
                                                              @Query("req") String req);

    /**
     * Returns a wrapped OrderRefundBeen. Unlike the two payment calls just above, it sends no
     * timestamp key.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<OrderRefundBeen>> getOrderRefund(@Query("method") String method,
                                                              @Query("v") String v,
                                                              @Query("req") String req);

    /**
     * Reads a wrapped List of OrderBeen through the plain method, v, req query. Any selection of
     * which orders come back can only be carried inside those three strings.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<OrderBeen>>> getOrders(@Query("method") String method,
                                                         @Query("v") String v,
                                                         @Query("req") String req);

    /**
     * 获取用户协议
     */
    @GET("APIService.aspx/")
    Observable<ZYAgreePrivacyBean> getPrivacyAgreement(@Query("method") String method,
                                                @Query("format") String format,
                                                @Query("v") String v,
                                                @Query("req") String req);

    /**
     * 获取用户隐私协议
     */
    @GET("APIService.aspx/")
    Observable<ZYPrivacyPolicyBean> getPrivacyPolicy(@Query("method") String method,
                                              @Query("format") String format,
                                              @Query("v") String v,
                                              @Query("req") String req);


    /**
     * Same signature and bean as getChooseClass and getClassList. Requests from the three differ
     * only by the argument values.
     */
    @GET("APIService.aspx/")
    Observable<ZYChooseClass> getClassOptions(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("req") String req);

    /**
     * Third ZYChooseClass declaration, with the same shape as getChooseClass and getClassOptions.
     */
    @GET("APIService.aspx/")
    Observable<ZYChooseClass> getClassList(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("req") String req);


    /**
     * Returns a wrapped list of ZYLearningManagerBannerBeen. This and the following
     * learning-manager calls all send just method, v and req.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> getManagerBanners(@Query("method") String method,
                                                                                   @Query("v") String v,
                                                                                   @Query("req") String req);


    /**
     * Returns a wrapped list of ZYLearningManagerDirectoryInfoBeen through the same three-key
     * query.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> getManagerDirectory(@Query("method") String method,
                                                                                            @Query("v") String v,
                                                                                            @Query("req") String req);

    /**
     * Returns a wrapped single ZYLearningManagerDetailsBeen rather than a list.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> getManagerDetails(@Query("method") String method,
                                                                             @Query("v") String v,
                                                                             @Query("req") String req);


    /**
     * First of four declarations that carry ZYLearningManagerApplyServiceBeen as their payload.
     * Three of them are GETs, and the one that follows is a POST with the same query keys.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> getManagerApplyService(@Query("method") String method,
                                                                                        @Query("v") String v,
                                                                                        @Query("req") String req);

    /**
     * POST variant of getManagerApplyService. Method, v and req stay in the query string and
     * Retrofit sends an empty body, so changing the verb moves no data into the body.
     */
    @POST("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> postManagerApplyService(@Query("method") String method,
                                                                                         @Query("v") String v,
                                                                                         @Query("req") String req);

    /**
     * GET with the same keys and payload type as getManagerApplyService.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> getManagerApplyServiceInfo(@Query("method") String method,
                                                                                            @Query("v") String v,
                                                                                            @Query("req") String req);

    /**
     * Fourth apply-service declaration, with the same GET shape and payload type. On the wire only
     * the method value separates it from the other GETs.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> getManagerApplyServiceResult(@Query("method") String method,
                                                                                              @Query("v") String v,
                                                                                              @Query("req") String req);


    /**
     * Returns a wrapped ZYLearningManagerServiceBeen through the plain three-key query.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> getManagerService(@Query("method") String method,
                                                                             @Query("v") String v,
                                                                             @Query("req") String req);

    /**
     * 获取考试报告的排行榜信息接口
     */
    @GET("APIService.aspx/")
    Observable<ModeRankBean> getModeRank(@Query("method") String method,
                                  @Query("v") String v,
                                  @Query("req") String req);

    /**
     * 获取考试报告接口
     */
    @GET("APIService.aspx/")
    Observable<ModeReportBean> getModeReport(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("req") String req);

    /**
     * 获取模式信息
     */
    @GET("APIService.aspx/")
    Observable<ZYModeBean> getModeInfo(@Query("method") String method,
                                @Query("v") String v,
                                @Query("req") String req);

    /**
     * Parses into ModeJoinBean from the event package, while the other mode beans here come from
     * the been package.
     */
    @GET("APIService.aspx/")
    Observable<ModeJoinBean> getModeJoin(@Query("method") String method,
                                  @Query("v") String v,
                                  @Query("req") String req);

    /**
     * Parses into ModeReportCardBean through the plain three-key query.
     */
    @GET("APIService.aspx/")
    Observable<ModeReportCardBean> getModeReportCard(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);

    /**
     * There is no dedicated parameter for search input, so search text has to travel inside one of
     * the three strings. Retrofit URL-encodes it there, turning a space into %20, for example.
     */
    @GET("APIService.aspx/")
    Observable<QuestionSearchBean> searchQuestions(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("req") String req);

    /**
     * Parses into OrderAgreementBean via method, v and req.
     */
    @GET("APIService.aspx/")
    Observable<OrderAgreementBean> getOrderAgreement(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);

    /**
     * 更新接口
     */
    @GET("APIService.aspx/")
    Observable<UpdateInfo> getUpdateInfo(@Query("method") String method,
                                  @Query("req") String req);

    /**
     * Same request shape and bean as getCommonClasses.
     */
    @GET("APIService.aspx/")
    Observable<ZYCommonClassBean> getCommonClassList(@Query("method") String method,
                                              @Query("v") String v,
                                              @Query("req") String req);

    /**
     * Returns a wrapped list of CourseCollectionAndLectureColumnBeen. The parameters start on
     * their own line but form the usual three-key query.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> getCourseCollection(
                                                         @Query("method") String method,
                                                         @Query("v") String v,
                                                         @Query("req") String req);

    /**
     * 获取试听课程列表
     */

    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<AuditionCourseListBean>> getAuditionCourse(@Query("method") String method,
                                                                        @Query("v") String v,
                                                                        @Query("req") String req);

    /**
     * 获取试听科目
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<AuditionSubjectBean>>> getAuditionSubject(@Query("method") String method,
                                                                            @Query("v") String v,
                                                                            @Query("req") String req);

    /**
     * 获取课程代金券
     */
    @GET("APIService.aspx/")
    Observable<ZYOrderDaiJinQuan> getOrderCoupon(@Query("method") String method,
                                          @Query("v") String v,
                                          @Query("req") String req);

    /**
     * 首页获取轮播图
     */
    @GET("APIService.aspx/")
    Observable<BannerAdBean> getBannerAd(@Query("method") String method,
                                  @Query("v") String v,
                                  @Query("timestamp") String timestamp,
                                  @Query("req") String data);

    /**
     * 即将过期
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<ZYExpireBeen>>> getExpiringItems(@Query("method") String method,
                                                                   @Query("v") String v,
                                                                   @Query("req") String req);

    /**
     * Parses into ZYZhuanLian through the plain three-key query.
     */
    @GET("APIService.aspx/")
    Observable<ZYZhuanLian> getTransfer(@Query("method") String method,
                                 @Query("v") String v,
                                 @Query("req") String req);

    /**
     * Returns a wrapped list of HandoutDataBeen through the plain three-key query.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<HandoutDataBeen>>> getHandouts(@Query("method") String method,
                                                                 @Query("v") String v,
                                                                 @Query("req") String req);

    /**
     * Returns a wrapped List of String, a generic shape that any method value whose payload is an
     * array of strings can reuse.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<String>>> getStringList(@Query("method") String method,
                                                          @Query("v") String v,
                                                          @Query("req") String req);

    /**
     * Same signature and payload type as getLoginDevices below. For the same arguments both build
     * identical requests.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> getDeviceLoginList(@Query("method") String method,
                                                                                    @Query("v") String v,
                                                                                    @Query("req") String req);

    /**
     * Identical in shape and result to getDeviceLoginList, so a caller can use either with the
     * same arguments.
     */
    @GET("APIService.aspx/")
    Observable<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> getLoginDevices(@Query("method") String method,
                                                                                 @Query("v") String v,
                                                                                 @Query("req") String req);

    /**
     * This is the one method typed with RxJava 2's io.reactivex.Observable. Retrofit can build it
     * only if an RxJava 2 call adapter factory is registered on the instance, separate from
     * whatever serves the rx.Observable methods. Without that factory, this method throws on first
     * use. Its payload is the untyped ZYBaseHttpObjectBean, as in getBaseObject.
     */
    @GET("APIService.aspx/")
    io.reactivex.Observable<ZYBaseHttpObjectBean> getBaseResultObservable(@Query("method") String method,
                                                     @Query("v") String v,
                                                     @Query("req") String req);
}
