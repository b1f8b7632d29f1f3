/*
 * Lists a helper's work locations, one row per entry, splitting each "city-area" string into a
 * city and an area text view. The list is kept by reference, and its size is the row count.
 */
package in.jalvenia.h4uaffiliate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class viewHelperLocationAdapter extends RecyclerView.Adapter<viewHelperLocationAdapter.ViewHolder>{
    List<String> viewWorkLocations;

    public viewHelperLocationAdapter(List<String> viewWorkLocations) {
        this.viewWorkLocations = viewWorkLocations;
    }

    @Override
    public viewHelperLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.content_view_work_locations_row,parent,false);
        viewHelperLocationAdapter.ViewHolder vh=new viewHelperLocationAdapter.ViewHolder(view);
        return vh;

    }



    @Override
    public void onBindViewHolder(viewHelperLocationAdapter.ViewHolder holder, int position) {
        // entries are stored as "city-area"
        String[] loc=viewWorkLocations.get(position).split("-");
        holder.cityName.setText(loc[0]);
        holder.areaName.setText(loc[1]);
    }

    @Override
    public int getItemCount() {
        return viewWorkLocations.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView cityName;
        public TextView areaName;

        public ViewHolder(View itemView) {
            super(itemView);
            cityName=itemView.findViewById(R.id.textviewCityName);
            areaName=itemView.findViewById(R.id.textViewAreaName);

        }
    }
}
