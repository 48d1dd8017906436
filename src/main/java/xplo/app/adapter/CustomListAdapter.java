/*
 * Shows ListItems in rows inflated from the layout id the caller passes. Each row needs a TextView
 * with id tvTitle. New rows get a ViewHolder stored as the view's tag, and recycled rows reuse it.
 * Text comes from getData, through the Bangla helper on old devices.
 */
package xplo.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drasatix.bangla.adult.R;

import java.util.ArrayList;

import xplo.app.models.ListItem;
import xplo.library.ekush.MyBanglaSupport;

/**
 * Shows each ListItem's text in a list row, in the given typeface when one is passed. Filtering is
 * ArrayAdapter's own, on ListItem.toString.
 */
public class CustomListAdapter extends ArrayAdapter<ListItem> {
    
    /**
     * Kept as an Activity for its layout inflater.
     */
    private final Activity context;
    /**
     * Left null, rows keep the layout's own typeface.
     */
    private Typeface tf = null;
    private int layoutId;
    
    public CustomListAdapter(Activity context, ArrayList<ListItem> listItems, Typeface tf, int layoutId) {
        super(context, layoutId, listItems);
        this.context = context;
        this.tf = tf;
        this.layoutId = layoutId;
    }
    
    @Override 
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = view;
        ViewHolder holder;
        
        // Only a new row is inflated and looked up. A recycled view already carries its holder in
        // the tag.
        if(rowView == null) {            
            rowView = inflater.inflate(layoutId, null, true);
            holder = new ViewHolder();
            holder.tvTitle = rowView.findViewById(R.id.tvTitle);
            // The typeface is set once, when the row is created, because a recycled row keeps it.
            if(tf != null) holder.tvTitle.setTypeface(tf);
            
            rowView.setTag(holder);
        }else {
            holder = (ViewHolder)rowView.getTag();
        }
        
        // getItem reads ArrayAdapter's current list, so after filtering position refers to the
        // matches.
        String text = getItem(position).getData();
        // Only below API 16, and only where isDeviceSupportBangla is false, does the text go
        // through getBanglaString before it is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && !MyBanglaSupport.isDeviceSupportBangla())
            text = MyBanglaSupport.getBanglaString(text);
        
        holder.tvTitle.setText(text);    
        
        return rowView;
    }
    
    private class ViewHolder {
        TextView tvTitle;
    }
}
