/*
 * Final step of editing a helper: loads the helper record for the "HelperID" extra from the Room
 * database, lists its work locations, lets the user add "City-Area" entries through two spinners,
 * and saves them. Picking a city swaps the area spinner's entries. Picking an area shows or hides
 * the Add button. Add appends to workLocationList after a duplicate check. Submit copies that list
 * into workLocationArrayList and starts RetrieveFeedTask, which writes helperData back on a
 * background thread and then opens the work-done screen after a snackbar closes. The list,
 * helperData and currentDate are fields shared between these listeners and the task.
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
import java.util.Date;
import java.util.List;

public class editHelperDetailsStep7Activity extends AppCompatActivity {
    TextView textViewDuplicateCityError,textViewNoCityError;
    Spinner citySpinner, areaSpinner;
    Button buttonAdd, buttonBack, buttonSubmit;
    RecyclerView.Adapter adapterWorkLocation;
    RecyclerView recyclerViewWorkLocations;
    /**
     * Working list that the RecyclerView shows and that Add and the duplicate check use; it starts
     * with the helper's saved locations when an ID was passed.
     */
    List<String> workLocationList = new ArrayList<>();
    /**
     * Refilled from workLocationList on each Submit; this is the list handed to the record before
     * it is saved.
     */
    ArrayList<String> workLocationArrayList = new ArrayList<>();
    String locations = "";
    int validationCount = 0;
    int readyToGo = 0;
    /**
     * Set once in onCreate, so a save made later still stores the day the screen was opened.
     */
    String currentDate = "";
    ArrayAdapter<CharSequence> adapterArea;
    initDB idb;
    helperData helperData = new helperData();
    int helperID;
    validations validate;
    ProgressBar progressBar;
    ColorStateList colorStateListError = ColorStateList.valueOf(Color.RED);
    ColorStateList colorStateListNormal = ColorStateList.valueOf(Color.rgb(85, 143, 158));

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helper_details_step7);

        validate = new validations();
        idb = new initDB(getApplicationContext());
        progressBar = findViewById(R.id.progressBar);
        helperID = getIntent().getIntExtra("HelperID", 0);
        // A direct DAO call on the UI thread; this works because initDB builds the database with
        // main-thread queries allowed.
        helperData = idb.db.alldao().getHelperDetail(helperID);

        // Changing The Status Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Date c = Calendar.getInstance().getTime();

        // Day-month-year with a two-digit day and month and a four-digit year, separated by
        // hyphens.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        currentDate = df.format(c);

        citySpinner = findViewById(R.id.spinnerCity);
        areaSpinner = findViewById(R.id.spinnerArea);
        buttonAdd = findViewById(R.id.buttonAddWorkLocation);
        buttonBack = findViewById(R.id.buttonBack);
        recyclerViewWorkLocations = findViewById(R.id.recyclerViewWorkLocations);
        textViewDuplicateCityError = findViewById(R.id.textViewDuplicateCityError);
        textViewNoCityError = findViewById(R.id.textViewNoCityAreaError);
        buttonSubmit = findViewById(R.id.buttonSubmit);

        // Stays off until the area listener sees a real area selected.
        buttonAdd.setEnabled(false);


        if(helperID != 0){
            // The saved locations are copied into the local list, so additions change only
            // workLocationList until Submit stores them.
            workLocationList.addAll(helperData.getWorkLocations());
            // When no ID is passed, no adapter is set here, and the list first appears after the
            // first Add.
            adapterWorkLocation = new workLocationAdapter(workLocationList);
            recyclerViewWorkLocations.setAdapter(adapterWorkLocation);
        }

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (citySpinner.getItemAtPosition(position).equals("Mumbai")) {
                    adapterArea = ArrayAdapter.createFromResource(getApplicationContext(), R.array.mumbai, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                    // Only for Mumbai, the area dropdown is opened at once so the user can pick an
                    // area immediately.
                    areaSpinner.performClick();
                } else if (citySpinner.getItemAtPosition(position).equals("Delhi")) {
                    adapterArea = ArrayAdapter.createFromResource(getApplicationContext(), R.array.delhi, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                }
                // Each known city name maps to its own string-array resource of areas; a city not
                // listed here leaves the previous area entries in place.
                if (citySpinner.getItemAtPosition(position).equals("Mumbai")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.mumbai, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Delhi")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.delhi, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Hyderabad")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.hyderabad, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Cuttack")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.cuttack, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Narnaul")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.narnaul, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Ranchi")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.ranchi, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Raigarh")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.raigarh, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Jabalpur")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.jabalpur, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Raipur")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.raipur, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Anywhere In India")) {
                    adapterArea = ArrayAdapter.createFromResource(getBaseContext(), R.array.india, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                } else if (citySpinner.getItemAtPosition(position).equals("Select City")) {
                    // With no city chosen, Add is hidden and the area spinner gets the blank
                    // array, so no stale areas from an earlier city stay selectable.
                    buttonAdd.setEnabled(false);
                    buttonAdd.setVisibility(View.GONE);
                    adapterArea = ArrayAdapter.createFromResource(getApplicationContext(), R.array.blank, android.R.layout.simple_spinner_item);
                    adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    areaSpinner.setAdapter(adapterArea);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder entries "Select Area" and "Select City First!" keep Add hidden
                // and disabled; any other entry counts as a real area and shows it.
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

        recyclerViewWorkLocations.setLayoutManager(new LinearLayoutManager(this));

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful Add means there is at least one location, so the "no city" error
                // from an earlier Submit is cleared.
                textViewNoCityError.setVisibility(View.GONE);
                // Builds the stored key as the city, a hyphen, then the area; city "Mumbai" and
                // area "Andheri" give "Mumbai-Andheri".
                locations = citySpinner.getSelectedItem() + "-";
                locations += areaSpinner.getSelectedItem().toString();

                // An exact string match, so the same area name under a different city is a
                // different entry and is accepted.
                if (workLocationList.contains(locations)) {
                    // The duplicate error stays visible until the next successful Add hides it.
                    textViewDuplicateCityError.setVisibility(View.VISIBLE);
                } else {
                    workLocationList.add(locations);

                    // A new adapter is built and attached on every Add, so the list view is
                    // redrawn from the whole list.
                    adapterWorkLocation = new workLocationAdapter(workLocationList);
                    recyclerViewWorkLocations.setAdapter(adapterWorkLocation);
                    textViewDuplicateCityError.setVisibility(View.GONE);
                }
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by starting step 6 as a new screen with the same helper ID.
                Intent intent = new Intent(editHelperDetailsStep7Activity.this, editHelperDetailsStep6Activity.class);
                intent.putExtra("HelperID", helperData.getId());
                startActivity(intent);
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear before copying, so a repeat Submit does not append the locations a second
                // time.
                workLocationArrayList.clear();
                workLocationArrayList.addAll(workLocationList);
                // At least one work location is required before saving; otherwise only the error
                // text is shown.
                if(workLocationList.size() >= 1){
                    textViewNoCityError.setVisibility(View.GONE);
                    // The clicked view is passed in so the task can anchor its snackbars to it.
                    RetrieveFeedTask go = new RetrieveFeedTask(v);
                    go.execute();
                }else{
                    textViewNoCityError.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /**
     * Saves the edited helper off the UI thread, then shows a short snackbar and moves on to the
     * work-done screen when it closes.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        private Exception exception;
        View rootView;

        RetrieveFeedTask(View v){
            rootView = v;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Submit stays off until Work Done opens, so a second tap cannot refill the list
            // this task saves, save again or open Work Done twice.
            buttonSubmit.setEnabled(false);
            // Builds the database wrapper on the UI thread before doInBackground uses it.
            idb = new initDB(getApplicationContext());
        }

        /**
         * Mutates the activity's helperData in place. Status is set to "Offline Registered" and
         * the date to today, replacing earlier values.
         */
        protected String doInBackground(Void... urls) {
            helperData.setWorkLocations(workLocationArrayList);
            helperData.setRegistrationStatus("Offline Registered");
            helperData.setRegistrationDate(currentDate);
            // Writes the whole updated helper record back through the DAO.
            idb.db.alldao().updateHelper(helperData);
            // "Success" is returned whenever the update returns without throwing.
            return "Success";
        }

        protected void onPostExecute(String response) {
            if(response.equals("Success")){
                // Shows the snackbar for 1500 ms; the next screen opens only from onDismissed, so
                // the user sees it first.
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        progressBar.setVisibility(View.GONE);
                        buttonSubmit.setEnabled(true);
                        Intent intent = new Intent(editHelperDetailsStep7Activity.this, workDoneActivity.class);
                        startActivity(intent);
                    }
                }).show();
            }else{
                // Restores the progress bar and Submit before showing the error, so the user can
                // try again.
                progressBar.setVisibility(View.GONE);
                buttonSubmit.setEnabled(true);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }
    }
}
