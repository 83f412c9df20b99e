/*
 * Covers the purchase flow in Subscription and the profile figures that follow it, against the
 * stub backend. subscribe waits for the Gold plan to load, presses Subscribe and returns the
 * licence-count dialog; the order row it leads to sits in add_subscription and is read back by
 * order. One test leaves the payment unpaid and checks the failure path. The other marks the order
 * paid by posting the success report itself, then follows the drawer of MainActivity to
 * ProfileActivity.
 */
package com.talvaza.pothtms.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.DashSeed;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.TimeZone;

import stubserver.Store;

public class SubscriptionTest extends AppTest {

    /** Opens Subscription, waits for the plan and presses Subscribe; gives the licence dialog. */
    private static Dialog subscribe(Subscription s) {
        waitFor(() -> "Gold Plan".equals(s.binding.tvPlanName.getText().toString()));
        assertEquals("Rs 499/1 Year ", s.binding.tvPlanAmt.getText().toString());
        s.binding.btnSubscribe.performClick();
        // The dialog is taken only once it has the count field, so no other dialog shown earlier
        // is returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.count) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static Map<String, String> order(String subsId) {
        return Store.byId("add_subscription", subsId);
    }

    @Test
    public void unpaidCheckoutReportsAFailedPaymentAndGrantsNothing() {
        String m = DashSeed.master("Try Buyer");
        signIn(m, "");
        prefs("masterSession").edit().putString("email", "buyer@mail.example").apply();
        // A zone in which it is now 15:xx, so that the order's hour is in the afternoon.
        TimeZone zone = TimeZone.getDefault();
        // The offset is 15 minus the current UTC hour, so local time reads 15:xx; at 09 UTC the
        // offset is +6, and any result stays within the -18 to +18 hours that ZoneOffset accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - LocalTime.now(ZoneOffset.UTC).getHour())));
        Subscription s;
        Dialog d;
        try {
            s = Robolectric.buildActivity(Subscription.class).setup().get();
            d = subscribe(s);
        } finally {
            // The zone is restored as soon as the dialog opens, so only the creation of the order
            // runs under the shifted zone and later tests keep the default.
            TimeZone.setDefault(zone);
        }
        assertEquals(": GOLD", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("pending", order(s.onlineSubsId).get("status"));
        int hour = Integer.parseInt(order(s.onlineSubsId).get("cur_date").substring(11, 13));
        // In a "yyyy-MM-dd HH:mm:ss" timestamp characters 11 to 13 are the hour; a value from 13
        // to 23 shows a 24-hour clock, where 12-hour form would give 03.
        assertTrue("hour " + hour, hour >= 13 && hour <= 23);
        // The expiry keeps the hour of the order time.
        assertEquals(hour, Integer.parseInt(order(s.onlineSubsId).get("exp_date").substring(11, 13)));

        EditText count = d.findViewById(R.id.count);
        // A non-numeric count is refused on the field itself and the dialog stays open, so no
        // payment starts.
        count.setText("two");
        d.findViewById(R.id.submit).performClick();
        assertEquals("Enter number of license", count.getError().toString());
        assertTrue(d.isShowing());

        count.setText("2");
        d.findViewById(R.id.submit).performClick();
        // Without a payment the checkout ends as failed: the activity finishes, the order goes
        // from pending to failed and sub_count stays "0".
        waitFor(s::isFinishing);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals("failed", order(s.onlineSubsId).get("status"));
        assertEquals("0", Store.byId("masters", m).get("sub_count"));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOrderOpensTheGateAndProfileShowsLicences() {
        String m = DashSeed.master("Paying Parent");
        signIn(m, "");
        // The referral code put into the master session is what the profile must show as
        // tvRefCode.
        prefs("masterSession").edit().putString("referralCode", Store.byId("masters", m).get("referral_code")).apply();
        Subscription s = Robolectric.buildActivity(Subscription.class).setup().get();
        // Subscribe creates the order and its ids; the report below claims 3 licences at the Rs
        // 499 shown, 3 × 499 = 1497.
        subscribe(s);
        // The payment is made paid here, by the test, with the report the app sends after a successful payment.
        post("upd_subs_api.php", "subs_id", s.onlineSubsId, "order_id", s.onlineOrderId, "status", "success",
                "stu_id", m, "exp_date", s.subEDate, "subs_count", "3", "amount", "1497.0");
        // One seeded student makes the profile's total "1", beside the 3 licences just paid for.
        DashSeed.student(m, "Kiran Pal");

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer is used only once the dashboard has its adapter.
        waitFor(() -> a.rv_dash.getAdapter() != null);
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), i.getComponent().getClassName());
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, i).setup().get();
        assertEquals("Test Master", p.binding.tvName.getText().toString());
        assertEquals(Store.byId("masters", m).get("referral_code"), p.binding.tvRefCode.getText().toString());
        assertEquals("1", p.binding.tvTotalStudent.getText().toString());
        assertEquals("3", p.binding.tvActLicense.getText().toString());
        p.binding.backLayout.performClick();
        assertTrue(p.isFinishing());
    }
}
