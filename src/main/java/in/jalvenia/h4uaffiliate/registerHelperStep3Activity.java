/*
 * Collects a helper's age for the third registration step, either as a typed birth date or as an
 * age range picked from a spinner, and saves it to the helper record in the local database before
 * opening the fourth step. onCreate reads the helper id from shared preferences, loads any saved
 * date or range into the views, and wires the two radio buttons that decide which of the two
 * inputs is enabled. A text watcher checks the date part by part as it is typed, inserts the
 * slashes and picks the matching age range, sharing the day, month, year and age fields with the
 * loading code. The Next handler checks the chosen path, writes the record, and opens the next
 * step only when a short snackbar is dismissed; Back opens the second step.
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

public class registerHelperStep3Activity extends AppCompatActivity {

    /**
     * Entries come from the age_array resource; the code selects positions 1 to 5 for the bands up
     * to 25, 26 to 35, 36 to 45, 46 to 55 and over 55, and the Next handler treats the item
     * "Select Age Range" as no choice.
     */
    Spinner ageRangeSpinner;
    Button buttonNext ,buttonBack;
    /**
     * Read from shared preferences under "Helper ID"; 0 is the default when nothing is stored, and
     * it skips loading saved values.
     */
    int helperID;
    Intent  intentHelperRegistrationStep2;
    TextView textViewAgeRange, errorTextView, textViewAgeRangeError;
    TextInputLayout textInputLayoutBirthDate;
    EditText textInputEditTextBirthDate;

    /**
     * Length of the date text just before each edit, set in beforeTextChanged and compared in
     * afterTextChanged so slashes and checks run only when the text grows, not when the user
     * deletes.
     */
    int len = 0;
    /**
     * Date parts and computed age, shared by the stored-date code in onCreate and the text
     * watcher; the watcher reuses the birthMonth it parsed at the month step once the year is
     * complete.
     */
    int day = 0;
    int birthMonth = 0;
    int birthYear = 0;
    int currentYear = 0;
    int currentMonth = 0;
    int age = 0;
    int validationCount = 0;
    int readyToGo = 0;

    validations validate;
    initDB idb;
    RadioGroup radioGroupBirthdate;
    RadioButton radioButtonNo, radioButtonYes;
    ProgressBar progressBar;

    /**
     * Underline tints: red marks a rejected date, the other restores the field's normal look after
     * an error.
     */
    ColorStateList colorStateListError = ColorStateList.valueOf(Color.RED);
    ColorStateList colorStateListNormal =
            ColorStateList.valueOf(Color.rgb(85,143,158));

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_register_helper_step3);
        textInputEditTextBirthDate = findViewById(R.id.textInputEditTextBirthDay);
        validate = new validations();
        // idb supplies both the shared preferences and the database DAO that every load and save
        // below goes through.
        idb = new initDB(getApplicationContext());

        helperID = idb.sharedPreferences.getInt("Helper ID",0);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The window status-bar calls need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        ageRangeSpinner = (Spinner) findViewById(R.id.age_range_spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.age_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ageRangeSpinner.setAdapter(adapter);

        buttonNext = (Button) findViewById(R.id.buttonSubmit);

        textViewAgeRangeError = (TextView) findViewById(R.id.textViewAgeRangeError);

        radioButtonYes = findViewById(R.id.radioButtonYes);
        radioButtonNo = findViewById(R.id.radioButtonNo);
        radioButtonNo.setTypeface(idb.getFont(getApplicationContext())); // setting Font
        radioButtonYes.setTypeface(idb.getFont(getApplicationContext())); // setting Font

        textInputLayoutBirthDate = findViewById(R.id.textInputLayoutBirthDay);
        textViewAgeRange = (TextView) findViewById(R.id.textViewRegisterHelperStep3AgeRangeLabel);
        radioGroupBirthdate = (RadioGroup) findViewById(R.id.radioGroupBirthDate);
        errorTextView = (TextView) findViewById(R.id.textViewError);

        // Both inputs start disabled, and only the radio buttons enable one of them, so nothing
        // can be entered before a choice is made.
        textInputLayoutBirthDate.setEnabled(false);
        ageRangeSpinner.setEnabled(false);

        if (helperID != 0)
        {
            // Loads the saved record so that a helper returning to this step sees the earlier
            // input.
            helperData lh = idb.db.alldao().getHelperDetail(helperID);
            // String.valueOf gives the text "null" when no date is stored.
            String dob = String.valueOf(lh.getDob());
            String birthDate ="";
            if (dob != "null")
            {
                Toast.makeText(getApplicationContext(),""+dob,Toast.LENGTH_LONG).show();
                // stored as yyyy-MM-dd, shown as dd-MM-yyyy
                String dd = "";
                dd += dob.substring(8,10);
                dd += "-";
                dd += dob.substring(5,7);
                dd += "-";
                dd += dob.substring(0,4);
                birthDate = dd;
            }
            // The text watcher is only added further down, so filling in the stored date here does
            // not run the typing checks or append slashes.
            textInputEditTextBirthDate.setText(birthDate);
            if (birthDate.isEmpty() && lh.getAge() != null)
            {
                // Only an age range was given, so the stored range is shown.
                ageRangeSpinner.setSelection(adapter.getPosition(lh.getAge()));
            }
            else if (String.valueOf(lh.getAge()).equals("null") != true)
            {
                // Characters 6 to 9 of the dd-MM-yyyy text are the year, e.g. "22-11-1990" gives
                // 1990, and characters 3 and 4 the month.
                birthYear = Integer.parseInt(birthDate.substring(6,10));
                birthMonth = Integer.parseInt(birthDate.substring(3,5));
                currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar counts months from 0, birthMonth from 1.
                currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                // Only the month is compared, not the day: with a year difference of 30 and
                // birthMonth 11 in current month 5, age is 29; in month 11 itself it stays 30.
                if (birthMonth > currentMonth)
                {
                    age = (currentYear - birthYear) - 1;
                }
                else
                {
                    age = currentYear - birthYear;
                }


                // Band mapping: up to 25 gives position 1, 26 to 35 gives 2, 36 to 45 gives 3, 46
                // to 55 gives 4 and above 55 gives 5, so an age of 29 selects 2.
                if (age <=25)
                {
                    ageRangeSpinner.setSelection(1);
                }
                else if (age > 25 && age <= 35)
                {
                    ageRangeSpinner.setSelection(2);
                }
                else if (age > 35 && age <=45)
                {
                    ageRangeSpinner.setSelection(3);
                }
                else if (age > 45 && age <=55)
                {
                    ageRangeSpinner.setSelection(4);
                }
                else if (age > 55 )
                {
                    ageRangeSpinner.setSelection(5);
                }
                else
                {
                    ageRangeSpinner.setSelection(0);
                }
            }
        }
        // Yes switches to typing a date: the field is enabled, the spinner is locked, and any red
        // hint and tint left by earlier checks is reset.
        radioButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonYes.isChecked()) {
                    textInputLayoutBirthDate.setEnabled(true);
                    ageRangeSpinner.setEnabled(false);
                    textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                    textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                    textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                }
            }
        });

        // No switches to the range: the typed text is cleared, the date field is disabled and
        // returned to its normal look, and the spinner is enabled.
        radioButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButtonNo.isChecked()) {
                    textInputEditTextBirthDate.setText("");
                    textInputLayoutBirthDate.setEnabled(false);
                    ageRangeSpinner.setEnabled(true);
                    textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                    textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                    textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                }
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built before any checks, but started only from a snackbar callback, which is why
                // it is final.
                final Intent registerHelperStep4Intent = new Intent(registerHelperStep3Activity.this, registerHelperStep4Activity.class);

                // -1 means neither radio button is checked; that case only shows the general error
                // text and saves nothing.
                int selectedId = radioGroupBirthdate.getCheckedRadioButtonId();

                if (selectedId != -1)
                {
                    // The record is read fresh on each tap and only its date and age are set
                    // before updateHelper, so the other values loaded with it are written back as
                    // they were read.
                    helperData lh = idb.db.alldao().getHelperDetail(helperID);
                    final String birthDate = textInputEditTextBirthDate.getText().toString();
                    // On the date path the spinner's current item is the band the text watcher
                    // picked from the typed year, and that is the range saved alongside the date.
                    final String ageRange = ageRangeSpinner.getSelectedItem().toString();
                    // The age-range path knows no birth date, so none is saved.
                    Date newDob = null;
                    // Hides a no-choice error left from an earlier tap, now that a radio button is
                    // checked.
                    errorTextView.setVisibility(View.GONE);

                    // Date path: the text must pass isRequired, be ten characters long and pass
                    // isDate; each failure shows the red hint and saves nothing.
                    if (radioButtonYes.isChecked() ) {
                        if (validate.isRequired(textInputEditTextBirthDate.getText().toString())) {
                            textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        // Ten characters is the full dd/MM/yyyy form. isDate checks that the day
                        // exists, since a digit changed inside a full date is not checked again.
                        if (textInputEditTextBirthDate.getText().toString().length() == 10 && validate.isDate(birthDate))
                        {
                            textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));

                            // dd/MM/yyyy -> yyyy-MM-dd
                            String dd = "";
                            dd += birthDate.substring(6,10);
                            dd += "-";
                            dd += birthDate.substring(3,5);
                            dd += "-";
                            dd += birthDate.substring(0,2);
                            // java.sql.Date.valueOf throws IllegalArgumentException on text that
                            // is not in year-month-day form.
                            lh.setDob(java.sql.Date.valueOf(dd));
                            lh.setAge(ageRangeSpinner.getSelectedItem().toString());
                            idb.db.alldao().updateHelper(lh);
                            lh = idb.db.alldao().getHelperDetail(helperID);
                            // The next step opens on any dismissal of this 2000 ms snackbar,
                            // whether it times out or is swiped away. Next stays off until then,
                            // so a second tap cannot open it twice.
                            buttonNext.setEnabled(false);
                            Snackbar.make(v, "Please wait...", 2000)
                                    .setAction("Action", null)
                                    .addCallback(new Snackbar.Callback() {

                                        @Override
                                        public void onDismissed(Snackbar snackbar, int event) {
                                            // Next is enabled again before leaving, because this
                                            // activity is not finished here and the button must
                                            // work if the user comes back.
                                            buttonNext.setEnabled(true);
                                            startActivity(registerHelperStep4Intent);
                                        }
                                    })
                                    .show();

                        }
                        else {
                            // The text is kept as typed, so the user can correct it in place.
                            textInputLayoutBirthDate.setHint("Please Enter Valid Birth Date!");
                            textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                            textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                            textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                        }
                    }
                    else {
                        // The same error look is used when isRequired rejects the text.
                        textInputLayoutBirthDate.setHint("Please Enter Valid Birth Date!");
                        textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                        textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }
                else if (ageRangeSpinner.getSelectedItem().equals("Select Age Range")) {
                    textViewAgeRangeError.setVisibility(View.VISIBLE);

                }
                else {
                        textViewAgeRangeError.setVisibility(View.GONE);
                        // On the range-only path no birth date is stored.
                        lh.setDob(newDob);
                        lh.setAge(ageRange);
                        idb.db.alldao().updateHelper(lh);
                        lh = idb.db.alldao().getHelperDetail(helperID);
                        // As on the date path, Next stays disabled until the snackbar's dismissal
                        // opens step four.
                        buttonNext.setEnabled(false);
                        Snackbar.make(v, "Please wait...", 2000)
                                .setAction("Action", null)
                                .addCallback(new Snackbar.Callback() {

                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        buttonNext.setEnabled(true);
                                        startActivity(registerHelperStep4Intent);
                                    }
                                })
                                .show();
                    }
                }
                else {
                    errorTextView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Formats and checks the date as dd/MM/yyyy while it is typed, each part once, when the
        // text grows to 2, 5 or 10 characters. The watcher's own append and setText calls run it
        // again, but the lengths they leave (3, 6 or 0) match none of those checks, so there is no
        // loop.
        textInputEditTextBirthDate.addTextChangedListener(new TextWatcher() {

            // Scratch texts for the day, month and year cut from the field; only the parsed ints
            // in the activity fields are used afterwards.
            String dd = "";
            String mm = "";
            String yyyy = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                String temp = textInputEditTextBirthDate.getText().toString();
                // Recorded before every change, including the watcher's own appends and resets.
                len = temp.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {}

            @Override
            public void afterTextChanged(Editable et) {
                String input = textInputEditTextBirthDate.getText().toString();

                // validate each part of dd/MM/yyyy as it is completed while typing
                if (input.length() == 2||input.length() == 5||input.length() == 10) {
                    // Deleting from "22/" to "22" gives len 3, which is not below 2, so no slash
                    // is added back and the user can keep deleting.
                    if (len<input.length()) {
                        if (input.length() != 10) {
                            // Typing "22" gives "22/" and "22/11" gives "22/11/", so the user
                            // types digits only; the year needs no trailing slash.
                            textInputEditTextBirthDate.append("/");
                        }
                        if (input.length() == 2) {
                            dd = textInputEditTextBirthDate.getText().toString();
                            dd = dd.substring(0, 2);
                            // A separator typed early, e.g. "5/", is no number and counts as
                            // an invalid part, as does one in the month or year below.
                            day = validate.isNumber(dd) ? Integer.parseInt(dd) : 0;
                            if (day >= 1 && day <= 31) {
                                textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                // A day outside 1 to 31, such as 32, clears the whole field.
                                textInputEditTextBirthDate.setText("");
                                textInputLayoutBirthDate.setHint("Please Enter Valid Day.");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            }
                        }
                        if (input.length() == 5) {
                            mm = textInputEditTextBirthDate.getText().toString();
                            mm = mm.substring(3, 5);
                            birthMonth = validate.isNumber(mm) ? Integer.parseInt(mm) : 0;
                            if (birthMonth >= 1 && birthMonth <= 12) {
                                textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                // Keeps the day and its slash and puts the cursor after them, so
                                // only the month has to be retyped; "22/13" becomes "22/".
                                textInputEditTextBirthDate.setText(input.substring(0, 3));
                                textInputEditTextBirthDate.setSelection(3);
                                textInputLayoutBirthDate.setHint("Please Enter Valid Month.");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            }
                        }
                        else if(input.length() == 10) {
                            yyyy = textInputEditTextBirthDate.getText().toString();
                            yyyy = yyyy.substring(6, 10);
                            birthYear = validate.isNumber(yyyy) ? Integer.parseInt(yyyy) : 0;
                            currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            // Calendar counts months from 0, birthMonth from 1.
                            currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                            // The birth year must lie from 60 to 18 years before the current year,
                            // both ends included; other years show the age-limit hint.
                            if (birthYear >= currentYear - 60 && birthYear <= currentYear - 18) {
                                textInputLayoutBirthDate.setHint("Eg. 22/11/1990");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListNormal);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                                // As in onCreate, a birth month later than the current month
                                // counts one year less.
                                if (birthMonth > currentMonth)
                                {
                                    age = (currentYear - birthYear) - 1;
                                }
                                else
                                {
                                    age = currentYear - birthYear;
                                }


                                // The same band mapping as in onCreate, so a typed date also fills
                                // the spinner value that Next saves with it.
                                if (age <=25)
                                {
                                    ageRangeSpinner.setSelection(1);
                                }
                                else if (age > 25 && age <= 35)
                                {
                                    ageRangeSpinner.setSelection(2);
                                }
                                else if (age > 35 && age <=45)
                                {
                                    ageRangeSpinner.setSelection(3);
                                }
                                else if (age > 45 && age <=55)
                                {
                                    ageRangeSpinner.setSelection(4);
                                }
                                else if (age > 55 )
                                {
                                    ageRangeSpinner.setSelection(5);
                                }
                                else
                                {
                                    ageRangeSpinner.setSelection(0);
                                }

                            } else {
                                // Keeps the day, month and both slashes, with the cursor at 6, so
                                // only the year has to be retyped.
                                textInputEditTextBirthDate.setText(input.substring(0, 6));
                                textInputEditTextBirthDate.setSelection(6);
                                textInputLayoutBirthDate.setHint("Candidates age should be between 18-60 years.");
                                textInputLayoutBirthDate.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextBirthDate.setBackgroundTintList(colorStateListError);
                                textInputLayoutBirthDate.setTypeface(idb.getFont(getApplicationContext()));
                            }
                        }
                    }
                }
            }
        });

        buttonBack = (Button) findViewById(R.id.buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens step two with a new intent; this activity is not finished here.
                intentHelperRegistrationStep2 = new Intent(registerHelperStep3Activity.this, registerHelperStep2Activity.class);
                startActivity(intentHelperRegistrationStep2);
            }
        });
    }

    /**
     * Background task shape: onPreExecute shows the progress bar, doInBackground returns the fixed
     * text "Success", and onPostExecute hides the bar, either after a 1500 ms snackbar or together
     * with an error snackbar for any other response.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        /**
         * The view the snackbars attach to, passed in by whoever creates the task.
         */
        View rootView;

        RetrieveFeedTask(View v)
        {
            this.rootView = v;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the main thread before doInBackground, replacing the activity's idb with a
            // new instance.
            idb = new initDB(getApplicationContext());
        }

        protected void onPostExecute(String response) {
            if(response.equals("Success"))
            {
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null)
                        .addCallback(new Snackbar.Callback() {

                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // On success the bar stays visible until the snackbar goes away,
                                // however it is dismissed.
                                progressBar.setVisibility(View.GONE);
                            }
                        })
                        .show();

            }
            else
            {
                progressBar.setVisibility(View.GONE);
                // On any other response the bar is hidden at once and a 2000 ms error snackbar
                // asks the user to try again.
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null)
                        .show();
            }
        }

        protected String doInBackground(Void... urls) {
            return "Success";
        }
    }
}
