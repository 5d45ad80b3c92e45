/*
 * Shows one image from the static imageItem, decoded by Glide as a bitmap. The image name is the
 * title, and two header buttons go to ImageViewClickListener with modes 0 and 1.
 */
package com.welneza.neon;

import com.bumptech.glide.Glide;

import model.ImageItem;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ImageViewClickListener;
import app.util.AppHelpers;

public class ActivityImageViewer extends AppCompatActivity {
    public ImageView imageView;
    public TextView titleView;
    public ImageView previousButton;
    public ImageView nextButton;

    /**
     * Must be set before this activity starts; it is read only in onCreate.
     */
    public static ImageItem imageItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a missing item finishes the activity without inflating
        // the layout.
        if(imageItem==null){
            finish(); return;
        }

        setContentView(R.layout.activity_image_viewer);

        AppHelpers.applyTopPadding(findViewById(R.id.topcont));
        imageView = findViewById(R.id.photo_view);
        titleView = findViewById(R.id.viewpageTitle);
        previousButton = findViewById(R.id.viewpageBack);
        nextButton = findViewById(R.id.viewpageImageNext);

        titleView.setText(imageItem.name);
        previousButton.setOnClickListener(new ImageViewClickListener(this, 0));
        nextButton.setOnClickListener(new ImageViewClickListener(this, 1));


        Log.e("tag1","image link : "+imageItem.url);
        // Glide.with(this) ties the load to this activity's lifecycle. asBitmap decodes a static
        // bitmap, so an animated source shows a single frame.
        Glide.with(this).asBitmap().load(imageItem.url).into(imageView);

    }
}
