/*
 * Stores the app's settings and login state in persistent key/value preferences through static
 * typed getters and setters, most of which read or write one fixed key via PreferenceHelper and
 * swap in a default when a stored string is empty. Some keys are built at run time by adding an id
 * or a server index to a base name, and the getters for those fall back from the per-index key to
 * the shared key and then to a built-in constant. Two static fields hold state that lasts only for
 * the process. Other helpers convert exam ids between two numbering sets, format storage text and
 * start the main, player, login and verification screens. The logout paths end a session by
 * blanking the credential keys, deleting a cached icon file and finishing every activity; the
 * forwarding methods near the end expose the same keys under the names the screens use.
 */
package com.welvivio.kaoyan.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYCourseVideoPlayerActivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.activity.ZYLoginVerificationActivity;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.PreferenceHelper;
import com.welvivio.kaoyan.utils.PushAliasUtils;

import java.io.File;

/**
 * Preference-backed application state management.
 */
public class AppPrefs {

    /**
     * Kept only in memory, so it is false again after every process start. forceLogout and
     * startLoginVerification set it to true before they check the auth key; within this class only
     * setLogoutPending can change it.
     */
    private static boolean logoutPending = false;
    /**
     * In-memory value written by setIndex(int) and read by getCachedIndex. It is never saved to
     * preferences, so it returns to 0 when the process restarts, unlike the per-id values that
     * setIndex(int, int) stores.
     */
    private static int cachedIndex = 0;

