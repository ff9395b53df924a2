/*
 * Full-screen activity that lists saved entries. It queries RegistrationAdapter and copies columns
 * 1 to 3 of each row into three parallel arrays. It then closes the cursor and database and hands
 * the arrays to MyCustomAdapter for the ListView. Any exception during loading is printed and the
 * list gets no adapter. The back image and the back key both leave the screen.
 */
package tech.raltevo.englishtohindi;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import tech.lantavel.myphotokeyboard.R;

public class Show_list_item extends Activity {
    RegistrationAdapter adpt;
    ListView nameList;
    Cursor cursor;
    String id[],from[],to[];
    ImageView back;
    TextView txt1;
    TextView txt2;

    InterstitialAd mInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Keep screen ON
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_saveddata);
        txt1=(TextView)findViewById(R.id.firsttxtsave);
        Typeface tf=Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");
        txt1.setTypeface(tf);
        back=(ImageView)findViewById(R.id.backdata);
        nameList=(ListView)findViewById(R.id.mydatalist);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image takes the same path as the hardware back key.
                onBackPressed();
            }
        });
        try
        {
            adpt=new RegistrationAdapter(getApplicationContext());
            cursor=adpt.queryName();
            // Each array is sized to the row count so index i stays in range. For example, 3 rows
            // give arrays of length 3 and i runs 0 to 2.
            id=new String[cursor.getCount()];
            from=new String[cursor.getCount()];
            to=new String[cursor.getCount()];
            int i=0;
            // An empty result makes moveToFirst return false, so the loop is skipped and the list
            // is built from zero-length arrays.
            if(cursor.moveToFirst())
            {

                do{

                    // Column 0 is never read.
                    id[i]=cursor.getString(1);
                    from[i]=cursor.getString(2);
                    to[i]=cursor.getString(3);
                    i++;

                }while(cursor.moveToNext());
            }
            // The rows are copied into the arrays, so the cursor and database can close now.
            cursor.close();
            adpt.close();
            // Arrays are passed as from, to, id, not in the order they were filled.
            MyCustomAdapter custom=new MyCustomAdapter(Show_list_item.this,from,to,id);
            nameList.setAdapter(custom);

        }
        catch(Exception e)
        {
            // A null cursor also lands here, through getCount.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
