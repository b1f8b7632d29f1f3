/*
 * Covers the My profile area under Robolectric against the backend: the profile buttons, editing
 * the profile, changing the password and editing bank details. Each test signs in a new affiliate,
 * or registers one with a known password, stores changes through a screen's Update button, waits
 * for the success snackbar and lets the delayed move back to My profile happen. It then opens the
 * screen again so the values are checked as loaded back, not as typed. Refusals are checked by the
 * snackbar text and by no next screen being started.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AffiliateRegistrationTest.text;
import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 to 10: My profile and its edit profile, change password and bank details screens. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Test
    public void myProfileButtonsOpenTheirScreens() throws Exception {
        // The dashboard screen is returned so its My profile button can be clicked.
        dashboardActivity dashboard = newSignedInAffiliate();
        click(dashboard, R.id.buttonMyProfile);
        // All three buttons are clicked on this one profile screen; each follow checks the screen
        // that button started.
        myProfileActivity profile = follow(dashboard, myProfileActivity.class);
        click(profile, R.id.buttonEditProfile);
        follow(profile, editMyProfileActivity.class);
        click(profile, R.id.buttonChangePassword);
        follow(profile, changePasswordActivity.class);
        click(profile, R.id.buttonEditBankDetails);
        follow(profile, editBankDetailsActivity.class);
    }

    /**
     * Only the two phone fields are typed; the other fields keep what the screen loaded.
     */
    private static editMyProfileActivity update(String phone, String alternate) {
        editMyProfileActivity edit = open(editMyProfileActivity.class);
        type(edit, R.id.textInputEditTextContactNumber, phone);
        type(edit, R.id.textInputEditTextAlternateContactNumber, alternate);
        click(edit, R.id.buttonUpdate);
        return edit;
    }

    @Test
    public void editProfileStoresValidValuesAndTheDashboardGreetsTheNewName() throws Exception {
        newSignedInAffiliate();
        editMyProfileActivity edit = open(editMyProfileActivity.class);
        // A new affiliate's name comes prefilled from sign-up.
        assertEquals("Test Affiliate", text(edit, R.id.textInputEditTextFullName));
        // A fresh address each run through unique, so earlier runs on the same backend leave no
        // clash.
        String email = unique("edited") + "@mail.example";
        type(edit, R.id.textInputEditTextFullName, "Ravi Kumar");
        type(edit, R.id.textInputEditTextEmail, email);
        type(edit, R.id.textInputEditTextContactNumber, "9123456780");
        type(edit, R.id.textInputEditTextAlternateContactNumber, "9988776655");
        type(edit, R.id.textInputEditTextCompanyName, "Kumar-Tech (India)");
        type(edit, R.id.textInputEditTextGSTINNumber, "22AAAAA0000A1Z5");
        click(edit, R.id.buttonUpdate);
        assertEquals("Profile Updated Successfully!", waitForSnackbar(edit));
        // Lets five seconds of queued work run so the move back to My profile has started before
        // follow checks it.
        idleFor(5000);
        follow(edit, myProfileActivity.class);

        editMyProfileActivity again = open(editMyProfileActivity.class);
        assertEquals("Ravi Kumar", text(again, R.id.textInputEditTextFullName));
        assertEquals(email, text(again, R.id.textInputEditTextEmail));
        assertEquals("9123456780", text(again, R.id.textInputEditTextContactNumber));
        assertEquals("9988776655", text(again, R.id.textInputEditTextAlternateContactNumber));
        assertEquals("Kumar-Tech (India)", text(again, R.id.textInputEditTextCompanyName));
        assertEquals("22AAAAA0000A1Z5", text(again, R.id.textInputEditTextGSTINNumber));
        // The dashboard greeting is built from the updated name.
        assertEquals("Welcome Ravi Kumar", text(open(dashboardActivity.class), R.id.textviewDashboardLabel));

        // an invalid phone is refused and nothing is stored; a cleared alternate number is stored blank
        editMyProfileActivity invalid = update("12345", "");
        assertEquals("Please Fill in the Required Fields!", snackbar(invalid));
        // A refused update starts no screen.
        assertNull(shadowOf(invalid).getNextStartedActivity());
        // The alternate number from before is still stored, so the refused update saved nothing.
        assertEquals("9988776655", text(open(editMyProfileActivity.class), R.id.textInputEditTextAlternateContactNumber));
        assertEquals("Profile Updated Successfully!", waitForSnackbar(update("9123456780", "")));
        // An empty alternate number is accepted and loads back blank.
        assertEquals("", text(open(editMyProfileActivity.class), R.id.textInputEditTextAlternateContactNumber));
    }

    /**
     * The new password is typed twice, into both the new and confirm fields.
     */
    private static changePasswordActivity changePassword(String oldPassword, String newPassword) {
        changePasswordActivity change = open(changePasswordActivity.class);
        type(change, R.id.textInputEditTextOldPassword, oldPassword);
        type(change, R.id.textInputEditTextNewPassword, newPassword);
        type(change, R.id.textInputEditTextConfirmNewPassword, newPassword);
        click(change, R.id.buttonUpdate);
        return change;
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNextSignInNeedsTheNewOne() throws Exception {
        String email = unique("pass") + "@mail.example";
        // Registered with a known password so the old one can be typed here.
        registerOnBackend("Pass", email, "9812345670", "secret1");
        signIn(email, "secret1");
        changePasswordActivity wrong = changePassword("wrong1", "newpass1");
        assertEquals("Please Enter Valid Password!", snackbar(wrong));
        // A wrong old password is refused before anything is sent and leaves the screen open.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        changePasswordActivity change = changePassword("secret1", "newpass1");
        assertEquals("Password Updated Successfully!", waitForSnackbar(change));
        idleFor(5000);
        myProfileActivity profile = follow(change, myProfileActivity.class);
        ((NavigationView) profile.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Logout, 0);
        follow(profile, signinActivity.class);

        signinActivity signin = open(signinActivity.class);
        type(signin, R.id.textInputEditTextEmail, email);
        type(signin, R.id.textInputEditTextPassword, "secret1");
        click(signin, R.id.buttonSignIn);
        // The old password no longer signs in.
        assertEquals("Please Enter Correct Email-ID or Password", waitForSnackbar(signin));
        // The new password signs in and reaches the dashboard greeting.
        assertEquals("Welcome Pass", text(signIn(email, "newpass1"), R.id.textviewDashboardLabel));
    }

    @Test
    public void bankDetailsUpdateIsLoadedNextTime() throws Exception {
        newSignedInAffiliate();
        editBankDetailsActivity bank = open(editBankDetailsActivity.class);
        // Typing waits until loading of the stored details has finished, so loaded values arrive
        // first.
        waitUntil(() -> bank.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        type(bank, R.id.textInputEditTextBankName, "Union Bank");
        type(bank, R.id.textInputEditTextAccountNumber, "998877");
        ((Spinner) bank.findViewById(R.id.spinnerAccountType)).setSelection(2);
        type(bank, R.id.textInputEditTextBranchName, "Fort");
        type(bank, R.id.textInputEditTextIFSCCode, "UBIN0002");
        click(bank, R.id.buttonUpdate);
        assertEquals("Bank Details Updated Successfully!", waitForSnackbar(bank));
        idleFor(5000);
        follow(bank, myProfileActivity.class);

        editBankDetailsActivity again = open(editBankDetailsActivity.class);
        // Polls because the details load in the background after the screen opens.
        waitUntil(() -> text(again, R.id.textInputEditTextBankName).equals("Union Bank"));
        assertEquals("998877", text(again, R.id.textInputEditTextAccountNumber));
        assertEquals("Current", ((Spinner) again.findViewById(R.id.spinnerAccountType)).getSelectedItem());
        assertEquals("Fort", text(again, R.id.textInputEditTextBranchName));
        assertEquals("UBIN0002", text(again, R.id.textInputEditTextIFSCCode));
    }
}
