/*
 * Shows one photo full screen, scaled to fit the display, and lets the user share or delete it.
 * The photo is named only by the static field file, which must hold a path before the activity
 * starts. onCreate decodes and scales that file for the display size. onCreateOptionsMenu builds a
 * send intent from the same path. The delete item removes the path from the media store and from
 * GalleryWallMainActivity.finalPictures, then closes the screen.
 */
package com.ixbevel.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import java.io.File;

public class PhotoDisplayActivity extends Activity  {
	/**
	 * Static, so it is shared by every instance; onCreate, the share intent and delete all read
	 * whatever path it holds at that moment.
	 */
	public static String file=null; 
	
	/**
	 * Stays null until onCreateOptionsMenu runs, which is why setShareIntent checks it.
	 */
	private ShareActionProvider mShareActionProvider;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	
		
		// Remove notification bar
		   this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		   
		setContentView(R.layout.photodisplay);

	
		   // With the status bar removed above and the action bar hidden here, the photo gets the
		   // whole display.
		   this.getActionBar().hide();
			
        Log.i("PhotoDssplayActivity", "file name= " + file);
       
      TouchExampleView photo =   ((TouchExampleView)findViewById(R.id.photo)); 
      
      DisplayMetrics displaymetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      
      // Get the default display height and width and try
      // to fit the image to the screen
      
      int displayheight = displaymetrics.heightPixels;
	  int displaywidth = displaymetrics.widthPixels;
  
     // The display size and FIT logic go to both decodeFile and createScaledBitmap below; the
     // second call's result is the bitmap actually shown. This decode sits outside the try block,
     // so the toast below does not cover it.
     Bitmap unscaledBitmap = ScalingUtilities.decodeFile(file, displaywidth, displayheight, ScalingUtilities.ScalingLogic.FIT);
      
      try{
    	    Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, displaywidth, displayheight, ScalingUtilities.ScalingLogic.FIT);
         
      // Only scaledBitmap is used from here on, so the decoded bitmap is freed and must not be
      // drawn afterward.
      unscaledBitmap.recycle();
      
   
      Drawable image =  new BitmapDrawable(this.getResources(), scaledBitmap);
      
  
  	
      // The view is sized to the full display and centered in its LinearLayout parent.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displaywidth,displayheight);

      layoutParams.gravity = Gravity.CENTER; 

           photo.setLayoutParams(layoutParams);
          
              
           photo.setImageDrawable(image,displaywidth,displayheight);
      
           Log.i("[CoverFlowAdapter]", "Display width=  "+displaywidth + " imagewidrh = " + image.getIntrinsicWidth());
           Log.i("[CoverFlowAdapter]", "Display height=  "+displayheight + " imageheight = " + image.getIntrinsicHeight());
           // For a BitmapDrawable built with resources, the intrinsic size is the bitmap size
           // adjusted for screen density.
           photo.setMinimumHeight(image.getIntrinsicHeight());
           photo.setMinimumWidth(image.getIntrinsicWidth());
           
          
      }
      
      catch (Exception ex)
      {
    	  // On failure the activity stays open without an image.
    	  Toast.makeText(getBaseContext(),"Could not process the photo", Toast.LENGTH_SHORT).show();
          Log.e("PhotoDssplayActivity", ex.toString());
     
      }
      
  
	}
  
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

    	Log.i("PhotoDisplayActivity","Inside onCreateOptionsMenu");
    
    	
    	// Any failure here, such as a missing share item or a null file, is shown as a toast and
    	// the menu is still shown.
    	try
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu, menu);
            
            // Locate MenuItem with ShareActionProvider
            MenuItem item = menu.findItem(R.id.menu_item_share);

            // Fetch and store ShareActionProvider
            mShareActionProvider = (ShareActionProvider) item.getActionProvider();

            // Attach the intent that shares the displayed photo
            mShareActionProvider.setShareIntent(createShareIntent());
         
        }
        catch(Exception x)
        {
        	Toast.makeText(getBaseContext(),"Could not share the photo", Toast.LENGTH_SHORT).show();
        	Log.e("PhotoDisplayActivity", x.toString());
        }
    
        
    
        // Returning true shows the menu even when share setup failed.
        return true;
    }
    
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // Matches the media store row whose _data column equals the path, then drops the same
            // path from finalPictures and raises GalleryWallActivity.userDeletedPhotos before
            // closing.
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[] {file});
            GalleryWallMainActivity.finalPictures.remove(file);
            GalleryWallActivity.userDeletedPhotos = true;
            finish();
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // Call to update the share intent
	private void setShareIntent(Intent shareIntent) {
	    if (mShareActionProvider != null) {
	        mShareActionProvider.setShareIntent(shareIntent);
	    }
	}

	private  Intent getDefaultIntent() {
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    // Unlike createShareIntent, this send intent carries no EXTRA_STREAM.
	    intent.setType("image/*");
	    return intent;
	}
	
	
	private Intent createShareIntent(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("image/*");
	    // Uri.fromFile gives a file: scheme Uri for the same path that is shown and deleted.
	    Uri uri = Uri.fromFile(new File(file));
	    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
	    return shareIntent;
		
	}
	
}
