// Stand-in for the engine's menu animator: lays the items out centred, one under another; no fading is drawn.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.List;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class AlphaMenuAnimator {

	private final float mMenuItemSpacing;

	public AlphaMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth,
			final float pCameraHeight) {
		float totalHeight = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			totalHeight += menuItem.getHeight();
		}
		float y = (pCameraHeight - totalHeight) / 2;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
