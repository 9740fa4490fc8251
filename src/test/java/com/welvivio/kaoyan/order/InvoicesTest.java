package com.welvivio.kaoyan.order;

import static com.welvivio.kaoyan.home.SeedUser.*;
import static com.welvivio.kaoyan.order.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecDetailsActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecImgActivity;
import com.welvivio.kaoyan.activity.ZYInvoiceElecNewActivity;
import com.welvivio.kaoyan.net.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invoices from the Mine tab: pick orders, apply, history, details. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Mine → 开票: the first order picked, 下一步, the e-invoice form. */
    static Activity invoiceForm() throws Exception {
        // Each call starts from a fresh login.
        Activity manager = open(mine(), R.id.personal_invoice_layout);
        // Tapping the row's checkbox background picks the first order.
        tap(row(manager, R.id.avtivity_unpaid_order_list, 0).itemView.findViewById(R.id.ck_order_item_bg));
        assertEquals("1", text(manager, R.id.tvInvoiceNum));
        tap(manager.findViewById(R.id.tvInvoiceNextStep));
        // The next step shows a dialog, and the form screen is started once its close button is
        // tapped; next then starts that screen.
        tap(inDialog(R.id.btnClose));
        return next(manager);
    }

    /** Fills the form as a personal invoice and submits it. */
    void applyAsPerson(Activity form) throws Exception {
        ((EditText) form.findViewById(R.id.fapiao_taitou_edittext)).setText("考研同学");
        ((EditText) form.findViewById(R.id.recipient_email_edittext)).setText("student@example.com");
        tap(form.findViewById(R.id.personal_checkbox));
        tap(form.findViewById(R.id.invoice_button));
        StandInRule.awaitOnMain(() -> standIn.server.find("invoices", "OrderId", "202600001") != null);
    }

    @Test
    public void pickedOrderGetsAnElectronicInvoiceOnlyWithATitle() throws Exception {
        Activity form = invoiceForm();
        assertTrue(form instanceof ZYInvoiceElecNewActivity);
        // The picked order's amount, shown with two decimals.
        assertEquals("1980.00", text(form, R.id.fapiao_money_conterntview));
        // An empty title is refused before anything is sent.
        tap(form.findViewById(R.id.invoice_button));
        assertTrue(ShadowToast.showedToast("请先输入发票抬头"));
        ((EditText) form.findViewById(R.id.fapiao_taitou_edittext)).setText("个人");
        tap(form.findViewById(R.id.invoice_button));
        // The bare title 个人 is refused too.
        assertTrue(ShadowToast.showedToast("请填写真实发票抬头"));
        applyAsPerson(form);

        // A second login is used to reach the history. Row 0 is the paper invoice, so the new
        // application is row 1.
        Activity history = open(mine(), R.id.personal_kaipiao_layout);
        RecyclerView.ViewHolder applied = row(history, R.id.recyclerview, 1);
        assertEquals("1980.00", ((TextView) applied.itemView.findViewById(R.id.tv_invoice_money)).getText().toString());
        // Right after applying, the invoice is not issued yet.
        assertEquals("待开票", ((TextView) applied.itemView.findViewById(R.id.tvInvoiceState)).getText().toString());
    }

    @Test
    public void companyPickedFromTheLookupFillsTheForm() throws Exception {
        Activity form = invoiceForm();
        ((EditText) form.findViewById(R.id.fapiao_taitou_edittext)).setText("考研图书");
        // Typing a title fills the drop-down with lookup results, and the first one is picked.
        tap(row(form, R.id.recy_drop_down, 0).itemView.findViewById(R.id.tv_recy_pop_content));
        // The company fields fill only after the lookup's reply, so the test waits on the tax id.
        StandInRule.awaitOnMain(() -> !text(form, R.id.qiye_shuihao_edittext).isEmpty());
        assertEquals("北京考研图书有限公司", text(form, R.id.fapiao_taitou_edittext));
        assertEquals("91110108MA00000002", text(form, R.id.qiye_shuihao_edittext));
        assertEquals("中国银行学院路支行", text(form, R.id.open_acount_bank_contentview));
        assertEquals("010-60000002", text(form, R.id.company_phone_conterntview));
        // applied with another company phone, the invoice keeps it (the form also sends the user's mobile)
        ((EditText) form.findViewById(R.id.company_phone_conterntview)).setText("010-60000001");
        ((EditText) form.findViewById(R.id.recipient_email_edittext)).setText("office@example.com");
        tap(form.findViewById(R.id.invoice_button));
        StandInRule.awaitOnMain(() -> standIn.server.find("invoices", "OrderId", "202600001") != null);
        Activity details = issuedDetails();
        // The company rows show only once the item is expanded.
        tap(details.findViewById(R.id.llAnItem));
        assertEquals("010-60000001", text(details, R.id.tv_invoice_mobile));
    }

    @Test
    public void invoicedOrderOpensItsInvoice() throws Exception {
        // The fifth order in the list already has an invoice, and its invoice button opens the
        // details.
        Activity details = OrdersTest.openFromOrder(OrdersTest.orders(), 4, R.id.btn_order_item_invoice);
        StandInRule.awaitOnMain(() -> text(details, R.id.tvInvoiceState).equals("已开票"));
        assertEquals("增值税普通发票（纸质）", text(details, R.id.tvInvoiceType));
        assertEquals("考研同学", text(details, R.id.tv_invoice_taitou));
    }

    @Test
    public void issuedElectronicInvoiceOpensInThePdfScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the PDF screen downloads to
        applyAsPerson(invoiceForm());
        assertTrue(open(issuedDetails(), R.id.llLook) instanceof ZYInvoiceElecImgActivity);
    }

    /** Mine → 开票记录 → the applied e-invoice's details, once issued. */
    Activity issuedDetails() throws Exception {
        Activity history = open(mine(), R.id.personal_kaipiao_layout);
        // the details ask the e-invoice platform for the result, which issues the invoice
        open(history, row(history, R.id.recyclerview, 1).itemView.findViewById(R.id.btn_watch_invoice));
        StandInRule.awaitOnMain(() -> "2".equals(standIn.server.find("invoices", "OrderId", "202600001").get("Status").getAsString()));
        // A second details screen is opened so that it loads the issued state.
        Activity details = open(history, row(history, R.id.recyclerview, 1).itemView.findViewById(R.id.btn_watch_invoice));
        StandInRule.awaitOnMain(() -> text(details, R.id.tvInvoiceState).equals("已开票"));
        return details;
    }

    @Test
    public void issuedCompanyInvoiceShowsItsCompanyRowsOnlyExpanded() throws Exception {
        // Status "2" means issued and object "1" means a company invoice, so a tax id is given to
        // show.
        Intent intent = new Intent().putExtra("invoice_detail_status", "2").putExtra("invoice_detail_object", "1")
                .putExtra("invoice_detail_shuihao", "91110108MA00000002");
        Activity details = Robolectric.buildActivity(ZYInvoiceElecDetailsActivity.class, intent).setup().get();
        // The tax id row stays hidden until the item is expanded.
        assertFalse(details.findViewById(R.id.tv_invoice_shuihao).isShown());
        tap(details.findViewById(R.id.llAnItem));
        assertTrue(details.findViewById(R.id.tv_invoice_shuihao).isShown());
        // Once expanded, the toggle reads 收起信息.
        assertEquals("收起信息", text(details, R.id.tvAn));
    }

    @Test
    public void oldInvoiceFormAppliesAndHasThePlatformIssueItsOwnPdf() throws Exception {
        MainActivity main = mine();
        // The older form is started with an order id and an amount, and next then starts it from
        // MainActivity.
        ZYInvoiceElecActivity.start(main, "202600001", 1980f);
        Activity form = next(main);
        applyAsPerson(form);
        JsonObject invoice = standIn.server.find("invoices", "OrderId", "202600001");
        // This form stores the personal choice as InvoiceObject "2".
        assertEquals("2", invoice.get("InvoiceObject").getAsString());
        // the platform takes it, and the form asks for the result 5 s later and stores it
        StandInRule.awaitOnMain(() -> "2".equals(invoice.get("Status").getAsString()));
        assertEquals(standIn.server.url("/files/invoice/" + invoice.get("TableId").getAsString() + ".pdf"), invoice.get("FaPiaoImagesUrl").getAsString());
    }

    @Test
    public void paperInvoiceShowsItsShipping() throws Exception {
        Activity history = open(mine(), R.id.personal_kaipiao_layout);
        // tap and next are used here instead of open, so the details are the screen this tap
        // started.
        tap(row(history, R.id.recyclerview, 0).itemView.findViewById(R.id.btn_watch_invoice));
        Activity details = next(history);
        assertEquals("增值税普通发票（纸质）", text(details, R.id.tvInvoiceType));
        assertFalse(details.findViewById(R.id.tv_invoice_shuihao).isShown()); // a personal invoice has no company rows
        // On a paper invoice, the same llLook view opens the shipping screen, whereas on an
        // e-invoice it opens the PDF screen.
        Activity express = open(details, R.id.llLook);
        assertEquals("快递单号：YT2000000002", text(express, R.id.tv_express_number));
        // The second row of the shipping steps.
        assertEquals("已签收", ((TextView) row(express, R.id.recyclerview, 1).itemView.findViewById(R.id.tv_invoice_express_content)).getText().toString());
    }
}
