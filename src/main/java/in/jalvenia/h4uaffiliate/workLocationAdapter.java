package in.jalvenia.h4uaffiliate;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lists work locations with a delete button per row. Deleting edits the list passed to the
 * constructor.
 */
public class workLocationAdapter extends RecyclerView.Adapter<workLocationAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView cityName;
        public TextView areaName;
        public FloatingActionButton deleteButton;
        public ViewHolder(View v) {
            super(v);
            cityName = (TextView) v.findViewById(R.id.cityName);
            areaName = (TextView) v.findViewById(R.id.areaName);
            deleteButton = (FloatingActionButton) v.findViewById(R.id.buttonDelete);
        }
    }

    List<String> workLocations;
    public workLocationAdapter(List<String> workLocations) {this.workLocations = workLocations;}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_work_location_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // entries are stored as "city-area"
        String[] list = workLocations.get(position).split("-");
        // Each entry needs at least one '-'. Without one there is no index 1 and the next line
        // throws. Text after a second '-' is not shown.
        holder.cityName.setText(list[0]);
        holder.areaName.setText(list[1]);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's place now, not the one it was bound at: rows above it may have gone
                // since, and a row on its way out has none.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    removeAt(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return workLocations.size();
    }

    /**
     * Removes the entry from the shared list and animates its row out.
     */
    public void removeAt(int position) {
        workLocations.remove(position);
        notifyItemRemoved(position);
        // Rows below the removed one move up by one and are rebound.
        notifyItemRangeChanged(position, workLocations.size());
    }
}
