/*
 * Drives the My payments list, the add screen and the edit screen under Robolectric against the
 * backend, all for last year's months. Records are added through the add form, or one is posted
 * straight to the backend, and each save waits for its snackbar and the delayed return to My
 * payments. The list then reloads in the background, so myPayments waits for its adapter before
 * groups are read. Group and child views are built directly from the adapter, which lets the tests
 * read header, status and detail texts without scrolling.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11, 12 and 13: My payments, add payment info, edit payment info. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    // Last year: every month of it may be entered, December too whatever the month is now.
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);

    /**
     * Follows the started screen, then waits because the list's adapter is set only after the
     * payments load.
     */
    private static myPaymentsActivity myPayments(Activity from) {
        myPaymentsActivity screen = follow(from, myPaymentsActivity.class);
        waitUntil(() -> list(screen).getExpandableListAdapter() != null);
        return screen;
    }

    private static ExpandableListView list(Activity screen) {
        return (ExpandableListView) screen.findViewById(R.id.lvExp);
    }

    private static TextView groupText(ExpandableListView list, int group, int id) {
        // Builds the group view from the adapter with no recycled view, parented to the list.
        return (TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(id);
    }

    private static String childText(ExpandableListView list, int group) {
        // Expanded first so the first child of that group is the one the list shows.
        list.expandGroup(group);
        View row = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
        return ((TextView) row.findViewById(R.id.textViewListItem)).getText().toString();
    }

    private static String total(Activity form) {
        return ((TextView) form.findViewById(R.id.textViewTotalAmount)).getText().toString();
    }

    /** Picks the month (1-12) and year and the method; the remaining fields are typed by the caller. */
    private static void fillDate(Activity form, int month, int method) {
        ((Spinner) form.findViewById(R.id.spinnerMonth)).setSelection(month);
        // Lets the month spinner's listener run before the year is typed.
        idle();
        type(form, R.id.textInputEditTextYear, YEAR);
        click(form, method);
    }

    @Test
    public void twoMonthsAddedWithBothMethodsShowWithStatusAndDetails() throws Exception {
        dashboardActivity dashboard = newSignedInAffiliate();
        click(dashboard, R.id.buttonMyPayments);
        myPaymentsActivity payments = myPayments(dashboard);
        // A new affiliate starts with no payment groups.
        assertEquals(0, list(payments).getExpandableListAdapter().getGroupCount());

        click(payments, R.id.buttonAdd);
        addPaymentInfoActivity add = follow(payments, addPaymentInfoActivity.class);
        fillDate(add, 1, R.id.radioButtonPerRegistration);
        type(add, R.id.textInputEditTextEnterAmountPerReg, "50");
        type(add, R.id.textInputEditTextTotalRegisterHelper, "4");
        // Toggling the switch marks this payment received, as its status shows later.
        click(add, R.id.switchPaymentStatus);
        // 50 per registration × 4 helpers = 200.00, shown as the fields are typed.
        assertEquals("Total Amount= Rs.200.00/-", total(add));
        click(add, R.id.buttonAdd);
        assertEquals("Payment Added Successfully.", waitForSnackbar(add));
        idleFor(5000);
        payments = myPayments(add);

        click(payments, R.id.buttonAdd);
        add = follow(payments, addPaymentInfoActivity.class);
        // Month 12 gives December; the switch is left alone, so this one stays not received.
        fillDate(add, 12, R.id.radioButtonPercentageShare);
        type(add, R.id.textInputEditTextEnterPercentage, "25");
        type(add, R.id.textInputEditTextEnterAmount, "1000");
        type(add, R.id.textInputEditTextNoOfHelperHired, "2");
        click(add, R.id.buttonAdd);
        assertEquals("Payment Added Successfully.", waitForSnackbar(add));
        idleFor(5000);
        ExpandableListView list = list(myPayments(add));

        // Groups come in month order: January before December.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("January " + YEAR, groupText(list, 0, R.id.textViewListHeader).getText().toString());
        assertEquals("December " + YEAR, groupText(list, 1, R.id.textViewListHeader).getText().toString());
        TextView received = groupText(list, 0, R.id.textViewListStatus);
        TextView notReceived = groupText(list, 1, R.id.textViewListStatus);
        assertEquals("received", received.getText().toString());
        assertEquals("not received", notReceived.getText().toString());
        // The two statuses are drawn in different colours.
        assertNotEquals(received.getCurrentTextColor(), notReceived.getCurrentTextColor());
        assertEquals("Payment Method = Per Registration\n\nAmount Per Registration = 50\n\nTotal Helpers Registered = 4"
                + "\n\nTotal Amount = 200.00\n\nPayment Status = Received", childText(list, 0));
        // The typed 25 is stored as the fraction 0.25, and the share details list no total.
        assertEquals("Payment Method = % Share\n\n% Share = 0.25\n\nAmount = 1000\n\nNumber Of Helper Hired = 2",
                childText(list, 1));
    }

    @Test
    public void aPercentageOver100OrAnEmptyFieldIsRefused() throws Exception {
        newSignedInAffiliate();
        addPaymentInfoActivity add = open(addPaymentInfoActivity.class);
        fillDate(add, 3, R.id.radioButtonPercentageShare);
        // 150 fails the under-100 check, so Add is refused.
        type(add, R.id.textInputEditTextEnterPercentage, "150");
        type(add, R.id.textInputEditTextEnterAmount, "1000");
        type(add, R.id.textInputEditTextNoOfHelperHired, "2");
        click(add, R.id.buttonAdd);
        assertEquals("Please Fill in the All Fields!", snackbar(add));
        // The field's hint is replaced by the error text.
        assertEquals("Invalid Percentage!",
                ((TextInputLayout) add.findViewById(R.id.textInputLayoutEnterPercentage)).getHint().toString());
        // a decimal percentage is a percentage too: 12.5% of 1000 for 2 helpers
        type(add, R.id.textInputEditTextEnterPercentage, "12.5");
        // 12.5 becomes 0.125, and 0.125 × 1000 × 2 = 250.00.
        assertEquals("Total Amount= Rs.250.00/-", total(add));

        click(add, R.id.radioButtonPerRegistration);
        type(add, R.id.textInputEditTextEnterAmountPerReg, "50");
        // Switching to per registration with no helper count is refused too.
        click(add, R.id.buttonAdd);
        assertEquals("Invalid Count!",
                ((TextInputLayout) add.findViewById(R.id.textInputLayoutTotalRegisterHelper)).getHint().toString());
        idleFor(5000);
        // After five seconds no screen has been started, so neither refused Add moved on.
        assertNull(shadowOf(add).getNextStartedActivity());

        // The signed-in affiliate's id is read from the app's shared preferences, defaulting to 0.
        int id = RuntimeEnvironment.getApplication().getSharedPreferences("H4UAffiliateData", 0).getInt("Affiliate ID", 0);
        // The backend's payment list for this affiliate returns only the success marker, so
        // neither refused attempt stored a payment.
        assertEquals("[{\"response\":\"Success\"}]", post("https://api.example/tech/allPayments.php", "id=" + id));
    }

    @Test
    public void aRecordEditedFromTheListShowsItsNewValues() throws Exception {
        dashboardActivity dashboard = newSignedInAffiliate();
        int id = RuntimeEnvironment.getApplication().getSharedPreferences("H4UAffiliateData", 0).getInt("Affiliate ID", 0);
        // A March record, not received, is posted straight to the backend so the list has one
        // entry to edit.
        post("https://backend.example/tech/addPaymentDetails.php", "id=" + id + "&month=March&year=" + YEAR
                + "&paymentMethod=Per%20Registration&amountPerRegistration=50&totalHelperRegistered=4&percentageShare="
                + "&amount=&helperHired=&totalAmount=200.00&paymentStatus=Not%20Received");
        click(dashboard, R.id.buttonMyPayments);
        myPaymentsActivity payments = myPayments(dashboard);
        ExpandableListView list = list(payments);
        assertTrue(childText(list, 0).contains("Amount Per Registration = 50"));

        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        // Clicks the first child at its flat list position, as a tap on that row would.
        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent intent = waitForStarted(payments);
        // The intent names the record's month and year, which the edit screen is then opened with.
        assertEquals("March " + YEAR, intent.getStringExtra("Header name"));
        editPaymentInfoActivity edit = open(editPaymentInfoActivity.class, intent);
        click(edit, R.id.radioButtonPercentageShare);
        type(edit, R.id.textInputEditTextEnterPercentage, "12.5");
        type(edit, R.id.textInputEditTextEnterAmount, "1000");
        type(edit, R.id.textInputEditTextNoOfHelperHired, "2");
        // The total follows the share fields on the edit screen too, before the method is switched
        // back.
        assertEquals("Total Amount= Rs.250.00/-", total(edit));

        // Same month, back to per registration, with the new amount and count typed next.
        fillDate(edit, 3, R.id.radioButtonPerRegistration);
        type(edit, R.id.textInputEditTextEnterAmountPerReg, "75");
        type(edit, R.id.textInputEditTextTotalRegisterHelper, "6");
        click(edit, R.id.switchPaymentStatus);
        click(edit, R.id.buttonUpdate);
        // The update shows a wait message rather than a success text.
        assertEquals("Please wait...", waitForSnackbar(edit));
        idleFor(5000);
        list = list(myPayments(edit));

        // Still one group, so the edit replaced the March record rather than adding another.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("received", groupText(list, 0, R.id.textViewListStatus).getText().toString());
        // 75 × 6 = 450.00, and the toggled switch now reads Received.
        assertEquals("Payment Method = Per Registration\n\nAmount Per Registration = 75\n\nTotal Helpers Registered = 6"
                + "\n\nTotal Amount = 450.00\n\nPayment Status = Received", childText(list, 0));
    }
}
