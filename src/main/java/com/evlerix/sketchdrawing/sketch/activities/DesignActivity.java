/*
 * Shows the designs of Constants.finalList in a swipeable pager that starts at the intent's
 * position, and lets the user favourite or share the page in view. currentItem tracks the selected
 * page and drives both buttons. Favourites are toggled in a Room database that view() opens and
 * onDestroy closes. Sharing reuses an image already in the cache directory; otherwise
 * ImageDownload fetches it and writes it there, and the file is then sent through a FileProvider
 * URI. view() must run before getDesignList() and before the listeners are set, since it creates
 * the DAO, the views and the dialog they use.
 */
package com.evlerix.sketchdrawing.sketch.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.evlerix.sketchdrawing.sketch.Constants;
import com.evlerix.sketchdrawing.sketch.CurlPageTransformer;
import com.evlerix.sketchdrawing.sketch.CustomProgressDialog;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.adapters.DesignAdapter;
import com.evlerix.sketchdrawing.sketch.models.ModelClass;
import com.evlerix.sketchdrawing.sketch.room.AppDatabase;
import com.evlerix.sketchdrawing.sketch.room.FavouriteDesign;
import com.evlerix.sketchdrawing.sketch.room.RoomDao;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DesignActivity extends AppCompatActivity {
    /**
     * Start page taken from the intent; it is only used for the initial setCurrentItem.
     */
    int position;
    ViewPager viewPager;
    /**
     * Index into list of the page in view, read by both button listeners.
     */
    int currentItem;
    List<ModelClass> list = new ArrayList<>();
    RoomDao roomDao;
    ImageView btnShare, btnFavourite;
    TextView progressText;
    CustomProgressDialog progressDialog;
    /**
     * Cache file name of the image being shared, set on click and read again by share() and
     * onPostExecute.
     */
    String fileName;
    AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);
        view();
        getDesignList();

        // The cache file name comes from the URL, so a design shared earlier is sent at once
        // without a second download.
        btnShare.setOnClickListener(v -> {
            String imageUrl = list.get(currentItem).getImage();
            fileName = URLUtil.guessFileName(imageUrl, null, null);
            File fileImage = new File(getCacheDir(), fileName);
            if (fileImage.exists()) {
                share();
            } else {
                progressDialog.show();
                progressText.setText("Download: 0%");
                new ImageDownload().execute(imageUrl);
            }
        });

        btnFavourite.setOnClickListener(v -> {
            String id = list.get(currentItem).getId();
            String category = list.get(currentItem).getCategory();
            String image = list.get(currentItem).getImage();

            // The click toggles the favourite: an existing id is deleted and shown as an empty
            // heart, and a missing one is saved and shown as a red heart.
            if (roomDao.is_design_exist(id)) {
                roomDao.deleteDesign(id);
                btnFavourite.setImageResource(R.drawable.ic_heart);
            } else {
                FavouriteDesign design = new FavouriteDesign(0, id, category, image);
                roomDao.saveDesign(design);
                btnFavourite.setImageResource(R.drawable.ic_heart_red);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database that view() opened for this activity's lifetime.
        database.close();
    }

    private void share() {
        // Get the image file
        Uri fileUri = FileProvider.getUriForFile(this, "com.evlerix.sketchdrawing.sketch", new File(getCacheDir(), fileName));

        // Create a share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The flag lets the receiving app read the content URI without any storage permission of
        // its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Start the share activity
        startActivity(Intent.createChooser(shareIntent, "Share Design"));
    }

    private void getDesignList() {
        // The list is a copy of the shared list, so the adapter and the index lookups work on this
        // activity's own list.
        list.clear();
        list.addAll(Constants.finalList);
        DesignAdapter adapter = new DesignAdapter(DesignActivity.this, list);
        viewPager.setAdapter(adapter);
        ViewPager.PageTransformer pageTransformer = new CurlPageTransformer();
        // Passing true draws pages in reverse order, so the page on the left sits above the one
        // sliding in from the right.
        viewPager.setPageTransformer(true, pageTransformer);
        // This runs before the listener is attached, so onPageSelected doesn't fire for the start
        // page; the block below sets the first heart icon instead.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                String id = list.get(currentItem).getId();
                if (roomDao.is_design_exist(id)) {
                    btnFavourite.setImageResource(R.drawable.ic_heart_red);
                } else {
                    btnFavourite.setImageResource(R.drawable.ic_heart);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The guard keeps an empty shared list from causing an index error on list.get.
        if (list.size() > 0) {
            String id = list.get(currentItem).getId();
            if (roomDao.is_design_exist(id)) {
                btnFavourite.setImageResource(R.drawable.ic_heart_red);
            } else {
                btnFavourite.setImageResource(R.drawable.ic_heart);
            }
        }
    }

    public void view() {
        // allowMainThreadQueries lets the DAO calls in the click and page listeners run
        // synchronously on the UI thread, which Room would otherwise reject.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_sketch_app").allowMainThreadQueries().build();
        roomDao = database.roomDao();
        // Both indices start at the intent's position, or 0 when the extra is missing.
        currentItem = position = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.viewpager);
        btnFavourite = findViewById(R.id.img_favourite);
        btnShare = findViewById(R.id.img_share);
        progressDialog = new CustomProgressDialog(this);
        // The lookup works here because the dialog's constructor has already set its content view.
        progressText = progressDialog.findViewById(R.id.tv_progress_loading);
    }


    /**
     * doInBackground runs on a worker thread, while onProgressUpdate and onPostExecute run on the
     * main thread, so only those two touch views.
     */
    private class ImageDownload extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected byte[] doInBackground(String... urls) {
            String imageUrl = urls[0];
            InputStream input = null;
            HttpURLConnection connection = null;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                URL url = new URL(imageUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // getContentLength returns -1 when the length is unknown; no percent is shown then.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(input);
                byte[] data = new byte[1024];
                int total = 0;
                int count;
                while ((count = bufferedInputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                    total += count;
                    // Calculate and publish the progress
                    if (fileLength > 0) {
                        // The float division keeps the fraction from truncating: 512 of 2048 bytes
                        // gives 0.25 × 100 = 25%, where integer division would give 0.
                        int progress = (int) ((total / (float) fileLength) * 100);
                        publishProgress(progress);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download returns null, so no partial or empty file is cached or shared.
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // The whole image is held in memory and written to disk only in onPostExecute.
            return outputStream.toByteArray();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int progress = values[0];
            progressText.setText("Download: " + progress + "%");
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            super.onPostExecute(bytes);
            // The dialog is dismissed first, so it closes on every outcome, null result included.
            progressDialog.dismiss();
            if (bytes == null) {
                Toast.makeText(DesignActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            File fileImage = new File(getCacheDir(), fileName);
            // try-with-resources closes the file stream whether or not the write throws.
            try (FileOutputStream fos = new FileOutputStream(fileImage)) {
                fos.write(bytes);
                progressDialog.dismiss();
                // share() reads the same cache file just written, found again through fileName.
                share();
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(DesignActivity.this, "Failed!",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
