/*
 * Builds a full-size FrameLayout for one tab page and fills it with either a RecyclerView of the
 * entries that loadItems picks or the empty view taken from the hosting NotificationsListActivity.
 * The picked list is kept in items and handed to NotificationsListAdapter as the same object, so
 * onListEmptied can later check it for emptiness and replace the list with the empty view. The
 * container reference exists only between onCreateView and onDestroyView, so onListEmptied does
 * nothing while no view exists.
 */
package welmetix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.welmetix.center.NotificationsListActivity;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.center.TabDataProvider;

import java.util.ArrayList;

import welmetix.adapter.NotificationsListAdapter;

/**
 * One page of the notification centre's tabs: the centre entries of the tab's tag (the tags of
 * the tabs shown are in the argument "nv_tab_tags"; without tags the first page shows them all),
 * or the centre's empty view when there are none.
 */
abstract class CenterTabFragment extends Fragment {
    /**
     * Argument key for the page index. loadItems uses it to pick a tag, and to decide whether a
     * page without tags shows every entry.
     */
    static final String POSITION = "nv_tab_position";

    private FrameLayout container;
    private ArrayList<NotificationsListDetails> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(requireContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        items = loadItems();
        if (items.isEmpty()) {
            showEmpty();
        } else {
            RecyclerView recyclerView = new RecyclerView(requireContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(new NotificationsListAdapter(requireContext(), items, recyclerView));
            container.addView(recyclerView);
        }
        return container;
    }

    private ArrayList<NotificationsListDetails> loadItems() {
        Bundle args = getArguments();
        // Without arguments the page counts as page 0. Example: with tags ["a","b"], position 1
        // filters by "b"; position 2 with those tags, or position 1 with no tags, gives an empty
        // list; position 0 with no tags copies the whole static list.
        int position = args == null ? 0 : args.getInt(POSITION, 0);
        ArrayList<String> tags = args == null ? null : args.getStringArrayList("nv_tab_tags");
        ArrayList<NotificationsListDetails> all = NotificationsListActivity.notificationList;
        if (tags != null && position < tags.size())
            return TabDataProvider.itemsForTag(all, tags.get(position));
        if (position == 0 && all != null)
            return new ArrayList<>(all);
        return new ArrayList<>();
    }

    /** Shows the empty view once the page's last entry is removed. */
    void onListEmptied() {
        if (container != null && items != null && items.isEmpty())
            showEmpty();
    }

    private void showEmpty() {
        container.removeAllViews();
        if (getActivity() instanceof NotificationsListActivity)
            container.addView(((NotificationsListActivity) getActivity()).createEmptyView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container = null;
    }
}
