package welmetix.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import welmetix.fragment.TabOneFragment;
import welmetix.fragment.TabThreeFragment;
import welmetix.fragment.TabTwoFragment;

/** The pages of the notification centre's tabs, one fragment per tab shown (at most three). */
public class CenterTabsAdapter extends FragmentPagerAdapter {
    private final int tabCount;
    private final Bundle tabs;

    public CenterTabsAdapter(FragmentManager fragmentManager, int tabCount, Bundle tabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = Math.min(tabCount, 3);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return TabTwoFragment.newInstance(tabs);
            case 2:
                return TabThreeFragment.newInstance(tabs);
            default:
                return TabOneFragment.newInstance(tabs);
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
