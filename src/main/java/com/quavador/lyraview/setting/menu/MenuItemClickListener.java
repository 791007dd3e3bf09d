/*
 * Callback through which MenuAdapter reports the menu type of a newly selected row.
 */
package com.quavador.lyraview.setting.menu;

public interface MenuItemClickListener {
    void onMenuItemClick(MenuProperties.MenuType type);
}
