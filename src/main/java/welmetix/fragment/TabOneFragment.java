/*
 * Page 0 of the centre's tabs, built by newInstance and kept in a static field so that
 * notifyListEmpty can reach whichever instance was created last.
 */
package welmetix.fragment;

import android.os.Bundle;

/** Tab one of the notification centre (page 0 of CenterTabsAdapter). */
public class TabOneFragment extends CenterTabFragment {
    private static TabOneFragment current;

    public static TabOneFragment newInstance(Bundle tabs) {
        TabOneFragment fragment = new TabOneFragment();
        // Copies the caller's bundle so that adding the position leaves it unchanged; a null
        // bundle gives a page with no tags.
        Bundle args = tabs == null ? new Bundle() : new Bundle(tabs);
        args.putInt(POSITION, 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (current == this)
            current = null;
    }

    public static void notifyListEmpty() {
        if (current != null)
            current.onListEmptied();
    }
}
