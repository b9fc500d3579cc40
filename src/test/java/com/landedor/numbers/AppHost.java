/*
 * A Robolectric test that starts GameActivity and prints the entity tree of the scene the engine
 * shows. Sprites are named by the key whose texture region is the very object they draw. A visible
 * sprite registered as a touch area of its scene prints as a button.
 */
package com.landedor.numbers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, done by Robolectric: starts GameActivity through create, start and resume, lets
 * the engine's loop run a moment and prints the screen that shows. Run with
 * {@code mvn -B -ntp test -Dtest=AppHost}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Advances the main looper's clock by one second and runs the tasks due by then, so work
		// queued during start-up is done before the scene is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		Scene scene = activity.getEngine().getScene();
		// The cast expects a SpriteBackground, as AbstractScreen.setBackground sets.
		System.out.println("GameActivity shows " + scene.getClass().getSimpleName()
				+ ", background: " + keyOf(((SpriteBackground) scene.getBackground()).getSprite(), activity.getTextures()));
		print(scene, activity.getTextures(), "  ");
	}

	private static void print(IEntity entity, Map<String, TextureRegion> textures, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChild(i);
			if (child instanceof Text) {
				System.out.println(indent + "text \"" + ((Text) child).getText() + "\"");
			} else if (child instanceof Sprite && child.isVisible()) {
				// Walks up the parents to the Scene, since buttons are registered as touch areas
				// on the real scene, not on the layer they hang on.
				String kind = child instanceof Scene.ITouchArea && ((Scene) scene(entity)).getTouchAreas().contains(child) ? "button " : "sprite ";
				System.out.println(indent + kind + keyOf((Sprite) child, textures));
			}
			// Recurses into every child, hidden sprites included, so their children still print.
			print(child, textures, indent + "  ");
		}
	}

	private static IEntity scene(IEntity entity) {
		return entity instanceof Scene ? entity : scene(entity.getParent());
	}

	private static String keyOf(Sprite sprite, Map<String, TextureRegion> textures) {
		for (Map.Entry<String, TextureRegion> e : textures.entrySet()) {
			if (e.getValue() == sprite.getTextureRegion()) {
				return e.getKey();
			}
		}
		return "?";
	}
}
