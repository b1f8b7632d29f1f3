/*
 * Sends a password reminder for a user's email. A click checks that the email is present and well
 * formed, with a separate message for each failure, and then starts RetrieveFeedTask. The task
 * posts the email as a URL-encoded form to a server endpoint and reads the whole reply as text.
 * Only the exact reply "Success" shows a confirmation snackbar and, once it closes, opens the
 * sign-in screen. Any other reply, including "Error" from a failed request, just hides the
 * progress bar.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class forgotPasswordActivity extends AppCompatActivity {
    Button buttonSendPassword;
    String email;
    validations validate;
    initDB idb;
    TextInputEditText textInputEditTextEmailId;
    Intent intentSendPassword;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        validate = new validations();
        idb = new initDB(getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        progressBar = findViewById(R.id.progressBar);

        buttonSendPassword = findViewById(R.id.buttonSendPassword);

        buttonSendPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is looked up again on each click; its current text is read into the
                // email field that the task later encodes.
                textInputEditTextEmailId = findViewById(R.id.textInputEditTextEmailId);
                email = textInputEditTextEmailId.getEditableText().toString();
                // Emptiness is checked before format, so a blank field gets the "enter your email"
                // message, not "incorrect".
                if(validate.isRequired(email)){
                    if(validate.isEmail(email)){
                        RetrieveFeedTask go = new RetrieveFeedTask(v);
                        go.execute();
                    }else{
                        Snackbar.make(v, "Incorrect Email-ID", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }else{
                    Snackbar.make(v, "Please Enter Your Registered Email-ID!", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

    }

    /**
     * Does the network request in doInBackground, so it runs off the UI thread; pre and post steps
     * toggle the progress bar on the UI thread.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        RetrieveFeedTask(View v){
            this.rootView = v;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());
        }

        protected String doInBackground(Void... urls) {
            try {
                URL url = new URL("https://api.example/android_api/forgotPassword.php");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write("email="+URLEncoder.encode(email, "UTF-8"));
                out.close();

                // Reading the input stream sends the request and waits for the server's reply.
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = "", response = "";
                // Lines are joined without separators, and the trimmed result is compared as a
                // whole, so a reply of "Success" followed by a newline still matches.
                while ((line = br.readLine()) != null)
                    response += line;
                return response.trim();
            }
            catch (Exception e) {
                // Any failure, such as no network or a non-success HTTP status, is logged and
                // turned into the string "Error".
                Log.e("ERROR", e.getMessage(), e);
                return "Error";
            }
        }

        protected void onPostExecute(String response) {
            progressBar.setVisibility(View.GONE);
            // The match is case-sensitive and exact.
            if(response.equals("Success")){
                Snackbar.make(rootView, "Password Has Been Sent To Your Registered Mobile Number.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        intentSendPassword = new Intent(forgotPasswordActivity.this, signinActivity.class);
                        startActivity(intentSendPassword);
                    }
                }).show();
            }
        }
    }
}
