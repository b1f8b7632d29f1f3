/*
 * Runs the launcher screen: if a local sign-in row is already stored it forwards straight to the
 * dashboard; otherwise it shows an email and password form. A tap on sign-in checks both fields,
 * restyles each field to show the result, and starts RetrieveFeedTask only when both checks pass.
 * The task posts the credentials off the main thread and hands back the raw reply, or an "Error"
 * or "No Internet" marker. On the main thread, onPostExecute parses the reply, replaces the local
 * affiliate and sign-in rows, writes the affiliate's id, name, email and status to preferences,
 * and opens the dashboard.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import in.jalvenia.h4uaffiliate.Database.affiliateRegister;
import in.jalvenia.h4uaffiliate.Database.signIn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher. Signs an affiliate in with the backend and stores what the other screens read;
 * with a signIn row already stored it opens the dashboard at once.
 */
public class signinActivity extends AppCompatActivity {

    /**
     * The input views are looked up only when the form is shown, so they stay null on the early
     * dashboard path.
     */
    TextInputEditText textInputEditTextEmail, textInputEditTextPassword;
    TextInputLayout textInputLayoutEmail, textInputLayoutPassword;
    Button buttonSignIn, buttonForgotPassword, buttonRegister;
    ProgressBar progressBar;
    /**
     * These hold the values read at the last sign-in tap; RetrieveFeedTask reads them later to
     * post them and to store the email and password locally.
     */
    String email, password;

    /**
     * Gives access to the Room DAO, the shared font and the preferences editor used across this
     * screen.
     */
    initDB idb;
    validations validate;

    //Intents
    Intent intentDashboard, intentForgotPassword, intentRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helpers and intents are built before the early exit because that path needs both the
        // DAO and the dashboard intent.
        validate = new validations();
        idb = new initDB(getApplicationContext());

        intentDashboard = new Intent(signinActivity.this,dashboardActivity.class);
        intentForgotPassword = new Intent(signinActivity.this,forgotPasswordActivity.class);
        intentRegister = new Intent(signinActivity.this,affiliateRegistrationStep1Activity.class);

        // Already signed in
        if(idb.db.alldao().getCount() > 0){
            // The return matters: setContentView has not run, so the lookups below would find no
            // views and the listener calls would throw.
            startActivity(intentDashboard);
            finish();
            return;
        }

        setContentView(R.layout.activity_signin);

        progressBar = findViewById(R.id.progressBar);

        textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        textInputLayoutPassword = findViewById(R.id.textInputLayoutPassword);
        textInputEditTextEmail = findViewById(R.id.textInputEditTextEmail);
        textInputEditTextPassword = findViewById(R.id.textInputEditTextPassword);

        textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
        textInputLayoutPassword.setTypeface(idb.getFont(getApplicationContext()));

        buttonSignIn = findViewById(R.id.buttonSignIn);
        buttonForgotPassword = findViewById(R.id.buttonForgotPassword);
        buttonRegister = findViewById(R.id.buttonRegister);

        buttonSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks always run, so each field shows its own state even when the other
                // fails; countValidChecks must reach 2 before anything is sent.
                ColorStateList CS_ERROR = ColorStateList.valueOf(Color.RED);
                ColorStateList CS_VALID = ColorStateList.valueOf(Color.rgb(85, 143, 158));
                int countValidChecks=0;

                // These are stored in fields rather than locals so the background task can read
                // them later.
                email = textInputEditTextEmail.getEditableText().toString();
                password = textInputEditTextPassword.getEditableText().toString();

                if(validate.isEmail(email)){
                    textInputLayoutEmail.setHint("Email-ID *");
                    textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextEmail.setBackgroundTintList(CS_VALID);
                    textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                    countValidChecks++;
                }else {
                    textInputLayoutEmail.setHint("Invalid Email-ID!");
                    textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextEmail.setBackgroundTintList(CS_ERROR);
                    textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                }

                if(validate.passwordMin5(password)){
                    textInputLayoutPassword.setHint("Password *");
                    textInputLayoutPassword.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextPassword.setBackgroundTintList(CS_VALID);
                    textInputLayoutPassword.setTypeface(idb.getFont(getApplicationContext()));
                    countValidChecks++;
                }else {
                    textInputLayoutPassword.setHint("Password has to be value (5-20 chars)");
                    textInputLayoutPassword.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextPassword.setBackgroundTintList(CS_ERROR);
                    textInputLayoutPassword.setTypeface(idb.getFont(getApplicationContext()));
                }

