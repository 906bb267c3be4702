/*
 * Turns a list of NotificationsListDetails into RecyclerView rows whose views are built in code,
 * styled from optional app resources looked up by name with built-in defaults. onCreateViewHolder
 * gives each created view a fixed id, NotificationViewHolder finds them again, and
 * onBindViewHolder fills text, toggles visibility per item and starts background tasks that fetch
 * icons and rich images into fields of the item so later binds reuse them. Taps on the row, an
 * action button or a rich image become an Intent to NVClickHandler carrying the item's ids and
 * targets. Removal goes through a static listener that records the removed id with a timestamp in
 * shared preferences before dropping the row. Slider and carousel indices are adapter fields
 * shared by all rows.
 */
package welmetix.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.center.NotificationsListActivity;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.interfaces.RemoveNotificationOnClickInterface;
import com.welmetix.welmetix.internal.NVClickHandler;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.UrlFetcher;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import welmetix.fragment.TabOneFragment;
import welmetix.fragment.TabThreeFragment;
import welmetix.fragment.TabTwoFragment;
import welmetix.image.BitmapProcessor;
import welmetix.callback.BitmapLoadCallback;
import welmetix.download.AnimatedSliderTask;
import welmetix.download.CarouselImageTask;
import welmetix.download.SliderImageTask;
import welmetix.util.AppIconProvider;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for whole rows: onBindViewHolder registers this adapter on
 * each row's main layout and stores the holder as that view's tag, which onClick reads back.
 */
