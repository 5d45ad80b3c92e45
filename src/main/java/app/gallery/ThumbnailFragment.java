/*
 * Shows one image as a rounded card with a favourite heart, for the item set on the fragment
 * before its view is created. onViewCreated sizes the corners from the screen width and loads the
 * image with Glide. It hands both taps to ThumbnailClickListener, action 0 on the heart and action
 * 1 on the image.
 */
package app.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.Glide;
import com.welneza.neon.App;
import com.welneza.neon.R;

import display.ScreenMetrics;

import model.ImageItem;

import storage.FavoritesStore;

public class ThumbnailFragment extends Fragment {
    
    /**
     * Must be set before onViewCreated, which dereferences it without a null check.
     */
    public ImageItem item;
    
    public View root;
    public ImageView thumbnail;
    public CardView card;
    public ImageView favoriteButton;
    
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_thumbnail, container, false);
    }
                @Override
        public final void onDestroyView() {
        
        super.onDestroyView();
        
       }
       
       @Override
        public final void onResume() {
        super.onResume();
         }
       
       
     @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
           root = view;

        thumbnail = view.findViewById(R.id.thumbnail);
          card = root.findViewById(R.id.card);
        favoriteButton = root.findViewById(R.id.favorite_button);
        // Corner radius is 7% of the screen width, truncated. For example, a width of 1080 gives
        // 75.6, which becomes 75.
        ScreenMetrics.refresh(getActivity());
        card.setRadius((int) (ScreenMetrics.width * 0.07F));
        
        favoriteButton.setOnClickListener(new ThumbnailClickListener(ThumbnailFragment.this, 0) );
       
            // The heart starts filled when the store already holds this item.
            if (FavoritesStore.find(item) != null) {
            favoriteButton.setImageResource(R.drawable.ic_heart_filled);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_heart);
        }
        
        
      
            
   // At least 1 because Glide's RoundedCorners rejects a radius of 0, which any width under 15
   // would give, since 14 times 0.07 is 0.98.
   int radius = Math.max(1, (int) (ScreenMetrics.width * 0.07F));
   if (item.thumbUrl != null && !item.thumbUrl.isEmpty()) {
           Log.e("tag1" , "displaying thumbnail "+item.thumbUrl);
        // With a thumbnail URL, the small image shows while the full url loads, and action code 1
        // is logged; without one, only the full image is loaded and nothing is logged.
        Glide.with( App.instance).load( item.url)
            .thumbnail(Glide.with( App.instance).load( item.thumbUrl))
            .transform(new FitCenter(), new RoundedCorners(radius))
            .into(thumbnail);
        
        
        App.instance.logAction( item.id+"" , 1);
        
        
    } else {
        Glide.with( App.instance).load( item.url)
            .transform(new FitCenter(), new RoundedCorners(radius))
            .into(thumbnail);
    }
            
        
        // Image taps use action 1, which the listener's default branch treats as opening the
        // viewer.
        thumbnail.setOnClickListener( new ThumbnailClickListener( ThumbnailFragment.this, 1)  );
           
      }
   
    
}
