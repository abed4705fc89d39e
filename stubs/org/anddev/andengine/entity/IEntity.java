// Stand-in for the engine's entity type: what the scene and the modifiers use of an entity.
package org.anddev.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	/** Whether the scene point lies on the entity, its scale about its centre included. */
	boolean contains(float pX, float pY);

	void onUpdate(float pSecondsElapsed);
}
