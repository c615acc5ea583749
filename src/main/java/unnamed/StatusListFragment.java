/*
 * One tab that lists category names. It reads table_name, title and position from its arguments
 * and fills a list with ShayariDbHelper.getCategoryNames("0", tableName). NamesAdapter binds each
 * name to a TextView row. A click starts SingleOfflineStatus with the matching "_status" table, a
 * catid derived from the row's position, and the name as the title.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.SingleOfflineStatus;
import com.midarex.shayarijodeewanabanade.util.ShayariDbHelper;

import java.util.ArrayList;

/**
 * One language tab of StatusMainActivity: lists the category names of its "_cat" table, and a
 * click opens SingleOfflineStatus on the matching "_status" table.
 */
public class StatusListFragment extends Fragment {
    String tableName;
    String title;
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments must be set: a fragment created without them throws NullPointerException
        // on this line.
        tableName = args.getString("table_name");
        title = args.getString("title");
        position = args.getInt("position");
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // StatusMainActivity has already copied the bundled database into place.
        list.setAdapter(new NamesAdapter(new ShayariDbHelper(getActivity()).getCategoryNames("0", tableName)));
        return list;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /** Rows of category names; the row at position p is the category with cat_id p + 1. */
    class NamesAdapter extends RecyclerView.Adapter<Holder> {
        final ArrayList<String> names;

        NamesAdapter(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of item_name must be a TextView, because onBindViewHolder casts itemView to
            // TextView.
            return new Holder(LayoutInflater.from(getActivity()).inflate(R.layout.item_name, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            final String name = names.get(position);
            ((TextView) holder.itemView).setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SingleOfflineStatus.class);
                    // Every occurrence of "_cat" is replaced, so a table named x_cat leads to
                    // x_status.
                    intent.putExtra("table_name", tableName.replace("_cat", "_status"));
                    intent.putExtra("catid", position + 1);
                    intent.putExtra("title", name);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
