/*
 * Tests the Work Done screen's offline and uploaded lists, its search, its share action and
 * opening a helper's details. The sync status spinner switches between the local database
 * (position 1) and the backend (position 2), and the status spinner narrows the uploaded list
 * further. Rows are read back through the helpers below as "name, date, status" strings. Uploaded
 * helpers are posted straight to the backend with a form like the one sync sends, and offline
 * helpers go through AppDriver's registerHelper.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 15 and 16: Work Done's offline and uploaded lists, its search, and a helper's details. */
@RunWith(RobolectricTestRunner.class)
public class WorkDoneTest {
    /**
     * Computed once when the class loads, in the same day-month-year form the list shows.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * animate is false, and idle lets the selection listener and its list refresh run before rows
     * are read.
     */
    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
        idle();
    }

    /** The rows the list shows, as "name, date, status". */
    private static List<String> rows(Activity workDone) {
        idle();
        RecyclerView list = workDone.findViewById(R.id.recyclerViewWorkDone);
        List<String> rows = new ArrayList<>();
        // A hidden list yields no rows, because the loop condition fails before the first child is
        // read.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.textviewHelperFullName) + ", " + text(row, R.id.textViewRegisterDate) + ", "
                    + text(row, R.id.textViewRegisterStatus));
        }
        return rows;
    }

    /** Stores a helper on the backend as syncDataActivity does. */
    private static void uploaded(int affiliate, String name, String phone, String date) throws Exception {
        // Only the name, phone, dates and affiliate id carry values; every other field is sent
        // empty, and the name is URL-encoded.
        String form = "name=" + URLEncoder.encode(name, "UTF-8") + "&mobileNumber=" + phone + "&registerOn=" + date
                + "&updateOn=" + date + "&affiliateId=" + affiliate + "&about=&email=&alternateMobileNumber="
                + "&houseNumber=&area=&city=&pincode=&dob=&age=&profilePhoto=&affiliateEmail=&category="
                + "&workTiming=&gender=&experience=&workedHere=&currentSalary=&expectedSalary=&education="
                + "&training=&languageKnown=&canCook=&willCookIn=&willWorkIn=&licenceType=&licenceNumber="
                + "&willDrive=&aadharCard=&aadharCardDetails=&locations=";
        // The backend replies "Success" when the helper is stored.
        assertEquals("Success", post("https://dosthub.example/android_api/helperRegister.php", form));
    }

    @Test
    public void offlineListShowsLocalHelpersAndSearchFindsThemByNameOrNumber() throws Exception {
        newSignedInAffiliate();
        registerHelper("Asha Rao", "9811122233");
        registerHelper("Bina Das", "9844455566");
        workDoneActivity workDone = open(workDoneActivity.class);
        select(workDone, R.id.spinnerSyncStatus, 1);
        assertEquals(Arrays.asList("Asha Rao, " + TODAY + ", Offline Registered",
                "Bina Das, " + TODAY + ", Offline Registered"), rows(workDone));

        // Search ignores case, since "BINA" finds the name.
        type(workDone, R.id.textInputEditTextSearchByNameAndNumber, "BINA");
        assertEquals(Arrays.asList("Bina Das, " + TODAY + ", Offline Registered"), rows(workDone));
        // Search also matches part of the phone number: "11122" falls inside the first helper's
        // number only.
        type(workDone, R.id.textInputEditTextSearchByNameAndNumber, "11122");
        assertEquals(Arrays.asList("Asha Rao, " + TODAY + ", Offline Registered"), rows(workDone));
        // Clearing the search brings both rows back.
        type(workDone, R.id.textInputEditTextSearchByNameAndNumber, "");
        assertEquals(2, rows(workDone).size());
    }

    @Test
    public void uploadedListShowsTheBackendsHelpersOfTheChosenStatusNewestFirst() throws Exception {
        dashboardActivity dashboard = newSignedInAffiliate();
        int affiliate = new initDB(dashboard).sharedPreferences.getInt("Affiliate ID", 0);
        uploaded(affiliate, "Old Helper", "9833300001", "01-02-2023");
        uploaded(affiliate, "New Helper", "9833300002", "15-06-2024");
        workDoneActivity workDone = open(workDoneActivity.class);

        select(workDone, R.id.spinnerSyncStatus, 2);
        // The uploaded list loads from the backend asynchronously, so the test polls until both
        // rows are there.
        waitUntil(() -> rows(workDone).size() == 2);
        // Rows are ordered newest first by registration date, whatever order they were posted in.
        assertEquals(Arrays.asList("New Helper, 15-06-2024, Registered", "Old Helper, 01-02-2023, Registered"),
                rows(workDone));
        type(workDone, R.id.textInputEditTextSearchByNameAndNumber, "old");
        assertEquals(Arrays.asList("Old Helper, 01-02-2023, Registered"), rows(workDone));
        type(workDone, R.id.textInputEditTextSearchByNameAndNumber, "");

        // Position 1 of the status sort matches neither uploaded helper, so the list hides and the
        // no-data message shows.
        select(workDone, R.id.spinnerStatusSort, 1);
        waitUntil(() -> workDone.findViewById(R.id.textViewNoDataError).getVisibility() == View.VISIBLE);
        assertTrue(rows(workDone).isEmpty());
    }

    @Test
    public void shareTextLinksToTheAppsStorePage() {
        workDoneActivity workDone = open(workDoneActivity.class);
        ((NavigationView) workDone.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(workDone).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text links to the app's store page by its package name.
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=in.jalvenia.h4uaffiliate"));
    }

    @Test
    public void aHelperFromTheOfflineListShowsItsStoredDetails() throws Exception {
        newSignedInAffiliate();
        registerHelper("Chitra Sen", "9855566677");
        workDoneActivity workDone = open(workDoneActivity.class);
        select(workDone, R.id.spinnerSyncStatus, 1);
        View row = ((RecyclerView) workDone.findViewById(R.id.recyclerViewWorkDone)).getChildAt(0);
        // The row's show button first shows a snackbar, and the details screen starts only after a
        // delay, which the five idle seconds cover.
        row.findViewById(R.id.floatingActionButtonShow).performClick();
        waitForSnackbar(workDone);
        idleFor(5000);
        viewHelperDetailsActivity details = follow(workDone, viewHelperDetailsActivity.class);

        View screen = details.getWindow().getDecorView();
        // These values are the ones registerHelper entered, read back from the local row.
        assertEquals("Chitra Sen", text(screen, R.id.textViewFullName));
        assertEquals("9855566677", text(screen, R.id.textViewPhoneNumber));
        assertEquals("Pune", text(screen, R.id.textViewCity));
        assertEquals("Female", text(screen, R.id.textViewGender));
        assertEquals("Fresher", text(screen, R.id.textViewExperience));
        assertEquals("Class 11-12", text(screen, R.id.textViewEducation));
        assertEquals("Not Applicable", text(screen, R.id.textViewTraining));
        assertEquals("Available With Helper", text(screen, R.id.textViewAadharCardnumber));
        // The first work location row shows the city and area separately.
        View location = ((RecyclerView) details.findViewById(R.id.recyclerViewWorkLocations)).getChildAt(0);
        assertEquals("Delhi", text(location, R.id.textviewCityName));
        assertEquals("Dwarka", text(location, R.id.textViewAreaName));
    }
}
