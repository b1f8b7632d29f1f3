/*
 * Runs the third step of editing a helper's record, where the user either types a birth date or
 * answers No and picks an age range, and saves the result before opening step four. onCreate loads
 * the record named by the HelperID intent extra, fills the date box and the age spinner, and wires
 * the Yes and No buttons, which switch which of the two inputs is enabled. A TextWatcher adds the
 * slashes and checks the day, month and year while they are typed, and picks the spinner's age
 * band from the year. The Next handler checks the whole date again, turns it into a java.sql.Date
 * and starts RetrieveFeedTask, which writes dateOfBirth and ageRange into the shared helperData
 * off the main thread and opens step four once a Snackbar closes. Back reopens step two with the
 * same id.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.sql.Date;
import java.util.Calendar;

/**
 * Form state lives in fields because the click handlers, the text watcher and RetrieveFeedTask all
 * read and write it: the watcher sets birthMonth and the spinner, Next sets dateOfBirth and
 * ageRange, and the task reads both.
 */
public class editHelperDetailsStep3Activity extends AppCompatActivity {

    // Elements Declaration
    validations validate;
    /**
     * Supplies the shared preferences, the font and the database access used below. It is built
     * again in onPreExecute before each save.
     */
    initDB idb;
    /**
     * errorTextView is shown when Next is tapped with neither Yes nor No chosen.
     * textViewAgeRangeError is shown when No is chosen but the spinner still shows its
     * placeholder.
     */
    TextView errorTextView,textViewAgeRangeError,textViewAgeRange;
    RadioButton radioButtonYes,radioButtonNo;
    ProgressBar progressBar;
    EditText textInputEditTextBirthDate;
    TextInputLayout textInputLayoutBirthDate;
    RadioGroup radioGroupBirthdate;
    Spinner ageRangeSpinner;
    /**
     * On submit, temp holds the typed dd/MM/yyyy text, dobirth its yyyy-MM-dd form, and ageRange
     * the spinner text stored with the record. Locals named temp in onCreate and in the watcher
     * hide this field.
     */
    String ageRange = "",dobirth = "",temp = "";
    /**
     * Set from a typed date when it passes both submit checks, and to null when No is chosen.
     */
    Date dateOfBirth = new Date(0);
    /**
     * len is the text length before an edit, which lets afterTextChanged tell typing from
     * deleting. birthMonth is set when the month is typed and read later when the year is checked.
     * validationCount counts the date checks passed on one tap, and readyToGo is 1 when the save
     * may start.
     */
    int  len = 0, day = 0, birthMonth = 0, birthYear = 0, currentYear = 0, currentMonth = 0,age = 0,
            validationCount = 0, readyToGo = 0,helperID = 0;
    Button buttonNext, buttonBack;
    Intent intentEditHelperStep2;
    /**
     * Starts empty and is replaced by the loaded record when an id is passed. The task edits this
     * same object in place, and Back and step four take its id.
     */
    helperData helperData = new helperData();

