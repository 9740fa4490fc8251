/*
 * Two listings: loadExpireTypes yields a list of type strings, and loadExpireItems takes a type
 * int and a code string to fetch ZYExpireBeen items. Model results come as a List wrapped in
 * ZYBaseHttpObjectBean, while the view gets the bare List.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYExpireBeen;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class ExpireContract {
    public interface ExpireModel {
        void requestExpireTypes(ResultCallback<ZYBaseHttpObjectBean<List<String>>> result);
        void requestExpireItems(int type,String code,ResultCallback<ZYBaseHttpObjectBean<List<ZYExpireBeen>>> result);
    }

    public interface ExpireView extends BaseView {
        void showExpireTypes(List<String> expireBeen);
        void showExpireItems(List<ZYExpireBeen> expireBeen);
    }

    public interface ExpirePresenter {
        void loadExpireTypes();
        void loadExpireItems(int type,String code);
    }

}
