package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.R;

/**
 * One category cell of WallpaperAdapter: the category's name, its thumbnail and the spinner
 * shown while that loads. ImageLoadListener kind 2 hides the spinner when the load ends.
 */
public class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;
    public View progress;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        progress = itemView.findViewById(R.id.progress);
    }
}
