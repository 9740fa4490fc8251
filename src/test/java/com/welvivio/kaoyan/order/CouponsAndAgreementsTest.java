package com.welvivio.kaoyan.order;

import static com.welvivio.kaoyan.home.SeedUser.*;
import static com.welvivio.kaoyan.order.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYDaiJinQuanIntroduceActivity;
import com.welvivio.kaoyan.fragment.order.CourseAgreementFragment;
import com.welvivio.kaoyan.net.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine → 我的代金券 and 我的协议. */
@RunWith(RobolectricTestRunner.class)
public class CouponsAndAgreementsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void couponsListedWithTheirRules() throws Exception {
        // open taps the entry, then starts the activity that the tap asked for.
        Activity coupons = open(mine(), R.id.personal_daijinquan_layout);
        // The coupon total is shown as the text "20.0".
        assertEquals("20.0", text(coupons, R.id.daijinquan_all_money));
        assertEquals("新用户礼包", ((TextView) row(coupons, R.id.my_daijinquan_listview, 0).itemView.findViewById(R.id.daijinquan_remark)).getText().toString());
        Activity rules = open(coupons, R.id.tvNotice);
        assertTrue(rules instanceof ZYDaiJinQuanIntroduceActivity);
        // The rules screen shows its title text on its back view.
        assertEquals("代金券使用说明", text(rules, R.id.daijinquan_introduce_back));
    }

    @Test
    public void eachAgreementTabListsItsKind() throws Exception {
        Activity agreements = open(mine(), R.id.rl_personal_agreement);
        ViewPager tabs = agreements.findViewById(R.id.vpAgreementManager);
        // The expected first title of each tab, in tab order.
        String[] titles = {"考研政治全程班课程协议", "考研英语全程班变更协议", "考研学习服务协议"};
        for (int i = 0; i < titles.length; i++) {
            tabs.setCurrentItem(i);
            // Each tab's fragment is taken from the pager's adapter by position, and its list is
            // read directly.
            CourseAgreementFragment tab = (CourseAgreementFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(i);
            // The list stays null until that tab's reply arrives.
            StandInRule.awaitOnMain(() -> tab.getAgreementList() != null);
            assertEquals(1, tab.getAgreementList().size());
            assertEquals(titles[i], tab.getAgreementList().get(0).getXieYiTitile());
        }
    }

    @Test
    public void agreementsAreMailedOnlyToAValidAddress() throws Exception {
        Activity agreements = open(mine(), R.id.rl_personal_agreement);
        // The mailbox entry and then select-all must be tapped before the send button opens the
        // address screen.
        tap(agreements.findViewById(R.id.tv_course_agreement_mailbox));
        tap(agreements.findViewById(R.id.cb_mine_course_agreement_all));
        Activity mailbox = open(agreements, R.id.btn_mine_course_agreement_send);
        EditText address = mailbox.findViewById(R.id.et_agreement_mailbox);
        // An address with no dot after the '@' is refused with a toast.
        address.setText("student@example");
        tap(mailbox.findViewById(R.id.tv_agreement_send));
        assertTrue(ShadowToast.showedToast("邮箱格式错误"));
        address.setText("student@example.com");
        tap(mailbox.findViewById(R.id.tv_agreement_send));
        // The test waits for exactly one recorded mail, and that mail's recipient is then the
        // valid address, which shows the refused attempt sent nothing.
        StandInRule.awaitOnMain(() -> standIn.server.list("agreementMails").size() == 1);
        assertEquals("student@example.com", standIn.server.list("agreementMails").get(0).getAsJsonObject().get("Recipient").getAsString());
        // The confirmation appears in a dialog, which inDialog finds among the shown dialogs.
        assertTrue(((TextView) inDialog(R.id.tv_dialog_agreement_notes)).getText().toString().startsWith("协议已发送至：student@example.com，请注意查收"));
    }
}
