/*
 * Collects work locations as "City-Area" strings. The city spinner swaps in that city's area list,
 * the area spinner shows Add only for a real area, and Add appends the pair unless it is already
 * listed. When the helper id from preferences is set, the saved helper row is loaded and its
 * locations prefill the list. Submit copies the list and hands it to RetrieveFeedTask, which
 * writes the final fields to the helper row in the background, resets the stored helper id and
 * opens workDoneActivity once a short Snackbar closes.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Last registration step: builds the helper's "City-Area" work locations, then finishes the
 * registration as "Offline Registered" with today's date and opens workDoneActivity.
 */
public class registerHelperStep7Activity extends AppCompatActivity {
    TextView textViewDuplicateCityError, textViewNoCityError;
    Spinner citySpinner, areaSpinner;
    Button buttonAdd, buttonBack, buttonSubmit;
    RecyclerView recyclerViewWorkLocations;
    /**
     * The live list shown in the RecyclerView and edited by Add.
     */
    List<String> workLocationList = new ArrayList<>();
    /**
     * Snapshot taken on Submit; the background task writes this one rather than the live list.
     */
    ArrayList<String> workLocationArrayList = new ArrayList<>();
    String currentDate = "";
    initDB idb;
    /**
     * Starts as an empty object and is replaced by the stored row when a helper id exists; the
     * background task updates whichever object it holds.
     */
    helperData helperData = new helperData();
    int helperID;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_helper_step7);

        idb = new initDB(getApplicationContext());
        progressBar = findViewById(R.id.progressBar);
        // 0 means no helper is in progress, so nothing is loaded and the list starts empty.
        helperID = idb.sharedPreferences.getInt("Helper ID", 0);

        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Stored as the registration date on submit, e.g. "05-03-2024".
        currentDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());

        citySpinner = findViewById(R.id.spinnerCity);
        areaSpinner = findViewById(R.id.spinnerArea);
        buttonAdd = findViewById(R.id.buttonAddWorkLocation);
        buttonBack = findViewById(R.id.buttonBack);
        recyclerViewWorkLocations = findViewById(R.id.recyclerViewWorkLocations);
        textViewDuplicateCityError = findViewById(R.id.textViewDuplicateCityError);
        textViewNoCityError = findViewById(R.id.textViewNoCityAreaError);
        buttonSubmit = findViewById(R.id.buttonSubmit);

        // Add stays disabled until the area listener sees a real area selected.
        buttonAdd.setEnabled(false);
        recyclerViewWorkLocations.setLayoutManager(new LinearLayoutManager(this));

        if (helperID != 0) {
            helperData = idb.db.alldao().getHelperDetail(helperID);
            // Locations saved earlier are kept, so new ones added here extend that list.
            workLocationList.addAll(helperData.getWorkLocations());
            recyclerViewWorkLocations.setAdapter(new workLocationAdapter(workLocationList));
        }

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each city has its own area list; "Select City" gives the placeholder list.
                int areas;
                // Matching is on the exact display text, so a city renamed in the spinner array
                // needs its case changed here too.
                switch (citySpinner.getItemAtPosition(position).toString()) {
                    case "Mumbai": areas = R.array.mumbai; break;
                    case "Delhi": areas = R.array.delhi; break;
                    case "Hyderabad": areas = R.array.hyderabad; break;
                    case "Cuttack": areas = R.array.cuttack; break;
                    case "Narnaul": areas = R.array.narnaul; break;
                    case "Ranchi": areas = R.array.ranchi; break;
                    case "Raigarh": areas = R.array.raigarh; break;
                    case "Jabalpur": areas = R.array.jabalpur; break;
                    case "Raipur": areas = R.array.raipur; break;
                    case "Anywhere In India": areas = R.array.india; break;
                    default: areas = R.array.blank;
                }
                ArrayAdapter<CharSequence> adapterArea = ArrayAdapter.createFromResource(getApplicationContext(), areas, android.R.layout.simple_spinner_item);
                adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter replaces the area choices, and the area listener then sets Add's
                // state from the new selection.
                areaSpinner.setAdapter(adapterArea);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both placeholder texts hide and disable Add.
                if (areaSpinner.getItemAtPosition(position).equals("Select Area") || areaSpinner.getItemAtPosition(position).equals("Select City First!")) {
                    buttonAdd.setEnabled(false);
                    buttonAdd.setVisibility(View.GONE);
                } else {
                    buttonAdd.setEnabled(true);
                    buttonAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewNoCityError.setVisibility(View.GONE);
                // Joins the displayed texts with a hyphen; for example, city "Delhi" and area "X"
                // give "Delhi-X", and the duplicate check compares these whole strings.
                String location = citySpinner.getSelectedItem() + "-" + areaSpinner.getSelectedItem();
                // A repeat shows the error and leaves the list unchanged.
                if (workLocationList.contains(location)) {
                    textViewDuplicateCityError.setVisibility(View.VISIBLE);
                } else {
                    workLocationList.add(location);
                    // A fresh adapter is set after each add so the RecyclerView shows the updated
                    // list.
                    recyclerViewWorkLocations.setAdapter(new workLocationAdapter(workLocationList));
                    textViewDuplicateCityError.setVisibility(View.GONE);
                }
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts step 6 as a new activity; this screen stays on the stack and the
                // list is not saved.
                startActivity(new Intent(registerHelperStep7Activity.this, registerHelperStep6Activity.class));
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background task saves this copy of the list.
                workLocationArrayList.clear();
                workLocationArrayList.addAll(workLocationList);
                // At least one location is required before saving.
                if (workLocationList.size() >= 1) {
                    // Any error shown by an earlier empty Submit is hidden before the task starts.
                    textViewNoCityError.setVisibility(View.GONE);
                    new RetrieveFeedTask(v).execute();
                } else {
                    textViewNoCityError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Finishes the helper record off the UI thread.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        View rootView;

        /**
         * Keeps the clicked view so the Snackbars have a view to anchor to.
         */
        RetrieveFeedTask(View v) {
            rootView = v;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Submit stays off until Work Done opens, so a second tap cannot refill the list
            // this task saves, save again or open Work Done twice.
            buttonSubmit.setEnabled(false);
        }

        protected String doInBackground(Void... urls) {
            // Runs off the UI thread, so the database write does not hold up the screen.
            helperData.setWorkLocations(workLocationArrayList);
            helperData.setRegistrationStatus("Offline Registered");
            helperData.setRegistrationDate(currentDate);
            // A single space means "no photo yet".
            helperData.setProfilePhotoName(" ");
            // One update writes the locations, status, date and placeholder photo name together.
            idb.db.alldao().updateHelper(helperData);
            // The next registration starts with a new helper.
            idb.editor.putInt("Helper ID", 0);
            idb.editor.apply();
            return "Success";
        }

        protected void onPostExecute(String response) {
            // On success the progress bar stays visible until the Snackbar is dismissed, covering
            // the short wait before Work Done opens.
            if (response.equals("Success")) {
                // workDoneActivity opens once the 1500 ms Snackbar is dismissed.
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        progressBar.setVisibility(View.GONE);
                        // Submit is enabled again here so the screen is usable if the user comes
                        // back to it.
                        buttonSubmit.setEnabled(true);
                        startActivity(new Intent(registerHelperStep7Activity.this, workDoneActivity.class));
                    }
                }).show();
            } else {
                // On failure the progress bar hides and Submit is enabled again at once, so the
                // user can retry.
                progressBar.setVisibility(View.GONE);
                buttonSubmit.setEnabled(true);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }
    }
}
