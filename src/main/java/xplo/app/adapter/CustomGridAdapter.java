/*
 * Binds a list of GridItem objects to grid cells inflated from a layout the caller chooses, and
 * shows each item's title in the TextView with id tvGridTitle. Cells are recycled: a new view is
 * inflated only when Android passes none. Its TextView is kept in a holder that is set as the
 * view's tag, so a reused cell skips findViewById.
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

import xplo.app.models.GridItem;
import xplo.library.ekush.MyBanglaSupport;

public class CustomGridAdapter extends ArrayAdapter<GridItem> {
    
    private final Activity context;
    private Typeface tf = null;
    private int layoutId;
    
    public CustomGridAdapter(Activity context, ArrayList<GridItem> gridItems, Typeface tf, int layoutId) {
        super(context, layoutId, gridItems);
        this.context = context;
        this.tf = tf;
        this.layoutId = layoutId;
    }
    
    @Override 
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = view;
        ViewHolder holder;
        
        if(rowView == null) {            
            // The cell layout must contain tvGridTitle. The typeface is set once, when the cell is
            // inflated, so recycled cells keep it.
            rowView = inflater.inflate(layoutId, null, true);
            holder = new ViewHolder();
            holder.tvTitle = rowView.findViewById(R.id.tvGridTitle);
            if(tf != null) holder.tvTitle.setTypeface(tf);
            
            rowView.setTag(holder);
        }else {
            holder = (ViewHolder)rowView.getTag();
        }
        
        GridItem mGridItem = getItem(position);
        
        String text = mGridItem.getTitle();
        // On API levels below Jelly Bean, when the device reports no Bangla support, the title
        // goes through MyBanglaSupport.getBanglaString before it is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && !MyBanglaSupport.isDeviceSupportBangla())
            text = MyBanglaSupport.getBanglaString(text);
        
        holder.tvTitle.setText(text);    
        
        return rowView;
    }
    
    private class ViewHolder {
        TextView tvTitle;
    }
}
