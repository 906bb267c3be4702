/*
 * Builds the tabbed notification center on the main thread. It adds up to three tabs, each only
 * when shouldAddTab accepts its tag, title and item list, and badges each one with its unread
 * count. It then adds the tab strip, the optional header and a ViewPager backed by
 * CenterTabsAdapter. Pager and tabs are linked in both directions, a delayed BadgeClearTask is
 * scheduled, and the loading dialog is dismissed last.
 */
package com.welmetix.welmetix.center;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmetix.welmetix.R;

import welmetix.adapter.CenterTabsAdapter;

class TabSetupTask implements Runnable {

    final TabCountListener tabCountListener;
    /**
     * The promo, offer and info counts, in that order; setTabBadgeCount draws a badge only when a
     * count is above zero.
     */
    final int badgeCount1;
    final int badgeCount2;
    final int badgeCount3;

    TabSetupTask(TabCountListener tabCountListener, int promoTabCount, int offerTabCount, int infoTabCount) {
        this.tabCountListener = tabCountListener;
        this.badgeCount1 = promoTabCount;
        this.badgeCount2 = offerTabCount;
        this.badgeCount3 = infoTabCount;
    }

    @Override
    public void run()
    {
        if (tabCountListener.activity.tabData.shouldAddTab(tabCountListener.activity.tabData.getTab1Tag(), tabCountListener.activity.tabData.getTab1Title(), tabCountListener.activity.promoItems)) {
            TabLayout.Tab tab = tabCountListener.tabLayout.newTab();
            tab.setTag(tabCountListener.activity.tabData.getTab1Tag());
            tab.setText(tabCountListener.activity.tabData.getTab1Title());
            tabCountListener.activity.setTabBadgeCount(badgeCount1, tab);
            // If this tab is skipped, TabLayout still selects the first tab added, because addTab
            // without a flag selects a tab added to an empty strip.
            tabCountListener.tabLayout.addTab(tab, true);
        }

        if (tabCountListener.activity.tabData.shouldAddTab(tabCountListener.activity.tabData.getTab2Tag(), tabCountListener.activity.tabData.getTab2Title(), tabCountListener.activity.couponItems)) {
            TabLayout.Tab offersTab = tabCountListener.tabLayout.newTab();
            offersTab.setTag(tabCountListener.activity.tabData.getTab2Tag());
            offersTab.setText(tabCountListener.activity.tabData.getTab2Title());
            tabCountListener.activity.setTabBadgeCount(badgeCount2, offersTab);
            tabCountListener.tabLayout.addTab(offersTab);
        }

        if (tabCountListener.activity.tabData.shouldAddTab(tabCountListener.activity.tabData.getTab3Tag(), tabCountListener.activity.tabData.getTab3Title(), tabCountListener.activity.infoItems)) {
            TabLayout.Tab infoTab = tabCountListener.tabLayout.newTab();
            infoTab.setTag(tabCountListener.activity.tabData.getTab3Tag());
            infoTab.setText(tabCountListener.activity.tabData.getTab3Title());
            tabCountListener.activity.setTabBadgeCount(badgeCount3, infoTab);
            tabCountListener.tabLayout.addTab(infoTab);
        }

        // The fixed id lets populateLayout and the empty-list path find this pager and detach its
        // adapter before they remove the views.
        final ViewPager layoutPager = new ViewPager(tabCountListener.activity);
        layoutPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutPager.setId(R.id.ir_frame_container);
        tabCountListener.container.addView(tabCountListener.tabLayout);
        if (tabCountListener.activity.showHeader == 1)
        {
            // createTabs passes rootLayout as the container, so the header lands between the tab
            // strip and the pager.
            tabCountListener.activity.rootLayout.addView(tabCountListener.activity.createHeaderView(16));
        }
        tabCountListener.container.addView(layoutPager);
        // The page count equals the number of tabs actually added, so page positions match tab
        // positions.
        final CenterTabsAdapter adapter = new CenterTabsAdapter(tabCountListener.activity.getSupportFragmentManager(), tabCountListener.tabLayout.getTabCount(), tabCountListener.bundle);

        // Keeps every page but the current one loaded: with 3 tabs the limit is 2; with 1 tab it
        // falls back to 1, the pager's minimum.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        layoutPager.setAdapter(adapter);
        layoutPager.setOffscreenPageLimit(limit);
        // Swiping pages selects the matching tab; the tab listener added below handles the
        // opposite direction.
        layoutPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabCountListener.tabLayout));

        layoutPager.setCurrentItem(tabCountListener.tabLayout.getSelectedTabPosition());

        tabCountListener.tabLayout.addOnTabSelectedListener(new PagerTabSelectionListener(this, layoutPager));

        // The first tab was selected before the tab listener existed, so no clearTabBadge ran for
        // it; BadgeClearTask covers that case.
        new Handler(Looper.getMainLooper()).postDelayed(new BadgeClearTask(this), 3000);

        // now dismiss the loadingDialog.
        if (tabCountListener.activity.loadingDialog != null && tabCountListener.activity.loadingDialog.isShowing()) {
            tabCountListener.activity.loadingDialog.dismiss();
        }
    }
}
