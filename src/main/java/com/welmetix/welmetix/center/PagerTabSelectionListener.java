/*
 * Keeps the pager in step with the tab strip: selecting a tab moves the pager to that position.
 * Every selected, unselected or reselected event passes the tab to clearTabBadge, which reports
 * and hides a badge only once per position 0 to 2.
 */
package com.welmetix.welmetix.center;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class PagerTabSelectionListener implements TabLayout.OnTabSelectedListener {

    final TabSetupTask tabSetupTask;
    final ViewPager pager;

    PagerTabSelectionListener(TabSetupTask tabSetupTask, ViewPager layoutPager) {
        this.tabSetupTask = tabSetupTask;
        this.pager = layoutPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
        tabSetupTask.tabCountListener.activity.clearTabBadge(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabSetupTask.tabCountListener.activity.clearTabBadge(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tabSetupTask.tabCountListener.activity.clearTabBadge(tab);
    }
}
