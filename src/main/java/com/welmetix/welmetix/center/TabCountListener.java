/*
 * Receives the unread counts for the promo, offer and info tabs. It hands them, along with the
 * activity, tab strip, container and tab bundle, to a TabSetupTask. That task is posted to the
 * main looper because it builds views, so this callback may arrive on any thread.
 */
package com.welmetix.welmetix.center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.welmetix.welmetix.interfaces.OnTabUnreadPushCountListener;

/**
 * receives the unread counts for the tabs.
 */
class TabCountListener implements OnTabUnreadPushCountListener {

    final NotificationsListActivity activity;
    final TabLayout tabLayout;
    final LinearLayout container;
    final Bundle bundle;

    TabCountListener(NotificationsListActivity activity, TabLayout tabLayout, LinearLayout container, Bundle bundle) {
        this.activity = activity;
        this.tabLayout = tabLayout;
        this.container = container;
        this.bundle = bundle;
    }

    @Override
    public void unreadCountForTabs(final int promoTabCount, final int offerTabCount, final int infoTabCount) {
        new Handler(Looper.getMainLooper()).post(new TabSetupTask(this,promoTabCount,offerTabCount,infoTabCount));
    }
}
