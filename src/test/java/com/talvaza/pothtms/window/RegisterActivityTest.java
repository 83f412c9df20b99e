/*
 * Drives the registration screen under Robolectric. One test fills every field, picks a birth date
 * through the date dialog and registers. It then checks the stored masters row and that the same
 * email and password log in to MainActivity. The other test submits without a name and expects a
 * toast, with the screen left open.
 */
package com.talvaza.pothtms.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class RegisterActivityTest extends AppTest {

    @Test
    public void registerThenLogIn() {
        // uniqueId makes the email, mobile and password differ from rows that other tests may have
        // put in Store.
        String n = uniqueId();
        String email = "r" + n + "@mail.example";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.binding.etName.setText("New Master");
        a.binding.etEmail.setText(email);
        a.binding.etMobile.setText("6000000" + n);
        a.binding.etPassword.setText("pass" + n);
        a.binding.etReqSubs.setText("2");
        a.binding.tvDob.performClick();
        // Runs the work that the click posted, so the date dialog exists before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January and the field reads 15-01-2000
        // (day-month-year).
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15-01-2000", a.binding.tvDob.getText().toString());

        a.binding.btnRegister.performClick();
        // Registering replies asynchronously, so waitFor polls until the screen is finishing.
        waitFor(a::isFinishing);

        // The stored dob keeps the same day-month-year text that the screen showed.
        assertEquals("15-01-2000", Store.select("masters", r -> email.equals(r.get("email"))).get(0).get("dob"));
        LoginActivity login = LoginActivityTest.logIn(email, "pass" + n, false);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameIsRefused() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.binding.etEmail.setText("nobody@mail.example");
        a.binding.btnRegister.performClick();
        // The name check runs before any request, so the toast is there at once without a wait.
        assertEquals(a.getString(R.string.entry_enter_name), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
