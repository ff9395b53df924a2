/*
 * Activity that fills the one text view in its layout with the privacy policy string resource when
 * created, and has no other state or behaviour.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's privacy policy, opened from MoreActivity.
 */
public class Privacy_Policy extends Activity {

    TextView txtPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        txtPolicy = (TextView) findViewById(R.id.txtPolicy);
        txtPolicy.setText(getString(R.string.privacy_policy_text));
    }
}
