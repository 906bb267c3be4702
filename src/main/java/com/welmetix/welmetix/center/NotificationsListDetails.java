package com.welmetix.welmetix.center;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One notification-centre entry. NotificationDetailsParser fills the first group of fields from
 * the server's JSON; the list adapter and its image tasks cache the second group.
 * Strings default to "" and visibilities to View.GONE, so an entry with a missing key shows
 * nothing for it.
 */
public class NotificationsListDetails {

    // one field per thing: NotificationDetailsParser writes these, the builder, the centre, the list
    // adapter and its image tasks read them
    public String nid = "";
    public String title = "";
    public String message = "";
    public String summary = "";
    public String iconUrl = "";
    public String target = "";
    public String clickUrl = "";
    public String type = "";
    public String time = "";
    public String sendTime = "";
    public String tag = "";
    public String imageUrl = "";
    public String couponCode = "";
    public String actionExtra = "";
    public String firstButtonText = "";
    public String secondButtonText = "";
    public String firstButtonUrl = "";
    public String secondButtonUrl = "";
    public String firstButtonTarget = "";
    public String secondButtonTarget = "";
    public String firstButtonIcon = "";
    public String secondButtonIcon = "";
    public JSONArray actionParams = new JSONArray();
    public JSONArray campaignLabels = new JSONArray();
    public int imageVisibility = View.GONE;
    public int summaryVisibility = View.GONE;
    public int couponVisibility = View.GONE;
    public int firstButtonVisibility = View.GONE;
    public int secondButtonVisibility = View.GONE;
    public int actionButtonsVisibility = View.GONE;
    public ArrayList<String> gifImageUrls = new ArrayList<>();
    public ArrayList<String> sliderImageUrls = new ArrayList<>();
    public ArrayList<String> sliderTargets = new ArrayList<>();
    public ArrayList<String> sliderUrls = new ArrayList<>();
    public ArrayList<String> carouselImageUrls = new ArrayList<>();
    public ArrayList<String> carouselTargets = new ArrayList<>();
    public ArrayList<String> carouselUrls = new ArrayList<>();

    // images and views cached while the entry is shown
    public Bitmap iconBitmap;
    public Bitmap imageBitmap;
    public ArrayList<Bitmap> carouselImages;
    public ArrayList<Bitmap> sliderImages;
    // position in sliderImageUrls / carouselImageUrls of each cached image
    public ArrayList<Integer> sliderImageIndices;
    public ArrayList<Integer> carouselImageIndices;
    public AnimationDrawable gifAnimation;
    public ImageView thumbnailView;
    public ImageView gifView;
    public View gifLayout;
}
