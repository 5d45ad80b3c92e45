package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ImageLoadListener;
import app.listeners.MultiActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.welneza.neon.R;

import model.ImageItem;

import java.util.List;

/**
 * Grid of wallpapers (ImageItem) for the category viewer, the favourites and the seeded grids.
 * The list is used as given, not copied, so the owner adds pages to it and then notifies. A tap
 * opens the wallpaper viewer on the tapped item through MultiActionClickListener kind 5.
 */
public class PagedLoader extends RecyclerView.Adapter<ImageHolder> {
    public List items;
    public Activity activity;

    public PagedLoader(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Redraws every cell after the list changed as a whole.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageItem item = (ImageItem) items.get(position);
        // The small picture when there is one, else the wallpaper itself.
        String model = item.thumbUrl != null && !item.thumbUrl.isEmpty() ? item.thumbUrl : item.url;
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity).load(model).centerCrop()
                .listener((RequestListener) new ImageLoadListener(1, holder))
                .into(holder.image);
        holder.itemView.setOnClickListener(new MultiActionClickListener(5, this, item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
