// Stand-in for the engine's entity base: position, size, scale, colour, children and modifiers; no drawing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IModifier<IEntity>> mEntityModifiers = new ArrayList<IModifier<IEntity>>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void attachChild(final IEntity pEntity) {
		this.mChildren.add(pEntity);
	}

	public void attachChild(final IEntity pEntity, final int pIndex) {
		this.mChildren.add(pIndex, pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public void registerEntityModifier(final IModifier<IEntity> pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
	}

	/**
	 * Undoes only position and scale about the centre, with no rotation or parent, unlike
	 * AndEngine, which inverts the entity's whole scene transform; at x 100, width 50 and scale 2,
	 * scene x 75 gives local x (75 - 100 - 25) / 2 + 25 = 0.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float centerX = this.mWidth / 2;
		final float centerY = this.mHeight / 2;
		return new float[] { (pX - this.mX - centerX) / this.mScaleX + centerX,
				(pY - this.mY - centerY) / this.mScaleY + centerY };
	}

	/** A registered touch area gets the touches on it; true when it handled one. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IModifier<IEntity> entityModifier : new ArrayList<IModifier<IEntity>>(this.mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
