// Stand-in for the engine's menu item: an entity with the id its listener tells apart.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {

	int getID();
}
