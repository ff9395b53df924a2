package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the daily joke that an opened push notification left in KeypadGreenUtils.dailyJock.
 */
public class JockActivity extends Activity {

    TextView txtJock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jock);

        txtJock = (TextView) findViewById(R.id.txtJock);
        // With no notification opened, dailyJock is null and the text stays empty.
        txtJock.setText(KeypadGreenUtils.dailyJock);
    }
}
