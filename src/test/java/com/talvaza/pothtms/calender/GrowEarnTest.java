/*
 * Tests the referral screen and the Grow & Earn wallet against the backend used in tests. Masters
 * are registered through register.php, and one referred master is paid for, so the referrer
 * receives a single reward credit. That referrer is then signed in and GrowEarn is opened. The
 * tests read the Store's member_wallet rows directly to confirm that a withdrawal stored a pending
 * debit, or that validation and refusals stored nothing. The last test binds wallet rows to check
 * amount signs and colours.
 */
package com.talvaza.pothtms.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.calender.adapter.WItem;
import com.talvaza.pothtms.calender.adapter.WItemAdapter;
import com.talvaza.pothtms.dash.DashSeed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.RoutineApi;
import stubserver.Store;

public class GrowEarnTest extends AppTest {

    static String master(String name, String referralBy) {
        String u = uniqueId();
        return new JsonParser().parse(post("register.php", "name", name, "email", "r" + u + "@mail.example",
                "mobile", "96" + u + "0000", "password", "secret", "referral_by", referralBy, "dob", "1980-01-01",
                "req_subs", "1")).getAsJsonObject().get("id").getAsString();
    }

    /** A master whose referral paid once (the reward given), signed in, on Grow & Earn. */
    static GrowEarn earner(String reward, String... referred) {
        String m = master("Asha", "");
        // The referral code is the one stored on the master's row when it registered.
        String code = Store.byId("masters", m).get("referral_code");
        String old = RoutineApi.referralReward;
        // The reward is changed only around the payment, and the finally block restores it because
        // other tests share it.
        RoutineApi.referralReward = reward;
        try {
            // Paying for a master registered with the code credits the reward to m once.
            DashSeed.pay(master("Payer", code), 1, DashSeed.FUTURE);
        } finally {
            RoutineApi.referralReward = old;
        }
        // These referrals are registered but never paid for, so they add to the tree and not to
        // the wallet.
        for (String name : referred) {
            master(name, code);
        }
        // The selected student id is new; the wallet is loaded for master m.
        signIn(m, uniqueId());
        GrowEarn g = Robolectric.buildActivity(GrowEarn.class).setup().get();
        // mAdapter is set once the wallet has loaded, so the balance and rows can be read after
        // this.
        waitFor(() -> g.mAdapter != null);
        return g;
    }

