/*
 * Collects the first page of an affiliate sign-up, checks each field, and asks the server whether
 * the email is already registered. If the email is free, it saves the details in the local
 * database and preferences, then opens step two. On create it fills the form from the locally
 * saved record when preferences hold a non-zero affiliate ID. The Next click copies all six fields
 * into activity fields and styles each input by its validity. It starts RetrieveFeedTask only when
 * the number of valid fields matches the number that needed checking. The task reads those same
 * activity fields in the background, and its string result decides the toast, snackbar or
 * navigation shown afterwards.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.affiliateRegister;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public class affiliateRegistrationStep1Activity extends AppCompatActivity {

    Button buttonNext,buttonBack;
    /**
     * Gives access to the shared preferences, their editor, the database through db.alldao() and
     * the form font; the task replaces it with a fresh instance before each submit.
     */
    initDB idb;

    TextInputEditText textInputEditTextFullName,textInputEditTextContactNumber,textInputEditTextAlternateContactNumber,textInputEditTextCompanyName,textInputEditTextEmail,textInputEditTextGSTINNumber;
    TextInputLayout textInputLayoutFullName,textInputLayoutContactNumber,textInputLayoutAlternateContactNumber,textInputLayoutCompanyName,textInputLayoutEmail,textInputLayoutGSTINNumber;

    ProgressBar progressBar;
    Intent goToStep2,goToSignIn;
    /**
     * Zero means no affiliate is saved in preferences, which skips the prefill; it matches the
     * default passed to getInt.
     */
    int affiliateId = 0;

    /**
     * Holds the parsed server reply from the last email check; only the response key of its first
     * object is read.
     */
    JSONArray responseOriginal;
    /**
     * Supplies every field check used by the Next click and by the background save.
     */
    validations validate;

    /**
     * Snapshot of the form taken on each Next click; RetrieveFeedTask reads these instead of the
     * views, so it saves the values as they were at click time.
     */
    String fullName,contactNumber,alternateContactNumber,companyName,GSTINNumber,email;

    /**
     * Binds the views, prefills them from the saved record if there is one, and wires both
     * buttons; the annotation marks this method as needing API level O.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.content_affiliate_registration_step1);

        validate = new validations();
        idb = new initDB(getApplicationContext());

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textInputEditTextFullName = (TextInputEditText) findViewById(R.id.textInputEditTextFullName);
        textInputEditTextEmail = (TextInputEditText) findViewById(R.id.textInputEditTextEmail);
        textInputEditTextContactNumber = (TextInputEditText) findViewById(R.id.textInputEditTextContactNumber);
        textInputEditTextAlternateContactNumber = (TextInputEditText) findViewById(R.id.textInputEditTextAlternateContactNumber);
        textInputEditTextCompanyName = (TextInputEditText) findViewById(R.id.textInputEditTextCompanyName);
        textInputEditTextGSTINNumber = (TextInputEditText) findViewById(R.id.textInputEditTextGSTINNumber);

        textInputLayoutFullName = (TextInputLayout) findViewById(R.id.textInputLayoutFullName);
        textInputLayoutEmail = (TextInputLayout) findViewById(R.id.textInputLayoutEmail);
        textInputLayoutContactNumber = (TextInputLayout) findViewById(R.id.textInputLayoutContactNumber);
        textInputLayoutAlternateContactNumber = (TextInputLayout) findViewById(R.id.textInputLayoutAlternateContactNumber);
        textInputLayoutCompanyName = (TextInputLayout) findViewById(R.id.textInputLayoutCompanyName);
        textInputLayoutGSTINNumber = (TextInputLayout) findViewById(R.id.textInputLayoutGSTINNumber);

        affiliateId = idb.sharedPreferences.getInt("Affiliate ID",0);      // get saved data from phone preference into int variable

        // The record is fetched by the stored ID; the phone number is held as a number, so it is
        // turned back into text for the field.
        if(affiliateId != 0)
        {
            affiliateRegister affiliateRegisterDetail = idb.db.alldao().getAffiliateRegisterDetail(affiliateId);
            textInputEditTextFullName.setText(affiliateRegisterDetail.getFullName());
            textInputEditTextEmail.setText(affiliateRegisterDetail.getEmail());
            textInputEditTextContactNumber.setText(String.valueOf(affiliateRegisterDetail.getPhoneNumber()));
            if(String.valueOf(affiliateRegisterDetail.getAlternatePhoneNumber()) == "null")
                textInputEditTextAlternateContactNumber.setText("");
            else
                textInputEditTextAlternateContactNumber.setText(String.valueOf(affiliateRegisterDetail.getAlternatePhoneNumber()));
            textInputEditTextCompanyName.setText(affiliateRegisterDetail.getCompanyName());
            textInputEditTextGSTINNumber.setText(affiliateRegisterDetail.getGSTINNumber());
        }

        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonBack = (Button) findViewById(R.id.buttonBack);

        buttonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Red marks a failed field; the second colour is the normal underline tint put
                // back when a field passes.
                ColorStateList csl = ColorStateList.valueOf(Color.RED);
                ColorStateList csl1 = ColorStateList.valueOf(Color.rgb(85,143,158));

                fullName = textInputEditTextFullName.getEditableText().toString();
                email = textInputEditTextEmail.getEditableText().toString();
                contactNumber = textInputEditTextContactNumber.getEditableText().toString();
                alternateContactNumber = textInputEditTextAlternateContactNumber.getEditableText().toString();
                companyName = textInputEditTextCompanyName.getEditableText().toString();
                GSTINNumber = textInputEditTextGSTINNumber.getEditableText().toString();

                // Counts fields that passed: up to three required ones plus up to three filled
                // optional ones, so it ends between 0 and 6.
                int check = 0;
                // Each field follows the same pattern: on success the normal hint, style and tint
                // are restored and check goes up by one; on failure the hint becomes an error
                // message and the underline turns red.
                if(validate.isAffiliateName(fullName)) {
                    textInputLayoutFullName.setHint("Full Name *");
                    textInputLayoutFullName.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextFullName.setBackgroundTintList(csl1);
                    textInputLayoutFullName.setTypeface(idb.getFont(getApplicationContext()));
                    check++;
                }
                else {
                    textInputLayoutFullName.setHint("Please Enter Affiliate Full Name.");
                    textInputLayoutFullName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextFullName.setBackgroundTintList(csl);
                    textInputLayoutFullName.setTypeface(idb.getFont(getApplicationContext()));
                }

                if(validate.isEmail(email)) {
                    textInputLayoutEmail.setHint("Username/Email *");
                    textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextEmail.setBackgroundTintList(csl1);
                    textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                    check++;
                }
                else {
                    textInputLayoutEmail.setHint("Please Enter Valid Email.");
                    textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextEmail.setBackgroundTintList(csl);
                    textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                }

                if(validate.isContactNumber(contactNumber)) {
                    textInputLayoutContactNumber.setHint("Phone Number *");
                    textInputLayoutContactNumber.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextContactNumber.setBackgroundTintList(csl1);
                    textInputLayoutContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                    check++;
                }
                else {
                    textInputLayoutContactNumber.setHint("Please Enter Valid Mobile Number.");
                    textInputLayoutContactNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextContactNumber.setBackgroundTintList(csl);
                    textInputLayoutContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                }

                // Optional fields are judged only when isRequired accepts them; an empty one adds
                // nothing to check and keeps whatever hint and tint the previous click left on it.
                if(validate.isRequired(alternateContactNumber)) {
                    if(validate.isContactNumber(alternateContactNumber)) {
                        textInputLayoutAlternateContactNumber.setHint("Alternate Phone Number");
                        textInputLayoutAlternateContactNumber.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextAlternateContactNumber.setBackgroundTintList(csl1);
                        textInputLayoutAlternateContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                        check++;
                    }
                    else {
                        textInputLayoutAlternateContactNumber.setHint("Please Enter Valid Mobile Number.");
                        textInputLayoutAlternateContactNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextAlternateContactNumber.setBackgroundTintList(csl);
                        textInputLayoutAlternateContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                if(validate.isRequired(companyName)) {
                    if(validate.isCompanyName(companyName)) {
                        textInputLayoutCompanyName.setHint("Company Name");
                        textInputLayoutCompanyName.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextCompanyName.setBackgroundTintList(csl1);
                        textInputLayoutCompanyName.setTypeface(idb.getFont(getApplicationContext()));
                        check++;
                    }
                    else {
                        textInputLayoutCompanyName.setHint("Please Enter Company Name.");
                        textInputLayoutCompanyName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextCompanyName.setBackgroundTintList(csl);
                        textInputLayoutCompanyName.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                if(validate.isRequired(GSTINNumber)) {
                    // Only text accepted by isAlphaNumericCaps passes here; any other filled GSTIN
                    // value shows the error hint and blocks submit.
                    if(validate.isAlphaNumericCaps(GSTINNumber)) {
                        textInputLayoutGSTINNumber.setHint("GSTIN Number");
                        textInputLayoutGSTINNumber.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextGSTINNumber.setBackgroundTintList(csl1);
                        textInputLayoutGSTINNumber.setTypeface(idb.getFont(getApplicationContext()));
                        check++;
                    }
                    else {
                        textInputLayoutGSTINNumber.setHint("Please Enter Valid GSTIN Number.");
                        textInputLayoutGSTINNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextGSTINNumber.setBackgroundTintList(csl);
                        textInputLayoutGSTINNumber.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                // Submit only when the three required fields are valid and every filled optional field is valid too
                boolean condition = false;
                // This branch covers the case with no optional field filled. For example, valid
                // name, email and phone with all three optional fields empty give check 3, so the
                // form submits.
                if(check == 3 && !validate.isRequired(alternateContactNumber) && !validate.isRequired(companyName) && !validate.isRequired(GSTINNumber))
                    condition = true;

                // When optional fields are filled, check must equal 3 plus the count returned by
                // checkCountFill, so one failing field anywhere blocks submit. For example, an
                // invalid name with valid email, phone and alternate number gives check 3 with one
                // filled field, which needs 4, so the snackbar shows.
                String variables[] = {alternateContactNumber,companyName,GSTINNumber};
                int countFilledOptionalFields = validate.checkCountFill(variables);
                if((countFilledOptionalFields == 1 && check == 4) ||
                        (countFilledOptionalFields == 2 && check == 5) ||
                        (countFilledOptionalFields == 3 && check == 6))
                    condition = true;

                // The network check and database save run in the task off the UI thread; the
                // snackbar length is given in milliseconds.
                if(condition)
                    new RetrieveFeedTask(view).execute();
                else
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2000).setAction("Action", null).show();
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens sign-in on top of this screen; nothing here finishes this activity, so it
                // stays on the back stack.
                goToSignIn = new Intent(view.getContext(), signinActivity.class);
                startActivity(goToSignIn);
            }
        });

    }

    /**
     * Returns true as soon as any network reported by the connectivity service is connected. A
     * null context or no connected network gives false. It is static and takes a context, so the
     * background task can call it with the application context.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo ni : networkInfo) {
                if (ni.isConnected())
                    return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Runs the email check and the local save. Its result is one of Success, Already Exist, Error
     * or No Internet, or an empty string when the server reply matches neither expected value. The
     * constructor keeps the clicked view so that results can be shown from it.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        RetrieveFeedTask(View rootView)
        {
            this.rootView = rootView;
        }

        /**
         * Runs on the UI thread before the background work; shows the spinner and rebuilds idb
         * from the application context.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());
        }

        protected String doInBackground(Void... urls) {

            String responseString = "";

            // Without a connected network nothing is sent and the result is No Internet.
            if(isNetworkAvailable(getApplicationContext())) {
                try {
                    idb.sharedPreferences.getInt("Affiliate ID",0);

                    URL url = new URL("https://affiliate-api.example/android_api/emailExist.php");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    connection.setRequestMethod("POST");
                    OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                    // The email is sent form-encoded in the POST body; URLEncoder stops characters
                    // such as + or & from breaking the parameter.
                    String parameters = "email=" + URLEncoder.encode(email, "UTF-8");
                    wr.write(parameters);
                    wr.close();

                    // Reads the whole reply into one string, dropping line breaks, then parses it
                    // as a JSON array. A reply that is not an array, or that lacks the response
                    // key in its first object, throws and ends up as Error.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    bufferedReader.close();
                    connection.disconnect();
                    responseOriginal = new JSONArray(stringBuilder.toString());
                    String message = responseOriginal.getJSONObject(0).getString("response");

                    // The server answers Success when the email is already registered and Error
                    // when it is free. This maps Success to Already Exist, and only Error leads on
                    // to the local save.
                    if(message.trim().equals("Success"))
                        responseString = "Already Exist";

                    if(message.trim().equals("Error")) {
                            // The local registration rows are cleared only for a free email, so a
                            // failed or refused submit keeps the row the stored ID points to. The
                            // count is read only after this clearing.
                            idb.db.alldao().deleteAffiliateRegisterAll();
                            // If clearing leaves the table empty, the count is 0 and the new row
                            // gets id 1, which is also the ID written to preferences below.
                            int affiliateTableSizeOld = idb.db.alldao().getAffiliateRegisterCount();
                            affiliateRegister affiliateRegisterDetail = new affiliateRegister();
                            int id = affiliateTableSizeOld + 1;

                            affiliateRegisterDetail.setId(id);
                            affiliateRegisterDetail.setFullName(fullName);
                            affiliateRegisterDetail.setEmail(email);
                            // Phone numbers are stored as long values. A field holding anything
                            // other than digits makes parseLong throw, and the catch below turns
                            // that into Error.
                            affiliateRegisterDetail.setPhoneNumber(Long.parseLong(contactNumber));

                            // Optional columns are set only when the field was filled; otherwise
                            // they keep whatever affiliateRegister starts with.
                            if(validate.isRequired(alternateContactNumber))
                                affiliateRegisterDetail.setAlternatePhoneNumber(Long.parseLong(alternateContactNumber));

                            if(validate.isRequired(companyName))
                                affiliateRegisterDetail.setCompanyName(companyName);

                            if(validate.isRequired(GSTINNumber))
                                affiliateRegisterDetail.setGSTINNumber(GSTINNumber);

                            idb.db.alldao().insertAll(affiliateRegisterDetail);

                            //store the new affiliate in Sharedpreferences
                            idb.editor.putInt("Affiliate ID",id);
                            // The name, email and a status of 0 are saved with the ID. apply
                            // writes them in the background, and the ID is what onCreate reads
                            // next time to prefill the form.
                            idb.editor.putString("Affiliate Name",fullName);
                            idb.editor.putString("Affiliate Email",email);
                            idb.editor.putInt("Affiliate Status",0);
                            idb.editor.apply();

                            responseString = "Success";
                        }
                } catch (Exception e) {
                    // Any failure in the connection, the parsing or the local save ends here; the
                    // stack trace is logged and the result becomes Error.
                    Log.e("ERROR", e.getMessage(), e);
                    responseString = "Error";
                }
            }
            else
                responseString = "No Internet";
            return responseString;
        }

        /**
         * Runs on the UI thread: hides the spinner and always toasts the trimmed result before
         * acting on it, even when it is an empty string. Only Success moves on to step two. The
         * other recognised results show a snackbar and leave the user on this form to retry.
         */
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);

            result = result.trim();
            Toast.makeText(rootView.getContext(), result, Toast.LENGTH_LONG).show();
            if(result.equals("Success")) {
                goToStep2 = new Intent(rootView.getContext(), affiliateRegistrationStep2Activity.class);
                startActivity(goToStep2);
            }
            if(result.equals("No Internet")) {
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 6000).setAction("Action", null).show();
            }
            if(result.equals("Already Exist"))
                Snackbar.make(rootView, "Account Existed With This Email!", 6000).setAction("Action", null).show();
            if(result.equals("Error") || result.equals("Post Failed"))
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
        }
    }
}
