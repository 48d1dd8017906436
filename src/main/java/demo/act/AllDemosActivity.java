/*
 * Builds a plain list in code from the demos array. Each row's label is the class's simple name,
 * and a tap starts that class by its row position.
 */
package demo.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import xplo.section.tutorial.MainIntroActivity;

/**
 * Lists the demo screens; a tap opens one.
 */
public class AllDemosActivity extends AppCompatActivity {

	/**
	 * The order here fixes both the labels and the targets. Row 0 reads "DemoDrawerActivity" and
	 * starts that activity.
	 */
	private final Class<?>[] demos = {DemoDrawerActivity.class, RVMakerActivity.class, MainIntroActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] names = new String[demos.length];
		for (int i = 0; i < demos.length; i++) {
			names[i] = demos[i].getSimpleName();
		}
		ListView lv = new ListView(this);
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(AllDemosActivity.this, demos[position]));
			}
		});
		// The list built in code is the whole content view, so no layout resource is needed.
		setContentView(lv);
	}
}
