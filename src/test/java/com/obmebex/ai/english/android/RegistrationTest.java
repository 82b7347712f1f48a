/*
 * Registration, through the program's own start: the start button of a new learner goes to the
 * registration scene, whose popups ask for the gender, the name (the names offered follow the
 * gender) and the age; each choice reaches UserProfile2 and is saved, the name registers the
 * learner, and the course follows.
 */
package com.obmebex.ai.english.android;

import com.obmebex.ai.english.framework.user.profile.UserProfile;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.lesson.scene.age.LessonSceneAgeGame;
import com.obmebex.ai.english.game.lesson.scene.gender.LessonSceneGenderGame;
import com.obmebex.ai.english.game.lesson.scene.name.LessonSceneNameGame;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class RegistrationTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private void waitForPopup(JadeGame<?, ?> popup) throws InterruptedException {
        host.waitFor(popup.getAssetType(), () -> ProgramHost.current() == popup && popup.getWorld() != null
                && popup.getWorld().isTouchEnabled());
    }

    @Test
    public void theChoicesOfRegistrationReachTheProfileAndTheCourseFollows() throws InterruptedException {
        assertFalse(UserProfile2.getInstance().isRegistered());
        host.tap("btn_start");

        waitForPopup(LessonSceneGenderGame.getInstance());
        host.tap("girl");
        host.waitFor("the gender", () -> "girl".equals(UserProfile2.getInstance().getGender()));

        // The names offered are the girls' column of the name table
        waitForPopup(LessonSceneNameGame.getInstance());
        assertTrue(ProgramHost.world().findEntity("Amy") != null);
        host.tap("Lily");
        host.waitFor("the name", () -> "Lily".equals(UserProfile2.getInstance().getName()));
        UserProfile saved = UserProfile2.getInstance().getProfile();
        assertEquals("Lily", saved.getName());
        assertEquals("girl", saved.getGender());
        assertTrue(UserProfile2.getInstance().isRegistered());

        // The age is confirmed only once one is picked
        waitForPopup(LessonSceneAgeGame.getInstance());
        host.tap("button");
        host.runFor(1);
        assertSame(LessonSceneAgeGame.getInstance(), ProgramHost.current());
        host.tap("7");
        host.tap("button");
        host.waitFor("the age", () -> UserProfile2.getInstance().getProfile().getAge() == 7);

        // Registration over, the course follows
        host.waitFor("the course", () -> ProgramHost.current() == UiCourseCategoryGame.getInstance());
        assertEquals(Arrays.asList(UiHomeGame.getInstance(), UiCourseCategoryGame.getInstance()),
                GameManager.getInstance().getGameStack());
    }
}
