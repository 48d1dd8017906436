/*
 * Shows one page of a title and a body in a card, built only through the create factories, which
 * put the page number, title, body and optionally a language code into the arguments. onCreate
 * copies those arguments into fields. onCreateView loads the Bangla font when the language is "bn"
 * and the English font otherwise. On devices older than Jelly Bean that lack Bangla support, it
 * runs both texts through MyBanglaSupport before showing them. getPageNumber returns the number
 * given to create.
 */
package xplo.app.fragments;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasatix.bangla.adult.R;

import xplo.library.ekush.MyBanglaSupport;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PageFragment#create} factory method to
 * create an instance of this fragment.
 */
public class PageFragment extends Fragment {
    /**
     * Argument key for the page number; the other arguments use literal keys.
     */
    public static final String ARG_PAGE_NUMBER = "pageNumber";
    private int fragPageNumber;
    private String lang, title, body;

    public PageFragment() { }

    /**
     * Leaves "lang" unset, so this page always gets the English font.
     */
    public static PageFragment create( int pageNumber, String title, String body ) {
        PageFragment fragment = new PageFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(ARG_PAGE_NUMBER, pageNumber );
        mBundle.putString( "title", title );
        mBundle.putString( "body", body );
        fragment.setArguments( mBundle );
        return fragment;
    }

    /**
     * The only factory that sets "lang"; passing "bn" selects the Bangla font.
     */
    public static PageFragment create( int pageNumber, String title, String body, String lan ) {
        PageFragment fragment = new PageFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt( ARG_PAGE_NUMBER, pageNumber );
        mBundle.putString( "title", title );
        mBundle.putString( "body", body );
        mBundle.putString( "lang", lan );
        fragment.setArguments( mBundle );
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The factories always set arguments, so this is safe for them, and getInt gives 0 when
        // the key is missing.
        fragPageNumber = getArguments().getInt( ARG_PAGE_NUMBER );
        try {
            title = getArguments().getString( "title" );
            body = getArguments().getString( "body" );
            lang = getArguments().getString( "lang" );
        } catch ( Exception e ) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        ViewGroup vg = ( ViewGroup )inflater.inflate(R.layout.page_fragment_card_poem, container, false);

        TextView tvTitle = vg.findViewById( R.id.tvTitle );
        TextView tvBody = vg.findViewById( R.id.tvBody );

        Typeface tf;
        // Only the four-argument create sets lang. Any value other than "bn", null included, gets
        // the English font.
        if ("bn".equals( lang ) ) {
            tf = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_bn));
        } else {
            tf = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_en));
        }

        if (tf != null) {
            tvTitle.setTypeface(tf);
            tvBody.setTypeface(tf);
        }


        // older devices without Bangla rendering get the converted text
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN &&
                !MyBanglaSupport.isDeviceSupportBangla()) {
            // Selection is switched off on the converted text, which also replaces the title and
            // body fields.
            tvTitle.setTextIsSelectable( false );
            tvBody.setTextIsSelectable( false );
            title = MyBanglaSupport.getBanglaString( title );
            body = MyBanglaSupport.getBanglaString( body );
        }

        tvTitle.setText(title);
        tvBody.setText(body);
        return vg;
    }
    
    /**
     * Returns the value read in onCreate, so it is 0 until onCreate has run.
     */
    public int getPageNumber() {
        return fragPageNumber;
    }
}
