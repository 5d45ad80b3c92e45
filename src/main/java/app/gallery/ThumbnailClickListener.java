/*
 * Handles the taps of one thumbnail page. Action 0 toggles the item in FavoritesStore and resets
 * the heart icon from the store's state; any other action opens ActivityImageViewer with a
 * shared-element transition. The item reaches the viewer through the static
 * ActivityImageViewer.imageItem field, not through the intent.
 */
package app.gallery;

import model.ImageItem;

import storage.FavoritesStore;

import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.welneza.neon.ActivityImageViewer;
import com.welneza.neon.App;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

public final class ThumbnailClickListener implements View.OnClickListener {
    
    public final int action;
    public final ThumbnailFragment fragment;
    
    public ThumbnailClickListener(ThumbnailFragment fragment,int action) {
       this.fragment = fragment;
        this.action = action;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            default:
               // Requires the host activity to be a WallpaperListViewer, since its header joins
               // the transition; another host throws ClassCastException at the cast below.
               ActivityImageViewer.imageItem = fragment.item;
        
        Intent intent = new Intent(fragment.getActivity(), ActivityImageViewer.class);
          View header = ((WallpaperListViewer)fragment.getActivity()).header;
        Pair<View, String> p1 = Pair.create(header, "header");
        Pair<View, String> p2 = Pair.create((View)fragment.thumbnail, "image");
        Pair<View, String> p3 = Pair.create((View)fragment.thumbnail, "image");
        
          ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), p1 , p2,p3 );
        
        // Started for result with request code 1 on the activity, so the result is delivered to
        // the activity rather than this fragment.
        fragment.getActivity().startActivityForResult(intent, 1,options.toBundle());
                return;
                
            case 0:
        // An item already stored is removed; otherwise it is added and action code 2 is logged.
        // Either change is saved immediately.
        if (FavoritesStore.find(fragment.item) != null) {
             ImageItem item = FavoritesStore.find(fragment.item);
             if (item != null) {
                 FavoritesStore.favorites.remove(item);
                 FavoritesStore.save();
             }
        } else {
            App.instance.logAction( fragment.item.id+"" , 2);
            
             ImageItem item = fragment.item;
             if (FavoritesStore.find(item) == null) {
                 FavoritesStore.favorites.add(item);
                 FavoritesStore.save();
             }
        }

        // The icon is chosen by asking the store again after the change, so it matches what the
        // store now holds rather than the branch taken.
        if (FavoritesStore.find(fragment.item) != null) {
            fragment.favoriteButton.setImageResource(R.drawable.ic_heart_filled);
        } else {
            fragment.favoriteButton.setImageResource(R.drawable.ic_heart);
        }
                return;
        }
    }
}
