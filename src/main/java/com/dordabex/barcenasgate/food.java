package com.dordabex.barcenasgate;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The Class food.
 * 
 */
public class food extends Sprite {

	private int tipo;
	private final int pointSobre1 = 100;
	private final int pointSobre2 = 200;
	private game juego;
	private boolean tocado;

	/**
	 * Instantiates a new food image.
	 * 
	 * @param pX
	 *            the x coordinate
	 * @param pY
	 *            the y coordinate
	 * @param pWidth
	 *            the width
	 * @param pHeight
	 *            the height
	 * @param pTextureRegion
	 *            the texture region
	 * @param tipus
	 *            the type of food
	 * @param joc
	 *            the game
	 */
	public food(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int tipus, game joc) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		tipo = tipus;
		juego = joc;
	}

	/**
	 * Instantiates a new food.
	 * 
	 * @param pX
	 *            the x coordinate
	 * @param pY
	 *            the y coordinate
	 * @param pWidth
	 *            the width
	 * @param pHeight
	 *            the height
	 * @param pTextureRegion
	 *            the texture region
	 * @param pRectangleVertexBuffer
	 *            the p rectangle vertex buffer
	 * @param tipus
	 *            the type of food
	 * @param joc
	 *            the game
	 */
	public food(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer, int tipus, game joc) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		tipo = tipus;
		juego = joc;
	}

	/**
	 * Instantiates a new food.
	 * 
	 * @param pX
	 *            the x coordinate
	 * @param pY
	 *            the y coordinate
	 * @param pTextureRegion
	 *            the texture region
	 * @param tipus
	 *            the type of food
	 * @param joc
	 *            the game
	 */
	public food(float pX, float pY, TextureRegion pTextureRegion, int tipus,
			game joc) {
		super(pX, pY, pTextureRegion);
		tipo = tipus;
		juego = joc;
	}

	/**
	 * Instantiates a new food.
	 * 
	 * @param pX
	 *            the x coordinate
	 * @param pY
	 *            the y coordinate
	 * @param pTextureRegion
	 *            the texture region
	 * @param pRectangleVertexBuffer
	 *            the p rectangle vertex buffer
	 * @param tipus
	 *            the type of food
	 * @param joc
	 *            the game
	 */
	public food(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer, int tipus, game joc) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		tipo = tipus;
		juego = joc;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the image type.
	 */
	public int getTipo() {
		return tipo;
	}

	@Override
	/**
	 * Controller in touch
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {

			// Points are awarded once per sprite. Later taps are still consumed but do nothing.
			if (!tocado) {

				// Straight-line distance from the sprite to the point at 80% of the screen width
				// and 76% of its height.
				float distReal = (float) Math
						.sqrt(Math.pow(
								Math.abs(getX() - (main.getWidth() * 0.8f)), 2)
								+ Math.pow(
										Math.abs(getY() - (main.getHeight() * 0.76f)),
										2));
				// Fixed speed of 300 units per second. For example, a distance of 600 gives a
				// 2-second flight.
				float tiempo = distReal / 300;
				// Drops any running movement so it does not compete with the fly-away move.
				clearEntityModifiers();
				MoveModifier mod = new MoveModifier(tiempo, getX(),
						main.getWidth() * 0.8f, getY(), main.getHeight() * 0.78f);
				mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The sprite leaves the scene only after the move has finished.
						juego.removeSprite(food.this);

						try {

							food.this.finalize();

						} catch (Throwable e) {

							e.printStackTrace();
						}

					}

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0,
							IEntity arg1) {

					}
				});
				registerEntityModifier(mod);
				// The score position uses the touch point, not the sprite's own position.
				juego.setScore(this.getPoints(), pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY());
				tocado = true;
			}
		}
		// Every touch event is reported as handled, whether or not it scored.
		return true;
	}

	/**
	 * Gets the points.
	 * 
	 * @return the number of points
	 */
	private int getPoints() {
		int puntos = 0;
		// Any tipo other than 0 or 1 scores 0 points.
		switch (tipo) {
		case 0:
			puntos = pointSobre1;
			break;
		case 1:
			puntos = pointSobre2;
			break;
		}
		return puntos;
	}

}
