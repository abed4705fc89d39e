// Stand-in for the engine's vertical move modifier: moves only y, x stays where the entity is.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveYModifier extends MoveModifier {

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, 0, 0, pFromY, pToY);
	}

	@Override
	public MoveYModifier deepCopy() {
		return new MoveYModifier(this.mDuration, this.mFromY, this.mToY);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setPosition(pItem.getX(), this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}
}
