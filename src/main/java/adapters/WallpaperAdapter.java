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

import model.Category;
import model.ImageItem;

import java.util.List;

/**
 * Grid of categories (model.Category) for the categories page. Each cell shows the name and,
 * when the category holds wallpapers, the first one's thumbnail. A tap goes through
 * MultiActionClickListener kind 4: a banner category opens its URL, any other the category viewer.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<ThumbnailHolder> {
    public List items;
    public Activity activity;

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        Category category = (Category) items.get(position);
        holder.name.setText(category.name);
        String model = null;
        if (category.items != null && !category.items.isEmpty()) {
            ImageItem first = (ImageItem) category.items.get(0);
            model = first.thumbUrl != null && !first.thumbUrl.isEmpty() ? first.thumbUrl : first.url;
        }
        if (model != null) {
            holder.progress.setVisibility(View.VISIBLE);
            Glide.with(activity).load(model).centerCrop()
                    .listener((RequestListener) new ImageLoadListener(2, holder))
                    .into(holder.image);
        } else {
            // A recycled cell must not keep another category's picture.
            Glide.with(activity).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.progress.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new MultiActionClickListener(4, this, category));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