    /**
     * Runtime permissions exist only from API 23 (VERSION_CODES.M), so older devices get true
     * without any check. On newer devices the loop returns false at the first permission that is
     * not granted, and an empty argument list falls through to true.
     */
    protected boolean hasPermissions(Activity context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only starts the system prompt. The answer arrives later in the Activity's
     * onRequestPermissionsResult under the same requestCode, so callers need a code they can tell
     * apart there.
     */
    protected void requestPermissions(Activity context, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    /**
     * Has an empty body, so nothing happens unless a subclass overrides it to act on the outcome
     * of a permission request.
     */
    protected void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // No-op base
    }

    // ---- Preference helpers ----

    public static boolean isFirstIn() {
        // Each first-time flag below pairs a getter and a setter on one literal key. Changing the
        // key string in only one of the pair makes the getter ignore what the setter writes.
        return PreferenceHelper.getBooleanDefaultTrue("is_first_in");

    }

    public static void setFirstIn(boolean isFirstIn) {

        PreferenceHelper.putBoolean("is_first_in", isFirstIn);

    }

    public static boolean isFirstPlay() {
        return PreferenceHelper.getBooleanDefaultTrue("first_play");

    }

    public static void setFirstPlay(boolean isFirstPlay) {

        PreferenceHelper.putBoolean("first_play", isFirstPlay);

    }

    public static boolean isFirstCourse() {
        return PreferenceHelper.getBooleanDefaultTrue("first_course_value");

    }

    public static void setFirstCourse(boolean isFirstCourse) {

        PreferenceHelper.putBoolean("first_course_value", isFirstCourse);

    }

    public static boolean isFirstHome() {
        return PreferenceHelper.getBooleanDefaultTrue("first_home_value");

    }

    public static void setFirstHome(boolean isFirstHome) {

        PreferenceHelper.putBoolean("first_home_value", isFirstHome);

    }

    public static boolean isFirstCourseDetails() {
        return PreferenceHelper.getBooleanDefaultTrue("first_course_details_value");

    }

    public static void setFirstCourseDetails(boolean isFirstCourseDetails) {

        PreferenceHelper.putBoolean("first_course_details_value", isFirstCourseDetails);

    }

    public static boolean isFirstSetting() {
        return PreferenceHelper.getBooleanDefaultTrue("first_setting_value");

    }

    public static void setFirstSetting(boolean isFirstSetting) {

        PreferenceHelper.putBoolean("first_setting_value", isFirstSetting);

    }

    public static boolean isFirstTiku() {
        return PreferenceHelper.getBooleanDefaultTrue("first_tiku_value");

    }

    public static void setFirstTiku(boolean isFirstSetting) {

        PreferenceHelper.putBoolean("first_tiku_value", isFirstSetting);

    }

    public static boolean isFirstLearningManager() {
        return PreferenceHelper.getBooleanDefaultTrue("first_learning_manager_value");

    }

    public static void setFirstLearningManager(boolean isFirstLearningManager) {

        PreferenceHelper.putBoolean("first_learning_manager_value", isFirstLearningManager);

    }

    public static boolean isFirstSettingLearntHide() {
        return PreferenceHelper.getBooleanDefaultTrue("first_setting_learnt_hide");

    }

    public static void setFirstSettingLearntHide(boolean isFirstSettingLearntHide) {

        PreferenceHelper.putBoolean("first_setting_learnt_hide", isFirstSettingLearntHide);

    }

    public static boolean isFirstHandoutDown() {
        return PreferenceHelper.getBooleanDefaultTrue("is_first_handout_down");

    }

    public static void setFirstHandoutDown(boolean firsthandoutdown) {

        PreferenceHelper.putBoolean("is_first_handout_down", firsthandoutdown);

    }

    public static boolean isSelectHandoutDown() {
        return PreferenceHelper.getBooleanDefaultTrue("is_select_handout_down");

    }

    public static void setSelectHandoutDown(boolean selecthandoutdown) {

        PreferenceHelper.putBoolean("is_select_handout_down", selecthandoutdown);

    }

    public static boolean isAgreement() {
        return PreferenceHelper.getBooleanDefaultTrue("is_agreement");

    }

    public static void setAgreement(boolean isAgreement) {

        PreferenceHelper.putBoolean("is_agreement", isAgreement);

    }

    public static boolean isBrandUpgrade() {
        // Goes through getBoolean with an explicit false argument rather than through
        // getBooleanDefaultTrue like the flags above, so its result for an unwritten key comes
        // from a different helper path.
        return PreferenceHelper.getBoolean("is_brand_upgrade", false);
    }

    public static void setBrandUpgrade(boolean brandUpgrade) {

        PreferenceHelper.putBoolean("is_brand_upgrade", brandUpgrade);

    }

    public static boolean isLoginVerifyEnable() {
        return PreferenceHelper.getBooleanDefaultTrue("is_login_verify_enable");
    }

    public static void setLoginVerifyEnable(boolean loginVerifyEnable) {

        PreferenceHelper.putBoolean("is_login_verify_enable", loginVerifyEnable);

    }

    public static boolean isEaseImLoginSuccess() {
        return PreferenceHelper.getBooleanDefaultTrue("is_ease_im_login_success");
    }

    public static void setEaseImLoginSuccess(boolean easeImLoginSuccess) {

        PreferenceHelper.putBoolean("is_ease_im_login_success", easeImLoginSuccess);
    }

    public static String getEaseImUserCreateTime() {
        // Passes the helper's result through with no TextUtils.isEmpty substitution, so an absent
        // or empty value reaches the caller as it is. getTipImChangeTeacher, getPassword and
        // getUserName below do the same.
        return PreferenceHelper.getStringOrNull("is_ease_im_user_create_time");
    }

    public static void setEaseImUserCreateTime(String createTime) {

        PreferenceHelper.putString("is_ease_im_user_create_time", createTime);

    }

    public static String getTipImChangeTeacher() {
        return PreferenceHelper.getStringOrNull("is_tip_im_change_teacher");
    }

    public static void setTipImChangeTeacher(String tipImChangeTeacher) {

        PreferenceHelper.putString("is_tip_im_change_teacher", tipImChangeTeacher);

    }

    public static String getBaseUrl() {
        // The four URL getters read through four different helpers (getServerUrl, getBaseUrl,
        // getDefaultAppString, getSecondaryAppString), yet all four setters write with plain
        // putString. What a getter returns for an unset URL is therefore decided inside
        // PreferenceHelper, not here.
        return PreferenceHelper.getServerUrl("base_url");
    }

    public static void setBaseUrl(String baseUrl) {

        PreferenceHelper.putString("base_url", baseUrl);

    }

    public static String getBaseOtherUrl() {
        return PreferenceHelper.getBaseUrl("base_other_url");
    }

    public static void setBaseOtherUrl(String baseOtherUrl) {

        PreferenceHelper.putString("base_other_url", baseOtherUrl);

    }

    public static String getBaseOssAudioUrl() {
        return PreferenceHelper.getDefaultAppString("base_oss_audio_url");
    }

    public static void setBaseOssAudioUrl(String baseOssAudioUrl) {

        PreferenceHelper.putString("base_oss_audio_url", baseOssAudioUrl);

    }

    public static String getBaseOssStsUrl() {
        return PreferenceHelper.getSecondaryAppString("base_oss_sts_url");
    }

    public static void setBaseOssStsUrl(String baseOssStsUrl) {

        PreferenceHelper.putString("base_oss_sts_url", baseOssStsUrl);

    }

    public static boolean isAppInstalled() {
        return PreferenceHelper.getBoolean("app_is_install",false);

    }

    public static void setAppInstalled(boolean isAppInstalled) {

        PreferenceHelper.putBoolean("app_is_install", isAppInstalled);

    }

    public static String getGroupId() {
        String strString = PreferenceHelper.getStringOrNull("user_groupid");
        // An empty or missing value comes back as "", so callers can compare or concatenate
        // without a null check. The logout paths clear this key with setGroupId(""), which this
        // getter then reports as empty.
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setGroupId(String groupId) {

        PreferenceHelper.putString("user_groupid", groupId);

    }

    public static String getTableId() {
        String strString = PreferenceHelper.getStringOrNull("user_tableid");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setTableId(String tableId) {

        PreferenceHelper.putString("user_tableid", tableId);

    }

    public static String getAuthKey() {
        String strString = PreferenceHelper.getStringOrNull("user_authkey");
        // isLoggedIn, forceLogout and startLoginVerification all test this value, so blanking it
        // through setAuthKey("") is what the session-ending code relies on.
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setAuthKey(String authKey) {

        PreferenceHelper.putString("user_authkey", authKey);

    }

    // a user counts as logged in when both the group id and the auth key are stored
    public static boolean isLoggedIn() {
        // Both getters turn a missing value into "", so a state in which only one of the two keys
        // is stored still counts as logged out.
        return !TextUtils.isEmpty(getGroupId()) && !TextUtils.isEmpty(getAuthKey());
    }

    public static String getPassword() {
        return PreferenceHelper.getStringOrNull("user_passwd");
    }

    public static void setPassword(String pwd) {

        PreferenceHelper.putString("user_passwd", pwd);

    }

    public static String getMobile() {
        String mobile = PreferenceHelper.getStringOrNull("Mobile_value");
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    public static void setMobile(String pwd) {

        PreferenceHelper.putString("Mobile_value", pwd);

    }

    public static boolean isNotificationTip() {
        return PreferenceHelper.getBooleanDefaultTrue("notication_tip_value");

    }

    public static void setNotificationTip(boolean isNotificationTip) {

        PreferenceHelper.putBoolean("notication_tip_value", isNotificationTip);

    }

    public static String getDisplayName() {
        String userName = PreferenceHelper.getStringOrNull("UserName_value");
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public static void setDisplayName(String displayName) {

        PreferenceHelper.putString("UserName_value", displayName);

    }


    public static int getSex() {

        // The stored int is returned with 0 passed as the default. getUserGender and setUserSex
        // near the end forward to this same key.
        return PreferenceHelper.getIntWithDefault("Sex_value", 0);
    }

    public static void setSex(int sex) {

        PreferenceHelper.putInteger("Sex_value", sex);

    }

    public static String getMineIcon() {
        String mineIcon = PreferenceHelper.getStringOrNull("mineIcon_value");
        return TextUtils.isEmpty(mineIcon) ? "" : mineIcon;
    }

    public static void setMineIcon(String mineicon) {

        PreferenceHelper.putString("mineIcon_value", mineicon);

    }

    public static String getMineName() {
        String mineName = PreferenceHelper.getStringOrNull("mineName_value");
        return TextUtils.isEmpty(mineName) ? "" : mineName;
    }

    public static void setMineName(String mineName) {

        PreferenceHelper.putString("mineName_value", mineName);

    }

    public static String getNickName() {
        String nickName = PreferenceHelper.getStringOrNull("nikeName_value");
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public static void setNickName(String nickName) {

        PreferenceHelper.putString("nikeName_value", nickName);

    }

    public static String getUserName() {
        return PreferenceHelper.getStringOrNull("user_name");
    }

    public static void setUserName(String userName) {

        PreferenceHelper.putString("user_name", userName);

    }

    public static String getUpdateImage() {
        return PreferenceHelper.getStringOrNull("user_update_image");
    }

    public static void setUpdateImage(String updateImage) {

        PreferenceHelper.putString("user_update_image", updateImage);

    }

    public static String getUpdateTel() {
        String tel = PreferenceHelper.getStringOrNull("isUpdateTel_value");
        return TextUtils.isEmpty(tel) ? "" : tel;
    }

    public static void setUpdateTel(String tel) {

        PreferenceHelper.putString("isUpdateTel_value", tel);

    }

    public static String getAppNews() {
        String strString = PreferenceHelper.getStringOrNull("ZY_AppNews_value");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setAppNews(String appNews) {

        PreferenceHelper.putString("ZY_AppNews_value", appNews);

    }

    public static String getPlayOnline() {
        String strString = PreferenceHelper.getStringOrNull("IsPlayOnline_value");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setPlayOnline(String playOnline) {

        PreferenceHelper.putString("IsPlayOnline_value", playOnline);

    }

    public static String getGouMai() {
        String strString = PreferenceHelper.getStringOrNull("IsGouMai_value");
        // An empty or missing value becomes "2", not "". A caller therefore cannot tell an unset
        // value apart from an explicit "2".
        return TextUtils.isEmpty(strString) ? "2" : strString;
    }

    public static void setGouMai(String gouMai) {
        PreferenceHelper.putString("IsGouMai_value", gouMai);
    }

    public static String getLiveBanner() {
        String liveBanner = PreferenceHelper.getStringOrNull("live_banner");
        return TextUtils.isEmpty(liveBanner) ? "" : liveBanner;
    }

    public static void setLiveBanner(String liveBanner) {
        PreferenceHelper.putString("live_banner", liveBanner);
    }

    public static Boolean getUpdateApp() {
        // The helper's result is returned as a boxed Boolean. The boolean forwarding methods near
        // the end unbox it again.
        return PreferenceHelper.getBooleanDefaultTrue("UpdateApp_value");
    }

    public static void setUpdateApp(Boolean updateApp) {

        PreferenceHelper.putBoolean("UpdateApp_value", updateApp);

    }

    public static int getAppWifiVersion() {
        return PreferenceHelper.getInteger("appWifiversion_value");
    }

    public static void setAppWifiVersion(int appWifiVersion) {

        PreferenceHelper.putInteger("appWifiversion_value", appWifiVersion);

    }

    public static Boolean getWifiUpdateApp() {
        return PreferenceHelper.getBooleanDefaultTrue("is_wifi_update_app");

    }

    public static void setWifiUpdateApp(Boolean wifiUpdateApp) {

        PreferenceHelper.putBoolean("is_wifi_update_app", wifiUpdateApp);

    }

    public static int getAppIgnoreVersion() {
        return PreferenceHelper.getInteger("appIgnoreversion_value");
    }

    public static void setAppIgnoreVersion(int appIgnoreVersion) {

        PreferenceHelper.putInteger("appIgnoreversion_value", appIgnoreVersion);

    }

    public static Boolean getPush() {
        return PreferenceHelper.getBooleanDefaultTrue("push_value");

    }

    public static void setPush(Boolean push) {

        PreferenceHelper.putBoolean("push_value", push);

    }

    public static Boolean getPlayTime() {
        return PreferenceHelper.getBooleanDefaultTrue("Playtime_value");

    }

    public static void setPlayTime(Boolean playTime) {

        PreferenceHelper.putBoolean("Playtime_value", playTime);

    }

    public static Boolean getPlayWifi() {
        return PreferenceHelper.getBooleanDefaultTrue("PlayWifi_value");

    }

    public static void setPlayWifi(Boolean playWifi) {

        PreferenceHelper.putBoolean("PlayWifi_value", playWifi);

    }

    public static Boolean getPlayTopDownload() {
        return PreferenceHelper.getBooleanDefaultTrue("PlayTopDowmload_value");

    }

    public static void setPlayTopDownload(Boolean playTopDownload) {

        PreferenceHelper.putBoolean("PlayTopDowmload_value", playTopDownload);

    }

    public static Boolean getDownloadWifi() {
        // Three forwarding methods near the end, isDownloadToggleOn, isMobileDataTipEnabled and
        // isMobileDownloadRemind, all read this one key. Changing it affects every screen that
        // uses any of them.
        return PreferenceHelper.getBooleanDefaultTrue("dowmloadWifi_value");

    }

    public static void setDownloadWifi(Boolean downloadWifi) {

        PreferenceHelper.putBoolean("dowmloadWifi_value", downloadWifi);

    }

    public static Boolean getDownloadLanMu() {
        return PreferenceHelper.getBooleanDefaultTrue("DownLoadLanMu_value");

    }

    public static void setDownloadLanMu(Boolean downloadLanMu) {

        PreferenceHelper.putBoolean("DownLoadLanMu_value", downloadLanMu);

    }

    public static String getQaEdit() {
        String qaEdit = PreferenceHelper.getStringOrNull("qa_edit_value");
        // The key is read a second time only when the first read was non-empty. An empty draft
        // returns "", so this getter gives "" rather than null for an empty or absent draft.
        return TextUtils.isEmpty(qaEdit) ? "" : PreferenceHelper.getStringOrNull("qa_edit_value");
    }

    public static void setQaEdit(String qaEdit) {

        PreferenceHelper.putString("qa_edit_value", qaEdit);

    }

    public static long getQaEditTime() {

        // Stored apart from the draft text, so a writer has to update both keys to keep them in
        // step. getDraftTime and setDraftTime forward to this pair.
        return PreferenceHelper.getLong("qa_edit_time");

    }

    public static void setQaEditTime(long currentTimeMillis) {

        PreferenceHelper.putLong("qa_edit_time", currentTimeMillis);

    }

    public static Integer getIndex(int id) {
        // The key is the decimal id with the suffix added straight after it, e.g. id 42 reads
        // "42Index_value". A negative stored value is clamped, so -1 comes back as 0.
        int index = PreferenceHelper.getInteger(id + "Index_value");
        return  index < 0 ? 0 : index;
    }

    public static void setIndex(int id, int index) {
        // Stores the value as given, negatives included; only the getter clamps. The one-argument
        // setIndex overload is a different method that touches only the in-memory cachedIndex.
        PreferenceHelper.putInteger(id + "Index_value", index);
    }

    public static Integer getTime(int id) {
        // Same clamping as getIndex on its own key, e.g. id 7 reads "7Time_value", and a stored -5
        // comes back as 0.
        int time = PreferenceHelper.getInteger(id + "Time_value");
        return time < 0 ? 0 : time;
    }

    public static void setTime(int id, int time) {
        PreferenceHelper.putInteger(id + "Time_value", time);
    }

    public static String getReportTime(int id) {
        // Unlike getIndex and getTime, this key has an underscore between the id and the suffix,
        // e.g. id 7 uses "7_ReportTime_value". Empty becomes "".
        String strReportTime = PreferenceHelper.getStringOrNull(id + "_ReportTime_value");
        return TextUtils.isEmpty(strReportTime) ? "" : strReportTime;
    }

    public static void setReportTime(int id, String ReportTime) {
        PreferenceHelper.putString(id + "_ReportTime_value", ReportTime);
    }

    public static String getGroupExamId() {
        String strString = PreferenceHelper.getStringOrNull("GroupExamId_value");
        // An empty or missing value falls back to "3", the same fallback getChildExamId uses.
        // setExamId near the end writes only this key.
        return TextUtils.isEmpty(strString) ? "3" : strString;
    }

    public static void setGroupExamId(String groupExamId) {

        PreferenceHelper.putString("GroupExamId_value", groupExamId);

    }

    public static String getChildExamId() {
        String strString = PreferenceHelper.getStringOrNull("ChildExamId_value");
        return TextUtils.isEmpty(strString) ? "3" : strString;
    }

    public static void setChildExamId(String childExamId) {

        PreferenceHelper.putString("ChildExamId_value", childExamId);

    }

    public static String getChildExamName() {
        String strString = PreferenceHelper.getStringOrNull("ChildExamName_value");
        // A missing name falls back to a fixed built-in name rather than to "", the same way the
        // ids above fall back to fixed ids.
        return TextUtils.isEmpty(strString) ? "一级建造师" : strString;
    }

    public static void setChildExamName(String childExamName) {

        PreferenceHelper.putString("ChildExamName_value", childExamName);

    }

    public static String getSubjectId() {
        String strString = PreferenceHelper.getStringOrNull("subjectId_value");
        // Falls back to "18" when empty, so a subject id is always returned even before one has
        // been chosen.
        return TextUtils.isEmpty(strString) ? "18" : strString;
    }

    public static void setSubjectId(String subjectId) {

        PreferenceHelper.putString("subjectId_value", subjectId);

    }

    public static String getSubjectName() {
        String strString = PreferenceHelper.getStringOrNull("subjectName_value");
        return TextUtils.isEmpty(strString) ? "工程经济" : strString;
    }

    public static void setSubjectName(String subjectName) {

        PreferenceHelper.putString("subjectName_value", subjectName);

    }

    public static String getHuapin() {
        String huapin = PreferenceHelper.getStringOrNull("user_huapin_value");
        return TextUtils.isEmpty(huapin) ? "" : huapin;
    }

    public static void setHuapin(String huapin) {

        PreferenceHelper.putString("user_huapin_value", huapin);

    }

    public static Boolean getFirstErrorRecord() {
        return PreferenceHelper.getBooleanDefaultTrue("IsFristErrorRecord_value");
    }

    public static void setFirstErrorRecord(Boolean firstErrorRecord) {

        PreferenceHelper.putBoolean("IsFristErrorRecord_value", firstErrorRecord);

    }

    public static Boolean getFirstTiKuRecord() {
        return PreferenceHelper.getBooleanDefaultTrue("IsFristTiKuRecord_value");
    }

    public static void setFirstTiKuRecord(Boolean firstErrorRecord) {

        PreferenceHelper.putBoolean("IsFristTiKuRecord_value", firstErrorRecord);

    }

    public static Boolean getVideoTip() {
        return PreferenceHelper.getBooleanDefaultTrue("VideoTiShi_value");
    }

    public static void setVideoTip(Boolean videoTip) {

        PreferenceHelper.putBoolean("VideoTiShi_value", videoTip);

    }

    public static Integer getErrorGuide() {
        // The int from the helper is returned as a boxed Integer.
        return PreferenceHelper.getInteger("error_guide");
    }

    public static void setErrorGuide(int errorGuide) {

        PreferenceHelper.putInteger("error_guide", errorGuide);

    }

    public static int getYuming() {
        // This int is what getServerType returns and what getCurrentSiteType passes to
        // getSiteType. Values above 0 make the site getters below try per-index keys, while 0 or
        // less uses only the shared keys.
        return PreferenceHelper.getInteger("yuming_value");
    }

    public static void setYuming(int yuming) {

        PreferenceHelper.putInteger("yuming_value", yuming);

    }

    public static int getClassCount(int classId) {
        // The key is "class_count" followed by the id, e.g. classId 15 reads "class_count15". The
        // default of -1 lets callers tell a count that was never stored apart from a stored 0.
        return PreferenceHelper.getIntWithDefault("class_count" + classId + "", -1);
    }

    public static void setClassCount(int classCount, int classId) {

        // The arguments come as (count, classId), count first, but the key is built from classId
        // alone, so swapping them stores the wrong count under the wrong class.
        PreferenceHelper.putInteger("class_count" + classId + "", classCount);

    }

    public static int getPlayMode() {
        return PreferenceHelper.getIntWithDefault("play_mode", 0);
    }

    public static void setPlayMode(int playMode) {

        PreferenceHelper.putInteger("play_mode", playMode);

    }

    public static String getCloseDown() {
        String strString = PreferenceHelper.getStringOrNull("user_CloseDownvalue");
        // An empty value becomes the string "0", as in getSiteBoFangPcdn and getSiteDownPcdn, so
        // callers compare against "0" rather than against "".
        return TextUtils.isEmpty(strString) ? "0" : strString;
    }

    public static void setCloseDown(String closeDown) {

        PreferenceHelper.putString("user_CloseDownvalue", closeDown);

    }

    public static String getSiteBoFangPcdn() {
        String strString = PreferenceHelper.getStringOrNull("user_SiteBoFangPCDNvalue");
        return TextUtils.isEmpty(strString) ? "0" : strString;
    }

    public static void setSiteBoFangPcdn(String siteBoFangPcdn) {

        PreferenceHelper.putString("user_SiteBoFangPCDNvalue", siteBoFangPcdn);

    }

    public static String getSiteBoFangProtocol() {
        String strString = PreferenceHelper.getStringOrNull("user_sitebofangprotocolvalue");
        // The shared protocol falls back to "http" when it is unset. The int overload below uses
        // this as its last fallback.
        return TextUtils.isEmpty(strString) ? "http" : strString;
    }

    public static void setSiteBoFangProtocol(String siteBoFangProtocol) {

        PreferenceHelper.putString("user_sitebofangprotocolvalue", siteBoFangProtocol);

    }

    public static String getSiteBoFangProtocol(int yuming) {
        String vtemp;
        // Lookup chain with a worked case: yuming 2 first reads "user_sitebofangprotocolvalue2";
        // if that is empty it uses the shared key; if that is also empty, "http". A yuming of 0 or
        // below skips the per-index key entirely.
        if (yuming > 0) {
            vtemp = PreferenceHelper.getStringOrNull("user_sitebofangprotocolvalue" + yuming);
            vtemp = TextUtils.isEmpty(vtemp) ? getSiteBoFangProtocol() : vtemp;
        } else {
            vtemp = getSiteBoFangProtocol();
        }
        return vtemp;
    }

    public static void setSiteBoFangProtocol(String siteBoFangProtocol, int yuming) {
        // Writes nothing when yuming is 0 or below, which matches the getter because it never
        // reads a per-index key in that case. The shared value is set through the one-argument
        // overload.
        if (yuming > 0) {
            PreferenceHelper.putString("user_sitebofangprotocolvalue" + yuming, siteBoFangProtocol);
        }
    }

    public static String getSiteType() {
        String strString = PreferenceHelper.getStringOrNull("user_sitetypevalue");
        // Falls back to a fixed built-in host when nothing is stored. getCurrentSiteType reaches
        // this as the last step of its chain.
        return TextUtils.isEmpty(strString) ? "v.media.example" : strString;
    }

    public static void setSiteType(String siteType) {

        PreferenceHelper.putString("user_sitetypevalue", siteType);

    }

    public static String getSiteType(int yuming) {
        String vtemp;
        // Same three-step chain as the protocol getter: the per-index host when yuming is above 0
        // and the value is non-empty, otherwise the shared host, otherwise the built-in default.
        if (yuming > 0) {
            vtemp = PreferenceHelper.getStringOrNull("user_sitetypevalue" + yuming);
            vtemp = TextUtils.isEmpty(vtemp) ? getSiteType() : vtemp;
        } else {
            vtemp = getSiteType();
        }
        return vtemp;
    }

    public static void setSiteType(String siteType, int yuming) {
        if (yuming > 0) {
            PreferenceHelper.putString("user_sitetypevalue" + yuming, siteType);
        }
    }

    public static String getSiteDownProtocol(int yuming) {
        String vtemp;
        // Same fallback order for the download protocol, e.g. yuming 1 with an empty
        // "user_sitedownprotocolvalue1" resolves through the shared key to "http".
        if (yuming > 0) {
            vtemp = PreferenceHelper.getStringOrNull("user_sitedownprotocolvalue" + yuming);
            vtemp = TextUtils.isEmpty(vtemp) ? getSiteDownProtocol() : vtemp;
        } else {
            vtemp = getSiteDownProtocol();
        }
        return vtemp;
    }

    public static String getSiteDownProtocol() {
        String strString = PreferenceHelper.getStringOrNull("user_sitedownprotocolvalue");
        return TextUtils.isEmpty(strString) ? "http" : strString;
    }

    public static void setSiteDownProtocol(String siteDownProtocol) {

        PreferenceHelper.putString("user_sitedownprotocolvalue", siteDownProtocol);

    }

    /**
     * Writes the per-index key using whatever yuming is passed. setDownProtocol near the end
     * forwards here.
     */
    public static void setSiteDownProtocol(String siteDownProtocol, int yuming) {

        PreferenceHelper.putString("user_sitedownprotocolvalue" + yuming, siteDownProtocol);

    }

    public static String getSiteDownPcdn() {
        String strString = PreferenceHelper.getStringOrNull("user_SiteDownPCDNvalue");
        return TextUtils.isEmpty(strString) ? "0" : strString;
    }

    public static void setSiteDownPcdn(String siteDownPcdn) {

        PreferenceHelper.putString("user_SiteDownPCDNvalue", siteDownPcdn);

    }

    public static String getSiteDownType(int yuming) {
        String vtemp = "";
        // The "" this variable starts with is replaced in both branches, so the result is always
        // one of the two lookups.
        if (yuming > 0) {
            vtemp = PreferenceHelper.getStringOrNull("user_sitedowntypevalue" + yuming);
            vtemp = TextUtils.isEmpty(vtemp) ? getSiteDownType() : vtemp;
        } else {
            vtemp = getSiteDownType();
        }
        return vtemp;
    }

    public static String getSiteDownType() {
        String strString = PreferenceHelper.getStringOrNull("user_sitedowntypevalue");
        // Falls back to a fixed built-in download host, distinct from the playback host default
        // used by getSiteType.
        return TextUtils.isEmpty(strString) ? "vd.media.example" : strString;
    }

    public static void setSiteDownType(String siteDownType) {

        PreferenceHelper.putString("user_sitedowntypevalue", siteDownType);

    }

    public static void setSiteDownType(String siteDownType, int yuming) {

        PreferenceHelper.putString("user_sitedowntypevalue" + yuming, siteDownType);

    }

    public static void setInnerStorage(String innerStorage) {

        PreferenceHelper.putString("innerStorage_value", innerStorage);

    }

    public static String getInnerStorage() {
        String strString = PreferenceHelper.getStringOrNull("innerStorage_value");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setExternalStorage(boolean isUse) {

        // Saved as the int 1 or 0 rather than as a boolean. isExternalStorage treats only an exact
        // 1 as true, so any other stored number reads as false.
        PreferenceHelper.putInteger("external_storage", (isUse ? 1: 0));

    }

    public static boolean isExternalStorage() {
        return PreferenceHelper.getInteger("external_storage") == 1;
    }

    public static void setRemindPw(boolean isRemindPw) {

        // Uses the same 1/0 int encoding as external_storage, and isRemindPw is true only for 1.
        // The logout paths write 0 here.
        PreferenceHelper.putInteger("remind_pw", (isRemindPw ? 1 : 0));

    }

    public static boolean isRemindPw() {
        return PreferenceHelper.getInteger("remind_pw") == 1;
    }

    public static void setWifiDown(boolean isWifiDown) {

        // Another 1/0 int flag that isWifiDown reads back as true only for 1.
        PreferenceHelper.putInteger("wifi_down", (isWifiDown ? 1 : 0));

    }

    public static boolean isWifiDown() {
        return PreferenceHelper.getInteger("wifi_down") == 1;
    }

    public static void setVideoPlayerKernelSwitch(int video_player_kernel_switch) {

        PreferenceHelper.putInteger("video_player_kernel_switch", video_player_kernel_switch);

    }

    public static int getVideoPlayerKernelSwitch() {

        // Passes 1, not 0, as the default, so an unset kernel switch reads as 1. getPlayerKernel
        // and getPlayerType both return this value.
        return PreferenceHelper.getIntWithDefault("video_player_kernel_switch", 1);

    }

    public static int getStartCount() {
        return PreferenceHelper.getIntWithDefault("start_count", 0);
    }

    public static void setStartCount(int startCount) {

        PreferenceHelper.putInteger("start_count", startCount);

    }

    public static String getStartTime() {
        String strString = PreferenceHelper.getStringOrNull("StartTime_value");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setStartTime(String startTime) {
        PreferenceHelper.putString("StartTime_value", startTime);
    }

    public static String getInterestedCourseId() {
        return PreferenceHelper.getStringOrNull("InterestedCourseID");
    }

    public static void setInterestedCourseId(String interestedCourseId) {
        PreferenceHelper.putString("InterestedCourseID", interestedCourseId);
    }

    public static int getInvoiceSafe() {
        return PreferenceHelper.getIntWithDefault("invoice_safe_value", 0);
    }

    public static void setInvoiceSafe(int invoiceSafe) {
        PreferenceHelper.putInteger("invoice_safe_value", invoiceSafe);
    }


    public static void setCourseRankStatus(int courseRank) {
        PreferenceHelper.putInteger("course_rank_status", courseRank);
    }

    public static int getCourseRankStatus() {

        return PreferenceHelper.getIntWithDefault("course_rank_status", 0);

    }


    public static Boolean getCourseLearntAuto() {
        return PreferenceHelper.getBooleanDefaultTrue("course_learnt_auto_value");

    }

    public static void setCourseLearntAuto(Boolean learntAuto) {

        PreferenceHelper.putBoolean("course_learnt_auto_value", learntAuto);

    }


    public static Boolean getCourseDetailsLearntHide() {
        return PreferenceHelper.getBooleanDefaultTrue("course_details_learnt_hide");
    }

    public static void setCourseDetailsLearntHide(Boolean learntHide) {

        PreferenceHelper.putBoolean("course_details_learnt_hide", learntHide);

    }


    public static Boolean getCourseDetailsBackRankStatus() {
        return PreferenceHelper.getBooleanDefaultTrue("course_details_back_rank_status");

    }

    public static void setCourseDetailsBackRankStatus(Boolean learntAuto) {

        PreferenceHelper.putBoolean("course_details_back_rank_status", learntAuto);

    }

    public static int getCourseDetailsBackRank() {

        return PreferenceHelper.getIntWithDefault("course_details_back_rank", 0);

    }

    public static void setCourseDetailsBackRank(int courseRank) {
        PreferenceHelper.putInteger("course_details_back_rank", courseRank);
    }


    public static Boolean getCourseDetailsLearntRankStatus() {
        return PreferenceHelper.getBooleanDefaultTrue("course_details_learnt_rank_status");
    }

    public static void setCourseDetailsLearntRankStatus(Boolean learntAuto) {

        PreferenceHelper.putBoolean("course_details_learnt_rank_status", learntAuto);

    }

    public static int getCourseDetailsLearntRank() {

        return PreferenceHelper.getIntWithDefault("course_details_learnt_rank", 0);

    }

    public static void setCourseDetailsLearntRank(int courseRank) {
        PreferenceHelper.putInteger("course_details_learnt_rank", courseRank);
    }

    public static int getSdkVersion() {
        // Reads the running device's API level directly, so the result does not depend on any
        // stored setting.
        return Build.VERSION.SDK_INT;
    }


    public static void setExpireCourseClassId(String value) {
        PreferenceHelper.putString("expire_course_class_id", value);

    }

    public static String getExpireCourseClassId() {
        return PreferenceHelper.getStringOrNull("expire_course_class_id");

    }


    public static boolean isFirstToAskExamGuide() {
        return PreferenceHelper.getBooleanDefaultTrue("first_to_ask_exam_guide_value");
    }

    public static void setFirstToAskExamGuide(boolean isFirst) {

        PreferenceHelper.putBoolean("first_to_ask_exam_guide_value", isFirst);

    }

    public static boolean isFirstToExamGuide() {
        return PreferenceHelper.getBooleanDefaultTrue("first_to_exam_guide_value");
    }

    public static void setFirstToExamGuide(boolean isFirst) {

        PreferenceHelper.putBoolean("first_to_exam_guide_value", isFirst);

    }

    public static boolean isFirstToAskAudio() {
        return PreferenceHelper.getBooleanDefaultTrue("first_to_ask_audio");
    }

    public static void setFirstToAskAudio(boolean isFirst) {

        PreferenceHelper.putBoolean("first_to_ask_audio", isFirst);

    }

    public static void setLectureRecordExamList(String value) {
        PreferenceHelper.putString("lecture_record_exam_list_value", value);
    }

    public static String getLectureRecordExamList() {
        String strString = PreferenceHelper.getStringOrNull("lecture_record_exam_list_value");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static int getSelectGanxinquId() {
        // Passes 3 as the default, so an unset choice reads as id 3. The matching name getter has
        // no fallback and returns whatever the helper gives.
        return PreferenceHelper.getIntWithDefault("select_ganxinqu_id", 3);
    }

    public static void setSelectGanxinquId(int selectganxinquId) {

        PreferenceHelper.putInteger("select_ganxinqu_id", selectganxinquId);

    }

    public static String getSelectGanxinquName() {
        return PreferenceHelper.getStringOrNull("select_ganxinqu_name");
    }

    public static void setSelectGanxinquName(String selectganxinquId) {
        PreferenceHelper.putString("select_ganxinqu_name", selectganxinquId);
    }

    public static boolean isFlagSet(String flagCourseTime) {
        // Builds the key from the caller's base name plus "_value", e.g. "course_time" reads
        // "course_time_value". setNamedFlag adds the same suffix, so both calls must use the same
        // base name. A base such as "first_home" would reach isFirstHome's key, because all keys
        // share one space.
        return PreferenceHelper.getBooleanDefaultTrue(flagCourseTime + "_value");
    }

    public static void setNamedFlag(String key, boolean value) {
        PreferenceHelper
                .putBoolean(key + "_value",value);
    }

    public static void setAgreePrivacy(int id) {
        PreferenceHelper.putInteger("agree_privacy_value", id);
    }

    public static int getAgreePrivacy() {
        return PreferenceHelper.getIntWithDefault("agree_privacy_value", 0);
    }

    /**
     * Writes the paper id, the exam id and the name, and leaves index, time and end time as they
     * were. Values from an earlier paper remain unless resetModeState ran first.
     */
    public static void setModePaperInfo(int paperId, int examId, String paperName) {
        setModePaperId(paperId);
        setModeExamId(examId);
        setModePaperName(paperName);
    }

    /**
     * Puts every mode key to its idle value: both ids 0, index -1, time 0, end time the string "0"
     * and an empty name. Afterwards isModeValid is false because the paper id is 0, and
     * getModeIndex returns -1, not its unset default of 0.
     */
    public static void resetModeState() {
        setModePaperId(0);
        setModeExamId(0);
        setModeIndex(-1);
        setModeTime(0f);
        setModeEndTime("0");
        setModePaperName("");
    }

    public static void setModePaperId(int paperId) {
        PreferenceHelper.putInteger("mode_paperId", paperId);
    }

    public static int getModePaperId() {
        return PreferenceHelper.getIntWithDefault("mode_paperId", 0);
    }

    public static void setModeExamId(int examId) {
        PreferenceHelper.putInteger("mode_examId", examId);
    }

    public static int getModeExamId() {
        return PreferenceHelper.getIntWithDefault("mode_examId", 0);
    }

    public static void setModeIndex(int id) {
        PreferenceHelper.putInteger("mode_index", id);
    }

    public static int getModeIndex() {
        return PreferenceHelper.getIntWithDefault("mode_index", 0);
    }

    public static void setModeTime(Float time) {
        PreferenceHelper.putFloat("mode_time", time);
    }

    public static float getModeTime() {
        return PreferenceHelper.getFloat("mode_time");
    }

    public static void setModePaperName(String paperName) {
        PreferenceHelper.putString("mode_paperName", paperName);
    }

    public static String getModePaperName() {
        return PreferenceHelper.getStringOrNull("mode_paperName");
    }

    public static void setModeEndTime(String endTime) {
        PreferenceHelper.putString("mode_end_time", endTime);
    }

    public static String getModeEndTime() {
        return PreferenceHelper.getStringOrNull("mode_end_time");
    }

    public static boolean isModeValid() {
        // All checks must pass: a non-zero paper id, an end time that is neither empty nor "0",
        // and CommonUtils.isFutureTime on that end time. Short-circuiting means isFutureTime only
        // ever sees a non-empty value other than "0".
        return getModePaperId() != 0 && !TextUtils.isEmpty(getModeEndTime()) && !getModeEndTime().equals("0") && CommonUtils.isFutureTime(getModeEndTime());
    }

    public static void setLogoutPending(boolean pending) {
        logoutPending = pending;
    }

    public static boolean isLogoutPending() {
        return logoutPending;
    }

    public static void setIndex(int index) {
        // This one-argument overload only sets the static cachedIndex; nothing is written to
        // preferences, unlike setIndex(int, int).
        cachedIndex = index;
    }

    public static int getCachedIndex() {
        return cachedIndex;
    }

    /**
     * Translates eleven specific exam ids into the second numbering set, e.g. "1174" becomes
     * "1961" and "1810" becomes "2163". Any other string, null included, is returned unchanged.
     * toSpecificExamId reverses exactly this table on ints.
     */
    public static String toMappedExamId(String examId) {
        if (TextUtils.equals(examId, "228")) {
            examId = "1960";
        } else if (TextUtils.equals(examId, "1174")) {
            examId = "1961";
        } else if (TextUtils.equals(examId, "1175")) {
            examId = "1962";
        } else if (TextUtils.equals(examId, "1176")) {
            examId = "1963";
        } else if (TextUtils.equals(examId, "1177")) {
            examId = "1964";
        } else if (TextUtils.equals(examId, "1343")) {
            examId = "1965";
        } else if (TextUtils.equals(examId, "1344")) {
            examId = "1966";
        } else if (TextUtils.equals(examId, "1345")) {
            examId = "1967";
        } else if (TextUtils.equals(examId, "1346")) {
            examId = "1968";
        } else if (TextUtils.equals(examId, "1347")) {
            examId = "2162";
        } else if (TextUtils.equals(examId, "1810")) {
            examId = "2163";
        }
        return examId;
    }

    /**
     * Compares the whole string, so only an exact match is changed. Titles containing a
     * parenthesised qualifier are rewritten without the brackets, some with extra characters.
     * Three entries map to themselves and come back unchanged, just like unmatched titles or null.
     */
    public static String normalizeTitle(String title) {
        if (TextUtils.equals(title, "执业药师")) {
            title = "执业药师";
        } else if (TextUtils.equals(title, "临床执业(医师)")) {
            title = "临床执业医师";
        } else if (TextUtils.equals(title, "中医执业(医师)")) {
            title = "中医执业医师";
        } else if (TextUtils.equals(title, "中西执业(医师)")) {
            title = "中西医结合执业医师";
        } else if (TextUtils.equals(title, "口腔执业(医师)")) {
            title = "口腔执业医师";
        } else if (TextUtils.equals(title, "临床执业(助理医师)")) {
            title = "临床执业助理医师";
        } else if (TextUtils.equals(title, "中医执业(助理医师)")) {
            title = "中医执业助理医师";
        } else if (TextUtils.equals(title, "中西执业(助理医师)")) {
            title = "中西医结合执业助理医师";
        } else if (TextUtils.equals(title, "口腔执业(助理医师)")) {
            title = "口腔执业助理医师";
        } else if (TextUtils.equals(title, "护士执业资格")) {
            title = "护士执业资格";
        } else if (TextUtils.equals(title, "乡村全科")) {
            title = "乡村全科";
        }
        return title;
    }

    /**
     * True for thirteen ids: the eleven that toMappedExamId rewrites, plus "1173" and "1342".
     * toMappedExamId leaves those two alone, but toBaseExamId produces them as group bases.
     */
    public static boolean isBaseExamId(String examId) {
        if (TextUtils.equals(examId, "228")) {
            return true;
        } else if (TextUtils.equals(examId, "1173")) {
            return true;
        } else if (TextUtils.equals(examId, "1342")) {
            return true;
        } else if (TextUtils.equals(examId, "1174")) {
            return true;
        } else if (TextUtils.equals(examId, "1175")) {
            return true;
        } else if (TextUtils.equals(examId, "1176")) {
            return true;
        } else if (TextUtils.equals(examId, "1177")) {
            return true;
        } else if (TextUtils.equals(examId, "1343")) {
            return true;
        } else if (TextUtils.equals(examId, "1344")) {
            return true;
        } else if (TextUtils.equals(examId, "1345")) {
            return true;
        } else if (TextUtils.equals(examId, "1346")) {
            return true;
        } else if (TextUtils.equals(examId, "1347")) {
            return true;
        } else if (TextUtils.equals(examId, "1810")) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Collapses mapped ids to a group base: 1961 to 1964 all give 1173, 1965 to 1968 give 1342,
     * 1960 gives 228, 2162 gives 1347 and 2163 gives 1810. Other ints pass through. This cannot be
     * reversed, since 1962 and 1963 both yield 1173.
     */
    public static int toBaseExamId(int examId) {
        if (examId == 1960) {
            examId = 228;
        } else if (examId == 1961) {
            examId = 1173;
        } else if (examId == 1962) {
            examId = 1173;
        } else if (examId == 1963) {
            examId = 1173;
        } else if (examId == 1964) {
            examId = 1173;
        } else if (examId == 1965) {
            examId = 1342;
        } else if (examId == 1966) {
            examId = 1342;
        } else if (examId == 1967) {
            examId = 1342;
        } else if (examId == 1968) {
            examId = 1342;
        } else if (examId == 2162) {
            examId = 1347;
        } else if (examId == 2163) {
            examId = 1810;
        }
        return examId;
    }

    /**
     * True for exactly the eleven values toMappedExamId can produce: 1960 to 1968, 2162 and 2163.
     */
    public static boolean isMappedExamId(String examId) {
        if (TextUtils.equals(examId, "1960")) {
            return true;
        } else if (TextUtils.equals(examId, "1961")) {
            return true;
        } else if (TextUtils.equals(examId, "1962")) {
            return true;
        } else if (TextUtils.equals(examId, "1963")) {
            return true;
        } else if (TextUtils.equals(examId, "1964")) {
            return true;
        } else if (TextUtils.equals(examId, "1965")) {
            return true;
        } else if (TextUtils.equals(examId, "1966")) {
            return true;
        } else if (TextUtils.equals(examId, "1967")) {
            return true;
        } else if (TextUtils.equals(examId, "1968")) {
            return true;
        } else if (TextUtils.equals(examId, "2162")) {
            return true;
        } else if (TextUtils.equals(examId, "2163")) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * The int inverse of toMappedExamId, e.g. 1962 gives 1175. It differs from toBaseExamId only
     * for 1961 to 1968, where it returns the individual id instead of the group's base.
     */
    public static int toSpecificExamId(int examId) {
        if (examId == 1960) {
            examId = 228;
        } else if (examId == 1961) {
            examId = 1174;
        } else if (examId == 1962) {
            examId = 1175;
        } else if (examId == 1963) {
            examId = 1176;
        } else if (examId == 1964) {
            examId = 1177;
        } else if (examId == 1965) {
            examId = 1343;
        } else if (examId == 1966) {
            examId = 1344;
        } else if (examId == 1967) {
            examId = 1345;
        } else if (examId == 1968) {
            examId = 1346;
        } else if (examId == 2162) {
            examId = 1347;
        } else if (examId == 2163) {
            examId = 1810;
        }
        return examId;
    }

    /**
     * These three are the mapped ids on which toBaseExamId and toSpecificExamId agree (1960 to
     * 228, 2162 to 1347, 2163 to 1810).
     */
    public static boolean isGroupOneExam(int examId) {
        if (examId == 1960) {
            return true;
        } else if (examId == 2162) {
            return true;
        } else if (examId == 2163) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The four ids that toBaseExamId sends to 1173. Together with the first and third groups, the
     * three groups cover all eleven mapped ids once each.
     */
    public static boolean isGroupTwoExam(int examId) {
        if (examId == 1961) {
            return true;
        } else if (examId == 1962) {
            return true;
        } else if (examId == 1963) {
            return true;
        } else if (examId == 1964) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The four ids that toBaseExamId sends to 1342.
     */
    public static boolean isGroupThreeExam(int examId) {
        if (examId == 1965) {
            return true;
        } else if (examId == 1966) {
            return true;
        } else if (examId == 1967) {
            return true;
        } else if (examId == 1968) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These raw accessors take any caller-supplied key and share one key space with the typed
     * setters above. A key passed here that equals one of their literals overwrites that setting.
     */
    public static void setRawValue(String key, String value) {
        PreferenceHelper.putString(key, value);
    }

    public static void setLongValue(String key, long value) {
        PreferenceHelper.putLong(key, value);
    }

    public static void removeValue(String key) {
        PreferenceHelper.remove(key);
    }

    public static String getStringValue(String key) {
        return PreferenceHelper.getStringOrNull(key);
    }

    public static long getLongValue(String key) {
        return PreferenceHelper.getLong(key);
    }

    /**
     * Gives "0" when the total is 0 or when the storage path is empty; otherwise it builds text
     * with the total and free space. An amount of 1024 MB or more is shown as GB to one decimal,
     * e.g. 5120 gives "5.0GB", while 800 stays "800MB". String.format uses the default locale, so
     * the decimal separator can vary.
     */
    public static String storageInfo() {
        String strStorage = "";
        long strStorageAllMB = CommonUtils.getStorageTotalMb();
        long strStorageLastMB = CommonUtils.getStorageAvailableMb();
        if (strStorageAllMB == 0) {
            strStorage = strStorageAllMB + "";
        } else {
            // An empty path produces the same "0" as a zero total, so a caller cannot tell the two
            // cases apart.
            if (TextUtils.isEmpty(CommonUtils.getStoragePath()))
                strStorage = 0 + "";
            else
                strStorage = "总空间" + (strStorageAllMB / 1024 > 0 ? String.format("%.1fGB", (float)strStorageAllMB / 1024) : strStorageAllMB + "" + "MB")
                        + " / " + "剩余"
                        + (strStorageLastMB / 1024 > 0 ? String.format("%.1fGB", (float)strStorageLastMB / 1024) : strStorageLastMB + "" + "MB");
        }
        return strStorage;
    }

    public static String storageUsage() {
        String strStorage;
        long strStorageAllMB = CommonUtils.getExternalTotalMb();
        long strStorageLastMB = CommonUtils.getExternalAvailableMb();
        // Same formatting as storageInfo but uses the getExternalTotalMb and
        // getExternalAvailableMb figures and has no zero or path guard. A total of 0 therefore
        // gives text containing "0MB" rather than a bare "0".
        strStorage = "总空间" + (strStorageAllMB / 1024 > 0 ? String.format("%.1fGB", (float)strStorageAllMB / 1024) : strStorageAllMB + "" + "MB")
                + " / " + "剩余"
                + (strStorageLastMB / 1024 > 0 ? String.format("%.1fGB", (float)strStorageLastMB / 1024) : strStorageLastMB + "" + "MB");
        return strStorage;
    }

    public static void openMainPage(Context context) {

        // Puts the int extra "page" set to 1. Starting an activity from a non-Activity context
        // without FLAG_ACTIVITY_NEW_TASK makes Android throw, so every launcher in this class
        // expects an Activity context.
        Intent testIntent = new Intent(context, MainActivity.class);
        testIntent.putExtra("page", 1);
        context.startActivity(testIntent);

    }


    public static void startCourseVideoPlayer(Context mContext, ChooseClassData classData, String videoUrl) {

        // Does nothing unless stopUrl is non-empty; because length() is called on it directly, a
        // null stopUrl throws here.
        if (classData.stopUrl.length() > 0) {
            Intent intentCourseVideoPlayer = new Intent(mContext, ZYCourseVideoPlayerActivity.class);
            String strVideoPath = "";
            // The local file is used only when a local path exists and downloadStatus is exactly
            // 4. Any other status sends an empty path, e.g. status 3 with a path still yields "".
            if (!TextUtils.isEmpty(classData.localPath)) {
                if (classData.downloadStatus == 4) {
                    strVideoPath = classData.localPath;
                }
            }
            // The receiving activity looks up extras by exact string, so key spellings such as
            // "ClassTyp" and "ShouCangId" must change on both sides together or not at all.
            intentCourseVideoPlayer.putExtra("currPosition", classData.playTime);
            intentCourseVideoPlayer.putExtra("strVideoPath", strVideoPath);
            intentCourseVideoPlayer.putExtra("lessonName", classData.lessonName);
            intentCourseVideoPlayer.putExtra("lessonId", classData.serverId);
            intentCourseVideoPlayer.putExtra("ClassTyp", classData.classType);
            intentCourseVideoPlayer.putExtra("ClassId", classData.classId);
            intentCourseVideoPlayer.putExtra("SubjectId", classData.subjectId);
            intentCourseVideoPlayer.putExtra("touPingUrl", videoUrl);
            int collectId = 0;
            // A non-empty extraData0 must be a decimal int, because Integer.parseInt throws
            // NumberFormatException otherwise, before the activity starts. An empty value leaves
            // 0.
            if (!TextUtils.isEmpty(classData.extraData0)) {
                collectId = Integer.parseInt(classData.extraData0);
            }
            intentCourseVideoPlayer.putExtra("ShouCangId", collectId);
            intentCourseVideoPlayer.putExtra("SubjectName", classData.subjectName);
            intentCourseVideoPlayer.putExtra("ClassTypName", classData.classTypeName);
            // The value 1 is sent on every launch from here, whether or not strVideoPath was
            // filled.
            intentCourseVideoPlayer.putExtra("isLocal", 1);
            mContext.startActivity(intentCourseVideoPlayer);
        }
    }

    public static void logout(Context mContext,
                              String data0,
                              int data1) {
        // Runs unconditionally, clearing the session even when nobody is logged in. By contrast
        // forceLogout and startLoginVerification first set logoutPending and act only when the
        // auth key is non-empty.
        clearLoginSession(mContext, data0, data1);
    }

    private static void clearLoginSession(Context mContext,
                                          String data0,
                                          int data1) {
        // delete the user's group alias
        try {
            // Removing the push alias comes first, and any Exception it throws is swallowed, so a
            // failure there does not stop the local credentials from being cleared below.
            PushAliasUtils.deleteUsersGroupAlias(mContext);
        } catch (Exception ex) {

        }
        // Writing "" rather than removing the keys is enough here because getAuthKey and
        // getGroupId map empty to "", which makes isLoggedIn false. The remind-password flag is
        // set to 0.
        AppPrefs.setPassword("");
        AppPrefs.setAuthKey("");
        AppPrefs.setTableId("");
        AppPrefs.setMineName("");
        AppPrefs.setMineIcon("");
        AppPrefs.setGroupId("");
        AppPrefs.setUpdateTel("");
        AppPrefs.setRemindPw(false);
        // java.io.File treats the leading slash in the child name as relative to the parent, so
        // the path stays inside the download directory. The file is deleted only if it exists.
        File filetempOldIcon = new File(CommonUtils.getDownloadDir(), "/myicon.png");
        if (filetempOldIcon.exists()) {
            FileUtils.deleteFile(filetempOldIcon);
        }
        // The toast appears only for a non-empty data0, so callers pass "" or null for a silent
        // logout.
        if (!TextUtils.isEmpty(data0)) {
            Toast.makeText(mContext, data0, Toast.LENGTH_SHORT).show();
        }
        Intent intentTemp = new Intent(mContext, ZYLoginActivity.class);
        // data1 is passed on unchanged as the int extra "goToPageType", after which every activity
        // tracked by the application is finished.
        intentTemp.putExtra("goToPageType", data1);
        mContext.startActivity(intentTemp);
        ZYApplication.getInstance().finishAllActivities();
    }

    public static void forceLogout(Context mContext,
                                   String data0,
                                   int data1) {
        // The flag is set before the auth-key check, so it becomes true even when the key is
        // already empty and nothing else happens. A second call after a clear only sets the flag
        // again.
        setLogoutPending(true);
        if (!TextUtils.isEmpty(getAuthKey())) {
            clearLoginSessionAndNotify(mContext, data0, data1);
        }
    }

    /**
     * Performs the same steps as clearLoginSession. Any change to what a logout clears must be
     * made here, in clearLoginSession and in the inline copy inside startLoginVerification.
     */
    private static void clearLoginSessionAndNotify(Context mContext,
                                                   String data0,
                                                   int data1) {
        try {
            PushAliasUtils.deleteUsersGroupAlias(mContext);
        } catch (Exception ex) {

        }
        AppPrefs.setPassword("");
        AppPrefs.setAuthKey("");
        AppPrefs.setTableId("");
        AppPrefs.setMineName("");
        AppPrefs.setMineIcon("");
        AppPrefs.setGroupId("");
        AppPrefs.setUpdateTel("");
        AppPrefs.setRemindPw(false);
        File filetempOldIcon = new File(CommonUtils.getDownloadDir(), "/myicon.png");
        if (filetempOldIcon.exists()) {
            FileUtils.deleteFile(filetempOldIcon);
        }
        if (!TextUtils.isEmpty(data0)) {
            Toast.makeText(mContext, data0, Toast.LENGTH_SHORT).show();
        }
        Intent intentTemp = new Intent(mContext, ZYLoginActivity.class);
        intentTemp.putExtra("goToPageType", data1);
        mContext.startActivity(intentTemp);
        ZYApplication.getInstance().finishAllActivities();
    }

    public static void startLoginVerification(Context mContext,
                                              String data0,
                                              int data1) {
        // Clears the same keys and icon file as the logout paths but shows no toast. data0 and
        // data1 go instead in a Bundle under "login_verification_type" and
        // "login_verification_gotoacty" to the verification screen.
        setLogoutPending(true);
        if (!TextUtils.isEmpty(getAuthKey())) {
            try {
                PushAliasUtils.deleteUsersGroupAlias(mContext);
            } catch (Exception ex) {

            }
            AppPrefs.setPassword("");
            AppPrefs.setAuthKey("");
            AppPrefs.setTableId("");
            AppPrefs.setMineName("");
            AppPrefs.setMineIcon("");
            AppPrefs.setGroupId("");
            AppPrefs.setUpdateTel("");
            AppPrefs.setRemindPw(false);
            File filetempOldIcon = new File(CommonUtils.getDownloadDir(), "/myicon.png");
            if (filetempOldIcon.exists()) {
                FileUtils.deleteFile(filetempOldIcon);
            }
            Intent intentTemp = new Intent(mContext, ZYLoginVerificationActivity.class);
            //用Bundle携带数据
            Bundle bundle = new Bundle();
            bundle.putString("login_verification_type", data0);
            bundle.putInt("login_verification_gotoacty", data1);
            intentTemp.putExtras(bundle);
            mContext.startActivity(intentTemp);
            ZYApplication.getInstance().finishAllActivities();
        }
    }

    public static boolean isViewParsingOn() {
        return PreferenceHelper.getBooleanDefaultTrue("is_view_parsing_on");
    }

    public static void setViewParsingOn(boolean viewParsingOn) {
         PreferenceHelper.putBoolean("is_view_parsing_on", viewParsingOn);
    }

    public static boolean isComplain() {
        return PreferenceHelper.getBooleanDefaultTrue("is_complain");
    }

    public static void setComplain(boolean isComplain) {
        PreferenceHelper.putBoolean("is_complain", isComplain);
    }

    public static boolean isTestTimeActive() {
        // Both parts must hold: the stored flag, and CommonUtils.isFutureTime on the fixed
        // timestamp string written here. setTestTimeState changes only the first part.
        return PreferenceHelper.getBooleanDefaultTrue("test_time_state")
                && CommonUtils.isFutureTime("2021/10/26 00:00:00");
    }

    public static void setTestTimeState(boolean isTestTime) {
        PreferenceHelper.putBoolean("test_time_state", isTestTime);
    }

    // ---- Names the screens read under; each one is the setting above that it names ----

    public static String getUserGroupId() {
        // Three readers return the group id: getUserGroupId, getUsersGroupId and getUserToken.
        return getGroupId();
    }

    public static String getUsersGroupId() {
        return getGroupId();
    }

    public static String getUserToken() {
        return getGroupId();
    }

    public static String getUserId() {
        // Returns the auth key, not the group id. setUserId writes that same key, so it replaces
        // the credential that isLoggedIn and the logout paths check.
        return getAuthKey();
    }

    public static void setUserId(String userId) {
        setAuthKey(userId);
    }

    public static String getUserAuthKey() {
        return getAuthKey();
    }

    public static String getLoginToken() {
        return getAuthKey();
    }

    /**
     * The group id that local rows were saved under before the current login; rows saved while
     * logged out carry an empty one.
     */
    public static String getPreviousGroupId() {
        String strString = PreferenceHelper.getStringOrNull("previous_groupid");
        return TextUtils.isEmpty(strString) ? "" : strString;
    }

    public static void setExamId(String examId) {
        // Writes only the group exam key; getChildExamId keeps its own stored value.
        setGroupExamId(examId);
    }

    public static String mapExamId(String examId) {
        return toMappedExamId(examId);
    }

    public static String mapExamName(String examName) {
        return normalizeTitle(examName);
    }

    public static String getWebBaseUrl() {
        // Forwards to getBaseOtherUrl, so the result comes from PreferenceHelper.getBaseUrl on the
        // "base_other_url" key.
        return getBaseOtherUrl();
    }

    public static int getUserGender() {
        return getSex();
    }

    public static void setUserSex(int sex) {
        setSex(sex);
    }

    public static String getDraftText() {
        return getQaEdit();
    }

    public static void setDraftText(String text) {
        setQaEdit(text);
    }

    public static long getDraftTime() {
        return getQaEditTime();
    }

    public static void setDraftTime(long time) {
        setQaEditTime(time);
    }

    public static void putLongValue(String key, long value) {
        setLongValue(key, value);
    }

    public static String getStorageInfo() {
        return storageInfo();
    }

    public static String getStorageUsageText() {
        return storageUsage();
    }

    public static String getPhoneDownloadPath() {
        return CommonUtils.getDownloadDir();
    }

    public static String getSdCardDownloadPath() {
        return CommonUtils.getExternalDownloadDir();
    }

    public static boolean isSdCardDownload() {
        // Reads the same 1/0 int as isExternalStorage, and setSdCardDownload writes it through
        // setExternalStorage.
        return isExternalStorage();
    }

    public static void setSdCardDownload(boolean sdCard) {
        setExternalStorage(sdCard);
    }

    public static int getServerType() {
        // Forwards to getYuming, the same int that selects per-index site keys in
        // getCurrentSiteType.
        return getYuming();
    }

    public static void setServerType(int serverType) {
        setYuming(serverType);
    }

    public static int getPlayerKernel() {
        // getPlayerKernel and getPlayerType both return the one kernel switch, so they cannot
        // differ; an unset switch reads as 1.
        return getVideoPlayerKernelSwitch();
    }

    public static int getPlayerType() {
        return getVideoPlayerKernelSwitch();
    }

    public static void setPlayerType(int playerType) {
        setVideoPlayerKernelSwitch(playerType);
    }

    public static boolean isPushOn() {
        return getPush();
    }

    public static void setPushOn(boolean on) {
        setPush(on);
    }

    public static boolean isPlayToggleOn() {
        // Reads the "PlayWifi_value" key through getPlayWifi, and setPlayToggleOn writes the same
        // key.
        return getPlayWifi();
    }

    public static void setPlayToggleOn(boolean on) {
        setPlayWifi(on);
    }

    public static boolean isTopToggleOff() {
        // The stored value is passed through without being inverted: setTopToggleOff(true) stores
        // true under the same key that getPlayTopDownload reads.
        return getPlayTopDownload();
    }

    public static void setTopToggleOff(boolean off) {
        setPlayTopDownload(off);
    }

    public static boolean isDownloadToggleOn() {
        return getDownloadWifi();
    }

    public static void setDownloadToggleOn(boolean on) {
        setDownloadWifi(on);
    }

    public static boolean isMobileDataTipEnabled() {
        return getDownloadWifi();
    }

    public static boolean isMobileDownloadRemind() {
        return getDownloadWifi();
    }

    public static boolean isCourseLearntAuto() {
        return getCourseLearntAuto();
    }

    public static boolean isShowCourseLearntGuide() {
        // Shares "first_setting_value" with isFirstSetting, so clearing the guide through either
        // name clears it for both.
        return isFirstSetting();
    }

    public static void setShowCourseLearntGuide(boolean show) {
        setFirstSetting(show);
    }

    public static boolean isHideLearnt() {
        return getCourseDetailsLearntHide();
    }

    public static void setHideLearnt(boolean hide) {
        setCourseDetailsLearntHide(hide);
    }

    public static boolean needResetHideLearnt() {
        // Reads the same key as isFirstSettingLearntHide, and setNeedResetHideLearnt writes it.
        return isFirstSettingLearntHide();
    }

    public static void setNeedResetHideLearnt(boolean reset) {
        setFirstSettingLearntHide(reset);
    }

    public static boolean isHandoutList() {
        // Reads "handout_list" directly, passing false the way isBrandUpgrade does.
        return PreferenceHelper.getBoolean("handout_list", false);
    }

    public static int getShowRankState() {
        return getCourseRankStatus();
    }

    public static void setExpendData(int expendData) {
        // Writes the course rank status that getShowRankState reads back.
        setCourseRankStatus(expendData);
    }

    // Recorded courses (show type 1) keep the learnt-rank settings, live replays (show type 2)
    // the back-rank ones, as CourseApi sends them.

    public static boolean isCourseSortDefault() {
        // isCourseSortDefault and isFirstShowTypeSorted read the same learnt-rank status key, and
        // setCourseSortOrder and setFirstShowTypeOrder write the same learnt-rank order. The two
        // sets of names are therefore interchangeable.
        return getCourseDetailsLearntRankStatus();
    }

    public static void setCourseSortDefault(boolean isDefault) {
        setCourseDetailsLearntRankStatus(isDefault);
    }

    public static int getCourseSortOrder() {
        return getCourseDetailsLearntRank();
    }

    public static void setCourseSortOrder(int order) {
        setCourseDetailsLearntRank(order);
    }

    public static boolean isFirstShowTypeSorted() {
        return getCourseDetailsLearntRankStatus();
    }

    public static void setFirstShowTypeOrder(int order) {
        setCourseDetailsLearntRank(order);
    }

    public static boolean isLiveSortDefault() {
        // isLiveSortDefault and isSecondShowTypeSorted read the same back-rank status, and
        // setLiveSortOrder and setSecondShowTypeOrder write the same back-rank order.
        return getCourseDetailsBackRankStatus();
    }

    public static void setLiveSortDefault(boolean isDefault) {
        setCourseDetailsBackRankStatus(isDefault);
    }

    public static int getLiveSortOrder() {
        return getCourseDetailsBackRank();
    }

    public static void setLiveSortOrder(int order) {
        setCourseDetailsBackRank(order);
    }

    public static boolean isSecondShowTypeSorted() {
        return getCourseDetailsBackRankStatus();
    }

    public static void setSecondShowTypeOrder(int order) {
        setCourseDetailsBackRank(order);
    }

    public static String getCurrentSiteType() {
        // Resolves using the stored yuming, e.g. yuming 3 tries "user_sitetypevalue3", then the
        // shared key, then the built-in default host.
        return getSiteType(getYuming());
    }

    public static void setSiteBoFangValue(String siteBoFangValue) {
        // Writes the shared playback host, not a per-index one. Per-index hosts are written
        // through setSiteType(String, int).
        setSiteType(siteBoFangValue);
    }

    public static void setSiteDownValue(String siteDownValue) {
        setSiteDownType(siteDownValue);
    }

    public static void setSiteBoFangPCDN(String siteBoFangPcdn) {
        setSiteBoFangPcdn(siteBoFangPcdn);
    }

    public static void setSiteDownPCDN(String siteDownPcdn) {
        setSiteDownPcdn(siteDownPcdn);
    }

    public static void setDownHost(String downHost, int yuming) {
        // Writes the per-index download host for the given yuming, which getSiteDownType(int)
        // reads before the shared value.
        setSiteDownType(downHost, yuming);
    }

    public static void setDownProtocol(String downProtocol, int yuming) {
        setSiteDownProtocol(downProtocol, yuming);
    }

    // ---- Messages shown as toasts; an empty message shows nothing ----

    public static void showToast(Context context, String message, int duration) {
        // Returns without showing anything for a null context or an empty message. Any duration
        // other than LENGTH_LONG, including arbitrary ints, is turned into LENGTH_SHORT.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public static void showErrorToast(Context context, String message, int duration) {
        // showErrorToast, showMessage and handleMessage all forward unchanged to showToast, so
        // they share its null and empty checks and its duration mapping.
        showToast(context, message, duration);
    }

    public static void showMessage(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    public static void handleMessage(Context context, String message, int duration) {
        showToast(context, message, duration);
    }
}
