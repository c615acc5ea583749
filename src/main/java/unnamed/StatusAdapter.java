package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.StatusDetail;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.util.ArrayList;

/**
 * List of statuses. A click on the text opens StatusDetail at that status; the row's share and
 * copy actions are shown only when a listener is given, and they report to it.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    private final Context context;
    private final ArrayList<ShayariItem> items;
    /**
     * May be null; then the row actions are hidden and never wired.
     */
    private final StatusActionListener listener;

    /** app is accepted for the callers' sake; the rows need nothing from it. */
    public StatusAdapter(Context context, ArrayList<ShayariItem> items, SBApp app, StatusActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final View actions;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txtStatusRow);
            actions = itemView.findViewById(R.id.lnrRowActions);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final ShayariItem item = items.get(position);
        holder.text.setText(item.getText());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StatusDetail.class);
                // The whole list travels in the Intent as a Serializable extra, so its size counts
                // toward the Intent's size limit.
                intent.putExtra("posts", items);
                // id is the row position in that list, not the status's own id.
                intent.putExtra("id", position);
                // The detail screen keeps the title of the list it was opened from.
                if (context instanceof Activity) {
                    intent.putExtra("title", ((Activity) context).getIntent().getStringExtra("title"));
                }
                context.startActivity(intent);
            }
        });
        // listener is fixed per adapter, so every row shows or hides its actions the same way.
        holder.actions.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        if (listener == null) {
            return;
        }
        // Type numbers as listed in StatusActionListener.
        share(holder.itemView, R.id.btnRowWhatsapp, 1, item);
        share(holder.itemView, R.id.btnRowInstagram, 2, item);
        share(holder.itemView, R.id.btnRowShare, 3, item);
        share(holder.itemView, R.id.btnRowFacebook, 4, item);
        holder.itemView.findViewById(R.id.btnRowCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the status text is what gets pasted.
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", item.getText()));
                listener.showSnackbar("Text copied to clipboard");
            }
        });
    }

    /** Hands a click on the action view to the listener's shareStatus with the given type. */
    private void share(View row, int viewId, final int type, final ShayariItem item) {
        // Each view id must be in item_status, or findViewById returns null here.
        row.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shareStatus(type, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
