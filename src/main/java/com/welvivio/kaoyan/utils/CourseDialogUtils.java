package com.welvivio.kaoyan.utils;

import android.content.Context;

import com.welvivio.kaoyan.been.ZYCommonBean;

/**
 * Checks a plain server answer; a failed one shows its message.
 */
public class CourseDialogUtils {

    /**
     * True when Result is "true"; otherwise the error message is shown and false returned.
     */
    public static boolean isResultOk(ZYCommonBean bean, Context context) {
        if (bean == null) {
            return false;
        }
        if ("true".equalsIgnoreCase(bean.getResult())) {
            return true;
        }
        ToastUtils.showErrorToast(context, bean.geterrMsg());
        return false;
    }
}
