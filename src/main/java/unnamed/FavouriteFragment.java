/*
 * Shows the liked statuses in a RecyclerView. On each resume every row from
 * StatusDbHelper.getAllStatuses becomes a ShayariItem holding the title text and the parsed
 * statusid. A new StatusAdapter is then set with a null listener, so each row opens StatusDetail
 * when tapped but hides its share and copy actions.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.util.SBApp;
import com.midarex.shayarijodeewanabanade.util.StatusDbHelper;

import java.util.ArrayList;

/**
 * Lists the liked statuses. The list is read again on every resume, so a status unliked in
 * StatusDetail is gone on return.
 */
public class FavouriteFragment extends Fragment {
    RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<ShayariItem> items = new ArrayList<>();
        StatusDbHelper db = new StatusDbHelper(getActivity());
        Cursor cursor = db.getAllStatuses();
        while (cursor.moveToNext()) {
            ShayariItem item = new ShayariItem();
            item.setText(cursor.getString(cursor.getColumnIndex("title")));
            // statusid is read as a string and parsed, so a non-numeric value throws
            // NumberFormatException and stops the list from loading.
            item.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("statusid"))));
            items.add(item);
        }
        // The cursor and the helper are closed before the adapter is set; the items have already
        // been copied out, so the adapter never touches the database.
        cursor.close();
        db.close();
        list.setAdapter(new StatusAdapter(getActivity(), items, (SBApp) getActivity().getApplication(), null));
    }
}
