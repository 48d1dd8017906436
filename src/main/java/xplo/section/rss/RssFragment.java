/*
 * A ListFragment that reads an RSS feed on a background thread into two parallel lists, titles and
 * links. It then posts back to the main thread to show the titles. The feed address comes from the
 * "mFragBundle" argument. A tap opens the link at the tapped position.
 */
package xplo.section.rss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.util.Xml;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import xplo.app.models.FragBundle;

/**
 * Lists the item titles of the RSS feed whose address comes as the FragBundle's table name; a tap
 * opens the item's link. The feed is read off the UI thread.
 */
public class RssFragment extends ListFragment {

	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<String> links = new ArrayList<String>();
	private String feedUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold a FragBundle under "mFragBundle". Its table name is used as the
		// feed URL.
		feedUrl = ((FragBundle) getArguments().getSerializable("mFragBundle")).getTableName();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Android forbids network access on the main thread, so the download and parse run on a
		// plain thread.
		new Thread() {
			@Override
			public void run() {
				final boolean read = readFeed();
				// The list may only be touched on the main thread, so the result is posted to the
				// main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// The fragment may have been detached while the feed loaded. Without this
						// check, getActivity in showFeed could be null.
						if (isAdded()) showFeed(read);
					}
				});
			}
		}.start();
	}

	private boolean readFeed() {
		try {
			InputStream in = new URL(feedUrl).openStream();
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				boolean inItem = false;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					// Only start tags matter; text and end events are skipped.
					if (event != XmlPullParser.START_TAG) continue;
					String tag = parser.getName();
					// inItem turns on at the first item and stays on, so the channel's own title
					// and link, which come before any item, are not listed.
					if (tag.equals("item")) inItem = true;
					else if (inItem && tag.equals("title")) titles.add(parser.nextText().trim());
					else if (inItem && tag.equals("link")) links.add(parser.nextText().trim());
				}
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void showFeed(boolean read) {
		// The empty text shows only when the list has no rows.
		if (!read) setEmptyText("The feed could not be read");
		// The adapter is set even after a failure, so titles read before the failure still appear.
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The tapped title's position picks its link from the parallel list.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
	}
}
