/*
 * Builds the title bar in code as a RelativeLayout whose children are placed by id rules: back at
 * the left edge, close right of back, left items right of close, "more" at the right edge with
 * right items left of it, and a centered title column. The public methods change text, visibility
 * and the two item rows. Menu work goes to one MenuPopupWindow, made on first use and shown when
 * "more" is tapped while it holds items. All calls touch views, so they belong on the main thread.
 */
package me.eldelor.app.rexxar.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.rexxar.widgets.menu.MenuItem;

/**
 * The title bar of the web container: back and close on the left, the title (and a smaller
 * subtitle) in the middle, buttons a page adds on the left or the right, and a "more" button at
 * the right end that opens the menu (a {@link MenuPopupWindow}).
 */
public class NavgationView extends RelativeLayout {

    /**
     * Picks the row a page's button goes into; appendNavgation and cleanNavgation send any value
     * other than LEFT, null included, to the right row.
     */
    public enum Direct {
        LEFT, RIGHT
    }

    private ImageView mBack;
    private TextView mClose;
    private LinearLayout mLeftItems;
    private TextView mTitle;
    private TextView mSubTitle;
    private LinearLayout mRightItems;
    private TextView mMore;
    /**
     * Null until a menu method first calls menu(); the "more" click checks for that.
     */
    private MenuPopupWindow mMenuPopupWindow;

    public NavgationView(Context context) {
        this(context, null);
    }

    public NavgationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavgationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    private void build(Context context) {
        // dp converts density-independent pixels to pixels and cuts the result to an int: 12 dp at
        // density 2.0 gives 24 px of side padding.
        int space = dp(12);

        mBack = new ImageView(context);
        // The ids must be set before later children name them in RIGHT_OF or LEFT_OF rules, or
        // those rules have no anchor.
        mBack.setId(R.id.hybrid_navgation_back);
        mBack.setImageResource(R.mipmap.ic_back);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        mBack.setPadding(space, 0, space, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, lp);

        mClose = textButton(context, "关闭");
        mClose.setId(R.id.hybrid_navgation_close);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RIGHT_OF, R.id.hybrid_navgation_back);
        addView(mClose, lp);

        mLeftItems = new LinearLayout(context);
        mLeftItems.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RIGHT_OF, R.id.hybrid_navgation_close);
        addView(mLeftItems, lp);

        mMore = textButton(context, "···");
        mMore.setId(R.id.hybrid_navgation_more);
        // "more" starts hidden; showMenu makes it visible.
        mMore.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mMore, lp);
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while no menu was made or the menu is empty.
                if (mMenuPopupWindow != null && !mMenuPopupWindow.isEmpty()) {
                    mMenuPopupWindow.show(mMore);
                }
            }
        });

        mRightItems = new LinearLayout(context);
        mRightItems.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(LEFT_OF, R.id.hybrid_navgation_more);
        addView(mRightItems, lp);

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        titles.addView(mTitle);
        mSubTitle = new TextView(context);
        mSubTitle.setTextColor(Color.parseColor("#999999"));
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitle.setSingleLine(true);
        mSubTitle.setVisibility(GONE);
        titles.addView(mSubTitle);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        // Equal 96 dp margins on both sides keep the centered titles clear of the side buttons and
        // still centered; a longer title is cut with an ellipsis at its end.
        lp.leftMargin = dp(96);
        lp.rightMargin = dp(96);
        addView(titles, lp);
    }

    private TextView textButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Padding is 8 dp left and 12 dp right, the same for close, "more" and the text buttons a
        // page adds.
        view.setPadding(dp(8), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        setTitle(title, null);
    }

    public void setTitle(String title, String subTitle) {
        mTitle.setText(title);
        mSubTitle.setText(subTitle);
        // A null or empty subtitle hides the row, so the title alone is centered in the column.
        mSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    /** View.VISIBLE or View.GONE. */
    public void showBack(int visibility) {
        mBack.setVisibility(visibility);
    }

    /** View.VISIBLE or View.GONE. */
    public void showClose(int visibility) {
        mClose.setVisibility(visibility);
    }

    public void setBackClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void setCloseClickListener(OnClickListener listener) {
        mClose.setOnClickListener(listener);
    }

    /**
     * Adds a button on one side: the icon (an image address) when there is one, else the title
     * as text.
     */
    public void appendNavgation(Direct direct, String title, String icon, OnClickListener listener) {
        View item;
        // An icon wins over the title: with both set, only the 24 dp image shows, loaded from the
        // parsed address.
        if (!TextUtils.isEmpty(icon)) {
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setImageURI(Uri.parse(icon));
            int size = dp(24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = dp(8);
            lp.rightMargin = dp(8);
            image.setLayoutParams(lp);
            item = image;
        } else {
            item = textButton(getContext(), title);
            // Text buttons fill the bar's height, so the whole strip is tappable; image buttons
            // are 24 dp squares centered vertically.
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        item.setOnClickListener(listener);
        (direct == Direct.LEFT ? mLeftItems : mRightItems).addView(item);
    }

    /** Removes the buttons added on one side. */
    public void cleanNavgation(Direct direct) {
        (direct == Direct.LEFT ? mLeftItems : mRightItems).removeAllViews();
    }

    private MenuPopupWindow menu() {
        // Made lazily, so setMenus, addMenus, clearMenus and the listener setter all create the
        // popup if it is not there yet.
        if (mMenuPopupWindow == null) {
            mMenuPopupWindow = new MenuPopupWindow(getContext());
        }
        return mMenuPopupWindow;
    }

    /** Shows or hides the "more" button. */
    public NavgationView showMenu(boolean show) {
        // Returns this so calls such as showMenu(true).setMenus(items) can chain.
        mMore.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public void hideMenu() {
        showMenu(false);
    }

    /** Puts these items in the menu in place of the ones there. */
    public NavgationView setMenus(List<MenuItem> items) {
        menu().setItems(items);
        return this;
    }

    public void addMenus(List<MenuItem> items) {
        menu().addItems(items);
    }

    public void delMenus(List<MenuItem> items) {
        // A null list is ignored here; addMenus and setMenus pass theirs on as given.
        if (items != null) {
            menu().delItems(items);
        }
    }

    public void clearMenus() {
        menu().clearItems();
    }

    public void setMenuItemClickListener(MenuPopupWindow.OnMenuItemClickListener listener) {
        menu().setItemOnClickListener(listener);
    }
}