public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.NotificationViewHolder> implements View.OnClickListener {

	private final String TAG = "NV-NRCA";

	/**
	 * Backing list shared with whoever created the adapter. The remove listener deletes from it in
	 * place, and the slider and carousel tasks receive it so loaded images land in its items. A
	 * null list shows zero rows.
	 */
	ArrayList<NotificationsListDetails> notifications;
	Context context;
	/**
	 * Used only to reach the attached adapter for change notifications after a removal.
	 */
	RecyclerView recyclerView;
	/**
	 * The constructor casts the context to this type, so building the adapter from any other kind
	 * of context throws ClassCastException. Its dismissFlag decides whether a click also closes
	 * the screen.
	 */
	NotificationsListActivity activity;
	/**
	 * Static, so one remove listener exists across all adapter instances; each bind replaces it,
	 * and dispatchRemoveNotification calls whichever was installed last.
	 */
	private static RemoveNotificationOnClickInterface removeListener;

	// List icon dimensions
	int iconWidth;
	/**
	 * Together with iconWidth, the icon size in pixels from sizer.toDp(46); used for the icon
	 * view's layout params and as the output size of roundBitmap, so icons are drawn at the view's
	 * exact size.
	 */
	int iconHeight;
	AppIconProvider sizer;
	/**
	 * Holds the app icon from the last bind that fell back to it; the same bitmap is also stored
	 * in that item's iconBitmap.
	 */
	Bitmap defaultIcon;

	DeviceInfo store;

	/**
	 * Resolved again on every onCreateViewHolder call and applied to the title, message, summary,
	 * button and time texts of the row being built.
	 */
	Typeface typeface;

	/**
	 * Current carousel image index for type "6" rows. One field serves every row, so the index
	 * left by paging one carousel decides which image the next bound carousel opens on.
	 */
	private int gifIndex = 0;
	/**
	 * Image count of the carousel last bound or paged forward; the Previous listener uses it as
	 * its upper bound.
	 */
	private int gifFrameCount;
	/**
	 * Slider counterpart of gifIndex for type "3" rows, shared across rows the same way.
	 */
	private int sliderIndex = 0;
	private int sliderImageCount;

	/**
	 * Keeps references to the given list, context and RecyclerView and computes the icon size once
	 * through sizer.toDp.
	 */
	public NotificationsListAdapter(Context c, ArrayList<NotificationsListDetails> notifications, RecyclerView recyclerView) {

		this.notifications = notifications;
		context = c;

		store = new DeviceInfo(c);

		this.recyclerView = recyclerView;

		activity = (NotificationsListActivity) context;

		sizer = new AppIconProvider(c);
		iconWidth = sizer.toDp(46);
		iconHeight = sizer.toDp(46);
	}

	/**
	 * A null list counts as empty, giving zero rows instead of a NullPointerException.
	 */
	@Override
	public int getItemCount() {

		if (notifications == null) {
			return 0;
		} else {
			return notifications.size();
		}
	}

	/**
	 * Row tap: recovers the holder from the tag set in onBindViewHolder and starts NVClickHandler
	 * with the item's click URL, target and ids. The launch has its own try so a failed start is
	 * logged and the dismiss check still runs; other failures, such as a null field on the item,
	 * land in the outer catch.
	 */
	@Override
	public void onClick(View view) {

		NotificationViewHolder holder = (NotificationViewHolder) view.getTag();
		try {

			Intent startActivity = new Intent(context, NVClickHandler.class);
			// NEW_TASK lets startActivity run from a context that may not be an activity;
			// CLEAR_TOP with SINGLE_TOP reuses a running NVClickHandler at the top instead of
			// stacking another copy.
			startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity.putExtra("activityToLaunch", holder.details.clickUrl);
			startActivity.putExtra("actionParamsArray", holder.details.actionParams.toString());
			startActivity.putExtra("type", holder.details.type);
			startActivity.putExtra("actionExtra", holder.details.actionExtra);
			startActivity.putExtra("nid", holder.details.nid);
			startActivity.putExtra("sid", holder.details.nid);
			startActivity.putExtra("isFromNC", true);
			// clickType and callToAction "0" mark a tap on the row body; the action buttons send
			// "1" and "2", and slider or carousel images send their source index through
			// launchSliderAction.
			startActivity.putExtra("clickType", "0");
			startActivity.putExtra("callToAction", "0");
			startActivity.putExtra("tag", holder.details.tag);
			startActivity.putExtra("target", holder.details.target);
			startActivity.putExtra("url", holder.details.clickUrl);
			startActivity.putExtra("statsType", "inbox_click");
			try {
				context.startActivity(startActivity);
			} catch (Exception e) {
				Logger.log(Logger.LogLevel.ERROR, TAG, "Error01 = " + e, 1);
			}

			// Close the list after the click when dismissing is enabled
			if (holder.details.target.equals("0") && activity.dismissFlag == 1) {

				activity.finish();
			}
		} catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, TAG, "Error1 = " + e, 1);
		}
	}

	/**
	 * Builds one row: inflates the XML shell, then creates in code the icon column, the bordered
	 * card with rich media, texts and two action buttons, and the time line. Each view gets a
	 * fixed id so NotificationViewHolder can find it; colors, sizes and styles come from optional
	 * resources, with defaults when getIdentifier returns 0.
	 */
	@Override
	public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_row_layout, viewGroup, false);

		// Screen density, used only to size the Previous and Next arrow buttons.
		float logDensityValue = context.getResources().getDisplayMetrics().density;

		// Custom font
		int fontId = context.getResources().getIdentifier("nv_fontAsset", "string", context.getPackageName());
		String fontAsset = null;

		// The font asset is optional: a missing resource, an empty value or the literal string
		// "null" all fall back to the default typeface.
		if (fontId != 0) {

			fontAsset = context.getString(fontId);

			if (fontAsset != null && !fontAsset.equals("null") && !fontAsset.isEmpty()) {

				// createFromAsset throws when the named asset cannot be loaded; the row then uses
				// the default typeface and the error is logged.
				try {
					typeface = Typeface.createFromAsset(context.getAssets(), fontAsset);

				} catch (Exception e) {
					typeface = Typeface.DEFAULT;
					Logger.log(Logger.LogLevel.ERROR, TAG, "Error2 = " + e, 0);
				}

			} else {
				typeface = Typeface.DEFAULT;
			}
		} else {
			typeface = Typeface.DEFAULT;
		}

		LinearLayout mainLayout = (LinearLayout) listItem.findViewById(R.id.row_mainLayout);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
		mainLayout.setPadding(sizer.toDp(10), sizer.toDp(1), sizer.toDp(10), 0);

		//===============================Layout For Icon Holder==========================================

		RelativeLayout iconHolderLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams iconHolderParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconHolderLayout.setLayoutParams(iconHolderParams);
		// These ids are how NotificationViewHolder finds the views again; changing one here
		// without the matching lookup there leaves that holder field null.
		iconHolderLayout.setId(R.id.nv_row_iconRL);

		mainLayout.addView(iconHolderLayout);
		// Hidden until ThumbnailLoadTask.onPreExecute shows it during an icon download; a bind
		// with no icon URL shrinks it to 0 by 0.
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setIndeterminate(true);
		progressBar.setLayoutParams(progressParams);
		progressBar.setId(R.id.nv_progressBar);
		progressBar.setVisibility(View.INVISIBLE);
		progressBar.setMax(100);

		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
		ImageView iconView = new ImageView(context);
		iconView.setLayoutParams(iconParams);
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		iconView.setId(R.id.nv_row_iconIV);

		// Rounded fill shown behind the icon; the stroke is transparent, so only the fill is
		// visible.
		GradientDrawable bgDrawable = new GradientDrawable();
		bgDrawable.setCornerRadius(sizer.toDp(25));
		bgDrawable.setStroke(sizer.toDp(1), Color.TRANSPARENT);

		/*NVIconColor filter*/
		int checkIconBgColor = context.getResources().getIdentifier("nv_center_iconBgColor", "color", context.getPackageName());
		if (checkIconBgColor != 0) {

			int iconBgColor = context.getResources().getColor(checkIconBgColor);

			// A color resource whose value is 0, fully transparent black, is treated like a
			// missing one and gets the default fill.
			if (iconBgColor != 0) {

				bgDrawable.setColor(iconBgColor);

			} else {

				bgDrawable.setColor(Color.parseColor("#EBEBEB"));
			}

		} else {

			bgDrawable.setColor(Color.parseColor("#EBEBEB"));
		}

		// View.setBackground exists only from API 16; on older versions the icon gets no
		// background.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			iconView.setBackground(bgDrawable);
		}

		iconHolderLayout.addView(iconView);
		iconHolderLayout.addView(progressBar);

		//===================================Layout For All Details============================================

		LinearLayout subMainLayout = new LinearLayout(context);
		LinearLayout.LayoutParams plistElementTextLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		plistElementTextLayoutParams.leftMargin = sizer.toDp(10);
		subMainLayout.setLayoutParams(plistElementTextLayoutParams);
		subMainLayout.setOrientation(LinearLayout.VERTICAL);
		subMainLayout.setId(R.id.nv_row_subMainLL);

		mainLayout.addView(subMainLayout);

		//================================Layout For Description=================================================

		LinearLayout descriptionLayout = new LinearLayout(context);
		LinearLayout.LayoutParams descriptionLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		descriptionLayout.setLayoutParams(descriptionLayoutParams);
		descriptionLayout.setId(R.id.nv_row_descriptionLL);

		// This variable is for border width in descriptionLayout
		int checkBorderWidth = context.getResources().getIdentifier("nv_center_cardview_borderWidth", "integer", context.getPackageName());
		int nvBorderWidth = 3;

		// Border width in dp from an optional integer resource; negative values are ignored and
		// zero is accepted. With the default 3, a configured -1 leaves 3, while a configured 0
		// removes both the border and its padding.
		if (checkBorderWidth != 0) {

			int minBorderWidth = context.getResources().getInteger(checkBorderWidth);
			if (minBorderWidth >= 0) {

				nvBorderWidth = minBorderWidth;
			}
		}

		int borderWidth = sizer.toDp(nvBorderWidth);
		// Padding equals the stroke width, so the card inside starts where the border ends instead
		// of drawing over it.
		descriptionLayout.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
		descriptionLayout.setOrientation(LinearLayout.VERTICAL);

		GradientDrawable descriptionShape = new GradientDrawable();
		descriptionShape.setColor(Color.TRANSPARENT);

		int checkBorderColor = context.getResources().getIdentifier("nv_center_cardview_borderColor", "color", context.getPackageName());
		int borderColor = Color.parseColor("#94989F");

		if (checkBorderColor != 0) {

			borderColor = context.getResources().getColor(checkBorderColor);
		}

		descriptionShape.setStroke(sizer.toDp(nvBorderWidth), borderColor);


		// This variable is for border radius in descriptionLayout
		int checkBorderRadius = context.getResources().getIdentifier("nv_center_cardview_borderRadius", "integer", context.getPackageName());
		int nvBorderRadius = 10;

		// Corner radius follows the same rule as the border width: default 10 dp, negatives
		// ignored. The pixel value is reused for the content background below so both outlines
		// match.
		if (checkBorderRadius != 0) {

			int minBorderRadius = context.getResources().getInteger(checkBorderRadius);
			if (minBorderRadius >= 0) {

				nvBorderRadius = minBorderRadius;
			}
		}
		int borderRadius = sizer.toDp(nvBorderRadius);

		// GradientDrawable takes an x and a y radius for each of the four corners, top-left first
		// and clockwise, hence eight equal values.
		descriptionShape.setCornerRadii(new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius});
		descriptionLayout.setBackgroundDrawable(descriptionShape);

		subMainLayout.addView(descriptionLayout);

		//==================================Card View===================================================

		CardView cardView = new CardView(context);
		LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cardView.setLayoutParams(cardViewParams);

		int cardViewPadding = sizer.toDp(25);
		cardView.setPadding(cardViewPadding, cardViewPadding, cardViewPadding, cardViewPadding);
		cardView.setId(R.id.nv_row_cardView);
		cardView.setBackgroundColor(Color.TRANSPARENT);

		// This variable is for cardview radius
		int checkCardViewRadius = context.getResources().getIdentifier("nv_center_cardview_radius", "integer", context.getPackageName());
		int nvCardRadius = 9;

		// Card radius in dp, default 9, negatives ignored. onBindViewHolder reads the same
		// resource again when it reshapes a lone action button, so both readings must stay in
		// step.
		if (checkCardViewRadius != 0) {

			int minCardViewRadius = context.getResources().getInteger(checkCardViewRadius);
			if (minCardViewRadius >= 0) {
				nvCardRadius = minCardViewRadius;
			}
		}
		int cardViewRadius = sizer.toDp(nvCardRadius);

		cardView.setRadius(cardViewRadius);

		descriptionLayout.addView(cardView);

		//===================================Card View Layout====================================================

		LinearLayout cardViewLayout = new LinearLayout(context);
		LinearLayout.LayoutParams cardViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cardViewLayout.setOrientation(LinearLayout.VERTICAL);
		cardViewLayout.setId(R.id.nv_row_cardViewLL);
		cardViewLayout.setLayoutParams(cardViewLayoutParams);
		cardView.addView(cardViewLayout);

		GradientDrawable contentBgShape = new GradientDrawable();
		contentBgShape.setCornerRadii(new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius});

		/*Content BG Color filter*/
		int checkContentBgColor = context.getResources().getIdentifier("nv_center_contentBgColor", "color", context.getPackageName());
		if (checkContentBgColor != 0) {

			contentBgShape.setColor(context.getResources().getColor(checkContentBgColor));

		} else {

			contentBgShape.setColor(Color.WHITE); // If color not found in nvColors
		}

		cardViewLayout.setBackgroundDrawable(contentBgShape);

		// Rich media height is half the screen width, a 2:1 area; on a screen 1080 pixels wide the
		// image, the GIF frame and their container are 540 pixels tall.
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = screenWidth / 2;


		//Layout for Carousel image view, Previous & Next button
		LinearLayout richContainerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams richContainerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		richContainerLayout.setLayoutParams(richContainerParams);
		richContainerLayout.setBackgroundColor(Color.WHITE);


		// Layers the rich image, its progress bar, the arrow buttons and the GIF frame;
		// onBindViewHolder shows or hides it per notification type.
		RelativeLayout richLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams richLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		richLayout.setLayoutParams(richLayoutParams);
		richLayout.setId(R.id.nv_row_richRL);

		cardViewLayout.addView(richLayout);

		//Android Progressbar

		ProgressBar richProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		RelativeLayout.LayoutParams richProgressParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		richProgressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		richProgressBar.setLayoutParams(richProgressParams);
		// This one progress bar is handed to the rich image, slider, carousel and animation tasks
		// to show loading.
		richProgressBar.setId(R.id.nv_richImagePB);
		richProgressBar.setVisibility(View.INVISIBLE);
		richProgressBar.setMax(100);

		// Layout for rich Image view
		ImageView richImageView = new ImageView(context);
		LinearLayout.LayoutParams richImageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
		richImageView.setLayoutParams(richImageParams);
		richImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		richImageView.setId(R.id.nv_row_richIV);

		richLayout.addView(richImageView);
		richLayout.addView(richProgressBar);

		//Layout For Previous & Next button
		int margin = (int) (40 * logDensityValue + 0.5f);

		Button prevButton = new Button(context);
		prevButton.setId(R.id.nv_prevBtn);
		RelativeLayout.LayoutParams prevLayoutParam = new RelativeLayout.LayoutParams(margin, margin);
		prevLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		prevLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		prevButton.setLayoutParams(prevLayoutParam);
		prevButton.setBackgroundResource(R.drawable.nv_previous_btn);
		// Both arrows start GONE; only type "6" carousel rows make them visible.
		prevButton.setVisibility(View.GONE);

		Button nextButton = new Button(context);
		nextButton.setId(R.id.nv_nextBtn);
		RelativeLayout.LayoutParams nextLayoutParam = new RelativeLayout.LayoutParams(margin, margin);
		nextLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		nextLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nextButton.setLayoutParams(nextLayoutParam);
		nextButton.setBackgroundResource(R.drawable.nv_next_btn);
		nextButton.setVisibility(View.GONE);


		richLayout.addView(prevButton);
		richLayout.addView(nextButton);


		//GifAnimation Image
		ImageView gifImage = new ImageView(context);
		gifImage.setId(R.id.nv_gifIv);
		gifImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
		gifImage.setVisibility(View.GONE);

		FrameLayout gifLayout = new FrameLayout(context);
		gifLayout.setId(R.id.nv_gifLL);
		FrameLayout.LayoutParams gifLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
		gifLayoutParams.gravity = Gravity.CENTER;
		gifLayout.setLayoutParams(gifLayoutParams);
		gifLayout.setVisibility(View.GONE);

		// Thumbnail for gif Animation
		ImageView thumbnailImage = new ImageView(context);
		thumbnailImage.setId(R.id.nv_thumbnail);
		// The play overlay is sized in raw pixels, 150 by 150, not dp. It is shown while the
		// animation is stopped and hidden while it runs.
		FrameLayout.LayoutParams thumbnailImageParams = new FrameLayout.LayoutParams(150, 150);
		thumbnailImageParams.gravity = Gravity.CENTER;
		thumbnailImage.setLayoutParams(thumbnailImageParams);
		thumbnailImage.setBackgroundResource(R.drawable.playgificon);
		thumbnailImage.setVisibility(View.INVISIBLE);

		gifLayout.addView(gifImage);
		gifLayout.addView(thumbnailImage);

		richLayout.addView(gifLayout);

		//===================================Title Text View======================================================

		TextView titleText = new TextView(context);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = sizer.toDp(5);
		titleText.setLayoutParams(titleParams);
		titleText.setId(R.id.nv_row_titleTV);
		titleText.setPadding(sizer.toDp(15), 0, sizer.toDp(15), sizer.toDp(5));

		// Get color name & text size from nv_lists for Titletext
		Integer checkTitleTextColor = context.getResources().getIdentifier("nv_center_push_titleColor", "color", context.getPackageName());
		if (checkTitleTextColor != 0) {

			titleText.setTextColor(context.getResources().getColor(checkTitleTextColor));

		} else {

			titleText.setTextColor(Color.parseColor("#696E79"));
		}

		titleText.setTypeface(typeface, sizer.getConfigStyle("nv_center_TitleTextStyle", Typeface.BOLD));
		Integer checkTitleTextSize = context.getResources().getIdentifier("nvCenterTitleFontSize", "integer", context.getPackageName());
		if (checkTitleTextSize != 0) {

			titleText.setTextSize(context.getResources().getInteger(checkTitleTextSize));

		} else {

			titleText.setTextSize(18);
		}

		cardViewLayout.addView(titleText);

		//======================================Message Text View===================================================

		TextView msgText = new TextView(context);

		LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		msgText.setLayoutParams(msgParams);
		msgText.setId(R.id.nv_row_msgTV);
		msgText.setText("");
		msgText.setPadding(sizer.toDp(15), 0, sizer.toDp(15), sizer.toDp(5));

		Integer checkMsgColor = context.getResources().getIdentifier("nv_center_push_messageColor", "color", context.getPackageName());
		if (checkMsgColor != 0) {

			msgText.setTextColor(context.getResources().getColor(checkMsgColor));

		} else {

			msgText.setTextColor(Color.parseColor("#B4B4B4"));
		}
		Integer checkMsgTextSize = context.getResources().getIdentifier("nvCenter_push_Message_fontSize", "integer", context.getPackageName());

		if (checkMsgTextSize != 0) {
			msgText.setTextSize(context.getResources().getInteger(checkMsgTextSize));

		} else {

			msgText.setTextSize(18);
		}

		msgText.setTypeface(typeface, sizer.getConfigStyle("nv_center_push_MsgStyle", Typeface.NORMAL));

		cardViewLayout.addView(msgText);

		//=========================================Summary Text View===============================================

		TextView summaryText = new TextView(context);
		LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		summaryText.setLayoutParams(summaryParams);
		summaryText.setId(R.id.nv_row_summaryTV);
		summaryText.setText("");
		summaryText.setPadding(sizer.toDp(15), 0, sizer.toDp(15), sizer.toDp(5));

		// Get style, color & text size from nv_lists for summary text
		summaryText.setTypeface(typeface, sizer.getConfigStyle("nv_center_push_SummaryStyle", Typeface.NORMAL));
		Integer checkSummaryColor = context.getResources().getIdentifier("nv_center_pushSummaryColor", "color", context.getPackageName());
		if (checkSummaryColor != 0) {

			summaryText.setTextColor(context.getResources().getColor(checkSummaryColor));

		} else {

			summaryText.setTextColor(Color.parseColor("#B4B4B4"));
		}

		Integer checkSummaryTextSize = context.getResources().getIdentifier("nvCenterSummaryFontSize", "integer", context.getPackageName());
		if (checkSummaryTextSize != 0) {

			summaryText.setTextSize(context.getResources().getInteger(checkSummaryTextSize));

		} else {

			summaryText.setTextSize(14);
		}

		cardViewLayout.addView(summaryText);

		//===========================================Coupon Code Text View=======================================

		TextView couponText = new TextView(context);
		LinearLayout.LayoutParams couponParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		couponText.setLayoutParams(couponParams);
		couponText.setId(R.id.nv_row_couponTV);
		couponText.setText("");
		couponText.setPadding(sizer.toDp(15), 0, sizer.toDp(15), sizer.toDp(5));

		// Get color name from nv_lists for CouponCodeText
		Integer checkCouponTextColor = context.getResources().getIdentifier("nv_center_coupon_codeColor", "color", context.getPackageName());
		if (checkCouponTextColor != 0) {

			couponText.setTextColor(context.getResources().getColor(checkCouponTextColor));

		} else {

			couponText.setTextColor(Color.parseColor("#000000"));// Black
		}

		// With a null typeface Android picks the default family in bold, so the coupon line does
		// not use the custom font.
		couponText.setTypeface(null, Typeface.BOLD);
		cardViewLayout.addView(couponText);

		//===========================================Line For Action Button Layout==========================

		View lineView = new View(context);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, sizer.toDp(1));
		lineView.setLayoutParams(lineParams);
		lineView.setId(R.id.nv_row_line);
		/*Line Color filter*/
		int checkLineColor = context.getResources().getIdentifier("nv_center_lineAboveCTAColor", "color", context.getPackageName());
		if (checkLineColor != 0) {

			lineView.setBackgroundColor(context.getResources().getColor(checkLineColor));

		} else {

			lineView.setBackgroundColor(Color.GRAY);//Gray
		}

		cardViewLayout.addView(lineView);

		//==========================================Action Button Layout====================================

		LinearLayout actionButtonsLayout = new LinearLayout(context);
		LinearLayout.LayoutParams actionButtonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		actionButtonsLayout.setLayoutParams(actionButtonLayoutParams);
		actionButtonsLayout.setId(R.id.nv_row_actionBtnMainLL);
		actionButtonsLayout.setGravity(Gravity.CENTER);
		// Child weights 0.9975 + 0.005 + 0.9975 add up to this sum of 2, so each button takes just
		// under half the width and the divider 0.25 percent of it.
		actionButtonsLayout.setWeightSum(2.0f);
		cardViewLayout.addView(actionButtonsLayout);

		//================================Layout For First Button==========================================

		LinearLayout firstButtonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams firstButtonLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9975f);

		firstButtonLayout.setLayoutParams(firstButtonLayoutParams);
		firstButtonLayout.setId(R.id.nv_row_btnLL1);
		firstButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		firstButtonLayout.setGravity(Gravity.CENTER);

		int padding = sizer.toDp(8);
		firstButtonLayout.setPadding(padding, padding, padding, padding);

		actionButtonsLayout.addView(firstButtonLayout);

		GradientDrawable action1BtnShape = new GradientDrawable();
		// Radii run top-left, top-right, bottom-right, bottom-left, so only the bottom corners are
		// rounded, using the card radius, which is already in pixels here.
		action1BtnShape.setCornerRadii(new float[]{0, 0, 0, 0, cardViewRadius, cardViewRadius, cardViewRadius, cardViewRadius});
		/*1st Action BG Color filter*/
		int checkFirstActionColor = context.getResources().getIdentifier("nv_center_cta_firstBgColor", "color", context.getPackageName());
		if (checkFirstActionColor != 0) {

			action1BtnShape.setColor(context.getResources().getColor(checkFirstActionColor));

		} else {

			action1BtnShape.setColor(Color.parseColor("#ffffff")); //White
		}

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			firstButtonLayout.setBackground(action1BtnShape);
		}

		int iconSize = 50;
		int checkIconSize = context.getResources().getIdentifier("nv_center_cta_BtnIconSize", "integer", context.getPackageName());

		// Button icon side in raw pixels: default 50, and any configured value under 45, including
		// 0 and negatives, becomes 50. A configured 48 is kept; 30 becomes 50.
		if (checkIconSize != 0) {

			iconSize = context.getResources().getInteger(checkIconSize);

			if (iconSize == 0) {

				iconSize = 50;

			} else if (iconSize < 45) {

				iconSize = 50;
			}
		}

		//====================================Icon For First Button==========================================

		LinearLayout.LayoutParams firstBtnIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		ImageView firstButtonIcon = new ImageView(context);
		firstButtonIcon.setLayoutParams(firstBtnIconParams);
		firstButtonIcon.setId(R.id.nv_row_btnIV1);
		firstButtonIcon.setPadding(10, 2, 10, 5);
		// Stays GONE unless onBindViewHolder resolves a drawable for the item's first button icon
		// name.
		firstButtonIcon.setVisibility(View.GONE);

		/*1st custom Icon tint color filter*/
		int checkFirstIconTintColor = context.getResources().getIdentifier("nv_center_cta_first_IconTintColor", "color", context.getPackageName());
		if (checkFirstIconTintColor != 0) {

			firstButtonIcon.setColorFilter(context.getResources().getColor(checkFirstIconTintColor));
		}
		firstButtonLayout.addView(firstButtonIcon);

		//=======================================Text For First Button===========================================

		TextView firstBtnText = new TextView(context);
		LinearLayout.LayoutParams firstBtnTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		firstBtnText.setLayoutParams(firstBtnTextParams);
		firstBtnText.setText("");
		firstBtnText.setId(R.id.nv_row_abTV1);
		firstBtnText.setTypeface(typeface, sizer.getConfigStyle("nv_center_push_ctaStyle", Typeface.NORMAL));

		Integer checkFirstButtonTextSize = context.getResources().getIdentifier("nv_center_cta_TextFontSize", "integer", context.getPackageName());
		Integer action1BtnTextSize = 12;

		// Button text size in sp, default 12; a configured 0 also falls back to 12, while other
		// small values are kept as given.
		if (checkFirstButtonTextSize != 0) {

			action1BtnTextSize = context.getResources().getInteger(checkFirstButtonTextSize);
			if (action1BtnTextSize == 0) {

				action1BtnTextSize = 12;
			}
		}

		firstBtnText.setTextSize(action1BtnTextSize);

		/*1st Text color filter*/
		Integer checkFirstButtonTextColor = context.getResources().getIdentifier("nv_center_cta_first", "color", context.getPackageName());
		if (checkFirstButtonTextColor != 0) {

			firstBtnText.setTextColor(context.getResources().getColor(checkFirstButtonTextColor));

		} else {

			firstBtnText.setTextColor(Color.parseColor("#696E79"));
		}
		firstBtnText.setPadding(0, 2, 10, 5);
		firstButtonLayout.addView(firstBtnText);

		//=====================================Divider For Action Button===============================================

		LinearLayout buttonDivider = new LinearLayout(context);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 0.005f);
		buttonDivider.setLayoutParams(dividerParams);
		buttonDivider.setId(R.id.nv_row_actionBtnDivider);

		/*Divider color filter*/
		int checkDividerColor = context.getResources().getIdentifier("nv_center_cta_BtnDividerColor", "color", context.getPackageName());
		if (checkDividerColor != 0) {

			buttonDivider.setBackgroundColor(context.getResources().getColor(checkDividerColor));

		} else {

			buttonDivider.setBackgroundColor(Color.parseColor("#696E79"));
		}

		actionButtonsLayout.addView(buttonDivider);

		//=====================================Layout for Second Button==========================================

		LinearLayout secondButtonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams secondButtonLayoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9975f);
		secondButtonLayout.setLayoutParams(secondButtonLayoutParams);
		secondButtonLayout.setId(R.id.nv_row_btnLL2);
		secondButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		secondButtonLayout.setGravity(Gravity.CENTER);
		secondButtonLayout.setPadding(padding, padding, padding, padding);
		actionButtonsLayout.addView(secondButtonLayout);

		GradientDrawable action2BtnShape = new GradientDrawable();
		action2BtnShape.setCornerRadii(new float[]{0, 0, 0, 0, cardViewRadius, cardViewRadius, cardViewRadius, cardViewRadius});

		/*2nd Action BG Color filter*/
		Integer checkSecondActionColor = context.getResources().getIdentifier("nv_center_cta_secondBgColor", "color", context.getPackageName());
		if (checkSecondActionColor != 0) {

			action2BtnShape.setColor(context.getResources().getColor(checkSecondActionColor));

		} else {

			action2BtnShape.setColor(Color.parseColor("#ffffff")); // White
		}

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			secondButtonLayout.setBackground(action2BtnShape);
		}

		//=================================Icon For Second Button===============================================

		LinearLayout.LayoutParams secondBtnIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		ImageView secondButtonIcon = new ImageView(context);
		secondButtonIcon.setLayoutParams(secondBtnIconParams);
		secondButtonIcon.setId(R.id.nv_row_btnIV2);
		secondButtonIcon.setPadding(10, 2, 10, 5);
		secondButtonIcon.setVisibility(View.GONE);

		/*2nd custom Icon tint color filter*/
		Integer checkSecondIconTintColor = context.getResources().getIdentifier("nv_center_cta_second_IconTintColor", "color", context.getPackageName());
		if (checkSecondIconTintColor != 0) {

			secondButtonIcon.setColorFilter(context.getResources().getColor(checkSecondIconTintColor));

		}
		secondButtonLayout.addView(secondButtonIcon);

		//=====================================Text For Second Button=============================================

		TextView secondBtnText = new TextView(context);
		LinearLayout.LayoutParams secondBtnTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		secondBtnText.setLayoutParams(secondBtnTextParams);
		secondBtnText.setText("");

		secondBtnText.setTypeface(typeface, sizer.getConfigStyle("nv_center_push_ctaStyle", Typeface.NORMAL));

		/*2nd Text color filter*/
		Integer checkSecondButtonTextColor = context.getResources().getIdentifier("nv_center_cta_second", "color", context.getPackageName());
		if (checkSecondButtonTextColor != 0) {

			secondBtnText.setTextColor(context.getResources().getColor(checkSecondButtonTextColor));

		} else {

			secondBtnText.setTextColor(Color.parseColor("#696E79"));
		}
		secondBtnText.setId(R.id.nv_row_abTV2);
		secondBtnText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		secondBtnText.setPadding(0, 2, 10, 5);
		secondButtonLayout.addView(secondBtnText);

		//==========================================Layout For Time==============================================

		RelativeLayout timeLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams timeLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeLayoutParams.topMargin = sizer.toDp(5);
		timeLayout.setLayoutParams(timeLayoutParams);
		timeLayout.setGravity(Gravity.RIGHT);
		timeLayout.setId(R.id.nv_row_timeRL);
		subMainLayout.addView(timeLayout);

		TextView timeText = new TextView(context);
		RelativeLayout.LayoutParams timeTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeText.setLayoutParams(timeTextParams);
		timeText.setText("");
		timeText.setTextColor(sizer.getConfigColor("nvCenterTimeColor", "#94989F"));

		// get text size from nv_lists for Timetext
		Integer checkTimeTextSize = context.getResources().getIdentifier("nvCenterTimeFontSize", "integer", context.getPackageName());
		if (checkTimeTextSize != 0) {

			timeText.setTextSize(context.getResources().getInteger(checkTimeTextSize));

		} else {

			timeText.setTextSize(14);
		}

		timeText.setTypeface(typeface, sizer.getConfigStyle("nv_center_push_DateStyle", Typeface.NORMAL));
		timeText.setId(R.id.nv_row_timeTV);
		timeText.setPadding(sizer.toDp(15), 0, sizer.toDp(15), sizer.toDp(9));
		timeLayout.addView(timeText);

		// The holder must be created after every id above is set, because its constructor looks
		// views up by id.
		NotificationViewHolder vh = new NotificationViewHolder(listItem);
		return vh;
	}

	/**
	 * Fills a row for one notification. Each branch sets visibility and layout params in both
	 * directions because a holder may earlier have shown another item. Order matters: the generic
	 * button listeners are set before the per-type code, which replaces them on slider rows whose
	 * images are loaded.
	 */
	@Override
	public void onBindViewHolder(final NotificationViewHolder holder, final int position) {

		final NotificationsListDetails item = (NotificationsListDetails) notifications.get(position);
		// The holder keeps the item so click listeners read its fields when tapped, not when
		// bound.
		holder.details = item;
		/*Setting the thumbnailView, gifView and gifLayout for every holder details*/
		holder.details.thumbnailView = holder.thumbnailView;
		holder.details.gifView = holder.gifView;
		holder.details.gifLayout = holder.gifLayout;

		// Every bind installs a fresh listener in the static slot. It uses the position passed to
		// removeNotification, not the one bound here, so it serves any row of this adapter's list.
		setRemoveListener(new RemoveNotificationOnClickInterface() {
			@Override
			public void removeNotification(final int position) {

				// Record for the removed id with the local time, formatted as yyyy-MM-dd HH:mm:ss
				// with an English locale so digits do not depend on the device language.
				JSONArray tempNidArray = new JSONArray();
				JSONObject tempNidObject = new JSONObject();
				Calendar calendarInstance = Calendar.getInstance();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
				String storedTime = simpleDateFormat.format(calendarInstance.getTime());
				// An out-of-range position throws here, before anything is saved or removed.
				String nid = notifications.get(position).nid;
				try {

					tempNidObject.put("nv_stored_nid", nid);
					tempNidObject.put("nv_stored_time", storedTime);
					tempNidArray.put(tempNidObject);

				} catch (JSONException e) {
					Logger.log(Logger.LogLevel.ERROR, TAG, "Error3 = " + e, 0);
				}

				// Check NIDs in sharedPref
				String previousNids = getPreferences(context).getString("nv_removed_notifications", null);
				if (previousNids != null && !previousNids.isEmpty()) {

					// The new record is put first and older ones appended after it, so the stored
					// array runs newest to oldest: with [A, B] stored and C removed, it becomes
					// [C, A, B]. If the stored string is not valid JSON, the error is logged and
					// the write below keeps only the new record.
					try {
						//Add old nids to tempNidArray
						JSONArray oldNidArray = new JSONArray(previousNids);
						for (int tempCount = 0; tempCount < oldNidArray.length(); tempCount++) {
							tempNidArray.put(oldNidArray.getJSONObject(tempCount));
						}
					} catch (JSONException e) {
						Logger.log(Logger.LogLevel.ERROR, TAG, "Error4 = " + e, 0);
					}
				}

				SharedPreferences.Editor editor = getPreferences(context).edit();
				editor.putString("nv_removed_notifications", tempNidArray.toString());
				// apply writes to disk in the background; the in-memory preferences already hold
				// the new value for the next removal.
				editor.apply();

				notifications.remove(position);
				recyclerView.getAdapter().notifyItemRemoved(position);
				recyclerView.getAdapter().notifyItemChanged(position);
				recyclerView.getAdapter().notifyDataSetChanged();

				Logger.log(Logger.LogLevel.INFO, TAG, "NC-Adapter List Size = " + notifications.size(), 2);

				// Once the list is empty, the screen is asked to refresh and each of the three tab
				// fragments is told the list is empty.
				if (notifications.size() == 0) {

					NotificationsListActivity.triggerRefresh();
				}

				if (notifications.size() == 0) {

					TabOneFragment.notifyListEmpty();
					TabTwoFragment.notifyListEmpty();
					TabThreeFragment.notifyListEmpty();
				}
			}
		});

		// The tag links the row view back to its holder for the adapter-wide onClick.
		holder.mainLayout.setTag(holder);
		holder.mainLayout.setOnClickListener(this);

		//================================Coupon Code==========================================
		int key = context.getResources().getIdentifier("coupon_code", "string", context.getPackageName());
		String couponCode = "Coupon Code :     ";

		// The coupon label comes from an optional string resource, else the built-in label with
		// its trailing spaces; an empty resource string keeps the default.
		if (key != 0) {

			String couponID = context.getResources().getString(key);

			if (!couponID.isEmpty() && !couponID.equals(null)) {

				couponCode = couponID;
			}
		}

		// The code is wrapped in an HTML font tag and parsed by Html.fromHtml, so only the code
		// takes the accent color while the label keeps the view's color.
		String couponId = "<font color='#FFA500'>  " + holder.details.couponCode + "</font>";
		holder.couponText.setText(Html.fromHtml(couponCode + couponId));

		holder.couponText.setVisibility(item.couponVisibility);

		// Copies only the raw coupon code, not the label, and only while the coupon line is
		// visible.
		holder.couponText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (holder.couponText.getVisibility() == View.VISIBLE) {

					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", holder.details.couponCode);
					clipboard.setPrimaryClip(clip);

					Toast.makeText(context, R.string.coupon_code_copied, Toast.LENGTH_LONG).show();
				}
			}
		});

		//===========================================================================

		holder.messageText.setText(item.message);
		holder.titleText.setText(item.title);
		holder.timeText.setText(item.time);
		holder.summaryText.setText(item.summary);
		holder.summaryText.setVisibility(item.summaryVisibility);

		// The item's imageVisibility sets the starting state; the type branches at the end of this
		// method override it.
		holder.richImageView.setVisibility(item.imageVisibility);
		holder.richLayout.setVisibility(item.imageVisibility);

		// A message that is empty or the literal "null" is hidden and collapsed to 0 by 0;
		// otherwise visibility and wrap-content params are restored, since this holder may have
		// been collapsed by an earlier bind.
		if (item.message.equals(null) || item.message.equals("null") || item.message.isEmpty()) {

			holder.messageText.setVisibility(View.GONE);
			holder.messageText.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		} else {

			holder.messageText.setVisibility(View.VISIBLE);
			holder.messageText.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// getDrawableId maps the item's icon name to a resource id, 0 meaning none; then the icon
		// keeps whatever visibility it already had.
		try {
			int buttonIcon = sizer.getDrawableId(notifications.get(position).firstButtonIcon);


			if (buttonIcon != 0) {

				holder.firstButtonIcon.setImageResource(buttonIcon);
				holder.firstButtonIcon.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, TAG, "Error5 = " + e, 0);
		}

		try {

			int buttonIcon = sizer.getDrawableId((notifications.get(position).secondButtonIcon));
			if (buttonIcon != 0) {

				holder.secondButtonIcon.setImageResource(buttonIcon);
				holder.secondButtonIcon.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, TAG, "Error6 = " + e, 0);
		}

		// Target "5" hides a button by writing GONE into the item itself, so the choice holds for
		// later binds of the same item.
		if (holder.details.firstButtonTarget.equals("5")) {

			notifications.get(position).firstButtonVisibility = View.GONE;
		}
		if (holder.details.secondButtonTarget.equals("5")) {

			notifications.get(position).secondButtonVisibility = View.GONE;
		}

		holder.actionButtonsLayout.setVisibility(item.actionButtonsVisibility);
		holder.lineView.setVisibility(item.actionButtonsVisibility);
		// Weight 2 equals the bar's weightSum, letting a lone button span the whole width.
		LinearLayout.LayoutParams firstBtnParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

		// When one button's target is "5" and the other is already GONE, both are marked gone on
		// the item and the line and bar are hidden and collapsed to 0 by 0.
		if (holder.details.secondButtonTarget.equals("5") && notifications.get(position).firstButtonVisibility == View.GONE) {

			holder.details.secondButtonVisibility = View.GONE;
			holder.lineView.setVisibility(View.GONE);
			holder.actionButtonsLayout.setVisibility(View.GONE);
			holder.actionButtonsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		if (holder.details.firstButtonTarget.equals("5") && notifications.get(position).secondButtonVisibility == View.GONE) {

			holder.details.firstButtonVisibility = View.GONE;
			holder.lineView.setVisibility(View.GONE);
			holder.actionButtonsLayout.setVisibility(View.GONE);
			holder.actionButtonsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

		//Corner radius[when one button is shown set corner radius for button]
		float cardviewBorderRadius = 9;
		int checkCardCornerRadius = context.getResources().getIdentifier("nv_center_cardview_radius", "integer", context.getPackageName());

		if (checkCardCornerRadius != 0) {

			int minBorderRadius = context.getResources().getInteger(checkCardCornerRadius);
			if (minBorderRadius >= 0) {

				cardviewBorderRadius = minBorderRadius;
			}
		}

		// Only the first button visible: it takes full width, the second is collapsed, and a fresh
		// background rounds its bottom corners with the card radius.
		if (holder.details.firstButtonVisibility == View.VISIBLE && holder.details.secondButtonVisibility == View.GONE) {

			holder.firstButtonLayout.setLayoutParams(firstBtnParam);
			holder.firstButtonLayout.setVisibility(View.VISIBLE);
			holder.secondButtonLayout.setVisibility(View.GONE);
			holder.secondButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			GradientDrawable action1BtnShape = new GradientDrawable();
			action1BtnShape.setCornerRadii(new float[]{0, 0, 0, 0, sizer.toDp(cardviewBorderRadius), sizer.toDp(cardviewBorderRadius), sizer.toDp(cardviewBorderRadius), sizer.toDp(cardviewBorderRadius)});
			/*1st Action BG Color filter*/
			int checkFirstActionColor = context.getResources().getIdentifier("nv_center_cta_firstBgColor", "color", context.getPackageName());
			if (checkFirstActionColor != 0) {

				action1BtnShape.setColor(context.getResources().getColor(checkFirstActionColor));

			} else {

				action1BtnShape.setColor(Color.parseColor("#ffffff")); //White
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				holder.firstButtonLayout.setBackground(action1BtnShape);
			}
		}

		// Only the second button visible: mirror of the branch above, which also hides the
		// divider.
		if (holder.details.secondButtonVisibility == View.VISIBLE && holder.details.firstButtonVisibility == View.GONE) {

			holder.buttonDivider.setVisibility(View.GONE);
			holder.secondButtonLayout.setLayoutParams(firstBtnParam);
			holder.secondButtonLayout.setVisibility(View.VISIBLE);
			holder.firstButtonLayout.setVisibility(View.GONE);
			holder.firstButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			GradientDrawable action2BtnShape = new GradientDrawable();
			action2BtnShape.setCornerRadii(new float[]{0, 0, 0, 0, sizer.toDp(cardviewBorderRadius), sizer.toDp(cardviewBorderRadius), sizer.toDp(cardviewBorderRadius), sizer.toDp(cardviewBorderRadius)});

			/*2nd Action BG Color filter*/
			Integer checkSecondActionColor = context.getResources().getIdentifier("nv_center_cta_secondBgColor", "color", context.getPackageName());
			if (checkSecondActionColor != 0) {

				action2BtnShape.setColor(context.getResources().getColor(checkSecondActionColor));

			} else {

				action2BtnShape.setColor(Color.parseColor("#ffffff")); // White
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				holder.secondButtonLayout.setBackground(action2BtnShape);
			}
		}
		// Both buttons visible: shows the divider and both button layouts.
		if (holder.details.secondButtonVisibility == View.VISIBLE && holder.details.firstButtonVisibility == View.VISIBLE) {

			holder.buttonDivider.setVisibility(View.VISIBLE);
			holder.secondButtonLayout.setVisibility(View.VISIBLE);
			holder.firstButtonLayout.setVisibility(View.VISIBLE);
		}

		// Slider rows use the buttons as paging controls, so empty labels become "Previous" and
		// "Next"; for other types an empty label leaves the text unchanged.
		if (item.type.equals("3")) {

			if (holder.details.firstButtonText != null && !holder.details.firstButtonText.isEmpty()) {

				holder.firstButtonText.setText(holder.details.firstButtonText);

			} else {

				holder.firstButtonText.setText("Previous");
			}
		} else {

			if (holder.details.firstButtonText != null && !holder.details.firstButtonText.isEmpty()) {

				holder.firstButtonText.setText(holder.details.firstButtonText);
			}
		}

		// Launches NVClickHandler for the first button with clickType and callToAction "1" and the
		// button's own URL and target. On a type "3" row with loaded images this listener is
		// replaced further down by slider paging.
		holder.firstButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Intent startActivity = new Intent(context, NVClickHandler.class);
					startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity.putExtra("activityToLaunch", holder.details.firstButtonUrl);
					startActivity.putExtra("actionParamsArray", holder.details.actionParams.toString());
					startActivity.putExtra("type", holder.details.type);
					startActivity.putExtra("actionExtra", holder.details.actionExtra);
					startActivity.putExtra("nid", holder.details.nid);
					startActivity.putExtra("sid", holder.details.nid);
					startActivity.putExtra("isFromNC", true);
					startActivity.putExtra("clickType", "1");
					startActivity.putExtra("callToAction", "1");
					startActivity.putExtra("tag", holder.details.tag);
					startActivity.putExtra("target", holder.details.firstButtonTarget);
					startActivity.putExtra("url", holder.details.firstButtonUrl);
					startActivity.putExtra("statsType", "inbox_click");
					try {
						context.startActivity(startActivity);
					} catch (Exception e) {
						Logger.log(Logger.LogLevel.ERROR, TAG, "Error01 = " + e, 1);
					}

					//Dismiss activity after action button click
					if (holder.details.target.equals("0") && activity.dismissFlag == 1) {

						activity.finish();
					}

				} catch (Exception e) {
					Logger.log(Logger.LogLevel.ERROR, TAG, "Error1 = " + e, 1);
				}
			}
		});


		if (item.type.equals("3")) {

			if (holder.details.secondButtonText != null && !holder.details.secondButtonText.isEmpty()) {

				holder.secondButtonText.setText(holder.details.secondButtonText);

			} else {

				holder.secondButtonText.setText("Next");
			}
		} else {

			if (holder.details.secondButtonText != null && !holder.details.secondButtonText.isEmpty()) {

				holder.secondButtonText.setText(holder.details.secondButtonText);
			}
		}

		// Second-button counterpart sending "2"; on a type "3" row with loaded images it is
		// replaced by the Next paging listener.
		holder.secondButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Intent startActivity = new Intent(context, NVClickHandler.class);
					startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity.putExtra("activityToLaunch", holder.details.secondButtonUrl);
					startActivity.putExtra("actionParamsArray", holder.details.actionParams.toString());
					startActivity.putExtra("type", holder.details.type);
					startActivity.putExtra("actionExtra", holder.details.actionExtra);
					startActivity.putExtra("nid", holder.details.nid);
					startActivity.putExtra("sid", holder.details.nid);
					startActivity.putExtra("isFromNC", true);
					startActivity.putExtra("clickType", "2");
					startActivity.putExtra("callToAction", "2");
					startActivity.putExtra("tag", holder.details.tag);
					startActivity.putExtra("target", holder.details.secondButtonTarget);
					startActivity.putExtra("url", holder.details.secondButtonUrl);
					startActivity.putExtra("statsType", "inbox_click");
					try {
						context.startActivity(startActivity);
					} catch (Exception e) {
						Logger.log(Logger.LogLevel.ERROR, TAG, "Error01 = " + e, 1);
					}

					// Dismiss activity after action button click
					if (holder.details.target.equals("0") && activity.dismissFlag == 1) {

						activity.finish();
					}
				} catch (Exception e) {
					Logger.log(Logger.LogLevel.ERROR, TAG, "Error1 = " + e, 1);
				}
			}
		});

		// Icon source, in order: the bitmap cached on the item; the app icon when the URL is null,
		// empty or "null"; a download when the URL ends in .jpg, .jpeg or .png; the app icon for
		// anything else, such as a URL ending in .webp. endsWith is case-sensitive, so .PNG takes
		// the app icon too.
		if (item.iconBitmap == null) {

			if (item.iconUrl == null || item.iconUrl.equals("null") || holder.details.iconUrl.isEmpty()) {

				holder.progressBar.setVisibility(View.INVISIBLE);
				// With no download, the small progress bar is shrunk to 0 by 0 as well as hidden.
				holder.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
				defaultIcon = sizer.getAppIcon(context.getPackageManager(), context.getPackageName());
				holder.iconView.setImageBitmap(roundBitmap(defaultIcon, iconWidth, iconHeight));
				// Caching the app icon on the item makes later binds take the cached branch.
				holder.details.iconBitmap = defaultIcon;

			} else {

				if (holder.details.iconUrl.endsWith(".jpg") || holder.details.iconUrl.endsWith(".jpeg") || holder.details.iconUrl.endsWith(".png")) {

					new ThumbnailLoadTask(holder.iconView, position, holder.details.iconUrl, holder.details, holder.progressBar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder.details.iconUrl);

				} else {

					defaultIcon = sizer.getAppIcon(context.getPackageManager(), context.getPackageName());
					holder.iconView.setImageBitmap(roundBitmap(defaultIcon, iconWidth, iconHeight));
					holder.details.iconBitmap = defaultIcon;
				}

				if (holder.details.iconUrl.endsWith(".jpg") || holder.details.iconUrl.endsWith(".jpeg") || holder.details.iconUrl.endsWith(".png")) {

					new ThumbnailLoadTask(holder.iconView, position, holder.details.iconUrl, holder.details, holder.progressBar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder.details.iconUrl);

				} else {

					defaultIcon = sizer.getAppIcon(context.getPackageManager(), context.getPackageName());
					holder.iconView.setImageBitmap(roundBitmap(defaultIcon, iconWidth, iconHeight));
					holder.details.iconBitmap = defaultIcon;
				}
			}

		} else {

			holder.iconView.setImageBitmap(roundBitmap(item.iconBitmap, iconWidth, iconHeight));
		}

		// Type "2": one rich image; arrows and animation views are hidden.
		if (item != null && !item.type.isEmpty() && holder.details.type.equals("2")) {

			holder.nextButton.setVisibility(View.GONE);
			holder.previousButton.setVisibility(View.GONE);
			holder.gifView.setVisibility(View.GONE);
			holder.gifLayout.setVisibility(View.GONE);
			holder.thumbnailView.setVisibility(View.GONE);

			// The download runs once per item. The raw bitmap is cached, and process is
			// applied on every display.
			if (holder.details.imageBitmap == null) {

				BitmapDownloadTask downloadTask = new BitmapDownloadTask(new BitmapLoadCallback() {

					@Override
					public void onBitmapLoaded(final Bitmap bitmap) {

						if (bitmap != null) {

							BitmapProcessor imageUtil = new BitmapProcessor(context);
							holder.richImageView.setImageBitmap(imageUtil.process(bitmap));
							holder.details.imageBitmap = bitmap;

						} else {

							// A failed download hides the rich area for this row and leaves
							// imageBitmap null, so the next bind tries again.
							holder.richImageView.setVisibility(View.GONE);
							holder.richLayout.setVisibility(View.GONE);
						}
					}
				}, holder.richProgressBar);
				downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder.details.imageUrl);

			} else {

				BitmapProcessor imageUtil = new BitmapProcessor(context);
				holder.richImageView.setImageBitmap(imageUtil.process(holder.details.imageBitmap));
			}
		} else if (item != null && !item.type.isEmpty() && holder.details.type.equals("5")) {

			holder.richImageView.setVisibility(View.GONE);
			holder.nextButton.setVisibility(View.GONE);
			holder.previousButton.setVisibility(View.GONE);
			holder.richLayout.setVisibility(View.VISIBLE);

			holder.gifLayout.setVisibility(View.VISIBLE);
			holder.gifView.setVisibility(View.VISIBLE);

			if (holder.details.gifAnimation == null) {

				AnimatedSliderTask sliderTask = new AnimatedSliderTask(holder.gifView, position, holder.richProgressBar, holder.details);
				sliderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});

			} else {

				holder.gifView.setBackgroundDrawable(notifications.get(position).gifAnimation);
				notifications.get(position).gifAnimation.start();
				notifications.get(position).thumbnailView.setVisibility(View.INVISIBLE);

				// Tapping toggles the animation and shows the play overlay while it is stopped.
				holder.gifView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (notifications.get(position).gifAnimation.isRunning()) {

							notifications.get(position).gifAnimation.stop();
							notifications.get(position).thumbnailView.setVisibility(View.VISIBLE);

						} else {

							notifications.get(position).gifAnimation.start();
							notifications.get(position).thumbnailView.setVisibility(View.INVISIBLE);
						}
					}
				});
			}
		} else if (item != null && !item.type.isEmpty() && holder.details.type.equals("3")) {

			holder.nextButton.setVisibility(View.GONE);
			holder.previousButton.setVisibility(View.GONE);
			holder.gifLayout.setVisibility(View.GONE);
			holder.gifView.setVisibility(View.GONE);
			holder.thumbnailView.setVisibility(View.GONE);
			holder.firstButtonLayout.setVisibility(View.VISIBLE);
			holder.secondButtonLayout.setVisibility(View.VISIBLE);
			holder.richImageView.setVisibility(View.VISIBLE);
			holder.richLayout.setVisibility(View.VISIBLE);

			// The first bind hands loading to SliderImageTask along with the list; once
			// sliderImages is filled, later binds take the else branch.
			if (holder.details.sliderImages == null) {

				SliderImageTask sliderTask = new SliderImageTask(holder.richImageView, position, holder.firstButtonLayout, holder.secondButtonLayout, holder.richProgressBar, holder.richLayout, notifications);
				sliderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});

			} else {

				try {

					// sliderIndex is shared, so a value equal to this row's count is pulled back
					// to the last index: with 3 images and an index of 3, image 2 is shown.
					sliderImageCount = (notifications.get(position).sliderImages.size());

					//Check for sliderIndex , initially sliderIndex is 0 and sliderImageCount is maxIndex+1
					if (sliderIndex == sliderImageCount) {

						sliderIndex = sliderIndex - 1; //set maxIndex to sliderIndex
					}

					Bitmap previousSliderImage = notifications.get(position).sliderImages.get(sliderIndex);
					holder.richImageView.setImageBitmap(previousSliderImage);

					// OnClickListener For Action button [Next]
					holder.secondButtonLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// Next advances and clamps at the last image; with 3 images the index
							// goes 0, 1, 2 and stays at 2 on further taps.
							sliderImageCount = notifications.get(position).sliderImages.size();
							if (sliderIndex < sliderImageCount) {

								sliderIndex = ++sliderIndex; // sliderIndex=sliderIndex+1

								// keep sliderIndex at the last index once it is reached
								if (sliderIndex >= sliderImageCount - 1) {

									sliderIndex = sliderImageCount - 1; //set maxIndex
								}


								Bitmap nextSliderImage = notifications.get(position).sliderImages.get(sliderIndex);
								holder.richImageView.setImageBitmap(nextSliderImage);
							}
						}
					});

					//OnClickListener For Action Button [Previous]
					holder.firstButtonLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// Previous steps back and clamps at 0; its bound check uses
							// sliderImageCount as last set by a bind or a Next tap.
							if (sliderIndex >= 0 && sliderIndex < sliderImageCount) {

								sliderIndex = --sliderIndex; // sliderIndex=sliderIndex-1

								// reset sliderIndex to index 0 if it goes below the first index
								if (sliderIndex == -1) {
									sliderIndex = 0;
								}

								Bitmap nextSliderImage = notifications.get(position).sliderImages.get(sliderIndex);
								holder.richImageView.setImageBitmap(nextSliderImage);
							}
						}
					});

					try {

						// Image taps launch actions only when this integer resource is 0. If the
						// resource is missing, getInteger throws, Error12 is logged and no tap
						// listener is set.
						Integer nvnc_stopSliderImagesClick = Integer.valueOf(context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick));

						if (nvnc_stopSliderImagesClick == 0) {

							holder.richImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									// Only indices 0 to 2 map to an action. sliderTargets and
									// sliderUrls are paired by the image's position in sliderImageUrls.
									ArrayList<Integer> sources = notifications.get(position).sliderImageIndices;
									// The shown index is translated through sliderImageIndices
									// when that list has an entry for it, else used as is. With
									// indices [2, 0], tapping while image 0 is shown launches
									// target and URL 2.
									int sourceIndex = sliderIndex < sources.size() ? sources.get(sliderIndex) : sliderIndex;
									if (sourceIndex == 0) {

										String action = notifications.get(position).sliderTargets.get(0);
										String actionParams = notifications.get(position).sliderUrls.get(0);

										try {

											launchSliderAction(notifications, position, action, actionParams, "0");

										} catch (Exception e) {
											Logger.log(Logger.LogLevel.ERROR, TAG, "Error9 = " + e, 0);

										}
									} else if (sourceIndex == 1) {

										String action = notifications.get(position).sliderTargets.get(1);
										String actionParams = notifications.get(position).sliderUrls.get(1);

										try {

											launchSliderAction(notifications, position, action, actionParams, "1");

										} catch (Exception e) {
											Logger.log(Logger.LogLevel.ERROR, TAG, "Error10 = " + e, 0);

										}
									} else if (sourceIndex == 2) {

										String action = notifications.get(position).sliderTargets.get(2);
										String actionParams = notifications.get(position).sliderUrls.get(2);

										try {

											launchSliderAction(notifications, position, action, actionParams, "2");

										} catch (Exception e) {
											Logger.log(Logger.LogLevel.ERROR, TAG, "Error10 = " + e, 0);

										}

									} else {
										Logger.log(Logger.LogLevel.ERROR, TAG, "Found Wrong Index", 2);
									}
								}
							});
						}
					} catch (Exception e) {
						Logger.log(Logger.LogLevel.ERROR, TAG, "Error12 = " + e, 0);
					}
				} catch (Exception e) {
					Logger.log(Logger.LogLevel.ERROR, TAG, "Error13 = " + e, 0);
				}
			}
		} else if (item != null && !item.type.isEmpty() && holder.details.type.equals("6")) {

			holder.richImageView.setVisibility(View.VISIBLE);
			holder.richLayout.setVisibility(View.VISIBLE);
			holder.previousButton.setVisibility(View.VISIBLE);
			holder.nextButton.setVisibility(View.VISIBLE);

			holder.gifView.setVisibility(View.GONE);
			holder.gifLayout.setVisibility(View.GONE);
			holder.thumbnailView.setVisibility(View.GONE);

			// The first bind hands loading to CarouselImageTask; once carouselImages is filled,
			// later binds take the else branch.
			if (holder.details.carouselImages == null) {

				CarouselImageTask carouselTask = new CarouselImageTask(holder.richImageView, position, holder.nextButton, holder.previousButton, holder.richProgressBar, holder.richLayout, notifications);
				carouselTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});

			} else {

				try {

					// Previous starts hidden, matching index 0; the checks below adjust both
					// arrows for counts of 2 and 3, and other counts keep Next visible from above.
					holder.previousButton.setVisibility(View.INVISIBLE);

					gifFrameCount = (notifications.get(position).carouselImages.size());
					//Check for gifIndex , initially gifIndex is 0 and gifFrameCount is maxIndex+1
					if (gifIndex == gifFrameCount) {

						gifIndex = gifIndex - 1; //set maxIndex to gifIndex
					}

					//Check the image count to hide/show Next/Previous button
					if (gifFrameCount == 2) {

						if (gifIndex == 1) {

							holder.previousButton.setVisibility(View.VISIBLE);
							holder.nextButton.setVisibility(View.INVISIBLE);

						} else {
							holder.previousButton.setVisibility(View.INVISIBLE);
							holder.nextButton.setVisibility(View.VISIBLE);
						}
					}
					if (gifFrameCount == 3) {

						if (gifIndex == 1) {
							holder.previousButton.setVisibility(View.VISIBLE);

						}
						if (gifIndex == 2) {
							holder.previousButton.setVisibility(View.VISIBLE);
							holder.nextButton.setVisibility(View.INVISIBLE);
						}
					}

					// Show the current carousel image
					Bitmap previousSliderImage = notifications.get(position).carouselImages.get(gifIndex);
					holder.richImageView.setImageBitmap(previousSliderImage);

					// OnClickListener For Action button [Next]
					holder.nextButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// Next advances, clamps at the last index and hides itself there, and
							// Previous reappears. With 3 images, a tap at index 1 reaches 2 and
							// hides Next.
							gifFrameCount = notifications.get(position).carouselImages.size();
							if (gifIndex < gifFrameCount) {

								gifIndex = ++gifIndex; // gifIndex=gifIndex+1

								// keep gifIndex at the last index once it is reached
								if (gifIndex >= gifFrameCount - 1) {

									gifIndex = gifFrameCount - 1; //set maxIndex
								}

								if (gifIndex == gifFrameCount - 1) {

									holder.nextButton.setVisibility(View.INVISIBLE);
								}
								holder.previousButton.setVisibility(View.VISIBLE);

								Bitmap nextSliderImage = notifications.get(position).carouselImages.get(gifIndex);
								holder.richImageView.setImageBitmap(nextSliderImage);
							}
						}
					});

					//OnClickListener For Action Button [Previous]
					holder.previousButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// Previous re-shows Next, steps back, clamps at 0 and hides itself
							// once index 0 is reached.
							if (gifIndex >= 0 && gifIndex < gifFrameCount) {

								holder.nextButton.setVisibility(View.VISIBLE);
								gifIndex = --gifIndex; // gifIndex=gifIndex-1

								// reset gifIndex to index 0 if it goes below the first index
								if (gifIndex == -1) {
									gifIndex = 0;
								}
								if (gifIndex == 0) {

									holder.previousButton.setVisibility(View.INVISIBLE);
								}

								Bitmap nextSliderImage = notifications.get(position).carouselImages.get(gifIndex);
								holder.richImageView.setImageBitmap(nextSliderImage);
							}
						}
					});

					//Check for slider image clicked for selected index
					try {

						Integer nvnc_stopSliderImagesClick = Integer.valueOf(context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick));

						if (nvnc_stopSliderImagesClick == 0) {

							holder.richImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									// Indices above 2 are ignored silently here, unlike the
									// slider, which logs them. carouselTargets and carouselUrls
									// are paired by the image's position in carouselImageUrls.
									ArrayList<Integer> sources = notifications.get(position).carouselImageIndices;
									// Same translation as the slider: carouselImageIndices maps
									// the shown index to the source whose target and URL are
									// launched.
									int sourceIndex = gifIndex < sources.size() ? sources.get(gifIndex) : gifIndex;
									if (sourceIndex == 0) {

										String action = notifications.get(position).carouselTargets.get(0);
										String actionParams = notifications.get(position).carouselUrls.get(0);

										try {

											launchSliderAction(notifications, position, action, actionParams, "0");

										} catch (Exception e) {
											Logger.log(Logger.LogLevel.ERROR, TAG, "Error14 = " + e, 0);

										}
									} else if (sourceIndex == 1) {

										String action = notifications.get(position).carouselTargets.get(1);
										String actionParams = notifications.get(position).carouselUrls.get(1);

										try {

											launchSliderAction(notifications, position, action, actionParams, "1");

										} catch (Exception e) {
											Logger.log(Logger.LogLevel.ERROR, TAG, "Error15 = " + e, 0);
										}
									} else if (sourceIndex == 2) {

										String action = notifications.get(position).carouselTargets.get(2);
										String actionParams = notifications.get(position).carouselUrls.get(2);

										try {

											launchSliderAction(notifications, position, action, actionParams, "2");

										} catch (Exception e) {
											Logger.log(Logger.LogLevel.ERROR, TAG, "Error16 = " + e, 0);
										}
									}
								}
							});
						}
					} catch (Exception e) {
						Logger.log(Logger.LogLevel.ERROR, TAG, "Error17 = " + e, 0);
					}
				} catch (Exception e) {
					Logger.log(Logger.LogLevel.ERROR, TAG, "Error18 = " + e, 0);
				}
			}
		} else {

			// Any other type has no rich media, so the whole rich area is hidden.
			holder.nextButton.setVisibility(View.GONE);
			holder.previousButton.setVisibility(View.GONE);
			holder.richImageView.setVisibility(View.GONE);
			holder.gifView.setVisibility(View.GONE);
			holder.gifLayout.setVisibility(View.GONE);
			holder.thumbnailView.setVisibility(View.GONE);
			holder.richLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the source scaled to width by height, ignoring its aspect ratio, into a new ARGB
	 * bitmap clipped to a circle centred at ((w−1)/2, (h−1)/2) with radius min(w, h)/2. For 138 by
	 * 138 the centre is 68.5 and the radius 69. A null source yields a fully transparent bitmap of
	 * that size.
	 */
	private Bitmap roundBitmap(Bitmap bitmap, int width, int height) {

		// create mutable bitmap
		Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Path ph = new Path();

		//clip canvas
		ph.addCircle((float) (width - 1) / 2, (float) (height - 1) / 2, Math.min(width, height) / 2.0f, Path.Direction.CCW);
		canvas.clipPath(ph);

		//draw shape
		paint.setAntiAlias(true);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint);
		}

		return roundedBitmap;
	}

	/**
	 * Writes the static field through an instance method, so a call on any adapter replaces the
	 * listener for all.
	 */
	public void setRemoveListener(RemoveNotificationOnClickInterface removeCustomListener) {

		this.removeListener = removeCustomListener;
	}

	/**
	 * Entry point for removal from outside the adapter; does nothing until a bind has installed a
	 * listener. The position indexes the list of the adapter whose bind installed it.
	 */
	public static void dispatchRemoveNotification(int position) {

		if (removeListener != null) {
			removeListener.removeNotification(position);
		}
	}

	/**
	 * Private preferences file holding the removed-notification records written by the remove
	 * listener.
	 */
	private SharedPreferences getPreferences(Context context) {

		return context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
	}

	/**
	 * Starts NVClickHandler for a slider or carousel image with that image's target and URL. It
	 * sends the image index as actionType and callToAction rather than clickType, and a fixed tag
	 * value instead of the item's tag.
	 */
	private void launchSliderAction(ArrayList<NotificationsListDetails> list, int position, String target, String url, String buttonNumber) {

		try {
			Intent startActivity = new Intent(context, NVClickHandler.class);
			startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity.putExtra("activityToLaunch", url);
			startActivity.putExtra("actionParamsArray", list.get(position).actionParams.toString());
			startActivity.putExtra("type", list.get(position).type);
			startActivity.putExtra("actionExtra", list.get(position).actionExtra);
			startActivity.putExtra("nid", list.get(position).nid);
			startActivity.putExtra("sid", list.get(position).nid);
			startActivity.putExtra("isFromNC", true);
			startActivity.putExtra("actionType", buttonNumber);
			startActivity.putExtra("callToAction", buttonNumber);
			startActivity.putExtra("tag", "tag");
			startActivity.putExtra("target", target);
			startActivity.putExtra("url", url);
			startActivity.putExtra("statsType", "inbox_click");

			try {
				context.startActivity(startActivity);
			} catch (Exception e) {
				Logger.log(Logger.LogLevel.ERROR, TAG, "Error22 = " + e, 0);
			}
		} catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, TAG, "Error23 = " + e, 0);
		}
	}

	/**
	 * Each position gets its own view type, so RecyclerView only reuses a holder for the same
	 * position. After a removal another notification moves to that position and gets its holder,
	 * so onBindViewHolder sets visibility and layout params back as well as away.
	 */
	@Override
	public int getItemViewType(int position) {
		// Every row gets its own view type
		return position;
	}

	/**
	 * Looks up by id the inflated main layout and every view created in onCreateViewHolder;
	 * details is set on each bind.
	 */
	public class NotificationViewHolder extends RecyclerView.ViewHolder {

		LinearLayout mainLayout;
		LinearLayout subMainLayout;
		LinearLayout descriptionLayout;
		LinearLayout cardViewLayout;
		LinearLayout actionButtonsLayout;
		LinearLayout firstButtonLayout;
		LinearLayout secondButtonLayout;
		RelativeLayout timeLayout;
		RelativeLayout richLayout;
		ImageView iconView;
		ImageView richImageView;
		ImageView firstButtonIcon;
		ImageView secondButtonIcon;
		View buttonDivider;
		View lineView;
		TextView timeText;
		TextView titleText;
		TextView messageText;
		TextView summaryText;
		TextView couponText;
		TextView firstButtonText;
		TextView secondButtonText;
		NotificationsListDetails details;
		ProgressBar progressBar;
		ProgressBar richProgressBar;
		ImageView gifView;
		ImageView thumbnailView;
		FrameLayout gifLayout;
		Button nextButton, previousButton;

		public NotificationViewHolder(View view) {
			super(view);

			mainLayout = view.findViewById(R.id.row_mainLayout);
			subMainLayout = view.findViewById(R.id.nv_row_subMainLL);
			descriptionLayout = view.findViewById(R.id.nv_row_descriptionLL);
			cardViewLayout = view.findViewById(R.id.nv_row_cardViewLL);
			actionButtonsLayout = view.findViewById(R.id.nv_row_actionBtnMainLL);
			firstButtonLayout = view.findViewById(R.id.nv_row_btnLL1);
			secondButtonLayout = view.findViewById(R.id.nv_row_btnLL2);
			timeLayout = view.findViewById(R.id.nv_row_timeRL);
			richLayout = view.findViewById(R.id.nv_row_richRL);
			iconView = view.findViewById(R.id.nv_row_iconIV);
			richImageView = view.findViewById(R.id.nv_row_richIV);
			firstButtonIcon = view.findViewById(R.id.nv_row_btnIV1);
			secondButtonIcon = view.findViewById(R.id.nv_row_btnIV2);
			buttonDivider = view.findViewById(R.id.nv_row_actionBtnDivider);
			lineView = view.findViewById(R.id.nv_row_line);
			timeText = view.findViewById(R.id.nv_row_timeTV);
			titleText = view.findViewById(R.id.nv_row_titleTV);
			messageText = view.findViewById(R.id.nv_row_msgTV);
			summaryText = view.findViewById(R.id.nv_row_summaryTV);
			couponText = view.findViewById(R.id.nv_row_couponTV);
			firstButtonText = view.findViewById(R.id.nv_row_abTV1);
			secondButtonText = view.findViewById(R.id.nv_row_abTV2);
			progressBar = view.findViewById(R.id.nv_progressBar);
			richProgressBar = view.findViewById(R.id.nv_richImagePB);
			gifView = view.findViewById(R.id.nv_gifIv);
			thumbnailView = view.findViewById(R.id.nv_thumbnail);
			gifLayout = view.findViewById(R.id.nv_gifLL);
			nextButton = view.findViewById(R.id.nv_nextBtn);
			previousButton = view.findViewById(R.id.nv_prevBtn);
		}
	}

	/**
	 * Downloads one image off the UI thread: shows the given progress bar first, fetches through
	 * UrlFetcher in the background, then hides the bar and passes the result to the callback on
	 * the UI thread.
	 */
	public class BitmapDownloadTask extends AsyncTask<String, Integer, Bitmap> {

		public BitmapLoadCallback listener;
		ProgressBar progressBar;
		Bitmap urlBitmap;
		int attempts = 0;

		public BitmapDownloadTask(BitmapLoadCallback l, ProgressBar progressBar) {
			listener = l;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (progressBar != null) {

				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Bitmap doInBackground(String... url) {

			// Only the first URL argument is used.
			String urlStr = url[0];
			URL urlVal;
			try {

				urlVal = new URL(urlStr);
				UrlFetcher urlFetcher = new UrlFetcher(context, urlVal);
				urlBitmap = urlFetcher.fetchBitmap();

			} catch (Exception e) {

				// Any failure, including a malformed URL, is logged and leaves urlBitmap null,
				// which the callback treats as no image.
				Logger.log(Logger.LogLevel.ERROR, TAG, "Error19 = " + e, 1);
			}

			return urlBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			progressBar.setVisibility(View.INVISIBLE);
			listener.onBitmapLoaded(image);

		}
	}

	/**
	 * Fetches a row icon. On success the rounded image is shown and the raw bitmap cached on the
	 * item; otherwise the app icon is shown and cached instead, so later binds do not retry the
	 * URL.
	 */
	public class ThumbnailLoadTask extends AsyncTask<String, Integer, Bitmap> {

		int position;
		ImageView imageView;
		Bitmap thumbnail = null;
		InputStream inputStream = null;

		NotificationsListDetails item;
		int responseCode = 0;
		String url;
		int flags = 0;
		ProgressBar progressBar;

		/**
		 * The stored url and position are kept on the task; the fetch itself uses the URL passed
		 * to executeOnExecutor.
		 */
		public ThumbnailLoadTask(ImageView imageView, int position, String url, NotificationsListDetails item, ProgressBar progressBar) {

			this.imageView = imageView;
			this.position = position;
			this.url = url;
			this.item = item;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (progressBar != null) {

				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			try {

				URL url = new URL(urls[0]);
				UrlFetcher urlFetcher = new UrlFetcher(context, url);
				thumbnail = urlFetcher.fetchBitmap();

			} catch (Exception ex) {

				// Any fetch error becomes a null result, which onPostExecute turns into the app
				// icon.
				thumbnail = null;
			}

			return thumbnail;
		}

		@Override
		protected void onPostExecute(Bitmap thumbbnail) {
			super.onPostExecute(thumbbnail);

			//Now Set Bitmap [ userBitmap if not null else defaultBitmap]
			progressBar.setVisibility(View.INVISIBLE);

			if (progressBar.getVisibility() == View.INVISIBLE) {

				if (thumbbnail != null) {

					imageView.setImageBitmap(roundBitmap(thumbbnail, iconWidth, iconHeight));
					item.iconBitmap = thumbbnail;
				}
				if (thumbbnail == null) {

					Bitmap appIcon = sizer.getAppIcon(context.getPackageManager(), context.getPackageName());
					imageView.setImageBitmap(roundBitmap(appIcon, iconWidth, iconHeight));
					item.iconBitmap = appIcon;
				}
			}
		}
	}

}
