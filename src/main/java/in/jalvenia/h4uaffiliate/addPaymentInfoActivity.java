/*
 * Collects a monthly payment record from a form, checks it field by field, and posts it to a
 * backend over HTTP. The user picks a month and year, chooses one of two payment methods with the
 * radio group, and fills in that method's fields, which the radio listener shows or hides. Text
 * watchers copy each field into the shared enteredData array and refresh the total label. On Add,
 * the click handler reads every field into the activity's String fields and counts the checks that
 * pass. Only a full count starts RetrieveFeedTask, which reads those same fields to build the POST
 * body, so it must run after the click handler has filled them.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
 * One screen that combines a navigation-drawer shell with the payment form. The activity's fields
 * are the shared state between the listeners registered in onCreate and the background task.
 */
public class addPaymentInfoActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    //Components of Activity..
    Spinner spinnerMonth;

    /**
     * The checked button's label text becomes paymentMethod. Later string comparisons depend on
     * that label, so renaming a button in the layout changes which branch runs.
     */
    RadioGroup radioGroupPaymentMethod;
    RadioButton radioButtonPerRegistration, radioButtonPercentageShare;
    /**
     * Reassigned by every text watcher and by the Add click whenever a button is checked, so it
     * always refers to the most recently resolved selection.
     */
    RadioButton selectedRadioButton;
    /**
     * The edit texts are read both by their own watchers, through enteredData, and by the Add
     * click, through the String fields below.
     */
    TextInputEditText textInputEditTextYear, textInputEditTextEnterAmountPerReg, textInputEditTextTotalRegisterHelper;
    TextInputEditText textInputEditTextEnterPercentage, textInputEditTextEnterAmount, textInputEditTextNoOfHelperHired;
    TextView textViewTotalAmount;
    Switch switchPaymentStatus;
    Button buttonAdd;
    /**
     * Each layout's hint and hint style are swapped between a normal label and an error message
     * during validation.
     */
    TextInputLayout textInputLayoutTotalRegisterHelper, textInputLayoutEnterAmountPerReg, textInputLayoutYear;
    TextInputLayout textInputLayoutEnterPercentage, textInputLayoutEnterAmount, textInputLayoutNoOfHelperHired;

    /**
     * Built once in onCreate and reused by onNavigationItemSelected. intentMyPayments is rebuilt
     * after a successful upload.
     */
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments;
    Intent intentSignIn;
    /**
     * Shown while RetrieveFeedTask runs and hidden again in every branch of onPostExecute.
     */
    ProgressBar progressBar;

    //initDB
    initDB idb;

    /**
     * Assigned only when logout is chosen from the drawer.
     */
    logout lo;
    //Instance of validations..
    validations validate;

    //Getting values in variables from them..
    String month = "", year = "", paymentMethod = "", amountPerRegistration = "";
    /**
     * The Add click fills these from the widgets, and RetrieveFeedTask encodes them into the POST
     * body, except percentageShare, whose request field takes enteredPercentage instead.
     */
    String helperRegister = "", percentageShare = "", amount = "", helperHired = "";
    String paymentStatus = "";

    //enteredData to send in checkDataEntered()
    String enteredAmountPerReg = "", enteredHelperRegister = "", enteredPercentage = "", enteredAmount = "", enteredHelperHired = "";
    /**
     * Updated only when checkDataEntered accepts the current inputs. It stays "" if that never
     * happens, and that value is what gets posted.
     */
    String totalAmount = "";
    /**
     * Slots by index: 0 amount per registration, 1 helpers registered, 2 percentage as a fraction,
     * 3 amount, 4 helpers hired. Each watcher writes only its own slot.
     */
    String enteredData[] = new String[5];

    //To check whether year and month have been entered validly.
    Boolean checkyear = false, checkmonth = false;
    String currentMonth;
    /**
     * currentMonthNumber is 1-based to match getMonthNumber. Both values are refreshed on each Add
     * click.
     */
    int currentMonthNumber, currentYear;

    /**
     * Wires up the drawer, spinner and form widgets, then registers a listener on every input. All
     * later behaviour of the form comes from those listeners.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's hamburger icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Month names come from the month_array resource. Its placeholder entry must read exactly
        // "Select Month" for the month check in the Add click to reject it.
        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.month_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapter);

        //validate object of validations..
        validate = new validations();

        //idb object...
        idb = new initDB(getApplicationContext());

        // A new String array holds nulls, so the slots are set to "" before any watcher can pass
        // the array to checkDataEntered.
        enteredData[0] = "";
        enteredData[1] = "";
        enteredData[2] = "";
        enteredData[3] = "";
        enteredData[4] = "";

        progressBar = findViewById(R.id.progressBar);
        // Each drawer destination gets its intent up front. The sign-in intent receives its
        // task-clearing flags only at logout.
        intentRegisterHelperStep1 = new Intent(this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(this, dashboardActivity.class);
        intentSyncData = new Intent(this, syncDataActivity.class);
        intentMyProfile = new Intent(this, myProfileActivity.class);
        intentWorkDone = new Intent(this, workDoneActivity.class);
        intentMyPayments = new Intent(this, myPaymentsActivity.class);
        intentSignIn = new Intent(this, signinActivity.class);

        radioGroupPaymentMethod = findViewById(R.id.radioGroupPaymentMethod);
        radioButtonPerRegistration = findViewById(R.id.radioButtonPerRegistration);
        radioButtonPercentageShare = findViewById(R.id.radioButtonPercentageShare);
        textInputLayoutYear = findViewById(R.id.textInputLayoutYear);
        textInputEditTextYear = findViewById(R.id.textInputEditTextYear);
        textInputLayoutEnterAmountPerReg = findViewById(R.id.textInputLayoutEnterAmountPerReg);
        textInputEditTextEnterAmountPerReg = findViewById(R.id.textInputEditTextEnterAmountPerReg);
        textInputLayoutTotalRegisterHelper = findViewById(R.id.textInputLayoutTotalRegisterHelper);
        textInputEditTextTotalRegisterHelper = findViewById(R.id.textInputEditTextTotalRegisterHelper);
        textInputLayoutEnterPercentage = findViewById(R.id.textInputLayoutEnterPercentage);
        textInputEditTextEnterPercentage = findViewById(R.id.textInputEditTextEnterPercentage);
        textInputLayoutEnterAmount = findViewById(R.id.textInputLayoutEnterAmount);
        textInputEditTextEnterAmount = findViewById(R.id.textInputEditTextEnterAmount);
        textInputLayoutNoOfHelperHired = findViewById(R.id.textInputLayoutNoOfHelperHired);
        textInputEditTextNoOfHelperHired = findViewById(R.id.textInputEditTextNoOfHelperHired);
        textViewTotalAmount = findViewById(R.id.textViewTotalAmount);
        switchPaymentStatus = (Switch) findViewById(R.id.switchPaymentStatus);

        //Setting visibility..
        textInputLayoutEnterAmountPerReg.setVisibility(View.GONE);
        // Both groups of method-specific fields start hidden. The radio listener reveals one group
        // once a method is picked.
        textInputEditTextEnterAmountPerReg.setVisibility(View.GONE);
        textInputLayoutTotalRegisterHelper.setVisibility(View.GONE);
        textInputEditTextTotalRegisterHelper.setVisibility(View.GONE);
        textInputLayoutEnterPercentage.setVisibility(View.GONE);
        textInputEditTextEnterPercentage.setVisibility(View.GONE);
        textInputLayoutEnterAmount.setVisibility(View.GONE);
        textInputEditTextEnterAmount.setVisibility(View.GONE);
        textInputLayoutNoOfHelperHired.setVisibility(View.GONE);
        textInputEditTextNoOfHelperHired.setVisibility(View.GONE);

        //Setting Fonts...
        radioButtonPerRegistration.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioButtonPercentageShare.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        switchPaymentStatus.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        // The on/off texts only apply when the switch draws them. The listener below also sets the
        // main text, which is what the Add click reads first.
        switchPaymentStatus.setTextOn("Payment Status:- Received.");
        switchPaymentStatus.setTextOff("Payment Status:- Not Received.");
        // Keeps the switch label in step with its state. The value actually sent is derived from
        // isChecked in the Add click.
        switchPaymentStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    switchPaymentStatus.setText("Payment Status:- Received.");
                else
                    switchPaymentStatus.setText("Payment Status:- Not Received.");
            }
        });

        // Every watcher follows the same steps. It stores its field in one enteredData slot,
        // re-reads the checked method ("" when none), and recomputes the total only when
        // checkDataEntered accepts the method and array.
        textInputEditTextEnterAmountPerReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole current text rather than using the Editable argument; both hold
                // the same content here.
                enteredAmountPerReg = textInputEditTextEnterAmountPerReg.getEditableText().toString();
                enteredData[0] = enteredAmountPerReg;
                // getCheckedRadioButtonId returns -1 while no button is checked, so paymentMethod
                // becomes "" in that case.
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    paymentMethod = "";
                }
                // When the check fails, the total label keeps its previous text; it is not
                // cleared.
                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Handles the helpers-registered count, stored in slot 1. Otherwise it follows the same
        // steps as the watcher above.
        textInputEditTextTotalRegisterHelper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enteredHelperRegister = textInputEditTextTotalRegisterHelper.getEditableText().toString();
                enteredData[1] = enteredHelperRegister;
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    paymentMethod = "";
                }
                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Handles the percentage, stored in slot 2 after the conversion below.
        textInputEditTextEnterPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enteredPercentage = textInputEditTextEnterPercentage.getEditableText().toString();

                //A whole or decimal percentage is turned into a fraction..
                if (validate.isFloatNumber(enteredPercentage)) {
                    // For example, "12.5" becomes "0.125" and "40" becomes "0.4". Text that
                    // isFloatNumber rejects is stored exactly as typed.
                    enteredPercentage = String.valueOf((Double.valueOf(enteredPercentage) / 100));
                }

                enteredData[2] = enteredPercentage;
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    paymentMethod = "";
                }

                // The fraction in slot 2 is what calculateTotalAmount receives, so that method
                // works with the converted value rather than the typed percent.
                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Handles the amount, stored in slot 3.
        textInputEditTextEnterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enteredAmount = textInputEditTextEnterAmount.getEditableText().toString();
                // The click handler reads this same field again into amount, and that copy is the
                // one posted.
                enteredData[3] = enteredAmount;
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    paymentMethod = "";
                }

                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });

        // Handles the helpers-hired count, stored in slot 4.
        textInputEditTextNoOfHelperHired.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enteredHelperHired = textInputEditTextNoOfHelperHired.getEditableText().toString();

                enteredData[4] = enteredHelperHired;
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();
                } else {
                    paymentMethod = "";
                }

                if (validate.checkDataEntered(paymentMethod, enteredData)) {
                    totalAmount = validate.calculateTotalAmount(paymentMethod, enteredData);
                    textViewTotalAmount.setText("Total Amount= Rs." + totalAmount + "/-");
                }
            }
        });


        //Setting OnClick Listener for radio Button Group...
        radioGroupPaymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Shows one method's fields and hides and empties the other's. setText("") fires those
            // fields' watchers, so the matching enteredData slots are rewritten from the emptied
            // text, which stops old values feeding the new method's total.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Cases use the button ids, while the rest of the class compares the label text,
                // so the two must stay consistent.
                switch (checkedId) {
                    case R.id.radioButtonPerRegistration:
                        textInputLayoutEnterAmountPerReg.setVisibility(View.VISIBLE);
                        textInputEditTextEnterAmountPerReg.setVisibility(View.VISIBLE);
                        textInputLayoutTotalRegisterHelper.setVisibility(View.VISIBLE);
                        textInputEditTextTotalRegisterHelper.setVisibility(View.VISIBLE);

                        textInputLayoutEnterPercentage.setVisibility(View.GONE);
                        textInputLayoutEnterAmount.setVisibility(View.GONE);
                        textInputLayoutNoOfHelperHired.setVisibility(View.GONE);
                        textInputEditTextEnterPercentage.setVisibility(View.GONE);
                        // Clearing happens after hiding. The watcher still runs on the hidden
                        // field.
                        textInputEditTextEnterPercentage.setText("");

                        textInputEditTextEnterAmount.setVisibility(View.GONE);
                        textInputEditTextEnterAmount.setText("");
                        textInputEditTextNoOfHelperHired.setVisibility(View.GONE);
                        textInputEditTextNoOfHelperHired.setText("");

                        // Resets the total label, because any figure shown belonged to the
                        // previous method.
                        textViewTotalAmount.setText("Total Amount:-");
                        break;

                    case R.id.radioButtonPercentageShare:
                        textInputLayoutEnterPercentage.setVisibility(View.VISIBLE);
                        textInputLayoutEnterAmount.setVisibility(View.VISIBLE);
                        textInputLayoutNoOfHelperHired.setVisibility(View.VISIBLE);
                        textInputEditTextEnterPercentage.setVisibility(View.VISIBLE);
                        textInputEditTextEnterAmount.setVisibility(View.VISIBLE);
                        textInputEditTextNoOfHelperHired.setVisibility(View.VISIBLE);

                        textInputLayoutEnterAmountPerReg.setVisibility(View.GONE);
                        textInputEditTextEnterAmountPerReg.setVisibility(View.GONE);
                        // Clearing the per-registration fields also fires their watchers and
                        // resets enteredData slots 0 and 1.
                        textInputEditTextEnterAmountPerReg.setText("");
                        textInputLayoutTotalRegisterHelper.setVisibility(View.GONE);
                        textInputEditTextTotalRegisterHelper.setVisibility(View.GONE);
                        textInputEditTextTotalRegisterHelper.setText("");
                        // The label stays like this until a watcher's checkDataEntered passes for
                        // the new method.
                        textViewTotalAmount.setText("Total Amount:-");

                        break;
                }
            }
        });


        buttonAdd = findViewById(R.id.buttonAdd);

        //Setting OnClick Listern on button Add..
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            // Reads every input into fields, checks each one, and increments validationCount once
            // per passing check. Widgets are recoloured along the way. The upload starts only when
            // the count equals the number of checks for the chosen method.
            @Override
            public void onClick(View view) {
                // Counted checks: month, year present, month/year not in the future, method
                // chosen, then two method fields for Per Registration (total 6) or three for %
                // Share (total 7).
                int validationCount = 0;
                // Used for the spinner text and as the tint for failed fields.
                final int RED = Color.RED;
                final ColorStateList errorColor = ColorStateList.valueOf(RED);

                // The normal underline tint, restored on fields that pass so that an earlier red
                // tint is undone.
                final ColorStateList validColor = ColorStateList.valueOf(Color.rgb(85, 143, 158));

                //Validity flags are worked out anew on every click..
                checkmonth = false;
                checkyear = false;

                // getSelectedItem returns the adapter entry, which is a month name or the
                // placeholder.
                month = spinnerMonth.getSelectedItem().toString();
                year = textInputEditTextYear.getEditableText().toString();

                //To get payment method..
                // get selected radio button from radioGroup
                if (radioGroupPaymentMethod.getCheckedRadioButtonId() != -1) {
                    int id = radioGroupPaymentMethod.getCheckedRadioButtonId();
                    selectedRadioButton = (RadioButton) findViewById(id);
                    paymentMethod = selectedRadioButton.getText().toString();

                } else {
                    paymentMethod = "";
                }

                amountPerRegistration = textInputEditTextEnterAmountPerReg.getEditableText().toString();
                helperRegister = textInputEditTextTotalRegisterHelper.getEditableText().toString();
                percentageShare = textInputEditTextEnterPercentage.getEditableText().toString();
                amount = textInputEditTextEnterAmount.getEditableText().toString();
                helperHired = textInputEditTextNoOfHelperHired.getEditableText().toString();
                // This switch label text is replaced by "Received" or "Not Received" further down
                // before anything is sent.
                paymentStatus = switchPaymentStatus.getText().toString();


                // Rejects only the placeholder entry. getSelectedView is cast to TextView because
                // simple_spinner_item renders one.
                if (!month.equals("Select Month")) {
                    ((TextView) spinnerMonth.getSelectedView()).setTextColor(Color.BLACK);//change color
                    checkmonth = true;
                    validationCount++;
                } else {
                    ((TextView) spinnerMonth.getSelectedView()).setTextColor(RED);//change color

                }

                // Sets checkyear, which together with checkmonth gates the date comparison below.
                if (validate.isRequired(year)) {
                    textInputLayoutYear.setHint("Year");
                    textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextYear.setBackgroundTintList(validColor);
                    textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                    checkyear = true;
                    validationCount++;
                } else {
                    textInputLayoutYear.setHint("Enter Valid Year");
                    textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextYear.setBackgroundTintList(errorColor);
                    textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                }

                //For Current Date...
                final Calendar calendar = Calendar.getInstance();
                currentYear = calendar.get(Calendar.YEAR);
                //Since we are starting at 0, we add 1
                currentMonthNumber = calendar.get(Calendar.MONTH) + 1;
                // Runs only when both month and year passed, so getMonthNumber never sees the
                // placeholder here and year is non-empty.
                if (checkyear && checkmonth) {
                    // A month up to the current one in the current year passes, as does any month
                    // of an earlier year. If the current month is 5, choosing June of this year
                    // goes to the else branch and paints both fields red, even though they passed
                    // individually.
                    if (Integer.parseInt(year) == currentYear && getMonthNumber(month) <= currentMonthNumber) {
                        textInputLayoutYear.setHint("Year");
                        textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextYear.setBackgroundTintList(validColor);
                        textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                        ((TextView) spinnerMonth.getSelectedView()).setTextColor(Color.BLACK);//change color
                        validationCount++;
                    } else if (Integer.parseInt(year) < currentYear) {
                        textInputLayoutYear.setHint("Year");
                        textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextYear.setBackgroundTintList(validColor);
                        textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                        ((TextView) spinnerMonth.getSelectedView()).setTextColor(Color.BLACK);//change color
                        validationCount++;
                    }else {
                        textInputLayoutYear.setHint("Enter Valid Year");
                        textInputLayoutYear.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextYear.setBackgroundTintList(errorColor);
                        textInputLayoutYear.setTypeface(idb.getFont(getApplicationContext()));
                        ((TextView) spinnerMonth.getSelectedView()).setTextColor(RED);//change color
                    }
                }

                // The label is looked up on each click. The error state recolours it rather than
                // the radio buttons.
                if (validate.isRequired(paymentMethod)) {
                    TextView textViewPaymentMethodLabel = (TextView) findViewById(R.id.textViewPaymentMethodLabel);
                    textViewPaymentMethodLabel.setText("Payment Method");
                    textViewPaymentMethodLabel.setTextColor(Color.BLACK);
                    validationCount++;
                } else {
                    TextView textViewPaymentMethodLabel = (TextView) findViewById(R.id.textViewPaymentMethodLabel);
                    textViewPaymentMethodLabel.setText("Select Any One Option");
                    textViewPaymentMethodLabel.setTextColor(errorColor);
                }


                // Exact label match. For example, 4 checks passed above plus both numeric fields
                // passing gives 6.
                if (paymentMethod.equals("Per Registration")) {

                    if (validate.isNumber(amountPerRegistration)) {
                        textInputLayoutEnterAmountPerReg.setHint("Enter Amount Per Registration");
                        textInputLayoutEnterAmountPerReg.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEnterAmountPerReg.setBackgroundTintList(validColor);
                        textInputLayoutEnterAmountPerReg.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutEnterAmountPerReg.setHint("Invalid Amount!");
                        textInputLayoutEnterAmountPerReg.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEnterAmountPerReg.setBackgroundTintList(errorColor);
                        textInputLayoutEnterAmountPerReg.setTypeface(idb.getFont(getApplicationContext()));
                    }

                    if (validate.isNumber(helperRegister)) {
                        textInputLayoutTotalRegisterHelper.setHint("Total Number Of Helper Registered");
                        textInputLayoutTotalRegisterHelper.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextTotalRegisterHelper.setBackgroundTintList(validColor);
                        textInputLayoutTotalRegisterHelper.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutTotalRegisterHelper.setHint("Invalid Count!");
                        textInputLayoutTotalRegisterHelper.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextTotalRegisterHelper.setBackgroundTintList(errorColor);
                        textInputLayoutTotalRegisterHelper.setTypeface(idb.getFont(getApplicationContext()));
                    }

                }
                // These fields are read from the widgets directly, so percentageShare here is the
                // raw percent such as "12.5", not the fraction held in enteredData.
                if (paymentMethod.equals("% Share")) {
                    // Shows both check results on screen. Only isLessThan100 decides whether the
                    // percentage counts.
                    Toast.makeText(getApplicationContext(), validate.isFloatNumber(percentageShare) + " " + validate.isLessThan100(percentageShare), Toast.LENGTH_LONG).show();
                    if (validate.isLessThan100(percentageShare)) {
                        textInputLayoutEnterPercentage.setHint("Enter % Share");
                        textInputLayoutEnterPercentage.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEnterPercentage.setBackgroundTintList(validColor);
                        textInputLayoutEnterPercentage.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutEnterPercentage.setHint("Invalid Percentage!");
                        textInputLayoutEnterPercentage.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEnterPercentage.setBackgroundTintList(errorColor);
                        textInputLayoutEnterPercentage.setTypeface(idb.getFont(getApplicationContext()));
                    }

                    if (validate.isNumber(amount)) {
                        textInputLayoutEnterAmount.setHint("Enter Amount");
                        textInputLayoutEnterAmount.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEnterAmount.setBackgroundTintList(validColor);
                        textInputLayoutEnterAmount.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutEnterAmount.setHint("Invalid Amount!");
                        textInputLayoutEnterAmount.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEnterAmount.setBackgroundTintList(errorColor);
                        textInputLayoutEnterAmount.setTypeface(idb.getFont(getApplicationContext()));
                    }

                    if (validate.isNumber(helperHired)) {
                        textInputLayoutNoOfHelperHired.setHint("Enter Number Of Helper Hired");
                        textInputLayoutNoOfHelperHired.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextNoOfHelperHired.setBackgroundTintList(validColor);
                        textInputLayoutNoOfHelperHired.setTypeface(idb.getFont(getApplicationContext()));
                        validationCount++;
                    } else {
                        textInputLayoutNoOfHelperHired.setHint("Invalid Count!");
                        textInputLayoutNoOfHelperHired.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextNoOfHelperHired.setBackgroundTintList(errorColor);
                        textInputLayoutNoOfHelperHired.setTypeface(idb.getFont(getApplicationContext()));
                    }

                }

                // Replaces the switch label text with the value stored server-side.
                if (switchPaymentStatus.isChecked()) {
                    paymentStatus = "Received";
                } else {
                    paymentStatus = "Not Received";
                }


                // Each method has its own full count. A method with no match, or any failed check,
                // leaves readyToGo false.
                boolean readyToGo = false;
                if (paymentMethod.equals("Per Registration") && validationCount == 6) {
                    readyToGo = true;
                }
                if (paymentMethod.equals("% Share") && validationCount == 7) {
                    readyToGo = true;
                }

                // Shows the count and a 1/0 readiness flag on every click.
                Toast.makeText(getApplicationContext(), "validationCount-" + validationCount + "readyto go-" + (readyToGo ? 1 : 0), Toast.LENGTH_LONG).show();
                // The clicked view is handed to the task so its Snackbars can find a parent
                // layout.
                if (readyToGo)
                    new RetrieveFeedTask(view).execute();
                else {
                    // 2000 is passed as a custom duration in milliseconds.
                    Snackbar.make(view, "Please Fill in the All Fields!", 2000).setAction("Action", null).show();
                }
            }
        });
    }

    //To get monthNumber from Month name..
    int getMonthNumber(String month) {
        // Maps an English month name to 1 to 12. Any other string, including the placeholder,
        // falls through to 0.
        int monthNumber = 0;
        switch (month) {
            case "January":
                monthNumber = 1;
                break;
            case "February":
                monthNumber = 2;
                break;
            case "March":
                monthNumber = 3;
                break;
            case "April":
                monthNumber = 4;
                break;
            case "May":
                monthNumber = 5;
                break;
            case "June":
                monthNumber = 6;
                break;
            case "July":
                monthNumber = 7;
                break;
            case "August":
                monthNumber = 8;
                break;
            case "September":
                monthNumber = 9;
                break;
            case "October":
                monthNumber = 10;
                break;
            case "November":
                monthNumber = 11;
                break;
            case "December":
                monthNumber = 12;
                break;
        }
        // For example, "March" gives 3, which is compared against currentMonthNumber in the Add
        // click.
        return monthNumber;
    }


    /**
     * Returns true as soon as any network reported by the ConnectivityManager is connected. It
     * returns false for a null context or when none is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoList = connectivityManager.getAllNetworkInfo();

        for (NetworkInfo networkInfo : networkInfoList) {
            if (networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A back press first closes an open drawer and leaves the activity only when the drawer is
     * already closed.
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
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_payment_info, menu);
        return true;
    }

    /**
     * The settings item is consumed without doing anything. Other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the chosen screen, then always closes the drawer. Logout is guarded by the upload
     * check.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_RegisterHelper) {
            // Handle the RegisterHelper action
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
            // Opens the website in whichever app handles ACTION_VIEW for that link.
            Intent intentGoToWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company-site.example"));
            startActivity(intentGoToWebsite);
        } else if (id == R.id.nav_share) {
            // Sends a plain-text share message through a chooser. Any exception raised while
            // starting it is caught and dropped, and the drawer still closes.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "H4U Dost");
                String sAux = "\nTry out this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=in.jalvenia.app \n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {

            }
        } else if (id == R.id.nav_Logout) {
            // Local data is wiped only when lo.checkAllHelperUpload() returns true. Otherwise the
            // user is sent to the sync screen and nothing is cleared.
            lo = new logout(getApplicationContext());
            if (lo.checkAllHelperUpload()) {
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // NEW_TASK with CLEAR_TASK empties the back stack, so back from sign-in cannot
                // return to screens from the finished session.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            } else {
                Toast.makeText(getApplicationContext(), "Please Sync Data With Server!", Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);

            }

        }
        // Runs for every item, including unmatched ones, and the method always reports the
        // selection as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * RetrieveFeedTask class to use AsyncTask..
     * To perform background task to send the payment details to the server..
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        /**
         * Keeps the view that Snackbars in onPostExecute attach to.
         */
        RetrieveFeedTask(View rootView) {
            this.rootView = rootView;
        }

        /**
         * Runs on the UI thread before doInBackground. It shows progress and makes a fresh initDB,
         * whose sharedPreferences the background step reads.
         */
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());
        }

        /**
         * Posts the form and returns the response body with line breaks removed. It returns "No
         * Internet" when no network is connected and "Error" when any step throws. It reads the
         * activity's fields, so those must not change mid-request.
         */
        protected String doInBackground(Void... urls) {
            String entryResponse = "";
            if (isNetworkAvailable(getApplicationContext())) {
                try {
                    // Reads the stored "Affiliate ID", using 0 when the key is absent.
                    int affiliateId = idb.sharedPreferences.getInt("Affiliate ID", 0);
                    URL url = new URL("https://backend.example/tech/addPaymentDetails.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    // Builds an application/x-www-form-urlencoded style body. Each value is
                    // URL-encoded as UTF-8, and the integer id needs no encoding.
                    String data = "id=" + affiliateId;
                    data += "&month=" + URLEncoder.encode(month, "UTF-8");
                    data += "&year=" + URLEncoder.encode(year, "UTF-8");
                    data += "&paymentMethod=" + URLEncoder.encode(paymentMethod, "UTF-8");
                    data += "&amountPerRegistration=" + URLEncoder.encode(amountPerRegistration, "UTF-8");
                    data += "&totalHelperRegistered=" + URLEncoder.encode(helperRegister, "UTF-8");
                    // percentageShare is sent from enteredPercentage, the fraction set by its
                    // watcher, so "12.5" typed is posted as 0.125.
                    data += "&percentageShare=" + URLEncoder.encode(enteredPercentage, "UTF-8");
                    data += "&amount=" + URLEncoder.encode(amount, "UTF-8");
                    data += "&helperHired=" + URLEncoder.encode(helperHired, "UTF-8");
                    // totalAmount is already a String, so String.valueOf returns the same text.
                    data += "&totalAmount=" + URLEncoder.encode(String.valueOf(totalAmount), "UTF-8");
                    data += "&paymentStatus=" + URLEncoder.encode(paymentStatus, "UTF-8");
                    // Closing the writer finishes the request body before the response stream is
                    // opened.
                    wr.write(data);
                    wr.close();
                    // Reading uses the platform default charset, and readLine strips line breaks,
                    // so a multi-line reply is joined into one string.
                    BufferedReader rd = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // Read Server Response
                    while ((line = rd.readLine()) != null) {
                        // Append server response in string
                        sb.append(line);
                    }
                    rd.close();
                    conn.disconnect();
                    // Only the body text is returned. The HTTP status code is not inspected.
                    entryResponse = sb.toString();

                } catch (Exception ex) {
                    Log.e("ERROR", ex.getMessage(), ex);
                    // Marks the failure with the same "Error" string the server could also send,
                    // which onPostExecute treats identically.
                    entryResponse = "Error";
                }
            } else
                entryResponse = "No Internet";
            return entryResponse;
        }

        /**
         * Compares the trimmed response with fixed strings. Each branch hides the progress bar,
         * then shows a matching Snackbar.
         */
        protected void onPostExecute(String response) {
            if (response.trim().equals("Success")) {
                progressBar.setVisibility(View.GONE);

                // Navigation waits for the 1000 ms Snackbar to be dismissed. A swipe-away also
                // triggers onDismissed and opens the list.
                Snackbar.make(rootView, "Payment Added Successfully.", 1000).setAction("Action", null).addCallback(new Snackbar.Callback() {

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Builds a new intent here instead of reusing the field's original one,
                        // then opens the payments list.
                        intentMyPayments = new Intent(addPaymentInfoActivity.this, myPaymentsActivity.class);
                        startActivity(intentMyPayments);
                    }
                }).show();

            } else if (response.trim().equals("Error") || response.trim().equals("Post Failed")) {
                // Covers both the local "Error" marker and a "Post Failed" reply from the server,
                // and shows one message for both.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Please Enter Correct Email-ID or Password", 4000).setAction("Action", null).show();
            } else if (response.trim().equals("No Internet")) {
                // Only reached when doInBackground found no connected network before trying the
                // request.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 4000).setAction("Action", null).show();
            } else {
                // Any other reply, such as an unexpected body or an empty one, gets the generic
                // retry message.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
            }
        }
    }

}
