/*
 * Page 2 of the centre's tabs; newInstance sets its position, and the last-created instance is
 * kept in a static field so that notifyListEmpty can forward to it.
 */
package welmetix.fragment;

import android.os.Bundle;

/** Tab three of the notification centre (page 2 of CenterTabsAdapter). */
public class TabThreeFragment extends CenterTabFragment {
    private static TabThreeFragment current;

    public static TabThreeFragment newInstance(Bundle tabs) {
        TabThreeFragment fragment = new TabThreeFragment();
        Bundle args = tabs == null ? new Bundle() : new Bundle(tabs);
        args.putInt(POSITION, 2);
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
        // Clears the field only if no newer instance has replaced it, so destroying an old page
        // does not drop the current one.
        if (current == this)
            current = null;
    }

    public static void notifyListEmpty() {
        if (current != null)
            current.onListEmptied();
    }
}
