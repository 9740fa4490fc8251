/*
 * Looks up the address form's eight views by id and assigns them to the activity's fields, and
 * unbind sets each back to null. It registers no click listeners, because the activity sets its
 * own in init.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;

public class ZYInsertAddressActivity_ViewBinding implements Unbinder {
    private ZYInsertAddressActivity target;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    @UiThread
    public ZYInsertAddressActivity_ViewBinding(ZYInsertAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYInsertAddressActivity_ViewBinding(ZYInsertAddressActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view has another type, and the quoted
        // text names the field in that error.
        target.insertUserNameText = Utils.findRequiredViewAsType(source, R.id.insert_username_text, "field 'insertUserNameText'", EditText.class);
        target.insertUserMobileText = Utils.findRequiredViewAsType(source, R.id.insert_usermobile_text, "field 'insertUserMobileText'", EditText.class);
        target.insertUserAddressText = Utils.findRequiredViewAsType(source, R.id.insert_user_address_text, "field 'insertUserAddressText'", EditText.class);
        target.commitBut = Utils.findRequiredViewAsType(source, R.id.insert_address_but, "field 'commitBut'", Button.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.add_address_back, "field 'backImage'", ImageView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.address_checkBox, "field 'mCheckBox'", ZYSmoothCheckBox.class);
        target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYInsertAddressActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a field added there must
        // also be cleared here.
        target.insertUserNameText = null;
        target.insertUserMobileText = null;
        target.insertUserAddressText = null;
        target.commitBut = null;
        target.backImage = null;
        target.mCheckBox = null;
        target.tvSelectCity = null;
        target.tvProvince = null;
    }
}