    /**
     * Opens the withdrawal dialog, fills in the amount and bank fields, and submits. The dialog is
     * returned so callers can watch it.
     */
    static Dialog withdraw(GrowEarn g, String amount, String bank) {
        g.rl_req_money.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_amtRedeem)).setText(amount);
        ((EditText) d.findViewById(R.id.et_bank)).setText(bank);
        d.findViewById(R.id.btn_redeemAmt).performClick();
        return d;
    }

    static List<Map<String, String>> debits(GrowEarn g) {
        // Keeps only debit rows, where t_type is "dr", that belong to this master.
        return Store.select("member_wallet", r -> g.masterId.equals(r.get("muid")) && "dr".equals(r.get("t_type")));
    }

    @Test
    public void referralCodeIsSharedAndGrowAndEarnIsForMastersOnly() {
        signIn(uniqueId(), uniqueId());
        // The shown code comes from the session preference, not from the server.
        prefs("masterSession").edit().putString("referralCode", "CG7777").apply();
        Referral r = Robolectric.buildActivity(Referral.class).setup().get();
        assertEquals("CG7777", ((TextView) r.findViewById(R.id.tv_selfcode)).getText().toString());
        r.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(r).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so the text is read from the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Referral Code : CG7777"));
        r.findViewById(R.id.rl_earn).performClick();
        assertEquals(GrowEarn.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        // An empty login type counts as not a master, so tapping earn shows the toast and starts
        // nothing.
        prefs("masterSession").edit().putString("logintype", "").apply();
        Referral student = Robolectric.buildActivity(Referral.class).setup().get();
        student.findViewById(R.id.rl_earn).performClick();
        assertEquals("You are not authorised to access this page.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(student).getNextStartedActivity());
    }

    @Test
    public void treeWalletAndWithdrawal() {
        GrowEarn g = earner("500", "Bina", "Chetan");
        assertEquals("https://portal.example/admin_panel/api/tree_view.php?id=" + g.masterId,
                shadowOf(g.webview).getLastLoadedUrl());
        // Fetches the tree directly, so both the paid referral and the two unpaid ones must appear
        // in it.
        String tree = post("tree_view.php", "id", g.masterId);
        assertTrue(tree.contains("Payer") && tree.contains("Bina") && tree.contains("Chetan"));
        // The single credit of 500 is the whole balance, and it appears as the first row.
        assertEquals("\u20b9 500", g.wal_avl_price.getText().toString());
        assertEquals("Referral reward", g.mArrayList.get(0).getWtTitle());

        withdraw(g, "500", "ACC 1 IFSC T0001");
        // ProgressDialog extends AlertDialog, so the wait skips it until the result dialog
        // appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog ok = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your withdrawal request of \u20b9 500 was sent; it is pending",
                shadowOf(ok).getMessage().toString());
        Map<String, String> debit = debits(g).get(0);
        assertEquals("500", debit.get("amount"));
        assertEquals("pending", debit.get("status"));
        assertEquals("Bank", debit.get("trans_type"));
        assertFalse(BackendStub.PLAIN.contains("withdrawal_req.php"));
        // Confirming reloads the wallet: two rows, a credit and a debit, and a balance of 500 −
        // 500 = 0.
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> g.mArrayList.size() == 2);
        assertEquals("\u20b9 0", g.wal_avl_price.getText().toString());
    }

    @Test
    public void anEmptyAmountIsAskedFor() {
        GrowEarn g = earner("500");
        withdraw(g, "", "ACC 1 IFSC T0001");
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to arrive before the test checks that no debit was stored.
        settle(200);
        assertTrue(debits(g).isEmpty());
    }

    @Test
    public void aDecimalBalanceIsNotReadAsAHundredTimesMore() {
        // A reward of 500.50 is shown as 500.5. If the decimal point were dropped, the balance
        // would read 50050 and a withdrawal of 600 would be allowed; here it is refused without a
        // request.
        GrowEarn g = earner("500.50");
        assertEquals("\u20b9 500.5", g.wal_avl_price.getText().toString());
        withdraw(g, "600", "ACC 1 IFSC T0001");
        assertEquals("Less amount in wallet", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertTrue(debits(g).isEmpty());
    }

    @Test
    public void aRefusedWithdrawalOrWalletStopsWaiting() {
        GrowEarn g = earner("500");
        // Both scripts answer 401 inside the block. The progress dialog must still close with no
        // debit stored, and a fresh GrowEarn must hide its progress bar and show a balance of 0.
        refusing(List.of("withdrawal_req.php", "member_wallet.php"), () -> {
            withdraw(g, "100", "ACC 1 IFSC T0001");
            Dialog pd = ShadowDialog.getLatestDialog();
            waitFor(() -> !pd.isShowing());
            assertTrue(debits(g).isEmpty());

            GrowEarn refused = Robolectric.buildActivity(GrowEarn.class).setup().get();
            waitFor(() -> refused.pbar.getVisibility() == View.GONE);
            assertEquals("\u20b9 0", refused.wal_avl_price.getText().toString());
        });
    }

    /**
     * Builds a wallet row with a fixed date, so only type, status and amount differ between rows.
     */
    static WItem wallet(String tType, String status, String amount) {
        WItem w = new WItem();
        w.setWtTType(tType);
        w.setWtStatus(status);
        w.setWtAmt(amount);
        w.setWtDate("2024-03-05 10:00:00");
        return w;
    }

    @Test
    public void aWalletRowShowsItsOwnStatusAndAnEmptyAmountAsZero() {
        Activity a = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        // The rows are a successful credit of 100, a pending credit with an empty amount, and a
        // successful debit with an empty amount.
        WItemAdapter adapter = new WItemAdapter(a, rv, List.of(wallet("cr", "success", "100"),
                wallet("cr", "pending", ""), wallet("dr", "success", "")));
        // One holder is rebound in turn, so each bind must overwrite the text and colour left by
        // the row before. The pending row gives "+ ₹0.0" in routine_text.
        WItemAdapter.MyViewHolder h = (WItemAdapter.MyViewHolder) adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(h, 0);
        adapter.onBindViewHolder(h, 1);
        assertEquals("+ \u20b90.0", h.tv_amt.getText().toString());
        assertEquals(a.getColor(R.color.routine_text), h.tv_amt.getCurrentTextColor());
        adapter.onBindViewHolder(h, 2);
        // A debit gets the minus sign, and an empty amount again reads 0.0.
        assertEquals("- \u20b90.0", h.tv_amt.getText().toString());
    }
}
