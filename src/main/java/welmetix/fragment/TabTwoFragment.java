/*
 * Page 1 of the centre's tabs, created through newInstance with position 1 and held in a static
 * field from onCreate to onDestroy.
 */
package welmetix.fragment;

import android.os.Bundle;

/** Tab two of the notification centre (page 1 of CenterTabsAdapter). */
public class TabTwoFragment extends CenterTabFragment {
    private static TabTwoFragment current;

    public static TabTwoFragment newInstance(Bundle tabs) {
        TabTwoFragment fragment = new TabTwoFragment();
        Bundle args = tabs == null ? new Bundle() : new Bundle(tabs);
        args.putInt(POSITION, 1);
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

    /**
     * Does nothing when no instance is alive; otherwise the page replaces its list with the empty
     * view if its entries are gone.
     */
    public static void notifyListEmpty() {
        if (current != null)
            current.onListEmptied();
    }
}
