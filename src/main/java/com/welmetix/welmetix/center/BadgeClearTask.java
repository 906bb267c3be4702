/*
 * Runs three seconds after the tab pager is built. If the first tab is still selected and its
 * badge was not cleared yet, it reports all items as viewed and hides that tab's badge.
 */
package com.welmetix.welmetix.center;

import java.util.Objects;

class BadgeClearTask implements Runnable {

    final TabSetupTask tabSetupTask;

    BadgeClearTask(TabSetupTask tabSetupTask) {
        this.tabSetupTask = tabSetupTask;
    }

    @Override
    public void run() {
        if (!tabSetupTask.tabCountListener.activity.firstTabBadgeCleared && tabSetupTask.tabCountListener.tabLayout.getSelectedTabPosition() == 0) {
            tabSetupTask.tabCountListener.activity.reportNotificationsViewed(tabSetupTask.tabCountListener.activity.allItems);
            if (tabSetupTask.tabCountListener.tabLayout.getTabAt(0) != null && Objects.requireNonNull(tabSetupTask.tabCountListener.tabLayout.getTabAt(0)).getBadge() != null) {
                Objects.requireNonNull(Objects.requireNonNull(tabSetupTask.tabCountListener.tabLayout.getTabAt(0)).getBadge()).setVisible(false);
            }
            // Sets the same flag that clearTabBadge checks, so tab 0 is never reported twice.
            tabSetupTask.tabCountListener.activity.firstTabBadgeCleared = true;
        }
    }
}
