package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.util.ArrayList;

/** Grid of promoted apps: icon and name; a tap opens the app's store page. */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.Holder> {
    private final Context context;
    private final ArrayList<AdItem> ads;

    /** type and app are taken for the callers' signature; every cell looks the same. */
    public AdsAdapter(Context context, ArrayList<AdItem> ads, int type, SBApp app) {
        this.context = context;
        this.ads = ads;
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false));
    }

    public void onBindViewHolder(Holder holder, int position) {
        final AdItem ad = ads.get(position);
        holder.name.setText(ad.getAppName());
        // The launcher icon is shown while the remote icon loads.
        Glide.with(context).load(ad.getIconUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(holder.icon);
        // Set anew on each bind, since a recycled holder now shows a different ad.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStore(ad.getPackageName());
            }
        });
    }

    public int getItemCount() {
        return ads.size();
    }

    /** Opens the Play Store app on the package, or its web page when no store app is there. */
    void openStore(String packageName) {
        try {
            // ActivityNotFoundException from this call is the signal to fall back to the https
            // page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // Both ids must exist in item_ad, or these views are null.
            icon = itemView.findViewById(R.id.imgAdIcon);
            name = itemView.findViewById(R.id.txtAdName);
        }
    }
}
