/*
 * Menu builder whose addSubMenu adds an item through addInternal, creates a ChildSubMenu tied to
 * this menu and that item, stores it in the item's a_13, and sets its header from the item's a_19.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class SubMenuMenuBuilder extends MenuBuilder {
    public SubMenuMenuBuilder(Context context) {
        super(context);
    }

    @Override // android.view.Menu
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        SubMenuBuilder subMenu = new ChildSubMenu(a_14, this, item);
        item.a_13 = subMenu;
        subMenu.setHeaderTitle(item.a_19);
        return subMenu;
    }
}
