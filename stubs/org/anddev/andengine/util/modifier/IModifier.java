// Stand-in for the engine's modifier: changes its item over its duration on updates.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {

	void addModifierListener(IModifierListener<T> pModifierListener);

	IModifier<T> deepCopy();

	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	public interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
