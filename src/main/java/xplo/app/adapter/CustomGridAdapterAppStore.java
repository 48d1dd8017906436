/*
 * Binds AppItem entries to grid cells from a layout the caller chooses; each cell shows a title
 * and a logo image. A cell is inflated only when no recycled view is given. The TextView and
 * ImageView found in it are stored in a holder tagged on the view, so a reused cell is bound
 * without another lookup.
 */
package xplo.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasatix.bangla.adult.R;

import java.util.ArrayList;

import xplo.app.models.AppItem;
import xplo.library.ekush.MyBanglaSupport;

public class CustomGridAdapterAppStore extends ArrayAdapter<AppItem> {
    
    private final Activity context;
    private Typeface tf = null;
    private int layoutId;
    
    public CustomGridAdapterAppStore(Activity context, ArrayList<AppItem> appItems, Typeface tf, int layoutId) {
        super(context, layoutId, appItems);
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
            // The layout must hold views with ids tvAppTitle and ivAppLogo; otherwise the holder
            // fields are null and binding fails.
            rowView = inflater.inflate(layoutId, null, true);
            
            holder = new ViewHolder();
            holder.tvAppTitle = rowView.findViewById(R.id.tvAppTitle);
            holder.ivAppLogo = rowView.findViewById(R.id.ivAppLogo);
            
            if(tf != null) holder.tvAppTitle.setTypeface(tf);
            rowView.setTag(holder);
        }else {
            holder = (ViewHolder)rowView.getTag();
        }
        
        AppItem mAppItem = getItem(position);
        
        String text = mAppItem.getTitle();
        // Below Jelly Bean, a title goes through MyBanglaSupport.getBanglaString when the device
        // reports no Bangla support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && !MyBanglaSupport.isDeviceSupportBangla())
            text = MyBanglaSupport.getBanglaString(text);
        
        holder.tvAppTitle.setText(text); 
        
        // getLogo is used as a drawable resource id. It is set on every bind, so a recycled cell
        // never shows the previous item's logo.
        holder.ivAppLogo.setImageResource(mAppItem.getLogo());
        
        return rowView;
    }
    
    private class ViewHolder {
        TextView tvAppTitle;
        ImageView ivAppLogo;
    }
}
