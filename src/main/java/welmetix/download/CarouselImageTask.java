/*
 * Downloads the carousel images of one notification in the inbox list and shows them one at a time
 * in an ImageView with next and previous buttons. A tap on the image can be routed to
 * NVClickHandler. onPreExecute reads carouselImageUrls and the app context on the UI thread, and
 * doInBackground decodes each URL and records which source index each kept bitmap came from.
 * onPostExecute stores both lists on the notification and installs the listeners, which share
 * currentIndex as a position in the decoded bitmaps rather than in the URL list.
 */
package welmetix.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class CarouselImageTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

    /**
     * Index into details of the notification this task serves; every later read goes through
     * details.get(position).
     */
    int position;
    ImageView imageView;
    ProgressBar progressBar;
    Bitmap firstBitmap;
    RelativeLayout container;
    ArrayList imageUrls;
    private int urlCount;
    int imageCount;
    ArrayList<NotificationsListDetails> details;
    private Context context;
    Button nextButton;
    Button prevButton;
    HttpURLConnection connection = null;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Parallel to bitmaps: entry k is the imageUrls index that bitmap k came from.
     */
    private ArrayList<Integer> bitmapIndices = new ArrayList<>();
    /**
     * Index of the bitmap on screen, moved by the next and previous buttons and read by the image
     * tap listener.
     */
    private int currentIndex = 0;
    private final String logTag = "NV-DC";

    /**
     * Only stores its arguments; the URL list and context are read later in onPreExecute, on the
     * UI thread.
     */
    public CarouselImageTask(ImageView imageView, int position, Button next, Button prev, ProgressBar progressBar, RelativeLayout container, ArrayList<NotificationsListDetails> details) {
        this.imageView = imageView;
        this.position = position;
        this.nextButton = next;
        this.prevButton = prev;
        this.progressBar = progressBar;
        this.container = container;
        this.details = details;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // If reading the notification fails, the exception is logged, urlCount stays 0 and bitmaps
        // stays null, so doInBackground returns null and onPostExecute takes its error branch.
        try {
            imageUrls = details.get(position).carouselImageUrls;
            urlCount = imageUrls.size();
            // No URLs hides the image, both buttons and the container; the task still runs, finds
            // nothing to fetch and ends in the error branch of onPostExecute.
            if (urlCount == 0) {
                imageView.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                prevButton.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }
            bitmaps = new ArrayList<>();
            context = WelmeTixImpl.getAppContext();
            // The first image is shown first, so there is nothing to go back to yet.
            prevButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(Void... unused) {

        // Each URL gets its own connection; only IOException is caught, so one failed download is
        // logged and the loop moves on to the next URL.
        for (int i = 0; i < urlCount; i++) {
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


                BitmapProcessor bitmapProcessor = new BitmapProcessor(context);
                Bitmap bitmap = bitmapProcessor.process(originalBitmap);

                // Images that come back null are left out. bitmaps can then be shorter than
                // imageUrls, and later indices shift down by one per skip. bitmapIndices keeps
                // the imageUrls index of each kept bitmap.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    bitmapIndices.add(i);
                }

                if(i == 0)
                    firstBitmap = bitmap;
            } catch (IOException e) {
                Logger.log(LogLevel.ERROR, logTag, "Error2 = " + e, 0);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // The returned list is the bitmaps field itself, whose order matches bitmapIndices.
        return bitmaps;
    }


    @Override
    protected void onPostExecute(ArrayList<Bitmap> result) {
        super.onPostExecute(result);

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Null or empty means no image survived; only a log entry is written and no listeners are
        // attached.
        if (result == null || result.size() == 0) {
            Logger.log(LogLevel.ERROR, logTag, "Error in Crousel Image Download.", 0);

        } else {
            try {
                // The decoded bitmaps and their source indices are stored on the notification, and
                // the button listeners below read carouselImages from there rather than from
                // result.
                details.get(position).carouselImages = result;
                details.get(position).carouselImageIndices = bitmapIndices;
                imageCount = details.get(position).carouselImages.size();
                if (currentIndex == imageCount) {
                    currentIndex--;
                }
                if (currentIndex == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                }
                Bitmap bitmap = details.get(position).carouselImages.get(currentIndex);
                imageView.setImageBitmap(bitmap);
                // Next starts visible even with a single image; one tap then clamps currentIndex
                // back to 0 and hides the button.
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Advancing clamps at the last bitmap and hides Next there. With three
                        // bitmaps, 0 goes to 1 with Next still shown, then 1 goes to 2, which
                        // equals imageCount - 1, so Next hides. Prev is shown after every step.
                        if (currentIndex < imageCount) {
                            currentIndex = currentIndex + 1;
                            if (currentIndex >= imageCount - 1) {
                                currentIndex = imageCount - 1;
                            }

                            if (currentIndex == imageCount - 1) {
                                nextButton.setVisibility(View.INVISIBLE);
                            }

                            prevButton.setVisibility(View.VISIBLE);
                            Bitmap bitmap = details.get(position).carouselImages.get(currentIndex);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });

                prevButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Going back restores Next, clamps at 0 and hides Prev on the first image.
                        // With three bitmaps at index 2, two taps lead to 1 and then 0, and Prev
                        // disappears.
                        if (currentIndex >= 0 && currentIndex < imageCount) {
                            nextButton.setVisibility(View.VISIBLE);
                            currentIndex = currentIndex - 1;
                            if (currentIndex == -1) {
                                currentIndex = 0;
                            }
                            if (currentIndex == 0) {
                                prevButton.setVisibility(View.INVISIBLE);
                            }
                            Bitmap bitmap = details.get(position).carouselImages.get(currentIndex);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });

            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            }

            try {
                // Image taps open actions only when the integer resource
                // nv_NC_stopSliderImagesClick is 0; any other value leaves the image without a
                // click listener.
                int stopClick = context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick);
                if (stopClick == 0) {
                    // Only the first three images have click actions
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // currentIndex counts decoded bitmaps, so it is mapped back to the
                            // image's original index before reading carouselTargets and
                            // carouselUrls. A missing target or URL throws and is logged.
                            int index = bitmapIndices.get(currentIndex);
                            // Example: if the second of three URLs failed, bitmapIndices is [0,
                            // 2], so a tap on the second shown image (currentIndex 1) opens target
                            // 2.
                            if (index == 0) {
                                try {
                                    String clickAction = details.get(position).carouselTargets.get(0);
                                    String url = details.get(position).carouselUrls.get(0);
                                    openClickAction(clickAction, url, "0");
                                } catch (Exception e) {
                                    Logger.log(LogLevel.ERROR, logTag, "Error4 = " + e, 0);
                                }
                            } else if (index == 1) {
                                try {
                                    String clickAction = details.get(position).carouselTargets.get(1);
                                    String url = details.get(position).carouselUrls.get(1);
                                    openClickAction(clickAction, url, "1");
                                } catch (Exception e) {
                                    Logger.log(LogLevel.ERROR, logTag, "Error5 = " + e, 0);
                                }
                            } else if (index == 2) {
                                try {
                                    String clickAction = details.get(position).carouselTargets.get(2);
                                    String url = details.get(position).carouselUrls.get(2);
                                    openClickAction(clickAction, url, "2");
                                } catch (Exception e) {
                                    Logger.log(LogLevel.ERROR, logTag, "Error6 = " + e, 0);
                                }
                            } else {
                                // Images from source index 3 on reach this branch and only log a
                                // warning.
                                Logger.log(LogLevel.WARN, logTag, "Wrong Index", 0);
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
     * Hands the click to NVClickHandler (an activity), along with the notification's action data.
     * nid and sid both carry the notification's nid. actionType and callToAction both carry the index
     * string "0", "1" or "2".
     */
    private void openClickAction(String clickAction, String url, String actionType) {
        try {
            // FLAG_ACTIVITY_NEW_TASK among the flags lets startActivity work even when context is
            // not an Activity.
            Intent intent = new Intent(context, NVClickHandler.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activityToLaunch", url);
            // actionParams is turned into a string here; if it is null the exception lands in the
            // outer catch and nothing is started.
            intent.putExtra("actionParamsArray", details.get(position).actionParams.toString());
            intent.putExtra("type", details.get(position).type);
            intent.putExtra("actionExtra", details.get(position).actionExtra);
            intent.putExtra("nid", details.get(position).nid);
            intent.putExtra("sid", details.get(position).nid);
            intent.putExtra("isFromNC", true);
            intent.putExtra("actionType", actionType);
            intent.putExtra("callToAction", actionType);
            intent.putExtra("tag", "tag");
            // This adds an mType extra, which the slider task's version of this method does not
            // send.
            intent.putExtra("mType", "crousal");
            intent.putExtra("target", clickAction);
            intent.putExtra("url", url);
            intent.putExtra("statsType", "inbox_click");
            try {
                // A failure to start it is logged rather than thrown, so a tap never
                // takes down the list.
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error8 = " + e, 0);
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error9 = " + e, 0);
        }
    }
}
