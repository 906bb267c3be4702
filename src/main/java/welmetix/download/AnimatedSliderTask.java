/*
 * Downloads every frame URL listed in a notification's gifImageUrls, turns the decoded images into
 * one AnimationDrawable and plays it in the given ImageView. onPreExecute reads the URL list and
 * creates the empty drawable on the UI thread. doInBackground then fills it frame by frame, and
 * onPostExecute shows it, stores it on the NotificationsListDetails and wires a tap to pause or
 * resume it. A progress bar, when given, is visible only while the download runs.
 */
package welmetix.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import welmetix.image.BitmapProcessor;
import welmetix.util.DeviceInfo;

public class AnimatedSliderTask extends AsyncTask<Void, Void, AnimationDrawable> {

    int position;
    ImageView imageView;
    ProgressBar progressBar;
    ArrayList imageUrls;
    private int frameCount;
    NotificationsListDetails details;
    private Context context;
    /**
     * Shared across loop iterations: each pass overwrites it with that URL's connection, and the
     * finally block disconnects the one the current pass opened.
     */
    HttpURLConnection connection = null;
    private AnimationDrawable animation;
    /**
     * Milliseconds each frame stays on screen once added to the AnimationDrawable, so ten frames
     * make an eight-second loop.
     */
    int frameDuration = 800;
    final String logTag = "NV-DG";

    public AnimatedSliderTask(ImageView imageView, int position, ProgressBar progressBar, NotificationsListDetails details) {
        this.imageView = imageView;
        this.position = position;
        this.progressBar = progressBar;
        this.details = details;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        context = WelmeTixImpl.getAppContext();
        imageUrls = details.gifImageUrls;
        frameCount = imageUrls.size();
        animation = new AnimationDrawable();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected AnimationDrawable doInBackground(Void... unused) {

        // Only IOException is caught per URL, so a failed download is logged and the loop goes on;
        // that frame is absent and the others keep their order.
        for (int i = 0; i < frameCount; i++) {
            String url = imageUrls.get(i).toString();
            URL fUrl;
            DeviceInfo deviceInfo = new DeviceInfo(context);
            fUrl = deviceInfo.toUrl(url);
            try {
                connection = (HttpURLConnection) fUrl.openConnection();
                connection.connect();
                InputStream input;

                input = connection.getInputStream();
                Bitmap originalBitmap = BitmapFactory.decodeStream(new BufferedInputStream(input));
                input.close();

                BitmapProcessor bitmapProcessor = new BitmapProcessor(context);
                Bitmap bitmap = bitmapProcessor.process(originalBitmap);

                // A null from BitmapProcessor.process skips the frame; with three URLs and one
                // null, the drawable ends with two frames.
                if (bitmap != null)
                    animation.addFrame(new BitmapDrawable(bitmap), frameDuration);

            } catch (IOException e) {
                Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
        }
        return animation;
    }

    @Override
    protected void onPostExecute(AnimationDrawable result) {
        super.onPostExecute(result);

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        // Zero frames, as when every download failed, hides the whole gif layout instead of
        // showing an empty animation.
        if (result != null && result.getNumberOfFrames() > 0) {
            imageView.setBackgroundDrawable(result);
            result.start();
            // The static thumbnail is hidden while the animation plays and shown again by the tap
            // listener below when it stops.
            details.thumbnailView.setVisibility(View.INVISIBLE);
            details.gifAnimation = new AnimationDrawable();
            details.gifAnimation = result;
        } else {
            details.gifLayout.setVisibility(View.INVISIBLE);
        }

        // Each tap toggles play and pause, and the play icon shows only while stopped. The
        // listener reads details.gifAnimation, which is set above only when result has frames.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details.gifAnimation.isRunning()) {
                    details.gifAnimation.stop();
                    details.thumbnailView.setVisibility(View.VISIBLE);
                } else {
                    details.gifAnimation.start();
                    details.thumbnailView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
