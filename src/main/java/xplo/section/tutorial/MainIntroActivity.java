/*
 * An Android activity whose creation step only runs the standard AppCompat setup.
 */
package xplo.section.tutorial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

public class MainIntroActivity extends AppCompatActivity {

    private Button btHotKey, btMore, btCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle is null on first launch and holds saved state when recreated.
        super.onCreate(savedInstanceState);
    }
}
