/*
 * Fills each row of a RecyclerView with a helper's name, registration date and registration status
 * from a list of helperData. Tapping a row's button shows a toast with the helper's id and name,
 * then a short Snackbar. The details screen, viewHelperDetailsActivity, starts only when that
 * Snackbar is dismissed, with the helper's id and an "offline" or "online" status as extras.
 * updateList swaps in a new list and redraws every row.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.util.ArrayList;
import java.util.List;

public class workDoneAdapter extends RecyclerView.Adapter<workDoneAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView fullName;
        public TextView category;
        public TextView registerDate;
        public TextView registerStatus;
        public FloatingActionButton floatingActionButtonShow;
        public ViewHolder(View v) {
            super(v);
            fullName = (TextView) v.findViewById(R.id.textviewHelperFullName);
            registerDate = (TextView) v.findViewById(R.id.textViewRegisterDate);
            registerStatus = (TextView) v.findViewById(R.id.textViewRegisterStatus);
            floatingActionButtonShow = (FloatingActionButton) v.findViewById(R.id.floatingActionButtonShow);
        }
    }

    List<helperData> workDoneList;
    ArrayList<String> categorylist = new ArrayList<String>();
    /**
     * Adapter-wide values rewritten on every bind, so outside onBindViewHolder they hold whichever
     * row was bound last.
     */
    int helperid = 0;
    String status = "";

    public workDoneAdapter(List<helperData> workDoneList) {this.workDoneList = workDoneList;}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_work_done_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String fullName = workDoneList.get(position).getFullName();
        String registrationStatus = workDoneList.get(position).getRegistrationStatus();
        String registrationDate = workDoneList.get(position).getRegistrationDate();
        helperid = workDoneList.get(position).getId();

        holder.fullName.setText(fullName);
        holder.registerDate.setText(registrationDate);
        holder.registerStatus.setText(registrationStatus);
        // Only the exact text "Offline Registered" maps to "offline", and any other status maps to
        // "online". registrationStatus must not be null, since equals is called on it.
        if(registrationStatus.equals("Offline Registered"))
        {
            status = "offline";
        }
        else
        {
            status = "online";
        }
        // keep this row's status; the field is overwritten by later binds
        final String rowStatus = status;

        // Each bind replaces the previous listener, so a recycled view opens the helper it
        // currently shows.
        holder.floatingActionButtonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Toast.makeText(view.getContext(),workDoneList.get(position).getId()+" Helper:"+workDoneList.get(position).getFullName(), Toast.LENGTH_LONG).show();
                final Intent viewHelperDetailsIntent = new Intent(view.getContext(), viewHelperDetailsActivity.class);
                // The duration is 1000 milliseconds and the action has no listener. The details
                // screen opens from onDismissed without checking the event, so it starts on
                // timeout and on any other dismissal, such as a swipe.
                Snackbar.make(view, "Please wait...", 1000)
                        .setAction("Action", null)
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // The id is read from the list when the Snackbar closes, not when
                                // the button was tapped.
                                viewHelperDetailsIntent.putExtra("HelperID", workDoneList.get(position).getId());
                                viewHelperDetailsIntent.putExtra("Status", rowStatus);
                                view.getContext().startActivity(viewHelperDetailsIntent);
                            }
                        }).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return workDoneList.size();
    }

    /**
     * Keeps the caller's list by reference and rebinds every visible row, without per-item
     * animations.
     */
    public void updateList(List<helperData> workDoneList) {
        this.workDoneList = workDoneList;
        notifyDataSetChanged();
    }
}
