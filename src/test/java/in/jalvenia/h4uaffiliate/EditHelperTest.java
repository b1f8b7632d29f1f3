/*
 * Drives the helper edit flow under Robolectric, from the details screen through the seven step
 * screens to the work-done list, then reads the stored row back through the database dao to check
 * what was saved. Each test walks the steps in order with next, which is given the screen expected
 * to open, and a step's Next also saves that step, so pressing it twice saves twice. Two tests
 * register a helper through the app; the step-five test inserts row 1 straight into the database
 * with no sign-in.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: editing a local helper through the seven edit steps. */
@RunWith(RobolectricTestRunner.class)
public class EditHelperTest {

    @Test
    public void editedNameAndChoicesAreStoredAndTheHelperStaysOffline() throws Exception {
        newSignedInAffiliate();
        int id = registerHelper("Devi Lal", "9866677788");
        // The details screen is opened as the list would open it, with the helper id and an
        // offline status.
        Intent shown = new Intent().putExtra("HelperID", id).putExtra("Status", "offline");
        viewHelperDetailsActivity details = open(viewHelperDetailsActivity.class, shown);
        click(details, R.id.buttonEditHelper);
        Activity step = follow(details, editHelperDetailsStep1Activity.class);
        // Step one comes prefilled with the stored name before anything is typed.
        assertEquals("Devi Lal", ((TextView) step.findViewById(R.id.textInputEditTextFullName)).getText().toString());
        type(step, R.id.textInputEditTextFullName, "Devi Prasad");
        step = next(step, editHelperDetailsStep2Activity.class);
        step = next(step, editHelperDetailsStep3Activity.class);
        click(step, R.id.radioButtonNo);
        step = next(step, editHelperDetailsStep4Activity.class);
        step = next(step, editHelperDetailsStep5Activity.class);
        // the choices saved at registration show ticked
        assertTrue(checked(step, R.id.checkBoxPartTime) && checked(step, R.id.checkBoxHindi));
        assertTrue(checked(step, R.id.radioButtonClass11_12));
        assertFalse(checked(step, R.id.checkBoxEnglish));
        click(step, R.id.checkBoxEnglish);
        step = next(step, editHelperDetailsStep6Activity.class);
        step = next(step, editHelperDetailsStep7Activity.class);
        // Step seven's Next ends the flow on the work-done screen, whose context is then used to
        // open the database.
        workDoneActivity workDone = (workDoneActivity) next(step, workDoneActivity.class);

        helperData helper = new initDB(workDone).db.alldao().getHelperDetail(id);
        assertEquals("Devi Prasad", helper.getFullName());
        // Both ticked language boxes end up stored, with English added to the one chosen at
        // registration.
        assertEquals(Arrays.asList("24", "25"), helper.getLanguage());
        assertEquals("Class 11-12", helper.getEducation());
        assertEquals(Arrays.asList("Delhi-Dwarka"), helper.getWorkLocations());
        // A fresh step five opened from the id alone shows both boxes ticked, so the choices are
        // read back from the database.
        Activity step5 = open(editHelperDetailsStep5Activity.class, new Intent().putExtra("HelperID", id));
        assertTrue(checked(step5, R.id.checkBoxHindi) && checked(step5, R.id.checkBoxEnglish));

        ((Spinner) workDone.findViewById(R.id.spinnerSyncStatus)).setSelection(1, false);
        // Lets the spinner's selection listener run and the list refill before its first row is
        // read.
        idle();
        View row = ((RecyclerView) workDone.findViewById(R.id.recyclerViewWorkDone)).getChildAt(0);
        assertEquals("Devi Prasad", ((TextView) row.findViewById(R.id.textviewHelperFullName)).getText().toString());
        // The edited helper still shows as offline registered, since editing does not send it
        // anywhere.
        assertEquals("Offline Registered", ((TextView) row.findViewById(R.id.textViewRegisterStatus)).getText().toString());
    }

    @Test
    public void stepFiveRefusesABadSalaryAndASecondSaveStoresEachChoiceOnce() {
        insertHelper(1, "Hema Das", 9855500001L);
        Activity step5 = open(editHelperDetailsStep5Activity.class, new Intent().putExtra("HelperID", 1));
        click(step5, R.id.radioButton1_3Year);
        type(step5, R.id.textInputEditTextCurrentSalary, "123456");
        // A six-digit salary is refused while a four-digit one passes.
        refusedNext(step5);
        type(step5, R.id.textInputEditTextCurrentSalary, "9000");
        next(step5, editHelperDetailsStep6Activity.class);
        // back on this screen from step 6, Next saves again
        next(step5, editHelperDetailsStep6Activity.class);
        helperData helper = new initDB(step5).db.alldao().getHelperDetail(1);
        // After two saves each stored choice appears once, with no duplicates from the repeated
        // Next.
        assertEquals(Arrays.asList("1", "2"), helper.getWorkTiming());
        assertEquals(Arrays.asList("55"), helper.getVehicleType());
    }

    @Test
    public void stepThreeShowsTheStoredRangeAndStoresATypedDateOrNone() throws Exception {
        newSignedInAffiliate();
        int id = registerHelper("Kamla Devi", "9866600011");
        Activity step3 = open(editHelperDetailsStep3Activity.class, new Intent().putExtra("HelperID", id));
        EditText birthDate = step3.findViewById(R.id.textInputEditTextBirthDay);
        Spinner ageRange = step3.findViewById(R.id.age_range_spinner);
        // registered with a range only
        assertEquals("", birthDate.getText().toString());
        // Without a stored date the field stays empty and the spinner shows the stored range.
        assertEquals("26-35", ageRange.getSelectedItem().toString());

        // Thirty years back, so the typed date falls inside the stored 26-35 range.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        click(step3, R.id.radioButtonYes);
        // a separator typed after one digit clears the day
        birthDate.append("5");
        birthDate.append("/");
        assertEquals("", birthDate.getText().toString());
        // Typed one character at a time as keystrokes, giving day 15, month 06 and then the year.
        for (char digit : ("1506" + year).toCharArray()) {
            birthDate.append(String.valueOf(digit));
        }
        next(step3, editHelperDetailsStep4Activity.class);
        helperData helper = new initDB(step3).db.alldao().getHelperDetail(id);
        // The typed day, month and year are stored reordered as year-month-day.
        assertEquals(year + "-06-15", String.valueOf(helper.getDob()));
        assertEquals("26-35", helper.getAge());

        // back on the same screen, No and another range: the typed date goes
        click(step3, R.id.radioButtonNo);
        ageRange.setSelection(3, false);
        next(step3, editHelperDetailsStep4Activity.class);
        helper = new initDB(step3).db.alldao().getHelperDetail(id);
        // Choosing No drops the typed date and stores the newly chosen range instead.
        assertNull(helper.getDob());
        assertEquals("36-45", helper.getAge());
    }
}
