package adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.R;

/**
 * One wallpaper cell of PagedLoader: the thumbnail and the spinner shown while it loads.
 * ImageLoadListener kind 1 hides the spinner when the load ends.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View progress;

    public ImageHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        progress = itemView.findViewById(R.id.progress);
    }
}
