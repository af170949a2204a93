/*
 * Serves the activity's pages list to the ViewPager: the count is the list size, instantiateItem
 * adds the grid at a position to the pager and returns that grid as the page key, and destroyItem
 * removes it again.
 */
package com.dralatro.expression;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ExpressionPagerAdapter extends PagerAdapter
{
    final EditActivity activity;

    ExpressionPagerAdapter(EditActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject)
    {
        // Page keys are the views themselves, so identity comparison is enough.
        return paramView == paramObject;
    }

    @Override
    public final int getCount()
    {
        return activity.pages.size();
    }

    @Override
    public final void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)activity.pages.get(position));
    }

    @Override
    public final Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView((View)activity.pages.get(position));
        return activity.pages.get(position);
    }
}
