/*
 * Downloads the slider images of one notification in the inbox list and shows them one at a time
 * in an ImageView, stepped by next and previous views, with an optional tap action on the image.
 * onPreExecute reads sliderImageUrls and the app context on the UI thread. doInBackground fetches
 * and processes each URL, recording in bitmapSources which source index each kept bitmap came
 * from. onPostExecute stores both lists on the notification and attaches the listeners, which
 * share currentIndex as a position in the decoded bitmaps.
 */
package welmetix.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.R;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.NVClickHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import welmetix.image.BitmapProcessor;
import welmetix.util.DeviceInfo;

public class SliderImageTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

    int position;
    ImageView imageView;
    ProgressBar progressBar;
    RelativeLayout container;
    ArrayList imageUrls;
    /**
     * Number of URLs to fetch, while bitmapCount below is the number that decoded; the two differ
     * when downloads fail.
     */
    private int imageCount;
    ArrayList<NotificationsListDetails> details;
    private Context context;
    LinearLayout nextView;
    LinearLayout prevView;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Position in sliderImages of the image on screen; written by the next and previous listeners
     * and read by the tap listener.
     */
    private int currentIndex = 0;
    private int bitmapCount;
    /**
     * Entry k holds the sliderImageUrls index of bitmap k, so taps can be traced back to the right
     * target and URL.
     */
    private ArrayList<Integer> bitmapSources = new ArrayList<Integer>();
    private final String logTag = "NV-DSI";

    /**
     * Only stores references; the URL list and context are read in onPreExecute.
     */
    public SliderImageTask(ImageView imageView, int position, LinearLayout prevView, LinearLayout nextView, ProgressBar progressBar, RelativeLayout container, ArrayList<NotificationsListDetails> details) {
        this.imageView = imageView;
        this.position = position;
        this.nextView = nextView;
        this.prevView = prevView;
        this.progressBar = progressBar;
        this.container = container;
        this.details = details;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A failure here is logged; imageCount stays 0 and bitmaps stays null, so nothing is
        // fetched and onPostExecute logs the download error.
        try {
            imageUrls = details.get(position).sliderImageUrls;
            imageCount = imageUrls.size();
            // With no URLs the image, both arrow views and the container are removed from layout;
            // the empty result then takes the error branch in onPostExecute.
            if (imageCount == 0) {
                imageView.setVisibility(View.GONE);
                nextView.setVisibility(View.GONE);
                prevView.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }
            bitmaps = new ArrayList<Bitmap>();
            context = WelmeTixImpl.getAppContext();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(Void... unused) {

        for (int i = 0; i < imageCount; i++) {
            String url = imageUrls.get(i).toString();
            URL fUrl;
            DeviceInfo deviceInfo = new DeviceInfo(context);
            fUrl = deviceInfo.toUrl(url);
            // Connection and stream are local to each pass, and the finally block closes the
            // stream before disconnecting, whether or not the pass threw.
            HttpURLConnection connection = null;
            InputStream input = null;
            // Only IOException is caught, so a URL that fails to download is logged and skipped
            // while later URLs are still tried.
            try {
                connection = (HttpURLConnection) fUrl.openConnection();
                connection.connect();

                input = connection.getInputStream();
                Bitmap originalBitmap = BitmapFactory.decodeStream(new BufferedInputStream(input));

                BitmapProcessor bitmapProcessor = new BitmapProcessor(context);
                Bitmap bitmap = bitmapProcessor.process(originalBitmap);

                // A null from BitmapProcessor.process drops that image, so bitmaps and
                // bitmapSources both end shorter than imageUrls.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    bitmapSources.add(i);
                }

            } catch (IOException e) {
                Logger.log(LogLevel.ERROR, logTag, "Error2 = " + e, 0);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Logger.log(LogLevel.ERROR, logTag, "Error2 = " + e, 0);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Returns the bitmaps field itself, whose order matches bitmapSources.
        return bitmaps;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> result) {
        super.onPostExecute(result);

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        // An empty result means nothing can be shown; the views are left as they are and only a
        // log line is written.
        if (result == null || result.size() == 0) {
            Logger.log(LogLevel.ERROR, logTag, "Error in Slider Image Download", 0);
        } else {
            try {
                // Storing the lists on the notification lets the listeners read sliderImages from
                // details rather than from this call's result.
                details.get(position).sliderImages = result;
                details.get(position).sliderImageIndices = bitmapSources;
                bitmapCount = details.get(position).sliderImages.size();
                if (currentIndex == bitmapCount) {
                    currentIndex--;
                }

                Bitmap bitmap = details.get(position).sliderImages.get(currentIndex);
                imageView.setImageBitmap(bitmap);
                // Unlike the carousel task, the arrow views are never hidden here; clamping alone
                // keeps currentIndex inside 0 to bitmapCount - 1.
                nextView.setVisibility(View.VISIBLE);

                nextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With three bitmaps, taps take currentIndex from 0 to 1 to 2, and further
                        // taps stay at 2 because of the clamp, redrawing the same image.
                        if (currentIndex < bitmapCount) {
                            currentIndex = currentIndex + 1;
                            if (currentIndex >= bitmapCount - 1) {
                                currentIndex = bitmapCount - 1;
                            }
                            Bitmap bitmap = details.get(position).sliderImages.get(currentIndex);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });

                nextView.setVisibility(View.VISIBLE);
                prevView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stepping back from 0 gives -1, which is reset to 0, so the first image
                        // is simply redrawn.
                        if (currentIndex >= 0 && currentIndex < bitmapCount) {
                            currentIndex = currentIndex - 1;
                            if (currentIndex == -1) {
                                currentIndex = 0;
                            }
                            Bitmap bitmap = details.get(position).sliderImages.get(currentIndex);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            }

            try {
                // The tap listener exists only when the integer resource
                // nv_NC_stopSliderImagesClick is 0.
                int stopClick = context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick);
                if (stopClick == 0) {
                    // Only the first three images have click actions
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // currentIndex counts decoded bitmaps and is mapped back to the image's
                            // position in sliderTargets and sliderUrls. A position of 3 or
                            // more does nothing here.
                            int sourceIndex = bitmapSources.get(currentIndex);
                            // Example: with URLs 0, 1 and 2 where URL 0 failed, bitmapSources is
                            // [1, 2], so the first shown image (currentIndex 0) opens target 1.
                            if (sourceIndex == 0) {
                                try {
                                    String clickAction = details.get(position).sliderTargets.get(0);
                                    String url = details.get(position).sliderUrls.get(0);
                                    openSliderAction(clickAction, url, "0");
                                } catch (Exception e) {
                                    Logger.log(LogLevel.ERROR, logTag, "Error4 = " + e, 0);
                                }
                            } else if (sourceIndex == 1) {
                                try {
                                    String clickAction = details.get(position).sliderTargets.get(1);
                                    String url = details.get(position).sliderUrls.get(1);
                                    openSliderAction(clickAction, url, "1");
                                } catch (Exception e) {
                                    Logger.log(LogLevel.ERROR, logTag, "Error5 = " + e, 0);
                                }
                            } else if (sourceIndex == 2) {
                                try {
                                    String clickAction = details.get(position).sliderTargets.get(2);
                                    String url = details.get(position).sliderUrls.get(2);
                                    openSliderAction(clickAction, url, "2");
                                } catch (Exception e) {
                                    Logger.log(LogLevel.ERROR, logTag, "Error6 = " + e, 0);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error7 = " + e, 0);
            }
        }
    }

    /**
     * Starts NVClickHandler as an activity. nid and sid both carry the notification's nid.
     * actionType and callToAction both carry the index string "0", "1" or "2".
     */
    private void openSliderAction(String clickAction, String url, String actionType) {
        try {
            // FLAG_ACTIVITY_NEW_TASK among the flags lets startActivity work even when context is
            // not an Activity.
            Intent intent = new Intent(context, NVClickHandler.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activityToLaunch", url);
            // A null actionParams throws here and is caught by the outer handler, so no activity
            // starts.
            intent.putExtra("actionParamsArray", details.get(position).actionParams.toString());
            intent.putExtra("type", details.get(position).type);
            intent.putExtra("actionExtra", details.get(position).actionExtra);
            intent.putExtra("nid", details.get(position).nid);
            intent.putExtra("sid", details.get(position).nid);
            intent.putExtra("isFromNC", true);
            intent.putExtra("actionType", actionType);
            intent.putExtra("callToAction", actionType);
            intent.putExtra("tag", "tag");
            intent.putExtra("target", clickAction);
            intent.putExtra("url", url);
            intent.putExtra("statsType", "inbox_click");
            try {
                // A failure to start the activity is only logged, so a tap never throws out of the
                // listener.
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error8 = " + e, 0);
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error9 = " + e, 0);
        }
    }
}
