package app.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import bitmap.FitCenter;
import bitmap.RoundedCorners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welneza.neon.App;
import com.welneza.neon.R;

import display.Screen;

import imaging.ImageTransform;
import imaging.MultiTransformation;

import model.ImageItem;

import screen.ScreenFragment;

import storage.FavoritesStore;

/**
 * Shows one item's thumbnail with a favorite toggle. The item must be set before the view is
 * created.
 */
public class ThumbnailFragment extends ScreenFragment {
    
    public ImageItem item;
    
    public View root;
    public ImageView thumbnail;
    public CardView card;
    public ImageView favoriteButton;
    
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.d_thumbnail, container, false);
    }
                @Override
        public final void onDestroyView() {
        
        called = true;
        
       }
       
       @Override
        public final void onResume() {
        called = true;
         }
       
       
     @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
           root = view;

        thumbnail = view.findViewById(R.id.thumbnail);
          card = root.findViewById(R.id.card);
        favoriteButton = root.findViewById(R.id.favorite_button);
        // Corner radius is 7% of Screen.size, truncated. For example, a size of 1080 gives 75.6,
        // which becomes 75.
        card.setRadius((int) (Screen.size * 0.07F));
        
        favoriteButton.setOnClickListener(new ThumbnailClickListener(ThumbnailFragment.this, 0) );
       
            // The heart icon starts from the saved favorites, so it matches what the listener
            // later toggles.
            if (FavoritesStore.find(item) != null) {
            favoriteButton.setImageResource(R.drawable.ic_heart_filled);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_heart);
        }
        
        
      
            
   // Only a non-empty thumbUrl logs a view with code 1. Both branches load item.url into the
   // thumbnail, fitted to center with rounded corners.
   if (item.thumbUrl != null && !item.thumbUrl.isEmpty()) {
           Log.e("tag1" , "displaying thumbnail "+item.thumbUrl);
        RequestBuilder request = Glide.with( App.instance).load( item.url);
        request.R = Glide.with( App.instance).load( item.thumbUrl);
        ((RequestBuilder) request.o( 
                 new MultiTransformation(new ImageTransform[]{
                    new FitCenter() ,
                    new RoundedCorners() 
                }),
                 true ))
            .into(thumbnail);
        
        
        App.instance.logAction( item.id+"" , 1);
        
        
    } else {
        RequestBuilder request = Glide.with( App.instance).load( item.url);
        request.R = Glide.with( App.instance).load( "");
        ((RequestBuilder) request.o(
                  new MultiTransformation(new ImageTransform[]{
                    new FitCenter() ,
                    new RoundedCorners() 
                }),
                   true)).into(thumbnail);
    }
            
        
        // A tap on the image opens the viewer, because any action other than 0 takes that path.
        thumbnail.setOnClickListener( new ThumbnailClickListener( ThumbnailFragment.this, 1)  );
           
      }
   
    
}
