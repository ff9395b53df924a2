/*
 * Shows one page of quotes as a list, reading its strings from the static list array in
 * KeypadGreenUtils at the page index passed to newInstance. When a row is tapped, the whole array
 * and the tapped index are written back into static KeypadGreenUtils fields, and then
 * ViewQuotesActivity is started.
 */
package tech.lantavel.myphotokeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.adapter.QuoteAdapter;

public class CustomFragment extends Fragment {
    int pos;
    /**
     * Only pos is put into the arguments, under the key "value" that onCreateView reads back.
     */
    public static CustomFragment newInstance(String text, int pos) {
        CustomFragment f = new CustomFragment();
        Bundle b = new Bundle();
        b.putInt("value",pos);
        f.setArguments(b);
        return f;
    }

    String [] splitarray;
    ListView quotesList;
    QuoteAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.cust_fragment, container, false);

        try {

            // Any exception in this block, such as missing arguments or a pos outside
            // KeypadGreenUtils.arrayList, is only printed, so the inflated view is returned
            // without a list adapter.
            pos = getArguments().getInt("value");

            splitarray = new String[KeypadGreenUtils.arrayList[pos].size()];
            quotesList = v.findViewById(R.id.quotelist);

            Log.e("Unsplit array:", KeypadGreenUtils.arrayList+"");

            // Copies the page's list into an array of the same size, so the adapter and the click
            // handler share one fixed snapshot.
            for (int i = 0; i < KeypadGreenUtils.arrayList[pos].size(); i++) {
                splitarray[i] = KeypadGreenUtils.arrayList[pos].get(i);
                Log.e("selected tabid", splitarray[i]);

            }
            adapter = new QuoteAdapter(getActivity(),splitarray);

            quotesList.setAdapter(adapter);

            quotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // These static fields must be set before startActivity, because the intent
                    // carries no extras.
                    KeypadGreenUtils.SingleQuotes = splitarray;
                    KeypadGreenUtils.position = position;
                    Intent intent = new Intent(getActivity().getApplicationContext(), ViewQuotesActivity.class);
                    startActivity(intent);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }
}
