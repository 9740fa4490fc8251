/*
 * Binds the phone field, the code field and two text views of ZYLoginVerificationActivity and
 * sends clicks on five views to its onViewClicked, which switches on the view id. The activity
 * sets this up through ButterKnife.bind in onCreate and reverses it through unbind in onDestroy.
 * tvLvVerify and tvLvLCall are both stored on the activity and given listeners, while the back,
 * help and login views are kept only here, for listener removal. Clicks pass through
 * DebouncingOnClickListener, so rapid repeat taps are collapsed before the activity sees them.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYLoginVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private ZYLoginVerificationActivity target;

    private View verifyButton;
    private View phoneCallButton;
    private View backButton;
    private View verifyFailButton;
    private View loginButton;

    @UiThread
    public ZYLoginVerificationActivity_ViewBinding(ZYLoginVerificationActivity target) {
        // Searches from the window's decor view, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYLoginVerificationActivity_ViewBinding(final ZYLoginVerificationActivity target, View view) {
        this.target = target;
        // Throws, naming the quoted field, if the id is missing or the view is not an EditText.
        target.editLvPhone = Utils.findRequiredViewAsType(view, R.id.edit_lv_phone, "field 'editLvPhone'", EditText.class);
        target.editLvCode = Utils.findRequiredViewAsType(view, R.id.edit_lv_verify_code, "field 'editLvCode'", EditText.class);
        // One lookup serves both the field and the listener; the message names both uses so a
        // missing id is reported against each.
        View view2 = Utils.findRequiredView(view, R.id.tv_lv_verify, "field 'tvLvVerify' and method 'onViewClicked'");
        // castView checks that the view already found is a TextView and throws with the given
        // message otherwise.
        target.tvLvVerify = Utils.castView(view2, R.id.tv_lv_verify, "field 'tvLvVerify'", TextView.class);
        this.verifyButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_lv_phone_call, "field 'tvLvLCall' and method 'onViewClicked'");
        target.tvLvLCall = Utils.castView(view3, R.id.tv_lv_phone_call, "field 'tvLvLCall'", TextView.class);
        this.phoneCallButton = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back, help and login views are not stored on the activity, only here, so unbind can
        // detach their listeners.
        View view4 = Utils.findRequiredView(view, R.id.iv_lv_back, "method 'onViewClicked'");
        this.backButton = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.tv_lv_verify_fail, "method 'onViewClicked'");
        this.verifyFailButton = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.login_lv_button, "method 'onViewClicked'");
        this.loginButton = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYLoginVerificationActivity target = this.target;
        // Only the first call clears anything; target is set to null before the views, so the
        // binding counts as cleared from that point on.
        if (target != null) {
            this.target = null;
            target.editLvPhone = null;
            target.editLvCode = null;
            target.tvLvVerify = null;
            target.tvLvLCall = null;
            // Removing each listener drops the anonymous class that holds the activity, so the
            // views no longer keep the activity reachable.
            this.verifyButton.setOnClickListener((View.OnClickListener) null);
            this.verifyButton = null;
            this.phoneCallButton.setOnClickListener((View.OnClickListener) null);
            this.phoneCallButton = null;
            this.backButton.setOnClickListener((View.OnClickListener) null);
            this.backButton = null;
            this.verifyFailButton.setOnClickListener((View.OnClickListener) null);
            this.verifyFailButton = null;
            this.loginButton.setOnClickListener((View.OnClickListener) null);
            this.loginButton = null;
            return;
        }
        // Reached only when target was already null, meaning unbind had run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
