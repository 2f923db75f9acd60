/*
 * Converts support-library menu items and sub menus into wrapper objects, caching each wrapper
 * under the original so repeated calls for the same item return the same instance. Inputs that are
 * not support types are returned unchanged. Each cache is created on its first use and lives as
 * long as this wrapper.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.z_2;

import support.SupportMenuItem;
import support.SupportSubMenu;

public abstract class MenuWrapper {
    // The wrapped context.
    public final Context context;
    // Caches of the wrappers created for menu items and sub menus.
    public z_2<SupportMenuItem, MenuItem> menuItemCache;
    public z_2<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns the input itself unless it is a SupportMenuItem; otherwise it returns the cached
     * wrapper, creating and storing an AppCompanyBriefViewHolder the first time.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }

        final SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
        // Created lazily, so a wrapper that only ever sees plain menu items allocates no cache.
        if (this.menuItemCache == null) {
            this.menuItemCache = new z_2<SupportMenuItem, MenuItem>();
        }
        MenuItem wrappedMenuItem = this.menuItemCache.get(supportMenuItem);
        // A null lookup means no wrapper exists yet; storing the new one keeps the same wrapper
        // for later calls with this item.
        if (wrappedMenuItem == null) {
            wrappedMenuItem = new AppCompanyBriefViewHolder(this.context, supportMenuItem);
            this.menuItemCache.put(supportMenuItem, (MenuItem) wrappedMenuItem);
        }
        return wrappedMenuItem;
    }

    /**
     * Same steps as wrapMenuItem, but for SupportSubMenu inputs, with CompatibleViewHolder as the
     * wrapper type.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) {
            return subMenu;
        }

        final SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
        if (this.subMenuCache == null) {
            this.subMenuCache = new z_2<SupportSubMenu, SubMenu>();
        }
        SubMenu wrappedSubMenu = this.subMenuCache.get(supportSubMenu);
        if (wrappedSubMenu == null) {
            wrappedSubMenu = new CompatibleViewHolder(this.context, supportSubMenu);
            this.subMenuCache.put(supportSubMenu, wrappedSubMenu);
        }

        return wrappedSubMenu;
    }
}
