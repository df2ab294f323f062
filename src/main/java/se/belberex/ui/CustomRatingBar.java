/*
 * Star rating widget: a horizontal row of equally weighted star images inside a container, where
 * stars below the rating show the filled drawable and the rest show the empty one. init reads the
 * attributes, clamps them and builds the container before createStars, which needs that container.
 * When touch rating is on, this view intercepts the gesture, maps the finger position to a rating
 * and scales stars as feedback; when it is off, taps reach each star's click listener. setRating
 * only clamps and redraws; the listener is called from onClick and at the end of the release
 * animation.
 */
package se.belberex.ui;

import app.res2.DimenIds;
import app.res2.StyleableRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CustomRatingBar extends FrameLayout implements View.OnClickListener
{
    private int maxRating = 5;
    private int rating = 0;
    private Drawable filledStar = null;
    private Drawable emptyStar = null;
    private OnRatingChangeListener listener = null;
    private LinearLayout ratingContainer;
    private int starSpacing = 0;
    private boolean touchEnabled = true;
    private ImageView[] stars = null;
    /**
     * Gesture baseline for the touch slop check. It moves to the current point each time the
     * finger has travelled past the slop.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Rating whose star is currently shrunk under the finger, so that star can be restored when
     * the finger moves on.
     */
    private int pressedRating = 0;

    public CustomRatingBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void createStars(int count)
    {
        if (ratingContainer.getChildCount() > 0) {
            ratingContainer.removeAllViews();
        }

        stars = new ImageView[count];

        for (int i = 0; i < stars.length; i++) {
            // Width 0 with weight 1 splits the container width evenly between the stars.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            stars[i] = new ImageView(getContext());
            ImageView star = stars[i];
            star.setOnClickListener(this);
            star.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The tag holds the index that onClick turns into a rating.
            star.setTag(i);
            ratingContainer.addView(star, params);
        }

        // Margins are set after addView because updateMargins edits the layout params that addView
        // attached.
        updateImages();
        updateMargins();
    }

    private View getStar(int index)
    {
        return ratingContainer.getChildAt(index);
    }

    // Rating under the touch: one plus the number of stars whose right edge lies left of it.
    private int ratingAt(MotionEvent event)
    {
        float touchX = event.getRawX();
        int rating = 1;

        // Only the first maxRating - 1 stars are checked, so the result stays within 1..maxRating
        // when maxRating is at least 1. For example, five 100 px stars starting at screen x 0 with
        // no spacing and a touch at raw x 250 pass the edges 100 and 200 but not 300, which gives
        // 3.
        for (int i = 1; i < maxRating; i++) {
            Rect rect = new Rect();
            View star = getStar(i - 1);
            star.getGlobalVisibleRect(rect);
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) star.getLayoutParams();

            if (touchX > rect.right + params.rightMargin) {
                rating++;
            }
        }

        return rating;
    }

    private void init(Context context, AttributeSet attrs)
    {
        if (attrs == null) {
            filledStar = context.getDrawable(DimenIds.star_filled);
            emptyStar = context.getDrawable(DimenIds.star_empty);
        }
        else {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.CustomRatingBar);
            maxRating = a.getInteger(StyleableRes.CustomRatingBar_maxRating, 5);
            rating = a.getInteger(StyleableRes.CustomRatingBar_rating, 0);
            filledStar = a.getDrawable(StyleableRes.CustomRatingBar_filledDrawable);
            emptyStar = a.getDrawable(StyleableRes.CustomRatingBar_emptyDrawable);
            starSpacing = a.getDimensionPixelSize(StyleableRes.CustomRatingBar_starSpacing, 0);
            touchEnabled = a.getBoolean(StyleableRes.CustomRatingBar_touchEnabled, true);
            a.recycle();

            if (filledStar == null) {
                filledStar = context.getDrawable(DimenIds.star_filled);
            }

            // Negative values become 0 and the rating is kept within 0..maxRating, so maxRating 5
            // with rating 7 gives 5.
            maxRating = Math.max(0, maxRating);
            rating = Math.max(0, Math.min(rating, maxRating));
        }

        ratingContainer = new LinearLayout(context);
        addView(ratingContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClipChildren(false);
        createStars(maxRating);
    }

    private void notifyFinalRating()
    {
        // Notify listener after the enlarged star has settled.
        dispatchRating(rating);
    }

    private void settleStar(View star)
    {
        // Runs after enlargeStar and reports the rating held when the shrink-back ends, so a
        // setRating call made during the 400 ms is what the listener sees.
        ViewPropertyAnimator animator = star.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400L);
        animator.withEndAction( () -> this.notifyFinalRating());
    }

    private void enlargeStar(View star)
    {
        ViewPropertyAnimator animator = star.animate().scaleX(1.5f).scaleY(1.5f).setDuration(50L);
        // Release feedback chain: this pop leads into settleStar, and only the end of settleStar
        // notifies the listener.
        animator.withEndAction( () -> settleStar(star));
    }

    private void restoreStar(View star)
    {
        star.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
    }

    private void shrinkStar(View star)
    {
        star.animate().scaleX(0.75f).scaleY(0.75f).setDuration(100L);
    }

    private void dispatchRating(int rating)
    {
        if (listener != null) {
            listener.onRatingChanged(rating);
        }
    }

    private void updateMargins()
    {
        // There are no stars when maxRating is 0, so there is no first star to reset.
        if (stars.length < 1) {
            return;
        }

        View star = stars[0];
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) star.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        star.setLayoutParams(params);

        for (int i = 1; i < stars.length; i++) {
            star = stars[i];
            params = (ViewGroup.MarginLayoutParams) star.getLayoutParams();
            // Spacing goes on the left of every star except the first, which gives gaps only
            // between stars.
            params.setMargins(starSpacing, 0, 0, 0);
            star.setLayoutParams(params);
        }
    }

    private void updateImages()
    {
        for (int i = 0; i < stars.length; i++) {
            // With rating 3 of 5, indices 0 to 2 are filled and indices 3 to 4 are empty.
            stars[i].setImageDrawable(i < rating ? filledStar : emptyStar);
        }
    }

    public int getRating()
    {
        return rating;
    }

    @Override
    public void onClick(View view)
    {
        if (isClickable()) {
            // Star taps arrive here while touch rating is off; with it on, the intercept takes the
            // gesture first. Tag 2 (the third star) gives rating 3, and the listener is called
            // even when the rating was already 3.
            Integer index = (Integer) view.getTag();
            setRating(index + 1);
            dispatchRating(index + 1);
        }
    }

    // Takes touches away from the star views while touch rating is enabled.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!touchEnabled) {
            return false;
        }

        switch (event.getAction()) {
            // Returning true for the down event keeps the rest of the gesture coming to this view.
            // The star under the finger is set and shrunk.
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                pressedRating = ratingAt(event);
                setRating(pressedRating);
                // getChildAt gives null for an out-of-range index, as when maxRating is 0, hence
                // the null checks.
                View star = getStar(pressedRating - 1);

                if (star != null) {
                    shrinkStar(star);
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;

                // Euclidean distance from the baseline, where dx 6 and dy 8 give 10. It is
                // compared with the platform touch slop so that small jitter does not change the
                // rating.
                int distance = (int) Math.round(Math.sqrt( Math.pow(dx, 2) + Math.pow(dy, 2)));

                if (distance >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    int newRating = ratingAt(event);

                    if (newRating != pressedRating) {
                        setRating(newRating);
                        star = getStar(pressedRating - 1);
                        View newStar = getStar(newRating - 1);

                        if (newStar != null) {
                            shrinkStar(newStar);
                        }

                        if (star != null) {
                            restoreStar(star);
                        }

                        pressedRating = newRating;
                    }

                    // The baseline moves only after a slop-sized step, so each new check needs
                    // another step of that size.
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                star = getStar(rating - 1);

                if (star != null) {
                    enlargeStar(star);
                }

                break;
        }

        super.onTouchEvent(event);
        return false;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener)
    {
        this.listener = listener;
    }

    public void setRating(int rating)
    {
        // Clamps into 0..maxRating, so 9 on a five-star bar becomes 5. An unchanged value skips
        // the redraw, and no listener is called here.
        rating = Math.max(0, Math.min(maxRating, rating));

        if (rating == this.rating) {
            return;
        }

        this.rating = rating;
        updateImages();
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }
}
