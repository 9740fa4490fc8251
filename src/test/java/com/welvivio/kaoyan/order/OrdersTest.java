/*
 * Drives the order screens under Robolectric, from the Mine tab through to the pay and details
 * screens and the WeChat pay result screen. Each test reaches the orders list with orders, picks a
 * row with row or openFromOrder, and then checks the screen that opens, the toasts it shows and
 * the order record kept by the rule's server. row waits on the main thread until the list's
 * adapter holds enough items, because the list fills after an asynchronous load. installAlipay
 * changes the shadow package manager so the app's Alipay check passes, so a test that expects the
 * not-installed toast must tap before calling it.
 */
package com.welvivio.kaoyan.order;

import static com.welvivio.kaoyan.home.SeedUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.Steps;
import com.welvivio.kaoyan.activity.ZYOrderPayActivity;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;
import com.welvivio.kaoyan.activity.order.OrderManagerDetailsActivity;
import com.welvivio.kaoyan.activity.order.OrderNewPayActivity;
import com.welvivio.kaoyan.customview.TextTextHorView;
import com.welvivio.kaoyan.net.RetrofitClient;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** My orders (Mine → 我的订单): list, details, payment by the pay SDKs (which answer unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule, and
     * its server is the one read after a payment attempt.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Mine → 我的订单, with the list loaded. */
    static Activity orders() throws Exception {
        MainActivity main = mine();
        // Position 0 of the Mine grid is taken to be the 我的订单 entry;
        // findViewHolderForAdapterPosition returns null unless that item is laid out.
        RecyclerView grid = main.findViewById(R.id.mine_recyclerview);
        return open(main, grid.findViewHolderForAdapterPosition(0).itemView);
    }

    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // The list fills asynchronously, so this waits until the adapter exists and holds more
        // than position items; position 2 needs at least 3.
        StandInRule.awaitOnMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // findViewHolderForAdapterPosition only finds laid-out holders, so the row is scrolled
        // into view and the layout settled before it is looked up.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the screen that this view of the order at this position opens. */
    static Activity openFromOrder(Activity orders, int position, int viewId) throws Exception {
        // The list id is spelled avtivity as in the resources; viewId picks what is tapped, such
        // as the pay button or the row's background.
        tap(row(orders, R.id.avtivity_unpaid_order_list, position).itemView.findViewById(viewId));
        return next(orders);
    }

    /** Alipay counts as installed when something answers its alipays: links. */
    static void installAlipay() {
        // CATEGORY_DEFAULT is required because implicit activity starts and default-only
        // resolution match only filters that carry it.
        IntentFilter alipays = new IntentFilter(Intent.ACTION_VIEW);
        alipays.addDataScheme("alipays");
        alipays.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "Pay");
        // The component is registered with the shadow package manager before the filter is added
        // to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, alipays);
    }

    @Test
    public void unpaidOrderPaidByAlipayStaysUnpaid() throws Exception {
        // Row 2 is an unpaid order whose pay button opens OrderNewPayActivity for ¥2280.00.
        Activity pay = openFromOrder(orders(), 2, R.id.btn_order_item_pay);
        assertTrue(pay instanceof OrderNewPayActivity);
        assertEquals("¥2280.00", text(pay, R.id.tvOrderAmountPayableMoney));
        // With no method picked, pay only shows the 请选择支付方式 toast.
        tap(pay.findViewById(R.id.pay_order_but));
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        // Alipay is picked before installAlipay runs, so the app reports that it is not installed.
        tap(pay.findViewById(R.id.rel_alipay));
        tap(pay.findViewById(R.id.pay_order_but));
        assertTrue(ShadowToast.showedToast("您还未安装支付宝，安装后即可使用"));
        installAlipay();
        tap(pay.findViewById(R.id.pay_order_but));
        StandInRule.awaitOnMain(() -> ShadowToast.showedToast("支付失败"));
        // Order 202600003 keeps orderState "1" because the failed payment leaves the record
        // unchanged.
        assertEquals("1", standIn.server.find("orders", "orderId", "202600003").get("orderState").getAsString());
    }

    @Test
    public void huabeiPaymentAsksForTheNumberOfInstalmentsPicked() throws Exception {
        Activity pay = openFromOrder(orders(), 2, R.id.btn_order_item_pay);
        installAlipay();
        tap(pay.findViewById(R.id.rel_alipay_huabei));
        // Position 1 of the instalment list is the 6-instalment option, so the request below
        // should carry "FenQi":"6".
        tap(row(pay, R.id.alipay_huabei_recy, 1).itemView.findViewById(R.id.view_order_hua_bei_item_bg)); // ¥380.00 × 6期
        // the app's shared client, with the pay request's req noted on its way out
        List<String> sent = new ArrayList<>();
        // The app's static shared client is swapped through reflection for a copy with an
        // interceptor that records each request's req query parameter.
        Field shared = RetrofitClient.class.getDeclaredField("okHttpClient");
        shared.setAccessible(true);
        OkHttpClient kept = (OkHttpClient) shared.get(null);
        shared.set(null, kept.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url().queryParameter("req"));
            return chain.proceed(chain.request());
        }).build());
        try {
            tap(pay.findViewById(R.id.pay_order_but));
            StandInRule.awaitOnMain(() -> ShadowToast.showedToast("支付失败"));
        } finally {
            // The field is static, so the original client is put back in finally; otherwise later
            // tests in the same JVM would keep the recording client even after a failed wait.
            shared.set(null, kept);
        }
        // The first request sent after the swap is the pay request, and the whole list is the
        // failure message.
        assertTrue(sent.toString(), sent.get(0).contains("\"FenQi\":\"6\""));
    }

    @Test
    public void legacyOrderTakesVouchersUpToTheLimit() throws Exception {
        // Row 3 is a legacy order that opens ZYOrderPayActivity; this screen writes the amount
        // with the fullwidth ￥, while the amount after the voucher uses ¥.
        Activity pay = openFromOrder(orders(), 3, R.id.btn_order_item_pay);
        assertTrue(pay instanceof ZYOrderPayActivity);
        assertEquals("￥980.00", text(pay, R.id.order_payCash));
        EditText voucher = pay.findViewById(R.id.etDeductionCash);
        // A voucher of 30 is over the limit, while 20 is accepted: 980.00 − 20 = 960.00.
        voucher.setText("30");
        tap(pay.findViewById(R.id.tvUse));
        assertTrue(ShadowToast.showedToast("代金券超过使用的最大限制"));
        voucher.setText("20");
        tap(pay.findViewById(R.id.tvUse));
        assertEquals("¥960.00", text(pay, R.id.order_payCash));
        assertFalse(Steps.loadingStays());
        installAlipay(); // Alipay is preselected for this order
        tap(pay.findViewById(R.id.pay_order_but));
        StandInRule.awaitOnMain(() -> ShadowToast.showedToast("支付失败"));
        assertEquals("1", standIn.server.find("orders", "orderId", "202600004").get("orderState").getAsString());
    }

    @Test
    public void orderDetailsShowItsRefund() throws Exception {
        // Tapping the body of row 1, rather than its pay button, opens the order's details.
        Activity details = openFromOrder(orders(), 1, R.id.view_order_item_bg);
        assertTrue(details instanceof OrderManagerDetailsActivity);
        tap(row(details, R.id.recyOrderDetails, 0).itemView.findViewById(R.id.tvOrderDetailsLook));
        // The first detail row's look button opens a dialog whose refund-type row reads 银行卡.
        assertEquals("银行卡", ((TextTextHorView) inDialog(R.id.cusViewRefundType)).getTvContent().getText().toString());
    }

    @Test
    public void weChatPayResultOpensOrdersOnlyWhenPaid() {
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // In the WeChat SDK, errCode -2 means the user cancelled; the screen finishes and starts
        // nothing.
        resp.errCode = -2;
        cancelled.onResp(resp);
        assertTrue(cancelled.isFinishing());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // The same response object is reused with errCode 0.
        resp.errCode = 0; // only test code makes a payment succeed
        paid.onResp(resp);
        Intent orders = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        // The default 0 makes a missing isSuccess extra fail the check.
        assertEquals(1, orders.getIntExtra("isSuccess", 0));
    }
}
