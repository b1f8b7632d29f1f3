/*
 * Drives the helper registration wizard end to end and checks what it stores. The first test walks
 * all seven steps through AppDriver's click, type, next and follow helpers. Along the way it steps
 * back to earlier screens to check that saved choices are shown again and that bad input is
 * refused. It then reads the helper row back from the local database under the id that step 1 put
 * in shared preferences, and finally checks the Work Done list. The second test seeds a helper and
 * runs only step 5, to check salary validation and that saving a second time drops the earlier
 * experience fields.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: registering a helper through the seven steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterHelperTest {

    @Test
    public void sevenStepsStoreAnOfflineHelperThatWorkDoneLists() throws Exception {
        // Each step screen is reached from the previous one, so activities are chained through the
        // step variable rather than opened directly.
        dashboardActivity dashboard = newSignedInAffiliate();
        click(dashboard, R.id.buttonRegisterHelper);
        Activity step = follow(dashboard, registerHelperStep1Activity.class);
        type(step, R.id.textInputEditTextFullName, "Meena Kumari");
        type(step, R.id.textInputEditTextContactNumber, "9876501234");
        step = next(step, registerHelperStep2Activity.class);
        // Step 1's Next has already created the helper and written its id under "Helper ID"; every
        // later database check uses this id.
        int id = new initDB(step).sharedPreferences.getInt("Helper ID", 0);
        type(step, R.id.textInputEditTextCity, "Pune");
        step = next(step, registerHelperStep3Activity.class);
        click(step, R.id.radioButtonNo);
        ((Spinner) step.findViewById(R.id.age_range_spinner)).setSelection(2, false);
        step = next(step, registerHelperStep4Activity.class);
        // Answering No and choosing an age range saves the helper with no date of birth, only the
        // range.
        assertNull(new initDB(step).db.alldao().getHelperDetail(id).getDob());

        // Back on step 3 the range shows again with no birth date, and a month changed inside a
        // full date is refused
        click(step, R.id.buttonBack);
        // Going back opens a fresh step-3 screen, while step still holds the step-4 activity.
        Activity step3 = follow(step, registerHelperStep3Activity.class);
        EditText birthDate = step3.findViewById(R.id.textInputEditTextBirthDay);
        assertEquals("", birthDate.getText().toString());
        assertEquals(2, ((Spinner) step3.findViewById(R.id.age_range_spinner)).getSelectedItemPosition());
        click(step3, R.id.radioButtonYes);
        // The eight digits are day 15, month 06 and a year thirty back from the current one,
        // appended one at a time as typing would.
        for (char digit : ("1506" + (Calendar.getInstance().get(Calendar.YEAR) - 30)).toCharArray()) {
            birthDate.append(String.valueOf(digit));
        }
        // This overwrites the single character at index 3 of the completed text, which the comment
        // above treats as the month.
        birthDate.getText().replace(3, 4, "1");
        click(step3, R.id.buttonSubmit);
        // The refusal appears as the layout's hint text, not as a snackbar.
        assertNull(snackbar(step3));
        assertEquals("Please Enter Valid Birth Date!", ((TextInputLayout) step3.findViewById(R.id.textInputLayoutBirthDay)).getHint().toString());

        // step is still the step-4 screen, so the wizard carries on from there and the step-3
        // detour has no effect on it.
        click(step, R.id.checkBoxTeleCaller);
        step = next(step, registerHelperStep5Activity.class);
        for (int choice : new int[] {R.id.checkBoxNightShift, R.id.radioButtonFresher, R.id.radioButtonMale,
                R.id.checkBoxEnglish, R.id.checkBoxTamil, R.id.radioButtonClass10}) {
            click(step, choice);
        }
        step = next(step, registerHelperStep6Activity.class);

        // Back from step 6: step 5 shows the saved choices ticked again
        click(step, R.id.buttonBack);
        step = follow(step, registerHelperStep5Activity.class);
        assertTrue(checked(step, R.id.checkBoxNightShift, R.id.checkBoxEnglish, R.id.checkBoxTamil,
                R.id.radioButtonMale, R.id.radioButtonFresher, R.id.radioButtonClass10));
        assertFalse(checked(step, R.id.checkBoxPartTime) || checked(step, R.id.checkBoxHindi));
        step = next(step, registerHelperStep6Activity.class);
        click(step, R.id.radioButtonAadharCardYes);
        type(step, R.id.textInputEditTextAadharCard, "123412341234");
        step = next(step, registerHelperStep7Activity.class);

        // Step 7: Back opens step 6; Submit needs a location; a location is added once only
        click(step, R.id.buttonBack);
        // Back on the last step is checked only by the class of the activity it starts.
        assertEquals(registerHelperStep6Activity.class.getName(), waitForStarted(step).getComponent().getClassName());
        click(step, R.id.buttonSubmit);
        // Submit with no location shows the inline error and no snackbar.
        assertEquals(View.VISIBLE, step.findViewById(R.id.textViewNoCityAreaError).getVisibility());
        assertNull(snackbar(step));
        addLocation(step, 2, 2);
        // The same city and area added twice shows the duplicate error instead of a second row.
        addLocation(step, 2, 2);
        assertEquals(View.VISIBLE, step.findViewById(R.id.textViewDuplicateCityError).getVisibility());
        addLocation(step, 3, 1);
        assertEquals(View.GONE, step.findViewById(R.id.textViewNoCityAreaError).getVisibility());
        // The duplicate was refused, so only two rows exist: the first location and the one from
        // (3, 1).
        assertEquals(2, ((RecyclerView) step.findViewById(R.id.recyclerViewWorkLocations)).getAdapter().getItemCount());

        // A third location deleted with two quick taps on its row goes alone
        addLocation(step, 3, 2);
        rows(step, R.id.recyclerViewWorkLocations, R.id.cityName);
        // The third row's delete button is taken from the laid-out list, so index 2 is the
        // location just added.
        View delete = ((RecyclerView) step.findViewById(R.id.recyclerViewWorkLocations)).getChildAt(2).findViewById(R.id.buttonDelete);
        delete.performClick();
        // The second tap lands before the list updates, yet the count drops from 3 to 2 and not to
        // 1.
        delete.performClick();
        idle();
        assertEquals(2, ((RecyclerView) step.findViewById(R.id.recyclerViewWorkLocations)).getAdapter().getItemCount());

        workDoneActivity workDone = (workDoneActivity) next(step, workDoneActivity.class);

        // The stored registration date uses the same day-month-year pattern.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        helperData helper = new initDB(workDone).db.alldao().getHelperDetail(id);
        assertEquals(Arrays.asList("Delhi-Dwarka", "Hyderabad-Banjara Hills"), helper.getWorkLocations());
        assertEquals("Offline Registered", helper.getRegistrationStatus());
        assertEquals(today, helper.getRegistrationDate());
        // With no photo taken, the photo name is stored as a single space.
        assertEquals(" ", helper.getProfilePhotoName());
        // Night shift alone is stored as the work timing code "3".
        assertEquals(Arrays.asList("3"), helper.getWorkTiming());
        // The two ticked languages are stored as codes, in this order.
        assertEquals(Arrays.asList("25", "67"), helper.getLanguage());
        assertEquals("123412341234", helper.getAadhar());
        // the next registration starts with a new helper
        assertEquals(0, new initDB(workDone).sharedPreferences.getInt("Helper ID", -1));

        ((Spinner) workDone.findViewById(R.id.spinnerSyncStatus)).setSelection(1, false);
        idle();
        View row = ((RecyclerView) workDone.findViewById(R.id.recyclerViewWorkDone)).getChildAt(0);
        assertEquals("Meena Kumari", ((TextView) row.findViewById(R.id.textviewHelperFullName)).getText().toString());
        assertEquals(today, ((TextView) row.findViewById(R.id.textViewRegisterDate)).getText().toString());
        assertEquals("Offline Registered", ((TextView) row.findViewById(R.id.textViewRegisterStatus)).getText().toString());
    }

    @Test
    public void stepFiveRefusesABadSalaryAndSavesAgainWithoutOldEntries() {
        // Step 5 edits whatever helper "Helper ID" points at, so the row is seeded and the id is
        // stored before the screen opens.
        insertHelper(1, "Gita Rao", 9844400001L);
        new initDB(RuntimeEnvironment.getApplication()).editor.putInt("Helper ID", 1).commit();
        Activity step5 = open(registerHelperStep5Activity.class);
        click(step5, R.id.radioButton1_3Year);
        type(step5, R.id.textInputEditTextExpectedSalary, "123456");
        // A salary of 123456 is refused and the screen does not move on.
        refusedNext(step5);
        type(step5, R.id.textInputEditTextExpectedSalary, "15000");
        next(step5, registerHelperStep6Activity.class);

        // back on this screen from step 6, the helper becomes a Fresher and Next saves again
        click(step5, R.id.radioButtonFresher);
        next(step5, registerHelperStep6Activity.class);
        helperData helper = new initDB(step5).db.alldao().getHelperDetail(1);
        assertEquals(Arrays.asList("1", "2"), helper.getWorkTiming());
        // The expected salary stays at 15000, while the current salary and worked-here values from
        // the earlier save are cleared because the helper is now a Fresher.
        assertEquals(Long.valueOf(15000), helper.getExpectedSalary());
        assertNull(helper.getCurrentSalary());
        assertEquals("", helper.getWorkedHere());
    }
}
