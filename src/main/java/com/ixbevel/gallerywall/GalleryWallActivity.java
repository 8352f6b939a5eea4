/*
 * Queries the media store for images on external storage and groups their file paths by bucket
 * display name on a background task. It then builds a 3D carousel with one card per bucket. The
 * carousel asks the nested helper for each card's texture, which it draws from the first path in
 * that bucket with the bucket name written over it. The fields pictures and pictureKeys are
 * shared: doInBackground writes them, and the helper callbacks read them after renderCards, with
 * card index i meaning pictureKeys.get(i). Selecting a card passes that bucket's paths to
 * GalleryWallMainActivity through a static field. Banner and interstitial ads are created only
 * when Play services report success.
 */
package com.ixbevel.gallerywall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.ex.carousel.CarouselView;
import com.android.ex.carousel.CarouselViewHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.MultiHashMap;
import org.apache.commons.collections.MultiMap;


/**
 * Shows the device's photo buckets on a carousel built with the com.android.ex.carousel library.
 *
 */
public class GalleryWallActivity extends Activity{
    protected static final boolean DBG = false;
    private static final String TAG = "GalleryWallActivity";

    /**
     * CARD_SLOTS goes to setSlotCount, and TOTAL_CARDS is the smallest number of cards shown. The
     * texture constants set the size of the bitmap that getTexture draws for each card.
     */
    private static final int CARD_SLOTS = 30;
    private static final int TOTAL_CARDS = 18;
    private static final int SLOTS_VISIBLE = 7;
    private static final int VISIBLE_DETAIL_COUNT = 3;
    private static final int TEXTURE_WIDTH = 256;
    private static final int TEXTURE_HEIGHT = 256;
    /**
     * Static, so a value raised by an earlier instance would outlive it; onCreate resets it to
     * TOTAL_CARDS before each load.
     */
    private static int TOTAL_PICTURES = TOTAL_CARDS;
    /**
     * While false, renderCards never schedules mAddCardRunnable, and all cards are created at
     * once.
     */
    private static boolean INCREMENTAL_ADD = false;

    /**
     * Public static flag that onResume reads and clears; when it is set, the image query runs
     * again so the buckets match the current media store.
     */
    public static boolean userDeletedPhotos = false;

    /**
     * Shared by renderCards and getTexture. getTexture changes its colour, text size and
     * anti-aliasing, so each call sets again every value it draws with.
     */
    private Paint mPaint = new Paint();
    /**
     * Decoded in renderCards and used there as the default and loading bitmap; getTexture also
     * draws it when a card has no image to show.
     */
    private Bitmap mBorder;

    private CarouselViewHelper mHelper;
    private CarouselView mView;

    /**
     * Bucket names in the iteration order of the map's keySet, so card order follows the hash map
     * rather than names or dates.
     */
    List pictureKeys;
    /**
     * Maps each bucket name to a collection of paths; each put appends under its key in cursor
     * order.
     */
    MultiMap pictures;

    ProgressBar progressBar;

    private AdView adView;
    private InterstitialAd interstitial;

    /**
     * Kept so onResume can cancel a load that is still running before it starts another.
     */
    AsyncTask imageLoadTask = null;
    /**
     * Set only by the interstitial's onAdLoaded. It stays false when Play services are
     * unavailable, and interstitial is then null, so the check in onBackPressed keeps show from
     * being called on it.
     */
    private boolean interstitialReady = false;
    void postMessage( final CharSequence title, final CharSequence msg) {

        // Builds the dialog on the UI thread, so callers on a background thread can use this
        // method too.
        runOnUiThread(new Runnable() {
            public void run() {
                (new AlertDialog.Builder( GalleryWallActivity.this)).setTitle(title).setMessage(msg).setPositiveButton("OK", null).create().show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Log.i("CarouselTestActivity", "onCreate");

        // Resets the static count so that a bucket total from an earlier instance does not carry
        // over.
        TOTAL_PICTURES = TOTAL_CARDS;

        if(isGooglePlayServicesAvailable(this)) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setBackgroundColor(Color.BLACK);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


            // The banner is appended after the views already in carouselLayout.
            LinearLayout layout = (LinearLayout) findViewById(R.id.carouselLayout);
            layout.addView(adView);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            AdRequest.Builder adRequestInt = new AdRequest.Builder();
            interstitial.loadAd(adRequestInt.build());
            // The flag flips only when the load finishes, so a back press before then shows no
            // interstitial.
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    interstitialReady = true;
                }
            });
        }

