package com.welmetix.welmetix.center;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One notification-centre entry. NotificationDetailsParser fills the first group of fields from
 * the server's JSON; the list adapter and its image tasks read and cache the second group.
 * Strings default to "" and visibilities to View.GONE, so an entry with a missing key shows
 * nothing for it.
 */
public class NotificationsListDetails {

    // written by the parser, read by the builder and the centre
    public String notificationId = "";
    public String title = "";
    public String message = "";
    public String summary = "";
    public String icon = "";
    public String target = "";
    public String url = "";
    public String type = "";
    public String time = "";
    public String sendTime = "";
    public String tag = "";
    public String bigImageUrl = "";
    public String btnTitleOne = "";
    public String btnTitleTwo = "";
    public String btnUrlOne = "";
    public String btnUrlTwo = "";
    public String btnTargetOne = "";
    public String btnTargetTwo = "";
    public String btnResourceOne = "";
    public String btnResourceTwo = "";
    public String actionCopy = "";
    public JSONArray actionParams = new JSONArray();
    public JSONArray campaignLabels = new JSONArray();
    public int bigImageVisibility = View.GONE;
    public int summaryVisibility = View.GONE;
    public int copyVisibility = View.GONE;
    public int buttonOneVisibility = View.GONE;
    public int buttonTwoVisibility = View.GONE;
    public int actionButtonsVisibility = View.GONE;
    public ArrayList<String> gifImageUrls = new ArrayList<>();
    public ArrayList<String> bigImageCarouselUrls = new ArrayList<>();
    public ArrayList<String> bigImageCarouselTargets = new ArrayList<>();
    public ArrayList<String> bigImageCarouselTargetValues = new ArrayList<>();
    public ArrayList<String> carouselImageUrls = new ArrayList<>();
    public ArrayList<String> carouselImageTargets = new ArrayList<>();
    public ArrayList<String> carouselImageTargetValues = new ArrayList<>();

    // read by the adapter and its image tasks
    public String nid = "";
    public String clickUrl = "";
    public String couponCode = "";
    public String iconUrl = "";
    public String imageUrl = "";
    public String actionExtra = "";
    public String firstButtonText = "";
    public String secondButtonText = "";
    public String firstButtonUrl = "";
    public String secondButtonUrl = "";
    public String firstButtonTarget = "";
    public String secondButtonTarget = "";
    public String firstButtonIcon = "";
    public String secondButtonIcon = "";
    public int couponVisibility = View.GONE;
    public int imageVisibility = View.GONE;
    public int firstButtonVisibility = View.GONE;
    public int secondButtonVisibility = View.GONE;
    public ArrayList<String> sliderImageUrls = new ArrayList<>();
    public ArrayList<String> sliderTargets = new ArrayList<>();
    public ArrayList<String> sliderUrls = new ArrayList<>();
    public ArrayList<String> carouselTargets = new ArrayList<>();
    public ArrayList<String> carouselUrls = new ArrayList<>();

    // images and views cached while the entry is shown
    public Bitmap iconBitmap;
    public Bitmap imageBitmap;
    public ArrayList<Bitmap> carouselImages;
    public ArrayList<Bitmap> sliderImages;
    public ArrayList<Bitmap> carouselBitmaps;
    public ArrayList<Bitmap> sliderBitmaps;
    public AnimationDrawable gifAnimation;
    public ImageView thumbnailView;
    public ImageView gifView;
    public ImageView gifPlayIcon;
    public View gifLayout;
}
