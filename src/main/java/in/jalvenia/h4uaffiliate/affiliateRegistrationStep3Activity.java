/*
 * Collects optional bank details on the last registration step, checks each filled field, and
 * posts them with the stored affiliate record to a registration endpoint. The register click
 * handler fills the shared five-slot optional array and counts the fields that pass their checks,
 * then starts RetrieveFeedTask only when that count matches the one checkCountFill gives for the
 * array. The task reads the array on a background thread, sends the form, and returns the response
 * text or a fixed error word. onPostExecute acts on that text: on a reply containing "Success" it
 * stores the server-issued ID locally, then opens the dashboard once the snackbar closes.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.affiliateRegister;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class affiliateRegistrationStep3Activity extends AppCompatActivity {

    private static final String TAG = "affiliateRegistrationSt";
    Button buttonRegister, buttonBack;
    TextInputLayout textInputLayoutBankName, textInputLayoutAccountNumber, textInputLayoutBranchName, textInputLayoutIFSCCode;
    TextInputEditText textInputEditTextBankName, textInputEditTextAccountNumber, textInputEditTextBranchName, textInputEditTextIFSCCode;
    String bankName = "";
    String accountNumber = "";
    String accountType = "";
    Spinner spinnerAccountType;
    String branchName = "";
    String IFSCCode = "";
    validations validate;
    ProgressBar progressBar;
    TextView responseView;
    String res = "";
    ImageView animImageView;
    AnimationDrawable frameAnimation;
    Intent intentDashboard;
    JSONObject responseHeader = null;
    JSONObject response = null;
    JSONObject responseOriginal = null;
    initDB idb;
    /**
     * Slots in order: bank name, account number, account type, branch name, IFSC code; an empty
     * string marks an unfilled field. The click handler writes the array before starting the task,
     * and the task sends it as is.
     */
    String[] optional = new String[5];

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_registration_step3);

        validate = new validations();

        idb = new initDB(getApplicationContext());

        progressBar = findViewById(R.id.progressBar);

        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is off, so both flags are set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        spinnerAccountType = (Spinner) findViewById(R.id.spinnerAccountType);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.account_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccountType.setAdapter(adapter);

        intentDashboard = new Intent(this, dashboardActivity.class);

        textInputLayoutBankName = findViewById(R.id.textInputLayoutBankName);
        textInputLayoutAccountNumber = findViewById(R.id.textInputLayoutAccountNumber);
        textInputLayoutBranchName = findViewById(R.id.textInputLayoutBranchName);
        textInputLayoutIFSCCode = findViewById(R.id.textInputLayoutIFSCCode);
        textInputEditTextBankName = findViewById(R.id.textInputEditTextBankName);
        textInputEditTextAccountNumber = findViewById(R.id.textInputEditTextAccountNumber);
        textInputEditTextBranchName = findViewById(R.id.textInputEditTextBranchName);
        textInputEditTextIFSCCode = findViewById(R.id.textInputEditTextIFSCCode);
        buttonRegister = findViewById(R.id.buttonRegister);
        buttonBack = findViewById(R.id.buttonBack);

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Red tints a field that failed its format check; the other colour restores the
                // normal tint on a field that passed.
                final ColorStateList colorStateListErrorBackground = ColorStateList.valueOf(Color.RED);
                ColorStateList colorStateListNoErrorBackground = ColorStateList.valueOf(Color.rgb(85, 143, 158));
                bankName = textInputEditTextBankName.getEditableText().toString();
                accountNumber = textInputEditTextAccountNumber.getEditableText().toString();
                accountType = spinnerAccountType.getSelectedItem().toString();
                branchName = textInputEditTextBranchName.getEditableText().toString();
                IFSCCode = textInputEditTextIFSCCode.getEditableText().toString();

                // Counts the fields that are filled and pass their format check, for comparison
                // with the fill count further down.
                int requiredFlag = 0;

                // When isRequired rejects the text, the slot is cleared and the hint and tint are
                // left as they were, so an earlier error hint stays shown.
                if (validate.isRequired(bankName)) {
                    optional[0] = bankName;
                    if (validate.isAlphabet(bankName)) {
                        textInputLayoutBankName.setHint("Bank Name");
                        textInputLayoutBankName.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextBankName.setBackgroundTintList(colorStateListNoErrorBackground);
                        textInputLayoutBankName.setTypeface(idb.getFont(getApplicationContext()));
                        requiredFlag = 1;
                    } else {
                        textInputLayoutBankName.setHint("Invalid Bank Name!");
                        textInputLayoutBankName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextBankName.setBackgroundTintList(colorStateListErrorBackground);
                        textInputLayoutBankName.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }else {
                    optional[0] = "";
                }

                if (validate.isRequired(accountNumber)) {
                    optional[1] = accountNumber;
                    if (validate.isNumber(accountNumber)) {
                        textInputLayoutAccountNumber.setHint("Account Number");
                        textInputLayoutAccountNumber.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextAccountNumber.setBackgroundTintList(colorStateListNoErrorBackground);
                        textInputLayoutAccountNumber.setTypeface(idb.getFont(getApplicationContext()));
                        requiredFlag = requiredFlag + 1;
                    } else {
                        textInputLayoutAccountNumber.setHint("Invalid Account Number!");
                        textInputLayoutAccountNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextAccountNumber.setBackgroundTintList(colorStateListErrorBackground);
                        textInputLayoutAccountNumber.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }else {
                    optional[1] = "";
                }

                // The spinner entry "Account Type" counts as no choice; any other entry counts as
                // filled and valid, with no format check.
                if (!accountType.equals("Account Type")) {
                    optional[2] = accountType;
                    requiredFlag = requiredFlag + 1;
                }else{
                    optional[2] = "";
                }

                if (validate.isRequired(branchName)) {
                    optional[3] = branchName;
                    if (validate.isAlphaNumeric(branchName)) {
                        textInputLayoutBranchName.setHint("Branch Name");
                        textInputLayoutBranchName.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextBranchName.setBackgroundTintList(colorStateListNoErrorBackground);
                        textInputLayoutBranchName.setTypeface(idb.getFont(getApplicationContext()));
                        requiredFlag = requiredFlag + 1;
                    } else {
                        textInputLayoutBranchName.setHint("Invalid Branch Name!");
                        textInputLayoutBranchName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextBranchName.setBackgroundTintList(colorStateListErrorBackground);
                        textInputLayoutBranchName.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }else {
                    optional[3] = "";
                }

                if (validate.isRequired(IFSCCode)) {
                    optional[4] = IFSCCode;
                    if (validate.isAlphaNumeric(IFSCCode)) {
                        textInputLayoutIFSCCode.setHint("IFSC Code");
                        textInputLayoutIFSCCode.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextIFSCCode.setBackgroundTintList(colorStateListNoErrorBackground);
                        textInputLayoutIFSCCode.setTypeface(idb.getFont(getApplicationContext()));
                        requiredFlag = requiredFlag + 1;
                    } else {
                        textInputLayoutIFSCCode.setHint("Invalid IFSC Code!");
                        textInputLayoutIFSCCode.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextIFSCCode.setBackgroundTintList(colorStateListErrorBackground);
                        textInputLayoutIFSCCode.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }else {
                    optional[4] = "";
                }

                // flag is 1 only when both counts are equal and lie in 0 to 5. For example, a
                // valid bank name with every other field empty gives requiredFlag 1, so submission
                // goes ahead only if checkCountFill also returns 1.
                int flag = 0;
                int arrayFlag = validate.checkCountFill(optional);
                if (arrayFlag == 0 && requiredFlag == 0) {
                    flag = 1;
                }else if (arrayFlag == 1 && requiredFlag == 1) {
                    flag = 1;
                }else if (arrayFlag == 2 && requiredFlag == 2) {
                    flag = 1;
                }else if (arrayFlag == 3 && requiredFlag == 3) {
                    flag = 1;
                }else if (arrayFlag == 4 && requiredFlag == 4) {
                    flag = 1;
                }else if (arrayFlag == 5 && requiredFlag == 5) {
                    flag = 1;
                }

                if (flag == 1) {
                    // The clicked view goes to the task so its toast and snackbars have a view to
                    // attach to.
                    new RetrieveFeedTask(view).execute();
                } else {
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2000).setAction("Action", null).show();
                }
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens step 2 as a new activity; this one is not finished and stays on the back
                // stack.
                Intent intent = new Intent(view.getContext(),affiliateRegistrationStep2Activity.class);
                startActivity(intent);
            }
        });
    }

    // URL-encodes a form value so it cannot add or break other parameters
    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * doInBackground returns either the response body or one of the words "Error" and "No
     * Internet", and onPostExecute, on the UI thread, branches on that text.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        private Exception exception;
        View rootView;

        RetrieveFeedTask(View view) {
            rootView = view;
        }

        void showProgress() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        /**
         * Checks connectivity before any work, so with no connected network no request is made and
         * "No Internet" is returned.
         */
        protected String doInBackground(Void... urls) {
            if(isNetworkAvailable(getApplicationContext())){
                try {
                    // Timestamp with two-digit day, month and year and 24-hour time, in the
                    // device's default locale and time zone.
                    String date_n = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(Calendar.getInstance().getTime());
                    // The record looked up is the one whose ID is saved under "Affiliate ID"; 0 is
                    // used when no ID is saved.
                    int affiliateId = idb.sharedPreferences.getInt("Affiliate ID",0);
                    affiliateRegister arDetail = idb.db.alldao().getAffiliateRegisterDetail(affiliateId);

                    URL url = new URL("https://api.example/android_api/affiliateRegister.php");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    // Writes a form-encoded body; each value passes through encode, so the only
                    // raw separators are the literal "&" and "=".
                    OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());

                    wr.write("name=" + encode(arDetail.getFullName()));
                    wr.write("&email=" + encode(arDetail.getEmail()));
                    wr.write("&mobileNumber=" + encode(arDetail.getPhoneNumber()));
                    // String.valueOf turns a null object into the text "null", so a missing
                    // alternate number is sent as a single space instead.
                    if(arDetail.getAlternatePhoneNumber() == null){
                        wr.write("&alternateMobileNumber= ");
                    }else{
                        wr.write("&alternateMobileNumber=" + encode(arDetail.getAlternatePhoneNumber()));
                    }
                    wr.write("&GSTINNumber=" + encode(arDetail.getGSTINNumber()));
                    wr.write("&companyName=" + encode(arDetail.getCompanyName()));
                    wr.write("&password=" + encode(arDetail.getPassword()));

                    // Slots for unfilled fields hold "", so those parameters are sent with empty
                    // values.
                    wr.write("&bankName=" + encode(optional[0]));
                    wr.write("&accountNumber=" + encode(optional[1]));
                    wr.write("&accountType=" + encode(optional[2]));
                    wr.write("&branchName=" + encode(optional[3]));
                    wr.write("&ifscCode=" + encode(optional[4]));

                    wr.write("&dateTime=" + encode(date_n));
                    wr.close();

                    StringBuilder sb = new StringBuilder();
                    // HttpURLConnection throws an IOException from getInputStream when the server
                    // answers with an error status, so such replies end in the catch block and
                    // become "Error".
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line = "";
                    // readLine drops line breaks, so a multi-line body is joined without
                    // separators.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    urlConnection.disconnect();
                    return sb.toString();

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed request shows the generic error, not an earlier result.
                    res = "Error";
                }
            } else {
                res = "No Internet";
            }
            // Reached only on the two failure paths; a successful read returns earlier.
            return res;
        }

        protected void onPostExecute(String output) {
            progressBar.setVisibility(View.GONE);
            // Matching uses the trimmed text, while the toast shows the raw reply.
            String message = output.trim();
            Toast.makeText(rootView.getContext(),output + "",Toast.LENGTH_SHORT).show();
            if (message.contains("Success")) {
                // The reply is expected as "Success" followed by a space and the new ID; for
                // "Success 42" the split gives ["Success", "42"] and the ID becomes 42.
                String[] msg = message.split(" ");

                int affiliateId = idb.sharedPreferences.getInt("Affiliate ID",0);
                affiliateRegister arDetail = idb.db.alldao().getAffiliateRegisterDetail(affiliateId);
                // The record takes the server-issued ID and status 1. An update matches on the old
                // key, so the row (the only one, step 1 cleared the table) is stored anew.
                arDetail.setId(Integer.parseInt(msg[1].trim()));
                // Status 1 is written both to the record and to the preferences below so the two
                // stay in step.
                arDetail.setStatus(1);
                idb.db.alldao().deleteAffiliateRegisterAll();
                idb.db.alldao().insertAll(arDetail);

                // Later lookups use the server ID, which matches the record just stored.
                idb.editor.putInt("Affiliate ID", Integer.parseInt(msg[1].trim()));
                idb.editor.putInt("Affiliate Status", 1);
                // apply writes the preferences in the background, but the new values are visible
                // to reads in this process at once.
                idb.editor.apply();

                // The dashboard starts only when the snackbar is dismissed, after its 2000 ms
                // duration or on a swipe, so the success message is seen first.
                Snackbar.make(rootView, "Registered Successfully!", 2000).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        startActivity(intentDashboard);
                    }
                }).show();
            }
            // Exact matches on the trimmed reply: "Error" comes from the catch block, "Post
            // Failed" only from the server's own text.
            if(message.equals("Error") || message.equals("Post Failed")){
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again.", 6000).setAction("Action", null).show();
            }
            if(message.equals("No Internet")){
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 6000).setAction("Action", null).show();
            }
        }
    }

    /**
     * Returns true if any network reported by the connectivity service is connected; a null
     * context gives false without querying.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.isConnected())
                    connected = true;
            }
        }
        return connected;
    }
}
