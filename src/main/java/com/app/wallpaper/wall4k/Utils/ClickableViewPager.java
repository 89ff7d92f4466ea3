package com.app.wallpaper.wall4k.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The 4K details' pager. Its pages take their own clicks (SheetHolder wires each page to
 * ClickHandler 5, which shows or hides the info sheet and the toolbar).
 */
public class ClickableViewPager extends ViewPager {

    public ClickableViewPager(Context context) {
        super(context);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
