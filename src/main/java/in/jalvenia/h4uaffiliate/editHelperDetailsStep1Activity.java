/*
 * Loads one helper's record by the "HelperID" intent extra from the local database, shows its
 * fields for editing, checks them on submit and writes them back before opening the second edit
 * step. Full name and phone number must pass; the alternate number and email are checked only when
 * filled. The click handler copies the field text into shared String fields and keeps editing the
 * helperData instance loaded in onCreate. RetrieveFeedTask then reads those same fields and
 * object, saves them off the main thread and opens step 2 only after a short Snackbar closes. Both
 * back paths open workDoneActivity.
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
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

public class editHelperDetailsStep1Activity extends AppCompatActivity {

    TextInputLayout textInputLayoutFullName, textInputLayoutInfo, textInputLayoutContactNumber, textInputLayoutAlternateContactNumber, textInputLayoutEmail;
    TextInputEditText textInputEditTextFullName, textInputEditTextInfo, textInputEditTextContactNumber, textInputEditTextAlternateContactNumber, textInputEditTextEmail;
    Button buttonBack, buttonNext;
    String fullName, about, phoneNumber, alternatePhoneNumber, email;
    validations validate;
    ProgressBar progressBar;
    Intent intentEditHelperStep2, intentViewWorkDone;

    /**
     * Stays 0 when the launching intent carries no "HelperID", because 0 is the default passed to
     * getIntExtra.
     */
    int helperID = 0;
    initDB idb;
    /**
     * Replaced by the loaded record when an ID arrives; otherwise the edits are set on this fresh
     * instance and passed to updateHelper as is.
     */
    helperData helperData = new helperData();

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helper_details_step1);

        // Status bar colouring uses Window APIs from Lollipop on, so older devices keep the
        // theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        validate = new validations();

        idb = new initDB(getApplicationContext());

        textInputLayoutFullName = (TextInputLayout) findViewById(R.id.textInputLayoutFullName);
        textInputLayoutInfo = (TextInputLayout) findViewById(R.id.textInputLayoutInfo);
        textInputLayoutContactNumber = (TextInputLayout) findViewById(R.id.textInputLayoutContactNumber);
        textInputLayoutAlternateContactNumber = (TextInputLayout) findViewById(R.id.textInputLayoutAlternateContactNumber);
        textInputLayoutEmail = (TextInputLayout) findViewById(R.id.textInputLayoutEmail);

        textInputEditTextFullName = (TextInputEditText) findViewById(R.id.textInputEditTextFullName);
        textInputEditTextInfo = (TextInputEditText) findViewById(R.id.textInputEditTextInfo);
        textInputEditTextContactNumber = (TextInputEditText) findViewById(R.id.textInputEditTextContactNumber);
        textInputEditTextAlternateContactNumber = (TextInputEditText) findViewById(R.id.textInputEditTextAlternateContactNumber);
        textInputEditTextEmail = (TextInputEditText) findViewById(R.id.textInputEditTextEmail);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The same "HelperID" key is read here and put on the intents for workDoneActivity and
        // step 2, so the helper stays the same across screens.
        helperID = getIntent().getIntExtra("HelperID", 0);

        if (helperID != 0)
        {
            // The record is loaded synchronously, so the fields below are filled before the screen
            // takes input.
            helperData = idb.db.alldao().getHelperDetail(helperID);

            textInputEditTextFullName.setText(helperData.getFullName());
            textInputEditTextInfo.setText(helperData.getAbout());
            // The phone number is stored as a number, so it is turned to text before display.
            textInputEditTextContactNumber.setText(String.valueOf(helperData.getPhoneNumber()));
            // The alternate number can be null. String.valueOf on a null object yields the text
            // "null", so an empty string is shown instead.
            if (helperData.getAlternatePhoneNumber() == null)
            {
                textInputEditTextAlternateContactNumber.setText("");
            }
            else
            {
                textInputEditTextAlternateContactNumber.setText(String.valueOf(helperData.getAlternatePhoneNumber()));
            }
            textInputEditTextEmail.setText(helperData.getEmail());
        }
        else
        {
            // With no ID the form starts blank, and only this toast reports it.
            Toast.makeText(getApplicationContext(), "HelperId is 0", Toast.LENGTH_LONG).show();
        }

        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Counts the checks that pass. Name and phone give at most 2, and each filled
                // optional field that passes adds 1, so the total runs from 0 to 4.
                int isValid = 0;

                // Red tints the underline of a failing field. The rgb(85, 143, 158) colour marks a
                // passing one.
                ColorStateList csl = ColorStateList.valueOf(Color.RED);
                ColorStateList csl1 = ColorStateList.valueOf(Color.rgb(85, 143, 158));

                // Stored in activity fields rather than locals so RetrieveFeedTask can read them
                // on its background thread.
                fullName = textInputEditTextFullName.getEditableText().toString();
                about = textInputEditTextInfo.getEditableText().toString();
                phoneNumber = textInputEditTextContactNumber.getEditableText().toString();
                alternatePhoneNumber = textInputEditTextAlternateContactNumber.getEditableText().toString();
                email = textInputEditTextEmail.getEditableText().toString();

                //Validation
                if (validate.isAlphabet(fullName))
                {
                    // Resets the hint and style, which matters when an earlier tap left the error
                    // text in place.
                    textInputLayoutFullName.setHint("Full Name(As Per Aadhar) *");
                    textInputLayoutFullName.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextFullName.setBackgroundTintList(csl1);
                    textInputLayoutFullName.setTypeface(idb.getFont(getApplicationContext()));
                    isValid += 1;
                }
                else
                {
                    textInputLayoutFullName.setHint("Please Enter Valid Full Name!");
                    textInputLayoutFullName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextFullName.setBackgroundTintList(csl);
                    textInputLayoutFullName.setTypeface(idb.getFont(getApplicationContext()));
                }

                if (validate.isContactNumber(phoneNumber))
                {
                    textInputLayoutContactNumber.setHint("Phone Number *");
                    textInputLayoutContactNumber.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextContactNumber.setBackgroundTintList(csl1);
                    textInputLayoutContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                    isValid += 1;
                }
                else
                {
                    textInputLayoutContactNumber.setHint("Please Enter Valid Phone Number!");
                    textInputLayoutContactNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextContactNumber.setBackgroundTintList(csl);
                    textInputLayoutContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                }

                //Optional
                if (validate.isRequired(alternatePhoneNumber)) {
                    if (validate.isContactNumber(alternatePhoneNumber))
                    {
                        textInputLayoutAlternateContactNumber.setHint("Alternate Phone Number");
                        textInputLayoutAlternateContactNumber.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextAlternateContactNumber.setBackgroundTintList(csl1);
                        textInputLayoutAlternateContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                        isValid += 1;
                    } else {
                        textInputLayoutAlternateContactNumber.setHint("Please Enter Valid Phone Number!");
                        textInputLayoutAlternateContactNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextAlternateContactNumber.setBackgroundTintList(csl);
                        textInputLayoutAlternateContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                //Optional
                if (validate.isRequired(email)) {
                    if (validate.isEmail(email)) {
                        textInputLayoutEmail.setHint("Email");
                        textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEmail.setBackgroundTintList(csl1);
                        textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                        isValid += 1;
                    } else {
                        textInputLayoutEmail.setHint("Please Enter Valid Email-ID!");
                        textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEmail.setBackgroundTintList(csl);
                        textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                // Covers the case with no optional field filled. Name and phone both pass, giving
                // isValid == 2, and both optional values are empty.
                boolean validation = isValid == 2 && !validate.isRequired(alternatePhoneNumber) && !validate.isRequired(email);

                // The count of filled optional values is compared with isValid below. This lets
                // the form pass only when every filled field has added its point.
                int filledCount = validate.checkCountFill(new String[]{alternatePhoneNumber, email});
                // Each filled optional field must also pass. For example, valid name and phone plus a valid
                // email and an empty alternate number give filledCount == 1 and isValid == 3. Both optional
                // fields filled and valid give filledCount == 2 and isValid == 4.
                if ((filledCount == 1 && isValid == 3) || (filledCount == 2 && isValid == 4))
                {
                    validation = true;
                }
                
                if (validation)
                {
                    // A new task is built on each tap, since one AsyncTask instance can be
                    // executed only once.
                    RetrieveFeedTask task = new RetrieveFeedTask(view);
                    task.execute();
                }
                else
                {
                    // 2000 is the Snackbar duration in milliseconds. Nothing is saved when checks
                    // fail.
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2000)
                        .setAction("Action", null).show();
                }
            }
        });

        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes the id of the loaded record, so the work-done screen shows the same
                // helper.
                intentViewWorkDone = new Intent(editHelperDetailsStep1Activity.this, workDoneActivity.class);
                intentViewWorkDone.putExtra("HelperID", helperData.getId());
                startActivity(intentViewWorkDone);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starts workDoneActivity instead of calling super, so this activity is not finished here.
        // No "HelperID" extra is sent on this path, unlike the back button.
        intentViewWorkDone = new Intent(editHelperDetailsStep1Activity.this, workDoneActivity.class);
        startActivity(intentViewWorkDone);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The progress bar therefore stays visible for the whole save.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String>
    {
        private Exception exception;
        View rootView;

        RetrieveFeedTask(View rootView)
        {
            // Kept so the Snackbars in onPostExecute can attach to the tapped view's hierarchy.
            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute()
        {
            progressBar.setVisibility(View.VISIBLE);
            // Replaces the shared idb with a new initDB before the background write uses it.
            idb = new initDB(getApplicationContext());
        }

        @Override
        protected String doInBackground(Void... urls)
        {

            helperData.setFullName(fullName);
            // The phone text has already passed isContactNumber. Long.parseLong would throw
            // NumberFormatException on text that is not a whole number within long range.
            helperData.setPhoneNumber(Long.parseLong(phoneNumber));
            helperData.setFullName(fullName);
            helperData.setPhoneNumber(Long.parseLong(phoneNumber));

            // An empty description is stored as "" rather than left with its old value.
            if (validate.isRequired(about))
                helperData.setAbout(about);

            else helperData.setAbout("");

            // An empty alternate number is stored as null, which onCreate shows back as an empty
            // field.
            if (validate.isRequired(alternatePhoneNumber))
                helperData.setAlternatePhoneNumber(Long.parseLong(alternatePhoneNumber));

            else helperData.setAlternatePhoneNumber(null);

            // An empty email is stored as "", matching how the description is cleared.
            if (validate.isRequired(email))
                helperData.setEmail(email);

            else helperData.setEmail("");

            // Runs on the worker thread, so the write does not block the UI.
            idb.db.alldao().updateHelper(helperData);

            // Sent to onPostExecute, which matches this exact string.
            return "Success";
        }

        @Override
        protected void onPostExecute(String success)
        {
            if (success.equals("Success"))
            {
                // 1500 is the Snackbar duration in milliseconds. Navigation waits in onDismissed
                // until the bar times out or is dismissed, and the progress bar stays up until
                // then.
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        progressBar.setVisibility(View.GONE);
                        Intent intentProfileDetailsStep2 = new Intent(getApplicationContext(), editHelperDetailsStep2Activity.class);
                        // Sends the saved record's id, so step 2 edits the same helper.
                        intentProfileDetailsStep2.putExtra("HelperID", helperData.getId());
                        startActivity(intentProfileDetailsStep2);
                    }
                }).show();
            }
            else {
                // Hides the progress bar at once here, since no Snackbar callback will do it.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }

    }
}
