/*
 * Shows the photo paths in the static finalPictures list as a grid of 100-pixel thumbnails, each
 * captioned with its file name, and opens PhotoDisplayActivity on the one tapped. Both hand-offs
 * go through static fields rather than the intent. The caller fills finalPictures before starting
 * this activity, and a tap copies the chosen path into PhotoDisplayActivity.file before starting
 * that one. AlbumAdapter reads finalPictures on every call and onResume asks it to redraw, so
 * paths removed while another screen was on top are gone when the grid returns.
 */
package com.ixbevel.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Shows one bucket's photos in a grid; tapping one shows it on the photo screen.
 */
public class GalleryWallMainActivity extends Activity {
    /**
     * Used both as the decode target and as the final thumbnail box, in pixels: a 640 x 320 photo
     * ends up 100 x 50, because the longer side is fitted to 100.
     */
    private static final int THUMBNAIL_SIZE = 100;

    /**
     * The bucket's paths, newest first; must be set before this activity starts.
     */
    public static List<String> finalPictures;

    private BaseAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryalbums);

        mAdapter = new AlbumAdapter();
        GridView grid = (GridView) findViewById(R.id.menu_widgets_grid);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is an index into finalPictures, the same list the adapter draws its
                // cells from.
                PhotoDisplayActivity.file = finalPictures.get(position);
                startActivity(new Intent(GalleryWallMainActivity.this, PhotoDisplayActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The photo screen may have deleted a photo from finalPictures.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps no copy of the paths: every call reads finalPictures, so the count and the cells
     * follow the list's current contents.
     */
    private class AlbumAdapter extends BaseAdapter {
        public int getCount() {
            return finalPictures.size();
        }

        public Object getItem(int position) {
            return finalPictures.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.albumitem, parent, false);
            }
            String path = finalPictures.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.grid_item_image);
            // Clears a recycled cell's old picture first, so a photo that fails to decode shows
            // blank rather than the thumbnail the view last held.
            image.setImageBitmap(null);
            // Decoding at a reduced sample size keeps memory low; the scaling step below then fits
            // the result exactly into the box.
            Bitmap bmp = ScalingUtilities.decodeFile(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE, ScalingUtilities.ScalingLogic.FIT);
            if (bmp != null) {
                image.setImageBitmap(ScalingUtilities.createScaledBitmap(bmp, THUMBNAIL_SIZE, THUMBNAIL_SIZE, ScalingUtilities.ScalingLogic.FIT));
                // createScaledBitmap draws into a new bitmap, so the decoded one is no longer
                // needed once the scaled copy is set.
                bmp.recycle();
            }
            ((TextView) convertView.findViewById(R.id.grid_item_label)).setText(new File(path).getName());
            return convertView;
        }
    }
}
