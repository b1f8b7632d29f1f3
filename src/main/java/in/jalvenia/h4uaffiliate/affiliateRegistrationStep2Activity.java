/*
 * Runs the second step of affiliate registration, where the user sets a password. On creation it
 * shows the email saved in shared preferences and, when an affiliate ID is stored, fills both
 * password fields from that affiliate's saved registration record. Pressing Next validates the two
 * fields and, only if both pass, starts a background task that writes the password through the
 * DAO. The task opens step 3 on success or shows a Snackbar on failure, while Back reopens step 1.
 * The click handler and the task share the password field and the stored affiliate ID.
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
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.affiliateRegister;

public class affiliateRegistrationStep2Activity extends AppCompatActivity {
    TextInputLayout textInputLayoutPassword, textInputLayoutConfirmPassword;
    TextInputEditText textInputEditTextPassword, textInputEditTextConfirmPassword;
    Button buttonNext, buttonBack;
    TextView textViewUsername;
    /**
     * Filled from the text fields on each Next click; the background task reads the password from
     * here rather than from the views.
     */
    String password, confirmPassword;
    validations validate;
    initDB idb;
    /**
     * Zero means no affiliate has been stored yet, which is also the default used when reading
     * shared preferences.
     */
    int affiliateId = 0;
    Intent goToStep3;
    ProgressBar progressBar;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_registration_step2);

        validate = new validations();
        idb = new initDB(getApplicationContext());
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // setStatusBarColor exists only from API 21, and the colour shows only once the
        // translucent-status flag is cleared and system bar backgrounds are drawn by the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        textViewUsername = (TextView)findViewById(R.id.textViewUsername);
        // Shows "no data" when no email was saved under that key.
        textViewUsername.setText(idb.sharedPreferences.getString("Affiliate Email", "no data"));
        textInputEditTextPassword = (TextInputEditText)findViewById(R.id.textInputEditTextPassword);
        textInputEditTextConfirmPassword = (TextInputEditText)findViewById(R.id.textInputEditTextConfirmPassword);
        textInputLayoutPassword = (TextInputLayout)findViewById(R.id.textInputLayoutPassword);
        textInputLayoutConfirmPassword = (TextInputLayout)findViewById(R.id.textInputLayoutConfirmPassword);
        textInputLayoutPassword.setTypeface(idb.getFont(getApplicationContext()));
        textInputLayoutConfirmPassword.setTypeface(idb.getFont(getApplicationContext()));

        affiliateId = idb.sharedPreferences.getInt("Affiliate ID", 0);
        // Both fields receive the same stored password, so a returning user passes the match check
        // without retyping.
        if (affiliateId != 0){
            affiliateRegister affiliateRegisterdata = idb.db.alldao().getAffiliateRegisterDetail(affiliateId);
            textInputEditTextPassword.setText(affiliateRegisterdata.getPassword());
            textInputEditTextConfirmPassword.setText(affiliateRegisterdata.getPassword());
        }

        buttonNext = (Button)findViewById(R.id.buttonSubmit);
        buttonBack = (Button)findViewById(R.id.buttonBack);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorStateList colorRed = ColorStateList.valueOf(Color.RED);
                ColorStateList colorTeal = ColorStateList.valueOf(Color.rgb(
                        85, 143, 158));
                // Counts passed checks; the save starts only when both pass, e.g. a valid password
                // with a mismatched confirmation leaves check at 1 and nothing is saved.
                int check =0;
                password = textInputEditTextPassword.getEditableText().toString();
                confirmPassword = textInputEditTextConfirmPassword.getEditableText().toString();

                // Each branch sets hint, hint style, tint and typeface, so a field marked red
                // earlier returns to the normal style once it passes.
                if(validate.passwordMin5(password)){
                    textInputLayoutPassword.setHint("Password *");
                    textInputLayoutPassword.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextPassword.setBackgroundTintList(colorTeal);
                    textInputLayoutPassword.setTypeface(idb.getFont(getApplicationContext()));
                    check++;
                } else {
                    textInputLayoutPassword.setHint("Password has to be value (5-20 chars)!");
                    textInputLayoutPassword.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextPassword.setBackgroundTintList(colorRed);
                    textInputLayoutPassword.setTypeface(idb.getFont(getApplicationContext()));
                }

                // Evaluated even when the first check failed, so both fields get their error state
                // in one click.
                if(validate.checkPasswordMatch(password,confirmPassword)){
                    textInputLayoutConfirmPassword.setHint("Confirm Password *");
                    textInputLayoutConfirmPassword.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextConfirmPassword.setBackgroundTintList(colorTeal);
                    textInputLayoutConfirmPassword.setTypeface(idb.getFont(getApplicationContext()));
                    check++;
                } else {
                    textInputLayoutConfirmPassword.setHint("Password & Confirm Password Don't Match!");
                    textInputLayoutConfirmPassword.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextConfirmPassword.setBackgroundTintList(colorRed);
                    textInputLayoutConfirmPassword.setTypeface(idb.getFont(getApplicationContext()));
                }
                if(check == 2){
                    // A new task is created per click because an AsyncTask instance can be
                    // executed only once.
                    new RetrieveFeedTask(view).execute();
                }
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts step 1 on top of this activity without finishing it.
                Intent goToStep1 = new Intent(view.getContext(), affiliateRegistrationStep1Activity.class);
                startActivity(goToStep1);
            }
        });
    }

    /**
     * Saves the password off the main thread; rootView supplies the context for the next screen
     * and the anchor for the Snackbar.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        View rootView;
        RetrieveFeedTask(View rootView){
            this.rootView = rootView;
        }
        private Exception exception;

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the UI thread before doInBackground, replacing the activity's initDB with a
            // fresh one.
            idb = new initDB(getApplicationContext());
        }

        protected String doInBackground(Void... urls) {
            // Re-reads the ID instead of using the activity field; it is 0 if none was stored.
            int affiliateId = idb.sharedPreferences.getInt("Affiliate ID", 0);
            int updateStatus = idb.db.alldao().updateAffiliatePassword(affiliateId,password);
            // Only an update result of exactly 1 counts as success; any other value returns
            // "Fail".
            if(updateStatus == 1){
                return "Success";
            } else {
                return "Fail";
            }
        }

        /**
         * The result is always "Success" or "Fail", so exactly one branch below runs after the
         * progress bar is hidden.
         */
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            if(result.equals("Success")){
                goToStep3 = new Intent(rootView.getContext(), affiliateRegistrationStep3Activity.class);
                startActivity(goToStep3);
            }
            if(result.equals("Fail")){
                // The 6000 passed as duration keeps the Snackbar up for six seconds; its action
                // has no listener.
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again.", 6000)
                        .setAction("Action", null).show();
            }
        }
    }
}
