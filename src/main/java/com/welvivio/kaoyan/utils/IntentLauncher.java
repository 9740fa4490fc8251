/*
 * Static helpers that build explicit Intents for the app's screens, fill their extras and start
 * them; no instance state is kept. The player launchers, the result helper and several other
 * screens read their extra names from the public key fields declared at the top, which the
 * receiving activities must read with the same strings. Three of the player methods choose between
 * ZYm3u8PlayerDetailsActivity and ZYCourseVideoPlayerActivity from AppPrefs.getPlayerType(). Every
 * web page opens in ZYGuangGaoActivity with "title" and "url" extras. The url is usually built by
 * appending the user group id, and sometimes the auth key, from AppPrefs as query parameters.
 */
package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.TencentLiteEnterActivity;
import com.welvivio.kaoyan.activity.ZYCancelAccountVerifycationActivity;
import com.welvivio.kaoyan.activity.ZYCourseVideoPlayerActivity;
import com.welvivio.kaoyan.activity.ZYDownLoadManagerActivity;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.activity.ZYHandoutDownManagerActivity;
import com.welvivio.kaoyan.activity.ZYHandoutDownloadingManagerActivity;
import com.welvivio.kaoyan.activity.ZYHandoutReaderViewActivity;
import com.welvivio.kaoyan.activity.ZYm3u8PlayerDetailsActivity;
import com.welvivio.kaoyan.activity.mode.TheTopicTimeActivity;
import com.welvivio.kaoyan.activity.mode.ZYModeActivity;
import com.welvivio.kaoyan.activity.mode.ZYModeRankActivity;
import com.welvivio.kaoyan.activity.mode.ZyModeReportActivity;
import com.welvivio.kaoyan.activity.qrcodelogin.QrCodeLoginActivity;
import com.welvivio.kaoyan.activity.question.ZYQuestionDetailActivity;
import com.welvivio.kaoyan.activity.question.ZYQuestionManagerActivity;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseClassData;

import java.io.Serializable;
import java.util.List;

/**
 * 页面跳转工具类
 */
public class IntentLauncher {

    //==============================ZYCourseVideoPlayerActivity intent key====================

    public static String isDownKey = "isDown";//是否是下载课程
    /**
     * These keys are public static but not final, so reassigning one changes the extra name for
     * every sender and reader of that field.
     */
    public static String touPingUrlKey = "touPingUrl";//投屏地址
    public static String isShiTingKey = "IsShiTing";//是否是试听
    public static String lessonListKey = "LessonList";//小节列表
    public static String pageIndexKey = "pageIndex";
    public static String simpleModelKey = "simpleModel";//极简模式
    public static String sbjIdKey = "sbjId";//某一级sbj id
    public static String examIdKey = "examId";
    public static String subjectIdKey = "subjectId";
    public static String fourIdKey = "fourId";//4级sbj id
    public static String questionIdKey = "QuestionId";
    public static String isCourseInKey = "isCourseIn";//是否是选课课程,true(是)
    public static String isLiveKey = "isLive";// 是云直播
    public static String highPathKey = "highPath";// 播放的高清地址
    public static String midPathKey = "midPath";// 播放的标清地址
    public static String currPositionKey = "currPosition";// 当前播放的进度
    /**
     * Same string as isLiveKey, so the two names refer to one extra.
     */
    public static String isLiveExtraKey = "isLive";// 是否是直播
    public static String videoPathKey = "strVideoPath";// 直播地址
    public static String lessonNameKey = "lessonName";// 课程名称
    public static String lessonIdKey = "lessonId";// 课程lessonId
    public static String classTypeKey = "ClassTyp";// classTyp
    public static String classIdKey = "ClassId";// classId
    /**
     * Differs from subjectIdKey only by case ("SubjectId" vs "subjectId"), so the two are separate
     * extras.
     */
    public static String subjectIdValueKey = "SubjectId";// subjectId
    public static String shouCangIdKey = "ShouCangId";// shouCangId
    public static String classTypeNameKey = "ClassTypName";// classTypeName
    public static String isAllowKey = "IsAllow";// isAllow
    public static String subjectNameKey = "SubjectName";// subjectName
    public static String listIndexKey = "ListIndex";// listIndex
    public static String closeDownKey = "CloseDown";// closeDown
    /**
     * Same string as examIdKey, so writing either one fills the same extra.
     */
    public static String examIdAltKey = "examId";// examId
    public static String classShowTypeKey = "ClassShowType";// classShowType
    public static String isLocalKey = "isLocal";// 是否是本地视频
    //==============================ZYCourseVideoPlayerActivity intent key====================




