/*
 * Adds swipe-to-reveal buttons to a RecyclerView as an ItemTouchHelper callback, which the
 * constructor attaches. While a row is swiped, onChildDraw moves it only by the width of its
 * buttons, paints each SwipeAction in the freed space and records where each one was drawn. A
 * touch listener then routes taps inside that row to the action whose region holds them, and
 * closes the row on a press anywhere else. These paths share the open row's position, its action
 * list and a per-position cache of built actions, and closeSwipedRow resets all of them together.
 */
package welmetix.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swipe a row of the list to the left to reveal the actions a subclass builds for it
 * (buildSwipeActions); tapping an action calls its listener with the row's position, touching
 * anywhere else closes the row again.
 */
public abstract class SwipeActionHelper extends ItemTouchHelper.SimpleCallback {
    private static final int BUTTON_WIDTH_DP = 80;

    private final RecyclerView recyclerView;
    private final int buttonWidth;
    /**
     * Actions built per adapter position, so buildSwipeActions runs once per row until
     * closeSwipedRow clears the cache.
     */
    private final Map<Integer, List<SwipeAction>> actionsByPosition = new HashMap<>();
    private List<SwipeAction> actions = new ArrayList<>();
    /**
     * Holds -1 while no row is open; the touch listener ignores every event then.
     */
    private int swipedPosition = -1;
    private final GestureDetector gestureDetector;

    public interface SwipeActionListener {
        void onActionClick(int position);
    }

    /** One action: an icon (or, without one, its text) on its background colour. */
    public static class SwipeAction {
        private final String text;
        private final int drawableResId;
        private final int bgColor;
        private final SwipeActionListener listener;
        private final Resources resources;
        private RectF clickRegion;
        private int position;

        public SwipeAction(String text, int drawableResId, int bgColor, SwipeActionListener listener, Resources resources) {
            this.text = text;
            this.drawableResId = drawableResId;
            this.bgColor = bgColor;
            this.listener = listener;
            this.resources = resources;
        }

        /**
         * Before the first draw the region is null, so a tap cannot fire an action that has not
         * been shown yet.
         */
        boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                listener.onActionClick(position);
                return true;
            }
            return false;
        }

        void draw(Canvas canvas, RectF rect, int position) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(bgColor);
            canvas.drawRect(rect, paint);
            Drawable icon = drawableResId == 0 ? null : resources.getDrawable(drawableResId, null);
            if (icon != null) {
                // The icon takes half of the button's shorter side and is centred; for example, a
                // 160 by 200 px button gets an 80 px square.
                int size = (int) Math.min(rect.width(), rect.height()) / 2;
                int left = (int) (rect.centerX() - size / 2f);
                int top = (int) (rect.centerY() - size / 2f);
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(canvas);
            } else {
                paint.setColor(0xFFFFFFFF);
                paint.setTextSize(14 * resources.getDisplayMetrics().scaledDensity);
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                canvas.drawText(text, rect.centerX() - bounds.width() / 2f, rect.centerY() + bounds.height() / 2f, paint);
            }
            // Storing the drawn rectangle and the position on each frame keeps the click target in
            // step with the row's current offset.
            clickRegion = rect;
            this.position = position;
        }
    }

    public SwipeActionHelper(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        // Converts 80 dp to pixels; at density 2.0 each button is 160 px wide.
        this.buttonWidth = (int) (BUTTON_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (SwipeAction action : actions) {
                    if (action.onClick(e.getX(), e.getY())) {
                        break;
                    }
                }
                return true;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                if (swipedPosition < 0) {
                    return false;
                }
                RecyclerView.ViewHolder holder = SwipeActionHelper.this.recyclerView.findViewHolderForAdapterPosition(swipedPosition);
                if (holder == null) {
                    return false;
                }
                Rect rect = new Rect();
                holder.itemView.getGlobalVisibleRect(rect);
                // The raw Y and the global visible rect are both screen coordinates, so this tests
                // whether the touch falls inside the open row's vertical band.
                if (e.getRawY() > rect.top && e.getRawY() < rect.bottom) {
                    gestureDetector.onTouchEvent(e);
                } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    closeSwipedRow();
                }
                // Returning false lets the RecyclerView and the ItemTouchHelper still receive
                // every event.
                return false;
            }
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    public abstract void buildSwipeActions(RecyclerView.ViewHolder viewHolder, List<SwipeAction> swipeActions);

    private List<SwipeAction> actionsFor(RecyclerView.ViewHolder holder, int position) {
        List<SwipeAction> list = actionsByPosition.get(position);
        if (list == null) {
            list = new ArrayList<>();
            buildSwipeActions(holder, list);
            actionsByPosition.put(position, list);
        }
        return list;
    }

    private void closeSwipedRow() {
        int position = swipedPosition;
        swipedPosition = -1;
        // Drops the cache so that the actions are rebuilt for whatever row next occupies each
        // position.
        actionsByPosition.clear();
        // The bounds check skips a position that no longer exists; notifyItemChanged asks the
        // adapter to rebind the row so it is drawn afresh.
        if (position >= 0 && recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount()) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Swiping a second row first closes the one already open, so at most one row is open at a
        // time.
        if (swipedPosition != position) {
            closeSwipedRow();
        }
        swipedPosition = position;
        actions = actionsFor(viewHolder, position);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The swipe counts as done at half of the buttons' total width, given as a fraction of the
        // row width; for example, 2 buttons of 160 px on a 1080 px row give 0.5 * 320 / 1080 ≈
        // 0.148. Math.max guards against a row that has not been laid out yet.
        return 0.5f * actionsFor(viewHolder, viewHolder.getAdapterPosition()).size() * buttonWidth / Math.max(1, viewHolder.itemView.getWidth());
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        float translationX = dX;
        if (position >= 0 && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            View itemView = viewHolder.itemView;
            List<SwipeAction> list = actionsFor(viewHolder, position);
            // Scales the finger offset so that a full-width swipe reveals exactly the buttons'
            // width; for example, dX -540 on a 1080 px row with 2 buttons of 160 px gives -160, so
            // each button is drawn 80 px wide.
            translationX = dX * list.size() * buttonWidth / Math.max(1, itemView.getWidth());
            float right = itemView.getRight();
            float width = list.isEmpty() ? 0 : -translationX / list.size();
            // Buttons are laid out from the row's right edge leftwards, so the first action in the
            // list sits rightmost.
            for (SwipeAction action : list) {
                float left = right - width;
                action.draw(canvas, new RectF(left, itemView.getTop(), right, itemView.getBottom()), position);
                right = left;
            }
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }
}
