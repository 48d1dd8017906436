/*
 * Builds the welcome text in code, centred, rather than inflating a layout.
 */
package xplo.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The home screen: a short welcome. Both drawer activities host it.
 */
public class BasicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        // setTextSize with a bare number uses sp, so the text follows the user's font scale.
        tv.setTextSize(20);
        tv.setText("Welcome!\nPick a category from the menu to start reading.");
        return tv;
    }
}
