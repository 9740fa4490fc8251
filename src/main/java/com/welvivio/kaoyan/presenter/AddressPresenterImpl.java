/*
 * Drives address screens by asking an AddressModel for the default address, one address's detail
 * or a page of addresses, then sorting each reply into an error view, a data view or a toast. The
 * constructor that is used decides the two ints kept for later calls: pageNum is the lookup value
 * for the detail request, and pageNum with pageSize form the paging pair for the list request.
 * Each success path applies the same check: code "100" goes to showError, an empty message or code
 * "0" shows the data, and any other message is toasted.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAddressManager;
import com.welvivio.kaoyan.contract.AddressManagerContract;
import com.welvivio.kaoyan.api.AddressModel;

public class AddressPresenterImpl implements AddressManagerContract.Presenter{

    private AddressManagerContract.View view;
    private AddressManagerContract.Model model;
    /**
     * Passed as the first argument to both loadAddressDetail and loadAddressList; stays 0 when the
     * one-argument constructor is used.
     */
    private int pageNum;
    /**
     * Set only by the three-argument constructor; otherwise it is 0 when requestDefaultAddress
     * sends it.
     */
    private int pageSize;

    public AddressPresenterImpl(AddressManagerContract.View view) {
        this.view = view;
        this.model = new AddressModel();
    }

    /**
     * Stores its first int as pageNum and its second as pageSize, both read later by
     * requestDefaultAddress.
     */
    public AddressPresenterImpl(int model_address, int orderId, AddressManagerContract.View view) {
        this.view = view;
        this.model = new AddressModel();
        this.pageNum = model_address;
        this.pageSize = orderId;
    }

    /**
     * Stores only pageNum and leaves pageSize at 0, which is enough for requestAddressDetail
     * because it reads pageNum alone.
     */
    public AddressPresenterImpl(int activation, AddressManagerContract.View view) {
        this.view = view;
        this.model = new AddressModel();
        this.pageNum = activation;
    }

    /**
     * 加载默认地址
     */
    @Override
    public void requestAddressList() {
        // The view gets hideLoading before the request goes out, and showLoading when either a
        // reply or a failure comes back.
        view.hideLoading();
        model.loadDefaultAddress(new ResultCallback<ZYAddressManager>() {
             @Override
             public void onSuccess(ZYAddressManager data) {
                 view.showLoading();
                 // 判断errorCode编码
                 if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                     // Code "100" is tested first, so it always reaches showError, even when its
                     // message is empty.
                     view.showError(data.geterrMsg());
                 }else if(data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg()) || "0".equals(data.geterrCode())){
                     // Example: code "0" with message "ok" passes the branch above because of the
                     // "0" test, but nothing is shown if getAddressList() is null.
                     if(data.getAddressList() != null){
                         view.showDefaultAddress(data);
                     }
                 } else {
                     // Reached only with a non-empty message and a code other than "100" or "0",
                     // for example code "5" with message "busy".
                     view.showToast(data.geterrMsg());
                 }

             }

             @Override
             public void onFailure(String msg) {
                 // A failed request toasts the failure text and still ends with showLoading, as
                 // the success path does.
                 view.showToast(msg);
                 view.showLoading();
             }

         }

        );
    }

    /**
     * 加载地址详情
     */
    @Override
    public void requestAddressDetail() {
        // Uses pageNum as the lookup value; unlike the default-address path, no hideLoading is
        // sent first, and the bean is shown without checking its address list.
        model.loadAddressDetail(pageNum, new ResultCallback<ZYAddressManager>() {
            @Override
                public void onSuccess(ZYAddressManager data) {
                view.showLoading();
                // 判断errorCode编码
                if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                    view.showError(data.geterrMsg());
                }else if(data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg()) || "0".equals(data.geterrCode())){
                    view.showAddressDetail(data);
                }else {
                    view.showToast(data.geterrMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

        }

         );
    }

    /**
     * 加载地址列表
     */
    @Override
    public void requestDefaultAddress() {

            // Sends pageNum and pageSize; with the two-argument constructor pageSize is still 0.
            model.loadAddressList(pageNum, pageSize,new ResultCallback<ZYAddressManager>() {
                @Override
                public void onSuccess(ZYAddressManager data) {
                    view.showLoading();
                    // 判断errorCode编码
                    if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                        view.showError(data.geterrMsg());
                    }else if(data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg()) || "0".equals(data.geterrCode())){
                        view.showAddressList(data);
                    } else {
                        view.showToast(data.geterrMsg());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    view.showToast(msg);
                    view.showLoading();
                }

            }

        );
    }

}
