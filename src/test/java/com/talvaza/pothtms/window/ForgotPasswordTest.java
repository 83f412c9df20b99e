/*
 * Follows the forgotten-password flow across three screens. ForgotActivity submits an e-mail and
 * starts OtpActivity. The test reads the code that the Store holds in its forgotpassword table, as
 * the mail would carry it. OtpActivity compares the typed code with the one in its intent and
 * starts ResetPasswordActivity, which sets the new password. Logins through
 * LoginActivityTest.logIn then confirm that only the new password works, and separate tests cover
 * a wrong code and an unregistered e-mail.
 */
package com.talvaza.pothtms.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class ForgotPasswordTest extends AppTest {

    @Test
    public void codeThenResetThenOnlyTheNewPasswordLogsIn() {
        String n = uniqueId();
        String email = "m" + n + "@mail.example";
        // registerMaster derives the same e-mail from n, so the reset targets this master.
        LoginActivityTest.registerMaster(n, "old" + n);

        ForgotActivity f = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        f.binding.etEmail.setText(email);
        f.binding.btnSubmit.performClick();
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // then takes.
        waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        Intent toOtp = shadowOf(f).getNextStartedActivity();

        // The code as the mail would carry it: the one the stand-in keeps for this e-mail.
        String code = Store.select("forgotpassword", r -> email.equals(r.get("email"))).get(0).get("otp");
        OtpActivity o = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        o.binding.etOtp.setText(code);
        o.binding.btnVerify.performClick();
        // A matching code leads straight to the reset screen, with no waiting on a request.
        Intent toReset = shadowOf(o).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        r.binding.etPassword.setText("new" + n);
        // Differing passwords are refused with a toast before anything is sent.
        r.binding.etConfirmPassword.setText("other");
        r.binding.btnReset.performClick();
        assertEquals(r.getString(R.string.entry_password_mismatch), ShadowToast.getTextOfLatestToast());
        r.binding.etConfirmPassword.setText("new" + n);
        r.binding.btnReset.performClick();
        // The screen finishing marks a successful reset.
        waitFor(r::isFinishing);

        // The old password starts no activity, while the new one leads to MainActivity.
        assertNull(shadowOf(LoginActivityTest.logIn(email, "old" + n, false)).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), shadowOf(LoginActivityTest.logIn(email, "new" + n, false))
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        // The intent carries the expected code, so the check needs only the "email" and "otp"
        // extras and no server.
        Intent toOtp = new Intent().putExtra("email", "a@mail.example").putExtra("otp", "123456");
        OtpActivity o = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        o.binding.etOtp.setText("654321");
        o.binding.btnVerify.performClick();
        assertEquals(o.getString(R.string.entry_wrong_code), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(o).getNextStartedActivity());
    }

    @Test
    public void unknownEmailIsRefused() {
        ForgotActivity f = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        f.binding.etEmail.setText("unknown" + uniqueId() + "@mail.example");
        f.binding.btnSubmit.performClick();
        // The answer arrives asynchronously, so the wait is on the first toast.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("This e-mail is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(f).getNextStartedActivity());
        // The screen stays open so another e-mail can be entered.
        assertFalse(f.isFinishing());
    }
}
