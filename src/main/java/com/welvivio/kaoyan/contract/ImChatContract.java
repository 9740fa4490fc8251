/*
 * Declares the view, model and presenter interfaces for instant messaging: logging in, and loading
 * the user list, one teacher and the current user. Every Model result arrives wrapped in
 * ZYBaseHttpObjectBean. The View takes the user list and the teacher unwrapped, but takes the
 * current user and the login result still wrapped.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.EaseIMCurrentUser;
import com.welvivio.kaoyan.been.EaseIMTeacherBeen;
import com.welvivio.kaoyan.been.EaseIMUserBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

/**
 * 功能描述：IM 聊天相关
 */

public class ImChatContract {
    /**
     * Loading and error display methods come from BaseView.
     */
    public interface View extends BaseView{
        /* 登录 im */
        void showImResult(ZYBaseHttpObjectBean pZYBaseHttpObjectBean);

        /* 获取 IM 用户列表 */
        void showImUsers(List<EaseIMUserBeen> pBeens);

        /* 获取 IM 指定教师 */
        void showImTeacher(EaseIMTeacherBeen pZYBaseHttpObjectBean);

        /* 获取 IM 当前用户 */
        void showImCurrentUser(ZYBaseHttpObjectBean<EaseIMCurrentUser> pZYBaseHttpObjectBean);

    }

    public interface Model{

        /**
         * Takes six Strings in a fixed order, which loginIm repeats exactly.
         */
        void requestImLogin(String type, String userName, String passWord, String userPhoneNumber,
                            String userId, String userPhone, ResultCallback<ZYBaseHttpObjectBean> callback);

        void requestImUsers(ResultCallback<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>> callback);

        void requestImTeacher(String pTeacherID, ResultCallback<ZYBaseHttpObjectBean<EaseIMTeacherBeen>> callback);

        void requestImCurrentUser(ResultCallback<ZYBaseHttpObjectBean<EaseIMCurrentUser>> callback);

    }

    public interface Presenter{
        void loadImUser();

        void loadImTeacher(String teacherId);

        void loginIm(String type, String userName, String passWord, String userPhoneNumber,
                     String userId, String userPhone);

        void loadImCurrentUser();

    }
}