        // The carousel is configured only in onPostExecute, so mView and mHelper stay null until
        // the first load completes.
        imageLoadTask = new ImageLoadTask().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(interstitialReady){
            interstitial.show();
        }

    }

    /**
     * Runs on the UI thread from onPostExecute, after pictures and pictureKeys are filled. At
     * least TOTAL_CARDS cards are made; cards past the last bucket have no key, so getTexture
     * falls back to the border for them.
     */
    public void renderCards(){

        mView = (CarouselView) findViewById(R.id.carousel);
        mView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mPaint.setColor(Color.WHITE);

        Resources res = getResources();

        mHelper = new LocalCarouselViewHelper(this);
        mHelper.setCarouselView(mView);
        mView.setSlotCount(CARD_SLOTS);
        mView.createCards( TOTAL_PICTURES);
        mView.setPrefetchCardCount( TOTAL_PICTURES);
        mView.setVisibleSlots(SLOTS_VISIBLE);
        mView.setStartAngle(-1 * (float) Math.PI / 3);

        mBorder = BitmapFactory.decodeResource(res, R.drawable.border2x);
        mView.setDefaultBitmap(mBorder);
        mView.setLoadingBitmap(mBorder);

        mView.setBackgroundColor(0f, 0f, 0f, 1f);
        mView.setRezInCardCount(VISIBLE_DETAIL_COUNT);
        mView.setFadeInDuration(250);
        mView.setVisibleDetails(VISIBLE_DETAIL_COUNT);
        mView.setDragModel(2);
        // Replaces the start angle set above. The next call likewise replaces the visible detail
        // count of VISIBLE_DETAIL_COUNT with 6.
        mView.setStartAngle(-3.6285396f);
        mView.setVisibleDetails(6);
        mView.setRowCount(3);
        mView.setRadius(9);
        // Places the camera at (2, 0, 0), looking at the origin with +y as up.
        float[] mEye = {2.0f, 0.0f, 0.0f};
        float[] mAt = {0.0f, 0.0f, 0.0f};
        mView.setLookAt(mEye, mAt, new float[]{0.0f, 1.0f, 0.0f});
        mView.setCardsFaceTangent(true);

        if (INCREMENTAL_ADD) {
            mView.postDelayed(mAddCardRunnable, 2000);
        }
    }


    /**
     * Adds one card every 2 seconds and schedules itself again until the count reaches
     * TOTAL_CARDS.
     */
    private Runnable mAddCardRunnable = new Runnable() {

        @Override
        public void run() {
            if (mView.getCardCount() < TOTAL_CARDS) {
                mView.createCards(mView.getCardCount() + 1);
                mView.postDelayed(mAddCardRunnable, 2000);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if(userDeletedPhotos){
            userDeletedPhotos = false;
            // A cancelled AsyncTask does not run onPostExecute, so only the new task renders the
            // cards; a finished task needs no cancel.
            if(imageLoadTask.getStatus() == AsyncTask.Status.RUNNING){
                imageLoadTask.cancel(true);
            }
            imageLoadTask = new ImageLoadTask().execute();
        }
        // Null until the first load has rendered the cards.
        if (mHelper != null) {
            mHelper.onResume();
        }
        Log.i("GalleryWallActivity.java", "onResume");
    }

    @Override
    public void onDestroy() {
        // Null when Play services were unavailable in onCreate.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mHelper != null) {
            mHelper.onPause();
        }
        Log.i("GalleryWallActivity.java", "onPause");
    }


    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status counts as unavailable.
     */
    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }

    private class ImageLoadTask extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {}

        @Override
        protected String doInBackground(String... params) {
            // A new map on each run, so a reload replaces the buckets instead of merging them with
            // the old ones.
            pictures = new MultiHashMap();
            loadPicturesNew();
            // The keys are copied into a list so the carousel's integer card indexes can address
            // buckets.
            pictureKeys = new ArrayList();
            Set keySet = pictures.keySet();
            Iterator keyIterator = keySet.iterator();
            while(keyIterator.hasNext()){
                Object key = keyIterator.next();
                pictureKeys.add(key);
            }
            return "success";
        }

        protected void onProgressUpdate(Void none) {}

        @Override
        protected void onPostExecute(String alertMessage) {
            Log.i("[ImageLoadTask]", "inside onPostExecute");
            // The card count is the larger of TOTAL_CARDS and the number of bucket keys. For
            // example, 25 buckets give 25 cards, while 5 buckets still give 18.
            if(pictures.size() > TOTAL_PICTURES) {
                TOTAL_PICTURES = pictures.size();
            }
            Log.i("[ImageLoadTask]", "check this TOTAL_PICTURES=" + TOTAL_PICTURES);
            renderCards();
            // Invalidating each texture makes the carousel fetch it again through getTexture. For
            // indexes past TOTAL_CARDS it also asks for i + 1 cards; with 25 buckets, i runs 19 to
            // 24 and asks for 20 to 25.
            for(int i=0; i<TOTAL_PICTURES; i++){
                if(i > TOTAL_CARDS) {
                    mView.getController().createCards(i + 1);
                }
                mView.getController().invalidateTexture(i, false /* repaint */);
            }
        }

        public void loadPicturesNew() {
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.DATA
            };
            // Newest images come first, so each bucket's first path, the one drawn on its card, is
            // its most recently added image.
            final String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            // Get the base URI for images on external storage.
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Make the query.
            Cursor cur = managedQuery(images,
                    projection, // Which columns to return
                    "",        // Which rows to return (all rows)
                    null,       // Selection arguments (none)
                    orderBy        // Ordering
            );
            // With a null cursor, pictures stays empty and every card shows the border bitmap.
            if (cur != null) {
                Log.i("ListingImages", " query count=" + cur.getCount());

                // An empty result makes moveToFirst return false, which leaves the map empty.
                if (cur.moveToFirst()) {
                    String bucket;
                    String date;
                    String title;
                    String path;

                    // The column indexes are looked up once, before the loop over rows.
                    int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                    int pathColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                    int titleColumn = cur.getColumnIndex(MediaStore.Images.Media.TITLE);

                    do {
                        // Get the field values
                        bucket = cur.getString(bucketColumn);
                        date = cur.getString(dateColumn);
                        title = cur.getString(titleColumn);
                        path = cur.getString(pathColumn);
                        // Group image paths by bucket name.
                        Log.i("ListingImages", " bucket=" + bucket
                                + "  path=" + path + " name=" + title);
                        // Images from different folders with the same display name end up under
                        // one key.
                        pictures.put(bucket, path);
                    } while (cur.moveToNext());
                }
            }
        }
    }



    /*
 * This overrides base helper class with customizations for current
 * activity.
 */
    class LocalCarouselViewHelper extends CarouselViewHelper {
        /**
         * Width of the border around each thumbnail.
         */
        private static final int PIXEL_BORDER = 3;

        // Used to calculate the coordinates of an image when we ask for one
        // to be focused
        private DetailTextureParameters mDetailTextureParameters =
                new DetailTextureParameters(5.0f, 5.0f, 3.0f, 10.0f);

        LocalCarouselViewHelper(Context context) {
            super(context);
        }

        @Override
        public void onCardSelected(int id) {
            // user selected forward panel card.
            try {
                List<String> finalPictures = new ArrayList<String>();
                // id indexes pictureKeys. For cards past the last bucket, get throws, the catch
                // below swallows it, and selecting the card does nothing.
                Collection values = (Collection)pictures.get(pictureKeys.get(id));
                if(values!=null && values.size()>0){
                    Iterator valuesIterator = values.iterator();
                    while(valuesIterator.hasNext()){
                        finalPictures.add((String)valuesIterator.next());
                    }
                    Log.i("GalleryWallActivity.java", "FINAL PICTURE SIZE: "+finalPictures.size());
                    Intent intent = new Intent(GalleryWallActivity.this, GalleryWallMainActivity.class);
                    // The static field must be set before startActivity so the new activity finds
                    // the list when it reads it.
                    GalleryWallMainActivity.finalPictures = finalPictures;
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onDetailSelected(int id,int x, int y) {
        }

        @Override
        public void onCardLongPress(int cardIndex, int[] touchPosition, Rect detailCoordinates) {

            Log.i("GalleryWallActivity", "onCardLongPress ");

        }

        /**
         * Every card shares the one parameter object created above.
         */
        @Override
        public DetailTextureParameters getDetailTextureParameters(int id) {
            return mDetailTextureParameters;
        }

        @Override
        public Bitmap getTexture(int cardIndex) {
            // We need to draw a texture for the picture with this id

            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // A new 256x256 bitmap is cleared to transparent. A black square is drawn inset 2 px,
            // and the image fills the area inset by PIXEL_BORDER, from (3, 3) to (253, 253).
            Bitmap bitmap = Bitmap.createBitmap(TEXTURE_WIDTH, TEXTURE_HEIGHT, config);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(0, 0, 0, 0);
            mPaint.setColor(Color.BLACK);

            canvas.drawRect(2, 2, TEXTURE_WIDTH - 2, TEXTURE_HEIGHT - 2, mPaint);

            mPaint.setTextSize(40);
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);

            try{
                Collection values = (Collection)pictures.get(pictureKeys.get(cardIndex));
                Iterator valuesIterator = values.iterator();
                if(valuesIterator.hasNext()) {
                    String imagePath = (String)valuesIterator.next();
                    // The file is decoded to roughly fit 256x256, scaled exactly, and the decoded
                    // copy is recycled once scaled. A null decode leaves only the black square,
                    // with no bucket name.
                    Bitmap bmp = ScalingUtilities.decodeFile(imagePath,TEXTURE_WIDTH, TEXTURE_HEIGHT, ScalingUtilities.ScalingLogic.FIT);
                    if (bmp != null) {

                        Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(bmp, TEXTURE_WIDTH, TEXTURE_HEIGHT, ScalingUtilities.ScalingLogic.FIT);
                        bmp.recycle();
                        canvas.drawBitmap(scaledBitmap, null, new Rect( PIXEL_BORDER, PIXEL_BORDER, TEXTURE_WIDTH-PIXEL_BORDER, TEXTURE_HEIGHT-PIXEL_BORDER), mPaint);
                        // The bucket name is drawn in 40 px white text with its baseline at y =
                        // 246.
                        canvas.drawText((String)pictureKeys.get(cardIndex), 2, TEXTURE_HEIGHT - 10, mPaint);
                    }
                } else {
                    // A bucket with no paths shows the border bitmap instead.
                    canvas.drawBitmap(mBorder, null, new Rect( PIXEL_BORDER, PIXEL_BORDER, TEXTURE_WIDTH-PIXEL_BORDER, TEXTURE_HEIGHT-PIXEL_BORDER), mPaint);
                }
            } catch (Exception ex) {
                // Any failure, such as a card index with no bucket key, falls back to the border
                // bitmap. The inner try keeps a failure in that draw from escaping, and the partly
                // drawn bitmap is still returned.
                Log.e("CarouselTestActivity","Exception = " + ex.toString());
                try {
                    canvas.drawBitmap(mBorder, null, new Rect( PIXEL_BORDER, PIXEL_BORDER, TEXTURE_WIDTH-PIXEL_BORDER, TEXTURE_HEIGHT-PIXEL_BORDER), mPaint);
                } catch (Exception err) {
                }
            }

            return bitmap;
        }

        @Override
        public Bitmap getDetailTexture(int cardIndex) {
            // Cards have no detail texture.
            return null;
        }
    }

}
