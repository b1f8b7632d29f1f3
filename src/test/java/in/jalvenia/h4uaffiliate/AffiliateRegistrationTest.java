/*
 * Drives affiliate registration end to end through AppDriver against the backend. The first test
 * registers an unrelated affiliate first so that backend ids and local ids differ, walks the three
 * steps, and checks the dashboard greeting. It then checks that the bank details come back, that
 * Change password accepts the registration password, and that signing in with the new password
 * works. The second test checks that a taken email or invalid fields stop step 1 from starting
 * step 2, and that a refused submit keeps details saved earlier.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: registering as an affiliate in three steps. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateRegistrationTest {

    /**
     * The cast covers edit fields too, since EditText extends TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills step 1 with a fixed name and company and submits it, but does not wait; callers wait
     * for a snackbar or a started intent themselves.
     */
    private static affiliateRegistrationStep1Activity step1(String email, String phone, String gstin) {
        affiliateRegistrationStep1Activity step1 = open(affiliateRegistrationStep1Activity.class);
        type(step1, R.id.textInputEditTextFullName, "Asha Rao");
        type(step1, R.id.textInputEditTextEmail, email);
        type(step1, R.id.textInputEditTextContactNumber, phone);
        type(step1, R.id.textInputEditTextCompanyName, "ABC-Tech");
        type(step1, R.id.textInputEditTextGSTINNumber, gstin);
        click(step1, R.id.buttonSubmit);
        return step1;
    }

    @Test
    public void registersInThreeStepsThenChangesThePasswordAndSignsIn() throws Exception {
        // someone registered before, so the server id differs from the local row's first id
        registerOnBackend("Other", unique("other") + "@mail.example", "9811111111", "secret1");
        // A unique email keeps repeated runs against the same backend from hitting the taken-email
        // refusal.
        String email = unique("reg") + "@mail.example";
        affiliateRegistrationStep2Activity step2 = follow(step1(email, "9876543210", "22AAAAA0000A1Z5"), affiliateRegistrationStep2Activity.class);
        type(step2, R.id.textInputEditTextPassword, "first1");
        type(step2, R.id.textInputEditTextConfirmPassword, "first1");
        click(step2, R.id.buttonSubmit);
        affiliateRegistrationStep3Activity step3 = follow(step2, affiliateRegistrationStep3Activity.class);
        type(step3, R.id.textInputEditTextBankName, "State Bank");
        type(step3, R.id.textInputEditTextAccountNumber, "12345678");
        ((Spinner) step3.findViewById(R.id.spinnerAccountType)).setSelection(1);
        type(step3, R.id.textInputEditTextBranchName, "Main Road");
        type(step3, R.id.textInputEditTextIFSCCode, "SBIN0001");
        click(step3, R.id.buttonRegister);
        assertEquals("Registered Successfully!", waitForSnackbar(step3));
        // The dashboard is started only after the success snackbar has run, so the looper clock is
        // advanced before following.
        idleFor(5000);
        assertEquals("Welcome Asha Rao", text(follow(step3, dashboardActivity.class), R.id.textviewDashboardLabel));

        // the bank details of step 3 reached the backend
        editBankDetailsActivity bank = open(editBankDetailsActivity.class);
        // The bank screen fills its fields asynchronously, so the test idles until the bank name
        // appears before reading the others.
        waitUntil(() -> text(bank, R.id.textInputEditTextBankName).equals("State Bank"));
        assertEquals("12345678", text(bank, R.id.textInputEditTextAccountNumber));
        assertEquals("Savings", ((Spinner) bank.findViewById(R.id.spinnerAccountType)).getSelectedItem());

        // the local row carries the server id, so Change password works at once
        changePasswordActivity change = open(changePasswordActivity.class);
        type(change, R.id.textInputEditTextOldPassword, "first1");
        type(change, R.id.textInputEditTextNewPassword, "second2");
        type(change, R.id.textInputEditTextConfirmNewPassword, "second2");
        // This succeeds only if the local affiliate row has the password from step 2 and the
        // backend id.
        click(change, R.id.buttonUpdate);
        assertEquals("Password Updated Successfully!", waitForSnackbar(change));

        // A fresh sign-in with the new password proves the change reached the backend, not just
        // the local row.
        assertEquals("Welcome Asha Rao", text(signIn(email, "second2"), R.id.textviewDashboardLabel));
    }

    @Test
    public void refusesATakenEmailAndInvalidFields() throws Exception {
        String email = unique("taken") + "@mail.example";
        registerOnBackend("Taken", email, "9811111111", "secret1");
        // details saved by an earlier submit with a free email survive the refused one
        String free = unique("free") + "@mail.example";
        // Waiting for step 2 to start makes sure the free email's submit has finished saving
        // before the taken one runs.
        waitForStarted(step1(free, "9876543210", ""));
        affiliateRegistrationStep1Activity taken = step1(email, "9876543210", "");
        assertEquals("Account Existed With This Email!", waitForSnackbar(taken));
        // A refused submit must not start the next screen.
        assertNull(shadowOf(taken).getNextStartedActivity());
        // Reopening step 1 shows the free email, so the refused submit did not overwrite the saved
        // details.
        assertEquals(free, text(open(affiliateRegistrationStep1Activity.class), R.id.textInputEditTextEmail));

        // The two cases are a phone number starting with 0 and a short lower-case GSTIN, each sent
        // with the free email.
        for (String[] phoneAndGstin : new String[][] {{"0876543210", ""}, {"9876543210", "22aaaaa"}}) {
            affiliateRegistrationStep1Activity invalid = step1(free, phoneAndGstin[0], phoneAndGstin[1]);
            // The snackbar is read at once without waiting, because field validation happens
            // synchronously in the click.
            assertEquals("Please Fill in the Required Fields!", snackbar(invalid));
            assertNull(shadowOf(invalid).getNextStartedActivity());
        }
    }
}
