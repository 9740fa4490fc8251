/*
 * Connects the settings screen's layout to the fields of a ZYSettingActivity: the constructor
 * looks up each view by id and stores it in the matching field, and unbind later sets all of those
 * fields back to null. It is a Butterknife Unbinder, so it is created once after the activity's
 * layout is set and unbound once when the activity is torn down. No click listeners are attached
 * here, so any handling of these views has to be wired up by the activity itself.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;
import com.welvivio.kaoyan.R;

public class ZYSettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and its null value is
     * what marks the binding as already cleared.
     */
    private ZYSettingActivity target;

    /**
     * Convenience constructor that searches the window's decor view, so the activity's content
     * view must already be set or the lookups below will fail.
     */
    @UiThread
    public ZYSettingActivity_ViewBinding(ZYSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYSettingActivity_ViewBinding(ZYSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class, and the quoted text names the field in that error. A failure midway leaves the
        // earlier fields assigned and the later ones untouched.
        target.yumingLayout = Utils.findRequiredViewAsType(source, R.id.yuming_layout, "field 'yumingLayout'", RelativeLayout.class);
        target.yumingText = Utils.findRequiredViewAsType(source, R.id.yuming_text, "field 'yumingText'", TextView.class);
        target.updata_password = Utils.findRequiredViewAsType(source, R.id.setting_updata_password, "field 'updata_password'", RelativeLayout.class);
        target.updata_phonenum = Utils.findRequiredViewAsType(source, R.id.setting_updata_phonenum, "field 'updata_phonenum'", RelativeLayout.class);
        target.rlSettingLearntAuto = Utils.findRequiredViewAsType(source, R.id.rl_setting_learnt_auto, "field 'rlSettingLearntAuto'", RelativeLayout.class);
        // These ToggleButton fields use the com.zcw.togglebutton class rather than an Android
        // widget, so the layout must declare that class for these ids or the type check fails.
        target.toggleButtonSettingCourseLearntAuto = Utils.findRequiredViewAsType(source, R.id.toggle_button_setting_course_learnt_auto, "field 'toggleButtonSettingCourseLearntAuto'", ToggleButton.class);
        target.dowmloadToggleBut = Utils.findRequiredViewAsType(source, R.id.download_togglebutton, "field 'dowmloadToggleBut'", ToggleButton.class);
        target.playToggleBut = Utils.findRequiredViewAsType(source, R.id.play_togglebutton, "field 'playToggleBut'", ToggleButton.class);
        target.topToggleBut = Utils.findRequiredViewAsType(source, R.id.top_togglebutton, "field 'topToggleBut'", ToggleButton.class);
        target.dowmLoadPathLayout = Utils.findRequiredViewAsType(source, R.id.download_path_layout, "field 'dowmLoadPathLayout'", RelativeLayout.class);
        target.clearCacheLayout = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
        target.exitLoginLayout = Utils.findRequiredViewAsType(source, R.id.exitLogin_layout, "field 'exitLoginLayout'", RelativeLayout.class);
        target.updateAppLayout = Utils.findRequiredViewAsType(source, R.id.setting_update_app_layout, "field 'updateAppLayout'", RelativeLayout.class);
        target.zhiboLayout = Utils.findRequiredViewAsType(source, R.id.zhibo_layout, "field 'zhiboLayout'", RelativeLayout.class);
        target.appVersionText = Utils.findRequiredViewAsType(source, R.id.setting_update_app_text, "field 'appVersionText'", TextView.class);
        target.downloadPathText = Utils.findRequiredViewAsType(source, R.id.download_path_tex, "field 'downloadPathText'", TextView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.setting_back, "field 'backImage'", ImageView.class);
        target.ivSettingCourseOver = Utils.findRequiredViewAsType(source, R.id.iv_setting_course_over, "field 'ivSettingCourseOver'", ImageView.class);
        // The id reference is split across two lines but resolves to
        // R.id.setting_updata_device_verify like the others.
        target.deviceVerify = Utils.findRequiredViewAsType(source, R.id
                .setting_updata_device_verify, "field 'deviceVerify'", RelativeLayout.class);
        target.rlPolicyAgreement = Utils.findRequiredViewAsType(source, R.id.rlPolicyAgreement, "field 'rlPolicyAgreement'", RelativeLayout.class);
        target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rlUserAgreement, "field 'rlUserAgreement'", RelativeLayout.class);
        target.rlSystemPermission = Utils.findRequiredViewAsType(source, R.id.system_permission_layout, "field 'rlSystemPermission'", RelativeLayout.class);
        target.relPlayerKernelSwitch = Utils.findRequiredViewAsType(source, R.id.rel_setting_player_kernel_switch, "field 'relPlayerKernelSwitch'", RelativeLayout.class);
        target.tvPlayerKernelSwitch = Utils.findRequiredViewAsType(source, R.id.setting_player_kernel_switch, "field 'tvPlayerKernelSwitch'", TextView.class);
        target.relCancelAccount = Utils.findRequiredViewAsType(source, R.id.cancel_account_layout, "field 'relCancelAccount'", RelativeLayout.class);
        // This is the last of 26 bindings, and unbind below clears exactly the same 26 fields, so
        // a field added or removed here needs the matching change there.
        target.pushButton = Utils.findRequiredViewAsType(source, R.id.pushButton, "field 'pushButton'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the member is cleared, so the field resets below
        // still reach the activity.
        ZYSettingActivity target = this.target;
        // A second call throws because target is already null, so unbind may be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from pinning its old view hierarchy after
        // unbinding.
        target.yumingLayout = null;
        target.yumingText = null;
        target.updata_password = null;
        target.updata_phonenum = null;
        target.rlSettingLearntAuto = null;
        target.toggleButtonSettingCourseLearntAuto = null;
        target.dowmloadToggleBut = null;
        target.playToggleBut = null;
        target.topToggleBut = null;
        target.dowmLoadPathLayout = null;
        target.clearCacheLayout = null;
        target.exitLoginLayout = null;
        target.updateAppLayout = null;
        target.zhiboLayout = null;
        target.appVersionText = null;
        target.downloadPathText = null;
        target.backImage = null;
        target.ivSettingCourseOver = null;
        target.deviceVerify = null;
        target.rlPolicyAgreement = null;
        target.rlUserAgreement = null;
        target.rlSystemPermission = null;
        target.relPlayerKernelSwitch = null;
        target.tvPlayerKernelSwitch = null;
        target.relCancelAccount = null;
        target.pushButton = null;
    }
}