    /*
     * 跳转到用户协议
     * */
    public static void openUserAgreement(Context context){
        // The page address is the web base url from AppPrefs followed by the fixed agreement path.
        Intent intent=new Intent(context,ZYGuangGaoActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", AppPrefs.getWebBaseUrl() + AppConstants.USER_AGREEMENT_PATH);
        context.startActivity(intent);
    }


    /** 跳转到课程视频播放(直播)
     *
     * @param context 当前activty
     * @param highPath 高清路径
     * @param midPath 标清路径
     * @param currPosition 当前播放进度
     * @param isLive 是否是直播
     * @param strVideoPath 直播路径
     * @param lessonName 课程名称
     * @param lessonId
     * @param classType Key:"ClassTyp"
     * @param classId
     * @param subjectId
     * @param shouCangId
     * @param classTypeName
     * @param isAllow
     * @param subjectName
     * @param listIndex
     * @param closeDown
     * @param examId
     * @param classShowType
     * @param fourId
     */
    public static void startVideoPlayer(@NonNull Context context, @NonNull String highPath, String midPath, int currPosition, boolean isLive, String strVideoPath, String lessonName, int lessonId,
                                        int classType, int classId, int subjectId, int shouCangId, String classTypeName,
                                        int isAllow, String subjectName, int listIndex, int closeDown,
                                        int examId, int classShowType,int fourId){
        // @NonNull is not enforced at runtime, so a null context is checked here and the method
        // returns without opening anything.
        if (context==null){
            return;
        }
        Intent intent;
        // A player type of 1 opens the m3u8 player; any other value opens
        // ZYCourseVideoPlayerActivity. Both receive the same extras.
        if (AppPrefs.getPlayerType() == 1){
            intent= new Intent(context, ZYm3u8PlayerDetailsActivity.class);
        }else {
            intent= new Intent(context, ZYCourseVideoPlayerActivity.class);
        }

        intent.putExtra(highPathKey,highPath);
        intent.putExtra(midPathKey,midPath);
        intent.putExtra(currPositionKey,currPosition);
        intent.putExtra(isLiveExtraKey,isLive);
        intent.putExtra(videoPathKey,strVideoPath);
        intent.putExtra(lessonNameKey,lessonName);
        intent.putExtra(lessonIdKey,lessonId);
        // A negative value means "not set" here: the extra is left out and the receiver falls back
        // to its own default. For example, classType -1 writes no ClassTyp extra. The same rule
        // holds for isAllow, listIndex, closeDown and classShowType.
        if (classType>=0){
            intent.putExtra(classTypeKey,classType);
        }
        intent.putExtra(classIdKey,classId);
        intent.putExtra(subjectIdValueKey,subjectId);
        // Unlike the other optional ids, only a positive value is sent, so 0 also leaves
        // ShouCangId out.
        if (shouCangId>0){
            intent.putExtra(shouCangIdKey,shouCangId);
        }
        intent.putExtra(classTypeNameKey,classTypeName);
        if (isAllow>=0){
            intent.putExtra(isAllowKey,isAllow);
        }
        intent.putExtra(subjectNameKey,subjectName);
        if (listIndex>=0){
            intent.putExtra(listIndexKey,listIndex);
        }
        if (closeDown>=0){
            intent.putExtra(closeDownKey,closeDown);
        }
        if (classShowType>=0){
            intent.putExtra(classShowTypeKey,classShowType);
        }
        // examId and fourId are always written, even when they are zero or negative.
        intent.putExtra(examIdAltKey,examId);
        intent.putExtra(fourIdKey,fourId);
        context.startActivity(intent);
    }

    /** 关闭当前页面并返回播放页的结果
     *
     * @param activity 当前activty
     * @param result 关闭时候的标识
     */
    public static void finishWithPlayerResult(@NonNull Activity activity, int result){
        // The returned Intent names the player class that matches the current player type and
        // carries no extras. Only the result code tells the caller's onActivityResult how this
        // page closed.
        Intent returnIntent;
        if (AppPrefs.getPlayerType() == 1){
            returnIntent = new Intent(activity, ZYm3u8PlayerDetailsActivity.class);
        }else {
            returnIntent = new Intent(activity, ZYCourseVideoPlayerActivity.class);
        }
        activity.setResult(result,returnIntent);
        activity.finish();
        // This runs after finish() so the closing uses activity_finish_out as its exit animation,
        // with no enter animation (0).
        activity.overridePendingTransition(0,R.anim.activity_finish_out);
    }


    /**
     * 跳转到课程视频播放(回看和点播)
     */
    public static void startLessonPlayer(@NonNull Context context,
                                         @NonNull ChooseClassData chooseClassData,
                                         String touPingUrl,
                                         int isLocal,
                                         int isDown,
                                         List<ZYMyCourse.ResultDataBean.LessonListBean> lessonListBeans,
                                         int listIndex){
        if (context==null){
            return;
        }
        // stopUrl only decides whether the player opens and is not passed on. A null stopUrl
        // throws here.
        if (chooseClassData.stopUrl.length()>0){
            Intent intent;
            // Uses the same player-type choice as startVideoPlayer.
            if (AppPrefs.getPlayerType() == 1){
                intent= new Intent(context, ZYm3u8PlayerDetailsActivity.class);
            }else {
                intent= new Intent(context, ZYCourseVideoPlayerActivity.class);
            }
            String url="";
            // The local file is used only when localPath is non-empty and downloadStatus is exactly
            // 4. Otherwise an empty video path is sent.
            if (!TextUtils.isEmpty(chooseClassData.localPath) && chooseClassData.downloadStatus==4){
                url=chooseClassData.localPath;
            }
            // The saved playTime becomes the starting position, so playback resumes where it
            // stopped.
            int currPos=chooseClassData.playTime;//当前播放进度
            intent.putExtra(currPositionKey,currPos);
            intent.putExtra(videoPathKey,url);
            intent.putExtra(lessonNameKey,chooseClassData.lessonName);
            // The lesson id sent to the player is the server-side id, not a local one.
            intent.putExtra(lessonIdKey,chooseClassData.serverId);
            intent.putExtra(classTypeKey,chooseClassData.classType);
            intent.putExtra(classIdKey,chooseClassData.classId);
            intent.putExtra(subjectIdValueKey,chooseClassData.subjectId);
            intent.putExtra(touPingUrlKey,touPingUrl);
            int shouCangId=0;
            // The collect id is kept in extraData0. A non-numeric one throws
            // NumberFormatException, which is not caught here. An
            // empty one is sent as 0, and unlike startVideoPlayer the 0 is still written.
            if (!TextUtils.isEmpty(chooseClassData.extraData0)){
                shouCangId=Integer.parseInt(chooseClassData.extraData0);
            }
            intent.putExtra(shouCangIdKey,shouCangId);
            intent.putExtra(subjectNameKey,chooseClassData.subjectName);
            intent.putExtra(classTypeNameKey,chooseClassData.classTypeName);
            // As in startVideoPlayer, a negative isLocal leaves the isLocal extra out.
            if (isLocal>=0){
                intent.putExtra(isLocalKey,isLocal);
            }

            // The lesson list and list index travel only together with isDown, when it is
            // non-negative. The cast requires the passed List implementation to be Serializable.
            if (isDown>=0){
                intent.putExtra(isDownKey,isDown);
                intent.putExtra(lessonListKey,(Serializable)lessonListBeans);
                intent.putExtra(listIndexKey,listIndex);
            }
            context.startActivity(intent);
        }
    }

    /** 跳转到课程视频播放
     *
     * @param context 当前activty
     * @param highPath 高清路径
     * @param midPath 标清路径
     * @param currPosition 当前播放进度
     * @param isLive 是否是直播
     * @param strVideoPath 直播路径
     * @param lessonName 课程名称
     * @param lessonId
     * @param classType Key:"ClassTyp"
     * @param classId
     * @param subjectId
     * @param shouCangId
     * @param classTypeName
     * @param isAllow
     * @param subjectName
     * @param listIndex
     * @param closeDown
     * @param examId
     * @param classShowType
     * @param fourId
     * @param simpleModel 是否极简模式
     */
    public static void startCoursePlayer(@NonNull Context context, @NonNull String highPath, String midPath, int currPosition, boolean isLive, String strVideoPath,
                                         String lessonName, int lessonId, int classType, int classId, int subjectId,
                                         int shouCangId, String classTypeName, int isAllow, String subjectName, int listIndex,
                                         int closeDown, int examId, int classShowType,int fourId,boolean simpleModel){
        if (context==null){
            return;
        }
        // Unlike startVideoPlayer, this ignores the player type and always opens
        // ZYCourseVideoPlayerActivity. Otherwise it sends the same extras with the same negative
        // and zero rules, plus the simpleModel flag.
        Intent intent = new Intent(context, ZYCourseVideoPlayerActivity.class);

        intent.putExtra(highPathKey,highPath);
        intent.putExtra(midPathKey,midPath);
        intent.putExtra(currPositionKey,currPosition);
        intent.putExtra(isLiveExtraKey,isLive);
        intent.putExtra(videoPathKey,strVideoPath);
        intent.putExtra(lessonNameKey,lessonName);
        intent.putExtra(lessonIdKey,lessonId);
        if (classType>=0){
            intent.putExtra(classTypeKey,classType);
        }
        intent.putExtra(classIdKey,classId);
        intent.putExtra(subjectIdValueKey,subjectId);
        if (shouCangId>0){
            intent.putExtra(shouCangIdKey,shouCangId);
        }
        intent.putExtra(classTypeNameKey,classTypeName);
        if (isAllow>=0){
            intent.putExtra(isAllowKey,isAllow);
        }
        intent.putExtra(subjectNameKey,subjectName);
        if (listIndex>=0){
            intent.putExtra(listIndexKey,listIndex);
        }
        if (closeDown>=0){
            intent.putExtra(closeDownKey,closeDown);
        }
        if (classShowType>=0){
            intent.putExtra(classShowTypeKey,classShowType);
        }
        intent.putExtra(examIdAltKey,examId);
        intent.putExtra(fourIdKey,fourId);
        intent.putExtra(simpleModelKey,simpleModel);
        context.startActivity(intent);
    }

    /**
     * 跳转到"注销账户"页面
     */
    public static void openCancelAccount(Context context){
        context.startActivity(new Intent(context, ZYCancelAccountVerifycationActivity.class));
    }

    /**
     * 跳转到"下载课程"页面
     */
    public static void openDownloadManager(Context context){
        context.startActivity(new Intent(context, ZYDownLoadManagerActivity.class));
    }


    /**
     * 跳转到"下载了的讲义"页面
     */
    public static void openHandoutDownloadManager(Activity activity){
        // Takes an Activity rather than a Context, so it is started from that activity's own task.
        activity.startActivity(new Intent(activity, ZYHandoutDownManagerActivity.class));
    }

    /**
     * 跳转到"正在下载的讲义"页面
     */
    public static void openHandoutDownloading(Activity activity){
        activity.startActivity(new Intent(activity, ZYHandoutDownloadingManagerActivity.class));
    }

    /**
     * 跳转到"打开讲义的详情页"页面
     */
    public static void openHandoutReader(Activity activity, Bundle bundle){
        Intent intent=new Intent(activity, ZYHandoutReaderViewActivity.class);
        // Every entry of the caller's bundle is copied into the Intent, so the caller decides
        // which keys the reader sees.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same as openHandoutReader but accepts any Context.
     */
    public static void openHandoutReaderFromContext(Context context, Bundle bundle){
        Intent intent=new Intent(context, ZYHandoutReaderViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 回到主页面
     */
    public static void openMainActivity(Context context){
        Intent intent=new Intent(context,MainActivity.class);
        intent.putExtra("page",0);
        context.startActivity(intent);
    }

    /*
     * 跳转到广告界面
     * */
    public static void openAdUrl(Context context, @NonNull String url) {
        // An empty url opens nothing. A null url throws here, because the annotation is not
        // checked at runtime.
        if (url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", "");
        // Joins with '&', so the url is expected to already have a query. For example, "page?id=3"
        // becomes "page?id=3&userGroupId=" plus the group id.
        intent.putExtra("url", url +"&userGroupId="+ AppPrefs.getUserGroupId());
        // isNeedReload is sent as false only from this helper.
        intent.putExtra("isNeedReload", false);
        context.startActivity(intent);
    }

    /*
     * 跳转到广告界面
     * */
    public static void openAdUrlWithTitle(Context context, @NonNull String url, String title) {
        if (url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        // Joins with '?' and uses the parameter name GroupId, not userGroupId as in openAdUrl, so
        // it expects a url without a query string.
        intent.putExtra("url", url+"?GroupId="+ AppPrefs.getUserGroupId());
        context.startActivity(intent);
    }

    /** 跳转到周边
     * @param context 当前activity
     * @param url 加载的url地址
     * @param title 加载页面的标题
     * @param isWeek 是否附带用户认证参数
     * */
    public static void openWeekUrl(Context context, @NonNull String url, String title, boolean isWeek) {
        if (url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        if (isWeek) {
            // Only the literal "?NewsId=" counts as an existing query. "news?NewsId=5" becomes
            // "news?NewsId=5&UserGroupId=G&UserAuthKey=K", while any other url gets
            // "?UserGroupId=".
            if (url.contains("?NewsId=")){
                intent.putExtra("url", url+"&UserGroupId="+ AppPrefs.getUserGroupId()+"&UserAuthKey="+ AppPrefs.getUserAuthKey());
            }else{
                intent.putExtra("url", url+"?UserGroupId="+ AppPrefs.getUserGroupId()+"&UserAuthKey="+ AppPrefs.getUserAuthKey());
            }

        } else {
            // Non-week pages get only the GroupId parameter, without the auth key.
            intent.putExtra("url", url+"?GroupId="+ AppPrefs.getUserGroupId());
        }
        intent.putExtra("isWeek", isWeek);
        context.startActivity(intent);
    }

    /**
     * 跳转到绝大多数的webview 界面
     * @param context
     * @param url
     * @param title
     * @param needBuryingPoint 是否需要埋点
     * @param isHiddenTitle 是否隐藏顶部标题栏
     */
    public static void openUrlWithBurying(Context context, @NonNull String url, String title, boolean needBuryingPoint, boolean isHiddenTitle){
        if (url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        // With burying points on, uid carries the same user group id value as GroupId, and ukey
        // carries the auth key. Only a url containing "?typeid=" is treated as already having a
        // query. In the other branch only GroupId falls back to "0" when the group id is empty,
        // while uid is appended as is.
        if (needBuryingPoint){
            //需要埋点
            if (url.contains("?typeid=")){
                //原来就有参数了
                intent.putExtra("url",url+"&GroupId="+ AppPrefs.getUserGroupId()+"&uid="+
                        AppPrefs.getUserGroupId()+"&ukey="+AppPrefs.getUserAuthKey());
            }else {
                //原来就没有参数
                intent.putExtra("url",url+"?GroupId="+ (TextUtils.isEmpty(AppPrefs.getUserGroupId()) ? "0" : AppPrefs.getUserGroupId())+"&uid="+
                        AppPrefs.getUserGroupId()+"&ukey="+AppPrefs.getUserAuthKey());
            }
        }else {
            // Without burying points only GroupId is appended, and always after '?'.
            intent.putExtra("url",url+"?GroupId="+ AppPrefs.getUserGroupId());
        }
        // Both flags are passed on so the web page knows whether to record burying points and
        // whether to hide its title bar.
        intent.putExtra("isNeedBuryingPoint",needBuryingPoint);
        intent.putExtra("isHiddenTitle",isHiddenTitle);
        context.startActivity(intent);
    }

    /**
     * 为flagment跳转到广告
     * @param context
     * @param url
     * @param requestCode
     */
    public static void startAdForResult(Context context, Fragment fragment, String url, String title, int requestCode) {
        // Nothing opens unless the fragment is currently added. Starting through the fragment
        // sends the result to the fragment's onActivityResult with requestCode.
        if (context != null && fragment.isAdded()) {
            Intent intent = new Intent(context, ZYGuangGaoActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            // setResult=true tells ZYGuangGaoActivity that this launch expects a result.
            intent.putExtra("setResult", true);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The context is cast to AppCompatActivity, so passing any other kind of Context throws
     * ClassCastException. The result then returns to that activity with requestCode.
     */
    public static void startAdForResultFromActivity(Context context, String url, String title, int requestCode) {
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("setResult", true);
        ((AppCompatActivity)context).startActivityForResult(intent, requestCode);
    }



    /*
    * 跳转到ZYModeActivity
    * */
    public static void openModeExam(Context context, int examId) {
        Intent intent=new Intent(context,ZYModeActivity.class);
        intent.putExtra("ExamId",examId);
        context.startActivity(intent);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity Context, such as a service or
     * the application context, where a plain startActivity would fail.
     */
    public static void openModeExamNewTask(Context context, int examId) {
        Intent intent=new Intent(context,ZYModeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ExamId",examId);
        context.startActivity(intent);
    }

    public static void openModeRank(Context context, String paperId) {
        // paperId is parsed to an int. A null or non-numeric value throws, the empty catch
        // swallows it, and nothing opens or is reported.
        try {
             Intent intent=new Intent(context, ZYModeRankActivity.class);
            intent.putExtra("paperId", Integer.parseInt(paperId));
            context.startActivity(intent);
        }catch (Exception e){

        }

    }


    public static void openModeReport(Context context, String paperId,int rId,String paperName) {
        // As in openModeRank, a bad paperId means the report is silently not opened, because the
        // parse happens before startActivity.
        try {
            Intent intent=new Intent(context, ZyModeReportActivity.class);
            intent.putExtra("paperId", Integer.parseInt(paperId));
            intent.putExtra("rId",rId);
            intent.putExtra("paperName",paperName);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

    public static void openModeReportWithType(Context context, String paperId,int rId,String paperName) {
        // Shares openModeReport's parse and catch, so a bad paperId again opens nothing.
        try {
            Intent intent=new Intent(context, ZyModeReportActivity.class);
            intent.putExtra("paperId", Integer.parseInt(paperId));
            intent.putExtra("rId",rId);
            intent.putExtra("paperName",paperName);
            // typeReport 1 is the only difference from openModeReport.
            intent.putExtra("typeReport",1);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

    /**
     * Here paperId stays a String extra, while openModeRank and the report methods send an int
     * under the same "paperId" name. The receiving screen must read the matching type.
     */
    public static void openTopicTime(Context context, int examId, String paperId) {
        Intent intent = new Intent();
        intent.setClass(context, TheTopicTimeActivity.class);
        intent.putExtra("ExamId",examId);
        intent.putExtra("paperId",paperId);
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context) {
        Intent intent=new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", "隐私政策");
        // Built like openUserAgreement, from the web base url and the fixed privacy path.
        intent.putExtra("url", AppPrefs.getWebBaseUrl() + AppConstants.PRIVACY_POLICY_PATH);
        context.startActivity(intent);
    }

    public static void openQrCodeLogin(Context context, String randomNumber) {
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        Bundle bundle = new Bundle();
        // The string is stored under "RandomNumber" through putSerializable inside a bundle that
        // is then copied into the Intent.
        bundle.putSerializable("RandomNumber", randomNumber);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openQuestionDetail(Context context, int qId, int other_question) {
        Intent intent = new Intent(context, ZYQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        // qId is stored as a boxed Integer under the "QuestionId" key.
        bundle.putSerializable(questionIdKey, qId);
        intent.putExtras(bundle);
        // The flag is inverted: other_question 1 sends false, and any other value, for example 0
        // or 2, sends true.
        intent.putExtra("other_question", other_question != 1);
        context.startActivity(intent);
    }

    public static void openQuestionDetailWithFlag(Context context, int qId, boolean other_question) {
        Intent intent = new Intent(context, ZYQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(questionIdKey, qId);
        intent.putExtras(bundle);
        // Unlike openQuestionDetail, the boolean is passed through without inversion.
        intent.putExtra("other_question", other_question);
        context.startActivity(intent);
    }

    /**
     * 跳转到问题管理(自己提的问题)
     */
    public static void openQuestionManager(Context context, int sbj_id, String exam_id, String subject_id, String four_id) {
        Intent intent = new Intent(context, ZYQuestionManagerActivity.class);

        // sbjId is always sent as an int.
        intent.putExtra(sbjIdKey, sbj_id);
        // The three ids are parsed in order, and the first failure (null or non-numeric) stops the
        // rest while the screen still opens. For example, exam_id "12" with subject_id "x" sends
        // examId 12 with no subjectId or fourId.
        try {
            intent.putExtra(examIdKey, Integer.valueOf(exam_id));
            intent.putExtra(subjectIdKey, Integer.valueOf(subject_id));
            intent.putExtra(fourIdKey, Integer.valueOf(four_id));
        } catch (Exception e) {
        }
        context.startActivity(intent);
    }

    public static void openTencentLiveEnter(Context context, String nickName, String roomId, String sign, String userId) {
        Intent intent = new Intent(context, TencentLiteEnterActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read these exact keys; the nick name goes under the key
        // spelled "nikeName".
        bundle.putString("nikeName",nickName);
        bundle.putString("roomId",roomId);
        bundle.putString("sign",sign);
        bundle.putString("userId",userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