                // Example: a valid email with password "abc" fails the password check, the count
                // stays at 1, and only the snackbar is shown.
                if(countValidChecks == 2)
                    new RetrieveFeedTask(view).execute();
                else
                    Snackbar.make(view, "Please Enter Valid Email-ID and Password!", 2*1000).setAction("Action", null).show();
            }
        });

        buttonForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intentForgotPassword);
            }
        });

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intentRegister);
            }
        });
    }

    // Check Internet Connectivity and then run code
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        View rootView;

        /**
         * The clicked view is kept so that snackbars can be shown from onPostExecute after the
         * request finishes.
         */
        RetrieveFeedTask(View rootView){
            this.rootView = rootView;
        }

        /**
         * This runs on the main thread before doInBackground; onPostExecute hides the bar again in
         * every outcome.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(Void... urls) {

            // Without a network the task returns "No Internet" and no connection is opened.
            if(changePasswordActivity.isNetworkAvailable(getApplicationContext()))
            {
                try {
                    URL url = new URL("https://api.example/android_api/affiliateLogin.php");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                    out.write("email="+URLEncoder.encode(email, "UTF-8"));
                    out.write("&password="+URLEncoder.encode(password, "UTF-8"));
                    // Closing the writer flushes the form body before the response is read.
                    out.close();

                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    // The lines are joined without separators, which is harmless for a JSON body.
                    String line = "", response = "";
                    while ((line = br.readLine()) != null)
                        response += line;

                    return response;
                }
                catch (Exception e) {
                    // Any failure, including an HTTP error status that makes getInputStream throw,
                    // becomes "Error". onPostExecute has no branch for it: JSON parsing of "Error"
                    // fails and shows the generic snackbar.
                    Log.e("ERROR", e.getMessage(), e);
                    return "Error";
                }
            }
            return "No Internet";

        }

        protected void onPostExecute(String output) {

            progressBar.setVisibility(View.GONE); // Hide Progress View
            // The reply is trimmed so that a trailing newline or space from the server still
            // matches the marker.
            if(output.trim().equals("No Internet")){
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 4*1000).setAction("Action", null).show();
                return;
            }
            try {
                // The expected shape is an array whose first element is the affiliate object, e.g.
                // [{"response":"Success","id":12,...}]. An empty array or a plain object throws
                // and lands in the catch block.
                JSONObject affiliate = new JSONArray(output.trim()).getJSONObject(0);
                // Any response value other than "Success" is treated as wrong credentials, and
                // nothing local is changed.
                if(!affiliate.getString("response").trim().equals("Success")){
                    Snackbar.make(rootView, "Please Enter Correct Email-ID or Password", 4*1000).setAction("Action", null).show();
                    return;
                }
                // All parsing happens before the deletes below, so a malformed field such as a
                // non-numeric alternate number throws first and leaves the earlier rows intact.
                int id = affiliate.getInt("id");
                affiliateRegister affiliateRegisterDetail = new affiliateRegister();
                affiliateRegisterDetail.setId(id);
                affiliateRegisterDetail.setFullName(affiliate.getString("name"));
                affiliateRegisterDetail.setEmail(affiliate.getString("email"));
                affiliateRegisterDetail.setPhoneNumber(affiliate.getLong("mobileNumber"));
                // Optional details are left null when blank, as registration step 1 stores them.
                String alternateContactNumber = affiliate.getString("alternateMobileNumber").trim();
                // The alternate number is trimmed before the check, so a single space is treated
                // as blank; companyName and GSTINNumber are checked untrimmed.
                if(validate.isRequired(alternateContactNumber))
                    affiliateRegisterDetail.setAlternatePhoneNumber(Long.parseLong(alternateContactNumber));
                if(validate.isRequired(affiliate.getString("companyName")))
                    affiliateRegisterDetail.setCompanyName(affiliate.getString("companyName"));
                if(validate.isRequired(affiliate.getString("GSTINNumber")))
                    affiliateRegisterDetail.setGSTINNumber(affiliate.getString("GSTINNumber"));
                // Change password checks the old password against this copy.
                affiliateRegisterDetail.setPassword(password);
                // Status 1 matches the "Affiliate Status" written to preferences below.
                affiliateRegisterDetail.setStatus(1);

                // Rows of an earlier registration or sign-in would clash with the new keys.
                idb.db.alldao().deleteAffiliateRegisterAll();
                idb.db.alldao().deleteSignInAll();
                // The affiliate row goes in first, then the sign-in row; the sign-in row is what
                // makes onCreate skip this form on the next launch.
                idb.db.alldao().insertAll(affiliateRegisterDetail);
                signIn signInDetail = new signIn();
                signInDetail.setUsername(email);
                idb.db.alldao().insertAll(signInDetail);

                // commit writes synchronously, so these keys are on disk before the dashboard
                // starts and reads them.
                idb.editor.putInt("Affiliate ID",id);
                idb.editor.putString("Affiliate Name",affiliateRegisterDetail.getFullName());
                idb.editor.putString("Affiliate Email",affiliateRegisterDetail.getEmail());
                idb.editor.putInt("Affiliate Status",1);
                idb.editor.commit();

                startActivity(intentDashboard);
            } catch (Exception e) {
                // The catch covers parse errors, missing keys and DAO failures alike; all of them
                // get the same retry message.
                Log.e("ERROR", e.getMessage(), e);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2*1000).setAction("Action", null).show();
            }

        }
    }
}
