/*
 * Handles key presses for items in several list adapters; a single listener class serves eight
 * pairs of adapter and view holder. Each constructor records a type code, and onKey switches on
 * it, casts the stored adapter and holder back to their types, and acts on the direction that
 * TextViewUtils.getDirection reports. A right press selects the item and restyles it from the
 * adapter's config, while certain other directions notify the adapter's listener or move focus
 * elsewhere. The boolean result tells Android whether the key was consumed.
 */
package unnamed;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class KeyNavigationListener implements View.OnKeyListener {
    // Selects which adapter and view holder pair this listener serves.
    public final int type;
    /**
     * Typed as Object so that one field can hold any of the adapter classes; onKey casts it back
     * according to type.
     */
    public final Object adapter;
    /**
     * Its class must match the type code, because onKey casts it to the holder class of the
     * selected case.
     */
    public final Object holder;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int type = this.type;
        // Starts false, so any branch that returns it without acting leaves the key unconsumed.
        boolean handled = false;
        switch (type) {
            case 0:
                {
                    CategoryListAdapter listAdapter = (CategoryListAdapter) adapter;
                    CategoryListAdapter.ItemViewHolder viewHolder = (CategoryListAdapter.ItemViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    // A right press stores f() as the adapter's selectedPosition, tells the
                    // listener that an item took focus, and applies the selected text and
                    // background colours from the config.
                    if (TextViewUtils.getDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        listAdapter.selectedPosition = viewHolder.f();
                        ((NavigationHost) listAdapter.listener).onItemFocused();
                        // Color.parseColor throws IllegalArgumentException if the configured
                        // colour string cannot be parsed.
                        viewHolder.title.setTextColor(Color.parseColor((String) listAdapter.config.listStyle.selectedItem.textColor));
                        viewHolder.layout.setBackgroundColor(Color.parseColor((String) listAdapter.config.listStyle.selectedItem.backgroundColor));
                    } else {
                        // Any other key is consumed only when f() returns 0 and the direction is
                        // 25; for example, f() returning 3 with direction 25 returns false.
                        if (viewHolder.f() != 0 || TextViewUtils.getDirection(keyCode, event) != 25) {
                            return handled;
                        }
                        ((NavigationHost) listAdapter.listener).onTopReached();
                    }
                    // Reached after either a right press or onTopReached, and both of these
                    // consume the key.
                    return true;
                }
            case 1:
                {
                    SubgroupListAdapter listAdapter = (SubgroupListAdapter) adapter;
                    RecyclerView.ViewHolder viewHolder = (SubgroupListAdapter.GroupViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    // Left and right both open the subgroup for the JSON object at index f() of
                    // the adapter's groups array, passing true.
                    if (TextViewUtils.getDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT
                            || TextViewUtils.getDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // A JSONException, for example when that index is missing or does not hold
                        // an object, is only logged, so key handling goes on.
                        try {
                            listAdapter.listener.navigateToSubgroup(listAdapter.groups.getJSONObject(viewHolder.f()), true);
                        } catch (JSONException e) {
                            OTLogger.a(6, "OneTrust", "Error in navigating to subgroups : " + e.getMessage());
                        }
                    }
                    // This check is separate from the one above, so direction 24 calls navigateUp
                    // whatever happened before.
                    if (TextViewUtils.getDirection(keyCode, event) == 24) {
                        listAdapter.listener.navigateUp();
                    }
                    // Always false, so the key goes on to Android's default handling even after
                    // navigation has run.
                    return false;
                }
            case 2:
                {
                    FilterListAdapter listAdapter = (FilterListAdapter) adapter;
                    FilterListAdapter.ItemViewHolder viewHolder = (FilterListAdapter.ItemViewHolder) holder;
                    Pattern pattern = FilterListAdapter.PATTERN;
                    Objects.requireNonNull(listAdapter);
                    // Besides selecting and restyling the item, this case marks the controller as
                    // having item focus and clears focus from the search bar, back button and
                    // filter button.
                    if (TextViewUtils.getDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        listAdapter.selectedPosition = viewHolder.f();
                        FilterScreen controller = (FilterScreen) listAdapter.listener;
                        controller.itemFocused = true;
                        controller.focusListener.onItemFocused();
                        controller.searchBar.clearFocus();
                        controller.backButton.clearFocus();
                        controller.filterButton.clearFocus();
                        viewHolder.title.setTextColor(Color.parseColor((String) listAdapter.config.listStyle.selectedItem.textColor));
                        viewHolder.layout.setBackgroundColor(Color.parseColor((String) listAdapter.config.listStyle.selectedItem.backgroundColor));
                    } else {
                        // Same rule as for the category list: other keys count only when f()
                        // returns 0 and the direction is 25.
                        if (viewHolder.f() != 0 || TextViewUtils.getDirection(keyCode, event) != 25) {
                            return handled;
                        }
                        FilterScreen controller = (FilterScreen) listAdapter.listener;
                        Button targetButton;
                        // At that point focus moves to the button for the current filter range;
                        // for example, selectedFilter "G_L" focuses glButton.
                        if (controller.selectedFilter.equals("A_F")) {
                            targetButton = controller.afButton;
                        } else if (controller.selectedFilter.equals("G_L")) {
                            targetButton = controller.glButton;
                        } else if (controller.selectedFilter.equals("M_R")) {
                            targetButton = controller.mrButton;
                        } else {
                            // A filter value that matches none of the four ranges still consumes
                            // the key but moves focus nowhere.
                            if (!controller.selectedFilter.equals("S_Z")) {
                                return true;
                            }
                            targetButton = controller.szButton;
                        }
                        targetButton.requestFocus();
                    }
                    return true;
                }
            case 3:
                {
                    DetailListAdapter listAdapter = (DetailListAdapter) adapter;
                    RecyclerView.ViewHolder viewHolder = (DetailListAdapter.ListViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    // Direction 24 asks the host to navigate up and makes this row unfocusable;
                    // every other key is left unconsumed.
                    if (TextViewUtils.getDirection(keyCode, event) == 24) {
                        ((DetailHost) listAdapter.listener).onNavigateUp();
                        viewHolder.itemView.setFocusable(false);
                        handled = true;
                    }
                    return handled;
                }
            case 4:
                {
                    DetailListAdapter listAdapter = (DetailListAdapter) adapter;
                    RecyclerView.ViewHolder viewHolder = (DetailListAdapter.FooterViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    // Same handling as the list rows, applied to the footer holder.
                    if (TextViewUtils.getDirection(keyCode, event) == 24) {
                        ((DetailHost) listAdapter.listener).onNavigateUp();
                        viewHolder.itemView.setFocusable(false);
                        handled = true;
                    }
                    return handled;
                }
            case 5:
                {
                    DetailListAdapter listAdapter = (DetailListAdapter) adapter;
                    RecyclerView.ViewHolder viewHolder = (DetailListAdapter.DescriptionViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    // Same handling as the list rows, applied to the description holder.
                    if (TextViewUtils.getDirection(keyCode, event) == 24) {
                        ((DetailHost) listAdapter.listener).onNavigateUp();
                        viewHolder.itemView.setFocusable(false);
                        handled = true;
                    }
                    return handled;
                }
            case 6:
                {
                    DetailListAdapter listAdapter = (DetailListAdapter) adapter;
                    RecyclerView.ViewHolder viewHolder = (DetailListAdapter.HeaderViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    // Same handling as the list rows, applied to the header holder.
                    if (TextViewUtils.getDirection(keyCode, event) == 24) {
                        ((DetailHost) listAdapter.listener).onNavigateUp();
                        viewHolder.itemView.setFocusable(false);
                        handled = true;
                    }
                    return handled;
                }
            // Only type 7, set by the ItemListAdapter constructor, reaches this branch, and it
            // mirrors the category-list handling for that adapter.
            default:
                {
                    ItemListAdapter listAdapter = (ItemListAdapter) adapter;
                    ItemListAdapter.ItemViewHolder viewHolder = (ItemListAdapter.ItemViewHolder) holder;
                    Objects.requireNonNull(listAdapter);
                    if (TextViewUtils.getDirection(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        listAdapter.selectedPosition = viewHolder.f();
                        ((NavigationHost) listAdapter.listener).onItemFocused();
                        viewHolder.title.setTextColor(Color.parseColor((String) listAdapter.config.listStyle.selectedItem.textColor));
                        viewHolder.layout.setBackgroundColor(Color.parseColor((String) listAdapter.config.listStyle.selectedItem.backgroundColor));
                    } else {
                        if (viewHolder.f() != 0 || TextViewUtils.getDirection(keyCode, event) != 25) {
                            return handled;
                        }
                        ((NavigationHost) listAdapter.listener).onTopReached();
                    }
                    return true;
                }
        }
    }

    /**
     * Each constructor sets the type code that sends onKey to the matching case; code 7 has no
     * case of its own and falls to default.
     */
    public KeyNavigationListener(ItemListAdapter adapter, ItemListAdapter.ItemViewHolder holder) {
        type = 7;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Code 1 selects the subgroup handling, whose result is always false.
     */
    public KeyNavigationListener(SubgroupListAdapter adapter, SubgroupListAdapter.GroupViewHolder holder) {
        type = 1;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Code 2 selects the filter-list handling, including its focus moves between filter buttons.
     */
    public KeyNavigationListener(FilterListAdapter adapter, FilterListAdapter.ItemViewHolder holder) {
        type = 2;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Code 0 selects the category-list handling.
     */
    public KeyNavigationListener(CategoryListAdapter adapter, CategoryListAdapter.ItemViewHolder holder) {
        type = 0;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The four DetailListAdapter constructors differ only in holder class and in their codes, 3 to
     * 6, whose cases behave the same way.
     */
    public KeyNavigationListener(DetailListAdapter adapter, DetailListAdapter.HeaderViewHolder holder) {
        type = 6;
        this.adapter = adapter;
        this.holder = holder;
    }

    public KeyNavigationListener(DetailListAdapter adapter, DetailListAdapter.DescriptionViewHolder holder) {
        type = 5;
        this.adapter = adapter;
        this.holder = holder;
    }

    public KeyNavigationListener(DetailListAdapter adapter, DetailListAdapter.ListViewHolder holder) {
        type = 3;
        this.adapter = adapter;
        this.holder = holder;
    }

    public KeyNavigationListener(DetailListAdapter adapter, DetailListAdapter.FooterViewHolder holder) {
        type = 4;
        this.adapter = adapter;
        this.holder = holder;
    }
}