    // Colors
    ColorStateList colorStateListError = ColorStateList.valueOf(Color.RED);
    /**
     * The normal tint marks the birth date underline as accepted, and colorStateListError replaces
     * it whenever a check fails.
     */
    ColorStateList colorStateListNormal = ColorStateList.valueOf(Color.rgb(85,143,158));

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those calls return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helper_details_step3);

        /**
         * validation initialise
         */
        validate = new validations();
        // Must exist before the shared preferences, the database and the fonts are used further
        // down.
        idb = new initDB(getApplicationContext());

        /**
         * Get Helper ID from the Login
         */
        helperID = idb.sharedPreferences.getInt("Helper ID",0);

        /**
         * Progress Bar
         */
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        /**
         * Small Status Bar UI
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check around this
            // block.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }



        /**
         * Spinner Data
         */
        ageRangeSpinner = (Spinner) findViewById(R.id.age_range_spinner);
        // Creating adapter for spinner
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.age_array, android.R.layout.simple_spinner_item);
        // Drop down layout style - list view with radio button
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        ageRangeSpinner.setAdapter(adapter2);

        /**
         * Button Layout
         */
        buttonNext = (Button) findViewById(R.id.buttonSubmit);

        /**
         * Textviews Object
         */
        textViewAgeRangeError = (TextView) findViewById(R.id.textViewAgeRangeError);

        /**
         * Radio Buttons
         */
        radioButtonYes = (RadioButton) findViewById(R.id.radioButtonYes);
        radioButtonNo = (RadioButton) findViewById(R.id.radioButtonNo);
        /**
         * Font
         */
        radioButtonNo.setTypeface(idb.getFont(getApplicationContext()));
        radioButtonYes.setTypeface(idb.getFont(getApplicationContext()));

        /**
         * Textviews Layout
         */
        textInputLayoutBirthDate = (TextInputLayout) findViewById(R.id.textInputLayoutBirthDay);

        /**
         * Edittext Layout
         */
        textInputEditTextBirthDate = (EditText) findViewById(R.id.textInputEditTextBirthDay);
        textViewAgeRange = (TextView) findViewById(R.id.textViewRegisterHelperStep3AgeRangeLabel);

        /**
         * Radio Group Layout
         */
        radioGroupBirthdate = (RadioGroup) findViewById(R.id.radioGroupBirthDate);

        /**
         * Show Validation Errors
         */
        errorTextView = (TextView)findViewById(R.id.textViewError);

        /**
         * Activity Functions
         */
        textInputLayoutBirthDate.setEnabled(false);
        // Both inputs start disabled, and the Yes and No handlers each enable exactly one of them,
        // so the user must answer before entering a value.
        ageRangeSpinner.setEnabled(false);

        /**
         * Load the data of the helper passed in the intent.
         */
        helperID = getIntent().getIntExtra("HelperID", 0);
        // With no id in the intent the form stays blank and helperData stays the empty instance
        // made at the field.
        if(helperID != 0) {
            // This record replaces the empty instance and is the object the submit task later
            // updates.
            helperData = idb.db.alldao().getHelperDetail(helperID);
            // String.valueOf gives the text "null" for a null value, which is what the check below
            // and temp2 further down look for.
            String temp = String.valueOf(helperData.getDob());
            if(temp == "null") {
                temp = "";
            } else {
                Toast.makeText(getApplicationContext(),""+temp,Toast.LENGTH_LONG).show();
                // yyyy-MM-dd to dd-MM-yyyy
                temp = temp.substring(8,10) + "-" + temp.substring(5,7) + "-" + temp.substring(0,4);
            }

            // The text watcher is added further down, so filling the box here runs none of its
            // slash or range checks.
            textInputEditTextBirthDate.setText(temp);

            // The age branch reads the year from positions 6 to 10 of temp and the month from 3 to
            // 5, so it relies on temp holding the dd-MM-yyyy text built above.
            String temp2 = String.valueOf(helperData.getAge());
            if (temp.isEmpty() && !temp2.equals("null")) {
                // Only an age range was given, so the stored range is shown.
                ageRangeSpinner.setSelection(adapter2.getPosition(temp2));
            } else if (!temp2.equals("null")) {
                // The birth date is present here, so its year and month drive the spinner instead
                // of the stored range.
                birthYear = Integer.parseInt(temp.substring(6, 10));
                birthMonth = Integer.parseInt(temp.substring(3, 5));
                currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar counts months from 0, birthMonth from 1.
                currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                // Age is counted by month only and ignores the day. For example, with the years 30
                // apart and birth month 11 later than current month 3, age is 29.
                if (birthMonth > currentMonth) {
                    age = currentYear - birthYear - 1;
                } else {
                    age = currentYear - birthYear;
                }
                // Bands by index: up to 25 is 1, 26 to 35 is 2, 36 to 45 is 3, 46 to 55 is 4, and
                // over 55 is 5. For example, an age of 29 selects 2.
                if (age <= 25) {
                    ageRangeSpinner.setSelection(1);
                } else if (age > 25 && age <= 35) {
                    ageRangeSpinner.setSelection(2);
                } else if (age > 35 && age <= 45) {
                    ageRangeSpinner.setSelection(3);
                } else if (age > 45 && age <= 55) {
                    ageRangeSpinner.setSelection(4);
                } else if (age > 55) {
                    ageRangeSpinner.setSelection(5);
                } else {
                    ageRangeSpinner.setSelection(0);
                }
            }
        }

        /**
         * Radio Button Handler on yes Clicked
         */
        radioButtonYes.setOnClickListener(new View.OnClickListener() {
            // Choosing Yes locks the spinner, because its band is then picked by the year typed
            // into the date box.
            public void onClick(View view) {
                if(radioButtonYes.isChecked()) {
                    textInputLayoutBirthDate.setEnabled(true);
                    ageRangeSpinner.setEnabled(false);
                    textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                    textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                    textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                }
            }
        });

        /**
         * Radio Button Handler on no Clicked
         */
        radioButtonNo.setOnClickListener(new View.OnClickListener() {
            // Choosing No clears the typed date and unlocks the spinner, so only a range is saved.
            public void onClick(View view) {
                if(radioButtonNo.isChecked()) {
                    // Clearing fires the text watcher with length 0, which matches none of 2, 5 or
                    // 10, so nothing is appended.
                    textInputEditTextBirthDate.setText("");
                    textInputLayoutBirthDate.setEnabled(false);
                    ageRangeSpinner.setEnabled(true);
                    textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                    textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                    textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                }
            }
        });

        /**
         * Submit Button
         */
            buttonNext.setOnClickListener(new View.OnClickListener() {
                // The save starts only when one of Yes or No is chosen and that answer's checks
                // pass. Otherwise the error view, the hint or the age range error shows why.
                public void onClick(View view) {

                    /**
                     * Check Radio Button is Checked or Not
                     */
                    if(radioGroupBirthdate.getCheckedRadioButtonId() != -1) {

                        /**
                         * Query the helper record
                         */
                        idb.db.alldao().getHelperDetail(helperID);
                        temp = textInputEditTextBirthDate.getText().toString();
                        // Read under both answers. Under Yes it is whatever band the text watcher
                        // selected from the typed year.
                        ageRange = ageRangeSpinner.getSelectedItem().toString();

                        errorTextView.setVisibility(View.GONE);

                        /**
                         * Date Of Birth Validation
                         */
                        if (radioButtonYes.isChecked()) {

                            // Reset on each tap, so passes from an earlier tap cannot count toward
                            // this one.
                            validationCount = 0;
                            readyToGo = 0;


                            /**
                             * Validation for empty Text box for DOB
                             */
                            boolean dobValidate = validate.isRequired(textInputEditTextBirthDate.getText().toString());
                            // The first check. Only when it passes does the count reach 1, which
                            // gates the length and date check below.
                            if (dobValidate) {
                                validationCount++;
                                textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                textInputLayoutBirthDate.setHint("Please Enter Valid Birth Date!");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            }

                            /**
                             * Validation for Exact 10 Characters(Month,Day, Year)
                             */
                            if (validationCount == 1) {
                                // Ten characters is the length of dd/MM/yyyy, e.g. 22/11/1990. isDate
                                // checks that the day exists, since a digit changed inside a full
                                // date is not checked again.
                                if (textInputEditTextBirthDate.getText().toString().length() == 10 && validate.isDate(temp)) {
                                    validationCount++;
                                    textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                                    textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                                    textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                                    textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                                } else {
                                    textInputLayoutBirthDate.setHint("Please Enter Valid Birth Date!");
                                    textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                    textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                                    textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                                }

                            }

                            // The count is 2 only when both checks passed. For example, 22/11/1990
                            // is rebuilt as 1990-11-22 before parsing.
                            if (validationCount == 2) {
                                // dd/MM/yyyy to yyyy-MM-dd
                                dobirth = temp.substring(6, 10) + "-" + temp.substring(3, 5) + "-" + temp.substring(0, 2);
                                // Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
                                // IllegalArgumentException on anything else, which is why the
                                // checks above must pass first.
                                dateOfBirth = Date.valueOf(dobirth);
                                readyToGo = 1;
                            } else {
                                textInputLayoutBirthDate.setHint("Please Enter Valid Birth Date!");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            }
                        }else {
                            // Under No the date box was cleared, so only the age range is checked.
                            readyToGo = 1;
                            // No birth date is known under No.
                            dateOfBirth = null;
                            // The placeholder text means no range was picked, so the save is held
                            // back and the range error is shown.
                            if(ageRangeSpinner.getSelectedItem().equals("Select Age Range")){
                                readyToGo = 0;
                                textViewAgeRangeError.setVisibility(View.VISIBLE);
                            } else {
                                textViewAgeRangeError.setVisibility(View.GONE);
                            }
                        }

                        /**
                         * Final
                         */
                        if(readyToGo == 1) {
                            // A new task is made on each tap, since an AsyncTask can run only
                            // once.
                            new RetrieveFeedTask(view).execute();
                        }
                    } else {
                        // Neither radio button is checked, so no date or range is read.
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                }
        });


        /**
         * Date Validation
         */
        // listen to text change on the text box edit text
        textInputEditTextBirthDate.addTextChangedListener(new TextWatcher() {
            // These hold the last day, month and year text between callbacks of this watcher.
            String dayText = "";
            String monthText = "";
            String yearText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remember the length before the change
                String temp = textInputEditTextBirthDate.getText().toString();
                // Stored in the shared field so afterTextChanged can compare against it.
                len = temp.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /**
                 * When the text grew to 2, 5 or 10 characters, append a "/"
                 * and validate the day, month or year just typed.
                 */
                String temp = textInputEditTextBirthDate.getText().toString();
                // Acts only when the text grew, so deleting back past a slash does not add it
                // again. For example, typing the second digit of 22 takes the length from 1 to 2
                // and "22/" results.
                if ((temp.length() == 2 || temp.length() == 5 || temp.length() == 10) && len < temp.length()) {
                    // append fires this watcher again. The nested call sees a length of 3, 6 or
                    // 11, none of which matches, so it does nothing and the checks below continue
                    // on the outer temp.
                    textInputEditTextBirthDate.append("/");

                    /**
                     * DATE VALIDATION
                     */
                    if (temp.length() == 2) {
                        dayText = textInputEditTextBirthDate.getText().toString();
                        // The first two characters are the day digits, since the slash was
                        // appended after them.
                        dayText = dayText.substring(0, 2);
                        // A separator typed early, e.g. "5/", is no number and counts as an
                        // invalid part, as does one in the month or year below.
                        day = validate.isNumber(dayText) ? Integer.parseInt(dayText) : 0;

                        if (day >= 1 && day <= 31) {
                            textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        } else {
                            // An invalid day clears the whole entry, so typing starts over at the
                            // day.
                            textInputEditTextBirthDate.setText("");
                            textInputLayoutBirthDate.setHint("Please Enter Valid Day.");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        }
                    }
                    /**
                     * MONTH VALIDATION
                     */
                    if (temp.length() == 5) {
                        monthText = textInputEditTextBirthDate.getText().toString();
                        // Positions 3 to 5 are the month digits in dd/MM/.
                        monthText = monthText.substring(3, 5);
                        birthMonth = validate.isNumber(monthText) ? Integer.parseInt(monthText) : 0;
                        if (birthMonth >= 1 && birthMonth <= 12) {
                            textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        } else {
                            // Keeps "dd/" and puts the cursor after it, so only the month has to
                            // be typed again.
                            textInputEditTextBirthDate.setText(temp.substring(0, 3));
                            textInputEditTextBirthDate.setSelection(3);
                            textInputLayoutBirthDate.setHint("Please Enter Valid Month.");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        }

                    }
                    /**
                     * YEAR VALIDATION
                     */
                    else if (temp.length() == 10) {
                        yearText = textInputEditTextBirthDate.getText().toString();
                        // Positions 6 to 10 are the four year digits.
                        yearText = yearText.substring(6, 10);
                        birthYear = validate.isNumber(yearText) ? Integer.parseInt(yearText) : 0;
                        currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        // Calendar counts months from 0, birthMonth from 1.
                        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        // The year must lie from 60 to 18 years before the current one, inclusive.
                        // For example, a year exactly 61 years back fails and the user is asked
                        // for an age from 18 to 60.
                        if (birthYear >= currentYear - 60 && birthYear <= currentYear - 18) {
                            textInputLayoutBirthDate.setHint("Birth Date 22/11/1990 Format");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            // birthMonth is the value kept from the month step, so the age here
                            // also ignores the day.
                            if (birthMonth > currentMonth) {
                                age = currentYear - birthYear - 1;
                            } else {
                                age = currentYear - birthYear;
                            }
                            // Uses the same bands as when the record is loaded, so a typed date
                            // and a stored one pick the same spinner index.
                            if (age <= 25) {
                                ageRangeSpinner.setSelection(1);
                            } else if (age > 25 && age <= 35) {
                                ageRangeSpinner.setSelection(2);
                            } else if (age > 35 && age <= 45) {
                                ageRangeSpinner.setSelection(3);
                            } else if (age > 45 && age <= 55) {
                                ageRangeSpinner.setSelection(4);
                            } else if (age > 55) {
                                ageRangeSpinner.setSelection(5);
                            } else {
                                ageRangeSpinner.setSelection(0);
                            }
                        } else {
                            // Keeps "dd/MM/" and puts the cursor after it, so only the year has to
                            // be typed again.
                            textInputEditTextBirthDate.setText(temp.substring(0, 6));
                            textInputEditTextBirthDate.setSelection(6);
                            textInputLayoutBirthDate.setHint("Candidates age should be between 18-60 years.");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        }
                    }
                }
            }

        });


        buttonBack = (Button)findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step two is opened with the loaded record's id, so it can reload the same
                // helper.
                intentEditHelperStep2 = new Intent(editHelperDetailsStep3Activity.this, editHelperDetailsStep2Activity.class);
                intentEditHelperStep2.putExtra("HelperID",helperData.getId());
                startActivity(intentEditHelperStep2);
            }
        });
    }


    /**
     * Saves the date and range off the main thread. The string it returns chooses the path in
     * onPostExecute.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        /**
         * The view of the Next tap, used as the anchor for the Snackbars.
         */
        View rootView;

        RetrieveFeedTask(View view) {
            this.rootView = view;
        }

        protected void onPreExecute() {
            // The bar and the disabled Next stay so until the Snackbar below is dismissed.
            progressBar.setVisibility(View.VISIBLE);
            // Next stays off until step 4 opens, so a second tap cannot open it twice.
            buttonNext.setEnabled(false);
            idb = new initDB(getApplicationContext());
        }

        /**
         * Under No, dateOfBirth is null, so no birth date is stored. helperData is changed in
         * place, so the values are set even if the update fails.
         */
        protected String doInBackground(Void... urls) {
            // Set the date of birth and age range
            helperData.setDob(dateOfBirth);
            helperData.setAge(ageRange);

            // Update the Helper Data
            idb.db.alldao().updateHelper(helperData);

            // onPostExecute compares against this exact text to choose the next step.
            return "Success";
        }

        protected void onPostExecute(String result) {
            if(result.equals("Success")) {
                final Intent editHelperStep4Intent = new Intent(getApplicationContext(), editHelperDetailsStep4Activity.class);
                // 1500 is a custom duration in milliseconds. Step four opens only when the bar is
                // dismissed, whether it times out or is swiped away.
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        //Do something when snackbar disappears
                        progressBar.setVisibility(View.GONE);
                        // Next is enabled again before leaving, so it works if the user comes back
                        // to this screen.
                        buttonNext.setEnabled(true);
                        // Step four gets the same id so it edits the record just saved.
                        editHelperStep4Intent.putExtra("HelperID", helperData.getId());
                        startActivity(editHelperStep4Intent);
                    }
                }).show();
            } else {
                progressBar.setVisibility(View.GONE);
                // Lets the user tap Next again after the error message.
                buttonNext.setEnabled(true);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }
    }
}
