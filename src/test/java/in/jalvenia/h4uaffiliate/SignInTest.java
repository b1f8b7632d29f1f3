/*
 * Tests the launcher, sign-in and forgot-password screens against the live backend and local
 * storage. Accounts are created on the backend with a direct form post, each under a unique email
 * so runs do not collide. Sign-in is then checked through the shared preferences and database rows
 * it writes, and a relaunch skips the form. The failure cases check that a wrong password, an
 * empty field or an unknown email leave the screen in place and write nothing locally.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.affiliateRegister;
import in.jalvenia.h4uaffiliate.Database.allDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2 and 4: start, sign in and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Builds a new initDB on the application context each time, so every call reads the current
     * database.
     */
    private static allDao dao() {
        return new initDB(RuntimeEnvironment.getApplication()).db.alldao();
    }

    @Test
    public void launcherShowsTheFormAndItsTwoWaysOut() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, the same way the platform picks the
        // start screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(signinActivity.class.getName(), launch.getComponent().getClassName());
        signinActivity signin = open(signinActivity.class, launch);
        assertEquals(View.VISIBLE, signin.findViewById(R.id.textInputEditTextEmail).getVisibility());
        assertEquals(View.VISIBLE, signin.findViewById(R.id.textInputEditTextPassword).getVisibility());
        // The progress bar is hidden until a sign-in request starts.
        assertEquals(View.GONE, signin.findViewById(R.id.progressBar).getVisibility());
        click(signin, R.id.buttonForgotPassword);
        follow(signin, forgotPasswordActivity.class);
        click(signin, R.id.buttonRegister);
        follow(signin, affiliateRegistrationStep1Activity.class);
    }

    @Test
    public void signInStoresTheAffiliateAndRelaunchOpensTheDashboard() throws Exception {
        String email = unique("asha") + "@mail.example";
        // The form is URL-encoded, so the password pass&45 is sent as pass%2645 and the name's
        // space as %20.
        String reply = post("https://api.example/android_api/affiliateRegister.php", "name=Asha%20Rao&email=" + email
                + "&mobileNumber=9812345678&alternateMobileNumber=9876543210&GSTINNumber=22AAAAA0000A1Z5"
                + "&companyName=Rao%20Co&password=pass%2645&bankName=&accountNumber=&accountType=&branchName="
                + "&ifscCode=&dateTime=");
        // The new affiliate id is the second space-separated word of the reply, so a reply such as
        // "X 42" gives 42.
        int id = Integer.parseInt(reply.split(" ")[1]);

        dashboardActivity dashboard = signIn(email, "pass&45");
        assertEquals("Welcome Asha Rao", ((TextView) dashboard.findViewById(R.id.textviewDashboardLabel)).getText().toString());

        // Sign-in writes the affiliate's id, name, email and status to this preferences file.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("H4UAffiliateData", 0);
        assertEquals(id, prefs.getInt("Affiliate ID", 0));
        assertEquals("Asha Rao", prefs.getString("Affiliate Name", null));
        assertEquals(email, prefs.getString("Affiliate Email", null));
        assertEquals(1, prefs.getInt("Affiliate Status", 0));
        affiliateRegister row = dao().getAffiliateRegisterDetail(id);
        assertEquals("pass&45", row.getPassword());
        assertEquals(Long.valueOf(9812345678L), row.getPhoneNumber());
        assertEquals(Long.valueOf(9876543210L), row.getAlternatePhoneNumber());
        assertEquals("Rao Co", row.getCompanyName());
        assertEquals("22AAAAA0000A1Z5", row.getGSTINNumber());
        assertEquals(1, row.getStatus());
        // getLastID returns the most recent login row, whose username is the signed-in email.
        assertEquals(email, dao().getLastID().getUsername());

        signinActivity again = open(signinActivity.class);
        // With an affiliate already stored, opening the sign-in screen starts the dashboard and
        // finishes itself.
        assertEquals(dashboardActivity.class.getName(), waitForStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordOrEmptyFieldKeepsTheUserOnTheForm() throws Exception {
        String email = unique("ravi") + "@mail.example";
        registerOnBackend("Ravi", email, "9811111111", "right1");
        signinActivity signin = open(signinActivity.class);

        type(signin, R.id.textInputEditTextEmail, email);
        click(signin, R.id.buttonSignIn);
        // With only the email filled, validation fails before any request is made: a snackbar
        // appears, the password hint is replaced by the length rule and the progress bar stays
        // hidden.
        assertEquals("Please Enter Valid Email-ID and Password!", snackbar(signin));
        assertEquals("Password has to be value (5-20 chars)",
                ((TextInputLayout) signin.findViewById(R.id.textInputLayoutPassword)).getHint().toString());
        assertEquals(View.GONE, signin.findViewById(R.id.progressBar).getVisibility());

        type(signin, R.id.textInputEditTextPassword, "wrong1");
        click(signin, R.id.buttonSignIn);
        // The wrong-password message comes back from the backend asynchronously, so the test polls
        // for it.
        waitUntil(() -> "Please Enter Correct Email-ID or Password".equals(snackbar(signin)));
        assertNull(shadowOf(signin).getNextStartedActivity());
        // A failed sign-in stores no login row and no affiliate row.
        assertEquals(0, dao().getCount());
        assertEquals(0, dao().getAffiliateRegisterCount());
    }

    @Test
    public void forgotPasswordFollowsTheBackend() throws Exception {
        String email = unique("meena") + "@mail.example";
        registerOnBackend("Meena", email, "9822222222", "secret1");
        forgotPasswordActivity forgot = open(forgotPasswordActivity.class);
        type(forgot, R.id.textInputEditTextEmailId, email);
        click(forgot, R.id.buttonSendPassword);
        assertEquals("Password Has Been Sent To Your Registered Mobile Number.", waitForSnackbar(forgot));
        // The sign-in screen is started only after a delayed step, so five seconds are run on the
        // clock first.
        idleFor(5000);
        assertEquals(signinActivity.class.getName(), waitForStarted(forgot).getComponent().getClassName());

        // An unknown email: the backend says Error and the screen stays, without a message.
        forgotPasswordActivity unknown = open(forgotPasswordActivity.class);
        type(unknown, R.id.textInputEditTextEmailId, unique("nobody") + "@mail.example");
        click(unknown, R.id.buttonSendPassword);
        // The progress bar hiding marks the end of the request, and the extra five seconds rule
        // out a delayed message or screen change.
        waitUntil(() -> unknown.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        idleFor(5000);
        assertNull(snackbar(unknown));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
