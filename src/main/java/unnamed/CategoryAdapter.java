/*
 * Binds each Category to a grid cell that shows its drawable and name. A click starts
 * StatusOpenActivity with the category's id as "category" and its name as "title", then asks the
 * app to show an ad if one is ready. The only state is the context, the list and the app passed in
 * at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.StatusOpenActivity;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.util.ArrayList;

/**
 * Grid of categories, each a picture over its name. A click opens StatusOpenActivity for that
 * category, then offers the app a chance to show an interstitial.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final Context context;
    private final ArrayList<Category> categories;
    /**
     * Used only inside click handlers, so it must be non-null by the time a cell is tapped.
     */
    private final SBApp app;

    /** type is the caller's layout kind; there is only the grid cell, so it is not used. */
    public CategoryAdapter(Context context, ArrayList<Category> categories, int type, SBApp app) {
        this.context = context;
        this.categories = categories;
        this.app = app;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgCategory);
            name = itemView.findViewById(R.id.txtCategoryName);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click listener captures this position's category; when a recycled holder is
        // bound again, its listener is replaced with one for the new category.
        final Category category = categories.get(position);
        holder.image.setImageResource(category.getDrawableRes());
        holder.name.setText(category.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StatusOpenActivity.class);
                // The id is sent, not the position, so the order of the list does not change which
                // category is opened.
                intent.putExtra("category", category.getId());
                intent.putExtra("title", category.getName());
                context.startActivity(intent);
                // Called after startActivity in the same click, so the ad request follows the
                // launch of the detail screen rather than blocking it.
                app.showAdIfReady();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
