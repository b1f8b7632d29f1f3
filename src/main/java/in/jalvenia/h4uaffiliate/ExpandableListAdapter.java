/*
 * Feeds an ExpandableListView from three inputs read by position or by key: headers gives the
 * group order, statuses holds the text for the group at the same index, and details maps each
 * header string to its child lines. Group and child views are reused when the list passes one in,
 * then filled from these collections. The status text is coloured green only when it is exactly
 * "received" and red for anything else.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * One group per "Month Year" header with its status ("received" green, "not received" red); the
 * children are the detail texts kept under that header. It keeps the lists it is given.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> headers;
    /**
     * Keyed by header text, so equal headers share one child list, and every header needs an entry
     * because getChildrenCount and getChild look it up without a null check.
     */
    private HashMap<String, List<String>> details;
    /**
     * Indexed like headers and read by group position in getGroupView, so it must be at least as
     * long as headers.
     */
    private List<String> statuses;

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> details, List<String> statuses) {
        this.context = context;
        this.headers = headers;
        this.details = details;
        this.statuses = statuses;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return details.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: they change whenever
        // the lists are reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, and every field is then overwritten, so no text or
        // colour carries over from a previous group.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        TextView textViewHeader = convertView.findViewById(R.id.textViewListHeader);
        TextView textViewStatus = convertView.findViewById(R.id.textViewListStatus);
        textViewHeader.setText((String) getGroup(groupPosition));
        String status = statuses.get(groupPosition);
        textViewStatus.setText(status);
        textViewStatus.setTextColor(status.equals("received") ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        TextView textViewItem = convertView.findViewById(R.id.textViewListItem);
        textViewItem.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows open the record for editing.
        return true;
    }
}
