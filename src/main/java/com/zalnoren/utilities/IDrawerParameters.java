/*
 * Implemented by activities using DrawerManager, which casts to it for each tapped row.
 */
package com.zalnoren.utilities;

import com.zalnoren.data.DrawerItem;

public interface IDrawerParameters {
	void menuClick(DrawerItem item);
}
