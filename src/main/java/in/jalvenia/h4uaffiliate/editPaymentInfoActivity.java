/*
 * Lets an affiliate enter one month's payment record, shows a live total while typing, checks the
 * form when the update button is tapped, posts it to a web endpoint and then opens the payments
 * list. Checking a payment method in the radio group shows either the two per-registration fields
 * or the three share fields, and clears the other set. Five text watchers copy their field into
 * the shared enteredData array and ask the validations helper for a total once the data for the
 * checked method is complete. The update click copies every input into activity fields, counts
 * passed checks, and starts RetrieveFeedTask only when that count matches the chosen method; the
 * task reads those same fields on a worker thread. A navigation drawer opens the other screens
 * through intents built once in onCreate, and its logout item wipes local data only after the
 * logout helper reports every helper uploaded.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

/**
 * The activity is its own drawer listener, so onNavigationItemSelected receives every tap in the
 * navigation view.
 */
public class editPaymentInfoActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    //view variables
    ProgressBar progressBar;
    /**
     * Month picker filled from the month_array resource. The entry "Select Month" counts as no
     * choice, and the selected row is turned black or red to show the result.
     */
    Spinner spinnerMonth;
    TextInputEditText textInputEditTextYear, textInputEditTextEnterAmountPerReg, textInputEditTextTotalRegisterHelper, textInputEditTextEnterPercentage, textInputEditTextEnterAmount, textInputEditTextNoOfHelperHired;
    TextInputLayout textInputLayoutYear, textInputLayoutEnterAmountPerReg, textInputLayoutTotalRegisterHelper, textInputLayoutEnterPercentage, textInputLayoutEnterAmount, textInputLayoutNoOfHelperHired;
    TextView textViewTotalAmount;
    RadioGroup radioGroupPaymentMethod;
    RadioButton radioButtonPerRegistration, radioButtonPercentageShare;
    Switch switchPaymentStatus;
    Button buttonUpdate;
    /**
     * Reassigned by each watcher and by the update click to the checked radio button, whose
     * visible text becomes paymentMethod.
     */
    RadioButton selectedRadioButton;

    //Intents for Navigation Bar
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;
    /**
     * Supplies the font, the shared preferences that hold the affiliate ID, and the clearing of
     * stored data at logout. The task replaces it each time an update starts.
     */
    initDB idb;

    //Other Variables
    String enteredAmountPerReg, enteredHelperRegister, enteredPercentage, enteredAmount, enteredHelperHired, year, month, totalAmount;
    /**
     * Copies taken by the update click and read later by RetrieveFeedTask on its worker thread.
     * paymentStatus always ends up as "Received" or "Not Received" before the task starts.
     */
    String amountPerRegistration, helperRegister, percentageShare, amount, helperHired, paymentStatus;
    /**
     * Text of the checked radio button, or empty when none is checked. The checks below compare it
     * with "Per Registration" and "% Share", so those strings must match the button labels exactly
     * or neither branch runs.
     */
    String paymentMethod;

    /**
     * Today's year and one-based month, refreshed on each update click and used to reject a period
     * that lies in the future.
     */
    int currentYear, currentMonthNumber;
    /**
     * Shared by the five watchers, one slot per field: 0 amount per registration, 1 helpers
     * registered, 2 share as a fraction, 3 amount, 4 helpers hired. Clearing a field writes an
     * empty string into its slot.
     */
    String[] enteredData = new String[5];
    /**
     * Results of the month and year presence checks. The range check in the update click runs only
     * when both are true.
     */
    Boolean checkmonth = false, checkyear = false;
    /**
     * Created on each logout tap to decide whether local data may be wiped.
     */
    logout lo;

    /**
     * Provides the field checks and the total calculation used by both the watchers and the update
     * click.
     */
    validations validate;

    /**
     * Wires every view once: drawer, month spinner, navigation intents, hidden method fields,
     * switch labels, five watchers, the method radio group and the update button. The order
     * matters only in that validate and enteredData are ready before any watcher can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payment_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //recieve intent data and display headername
        Intent intent = getIntent();
        // The launching intent must carry "Header name". A non-empty value is shown as a long
        // toast, and an empty one shows nothing.
        String headerName = intent.getStringExtra("Header name");

        if (!(headerName.equals("")))
            Toast.makeText(getApplicationContext(), "Header:-" + headerName, Toast.LENGTH_LONG).show();

        //Navigation Bar starts
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu icon to the drawer, and syncState draws the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //Navigation Bar Ends

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
        //to display values in month spinner
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.month_array, android.R.layout.simple_spinner_item);
        // The spinner shows single-line items when closed and the dropdown layout when opened.
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapter1);

        // Created before the watchers are attached, since each watcher calls it on every
        // keystroke.
        validate = new validations();
        //initialize room db
        idb = new initDB(getApplicationContext());

        // Every slot starts as an empty string, so the validations helper sees text rather than
        // null for fields the user has not touched yet.
        for (int cnt = 0; cnt < 5; cnt++) {
            enteredData[cnt] = "";
        }
        //intent for different pages
        intentRegisterHelperStep1 = new Intent(editPaymentInfoActivity.this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(editPaymentInfoActivity.this, dashboardActivity.class);
        intentSyncData = new Intent(editPaymentInfoActivity.this, syncDataActivity.class);
        intentMyProfile = new Intent(editPaymentInfoActivity.this, myProfileActivity.class);
        intentWorkDone = new Intent(editPaymentInfoActivity.this, workDoneActivity.class);
        intentMyPayments = new Intent(editPaymentInfoActivity.this, myPaymentsActivity.class);
        intentSignIn = new Intent(editPaymentInfoActivity.this, signinActivity.class);

        //Linking TextInputLayouts,RadioGroup,RadioButtons,Switches
        radioGroupPaymentMethod = (RadioGroup) findViewById(R.id.radioGroupPaymentMethod);
        radioButtonPerRegistration = (RadioButton) findViewById(R.id.radioButtonPerRegistration);
        radioButtonPercentageShare = (RadioButton) findViewById(R.id.radioButtonPercentageShare);

        textInputLayoutYear = (TextInputLayout) findViewById(R.id.textInputLayoutYear);
        textInputEditTextYear = (TextInputEditText) findViewById(R.id.textInputEditTextYear);

        textInputLayoutEnterAmountPerReg = (TextInputLayout) findViewById(R.id.textInputLayoutEnterAmountPerReg);
        textInputEditTextEnterAmountPerReg = (TextInputEditText) findViewById(R.id.textInputEditTextEnterAmountPerReg);

        textInputLayoutTotalRegisterHelper = (TextInputLayout) findViewById(R.id.textInputLayoutTotalRegisterHelper);
        textInputEditTextTotalRegisterHelper = (TextInputEditText) findViewById(R.id.textInputEditTextTotalRegisterHelper);

        textInputLayoutEnterPercentage = (TextInputLayout) findViewById(R.id.textInputLayoutEnterPercentage);
        textInputEditTextEnterPercentage = (TextInputEditText) findViewById(R.id.textInputEditTextEnterPercentage);

        textInputLayoutEnterAmount = (TextInputLayout) findViewById(R.id.textInputLayoutEnterAmount);
        textInputEditTextEnterAmount = (TextInputEditText) findViewById(R.id.textInputEditTextEnterAmount);

        textInputLayoutNoOfHelperHired = (TextInputLayout) findViewById(R.id.textInputLayoutNoOfHelperHired);
        textInputEditTextNoOfHelperHired = (TextInputEditText) findViewById(R.id.textInputEditTextNoOfHelperHired);

        textViewTotalAmount = (TextView) findViewById(R.id.textViewTotalAmount);

        switchPaymentStatus = (Switch) findViewById(R.id.switchPaymentStatus);

        //default payment methods not to visible
        textInputLayoutEnterAmountPerReg.setVisibility(View.GONE);
        textInputEditTextEnterAmountPerReg.setVisibility(View.GONE);
        textInputLayoutTotalRegisterHelper.setVisibility(View.GONE);
        textInputEditTextTotalRegisterHelper.setVisibility(View.GONE);
        textInputLayoutEnterPercentage.setVisibility(View.GONE);
        textInputEditTextEnterPercentage.setVisibility(View.GONE);
        textInputLayoutEnterAmount.setVisibility(View.GONE);
        textInputEditTextEnterAmount.setVisibility(View.GONE);
        textInputLayoutNoOfHelperHired.setVisibility(View.GONE);
        textInputEditTextNoOfHelperHired.setVisibility(View.GONE);

        //setting Font Style
        radioButtonPerRegistration.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioButtonPercentageShare.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        switchPaymentStatus.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // The on and off labels match the text the listener writes, so the switch reads the same
        // whichever path changed it.
        switchPaymentStatus.setTextOn("Payment Status:- Received.");
        switchPaymentStatus.setTextOff("Payment Status:- Not Received.");
        //Switch On Click Listner
        switchPaymentStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //assign value according to Switch
                if (isChecked) {
                    switchPaymentStatus.setText("Payment Status:- Received.");
                } else {
                    switchPaymentStatus.setText("Payment Status:- Not Received.");
                }
            }
        });

        // Each watcher follows the same steps: store its field in its enteredData slot, read
        // paymentMethod again from the checked button, and refresh the total label when the
        // validations helper reports the data complete. While the data is incomplete the label
        // keeps whatever text it had before.
        textInputEditTextEnterAmountPerReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //If Per Registration Payment Method
                //get entered value of Amount Per Registration
                enteredAmountPerReg = textInputEditTextEnterAmountPerReg.getEditableText().toString();
                // Slot 0 holds the amount per registration.
                enteredData[0] = enteredAmountPerReg;
                //check payment method
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    //get id of radio button selected
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    //Get selected radio button with the id
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    //No Radio Button selected
                    paymentMethod = "";
                }

                // The total is computed from all five slots, not just this field, so every watcher
                // produces the same label for the same data.
                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Same flow as the amount-per-registration watcher, writing slot 1 with the number of
        // helpers registered.
        textInputEditTextTotalRegisterHelper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //If Per Registration Payment Method
                //get entered value of Helper Register
                enteredHelperRegister = textInputEditTextTotalRegisterHelper.getEditableText().toString();
                // Slot 1 holds the count of helpers registered.
                enteredData[1] = enteredHelperRegister;
                //check payment method
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    //get id of radio button selected
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    //Get selected radio button with the id
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    //No Radio Button selected
                    paymentMethod = "";
                }

                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Same flow, but the share is stored as a fraction. Example: typing 12.5 stores 0.125 in
        // slot 2 and in enteredPercentage, which the task later sends. Text that does not parse as
        // a number is stored unchanged.
        textInputEditTextEnterPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //If % Share Payment Method
                //get entered value of % Share
                enteredPercentage = textInputEditTextEnterPercentage.getEditableText().toString();
                //convert to decimal,if percentage entered
                if (validate.isFloatNumber(enteredPercentage))
                    enteredPercentage = String.valueOf(Double.valueOf(enteredPercentage) / 100);
                // Slot 2 receives the fraction or, for unparsable text, the raw text.
                enteredData[2] = enteredPercentage;
                //check payment method
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    //get id of radio button selected
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    //Get selected radio button with the id
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    //No Radio Button selected
                    paymentMethod = "";
                }

                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Same flow, writing the amount used by the share method into slot 3.
        textInputEditTextEnterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //If % Share Payment Method
                //get entered value of Amount after % Share Calculation
                enteredAmount = textInputEditTextEnterAmount.getEditableText().toString();
                enteredData[3] = enteredAmount;
                //check payment method
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    //get id of radio button selected
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    //Get selected radio button with the id
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    //No Radio Button selected
                    paymentMethod = "";
                }

                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Same flow, writing the number of helpers hired into slot 4.
        textInputEditTextNoOfHelperHired.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //If % Share Payment Method
                //get entered value of No.of Helper Hired (for % Share Calculation)
                enteredHelperHired = textInputEditTextNoOfHelperHired.getEditableText().toString();
                enteredData[4] = enteredHelperHired;
                //check payment method
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    //get id of radio button selected
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    //Get selected radio button with the id
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    //No Radio Button selected
                    paymentMethod = "";
                }

                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        //On Click Listener on Radio Buttons

        radioGroupPaymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Switches the visible field set. Calling setText("") on a hidden field fires that
            // field's watcher, which writes an empty string into its enteredData slot, so a value
            // from the other method cannot feed the total.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //Check which radiobutton is pressed
                switch (checkedId) {
                    // Per Registration shows the amount and count fields and clears the three
                    // share fields, emptying slots 2 to 4.
                    case R.id.radioButtonPerRegistration:
                        textInputLayoutEnterAmountPerReg.setVisibility(View.VISIBLE);
                        textInputEditTextEnterAmountPerReg.setVisibility(View.VISIBLE);
                        textInputLayoutTotalRegisterHelper.setVisibility(View.VISIBLE);
                        textInputEditTextTotalRegisterHelper.setVisibility(View.VISIBLE);

                        textInputLayoutEnterPercentage.setVisibility(View.GONE);
                        textInputLayoutEnterAmount.setVisibility(View.GONE);
                        textInputLayoutNoOfHelperHired.setVisibility(View.GONE);

                        textInputEditTextEnterPercentage.setVisibility(View.GONE);
                        textInputEditTextEnterPercentage.setText("");
                        textInputEditTextEnterAmount.setVisibility(View.GONE);
                        textInputEditTextEnterAmount.setText("");
                        textInputEditTextNoOfHelperHired.setVisibility(View.GONE);
                        textInputEditTextNoOfHelperHired.setText("");
                        // Set after the clearing calls, so any label their watchers wrote is
                        // replaced and the total starts blank for the new method.
                        textViewTotalAmount.setText("Total Amount:-");
                        break;
                    // % Share shows its three fields and clears the two per-registration fields,
                    // emptying slots 0 and 1 through their watchers.
                    case R.id.radioButtonPercentageShare:
                        textInputLayoutEnterPercentage.setVisibility(View.VISIBLE);
                        textInputLayoutEnterAmount.setVisibility(View.VISIBLE);
                        textInputLayoutNoOfHelperHired.setVisibility(View.VISIBLE);
                        textInputEditTextEnterPercentage.setVisibility(View.VISIBLE);
                        textInputEditTextEnterAmount.setVisibility(View.VISIBLE);
                        textInputEditTextNoOfHelperHired.setVisibility(View.VISIBLE);

                        textInputLayoutEnterAmountPerReg.setVisibility(View.GONE);
                        textInputEditTextEnterAmountPerReg.setVisibility(View.GONE);
                        textInputEditTextEnterAmountPerReg.setText("");
                        textInputLayoutTotalRegisterHelper.setVisibility(View.GONE);
                        textInputEditTextTotalRegisterHelper.setVisibility(View.GONE);
                        textInputEditTextTotalRegisterHelper.setText("");
                        textViewTotalAmount.setText("Total Amount:-");
                        break;

                }
            }
        });

        //button on click listener

        buttonUpdate = (Button) findViewById(R.id.buttonUpdate);
        // Runs the whole validation and, when it passes, starts the upload. Each passing check
        // adds one to validationCount, and each failed field turns red with an error hint.
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Per Registration needs 6 passes: month, year, month-and-year range, payment
                // method, and its two fields. % Share needs 7: the same four plus its three
                // fields.
                int validationCount = 0;

                //initialize color
                ColorStateList textInputLayoutValidationError = ColorStateList.valueOf(Color.RED);
                ColorStateList textInputLayoutValidationNoError = ColorStateList.valueOf(Color.rgb(85, 143, 158));

                //get entered data
                month = spinnerMonth.getSelectedItem().toString();
                year = textInputEditTextYear.getEditableText().toString();
                //check payment method
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    //get id of radio button selected
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    //Get selected radio button with the id
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    //No Radio Button selected
                    paymentMethod = "";
                }

                //get data entered
                amountPerRegistration = textInputEditTextEnterAmountPerReg.getEditableText().toString();
                helperRegister = textInputEditTextTotalRegisterHelper.getEditableText().toString();
                percentageShare = textInputEditTextEnterPercentage.getEditableText().toString();
                amount = textInputEditTextEnterAmount.getEditableText().toString();
                helperHired = textInputEditTextNoOfHelperHired.getEditableText().toString();
                // Replaced below with a fixed value from the switch's checked state.
                paymentStatus = switchPaymentStatus.getText().toString();

                //check month validation
                if (!month.equals("Select Month")) {
                    TextView tv = (TextView) spinnerMonth.getSelectedView();
                    tv.setTextColor(Color.BLACK);
                    checkmonth = true;
                    validationCount++;
                } else {
                    TextView tv = (TextView) spinnerMonth.getSelectedView();
                    tv.setTextColor(Color.RED);
                    checkmonth = false;
                }

                //Year Validation
                if (validate.isRequired(year)) {
                    textInputLayoutYear.setHint("Year");
                    textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextYear.setBackgroundTintList(textInputLayoutValidationNoError);
                    textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                    checkyear = true;
                    validationCount++;
                } else {
                    textInputLayoutYear.setHint("Enter Valid Year");
                    textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextYear.setBackgroundTintList(textInputLayoutValidationError);
                    textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                    checkyear = false;
                }

                //validate month & year
                Calendar cal = Calendar.getInstance();
                currentYear = cal.get(Calendar.YEAR);
                currentMonthNumber = cal.get(Calendar.MONTH) + 1;

                // Rejects periods in the future. Example: if today is in month 3 of year Y, April
                // of Y fails, March of Y passes through the first branch, and December of Y-1
                // passes through the second.
                if (checkyear && checkmonth) {
                    //check for current month/valid year
                    if (Integer.parseInt(year) == currentYear && getMonthNumber(month) <= currentMonthNumber) {
                        textInputLayoutYear.setHint("Year");
                        textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextYear.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                        //change colour of month spinner
                        TextView tv = (TextView) spinnerMonth.getSelectedView();
                        tv.setTextColor(Color.BLACK);
                        validationCount++;
                    } else if (Integer.parseInt(year) < currentYear) {
                        textInputLayoutYear.setHint("Year");
                        textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextYear.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                        //change colour of month spinner
                        TextView tv = (TextView) spinnerMonth.getSelectedView();
                        tv.setTextColor(Color.BLACK);
                        validationCount++;
                    } else {
                        textInputLayoutYear.setHint("Enter Valid Year");
                        textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextYear.setBackgroundTintList(textInputLayoutValidationError);
                        textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                        //change colour of month spinner
                        TextView tv = (TextView) spinnerMonth.getSelectedView();
                        tv.setTextColor(Color.RED);
                    }
                }

                //Payment Method Validation
                if (validate.isRequired(paymentMethod)) {
                    TextView textViewPaymentMethodLabel = (TextView) findViewById(R.id.textViewPaymentMethodLabel);
                    textViewPaymentMethodLabel.setText("Payment Method");
                    textViewPaymentMethodLabel.setTextColor(Color.BLACK);
                    validationCount++;
                } else {
                    TextView textViewPaymentMethodLabel = (TextView) findViewById(R.id.textViewPaymentMethodLabel);
                    textViewPaymentMethodLabel.setText("Select Any One Option");
                    textViewPaymentMethodLabel.setTextColor(textInputLayoutValidationError);
                }


                // Only the visible field set is validated. The hidden set is neither checked nor
                // counted, which is why the two methods need different totals.
                if (paymentMethod.equals("Per Registration")) {
                    //per registration validation
                    if (validate.isNumber(amountPerRegistration)) {
                        textInputLayoutEnterAmountPerReg.setHint("Enter Amount Per Registration");
                        textInputLayoutEnterAmountPerReg.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEnterAmountPerReg.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutEnterAmountPerReg.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutEnterAmountPerReg.setHint("Invalid Amount!");
                        textInputLayoutEnterAmountPerReg.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEnterAmountPerReg.setBackgroundTintList(textInputLayoutValidationError);
                        textInputLayoutEnterAmountPerReg.setTypeface(idb.getFont(getApplicationContext()));
                    }

                    if (validate.isNumber(helperRegister)) {
                        textInputLayoutTotalRegisterHelper.setHint("Total Number Of Helper Registered");
                        textInputLayoutTotalRegisterHelper.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextTotalRegisterHelper.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutTotalRegisterHelper.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutTotalRegisterHelper.setHint("Invalid Count!");
                        textInputLayoutTotalRegisterHelper.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextTotalRegisterHelper.setBackgroundTintList(textInputLayoutValidationError);
                        textInputLayoutTotalRegisterHelper.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                if (paymentMethod.equals("% Share")) {
                    //percentage validation
                    if (validate.isLessThan100(percentageShare)) {
                        textInputLayoutEnterPercentage.setHint("Enter % Share");
                        textInputLayoutEnterPercentage.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEnterPercentage.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutEnterPercentage.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutEnterPercentage.setHint("Invalid Percentage!");
                        textInputLayoutEnterPercentage.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEnterPercentage.setBackgroundTintList(textInputLayoutValidationError);
                        textInputLayoutEnterPercentage.setTypeface(idb.getFont(getApplicationContext()));
                    }

                    //amount validation
                    if (validate.isNumber(amount)) {
                        textInputLayoutEnterAmount.setHint("Enter Amount");
                        textInputLayoutEnterAmount.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEnterAmount.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutEnterAmount.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutEnterAmount.setHint("Invalid Amount!");
                        textInputLayoutEnterAmount.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEnterAmount.setBackgroundTintList(textInputLayoutValidationError);
                        textInputLayoutEnterAmount.setTypeface(idb.getFont(getApplicationContext()));
                    }

                    //helper count validation
                    if (validate.isNumber(helperHired)) {
                        textInputLayoutNoOfHelperHired.setHint("Enter Number Of Helper Hired");
                        textInputLayoutNoOfHelperHired.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextNoOfHelperHired.setBackgroundTintList(textInputLayoutValidationNoError);
                        textInputLayoutNoOfHelperHired.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutNoOfHelperHired.setHint("Invalid Count!");
                        textInputLayoutNoOfHelperHired.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextNoOfHelperHired.setBackgroundTintList(textInputLayoutValidationError);
                        textInputLayoutNoOfHelperHired.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                //get payment status
                if (switchPaymentStatus.isChecked()) {
                    paymentStatus = "Received";
                } else
                    paymentStatus = "Not Received";

                // Set to 1 only when the count reaches the full total for the checked method. With
                // no method checked, neither condition below can hold.
                int canRegister = 0;

                if (paymentMethod.equals("Per Registration") && validationCount == 6)
                    canRegister = 1;

                if (paymentMethod.equals("% Share") && validationCount == 7)
                    canRegister = 1;

                // Shows the pass count and the ready flag on every tap, whether or not the update
                // starts.
                Toast.makeText(getApplicationContext(), "validationCount-" + validationCount + "readyto go-" + canRegister, Toast.LENGTH_LONG).show();
                //If every validation is ok, run the update task
                if (canRegister == 1) {
                    // A new task is created for each tap, since an AsyncTask instance can be
                    // executed only once.
                    RetrieveFeedTask task = new RetrieveFeedTask(view);
                    task.execute();
                } else {
                    // Shown for any failed check, for two seconds; the duration is given in
                    // milliseconds.
                    Snackbar.make(view, "Please Fill in the All Fields!", 2000)
                            .setAction("Action", null).show();
                }

            }
        });

    }

    /**
     * Maps a full English month name to 1 to 12 by exact, case-sensitive match. Any other text,
     * including "Select Month", returns 0. The update click calls it only after the month check
     * has passed.
     */
    int getMonthNumber(String month) {
        int monthnumber = 0;
        switch (month) {
            case "January":
                monthnumber = 1;
                break;
            case "February":
                monthnumber = 2;
                break;
            case "March":
                monthnumber = 3;
                break;
            case "April":
                monthnumber = 4;
                break;
            case "May":
                monthnumber = 5;
                break;
            case "June":
                monthnumber = 6;
                break;
            case "July":
                monthnumber = 7;
                break;
            case "August":
                monthnumber = 8;
                break;
            case "September":
                monthnumber = 9;
                break;
            case "October":
                monthnumber = 10;
                break;
            case "November":
                monthnumber = 11;
                break;
            case "December":
                monthnumber = 12;
                break;
        }
        return monthnumber;
    }

    /**
     * Posts the record off the UI thread and shows the progress bar until the reply arrives.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        /**
         * The tapped button, used as the anchor for the Snackbars shown when the request ends.
         */
        View rootView;

        RetrieveFeedTask(View view) {
            this.rootView = view;
        }

        /**
         * Runs on the UI thread before the request: shows the progress bar and gives the task a
         * fresh initDB for reading the affiliate ID.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());

        }

        /**
         * Only the exact reply "Success" counts. "Error", "No Internet" and any other server text
         * go to the failure Snackbar. On success the progress bar stays visible until the
         * one-second Snackbar is dismissed, and the payments list opens at that moment.
         */
        protected void onPostExecute(String response) {

            if (response.equals("Success")) {
                Snackbar.make(rootView, "Please wait...", 1000)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        progressBar.setVisibility(View.GONE);
                        intentMyPayments = new Intent(editPaymentInfoActivity.this, myPaymentsActivity.class);
                        startActivity(intentMyPayments);
                    }
                }).show();

            } else {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }

        /**
         * Posts the same fields as addPaymentInfoActivity; the backend keeps one record per month
         * and year, so this replaces it. Returns the trimmed reply, "Error" or "No Internet".
         */
        protected String doInBackground(Void... urls) {
            // Checked first, so no connection is opened when there is no network.
            if (!addPaymentInfoActivity.isNetworkAvailable(getApplicationContext()))
                return "No Internet";
            try {
                // Falls back to 0 when no ID has been stored.
                int affiliateId = idb.sharedPreferences.getInt("Affiliate ID", 0);
                URL url = new URL("https://backend.example/tech/addPaymentDetails.php");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // The body is written and closed before the reply is read, since reading the input
                // stream completes the request.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                // Form-encoded body. The ID is an int and needs no encoding, while each text value
                // is URL-encoded as UTF-8, so a month name with a space or a "%" in the method
                // label arrives intact.
                String data = "id=" + affiliateId;
                data += "&month=" + URLEncoder.encode(month, "UTF-8");
                data += "&year=" + URLEncoder.encode(year, "UTF-8");
                data += "&paymentMethod=" + URLEncoder.encode(paymentMethod, "UTF-8");
                data += "&amountPerRegistration=" + URLEncoder.encode(amountPerRegistration, "UTF-8");
                data += "&totalHelperRegistered=" + URLEncoder.encode(helperRegister, "UTF-8");
                // The fraction from the watcher, as addPaymentInfoActivity sends it.
                data += "&percentageShare=" + URLEncoder.encode(enteredPercentage, "UTF-8");
                data += "&amount=" + URLEncoder.encode(amount, "UTF-8");
                data += "&helperHired=" + URLEncoder.encode(helperHired, "UTF-8");
                data += "&totalAmount=" + URLEncoder.encode(String.valueOf(totalAmount), "UTF-8");
                data += "&paymentStatus=" + URLEncoder.encode(paymentStatus, "UTF-8");
                wr.write(data);
                wr.close();
                // Lines are joined without separators and trimmed, so a reply of "Success"
                // followed by a newline still matches in onPostExecute.
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null)
                    sb.append(line);
                rd.close();
                conn.disconnect();
                return sb.toString().trim();
            } catch (Exception ex) {
                Log.e("ERROR", ex.getMessage(), ex);
                return "Error";
            }
        }
    }

    /**
     * Back first closes an open drawer; only with the drawer shut does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fills the action bar with the edit_payment_info menu; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_payment_info, menu);
        return true;
    }

    /**
     * The settings item is consumed without any action. Other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer item starts its prebuilt intent. The drawer is closed afterwards in every case,
     * and returning true marks the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_RegisterHelper) {
            startActivity(intentRegisterHelperStep1);
        } else if (id == R.id.nav_Dashboard) {
            startActivity(intentDashboard);
        } else if (id == R.id.nav_UploadToServer) {
            startActivity(intentSyncData);
        } else if (id == R.id.nav_MyProfile) {
            startActivity(intentMyProfile);
        } else if (id == R.id.nav_WorkDone) {
            startActivity(intentWorkDone);
        } else if (id == R.id.nav_MyPayments) {
            startActivity(intentMyPayments);
        } else if (id == R.id.nav_goToWebsite) {
            // Opens the website in whatever app handles a view intent for that address.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
            startActivity(intent);
        } else if (id == R.id.nav_share) {

            // Offers a text message through the system share chooser; the try block lets the
            // drawer still close if building or starting it fails.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "H4U Dost");
                String sAux = "\nTry out this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.app \n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }

        } else if (id == R.id.nav_Logout) {
            //check if all helper upload status is yes
            lo = new logout(getApplicationContext());
            if (lo.checkAllHelperUpload()) {
                //clear shared preferences
                idb.clearSharedPreference();
                //clear room database content
                idb.clearRoomDatabase();
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back after signing out
                // cannot return to this or any earlier screen.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            } else {
                Toast.makeText(getApplicationContext(), "Please Sync Data With Server!", Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        // Closes the drawer after any item, including the logout and share paths.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
