/*
 * Collects the address part of a helper registration (house number, area, city, six-digit
 * pincode), prefilling it from the stored helper record and saving it before moving on. onCreate
 * binds the views, reads the helper id from idb's shared preferences and, when it is non-zero,
 * loads that helper through the DAO into the inputs. The submit listener copies the inputs into
 * the shared String fields, styles each input as valid or invalid, and starts RetrieveFeedTask
 * only when its fill rules pass. That task writes the fields through the DAO off the main thread,
 * then opens step 3 once a short Snackbar closes; the back button opens step 1.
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

import in.jalvenia.h4uaffiliate.Database.helperData;

public class registerHelperStep2Activity extends AppCompatActivity {

    /**
     * Supplies the isAlphabet, isRequired, isNumber and checkCountFill checks used by the submit
     * handler and by the background task.
     */
    validations validate;
    /**
     * Gives access to the shared preferences holding the helper id, the database DAO and the hint
     * font; the task replaces it with a fresh instance each time it starts.
     */
    initDB idb;

    ProgressBar progressBar;
    Button buttonNext, buttonBack;

    Intent intentHelperRegistrationStep1, intentHelperRegistrationStep3;

    /**
     * Id of the helper being registered, read from the "Helper ID" preference; 0 means no stored
     * helper, so nothing is prefilled.
     */
    int helperID;
    /**
     * Written by the submit handler from the inputs and read later by RetrieveFeedTask, so the
     * values saved are those present at the time of the click.
     */
    String houseNo, areaName, pincode, city;

    TextInputEditText textInputEditTextHouseNo;
    TextInputEditText textInputEditTextAreaName;
    TextInputEditText textInputEditTextCity;
    TextInputEditText textInputEditTextPinCode;
    TextInputLayout textInputLayoutHouseNo;
    TextInputLayout textInputLayoutAreaName;
    TextInputLayout textInputLayoutCity;
    TextInputLayout textInputLayoutPincode;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_helper_step2);

        // The status bar color calls need Lollipop or later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        validate = new validations();
        idb = new initDB(getApplicationContext());

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        textInputLayoutHouseNo = (TextInputLayout) findViewById(R.id.textInputLayoutHouseNo);
        textInputLayoutAreaName = (TextInputLayout) findViewById(R.id.textInputLayoutAreaName);
        textInputLayoutCity = (TextInputLayout) findViewById(R.id.textInputLayoutCity);
        textInputLayoutPincode = (TextInputLayout) findViewById(R.id.textInputLayoutPincode);

        textInputEditTextHouseNo = (TextInputEditText) findViewById(R.id.textInputEditTextHouseNo);
        textInputEditTextAreaName = (TextInputEditText) findViewById(R.id.textInputEditTextAreaName);
        textInputEditTextCity = (TextInputEditText) findViewById(R.id.textInputEditTextCity);
        textInputEditTextPinCode = (TextInputEditText) findViewById(R.id.textInputEditTextPinCode);

        helperID = idb.sharedPreferences.getInt("Helper ID", 0);

        // Only an existing helper row is loaded; with id 0 the inputs keep their layout defaults.
        if(helperID != 0) {
            helperData hd = idb.db.alldao().getHelperDetail(helperID);
            textInputEditTextHouseNo.setText(hd.getHouseNo());
            textInputEditTextAreaName.setText(hd.getAreaName());
            textInputEditTextCity.setText(hd.getCity());
            // A missing pincode becomes empty text; passing null to String.valueOf would show the
            // word "null" instead.
            if(hd.getPincode() == null)
                textInputEditTextPinCode.setText("");
            else
                textInputEditTextPinCode.setText(String.valueOf(hd.getPincode()));
        }

        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countRequired tallies checks that pass: a valid city sets it to 1 rather than
                // adding, and house number, area name and a valid pincode each add one.
                int i, countRequired =0;

                ColorStateList errorColor = ColorStateList.valueOf(Color.RED);
                ColorStateList successfullyFill = ColorStateList.valueOf(Color.rgb(85, 143, 158));

                houseNo = textInputEditTextHouseNo.getEditableText().toString();
                areaName = textInputEditTextAreaName.getEditableText().toString();
                city = textInputEditTextCity.getEditableText().toString();
                pincode = textInputEditTextPinCode.getEditableText().toString();

                // City is the mandatory field: a failing check swaps the hint for an error message
                // and tints the underline red, leaving countRequired at 0.
                if(validate.isAlphabet(city)){
                    countRequired = 1;
                    textInputLayoutCity.setHint("City *");
                    textInputLayoutCity.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextCity.setBackgroundTintList(successfullyFill);
                    textInputLayoutCity.setTypeface(idb.getFont(getApplicationContext()));
                }else {
                    textInputLayoutCity.setHint("Please Enter City!");
                    textInputLayoutCity.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextCity.setBackgroundTintList(errorColor);
                    textInputLayoutCity.setTypeface(idb.getFont(getApplicationContext()));
                }

                // Holds the three optional values in fixed order (house number, area, pincode),
                // with "" for each one isRequired rejects, so checkCountFill can judge them
                // together.
                String[] arrayAllFields = new String[3];
                if(validate.isRequired(houseNo)){
                    arrayAllFields[0] = houseNo;
                    countRequired++;
                    textInputLayoutHouseNo.setHint("House No");
                    textInputLayoutHouseNo.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextHouseNo.setBackgroundTintList(successfullyFill);
                    textInputLayoutHouseNo.setTypeface(idb.getFont(getApplicationContext()));
                }
                else
                    arrayAllFields[0] = "";

                if(validate.isRequired(areaName)) {
                    arrayAllFields[1] = areaName;
                    countRequired++;
                    textInputLayoutAreaName.setHint("Area Name");
                    textInputLayoutAreaName.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextAreaName.setBackgroundTintList(successfullyFill);
                    textInputLayoutAreaName.setTypeface(idb.getFont(getApplicationContext()));
                }
                else
                    arrayAllFields[1] = "";
                // A pincode that isRequired accepts goes into the array even when malformed, but
                // only a six-character number adds to countRequired; for example "56001" is stored
                // yet gets the red error hint.
                if(validate.isRequired(pincode))
                {
                    arrayAllFields[2] = pincode;
                    if (validate.isNumber(pincode) && pincode.length() == 6) {
                        countRequired++;
                        textInputLayoutPincode.setHint("Pincode");
                        textInputLayoutPincode.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextPinCode.setBackgroundTintList(successfullyFill);
                        textInputLayoutPincode.setTypeface(idb.getFont(getApplicationContext()));
                    }else {
                        textInputLayoutPincode.setHint("Please Enter Correct Pincode!");
                        textInputLayoutPincode.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextPinCode.setBackgroundTintList(errorColor);
                        textInputLayoutPincode.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }
                else{
                    arrayAllFields[2] = "";
                }

                // First way to proceed: only the city passed and none of the optional fields
                // passes isRequired.
                boolean requiredFieldsCustomFillFlag = false;
                if(countRequired == 1 && !validate.isRequired(houseNo) && !validate.isRequired(areaName) && !validate.isRequired(pincode))
                    requiredFieldsCustomFillFlag = true;

                int c = validate.checkCountFill(arrayAllFields);
                // Second way to proceed: countRequired must be exactly one more than
                // checkCountFill's result, for totals of 2 to 4. For example, a valid city plus
                // house number and area with pincode "12345" gives countRequired 3, so the task
                // runs only if c is 2.
                if((countRequired == 2 && c == 1) || (countRequired == 3 && c == 2) || (countRequired == 4 && c == 3))
                    requiredFieldsCustomFillFlag = true;

                // Failing both rules leaves the styled fields in place and only shows a two-second
                // Snackbar; nothing is saved.
                if (requiredFieldsCustomFillFlag) {
                    RetrieveFeedTask r = new RetrieveFeedTask(view);
                    r.execute();
                } else {
                    Snackbar bar = Snackbar.make(view, "Please Fill in the Required Fields!", 2000).setAction("Action", null);
                    bar.show();
                }
            }
        });

        buttonBack = (Button) findViewById(R.id.buttonBack);
        // Opens step 1 as a new activity without finishing this one.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentHelperRegistrationStep1 = new Intent(registerHelperStep2Activity.this, registerHelperStep1Activity.class);
                startActivity(intentHelperRegistrationStep1);
            }
        });
    }

    // ASYNC TASK  -------------------------------------------------------------------------------------------------
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        /**
         * Keeps the clicked view so the result Snackbars can be anchored to it.
         */
        RetrieveFeedTask(View v){
            this.rootView = v;
        }

        /**
         * Runs on the UI thread before the background work, so the progress bar appears at once.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());
        }

        /**
         * Runs off the main thread, rereading the helper id from preferences and writing each
         * field with its own DAO update.
         */
        protected String doInBackground(Void... voids) {
            int id = idb.sharedPreferences.getInt("Helper ID", 0);

            // City is always written; the optional fields are written only when isRequired accepts
            // them, so empty inputs do not overwrite stored values.
            idb.db.alldao().updateHelperCity(id, city);

            if (validate.isRequired(houseNo))
                idb.db.alldao().updateHelpetHouseNo(id, houseNo);

            if (validate.isRequired(areaName))
                idb.db.alldao().updateHelpetAreaName(id, areaName);

            // The pincode is stored as a long parsed from the entered text.
            if (validate.isRequired(pincode))
                idb.db.alldao().updateHelpetPincode(id, Long.parseLong(pincode));
            return "Success";
        }

        protected void onPostExecute(String feed) {
            if (feed.equals("Success")) {
                // Navigation waits for this 1.5-second Snackbar to be dismissed, by timeout or by
                // the user; onDismissed then hides the progress bar and opens step 3.
                Snackbar bar = Snackbar.make(rootView, "Please wait...", 1500).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        progressBar.setVisibility(View.GONE);

                        intentHelperRegistrationStep3 = new Intent(registerHelperStep2Activity.this, registerHelperStep3Activity.class);
                        startActivity(intentHelperRegistrationStep3);
                    }
                });
                bar.show();
            } else {
                // This path hides the progress bar and keeps the user on this screen with a retry
                // message.
                progressBar.setVisibility(View.GONE);
                Snackbar bar = Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null);
                bar.show();
            }
        }
    }
}
